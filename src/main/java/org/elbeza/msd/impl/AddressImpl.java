/*
 * Holds the two Address values, location as a string and port as a BigInteger, and at class load
 * builds a descriptor listing both fields with their XML Schema types.
 */
package org.elbeza.msd.impl;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.elbeza.msd.Address;

/**
 * Generated class for XSD "Address" 
 */

public class AddressImpl
	implements Address 
{  

  /**
   * Public, so code may set it without setLocation. Null means no location, and the driver then
   * omits the attribute.
   */
  public String _location;

  public String getLocation()
  {

    return _location;
  }   

  
  public void setLocation(String pLocation)
  {
    _location = pLocation;
  }

  /**
   * An integer of any size; it is not checked against any port range here.
   */
  public BigInteger _port;

  public BigInteger getPort()
  {

    return _port;
  }   

  
  public void setPort(BigInteger pPort)
  {
    _port = pPort;
  }

  private static csoap.wsdl.TypeDesc typeDesc;


  static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("org.elbeza.msd.impl.AddressImpl");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
		// Each field descriptor below pairs a field name with an XML name that keeps the leading
		// underscore, unlike the location and port attribute names used by the driver and handler.
		typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "AddressImpl"));
  
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_location");ed.setXmlName (new QName("", "_location"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "string"));typeDesc.addFieldDesc(ed);}
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_port");ed.setXmlName (new QName("", "_port"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "integer"));typeDesc.addFieldDesc(ed);}

  }

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
