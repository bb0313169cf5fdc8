/*
 * Test client that locates an MSD service by UPnP search, asks it for a named service and times
 * calls made to that service through MSD. init registers a listener on the ControlPoint singleton.
 * findMSDService uses it to search for the MSD service type, build a stub on the first service's
 * control URL, and then shut the control point down. findService sends discovery requests through
 * that stub and keeps accumulated results in msdDescs. The two access methods build an
 * RFIDMusicBindingStub that routes through the MSD control URL and time setInfos or setInfo. main
 * runs discovery once, then makes 50 timed access rounds.
 */
package org.elbeza.tests.upnp;

import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Creator;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

/**
 * Test the service access through the MSDClientAPI.
 */
public class ServiceAccessMSD
{
	/**
	 * Receives search and event callbacks; getConnection polls its search state and reads the
	 * device it found.
	 */
	private UPnPListener listener;
	private ControlPoint controlPoint;
	/**
	 * UPnP service type searched for to find the MSD client API.
	 */
	private static final String MSD_SERVICE_NAME = "msdservice:1:0"; 
	/**
	 * Empty until discovery succeeds; it also becomes the MSD address that every
	 * RFIDMusicBindingStub routes through.
	 */
	private String ctrUrl4MSDService; 
	/**
	 * Null until findMSDService succeeds; findService runs discovery lazily while it is null.
	 */
	private MSDClientAPIPortType msdService;
	private RFIDMusicPortType rfidService;
	/**
	 * Descriptions accumulated over successive findService calls; the value each call returns is
	 * only its newest batch.
	 */
	private MSDDescriptionImpl[] msdDescs;

	/**
	 * Must run before findMSDService, which uses both controlPoint and listener.
	 */
	private void init()
	{
		controlPoint = ControlPoint.getInstance();
		listener = new UPnPListener ();
		controlPoint.addUPnPSearchListener (listener);
		controlPoint.addUPnPEventListener(listener);
	}
	
