package org.elbeza.msd.impl;

public class ContextInformationTableDriver
    implements org.apache.ws.jaxme.impl.JMSAXDriver
{

    public org.xml.sax.helpers.AttributesImpl getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController pController, Object pObject)
        throws org.xml.sax.SAXException
    {
        // The table element carries no attributes, so an empty set is returned.
        org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
        return attrs;
    }

    public String getPreferredPrefix(String pURI) {
        // A null URI becomes the empty string so equals cannot throw; other namespaces get null,
        // meaning no preferred prefix.
        if (pURI == null) { pURI = ""; }
        if (pURI.equals( "http://msd.elbeza.org")) { return "xmsd"; }
        return null;
    }

    public void marshalChilds(org.apache.ws.jaxme.impl.JMSAXDriverController pController, org.xml.sax.ContentHandler pHandler, Object pObject)
        throws org.xml.sax.SAXException {
        org.elbeza.msd.ContextInformationTable obj = (org.elbeza.msd.ContextInformationTable) pObject;
        // An empty list writes no child elements, while a list of three entries produces three
        // CITable elements in the same order.
        java.util.List list = obj.getCITable();
        for (int i = 0;  i < list.size();  i++) {
            Object item = list.get(i);
            org.apache.ws.jaxme.impl.JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
            org.apache.ws.jaxme.JMManager mgr;
            org.apache.ws.jaxme.impl.JMSAXDriver driver;
            Class elementClass;
            // Class.forName runs only while the cache is null, and a ClassNotFoundException is
            // rethrown as NoClassDefFoundError.
            if (contextElementClass == null) {
                try {
                    elementClass = Class.forName("org.elbeza.msd.ContextElement");
                } catch (java.lang.ClassNotFoundException ex) {
                    throw new java.lang.NoClassDefFoundError(ex.getMessage());
                }
                contextElementClass = elementClass;
            }
            mgr = ctx.getManagerS( contextElementClass);
            driver = mgr.getDriver();
            // Each item is cast to ContextElement before marshal is called, so an item of another
            // type throws ClassCastException and nothing is written for it.
            pController.marshal( driver,  "http://msd.elbeza.org", "CITable", (org.elbeza.msd.ContextElement) item);
        }

    }


    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc;
    /**
     * Holds this driver's own class, which the static block also lists in the type descriptor.
     */
    static Class class$0;
    static Class contextElementClass;

    static {
        if (class$0 == null) {
            try {
                class$0 = Class.forName( "org.elbeza.msd.impl.ContextInformationTableDriver");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError( ex.getMessage());
            }
        }
        typeDesc = new csoap.wsdl.TypeDesc(class$0);
        typeDesc.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationTableDriver"));
    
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
