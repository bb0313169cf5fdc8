package org.elbeza.msd.impl;

public class NetworkConfigHandler
  extends org.apache.ws.jaxme.impl.JMSAXElementParser
{
  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  private static csoap.wsdl.TypeDesc typeDesc;
  /**
   * Class objects cached on first lookup: class$0 by the static block, class$1 for SecurityParams
   * and class$2 for Param.
   */
  static java.lang.Class class$0;
  static Class class$1;
  static Class class$2;
  
  static {
    // Builds the TypeDesc for this class and rethrows a failed name lookup as NoClassDefFoundError
    // during class initialisation.
    Class cls = class$0; if (cls == null) try { cls = class$0 = Class.forName("org.elbeza.msd.impl.NetworkConfigHandler"); } catch (java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","NetworkConfigHandler"));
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
   * Children started so far, from 0 to 9. A state n from 1 to 7 means the n-th simple child has
   * begun, 8 means Security has begun, and 9 means at least one Params has begun.
   */
  private int __state;
  public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr) throws org.xml.sax.SAXException {
    final org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl handler = (org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl) getHandler();
    org.apache.ws.jaxme.JMManager manager;
    Object o;
    org.apache.ws.jaxme.impl.JMSAXElementParser eh;
    // Each state accepts only the next expected element and returns false for anything else, so no
    // mandatory element can be skipped; for example, Interface arriving in state 0 is declined
    // because Name has not appeared.
    switch(__state) {
      case 0: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName)) {
          __state = 1;
          // Registers a text-only state with the handler, so the element's character data reaches
          // endElement, which casts it to String.
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 1: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Interface".equals(pLocalName)) {
          __state = 2;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 2: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ControlGroup".equals(pLocalName)) {
          __state = 3;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 3: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ControlPort".equals(pLocalName)) {
          __state = 4;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 4: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DataGroup".equals(pLocalName)) {
          __state = 5;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 5: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DataPort".equals(pLocalName)) {
          __state = 6;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      case 6: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "BridgeRemoteAccessPort".equals(pLocalName)) {
          __state = 7;
          handler.addSimpleAtomicState();
          return true;
        }
        return false;
    
      // From state 7 both optional branches are open: Security moves to 8, or Params jumps
      // straight to 9 when Security is absent.
      case 7: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Security".equals(pLocalName)) {
          __state = 8;
          // Delegates the Security subtree: a fresh SecurityParams object from the manager, its
          // parser initialised at the current nesting level with this element's attributes, then
          // pushed onto the handler.
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$1 != null ? class$1 : (class$1 = loadClass("org.elbeza.msd.SecurityParams")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "Security", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 9;
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Param")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "Params", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        return false;
    
      // After Security only Params may follow, so a second Security is declined.
      case 8: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 9;
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Param")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "Params", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        return false;
    
      // State 9 loops to itself, so each additional Params gets its own new parser and object.
      case 9: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          __state = 9;
          org.apache.ws.jaxme.impl.JAXBContextImpl jc = ((org.apache.ws.jaxme.impl.JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl());
          manager = jc.getManagerS(class$2 != null ? class$2 : (class$2 = loadClass("org.elbeza.msd.Param")));
          o = manager.getElementS();
          eh = (org.apache.ws.jaxme.impl.JMSAXElementParser) manager.getHandler();
          eh.init(handler, o, "http://msd.elbeza.org", "Params", handler.getLevel());
          eh.setAttributes(pAttr);
          handler.addElementParser(eh);
          return true;
        }
        return false;
    
      default: 
        throw new java.lang.IllegalStateException("Invalid state: " + __state);
      }
  }
	
  /**
   * pResult is either the String of a simple child or the object built by a child parser. State 0
   * falls to default and throws, and a name that does not match the current state breaks out
   * without changing the result.
   */
  public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws org.xml.sax.SAXException {
    final org.elbeza.msd.NetworkConfig result = (org.elbeza.msd.NetworkConfig) super.result;
    switch (__state) {
      case 1: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Name".equals(pLocalName)) {
          result.setName((java.lang.String) pResult);
          return;
        }
        break;
      case 2: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Interface".equals(pLocalName)) {
          result.setInterface((java.lang.String) pResult);
          return;
        }
        break;
      case 3: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ControlGroup".equals(pLocalName)) {
          result.setControlGroup((java.lang.String) pResult);
          return;
        }
        break;
      case 4: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "ControlPort".equals(pLocalName)) {
          // Conversion failures are reported through parseConversionEvent instead of propagating.
          // For example, a ControlPort text of "12ab" makes parseInteger throw, the event message
          // ends with ": 12ab", and setControlPort is not called.
          try {
            result.setControlPort(getHandler().getDatatypeConverter().parseInteger((String) pResult));
          } catch (Exception e) {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}ControlPort: " + pResult, e);
          }
          return;
        }
        break;
      case 5: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DataGroup".equals(pLocalName)) {
          result.setDataGroup((java.lang.String) pResult);
          return;
        }
        break;
      case 6: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "DataPort".equals(pLocalName)) {
          try {
            // Same conversion and error reporting as ControlPort.
            result.setDataPort(getHandler().getDatatypeConverter().parseInteger((String) pResult));
          } catch (Exception e) {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}DataPort: " + pResult, e);
          }
          return;
        }
        break;
      case 7: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "BridgeRemoteAccessPort".equals(pLocalName)) {
          try {
            result.setBridgeRemoteAccessPort(getHandler().getDatatypeConverter().parseInteger((String) pResult));
          } catch (Exception e) {
            getHandler().parseConversionEvent("Failed to convert value of {http://msd.elbeza.org}BridgeRemoteAccessPort: " + pResult, e);
          }
          return;
        }
        break;
      case 8: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Security".equals(pLocalName)) {
          result.setSecurity((org.elbeza.msd.SecurityParams) pResult);
          return;
        }
        break;
      case 9: 
        if ("http://msd.elbeza.org".equals(pNamespaceURI)  &&  "Params".equals(pLocalName)) {
          // Appends instead of setting, so repeated Params accumulate in document order in the
          // list returned by getParams().
          result.getParams().add(pResult);
          return;
        }
        break;
      default: 
        throw new java.lang.IllegalStateException("Illegal state: " + __state);
    }
  }

  /**
   * Finished only once BridgeRemoteAccessPort has started (state 7 or later); any earlier state,
   * and any value outside 0 to 9 via default, reports false.
   */
  public boolean isFinished() {
    switch(__state) {
      case 0: 
      case 1: 
      case 2: 
      case 3: 
      case 4: 
      case 5: 
      case 6: 
      default: 
        return false;
    
      case 7: 
      case 8: 
      case 9: 
        return true;
      }
  }
  /**
   * Resolves a class by name and surfaces ClassNotFoundException as the unchecked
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
