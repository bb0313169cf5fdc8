package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.elbeza.msd.Param;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A SAX parser for <code>Param</code> elements.
 */
public class ParamHandler extends JMSAXElementParser {

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.ParamHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ParamHandler"));

  }

  /**
   * Process an attribute.
   */
  public void addAttribute(String pNamespaceURI, String pLocalName, String pValue) throws SAXException {
    // A null namespace is normalized to "" so that unqualified attributes match the check below.
    if (pNamespaceURI == null) {
      pNamespaceURI = "";
    }
    Param param = (Param) result;
    if ("".equals(pNamespaceURI)) {
      if ("type".equals(pLocalName)) {
        param.setType(pValue);
        return;
      }
      if ("value".equals(pLocalName)) {
        param.setValue(pValue);
        return;
      }
    }
    // Unknown attributes, and attributes in any namespace, go to the superclass.
    super.addAttribute(pNamespaceURI, pLocalName, pValue);
  }

  /**
   * Start processing a child element.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
    // Param has no child elements, so every child is rejected.
    return false;
  }

  /**
   * Process a child element.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
  }

  /**
   * Complete and empty from the start, because all content comes from attributes handled before
   * any child.
   */
  public boolean isFinished() {
    return true;
  }

  public boolean isEmpty() {
    return true;
  }

  /**
   * Not atomic: no text content is collected for this element.
   */
  public boolean isAtomic() {
    return false;
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
