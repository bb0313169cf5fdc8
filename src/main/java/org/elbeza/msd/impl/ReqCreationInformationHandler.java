/*
 * Reads the children of a ReqCreationInformation during JaxMe SAX unmarshalling and fills the
 * result object as each child ends. startElement enforces the fixed sequence Date, Time, Lifetime,
 * Creator by advancing __state one step per accepted element. The three simple elements are
 * collected as text and converted in endElement, while Creator is delegated to the parser
 * registered for org.elbeza.msd.Creator. Conversion failures are reported through
 * parseConversionEvent instead of being thrown out of endElement. The element counts as finished
 * only once Creator has started.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.apache.ws.jaxme.impl.JMUnmarshallerImpl;
import org.elbeza.msd.Creator;
import org.elbeza.msd.ReqCreationInformation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ReqCreationInformationHandler extends JMSAXElementParser {
    /**
     * Counts the children accepted so far, from 0 to 4. In endElement it names the element whose
     * end is expected: 1 Date, 2 Time, 3 Lifetime, 4 Creator.
     */
    private int __state;

    public ReqCreationInformationHandler() {
    }

    /**
     * Each state accepts only the next element of the sequence. For example, a Time element in
     * state 0 returns false and leaves __state at 0.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
        JMUnmarshallerHandlerImpl handler = this.getHandler();
        switch (this.__state) {
            case 0:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Date".equals(pLocalName)) {
                    this.__state = 1;
                    // Tells the handler to gather this element's text, which endElement later
                    // receives as a String pResult.
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Time".equals(pLocalName)) {
                    this.__state = 2;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 2:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Lifetime".equals(pLocalName)) {
                    this.__state = 3;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 3:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Creator".equals(pLocalName)) {
                    this.__state = 4;
                    // Creator is complex, so the parser for its class is initialised at the
                    // current level and pushed to read the subtree. Its Class object is cached in
                    // creatorClass after the first lookup.
                    JMManager manager = this.getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(creatorClass != null ? creatorClass : (creatorClass = classForName("org.elbeza.msd.Creator")));
                    Object element = manager.getElementS();
                    JMSAXElementParser handler2 = manager.getHandler();
                    handler2.init(handler, element, "http://msd.elbeza.org", "Creator", handler.getLevel());
                    handler2.setAttributes(pAttr);
                    handler.addElementParser(handler2);
                    return true;
                }
            // A non-Creator element in state 3 falls through to here, and this break gives the
            // same false result. In state 4 every further child is rejected.
            case 4:
                break;
            default:
                throw new IllegalStateException("Invalid state: " + this.__state);
        }

        return false;
    }

    public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
        // result is the ReqCreationInformation being built, and each case sets one property on it.
        ReqCreationInformation o = (ReqCreationInformation)this.result;
        switch (this.__state) {
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Date".equals(pLocalName)) {
                    try {
                        String dateTime = (String)pResult;
                        // parseObject returns null on failure. The message then quotes the text
                        // from the error index onward, so a failure at index 5 of a 12-character
                        // string shows its last 7 characters.
                        ParsePosition pos = new ParsePosition(0);
                        Object value = ((JMUnmarshallerImpl)this.getHandler().getJMUnmarshaller()).getDateFormat().parseObject(dateTime, pos);
                        if (value == null) {
                            throw new IllegalArgumentException("Failed to parse dateTime " + dateTime + " at: " + dateTime.substring(pos.getErrorIndex()));
                        }

                        Calendar cal;
                        // The unmarshaller's format may yield a Calendar directly or a Date. A
                        // Date is wrapped in a new Calendar in the default time zone and locale.
                        if (value instanceof Calendar) {
                            cal = (Calendar)value;
                        } else {
                            cal = Calendar.getInstance();
                            cal.setTime((Date)value);
                        }

                        // The property is set only on success; after a failure it keeps its
                        // previous value.
                        o.setDate(cal);
                    } catch (Exception e) {
                        // Every exception is routed to parseConversionEvent, including the
                        // IllegalArgumentException above and a ClassCastException from a
                        // non-String pResult.
                        this.getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Date: " + pResult, e);
                    }
                }
                break;
            case 2:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Time".equals(pLocalName)) {
                    try {
                        String dateTime = (String)pResult;
                        ParsePosition pos = new ParsePosition(0);
                        // Same steps as Date, but the text goes through the unmarshaller's time
                        // format.
                        Object value = ((JMUnmarshallerImpl)this.getHandler().getJMUnmarshaller()).getTimeFormat().parseObject(dateTime, pos);
                        if (value == null) {
                            throw new IllegalArgumentException("Failed to parse dateTime " + dateTime + " at: " + dateTime.substring(pos.getErrorIndex()));
                        }

                        Calendar cal;
                        if (value instanceof Calendar) {
                            cal = (Calendar)value;
                        } else {
                            cal = Calendar.getInstance();
                            cal.setTime((Date)value);
                        }

                        o.setTime(cal);
                    } catch (Exception e) {
                        this.getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Time: " + pResult, e);
                    }
                }
                break;
            case 3:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Lifetime".equals(pLocalName)) {
                    try {
                        // parseInteger turns the text into the BigInteger that setLifetime takes.
                        o.setLifetime(this.getHandler().getDatatypeConverter().parseInteger((String)pResult));
                    } catch (Exception e) {
                        this.getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Lifetime: " + pResult, e);
                    }
                }
                break;
            case 4:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Creator".equals(pLocalName)) {
                    // pResult is the Creator built by the sub-parser pushed in startElement.
                    o.setCreator((Creator)pResult);
                }
                break;
            default:
                // State 0 lands here because no child has been accepted yet.
                throw new IllegalStateException("Illegal state: " + this.__state);
        }

    }

    /**
     * Only state 4 is complete, so all four children must appear before the element is finished.
     */
    public boolean isFinished() {
        switch (this.__state) {
            case 4:
                return true;
            default:
                return false;
        }
    }

   static Class class$0;

   private static TypeDesc typeDesc=null;
   static Class classForName(String pClassName) {
      // Converts ClassNotFoundException into NoClassDefFoundError, so the cached class lookups
      // need no checked-exception handling.
      try {
         return Class.forName(pClassName);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Field description used by the SOAP serializer
   static {
      // Registers __state as an xsd:int and class$0 as a Class-typed field for the SOAP
      // serializer.
      typeDesc=new TypeDesc(class$0 != null ? class$0 : (class$0 = classForName("org.elbeza.msd.impl.ReqCreationInformationHandler")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqCreationInformationHandler"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("__state");
      elementDesc.setXmlName(new QName("", "__state"));
      elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
      typeDesc.addFieldDesc(elementDesc);
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("class$0");
      elementDesc.setXmlName(new QName("", "class$0"));
      elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
   /**
    * Lazily filled cache for the Creator class, set on the first Creator start tag.
    */
   static Class creatorClass;
}
