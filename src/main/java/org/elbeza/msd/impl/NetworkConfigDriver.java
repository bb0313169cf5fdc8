package org.elbeza.msd.impl;

public class NetworkConfigDriver
  implements org.apache.ws.jaxme.impl.JMSAXDriver
{
  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  private static csoap.wsdl.TypeDesc typeDesc;
  static java.lang.Class class$0;
  static Class class$1;
  static Class class$2;
  
  static {
    Class cls = class$0; if (cls == null) try { cls = class$0 = Class.forName("org.elbeza.msd.impl.NetworkConfigDriver"); } catch (java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","NetworkConfigDriver"));
    csoap.wsdl.ElementDesc f;
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("class$0");
    f.setXmlName(new javax.xml.namespace.QName("","class$0"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","Class"));
    typeDesc.addFieldDesc(f);
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("class$1");
    f.setXmlName(new javax.xml.namespace.QName("","class$1"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","Class"));
    typeDesc.addFieldDesc(f);
    }
  

  /**
   * NetworkConfig carries everything as child elements, so an empty attribute set is returned for
   * every object.
   */
  public org.xml.sax.helpers.AttributesImpl getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController pController, Object pObject) throws org.xml.sax.SAXException {
    org.xml.sax.helpers.AttributesImpl attrs = new org.xml.sax.helpers.AttributesImpl();
    return attrs;
  }

  /**
   * A null URI is treated as the empty namespace, and any URI other than the msd namespace gets
   * null, meaning no preferred prefix.
   */
  public String getPreferredPrefix(String pURI) {
    if (pURI == null) { pURI = ""; }
    if (pURI.equals("http://msd.elbeza.org")) { return "xmsd"; }
    return null;
  }
  public void marshalChilds(org.apache.ws.jaxme.impl.JMSAXDriverController pController, org.xml.sax.ContentHandler pHandler, Object pObject) throws org.xml.sax.SAXException {
    final org.elbeza.msd.NetworkConfig o = (org.elbeza.msd.NetworkConfig) pObject;
    
    String _name_0 = o.getName();
    if (_name_0 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", o.getName());
    }

    
    String _iface_1 = o.getInterface();
    if (_iface_1 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Interface", o.getInterface());
    }

    
    String _cG_2 = o.getControlGroup();
    if (_cG_2 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "ControlGroup", o.getControlGroup());
    }

    
    // Integer fields are rendered as text by the controller's datatype converter; for example, a
    // ControlPort of 5000 becomes "5000".
    java.math.BigInteger _cP_3 = o.getControlPort();
    if (_cP_3 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "ControlPort", pController.getDatatypeConverter().printInteger(o.getControlPort()));
    }

    
    String _dG_4 = o.getDataGroup();
    if (_dG_4 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "DataGroup", o.getDataGroup());
    }

    
    java.math.BigInteger _dP_5 = o.getDataPort();
    if (_dP_5 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "DataPort", pController.getDatatypeConverter().printInteger(o.getDataPort()));
    }

    
    java.math.BigInteger _bRAP_6 = o.getBridgeRemoteAccessPort();
    if (_bRAP_6 != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "BridgeRemoteAccessPort", pController.getDatatypeConverter().printInteger(o.getBridgeRemoteAccessPort()));
    }

    // Security is a nested complex type. The driver registered for SecurityParams writes it as a
    // Security element, and the Class lookup is cached in class$1 after the first call.
    org.elbeza.msd.SecurityParams _sec_7 = o.getSecurity();
    if (_sec_7 != null) {
      org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) pController.getJMMarshaller().getJAXBContextImpl());
      java.lang.Class c = class$1 != null ? class$1 : (class$1 = loadClass("org.elbeza.msd.SecurityParams"));
      org.apache.ws.jaxme.JMManager manager = jc.getManagerS(c);
      org.apache.ws.jaxme.impl.JMSAXDriver driver = manager.getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Security", o.getSecurity());
    }

    // Each list entry becomes its own Params element in list order, and an empty list writes
    // nothing. The driver is looked up again for each entry, with the Param Class cached in
    // class$2.
    java.util.List _params_8 = o.getParams();
    {
      for (int i = 0; i < _params_8.size(); i++) {
        org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) pController.getJMMarshaller().getJAXBContextImpl());
        java.lang.Class c = class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Param"));
        org.apache.ws.jaxme.JMManager manager = jc.getManagerS(c);
        org.apache.ws.jaxme.impl.JMSAXDriver driver = manager.getDriver();
        pController.marshal(driver, "http://msd.elbeza.org", "Params", (org.elbeza.msd.Param) _params_8.get(i));
      }
    }
  }

  /**
   * Same lookup helper as in the handler classes: ClassNotFoundException surfaces as
   * NoClassDefFoundError.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } 
  }
}
