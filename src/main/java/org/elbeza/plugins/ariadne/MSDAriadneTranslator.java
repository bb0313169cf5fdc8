/*
 * Converts between MSD data and WSDL text in both directions. request() builds a WSDL4J Definition
 * from an MSDRequest's requested service, turning each method into an operation with Req and Resp
 * messages whose parts come from its params. It then writes a WSDL string by hand from that
 * Definition, with the messages first and then the port type. response() strips a leading
 * ServiceDiscovery block from a GetServiceData's WSDL, parses the rest with WSDL4J, and rebuilds
 * an MSDDescription from the first port type. That description's endpoint comes from the service
 * data and its lifetime is 30 seconds. For a String argument, both methods return null.
 */
package org.elbeza.plugins.ariadne;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.Output;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.Types;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.wsdl.xml.WSDLWriter;
import javax.xml.namespace.QName;

import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.Address;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Original;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.impl.AddressImpl;
import org.elbeza.msd.impl.BindingImpl;
import org.elbeza.msd.impl.GenericImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.OriginalImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.ServiceDefinitionImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.xml.sax.InputSource;

public class MSDAriadneTranslator implements TranslatorInterface {
	
	/**
	 * Translator metadata set in the constructor and returned by getTanslatorInfo.
	 */
	Info info;
	
	public MSDAriadneTranslator()
	{
		info = new Info();
		
		info.setName("UbisecMSDOSDP4MTranslator");
		info.setCreator("Alex Martin");
		info.setDate("18/03/2005");
		info.setVersion("0.1");
		info.setDescription("This Translator allows you to translate an OSDP4M Description to a MSD Description and the reverse");
	}
	
	public Info getTanslatorInfo()
	{
		return info;
	}
	
