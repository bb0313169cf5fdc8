/*
 * Holds the transport and encoding strings of a Binding, and at class load builds a descriptor
 * listing both fields as XML Schema strings.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.elbeza.msd.Binding;

/**
 * Generated class for XSD "Binding" 
 */

public class BindingImpl
	implements Binding 
{  

  /**
   * Public, so it can be read or written without the accessors. Null means unset.
   */
  public String _transport;

  public String getTransport()
  {

    return _transport;
  }   

  
  public void setTransport(String pTransport)
  {
    _transport = pTransport;
  }

  /**
   * The same rules as _transport apply; the driver omits the encoding attribute when this is null.
   */
  public String _encoding;

  public String getEncoding()
  {

    return _encoding;
  }   

  
  public void setEncoding(String pEncoding)
  {
    _encoding = pEncoding;
  }

  private static csoap.wsdl.TypeDesc typeDesc;


  static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("org.elbeza.msd.impl.BindingImpl");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
		// The descriptor's XML type is the class's own name in the service namespace, and each
		// field keeps its underscore in its XML name.
		typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "BindingImpl"));
  
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_transport");ed.setXmlName (new QName("", "_transport"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "string"));typeDesc.addFieldDesc(ed);}
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("_encoding");ed.setXmlName (new QName("", "_encoding"));ed.setXmlType (new QName("http://www.w3.org/2001/XMLSchema", "string"));typeDesc.addFieldDesc(ed);}

  }

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
