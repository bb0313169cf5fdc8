/*
 * Writes the child elements of a Hop bean as SAX events for the JaxMe marshaller, and builds a
 * csoap TypeDesc that describes this driver class. marshalChilds reads the five Hop properties in
 * a fixed order. It writes Time and Security as simple text children and hands each UbisecID
 * property to the driver that the JAXB context holds for UbisecID. Class lookups are cached in
 * static fields and resolved on first use. The element order matches the state sequence that
 * HopHandler steps through when reading a Hop back.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Hop;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class HopDriver implements JMSAXDriver {
    
    /**
     * Built once by the static initializer; getTypeDesc hands out this same instance every time.
     */
    private static TypeDesc typeDesc;
    // field name is registered in the type description below
    static Class class$0;
    /**
     * Cached UbisecID Class, null until the first non-null ID property is marshalled; all three ID
     * branches read and fill this one field.
     */
    static Class ubisecIDClass;
    
    /**
     * Returns an empty attribute set, so a Hop element carries no XML attributes and all its data
     * goes into child elements.
     */
    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        return attrs;
    }
    
    public String getPreferredPrefix(String pUri) {
        // A null URI is treated as the empty string, which matches nothing below and so yields
        // null instead of throwing.
        if (pUri == null) {
            pUri = "";
        }
        if (pUri.equals("http://msd.elbeza.org")) {
            return "xmsd";
        }
        return null;
    }
    
    public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
        Hop bean = (Hop) pObject;
        Calendar value;
        String uri;
        String localName;
        
        // Each property is skipped when null, so an unset property produces no element at all
        // rather than an empty one.
        value = bean.getTime();
        if (value != null) {
            uri = "http://msd.elbeza.org";
            localName = "Time";
            // The Calendar is turned into XML time text by the controller's datatype converter
            // before it is written as element content.
            pController.marshalSimpleChild(this, uri, localName, pController.getDatatypeConverter().printTime(bean.getTime()));
        }
        UbisecID ubisecIDValue;
        
        ubisecIDValue = bean.getBridgeID();
        if (ubisecIDValue != null) {
            JMSAXDriver driver;
            Class clazz = ubisecIDClass;
            
            // Class.forName runs only while the cache is null; a missing class is rethrown as
            // NoClassDefFoundError, an Error rather than a SAXException.
            if (clazz == null) {
                try {
                    clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The UbisecID driver comes from the marshaller's JAXB context, so the nested element
            // is written in that type's own layout under the BridgeID name.
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "BridgeID";
            pController.marshal(driver, uri, localName, bean.getBridgeID());
        }
        // SrcNetID and DestNetID repeat the BridgeID steps with the same cached Class; only the
        // getter and the element name differ.
        ubisecIDValue = bean.getSrcNetID();
        if (ubisecIDValue != null) {
            JMSAXDriver driver;
            Class clazz = ubisecIDClass;
            
            if (clazz == null) {
                try {
                    clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "SrcNetID";
            pController.marshal(driver, uri, localName, bean.getSrcNetID());
        }
        ubisecIDValue = bean.getDestNetID();
        if (ubisecIDValue != null) {
            JMSAXDriver driver;
            Class clazz = ubisecIDClass;
            
            if (clazz == null) {
                try {
                    clazz = ubisecIDClass = Class.forName("org.elbeza.msd.UbisecID");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "DestNetID";
            pController.marshal(driver, uri, localName, bean.getDestNetID());
        }
        String stringValue;
        
        stringValue = bean.getSecurity();
        if (stringValue != null) {
            uri = "http://msd.elbeza.org";
            localName = "Security";
            pController.marshalSimpleChild(this, uri, localName, bean.getSecurity());
        }
    }
    static {
        // class$0 is null when the class loads, so this lookup runs once here and yields the Class
        // that the TypeDesc describes.
        Class clazz = class$0;
        
        if (clazz == null) {
            try {
                clazz = class$0 = Class.forName("org.elbeza.msd.impl.HopDriver");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        // Declares an XML type named after this driver in the urn:MSDClientAPIService namespace,
        // with class$0 as its only described field.
        typeDesc = new TypeDesc(clazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "HopDriver"));
        ElementDesc field;
        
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
