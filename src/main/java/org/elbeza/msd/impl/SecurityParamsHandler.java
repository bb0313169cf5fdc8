/*
 * Parses the children of a SecurityParams element during SAX unmarshalling. It accepts any number
 * of Params elements, including none. Each Params element is handed to the parser registered for
 * Param, and each finished object is appended to the result's params list in document order.
 * __state only records whether at least one Params element has been seen.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.SecurityParams;
import org.xml.sax.Attributes;

public class SecurityParamsHandler
    extends JMSAXElementParser
{
    // 0 = no Params element seen yet, 1 = at least one Params element seen
    private int __state;
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class class$0;
    /**
     * Cached Param class, looked up on the first Params element and reused afterwards.
     */
    static java.lang.Class paramClass;

    /**
     * Returns true for each Params child in the msd.elbeza.org namespace and false for any other
     * element. States 0 and 1 behave the same apart from the state they leave.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws org.xml.sax.SAXException {
      JMUnmarshallerHandlerImpl handler = getHandler();
      switch (__state) {
      case 0:
            // The first Params element moves the state from 0 to 1.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)) {
                {
                  __state = 1;
                  JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                  Class c = paramClass;
                  if (c == null) {
                    try {
                      c = Class.forName("org.elbeza.msd.Param");
                    } catch (java.lang.ClassNotFoundException ex) {
                      throw new NoClassDefFoundError(ex.getMessage());
                    }
                    paramClass = c;
                  }
                  // Each Params element gets a fresh element object and parser from the Param
                  // manager. The parser is pushed so that nested content goes to it.
                  JMManager manager = jaxbContextImpl.getManagerS(c);
                  Object e = manager.getElementS();
                  JMSAXElementParser parser = manager.getHandler();
                  parser.init(handler, e, "http://msd.elbeza.org", "Params", handler.getLevel());
                  parser.setAttributes(pAttr);
                  handler.addElementParser(parser);
                  return true;
                }
            }
            break;
      case 1:
            // Later Params elements are handled identically and keep the state at 1. Three Params
            // children therefore give three parsers and three list entries.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)) {
                {
                  __state = 1;
                  JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                  Class c = paramClass;
                  if (c == null) {
                    try {
                      c = Class.forName("org.elbeza.msd.Param");
                    } catch (java.lang.ClassNotFoundException ex) {
                      throw new NoClassDefFoundError(ex.getMessage());
                    }
                    paramClass = c;
                  }
                  JMManager manager = jaxbContextImpl.getManagerS(c);
                  Object e = manager.getElementS();
                  JMSAXElementParser parser = manager.getHandler();
                  parser.init(handler, e, "http://msd.elbeza.org", "Params", handler.getLevel());
                  parser.setAttributes(pAttr);
                  handler.addElementParser(parser);
                  return true;
                }
            }
            break;
      default:
            throw new IllegalStateException("Invalid state: " + __state);
      }
      return false;
  }
  /**
   * Appends each finished Param to the result's list.
   */
  public void endElement(final String pNamespaceURI, final String pLocalName, final String pQName, Object pResult) throws org.xml.sax.SAXException {
      // result is the object being filled, and it must implement SecurityParams.
      SecurityParams typeResult = (SecurityParams) result;
      switch (__state) {
      case 1:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Params".equals(pLocalName)) {
                // Adds to the list returned by getParams. For SecurityParamsImpl that is the
                // stored list itself, so the element lands in the object.
                typeResult.getParams().add(pResult);
                return;
            }
            // An end event for any other element in state 1 is ignored.
            return;
      default:
            // An endElement in state 0 throws, because no child can have ended before one has
            // started.
            throw new IllegalStateException("Illegal state: " + __state);
      }
  }
  /**
   * Both valid states report completion, so zero Params elements form a complete SecurityParams.
   */
  public boolean isFinished() {
      switch (__state) {
      case 0:
            return true;
      case 1:
            return true;
      }
      return false;
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Builds typeDesc with the XML type SecurityParamsHandler and field descriptors for
        // __state as xsd:int and class$0.
        Class c = class$0;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.SecurityParamsHandler");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            class$0 = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "SecurityParamsHandler"));
        csoap.wsdl.ElementDesc fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("__state");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "__state"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(fieldDesc);
        fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("class$0");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "class$0"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(fieldDesc);
    }
}
