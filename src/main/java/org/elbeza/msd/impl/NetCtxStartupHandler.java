package org.elbeza.msd.impl;

public class NetCtxStartupHandler
  extends org.apache.ws.jaxme.impl.JMSAXElementParser
{
  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  private static csoap.wsdl.TypeDesc typeDesc;
  /**
   * Class objects cached on first use: class$0 by the static block, class$1 for ContextInformation
   * and class$2 for ContextRules.
   */
  static java.lang.Class class$0;
  static Class class$1;
  static Class class$2;
  
  static {
    // Caches this class in class$0 and turns a failed lookup into NoClassDefFoundError, so class
    // initialisation fails with an Error.
    Class cls = class$0; if (cls == null) try { cls = class$0 = Class.forName("org.elbeza.msd.impl.NetCtxStartupHandler"); } catch (java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","NetCtxStartupHandler"));
    csoap.wsdl.ElementDesc f;
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("__state");
    f.setXmlName(new javax.xml.namespace.QName("","__state"));
    f.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema","int"));
    typeDesc.addFieldDesc(f);
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("class$0");
    f.setXmlName(new javax.xml.namespace.QName("","class$0"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","Class"));
    typeDesc.addFieldDesc(f);
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("class$1");
    f.setXmlName(new javax.xml.namespace.QName("","class$1"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","Class"));
    typeDesc.addFieldDesc(f);
    }
  
  
  /**
   * Position in the child sequence: 0 before any child, 1 once CI has started, 2 once CR has
   * started.
   */
  private int __state;
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr) throws org.xml.sax.SAXException {
    final org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl handler = (org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl) getHandler();
    org.apache.ws.jaxme.JMManager manager;
    Object o;
    org.apache.ws.jaxme.impl.JMSAXElementParser eh;
    switch(__state) {
      case 0: 
        // Both names are accepted in state 0 because CI is optional, so a CR arriving first jumps
        // straight to state 2.
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CI".equals(pLocalName)) {
          __state = 1;
          // Delegates the subtree: a fresh ContextInformation from the manager, its parser
          // initialised at the handler's current level with this element's name and attributes,
          // then pushed with addElementParser.
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$1 != null ? class$1 : (class$1 = loadClass("org.elbeza.msd.ContextInformation")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "CI", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CR".equals(pLocalName)) {
          __state = 2;
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.ContextRules")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "CR", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        return false;
      // After CI only CR is accepted, so for the sequence CI, CI the first call returns true and
      // the second returns false.
      case 1: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CR".equals(pLocalName)) {
          __state = 2;
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.ContextRules")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "CR", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        return false;
      // Both children have already started, so every further element is declined.
      case 2: 
        return false;
      default: 
        throw new java.lang.IllegalStateException("Invalid state: " + __state);
      }
  }
	
  /**
   * pResult is the object built by the child's parser. A state of 0 falls to default and throws,
   * and a name that does not match the current state breaks out without storing anything.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws org.xml.sax.SAXException {
    final org.elbeza.msd.NetCtxStartup result = (org.elbeza.msd.NetCtxStartup) super.result;
    switch (__state) {
      case 1: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CI".equals(pLocalName)) {
          result.setCI((org.elbeza.msd.ContextInformation) pResult);
          return;
        }
        break;
      case 2: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "CR".equals(pLocalName)) {
          result.setCR((org.elbeza.msd.ContextRules) pResult);
          return;
        }
        break;
      default: 
        throw new java.lang.IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * Every reachable state counts as complete, so an element with neither CI nor CR is accepted.
   */
  public boolean isFinished() {
    switch(__state) {
      case 0: 
      case 1: 
      case 2: 
        return true;
      default: 
        return false;
      }
  }
  /**
   * Resolves a class by name, rethrowing ClassNotFoundException as the unchecked
   * NoClassDefFoundError.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } 
  }
}
