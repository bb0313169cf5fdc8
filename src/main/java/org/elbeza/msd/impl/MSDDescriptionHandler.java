/*
 * Builds one MSDDescription from a stream of SAX events by accepting its child elements in a fixed
 * order. The order is an optional Checksum, then a required DescID, then the optional CreaInfo,
 * SvcDef, CtxInfo, CtxRules, MetaInfo and PropaInfo. startElement only ever moves the shared
 * __state counter forward, so each child is accepted at most once and only after those that
 * precede it. Checksum is read as simple text, and every other child gets a nested element parser
 * from the JAXB context's manager for its class. endElement reads the same __state to choose which
 * setter on the result receives the parsed value, and isFinished reports whether the required part
 * has been seen.
 */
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
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MetaInformation;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extends the JaxMe element parser, whose inherited getHandler() supplies the unmarshaller handler
 * and whose result field holds the MSDDescription being filled.
 */
public class MSDDescriptionHandler
		extends JMSAXElementParser {
	/**
	 * 0 before any child; 1 after Checksum; 2 after DescID; 3 to 8 after CreaInfo, SvcDef,
	 * CtxInfo, CtxRules, MetaInfo and PropaInfo respectively. Both startElement and endElement
	 * depend on this numbering.
	 */
	private int __state;

	/**
	 * Returns true when the element is accepted as the next child and false otherwise. Each case
	 * lists only the elements allowed after the current state. Example: in state 3 (CreaInfo
	 * seen), a second CreaInfo or a DescID matches no branch and returns false, while MetaInfo
	 * jumps straight to 7, so SvcDef, CtxInfo and CtxRules can no longer follow.
	 */
	public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
		JMUnmarshallerHandlerImpl handler = getHandler();
		switch(__state) {
			case 0:
				// Checksum is accepted only in state 0. addSimpleAtomicState makes the handler
				// collect the element's text instead of starting a nested parser, so endElement
				// receives it as a String.
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Checksum".equals(pLocalName)) {
					__state = 1;
					handler.addSimpleAtomicState();
					return true;
				}
				// DescID is accepted from both state 0 and state 1, which is what makes Checksum
				// optional.
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DescID".equals(pLocalName)) {
					__state = 2;
					// Every complex child follows the same steps: look up the manager for the
					// child's class, create an empty child object, get its parser, bind that
					// parser to this handler, and push it.
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					// The Class is loaded through loadClass on first use and cached in the static
					// field, so later matches skip Class.forName.
					if (class$1 == null) {
						c = class$1 = loadClass("org.elbeza.msd.UbisecID");
					} else {
						c = class$1;
					}
					// The manager found for the class supplies both the new child object and the
					// parser that fills it.
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					// The nested parser shares this handler and is given the expected namespace,
					// the local name and the handler's current nesting level.
					parser.init(handler, element, "http://msd.elbeza.org", "DescID", handler.getLevel());
					parser.setAttributes(pAttr);
					// Pushing the parser onto the handler passes the child's content to it. The
					// value it builds comes back to this class's endElement as pResult.
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After Checksum, only DescID may follow. Anything else returns false.
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DescID".equals(pLocalName)) {
					__state = 2;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$1 == null) {
						c = class$1 = loadClass("org.elbeza.msd.UbisecID");
					} else {
						c = class$1;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "DescID", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After DescID, any of the six optional sections may come next. Each one sets the
			// state to its own number, so the sections that were skipped cannot appear later.
			case 2:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaInfo".equals(pLocalName)) {
					__state = 3;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$2 == null) {
						c = class$2 = loadClass("org.elbeza.msd.CreationInformation");
					} else {
						c = class$2;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CreaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "SvcDef".equals(pLocalName)) {
					__state = 4;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$3 == null) {
						c = class$3 = loadClass("org.elbeza.msd.ServiceDefinition");
					} else {
						c = class$3;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "SvcDef", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxInfo".equals(pLocalName)) {
					__state = 5;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$4 == null) {
						c = class$4 = loadClass("org.elbeza.msd.ContextInformation");
					} else {
						c = class$4;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
					__state = 6;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$5 == null) {
						c = class$5 = loadClass("org.elbeza.msd.ContextRules");
					} else {
						c = class$5;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					__state = 7;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$6 == null) {
						c = class$6 = loadClass("org.elbeza.msd.MetaInformation");
					} else {
						c = class$6;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "MetaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After CreaInfo, only SvcDef or the sections after it are accepted.
			case 3:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "SvcDef".equals(pLocalName)) {
					__state = 4;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$3 == null) {
						c = class$3 = loadClass("org.elbeza.msd.ServiceDefinition");
					} else {
						c = class$3;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "SvcDef", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxInfo".equals(pLocalName)) {
					__state = 5;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$4 == null) {
						c = class$4 = loadClass("org.elbeza.msd.ContextInformation");
					} else {
						c = class$4;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
					__state = 6;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$5 == null) {
						c = class$5 = loadClass("org.elbeza.msd.ContextRules");
					} else {
						c = class$5;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					__state = 7;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$6 == null) {
						c = class$6 = loadClass("org.elbeza.msd.MetaInformation");
					} else {
						c = class$6;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "MetaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After SvcDef, only CtxInfo, CtxRules, MetaInfo or PropaInfo are accepted.
			case 4:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxInfo".equals(pLocalName)) {
					__state = 5;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$4 == null) {
						c = class$4 = loadClass("org.elbeza.msd.ContextInformation");
					} else {
						c = class$4;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
					__state = 6;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$5 == null) {
						c = class$5 = loadClass("org.elbeza.msd.ContextRules");
					} else {
						c = class$5;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					__state = 7;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$6 == null) {
						c = class$6 = loadClass("org.elbeza.msd.MetaInformation");
					} else {
						c = class$6;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "MetaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After CtxInfo, only CtxRules, MetaInfo or PropaInfo are accepted.
			case 5:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
					__state = 6;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$5 == null) {
						c = class$5 = loadClass("org.elbeza.msd.ContextRules");
					} else {
						c = class$5;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "CtxRules", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					__state = 7;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$6 == null) {
						c = class$6 = loadClass("org.elbeza.msd.MetaInformation");
					} else {
						c = class$6;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "MetaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After CtxRules, only MetaInfo or PropaInfo are accepted.
			case 6:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					__state = 7;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (class$6 == null) {
						c = class$6 = loadClass("org.elbeza.msd.MetaInformation");
					} else {
						c = class$6;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "MetaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// After MetaInfo, only PropaInfo is accepted.
			case 7:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					__state = 8;
					JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					Class c;
					if (propagationInfoClass == null) {
						c = propagationInfoClass = loadClass("org.elbeza.msd.PropagationInformation");
					} else {
						c = propagationInfoClass;
					}
					JMManager manager = jaxbContextImpl.getManagerS(c);
					Object element = manager.getElementS();
					JMSAXElementParser parser = manager.getHandler();
					parser.init(handler, element, "http://msd.elbeza.org", "PropaInfo", handler.getLevel());
					parser.setAttributes(pAttr);
					handler.addElementParser(parser);
					return true;
				}
				break;
			// PropaInfo is the last child, so any further element returns false.
			case 8:
				break;
			// This class only ever assigns 0 to 8 to __state, so this branch is reached only if
			// the field is set to some other value.
			default:
				throw new IllegalStateException("Invalid state: " + __state);
		}
		// Reached when no branch matched, which signals that this parser did not accept the
		// element.
		return false;
	}

	/**
	 * When a child closes, __state still holds the number set when that child started, so the case
	 * picks the matching setter. Each case checks the name again and casts pResult to the type
	 * whose parser was pushed in startElement. A name that does not match the current state falls
	 * out of the switch and sets nothing.
	 */
	public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
		// The cast relies on this parser having been initialised with an MSDDescription as its
		// element.
		MSDDescription result = (MSDDescription) super.result;
		switch(__state) {
			// State 1 can only have come from Checksum, whose value is the text collected by
			// addSimpleAtomicState.
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Checksum".equals(pLocalName)) {
					result.setChecksum((String) pResult);
					return;
				}
				break;
			// The UbisecID built by the parser pushed for DescID.
			case 2:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DescID".equals(pLocalName)) {
					result.setDescID((UbisecID) pResult);
					return;
				}
				break;
			// Receives the CreationInformation built by the nested parser.
			case 3:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CreaInfo".equals(pLocalName)) {
					result.setCreaInfo((CreationInformation) pResult);
					return;
				}
				break;
			// Receives the ServiceDefinition built by the nested parser.
			case 4:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "SvcDef".equals(pLocalName)) {
					result.setSvcDef((ServiceDefinition) pResult);
					return;
				}
				break;
			// Receives the ContextInformation built by the nested parser.
			case 5:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxInfo".equals(pLocalName)) {
					result.setCtxInfo((ContextInformation) pResult);
					return;
				}
				break;
			// Receives the ContextRules built by the nested parser.
			case 6:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CtxRules".equals(pLocalName)) {
					result.setCtxRules((ContextRules) pResult);
					return;
				}
				break;
			// Receives the MetaInformation built by the nested parser.
			case 7:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "MetaInfo".equals(pLocalName)) {
					result.setMetaInfo((MetaInformation) pResult);
					return;
				}
				break;
			// Receives the PropagationInformation built by the nested parser.
			case 8:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "PropaInfo".equals(pLocalName)) {
					result.setPropaInfo((PropagationInformation) pResult);
					return;
				}
				break;
			// State 0 ends up here, so an end event arriving before any child has been accepted
			// throws.
			default:
				throw new IllegalStateException("Illegal state: " + __state);
		}
	}

	/**
	 * Returns true once the state is 2 or higher, that is, once DescID has started. Example: a
	 * description holding only a Checksum stays in state 1 and reports false, while Checksum,
	 * DescID, MetaInfo ends in state 7 and reports true.
	 */
	public boolean isFinished() {
		switch(__state) {
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				return true;
			default:
				return false;
		}
	}
	/**
	 * Built once in the static block below and handed out by getTypeDesc.
	 */
	private static TypeDesc typeDesc;

	// Field names below are referenced by name in the type description.
	static Class class$0;
	/**
	 * class$1 to class$6 cache the classes for UbisecID, CreationInformation, ServiceDefinition,
	 * ContextInformation, ContextRules and MetaInformation. Each stays null until startElement
	 * first needs it.
	 */
	static Class class$1;
	static Class class$2;
	static Class class$3;
	static Class class$4;
	static Class class$5;
	static Class class$6;
	/**
	 * Caches PropagationInformation for the PropaInfo branches and is filled the same lazy way.
	 */
	static Class propagationInfoClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an Error. Callers therefore need no
	 * catch, and a missing class ends the parse with an Error that SAXException handlers do not
	 * catch.
	 */
	private static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static {
		// class$0 is still null when this block runs, so it is filled with this handler's own
		// Class, which becomes the subject of the TypeDesc.
		Class c;
		if (class$0 == null) {
			c = class$0 = loadClass("org.elbeza.msd.impl.MSDDescriptionHandler");
		} else {
			c = class$0;
		}
		typeDesc = new TypeDesc(c);
		// The XML type name sits in the urn:MSDClientAPIService namespace and carries the same
		// local name as the class.
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MSDDescriptionHandler"));
		ElementDesc fieldDesc;
		// Each ElementDesc maps a Java field name to an element of the same name with an empty
		// namespace, plus an XML type. __state is described as xsd:int.
		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("__state");
		fieldDesc.setXmlName(new QName("", "__state"));
		QName tempQName;
		tempQName = new QName("http://www.w3.org/2001/XMLSchema", "int");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		// The cached Class fields are each described with the Class type from the service
		// namespace rather than an XML Schema type.
		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$0");
		fieldDesc.setXmlName(new QName("", "class$0"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$1");
		fieldDesc.setXmlName(new QName("", "class$1"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$2");
		fieldDesc.setXmlName(new QName("", "class$2"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$3");
		fieldDesc.setXmlName(new QName("", "class$3"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$4");
		fieldDesc.setXmlName(new QName("", "class$4"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$5");
		fieldDesc.setXmlName(new QName("", "class$5"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);

		fieldDesc = new ElementDesc();
		fieldDesc.setFieldName("class$6");
		fieldDesc.setXmlName(new QName("", "class$6"));
		tempQName = new QName("urn:MSDClientAPIService", "Class");
		fieldDesc.setXmlType(tempQName);
		typeDesc.addFieldDesc(fieldDesc);
	}
	/**
	 * Every call returns the same static instance built at class initialisation, so any change a
	 * caller makes to it is seen by all later callers.
	 */
	public static TypeDesc getTypeDesc () {
		return typeDesc;
	}
}
