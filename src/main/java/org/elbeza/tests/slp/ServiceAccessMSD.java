/*
 * Measures the time taken to reach the RFID music service through an MSD that is located with SLP.
 * main creates a daily log file, obtains an SLP locator, advertises a local RFIDMusicService, and
 * finds the msdservice endpoint through SLP. It then asks the MSD for descriptions of the named
 * service and, 50 times at 3-second intervals, calls setInfos through an MSD-routed stub, logging
 * the total and call durations. init must run before find, because find uses locator.
 * findMSDService fills msdService and ctrUrl4MSDService, which findService and the stubs depend
 * on. msdDescs carries results from one findService call to the next.
 */
package org.elbeza.tests.slp;

import com.solers.slp.Advertiser;
import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationException;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.io.File;
import java.io.FileWriter;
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

public class ServiceAccessMSD {

	private Logger log;

	private final static String MSD_SERVICE_NAME = "msdservice:1:0";

	/**
	 * MSD endpoint URL found through SLP, handed to every RFID stub as its MSD address; it stays
	 * null if the lookup fails.
	 */
	private String ctrUrl4MSDService;

	private MSDClientAPIPortType msdService;

	private RFIDMusicPortType rfidService;

	/**
	 * Descriptions kept across findService calls: a new request clears it, and a follow-up request
	 * appends to it.
	 */
	private MSDDescriptionImpl[] msdDescs;
	
	private Locator locator = null;
	
	/**
	 * Port written into the advertised RFIDMusicService URL.
	 */
	private int httpServerPort = 8089;


	/**
	 * Sets the logger.
	 * 
	 * @param log
	 *            log4j logger
	 */
	public void setLogger(Logger log) {
		this.log = log;
	}


