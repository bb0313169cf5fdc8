package org.elbeza.msd.impl;

public class ContextInformationDriver
    implements org.apache.ws.jaxme.impl.JMSAXDriver
{

    public org.xml.sax.helpers.AttributesImpl getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController pController, Object pObject)
        throws org.xml.sax.SAXException
    {
        // The element carries no attributes of its own, so an empty set is returned.
        org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
        return attrs;
    }

    public String getPreferredPrefix(String pURI) {
        // A null URI is turned into the empty string so the equals test cannot throw; any URI
        // other than the service namespace gets null, meaning no preferred prefix.
        if (pURI == null) { pURI = ""; }
        if (pURI.equals( "http://msd.elbeza.org")) { return "xmsd"; }
        return null;
    }

    public void marshalChilds(org.apache.ws.jaxme.impl.JMSAXDriverController pController, org.xml.sax.ContentHandler pHandler, Object pObject)
        throws org.xml.sax.SAXException {
        org.elbeza.msd.ContextInformation obj = (org.elbeza.msd.ContextInformation) pObject;
        // A null child is skipped, so no element is written for it; when all three are null the
        // element has no children at all.
        if (obj.getCIUser() != null) {
            org.apache.ws.jaxme.impl.JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
            org.apache.ws.jaxme.JMManager mgr;
            org.apache.ws.jaxme.impl.JMSAXDriver driver;
            Class tableClass;
            // Class.forName runs only while the cached field is still null, later calls reuse the
            // stored class, and a ClassNotFoundException is rethrown as NoClassDefFoundError.
            if (contextInformationTableClass == null) {
                try {
                    tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new java.lang.NoClassDefFoundError(ex.getMessage());
                }
                contextInformationTableClass = tableClass;
            }
            mgr = ctx.getManagerS( contextInformationTableClass);
            driver = mgr.getDriver();
            // The nested element is emitted through the controller with the table driver, named
            // CIUser in the service namespace; the two blocks below do the same for CINet and
            // CISvc.
            pController.marshal( driver,  "http://msd.elbeza.org", "CIUser", obj.getCIUser());
        }
        if (obj.getCINet() != null) {
            org.apache.ws.jaxme.impl.JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
            org.apache.ws.jaxme.JMManager mgr;
            org.apache.ws.jaxme.impl.JMSAXDriver driver;
            Class tableClass;
            if (contextInformationTableClass == null) {
                try {
                    tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new java.lang.NoClassDefFoundError(ex.getMessage());
                }
                contextInformationTableClass = tableClass;
            }
            mgr = ctx.getManagerS( contextInformationTableClass);
            driver = mgr.getDriver();
            pController.marshal( driver,  "http://msd.elbeza.org", "CINet", obj.getCINet());
        }
        if (obj.getCISvc() != null) {
            org.apache.ws.jaxme.impl.JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
            org.apache.ws.jaxme.JMManager mgr;
            org.apache.ws.jaxme.impl.JMSAXDriver driver;
            Class tableClass;
            if (contextInformationTableClass == null) {
                try {
                    tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new java.lang.NoClassDefFoundError(ex.getMessage());
                }
                contextInformationTableClass = tableClass;
            }
            mgr = ctx.getManagerS( contextInformationTableClass);
            driver = mgr.getDriver();
            pController.marshal( driver,  "http://msd.elbeza.org", "CISvc", obj.getCISvc());
        }

    }


    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc;
    /**
     * Holds this driver's own class; the static block sets it and also lists it as a field in the
     * type descriptor.
     */
    static Class class$0;
    static Class contextInformationTableClass;

    static {
        if (class$0 == null) {
            try {
                class$0 = Class.forName( "org.elbeza.msd.impl.ContextInformationDriver");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError( ex.getMessage());
            }
        }
        typeDesc = new csoap.wsdl.TypeDesc(class$0);
        typeDesc.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationDriver"));
    
        csoap.wsdl.ElementDesc elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "class$0");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "class$0"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc( elemField);

    }

    public static csoap.wsdl.TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

}
