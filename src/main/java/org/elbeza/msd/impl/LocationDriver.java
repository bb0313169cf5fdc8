package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Location;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Definition and implementation of an element representing the location of components
 * in an MSDA
 * <p>
 */

public class LocationDriver implements JMSAXDriver {
    public AttributesImpl getAttributes(JMSAXDriverController pCon, Object pObject)
            throws SAXException {
        // Location carries no XML attributes, so an empty set is returned.
        final AttributesImpl result = new AttributesImpl();
        return result;
    }

    public String getPreferredPrefix(String pURI) {
        // A null URI is treated as empty so that the equals check below cannot throw; any URI but
        // the MSD namespace gets no preferred prefix.
        if (pURI == null) {
            pURI = "";
        }
        if (pURI.equals ("http://msd.elbeza.org")) {
            return "xmsd";
        }
        return null;
    }

    public void marshalChilds(JMSAXDriverController pCon, ContentHandler pHandler, Object pObject)
            throws SAXException {
        // The order of the two blocks below fixes the element order, Addr before NetID, which is
        // the order LocationHandler accepts.
        final Location result = (Location) pObject;
        {
            final java.lang.String pValue = result.getAddr();
            if (pValue != null) {
                pCon.marshalSimpleChild(this, "http://msd.elbeza.org",
                        "Addr", result.getAddr());
            }
        }
        {
            final org.elbeza.msd.UbisecID pValue = result.getNetID();
            if (pValue != null) {
                // The nested driver is looked up on each call from the marshaller's context, so
                // UbisecID must be registered there.
                final JAXBContextImpl ctx = (JAXBContextImpl) pCon.getJMMarshaller().getJAXBContextImpl();
                final JMManager pManager = ctx.getManagerS(org.elbeza.msd.UbisecID.class);
                final JMSAXDriver driver = pManager.getDriver();
                pCon.marshal(driver, "http://msd.elbeza.org",
                        "NetID", result.getNetID());
            }
        }
    }

    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc =
            new csoap.wsdl.TypeDesc(LocationDriver.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "LocationDriver"));
        csoap.wsdl.ElementDesc field = new csoap.wsdl.ElementDesc();
        field.setFieldName("class$0");
        field.setXmlName(new javax.xml.namespace.QName("", "class$0"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    static java.lang.Class class$0;
}
