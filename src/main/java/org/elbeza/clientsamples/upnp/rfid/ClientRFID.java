/*
 * RFID client built on AbstractClientUPnP. It queries the inherited MSD service for services by
 * name, keeps the results, and creates the RFIDMusicBindingStub that AccessPanel reaches through
 * getRfidService. findService either starts a request or continues one by clientId and requestId.
 * It returns only the newest batch, while msdDescs accumulates the batches whose first element is
 * not a marker. getRfidService returns a stub only after initiateUPnPAccess or
 * initiateServiceAccess has run.
 */
package org.elbeza.clientsamples.upnp.rfid;

import com.siemens.upnp.controlpoint.ControlPoint;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;

import org.elbeza.clientsamples.upnp.AbstractClientUPnP;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.Method;
import org.elbeza.msd.Original;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

/**
 * 
 * client of the Rfid Service
 */
public class ClientRFID extends AbstractClientUPnP{  
	private RFIDMusicPortType rfidService ;
	private MSDDescriptionImpl[] msdDescs;
	
    public ClientRFID() {
        super();
        controlPoint = ControlPoint.getInstance();
    }

	public void initiateUPnPAccess() {
		// Builds the stub from the inherited UPnP service's control URL. This method and
		// initiateServiceAccess both replace rfidService, so the later call decides which endpoint
		// AccessPanel uses.
		rfidService = new RFIDMusicBindingStub(upnpService.getControlURL());		
	}

	
	protected MSDDescriptionImpl[] findService(int timeout, String name) throws RemoteException {
		// Passing -1 for both ids marks a new request in the four-argument overload.
		return findService(-1, -1, timeout, name);
	}
	
