/*
 * Turns a Binding into SAX attribute data for JaxMe marshalling: transport and encoding become
 * unqualified attributes, and no child elements are written. The controller is asked for each
 * qualified name. A static descriptor for this class is built once at class load.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Binding;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** 
 * XSD to Java Binding Driver for "Binding" 
 */

public class BindingDriver
	implements JMSAXDriver
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public AttributesImpl getAttributes(JMSAXDriverController pController,
    Object pObject) throws SAXException
  {
    final AttributesImpl a = new AttributesImpl();
    final Binding binding = (Binding) pObject;
    if (binding.getTransport() != null) {
      final String v = binding.getTransport();
      // Transport and encoding are each skipped when null, so a Binding with neither yields an
      // empty attribute list.
      a.addAttribute("", "transport", pController.getAttrQName(this, "", "transport"), "CDATA", v);
    }
    if (binding.getEncoding() != null) {
      final String v = binding.getEncoding();
      a.addAttribute("", "encoding", pController.getAttrQName(this, "", "encoding"), "CDATA", v);
    }
    return a;
  }

  public String getPreferredPrefix(String pURI) {
    return null;
  }

  /**
   * Empty because a Binding has no element content.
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
          c = Class.forName("org.elbeza.msd.impl.BindingDriver");
        } catch(ClassNotFoundException e1)
        {
          // A failed lookup is rethrown as an Error, which a static initializer may throw where a
          // checked exception is not allowed.
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "BindingDriver"));
		}

	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
