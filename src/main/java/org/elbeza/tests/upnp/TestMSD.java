/*
 * Times service discovery through an MSD service reached over SOAP. init registers a UPnPListener
 * with the shared ControlPoint. findMSDService uses a UPnP search to find the MSD device, takes
 * the control URL of its first service, builds an MSDClientAPIBindingStub on it and shuts the
 * control point down. findService then sends requests through that stub: either a new request
 * naming a service and a lifetime, or a follow-up carrying a client id and request id. It keeps
 * the previous result array in msdDescs between calls. main runs one timed lookup and reports
 * whether a real match came back rather than a TIMEOUT_EXPIRED or RUNNING_REQUEST marker.
 */
package org.elbeza.tests.upnp;

import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.util.Tracer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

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

public class TestMSD {

	/**
	 * Control URL of the MSD service, reset to empty at the start of each findMSDService.
	 */
	private String            ctrUrl4MSDService;
	/**
	 * Created only when the MSD device lists at least one service; findService treats null as the
	 * MSD service being unreachable.
	 */
	private MSDClientAPIPortType    msdService;
	private RFIDMusicPortType  rfidService;
	/**
	 * The array from the last getServices call, which serves as the previous results on the next
	 * call. New requests clear it first.
	 */
	private   MSDDescriptionImpl[] msdDescs;
	private UPnPListener listener;
	private ControlPoint controlPoint;
	
	private static final String MSD_SERVICE_NAME="msdservice:1:0";
	
