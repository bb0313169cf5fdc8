/*
 * Defines string keys for the parameters of a generic service. The first group holds keys that are
 * both sent and retrieved: device ID, location and name. The second group holds keys that are only
 * sent, covering service state, internet connection state, job tracking, destination, quality and
 * cost.
 */
package org.elbeza.context;

/**
 * This class define a template for a typical service
 */
public class ServiceTemplate {
	
	private ServiceTemplate() {};
	
	/*SENT and RETREIVED Param for a service*/
	public final static String DEVICE_ID = "DeviceId";
	public final static String SERVICE_LOCATION	= "ServiceLocation";
	public final static String SERVICE_NAME = "ServiceName";
	
	/* SENT Param for a generic service*/	
	public final static String SERVICE_STATE = "ServiceState";
	public final static String SERVICE_STATE_REASONS = "ServiceStateReasons";
	public final static String INTERNET_CONNECT_STATE	= "InternetConnectState";
	public final static String JOB_ID = "JobId";
	public final static String JOB_ID_LIST  = "JobIdList";
	public final static String CONTENT_COMPLETE_LIST  = "ContentCompleteList";
	public final static String JOB_NAME	= "JobName";
	public final static String JOB_ORIGINATING_USER_NAME	= "JobOriginatingUserName";
	public final static String DESTINATION = "Destination";
	public final static String SERVICE_QUALITY	= "ServiceQuality";
	public final static String JOB_ABORT_STATE	= "JobAbortState";
	public final static String JOB_END_STATE	= "JobEndState";
	public final static String JOB_ABORT_REASON	= "JobAbortReason";
	/**
	 * Unlike the other keys, this value is all lowercase, so a case-sensitive comparison needs
	 * "cost" exactly.
	 */
	public final static String COST	= "cost";
}
