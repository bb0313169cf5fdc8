package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MetaInformation;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Keeps no per-instance state: every cache is static, so a single instance can serve any number of
 * marshal calls.
 */
public class MSDDescriptionDriver
    implements JMSAXDriver
{

    public MSDDescriptionDriver()
    {
    }

    /**
     * Builds a new, empty attribute set on each call, so the MSDDescription element gets no XML
     * attributes. A caller may change the returned set without affecting later calls.
     */
    public AttributesImpl getAttributes(JMSAXDriverController jmsaxdrivercontroller, Object object)
        throws SAXException
    {
        AttributesImpl attributesimpl = new AttributesImpl();
        return attributesimpl;
    }

    public String getPreferredPrefix(String uri)
    {
        if(uri == null)
            uri = "";
        if(uri.equals("http://msd.elbeza.org"))
            return "xmsd";
        else
            return null;
    }

    /**
     * Writes children in a fixed order: Checksum, DescID, CreaInfo, SvcDef, CtxInfo, CtxRules,
     * MetaInfo, PropaInfo. That order is the element order in the output, so reordering the blocks
     * changes the XML. A getter that returns null skips its element entirely, so an object whose
     * fields are all null yields an element with no children. The argument must be an
     * MSDDescription, or the cast throws ClassCastException.
     */
    public void marshalChilds(JMSAXDriverController jmsaxdrivercontroller, ContentHandler contenthandler, Object object)
        throws SAXException
    {
        MSDDescription msddescription = (MSDDescription)object;
        // The checksum is a String, so it is written directly as text content instead of through a
        // nested driver.
        if(msddescription.getChecksum() != null)
            jmsaxdrivercontroller.marshalSimpleChild(this, "http://msd.elbeza.org", "Checksum", msddescription.getChecksum());
        if(msddescription.getDescID() != null)
        {
            Class class1;
            JAXBContextImpl jaxbcontextimpl;
// The labelled block resolves the UbisecID interface once. If class$1 already holds it, the break
// skips the lookup; otherwise Class.forName loads it and stores it for later calls. A missing
// class is rethrown as NoClassDefFoundError, an Error, because marshalChilds declares only
// SAXException.
label0:
            {
                // The context is read from the controller's marshaller on each call rather than
                // stored, so every call uses the context of the marshaller currently driving it.
                jaxbcontextimpl = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class1 = class$1;
                if(class1 != null)
                    break label0;
                try
                {
                    class1 = class$1 = Class.forName("org.elbeza.msd.UbisecID");
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
            }
            // getManagerS finds the manager registered for the UbisecID interface in this context,
            // and that manager's driver writes the DescID subtree. The same two steps repeat below
            // for each complex part, each with its own cache field.
            JMSAXDriver jmsaxdriver = jaxbcontextimpl.getManagerS(class1).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver, "http://msd.elbeza.org", "DescID", msddescription.getDescID());
        }
        if(msddescription.getCreaInfo() != null)
        {
            Class class2;
            JAXBContextImpl jaxbcontextimpl1;
// Same load-once pattern, using class$2 to cache CreationInformation.
label1:
            {
                jaxbcontextimpl1 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class2 = class$2;
                if(class2 != null)
                    break label1;
                try
                {
                    class2 = class$2 = Class.forName("org.elbeza.msd.CreationInformation");
                }
                catch(ClassNotFoundException classnotfoundexception1)
                {
                    throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver1 = jaxbcontextimpl1.getManagerS(class2).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver1, "http://msd.elbeza.org", "CreaInfo", msddescription.getCreaInfo());
        }
        if(msddescription.getSvcDef() != null)
        {
            Class class3;
            JAXBContextImpl jaxbcontextimpl2;
// Same load-once pattern, using class$3 to cache ServiceDefinition.
label2:
            {
                jaxbcontextimpl2 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class3 = class$3;
                if(class3 != null)
                    break label2;
                try
                {
                    class3 = class$3 = Class.forName("org.elbeza.msd.ServiceDefinition");
                }
                catch(ClassNotFoundException classnotfoundexception2)
                {
                    throw new NoClassDefFoundError(classnotfoundexception2.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver2 = jaxbcontextimpl2.getManagerS(class3).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver2, "http://msd.elbeza.org", "SvcDef", msddescription.getSvcDef());
        }
        if(msddescription.getCtxInfo() != null)
        {
            Class class4;
            JAXBContextImpl jaxbcontextimpl3;
// Same load-once pattern, using class$4 to cache ContextInformation.
label3:
            {
                jaxbcontextimpl3 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class4 = class$4;
                if(class4 != null)
                    break label3;
                try
                {
                    class4 = class$4 = Class.forName("org.elbeza.msd.ContextInformation");
                }
                catch(ClassNotFoundException classnotfoundexception3)
                {
                    throw new NoClassDefFoundError(classnotfoundexception3.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver3 = jaxbcontextimpl3.getManagerS(class4).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver3, "http://msd.elbeza.org", "CtxInfo", msddescription.getCtxInfo());
        }
        if(msddescription.getCtxRules() != null)
        {
            Class class5;
            JAXBContextImpl jaxbcontextimpl4;
// Same load-once pattern, using class$5 to cache ContextRules.
label4:
            {
                jaxbcontextimpl4 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class5 = class$5;
                if(class5 != null)
                    break label4;
                try
                {
                    class5 = class$5 = Class.forName("org.elbeza.msd.ContextRules");
                }
                catch(ClassNotFoundException classnotfoundexception4)
                {
                    throw new NoClassDefFoundError(classnotfoundexception4.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver4 = jaxbcontextimpl4.getManagerS(class5).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver4, "http://msd.elbeza.org", "CtxRules", msddescription.getCtxRules());
        }
        if(msddescription.getMetaInfo() != null)
        {
            Class class6;
            JAXBContextImpl jaxbcontextimpl5;
// Same load-once pattern, using class$6 to cache MetaInformation.
label5:
            {
                jaxbcontextimpl5 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class6 = class$6;
                if(class6 != null)
                    break label5;
                try
                {
                    class6 = class$6 = Class.forName("org.elbeza.msd.MetaInformation");
                }
                catch(ClassNotFoundException classnotfoundexception5)
                {
                    throw new NoClassDefFoundError(classnotfoundexception5.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver5 = jaxbcontextimpl5.getManagerS(class6).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver5, "http://msd.elbeza.org", "MetaInfo", msddescription.getMetaInfo());
        }
        if(msddescription.getPropaInfo() != null)
        {
            Class class7;
            JAXBContextImpl jaxbcontextimpl6;
// Same load-once pattern, using class$7 to cache PropagationInformation; this is the last child
// written.
label6:
            {
                jaxbcontextimpl6 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class7 = class$7;
                if(class7 != null)
                    break label6;
                try
                {
                    class7 = class$7 = Class.forName("org.elbeza.msd.PropagationInformation");
                }
                catch(ClassNotFoundException classnotfoundexception6)
                {
                    throw new NoClassDefFoundError(classnotfoundexception6.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver6 = jaxbcontextimpl6.getManagerS(class7).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver6, "http://msd.elbeza.org", "PropaInfo", msddescription.getPropaInfo());
        }
    }

    /**
     * Returns the description built by the static initializer. The initializer assigns it during
     * class loading, before any caller can reach this method.
     */
    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    /**
     * Assigned once in the static initializer and never reassigned in the shown code.
     */
    private static TypeDesc typeDesc;
    // Field names are referenced by name in the type description below.
    static Class class$0;
    /**
     * class$1 through class$7 cache UbisecID, CreationInformation, ServiceDefinition,
     * ContextInformation, ContextRules, MetaInformation and PropagationInformation, in that order.
     * Each stays null until marshalChilds first meets a non-null value of that part.
     */
    static Class class$1;
    static Class class$2;
    static Class class$3;
    static Class class$4;
    static Class class$5;
    static Class class$6;
    static Class class$7;

    /**
     * Resolves this class by name into class$0, then builds a TypeDesc whose XML type is
     * MSDDescriptionDriver in urn:MSDClientAPIService. It adds one element descriptor for each of
     * the fields class$0 through class$6; each descriptor uses the field's own name as its XML
     * name, in no namespace.
     */
    static 
    {
        // No other static code runs before this block and class$0 has no initializer, so class$0
        // is null here on first load and the forName branch runs.
        Class class0 = class$0;
        if(class0 == null)
            try
            {
                class0 = class$0 = Class.forName("org.elbeza.msd.impl.MSDDescriptionDriver");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        typeDesc = new TypeDesc(class0);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MSDDescriptionDriver"));
        // One variable is reused: each new ElementDesc is filled and added before the variable is
        // reassigned, so moving addFieldDesc after the next assignment would drop a descriptor.
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$0");
        elementdesc.setXmlName(new QName("", "class$0"));
        // Every cache descriptor gets the XML type Class in urn:MSDClientAPIService.
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$1");
        elementdesc.setXmlName(new QName("", "class$1"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$2");
        elementdesc.setXmlName(new QName("", "class$2"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$3");
        elementdesc.setXmlName(new QName("", "class$3"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$4");
        elementdesc.setXmlName(new QName("", "class$4"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$5");
        elementdesc.setXmlName(new QName("", "class$5"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$6");
        elementdesc.setXmlName(new QName("", "class$6"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
        typeDesc.addFieldDesc(elementdesc);
    }
}