	public Object request(Object obj) 
	{
	
		// Compares exact class names, so only a String yields null; any other object must be an
		// MSDRequest or a ClassCastException follows, and a null argument throws
		// NullPointerException.
		if(!obj.getClass().getName().equals(String.class.getName()))
		{
			MSDRequest request = (MSDRequest) obj;
			ReqDescriptionInformation desc = request.getDescInfo();
			RequestService msdService = desc.getService();
			
			WSDLFactory wsdlFactory = null;
			
			try {
				// If this fails, wsdlFactory stays null and the newDefinition call below throws
				// NullPointerException.
				wsdlFactory = WSDLFactory.newInstance();
			} catch (Exception e1) {
				
				e1.printStackTrace();
			}
	
			Definition def = wsdlFactory.newDefinition();
			
			String msdServiceName=msdService.getName();
			
			// A name without a colon gets a urn: prefix, so MovieService becomes urn:MovieService
			// and urn:MovieService stays as it is; the result serves as definition name, target
			// namespace and tns binding.
			if(msdServiceName.indexOf(":")==-1)
			{
				msdServiceName="urn:"+msdServiceName;
			}
			
			// QName.valueOf treats a string that does not start with '{' as a bare local part, so
			// the definition name is the whole string, such as urn:MovieService.
			def.setQName(QName.valueOf(msdServiceName));
			def.setTargetNamespace(msdServiceName);
	
			def.addNamespace("xsd","http://www.w3.org/2001/XMLSchema");
			def.addNamespace("wsdl","http://schemas.xmlsoap.org/wsdl/");
			// tns is bound to the target namespace.
			def.addNamespace("tns",msdServiceName);
			
			Types types = def.createTypes();
			def.setTypes(types);
			
			//Add PortType
			PortType portType = def.createPortType();
			
			portType.setQName(QName.valueOf("ServiceInterface"));
			
			List methods = msdService.getMethods();
			
			Iterator methodsIterator = methods.iterator();
			Param param;
			Method method;
			Operation operation;
			
			if(methodsIterator!=null)
			{
				while(methodsIterator.hasNext())
				{	
					method = (Method) methodsIterator.next();
					
					operation= def.createOperation();
					
					operation.setName(method.getName());
					
					Message messageIn = def.createMessage();
					
					// Message names are the operation name plus Req or Resp, such as getMoviesReq
					// and getMoviesResp, in the target namespace with prefix tns.
					QName messQName = new QName(msdServiceName,operation.getName()+"Req","tns");
					
					messageIn.setQName(messQName);
					
					Message messageOut = def.createMessage();
			
					messQName = new QName(msdServiceName,operation.getName()+"Resp","tns");
			
					messageOut.setQName(messQName);
					
					List inArguments = method.getIn();
					List outArguments = method.getOut();
						
					Iterator argumentIterator = inArguments.iterator();
					
					// These flags ensure a message is added and linked to the operation only when
					// the method has at least one param in that direction; a method with no in
					// params gets no input.
					boolean isThereInParam = false;
					boolean isThereOutParam = false;
					
					while(argumentIterator.hasNext())
					{
						isThereInParam=true;
						
						param = (Param) argumentIterator.next();
						
						Part part = def.createPart();
						// The param type becomes the part name and the param value becomes the
						// local name of an xsd-qualified type, so type title with value string
						// gives part title of type xsd:string.
						part.setName(param.getType());
						
						String namespace = def.getNamespace("xsd");
						QName qName = new QName(namespace,param.getValue(),"xsd");
						
						part.setTypeName(qName);
						
						messageIn.addPart(part);
					}
					
					argumentIterator = outArguments.iterator();
					
					while(argumentIterator.hasNext())
					{
						isThereOutParam = true;	
							
						param = (Param) argumentIterator.next();
						
						Part part = def.createPart();
						part.setName(param.getType());
						
						String namespace = def.getNamespace("xsd");
						QName qName = new QName(namespace,param.getValue(),"xsd");
						
						part.setTypeName(qName);
						
						messageOut.addPart(part);
					}		
					
					if(isThereInParam)
					{
						def.addMessage(messageIn);
						
						Input input = def.createInput();
						input.setMessage(messageIn);
						input.setName(operation.getName()+"Request");
						operation.setInput(input);
					}
					
					if(isThereOutParam)
					{
						def.addMessage(messageOut);
						
						Output output = def.createOutput();
						output.setMessage(messageOut);
						output.setName(operation.getName()+"Response");
						operation.setOutput(output);
					}
					
					portType.addOperation(operation);
				}
			}
			
			def.addPortType(portType);
	
			//Add Binding
			Binding binding = def.createBinding();
			
			// The binding is added to the Definition but is not written into the string built
			// below.
			def.addBinding(binding);
			
		
			StringBuffer wsdlStr = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"+'\r');
			wsdlStr = wsdlStr.append(("<wsdl:definitions name=\""+def.getQName()+'"'+" targetNamespace="+'"'+def.getTargetNamespace()+'"'+"\r\n"));
			
			wsdlStr = wsdlStr.append("xmlns:xsd="+'"'+def.getNamespace("xsd")+'"'+"\r\n");
			wsdlStr = wsdlStr.append("xmlns:wsdl="+'"'+def.getNamespace("wsdl")+'"'+"\r\n");
			wsdlStr = wsdlStr.append("xmlns:tns="+'"'+def.getNamespace("tns")+'"'+"\r\n");
			wsdlStr = wsdlStr.append("xmlns="+'"'+"http://schemas.xmlsoap.org/wsdl/"+'"'+">\r\n");
			
			wsdlStr = wsdlStr.append("\r\n");
			
			// Every message block is inserted at this offset, just after the root start tag, so
			// later blocks land before earlier ones; for getMovies the getMoviesResp message ends
			// up above getMoviesReq.
			int indexMessages = wsdlStr.length();
			
			wsdlStr = wsdlStr.append("        "+"\r\n");
			
			wsdlStr = wsdlStr.append("        "+"\r\n");
			
			// Reads back the one port type added above.
			portType = (PortType) def.getPortTypes().values().iterator().next();
			
			wsdlStr = wsdlStr.append("	<wsdl:portType name="+'"'+portType.getQName()+'"'+">\r\n");
			
			wsdlStr = wsdlStr.append("        "+"\r\n");
			
			Iterator operations = portType.getOperations().iterator();
			
			if(operations!=null)
			{
				while(operations.hasNext())
				{
					operation = (Operation) operations.next();
					
					wsdlStr = wsdlStr.append("		<wsdl:operation name="+'"'+operation.getName()+'"'+">\r\n");
					
					Input input = operation.getInput();
					Output output = operation.getOutput();
					
					if(input!=null)
					{
						Message messageIn = input.getMessage();
						
						if(messageIn!=null)
						{
							// The message reference is written as prefix:local, such as
							// tns:getMoviesReq, and the input is named getMoviesRequest.
							wsdlStr = wsdlStr.append("			<wsdl:input name="+'"'+input.getName()+'"'+" message="+'"'+messageIn.getQName().getPrefix()+":"+messageIn.getQName().getLocalPart()+'"'+"/>"+"\r\n");
						
							StringBuffer wsdlMessage = new StringBuffer("	<wsdl:message name="+'"'+messageIn.getQName().getLocalPart()+'"'+">\r\n");
						
							Iterator inParts  = messageIn.getParts().values().iterator();
							
							while(inParts.hasNext())
							{
								Part part = (Part) inParts.next();
								wsdlMessage = wsdlMessage.append("		<wsdl:part name="+'"'+part.getName()+'"'+" type="+'"'+part.getTypeName().getPrefix()+":"+part.getTypeName().getLocalPart()+'"'+"/>"+"\r\n");
							}
							
							wsdlMessage = wsdlMessage.append(("	</wsdl:message>"));
							
							wsdlMessage.append("           "+"\r\n");
							
							wsdlMessage.append("           "+"\r\n");
							
							wsdlStr.insert(indexMessages,wsdlMessage.toString());
						}
							
					}
					
					if(output!=null)
					{
						Message messageOut = output.getMessage();
						
						if(messageOut!=null)
						{
							wsdlStr = wsdlStr.append("			<wsdl:output name="+'"'+output.getName()+'"'+" message="+'"'+messageOut.getQName().getPrefix()+":"+messageOut.getQName().getLocalPart()+'"'+"/>"+"\r\n");
						
							StringBuffer wsdlMessage = new StringBuffer("	<wsdl:message name="+'"'+messageOut.getQName().getLocalPart()+'"'+">\r\n");
						
							Iterator outParts  = messageOut.getParts().values().iterator();
							
							while(outParts.hasNext())
							{
								Part part = (Part) outParts.next();
								wsdlMessage = wsdlMessage.append("		<wsdl:part name="+'"'+part.getName()+'"'+" type="+'"'+part.getTypeName().getPrefix()+":"+part.getTypeName().getLocalPart()+'"'+"/>"+"\r\n");
							}
							
							wsdlMessage = wsdlMessage.append(("	</wsdl:message>"));
							
							wsdlMessage.append("           "+"\r\n");
							
							wsdlMessage.append("           "+"\r\n");
							
							wsdlStr.insert(indexMessages,wsdlMessage.toString());
						
						}
					}
					
					wsdlStr = wsdlStr.append("		</wsdl:operation>"+"\r\n");	
				}
			}
			
			
			wsdlStr = wsdlStr.append("	</wsdl:portType>"+"\r\n");
			
			wsdlStr = wsdlStr.append(("</wsdl:definitions>"+"\r\n"));
			
	
			WSDLWriter wsdlWriter = wsdlFactory.newWSDLWriter();
			
			CharArrayWriter array = new CharArrayWriter();
			try 
			{
				wsdlWriter.writeWSDL(def,array);
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			return wsdlStr.toString();
		}
		
		return null;
		
	}

	public Object response(Object obj) {
		
		// Only an object whose class is exactly GetServiceData is converted; a String, a subclass
		// or any other type returns null.
		if(!obj.getClass().getName().equals(String.class.getName()))
		{
			if(obj.getClass().getName().equals(GetServiceData.class.getName()))
			{
				String wsdlDocument;
				
				Definition def = null;
				
				GetServiceData serviceDes = (GetServiceData) obj;
				
				wsdlDocument = serviceDes.getWsdlDocument();
				
				String QoS;
				
				// When both tags are present, QoS runs from the start tag through the end of the
				// end tag; 19 is the length of </ServiceDiscovery>.
				if((wsdlDocument.indexOf("<ServiceDiscovery>")!=(-1))&&(wsdlDocument.indexOf("</ServiceDiscovery>")!=(-1)))
				{
					QoS = wsdlDocument.substring(wsdlDocument.indexOf("<ServiceDiscovery>"),wsdlDocument.indexOf("</ServiceDiscovery>")+19);
			
			
					// Drops QoS.length() characters from the front, which removes exactly the
					// block only when it opens the document; for example, a block of 38 characters
					// leaves text that begins at the next tag.
					wsdlDocument = wsdlDocument.substring(QoS.length());
				}
				
				try
				{
					WSDLFactory wsdlFactory = WSDLFactory.newInstance();
					WSDLReader wsdlReader = wsdlFactory.newWSDLReader();
					
					// Verbose output is off and imports are not followed, so only the text given
					// here is parsed.
					wsdlReader.setFeature("javax.wsdl.verbose",false);
					wsdlReader.setFeature("javax.wsdl.importDocuments",false);
					
					CharArrayReader wsdlArray = new CharArrayReader(wsdlDocument.toCharArray());
					
					InputSource wsdlSource = new InputSource(wsdlArray);
					
					// If parsing fails, def stays null and def.getQName() below throws
					// NullPointerException to the caller.
					def = wsdlReader.readWSDL((String)null,wsdlSource);		
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
				
				MSDDescription msdService = new MSDDescriptionImpl();
					
				ServiceDefinition msdServiceDefinition = new ServiceDefinitionImpl();
					
				Original msdOriginal = new OriginalImpl();
		
				msdOriginal.setProtocolName("Ariadne");
				msdOriginal.setDesc("Optimized Service Discovery for MANET");
					
				Generic msdGeneric = new GenericImpl();
					
				msdGeneric.setName(def.getQName().getLocalPart());
				
				Address address= new AddressImpl();
				address.setLocation(serviceDes.getServiceEP());
				
				msdGeneric.setAddr(address);
				
				org.elbeza.msd.Binding binding = new BindingImpl();
				
				binding.setEncoding("XML 1.0");
				binding.setTransport("HTTP/SOAP");
				
				msdGeneric.setBinding(binding);
					
				// Adds one empty Param to the generic params list.
				Param attribute = new ParamImpl();
				
				List attributes =msdGeneric.getParams();
				
				attributes.add(attribute);
					
				PortType portType;
					
				Iterator portTypes = def.getPortTypes().values().iterator();
					
				// Only the first port type is read; a document with none returns null.
				if(portTypes.hasNext())
				{
					portType = (PortType) portTypes.next();
						
					Iterator operations = portType.getOperations().iterator();
						
					List methods = msdGeneric.getMethods();
						
					Operation operation;
					Message messageIn,messageOut;
						
					while(operations.hasNext())
					{
						operation = (Operation) operations.next();
							
						Method method = new MethodImpl();
							
						method.setName(operation.getName());
						
						Input input = operation.getInput();
						Output output = operation.getOutput();
						
						if(input!=null)
		
						{
							messageIn = input.getMessage();
							
							Iterator inParts = messageIn.getParts().values().iterator();
						
							List inArguments = method.getIn();
								
							// An input message with no parts still gets one empty Param, so the
							// method's in list is never empty when an input exists.
							if(inParts.hasNext())
							{
								while(inParts.hasNext())
								{
									Part part = (Part) inParts.next();
									Param param = new ParamImpl();
									param.setType(part.getName());
									// Reverse of the request mapping: part name becomes type and
									// XSD local type name (or element name) becomes value.
									param.setValue(partTypeLocalName(part));
									
									inArguments.add(param);
								}
							}
							else
							{
								Param param = new ParamImpl();
									
								inArguments.add(param);
							}
						}
									
						if(output!=null)
									
						{
							messageOut = output.getMessage();
							
							Iterator outParts = messageOut.getParts().values().iterator();
							
							List outArguments = method.getOut();
									
							if(outParts.hasNext())
							{
								while(outParts.hasNext())
								{
									Part part = (Part) outParts.next();
									
									Param param = new ParamImpl();
									
									param.setType(part.getName());
									param.setValue(partTypeLocalName(part));
									
									outArguments.add(param);
								}
							}
							else
							{
								Param param = new ParamImpl();
								outArguments.add(param);
							}
						}
									
						methods.add(method);
					}	
				
					// Creation time is now, and the expected lifetime ends 30000 ms, or 30
					// seconds, later.
					Calendar currentTime = Calendar.getInstance();
					
					currentTime.setTimeInMillis(System.currentTimeMillis());
					
					msdGeneric.setCreaTime(currentTime);
					
					Calendar expectedLifeTime = Calendar.getInstance();
					
					expectedLifeTime.setTimeInMillis(System.currentTimeMillis()+(30000));
					
					msdGeneric.setExpectedLifetime(expectedLifeTime);
						
					msdServiceDefinition.setOriginal(msdOriginal);				
					msdServiceDefinition.setGeneric(msdGeneric);
						
					msdService.setSvcDef(msdServiceDefinition);
					
					return msdService;
				}	
			}
		}
		
		return null;
	}

	/**
	 * Uses the part's type name and falls back to its element name, returning the local part, such
	 * as string for xsd:string, or null if the part has neither.
	 */
	private static String partTypeLocalName(Part part)
	{
		QName typeName = part.getTypeName();
		if(typeName == null)
		{
			typeName = part.getElementName();
		}
		return typeName != null ? typeName.getLocalPart() : null;
	}

	/**
	 * Ignores both arguments and always returns null.
	 */
	public Object response(Object response, ContextInformation context) {
		
		return null;
	}

}
