package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.TypeValue;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ComparisonNodeDriver
  implements JMSAXDriver
{
  static Class class$0;
  static Class class$1;

  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject)
    throws SAXException
  {
    AttributesImpl attributes = new AttributesImpl();
    return attributes;
  }

  public String getPreferredPrefix(String pURI)
  {
    // A null namespace is treated as the empty string so that equals can be called. Only the msd
    // namespace gets the prefix xmsd, and every other URI returns null.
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
    ComparisonNode comparisonNode = (ComparisonNode)pObject;

    // Each child is written only when it is non-null, so a null Op produces no Op element. The
    // order Op, Name, Val is the order ComparisonNodeHandler accepts.
    String op = comparisonNode.getOp();
    if (op != null) pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Op", comparisonNode.getOp());

    String name = comparisonNode.getName();
    if (name != null) pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", comparisonNode.getName());

    TypeValue val = comparisonNode.getVal();
    if (val != null) {
      JAXBContextImpl jaxbContextImpl = pController.getJMMarshaller().getJAXBContextImpl();

      // TypeValue is looked up once and cached in class$1. Its registered driver then writes the
      // nested Val element.
      Class class1 = class$1;
      if (class1 == null)
        try {
          class1 = class$1 = Class.forName("org.elbeza.msd.TypeValue");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
      JMSAXDriver driver = jaxbContextImpl.getManagerS(class1).getDriver();
      pController.marshal(driver, "http://msd.elbeza.org", "Val", comparisonNode.getVal());
    }
  }

  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.ComparisonNodeDriver")) : class$0);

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
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ComparisonNodeDriver"));

    ElementDesc elementField = new ElementDesc();
    elementField.setFieldName("class$0");
    elementField.setXmlName(new QName("", "class$0"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));

    typeDesc.addFieldDesc(elementField);
  }
}
