package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.FrameworkConfig;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.PlatformStartupType;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public  class PlatformStartupTypeDriver
  implements JMSAXDriver
{
  /**
   * Class caches filled on first use: class$0 holds this driver's own class for the TypeDesc, and
   * class$1 to class$4 hold the child interfaces looked up in marshalChilds.
   */
  static Class class$0;
  static Class class$1;
  static Class class$2;
  static Class class$3;
  static Class class$4;

  /**
   * The element carries no attributes, so a new empty set is returned on every call.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
    AttributesImpl result = new AttributesImpl();
    return result;
  }

  /**
   * Maps the msd namespace to the prefix xmsd and any other URI to null; a null URI is first
   * turned into the empty string so the equals call cannot throw.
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
    PlatformStartupType platformStartupType = (PlatformStartupType)pObject;

    // Device and Framework are optional: a null value emits no element at all.
    DeviceConfig device = platformStartupType.getDevice();
    if (device != null) {
      // The child driver is looked up for each element through the marshaller's JAXB context,
      // keyed by the interface class rather than an implementation class.
      JMSAXDriver driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(class$1 == null ? (class$1 = classForName("org.elbeza.msd.DeviceConfig")) : class$1).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Device", platformStartupType.getDevice());
    }

    FrameworkConfig framework = platformStartupType.getFramework();
    if (framework != null) {
      JMSAXDriver driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(class$2 == null ? (class$2 = classForName("org.elbeza.msd.FrameworkConfig")) : class$2).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Framework", platformStartupType.getFramework());
    }

    // The lists are read with size(), so getManager and getNetworks must not return null; an empty
    // list emits no Manager element, and each entry is cast to ManagerConfig, so an entry of
    // another type fails with ClassCastException.
    List managers = platformStartupType.getManager();
    for (int i = 0; i < managers.size(); i++)
    {
      JMSAXDriver driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(class$3 == null ? (class$3 = classForName("org.elbeza.msd.ManagerConfig")) : class$3).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Manager", (ManagerConfig)managers.get(i));
    }

    // Networks entries come last and each entry becomes its own element, so two entries yield two
    // sibling Networks elements.
    List networks = platformStartupType.getNetworks();
    for (int i = 0; i < networks.size(); i++)
    {
      JMSAXDriver driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(class$4 == null ? (class$4 = classForName("org.elbeza.msd.NetworkConfig")) : class$4).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Networks", (NetworkConfig)networks.get(i));
    }
  }

  /**
   * Built during static initialisation, with class$0 resolved to this driver's own class.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.PlatformStartupTypeDriver")) : class$0);

  public static TypeDesc getTypeDesc() { return typeDesc; } 
  /**
   * Records the XML type name, then one element descriptor for each listed field, each typed
   * Class.
   */
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PlatformStartupTypeDriver"));

    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("class$0");
    elemField.setXmlName(new QName("", "class$0"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$1");
    elemField.setXmlName(new QName("", "class$1"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$2");
    elemField.setXmlName(new QName("", "class$2"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$3");
    elemField.setXmlName(new QName("", "class$3"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);
  }

  // Loads a class by name, reporting a missing class as a linkage error.
  private static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
