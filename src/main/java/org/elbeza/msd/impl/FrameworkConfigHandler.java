package org.elbeza.msd.impl;

import org.apache.ws.jaxme.impl.JAXBContextImpl;

/**
 * Transforms an XML document into a Java bean structure.
 */
public class FrameworkConfigHandler extends org.apache.ws.jaxme.impl.JMSAXElementParser {
	/**
	 * 0 before any child, 1 after an ActiveNetwork, 2 after agreeBridge, 3 after contextMgmt, 4
	 * once a Manager has started.
	 */
	private int __state;

	@Override
	public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr) throws org.xml.sax.SAXException {
		org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl handler = getHandler();
		switch (__state) {
			// States 0 and 1 accept the same elements: ActiveNetwork keeps the state at 1 however
			// often it repeats, and agreeBridge moves on to 2 whether or not any ActiveNetwork
			// came first.
			case 0: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"ActiveNetwork".equals(pLocalName)) {
					__state = 1;
					handler.addSimpleAtomicState();
					return true;
				} else if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"agreeBridge".equals(pLocalName)) {
					__state = 2;
					handler.addSimpleAtomicState();
					return true;
				}
				break;
			}
			case 1: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"ActiveNetwork".equals(pLocalName)) {
					__state = 1;
					handler.addSimpleAtomicState();
					return true;
				} else if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"agreeBridge".equals(pLocalName)) {
					__state = 2;
					handler.addSimpleAtomicState();
					return true;
				}
				break;
			}
			case 2: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"contextMgmt".equals(pLocalName)) {
					__state = 3;
					handler.addSimpleAtomicState();
					return true;
				}
				break;
			}
			case 3: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Manager".equals(pLocalName)) {
					__state = 4;
					// The Manager child is parsed by the ManagerConfig parser, initialised with a
					// new element object and the current level, then pushed on the handler so it
					// receives the nested events until Manager closes.
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class clazz;
					// The ManagerConfig Class is looked up by name once and cached in class$1; a
					// missing class is rethrown as NoClassDefFoundError.
					if (class$1 == null) {
						try {
							clazz = class$1 = Class.forName("org.elbeza.msd.ManagerConfig");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					} else {
						clazz = class$1;
					}
					org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
					Object obj = mgr.getElementS();
					org.apache.ws.jaxme.impl.JMSAXElementParser parser = mgr.getHandler();
					parser.init(handler, obj, "http://msd.elbeza.org", "Manager", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			}
			case 4: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Manager".equals(pLocalName)) {
					// Manager repeats, so state 4 stays at 4 for each further occurrence.
					__state = 4;
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class clazz;
					if (class$1 == null) {
						try {
							clazz = class$1 = Class.forName("org.elbeza.msd.ManagerConfig");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					} else {
						clazz = class$1;
					}
					org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
					Object obj = mgr.getElementS();
					org.apache.ws.jaxme.impl.JMSAXElementParser parser = mgr.getHandler();
					parser.init(handler, obj, "http://msd.elbeza.org", "Manager", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			}
			default:
				throw new IllegalStateException("Invalid state: " + __state);
		}
		// Reached for any element out of sequence, such as a second contextMgmt.
		return false;
	}

	@Override
	public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws org.xml.sax.SAXException {
		// pResult is a String for the text children and the parsed ManagerConfig object for
		// Manager.
		org.elbeza.msd.FrameworkConfig o = (org.elbeza.msd.FrameworkConfig) result;
		switch (__state) {
			case 1: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"ActiveNetwork".equals(pLocalName)) {
					// Each ActiveNetwork string is appended, keeping document order and
					// duplicates.
					o.getActiveNetwork().add((String) pResult);
					return;
				}
				break;
			}
			case 2: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"agreeBridge".equals(pLocalName)) {
					// Text that parseInteger rejects, such as abc, is reported through
					// parseConversionEvent with the element name and value instead of propagating,
					// and setAgreeBridge is not called.
					try {
						o.setAgreeBridge(getHandler().getDatatypeConverter().parseInteger((String) pResult));
					} catch (Exception e) {
						getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}agreeBridge: " + pResult, e);
					}
					return;
				}
				break;
			}
			case 3: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"contextMgmt".equals(pLocalName)) {
					// Exceptions from parseBoolean are not caught here, so they propagate out of
					// endElement.
					o.setContextMgmt(getHandler().getDatatypeConverter().parseBoolean((String) pResult));
					return;
				}
				break;
			}
			case 4: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"Manager".equals(pLocalName)) {
					// Each Manager object is appended in document order.
					o.getManager().add(pResult);
					return;
				}
				break;
			}
			default:
				// In state 0 no child has started, so there is no property to receive a value.
				throw new IllegalStateException("Illegal state: " + __state);
		}
	}


	@Override
	public boolean isFinished() {
		// The element is complete once contextMgmt has been read, so agreeBridge and contextMgmt
		// are required while ActiveNetwork and Manager may be absent.
		switch (__state) {
			case 3:
			case 4: {
				return true;
			}
			default:
				return false;
		}
	}

	/**
	 * Built once in the static initializer and shared by all instances.
	 */
	private static csoap.wsdl.TypeDesc typeDesc;

	/**
	 * Return type meta information.
	 * @return The type descriptor.
	 */
	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	static {
		// Describes this class under urn:MSDClientAPIService, listing __state as an XML Schema int
		// and class$0 as a Class; class$1 is not listed.
		Class cls;
		if (FrameworkConfigHandler.class$0 == null) {
			try {
				cls = FrameworkConfigHandler.class$0 = Class.forName("org.elbeza.msd.impl.FrameworkConfigHandler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} else {
			cls = FrameworkConfigHandler.class$0;
		}
		typeDesc = new csoap.wsdl.TypeDesc(cls);
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "FrameworkConfigHandler"));
		csoap.wsdl.ElementDesc elemField;
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("__state");
		elemField.setXmlName(new javax.xml.namespace.QName("", "__state"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("class$0");
		elemField.setXmlName(new javax.xml.namespace.QName("", "class$0"));
		elemField.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
		typeDesc.addFieldDesc(elemField);
	}

	/**
	 * Lazily filled Class caches: class$0 for this class, class$1 for ManagerConfig.
	 */
	static Class class$0;
	static Class class$1;

}
