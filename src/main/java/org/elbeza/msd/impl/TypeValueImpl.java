/*
 * Plain holder for the four TypeValue values, filled through the setters, such as the calls from
 * TypeValueHandler, and read back through the getters. The fields are public and unchecked, so
 * nothing here enforces the single-choice rule that TypeValueHandler reports on. A static block
 * builds a TypeDesc that maps each field to an XML Schema type for the csoap WSDL layer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.elbeza.msd.TypeValue;

/**
 * Default implementation of the interface <code>TypeValue</code>
 **/
public class TypeValueImpl 
  implements TypeValue
{
  public String _str;
  /**
   * Holds Bool as a BigInteger, not a boolean. TypeValueHandler fills it through an integer parse,
   * and the TypeDesc describes it as xsd integer.
   */
  public BigInteger _bool;
  public BigInteger _int;
  public Calendar _time;

  /**
   * All fields start null, so the getter for any value that was never set returns null.
   */
  public TypeValueImpl() { }

  public String getStr()
  {
    return _str;
  }

  public void setStr( String pStr)
  {
    _str = pStr;
  }

  public BigInteger getBool()
  {
    return _bool;
  }

  public void setBool( BigInteger pBool)
  {
    _bool = pBool;
  }

  public BigInteger getInt()
  {
    return _int;
  }

  public void setInt( BigInteger pInt)
  {
    _int = pInt;
  }

  public Calendar getTime()
  {
    return _time;
  }

  public void setTime( Calendar pTime)
  {
    // Stores the Calendar reference as given, so later changes to that Calendar object show
    // through getTime.
    _time = pTime;
  }

  private static TypeDesc typeDesc;
  static Class typeClass;

  static {
    Class c;
    c = typeClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.TypeValueImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      typeClass = c;
    }
    // Each field entry uses an empty-namespace XML name equal to the Java field name: _str is xsd
    // string, _bool and _int are xsd integer, and _time is xsd dateTime.
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "TypeValueImpl"));
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_str");
    elemField.setXmlName(new QName("", "_str"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_bool");
    elemField.setXmlName(new QName("", "_bool"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_int");
    elemField.setXmlName(new QName("", "_int"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_time");
    elemField.setXmlName(new QName("", "_time"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
