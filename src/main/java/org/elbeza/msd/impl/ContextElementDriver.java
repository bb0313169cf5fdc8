package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.TypeValue;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ContextElementDriver
  implements JMSAXDriver
{
  static Class class$0;
  static Class class$1;

  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject)
    throws SAXException
  {
    // Returns a fresh empty set on each call, since all content is carried in child elements.
    AttributesImpl attributes = new AttributesImpl();
    return attributes;
  }

  public String getPreferredPrefix(String pURI)
  {
    // A null URI becomes the empty string, which matches nothing here, so it returns null like any
    // other foreign namespace.
    if (pURI == null) {
      pURI = "";
    }

    if (pURI.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    return null;
  }

  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject)
    throws SAXException
  {
    ContextElement contextElement = (ContextElement)pObject;

    String name = contextElement.getName();
    if (name != null) pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", contextElement.getName());

    // Val is written after Name, which is the order ContextElementHandler requires. The TypeValue
    // class is cached in class$1 after its first lookup.
    TypeValue val = contextElement.getVal();
    if (val != null) {
      JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();

      Class class1 = class$1;
      if (class1 == null)
        try {
          class1 = class$1 = Class.forName("org.elbeza.msd.TypeValue");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      JMSAXDriver driver = jaxbContextImpl.getManagerS(class1).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Val", contextElement.getVal());
    }
  }

  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.ContextElementDriver")) : class$0);

  public static TypeDesc getTypeDesc()
  {
    return typeDesc;
  }

  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  static {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextElementDriver"));

    ElementDesc elementField = new ElementDesc();
    elementField.setFieldName("class$0");
    elementField.setXmlName(new QName("", "class$0"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));

    typeDesc.addFieldDesc(elementField);
  }
}
