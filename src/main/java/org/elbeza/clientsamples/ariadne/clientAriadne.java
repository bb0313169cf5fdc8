/*
 * Sample client that finds the movie service in two steps and prints what it learns. callService
 * first reads a local WSDL file as text and sends it to an SD lookup service on this host's first
 * address at port 8080, taking the endpoint of the first match. It then points an MSD client API
 * stub at that endpoint, asks for services named urn:MovieService, and prints the method names and
 * in/out parameter types of the first description. A failure in the first step ends the call; a
 * failure in the second is only printed.
 */
package org.elbeza.clientsamples.ariadne;

import java.io.FileInputStream;
import java.util.List;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.elbeza.plugins.ariadne.SDService.SDBindingStub;
import org.elbeza.plugins.ariadne.SDService.SDPortType;

import org.elbeza.components.plugins.IFUtils;

public class clientAriadne {
	
	public void callService(){
        String ctrlUrl = "";
        try {
            String dataStr = "";
            IFUtils ifUtils = new  IFUtils();
            // Only the first address is used; an empty array throws here, and the outer catch ends
            // the method.
            String localIPAddress = ifUtils.getLocalHostAddresses()[0];
    	    
            SDPortType sd = new SDBindingStub("http://"+localIPAddress+":8080/services/SD");
            FileInputStream wsdlMSDService = null;
    	    try {
				wsdlMSDService =new FileInputStream("configuration/MSDServiceInterface.wsdl");
				// available() gives the bytes readable without blocking, so the file is read in
				// chunks until it reports none left; each chunk is decoded with the platform
				// default charset.
				while(wsdlMSDService.available()>0){
					byte[] data=new byte[wsdlMSDService.available()];
					wsdlMSDService.read(data);
					dataStr += new String(data);
		    	}
			} catch (Exception e) {
				// A read error is only printed; the lookup still runs with the text gathered so
				// far, which may be empty.
				e.printStackTrace();
			} finally {
				if (wsdlMSDService != null) {
					try {
						wsdlMSDService.close();
					} catch (Exception ignored) {
						ignored.printStackTrace();
					}
				}
			}
            // The WSDL text itself is the query; with several matches only the first endpoint is
            // used, and with none ctrlUrl stays empty.
            GetServiceData[] foundServices = sd.getServices(dataStr);
            if(foundServices!=null && foundServices.length>0){
                GetServiceData service = foundServices[0];
                ctrlUrl = service.getServiceEP();
            }
            System.out.println("ctrlUrl="+ctrlUrl);
    	} catch (Exception e) {
    		e.printStackTrace();
    		return;
    	}
    	
    	// This runs only when the lookup did not throw. It can still get an empty address when
    	// nothing matched.
    	MSDClientAPIPortType service = new MSDClientAPIBindingStub(ctrlUrl);
    	MSDRequestImpl msdRequest = new MSDRequestImpl();
        ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
        RequestService requestService = new RequestServiceImpl();
        requestService.setName("urn:MovieService");
        
        // methods first refers to the request's own list, which is not read; it is reassigned from
        // the lookup result below.
        List methods = requestService.getMethods();
        reqDescription.setService(requestService);
        msdRequest.setDescInfo(reqDescription);
        
        try {
            MSDDescriptionImpl msdDescs[] = service.getServices(msdRequest);
            System.out.println("service invoked");
            if(msdDescs!=null){
                if(msdDescs.length>0){
                    MSDDescriptionImpl desc = msdDescs[0];
                    // Each method entry is cast to Method and each parameter entry to Param; only
                    // the first returned description is printed.
                    methods = desc.getSvcDef().getGeneric().getMethods();
                    for(int j=0; j< methods.size();j++){
                        Method tmpMethod = (Method)methods.get(j);
                        System.out.println("msdService methodName="+tmpMethod.getName());
                        List in = tmpMethod.getIn();
                        List out = tmpMethod.getOut();
                        for(int k=0; k<in.size(); k++){
                            Param param = (Param)in.get(k);
                            System.out.println("msdService in Param"+param.getType());
                        }
                        for(int u=0; u<out.size(); u++){
                            Param param = (Param)out.get(u);
                            System.out.println("msdService out Param"+param.getType());
                        }
                    }
                    System.out.println("*******************************");
                }else{
                    System.out.println("the result is Empty");
                }
            }else{
                System.out.println("the result is null");
            }
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
    
    public static void main(String[] args) {
        clientAriadne app = new clientAriadne();
        app.callService();
    }
	
}
