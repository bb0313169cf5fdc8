package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Plugin;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class PluginDriver implements JMSAXDriver
{
  private static TypeDesc typeDesc;
  static Class driverClass = null;
  
  static
  {
    Class driverType = driverClass;
    if (driverType == null) {
      try
      {
        driverType = Class.forName("org.elbeza.msd.impl.PluginDriver");
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      driverClass = driverType;
    }
    typeDesc = new TypeDesc(driverType);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginDriver"));
  }
  
  public AttributesImpl getAttributes(JMSAXDriverController controller, Object content)
    throws SAXException
  {
    // A Plugin carries no XML attributes, so an empty set is returned each time.
    AttributesImpl atts = new AttributesImpl();
    return atts;
  }
  
  public String getPreferredPrefix(String namespace)
  {
    // A null namespace is treated as the empty namespace, which has no preferred prefix.
    if (namespace == null) {
      namespace = "";
    }
    if (namespace.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    // For any namespace other than the msd one, null leaves the choice of prefix to the caller.
    return null;
  }
  
  /**
   * The order of the calls here fixes the element order in the output: Name, Creator, then
   * Transformers. This is the order PluginHandler accepts when reading it back.
   */
  public void marshalChilds(JMSAXDriverController controller, ContentHandler handler, Object content)
    throws SAXException
  {
    Plugin obj = (Plugin)content;
    
    String v_name = obj.getName();
    // A null name is skipped, so no Name element is written at all.
    if (v_name != null) {
      controller.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", obj.getName());
    }
    String v_creator = obj.getCreator();
    if (v_creator != null) {
      controller.marshalSimpleChild(this, "http://msd.elbeza.org", "Creator", obj.getCreator());
    }
    List v_transformers = obj.getTransformers();
    // An empty list writes no Transformers element, and null entries are skipped. For example,
    // ["a", null, "b"] gives two Transformers elements.
    for (int i = 0; i < v_transformers.size(); i++)
    {
      String v_transformers2 = (String)v_transformers.get(i);
      if (v_transformers2 != null) {
        controller.marshalSimpleChild(this, "http://msd.elbeza.org", "Transformers", (String)v_transformers.get(i));
      }
    }
  }
  
  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }
}
