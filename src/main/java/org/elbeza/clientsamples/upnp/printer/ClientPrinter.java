/*
 * Queries the MSD service for a named service type and keeps polling searches that are still
 * running, using the client and request ids carried by the first answer. findService either builds
 * a fresh request or a follow-up, calls getServices on the inherited msdService, prints what came
 * back and merges real descriptions into msdDescs, which getResultDescription reads by index.
 * orianaClient drives the polling: one fresh call, then follow-ups every two seconds until a
 * TIMEOUT_EXPIRED description arrives. It collects one protocol-and-name line per service and
 * prints them at the end.
 */
package org.elbeza.clientsamples.upnp.printer;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.elbeza.clientsamples.upnp.AbstractClientUPnP;
import org.elbeza.msd.CreationInformation;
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
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

public class ClientPrinter extends AbstractClientUPnP {

	/**
	 * Descriptions gathered for the current search. A fresh search clears it, each follow-up
	 * appends its real results, and RUNNING_REQUEST or TIMEOUT_EXPIRED markers are kept out of it.
	 */
	private MSDDescriptionImpl[] msdDescs;
	
	private Vector orianaResults;
	
	/**
	 * Appelle le service UPnP MSD
	 * 
	 * @param time la durée de vie de la requête.
	 * @return les résultats du service
	 */
	public MSDDescriptionImpl[] findService(int time, String serviceName) 
	throws RemoteException {
				
		// The -1 client id selects the fresh-search branch of the four-argument form.
		return this.findService(-1,-1,time,serviceName);	
	}
	
	
	/**
	 * Appelle le service UPnP MSD
	 * 
	 * @param time la durée de vie de la requête.
	 * @return les résultats du service
	 */
	public MSDDescriptionImpl[] findService(int cId, int rId, int time, String serviceName) 
	throws RemoteException {
				
		// msdService is looked up on first use; if findMSDService leaves it null, the call fails
		// with RemoteException before any request is built.
		if (msdService == null) {
			this.findMSDService();
			if (msdService == null) {
				throw new RemoteException("msd service not found");
			}
		}	
		
		//  1st Request
		MSDRequestImpl msdRequest = new MSDRequestImpl();
		
		// A negative client id starts a new search: earlier results are dropped and a full request
		// with creation time, lifetime and service name is built. Otherwise only the two ids are
		// sent, so the MSD side continues the search it already holds.
		if (cId < 0) {
			
			//build MSD Request to search for matching addr
			msdDescs = null;
			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();				
			ReqCreationInformation rci = new ReqCreationInformationImpl();
			Creator creator = new CreatorImpl();	
			
			// Date and time both come from one Calendar, so they describe the same instant.
			Calendar cal = Calendar.getInstance();
			rci.setDate(cal);
			rci.setTime(cal);
			
			// The lifetime is the caller's time value; orianaClient passes 4.
			rci.setLifetime(BigInteger.valueOf(time));
			rci.setCreator(creator);					
			rpi.setCrea(rci);
			
			ReqDescriptionInformation rdi = 
				new ReqDescriptionInformationImpl();			
			RequestService requestService = new RequestServiceImpl();
			requestService.setName(serviceName);
			new ContextRulesImpl();
			rdi.setService(requestService);
			msdRequest.setDescInfo(rdi);
			msdRequest.setProcInfo(rpi);
			
		} else {
			
			// A client id without a valid request id returns null at once, without calling the
			// service and leaving msdDescs as it was.
			if (rId < 0) {
				System.out.println("Invalid values : clientId="+cId+" requestId="+rId);
				return null;
			}
			
			
			// follow-up request for an already running search
			msdRequest.setClientID(BigInteger.valueOf(cId));
			
			msdRequest.setReqID(BigInteger.valueOf(rId));
		}		
		
		// The earlier accumulation is set aside before msdDescs is overwritten by the new reply,
		// so the two can be merged below.
		MSDDescriptionImpl	results[] = msdDescs;
		msdDescs = msdService.getServices(msdRequest);

		System.out.println("service invoked");	
		if (msdDescs == null) {
			System.out.println("the result is null");
		}	else if (msdDescs.length == 0) {
			System.out.println("the result is Empty");
		}
		else {
		    // Only the first description is inspected; its name tells whether the reply is a
		    // status marker holding just the ids or a real service description.
		    MSDDescriptionImpl desc = msdDescs[0];
		    String descName = desc.getDescID().getName();
			
		    System.out.println("descID.Name="+descName);
		    
		    if ("RUNNING_REQUEST".equals(descName) 
		    		|| "TIMEOUT_EXPIRED".equals(descName)) {
		       	System.out.println("the result contains only clientId and requestId");
		    }  else {
		    	

		    	ServiceDefinition svcDef = desc.getSvcDef();
		    	Generic generic = svcDef.getGeneric();
			    Original original = svcDef.getOriginal();
			    String epService = generic.getAddr().getLocation();

			    System.out.println("epService ="+epService);

			    System.out.println("ProtocoleName =" 
			        		+original.getProtocolName());


			    // A null method list is skipped; otherwise each method is printed with the types
			    // of its input and output parameters.
			    List methods =generic.getMethods();
			    if (methods != null) {
			       	for (int d =0;d< methods.size() ; d++){
			       		Method method =(Method)methods.get(d);
			       		System.out.println("msdService methodName="
			    			     	+method.getName());
	
			    		List paramIn =method.getIn();
	
			    		List paramOut =method.getOut();
	
			    		for(int k=0; k< paramIn.size();k++){
			    			Param param =(Param)paramIn.get(k);
			    			System.out.println("msdService in Param"
			    			       		+param.getType());
			    		}
			    		for(int u=0; u< paramOut.size();u++){
			    			Param param =(Param)paramOut.get(u);
			    			System.out.println("msdService out Param"
			    			       		+ param.getType());
			    		}	        	      
			      	}
			    } 
		    } 	       
		    System.out.println("*******************************");
		}

		// merge the previous results with the new ones
		MSDDescriptionImpl res[] = msdDescs;
		// A null or empty reply leaves descName null, and the res != null checks below keep a null
		// reply from being appended.
		String descName = (res != null && res.length > 0)
				? res[0].getDescID().getName() : null;
		// For a follow-up with earlier results, the new array is sized for the old ones plus the
		// new ones unless the reply is a marker. For example, 3 earlier descriptions and a reply
		// of 2 give a 5-element msdDescs, while a RUNNING_REQUEST reply gives a copy of the 3.
		// Only the new reply is returned, not the merged array.
		if (results != null) {
			int size = results.length;
			if (res != null 
					&& !"RUNNING_REQUEST".equals(descName) 
		    		&& !"TIMEOUT_EXPIRED".equals(descName)) {
				size += res.length;
			}
			msdDescs = new MSDDescriptionImpl[size];
			for (int i = 0; i < results.length; i++) {
				msdDescs[i] = results[i];
			}
			if (res != null 
					&& !"RUNNING_REQUEST".equals(descName) 
		    		&& !"TIMEOUT_EXPIRED".equals(descName)) {
				for (int i = 0; i < res.length; i++) {
					msdDescs[results.length+i] = res[i];
				}
			}
			return res;
		} else {
			// With nothing earlier, a marker reply is not stored, so getResultDescription reports
			// no results until real descriptions come back.
			if ("RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName)) {
				msdDescs = null;
			}
			return res;
		}

	}
	
	
	/**
	 * Methode permettant de recupérer le résultat sous forme de description.
	 * 
	 * @param index 
	 * @return la description retournée par le MSD Client API.
	 */
	public MSDDescription getResultDescription(int index) {
		
		// Indexes the merged msdDescs, not the last reply; a negative or too large index, or no
		// results at all, gives null.
		if (msdDescs != null && msdDescs.length > 0 && index >= 0
				&& index < msdDescs.length) {
		    return msdDescs[index];		    
		}
	    return null;    	    
	}
	
	
	/**
	 * Polls for urn:printbasic1 until the search times out, then prints one line per service
	 * found.
	 */
	public void orianaClient() {
		
		orianaResults = new Vector();
		Vector v =  null;
		boolean loop = true;
		MSDDescription[] res = null; 
		int clientId = -1;
		int requestId = -1;
		int timeout = 4;
		String name = "urn:printbasic1";

		while (loop) {
			
			try {
				// v doubles as the first-request flag: it is null only before the first call.
				if (v == null) {  // 1st request
					v = new Vector();
					res = findService(timeout,name);
				} else {
					res = findService(clientId,requestId,timeout,name);
				}
			} catch (RemoteException e1) {
				// A failed call ends polling at once, and nothing gathered so far is printed.
				e1.printStackTrace();
				return;
			}
			
			if (res != null) {
				for (int i = 0; i < res.length; i++) {		
					// TIMEOUT_EXPIRED ends both the scan of this reply and the polling loop.
					if ("TIMEOUT_EXPIRED".equals(res[i].getDescID().getName())) {
						// receive the timeout_expiered message
						// the request is finished
						loop = false;
						break;
					} else {		
						// The first description's creator device name must hold the ids as
						// clientId#requestId. For example, 12#7 gives clientId 12 and requestId 7.
						if (i == 0) {
							CreationInformation creation = res[i].getCreaInfo();
							UbisecID deviceId = creation.getCreator().getDvcID();
							String deviceName = deviceId.getName();
							int index = deviceName.indexOf("#");
							clientId = Integer.parseInt(deviceName.substring(0,index));
							requestId = Integer.parseInt(deviceName.substring(index + 1));
							System.out.println("Found clientId="+clientId+ " requestId="+requestId);

							// A RUNNING_REQUEST first entry still supplies the ids for the next
							// follow-up before the scan stops.
							if ("RUNNING_REQUEST".equals(res[i].getDescID().getName())) {
								// no new result, but a description indicating that 
								// the request is still running
								break;
							}
						}
						// A marker later in the reply stops the scan of the remaining entries.
						if ("RUNNING_REQUEST".equals(res[i].getDescID().getName())) {
							// no new result, but a description indicating that 
							// the request is still running
							break;
						}
						ServiceDefinition definition = res[i].getSvcDef();
						StringBuffer buf = new StringBuffer();
						buf = buf.append(definition.getOriginal().getProtocolName())
								.append("  ");
						// Protocol names shorter than 7 characters are padded so the service names
						// line up. For example, SOAP (4 characters) gets 2 + 3 spaces, so the name
						// starts after 9 characters.
						int n = 7-definition.getOriginal().getProtocolName().length();
						if (n > 0) {
							for (int j = 0; j < n; j++) {
								buf = buf.append(" ");
							}
						}
						buf = buf.append(definition.getGeneric().getName());
						v.add(buf.toString());
					}   
				} 		
			}
			
			if (!loop) { // the request is finished
				break;
			}
			
	        try {
				// Waits two seconds between polls; an interrupt is only printed and polling goes
				// on.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		System.out.println("ORIANA the results contains ="+v.size());
    	Iterator iter = v.iterator();
    	while (iter.hasNext()) {
    		String element = (String)iter.next(); 
    		System.out.println(""); 
    		System.out.println(element);
    	}	    	
	}
	

	/**
	 * Runs the polling sample from the command line without the GUI.
	 */
	public static void main(String[] args) {
		ClientPrinter client = new ClientPrinter();
		client.orianaClient();
	}

}
