/*
 * Times MSD discovery sent over a plain TCP socket instead of the SOAP stub. init registers a
 * UPnPListener. findDirectMSDService searches for the direct MSD service type, builds a proxy for
 * the responding device, and parses the host and port from the end of its first service's control
 * URL into address and port. On each call, findService opens a new socket to that endpoint, writes
 * an MSDMessage request marshalled to XML by JaxMeUtil, reads the reply to the end of the stream
 * and returns the first result description. main locates the endpoint once, waits 6 s, then runs
 * 50 timed lookups. findMSDService builds a SOAP stub the same way TestMSD does.
 */
package org.elbeza.tests.upnp;

import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;

public class TestMSDSocket {

	/**
	 * Stub built by findMSDService from the control URL of the first service.
	 */
	private MSDClientAPIPortType    msdService;
	private RFIDMusicPortType  rfidService;
	private   MSDDescriptionImpl[] msdDescs;
	private String            ctrUrl4MSDService;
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
	 * Fills address and port from the direct MSD device. If the device has no listed service,
	 * ctrUrl stays empty.
	 */
	protected void findDirectMSDService(){
		
		 try {
						 String ctrUrl="";
						 
						 HttpURLConnection conn = getConnection("directmsdservice:1:0");
						 if(conn==null)
						 {
							 throw new IOException("Can't connect to the service");
						 }
						 URL url=conn.getURL();
						 // The description body is read and thrown away; only the connection's URL
						 // is kept, to build the device proxy.
						 BufferedInputStream reader =  new BufferedInputStream(conn.getInputStream());
						 byte[] buff=new byte[1000];
					  
					 
						   while(reader.available()>0)
							 {
								  reader.read(buff,0,buff.length);
							 }
						   reader.close();
						   conn.disconnect();
						    
						 
						  ProxyDevice device = controlPoint.createDevice(url);
						  
						  Vector services=device.getServices();
						  
						if(services!=null && services.size()>0)
						{
							ProxyService service=(ProxyService)services.elementAt(0);
							ctrUrl=service.getControlURL();
						}
						 // The control URL ends with "/host:port"
						 int index=ctrUrl.lastIndexOf(":");
						 address=ctrUrl.substring(ctrUrl.lastIndexOf("/")+1,index);
						 // A non-numeric port ends in the NumberFormatException catch, leaving
						 // address and port at their previous values, null and 0 if never set.
						 port=Integer.parseInt(ctrUrl.substring(index+1));
					} catch (NumberFormatException e) {
					   e.printStackTrace();
					   
				
					}catch (IOException e) {
						e.printStackTrace();
					} catch (InvalidDescriptionException e) {
					 
						e.printStackTrace();
				    }
	}
	
