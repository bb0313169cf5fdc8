package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;

public class ContextRulesHandler extends JMSAXElementParser {
  /**
   * 0 before any child, then 1, 2 or 3 once CRUser, CRNet or CRSvc has started; the value only
   * grows, which is what enforces the element order.
   */
  private int __state;

  /**
   * Returns true when the element is accepted as the next child and false otherwise. Each accepted
   * branch sets the state first, then creates a fresh ContextRulesTree object and its parser,
   * initialises the parser at the unmarshaller's current level with the element's attributes, and
   * registers it through addElementParser. For example, CRNet followed by CRSvc moves the state
   * from 0 to 2 to 3, while CRNet followed by CRUser is refused in state 2.
   */
  public boolean startElement(String pNamespaceURI, String pLocalName,
                              String pQName, org.xml.sax.Attributes pAttr)
      throws org.xml.sax.SAXException {
    final JMUnmarshallerHandlerImpl unmarshallerHandler = getHandler();
    switch(__state) {
      // In the starting state any of the three children may open, so leading ones can be skipped.
      case 0:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRUser".equals(pLocalName)) {
          __state = 1;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRUser", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRNet".equals(pLocalName)) {
          __state = 2;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRNet", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRSvc".equals(pLocalName)) {
          __state = 3;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRSvc", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        return false;
      // After CRUser only the later two are allowed; a second CRUser returns false.
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRNet".equals(pLocalName)) {
          __state = 2;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRNet", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRSvc".equals(pLocalName)) {
          __state = 3;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRSvc", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        return false;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRSvc".equals(pLocalName)) {
          __state = 3;
          final org.apache.ws.jaxme.impl.JAXBContextImpl jaxbContextImpl = getHandler().getJMUnmarshaller().getJAXBContextImpl();
          final org.apache.ws.jaxme.JMManager manager = jaxbContextImpl.getManagerS(ContextRulesTree.class);
          final Object element = manager.getElementS();
          final JMSAXElementParser parser = manager.getHandler();
          parser.init(unmarshallerHandler, element, "http://msd.elbeza.org", "CRSvc", unmarshallerHandler.getLevel());
          parser.setAttributes(pAttr);
          unmarshallerHandler.addElementParser(parser);
          return true;
        }
        return false;
      // After CRSvc no further child is accepted.
      case 3:
        return false;
      // Reached only if __state holds a value outside 0 to 3.
      default:
        throw new java.lang.IllegalStateException("Invalid state: " + __state);
    }
  }

  /**
   * Called when a child's parser finishes, with the object it built in pResult. Because
   * startElement already moved the state, the state names the child that just ended and selects
   * the setter, and the name check keeps a mismatched end event from being stored. A call in state
   * 0, before any child has started, throws.
   */
  public void endElement(String pNamespaceURI, String pLocalName,
                         String pQName, Object pResult)
      throws org.xml.sax.SAXException {
    // The object under construction, held in the inherited result field and cast to the
    // ContextRules interface rather than to a concrete class.
    final ContextRules contextRules = (ContextRules) result;
    switch(__state) {
      case 1:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRUser".equals(pLocalName)) {
          contextRules.setCRUser((ContextRulesTree) pResult);
          return;
        }
        return;
      case 2:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRNet".equals(pLocalName)) {
          contextRules.setCRNet((ContextRulesTree) pResult);
          return;
        }
        return;
      case 3:
        if ("http://msd.elbeza.org".equals(pNamespaceURI) && "CRSvc".equals(pLocalName)) {
          contextRules.setCRSvc((ContextRulesTree) pResult);
          return;
        }
        return;
      default:
        throw new java.lang.IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * True in all four defined states because every child is optional; only an out-of-range state
   * reports unfinished.
   */
  public boolean isFinished() {
    switch(__state) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      case 3:
        return true;
      default:
        return false;
    }
  }

	// The type descriptor refers to this field by its name.
	static Class class$0;
	static {
		// Resolves this class by name into class$0 before the next static block runs, since static
		// initializers run in textual order and the TypeDesc built there must receive a loaded
		// class, not null; a missing class is rethrown as NoClassDefFoundError.
		Class c = class$0;
		if (c == null) {
			try {
				c = Class.forName("org.elbeza.msd.impl.ContextRulesHandler");
			} catch (ClassNotFoundException t) {
				throw new NoClassDefFoundError(t.getMessage());
			}
			class$0 = c;
		}
	}
  /**
   * Shared descriptor giving the XML type name of this class and of its __state and class$0
   * fields, built once when the class loads.
   */
  private static TypeDesc typeDesc;
  static {
    typeDesc = new TypeDesc(class$0);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesHandler"));
    ElementDesc elementDesc;
    elementDesc = new ElementDesc();
    // __state is described as an xsd:int carried in an unqualified element of the same name.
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
