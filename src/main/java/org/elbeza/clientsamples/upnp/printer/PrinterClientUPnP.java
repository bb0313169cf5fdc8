/*
 * Finds the MSD service through a UPnP search, asks it once for a urn:printbasic1 service and
 * prepares a printer stub from the first answer. callService registers a search listener that
 * holds a DeviceDesc, searches for msdservice:1:0 and prints the device description XML fetched
 * from the reported URL. It then builds a proxy device whose first service gives the control URL.
 * That URL backs an MSD client stub; the request carries lifetime 10. The first returned
 * description's endpoint location and the control URL are handed to PrinterSOAPBindingStub and
 * kept in printerService.
 */
package org.elbeza.clientsamples.upnp.printer;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class PrinterClientUPnP {
	/**
	 * Set only when the MSD reply holds at least one description; it stays null otherwise.
	 */
	private PrinterInterface printerService;
	
	  public  void callService() 
	  {
		      ControlPoint controlPoint = ControlPoint.getInstance() ;  
		      DeviceDesc deviceDesc = new DeviceDesc(); 
		      // The listener receives deviceDesc, and the code below reads the description URL
		      // from it once search returns. It is registered before the search so it can see the
		      // responses.
		      UPnPSearchResponseListener searchResponseListener = new UPnPSearchResponseListenerImpl(deviceDesc) ;
		      controlPoint.addUPnPSearchListener(searchResponseListener) ;
		      // Stays empty until a proxy service is found; it later becomes the base of both the
		      // MSD stub and the printer stub.
		      String ctrUrl = "";
		      try 	
		      {
		       controlPoint.search(UPnPConstants.SearchForServiceType("msdservice:1:0"));
	           // search returns once the search time is over
	           if (deviceDesc.getDescriptionURL() == null) throw new IOException("no device answered the search");
	           System.out.println("DescrURL = "+deviceDesc.getDescriptionURL());
	           URL descrUrl = new URL(deviceDesc.getDescriptionURL());
			   // Affichage de la description XML.
			   HttpURLConnection conn = (HttpURLConnection) descrUrl.openConnection();
			   
			   BufferedInputStream reader = null;
			   try {
			   reader = new BufferedInputStream(conn.getInputStream());
               // The description is copied to standard output in 1000-byte chunks until read
               // returns -1.
               byte[] buff = new byte[1000]; 
               int num;
               while((num = reader.read(buff, 0, buff.length)) != -1){
               	
               	System.out.print(new String(buff, 0, num));
               } 
			   } finally {
				   // The stream is closed before the connection is dropped, on both normal and
				   // failing reads.
				   if (reader != null) reader.close();
				   conn.disconnect();
			   }
               System.out.println();
               System.out.println("**************");
	           // Création du proxy device uPnP :
	           System.out.println("Level 1");
		       ProxyDevice device = controlPoint.createDevice(descrUrl); 
		       System.out.println("Level 2: Device created");
		      
		       Vector pservices = device.getServices();
		       System.out.println("Level 3: service proxy get");
		       ProxyService service=null;
		      
		       // Only the first service of the device supplies the control URL.
		       if (pservices != null && pservices.size() > 0) 
		       {
		         service = (ProxyService) pservices.elementAt(0) ;
		         ctrUrl=service.getControlURL();
		       }
		       System.out.println("Level 5");
		 } catch (Exception ex)
	           {
	                // Any failure during discovery ends callService without contacting the MSD
	                // service.
	                ex.printStackTrace() ;
	                return;
	           }
		 finally
		 {
			   // Runs on success and on failure, so the listener is removed from the control point
			   // on every path.
			   controlPoint.removeUPnPSearchListener(searchResponseListener) ;
		 }

		 // If discovery above found no service, ctrUrl is still the empty string here.
		 MSDClientAPIPortType service = new MSDClientAPIBindingStub(ctrUrl);
		  
	     // Same request shape as a fresh search in ClientPrinter: the service name goes in the
	     // description part, and creation date, time and lifetime go in the processing part.
	     MSDRequestImpl msdRequest = new MSDRequestImpl();
		 
	     ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
	     RequestService requestService = new RequestServiceImpl();

	     System.out.println("Search printbasic1");
	     requestService.setName("urn:printbasic1");
		
		 new ContextRulesImpl();
		 reqDescription.setService(requestService);
		 msdRequest.setDescInfo(reqDescription);

		 ReqProcessingInformation rpi = new ReqProcessingInformationImpl();				
		 ReqCreationInformation rci = new ReqCreationInformationImpl();
		 Creator creator = new CreatorImpl();	
		
		 // Lifetime for this single call; no follow-up polling with client or request ids is done
		 // here.
		 int timeout = 10;
		 Calendar cal = Calendar.getInstance();
				
		 rci.setDate(cal);
		 rci.setTime(cal);
		
		 rci.setLifetime(BigInteger.valueOf(timeout));
		 rci.setCreator(creator);					
		 rpi.setCrea(rci);
		
		 msdRequest.setProcInfo(rpi);

		 try {
			MSDDescriptionImpl[] msdDescs = null;
			 
			msdDescs = service.getServices(msdRequest);
			System.out.println("service invoked");
			if (msdDescs == null) {
				System.out.println("the result is null");
			}	else if (msdDescs.length == 0) {
				System.out.println("the result is Empty");
			}
			else {
				// Only the first description is used, both for the printed method list and for the
				// printer endpoint.
				MSDDescriptionImpl desc = msdDescs[0];
				String epService = desc.getSvcDef().getGeneric().getAddr().getLocation();
				System.out.println("EP service="+desc.getSvcDef().getGeneric().getAddr().getLocation());
				List methods =desc.getSvcDef().getGeneric().getMethods();
				for (int d =0;d< methods.size() ; d++){
					Method method =(Method)methods.get(d);
					   System.out.println("msdService methodName="+method.getName());
					   List paramIn =method.getIn();
					   List paramOut =method.getOut();
					for(int k=0; k< paramIn.size();k++){
						Param param =(Param)paramIn.get(k);
						System.out.println("msdService "+k+" in Param "+param.getType());
					}
					for(int u=0; u< paramOut.size();u++){
						Param param =(Param)paramOut.get(u);
						System.out.println("msdService "+u+" out Param"+param.getType());
					}	        	      
		      	}
				System.out.println("*******************************");
				// -1 is passed as the client id; the stub also derives its MSD address by
				// appending /serviceaccess to ctrUrl.
				int id=-1;
				printerService = new PrinterSOAPBindingStub(epService, ctrUrl,id) ;
				System.out.println("Printer Service is ready");	
			}	        	      
		 } catch (Exception ex) {
				// Failures of the call or of reading the reply are printed and leave
				// printerService unset.
				ex.printStackTrace();
		 }
	}
	/**
	 * Runs one discovery and lookup from the command line.
	 */
	public static void main(String[] args) {
		 PrinterClientUPnP app = new PrinterClientUPnP();
		 app.callService();
	}
}
