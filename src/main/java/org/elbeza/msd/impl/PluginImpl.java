/*
 * Holds a plugin's name, creator and list of transformer names behind the Plugin interface.
 * PluginHandler fills it while parsing, and PluginDriver reads it when writing. A static TypeDesc
 * maps the three fields to XML names and schema types for urn:MSDClientAPIService.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.Plugin;

public class PluginImpl
  implements Plugin
{
  public String _name;
  public String _creator;
  /**
   * Starts as an empty ArrayList. PluginDriver calls size() on this list, so setting the public
   * field to null would make that call throw NullPointerException.
   */
  public List _transformers = new ArrayList();
  private static TypeDesc typeDesc;
  static Class implClass = null;
  
  static
  {
    // Loads and caches the Class if needed, rethrowing a missing class as NoClassDefFoundError. It
    // then registers the three fields in declaration order.
    Class implType = implClass;
    if (implType == null) {
      try
      {
        implType = Class.forName("org.elbeza.msd.impl.PluginImpl");
      }
      catch (ClassNotFoundException ex)
      {
        throw new NoClassDefFoundError(ex.getMessage());
      }
      implClass = implType;
    }
    typeDesc = new TypeDesc(implType);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginImpl"));
    ElementDesc elem = new ElementDesc();
    elem.setFieldName("_name");
    elem.setXmlName(new QName("", "_name"));
    elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elem);
    elem = new ElementDesc();
    elem.setFieldName("_creator");
    elem.setXmlName(new QName("", "_creator"));
    elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elem);
    elem = new ElementDesc();
    elem.setFieldName("_transformers");
    elem.setXmlName(new QName("", "_transformers"));
    elem.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elem);
  }
  
  public String getName()
  {
    return this._name;
  }
  
  public void setName(String param)
  {
    this._name = param;
  }
  
  public String getCreator()
  {
    return this._creator;
  }
  
  public void setCreator(String param)
  {
    this._creator = param;
  }
  
  /**
   * Returns the backing list rather than a copy; PluginHandler adds transformer names through it,
   * and there is no setter.
   */
  public List getTransformers()
  {
    return this._transformers;
  }
  
  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }
}
