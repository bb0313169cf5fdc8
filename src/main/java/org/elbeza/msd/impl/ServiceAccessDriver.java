/*
 * Writes a ServiceAccess object out as XML during marshalling. It produces up to four children in
 * a fixed order: SrcNetID through the UbisecID driver, and SOAPMess, EPSvc and PluginName as
 * simple text elements. ServiceAccessHandler reads them back in this same order.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ServiceAccess;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class ServiceAccessDriver
    implements JMSAXDriver
{
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class class$0;
    static java.lang.Class ubisecIdClass;

    /**
     * Always returns an empty attribute set, because all data is written as child elements.
     */
    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws org.xml.sax.SAXException {
        AttributesImpl attrs = new AttributesImpl();
        return attrs;
  }
  /**
   * Suggests xmsd for the msd.elbeza.org namespace and gives null for any other URI, with a null
   * URI treated as empty.
   */
  public String getPreferredPrefix(final String pURI) {
      String s = pURI;
      if (s == null) {
          s = "";
      }
      if (s.equals("http://msd.elbeza.org")) {
          return "xmsd";
      }
      return null;
  }
  /**
   * Each child is written only when its value is non-null, so an object with every field null
   * produces no children.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws org.xml.sax.SAXException {
      ServiceAccess typeObject = (ServiceAccess) pObject;
      // SrcNetID is a structured value, so it is marshalled through the driver that the JAXB
      // context holds for UbisecID.
      if (typeObject.getSrcNetID()!= null) {
          JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();
          // The UbisecID class is resolved once and cached in ubisecIdClass.
          Class c = ubisecIdClass;
          if (c == null) {
              try {
                  c = Class.forName("org.elbeza.msd.UbisecID");
              } catch (java.lang.ClassNotFoundException ex) {
                  throw new java.lang.NoClassDefFoundError(ex.getMessage());
              }
              ubisecIdClass = c;
          }
          JMSAXDriver driver = jaxbContextImpl.getManagerS(c).getDriver();
          pController.marshal(driver, "http://msd.elbeza.org", "SrcNetID", (UbisecID) typeObject.getSrcNetID());
      }
      if (typeObject.getSOAPMess()!= null) {
          // The three string fields are written as simple text children, and this driver supplies
          // the namespace prefix for them.
          pController.marshalSimpleChild(this, "http://msd.elbeza.org", "SOAPMess", (String) typeObject.getSOAPMess());
      }
      if (typeObject.getEPSvc()!= null) {
          pController.marshalSimpleChild(this, "http://msd.elbeza.org", "EPSvc", (String) typeObject.getEPSvc());
      }
      if (typeObject.getPluginName()!= null) {
          pController.marshalSimpleChild(this, "http://msd.elbeza.org", "PluginName", (String) typeObject.getPluginName());
      }
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Builds typeDesc with the XML type ServiceAccessDriver and a field descriptor for
        // class$0.
        Class c = class$0;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ServiceAccessDriver");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
            class$0 = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ServiceAccessDriver"));
        csoap.wsdl.ElementDesc fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("class$0");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "class$0"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(fieldDesc);
    }
}
