package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.TypeValue;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ComparisonNodeHandler
  extends JMSAXElementParser
{
  static Class class$0;
  static Class class$1;

  /**
   * The state is 0 before any child, 1 after Op, 2 after Name and 3 after Val.
   */
  private int __state;

  /**
   * Accepts only the next expected child. For example, Name while __state is 0 fails the Op check
   * and returns false, and so does any element after Val.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state) {
    case 0:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Op".equals(pLocalName))) {
        __state = 1;
        // Op and Name hold plain text, which the unmarshaller collects and passes back later as
        // pResult.
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Name".equals(pLocalName))) {
        __state = 2;
        handler.addSimpleAtomicState();
        return true;
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Val".equals(pLocalName))) {
        __state = 3;

        JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();

        // class$1 caches the TypeValue class after the first lookup. The manager then supplies
        // both a new TypeValue object and the parser that fills it.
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
        // The child parser takes over the events inside Val at the current nesting level until
        // that element ends.
        childParser.init(handler, element, "http://msd.elbeza.org", "Val", handler.getLevel());
        childParser.setAttributes(pAttr);
        handler.addElementParser(childParser);
        return true;
      }
      break;
    case 3:
      break;
    default:
      throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
    throws SAXException
  {
    // __state already names the child that just closed, because startElement advanced it on entry:
    // closing Name in state 2 calls setName. A mismatched name is ignored, and state 0 throws.
    ComparisonNode comparisonNode = (ComparisonNode)result;
    switch (__state) {
    case 1:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Op".equals(pLocalName))) {
        comparisonNode.setOp((String)pResult);
      }
      break;
    case 2:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Name".equals(pLocalName))) {
        comparisonNode.setName((String)pResult);
      }
      break;
    case 3:
      if (("http://msd.elbeza.org".equals(pNamespaceURI)) && ("Val".equals(pLocalName))) {
        comparisonNode.setVal((TypeValue)pResult);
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
   * This runs while class$0 is still null, so the class is found by name. The static block after
   * it fills in the XML type and the field descriptors.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.ComparisonNodeHandler")) : class$0);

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
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ComparisonNodeHandler"));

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
