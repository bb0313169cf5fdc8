/*
 * Registers an RFIDMusicService advertisement over SLP, finds an "msdservice" endpoint the same
 * way, then asks that endpoint 50 times through a web-service stub for a named service, logging
 * each round trip in milliseconds. The locator set by init must exist before find or
 * findMSDService can succeed. The MSD stub is resolved lazily and kept in a field. Replies are
 * kept in msdDescs across calls so that follow-up requests can merge new results onto earlier
 * ones.
 */
package org.elbeza.tests.slp;

import com.solers.slp.Advertiser;
import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationException;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.io.IOException;
import java.math.BigInteger;
import java.rmi.RemoteException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.plugins.slp.SLPRequest;

import org.elbeza.components.plugins.IFUtils;

public class TestMSD {
	
  private Logger log;

	/**
	 * Stays null until findMSDService gets a URL; findService retries discovery on every call
	 * while it is null.
	 */
	private MSDClientAPIPortType msdService;
	private org.elbeza.tests.upnp.RFIDMusicPortType rfidService;
	/**
	 * Holds the latest reply, or for a follow-up request the earlier descriptions followed by the
	 * new ones; building a new request clears it.
	 */
	private MSDDescriptionImpl[] msdDescs;

	
	
	/**
	 * Set only by init; find throws inside its try block while this is null, so the lookup yields
	 * null.
	 */
	private Locator locator = null;
  /**
   * Used only to build the advertised URL.
   */
  private int httpServerPort = 8089;
	



  public void setLogger(Logger log) {
		this.log = log;
	}

	private void init() {
		try {
			// On failure the process exits with status 0 instead of running on without a locator.
			locator = ServiceLocationManager.getLocator(Locale.FRANCE);
		} catch (ServiceLocationException ex) {
			ex.printStackTrace();
			System.exit(0);
		}
  }
	
	
	/**@todo configurable serviceName */
	private void findMSDService() {
		// find returns null both when nothing matches and when the lookup throws, so both cases
		// print the same message.
		String ctrUrl = find("msdservice");
		if (ctrUrl == null) {
			System.out.println("no MSD service found");
			return;
		}

    System.out.println("found the MSD service at " + ctrUrl);
    msdService = new MSDClientAPIBindingStub(ctrUrl);
	}
		
