/*
 * Writes a DeviceConfig as SAX events with no attributes. It first writes the Name and
 * CertificateURL text children when present, then one Params element per entry in the params list.
 * Each entry is delegated to the Param driver from the marshaller's JAXB context. A static
 * TypeDesc for the driver is built at class initialization.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.Param;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class DeviceConfigDriver implements JMSAXDriver
{
	public AttributesImpl getAttributes( JMSAXDriverController pController, Object pObject )
		throws SAXException
	{
	    AttributesImpl attrs = new AttributesImpl();
	        return attrs;
	}

	/**
	 * A null URI counts as empty. Only the msd.elbeza.org namespace gets the xmsd prefix; every
	 * other URI gets null.
	 */
	public String getPreferredPrefix( String pURI ) {
	    String prefix = null;
	    String uri = pURI == null ? "" : pURI;
	            if ("http://msd.elbeza.org".equals(uri)) prefix = "xmsd";
	            return prefix;
	}

	public void marshalChilds( JMSAXDriverController pController, ContentHandler pHandler,
		Object pObject )
		throws SAXException
	{
	    DeviceConfig obj = (DeviceConfig) pObject;

	    String fv_Name = obj.getName();
	    // A null string means the element is left out rather than written empty; the same rule
	    // applies to CertificateURL below.
	    if (fv_Name != null) {
	        pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name",
	            obj.getName());
	    }
	    String fv_CertificateURL = obj.getCertificateURL();
	    if (fv_CertificateURL != null) {
	        pController.marshalSimpleChild(this, "http://msd.elbeza.org", "CertificateURL",
	            obj.getCertificateURL());
	    }
	    // Entries are written in list order, so an empty list produces no Params elements. Each
	    // entry is cast to Param, and an element of any other type throws ClassCastException.
	    List fv_Params = obj.getParams();
	    for (int i = 0;  i < fv_Params.size();  i++) {
	        pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().
	            getManagerS(Param.class).getDriver(), "http://msd.elbeza.org",
	            "Params", (Param) fv_Params.get(i));
	    }
	}


    private static TypeDesc typeDesc;

    // Named as registered in the type descriptor below.
    static Class class$0;
    static {
        // class$0 is null at initialization, so the class is resolved by name and cached; a
        // failure becomes NoClassDefFoundError.
        Class lClazz = class$0;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.DeviceConfigDriver");
            } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
                    class$0 = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "DeviceConfigDriver"));
        // Lists only the cached Class field in the descriptor.
        ElementDesc class0 = new ElementDesc();
        class0.setFieldName("class$0");
        class0.setXmlName(new QName("", "class$0"));
        class0.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(class0);
    }

    /**
     * Returns the descriptor of compiled type.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
