package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRulesTree;

public class ContextRulesTreeHandler extends JMSAXElementParser {
  /**
   * 0 until Root starts, 1 afterwards.
   */
  private int __state;

  /**
   * Any element other than Root, or a second Root, returns false. The nested parser gets a fresh
   * ContextNode object, this element's attributes and the current level, and is registered with
   * the unmarshaller through addElementParser.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName,
                              String pQName, org.xml.sax.Attributes pAttr)
      throws org.xml.sax.SAXException {
    final JMUnmarshallerHandlerImpl unmarshallerHandler = getHandler();
    switch(__state) {
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Root".equals(pLocalName)) {
          __state = 1;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextNode.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "Root", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        return false;
      case 1:
        return false;
      default:
        throw new java.lang.IllegalStateException("Invalid state: " + __state);
    }
  }

  /**
   * Runs when Root's parser finishes; in state 1 a matching name stores pResult through setRoot,
   * and in state 0 it throws, since no child can have started yet.
   */
  public void endElement(String pNamespaceURI, String pLocalName,
                         String pQName, Object pResult)
      throws org.xml.sax.SAXException {
    final ContextRulesTree contextRulesTree = (ContextRulesTree) result;
    switch(__state) {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Root".equals(pLocalName)) {
          contextRulesTree.setRoot((ContextNode) pResult);
          return;
        }
        return;
      default:
        throw new java.lang.IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * Unlike ContextRulesHandler, completion needs the one child, so state 0 reports false.
   */
  public boolean isFinished() {
    switch(__state) {
      case 0:
        return false;
      case 1:
        return true;
      default:
        return false;
    }
  }

	// The type descriptor refers to this field by its name.
	static Class class$0;
	static {
		// Fills class$0 before the descriptor block below reads it, as static blocks run in the
		// order they appear.
		Class c = class$0;
		if (c == null) {
			try {
				c = Class.forName("org.elbeza.msd.impl.ContextRulesTreeHandler");
			} catch (ClassNotFoundException t) {
				throw new NoClassDefFoundError(t.getMessage());
			}
			class$0 = c;
		}
	}
  private static TypeDesc typeDesc;
  static {
    typeDesc = new TypeDesc(class$0);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTreeHandler"));
    ElementDesc elementDesc;
    elementDesc = new ElementDesc();
    elementDesc.setFieldName("__state");
    elementDesc.setXmlName(new QName("", "__state"));elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
    typeDesc.addFieldDesc(elementDesc);
    elementDesc = new ElementDesc();
    elementDesc.setFieldName("class$0");
    elementDesc.setXmlName(new QName("", "class$0"));
    elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementDesc);
  }
  public static TypeDesc getTypeDesc() { return typeDesc; }
}
