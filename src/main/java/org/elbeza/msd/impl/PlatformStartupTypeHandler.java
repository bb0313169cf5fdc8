/*
 * Parses the children of a PlatformStartupType element during SAX unmarshalling and tracks which
 * child may come next in a small state machine held in __state. startElement accepts children only
 * in the order Device, Framework, any number of Manager, then one or more Networks. For each child
 * it accepts, it pushes a fresh sub-parser obtained from the JAXB context's manager for that
 * child's interface. When that sub-parser finishes, endElement receives the object it built and
 * stores it on the PlatformStartupType held in this.result. isFinished reports completion only
 * once a Networks child has been seen.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.FrameworkConfig;
import org.elbeza.msd.PlatformStartupType;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public  class PlatformStartupTypeHandler
  extends JMSAXElementParser
{
  /**
   * Class caches filled on first lookup: class$0 is this handler's class, and class$1 to class$4
   * are the child interfaces.
   */
  static Class class$0;
  static Class class$1;
  static Class class$2;
  static Class class$3;
  static Class class$4;

  // Position in the child sequence: 0 = none yet, 1 = Device, 2 = Framework, 3 = Manager, 4 = Networks.
  private int __state;

  /**
   * Returns true when the element is accepted and a child parser is pushed, and false when the
   * element is not valid in the current state; an element outside the msd namespace always returns
   * false.
   */
  public boolean startElement(String pUri, String pLocalName, String pQName, Attributes pAttrs)
    throws SAXException
  {
    // h is the unmarshaller handler that owns the parser stack; its current level is passed to
    // each child parser in init.
    JMUnmarshallerHandlerImpl h = getHandler();
    switch (this.__state) {
    case 0:
      // The first child must be Device; anything else leaves the state at 0 and is rejected.
      if ("http://msd.elbeza.org".equals(pUri)) { if ("Device".equals(pLocalName))
        {
          // The state advances before the child parser is pushed, so endElement for this child
          // sees state 1.
          this.__state = 1;

          // The manager for the interface supplies both a new empty element object through
          // getElementS and the parser that fills it; the start tag's attributes are handed to
          // that parser before it goes on the stack.
          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$1 == null ? (class$1 = classForName("org.elbeza.msd.DeviceConfig")) : class$1);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Device", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true;
        }
      }
      break;
    case 1:
      if ("http://msd.elbeza.org".equals(pUri)) { if ("Framework".equals(pLocalName))
        {
          this.__state = 2;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$2 == null ? (class$2 = classForName("org.elbeza.msd.FrameworkConfig")) : class$2);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Framework", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true;
        }
      }
      break;
    case 2:
      // After Framework, Manager is optional: a Networks element may follow directly and moves the
      // state straight to 4.
      if ("http://msd.elbeza.org".equals(pUri)) if ("Manager".equals(pLocalName))
        {
          this.__state = 3;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$3 == null ? (class$3 = classForName("org.elbeza.msd.ManagerConfig")) : class$3);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Manager", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true;
        } else if ("Networks".equals(pLocalName))
        {
          this.__state = 4;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$4 == null ? (class$4 = classForName("org.elbeza.msd.NetworkConfig")) : class$4);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Networks", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true; }
      break;
    case 3:
      if ("http://msd.elbeza.org".equals(pUri)) if ("Manager".equals(pLocalName))
        {
          // Repeated Manager elements keep the state at 3, so endElement appends each one to the
          // list.
          this.__state = 3;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$3 == null ? (class$3 = classForName("org.elbeza.msd.ManagerConfig")) : class$3);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Manager", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true;
        } else if ("Networks".equals(pLocalName))
        {
          this.__state = 4;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$4 == null ? (class$4 = classForName("org.elbeza.msd.NetworkConfig")) : class$4);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Networks", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true; }
      break;
    // In state 4 only further Networks elements are accepted; a late Manager returns false.
    case 4:
      if ("http://msd.elbeza.org".equals(pUri)) { if ("Networks".equals(pLocalName))
        {
          this.__state = 4;

          JMManager m = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$4 == null ? (class$4 = classForName("org.elbeza.msd.NetworkConfig")) : class$4);
          Object e = m.getElementS();
          JMSAXElementParser parser = m.getHandler();
          parser.init(h, e, "http://msd.elbeza.org", "Networks", h.getLevel());
          parser.setAttributes(pAttrs);
          h.addElementParser(parser);
          return true;
        }
      }
      break;
    // __state is only ever assigned 0 to 4 in this class, so this throw is reached only if that
    // range is broken.
    default:
      throw new IllegalStateException("Invalid state: " + this.__state);
    }
    return false;
  }

  /**
   * pResult is the object built by the child parser that startElement pushed, and the current
   * state tells which child it belongs to. An element name that does not match the state is
   * ignored, and state 0 throws because no child can have ended yet.
   */
  public void endElement(String pUri, String pLocalName, String pQName, Object pResult)
    throws SAXException
  {
    // result is the PlatformStartupType being filled; the element object belongs to this parser,
    // not to the child parsers.
    PlatformStartupType platformStartupType = (PlatformStartupType)this.result;
    switch (this.__state) {
    case 1:
      if ("http://msd.elbeza.org".equals(pUri) && "Device".equals(pLocalName)) {
        platformStartupType.setDevice((DeviceConfig)pResult);
        return;
      }
      break;
    case 2:
      if ("http://msd.elbeza.org".equals(pUri) && "Framework".equals(pLocalName)) {
        platformStartupType.setFramework((FrameworkConfig)pResult);
        return;
      }
      break;
    case 3:
      if ("http://msd.elbeza.org".equals(pUri) && "Manager".equals(pLocalName)) {
        // Appends through the list that getManager returns, so that list must be live and mutable;
        // in PlatformStartupTypeImpl it is the backing ArrayList.
        platformStartupType.getManager().add(pResult);
        return;
      }
      break;
    case 4:
      if ("http://msd.elbeza.org".equals(pUri) && "Networks".equals(pLocalName)) {
        platformStartupType.getNetworks().add(pResult);
        return;
      }
      break;
    default:
      throw new IllegalStateException("Illegal state: " + this.__state);
    }
  }

  /**
   * Example: Device, Framework, Manager, Manager ends in state 3 and reports false; one more
   * Networks element moves the state to 4 and reports true.
   */
  public boolean isFinished()
  {
    switch (this.__state) {
    case 0:
      return false;
    case 4:
      return true;
    case 1:
    case 2:
    case 3:
    }return false;
  }

  /**
   * Built during static initialisation, with class$0 resolved to this handler's own class.
   */
  private static TypeDesc typeDesc = new TypeDesc(class$0 == null ? (class$0 = classForName("org.elbeza.msd.impl.PlatformStartupTypeHandler")) : class$0);

  public static TypeDesc getTypeDesc() { return typeDesc; } 
  /**
   * Describes __state as an xsd int and the class$0 to class$3 caches as Class elements.
   */
  static
  {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PlatformStartupTypeHandler"));

    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("__state");
    elemField.setXmlName(new QName("", "__state"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$0");
    elemField.setXmlName(new QName("", "class$0"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$1");
    elemField.setXmlName(new QName("", "class$1"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$2");
    elemField.setXmlName(new QName("", "class$2"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);

    elemField = new ElementDesc();
    elemField.setFieldName("class$3");
    elemField.setXmlName(new QName("", "class$3"));
    elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elemField);  } 

  // Loads a class by name, reporting a missing class as a linkage error.
  private static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
