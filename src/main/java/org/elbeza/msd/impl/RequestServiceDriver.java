package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.RequestService;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class RequestServiceDriver implements JMSAXDriver {
    private static TypeDesc typeDesc;
    static Class ownClass;
    /**
     * Each of these four is null until marshalChilds first needs it, and is reused on later calls.
     */
    static Class addressClass;
    static Class bindingClass;
    static Class paramClass;
    static Class methodClass;

    // Resolves a class by name for the lazily cached class references
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
        // Always empty, because every value of the type goes into child elements.
        AttributesImpl result = new AttributesImpl();
        return result;
    }

    public String getPreferredPrefix(String pURI) {
        // A null URI becomes the empty string. It matches no namespace here, so the method returns
        // null for it.
        String uri = pURI==null ? "" : pURI;
        if (uri.equals("http://msd.elbeza.org")) {
            return "xmsd";
        }
    	return null;
    }

    /**
     * Single-valued children are skipped when null, but the two lists are iterated directly, so
     * getParams and getMethods must return non-null lists. An empty list writes nothing. For
     * example, a service with a name, no address, no binding, two params and one method produces
     * Name, Params, Params and Methods, in that order.
     */
    public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
        RequestService object = (RequestService) pObject;
        if (object.getName()!=null) {
            // Name goes through marshalSimpleChild as simple content, not through another type's
            // driver.
            pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", ((RequestService) pObject).getName());
        }
        if (object.getAddr()!=null) {
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(addressClass!=null?addressClass:(addressClass=loadClass("org.elbeza.msd.Address"))).getDriver(), "http://msd.elbeza.org", "Addr", ((RequestService) pObject).getAddr());
        }
        if (object.getBinding()!=null) {
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(bindingClass!=null?bindingClass:(bindingClass=loadClass("org.elbeza.msd.Binding"))).getDriver(), "http://msd.elbeza.org", "Binding", ((RequestService) pObject).getBinding());
        }
        // Entries are written in list order, and each is cast to Param. An entry of another type
        // fails that cast with a ClassCastException.
        List list0 = object.getParams();
        for (int i=0;  i < list0.size();  i++) {
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(paramClass!=null?paramClass:(paramClass=loadClass("org.elbeza.msd.Param"))).getDriver(), "http://msd.elbeza.org", "Params", (Param) list0.get(i));
        }
        List list1 = object.getMethods();
        // Each entry becomes its own element named Methods, written after all Params elements.
        for (int i=0;  i < list1.size();  i++) {
            pController.marshal(pController.getJMMarshaller().getJAXBContextImpl().getManagerS(methodClass!=null?methodClass:(methodClass=loadClass("org.elbeza.msd.Method"))).getDriver(), "http://msd.elbeza.org", "Methods", (Method) list1.get(i));
        }
    }

    static {
        // ownClass is null at class initialization, so it is loaded by name once and cached before
        // the descriptor is built.
        ownClass = RequestServiceDriver.ownClass!=null?RequestServiceDriver.ownClass:(RequestServiceDriver.ownClass=loadClass("org.elbeza.msd.impl.RequestServiceDriver"));
        typeDesc = new TypeDesc(RequestServiceDriver.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "RequestServiceDriver"));
        ElementDesc element;
        element = new ElementDesc();
        // Registers four descriptors named class$0 to class$3, each typed Class in
        // urn:MSDClientAPIService.
        element.setFieldName("class$0");
        element.setXmlName(new QName("", "class$0"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);
        element = new ElementDesc();
        element.setFieldName("class$1");
        element.setXmlName(new QName("", "class$1"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);
        element = new ElementDesc();
        element.setFieldName("class$2");
        element.setXmlName(new QName("", "class$2"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);
        element = new ElementDesc();
        element.setFieldName("class$3");
        element.setXmlName(new QName("", "class$3"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(element);

    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
