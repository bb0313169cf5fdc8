/*
 * Captures a service's name, context information and creation information from an MSD description
 * once, at construction time. It exposes them through getters and a three-line text summary.
 */
package org.elbeza.context;

import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;

/**
 * General information about the service.
 */
public class ServiceContext {
	private String serviceID;
	private ContextInformation context_info;
	private CreationInformation creation_info;
	
	/**
	 * The description must have a service definition with a generic part, because the ID is read
	 * from that part's name.
	 */
	public ServiceContext(MSDDescription MSDservice){
		serviceID=MSDservice.getSvcDef().getGeneric().getName();
		context_info=MSDservice.getCtxInfo();
		creation_info=MSDservice.getCreaInfo();		
	}
	
	public String getServiceID(){
		return serviceID;
	}
	public ContextInformation getContextInformation(){
		return context_info;
	}
	public CreationInformation getCreationInformation(){
		return creation_info;
	}
	
	/**
	 * Builds "serviceID: <id>", "Creator: <creator>" and "CreationTime: <time>" on separate lines,
	 * with no trailing newline. The creation info, its creator and its time must all be non-null,
	 * or the toString calls throw.
	 */
	public String convertToString(){
		String s = "";
		s = new StringBuffer("serviceID: ").append(serviceID).append("\n").toString();
		s = new StringBuffer(s).append("Creator: ").append(creation_info.getCreator().toString()).append("\n").toString();
		s = new StringBuffer(s).append("CreationTime: ").append(creation_info.getCreaTime().toString()).toString();
		return s;
	}


}
