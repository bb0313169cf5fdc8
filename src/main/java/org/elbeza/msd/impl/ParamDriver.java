package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Param;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A SAX driver for <code>Param</code> objects.
 */
public class ParamDriver implements JMSAXDriver {

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.ParamDriver");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ParamDriver"));

  }

  /**
   * Get the set of attributes for <code>pObject</code>.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
    // Param is written only as attributes, never as children. A null type or value leaves that
    // attribute out instead of writing it empty.
    AttributesImpl attrs = new AttributesImpl();
    Param param = (Param) pObject;
    // Attributes are unqualified, with an empty namespace; the controller builds the qualified
    // name.
    if (param.getType() != null)
      attrs.addAttribute("", "type", pController.getAttrQName(this, "", "type"), "CDATA", param.getType());
    if (param.getValue() != null)
      attrs.addAttribute("", "value", pController.getAttrQName(this, "", "value"), "CDATA", param.getValue());
    return attrs;
  }

  /**
   * Get the preferred prefix for the namespace URI
   * <code>pNamespaceURI</code>.
   */
  public String getPreferredPrefix(String pNamespaceURI) {
    // Param uses no namespace, so there is no prefix to prefer.
    return null;
  }

  /**
   * Write the content for <code>pObject</code> to <code>pHandler</code>.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
