/*
 * Writes a SecurityParams object out as XML during marshalling. The marshaller controller asks it
 * for attributes, a namespace prefix and then the children. Each entry of the params list is
 * emitted as a Params child through the driver registered for Param.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Param;
import org.elbeza.msd.SecurityParams;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class SecurityParamsDriver
    implements JMSAXDriver
{
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class class$0;
    static java.lang.Class paramClass;

    /**
     * Always returns an empty attribute set, because the element carries only child elements.
     */
    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws org.xml.sax.SAXException {
        AttributesImpl attrs = new AttributesImpl();
        return attrs;
  }
  /**
   * Suggests xmsd for the msd.elbeza.org namespace and gives null for any other URI.
   */
  public String getPreferredPrefix(final String pURI) {
      String s = pURI;
      // A null URI is compared as an empty string, so it yields null instead of failing.
      if (s == null) {
          s = "";
      }
      if (s.equals("http://msd.elbeza.org")) {
          return "xmsd";
      }
      return null;
  }
  /**
   * Emits one Params element per list entry, in list order. An empty list produces no children.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws org.xml.sax.SAXException {
      // The list is read through getParams on every call. Each entry is cast to Param, so an entry
      // of another type fails with ClassCastException.
      SecurityParams typeObject = (SecurityParams) pObject;
      java.util.List l = typeObject.getParams() ;
      for (int i=0;  i  < l.size();  i++) {
          JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();
          // The Param class is resolved once and cached in paramClass, and later iterations reuse
          // it.
          Class c = paramClass;
          if (c == null) {
              try {
                  c = Class.forName("org.elbeza.msd.Param");
              } catch (java.lang.ClassNotFoundException ex) {
                  throw new java.lang.NoClassDefFoundError(ex.getMessage());
              }
              paramClass = c;
          }
          JMSAXDriver driver = jaxbContextImpl.getManagerS(c).getDriver();
          // Delegates each entry to the Param driver under the element name Params in the
          // msd.elbeza.org namespace.
          pController.marshal(driver, "http://msd.elbeza.org", "Params", (Param) l.get(i));
      }
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Builds typeDesc with the XML type SecurityParamsDriver and a single field descriptor for
        // class$0.
        Class c = class$0;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.SecurityParamsDriver");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
            class$0 = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "SecurityParamsDriver"));
        csoap.wsdl.ElementDesc fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("class$0");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "class$0"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(fieldDesc);
    }
}
