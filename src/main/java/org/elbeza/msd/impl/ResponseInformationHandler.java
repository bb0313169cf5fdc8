/*
 * Parses the XML children of a ResponseInformation element during SAX unmarshalling and writes
 * them into the result object. The unmarshaller calls startElement and endElement for each child,
 * and __state enforces a fixed order: Time first, then NetID. Time is read as plain text and
 * converted to a Calendar with the unmarshaller's time format. NetID is handed to the UbisecID
 * parser, whose finished object comes back through endElement. Parsing is complete once NetID has
 * started.
 */
package org.elbeza.msd.impl;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.apache.ws.jaxme.impl.JMUnmarshallerImpl;
import org.elbeza.msd.ResponseInformation;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;

public class ResponseInformationHandler
    extends JMSAXElementParser
{
    // index of the last child element seen: 0 = none, 1 = Time, 2 = NetID
    private int __state;
    /**
     * Describes this handler for the csoap.wsdl layer. It is built once in the static initializer
     * and returned by getTypeDesc.
     */
    private static csoap.wsdl.TypeDesc typeDesc;
    /**
     * Cached Class of this handler, filled by the static initializer.
     */
    static java.lang.Class class$0;
    /**
     * Cached UbisecID class, looked up on the first NetID element and reused afterwards.
     */
    static java.lang.Class ubisecIdClass;

    /**
     * Returns true when the element is accepted as the next child, and false so the element is not
     * taken by this parser. Each state admits exactly one element name.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws org.xml.sax.SAXException {
      JMUnmarshallerHandlerImpl handler = getHandler();
      switch (__state) {
      case 0:
            // Time is accepted only before any other child. For example, a Time element moves the
            // state from 0 to 1.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Time".equals(pLocalName)) {
                __state = 1;
                // Makes the handler collect the element's text, which then arrives in endElement
                // as a String pResult.
                handler.addSimpleAtomicState();
                return true;
            }
            break;
      case 1:
            // NetID is accepted only directly after Time. NetID in state 0, or a second NetID,
            // falls through and returns false.
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "NetID".equals(pLocalName)) {
                {
                  __state = 2;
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
                  // The manager for UbisecID supplies a fresh element object and its own parser.
                  // The parser is set up at the current nesting level and pushed, so NetID's inner
                  // elements go to it.
                  JMManager manager = jaxbContextImpl.getManagerS(c);
                  Object e = manager.getElementS();
                  JMSAXElementParser parser = manager.getHandler();
                  parser.init(handler, e, "http://msd.elbeza.org", "NetID", handler.getLevel());
                  parser.setAttributes(pAttr);
                  // Once pushed, the nested parser receives all events inside NetID, and its
                  // result comes back here as pResult.
                  handler.addElementParser(parser);
                  return true;
                }
            }
            break;
      case 2:
            // After NetID, no further child is accepted.
            break;
      default:
            throw new IllegalStateException("Invalid state: " + __state);
      }
      return false;
  }
  /**
   * Stores each finished child into the result. The state still names the child that was last
   * started, so it selects which setter applies.
   */
  public void endElement(final String pNamespaceURI, final String pLocalName, final String pQName, Object pResult) throws org.xml.sax.SAXException {
      // result is the object this parser fills, and it must implement ResponseInformation.
      ResponseInformation typeResult = (ResponseInformation) result;
      switch (__state) {
      case 1:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Time".equals(pLocalName)) {
                try {
                    String s = (String) pResult;
                    ParsePosition pp = new ParsePosition(0);
                    // parseObject advances the ParsePosition and returns null when the text does
                    // not parse, which the next check turns into an exception.
                    Object o = ((JMUnmarshallerImpl) getHandler().getJMUnmarshaller()).getTimeFormat().parseObject(s, pp);
                    if (o == null) {
                        throw new IllegalArgumentException("Failed to parse dateTime " + s + " at: " + s.substring(pp.getErrorIndex()));
                    }
                    Calendar cal;
                    // The format may yield either a Calendar or a Date. A Date is wrapped in a
                    // Calendar from the default time zone and locale.
                    if (o instanceof Calendar) {
                        cal = (Calendar) o;
                    } else {
                        cal = Calendar.getInstance();
                        cal.setTime((Date) o);
                    }
                    typeResult.setTime(cal);
                } catch (Exception e) {
                    getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Time: " + pResult, e);
                }
                return;
            }
            break;
      case 2:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "NetID".equals(pLocalName)) {
                typeResult.setNetID((UbisecID) pResult);
                return;
            }
            break;
      // Reached for state 0, where no child has started, so an endElement arriving here throws.
      default:
            throw new IllegalStateException("Illegal state: " + __state);
      }
  }
  /**
   * Reports completion only in state 2, so a ResponseInformation without a NetID child is never
   * finished.
   */
  public boolean isFinished() {
      switch (__state) {
      case 0:
            return false;
      case 1:
            return false;
      case 2:
            return true;
      }
      return false;
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Builds typeDesc with this class's XML type in the urn:MSDClientAPIService namespace. It
        // adds field descriptors for __state as xsd:int and class$0.
        Class c = class$0;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ResponseInformationHandler");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            class$0 = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ResponseInformationHandler"));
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
