/*
 * Parses the children of a ServiceAccess element during SAX unmarshalling. __state walks through
 * the children in a strict order: SrcNetID, SOAPMess, EPSvc and PluginName. SrcNetID is delegated
 * to the UbisecID parser, and the other three are collected as text. Each endElement stores the
 * value in the result through the matching setter. Parsing counts as finished only once PluginName
 * has been started.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ServiceAccess;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;

public class ServiceAccessHandler
    extends JMSAXElementParser
{
    // index of the last child element seen: 0 = none, 1 = SrcNetID, 2 = SOAPMess, 3 = EPSvc, 4 = PluginName
    private int __state;
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class class$0;
    /**
     * Cached UbisecID class, looked up on the first SrcNetID element.
     */
    static java.lang.Class ubisecIdClass;

    /**
     * Accepts an element only if it is the successor of the last child seen, and returns false
     * otherwise. For example, the sequence SrcNetID, SOAPMess, EPSvc, PluginName moves the state 0
     * to 1 to 2 to 3 to 4.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws org.xml.sax.SAXException {
      JMUnmarshallerHandlerImpl handler = getHandler();
      switch (__state) {
      case 0:
            // SrcNetID must come first. A SOAPMess in state 0 is not accepted.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "SrcNetID".equals(pLocalName)) {
                {
                  __state = 1;
                  JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                  Class c = ubisecIdClass;
                  if (c == null) {
                    try {
                      c = Class.forName("org.elbeza.msd.UbisecID");
                    } catch (java.lang.ClassNotFoundException ex) {
                      throw new NoClassDefFoundError(ex.getMessage());
                    }
                    ubisecIdClass = c;
                  }
                  JMManager manager = jaxbContextImpl.getManagerS(c);
                  Object e = manager.getElementS();
                  JMSAXElementParser parser = manager.getHandler();
                  // The UbisecID parser is set up at the current level with a fresh element
                  // object. It is pushed so that the inner elements of SrcNetID go to it.
                  parser.init(handler, e, "http://msd.elbeza.org", "SrcNetID", handler.getLevel());
                  parser.setAttributes(pAttr);
                  handler.addElementParser(parser);
                  return true;
                }
            }
            break;
      case 1:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "SOAPMess".equals(pLocalName)) {
                __state = 2;
                // Text-only child: its content is collected and delivered to endElement as a
                // String.
                handler.addSimpleAtomicState();
                return true;
            }
            break;
      case 2:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "EPSvc".equals(pLocalName)) {
                __state = 3;
                handler.addSimpleAtomicState();
                return true;
            }
            break;
      case 3:
            // PluginName is the last child accepted, and it moves the state to 4.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "PluginName".equals(pLocalName)) {
                __state = 4;
                handler.addSimpleAtomicState();
                return true;
            }
            break;
      // After PluginName, no further element is accepted.
      case 4:
            break;
      default:
            throw new IllegalStateException("Invalid state: " + __state);
      }
      return false;
  }
  /**
   * Matches the ending child against the current state, which names the last child started, and
   * stores its value.
   */
  public void endElement(final String pNamespaceURI, final String pLocalName, final String pQName, Object pResult) throws org.xml.sax.SAXException {
      // result is the object being filled, and it must implement ServiceAccess.
      ServiceAccess typeResult = (ServiceAccess) result;
      switch (__state) {
      case 1:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "SrcNetID".equals(pLocalName)) {
                // pResult is the finished UbisecID built by the nested parser.
                typeResult.setSrcNetID((UbisecID) pResult);
                return;
            }
            break;
      case 2:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "SOAPMess".equals(pLocalName)) {
                // The three text children arrive as Strings from the simple atomic state.
                typeResult.setSOAPMess((String) pResult);
                return;
            }
            break;
      case 3:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "EPSvc".equals(pLocalName)) {
                typeResult.setEPSvc((String) pResult);
                return;
            }
            break;
      case 4:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "PluginName".equals(pLocalName)) {
                typeResult.setPluginName((String) pResult);
                return;
            }
            break;
      // Reached for state 0, before any child has started, and throws.
      default:
            throw new IllegalStateException("Illegal state: " + __state);
      }
  }
  /**
   * Returns true only in state 4, so input that stops after EPSvc is not finished.
   */
  public boolean isFinished() {
      switch (__state) {
      case 0:
            return false;
      case 1:
            return false;
      case 2:
            return false;
      case 3:
            return false;
      case 4:
            return true;
      }
      return false;
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Builds typeDesc with the XML type ServiceAccessHandler and field descriptors for __state
        // as xsd:int and class$0.
        Class c = class$0;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ServiceAccessHandler");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            class$0 = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ServiceAccessHandler"));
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
