/*
 * Parses the SAX events of a MetaInformation element for the JaxMe unmarshaller and collects each
 * nested msd Params child into the bean's params list. startElement hands each Params child to a
 * Param element parser that it gets from the JAXB context and pushes onto the shared unmarshaller
 * handler. When that child parser finishes, endElement receives the Param it built and appends it.
 * The __state field tracks progress, and a TypeDesc built once in the static initializer describes
 * this handler's fields for the csoap WSDL layer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.MetaInformation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MetaInformationHandler extends JMSAXElementParser {
  /**
   * This class assigns only 0, its default before any Params child, and 1, once the first Params
   * child has started.
   */
  private int __state;
  private static TypeDesc typeDesc;
  // name must match the "class$0" field descriptor below
  static Class class$0;
  /**
   * Caches the Param class after the first Class.forName, so later Params elements skip the
   * lookup.
   */
  static Class paramClass;
  static  {
    // Resolves this class's own Class object once. A ClassNotFoundException is rethrown as
    // NoClassDefFoundError because a static initializer cannot throw a checked exception.
    Class c = class$0;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.MetaInformationHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      class$0 = c;
    }
    // The descriptor is keyed by field name and records __state as xsd:int and class$0 as the
    // service namespace's Class type.
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MetaInformationHandler"));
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
   * Returns true when the element is a Params child and a nested parser now owns it, and false for
   * any other element in state 0 or 1.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName,
                               String pQName, Attributes pAttr) throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch (__state) {
      // Cases 0 and 1 behave the same, so Params may repeat any number of times; moving to 1 only
      // records that at least one has been seen.
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Params".equals(pLocalName)) {
          __state = 1;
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
          // The Param manager supplies a fresh bean and its own element parser. init binds that
          // parser to the shared handler at the current nesting level, and addElementParser lets
          // it take the events until its Params element closes.
          JMManager mgr = ctx.getManagerS(c);
          Object bean = mgr.getElementS();
          JMSAXElementParser hndlr = mgr.getHandler();
          hndlr.init(handler, bean, "http://msd.elbeza.org", "Params", handler.getLevel());
          hndlr.setAttributes(pAttr);
          handler.addElementParser(hndlr);
          return true;
        }
      break;
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Params".equals(pLocalName)) {
          __state = 1;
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
          hndlr.init(handler, bean, "http://msd.elbeza.org", "Params", handler.getLevel());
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
   * Runs when a nested Params parser finishes; pResult is the Param bean it built and is appended
   * in document order to the MetaInformation held in result. In state 0 it throws, because no
   * Params child can have started yet.
   */
  public void endElement(String pNamespaceURI, String pLocalName,
                         String pQName, Object pResult) throws SAXException {
    MetaInformation result_ = (MetaInformation) result;
    switch(__state) {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)
            && "Params".equals(pLocalName)) {
          result_.getParams().add(pResult);
          return;
        }
      // In state 1 a closing element other than Params falls through here and is ignored.
      break;
      default:
        throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * States 0 and 1 both count as complete, so an element with no Params children is accepted as
   * finished.
   */
  public boolean isFinished() {
    switch (__state) {
      case 0:
      case 1:
        return true;
    }
    return false;
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