	private void init() 
	{
		controlPoint = ControlPoint.getInstance();
		listener = new UPnPListener();
		controlPoint.addUPnPSearchListener(listener);
		controlPoint.addUPnPEventListener(listener);
		
	}
	/**
	 * An IOException, including a malformed URL, or an invalid description leaves msdService
	 * unchanged, so findService then reports that the MSD service was not found.
	 */
	protected void findMSDService(){
		ctrUrl4MSDService="";
		try {
		 String deviceDescURL= getServiceURL(MSD_SERVICE_NAME);
		 System.out.println("MSDA <Device> Found at "+deviceDescURL);
		//Connect to the device
		  URL url=new URL(deviceDescURL);
		  ProxyDevice device = controlPoint.createDevice(url);
		  
		  Vector services=device.getServices();
		  
		if(services!=null && services.size()>0)
		{
			ProxyService service=(ProxyService)services.elementAt(0);
			ctrUrl4MSDService=service.getControlURL();
			System.out.println("MSDA <Service> Found at "+ctrUrl4MSDService);
			msdService=new MSDClientAPIBindingStub(ctrUrl4MSDService );
		}
	} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidDescriptionException e) {
		 
			e.printStackTrace();
	    }
	// Runs on both the success and the failure path, because the exceptions above are caught.
	controlPoint.shutDown();
		
	}
	
	   
	
	  /**
	   * Returns the description URL of the device the listener recorded, or null on any failure.
	   * Polls every 50 ms until a response or the search timeout, and ignores interrupts.
	   */
	  private  String   getServiceURL(String serviceType) 
	    {
	    	
		try 
		{
			 System.out.println("looking for the MSDA service");
			 
			 listener.startSearch();
			 
			 controlPoint.searchAsync(UPnPConstants.SearchForServiceType(serviceType));
			// Wait for the search to complete
			while (!listener.doneSearch() && listener.isSearching) 
			{
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {}
			}
			
			// If the listener recorded no device, this line throws a NullPointerException, the
			// generic catch takes it, and the method returns null.
			String deviceDescURL=listener.device.getDescriptionURL();
			
			System.out.println("found the MSDA service at URL "+deviceDescURL);
			return deviceDescURL;
			
		
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Shortcut for a new request: ids of -1 select the creation branch of the four-argument form.
	 */
	protected MSDDescriptionImpl[] findService(int timeout,String name)
	{
		return  findService(-1,-1,timeout,name);
	}

	/**
	 * Locates the MSD service on first use. A negative clientId builds a full request with a
	 * creation date and time, a lifetime and a service name. A non-negative clientId sends only
	 * the client and request ids; in that case a negative requestId returns null without any call.
	 */
	public MSDDescriptionImpl[] findService(int clientId,int requestId,int timeout,String name)
	{
		if(msdService==null)findMSDService();
		if(msdService==null)
		{
			System.out.println("MSD service not found");
			return null;
		}


		System.out.println("looking for service "+name);
		ReqProcessingInformation rpi;
		ReqCreationInformation rci;
		MSDRequestImpl msdRequest;
		ReqDescriptionInformation reqDescription;
		RequestService requestService;
		Creator creator;
	 	

		msdRequest = new MSDRequestImpl();

		
		if(clientId<0)
		{   
			// Creating the construction information
	 		msdDescs=null;
			rpi= new ReqProcessingInformationImpl();
			rci=new ReqCreationInformationImpl();
			creator=new CreatorImpl();
		
			// One Calendar instance supplies both the creation date and the creation time.
			Calendar cal=Calendar.getInstance();
			rci.setDate(cal);
			rci.setTime(cal);
			
			// timeout becomes the request lifetime as a BigInteger.
			rci.setLifetime(BigInteger.valueOf(timeout));
			rci.setCreator(creator);
			rpi.setCrea(rci);
	 			
	 	    
			//Create the service description
			reqDescription = new ReqDescriptionInformationImpl();
			requestService=new RequestServiceImpl();
			requestService.setName(name);
			
			
			// Put the service description in the request
			 reqDescription.setService(requestService);
			 
			 
			msdRequest.setDescInfo(reqDescription);
			msdRequest.setProcInfo(rpi);
		}
		else
		{     
			if(requestId<0)
			{
				System.out.println("Invalid values : clientId="+clientId+" requestId="+requestId );
				return null;
			}
			msdRequest.setClientID(BigInteger.valueOf(clientId));
			msdRequest.setReqID(BigInteger.valueOf(requestId));
			
			
		}
	
		// The previous array is kept before msdDescs is overwritten by the new answer.
		MSDDescriptionImpl[] results=msdDescs;
		msdDescs=msdService.getServices(msdRequest);
		
		// A null answer and an empty answer both make the method return null.
		if(msdDescs==null)
		{
			System.out.println("the result is null");
			return null;
		}
		if(!(msdDescs.length>0))
		{
			System.out.println("the result is Empty");
			return null;
		}
		
		MSDDescriptionImpl[] lastResults=msdDescs;
		// With earlier results, msdDescs becomes the old entries followed by the new ones, unless
		// the first new entry is a marker. For example, 2 old and 3 real new entries give an array
		// of 5, while a RUNNING_REQUEST answer leaves a copy of the 2 old entries. The caller
		// receives only the new array in both cases.
		if(results!=null)
		{
			String descName=lastResults[0].getDescID().getName();
			
			int size=results.length;
			if(lastResults!=null
			   &&!("RUNNING_REQUEST".equals(descName))
			   &&!("TIMEOUT_EXPIRED".equals(descName))
			  )size=size+lastResults.length;
			msdDescs=new MSDDescriptionImpl[size];
			for(int i=0;i<results.length;i++)
			{
			   msdDescs[i]=(MSDDescriptionImpl)results[i];
			}
			if(lastResults!=null
			   &&!("RUNNING_REQUEST".equals(descName))
			   &&!("TIMEOUT_EXPIRED".equals(descName))
			  )         
			{
				for(int i=0;i<lastResults.length;i++)
				{
					msdDescs[results.length+i]=(MSDDescriptionImpl)lastResults[i];
				}
				return lastResults;
			}
			return lastResults;
		}
			// With no earlier results, the fresh array is returned and also stays in msdDescs.
			return msdDescs;
		
	}



	public static void main(String[] args) 
	{	
		String name="RFIDMusicService";
		int timeout=3;
		MSDDescription[] res=null;
		System.out.println("MSD/UPnP Service discovery time");	
		Tracer.setTraceDirectedToScreen(false);
		TestMSD local = new TestMSD();
		
		local.init();
		local.findMSDService();
		System.out.println("Do the search loop");
    	  
		  // The loop runs once; the 2 s sleep comes before the timed span.
		  for(int x=0 ; x<1 ; x++)
		  {
				try 
				{
					Thread.sleep(2000);
				} catch (InterruptedException e) {}
					
				// The timed span covers the MSD request, plus another attempt to locate the MSD
				// service if msdService is still null.
				long start=System.currentTimeMillis();
			    res=local.findService(timeout,name);
			    long end=System.currentTimeMillis();
				 
			    long diff=(end-start);
				    if(res==null)
				    {
				       System.out.println("Not found "+Long.toString(diff));	
				    }
				    else
				    {
				    	if(res!=null && res.length!=0)
				    	{
				    		// The name of the first entry's DescID decides the outcome:
				    		// TIMEOUT_EXPIRED and RUNNING_REQUEST count as not found, any other
				    		// name as found.
				    		if(res[0].getDescID().getName().equals("TIMEOUT_EXPIRED")){
						  	  
					    	  System.out.println("Not found "+Long.toString(diff));
					    	
					      }
					      else{
							  	  if(res[0].getDescID().getName().equals("RUNNING_REQUEST")){
							  		  System.out.println("Not found "+Long.toString(diff));
							  	  }
							  	  else
							  	  {
						                System.out.println("found in "+Long.toString(diff)+" milliseconds");
							  	  }
					      }
				    		
				    	}
				    	else
						{
						        System.out.println("Not found "+Long.toString(diff));
				    	}
				    }
				
					
		  }
		  System.exit(0);
		   
		   
	}
}
