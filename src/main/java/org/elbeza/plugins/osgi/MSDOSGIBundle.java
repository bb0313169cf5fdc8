/*
 * Answers multicast service-discovery requests from inside an OSGi framework. The constructor
 * joins a multicast group with this object as its callback, so incoming messages reach
 * receivedMessage. A type-2 request is passed to evaluateRequest, which looks up the web-services
 * information service through the bundle context, translates the matching service's WSDL with
 * MSDOSGITranslator and compares its name with the requested one. The first match is multicast
 * back as a type-3 response. setBundleContext has to be called before requests arrive: without a
 * context the lookup throws, the exception is swallowed and nothing is sent.
 */
package org.elbeza.plugins.osgi;

import java.math.BigInteger;
import java.util.Vector;

import javax.xml.bind.JAXBContext;

import org.gateway.home.wsSupport.osgi.bundles.axisBundle.WebServicesAvailableInfo;
import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class MSDOSGIBundle  implements MulticastGroupCallback{
	
	/**
	 * Used twice per request: to turn the MSDRequest into an OSGIRequest, and to turn the WSDL
	 * text into an MSDDescription.
	 */
	TranslatorInterface translator = new MSDOSGITranslator();
	private MulticastGroup mcgroup;
	private BundleContext bundleContext=null;
	
	JAXBContext ctx ;
	
	public MSDOSGIBundle(){
		super();
		try {
			// The context is built with this class's own loader, so the org.elbeza.msd classes are
			// resolved through the bundle that holds them.
			ctx = JAXBContext.newInstance("org.elbeza.msd",getClass().getClassLoader());
			// If creating the context or the group throws, the exception is only printed and
			// mcgroup stays null, which is why terminate checks it.
			mcgroup = new MulticastGroup(this,"eth0","239.255.255.85",8585);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	public void receivedMessage(MSDMessage message){
		// type 2 = request, type 3 = response
		if(message.getType().intValue() == 2){
			Vector result = evaluateRequest(message.getContent().getRequest());
			// Only the first description is answered; a null or empty result sends nothing.
			if(result != null && result.size() > 0){
				MSDDescription msdService = (MSDDescription)result.elementAt(0);
				
				MSDMessage messageResponse = new MSDMessageImpl(); 
				MessageContent messageContent = new MessageContentImpl();
				
				messageContent.setDesc(msdService);
				messageResponse.setContent(messageContent);
				// Type 3 is the only type MSDOSGIPlugin.receivedMessage collects.
				messageResponse.setType(BigInteger.valueOf(3L));
				UbisecID ubisecId = new UbisecIDImpl() ;
				ubisecId.setName("MSDOSGIBundle");
				messageResponse.setSender(ubisecId);
				mcgroup.sendMSDMessage(messageResponse);
				
			}
		}
	}
	
	
	
	
	public void setBundleContext(BundleContext context){
		bundleContext = context;
	}
	
	
	public Vector evaluateRequest(MSDRequest request){
		Vector forReturn = new Vector();
		
		OSGIRequest serviceDesc = (OSGIRequest)translator.request(request);
		
		//Obtenemos la lista de servicios descubiertos.
		try {
			Object[] foundServices = null;
			String wsdl;
			MSDDescription msdService;

			//Obtenemos la lista de servicios descubiertos.
			ServiceReference infoRef = null;
			WebServicesAvailableInfo _telventInfo = null;
			try {
				infoRef =
					bundleContext.getServiceReference(
							"org.gateway.home.wsSupport.osgi.bundles.axisBundle.WebServicesAvailableInfo");
				_telventInfo =
					(WebServicesAvailableInfo)bundleContext.getService(infoRef);
				foundServices = _telventInfo.getPublishServicesList();
				for (int i=0; i<foundServices.length; i++) {
					Object servicio = foundServices[i];
					// Only the service whose identifier equals this name, ignoring case, is
					// translated; every other one is skipped.
					if (! servicio.toString().equalsIgnoreCase("urn:control-dispositivos"))
						continue;
					wsdl = _telventInfo.getServiceWsdlDescripcion(servicio);
					msdService = (MSDDescription )translator.response(wsdl);
					//Agregamos el nombre del servicio
					String serviceName = msdService.getSvcDef().getGeneric().getName();
					// When the WSDL definition has no QName, the service identifier becomes the
					// name, so the comparison below still has something to match.
					if (serviceName == null) {
						serviceName=servicio.toString();
						msdService.getSvcDef().getGeneric().setName(serviceName);
					}
					//----- compara name service con msdRequest 
					if ((serviceName!=null) && (serviceName.equals(request.getDescInfo().getService().getName())))
						forReturn.add(msdService);
					// The loop ends at the first service with the matching identifier, whether or
					// not it was added, so the vector holds at most one description.
					break;			
				}			
			}
			catch (Exception e) {
			}
			finally {
				// Releases the service obtained by getService, also when anything above throws.
				if (_telventInfo != null)
					bundleContext.ungetService(infoRef);
			}

			foundServices = null;
			
		} catch (Exception ex) {
				ex.printStackTrace();
		}
		return forReturn;
	}

public void terminate() {
	if (mcgroup != null)
		mcgroup.terminate();
}

	
}
