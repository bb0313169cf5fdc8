package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ReqProcessingInformation;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ReqProcessingInformationDriver implements JMSAXDriver {
    private static TypeDesc typeDesc;
    static Class ownClass;
    /**
     * Both class references are loaded on first use in marshalChilds and reused afterwards.
     */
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

    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
        // Always empty, because the type carries its data only in child elements.
        AttributesImpl result = new AttributesImpl();
        return result;
    }

    public String getPreferredPrefix(String pURI) {
        // A null URI is treated as the empty string. The empty string matches no namespace here,
        // so the method returns null for it.
        String uri = pURI==null ? "" : pURI;
        if (uri.equals("http://msd.elbeza.org")) {
            return "xmsd";
        }
    	return null;
    }

    /**
     * The order of the two blocks fixes the output order, Crea before Resp. A null child is
     * skipped and writes no element, so an object with neither child writes no children at all.
     */
    public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
        ReqProcessingInformation object = (ReqProcessingInformation) pObject;
        if (object.getCrea()!=null) {
            // The manager and its driver are looked up on each call; only the Class object is
            // cached.
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(reqCreationInformationClass!=null?reqCreationInformationClass:(reqCreationInformationClass=loadClass("org.elbeza.msd.ReqCreationInformation"))).getDriver(), "http://msd.elbeza.org", "Crea", ((ReqProcessingInformation) pObject).getCrea());
        }
        if (object.getResp()!=null) {
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(responseInformationClass!=null?responseInformationClass:(responseInformationClass=loadClass("org.elbeza.msd.ResponseInformation"))).getDriver(), "http://msd.elbeza.org", "Resp", ((ReqProcessingInformation) pObject).getResp());
        }
    }

    static {
        // ownClass is null at class initialization, so it is loaded by name once and cached before
        // the descriptor is built.
        ownClass = ReqProcessingInformationDriver.ownClass!=null?ReqProcessingInformationDriver.ownClass:(ReqProcessingInformationDriver.ownClass=loadClass("org.elbeza.msd.impl.ReqProcessingInformationDriver"));
        typeDesc = new TypeDesc(ReqProcessingInformationDriver.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqProcessingInformationDriver"));
        ElementDesc element;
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
