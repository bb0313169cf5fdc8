package org.elbeza.components.manager;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CreationInformationImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDUtil;

/**
 * This class manages the requests already sent to the network, grouped by
 * client ID. Results found for a request are added to the related pending
 * request. Requests whose validity has expired are removed when the pending
 * requests of a client are read.
 * 
 * 
 * @see MSDDescription
 * @see PendingRequest
 * @see UbisecID
 */
public class PendingRequestMgr {

	/** The map of local requests (not yet expired) */
	private Map localRequests;

	/** Constructor of the cache manager */
	public PendingRequestMgr() {
		// init map of local requests
		localRequests = new HashMap();
		localRequests = Collections.synchronizedMap(localRequests);
	}
	
	/**
	 * Returns the pending requests associated to a given client ID.
	 * @param clientId the client ID 
	 * @return the pending requests related to the client ID
	 */
	public synchronized Vector getPendingRequests(int clientId) {
		// check if thers is a vector of requests for the client ID
		Collection c = (Collection)localRequests.get(new Integer(clientId));		
		// A client with no entry in the map gets null. Callers must handle null separately from an
		// empty vector.
		if(c == null)
			return (Vector)c;
		
		// check all requests and remove old one
		for (Iterator iter = c.iterator(); iter.hasNext();) {
			// Every read prunes requests that have passed their validity time (twice the client
			// timeout). A client whose requests have all expired keeps an empty vector in the map.
			PendingRequest pending = (PendingRequest)iter.next();
			// check requests lifetime
			if(!pending.checkValidity()) {
				iter.remove();
			}
		}
		
		// Values in the map are always Vectors, because addPendingRequest stores only Vectors.
		Vector v = (Vector)c;
		// update the collection
		localRequests.put(new Integer(clientId), v);
		return v;
	}
	
	/**
	 * Returns the pending request of the client ID associated to a given request ID.
	 * @param clientId the client ID 
	 * @param requestId the request ID
	 * @return the pending request related to the request ID of the client ID, or null if none
	 */
	public synchronized PendingRequest getPendingRequest(int clientId, int requestId) {	
		PendingRequest tmpRequest = null;
		
		// Reading through getPendingRequests prunes expired requests first, so an expired request
		// is never returned.
		Vector pendingRequests = getPendingRequests(clientId);
		if(pendingRequests == null)
			return null;
		
		for(int cpt=0; cpt<pendingRequests.size(); cpt++) {
			tmpRequest = (PendingRequest)pendingRequests.get(cpt);
			// The first pending request with this ID wins. Later requests with the same ID are
			// never reached.
			if(tmpRequest.getRequestId() == requestId)
				return tmpRequest;
		}
		
		return null;
	}	

	/**
	 * Checks is there is a pending request (of the client emits the same request).
	 * @param request the pending request
	 * @return true if the pending request exists
	 */
	public boolean existPendingRequest(PendingRequest request) {
		// The client ID must be present on the request, since intValue() is called on it.
		int clientId = request.getRequest().getClientID().intValue();
		Vector pendingRequests = getPendingRequests(clientId);
		
		// With no vector for the client, the loop does not run and the result is false.
		if(pendingRequests == null)
			pendingRequests = new Vector();
		
		// check all pending requests of the client
		for(int cpt=0; cpt<pendingRequests.size(); cpt++) {
			PendingRequest tmpRequest = (PendingRequest)pendingRequests.get(cpt);
			
			MSDRequest msdRequest1 = tmpRequest.getRequest();
			MSDRequest msdRequest2 = request.getRequest();
			
			if(msdRequest1.getClientID().equals(msdRequest2.getClientID())) {
				
				ReqProcessingInformation proc1 = msdRequest1.getProcInfo();
				ReqProcessingInformation proc2 = msdRequest2.getProcInfo();
				
				// Both requests need processing information with a creator. A null at any level
				// throws.
				Creator creator1 = proc1.getCrea().getCreator();
				Creator creator2 = proc2.getCrea().getCreator();
				
				UbisecID id1 = creator1.getMgrID();
				UbisecID id2 = creator2.getMgrID();
								
				// A match needs only the same client ID and the same creator manager ID. The rest
				// of the request is not compared.
				if(MSDUtil.getInstance().compareID(id1, id2))
					return true;
			}
		}
		return false;
	}	
	