  public void registerWantedServices() {
    try {
      Advertiser slpAdvertiser = ServiceLocationManager.getAdvertiser(Locale.FRANCE);
			IFUtils ifUtils = new IFUtils();
			// The advertisement names the first of the local addresses that IFUtils reports, so it
			// can be reached only at that address.
			String localIPAddress = ifUtils.getLocalHostAddresses()[0];
			System.out.println("register service RFIDMusicService");
			// a lifetime of -1 keeps the registration without expiry
			ServiceURL serviceURL = new ServiceURL(
					"service:RFIDMusicService:http://" + localIPAddress + ":" + httpServerPort + "/RFIDMusicService",
					-1
			);


			// The empty vector registers the URL without attributes.
			slpAdvertiser.register(serviceURL, new Vector<String>());
		} catch (ServiceLocationException e) {
			e.printStackTrace();
		}
  }
	
	
	
	
	public String find(String name) {
		SLPRequest slpRequest = new SLPRequest();	
		String serviceName = "service:" + name;
		ServiceType serviceType = new ServiceType(serviceName);
    slpRequest.setType(serviceType);

    Vector<String> scopes = new Vector<String>();
		scopes.add("default");

		slpRequest.setScopes(scopes);
		slpRequest.setSearchFilter("");
		String url = null;
		try {
			ServiceLocationEnumeration foundServices = 
                       locator.findServices(
                          slpRequest.getType()
                        , slpRequest.getScopes()
                        , slpRequest.getSearchFilter()
                      );
			if(foundServices != null) {
				if(foundServices.hasMoreElements()) {
          ServiceURL foundService = (ServiceURL)foundServices.next();
					url = 
                    "http://" + foundService.getHost()
                  + ":"
                  + foundService.getPort()
                  + foundService.getURLPath()
                  ;
				}//if
			}//if
			foundServices.destroy();
			foundServices = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
  return url;
	}
	
	/**
	 * Passes -1 for both ids, so every call through here builds a fresh request.
	 */
	protected MSDDescriptionImpl[] findService(int timeout, String name) throws RemoteException {
		return findService(-1, -1, timeout, name) ;
	}
	
	/**
	 * A negative clientId sends a complete new request; otherwise both ids must be non-negative
	 * and only the ids are sent, so the server is asked about a request it already knows.
	 */
	public MSDDescriptionImpl[] findService(
			int clientId,
			int requestId,
			int timeout,
			String name) throws RemoteException {
		// Discovery is retried here, and if it still fails the method returns null before building
		// anything.
		if(msdService == null) {
			findMSDService();
		}
		if(msdService == null) {
			return null;
		}
		MSDRequestImpl msdRequest = new MSDRequestImpl();
		if(clientId < 0) {
			//Try to insert a new request into the Meta System Directory, first
			//we Build the MSDrequest (JAXME)
			msdDescs = null;
			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
      ReqCreationInformation rci = new ReqCreationInformationImpl();
      Creator creator = new CreatorImpl();
      Calendar cal = Calendar.getInstance();			
      rci.setDate(cal);
      rci.setTime(cal);
      // The caller's timeout becomes the request lifetime, e.g. 4 from main.
      rci.setLifetime(BigInteger.valueOf(timeout));
      rci.setCreator(creator);
      rpi.setCrea(rci);
      ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
			RequestService requestService = new RequestServiceImpl();
			requestService.setName(name);
			reqDescription.setService(requestService);			
			msdRequest.setDescInfo(reqDescription);
			msdRequest.setProcInfo(rpi);	
    }
		else {
			if(requestId < 0) {
				// A client id without a request id cannot identify a request, so nothing is sent.
				return null;
			}
			msdRequest.setClientID(BigInteger.valueOf(clientId));
			msdRequest.setReqID(BigInteger.valueOf(requestId));
		}
    //
    //Call the MSD interface (WebServices)
		MSDDescriptionImpl[] results = msdDescs;
    msdDescs = msdService.getServices(msdRequest);
    if(msdDescs == null) {
    	return null;
    }
    // A null or empty reply returns null and leaves that reply in msdDescs.
    if(msdDescs.length <= 0) {
    	return null;
    }
    MSDDescriptionImpl[] lastResults = msdDescs;
		// Merge step, run only for follow-ups: 2 earlier descriptions and 3 new ones give 5,
		// earlier first; when the new first description is RUNNING_REQUEST or TIMEOUT_EXPIRED,
		// only the 2 earlier ones are kept.
		if(results != null) {
			String descName = lastResults[0].getDescID().getName();
			int size = results.length;
			if(lastResults != null
			   && !"RUNNING_REQUEST".equals(descName)
			   && !"TIMEOUT_EXPIRED".equals(descName)) {
				size += lastResults.length;
			}
			msdDescs = new MSDDescriptionImpl[size];
			for(int i = 0; i < results.length; i++) {
				msdDescs[i] = results[i];
			}
        if(lastResults != null
           && !"RUNNING_REQUEST".equals(descName)
           && !"TIMEOUT_EXPIRED".equals(descName)) {
          for(int i = 0; i < lastResults.length; i++) {
            msdDescs[results.length + i] = lastResults[i];
          }
        }//if
		}
		// Callers get only the latest reply, never the merged array.
		return lastResults;
	}
	
	/**
	 * Runs init, setLogger, registration and MSD discovery, in that order, then times the lookups.
	 */
	public static void main(String args[]) {
		String name = "RFIDMusicService";
		int timeout = 4;
		MSDDescription[] res = null;
		
		// Lines carry only the message and a newline, so the file holds bare millisecond counts or
		// "Not found" followed by a count.
		String pattern = "%m%n";
		PatternLayout patternLayout = new PatternLayout(pattern);
		
	    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	    String date = format.format(Calendar.getInstance().getTime(), new StringBuffer(), new FieldPosition(0)).toString();		
	    
		// The eight-digit yyyyMMdd prefix gives each day its own log file.
		String filename = date+"_msd.local.slp.log";

		Logger log = Logger.getLogger(filename);
		
		// Drops any appenders already on this logger, so that the rolling file is the only one
		// this code attaches.
		log.removeAllAppenders();
		try {
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender); 
		} catch (IOException e1) {
			e1.printStackTrace();
		}			
		log.info("Total SD time");
		
		TestMSD test = new TestMSD();
		test.init();
		test.setLogger(log);

		test.registerWantedServices();

		test.findMSDService();

		log.info("Will look for service " + name);

		// Each of the 50 rounds waits 6000 ms first; the wait falls outside the timed span.
		for (int x=0; x<50; x++) {
			try {
				Thread.sleep(6000);
			} catch (InterruptedException e) {
			}
			long start = System.currentTimeMillis();
			try {
				res = test.findService(timeout, name);
			} catch (RemoteException e) {
				res = null;
				e.printStackTrace();
			}	
      
			long end = System.currentTimeMillis();
			long diff = end - start;
			// The two status names count as misses, the same as a null or empty reply; only a real
			// description logs the bare time.
			if((res == null) || res.length == 0) {
				log.info("Not found " + Long.toString(diff));
			} else {
				if(res[0].getDescID().getName().equals("TIMEOUT_EXPIRED"))
					log.info("Not found " + Long.toString(diff));				
				else
				if(res[0].getDescID().getName().equals("RUNNING_REQUEST"))
					log.info("Not found " + Long.toString(diff));
				else
					log.info(Long.toString(diff));
        //service found
      }
		}

		System.exit(0);
	}
}
