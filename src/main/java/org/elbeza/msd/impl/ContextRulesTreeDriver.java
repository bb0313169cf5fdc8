package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRulesTree;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ContextRulesTreeDriver implements org.apache.ws.jaxme.impl.JMSAXDriver {

  /**
   * Returns a new, empty attribute set on each call, so the element is written without attributes.
   */
  public AttributesImpl getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController pController, Object pObject) throws SAXException {
    final org.xml.sax.helpers.AttributesImpl attributes = new org.xml.sax.helpers.AttributesImpl();
    return attributes;
  }


  public String getPreferredPrefix(String pURI) {
    if (pURI == null) {
      pURI = "";
    }
    if (pURI.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    return null;
  }


  /**
   * A null root writes no child at all and the element comes out empty; otherwise the ContextNode
   * driver is looked up on each call and the controller writes the node as Root.
   */
  public void marshalChilds(final org.apache.ws.jaxme.impl.JMSAXDriverController pController, final ContentHandler pHandler, Object pObject) throws SAXException {
    final ContextRulesTree tree = (ContextRulesTree) pObject;
    final ContextNode root = tree.getRoot();
    if (root != null) {
      final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();
      final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextNode.class);
      final JMSAXDriver driver = manager.getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Root", tree.getRoot());
    }
  }

	// The type descriptor refers to this field by its name.
	static Class class$0;
	static {
		// Fills class$0 before the descriptor block below reads it, as static blocks run in the
		// order they appear.
		Class c = class$0;
		if (c == null) {
			try {
				c = Class.forName("org.elbeza.msd.impl.ContextRulesTreeDriver");
			} catch (ClassNotFoundException t) {
				throw new NoClassDefFoundError(t.getMessage());
			}
			class$0 = c;
		}
	}
  private static TypeDesc typeDesc;
  static {
    typeDesc = new TypeDesc(class$0);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTreeDriver"));
    ElementDesc elementDesc;
    elementDesc = new ElementDesc();
    elementDesc.setFieldName("class$0");
    elementDesc.setXmlName(new QName("", "class$0"));
    elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementDesc);
  }
  public static TypeDesc getTypeDesc() { return typeDesc; }
}