	/**
	 * Same steps as TestMSD.findMSDService, except that the description URL comes from an
	 * HttpURLConnection that is read before the proxy is built.
	 */
	protected void findMSDService(){
		ctrUrl4MSDService="";
		try {
		 
			 HttpURLConnection conn = getConnection("msdservice:1:0");
			 if(conn==null)
			 {
				 throw new IOException("Can't connect to the service");
			 }
			 URL url=conn.getURL();
			 BufferedInputStream reader =  new BufferedInputStream(conn.getInputStream());
			 
			 byte[] buff=new byte[1000];
		  
			  while(reader.available()>0)
				 {
					  reader.read(buff,0,buff.length);
				 }
			  reader.close();
			  conn.disconnect();
				 
			 
			  ProxyDevice device = controlPoint.createDevice(url);
			  
			  Vector services=device.getServices();
			  
			if(services!=null && services.size()>0)
			{
				ProxyService service=(ProxyService)services.elementAt(0);
				ctrUrl4MSDService=service.getControlURL();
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
     * Returns an unopened connection to the device description URL, or null on any failure,
     * including a non-HTTP URL. Polls every 50 ms until a response or the search timeout.
     */
    private HttpURLConnection getConnection(String serviceType) 
    {
    	
	try 
	{
		
		
		 listener.startSearch();
		 
		 controlPoint.searchAsync(UPnPConstants.SearchForServiceType(serviceType));
		// Wait for the search to complete
		while (!listener.doneSearch() && listener.isSearching) 
		{
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {}
		}
		
		String deviceDescURL=listener.device.getDescriptionURL();
		
		URL url=new URL(deviceDescURL);
		// openConnection does not connect; the caller's getInputStream sends the request.
		return (HttpURLConnection)url.openConnection();
		
		
	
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
	 * Set by findDirectMSDService; findService opens a new socket to this host and port on every
	 * call.
	 */
	private String address;
	private int port;
	
	/**
	 * Returns the first description in the reply, or null when the reply is empty, has no results,
	 * or any JAXB or I/O error occurs.
	 */
	public MSDDescription findService(int timeout,String name)
	{  
		
		Socket connection=null;
		try {
			connection=new Socket(address, port);
			
			// One id object serves as manager id, network id and message sender.
			UbisecID id=new UbisecIDImpl();
		    id.setName("ClientUPnPSocket");	
			MSDRequestImpl msdRequest=new MSDRequestImpl();
			
			ReqProcessingInformation rpi=new ReqProcessingInformationImpl();
			ReqCreationInformation rci=new ReqCreationInformationImpl();
			Creator creator=new CreatorImpl();
			creator.setMgrID(id);
			creator.setNetID(id);
			Calendar cal=Calendar.getInstance();
			rci.setDate(cal);
			rci.setTime(cal);
			rci.setLifetime(BigInteger.valueOf(timeout));
			rci.setCreator(creator);
			rpi.setCrea(rci);
			
			RequestService requestService=new RequestServiceImpl();
			requestService.setName(name);
			ReqDescriptionInformation reqDescription=new ReqDescriptionInformationImpl();
			reqDescription.setService(requestService);
			
			msdRequest.setDescInfo(reqDescription);
			msdRequest.setProcInfo(rpi);
			PropagationInformation pi=new PropagationInformationImpl();
			msdRequest.setPropaInfo(pi);
			// Ids of -1 are the same values TestMSD passes for a new request.
			msdRequest.setClientID(BigInteger.valueOf(-1));
			msdRequest.setReqID(BigInteger.valueOf(-1));
			MessageContent content=new MessageContentImpl();
			content.setRequest(msdRequest);
			MSDMessage mess=new MSDMessageImpl();
			mess.setSender(id);
			mess.setType(BigInteger.valueOf(15));
			mess.setContent(content);
			JaxMeUtil jaxme=new JaxMeUtil();
			
			String message=jaxme.toString(mess);
			
			
			// The request is written with the platform's default charset, and the output side is
			// not shut down before reading.
			connection.getOutputStream().write(message.getBytes());
	    	  // The reply is read until the manager closes the stream, however many parts it comes
	    	  // in. Nothing means the stream closed with no data.
	    	  byte[] buf=connection.getInputStream().readAllBytes();
	    	
	    	  if(buf.length==0)
	    	  {
	    		  return null;
	    		  
	    	  }
		
		      MSDMessage found=jaxme.toMSDMessage(buf);
		
		       // Only the first result is returned, including a TIMEOUT_EXPIRED or RUNNING_REQUEST
		       // marker, which main checks.
		       if(found.getContent().getResults().isEmpty())
		       {
		    	   return null;
		       }
		       MSDDescription desc=(MSDDescription)found.getContent().getResults().get(0);
		
		    
		return  desc;
		      
		} catch (JAXBException e1) {
			e1.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the socket on every path, including the early null returns
			// above.
			if(connection!=null)
			{
				try {
					connection.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached only after one of the caught exceptions.
		return null;
	}

	
	   
	public static void main(String[] args) 
	{	
		String name="RFIDMusicService";
		int timeout=3;
		MSDDescription res=null;
		TestMSDSocket local = new TestMSDSocket();
		local.init();
		local.findDirectMSDService();
		 //Wait for the result of the direct service discovery
	   try {
		// Waits 6 s before the first lookup.
		Thread.sleep(6000);
	    } catch (InterruptedException e1) {
	     
	    }
	      
	    
	    	  for(int x=0 ; x<50; x++)
	    	  {
			      try 
			      {
			    	  // The 2 s pause comes before the timed span, so it is not counted.
			    	  Thread.sleep(2000);
			      } catch (InterruptedException e) {
							
			      }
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
	    	 	      // Marker names count as not found; a real match prints only the elapsed
	    	 	      // milliseconds.
	    	 	      if(res.getDescID().getName().equals("TIMEOUT_EXPIRED")){
			  	  
		    			 System.out.println("Not found "+Long.toString(diff));
		    		
				      }
		    	 	  else
		    	 	  {
		    	 		  if(res.getDescID().getName().equals("RUNNING_REQUEST")){
		    	 			  System.out.println("Not found "+Long.toString(diff));
		    	 		  }
		    	 		  else
		    	 	      {
		    	 			 System.out.println(Long.toString(diff)); 
		    	 		  }
		    	 	  }
	    	 	}
	         } 
	    	 System.exit(0);
		   
	}
}
