/*
 * Fills a Binding while JaxMe parses an element, copying the unqualified transport and encoding
 * attributes onto the result object. Other attributes go to the base parser, and child elements
 * are not taken up. A static descriptor for this class is built once at class load.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.elbeza.msd.Binding;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** 
 * XSD to Java Binding Handler for "Binding" 
 */

public class BindingHandler
		extends JMSAXElementParser
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public void addAttribute(String pURI, String pLocalName, String pValue)
    throws SAXException
  {
    // A null namespace counts as none, so it matches the unqualified names.
    if (pURI == null) {
      pURI = "";
    }
    final Binding binding = (Binding) result;
    if ("".equals(pURI))
    {
      if ("transport".equals(pLocalName)) {
        // Values are stored as given, without trimming or checking.
        binding.setTransport(pValue);
        
      } else if ("encoding".equals(pLocalName)) {
        binding.setEncoding(pValue);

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
    // This handler takes up no child elements; endElement above is likewise empty.
    return false;
  }

  public boolean isEmpty() {
    // Reported as empty and finished, since the whole object is set from attributes.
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
          c = Class.forName("org.elbeza.msd.impl.BindingHandler");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "BindingHandler"));
		}

	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

}
