/*
 * Translates between MSD structures and OSGi-side forms. request maps an MSDRequest to an
 * OSGIRequest that carries the service name as device type and each request parameter as a
 * type/value pair. response accepts either a WSDL document as a String or an OSGi
 * ServiceReference. A WSDL document is parsed with the JWSDL API into a description whose methods
 * come from the first port type's operations; a ServiceReference has its properties turned into
 * parameters. The WSDL path starts from newMSDDescription, which supplies the description ID and
 * creation information. Both paths use the address constant from MSDOSGIPlugin, and the
 * two-argument response always returns null.
 */
package org.elbeza.plugins.osgi;

import java.io.CharArrayReader;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Original;
import org.elbeza.msd.Param;
import org.elbeza.msd.Plugin;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.impl.AddressImpl;
import org.elbeza.msd.impl.BindingImpl;
import org.elbeza.msd.impl.CreationInformationImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.GenericImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.OriginalImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.PluginImpl;
import org.elbeza.msd.impl.ServiceDefinitionImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.osgi.framework.ServiceReference;
import org.xml.sax.InputSource;

public class MSDOSGITranslator implements TranslatorInterface {
	/**
	 * Filled in by the constructor and returned unchanged by getTanslatorInfo.
	 */
	Info info = new Info();
	
	/**
	 * Used as the plugin name in the WSDL path, and as the name of the single UbisecID that
	 * newMSDDescription assigns to the description and its creator.
	 */
	private String name = "OCDL Bundle";
	private String	creator = "Example-Lab";
	
	public MSDOSGITranslator(){
		this.info.setName("UbisecMSDOCDLTranslator");
		this.info.setCreator("Alex Sample");
		this.info.setDate("21/07/2005");
		this.info.setVersion("0.1");
		this.info.setDescription("This Translator allows you to translate an OSGi/OCDL Description to a MSD Description and the reverse");
	}
	
	public Info getTanslatorInfo(){
		return info;
	}
	
	/**
	 * Converts a MSDRequest to an OSGi service request
	 * @param obj a MSDRequest
	 * @return an OSGIRequest, or null if obj is a String
	 */
	
	public Object request(Object obj){
		// String is final, so comparing class names here amounts to an instanceof test. Any other
		// argument is cast to MSDRequest and throws ClassCastException if it is not one; a null
		// argument fails at getClass.
		String s= obj.getClass().getName();
		if (!(s.equals(String.class.getName()))) {
			MSDRequest request = (MSDRequest)obj;
			ReqDescriptionInformation desc = request.getDescInfo();
			RequestService msdService = desc.getService();
			OSGIRequest ocdlRequest = new OSGIRequest();
			ocdlRequest.setDeviceType(msdService.getName());
			List params = msdService.getParams();
			// A null parameter list yields a request with only the device type; both branches
			// return the same object.
			if (params!=null) {
				for (int i=0;i<params.size(); i++) {
					Param p = (Param)params.get(i);
					ocdlRequest.addParameter(p.getType(),p.getValue());
				}
				return ocdlRequest;
			}				
			return ocdlRequest;
		}
		return null;
	}
	

