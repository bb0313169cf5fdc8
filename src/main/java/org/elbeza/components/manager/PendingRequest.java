package org.elbeza.components.manager;

import java.util.Calendar;
import java.util.Vector;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.InfoType;
import org.elbeza.util.MSDUtil;

/**
 * This class is a local request added in order to be sent to the network. This
 * request contains received resource descriptions from ad-hoc network nodes for
 * the related request. It is used for keeping these received responses until
 * they are returned to the service client. Results are accepted until the
 * client timeout (Tmax) has elapsed; the pending request itself stays valid
 * until twice this timeout.
 * 
 * @see MSDRequest
 */
public class PendingRequest {

	/** The request queued */
	private MSDRequest request;
	
	/** The related request ID */
	private int requestId;
	
	/** Resource descriptions */
	private Vector resultMSDDescriptionList;
	
	/** List of resource descriptions already sent */
	private Vector resultSendList;
	
	/** Time of request subscription */
	private Calendar startTime;
	
	/** The time where the request will no more be processed by the local manager */
	private Calendar validityTime;

	/** The time where the client will get a response to its request */
	private Calendar timeoutTime;
	
	/** The time (in milliseconds) a client waits for an answer to its request */
	private long clientTimeout;
	
	/**
	 * Constructor configured with a specific request and a given timeout.
	 * 
	 * @param request request
	 * @param timeout timeout in milliseconds
	 */
	public PendingRequest(MSDRequest request, long timeout) {
		this.request = request;
		this.clientTimeout = timeout;	
		// The request must carry a request ID, since intValue() is called on it here.
		requestId = request.getReqID().intValue();
		
		// init vectors containing both received descriptions and already returned elements
		resultMSDDescriptionList = new Vector();
		resultSendList = new Vector();
		
		// initialize at the current time
		startTime = Calendar.getInstance();
		
		// The timeout is cast to int before being added. A timeout of 5000 ms accepts results for
		// 5 s, and the pending request stays valid for 10 s.
		timeoutTime = Calendar.getInstance();
		// the timeout expires clientTimeout milliseconds from now
		timeoutTime.add(Calendar.MILLISECOND, (int)clientTimeout);
		
		// a validity time is at 2 * Tmax
		int twoTimeout = 2*(int)clientTimeout;
		// The validity time is twice the client timeout, so it always ends after the result
		// window. The doubling is done in int arithmetic.
		validityTime = Calendar.getInstance();
		validityTime.add(Calendar.MILLISECOND, twoTimeout);
	}

	/**
	 * Returns the request associated to the pending request.
	 * 
	 * @return request
	 */
	public MSDRequest getRequest() {
		return request;
	}
	
	/**
	 * Returns the request ID.
	 * @return request ID
	 */
	public int getRequestId() {
		return requestId;
	}
	
	/**
	 * Adds a resource description in the pending request. Check if this description was not
	 * already received. If not, adds the description to the list.
	 * @param desc resource description
	 * @return true if the description was added else false.
	 */
	public boolean addResult(MSDDescription desc) {
		// Once the client timeout has passed, every new result is rejected, even though the
		// pending request is still valid.
		if(!checkTimeout())
			return false;
		
		// check if the description was not already received
		if(MSDUtil.getInstance().containsDescription(resultSendList, desc) ||
				MSDUtil.getInstance().containsDescription(resultMSDDescriptionList, desc))
			return false;
		
		// else synchronize
		synchronized(this) {
			// add the description
			resultMSDDescriptionList.add(desc);
		}
		return true;
	}
	
	/**
	 * Returns the list of results found.
	 * @return the list of results found.
	 */
	public synchronized Vector getResults() {
		// After the timeout, each call appends the DESC_TIMEOUT_EXPIRED marker, including calls
		// that find no new result.
		boolean last = false;
		if(!checkTimeout())
			last = true;
		
		// Each description is returned only once. It moves to resultSendList, and the pending list
		// is cleared, so addResult rejects it as a duplicate afterwards.
		Vector results = new Vector();
		// for all MSDDescriptions
		for(int cpt=0; cpt<resultMSDDescriptionList.size(); cpt++) {
			MSDDescription desc = (MSDDescription)resultMSDDescriptionList.get(cpt);
			// add description to return value
			resultSendList.add(desc);			
			results.add(desc);
		}

		if(last)
			results.add(InfoType.DESC_TIMEOUT_EXPIRED);
		
		// clear the list
		resultMSDDescriptionList.clear();
		return results;
	}	
	
	/**
	 * Checks if the timer has not expired.
	 * @return true if the timer has not expired else returns false
	 */
	public boolean checkValidity() {
		// get the current time
		Calendar currentTime = Calendar.getInstance();
		// The check is strict, so the request is already invalid at the exact validity instant.
		if(currentTime.before(validityTime))
			return true;
		else
			return false;		
	}
	
	/**
	 * Checks if the timer has not expired.
	 * @return true if the timer has not expired else returns false
	 */
	private boolean checkTimeout() {
		// get the current time
		Calendar currentTime = Calendar.getInstance();
		if(currentTime.before(timeoutTime))
			return true;
		else
			return false;		
	}	
	
}
