package org.elbeza.msd.impl;

import java.util.Calendar;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.Generic;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 *  SAX driver that marshals a {@link Generic} into the "http://msd.elbeza.org" namespace.
 */
public class GenericDriver implements JMSAXDriver {
	/* (non-Javadoc)
	 * @see org.apache.ws.jaxme.impl.JMSAXDriver#getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController, java.lang.Object)
	 */
	public AttributesImpl getAttributes( JMSAXDriverController controller, Object obj ) throws SAXException {
        // A fresh empty set is returned on each call, so the element carries no attributes and all
        // data travels in child elements.
        AttributesImpl atts = new AttributesImpl();
        
        return atts;
    }

	/* (non-Javadoc)
	 * @see org.apache.ws.jaxme.impl.JMSAXDriver#getPreferredPrefix(java.lang.String)
	 */
	public String getPreferredPrefix(String uri){
		// Null is treated as the empty namespace so the equals call below cannot throw; only the
		// msd namespace maps to "xmsd", and every other URI gets null.
		if (uri == null){
			uri = "";
		}
    	if (uri.equals("http://msd.elbeza.org")){
    		return "xmsd";
    	}
    	return null;
    }

	/* (non-Javadoc)
	 * @see org.apache.ws.jaxme.impl.JMSAXDriver#marshalChilds(org.apache.ws.jaxme.impl.JMSAXDriverController, org.xml.sax.ContentHandler, java.lang.Object)
	 */
	public void marshalChilds( JMSAXDriverController controller, ContentHandler h, Object o )
	        throws SAXException {
		// A ClassCastException is thrown here if o is not a Generic.
		Generic generic = (Generic) o;
	
        String name = generic.getName();
        // Null fields are skipped entirely, so a missing value produces no element rather than an
        // empty one.
        if (name != null) {
            controller.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", generic.getName());
        }
        Address addr = generic.getAddr();
        if (addr != null) {
            // The driver for Address is looked up in the context and the controller recurses into
            // it, so the layout of Addr's content belongs to that driver, not this one.
            JAXBContextImpl jaxbi = controller.getJMMarshaller().getJAXBContextImpl();
            // class$1 is assigned on the first marshal that needs it and reused after that;
            // class$2 to class$4 below follow the same pattern.
            JMSAXDriver jmsaxgeneric = jaxbi.getManagerS(class$1 == null ?
                    (class$1 = org.elbeza.msd.Address.class) : class$1).getDriver();
            controller.marshal( jmsaxgeneric, "http://msd.elbeza.org",
                "Addr", generic.getAddr());
        }
        Binding binding = generic.getBinding();
        if (binding != null) {
            JAXBContextImpl jaxbi = controller.getJMMarshaller().getJAXBContextImpl();
            JMSAXDriver jmsaxgeneric = jaxbi.getManagerS(class$2 == null ?
                    (class$2 = org.elbeza.msd.Binding.class) : class$2).getDriver();
            controller.marshal( jmsaxgeneric, "http://msd.elbeza.org",
                "Binding", generic.getBinding());
        }
        // The list itself is not null-checked, so getParams must return a list; an empty list
        // writes nothing, and three entries write three sibling "Params" elements.
        java.util.List paramList = generic.getParams();
        for (int j = 0; j < paramList.size(); j++) {
            JAXBContextImpl jaxbi = controller.getJMMarshaller().getJAXBContextImpl();
            JMSAXDriver jmsaxgeneric = jaxbi.getManagerS(class$3 == null ?
                    (class$3 = org.elbeza.msd.Param.class) : class$3).getDriver();
            // Each entry is cast to Param, so any other object in the list fails with
            // ClassCastException.
            controller.marshal( jmsaxgeneric, "http://msd.elbeza.org",
                "Params", (org.elbeza.msd.Param) paramList.get(j));
        }
        java.util.List methodsList = generic.getMethods();
        for (int j = 0; j < methodsList.size(); j++) {
            JAXBContextImpl jaxbi = controller.getJMMarshaller().getJAXBContextImpl();
            JMSAXDriver jmsaxgeneric = jaxbi.getManagerS(class$4 == null ?
                    (class$4 = org.elbeza.msd.Method.class) : class$4).getDriver();
            // Entries must be Method instances, for the same reason as the Params loop.
            controller.marshal( jmsaxgeneric, "http://msd.elbeza.org",
                "Methods", (org.elbeza.msd.Method) methodsList.get(j));
        }

        Calendar creaTime = generic.getCreaTime();
        if (creaTime != null) {
            // The Calendar is converted to text with printDate from the controller's datatype
            // converter before it is written as a simple child.
            controller.marshalSimpleChild(this, "http://msd.elbeza.org", "CreaTime", 
                    controller.getDatatypeConverter().printDate(generic.getCreaTime()));
        }
        Calendar expectedLifetime = generic.getExpectedLifetime();
        if (expectedLifetime != null) {
            controller.marshalSimpleChild(this, "http://msd.elbeza.org", "ExpectedLifetime", 
                    controller.getDatatypeConverter().printDate(generic.getExpectedLifetime()));
        }
    }


	//
	// TypeMapping support JAXRPC
	//
	// Cached class references, filled on first use
	static Class class$0;
	static Class class$1;
	static Class class$2;
	static Class class$3;
	static Class class$4;
	/**
	 * class$0 is set to GenericDriver.class here, and this initializer runs before the static
	 * block below because static initializers run in textual order, so typeDesc is never null
	 * there.
	 */
	private static csoap.wsdl.TypeDesc typeDesc
	= new csoap.wsdl.TypeDesc(class$0 == null ?
			(class$0 = GenericDriver.class) : class$0);
	
	static {
		// Each of class$0 through class$3 is registered as an element with an empty-namespace name
		// and the "Class" type in the urn:MSDClientAPIService namespace.
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", 
				"GenericDriver"));
		csoap.wsdl.ElementDesc elem = new csoap.wsdl.ElementDesc();
		elem.setFieldName("class$0");
		elem.setXmlName(new javax.xml.namespace.QName("", "class$0"));
		elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", 
				"Class"));
		typeDesc.addFieldDesc(elem);
		elem = new csoap.wsdl.ElementDesc();
		elem.setFieldName("class$1");
		elem.setXmlName(new javax.xml.namespace.QName("", "class$1"));
		elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", 
				"Class"));
		typeDesc.addFieldDesc(elem);
		elem = new csoap.wsdl.ElementDesc();
		elem.setFieldName("class$2");
		elem.setXmlName(new javax.xml.namespace.QName("", "class$2"));
		elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", 
				"Class"));
		typeDesc.addFieldDesc(elem);
		elem = new csoap.wsdl.ElementDesc();
		elem.setFieldName("class$3");
		elem.setXmlName(new javax.xml.namespace.QName("", "class$3"));
		elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", 
				"Class"));
		typeDesc.addFieldDesc(elem);
	};
	
	/**
	 * Return type metadata object for JAXRPC
	 * @return TypeDesc
	 */
	public static csoap.wsdl.TypeDesc getTypeDesc() {
		// Every call returns the same shared instance that was built at class load.
		return typeDesc;
	}
}
