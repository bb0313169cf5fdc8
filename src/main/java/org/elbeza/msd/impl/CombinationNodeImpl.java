/*
 * Stores two ContextNode values and an operator string as a plain bean whose accessors read and
 * write public fields directly. The setters are what the parsing handler calls as each child
 * element closes. A static TypeDesc lists the three fields with their XML types.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ContextNode;

public class CombinationNodeImpl
  implements CombinationNode
{
  /**
   * These fields are public as well as reachable through the accessors, so any code can assign
   * them directly. All three stay null until they are set.
   */
  public org.elbeza.msd.ContextNode _cN1;
  public org.elbeza.msd.ContextNode _cN2;

  public String _op;
  

  public String getOp() {
    return _op;
  }

  public void setOp(String pOp) {
    _op = pOp;
  }

  public org.elbeza.msd.ContextNode getCN1() {
    return _cN1;
  }

  public void setCN1(ContextNode pCN1) {
    _cN1 = pCN1;
  }

  public org.elbeza.msd.ContextNode getCN2() {
    return _cN2;
  }

  public void setCN2(ContextNode pCN2) {
    _cN2 = pCN2;
  }

  static Class class$0;
  /**
   * class$0 is declared just above and is still null here, so classForName always runs. The static
   * block below depends on typeDesc being built first.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.CombinationNodeImpl")) : class$0);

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
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CombinationNodeImpl"));

    ElementDesc elementField = new ElementDesc();
    elementField.setFieldName("_op");
    elementField.setXmlName(new QName("", "_op"));
    elementField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));

    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_cN1");
    elementField.setXmlName(new QName("", "_cN1"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "ContextNode"));

    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("_cN2");
    elementField.setXmlName(new QName("", "_cN2"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "ContextNode"));

    typeDesc.addFieldDesc(elementField);
  }
}
