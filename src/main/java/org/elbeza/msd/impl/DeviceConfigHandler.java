package org.elbeza.msd.impl;

import org.apache.ws.jaxme.impl.JAXBContextImpl;

/**
 * Transforms an XML document into a Java bean structure.
 */
public class DeviceConfigHandler extends org.apache.ws.jaxme.impl.JMSAXElementParser {
	/**
	 * Position in the expected child sequence: 0 before Name, 1 after Name, 2 after
	 * CertificateURL, 3 once a Params has started. It only moves forward, and endElement relies on
	 * it still matching the element just closed.
	 */
	private int __state;

	@Override
	public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr) throws org.xml.sax.SAXException {
		org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl handler = getHandler();
		switch (__state) {
			case 0: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Name".equals(pLocalName)) {
					__state = 1;
					// Name is plain text, so the handler gathers its characters and passes the
					// string to endElement as pResult.
					handler.addSimpleAtomicState();
					return true;
				}
				break;
			}
			case 1: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"CertificateURL".equals(pLocalName)) {
					// CertificateURL is optional: in state 1 a Params start jumps straight to
					// state 3.
					__state = 2;
					handler.addSimpleAtomicState();
					return true;
				} else if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params".equals(pLocalName)) {
					__state = 3;
					// The Params child is parsed by the parser of the Param manager, initialised
					// with a new element object and the current level, then pushed on the handler
					// so it receives the nested events until Params closes.
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class clazz;
					// The Param Class is looked up by name once and cached in class$1; a missing
					// class is rethrown as NoClassDefFoundError.
					if (class$1 == null) {
						try {
							clazz = class$1 = Class.forName("org.elbeza.msd.Param");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					} else {
						clazz = class$1;
					}
					org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
					Object obj = mgr.getElementS();
					org.apache.ws.jaxme.impl.JMSAXElementParser parser = mgr.getHandler();
					parser.init(handler, obj, "http://msd.elbeza.org", "Params", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			}
			case 2: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params".equals(pLocalName)) {
					__state = 3;
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class clazz;
					if (class$1 == null) {
						try {
							clazz = class$1 = Class.forName("org.elbeza.msd.Param");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					} else {
						clazz = class$1;
					}
					org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
					Object obj = mgr.getElementS();
					org.apache.ws.jaxme.impl.JMSAXElementParser parser = mgr.getHandler();
					parser.init(handler, obj, "http://msd.elbeza.org", "Params", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			}
			case 3: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params".equals(pLocalName)) {
					// Params repeats, so state 3 stays at 3 for each further occurrence.
					__state = 3;
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class clazz;
					if (class$1 == null) {
						try {
							clazz = class$1 = Class.forName("org.elbeza.msd.Param");
						} catch (ClassNotFoundException e) {
							throw new NoClassDefFoundError(e.getMessage());
						}
					} else {
						clazz = class$1;
					}
					org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
					Object obj = mgr.getElementS();
					org.apache.ws.jaxme.impl.JMSAXElementParser parser = mgr.getHandler();
					parser.init(handler, obj, "http://msd.elbeza.org", "Params", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			}
			// States outside 0 to 3 are never set by this class and are reported as an error.
			default:
				throw new IllegalStateException("Invalid state: " + __state);
		}
		// Reached for any element out of sequence, such as a second Name.
		return false;
	}

	@Override
	public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws org.xml.sax.SAXException {
		// pResult is the finished child value: a String for Name and CertificateURL, the parsed
		// Param object for Params.
		org.elbeza.msd.DeviceConfig o = (org.elbeza.msd.DeviceConfig) result;
		switch (__state) {
			case 1: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"Name".equals(pLocalName)) {
					o.setName((String) pResult);
					return;
				}
				break;
			}
			case 2: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"CertificateURL".equals(pLocalName)) {
					o.setCertificateURL((String) pResult);
					return;
				}
				break;
			}
			case 3: {
				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
						"Params".equals(pLocalName)) {
					// Each Params value is appended, so the list keeps document order and
					// duplicates.
					o.getParams().add(pResult);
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
		switch (__state) {
			case 1:
			case 2:
			case 3: {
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
		if (DeviceConfigHandler.class$0 == null) {
			try {
				cls = DeviceConfigHandler.class$0 = Class.forName("org.elbeza.msd.impl.DeviceConfigHandler");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} else {
			cls = DeviceConfigHandler.class$0;
		}
		typeDesc = new csoap.wsdl.TypeDesc(cls);
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "DeviceConfigHandler"));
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
	 * Lazily filled Class caches: class$0 for this class, class$1 for Param.
	 */
	static Class class$0;
	static Class class$1;

}
