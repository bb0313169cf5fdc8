/*
 * Writes the child elements of an InformationComponent bean as SAX events for the JaxMe
 * marshaller, and builds a csoap TypeDesc that describes this driver class. marshalChilds emits
 * the properties in a fixed order. Scalar values become simple text children after conversion by
 * the controller's datatype converter. UbisecID, ManagerConfig, NetworkConfig, Param,
 * ContextRulesTree and ContextInformationTable values are delegated to the driver the JAXB context
 * holds for their class. The two list properties produce one repeated element per entry, and each
 * Class needed for a lookup is cached in its own static field on first use.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.Param;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class InformationComponentDriver implements JMSAXDriver {
    
    private static TypeDesc typeDesc;
    // field names class$0 to class$5 are registered in the type description below
    static Class class$0;
    /**
     * class$1 through class$5 cache the Class objects for UbisecID, ManagerConfig, NetworkConfig,
     * Param and ContextRulesTree, in that order. Each stays null until its branch in marshalChilds
     * first runs.
     */
    static Class class$1;
    static Class class$2;
    static Class class$3;
    static Class class$4;
    static Class class$5;
    /**
     * Cache for ContextInformationTable; unlike the class$ fields, it is not registered in the
     * TypeDesc.
     */
    static Class contextInformationTableClass;
    
    /**
     * Returns an empty attribute set, so every property is written as a child element.
     */
    public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
        AttributesImpl attrs = new AttributesImpl();
        return attrs;
    }
    
    public String getPreferredPrefix(String pUri) {
        if (pUri == null) {
            pUri = "";
        }
        if (pUri.equals("http://msd.elbeza.org")) {
            return "xmsd";
        }
        return null;
    }
    
    public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
        InformationComponent bean = (InformationComponent) pObject;
        UbisecID ubisecIDValue;
        BigInteger bigIntegerValue;
        String uri;
        String localName;
        
        // Single-valued properties are written only when non-null, so an unset property leaves no
        // element.
        ubisecIDValue = bean.getCompID();
        if (ubisecIDValue != null) {
            JMSAXDriver driver;
            Class clazz = class$1;
            
            if (clazz == null) {
                try {
                    clazz = class$1 = Class.forName("org.elbeza.msd.UbisecID");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "CompID";
            pController.marshal(driver, uri, localName, bean.getCompID());
        }
        bigIntegerValue = bean.getAgreeBridge();
        if (bigIntegerValue != null) {
            uri = "http://msd.elbeza.org";
            localName = "AgreeBridge";
            // The BigInteger is printed in lexical integer form; for example, a value of 42
            // becomes the text "42".
            pController.marshalSimpleChild(this, uri, localName, pController.getDatatypeConverter().printInteger(bean.getAgreeBridge()));
        }
        String stringValue;
        
        stringValue = bean.getIPAddr();
        if (stringValue != null) {
            uri = "http://msd.elbeza.org";
            localName = "IPAddr";
            pController.marshalSimpleChild(this, uri, localName, bean.getIPAddr());
        }
        stringValue = bean.getNetName();
        if (stringValue != null) {
            uri = "http://msd.elbeza.org";
            localName = "NetName";
            pController.marshalSimpleChild(this, uri, localName, bean.getNetName());
        }
        byte[] byteArrayValue;
        
        byteArrayValue = bean.getCertif();
        if (byteArrayValue != null) {
            uri = "http://msd.elbeza.org";
            localName = "Certif";
            // The certificate bytes are Base64-encoded as element text; for example, the bytes 1,
            // 2, 3 become "AQID".
            pController.marshalSimpleChild(this, uri, localName, pController.getDatatypeConverter().printBase64Binary(bean.getCertif()));
        }
        ManagerConfig managerConfigValue;
        
        managerConfigValue = bean.getManager();
        if (managerConfigValue != null) {
            JMSAXDriver driver;
            Class clazz = class$2;
            
            if (clazz == null) {
                try {
                    clazz = class$2 = Class.forName("org.elbeza.msd.ManagerConfig");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "Manager";
            pController.marshal(driver, uri, localName, bean.getManager());
        }
        List listValue;
        
        // getActvNets must return a list, since size() is called on it directly. An empty list
        // writes no ActvNets element, and a list of three entries writes three ActvNets siblings
        // in list order.
        listValue = bean.getActvNets();
        for (int i = 0; i < listValue.size(); i++) {
            JMSAXDriver driver;
            Class clazz = class$3;
            
            if (clazz == null) {
                try {
                    clazz = class$3 = Class.forName("org.elbeza.msd.NetworkConfig");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            // The NetworkConfig driver is fetched from the JAXB context on every pass. Each entry
            // is cast to NetworkConfig, so an entry of any other type throws ClassCastException.
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "ActvNets";
            pController.marshal(driver, uri, localName, (NetworkConfig) listValue.get(i));
        }
        // benefit has no null check, so it is always written, even when it holds 0, as float text
        // from printFloat.
        uri = "http://msd.elbeza.org";
        localName = "benefit";
        pController.marshalSimpleChild(this, uri, localName, pController.getDatatypeConverter().printFloat(bean.getBenefit()));
        List listValue__;
        
        // Params follows the same rule as ActvNets: the list must be non-null, each entry writes
        // one Params element, and an empty list writes none.
        listValue__ = bean.getParams();
        for (int i__ = 0; i__ < listValue__.size(); i__++) {
            JMSAXDriver driver;
            Class clazz = class$4;
            
            if (clazz == null) {
                try {
                    clazz = class$4 = Class.forName("org.elbeza.msd.Param");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "Params";
            pController.marshal(driver, uri, localName, (Param) listValue__.get(i__));
        }
        ContextRulesTree contextRulesTreeValue;
        
        // CtxRules and then CtxInfo close the sequence; each is written through its own type's
        // driver only when set.
        contextRulesTreeValue = bean.getCtxRules();
        if (contextRulesTreeValue != null) {
            JMSAXDriver driver;
            Class clazz = class$5;
            
            if (clazz == null) {
                try {
                    clazz = class$5 = Class.forName("org.elbeza.msd.ContextRulesTree");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "CtxRules";
            pController.marshal(driver, uri, localName, bean.getCtxRules());
        }
        ContextInformationTable contextInformationTableValue;
        
        contextInformationTableValue = bean.getCtxInfo();
        if (contextInformationTableValue != null) {
            JMSAXDriver driver;
            Class clazz = contextInformationTableClass;
            
            if (clazz == null) {
                try {
                    clazz = contextInformationTableClass = Class.forName("org.elbeza.msd.ContextInformationTable");
                } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
                }
            }
            driver = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(clazz).getDriver();
            uri = "http://msd.elbeza.org";
            localName = "CtxInfo";
            pController.marshal(driver, uri, localName, bean.getCtxInfo());
        }
    }
    static {
        // class$0 is null when the class loads, so this lookup runs once and yields this driver's
        // own Class for the TypeDesc.
        Class clazz = class$0;
        
        if (clazz == null) {
            try {
                clazz = class$0 = Class.forName("org.elbeza.msd.impl.InformationComponentDriver");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        typeDesc = new TypeDesc(clazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "InformationComponentDriver"));
        ElementDesc field;
        
        // Registers class$0 through class$5 as elements of the service's Class type with
        // empty-namespace names, in declaration order.
        field = new ElementDesc();
        field.setFieldName("class$0");
        field.setXmlName(new QName("", "class$0"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$1");
        field.setXmlName(new QName("", "class$1"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$2");
        field.setXmlName(new QName("", "class$2"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$3");
        field.setXmlName(new QName("", "class$3"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$4");
        field.setXmlName(new QName("", "class$4"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("class$5");
        field.setXmlName(new QName("", "class$5"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(field);
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
