package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.RequestService;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Each instance keeps its own parsing progress in __state, while the static fields cache Class
 * objects that all instances share.
 */
public class RequestServiceHandler extends JMSAXElementParser {
	// last child element seen: 0 none, 1 Name, 2 Addr, 3 Binding, 4 Params, 5 Methods
	private int __state;
	/**
	 * Built once by the static initializer and returned unchanged by getTypeDesc.
	 */
	private static TypeDesc typeDesc;
	/**
	 * Holds this handler's own Class and is filled only by the static initializer.
	 */
	static Class class$0;
	/**
	 * class$1 to class$3 and cachedClass4 lazily cache the Address, Binding, Param and Method
	 * classes. Each is loaded by name the first time that child kind starts and is reused after
	 * that.
	 */
	static Class class$1;
	static Class class$2;
	static Class class$3;
	static Class cachedClass4;

	/**
	 * Returns true when the child is allowed at this point of the sequence, and false otherwise
	 * with __state left unchanged. For example, children Name, Binding, Params, Params, Methods
	 * move the state 0, 1, 3, 4, 4, 5. An Addr after Binding matches nothing in case 3 and returns
	 * false.
	 */
	public boolean startElement (String pNamespaceURI, String pLocalName,
				     String pQName, Attributes pAttr)
		throws SAXException {
		JMUnmarshallerHandlerImpl handler = getHandler();
		switch(__state) {
			// Only Name may come first, so any RequestService whose first child is not Name is
			// refused here.
			case 0:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Name"
										.equals(pLocalName)) {
							__state = 1;
							// Name gets no nested parser and is registered as a simple atomic
							// value; its value reaches endElement as the String that pResult is
							// cast to.
							handler.addSimpleAtomicState();
							return true;
						}
				break;
			// After Name, both Addr and Binding are optional, so any of the four remaining child
			// kinds may follow.
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Addr"
										.equals(pLocalName)) {
							__state = 2;
							// The JAXB context is looked up from the unmarshaller for every child;
							// only the Class object is cached.
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							// Address is loaded by name once and kept in class$1. A missing class
							// surfaces as NoClassDefFoundError, because startElement may only
							// declare SAXException.
							Class c = class$1;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Address");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$1 = c;
							}
							// The manager for Address supplies both a fresh element object and the
							// parser that fills it.
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							// The nested parser is bound to this handler, the new element, the
							// child's namespace and local name, and the current level. It also
							// gets the child's attributes before being added to the handler. The
							// element it fills is what endElement later receives as pResult.
							parser.init(handler, element, "http://msd.elbeza.org", "Addr", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				// The Binding, Params and Methods branches repeat the Addr steps, each with its
				// own cached class and element name.
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Binding"
										.equals(pLocalName)) {
							__state = 3;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$2;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Binding");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$2 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Binding", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params"
										.equals(pLocalName)) {
							__state = 4;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$3;
							if (c == null) {
								try {
									// Each Params element is parsed as one org.elbeza.msd.Param and
									// later appended to the params list.
									c = Class.forName("org.elbeza.msd.Param");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$3 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Params", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = cachedClass4;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Method");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								cachedClass4 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Methods", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				break;
			// After Addr, a second Addr is not accepted; only Binding, Params or Methods may
			// follow.
			case 2:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Binding"
										.equals(pLocalName)) {
							__state = 3;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$2;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Binding");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$2 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Binding", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params"
										.equals(pLocalName)) {
							__state = 4;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$3;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Param");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$3 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Params", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = cachedClass4;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Method");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								cachedClass4 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Methods", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				break;
			// After Binding, only the repeatable Params and Methods remain.
			case 3:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params"
										.equals(pLocalName)) {
							__state = 4;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$3;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Param");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$3 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Params", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = cachedClass4;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Method");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								cachedClass4 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Methods", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				break;
			// Params may repeat. Another Params keeps state 4 and starts a fresh Param parser,
			// while Methods closes the run of Params for good.
			case 4:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params"
										.equals(pLocalName)) {
							__state = 4;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = class$3;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Param");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								class$3 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Params", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = cachedClass4;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Method");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								cachedClass4 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Methods", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				break;
			// Once Methods has started, only more Methods are accepted and every earlier child
			// kind is refused.
			case 5:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							__state = 5;
							JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
							Class c = cachedClass4;
							if (c == null) {
								try {
									c = Class.forName("org.elbeza.msd.Method");
								}
								catch (ClassNotFoundException e) {
									throw new NoClassDefFoundError(e.getMessage());
								}
								cachedClass4 = c;
							}
							JMManager manager = jaxbContextImpl.getManagerS(c);
							Object element = manager.getElementS();
							JMSAXElementParser parser = manager.getHandler();
							parser.init(handler, element, "http://msd.elbeza.org", "Methods", handler.getLevel());
							parser.setAttributes(pAttr);
							handler.addElementParser(parser);
							return true;
						}
				break;
			// Reached only for a __state outside 0 to 5, a value that no branch here assigns.
			default:
				throw new IllegalStateException(new StringBuffer("Invalid state: ").append(__state).toString());
		}
		// Reached for every known state whose child did not match, including elements in any other
		// namespace.
		return false;
	}
	/**
	 * Stores the value of the child whose start last set __state, so the state still names the
	 * child now ending. In cases 1 to 5 a matching name is assigned or appended, and a mismatch is
	 * ignored. An end in state 0, before any child has started, throws IllegalStateException.
	 */
	public void endElement (String pNamespaceURI, String pLocalName,
				String pQName, Object pResult)
		throws SAXException {
		// result is the inherited field holding the RequestService object this parser fills.
		RequestService result = (RequestService) this.result;
		switch(__state) {
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Name"
										.equals(pLocalName)) {
							result.setName((String) pResult);
							return;
						}
				break;
			case 2:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Addr"
										.equals(pLocalName)) {
							result.setAddr((Address) pResult);
							return;
						}
				break;
			case 3:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Binding"
										.equals(pLocalName)) {
							result.setBinding((Binding) pResult);
							return;
						}
				break;
			case 4:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Params"
										.equals(pLocalName)) {
							// Params and Methods are appended rather than assigned, so each
							// repeated child adds one entry in document order; two Params children
							// give a params list of size two.
							result.getParams().add(pResult);
							return;
						}
				break;
			case 5:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&
						"Methods"
										.equals(pLocalName)) {
							result.getMethods().add(pResult);
							return;
						}
				break;
			default:
				throw new IllegalStateException(new StringBuffer("Illegal state: ").append(__state).toString());
		}
	}

	/**
	 * Reports the element as complete once Name has started, since every later state implies it;
	 * Addr, Binding, Params and Methods may all be absent.
	 */
	public boolean isFinished() {
		switch(__state) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				return true;
			default:
				return false;
		}
	}

    /**
     * Returns the descriptor built by the static initializer.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }

    static {
        // Resolves this class by name once and caches it in class$0 before describing it.
        Class cls1 = class$0;
        if (cls1 == null) {
            try
            {
                cls1 = Class.forName("org.elbeza.msd.impl.RequestServiceHandler");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            class$0 = cls1;
        }
        // The descriptor gets the XML type RequestServiceHandler in the urn:MSDClientAPIService
        // namespace and one entry per described field. Each entry's XML name is the field name
        // with an empty namespace.
        typeDesc = new TypeDesc(cls1);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "RequestServiceHandler"));
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("__state");
        elementdesc.setXmlName(new QName("", "__state"));
        // __state is described as an XML Schema int, which matches its Java type.
        elementdesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elementdesc);

        // class$0 to class$3 are each described with the Class type in the urn:MSDClientAPIService
        // namespace.
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$0");
        elementdesc.setXmlName(new QName("", "class$0"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);

        
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$1");
        elementdesc.setXmlName(new QName("", "class$1"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);


		elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$2");
        elementdesc.setXmlName(new QName("", "class$2"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);

        
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$3");
        elementdesc.setXmlName(new QName("", "class$3"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
    }
}
