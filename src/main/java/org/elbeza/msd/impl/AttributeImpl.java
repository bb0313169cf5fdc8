/*
 * Holds the type and value strings of an Attribute, and at class load builds a descriptor listing
 * both fields as XML Schema strings.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.elbeza.msd.Attribute;

/**
 * Generated class for XSD "Attribute" 
 */

public class AttributeImpl
	implements Attribute 
{  

  /**
   * Public and unchecked: any string or null may be stored, either directly or through setType.
   */
  public String _type;

  public String getType()
  {

    return _type;
  }   

  
  public void setType(String pType)
  {
    _type = pType;
  }

  /**
   * Null means unset, and the driver then leaves out the value attribute.
   */
  public String _value;

  public String getValue()
  {

    return _value;
  }   

  
  public void setValue(String pValue)
  {
    _value = pValue;
  }

  private static csoap.wsdl.TypeDesc typeDesc;


  static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          // ownClass is null while this initializer runs, so the lookup by name always happens.
          c = Class.forName("org.elbeza.msd.impl.AttributeImpl");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
		typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "AttributeImpl"));
  
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_type");ed.setXmlName (new QName("", "_type"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "string"));typeDesc.addFieldDesc(ed);}
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_value");ed.setXmlName (new QName("", "_value"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "string"));typeDesc.addFieldDesc(ed);}

  }

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
