package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Hop;
import org.elbeza.msd.PropagationInformation;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class PropagationInformationDriver implements JMSAXDriver
{
  private static TypeDesc typeDesc;
  static Class class$0 = null;
  /**
   * Caches the Class of org.elbeza.msd.Hop, loaded the first time a hop is written and reused
   * afterwards.
   */
  static Class hopClass = null;
  
  static
  {
    // Loads and caches this driver's Class if needed, rethrowing a missing class as
    // NoClassDefFoundError so initialization stops.
    Class driverType = class$0;
    if (driverType == null) {
      try
      {
        driverType = Class.forName("org.elbeza.msd.impl.PropagationInformationDriver");
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      class$0 = driverType;
    }
    typeDesc = new TypeDesc(driverType);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PropagationInformationDriver"));
    ElementDesc elem = new ElementDesc();
    elem.setFieldName("class$0");
    elem.setXmlName(new QName("", "class$0"));
    elem.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elem);
  }
  
  public AttributesImpl getAttributes(JMSAXDriverController controller, Object content)
    throws SAXException
  {
    AttributesImpl atts = new AttributesImpl();
    return atts;
  }
  
  public String getPreferredPrefix(String namespace)
  {
    // A null namespace is handled as the empty one, which gets no preferred prefix.
    if (namespace == null) {
      namespace = "";
    }
    if (namespace.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    return null;
  }
  
  /**
   * An empty hops list writes nothing. Each entry is cast to Hop, so an entry of another type
   * throws ClassCastException.
   */
  public void marshalChilds(JMSAXDriverController controller, ContentHandler handler, Object content)
    throws SAXException
  {
    PropagationInformation obj = (PropagationInformation)content;
    List v_hops = obj.getHops();
    for (int i = 0; i < v_hops.size(); i++)
    {
      // The context and the manager are looked up again on every pass of the loop. Only the Class
      // lookup is cached.
      JAXBContextImpl jaxbContextImpl = controller.getJMMarshaller().getJAXBContextImpl();
      Class hopType;
      if ((hopType = hopClass) == null)
      {
        try
        {
          hopType = Class.forName("org.elbeza.msd.Hop");
        }
        catch (ClassNotFoundException ex)
        {
          throw new NoClassDefFoundError(ex.getMessage());
        }
        hopType = (hopClass = hopType);
      }
      JMManager manager = jaxbContextImpl.getManagerS(hopType);
      JMSAXDriver driver = manager.getDriver();
      Hop t = (Hop)v_hops.get(i);
      // The controller writes a Hops element and hands the Hop to the driver found for Hop, which
      // writes that Hop's own content.
      controller.marshal(driver, "http://msd.elbeza.org", "Hops", t);
    }
  }
  
  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }
}
