/*
 * Rebuilds a Method bean from SAX events for the JaxMe unmarshaller. It expects a Name element,
 * then any number of In elements, then any number of Out elements, all in the msd namespace.
 * __state drives a small state machine: startElement advances it and either reads Name as simple
 * text or pushes a Param element parser for each In or Out. endElement then stores each finished
 * child into the Method. A TypeDesc built when the class loads describes the handler's fields for
 * the csoap WSDL layer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Method;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MethodHandler extends JMSAXElementParser {
  /**
   * The states are 0 before anything is read, 1 after Name has started, 2 inside the run of In
   * elements, and 3 inside the run of Out elements. startElement only ever moves it forward.
   */
  private int __state;
  private static TypeDesc typeDesc;
  // name must match the "class$0" field descriptor below
  static Class class$0;
  /**
   * Caches the Param class for all In and Out branches; it is resolved on first use.
   */
  static Class paramClass;
  static  {
    Class c = class$0;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.MethodHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      class$0 = c;
    }
    // Registers __state as xsd:int and class$0 as the service's Class type. Both descriptors exist
    // before any parsing starts.
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MethodHandler"));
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

  /**
   * State 0 accepts only Name (to 1), state 1 accepts In (to 2) or Out (to 3), state 2 accepts
   * more In or an Out (to 3), and state 3 accepts only more Out. For example Name, In, In, Out
   * walks 0, 1, 2, 2, 3. Any other element returns false and leaves the state unchanged.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName,
                               String pQName, Attributes pAttr) throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state) {
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Name".equals(pLocalName)) {
          __state = 1;
          // Name holds plain text, so no child parser is pushed; the text gathered here reaches
          // endElement as pResult, where it is cast to String.
          handler.addSimpleAtomicState();
          return true;
        }
      break;
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "In".equals(pLocalName)) {
          __state = 2;
          JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          Class c = paramClass;
          if (c == null) {
            try {
              c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
          }
          // Each In gets a fresh Param bean and parser from the context's manager. init ties the
          // parser to the shared handler at the current level, so it receives events until its In
          // element closes and then delivers the bean to endElement.
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "In", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
        // An Out may come straight after Name, so a Method with no inputs is accepted.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Out".equals(pLocalName)) {
          __state = 3;
          JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          Class c = paramClass;
          if (c == null) {
            try {
              c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
          }
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "Out", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
      break;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "In".equals(pLocalName)) {
          __state = 2;
          JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          Class c = paramClass;
          if (c == null) {
            try {
              c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
          }
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "In", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Out".equals(pLocalName)) {
          __state = 3;
          JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          Class c = paramClass;
          if (c == null) {
            try {
              c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
          }
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "Out", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
      break;
      case 3:
        // Once an Out has been read, In no longer matches, so an In after the Out run makes
        // startElement return false.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Out".equals(pLocalName)) {
          __state = 3;
          JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          Class c = paramClass;
          if (c == null) {
            try {
              c = Class.forName("org.elbeza.msd.Param");
            } catch (ClassNotFoundException e) {
              throw new NoClassDefFoundError(e.getMessage());
            }
            paramClass = c;
          }
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "Out", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
      break;
      default:
        throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  /**
   * The state left by startElement tells which field the closing child belongs to: 1 sets the
   * name, 2 appends to the in list, and 3 appends to the out list. Closing in state 0 throws,
   * because no child can have been accepted there.
   */
  public void endElement(String pNamespaceURI, String pLocalName,
                         String pQName, Object pResult) throws SAXException {
    Method result_ = (Method) result;
    switch(__state) {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Name".equals(pLocalName)) {
          result_.setName((String) pResult);
          return;
        }
      break;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "In".equals(pLocalName)) {
          result_.getIn().add(pResult);
          return;
        }
      break;
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Out".equals(pLocalName)) {
          result_.getOut().add(pResult);
          return;
        }
      break;
      default:
        throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * State 0 is not finished, so a Method element without a Name child is incomplete; every state
   * after Name counts as complete.
   */
  public boolean isFinished() {
    switch (__state) {
      case 1:
      case 2:
      case 3:
        return true;
    }
    return false;
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