	/**
	 * Find the control URL for the MSDClientAPI HTTP service
	 *
	 */
	protected void findMSDService() {
		// Reset first, so a failed discovery leaves an empty URL instead of an earlier one.
		ctrUrl4MSDService ="";
  		try {
  			// Blocks until the search ends; null means no device or no connection.
  			HttpURLConnection conn = getConnection(MSD_SERVICE_NAME);
			
			if (conn==null)
  				throw new IOException("Can't connect to the service");
  			
  			URL url =  conn.getURL();
  			BufferedInputStream reader = new BufferedInputStream(conn.getInputStream());			
  			byte[] buff = new byte[1000];
  			// The bytes read are discarded; the device is built from the description URL below.
  			while (reader.available()>0){
  				reader.read(buff,0,buff.length);

  			}
  			reader.close();
  			conn.disconnect();
  			
  			ProxyDevice device = controlPoint.createDevice(url);
  			
  			Vector services = device.getServices();
  			if (services!=null && services.size()>0)
  			{
  				// Only the first service of the device is used.
  				ProxyService service  = (ProxyService) services.elementAt(0);
  				ctrUrl4MSDService = service.getControlURL();
  				msdService = new MSDClientAPIBindingStub(this.ctrUrl4MSDService);
  			}

  		} catch (IOException e) {
  			e.printStackTrace();
  		} catch (InvalidDescriptionException e) {
			e.printStackTrace();
		}
		// Runs whether or not discovery succeeded.
		controlPoint.shutDown();
	}
	
	
	private HttpURLConnection getConnection(String serviceType)
	{
		try {

			// The listener is reset before the asynchronous search starts so that early responses
			// are not missed.
			listener.startSearch();
			this.controlPoint.searchAsync(UPnPConstants.SearchForServiceType(serviceType));
		 	// Polls every 50 ms until a response or the search timeout; interrupts are ignored.
		 	while(!listener.doneSearch() && listener.isSearching){
		 		try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
				}
		 	}
			
			// If the search found nothing, the device is null and the resulting
			// NullPointerException is caught below, giving null.
			String deviceDescURL = listener.device.getDescriptionURL();
			URL url = new URL(deviceDescURL);
			
			return (HttpURLConnection)url.openConnection();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}

		
		return null;
	}
	
	/**
	 * Find Services in the default creator universe
	 * 
	 * @param timeout
	 * @param name
	 * @return
	 */
	protected MSDDescriptionImpl[] findService(int timeout, String name)
	{
		// A clientId of -1 selects the branch that builds a new request.
		return findService(-1,-1,timeout, name);
	}	
	
	/**
	 * Find Services in a specific client/request universe
	 * 
	 * @param clientId specific identifier for the client, or -1
	 * 		when the default universe of the creator is asked
	 * @param requestId requestId specific identifier of a previous request
	 * @param timeout
	 * @param name
	 * @return
	 */
	public MSDDescriptionImpl[] findService(int clientId, int requestId, int timeout, String name) {
		
		// Discovery runs only while no stub exists; if it still fails, the method returns null.
		if (this.msdService==null)
  		{
  			findMSDService();
  		}
  		if (this.msdService==null)
  			return null;
  		MSDRequestImpl msdRequest = new MSDRequestImpl();
  		/* MSDClient parameters */
  		
  		
  		if (clientId<0){
  			// A new request starts from an empty result set, so nothing from earlier calls is
  			// merged into it.
  			msdDescs = null;
  			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
  			ReqCreationInformation rci = new ReqCreationInformationImpl();
  			Creator creator = new CreatorImpl();
  			Calendar cal=Calendar.getInstance();
			rci.setDate(cal);
			rci.setTime(cal);
			// The timeout becomes the request lifetime; main passes 3.
			rci.setLifetime(BigInteger.valueOf(timeout));
  			rci.setCreator(creator);
  			rpi.setCrea(rci);
  			/* MSDClient parameters */
  			ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
  			RequestService requestService = new RequestServiceImpl();
  			requestService.setName(name);
  			reqDescription.setService(requestService);
  			
  			msdRequest.setDescInfo(reqDescription);
  			PropagationInformation propag = new PropagationInformationImpl();
  			msdRequest.setPropaInfo(propag);
  			msdRequest.setProcInfo(rpi );
  		}else if (requestId<0){
  			System.out.println("Invalid values : clientId="+clientId+ " requestId="+requestId);
  			return null;
  		}else{
  			// A follow-up request carries only the client and request ids, with no description or
  			// processing data.
  			msdRequest.setClientID(BigInteger.valueOf(clientId));
  			msdRequest.setReqID(BigInteger.valueOf(requestId));
  		}
  		
  		// Keeps the previous results, either to restore them or to merge the new ones after them.
  		MSDDescriptionImpl [] results = msdDescs;
  		msdDescs = msdService.getServices(msdRequest);  		
  		
  		// On a null or empty reply the previous results are kept and null is returned.
  		if (msdDescs==null){
  			System.out.println("the result is null");
			msdDescs = results;
			return null;
  		}else if (msdDescs.length>0){
  			
  			MSDDescriptionImpl [] lastResults = msdDescs;
  			
  			// With 2 earlier results and 3 new ordinary ones the merged array holds 5, old first.
  			// If the first new description is named RUNNING_REQUEST or TIMEOUT_EXPIRED, only the 2
  			// old ones are copied.
  			if (results!=null){
	  			String descName = lastResults[0].getDescID().getName();
	  			int size = results.length;
	  			if (lastResults != null && !"RUNNING_REQUEST".equals(descName) && !"TIMEOUT_EXPIRED".equals(descName))
	  				size += lastResults.length;
				
	  			msdDescs = new MSDDescriptionImpl[size];
	  			for(int i = 0; i < results.length; i ++)
	  				msdDescs[i] = results[i];
				
	  			if (lastResults != null && !"RUNNING_REQUEST".equals(descName)  && !"TIMEOUT_EXPIRED".equals(descName)){
	  				for(int i = 0; i < lastResults.length; i ++)
	  					msdDescs[results.length+ i] = lastResults[i];
				}
  			}  			
			// Returns only this call's batch, even when msdDescs now holds the merged list.
			return lastResults;
  		}else{
  			System.out.println("the result is Empty");
			msdDescs = results;
			return null;
  		}
	}
	
	/**
	 * Returns the milliseconds taken by one setInfos call with a single RFID entry, or -1 if
	 * anything throws.
	 */
	private long accessService(MSDDescriptionImpl description) {
		long res = -1;
		
		String [] MusicInfos = new String[1];
		String [] RFIDs =  new String[1];
		
		try{
			System.out.println("ServiceAccess : MSDA service Found at "+this.ctrUrl4MSDService);
			
			// The service location and description id select the service behind the MSD
			// serviceaccess path.
			String serviceURL = description.getSvcDef().getGeneric().getAddr().getLocation();
			String descId = description.getDescID().getName();
			
			System.out.println("ServiceAccess : Final service Found at "+serviceURL+ " create an MSD stub to it");
			
			rfidService = new RFIDMusicBindingStub(serviceURL,ctrUrl4MSDService,descId);
			
			RFIDs[0]="x-010165-314101#";
			MusicInfos[0]="unkown Singer+1#";
			
			// Only the remote call is timed; building the stub is not, and the boolean result is
			// ignored.
			long tstart = System.currentTimeMillis();
			
			System.out.println("ServiceAccess : sending access message");
			
			rfidService.setInfos(RFIDs, MusicInfos);
			
			System.out.println("ServiceAccess : access returned");
			
			long tend = System.currentTimeMillis();
			res = tend - tstart;
		}catch(Exception ex)
		{
			ex.printStackTrace();
			res = -1;
		}
		return res;
	}	
	
	/**
	 * Returns 0, or -1 on any failure. Timings go to log/upnp.msd.access.log, which is recreated on each run; the
	 * "log" directory must already exist.
	 */
	private long accessServiceVariable(MSDDescriptionImpl description) throws IOException {
		long res = 0;
		FileWriter fileW = null;
		try{
			// The file is deleted when it exists, and FileWriter then creates it anew.
			File file = new File(new StringBuffer("log").append(File.separator).append("upnp.msd.access.log").toString());
			if(!file.exists())
				file.createNewFile();
			else{
				file.delete();
			}
			fileW = new FileWriter(file);
			String serviceURL = description.getSvcDef().getGeneric().getAddr().getLocation();
			String descId = description.getDescID().getName();
			
			System.out.println("ServiceAccess : Final service Found at "+serviceURL+ " create an MSD stub to it");
			
			rfidService = new RFIDMusicBindingStub(serviceURL,ctrUrl4MSDService,descId);			
						
			// Round i sends one concatenated string with i*100+1 entries, since k runs from 0 to
			// i*100 inclusive: for i=1 that is 101 entries, and k=7 adds "x-010165-314107#".
			for(int i = 1; i <= 100; i ++){
				String RFID = "";
				String MusicInfo ="";
				for(int k = 0; k <= i*100; k++){
					RFID = RFID +"x-010165-31410"+k+"#";
					MusicInfo = MusicInfo + "unkown Singer+"+k+"#";
				}				

				System.out.println("Send " + i*100+" elements to Service");
				long tstart = System.currentTimeMillis();
				// Only setInfo is timed; removeAll is sent afterwards so that each round starts
				// from a cleared service.
				boolean resp = rfidService.setInfo(RFID,MusicInfo);
				long tend = System.currentTimeMillis();
				long spenttime = tend - tstart;
				System.out.println("The response value is " + resp);
				rfidService.removeAll();
				fileW.write("\r\nAccess Time for "+i*100+" elements : "+spenttime);
				fileW.flush();
				
				// Pauses 200 ms between the 100 rounds.
				Thread.sleep(200); 				
			}	
			
			fileW.close();
		}catch(Exception ex)
		{
			// Closing here may throw its own IOException, which leaves through the declared
			// throws.
			if (fileW != null)
				fileW.close();
			ex.printStackTrace();
			res = -1;
		}
		return res;
	}	
	
	/**
	 * Finds the MSD service and the RFID music service, then makes 50 access rounds on the first
	 * result and prints the total round time and the call time, separated by a tab.
	 */
	public static void main(String [] args)
	{
		String name = "RFIDMusicService";
		int timeout = 3;
		MSDDescriptionImpl [] res = (MSDDescriptionImpl [])null;
		
		// Always true here, so the variable-size branch below runs only if this is changed.
		boolean STATIC_SIZE_ACCESS_DATA = true;
		ServiceAccessMSD local = new ServiceAccessMSD();
		local.init();
		// Called explicitly, so findService finds the stub already in place.
		local.findMSDService();
		long start = System.currentTimeMillis();
		res = local.findService(timeout,name);
		long end = System.currentTimeMillis();
		if (res != null && res.length>0) {
			// Each fixed-size round first waits 3 seconds.
			for(int x =0; x < 50; x ++)
			{
				try {
					if (STATIC_SIZE_ACCESS_DATA ){
						Thread.sleep(3000);
							
						start = System.currentTimeMillis();
							
						System.out.println("ServiceAccess VIA MSD..");
							
						long accesstime = local.accessService(res[0]);
						end = System.currentTimeMillis();
						// diff includes stub creation and console output, while accesstime covers
						// only the remote call.
						long diff = end - start;
							
						if (accesstime >=0)
							System.out.println(Long.toString(diff)+"\t"+Long.toString(accesstime));
						else
							System.out.println("ERROR, could not access service");
					}
					else{
						start = System.currentTimeMillis();
						System.out.println("ServiceAccess VIA MSD..");
						long accesstime = local.accessServiceVariable(res[0]);
						end = System.currentTimeMillis();
						long diff = end - start;
							
						if (accesstime >=0)
							System.out.println(Long.toString(diff)+"\t"+Long.toString(accesstime));
						else
							System.out.println("ERROR, could not access service");						
					}														
				} catch (IOException e) {
				} catch (InterruptedException e) {					
					
				}
			}
			// Ends the JVM even if other threads are still running; it is reached only after a
			// successful discovery.
			System.exit(0);
		}else
			System.out.println("no music service found");
	}
}
