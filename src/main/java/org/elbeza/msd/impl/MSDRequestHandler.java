package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX element parser filling in an {@link MSDRequest}.
 */
public class MSDRequestHandler extends JMSAXElementParser {
    // Position within the child element sequence; the type description refers to it by name.
    private int __state;
    /**
     * Class objects cached per class name through class$: class$0 is this handler, and class$1 to
     * class$5 are the interfaces whose managers create nested child parsers.
     */
    static Class class$0;
    static Class class$1;
    static Class class$2;
    static Class class$3;
    static Class class$4;
    static Class class$5;

  
    /**
     * Accepts an opening child tag only if the current state allows it, and returns false for any
     * other tag. The allowed order is an optional Checksum, then ClientID, ReqID and DescInfo,
     * then an optional CtxInfo, an optional CtxRules, a required ProcInfo and an optional
     * PropaInfo. For example, ReqID arriving while still in state 0 returns false and leaves the
     * state at 0.
     */
    public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr)
            throws SAXException {
        // The same unmarshaller handler is shared by this parser and every nested parser it
        // pushes.
        final JMUnmarshallerHandlerImpl handler = getHandler();
        switch (__state) {
            case 0:
                // Checksum is optional: state 0 also accepts ClientID directly, which skips state
                // 1.
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Checksum".equals(pLocalName)) {
                    __state = 1;
                    // A simple atomic state makes the shared handler gather the element's text,
                    // which comes back to endElement as a String.
                    handler.addSimpleAtomicState();
                    return true;
                }
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ClientID".equals(pLocalName)) {
                    __state = 2;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ClientID".equals(pLocalName)) {
                    __state = 2;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 2:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ReqID".equals(pLocalName)) {
                    __state = 3;
                    handler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 3:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DescInfo".equals(pLocalName)) {
                    __state = 4;
                    // For a structured child, the JAXB context supplies the manager for the
                    // child's interface. The manager creates a new element object and a parser for
                    // it, and that object later arrives in endElement as pResult.
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$1 = class$(class$1, "org.elbeza.msd.ReqDescriptionInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    // The nested parser is tied to the shared handler and the current nesting
                    // level, so it can hand control back when its own element closes.
                    parser.init(handler, element, "http://msd.elbeza.org", "DescInfo",
                    		handler.getLevel());
                    // Attributes of the child's opening tag belong to the child, so they are
                    // passed to the nested parser rather than read here.
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                break;
            // After DescInfo, CtxInfo and CtxRules may each be skipped, so state 4 can jump
            // straight to 6 or 7. Case 5 offers the same choices minus CtxInfo.
            case 4:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxInfo".equals(pLocalName)) {
                    __state = 5;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$2 = class$(class$2, "org.elbeza.msd.ContextInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "CtxInfo", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
                    __state = 6;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$3 = class$(class$3, "org.elbeza.msd.ContextRules"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ProcInfo".equals(pLocalName)) {
                    __state = 7;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$4 = class$(class$4, "org.elbeza.msd.ReqProcessingInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "ProcInfo", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                break;
            case 5:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
                    __state = 6;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$3 = class$(class$3, "org.elbeza.msd.ContextRules"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ProcInfo".equals(pLocalName)) {
                    __state = 7;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$4 = class$(class$4, "org.elbeza.msd.ReqProcessingInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "ProcInfo", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                break;
            // CtxRules has been seen, so only ProcInfo can follow.
            case 6:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ProcInfo".equals(pLocalName)) {
                    __state = 7;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$4 = class$(class$4, "org.elbeza.msd.ReqProcessingInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "ProcInfo", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                break;
            // ProcInfo has been seen; the only element that may follow is PropaInfo.
            case 7:
                if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
                    __state = 8;
                    final JAXBContextImpl contextImpl =
                        getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager manager =
                        contextImpl.getManagerS(class$5 = class$(class$5, "org.elbeza.msd.PropagationInformation"));
                    final Object element = manager.getElementS();
                    final JMSAXElementParser parser = manager.getHandler();
                    parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
                    parser.setAttributes(pAttr);
                    handler.addElementParser(parser);
                    return true;
                }
                break;
            // PropaInfo is the last child, so any further tag is refused.
            case 8:
                return false;
            // A value outside 0 to 8 can only come from outside this method, because every
            // transition above sets a state from 1 to 8.
            default:
                throw new IllegalStateException("Invalid state: " + __state);
        }
        return false;
    }

    /**
     * startElement has already set __state to the child that is now closing, so the state alone
     * selects the setter. A matching state with an unexpected name does nothing. State 0 throws,
     * because no child has been opened yet.
     */
    public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
            throws SAXException {
        // Holds only if init was given an MSDRequest element. Otherwise the cast throws
        // ClassCastException.
        MSDRequest result = (MSDRequest) this.result;
        switch(__state) {
        case 1:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Checksum".equals(pLocalName)) {
                result.setChecksum((java.lang.String) pResult);
                return;
            }
            break;
        case 2:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "ClientID".equals(pLocalName)) {
                // The collected text is parsed into a BigInteger. If conversion fails, a
                // conversion event is reported and the setter is skipped, so the field keeps its
                // previous value.
                try {
                    result.setClientID(getHandler().getDatatypeConverter().
                                       parseInteger((java.lang.String) pResult));
                } catch (Exception e) {
                    getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}ClientID: " + pResult, e);
                }
                return;
            }
            break;
        case 3:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "ReqID".equals(pLocalName)) {
                try {
                    result.setReqID(getHandler().getDatatypeConverter().
                                    parseInteger((java.lang.String) pResult));
                } catch (Exception e) {
                    getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}ReqID: " + pResult, e);
                }
                return;
            }
            break;
        // For structured children, pResult is the object created by the nested parser's manager in
        // startElement, so these casts match the classes requested there.
        case 4:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "DescInfo".equals(pLocalName)) {
                result.setDescInfo((ReqDescriptionInformation) pResult);
                return;
            }
            break;
        case 5:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxInfo".equals(pLocalName)) {
                result.setCtxInfo((ContextInformation) pResult);
                return;
            }
            break;
        case 6:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CtxRules".equals(pLocalName)) {
                result.setCtxRules((ContextRules) pResult);
                return;
            }
            break;
        case 7:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "ProcInfo".equals(pLocalName)) {
                result.setProcInfo((ReqProcessingInformation) pResult);
                return;
            }
            break;
        case 8:
            if ("http://msd.elbeza.org".equals(pNamespaceURI) && "PropaInfo".equals(pLocalName)) {
                result.setPropaInfo((PropagationInformation) pResult);
                return;
            }
            break;
        default:
            throw new IllegalStateException("Illegal state: " + __state);
        }
    }

    /**
     * ProcInfo is the last required child, so the request counts as complete in state 7, after
     * ProcInfo, and in state 8, after the optional PropaInfo. A state below 7 means a required
     * element has not yet been parsed.
     */
    public boolean isFinished() {
        switch (__state) {
            case 7:
            case 8:
                return true;
            default:
                return false;
        }
    }
    // typedesc
    private static TypeDesc typeDesc =
        new TypeDesc(class$0 = class$(class$0, "org.elbeza.msd.impl.MSDRequestHandler"));

    static {
        // The static field initializer above runs first, so typeDesc and class$0 are already set
        // here. Each field gets an unqualified XML name equal to its Java name.
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService",
                                      "MSDRequestHandler"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("__state");
        elemField.setXmlName(new QName("", "__state"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema",
                                       "int"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("class$0");
        elemField.setXmlName(new QName("", "class$0"));
        // Every cached Class field is described with the Class type in the urn:MSDClientAPIService
        // namespace.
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
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("class$4");
        elemField.setXmlName(new QName("", "class$4"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elemField);    }
    /**
     * Returns the shared static description, not a copy, so callers that change it change it for
     * every user.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    
    // Loads the named class unless it has already been cached.
    static Class class$(Class cachedClass, String className) {

	      // A failed lookup is rethrown as NoClassDefFoundError that carries the original message.
	      // The caller must store the returned value back into its cache field for later calls to
	      // skip Class.forName.
	      if (cachedClass == null)
	           try {
	               cachedClass = Class.forName(className);
	            } catch (ClassNotFoundException e) {
	               throw new NoClassDefFoundError(e.getMessage());
	            }
	      return cachedClass;
	      }
}
