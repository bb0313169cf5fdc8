/*
 * Unmarshals a creation-information element by walking a fixed sequence of eight msd-namespace
 * children: CreaDate, CreaTime, UpdDate, UpdTime, UpdNb, Lifetime, Creator and Plugin.
 * startElement moves a state counter forward one step only when the expected next child arrives.
 * The six simple children are handled through addSimpleAtomicState, while Creator and Plugin are
 * handed to nested parsers obtained from the JAXB context. endElement uses the counter to know
 * which child just closed, then converts its text or stores the nested result on the target
 * object. The parse is finished only after Plugin has started.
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
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Plugin;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CreationInformationHandler extends JMSAXElementParser {
  /**
   * Holds a value from 0 to 8: state n means the nth child in the fixed sequence has started, and
   * endElement relies on this to choose the conversion.
   */
  private int __state;
  /**
   * Class objects resolved lazily by name and shared by every instance of this handler.
   */
  static Class creatorClass;
  static Class pluginClass;

  /** Create a new SAX handler instance, which will be used
   * to parse a "CreationInformation" object.
   */
  public CreationInformationHandler() {
  }

  public boolean startElement(String pNamespaceURI,
                              String pLocalName,
                              String pQName,
                              Attributes pAttr)
        throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch(__state) {
// Each case accepts only the element that follows the last one seen. For example, in state 1 a
// Creator element does not match CreaTime, so the state stays 1 and false is returned. No child
// may be skipped or reordered.
case 0:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CreaDate".equals(pLocalName)) {
__state = 1;
            // Simple children get no nested parser; endElement casts the resulting pResult to
            // String before converting it.
            handler.addSimpleAtomicState();
            return true;
}
break;
case 1:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CreaTime".equals(pLocalName)) {
__state = 2;
            handler.addSimpleAtomicState();
            return true;
}
break;
case 2:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdDate".equals(pLocalName)) {
__state = 3;
            handler.addSimpleAtomicState();
            return true;
}
break;
case 3:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdTime".equals(pLocalName)) {
__state = 4;
            handler.addSimpleAtomicState();
            return true;
}
break;
case 4:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdNb".equals(pLocalName)) {
__state = 5;
            handler.addSimpleAtomicState();
            return true;
}
break;
case 5:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Lifetime".equals(pLocalName)) {
__state = 6;
            handler.addSimpleAtomicState();
            return true;
}
break;
case 6:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Creator".equals(pLocalName)) {
__state = 7;
            {
              JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
              Class cls;
              {
                // The class is resolved once and cached; if it cannot be found, a
                // NoClassDefFoundError is thrown instead of a checked exception.
                if (creatorClass == null) { try { creatorClass = Class.forName("org.elbeza.msd.Creator");} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
                cls = creatorClass;
              }
              JMManager mgr = ctx.getManagerS(cls);
              Object obj = mgr.getElementS();
              JMSAXElementParser inner = mgr.getHandler();
              // The nested parser is bound to this handler, a new Creator object and the current
              // level, so its finished object returns as pResult when Creator ends.
              inner.init(handler, obj, "http://msd.elbeza.org", "Creator", handler.getLevel());
              inner.setAttributes(pAttr);
              handler.addElementParser(inner);
            }
            return true;
}
break;
case 7:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Plugin".equals(pLocalName)) {
__state = 8;
            {
              JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
              Class cls;
              {
                if (pluginClass == null) { try { pluginClass = Class.forName("org.elbeza.msd.Plugin");} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
                cls = pluginClass;
              }
              JMManager mgr = ctx.getManagerS(cls);
              Object obj = mgr.getElementS();
              JMSAXElementParser inner = mgr.getHandler();
              inner.init(handler, obj, "http://msd.elbeza.org", "Plugin", handler.getLevel());
              inner.setAttributes(pAttr);
              handler.addElementParser(inner);
            }
            return true;
}
break;
case 8:
// Once Plugin has started, no further element is accepted and control falls through to return
// false.
break; // No valid transition
default: throw new IllegalStateException("Invalid state: " + __state);
}
return false;
}
public void endElement(String pNamespaceURI,
                       String pLocalName,
                       String pQName,
                       Object pResult)
    throws SAXException {
    // result is the object being filled; the cast requires it to implement CreationInformation.
    CreationInformation self = (CreationInformation) result;
    // The state was already advanced in startElement, so state n here means the nth child is the
    // one closing. In state 0 no child has started, and the default branch throws.
    switch(__state) {
case 1:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CreaDate".equals(pLocalName)) {
            try {
                String s = (String) pResult;
                // parseObject with a ParsePosition returns null instead of throwing on bad input
                // and records the failing index, which is used to quote the unparsed tail in the
                // error message.
                ParsePosition pos = new ParsePosition(0);
                JMUnmarshallerImpl umi = (JMUnmarshallerImpl) getHandler().getJMUnmarshaller();
                Object o = umi.getDateFormat().parseObject(s, pos);
                if (o == null) {
                 throw new IllegalArgumentException("Failed to parse dateTime " + s + " at: " + s.substring(pos.getErrorIndex()));
                }
                Calendar cal;
                // The format may produce either a Calendar or a Date; a Date is wrapped in a
                // Calendar from Calendar.getInstance, so the setter always receives a Calendar.
                if (o instanceof Calendar) {
                    cal = (Calendar) o;
                } else {
                    cal = Calendar.getInstance();
                    cal.setTime((Date) o);
                }
                self.setCreaDate(cal);
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}CreaDate: " + pResult, e);
            }
}
break;
case 2:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CreaTime".equals(pLocalName)) {
            try {
                String s = (String) pResult;
                ParsePosition pos = new ParsePosition(0);
                JMUnmarshallerImpl umi = (JMUnmarshallerImpl) getHandler().getJMUnmarshaller();
                // Same conversion as for CreaDate, except that the unmarshaller's time format is
                // used.
                Object o = umi.getTimeFormat().parseObject(s, pos);
                if (o == null) {
                 throw new IllegalArgumentException("Failed to parse dateTime " + s + " at: " + s.substring(pos.getErrorIndex()));
                }
                Calendar cal;
                if (o instanceof Calendar) {
                    cal = (Calendar) o;
                } else {
                    cal = Calendar.getInstance();
                    cal.setTime((Date) o);
                }
                self.setCreaTime(cal);
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}CreaTime: " + pResult, e);
            }
}
break;
case 3:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdDate".equals(pLocalName)) {
            try {
                String s = (String) pResult;
                ParsePosition pos = new ParsePosition(0);
                JMUnmarshallerImpl umi = (JMUnmarshallerImpl) getHandler().getJMUnmarshaller();
                // Same conversion as for CreaDate, using the date format again.
                Object o = umi.getDateFormat().parseObject(s, pos);
                if (o == null) {
                 throw new IllegalArgumentException("Failed to parse dateTime " + s + " at: " + s.substring(pos.getErrorIndex()));
                }
                Calendar cal;
                if (o instanceof Calendar) {
                    cal = (Calendar) o;
                } else {
                    cal = Calendar.getInstance();
                    cal.setTime((Date) o);
                }
                self.setUpdDate(cal);
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}UpdDate: " + pResult, e);
            }
}
break;
case 4:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdTime".equals(pLocalName)) {
            try {
                String s = (String) pResult;
                ParsePosition pos = new ParsePosition(0);
                JMUnmarshallerImpl umi = (JMUnmarshallerImpl) getHandler().getJMUnmarshaller();
                // Same conversion as for CreaTime, using the time format.
                Object o = umi.getTimeFormat().parseObject(s, pos);
                if (o == null) {
                 throw new IllegalArgumentException("Failed to parse dateTime " + s + " at: " + s.substring(pos.getErrorIndex()));
                }
                Calendar cal;
                if (o instanceof Calendar) {
                    cal = (Calendar) o;
                } else {
                    cal = Calendar.getInstance();
                    cal.setTime((Date) o);
                }
                self.setUpdTime(cal);
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}UpdTime: " + pResult, e);
            }
}
break;
case 5:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "UpdNb".equals(pLocalName)) {
            try {
                // The text is converted by the handler's datatype converter: for example, "3"
                // becomes 3, while "abc" fails and is reported as a conversion event.
                self.setUpdNb(getHandler().getDatatypeConverter().parseInteger((String) pResult));
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}UpdNb: " + pResult, e);
            }
}
break;
case 6:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Lifetime".equals(pLocalName)) {
            try {
                // Converted the same way as UpdNb; a failure here is reported under the Lifetime
                // name.
                self.setLifetime(getHandler().getDatatypeConverter().parseInteger((String) pResult));
            } catch (Exception e) {
                getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Lifetime: " + pResult, e);
            }
}
break;
case 7:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Creator".equals(pLocalName)) {
            // pResult is the object built by the nested Creator parser that was registered in
            // startElement.
            self.setCreator((Creator) pResult);
}
break;
case 8:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Plugin".equals(pLocalName)) {
            // pResult is the object built by the nested Plugin parser.
            self.setPlugin((Plugin) pResult);
}
break;
default: throw new IllegalStateException("Illegal state: " + __state);
}
}
/**
 * Only state 8 counts as finished, so all eight children must have started in order.
 */
public boolean isFinished() {
    switch(__state) {
      case 8: return true;
      default: return false;
    }
  }
}
