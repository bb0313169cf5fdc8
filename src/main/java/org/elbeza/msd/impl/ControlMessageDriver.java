package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.InformationComponent;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ControlMessageDriver implements org.apache.ws.jaxme.impl.JMSAXDriver {

  /**
   * Returns a fresh, empty set on each call, so the message element carries no attributes.
   */
  public AttributesImpl getAttributes(org.apache.ws.jaxme.impl.JMSAXDriverController pController, Object pObject) throws SAXException {
    final org.xml.sax.helpers.AttributesImpl attributes = new org.xml.sax.helpers.AttributesImpl();
    return attributes;
  }


  /**
   * Null is mapped to the empty string before comparing; every other namespace gets null, meaning
   * no preferred prefix.
   */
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
   * When getInfoComp returns null nothing is written and the element stays empty; otherwise the
   * InformationComponent driver is fetched on each call and handed to the controller with the
   * element name InfoComp.
   */
  public void marshalChilds(final org.apache.ws.jaxme.impl.JMSAXDriverController pController, final ContentHandler pHandler, Object pObject) throws SAXException {
    final ControlMessage message = (ControlMessage) pObject;
    final InformationComponent infoComp = message.getInfoComp();
    if (infoComp != null) {
      final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();
      final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(InformationComponent.class);
      final JMSAXDriver driver = manager.getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "InfoComp", message.getInfoComp());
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
				c = Class.forName("org.elbeza.msd.impl.ControlMessageDriver");
			} catch (ClassNotFoundException t) {
				throw new NoClassDefFoundError(t.getMessage());
			}
			class$0 = c;
		}
	}
  private static TypeDesc typeDesc;
  static {
    typeDesc = new TypeDesc(class$0);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ControlMessageDriver"));
    ElementDesc elementDesc;
    elementDesc = new ElementDesc();
    elementDesc.setFieldName("class$0");
    elementDesc.setXmlName(new QName("", "class$0"));
    elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementDesc);
  }
  public static TypeDesc getTypeDesc() { return typeDesc; }
}
