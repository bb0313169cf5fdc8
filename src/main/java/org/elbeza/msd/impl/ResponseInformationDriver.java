package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ResponseInformation;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ResponseInformationDriver implements JMSAXDriver {
	private static TypeDesc typeDesc;
	static Class class$0;
	static Class cachedClass1;

	public AttributesImpl getAttributes (JMSAXDriverController pController,
					    Object pObject)
		throws SAXException {
		// The set is always empty, so the element carries no attributes.
		AttributesImpl result = new AttributesImpl();
		return result;
	}
	public String getPreferredPrefix (String pURI) {
		// A null URI is treated as empty, which matches nothing and so yields null, meaning there
		// is no preferred prefix.
		if (pURI == null) { pURI = ""; }
		if (pURI.equals("http://msd.elbeza.org")) { return "xmsd";}
		return null;
	}
	public void marshalChilds (JMSAXDriverController pController,
				    ContentHandler pHandler,
				    Object pObject)
		throws SAXException {
		ResponseInformation obj = (ResponseInformation) pObject;
		Calendar timevalue = obj.getTime();
		if (timevalue != null) {
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Time", pController.getDatatypeConverter().printTime(obj.getTime()));
		}
		UbisecID gvalue = obj.getNetID();
		if ( gvalue != null) {
			JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();
			// UbisecID is loaded by name on first use and kept in cachedClass1.
			Class c = cachedClass1;
			if (c == null) {
				try {
					c = Class.forName("org.elbeza.msd.UbisecID");
				}
				catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				cachedClass1 = c;
			}
			// The driver from the UbisecID manager marshals the NetID element and its content.
			JMManager manager = jaxbContextImpl.getManagerS(c);
			JMSAXDriver driver = manager.getDriver();
			pController.marshal(driver, "http://msd.elbeza.org", "NetID",obj.getNetID());
		}
	}
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    
    static {
        // The static initializer resolves this class once and describes only the class$0 field.
        Class cls1 = class$0;
        if (cls1 == null) {
            try
            {
                cls1 = Class.forName("org.elbeza.msd.impl.ResponseInformationDriver");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
            class$0 = cls1;
        }
        typeDesc = new TypeDesc(cls1);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ResponseInformationDriver"));
        ElementDesc elementdesc = new ElementDesc();
	elementdesc.setFieldName("class$0");
	elementdesc.setXmlName(new QName("", "class$0"));
	elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
	typeDesc.addFieldDesc(elementdesc);
    }
}
