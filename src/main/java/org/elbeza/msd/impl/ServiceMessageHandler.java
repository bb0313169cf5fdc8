/*
 * Builds a ServiceMessage from a SAX event stream by walking its child elements in the msd
 * namespace with a one-field state machine. startElement advances __state as each expected child
 * opens. It either hands the nested content to the parser registered for UbisecID, MessageContent
 * or PropagationInformation, or asks the shared handler to collect plain text. endElement then
 * reads the same __state to decide which property to fill from the child's result, and isFinished
 * reports whether the required children have been seen.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceMessage;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** A parser, which creates instances of
  * {@link org.elbeza.msd.ServiceMessage}.
  */
public class ServiceMessageHandler extends JMSAXElementParser {
	/**
	 * Position in the expected child sequence: 0 before Sender, 1 after Sender, 2 after Type, 3
	 * after Content, 4 after RespCode, 5 after BackwardPath, 6 after Checksum. startElement and
	 * endElement both rely on it, so endElement must see the state set by the matching
	 * startElement.
	 */
	private int __state;
	  public boolean startElement(String pNamespaceURI,
      String pLocalName,
      String pQName,
      Attributes pAttr) throws SAXException {
    JMUnmarshallerHandlerImpl handler = getHandler();
    switch(__state) {
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "Sender".equals(pLocalName)) {
          __state = 1;
          // The Class object is resolved once and cached in a static field; the manager then
          // supplies both the element object and the parser that fills it.
          JMManager cManager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$1 == null ? class$1 = classForName("org.elbeza.msd.UbisecID") : class$1);
          Object cElement = cManager.getElementS();
          JMSAXElementParser p = cManager.getHandler();
          // The sub-parser is bound to the same handler and the current nesting level and then
          // added to the handler, so the Sender's own children go to it. Its finished object comes
          // back as pResult in endElement.
          p.init(handler, cElement, "http://msd.elbeza.org", "Sender", handler.getLevel());
          p.setAttributes(pAttr);
          handler.addElementParser(p);
          return true;
        }
        // Sender and Type are mandatory, so in states 0 and 1 any other element reaches the return
        // false at the end of the method.
        break;
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "Type".equals(pLocalName)) {
          __state = 2;
          // Type holds only text; the handler gathers it and later passes it to endElement as a
          // String for integer parsing.
          handler.addSimpleAtomicState();
          return true;
        }
        break;
      // From here on the remaining elements are optional, so each state falls through to the later ones.
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "Content".equals(pLocalName)) {
          __state = 3;
          JMManager cManager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$2 == null ? class$2 = classForName("org.elbeza.msd.MessageContent") : class$2);
          Object cElement = cManager.getElementS();
          JMSAXElementParser p = cManager.getHandler();
          p.init(handler, cElement, "http://msd.elbeza.org", "Content", handler.getLevel());
          p.setAttributes(pAttr);
          handler.addElementParser(p);
          return true;
        }
      // For the sequence Sender, Type, Checksum, the Checksum start tag in state 2 misses Content,
      // falls through cases 3 and 4 without a match, and matches in case 5, moving the state to 6.
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "RespCode".equals(pLocalName)) {
          __state = 4;
          handler.addSimpleAtomicState();
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "BackwardPath".equals(pLocalName)) {
          __state = 5;
          JMManager cManager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$3 == null ? class$3 = classForName("org.elbeza.msd.PropagationInformation") : class$3);
          Object cElement = cManager.getElementS();
          JMSAXElementParser p = cManager.getHandler();
          p.init(handler, cElement, "http://msd.elbeza.org", "BackwardPath", handler.getLevel());
          p.setAttributes(pAttr);
          handler.addElementParser(p);
          return true;
        }
      case 4:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "BackwardPath".equals(pLocalName)) {
          __state = 5;
          JMManager cManager = getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(class$3 == null ? class$3 = classForName("org.elbeza.msd.PropagationInformation") : class$3);
          Object cElement = cManager.getElementS();
          JMSAXElementParser p = cManager.getHandler();
          p.init(handler, cElement, "http://msd.elbeza.org", "BackwardPath", handler.getLevel());
          p.setAttributes(pAttr);
          handler.addElementParser(p);
          return true;
        }
      case 5:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
            "Checksum".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
      // After Checksum nothing more is accepted. An element that arrives out of order, such as
      // RespCode after BackwardPath, also drops through to here and is rejected.
      case 6:
        return false;
      // Only the values 0 to 6 are ever assigned, so reaching this means the field was changed by
      // something other than this method.
      default:
        throw new IllegalStateException("Invalid state: " + __state);
    }
    return false;
	  }

	  public void endElement(String pNamespaceURI,
	                   String pLocalName,
	                   String pQName,
	                   Object pResult) throws SAXException {
	    // The object being filled is the inherited result field, cast on the assumption that it
	    // holds a ServiceMessage.
	    ServiceMessage result = (ServiceMessage) this.result;
	    // The state still names the child opened last, which is the one now closing, so each case
	    // checks its own element name before storing the value.
	    switch(__state) {
	      case 1:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "Sender".equals(pLocalName)) {
	          result.setSender((UbisecID) pResult);
	          return;
	        }
	        break;
	      case 2:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "Type".equals(pLocalName)) {
	          try {
	            // A conversion failure is reported through parseConversionEvent instead of being
	            // thrown from here, and the type property is then left unset.
	            result.setType(getHandler().getDatatypeConverter().parseInteger((String) pResult));
	          } catch (Exception e) {
	            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}Type: " + pResult, e);
	          }
	          return;
	        }
	        break;
	      case 3:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "Content".equals(pLocalName)) {
	          result.setContent((MessageContent) pResult);
	          return;
	        }
	        break;
	      case 4:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "RespCode".equals(pLocalName)) {
	          try {
	            result.setRespCode(getHandler().getDatatypeConverter().parseInteger((String) pResult));
	          } catch (Exception e) {
	            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}RespCode: " + pResult, e);
	          }
	          return;
	        }
	        break;
	      case 5:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "BackwardPath".equals(pLocalName)) {
	          result.setBackwardPath((PropagationInformation) pResult);
	          return;
	        }
	        break;
	      case 6:
	        if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
	            "Checksum".equals(pLocalName)) {
	          result.setChecksum((String) pResult);
	          return;
	        }
	        break;
	      // State 0, or any value outside 1 to 6, ends here with an exception.
	      default:
	        throw new IllegalStateException("Illegal state: " + __state);
	    }
	  }

	  /**
	   * The message counts as complete once Type has started (state 2 or later). Content,
	   * RespCode, BackwardPath and Checksum are optional, so a message with only Sender and Type
	   * qualifies, while states 0 and 1 do not.
	   */
	  public boolean isFinished() {
	    switch ( __state) {
	            case 2:
	            case 3:
	            case 4:
	            case 5:
	            case 6:
	                return true;
	            default:
	                return false;
	    }
	  }

	  /**
	   * Lazily filled Class caches: class$0 holds this handler, and class$1 to class$3 hold the
	   * three nested types resolved in startElement.
	   */
	  static Class class$0;
	  static Class class$1;
	  static Class class$2;
	  static Class class$3;

	  private static TypeDesc typeDesc =
	    new TypeDesc(class$0 == null ? class$0 = classForName("org.elbeza.msd.impl.ServiceMessageHandler") : class$0);

	  static {
	    // Registers the XML type name and describes __state and the class caches as fields in the
	    // WSDL type description.
	    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceMessageHandler"));
	    ElementDesc elemField = new ElementDesc();
	    elemField.setFieldName("__state");
	    elemField.setXmlName(new QName("", "__state"));
	    elemField.setXmlType( new QName("http://www.w3.org/2001/XMLSchema", "int"));
	    typeDesc.addFieldDesc(elemField);
	    elemField = new ElementDesc();
	    elemField.setFieldName("class$0");
	    elemField.setXmlName(new QName("", "class$0"));
	    elemField.setXmlType( new QName("urn:MSDClientAPIService", "Class"));
	    typeDesc.addFieldDesc(elemField);
	    elemField = new ElementDesc();
	    elemField.setFieldName("class$1");
	    elemField.setXmlName(new QName("", "class$1"));
	    elemField.setXmlType( new QName("urn:MSDClientAPIService", "Class"));
	    typeDesc.addFieldDesc(elemField);
	    elemField = new ElementDesc();
	    elemField.setFieldName("class$2");
	    elemField.setXmlName(new QName("", "class$2"));
	    elemField.setXmlType( new QName("urn:MSDClientAPIService", "Class"));
	    typeDesc.addFieldDesc(elemField);
	  }

	  public static TypeDesc getTypeDesc() {
	    return typeDesc;
	  }

	  /**
	   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this
	   * helper can be used in static field initialisers.
	   */
	  private static Class classForName(String pName) {
	    try {
	      return Class.forName(pName);
	    } catch (ClassNotFoundException e) {
	      throw new NoClassDefFoundError(e.getMessage());
	    }
	  }
	}
