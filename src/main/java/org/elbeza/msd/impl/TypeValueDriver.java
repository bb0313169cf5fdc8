/*
 * Writes a TypeValue to SAX as a sequence of child elements in the msd namespace, with no
 * attributes. marshalChilds checks each of four properties and passes only the non-null ones to
 * the controller, in a fixed order: Str, Bool, Int, Time. Values other than Str are formatted with
 * the controller's datatype converter.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.TypeValue;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** The driver for writing instances of
  * {@link org.elbeza.msd.TypeValue}
  * to SAX.
  */
public class TypeValueDriver implements JMSAXDriver {
  /**
   * The element carries no attributes, so an empty set is returned on every call.
   */
  public  AttributesImpl getAttributes(JMSAXDriverController pController,
                                               Object pTarget) throws SAXException {
      AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }

  public  String getPreferredPrefix(String pUri) {
      // A null URI is treated like the empty one, so the equals call below cannot fail and the
      // method returns null.
      if (pUri == null) { pUri = ""; }
    if (pUri.equals("http://msd.elbeza.org")) {
      return "xmsd";
    } else {
      return null;
    }
  }

  public  void marshalChilds(JMSAXDriverController pController,
                     ContentHandler pHandler,
                     Object pObject) throws SAXException {
    TypeValue target = (TypeValue) pObject;
    // A null property produces no element at all, so a TypeValue with only Int set yields a single
    // Int child.
    if (target.getStr() != null) {
      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Str", target.getStr());
    }
    if (target.getBool() != null) {

      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Bool", pController.getDatatypeConverter().printInteger(target.getBool()));
    }
    if (target.getInt() != null) {

      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Int", pController.getDatatypeConverter().printInteger(target.getInt()));
    }
    if (target.getTime() != null) {

      pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Time", pController.getDatatypeConverter().printTime(target.getTime()));
    }
  }

  static Class typeValueDriverClass;

  /**
   * The type description records only the XML type name; no field descriptions are added.
   */
  private static TypeDesc typeDesc =
      new TypeDesc(typeValueDriverClass == null ? typeValueDriverClass = classForName("org.elbeza.msd.impl.TypeValueDriver") : typeValueDriverClass);

  static {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "TypeValueDriver"));
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

  private static Class classForName(String pName) {
    try {
      return Class.forName(pName);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
