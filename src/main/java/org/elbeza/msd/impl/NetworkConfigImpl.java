package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.SecurityParams;

/**
 * Java content class for a network configuration.
 */
public class NetworkConfigImpl implements NetworkConfig {

  public String _name;
  public String _interface;
  public String _controlGroup;
  public BigInteger _controlPort;
  public String _dataGroup;
  public BigInteger _dataPort;
  public BigInteger _bridgeRemoteAccessPort;
  public SecurityParams _security;
  /**
   * Starts as an empty list and has no setter, so callers add parameters to the list returned by
   * getParams; it is null only if this public field is reassigned.
   */
  public List _params = new ArrayList();

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    // Nothing assigns ownClass before this block runs, so this branch always loads the class by
    // name. A static initializer cannot throw a checked exception, so a failed lookup becomes
    // NoClassDefFoundError.
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.NetworkConfigImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "NetworkConfigImpl"));

    // Each descriptor names a field by its exact Java name, and the XML name repeats it, leading
    // underscore included, with no namespace. Renaming a field without changing these strings
    // breaks the mapping.
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_name");

    elemField.setXmlName(new QName("", "_name"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_interface");

    elemField.setXmlName(new QName("", "_interface"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_controlGroup");

    elemField.setXmlName(new QName("", "_controlGroup"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_controlPort");

    elemField.setXmlName(new QName("", "_controlPort"));
    // Ports map XML Schema integer to BigInteger, so nothing here enforces a port range; a
    // negative value or one above 65535 passes unchecked.
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_dataGroup");

    elemField.setXmlName(new QName("", "_dataGroup"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_dataPort");

    elemField.setXmlName(new QName("", "_dataPort"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_bridgeRemoteAccessPort");

    elemField.setXmlName(new QName("", "_bridgeRemoteAccessPort"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_security");

    elemField.setXmlName(new QName("", "_security"));
    // This is a type in the service namespace, not an XML Schema built-in.
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "SecurityParams"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_params");

    elemField.setXmlName(new QName("", "_params"));
    // The list type comes from its own schema namespace; the types of its elements are not
    // described here.
    elemField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elemField);

  }

  /**
   * Get the 'name' value.
   */
  public String getName() {
    return _name;
  }

  /**
   * setName: set the 'name' value.
   */
  public void setName(String pName) {
    _name = pName;
  }

  /**
   * Get the 'interface' value.
   */
  public String getInterface() {
    return _interface;
  }

  /**
   * setInterface: set the 'interface' value.
   */
  public void setInterface(String pInterface) {
    _interface = pInterface;
  }

  /**
   * Get the 'controlGroup' value.
   */
  public String getControlGroup() {
    return _controlGroup;
  }

  /**
   * setControlGroup: set the 'controlGroup' value.
   */
  public void setControlGroup(String pControlGroup) {
    _controlGroup = pControlGroup;
  }

  /**
   * Get the 'controlPort' value.
   */
  public BigInteger getControlPort() {
    return _controlPort;
  }

  /**
   * setControlPort: set the 'controlPort' value.
   */
  public void setControlPort(BigInteger pControlPort) {
    _controlPort = pControlPort;
  }

  /**
   * Get the 'dataGroup' value.
   */
  public String getDataGroup() {
    return _dataGroup;
  }

  /**
   * setDataGroup: set the 'dataGroup' value.
   */
  public void setDataGroup(String pDataGroup) {
    _dataGroup = pDataGroup;
  }

  /**
   * Get the 'dataPort' value.
   */
  public BigInteger getDataPort() {
    return _dataPort;
  }

  /**
   * setDataPort: set the 'dataPort' value.
   */
  public void setDataPort(BigInteger pDataPort) {
    _dataPort = pDataPort;
  }

  /**
   * Get the 'bridgeRemoteAccessPort' value.
   */
  public BigInteger getBridgeRemoteAccessPort() {
    return _bridgeRemoteAccessPort;
  }

  /**
   * setBridgeRemoteAccessPort: set the 'bridgeRemoteAccessPort' value.
   */
  public void setBridgeRemoteAccessPort(BigInteger pBridgeRemoteAccessPort) {
    _bridgeRemoteAccessPort = pBridgeRemoteAccessPort;
  }

  /**
   * Get the 'security' parameters.
   */
  public SecurityParams getSecurity() {
    return _security;
  }

  /**
   * setSecurity: set the 'security' parameters.
   */
  public void setSecurity(SecurityParams pSecurity) {
    _security = pSecurity;
  }

  /**
   * Get the list of extra parameters.
   */
  public List getParams() {
    // Returns the live list, not a copy, so changes made by the caller change this object.
    return _params;
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
