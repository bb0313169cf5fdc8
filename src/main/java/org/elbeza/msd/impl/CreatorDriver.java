/*
 * Writes a Creator as SAX events. It adds no attributes and suggests the xmsd prefix for the
 * msd.elbeza.org namespace. It emits the NetID, MgrID and DvcID children in that order, delegating
 * each one to the UbisecID driver looked up in the marshaller's JAXB context. A static TypeDesc
 * for the driver class is built at class initialization.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Creator;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/***
 * SAX driver that marshals a {@link Creator}.
 */
public class CreatorDriver implements JMSAXDriver
{
	/**
	 * Returns a fresh, empty attribute set, so a Creator element carries no XML attributes.
	 */
	public AttributesImpl getAttributes( JMSAXDriverController pController, Object pObject )
		throws SAXException
	{
	    AttributesImpl attrs = new AttributesImpl();
	            return attrs;
	}

	public String getPreferredPrefix( String pURI ) {
	    String prefix = null;
	    String uri = pURI == null ? "" : pURI;
	            if ("http://msd.elbeza.org".equals(uri)) prefix = "xmsd";
	            return prefix;
	}

	/**
	 * The children are written in the order NetID, MgrID, DvcID, which is the order CreatorHandler
	 * accepts when reading back. A null identifier is skipped, so its element is absent from the
	 * output.
	 */
	public void marshalChilds( JMSAXDriverController pController, ContentHandler pHandler,
		Object pObject )
		throws SAXException
	{
	    Creator obj = (Creator) pObject;

	    UbisecID fv_NetID = obj.getNetID();
	            if (fv_NetID != null) {
		    pController.marshal(pController.getJMMarshaller().getJAXBContextImpl()
		    		.getManagerS(UbisecID.class).getDriver(), "http://msd.elbeza.org", "NetID", obj.getNetID());
		    	}
	    UbisecID fv_MgrID = obj.getMgrID();
	            if (fv_MgrID != null) {
		    pController.marshal(pController.getJMMarshaller().getJAXBContextImpl()
		    		.getManagerS(UbisecID.class).getDriver(), "http://msd.elbeza.org", "MgrID", obj.getMgrID());
		    	}
	    UbisecID fv_DvcID = obj.getDvcID();
	            if (fv_DvcID != null) {
		    pController.marshal(pController.getJMMarshaller().getJAXBContextImpl()
		    		.getManagerS(UbisecID.class).getDriver(), "http://msd.elbeza.org", "DvcID", obj.getDvcID());
		    	}
	}


    private static TypeDesc typeDesc;

    // Named as registered in the type descriptor below.
    static Class class$0;
    static {
        // class$0 is still null at this point, so the class is looked up by name and cached; a
        // lookup failure surfaces as NoClassDefFoundError.
        Class lClazz = class$0;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.CreatorDriver");
            } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
                    class$0 = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CreatorDriver"));
        // Registers the cached Class field, typed as Class in the service namespace, as the
        // descriptor's only element.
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