	public MSDDescriptionImpl[] findService(int clientId, int requestId, int timeout, String name) throws RemoteException {
		// The MSD service is looked up lazily on the first call; if it is still missing, the
		// caller gets a RemoteException.
		if(msdService==null) {
			findMSDService();
			if(msdService==null) {
				throw new RemoteException("msd service not found");
			}
		}
		MSDRequestImpl msdRequest = new MSDRequestImpl();
		if(clientId < 0) { // new request
			// Clearing the stored results makes the merge below start fresh, so a new search never
			// mixes with an older one.
			msdDescs = null; // clear previous result
			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
			ReqCreationInformation rci = new ReqCreationInformationImpl();
			Creator creator = new CreatorImpl();
			Calendar cal = Calendar.getInstance();
			
			// Date and time both come from the same Calendar, and the request lifetime is the
			// caller's timeout value.
			rci.setDate(cal);
			rci.setTime(cal);
			rci.setLifetime(BigInteger.valueOf(timeout));
			rci.setCreator(creator);
			
			rpi.setCrea(rci);
					
			ReqDescriptionInformation reqDescription=new ReqDescriptionInformationImpl();
			RequestService requestService=new RequestServiceImpl();
			requestService.setName(name);
			reqDescription.setService(requestService);
			msdRequest.setDescInfo(reqDescription);
			msdRequest.setProcInfo(rpi);
		}
		else {
			// A follow-up needs both ids; a negative requestId returns null without contacting the
			// service.
			if(requestId < 0) {
				System.out.println(new StringBuffer("Invalid values : clientId=").append(clientId).append(" requestId=").append(requestId).toString());
				return null;
			}
			msdRequest.setClientID(BigInteger.valueOf(clientId));
			msdRequest.setReqID(BigInteger.valueOf(requestId));
		}
	
		// The stored results are saved before msdDescs is overwritten by the new batch, so they
		// can be merged below.
		MSDDescriptionImpl[] results = msdDescs;
		msdDescs= msdService.getServices(msdRequest);
		System.out.println("service invoked");
		if (msdDescs == null){
			System.out.println("the result is null");
		}
		else if (msdDescs.length== 0){
			System.out.println("the result is Empty");			
		}
		else{
			MSDDescriptionImpl desc = msdDescs[0];
			String descName = desc.getDescID().getName();
			System.out.println(new StringBuffer("descID.Name=").append(descName).toString());
			// Only the first element is checked. Its address, protocol and method parameter types
			// are logged only when it is not a RUNNING_REQUEST or TIMEOUT_EXPIRED marker.
			if("RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName)) {
				System.out.println("the result contains only clientId and requestId");
				
			} else {
				ServiceDefinition svcDef = desc.getSvcDef();
				Generic generic = svcDef.getGeneric();
				Original original = svcDef.getOriginal();
				String epService= generic.getAddr().getLocation(); 
				
				System.out.println(new StringBuffer("epService =").append(epService).toString());
				System.out.println(new StringBuffer("ProtocoleName =").append(original.getProtocolName()).toString());
				
				List methods=generic.getMethods();
				if (methods != null){
					for(int d= 0 ; d< methods.size(); d++){
						Method method = (Method)methods.get(d);
						System.out.println(new StringBuffer("msdService methodName=").append(method.getName()).toString());
						
						//Type in Param
						List paramIn=method.getIn();
						List paramOut=method.getOut();
						for(int k= 0 ; k< paramIn.size();k ++ ){
							Param param = (Param)paramIn.get(k);
							System.out.println(new StringBuffer("msdService in Param").append(param.getType()).toString());
						}
						//Type out Param
						for(int u= 0 ; u< paramOut.size();u ++ ){
							Param param = (Param)paramOut.get(u);
							System.out.println(new StringBuffer("msdService out Param").append(param.getType()).toString());
						}
					}
				}
			}
			System.out.println("*******************************");
		}
		MSDDescriptionImpl[] lastResults = msdDescs;
		String descName = (lastResults != null && lastResults.length > 0) ? lastResults[0].getDescID().getName() : null;
		// Merge example: 2 stored results and a new batch of 3 real entries give msdDescs a length
		// of 5, with the old entries first. If the new batch is null or starts with a marker,
		// msdDescs becomes a copy of the 2 stored entries. In both cases the caller receives only
		// the new batch.
		if(results!=null) {
			// merge previous result and current result - one copy (results) and one assignation (msdDescs)
			int size = results.length;
			if(!(lastResults==null || "RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName))) {
				// merge only if last result isn't timeout
				size += lastResults.length;
			}
			msdDescs = new MSDDescriptionImpl[size];
			for(int i=0;i<results.length;i++) {
				msdDescs[i] = results[i];
			}
			if(!(lastResults==null || "RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName))) {
				// merge only if last result isn't timeout
				for(int i=0;i<lastResults.length;i++) {
					msdDescs[i+results.length] = lastResults[i];
				}
				return lastResults;
			}
			return lastResults;
		}
		// With nothing stored, a marker batch is not kept, so getResultDescription sees no results
		// until real entries arrive.
		if("RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName)) {
			msdDescs = null;
		}
		return lastResults; 
	}
	
	public MSDDescription getResultDescription(int index) {
		// A negative index, such as -1 from a list with no selection, gives null, as do missing or
		// empty results.
		if(msdDescs != null && msdDescs.length > 0 && index >= 0) {
			return msdDescs[index];
		}
		else {
			return null;
		}
	}
	
	public void initiateServiceAccess(int index) {
		// The endpoint is the generic address location followed by '/' and the description's
		// descID name, so location L and name D give L/D; the stub also receives the inherited
		// ctrUrl4MSDService.
		MSDDescriptionImpl desc = msdDescs[index];
		String epService= desc.getSvcDef().getGeneric().getAddr().getLocation();
		String msdDescId = desc.getDescID().getName();
		epService += ("/" + msdDescId);
		rfidService = new RFIDMusicBindingStub(epService, ctrUrl4MSDService);
		System.out.println("RFID Service is ready");
	}

	public RFIDMusicPortType getRfidService() {
		return rfidService;
	}
}
