/*
 * Turns an Address into SAX attribute data for JaxMe marshalling: location and port become
 * unqualified attributes, and no child elements are written. The controller supplies the qualified
 * names and the integer formatter. A static descriptor for this class in the service namespace is
 * built once at class load.
 */
package org.elbeza.msd.impl;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Address;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** 
 * XSD to Java Binding Driver for "Address" 
 */

public class AddressDriver
	implements JMSAXDriver
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public AttributesImpl getAttributes(JMSAXDriverController pController,
    Object pObject) throws SAXException
  {
    final AttributesImpl a = new AttributesImpl();
    final Address address = (Address) pObject;
    if (address.getLocation() != null) {
      final String v = address.getLocation();
      // A null location is left out, not written as an empty attribute.
      a.addAttribute("", "location", pController.getAttrQName(this, "", "location"), "CDATA", v);
    }
    if (address.getPort() != null) {
      final BigInteger v = address.getPort();
      // The port is formatted by the controller's converter, so a BigInteger 8080 becomes the text
      // 8080.
      a.addAttribute("", "port", pController.getAttrQName(this, "", "port"), "CDATA", pController.getDatatypeConverter().printInteger(v));
    }
    return a;
  }

  public String getPreferredPrefix(String pURI) {
    return null;
  }

  public void marshalChilds(JMSAXDriverController pController,
    ContentHandler pHandler, Object pObject) throws SAXException
  {
  }

static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          // ownClass is still null while this initializer runs, so the lookup by name always
          // happens. Its checked failure is rethrown as an Error, which a static initializer may
          // throw.
          c = Class.forName("org.elbeza.msd.impl.AddressDriver");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "AddressDriver"));
		}

	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
