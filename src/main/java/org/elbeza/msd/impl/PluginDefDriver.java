package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Param;
import org.elbeza.msd.PluginDef;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public  class PluginDefDriver
  implements JMSAXDriver
{
  static Class class$0;
  static Class class$1;

  /**
   * No attributes are written for PluginDef, so each call returns a new empty set.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
    AttributesImpl result = new AttributesImpl();
    return result;
  }

  /**
   * A null URI becomes the empty string before the comparison, so only the msd namespace gets the
   * prefix xmsd and every other URI yields null.
   */
  public String getPreferredPrefix(String pURI) {
    if (pURI == null) {
      pURI = "";
    }
    if (pURI.equals("http://msd.elbeza.org"))
      return "xmsd";
    return null;
  }

  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject)
    throws SAXException
  {
    PluginDef pluginDef = (PluginDef)pObject;

    // Simple children are written as plain text in this fixed order, and a null value omits that
    // element entirely.
    String name = pluginDef.getName();
    if (name != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", (pluginDef.getName()));
    }

    String creator = pluginDef.getCreator();
    if (creator != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Creator", (pluginDef.getCreator()));
    }

    String className = pluginDef.getClassName();
    if (className != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "ClassName", (pluginDef.getClassName()));
    }

    // The port is a BigInteger, which the controller's datatype converter turns into its xsd
    // integer text; for example, 8080 is written as the text 8080.
    BigInteger httpServerPort = pluginDef.getHTTPServerPort();
    if (httpServerPort != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "HTTPServerPort", pController.getDatatypeConverter().printInteger((pluginDef.getHTTPServerPort())));
    }

    // getParams must not return null; an empty list writes no Params element, and each entry is
    // cast to Param.
    List params = pluginDef.getParams();
    for (int i = 0; i < params.size(); i++)
    {
      // The Param driver is looked up again for each entry; class$1 caches only the Class object,
      // not the driver.
      JMSAXDriver driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(class$1 == null ? (class$1 = classForName("org.elbeza.msd.Param")) : class$1).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Params", (Param)params.get(i));
    }
  }

  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.PluginDefDriver")) : class$0);

  public static TypeDesc getTypeDesc() { return typeDesc; } 
  /**
   * Describes only the class$0 cache, typed Class, under urn:MSDClientAPIService.
   */
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginDefDriver"));

    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("class$0");
    elemField.setXmlName(new QName("", "class$0"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);  } 

  // Loads a class by name, reporting a missing class as a linkage error.
  private static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
