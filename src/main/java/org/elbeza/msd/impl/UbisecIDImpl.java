/*
 * Plain holder for a UbisecID's Name, the value that UbisecIDHandler fills through setName and
 * UbisecIDDriver reads through getName. The static block describes _name to the csoap WSDL layer
 * as an xsd string field.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.UbisecID;

/**
 * Default implementation of the interface <code>UbisecID</code>
 **/
public class UbisecIDImpl 
  implements UbisecID
{
  /**
   * Null until set; UbisecIDDriver writes no Name child while it is null.
   */
  public String _name;

  public UbisecIDImpl() { }

  public String getName()
  {
    return _name;
  }

  /**
   * Accepts null, which clears the name.
   */
  public void setName( String pName)
  {
    _name = pName;
  }

  private static TypeDesc typeDesc;
  static Class typeClass;

  static {
    Class c;
    c = typeClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.UbisecIDImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      typeClass = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "UbisecIDImpl"));
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_name");
    elemField.setXmlName(new QName("", "_name"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
