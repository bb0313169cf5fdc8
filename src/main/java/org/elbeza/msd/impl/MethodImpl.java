/*
 * Method bean holding a name and two mutable Param lists, In and Out. MethodHandler fills these
 * while parsing, and MethodDriver reads them while marshalling. When the class loads, a csoap
 * TypeDesc is registered that maps _name to xsd:string and both lists to a list type.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.Method;

public class MethodImpl implements Method {
  /**
   * Null until setName is called; while it is null, MethodDriver leaves out the Name element.
   */
  public String _name;
  /**
   * Both lists start empty and are handed out directly by getIn and getOut. There are no setters,
   * so callers add to these lists in place.
   */
  public List _in = new ArrayList();
  public List _out = new ArrayList();
  private static TypeDesc typeDesc;
  static Class selfClass;

  static {
    Class c = selfClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.MethodImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      selfClass = c;
    }
    // The three field descriptors are keyed by the public field names, so renaming a field means
    // changing its setFieldName string as well.
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MethodImpl"));
    ElementDesc elementField = new ElementDesc();

    elementField.setFieldName("_name");
    elementField.setXmlName(new QName("", "_name"));
    elementField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_in");
    elementField.setXmlName(new QName("", "_in"));
    elementField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_out");
    elementField.setXmlName(new QName("", "_out"));
    elementField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elementField);
  }


  public String getName() {
    return this._name;
  }

  public void setName(String pName) {
    this._name = pName;
  }

  public List getIn() {
    return this._in;
  }

  public List getOut() {
    return this._out;
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
