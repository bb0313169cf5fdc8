package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.Param;

/**
 * Java content class for a parameter with a type and a value.
 */
public class ParamImpl implements Param {

  /**
   * Both stay null until set. ParamDriver leaves a null value out of the written attributes.
   */
  public String _type;
  public String _value;

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    // Nothing assigns ownClass earlier, so the class is always loaded here. A missing class fails
    // class initialization with NoClassDefFoundError.
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.ParamImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ParamImpl"));

    // The descriptor lists _type before _value, with XML names equal to the field names.
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_type");

    elemField.setXmlName(new QName("", "_type"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_value");

    elemField.setXmlName(new QName("", "_value"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);

  }

  /**
   * Get the 'type' attribute: the type of the parameter.
   */
  public String getType() {
    return _type;
  }

  /**
   * setType: set the attribute 'type'.
   */
  public void setType(String pType) {
    _type = pType;
  }

  /**
   * Get the 'value' attribute: the value of the parameter.
   */
  public String getValue() {
    return _value;
  }

  /**
   * setValue: set the attribute 'value'.
   */
  public void setValue(String pValue) {
    _value = pValue;
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
