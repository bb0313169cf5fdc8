package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Original;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * A SAX driver for <code>Original</code> objects.
 */
public class OriginalDriver implements JMSAXDriver {

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.OriginalDriver");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "OriginalDriver"));

  }

  /**
   * Get the set of attributes for <code>pObject</code>.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
    // Original has no attributes; both of its values are written as child elements in
    // marshalChilds.
    AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }

  /**
   * Get the preferred prefix for the namespace URI
   * <code>pNamespaceURI</code>.
   */
  public String getPreferredPrefix(String pNamespaceURI) {
    // A null URI is treated as the empty namespace, so the comparison never sees null. Only the
    // msd namespace has a preferred prefix, "xmsd".
    String ns = pNamespaceURI == null ? "" : pNamespaceURI;
    if ("http://msd.elbeza.org".equals(ns))
      return "xmsd";
    return null;
  }

  /**
   * Write the content for <code>pObject</code> to <code>pHandler</code>.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
    // ProtocolName is written before Desc, the only order OriginalHandler accepts. A null value is
    // written as an empty element, since both children are always expected.
    Original original = (Original) pObject;
    pController.marshalSimpleChild(this, "http://msd.elbeza.org", "ProtocolName", original.getProtocolName() == null ? "" : original.getProtocolName());
    pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Desc", original.getDesc() == null ? "" : original.getDesc());
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
