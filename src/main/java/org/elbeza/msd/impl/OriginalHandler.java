/*
 * Parses the children of an Original element from SAX events using a three-state machine in
 * __state. State 0 expects ProtocolName, state 1 expects Desc, and state 2 means both children
 * were read. startElement advances the state and adds a simple atomic state on the unmarshaller
 * handler. That child's value then arrives as pResult in endElement, which stores it on the
 * Original held in result. isFinished is true only in state 2, so both children must appear, in
 * that order.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Original;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A SAX parser for <code>Original</code> elements.
 */
public class OriginalHandler extends JMSAXElementParser {

  /**
   * Starts at 0, and only startElement changes it.
   */
  private int __state;

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.OriginalHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "OriginalHandler"));

    ElementDesc elemField = new ElementDesc();
    // Registers __state in the type descriptor as an xsd int field.
    elemField.setFieldName("__state");

    elemField.setXmlName(new QName("", "__state"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elemField);

  }

  /**
   * Start processing a child element.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    // Returns false when the element is not the one expected for the current state, for example
    // Desc in state 0 or any child in state 2.
    switch (__state) {
    case 0:
      if ("http://msd.elbeza.org".equals(pNamespaceURI) && "ProtocolName".equals(pLocalName)) {
        __state = 1;
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 1:
      if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Desc".equals(pLocalName)) {
        __state = 2;
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 2:
      break;
    default:
      throw new IllegalStateException(new StringBuffer("Invalid state: ").append(__state).toString());
    }
    return false;
  }

  /**
   * Process a child element.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
    // endElement leaves __state unchanged, so the state set by startElement identifies the child
    // that just closed. For example, after ProtocolName opens the state is 1, so its end sets the
    // protocol name.
    Original original = (Original) result;
    switch (__state) {
    case 1:
      if ("http://msd.elbeza.org".equals(pNamespaceURI) && "ProtocolName".equals(pLocalName)) {
        original.setProtocolName((String) pResult);
        return;
      }
      break;
    case 2:
      if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Desc".equals(pLocalName)) {
        original.setDesc((String) pResult);
        return;
      }
      break;
    default:
      throw new IllegalStateException(new StringBuffer("Illegal state: ").append(__state).toString());
    }
  }

  public boolean isFinished() {
    switch (__state) {
    case 2:
      return true;
    default:
      return false;
    }
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
