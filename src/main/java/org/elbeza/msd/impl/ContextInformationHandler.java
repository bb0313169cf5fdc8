package org.elbeza.msd.impl;

public class ContextInformationHandler
    extends org.apache.ws.jaxme.impl.JMSAXElementParser
{
    /**
     * 0 means no child has been seen yet, 1 after CIUser, 2 after CINet and 3 after CISvc;
     * startElement only ever moves the value upward, which is what enforces the child order.
     */
    private int __state;

    public boolean startElement( String pNamespaceURI, String pLocalName, String pQName, org.xml.sax.Attributes pAttr)
        throws org.xml.sax.SAXException {
        // The unmarshaller handler is fetched once here; each branch passes it and its current
        // level to the child parser's init and then registers the parser with it.
        org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl handler = getHandler();
        // The current state selects which children are still allowed; for example, after CINet
        // (state 2) only CISvc can start, so a following CIUser matches nothing and the method
        // returns false.
        switch( __state) {
            case 0 :
                // Both the namespace URI and the local name must match; pQName is not consulted,
                // so the prefix used in the document makes no difference.
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CIUser".equals( pLocalName)) {
                    // The state is advanced as soon as the child starts, so the end tag that later
                    // arrives for CIUser finds state 1 in endElement and is routed to setCIUser.
                    __state = 1;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    // Class.forName runs only while the static cache is null, and a
                    // ClassNotFoundException becomes NoClassDefFoundError.
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    // The manager supplies both the table object and the parser that fills it;
                    // init ties that parser to this handler, the object, and the element's
                    // namespace and local name.
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CIUser", handler.getLevel());
                    // The start tag's attributes are handed to the child parser, because this
                    // parser does not read them itself.
                    sp.setAttributes(pAttr);
                    // Registering the child parser and returning true report that the element was
                    // accepted here.
                    handler.addElementParser( sp);
                    return true;
                }
                // From state 0, CIUser may be absent, so CINet and CISvc are also tried here, and
                // each jumps the state straight to its own number.
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CINet".equals( pLocalName)) {
                    __state = 2;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CINet", handler.getLevel());
                    sp.setAttributes(pAttr);
                    handler.addElementParser( sp);
                    return true;
                }
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CISvc".equals( pLocalName)) {
                    __state = 3;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CISvc", handler.getLevel());
                    sp.setAttributes(pAttr);
                    handler.addElementParser( sp);
                    return true;
                }
                break;
            // After CIUser only the two later children remain; a second CIUser is not matched.
            case 1 :
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CINet".equals( pLocalName)) {
                    __state = 2;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CINet", handler.getLevel());
                    sp.setAttributes(pAttr);
                    handler.addElementParser( sp);
                    return true;
                }
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CISvc".equals( pLocalName)) {
                    __state = 3;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CISvc", handler.getLevel());
                    sp.setAttributes(pAttr);
                    handler.addElementParser( sp);
                    return true;
                }
                break;
            // After CINet only CISvc is accepted.
            case 2 :
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CISvc".equals( pLocalName)) {
                    __state = 3;
                    org.apache.ws.jaxme.impl.JMSAXElementParser sp;
                    Object element;
                    org.apache.ws.jaxme.impl.JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
                    org.apache.ws.jaxme.JMManager mgr;
                    Class tableClass;
                    if (contextInformationTableClass == null) {
                        try {
                            tableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                        } catch (java.lang.ClassNotFoundException ex) {
                            throw new java.lang.NoClassDefFoundError(ex.getMessage());
                        }
                        contextInformationTableClass = tableClass;
                    }
                    mgr = ctx.getManagerS( contextInformationTableClass);
                    element = mgr.getElementS();
                    sp = mgr.getHandler();
                    sp.init( handler, element, "http://msd.elbeza.org", "CISvc", handler.getLevel());
                    sp.setAttributes(pAttr);
                    handler.addElementParser( sp);
                    return true;
                }
                break;
            // Once CISvc has been read, no further child is accepted and the method falls through
            // to return false.
            case 3 :
                break;
            default :
                // startElement never sets a value outside 0 to 3, so any other value is reported
                // as an IllegalStateException.
                throw new java.lang.IllegalStateException( "Invalid state: " + __state);
        }
        // False signals that the element does not fit the current position in the child sequence.
        return false;
    }

    public void endElement( String pNamespaceURI, String pLocalName, String pQName, Object pResult)
        throws org.xml.sax.SAXException {
        // The inherited result field is cast to ContextInformation, and the finished child tables
        // are stored into it through its setters.
        org.elbeza.msd.ContextInformation obj = (org.elbeza.msd.ContextInformation) result;
        // The state left by startElement tells which child is closing; for example, state 3 with
        // the end tag CISvc stores pResult through setCISvc.
        switch( __state) {
            case 1 :
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CIUser".equals( pLocalName)) {
                    obj.setCIUser((org.elbeza.msd.ContextInformationTable) pResult);
                    return;
                }

                // An end tag that does not match the state's child breaks out without storing
                // anything.
                break;
            case 2 :
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CINet".equals( pLocalName)) {
                    obj.setCINet((org.elbeza.msd.ContextInformationTable) pResult);
                    return;
                }

                break;
            case 3 :
                if ("http://msd.elbeza.org".equals( pNamespaceURI) && "CISvc".equals( pLocalName)) {
                    obj.setCISvc((org.elbeza.msd.ContextInformationTable) pResult);
                    return;
                }

                break;
            // In state 0 no child has started, so an end event then throws, as does any
            // out-of-range state.
            default:
                throw new java.lang.IllegalStateException( "Illegal state: " + __state);
        }
    }

    /**
     * Every state from 0 to 3 counts as finished because each child is optional; only an
     * out-of-range value returns false.
     */
    public boolean isFinished() {
        switch (__state) {
            case 0: case 1: case 2: case 3:
                return true;
            default:
                return false;
        }
    }


    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc;
    /**
     * class$0 holds this handler's own class for the type descriptor, while
     * contextInformationTableClass caches the child table class used by startElement.
     */
    static Class class$0;
    static Class contextInformationTableClass;

    static {
        // The descriptor lists __state as XML Schema int and class$0 under the service type
        // "Class", both named in the empty namespace; a lookup failure becomes
        // NoClassDefFoundError because a static initialiser may not throw checked exceptions.
        if (class$0 == null) {
            try {
                class$0 = Class.forName( "org.elbeza.msd.impl.ContextInformationHandler");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError( ex.getMessage());
            }
        }
        typeDesc = new csoap.wsdl.TypeDesc(class$0);
        typeDesc.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationHandler"));
    
        csoap.wsdl.ElementDesc elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "__state");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "__state"));
        elemField.setXmlType( new javax.xml.namespace.QName( "http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc( elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "class$0");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "class$0"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc( elemField);

    }

    public static csoap.wsdl.TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

}
