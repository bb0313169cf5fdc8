package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReqDescriptionInformationHandler extends JMSAXElementParser {
    /**
     * Starts at 0, before any child, and becomes 1 once a Service child has begun. No other value
     * is ever assigned.
     */
    private int __state;
    private static TypeDesc typeDesc;
    static Class ownClass;
    /**
     * Null until startElement first needs the RequestService class, then reused on every later
     * call.
     */
    static Class requestServiceClass;

    // Resolves a class by name for the lazily cached class references
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Returns true when the element has been passed to a new child parser, and false when it is
     * not accepted in the current state. For example, a second Service finds state 1 and gets
     * false.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
        JMUnmarshallerHandlerImpl unmarshallerHandler = getHandler();
        JMManager manager;
        JMSAXElementParser handler;
        Object result;
        switch (__state) {
            case 0:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Service".equals(pLocalName)) {
                    __state = 1;
                    // The first call loads and caches the RequestService class. The manager for
                    // that class supplies both a fresh element object and the parser that fills
                    // it.
                    manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(requestServiceClass!=null?requestServiceClass:(requestServiceClass=loadClass("org.elbeza.msd.RequestService")));
                    result = manager.getElementS();
                    handler = manager.getHandler();
                    // The child parser receives this unmarshaller handler, its target object, the
                    // element name and the current nesting level. addElementParser then sends the
                    // following events to it until the element closes.
                    handler.init(unmarshallerHandler, result, "http://msd.elbeza.org", "Service", unmarshallerHandler.getLevel());
                    handler.setAttributes(pAttr);
                    unmarshallerHandler.addElementParser(handler);
                    return true;
                }
                break;
            // Once Service has been read, every further child element is rejected with false.
            case 1:
                break;
            default:
                throw new IllegalStateException("Invalid state: " + __state);
        }
        return false;
    }

    public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
        // The object under construction, held in the inherited result field.
        ReqDescriptionInformation result = (ReqDescriptionInformation) this.result;
        switch (__state) {
            case 1:
                // State 1 is reached only through the Service branch of startElement, so pResult
                // is the RequestService built by the child parser. The end of any other element in
                // this state changes nothing.
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Service".equals(pLocalName)) {
                    result.setService((RequestService) pResult);
                    return;
                }
                break;
            // In state 0 no child has been started, so an end event is rejected with an exception.
            default:
                throw new IllegalStateException("Illegal state: " + __state);
        }
    }

    /**
     * True only after the required Service child has started.
     */
    public boolean isFinished() {
        switch (__state) {
            case 1:
                return true;
            default:
                return false;
        }
    }

    static {
        // At class initialization ownClass is still null, so the class loads itself by name once
        // and caches the result before the descriptor is built.
        ownClass = ReqDescriptionInformationHandler.ownClass!=null?ReqDescriptionInformationHandler.ownClass:(ReqDescriptionInformationHandler.ownClass=loadClass("org.elbeza.msd.impl.ReqDescriptionInformationHandler"));
        typeDesc = new TypeDesc(ReqDescriptionInformationHandler.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqDescriptionInformationHandler"));
        ElementDesc element;
        element = new ElementDesc();
        element.setFieldName("__state");
        element.setXmlName(new QName("", "__state"));
        element.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(element);
        element = new ElementDesc();
        element.setFieldName("class$0");
        element.setXmlName(new QName("", "class$0"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);

    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
