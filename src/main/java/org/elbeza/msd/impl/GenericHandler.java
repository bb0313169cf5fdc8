package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Address;
import org.elbeza.msd.Binding;
import org.elbeza.msd.Generic;

@SuppressWarnings("unchecked")
public class GenericHandler extends org.apache.ws.jaxme.impl.JMSAXElementParser {
  /**
   * Position in the expected child sequence: 0 before any child, 1 after Name, 2 Addr, 3 Binding,
   * 4 Params, 5 Methods, 6 CreaTime, 7 ExpectedLifetime. Every transition in startElement goes to
   * the same or a higher value, so an element can never be revisited once a later one has started.
   */
  private int __state;
  /**
   * Returns true and advances __state when the element is an allowed next child, otherwise returns
   * false and leaves __state untouched. Optional elements can be skipped by jumping ahead; for
   * example, in state 1 a CreaTime goes straight to 6, leaving Addr and Binding null and both
   * lists empty.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr) throws org.xml.sax.SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch(__state) {
      case 0:
        // In state 0 only Name is accepted, so Name must be the first child.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName)) {
          __state = 1;
          // Name's text is collected as a simple value and reaches endElement as a String, which
          // is then cast at the setName call.
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Addr".equals(pLocalName)) {
          __state = 2;
          // Builds a nested parser for a complex child. The manager for the child class supplies a
          // fresh element object and its parser, which is initialised with this handler, the
          // element's namespace, local name and current level, and given the attributes. The
          // parser is then pushed onto the handler, so the child's inner events go to it and the
          // finished object returns here as pResult.
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          // class$1 is filled on first use and reused after that; loadClass throws
          // NoClassDefFoundError if the class cannot be found.
          JMManager manager = jaxbContext.getManagerS(class$1 != null ? class$1 : (class$1 = loadClass("org.elbeza.msd.Address")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Addr", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        // From state 1 a child may skip Addr and go directly to Binding, Params, Methods or
        // CreaTime; each branch sets the state that endElement will match.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Binding".equals(pLocalName)) {
          __state = 3;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Binding")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Binding", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 4;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          // Each Params element is unmarshalled as an org.elbeza.msd.Param.
          JMManager manager = jaxbContext.getManagerS(class$3 != null ? class$3 : (class$3 = loadClass("org.elbeza.msd.Param")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Params", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          __state = 5;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          // methodClass caches the Method class the same way class$1 to class$3 cache the others.
          JMManager manager = jaxbContext.getManagerS(methodClass != null ? methodClass : (methodClass = loadClass("org.elbeza.msd.Method")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Methods", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        // CreaTime is the only way into state 6, and state 6 is the only way into 7, so
        // ExpectedLifetime can only follow CreaTime.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      // After Addr, Addr itself is no longer accepted, so a second Addr is rejected with false.
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Binding".equals(pLocalName)) {
          __state = 3;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Binding")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Binding", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 4;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(class$3 != null ? class$3 : (class$3 = loadClass("org.elbeza.msd.Param")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Params", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          __state = 5;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(methodClass != null ? methodClass : (methodClass = loadClass("org.elbeza.msd.Method")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Methods", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 4;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(class$3 != null ? class$3 : (class$3 = loadClass("org.elbeza.msd.Param")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Params", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          __state = 5;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(methodClass != null ? methodClass : (methodClass = loadClass("org.elbeza.msd.Method")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Methods", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 4:
        // Staying in state 4 lets any number of consecutive Params be accepted, each with its own
        // nested parser and element object.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 4;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(class$3 != null ? class$3 : (class$3 = loadClass("org.elbeza.msd.Param")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Params", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          __state = 5;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(methodClass != null ? methodClass : (methodClass = loadClass("org.elbeza.msd.Method")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Methods", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 5:
        // Staying in state 5 likewise allows repeated Methods elements, but no Params may follow a
        // Methods element.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          __state = 5;
          org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContext = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          JMManager manager = jaxbContext.getManagerS(methodClass != null ? methodClass : (methodClass = loadClass("org.elbeza.msd.Method")));
          Object object = manager.getElementS();
          JMSAXElementParser parser = manager.getHandler();
          parser.init(handler, object, "http://msd.elbeza.org", "Methods", handler.getLevel());
          parser.setAttributes(pAttr);
          handler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      case 6:
        // Once CreaTime has started, only ExpectedLifetime is accepted.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ExpectedLifetime".equals(pLocalName)) {
          __state = 7;
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      // State 7 accepts no further child, so any element after ExpectedLifetime makes this method
      // return false.
      case 7:
        break;
      default:
        // Only reachable if __state holds a value outside 0 to 7.
        throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
  }

  /**
   * Dispatches on the state the matching startElement set and hands pResult to the right setter or
   * list. State 0 has no case, so an endElement before any child was accepted throws
   * IllegalStateException. A state whose element name does not match falls through to the end of
   * the method without storing anything.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, java.lang.Object pResult) throws org.xml.sax.SAXException {
    // result is not declared in this class and is cast to Generic here; any other object type
    // would throw ClassCastException.
    Generic generic = (Generic) result;
    switch(__state) {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName)) {
          generic.setName((String) pResult);
          return;
        }
        break;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Addr".equals(pLocalName)) {
          generic.setAddr((Address) pResult);
          return;
        }
        break;
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Binding".equals(pLocalName)) {
          generic.setBinding((Binding) pResult);
          return;
        }
        break;
      case 4:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          (generic.getParams()).add(pResult);
          return;
        }
        break;
      case 5:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Methods".equals(pLocalName)) {
          (generic.getMethods()).add(pResult);
          return;
        }
        break;
      case 6:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaTime".equals(pLocalName)) {
          // Parses the text with the unmarshaller's date format, starting at position 0.
          // parseObject returns null on failure and records the error index. For example, with
          // input "abcdXYZ" and an error index of 4, the message ends with "XYZ".
          try {
            String str = (String) pResult;
            java.text.ParsePosition pp = new java.text.ParsePosition(0);
            Object dt = ((org.apache.ws.jaxme.impl.JMUnmarshallerImpl) getHandler().getJMUnmarshaller()).getDateFormat().parseObject(str, pp);
            if (dt == null) {
              throw new IllegalArgumentException("Failed to parse dateTime " + str + " at: " + str.substring(pp.getErrorIndex()));
            }
            java.util.Calendar cal;
            // The format may yield either a Calendar, which is used as is, or a Date, which is
            // wrapped in a Calendar from Calendar.getInstance using the default time zone and
            // locale.
            if (dt instanceof java.util.Calendar) {
              cal = (java.util.Calendar) dt;
            } else {
              cal = java.util.Calendar.getInstance();
              cal.setTime((java.util.Date) dt);
            }
            generic.setCreaTime(cal);
          } catch (java.lang.Exception e) {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}CreaTime: " + pResult, e);
          }
          return;
        }
        break;
      case 7:
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ExpectedLifetime".equals(pLocalName)) {
          // Parses ExpectedLifetime with the same dateTime steps and failure reporting as
          // CreaTime.
          try {
            String str = (String) pResult;
            java.text.ParsePosition pp = new java.text.ParsePosition(0);
            Object dt = ((org.apache.ws.jaxme.impl.JMUnmarshallerImpl) getHandler().getJMUnmarshaller()).getDateFormat().parseObject(str, pp);
            if (dt == null) {
              throw new IllegalArgumentException("Failed to parse dateTime " + str + " at: " + str.substring(pp.getErrorIndex()));
            }
            java.util.Calendar cal;
            if (dt instanceof java.util.Calendar) {
              cal = (java.util.Calendar) dt;
            } else {
              cal = java.util.Calendar.getInstance();
              cal.setTime((java.util.Date) dt);
            }
            generic.setExpectedLifetime(cal);
          } catch (java.lang.Exception e) {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}ExpectedLifetime: " + pResult, e);
          }
          return;
        }
        break;
      default:
        throw new IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * Reports completion only in state 7, that is, once an ExpectedLifetime start has been accepted.
   * A Generic element without ExpectedLifetime never reports finished.
   */
  public boolean isFinished() {
    switch(__state) {
      case 7:
        return true;
      default:
        return false;
    }
  }

