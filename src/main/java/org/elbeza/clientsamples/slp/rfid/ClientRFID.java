/*
 * Locates an MSD service over SLP, asks it for descriptions of a named service, and builds an RFID
 * music stub from a chosen description. findService creates the MSD stub on first use, then either
 * starts a new request or polls an earlier one by client and request id, collecting real
 * descriptions across calls in msdDescs. getResultDescription and initiateServiceAccess read that
 * collected array, so they need a prior successful findService. ctrUrl, set during discovery, is
 * both the MSD endpoint and the proxy base handed to the RFID stub.
 */
package org.elbeza.clientsamples.slp.rfid;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.math.BigInteger;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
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

public class ClientRFID
{
    /**
     * Endpoint URL of the discovered MSD service; stays null if discovery fails.
     */
    private String ctrUrl;
    /**
     * Descriptions collected over findService calls; reset to null whenever a new request starts.
     */
    private MSDDescriptionImpl[] msdDescs;
    private RFIDMusicPortType rfidService;
    private MSDClientAPIPortType msdService;



    // private methods
    private void findMSDService()  {
		// Any failure is printed and swallowed, leaving msdService null so findService reports it
		// as a RemoteException.
		try {
	    	Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);

			ServiceType serviceType =
					new ServiceType("service:msdservice");


			// Recherche du service MSDService dans la scope par defaut.
			Vector scopes = new Vector();
			scopes.add("default");
			ServiceLocationEnumeration foundServices =
					locator.findServices(serviceType, scopes, "");

			if (foundServices != null) {
		    	System.out.println("msd service found");
		    	if (foundServices.hasMoreElements()) {
					ServiceURL foundService = (ServiceURL) foundServices.next();

					// extraction de l'URL EndPoint du service web
					ctrUrl =
							new StringBuffer("http://")
									.append(foundService.getHost())
									.append(":")
									.append(foundService.getPort())
									.append(foundService.getURLPath())
									.toString();


					System.out.println(new StringBuffer("clientSLP: MSDService URL=")
							.append(ctrUrl).toString());


					msdService = new MSDClientAPIBindingStub(ctrUrl);
		    	}
			}
			else
		    	System.out.println("msd service not found");
		}
		catch(Exception ex) {
		    ex.printStackTrace();
		}
    }



    /**
     * Starts a new request: the two negative ids select the new-request branch.
     */
    protected MSDDescriptionImpl[] findService(int timeout, String serviceName)
	    throws RemoteException {
		return findService(-1, -1, timeout, serviceName);
    }

    // public methods
    public MSDDescriptionImpl[] findService(int clientId, int requestId,
				int timeout, String serviceName)throws RemoteException {
	// The MSD stub is created on the first call and reused afterwards.
	if (msdService == null) {
		findMSDService();
		if (msdService == null) {
			throw new RemoteException("msd service not found");
		}
	}

	MSDRequestImpl msdRequest = new MSDRequestImpl();
	// A negative clientId starts a fresh request and discards earlier results; the request carries
	// a creation date and time, a lifetime equal to timeout, and the service name.
	if (clientId < 0) {
		msdDescs = null;
		ReqProcessingInformation rpi =
				new ReqProcessingInformationImpl();

		ReqCreationInformation rci =
				new ReqCreationInformationImpl();

		Creator creator = new CreatorImpl();

		// One Calendar instance supplies both the date and the time fields.
		Calendar cal = Calendar.getInstance();
		rci.setDate(cal);
		rci.setTime(cal);
		rci.setLifetime(BigInteger.valueOf(timeout));
		rci.setCreator(creator);
		rpi.setCrea(rci);
		ReqDescriptionInformation reqDescription =
				new ReqDescriptionInformationImpl();
		RequestService requestService =
				new RequestServiceImpl();
		requestService.setName(serviceName);
		reqDescription.setService(requestService);
		msdRequest.setDescInfo(reqDescription);
		msdRequest.setProcInfo(rpi);
    	} else {
		// With a clientId, a non-negative requestId is needed to poll the earlier request;
		// otherwise nothing is sent and null is returned.
		if (requestId < 0) {
	    	System.out.println(new StringBuffer("Invalid values : ")
				       .append("clientId=").append(clientId)
				       .append(" requestId=").append(requestId).toString());
	    	return null;
		}
		msdRequest.setClientID(BigInteger.valueOf(clientId));
		msdRequest.setReqID(BigInteger.valueOf(requestId));
    	}

    	// The earlier collection is saved before the response overwrites msdDescs, so the two can
    	// be merged below.
    	MSDDescriptionImpl[] results = msdDescs;
    	msdDescs = msdService.getServices(msdRequest);
    	System.out.println("service invoked");

    	if (msdDescs == null) {
		System.out.println("the result is null");
    	} else if (msdDescs.length == 0) {
		System.out.println("the result is Empty");
    	} else {
		// Only the first description is checked: a RUNNING_REQUEST or TIMEOUT_EXPIRED name marks a
		// status reply carrying ids but no service definition.
		MSDDescriptionImpl desc = msdDescs[0];
		String descName = desc.getDescID().getName();
		System.out.println(new StringBuffer("descID.Name=")
				.append(descName).toString());
		if (("RUNNING_REQUEST".equals(descName))
				|| ("TIMEOUT_EXPIRED".equals(descName))) {
	    	System.out.println("the result contains only clientId and requestId");
		} else {

	    	ServiceDefinition svcDef = desc.getSvcDef();
	    	Generic generic = svcDef.getGeneric();
	    	Original original = svcDef.getOriginal();
	    	String epService = (generic.getAddr()).getLocation();

	    	System.out.println(new StringBuffer("epService =").append(epService).toString());
	    	System.out.println(new StringBuffer("ProtocoleName =").append(original.getProtocolName()).toString());


	    	List methods = generic.getMethods();
	    	if (methods != null) {
				for (int d = 0; d < methods.size(); d++) {
		    		Method method = ((Method) (methods.get(d)));
		    		System.out.println(new StringBuffer("msdService methodName=").append(method.getName()).toString());
		    		List paramIn = method.getIn();
		    		List paramOut = method.getOut();
		    		for (int k = 0; k < paramIn.size(); k++) {
						Param param = ((Param) (paramIn.get(k)));
						System.out.println(new StringBuffer("msdService in Param").append(param.getType()).toString());
		    		}
		    		for (int u = 0; u < paramOut.size(); u++) {
						Param param = ((Param) (paramOut.get(u)));
						System.out.println(new StringBuffer("msdService out Param").append(param.getType()).toString());
		    		}
				}
	    	}
		}
		System.out.println("*******************************");
    	}
    	// Merge rule with earlier results: real new descriptions are appended after them, e.g. 2
    	// old plus 3 new gives 5, while a null or status reply keeps only the 2 old ones. Either
    	// way the caller receives only this call's response.
    	MSDDescriptionImpl[] lastResults = msdDescs;
		String descName = (lastResults != null && lastResults.length > 0)
				? lastResults[0].getDescID().getName() : null;
    	if (results != null) {
		int size = results.length;
		if ((lastResults != null) &&
		    	(!("RUNNING_REQUEST".equals(descName))) &&
		    	(!("TIMEOUT_EXPIRED".equals(descName)))) {
		    	size = size + lastResults.length;
		}
		msdDescs = new MSDDescriptionImpl[size];
		for (int i = 0; i < results.length; i++){
		    msdDescs[i] = results[i];
		}
		if ((lastResults != null) &&
		    	(!("RUNNING_REQUEST".equals(descName))) &&
		    	(!("TIMEOUT_EXPIRED".equals(descName)))) {
		    	for (int i = 0; i < lastResults.length; i++){
				msdDescs[results.length+i] = lastResults[i];
		    	}
		    	return lastResults;
		}
		return lastResults;
    	} else {
			// Without earlier results, a status reply clears msdDescs so it never counts as a
			// description, while a real reply stays as the collection.
			if ("RUNNING_REQUEST".equals(descName) || "TIMEOUT_EXPIRED".equals(descName)) {
				msdDescs = null;
			}
			return lastResults;
    	}
    }



    public MSDDescription getResultDescription(int index) {
	// A null array is logged as length 0.
	System.out.println(new StringBuffer("msdDescs.length=").append(msdDescs == null ? 0 : msdDescs.length).append(" index =").append(index).toString());
	// index must be below the collected length; an empty array or negative index yields null.
	if (msdDescs != null && msdDescs.length > 0 && index >= 0)
	    return msdDescs[index];
	else return null;
    }



	/**
	 * Elle cree le stub client a partir de la description associee a un service.
	 */
	public void initiateServiceAccess(int index) {
		// creation d'un stub associe a ce service
		MSDDescriptionImpl desc = msdDescs[index];
		// Needs msdDescs filled by findService. The endpoint becomes the location plus "/" and the
		// ID name, e.g. location .../ws with ID d1 gives .../ws/d1; passing ctrUrl makes the stub
		// route calls through the MSD proxy.
		String epService = (desc.getSvcDef().getGeneric().getAddr()).getLocation();
		String msdDescId = desc.getDescID().getName();
		// modification de l'epService
		epService = new StringBuffer(String.valueOf(epService)).append("/").append(msdDescId).toString();

		// --- creation du stub ---
		rfidService = new RFIDMusicBindingStub(epService, ctrUrl);
		System.out.println("RFID Service is ready");
	}




    /**
     * Null until initiateServiceAccess has created the stub.
     */
    public RFIDMusicPortType getRfidService()
{
    return rfidService;
}



}
