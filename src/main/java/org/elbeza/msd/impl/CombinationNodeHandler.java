package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ContextNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CombinationNodeHandler
  extends JMSAXElementParser
{
  static Class class$0;
  static Class class$1;

  /**
   * Counts accepted children: 0 before Op, 1 after Op, 2 after CN1 and 3 after CN2. It only moves
   * forward, so each child is taken at most once.
   */
  private int __state;

  /**
   * Returns true only for the child expected next. For example, in state 0 a CN1 element fails the
   * Op check, reaches the break and returns false. An element in another namespace also returns
   * false, and a state outside 0..3 throws.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state) {
    case 0:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Op".equals(pLocalName))) {
        __state = 1;
        // Op holds plain text, so the unmarshaller collects it as an atomic value that later
        // arrives as pResult in endElement.
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("CN1".equals(pLocalName))) {
        __state = 2;

        JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();

        // The ContextNode class is looked up once and cached in class$1. A missing class becomes a
        // NoClassDefFoundError.
        Class class1 = class$1;
        if (class1 == null)
          try {
            class1 = class$1 = Class.forName("org.elbeza.msd.ContextNode");
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        JMManager manager = jaxbContextImpl.getManagerS(class1);

        Object element = manager.getElementS();
        JMSAXElementParser childParser = manager.getHandler();
        // The child parser is bound to the shared handler, a fresh ContextNode object, the element
        // name and the current nesting level before it is pushed. Events inside CN1 then go to it
        // until CN1 ends.
        childParser.init(handler, element, "http://msd.elbeza.org", "CN1", handler.getLevel());
        childParser.setAttributes(pAttr);
        handler.addElementParser(childParser);
        return true;
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("CN2".equals(pLocalName))) {
        __state = 3;

        JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();

        Class class2 = class$1;
        if (class2 == null)
          try {
            class2 = class$1 = Class.forName("org.elbeza.msd.ContextNode");
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        JMManager manager = jaxbContextImpl.getManagerS(class2);

        Object element = manager.getElementS();
        JMSAXElementParser childParser = manager.getHandler();
        childParser.init(handler, element, "http://msd.elbeza.org", "CN2", handler.getLevel());
        childParser.setAttributes(pAttr);
        handler.addElementParser(childParser);
        return true;
      }
      break;
    case 3:
      // After CN2 no further child is accepted, so any extra element returns false.
      break;
    default:
      throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
    throws SAXException
  {
    // This relies on __state already naming the child that just closed, because startElement
    // advanced it on entry. For example, when Op opens, __state becomes 1, so the Op end calls
    // setOp. A name that does not match the state is ignored, and an end event in state 0 throws.
    CombinationNode combinationNode = (CombinationNode)result;
    switch (__state) {
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Op".equals(pLocalName))) {
        combinationNode.setOp((String)pResult);
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("CN1".equals(pLocalName))) {
        combinationNode.setCN1((ContextNode)pResult);
      }
      break;
    case 3:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("CN2".equals(pLocalName))) {
        combinationNode.setCN2((ContextNode)pResult);
      }
      break;
    default:
      throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  public boolean isFinished()
  {
    switch (__state) {
    case 3:
      return true;
    }
    return false;
  }

  /**
   * class$0 is still null when this runs, so the class is found by name. The static block below
   * uses typeDesc, so it must stay after this line.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.CombinationNodeHandler")) : class$0);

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
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CombinationNodeHandler"));

    ElementDesc elementField = new ElementDesc();
    elementField.setFieldName("__state");
    elementField.setXmlName(new QName("", "__state"));
    elementField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));

    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("class$0");
    elementField.setXmlName(new QName("", "class$0"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));

    typeDesc.addFieldDesc(elementField);
  }
}
