/*
 * Turns an Attribute into SAX attribute data for JaxMe marshalling, writing its type and value as
 * unqualified attributes and no child elements. Qualified names come from the controller. A static
 * descriptor for this class is built once at class load.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Attribute;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** 
 * XSD to Java Binding Driver for "Attribute" 
 */

public class AttributeDriver
	implements JMSAXDriver
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public AttributesImpl getAttributes(JMSAXDriverController pController,
    Object pObject) throws SAXException
  {
    final AttributesImpl a = new AttributesImpl();
    final Attribute attribute = (Attribute) pObject;
    if (attribute.getType() != null) {
      final String v = attribute.getType();
      // Each attribute is written only when its value is non-null, and both are written as CDATA
      // text as they stand.
      a.addAttribute("", "type", pController.getAttrQName(this, "", "type"), "CDATA", v);
    }
    if (attribute.getValue() != null) {
      final String v = attribute.getValue();
      a.addAttribute("", "value", pController.getAttrQName(this, "", "value"), "CDATA", v);
    }
    return a;
  }

  public String getPreferredPrefix(String pURI) {
    // Null asks for no particular namespace prefix.
    return null;
  }

  /**
   * Writes nothing, since both values go out as attributes.
   */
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
          c = Class.forName("org.elbeza.msd.impl.AttributeDriver");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "AttributeDriver"));
		}

	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