	/**
	 * Translates a WSDL service description or an OSGi service reference to a MSD Description
	 * @param obj a WSDL document as a String or an OSGi ServiceReference
	 * @return a MSD Description, or null if obj cannot be translated
	 */
	public Object response(Object obj) {	
		
		// Dispatches on the exact runtime class name for String, and on instanceof for ServiceReference.
		String s= obj.getClass().getName();
		if (s.equals(String.class.getName())) {
			Definition def = null;

			String wsdlDocument=(String)obj;
			String QoS;

			//eliminates XML QoS
			if (wsdlDocument.indexOf("<ServiceDiscovery>") != -1 && 
					wsdlDocument.indexOf("</ServiceDiscovery>") != -1 ) {
				// The block is cut only when both tags are present. It spans from the opening tag
				// to the end of the closing tag.
				QoS = wsdlDocument.substring(wsdlDocument.indexOf("<ServiceDiscovery>"), 
						wsdlDocument.indexOf("</ServiceDiscovery>")+"</ServiceDiscovery>".length());
				// The cut drops as many characters as the block is long from the start of the
				// document, which removes exactly the block when the document begins with it. For
				// "<ServiceDiscovery>x</ServiceDiscovery><definitions…" the block is 18 + 1 + 19 =
				// 38 characters, and substring(38) starts at "<definitions".
				wsdlDocument = wsdlDocument.substring(QoS.length());
			}
			
			//convierte la descripcion de WSDL a MSD
			try {
				WSDLFactory wsdlFactory = WSDLFactory.newInstance();
				WSDLReader  wsdlReader = wsdlFactory.newWSDLReader();
				// Verbose output is off and imported documents are not read, so only the given
				// text is parsed.
				wsdlReader.setFeature("javax.wsdl.verbose", false);
				wsdlReader.setFeature("javax.wsdl.importDocuments", false);

				CharArrayReader wsdlArray= new CharArrayReader (wsdlDocument.toCharArray());
				InputSource wsdlSource = new InputSource (wsdlArray);

				// No base URI is passed because the document comes from memory. Any parse failure
				// is printed and the method returns null.
				def = wsdlReader.readWSDL(null, wsdlSource);
			}
			catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
			MSDDescription msdDescription = newMSDDescription();

			// set Creation information
			Plugin plugin = new PluginImpl();
			plugin.setName(this.name);
			plugin.setCreator(this.creator);
			// Takes the creation information made by newMSDDescription and only adds the plugin
			// name and creator to it.
			CreationInformation ci = msdDescription.getCreaInfo();
			ci.setPlugin(plugin);
			msdDescription.setCreaInfo(ci);
			//============ FIN CreationInformation

			//============ Service Definition
			ServiceDefinition msdServiceDefinition = new ServiceDefinitionImpl();

			//-------  Original
			Original msdOriginal = new OriginalImpl();
			msdOriginal.setProtocolName("OCDL");
			msdOriginal.setDesc("OCDL-OSGI Services");
			//------- FIN Original
			//-------  Generic
			Generic msdGeneric = new GenericImpl();

			//Mapping de datos formato WSDL
			QName qname = def.getQName(); 
			// Without a QName the generic name stays unset; MSDOSGIBundle then fills in the
			// service identifier.
			if (qname != null)
				msdGeneric.setName(qname.getLocalPart());

			// dirección del servicio: localización del otro bundle
			Address address = new AddressImpl();
			// The address always comes from the plugin constant, never from a location in the
			// WSDL.
			address.setLocation(MSDOSGIPlugin.OCDL_SERVICE_URL);
			msdGeneric.setAddr(address);
			// Protocolo de comunicación
			Binding binding = new BindingImpl();
			binding.setEncoding("OSGI");
			binding.setTransport("HTTP/SOAP");
			msdGeneric.setBinding(binding);

			// Service Attributes
			Param attribute = new ParamImpl();			
			// One empty Param is always added. This relies on getParams returning the list held by
			// the generic object itself.
			List attributes = msdGeneric.getParams();			
			attributes.add(attribute);

			//Recorremos y mapeamos los métodos
			Iterator pit = def.getPortTypes().values().iterator();
			// Only the first port type from the definition's map is mapped. A WSDL with no port
			// types skips this block, and the method ends with null, discarding the partly built
			// description.
			if (pit.hasNext()) {
				PortType portType = (PortType) pit.next();	    		 
				Iterator oit = portType.getOperations().iterator();
				Method method;
				List methods = msdGeneric.getMethods();
				while (oit.hasNext()) {
					Operation operation = (Operation) oit.next();
					method = new MethodImpl();
					method.setName(operation.getName());
					//Mapeo de Input Paramaters
					Input input = operation.getInput();
					Output output = operation.getOutput();
					// An operation without an input or an output gets no entries for the missing
					// direction.
					if (input != null) {
						Message messageIn = input.getMessage();
						Iterator pitTmp = messageIn.getParts().values().iterator();
						Param param;
						List inArguments = method.getIn();
						if (pitTmp.hasNext()) {
							Part tmpPart;
							while (pitTmp.hasNext()) {
								tmpPart = (Part) pitTmp.next();
								param = new ParamImpl();
								param.setValue(tmpPart.getName());
								// The Param value holds the part name. The type holds the local
								// part of the part's type QName, or of its element QName if it has no type.
								param.setType(partTypeName(tmpPart));
								inArguments.add(param);
							}
						}
						else {
							// A message with no parts still gets one empty Param, so its method
							// shows a single blank argument.
							param = new ParamImpl();
							inArguments.add(param);
						} 						
					}			
					//Mapeo de ouput Paramaters
					if (output != null) {
						Message messageOut = output.getMessage();
						Iterator pitOutTmp = messageOut.getParts().values().iterator();
						Param paramOut;
						List outArguments = method.getOut();
						if (pitOutTmp.hasNext()) {
							Part tmpPart;
							while (pitOutTmp.hasNext()) {
								tmpPart = (Part) pitOutTmp.next();
								paramOut = new ParamImpl();
								paramOut.setValue(tmpPart.getName());
								paramOut.setType(partTypeName(tmpPart));
								outArguments.add(paramOut);
							}
						}
						else {
							paramOut = new ParamImpl();
							outArguments.add(paramOut);
						}												 
					}							
					methods.add(method);
				}
				//-------  FIN Generic			

				//set creation time
				Calendar currentTime = Calendar.getInstance();
				currentTime.setTimeInMillis(System.currentTimeMillis());
				msdGeneric.setCreaTime(currentTime);
				//Expected lifetime
				Calendar expectedLifeTime = Calendar.getInstance();
				// For example, a description created at time T milliseconds is expected to live
				// until T + 30000, thirty seconds later.
				expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+30000);
				msdGeneric.setExpectedLifetime(expectedLifeTime);

				msdServiceDefinition.setOriginal(msdOriginal);
				msdServiceDefinition.setGeneric(msdGeneric);
				//============= FIN Service Definition
				msdDescription.setSvcDef(msdServiceDefinition);
				return msdDescription;
			}
		}
		else if (obj instanceof ServiceReference) {
			// Unlike the WSDL path, no description ID or creation information is set here.
			ServiceReference serviceDes = (ServiceReference)obj;			
			
			MSDDescription msdService = new MSDDescriptionImpl();
			ServiceDefinition msdServiceDefinition = new ServiceDefinitionImpl();
			Original msdOriginal = new OriginalImpl();
			msdOriginal.setProtocolName("OCDL");
			msdOriginal.setDesc("OCDL/OSGi service");
			Generic msdGeneric = new GenericImpl();
			// The name is the class name of the reference object itself, not a property of the
			// service.
			msdGeneric.setName( serviceDes.getClass().getName());

			Address address = new AddressImpl();
			address.setLocation(MSDOSGIPlugin.OCDL_SERVICE_URL);
			msdGeneric.setAddr(address);
			// Protocolo de comunicación
			Binding binding = new BindingImpl();
			binding.setEncoding("");
			// The encoding is empty and the transport is TCP/IP, where the WSDL path uses OSGI and
			// HTTP/SOAP.
			binding.setTransport("TCP/IP");
			msdGeneric.setBinding(binding);

			Param attribute;
			List attributes = msdGeneric.getParams();
			String prop;
			
			
			// Each property becomes a Param with the key as its type. Every property value is converted
			// to String.
			String propertykeys[] = serviceDes.getPropertyKeys();
			// A null key array gives a description without parameters. String.valueOf turns a
			// missing property value into the text "null".
			if (propertykeys!=null) 
				for (int j=0; j<propertykeys.length;j++) {
						attribute = new ParamImpl();
						prop = String.valueOf(serviceDes.getProperty(propertykeys[j]));
						attribute.setType(propertykeys[j]);
						attribute.setValue(prop);
						attributes.add(attribute);
				}

			//set creation time
			Calendar currentTime = Calendar.getInstance();
			currentTime.setTimeInMillis(System.currentTimeMillis());
			msdGeneric.setCreaTime(currentTime);
			//Expected lifetime
			Calendar expectedLifeTime = Calendar.getInstance();	
			// No offset is added, so the expected lifetime equals the current time.
			msdGeneric.setExpectedLifetime(expectedLifeTime);

			msdServiceDefinition.setOriginal(msdOriginal);
			msdServiceDefinition.setGeneric(msdGeneric);
			//============= FIN Service Definition
			msdService.setSvcDef(msdServiceDefinition);
			return msdService;
		}
		return null;
	}
	
	/**
	 * Always returns null, whatever the arguments.
	 */
	public Object response(Object response,ContextInformation context){
		
		return null;
	}
	
	/**
	 * Prefers the part's type QName and falls back to its element QName. It returns null when both
	 * are absent, and keeps only the local part, so namespaces are dropped.
	 */
	private static String partTypeName(Part part) {
		QName q = part.getTypeName();
		if (q == null)
			q = part.getElementName();
		return q != null ? q.getLocalPart() : null;
	}
	
	/**
	 * 
	 * @return A MSD MSDDescription populated with the needed informations
	 */
	public MSDDescription newMSDDescription(){
		// The same ID object serves as the description ID and as the device, network and manager
		// ID of the creator.
		UbisecIDImpl id = new UbisecIDImpl();
		id.setName(this.name);
		
		MSDDescription newDescr = new MSDDescriptionImpl();
		newDescr.setDescID(id);
		
		CreationInformation newCreation = new CreationInformationImpl();
		Creator newCreator = new CreatorImpl();
		// One Calendar instance is used for the creation and update date and time, so all four are
		// the same instant and share the object.
		Calendar rightNow = Calendar.getInstance();
		
		newCreator.setDvcID(id);
		newCreator.setNetID(id);
		newCreator.setMgrID(id);
		
		newCreation.setCreator(newCreator);
		newCreation.setCreaDate(rightNow);
		newCreation.setCreaTime(rightNow);
		newCreation.setUpdDate(rightNow);
		newCreation.setUpdTime(rightNow);
		
		// The update count and the lifetime both start at zero.
		newCreation.setUpdNb(BigInteger.valueOf(0));
		newCreation.setLifetime(BigInteger.valueOf(0));
		
		newDescr.setCreaInfo(newCreation);
		return newDescr;
	}

}
