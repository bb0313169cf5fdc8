package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.TypeValue;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ContextElementHandler
  extends JMSAXElementParser
{
  static Class class$0;
  static Class class$1;

  /**
   * The state is 0 before Name, 1 after Name and 2 after Val, and it never goes back.
   */
  private int __state;

  /**
   * Returns false for any element that is not the next one expected, such as Val while __state is
   * 0, and for anything after Val. A state beyond 2 throws.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state) {
    case 0:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Name".equals(pLocalName))) {
        __state = 1;
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Val".equals(pLocalName))) {
        __state = 2;

        JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();

        // Looks up TypeValue once and keeps it in class$1. A missing class surfaces as a
        // NoClassDefFoundError.
        Class class1 = class$1;
        if (class1 == null)
          try {
            class1 = class$1 = Class.forName("org.elbeza.msd.TypeValue");
          }
          catch (ClassNotFoundException e)
          {
            throw new NoClassDefFoundError(e.getMessage());
          }
        JMManager manager = jaxbContextImpl.getManagerS(class1);

        Object element = manager.getElementS();
        JMSAXElementParser childParser = manager.getHandler();
        // The child parser is given the shared handler, a new TypeValue object, the element name
        // and the current level, then pushed so that it receives Val's content.
        childParser.init(handler, element, "http://msd.elbeza.org", "Val", handler.getLevel());
        childParser.setAttributes(pAttr);
        handler.addElementParser(childParser);
        return true;
      }
      break;
    case 2:
      break;
    default:
      throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
    throws SAXException
  {
    // Uses the state that was set when the closing child opened: state 1 means Name, so the text
    // goes to setName. An end event while __state is 0 throws.
    ContextElement contextElement = (ContextElement)result;
    switch (__state) {
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Name".equals(pLocalName))) {
        contextElement.setName((String)pResult);
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Val".equals(pLocalName))) {
        contextElement.setVal((TypeValue)pResult);
      }
      break;
    default:
      throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  public boolean isFinished()
  {
    switch (__state) {
    case 2:
      return true;
    }
    return false;
  }

  /**
   * class$0 is null at this point, so classForName supplies the class. The static block below must
   * run after this line to add the XML type and field descriptors.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.ContextElementHandler")) : class$0);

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
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextElementHandler"));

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
