/*
 * Parses a PluginDef element from SAX events with a forward-only state machine held in __state, so
 * children must arrive in the order Name, Creator, ClassName, HTTPServerPort and then zero or more
 * Params. startElement checks each element against the current state and advances it. For simple
 * children it then asks the unmarshaller handler to collect the text; for Params it pushes a
 * nested parser for org.elbeza.msd.Param. endElement reads the same __state to decide which setter
 * of the PluginDef held in the inherited result field receives the value. isFinished reports
 * whether enough children have been seen, and a static TypeDesc describing the handler's own
 * fields is exposed through getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.PluginDef;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PluginDefHandler extends JMSAXElementParser {
    /**
     * 0 before any child and n after the nth expected child has started; it stays at 5 for every
     * further Params. startElement sets it and endElement relies on it to know which child is
     * closing.
     */
    private int __state;
    private static TypeDesc typeDesc;
    /**
     * Caches this handler's Class; it starts as null, so the static block loads it by name.
     */
    static Class class$0 = null;
    /**
     * Caches the Class of org.elbeza.msd.Param, loaded the first time a Params element is met and
     * reused afterwards.
     */
    static Class paramClass = null;
    
    static {
        // Uses the cached Class when set, and otherwise loads it by name and stores it. A missing
        // class is rethrown as NoClassDefFoundError, so class initialization fails instead of
        // going on with a null type.
        Class handlerType = class$0;
        if (handlerType == null) {
            try {
                handlerType = Class.forName("org.elbeza.msd.impl.PluginDefHandler");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            class$0 = handlerType;
        }
        // The descriptor lists two fields: __state as xsd:int and class$0 as a Class type under
        // urn:MSDClientAPIService.
        typeDesc = new TypeDesc(handlerType);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginDefHandler"));
        ElementDesc elem = new ElementDesc();
        elem.setFieldName("__state");
        elem.setXmlName(new QName("", "__state"));
        elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(elem);
        elem = new ElementDesc();
        elem.setFieldName("class$0");
        elem.setXmlName(new QName("", "class$0"));
        elem.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elem);
    }
    
    /**
     * Returns true when the element is the next expected child and has been taken over. Any other
     * element falls through to false and leaves __state unchanged. For example, in state 2 a
     * second Creator returns false, because only ClassName is accepted there.
     */
    public boolean startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        JMUnmarshallerHandlerImpl handler = getHandler();
        switch (__state) {
            case 0: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Name".equals(localName)) {
                    __state = 1;
                    // The unmarshaller collects this element's text, which comes back as a String
                    // result in endElement.
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            }
            case 1: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Creator".equals(localName)) {
                    __state = 2;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            }
            case 2: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "ClassName".equals(localName)) {
                    __state = 3;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            }
            case 3: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "HTTPServerPort".equals(localName)) {
                    __state = 4;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            }
            case 4: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Params".equals(localName)) {
                    __state = 5;
                    // Params is a complex element, so a separate parser for org.elbeza.msd.Param is
                    // pushed at the current level. The Param it builds arrives later as result in
                    // endElement.
                    JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    Class paramType;
                    if ((paramType = paramClass) == null) {
                        try {
                            paramType = Class.forName("org.elbeza.msd.Param");
                        } 
                        catch (ClassNotFoundException ex) {
                            throw new NoClassDefFoundError(ex.getMessage());
                        }
                        paramType =(paramClass = paramType);
                    }
                    JMManager manager = jaxbContextImpl.getManagerS(paramType);
                    Object elem = manager.getElementS();
                    JMSAXElementParser pc = manager.getHandler();
                    // The nested parser gets the new Param object from getElementS as its result
                    // and the current depth from getLevel, so it knows when its own element
                    // closes.
                    pc.init(handler, elem, "http://msd.elbeza.org", "Params",handler.getLevel());
                    pc.setAttributes(atts);
                    handler.addElementParser(pc);
                    return true;
                }
                break;
            }
            case 5: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Params".equals(localName)) {
                    // State 5 loops on itself so any number of Params may follow. The steps are
                    // the same as for the first Params.
                    __state = 5;
                    JAXBContextImpl jaxbContextImpl2 = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    Class paramType;
                    if ((paramType = paramClass) == null) {
                        try {
                            paramType = Class.forName("org.elbeza.msd.Param");
                        } 
                        catch (ClassNotFoundException ex) {
                            throw new NoClassDefFoundError(ex.getMessage());
                        }
                        paramType =(paramClass = paramType);
                    }
                    JMManager manager = jaxbContextImpl2.getManagerS(paramType);
                    Object elem = manager.getElementS();
                    JMSAXElementParser pc = manager.getHandler();
                    pc.init(handler, elem, "http://msd.elbeza.org", "Params",handler.getLevel());
                    pc.setAttributes(atts);
                    handler.addElementParser(pc);
                    return true;
                }
                break;
            }
            default: {
                throw new IllegalStateException(new StringBuffer().append("Invalid state: ").append(__state).toString());
            }
        }
        return false;
    }
    
    /**
     * The state that startElement left names the child that has just closed, and result carries
     * its value: a String for simple children, or the Param built by the nested parser for Params.
     * A name that does not match falls through without changing the PluginDef.
     */
    public void endElement(String namespaceURI, String localName, String qName, Object result) throws SAXException {
        PluginDef obj = (PluginDef)this.result;
        switch (__state) {
            case 1: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Name".equals(localName)) {
                    obj.setName((String)result);
                    return;
                }
                break;
            }
            case 2: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Creator".equals(localName)) {
                    obj.setCreator((String)result);
                    return;
                }
                break;
            }
            case 3: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "ClassName".equals(localName)) {
                    obj.setClassName((String)result);
                    return;
                }
                break;
            }
            case 4: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "HTTPServerPort".equals(localName)) {
                    try {
                        // The text is converted to BigInteger by the handler's datatype converter,
                        // so "8080" becomes 8080.
                        obj.setHTTPServerPort(getHandler().getDatatypeConverter().parseInteger((String)result));
                    } 
                    catch (Exception e) {
                        // If the conversion fails, as for "abc", the error goes to
                        // parseConversionEvent and the port stays unset. The method then returns
                        // normally unless that call throws.
                        getHandler().parseConversionEvent(new StringBuffer().append("Failed to convert value of {http://msd.elbeza.org}HTTPServerPort: ").append(result).toString(), e);
                    }
                    return;
                }
                break;
            }
            case 5: {
                if ("http://msd.elbeza.org".equals(namespaceURI) && "Params".equals(localName)) {
                    // Appends to the list that getParams returns, so the Params keep their
                    // document order.
                    obj.getParams().add(result);
                    return;
                }
                break;
            }
            default: {
                throw new IllegalStateException(new StringBuffer().append("Illegal state: ").append(__state).toString());
            }
        }
    }
    
    /**
     * Finished once HTTPServerPort has started (state 4) or any Params has (state 5). Params is
     * optional, while states 0 to 3 still lack a required child.
     */
    public boolean isFinished() {
        switch (__state) {
            case 4:
            case 5: {
                return true;
            }
        }
        return false;
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
