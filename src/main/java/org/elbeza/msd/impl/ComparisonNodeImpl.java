/*
 * Stores an operator string, a name string and a TypeValue in public fields that the accessors
 * read and write directly. ComparisonNodeHandler fills it through the setters, and
 * ComparisonNodeDriver reads it through the getters. A static TypeDesc lists the fields and their
 * XML types.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.TypeValue;

public class ComparisonNodeImpl
  implements ComparisonNode
{
  /**
   * These fields start null and can be set either directly or through the setters. A field left
   * null is omitted when the driver marshals.
   */
  public String _op;
  public String _name;
  public org.elbeza.msd.TypeValue _val;

  public String getOp() {
    return _op;
  }

  public void setOp(String pOp) {
    _op = pOp;
  }

  public String getName() {
    return _name;
  }

  public void setName(String pName) {
    _name = pName;
  }

  public org.elbeza.msd.TypeValue getVal() {
    return _val;
  }

  public void setVal(TypeValue pVal) {
    _val = pVal;
  }

  static Class class$0;
  /**
   * Relies on class$0 being null at this point, so the class is looked up by name. The static
   * block below needs typeDesc to exist, so it must stay after this line.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.ComparisonNodeImpl")) : class$0);

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ComparisonNodeImpl"));

    ElementDesc elementField = new ElementDesc();
    elementField.setFieldName("_op");
    elementField.setXmlName(new QName("", "_op"));
    elementField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));

    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_name");
    elementField.setXmlName(new QName("", "_name"));
    elementField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));

    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_val");
    elementField.setXmlName(new QName("", "_val"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "TypeValue"));

    typeDesc.addFieldDesc(elementField);
  }
}