  // Resolves a class by name, failing like a missing class reference would.
  private static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

// Generated Metadata
  // Field names are referenced by name in the type description below.
  static Class class$0;
  /**
   * Lazily cached Class references filled by the conditional expressions in startElement. class$1
   * holds Address, class$2 Binding and class$3 Param.
   */
  static Class class$1;
  static Class class$2;
  static Class class$3;
  static Class methodClass;
 /**
  * Set once by the static initializer below and returned unchanged by getTypeDesc.
  */
 private static csoap.wsdl.TypeDesc typeDesc;

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  static {
    // Resolves this class, caching it in class$0, then registers the XML type GenericHandler in
    // the urn:MSDClientAPIService namespace. After that it adds one element description per listed
    // field, each named after its field with an empty namespace.
    Class cls = class$0;
    if (cls == null) {
      try {
        cls = Class.forName("org.elbeza.msd.impl.GenericHandler");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      class$0 = cls;
    }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "GenericHandler"));

    csoap.wsdl.ElementDesc elem;

    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("__state");
    elem.setXmlName(new javax.xml.namespace.QName("", "__state"));
    // __state is described as an XML Schema int.
    elem.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("class$0");
    elem.setXmlName(new javax.xml.namespace.QName("", "class$0"));
    // The cached Class fields are described with type Class in the service namespace.
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("class$1");
    elem.setXmlName(new javax.xml.namespace.QName("", "class$1"));
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("class$2");
    elem.setXmlName(new javax.xml.namespace.QName("", "class$2"));
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elem);
    elem = new csoap.wsdl.ElementDesc();
    elem.setFieldName("class$3");
    elem.setXmlName(new javax.xml.namespace.QName("", "class$3"));
    elem.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elem);
  }

// End Generated Metadata
}