	/** 
	 * Gets the SLP locator; exits if it is not available */
	private void init() {
		
		try {
			// On failure the whole process exits with status 0.
			locator = ServiceLocationManager.getLocator(Locale.FRANCE);
		} catch (ServiceLocationException ex) {
			ex.printStackTrace();
			System.exit(0);
		}
	}
	/**
	 * Registers the RFIDMusicService on the local address with SLP
	 */
	public void registerWantedServices(){
		try {
			Advertiser slpAdvertiser = ServiceLocationManager
					.getAdvertiser(Locale.FRANCE);
			IFUtils ifUtils = new IFUtils();
			// Uses the first local address; only ServiceLocationException is caught here, so an
			// empty address array throws out of this method.
			String localIPAddress = ifUtils.getLocalHostAddresses()[0];
			System.out.println("register service RFIDMusicService");
			ServiceURL serviceURL2 = new ServiceURL(new StringBuffer(
			"service:RFIDMusicService:http://").append(
					localIPAddress).append(":").append(httpServerPort)
					.append("/RFIDMusicService").toString(), -1);
			slpAdvertiser.register(serviceURL2, new Vector<String>());
			
		} catch (ServiceLocationException e) {
			e.printStackTrace();
		}
	}	
	/** 
	 * Finds a service with SLP with the given service type name
	 * and send a SrvRqst to the SLP virtual network <br>
	 * The first service found is used, all others are discarded */
	public String find(String name) {
		// For example, "msdservice" becomes the SLP type "service:msdservice".
		String serviceName = new StringBuffer("service:").append(name).toString();
		SLPRequest slpRequest = new SLPRequest();
		ServiceType serviceType = new ServiceType(serviceName);
		slpRequest.setType(serviceType);
		Vector<String> scopes = new Vector<String>();
		scopes.add("default");
		slpRequest.setScopes(scopes);
		// Searches only the "default" scope with an empty filter, so every service of the type
		// qualifies before the first one is taken.
		slpRequest.setSearchFilter("");

		String url = null;
		try {
			ServiceLocationEnumeration foundServices = locator.findServices(slpRequest.getType(), slpRequest.getScopes(), slpRequest.getSearchFilter());

			if (foundServices != null && foundServices.hasMoreElements()) {
				ServiceURL foundService = (ServiceURL) foundServices.next();

				url = new StringBuffer("http://").append(foundService.getHost()).append(":").append(foundService.getPort())
						.append(foundService.getURLPath()).toString();
			}

			foundServices.destroy();
			foundServices = null;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return url;
	}

	/**
	 * Search for a the MSD registered service</br> Assign the MSD service address (ctrUrl4MSDService)
	 * and create the stub for the MSD API calls.
	 */
	private void findMSDService() {
		String ctrUrl = find("msdservice");
		if (ctrUrl == null) {
			System.out.println("no MSD service found");
			return;
		}
		this.ctrUrl4MSDService = ctrUrl;
		System.out.println(new StringBuffer("found the MSD service at ").append(ctrUrl).toString());
		// Later MSD API calls in findService go through this stub.
		this.msdService = new MSDClientAPIBindingStub(ctrUrl);
	}

	protected MSDDescriptionImpl[] findService(int timeout, String name) throws RemoteException {

		// Passing -1 for both IDs selects the new-request branch.
		return findService(-1, -1, timeout, name);
	}
	
	/**
	 * Retrieves MSD descriptions using MSD stub 
	 */
	public MSDDescriptionImpl[] findService(int clientId,
			int requestId, int timeout, String name) throws RemoteException {

		// Retries the lookup if it has not succeeded yet; if it still fails, null is returned.
		if (this.msdService == null) {
			findMSDService();
		}
		if (this.msdService == null) {
			return null;
		}
			
		MSDRequestImpl msdRequest = new MSDRequestImpl();
		
			// A negative clientId starts a fresh request built from name and timeout and clears
			// msdDescs, so no older results are merged. Otherwise the request is a follow-up
			// identified only by the client and request IDs.
			if (clientId < 0) {

				// Building the Request Information Element
				this.msdDescs = null;
				ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
				ReqCreationInformation rci = new ReqCreationInformationImpl();
				Creator creator = new CreatorImpl();
				// The same Calendar instance supplies both the date and the time of the request.
				Calendar cal = Calendar.getInstance();
				rci.setDate(cal);
				rci.setTime(cal);
				rci.setLifetime(BigInteger.valueOf(timeout));
				rci.setCreator(creator);
				rpi.setCrea(rci);
				ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
				RequestService requestService = new RequestServiceImpl();
				

				requestService.setName(name);
				reqDescription.setService(requestService);
				msdRequest.setDescInfo(reqDescription);
				msdRequest.setProcInfo(rpi);

			} else {

				// A follow-up also needs a non-negative requestId; otherwise it returns null
				// without contacting the MSD.
				if (requestId < 0) {
					System.out.println(new StringBuffer("Invalid values : clientId=").append(clientId).append(
							" requestId=").append(requestId).toString());

					return null;
				}

				// Building the Request Information Element
				msdRequest.setClientID(BigInteger.valueOf(clientId));
				msdRequest.setReqID(BigInteger.valueOf(requestId));
			}
			// Saves the previous descriptions before the new reply replaces msdDescs.
			MSDDescriptionImpl[] results = this.msdDescs;
			this.msdDescs = this.msdService.getServices(msdRequest);
			// A null or empty reply returns null and leaves msdDescs holding that reply.
			if (this.msdDescs == null) {
				System.out.println("the result is null");
				return null;
			} else if (this.msdDescs.length <= 0) {
				System.out.println("the result is Empty");
				return null;
			}
			MSDDescriptionImpl[] lastResults = this.msdDescs;
			if (results != null) {
				// Only the first description's name is checked for the RUNNING_REQUEST and
				// TIMEOUT_EXPIRED markers. For example, 2 earlier results plus 3 new ones give an
				// array of 5, with the new ones at indexes 2 to 4. 2 earlier results plus a marker
				// reply give an array of 2 holding only the earlier ones. In both cases the method
				// returns the newest reply, not the merged array.
				String descName = lastResults[0].getDescID().getName();
				int size = results.length;
				if (lastResults != null && !"RUNNING_REQUEST".equals(descName) && !"TIMEOUT_EXPIRED".equals(descName)) {
					size += lastResults.length;
				}
				this.msdDescs = new MSDDescriptionImpl[size];

				for (int i = 0; i < results.length; i++) {
					this.msdDescs[i] = results[i];
				}
				if (lastResults != null && !"RUNNING_REQUEST".equals(descName) && !"TIMEOUT_EXPIRED".equals(descName)) {

					for (int i = 0; i < lastResults.length; i++) {
						this.msdDescs[results.length + i] = lastResults[i];
					}
					return lastResults;
				}

				return lastResults;
			}

		
		return lastResults;
	}

	/**
	 * Accesses the RFID music service through the MSD, using the given
	 * MSDDescription to get the service address.
	 * 
	 * @param description
	 *            An MSDDesription describing the RFID music service
	 * @return the time spent in the call, or -1 on error
	 */
	private long accessService(MSDDescriptionImpl description) {
		long res = -1;
		try {
			// A missing element anywhere in this chain throws, and the catch below turns that into
			// -1.
			String serviceURL = description.getSvcDef().getGeneric().getAddr()
					.getLocation();
			System.out.println(new StringBuffer("Final service Found at ").append(
					serviceURL).append(" create an MSD stub to it").toString());

			// With the MSD address set, the stub calls the MSD's /serviceaccess/<serviceURL>/<descId>
			// endpoint and also passes "<serviceURL>/<descId>" as "epservice".
			this.rfidService = new RFIDMusicBindingStub(serviceURL + "/" + description.getDescID().getName(), ctrUrl4MSDService);
			// setInfos receives one-element arrays built from these fixed strings.
			String RFIDs[] = new String[1];
			String MusicInfos[] = new String[1];
				RFIDs[0] = "x-010165-314101#";
				MusicInfos[0] = "unkown Singer+1#";
			// Only the setInfos call is timed, and its boolean result is ignored. A call measured
			// at 0 ms returns 0, which main logs as a normal access; only -1 is an error.
			long tstart = System.currentTimeMillis();
			this.rfidService.setInfos(RFIDs, MusicInfos);
			long tend = System.currentTimeMillis();
			res = tend-tstart;
		} catch (Exception ex) {
			ex.printStackTrace();
			res = -1;
		}
		return res;
	}
	/**
	 * Writes log/upnp.msd.access.log from scratch: an existing file is deleted and a new one is
	 * created. For i from 1 to 100, it concatenates k = 0 to i*100 entries (101 when i is 1) into
	 * one RFID string and one MusicInfo string. It times a single setInfo, clears the service with
	 * removeAll, and appends that time to the file. The return value stays 0 on every path.
	 */
	private long accessServiceVariable(MSDDescriptionImpl description) throws IOException {
		long res = 0;
		FileWriter fileW = null;
		try {
			File file = new File(new StringBuffer("log").append(File.separator).append("upnp.msd.access.log").toString());
			if (!file.exists()) {
				file.createNewFile();
			} else {
				file.delete();
			}
			fileW = new FileWriter(file);
			String serviceURL = description.getSvcDef().getGeneric().getAddr()
					.getLocation();
			System.out.println(new StringBuffer("Service Found at ").append(
					serviceURL).toString());

			// Unlike accessService, the address given to the stub here has no description ID
			// appended.
			this.rfidService = new RFIDMusicBindingStub(serviceURL, ctrUrl4MSDService);
			for(int i=1; i<= 100; i++){
				String RFID = "";
				String MusicInfo = "";
				for(int k=0;k<= i*100;k++){
					RFID = new StringBuffer(RFID).append("x-010165-31410").append(k).append("#").toString();
					MusicInfo = new StringBuffer(MusicInfo).append("unkown Singer+").append(k).append("#").toString();
				}
				System.out.println(new StringBuffer("Send ").append(i*100).append(" elements to Service").toString());
			
				long tstart = System.currentTimeMillis();
				boolean resp = this.rfidService.setInfo(RFID, MusicInfo);
				long tend = System.currentTimeMillis();
				long spenttime = tend-tstart;
				System.out.println(new StringBuffer("The response value is ").append(resp).toString());
				this.rfidService.removeAll();
				fileW.write(new StringBuffer("\r\nAccess Time for ").append(i*100).append(" elements : ").append(spenttime).toString());
				fileW.flush();
				// Pauses 200 ms before the next, larger batch.
				Thread.sleep(200);	
				
			}	
			fileW.close();
		}catch (Exception ex) {
			if (fileW != null) {
				// If close itself fails here, its IOException leaves the method before the
				// original trace is printed.
				fileW.close();
			}
			ex.printStackTrace();
			
		}
		return res;
	}

	/**
	 * Registers the RFID music service, finds it through the MSD and logs
	 * the access times of 50 calls to it.
	 */
	public static void main(String[] args) {
		String name = "RFIDMusicService";
		int timeout = 3;

		// Casting null always succeeds, so res simply starts out as null.
		org.elbeza.msd.impl.MSDDescriptionImpl[] res = org.elbeza.msd.impl.MSDDescriptionImpl[].class
				.cast(null);
		String pattern = "%m%n";
		PatternLayout patternLayout = new PatternLayout(pattern);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		StringBuffer buffer = format.format(Calendar.getInstance().getTime(),
				new StringBuffer(), new FieldPosition(0));

		String date = buffer.toString();
		// Log file "<yyyyMMdd>_msd_slp_svca.log", holding one line per access attempt.
		String filename = date + "_msd_slp_svca.log";
		Logger log = Logger.getLogger(filename);

		try {
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender);

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		log.info("Service access time");
		ServiceAccessMSD local = new ServiceAccessMSD();
		// init has to come first, because registerWantedServices and the SLP lookups below rely on
		// the locator it obtains.
		local.init();
		local.setLogger(log);
		local.registerWantedServices();
	
		// find the msd service
		local.findMSDService();
		try {
			
			//	find service with timeout
				long start = System.currentTimeMillis();
				 res = local.findService(timeout, name);
				long end = System.currentTimeMillis();
				long diff = end-start;
			
			// With no descriptions the method returns here, so System.exit below is not reached.
			if (res == null || res.length <= 0) {
				System.out.println("no music service found");

				return;
			}
				for (int x=0; x<50; x++){
					try {
						Thread.sleep(3000);
						start = System.currentTimeMillis();
						System.out.println("ServiceAccess VIA MSD..");
						// Each iteration uses the first description and builds a new stub, so diff
						// includes stub setup as well as the setInfos call.
						long accesstime = local.accessService(res[0]);
						end = System.currentTimeMillis();
						diff = end - start;
						if(accesstime>=0){
							// Logs "total;call" in milliseconds; for example, 42 ms overall with
							// 30 ms inside setInfos gives "42;30".
							log.info(new StringBuffer(Long.toString(diff)).append(";").append(Long.toString(accesstime)).toString());
						}else{
							System.out.println("ERROR, could not access service");
							log.info("access error");
						}
					} catch (InterruptedException e) {
					}
					
				}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		// Exits with status 0 after the loop, even when every access failed; the early return
		// above does not reach this line.
		System.exit(0);
	}
}