	/**
	 * Adds a pending request to the requests of its client.
	 * @param request the request
	 */
	public synchronized void addPendingRequest(PendingRequest request) {	
		// Reading first prunes expired requests before the new one is appended.
		int clientId = request.getRequest().getClientID().intValue();
		// check if thers is a vector of requests for the client ID
		Vector pendingRequests = getPendingRequests(clientId);
		
		if(pendingRequests == null)
			pendingRequests = new Vector();
			
		// add request to the vector
		pendingRequests.add(request);
		// If the client already has a vector, this re-stores the same vector it was appended to.
		localRequests.put(new Integer(clientId), pendingRequests);
	}
	
	/**
	 * Adds a result to a pending request. The result is added only if the request
	 * ID is contained within the pending requests and informs the creation that a
	 * resource description was found for this pending request ID. The founded resource
	 * description will be returned during the next call to the service client.
	 * @param clientId the client ID
	 * @param requestId the request ID
	 * @param result result to add
	 * @return true if the result was well added to the pending request
	 */
	public boolean addResult(int clientId, int requestId, MSDDescription result) {	
		// The result itself is modified: its creator's device ID becomes "clientId#requestId", for
		// example "3#17". This happens before PendingRequest.addResult runs, so the result keeps
		// the new ID even when that call rejects it.
		Vector pendingRequests = getPendingRequests(clientId);
		if(pendingRequests == null)
			return false;
		
		for(int cpt=0; cpt<pendingRequests.size(); cpt++) {
			PendingRequest tmpRequest = (PendingRequest)pendingRequests.get(cpt);
			// Only the first pending request with the matching request ID receives the result.
			if(tmpRequest.getRequestId() == requestId) {
				// update id
				StringBuffer buf = new StringBuffer();
				buf = buf.append(clientId).append('#').append(requestId);
				UbisecID deviceID = new UbisecIDImpl();
				deviceID.setName(buf.toString());
				
				// set the device ID "clientId#requestId" into the creator
				CreationInformation creation = result.getCreaInfo();
				// Missing creation information or a missing creator is created on the result, so
				// the device ID always has a place to go.
				if(creation == null) {
					creation = new CreationInformationImpl();
					result.setCreaInfo(creation);
				}
				Creator creator = creation.getCreator();
				if(creator == null) {
					creator = new CreatorImpl();
					creation.setCreator(creator);
				}
				creator.setDvcID(deviceID);
				return tmpRequest.addResult(result);
			}
		}
		return false;
	}

	/**
	 * Returns an instance of the requesting service client's network Id that is an ID that
	 * created requests for the given client ID.
	 * @param clientId the client ID
	 * @return the network ID
	 */
	public UbisecID getSrcNetworkID(int clientId) {
		// The first surviving pending request stands for the whole client. Later requests of the
		// same client are not consulted.
		Vector pendingRequests = getPendingRequests(clientId);
		if(pendingRequests == null)
			return null;
		
		if(pendingRequests.isEmpty())
			return null;
		
		// get the pending request
		MSDRequest request = ((PendingRequest)pendingRequests.get(0)).getRequest();
		ReqCreationInformation creation = request.getProcInfo().getCrea();
		return creation.getCreator().getNetID();
	}
	
	/**
	 * Returns the manager ID of the creator of the requests for the given client ID.
	 * @param clientId the client ID
	 * @return the manager ID
	 */
	public UbisecID getCreatorManagerID(int clientId) {
		Vector pendingRequests = getPendingRequests(clientId);
		if(pendingRequests == null)
			return null;
		
		if(pendingRequests.isEmpty())
			return null;

		MSDRequest request = ((PendingRequest)pendingRequests.get(0)).getRequest();
		ReqCreationInformation creation = request.getProcInfo().getCrea();
		return creation.getCreator().getMgrID();
	}	
	

	/**
	 * Returns the client ID of the requests for the given client ID.
	 * @param clientId the client ID
	 * @return the client ID, or -1 if there is no pending request
	 */
	public int getCreatorClientID(int clientId) {
		// The result is normally the argument itself, since the vector is keyed by it. It is -1
		// when there is no request or all requests have expired.
		Vector pendingRequests = getPendingRequests(clientId);
		if(pendingRequests == null)
			return -1;
		
		if(pendingRequests.isEmpty())
			return -1;

		MSDRequest request = ((PendingRequest)pendingRequests.get(0)).getRequest();
		return request.getClientID().intValue();
	}	
	
}
