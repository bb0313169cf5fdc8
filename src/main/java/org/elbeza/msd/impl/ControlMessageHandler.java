/*
 * Parses the single child element of a control message during SAX unmarshalling. A state counter
 * starts at 0. The first InfoComp element in the msd namespace moves it to 1 and hands that
 * element to a nested parser taken from the JAXB context. When InfoComp closes, the nested
 * parser's result is stored on the control message. The parse counts as finished only once state 1
 * has been reached.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.InformationComponent;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ControlMessageHandler extends JMSAXElementParser {
  /**
   * 0 means InfoComp has not started yet and 1 means it has; any other value makes both element
   * callbacks throw.
   */
  private int __state;
  /**
   * Class object loaded by name on first use and then shared by every instance of this handler.
   */
  static Class informationComponentClass;

  /** Create a new SAX handler instance, which will be used
   * to parse a "Controlmessage" object.
   */
  public ControlMessageHandler() {
  }

  public boolean startElement(String pNamespaceURI,
                              String pLocalName,
                              String pQName,
                              Attributes pAttr)
        throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch(__state) {
case 0:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "InfoComp".equals(pLocalName)) {
__state = 1;
            {
              JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
              Class cls;
              {
                // The class is resolved only once and cached; if it cannot be found, a
                // NoClassDefFoundError is thrown instead of a checked exception.
                if (informationComponentClass == null) { try { informationComponentClass = Class.forName("org.elbeza.msd.InformationComponent");} catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }}
                cls = informationComponentClass;
              }
              JMManager mgr = ctx.getManagerS(cls);
              Object obj = mgr.getElementS();
              JMSAXElementParser inner = mgr.getHandler();
              // The nested parser is bound to this handler, the new InformationComponent object
              // and the current nesting level, so its finished object comes back here as pResult
              // in endElement.
              inner.init(handler, obj, "http://msd.elbeza.org", "InfoComp", handler.getLevel());
              inner.setAttributes(pAttr);
              handler.addElementParser(inner);
            }
            return true;
}
break;
case 1:
// After InfoComp has started, no further element is accepted, whether another InfoComp or anything
// else, so control falls through to return false.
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
    // If an element ends while still in state 0, no child has started, and the default branch
    // throws IllegalStateException.
    ControlMessage self = (ControlMessage) result;
    switch(__state) {
case 1:
if ("http://msd.elbeza.org".equals(pNamespaceURI) && "InfoComp".equals(pLocalName)) {
            self.setInfoComp((InformationComponent) pResult);
}
break;
default: throw new IllegalStateException("Illegal state: " + __state);
}
}
public boolean isFinished() {
    switch(__state) {
      case 1: return true;
      default: return false;
    }
  }
}
