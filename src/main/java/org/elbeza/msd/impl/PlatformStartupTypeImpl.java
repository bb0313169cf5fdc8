/*
 * Holds the data of a PlatformStartupType: an optional device config and framework config, plus
 * lists of manager and network configs. The handler fills it through the setters and by adding to
 * the lists that the getters return. The driver reads it back in the same order. A static TypeDesc
 * describes its four fields under urn:MSDClientAPIService.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.FrameworkConfig;
import org.elbeza.msd.PlatformStartupType;

public  class PlatformStartupTypeImpl
  implements PlatformStartupType
{
  static Class class$0;

  /**
   * Device and framework start as null, and the driver treats null as absent and writes no
   * element.
   */
  public DeviceConfig _device;
  public FrameworkConfig _framework;
  /**
   * Both lists start empty and non-null, so the driver can call size() and the handler can add to
   * them without a null check.
   */
  public List _manager = new ArrayList();
  public List _networks = new ArrayList();

  public DeviceConfig getDevice() {
    return this._device; } 
  public void setDevice(DeviceConfig pDevice) {
    this._device = pDevice;
  }

  public FrameworkConfig getFramework() {
    return this._framework; } 
  public void setFramework(FrameworkConfig pFramework) {
    this._framework = pFramework;
  }

  /**
   * Returns the backing list itself, so anything added through it changes this object.
   */
  public List getManager()
  {
    return this._manager;
  }

  public List getNetworks()
  {
    return this._networks;
  }

  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.PlatformStartupTypeImpl")) : class$0);

  public static TypeDesc getTypeDesc() { return typeDesc; } 
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PlatformStartupTypeImpl"));

    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_device");
    elemField.setXmlName(new QName("", "_device"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "DeviceConfig"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("_framework");
    elemField.setXmlName(new QName("", "_framework"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "FrameworkConfig"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("_manager");
    elemField.setXmlName(new QName("", "_manager"));
    // Both list fields are described with a generic list type from a separate schema namespace,
    // not with their element types.
    elemField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("_networks");
    elemField.setXmlName(new QName("", "_networks"));
    elemField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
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
