package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Definition and implementation of an element representing the location of components
 * in an MSDA
 * <p>
 */

public class LocationHandler extends org.apache.ws.jaxme.impl.JMSAXElementParser {
    /**
     * Parsing progress starts at 0 and only moves forward: from 0 to 1 on Addr and from 1 to 2 on
     * NetID.
     */
    private int __state;

    public boolean startElement(String pNamespaceURI, String pLocalName,
                                String pJavaName, Attributes pAttributes) throws SAXException {
        final org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl jmHandler = getHandler();
        // Returning false for an element that the current state does not expect tells the caller
        // that it does not belong here. For example, NetID arriving in state 0, before Addr, is
        // refused.
        switch (__state) {
            case 0:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
                        "Addr".equals(pLocalName)) {
                    __state = 1;
                    // Asks the handler to collect the element's text as one atomic value, which
                    // arrives as pResult in endElement.
                    jmHandler.addSimpleAtomicState();
                    return true;
                }
                break;
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
                        "NetID".equals(pLocalName)) {
                    __state = 2;
                    final JAXBContextImpl ctx = (JAXBContextImpl) getHandler()
                            .getJMUnmarshaller().getJAXBContextImpl();
                    final JMManager pManager = ctx.getManagerS(org.elbeza.msd.UbisecID.class);
                    final Object pElementImpl = pManager.getElementS();
                    final JMSAXElementParser pElementParser = pManager.getHandler();
                    // The nested parser starts at the current nesting level and gets NetID's
                    // attributes. It is then pushed so that it receives the events inside NetID.
                    pElementParser.init(jmHandler, pElementImpl, "http://msd.elbeza.org",
                            "NetID", jmHandler.getLevel());
                    pElementParser.setAttributes(pAttributes);
                    jmHandler.addElementParser(pElementParser);
                    return true;
                }
                break;
            case 2:
                break;
            default:
                throw new IllegalStateException("Invalid state: " + __state);
        }
        return false;
    }

    public void endElement(String pNamespaceURI, String pLocalName, String pJavaName,
                           Object pResult) throws SAXException {
        // result is inherited from the parent parser and holds the Location being filled.
        final org.elbeza.msd.Location jmResult = (org.elbeza.msd.Location) result;
        switch (__state) {
            case 1:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
                        "Addr".equals(pLocalName)) {
                    jmResult.setAddr((java.lang.String) pResult);
                }
                return;
            case 2:
                if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
                        "NetID".equals(pLocalName)) {
                    jmResult.setNetID((org.elbeza.msd.UbisecID) pResult);
                }
                return;
            default:
                // An element ending in state 0, before Addr was accepted, is treated as an error.
                throw new IllegalStateException("Illegal state: " + __state);
        }
    }

    /**
     * Parsing counts as complete only after NetID has been accepted, so a Location with Addr alone
     * stays unfinished.
     */
    public boolean isFinished() {
        switch (__state) {
            case 2:
                return true;
            default:
                return false;
        }
    }

    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc =
            new csoap.wsdl.TypeDesc(LocationHandler.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "LocationHandler"));
        csoap.wsdl.ElementDesc field = new csoap.wsdl.ElementDesc();
        field.setFieldName("__state");
        field.setXmlName(new javax.xml.namespace.QName("", "__state"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "int"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("class$0");
        field.setXmlName(new javax.xml.namespace.QName("", "class$0"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    static java.lang.Class class$0;
}
