package org.elbeza.msd.impl;

import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Default implementation of the interface <code>JMSAXDriver</code>:
 * Used to insert <code>UbisecID</code>'s in a marshalling process.
 **/
public class UbisecIDDriver
  implements JMSAXDriver
{
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject)
    throws SAXException
  {
    // The element carries no attributes, so a fresh empty set is returned for every object.
    final AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }
  public String getPreferredPrefix(String pURI)
  {
    // A null URI is treated as the empty namespace, which gets no preferred prefix.
    if (pURI == null) { pURI = ""; }
    if (pURI.equals("http://msd.elbeza.org")) { return "xmsd"; }
    return null;
  }

  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject)
    throws SAXException
  {
    final UbisecID obj = (UbisecID) pObject;
    String val;
    val = obj.getName();
    // Name is left out entirely when it is null, which UbisecIDHandler accepts because its Name
    // child is optional.
    if (val != null) { pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", obj.getName()); }
  }

  private static TypeDesc typeDesc;
  static Class typeClass;

  static {
    Class c;
    c = typeClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.UbisecIDDriver");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      typeClass = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "UbisecIDDriver"));
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
