/*
 * Builds a ManagerConfig from SAX events using a state machine kept in __state. startElement
 * accepts the children of the msd namespace only in a fixed order: Name, NetworkName and
 * RemoteAccessPort, then optionally DirectMSDPort, any number of Plugins, any number of Params,
 * and NetworkCtx. Simple children register an atomic text state on the unmarshaller handler.
 * Plugins and Params push a child parser obtained from the JAXB context's manager. endElement
 * reads the same state to decide where the finished value goes, and isFinished reports whether the
 * required children have been seen.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ManagerConfig;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * <p>The parser handler of class
 * 	{@link org.elbeza.msd.ManagerConfig}.
 * 	</p>
 */
public class ManagerConfigHandler extends JMSAXElementParser {
	/**
	 * Holds the last child accepted: 0 means none yet, 1 Name, 2 NetworkName, 3 RemoteAccessPort,
	 * 4 DirectMSDPort, 5 Plugins, 6 Params, 7 NetworkCtx.
	 */
	private int __state;
	private static TypeDesc typeDesc;
	
	// Field names are referenced by the type description below.
	static Class class$0;

	static Class class$1;

	/**
	 * Filled on the first Params element and reused after that.
	 */
	static Class paramClass;
	static {
		// class$0 is null at this point, so the handler's own class is looked up by name. A
		// failure becomes NoClassDefFoundError.
		Class c = class$0;
		if (c == null) {
				try {
						c = Class.forName("org.elbeza.msd.impl.ManagerConfigHandler");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				class$0 = c;
			}
			typeDesc = new TypeDesc(c);
		
		// The description covers the handler class itself, including __state as an xs:int.
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ManagerConfigHandler"));
				ElementDesc field = null;
				field = new ElementDesc();
				field.setFieldName("__state");
		
		field.setXmlName(new QName("","__state"));
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","int"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("class$0");
		
		field.setXmlName(new QName("","class$0"));
		field.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("class$1");
		
		field.setXmlName(new QName("","class$1"));
		field.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(field);
	}
	public ManagerConfigHandler() {
		super();
		// A new handler waits for Name as its first child.
		__state = 0;
	}
	public boolean startElement(String pNamespaceURI, String pLocalName,
							String pQName, Attributes pAttr)
					throws SAXException {
		// The unmarshaller handler owns the stack of parsers; every branch below registers its
		// next step on it.
		JMUnmarshallerHandlerImpl handler = getHandler();
			switch (__state) {
				// In state 0 only Name is accepted, so a document that starts with any other child
				// gets false here.
				case 0: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Name".equals(pLocalName)) {
							__state = 1;
							// The element's text is collected by the handler and arrives later in
							// endElement as pResult, which is cast to String there.
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				case 1: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkName".equals(pLocalName)) {
							__state = 2;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				case 2: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "RemoteAccessPort".equals(pLocalName)) {
							__state = 3;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				// After RemoteAccessPort the rest is optional, so DirectMSDPort, Plugins, Params
				// or NetworkCtx may come next.
				case 3: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "DirectMSDPort".equals(pLocalName)) {
							__state = 4;
							handler.addSimpleAtomicState();
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Plugins".equals(pLocalName)) {
							// The state is set before delegating, so that the matching endElement
							// finds state 5 and appends the result to the plugins list.
							__state = 5;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = class$1) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.PluginDef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				class$1 = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			// A fresh PluginDef object is created for each Plugins element and filled by the child
			// parser.
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							// The child parser is given the parent handler, the new object, its
							// element name and the current nesting level. The start tag's
							// attributes go to it, and addElementParser makes it receive the
							// nested events.
							handler2.init(handler, child, "http://msd.elbeza.org", "Plugins",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Params".equals(pLocalName)) {
							__state = 6;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = paramClass) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.Param");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				paramClass = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Params",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkCtx".equals(pLocalName)) {
							__state = 7;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				// DirectMSDPort may appear at most once, because state 4 no longer accepts it.
				case 4: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Plugins".equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = class$1) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.PluginDef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				class$1 = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Plugins",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Params".equals(pLocalName)) {
							__state = 6;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = paramClass) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.Param");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				paramClass = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Params",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkCtx".equals(pLocalName)) {
							__state = 7;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				// Plugins may repeat while the state stays at 5. Moving on to Params or NetworkCtx
				// means no more Plugins are accepted.
				case 5: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Plugins".equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = class$1) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.PluginDef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				class$1 = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Plugins",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Params".equals(pLocalName)) {
							__state = 6;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = paramClass) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.Param");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				paramClass = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Params",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkCtx".equals(pLocalName)) {
							__state = 7;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				// Once Params has started, only more Params or NetworkCtx are accepted.
				case 6: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Params".equals(pLocalName)) {
							__state = 6;
							JAXBContextImpl factory = getHandler().getJMUnmarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = paramClass) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.Param");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				paramClass = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			Object child = manager.getElementS();
		
							JMSAXElementParser handler2 = manager.getHandler();
							handler2.init(handler, child, "http://msd.elbeza.org", "Params",
											  handler.getLevel());
							handler2.setAttributes(pAttr);
							handler.addElementParser(handler2);
							return true;
					}
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkCtx".equals(pLocalName)) {
							__state = 7;
							handler.addSimpleAtomicState();
							return true;
					}
					break;
				}
				// After NetworkCtx no further child is accepted.
				case 7: {
					break;
				}
				default: {
					// Reached only if __state holds a value outside 0 to 7.
					throw new IllegalStateException("Invalid state: " + __state);
				}
			}
			// Returns false for any element that the current state does not allow, for example
			// Name arriving while in state 3.
			return false;
	}
	/**
	 * Called when a child element ends. __state still names the child that startElement last
	 * accepted, and pResult carries that child's collected value.
	 */
	public void endElement(String pNamespaceURI, String pLocalName,
							String pQName, Object pResult)
					throws SAXException {
		// The target object comes from the inherited result field and is cast to ManagerConfig.
		ManagerConfig result_ = (ManagerConfig) this.result;
			switch (__state) {
				case 1: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Name".equals(pLocalName)) {
						result_.setName((String)pResult);
						return;
					}
					break;
				}
				case 2: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkName".equals(pLocalName)) {
						result_.setNetworkName((String)pResult);
						return;
					}
					break;
				}
				case 3: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "RemoteAccessPort".equals(pLocalName)) {
						java.math.BigInteger value;
				try {
					// The text is parsed to a BigInteger, so "8080" becomes 8080. On failure a
					// conversion event is reported and the break leaves remoteAccessPort unset.
					value = getHandler().getDatatypeConverter().parseInteger((String) pResult);
				} catch (Exception e) {
					getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}RemoteAccessPort: " + pResult,
													 e);
					break;
				}
						result_.setRemoteAccessPort(value);
						return;
					}
					break;
				}
				case 4: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "DirectMSDPort".equals(pLocalName)) {
						java.math.BigInteger value;
				try {
					// Same conversion as RemoteAccessPort. A value such as "abc" is reported and
					// directMSDPort stays unchanged.
					value = getHandler().getDatatypeConverter().parseInteger((String) pResult);
				} catch (Exception e) {
					getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}DirectMSDPort: " + pResult,
													 e);
					break;
				}
						result_.setDirectMSDPort(value);
						return;
					}
					break;
				}
				case 5: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Plugins".equals(pLocalName)) {
						// pResult is the PluginDef filled by the child parser. Entries are
						// appended in document order, which relies on getPlugins returning a live,
						// non-null list.
						result_.getPlugins().add(pResult);
						return;
					}
					break;
				}
				case 6: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "Params".equals(pLocalName)) {
						// Params results are appended in document order to the list returned by
						// getParams.
						result_.getParams().add(pResult);
						return;
					}
					break;
				}
				case 7: {
					if ("http://msd.elbeza.org".equals(pNamespaceURI)
								&& "NetworkCtx".equals(pLocalName)) {
						result_.setNetworkCtx((String)pResult);
						return;
					}
					break;
				}
				default: {
					// State 0 has no case, so an end element arriving before Name was accepted
					// throws here.
					throw new IllegalStateException("Illegal state: " + __state);
				}
			}
	}
	/**
	 * Returns true from state 3 onward, so Name, NetworkName and RemoteAccessPort are required.
	 * For example, input that stops after NetworkName leaves the state at 2, and this returns
	 * false.
	 */
	public boolean isFinished() {
		switch (__state) {
			case 3: {
				return true;
			}
			case 4: {
				return true;
			}
			case 5: {
				return true;
			}
			case 6: {
				return true;
			}
			case 7: {
				return true;
			}
			default: {
				return false;
			}
		}
	}
	/**
	 * <p>Returns the type description of this class.</p>
	 * @return Type description of this class.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
