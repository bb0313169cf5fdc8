/*
 * Fills an Address while JaxMe parses an element: the unqualified location and port attributes are
 * copied onto the result object, and child elements are not taken up. Attributes with other names
 * or namespaces go to the base parser's addAttribute. A static descriptor for this class is built
 * once at class load.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.elbeza.msd.Address;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** 
 * XSD to Java Binding Handler for "Address" 
 */

public class AddressHandler
		extends JMSAXElementParser
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public void addAttribute(String pURI, String pLocalName, String pValue)
    throws SAXException
  {
    // A null namespace is treated as no namespace, so both reach the same branch.
    if (pURI == null) {
      pURI = "";
    }
    final Address address = (Address) result;
    if ("".equals(pURI))
    {
      if ("location".equals(pLocalName)) {
        address.setLocation(pValue);
        
      } else if ("port".equals(pLocalName)) {
        try {
          // The port text is parsed into a BigInteger, so port="8080" stores 8080.
          address.setPort(getHandler().getDatatypeConverter().parseInteger(pValue));
          
        }
        catch (Exception e) {
          // If parsing throws, the port stays unset and the raw text is reported. For example, the
          // value abc gives the message Failed to convert value of @port: abc.
          getHandler().parseConversionEvent("Failed to convert value of @port: " + pValue, e);
        }

      } else {
        super.addAttribute(pURI, pLocalName, pValue);
      }
    } else {
      super.addAttribute(pURI, pLocalName, pValue);
    }
  }

  public void endElement(String pNamespaceURI, String pLocalName,
    String pQName, Object pChild) throws SAXException
  {
  }

  public boolean startElement(String pNamespaceURI, String pLocalName,
    String pQName, Attributes pAttrs) throws SAXException
  {
    return false;
  }

  public boolean isEmpty() {
    return true;
  }

  public boolean isFinished() {
    return true;
  }

  public boolean isAtomic() {
    return false;
  }

static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("org.elbeza.msd.impl.AddressHandler");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "AddressHandler"));
		}

	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
