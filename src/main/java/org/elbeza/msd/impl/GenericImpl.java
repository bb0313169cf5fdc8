/*
 * Holds the unmarshalled Generic data in plain mutable fields. Name, address, binding and the two
 * Calendar values have getters and setters. The params and methods lists have only getters and are
 * filled by adding to the returned list, which is how the handler's endElement populates them. A
 * static block builds a csoap TypeDesc that maps each field, by name, to an XML element and type.
 */
package org.elbeza.msd.impl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.Generic;

/**
 * Implementation of
 * interface {@link org.elbeza.msd.Generic}.
 *
 */
public class GenericImpl implements Generic {
  /**
   * Fields are public, so they can be read or assigned directly without the accessors. The type
   * description also refers to them by their exact names.
   */
  public String _name;
  public Address _addr;
  public Binding _binding;
  /**
   * Both lists are created with the object, so their getters never return null and callers can add
   * to them right away. The lists are raw, so elements are untyped and any object can be stored.
   */
  public List _params = new ArrayList();
  public List _methods = new ArrayList();
  /**
   * Calendar values are stored as the references passed in, so changing a Calendar after setting
   * it also changes what this object holds.
   */
  public Calendar _creaTime;
  public Calendar _expectedLifetime;

  public java.lang.String getName() {
    return _name;
  }
  public void setName(java.lang.String pName) {
    _name = pName;
  }
  public org.elbeza.msd.Address getAddr() {
    return _addr;
  }
  public void setAddr(org.elbeza.msd.Address pAddr) {
    _addr = pAddr;
  }
  public org.elbeza.msd.Binding getBinding() {
    return _binding;
  }
  public void setBinding(org.elbeza.msd.Binding pBinding) {
    _binding = pBinding;
  }
  /**
   * Returns the field itself, so additions by the caller, such as the handler appending each
   * Params result, become part of this object.
   */
  public List getParams() {
    return _params;
  }
  /**
   * Same live-list behaviour as getParams, used for repeated Methods elements.
   */
  public List getMethods() {
    return _methods;
  }
  public Calendar getCreaTime() {
    return _creaTime;
  }
  public void setCreaTime(Calendar pCreaTime) {
    _creaTime = pCreaTime;
  }
  public Calendar getExpectedLifetime() {
    return _expectedLifetime;
  }
  public void setExpectedLifetime(Calendar pExpectedLifetime) {
    _expectedLifetime = pExpectedLifetime;
  }

// Generated Metadata
  static Class implClass;
 private static csoap.wsdl.TypeDesc typeDesc;

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  static {
    // Resolves this class, registers the XML type GenericImpl in the urn:MSDClientAPIService
    // namespace, and adds one element description for each of the seven fields.
    Class cls = implClass;
    if (cls == null) {
      try {
        cls = Class.forName("org.elbeza.msd.impl.GenericImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      implClass = cls;
    }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "GenericImpl"));

    csoap.wsdl.ElementDesc elem;

    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_name");
    elem.setXmlName(new javax.xml.namespace.QName("", "_name"));
    elem.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_addr");
    elem.setXmlName(new javax.xml.namespace.QName("", "_addr"));
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Address"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_binding");
    elem.setXmlName(new javax.xml.namespace.QName("", "_binding"));
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Binding"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_params");
    elem.setXmlName(new javax.xml.namespace.QName("", "_params"));
    elem.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_methods");
    elem.setXmlName(new javax.xml.namespace.QName("", "_methods"));
    elem.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_creaTime");
    elem.setXmlName(new javax.xml.namespace.QName("", "_creaTime"));
    // Both Calendar fields are described as XML Schema dateTime, matching how the handler parses
    // their text.
    elem.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("_expectedLifetime");
    elem.setXmlName(new javax.xml.namespace.QName("", "_expectedLifetime"));
    elem.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
    typeDesc.addFieldDesc(elem);
  }

// End Generated Metadata
}
