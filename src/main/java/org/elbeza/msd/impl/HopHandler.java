/*
 * Rebuilds a Hop bean from the SAX events of a Hop element, using a state machine kept in __state.
 * startElement accepts only the next expected child, in the order Time, BridgeID, SrcNetID,
 * DestNetID, Security. For each accepted child it advances the state and either asks the
 * unmarshaller handler to collect text or pushes a nested UbisecID parser. endElement then uses
 * the state reached to pick the setter that receives the collected value. isFinished reports
 * completion once Security has started, and a static TypeDesc describing this handler is built at
 * class load.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.apache.ws.jaxme.impl.JMUnmarshallerImpl;
import org.elbeza.msd.Hop;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HopHandler extends JMSAXElementParser {
    
    /**
     * Starts at 0, meaning nothing has been read yet. Each accepted start tag raises it by one,
     * reaching 5 after Security. Any value outside 0 to 5 makes both callbacks throw
     * IllegalStateException.
     */
    private int __state;
    private static TypeDesc typeDesc;
    // field name is registered in the type description below
    static Class class$0;
    /**
     * Lazily filled cache of the UbisecID Class, shared by the three nested-ID branches.
     */
    static Class ubisecIDClass;
    
    public boolean startElement(String pUri, String pLocalName, String pQualifiedName, Attributes pAttrs) throws SAXException {
        JMUnmarshallerHandlerImpl handler = getHandler();
        
        // Each state accepts exactly one element name in the msd namespace. Any other element, or
        // a child that comes out of order, falls through to return false; for example, BridgeID
        // arriving in state 0 returns false because Time must come first.
        switch (__state) {
        case 0: 
            if ("http://msd.elbeza.org".equals(pUri) && "Time".equals(pLocalName)) {
                // The state advances before the element body is read, so the endElement call for
                // Time runs with __state equal to 1.
                __state = 1;
                // Asks the unmarshaller to collect the element's text, which arrives later as
                // pResult in endElement.
                handler.addSimpleAtomicState();
                return true;
            }
            break;
        case 1:
            if ("http://msd.elbeza.org".equals(pUri) && "BridgeID".equals(pLocalName)) {
                JMManager manager;
                Object element;
                JMSAXElementParser parser;
                Class clazz = ubisecIDClass;
                
                // Set to 2 before the nested parser takes over, so the matching endElement sees
                // state 2 and stores the UbisecID that parser built.
                __state = 2;
                if (clazz == null) {
                    try {
                        clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(clazz);
                    // The manager supplies a fresh element object as the child parser's target.
                    // The parser is initialised with the current nesting level and the start tag's
                    // attributes, then pushed onto the handler.
                    element = manager.getElementS();
                parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "BridgeID", handler.getLevel());
                parser.setAttributes(pAttrs);
                handler.addElementParser(parser);
                return true;
            }
            break;
        case 2:
            if ("http://msd.elbeza.org".equals(pUri) && "SrcNetID".equals(pLocalName)) {
                JMManager manager;
                Object element;
                JMSAXElementParser parser;
                Class clazz = ubisecIDClass;
                
                // Same steps as BridgeID; this branch leaves state 3.
                __state = 3;
                if (clazz == null) {
                    try {
                        clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(clazz);
                    element = manager.getElementS();
                parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "SrcNetID", handler.getLevel());
                parser.setAttributes(pAttrs);
                handler.addElementParser(parser);
                return true;
            }
            break;
        case 3:
            if ("http://msd.elbeza.org".equals(pUri) && "DestNetID".equals(pLocalName)) {
                JMManager manager;
                Object element;
                JMSAXElementParser parser;
                Class clazz = ubisecIDClass;
                
                __state = 4;
                if (clazz == null) {
                    try {
                        clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                    } catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                }
                manager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(clazz);
                    element = manager.getElementS();
                parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "DestNetID", handler.getLevel());
                parser.setAttributes(pAttrs);
                handler.addElementParser(parser);
                return true;
            }
            break;
        case 4:
            if ("http://msd.elbeza.org".equals(pUri) && "Security".equals(pLocalName)) {
                __state = 5;
                handler.addSimpleAtomicState();
                return true;
            }
            break;
        // Once Security has been accepted, nothing more is expected, so any further child returns
        // false.
        case 5:
            break;
        default:
            throw new IllegalStateException("Invalid state: " + __state);
        }
        return false;
    }
    
    public void endElement(String pUri, String pLocalName, String pQualifiedName, Object pResult) throws SAXException {
        // The bean being built comes from the inherited result field. pResult holds either
        // collected text or the object a nested parser built.
        Hop result = (Hop) this.result;
        
        // Cases are keyed by the state that startElement set: 1 pairs with Time, 2 with BridgeID,
        // and so on. A name that does not match its state falls through without any setter being
        // called.
        switch (__state) {
        case 1: 
            if ("http://msd.elbeza.org".equals(pUri) && "Time".equals(pLocalName)) {
                {
                    try {
                        String param;
                        
                        param = (String) pResult;
                        ParsePosition pos;
                        Object obj;
                        Calendar calendar;
                        
                        // Parsing starts at offset 0 with the unmarshaller's time format. A null
                        // result means the parse failed, and the ParsePosition's error index marks
                        // where the text stopped matching.
                        pos = new ParsePosition(0);
                            obj = ((JMUnmarshallerImpl) getHandler().getJMUnmarshaller()).getTimeFormat().parseObject(param, pos);
                        if (obj == null) {
                            throw new IllegalArgumentException("Failed to parse dateTime " + param + " at: " + param.substring(pos.getErrorIndex()));
                        }
                        // The format may return either a Calendar or a Date. A Date is set into a
                        // new Calendar from Calendar.getInstance, which uses the default time zone
                        // and locale.
                        calendar = obj instanceof Calendar ? (Calendar) obj : Calendar.getInstance();
                        if (!(obj instanceof Calendar)) {
                                calendar.setTime((Date) obj);
                        }
                        result.setTime(calendar);
                    } catch (Exception e) {
                        getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Time: " + pResult, e);
                    }
                }
                return;
            }
            break;
        case 2:
            if ("http://msd.elbeza.org".equals(pUri) && "BridgeID".equals(pLocalName)) {
                // The nested parser has already built the UbisecID, so it is stored as-is with
                // only a cast.
                result.setBridgeID((UbisecID) pResult);
                return;
            }
            break;
        case 3:
            if ("http://msd.elbeza.org".equals(pUri) && "SrcNetID".equals(pLocalName)) {
                result.setSrcNetID((UbisecID) pResult);
                return;
            }
            break;
        case 4:
            if ("http://msd.elbeza.org".equals(pUri) && "DestNetID".equals(pLocalName)) {
                result.setDestNetID((UbisecID) pResult);
                return;
            }
            break;
        case 5:
            if ("http://msd.elbeza.org".equals(pUri) && "Security".equals(pLocalName)) {
                result.setSecurity((String) pResult);
                return;
            }
            break;
        default:
            throw new IllegalStateException("Illegal state: " + __state);
        }
    }
    
    /**
     * True only in state 5, which is reached once the Security start tag has been accepted; any
     * earlier state means the Hop is incomplete.
     */
    public boolean isFinished() {
        switch (__state) {
        case 5:
            return true;
        default:
            return false;
        }
    }
    static {
        Class clazz = class$0;
        
        if (clazz == null) {
            try {
                clazz = class$0 = Class.forName("org.elbeza.msd.impl.HopHandler");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Describes this handler to csoap as an XML type in urn:MSDClientAPIService, listing
        // __state as an XML Schema int and class$0 as a Class element.
        typeDesc = new TypeDesc(clazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "HopHandler"));
        ElementDesc field;
        
        field = new ElementDesc();
        field.setFieldName("__state");
        field.setXmlName(new QName("", "__state"));
        field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$0");
        field.setXmlName(new QName("", "class$0"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
