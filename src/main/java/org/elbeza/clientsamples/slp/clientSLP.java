/*
 * Finds an MSD service with an SLP lookup, asks it over SOAP for services matching a hand-built
 * request, and prints the method signatures of the first description it returns. callService first
 * turns the first SLP result into an http URL. It then builds the request tree: the request, its
 * description info, the requested service "service1", that service's two methods and their in and
 * out params. It sends the tree through the binding stub and walks the reply. main creates an
 * instance and runs callService once.
 */
package org.elbeza.clientsamples.slp;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

public class clientSLP
{
	 final static Logger logger = Logger.getLogger(clientSLP.class);

	public void callService()
	{
		// Configures log4j with a console appender on the root logger each time callService runs.
		BasicConfigurator.configure();
		// If the lookup finds nothing, this stays empty and is still passed to the stub below.
		String MSDUrl ="";
		// slp
		try {
			// The locale sets the language of the SLP request; only the "default" scope is
			// searched below.
			Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);

			ServiceType serviceType = new ServiceType("service:msdservice");

			Vector scopes = new Vector();
			 scopes.add("default");

			String predicate = ""; // no predicate -> matches all
			ServiceLocationEnumeration result = locator.findServices(serviceType, scopes, predicate);

			if (result != null)
			{
			 if(result.hasMoreElements())
			 {
					ServiceURL foundService = (ServiceURL) result.next();
					MSDUrl = "http://"+foundService.getHost() + ":" + foundService.getPort() + foundService.getURLPath();
					System.out.println("clientSLP: MSDService URL=" + MSDUrl);
			 }
			}
		} catch (Exception ex) {
			 // A failure during discovery ends the method here, so no SOAP call is made.
			 ex.printStackTrace();
			 return;
		}

		MSDClientAPIPortType service = new MSDClientAPIBindingStub(MSDUrl);
		MSDRequestImpl msdRequest = new MSDRequestImpl();
		ReqDescriptionInformation reqDescription= new ReqDescriptionInformationImpl();
		RequestService requestService = new RequestServiceImpl();
		requestService.setName("service1");
		// Methods and params are attached by adding to the lists the getters return; nothing is
		// set back on the owners afterwards.
		List methods0 = requestService.getMethods();
		// The first method, setName, gets one in param typed "name" and one out param typed
		// "return".
		Method method = new MethodImpl();
		method.setName("setName");
		List paramIn = method.getIn();;
		List paramOut = method.getOut();
		Param param1=new ParamImpl();
		param1.setType("name");
		Param param2=new ParamImpl();
		param2.setType("return");
	    paramIn.add(param1);
	    paramOut.add(param2);
	    methods0.add(method);
	    // The second method, getName, has no in param and one out param typed "return".
	    Method  method2= new MethodImpl();
	    method2.setName("getName");
	    List paramOut2 = method2.getOut();
		Param param22=new ParamImpl();
		param22.setType("return");
		paramOut2.add(param22);
		 methods0.add(method2);

		// The request is assembled inside out: the service goes into the description info, and the
		// description info goes into the request.
		reqDescription.setService(requestService);
		msdRequest.setDescInfo(reqDescription);
		try {
			MSDDescriptionImpl[] msdDescs = service.getServices(msdRequest);
			System.out.println("service invoked");
			if(msdDescs!=null)
			{
				if(msdDescs.length>0)
				{
					MSDDescriptionImpl desc =msdDescs[0];
					// Only the first description is read. A null anywhere in this getter chain
					// throws and lands in the catch below, which only prints the trace.
					List methods =desc.getSvcDef().getGeneric().getMethods();
					 for(int d=0;d<methods.size();d++)
					  {
						 // The request-building variables method, paramIn and paramOut are reused
						 // here for the reply's methods.
						 method =(Method)methods.get(d);
						System.out.println("msdService methodName="+method.getName());
						 paramIn = method.getIn();
						 paramOut = method.getOut();
						for(int k=0;k<paramIn.size();k++)
						{
							Param param = (Param)paramIn.get(k);
							System.out.println("msdService in Param"+param.getType());
						}
						for(int u=0;u<paramOut.size();u++)
						{
							Param param = (Param)paramOut.get(u);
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

		} catch (Exception ex) {
			 ex.printStackTrace();
		}
	}


	public static void main(String[] args)
	{
		clientSLP app = new clientSLP();
		app.callService();
	}
}
