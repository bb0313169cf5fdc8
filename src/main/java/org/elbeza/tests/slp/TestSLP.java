/*
 * Measures one plain SLP lookup. The class advertises RFIDMusicService at a local address, then
 * finds it again through its locator and logs how long the lookup took, or "not found". main sets
 * up a date-named log, prints the timer resolution from Nano, and then calls init,
 * registerServices, setLogger and find in that order. find writes through the logger, so setLogger
 * has to come before it.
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
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.plugins.slp.SLPRequest;

import org.elbeza.components.plugins.IFUtils;

public class TestSLP {
	private Locator locator = null;
  /**
   * Used only to build the advertised URL.
   */
  private int httpServerPort = 8089;
	private Logger log;




  public void setLogger(Logger log) {
		this.log = log;
	}

	/**
	 * Exits with status 0 if no locator can be had, since find depends on it.
	 */
	private void init() {
		try {
			locator = ServiceLocationManager.getLocator(Locale.FRANCE);
		} catch (ServiceLocationException ex) {
			ex.printStackTrace();
			System.exit(0);
		}
	}
	
	
	/**
	 * Registers with no attributes at the first local address that IFUtils reports; the -1
	 * lifetime is explained below.
	 */
	public void registerServices() {
		try {
			Advertiser slpAdvertiser = ServiceLocationManager.getAdvertiser(Locale.FRANCE);
				
				IFUtils ifUtils = new IFUtils();
				String localIPAddress = ifUtils.getLocalHostAddresses()[0];
				// a lifetime of -1 keeps the registration without expiry
				ServiceURL serviceURL2 = new ServiceURL(
						"service:RFIDMusicService:http://" + localIPAddress + ":" + httpServerPort + "/RFIDMusicService",
						-1
				);
			
			slpAdvertiser.register(serviceURL2, new Vector<String>());
		} catch (ServiceLocationException e) {
			e.printStackTrace();
		}
	}
	 
	
	/**
	 * Looks up "service:" plus name in scope "default" with an empty filter; only the findServices
	 * call is timed.
	 */
	public void find(String name) {
		SLPRequest slpRequest = new SLPRequest();	
		String serviceName = "service:" + name;
		ServiceType serviceType = new ServiceType(serviceName);
		slpRequest.setType(serviceType);
		
		Vector<String> scopes = new Vector<String>();
		scopes.add("default");
		
		slpRequest.setScopes(scopes);
		slpRequest.setSearchFilter("");
		try {
			long start = System.nanoTime();
			ServiceLocationEnumeration foundServices = 
                       locator.findServices(
                          slpRequest.getType()
                        , slpRequest.getScopes()
                        , slpRequest.getSearchFilter()
                      );
			// elapsed lookup time in milliseconds
			long end = (System.nanoTime() - start) / 1000000;
			// end holds whole milliseconds, truncated: 2,750,000 ns gives 2. The time is logged
			// only when at least one match exists.
			if(foundServices != null && foundServices.hasMoreElements()) {
				log.info(Long.toString(end));
				ServiceURL foundService = (ServiceURL)foundServices.next();
			} else {
				log.info("not found");
			}
			foundServices.destroy();
			foundServices = null;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Takes the smallest gap between 100,000 pairs of back-to-back nanoTime reads; the start value
	 * is large so that the first gap replaces it.
	 */
	public static void Nano() {
		long time = 0L;
		long smaller = 9999999999999L; 
		for (int i=0; i<100000; i++) {
			time = System.nanoTime();
			long newTime = System.nanoTime();
			smaller = Math.min(smaller, newTime - time);
			
		}
		
		System.out.println("Smallest nano interval measured: " + smaller);
		System.out.println("Current time millis: "+ System.currentTimeMillis());
		System.out.println("Nano time: "+ System.nanoTime());
		
	}
	
  public static void main(String[] args) {
	  	
	  	String pattern = "%m%n";
	  	PatternLayout patternLayout = new PatternLayout(pattern);
	  	
	    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	    String date = format.format(Calendar.getInstance().getTime(), new StringBuffer(), new FieldPosition(0)).toString();		
	    
		String filename = date+"_slp.local.log";
	    
		Logger log = Logger.getLogger(filename);
		
		try {
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender); 
		} catch (IOException e1) {
			e1.printStackTrace();
		}				
		Nano();
		
		log.info("Test SDLP SD local");
		TestSLP test = new TestSLP();
    test.init();
        try {
		Thread.sleep(100);
	} catch (InterruptedException e2) {
		e2.printStackTrace();
	}
	
    // The 100 ms pauses around this call separate locator setup, registration and lookup.
    test.registerServices();
    test.setLogger(log);
	try {
		Thread.sleep(100);
	} catch (InterruptedException e2) {
		e2.printStackTrace();
	}
    String name = "RFIDMusicService";
    test.find(name);
    
    System.exit(0);
  }
}
