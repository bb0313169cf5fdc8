/*
 * Parses the children of a ReqProcessingInformation element during JaxMe SAX unmarshalling. The
 * int __state enforces the sequence: state 0 accepts only Crea, state 1 accepts only Resp, and
 * state 2 accepts nothing. Each accepted child goes to the parser supplied by the manager of its
 * interface class. When that child ends, endElement stores the parsed object through setCrea or
 * setResp. isFinished is true from state 1 onward, so Crea is required, while Resp is optional and
 * allowed only after Crea.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.ResponseInformation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReqProcessingInformationHandler extends JMSAXElementParser {
    /**
     * 0 before any child, 1 after Crea has started, 2 after Resp has started. The value only ever
     * moves forward.
     */
    private int __state;
    private static TypeDesc typeDesc;
    static Class ownClass;
    static Class reqCreationInformationClass;
    static Class responseInformationClass;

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
     * not allowed at this point. For example, a Resp arriving first finds state 0, fails the Crea
     * test and gets false. A second Crea finds state 1 and is refused as well.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
        JMUnmarshallerHandlerImpl unmarshallerHandler = getHandler();
        JMManager manager;
        JMSAXElementParser handler;
        Object result;
        switch (__state) {
            case 0:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Crea".equals(pLocalName)) {
                    // The state changes before the child parser is set up, so the matching end
                    // event in endElement already sees state 1.
                    __state = 1;
                    // The first use loads and caches the ReqCreationInformation class. The manager
                    // supplies both the new object and the parser that fills it.
                    manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(reqCreationInformationClass!=null?reqCreationInformationClass:(reqCreationInformationClass=loadClass("org.elbeza.msd.ReqCreationInformation")));
                    result = manager.getElementS();
                    handler = manager.getHandler();
                    // The child parser receives this unmarshaller handler, its target object, the
                    // element name and the current level. addElementParser then sends later events
                    // to it until the element closes.
                    handler.init(unmarshallerHandler, result, "http://msd.elbeza.org", "Crea", unmarshallerHandler.getLevel());
                    handler.setAttributes(pAttr);
                    unmarshallerHandler.addElementParser(handler);
                    return true;
                }
                break;
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Resp".equals(pLocalName)) {
                    __state = 2;
                    manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(responseInformationClass!=null?responseInformationClass:(responseInformationClass=loadClass("org.elbeza.msd.ResponseInformation")));
                    result = manager.getElementS();
                    handler = manager.getHandler();
                    handler.init(unmarshallerHandler, result, "http://msd.elbeza.org", "Resp", unmarshallerHandler.getLevel());
                    handler.setAttributes(pAttr);
                    unmarshallerHandler.addElementParser(handler);
                    return true;
                }
                break;
            // After Resp, every further child element is refused.
            case 2:
                break;
            default:
                throw new IllegalStateException("Invalid state: " + __state);
        }
        return false;
    }

    public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
        // The object under construction, held in the inherited result field.
        ReqProcessingInformation result = (ReqProcessingInformation) this.result;
        switch (__state) {
            // In state 1 the child that just finished is Crea, and its parsed object arrives as
            // pResult. An end event with any other name in state 1 or 2 changes nothing.
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Crea".equals(pLocalName)) {
                    result.setCrea((ReqCreationInformation) pResult);
                    return;
                }
                break;
            case 2:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Resp".equals(pLocalName)) {
                    result.setResp((ResponseInformation) pResult);
                    return;
                }
                break;
            // State 0 means no child has been started, so an end event there is rejected with an
            // exception.
            default:
                throw new IllegalStateException("Illegal state: " + __state);
        }
    }

    /**
     * Crea is the only required child, so both the state after Crea and the state after Resp count
     * as complete.
     */
    public boolean isFinished() {
        switch (__state) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    static {
        // ownClass is null at class initialization, so it is loaded by name once and cached before
        // the descriptor is built.
        ownClass = ReqProcessingInformationHandler.ownClass!=null?ReqProcessingInformationHandler.ownClass:(ReqProcessingInformationHandler.ownClass=loadClass("org.elbeza.msd.impl.ReqProcessingInformationHandler"));
        typeDesc = new TypeDesc(ReqProcessingInformationHandler.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqProcessingInformationHandler"));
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
        element = new ElementDesc();
        element.setFieldName("class$1");
        element.setXmlName(new QName("", "class$1"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);

    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
