package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The parser for a class of type <code>UbisecID</code>.
 **/
public class UbisecIDHandler
  extends JMSAXElementParser
{
  /**
   * 0 means Name has not started yet and 1 means Name was seen. isFinished is true in both
   * states, since Name may be omitted.
   */
  private int __state;

  public boolean startElement( String pNamespaceURI,
                               String pLocalName,
                               String pQName,
                               Attributes pAttr)
    throws SAXException
  {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state)
    {
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName))
        {
          // Moving to state 1 before returning means a later Name start falls into case 1 and is
          // refused.
          __state = 1;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 1:
        // After Name, no further child is accepted.
        break;
      default:
        throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  public void endElement( String pNamespaceURI,
                          String pLocalName,
                          String pQName,
                          Object pResult)
    throws SAXException
  {
    final UbisecID result = (UbisecID) super.result;
    // An end event in state 0 reaches the default branch and throws, because no child has been
    // accepted yet. A non-Name end event in state 1 is ignored.
    switch (__state)
    {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName))
        {
          result.setName((java.lang.String) pResult);
          return;
        }
        break;
      default:
        throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  public boolean isFinished()
  {
    switch(__state)
    {
      case 0:
      case 1:
        return true;
      // __state is private and only ever holds 0 or 1, so this branch is not reached.
      default:
        return false;
    }
  }

  private static TypeDesc typeDesc;
  static Class typeClass;

  static {
    Class c;
    c = typeClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.UbisecIDHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      typeClass = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "UbisecIDHandler"));
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("__state");
    elemField.setXmlName(new QName("", "__state"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
