package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.MSDRequest;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class MSDRequestDriver
    implements JMSAXDriver
{

    public MSDRequestDriver()
    {
    }

    /**
     * Returns a new empty attribute set on every call, so MSDRequest elements carry no attributes.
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
     * Writes children in the order Checksum, ClientID, ReqID, DescInfo, CtxInfo, CtxRules,
     * ProcInfo, PropaInfo, and that order is the output order. A part whose getter returns null is
     * omitted. The argument must be an MSDRequest, or the cast throws ClassCastException.
     */
    public void marshalChilds(JMSAXDriverController jmsaxdrivercontroller, ContentHandler contenthandler, Object object)
        throws SAXException
    {
        MSDRequest msdrequest = (MSDRequest)object;
        if(msdrequest.getChecksum() != null)
            jmsaxdrivercontroller.marshalSimpleChild(this, "http://msd.elbeza.org", "Checksum", msdrequest.getChecksum());
        // ClientID and ReqID go through printInteger before being written as text, so a value of
        // 42 becomes the text "42". The null check keeps a null value from ever reaching the
        // converter.
        if(msdrequest.getClientID() != null)
            jmsaxdrivercontroller.marshalSimpleChild(this, "http://msd.elbeza.org", "ClientID", jmsaxdrivercontroller.getDatatypeConverter().printInteger(msdrequest.getClientID()));
        if(msdrequest.getReqID() != null)
            jmsaxdrivercontroller.marshalSimpleChild(this, "http://msd.elbeza.org", "ReqID", jmsaxdrivercontroller.getDatatypeConverter().printInteger(msdrequest.getReqID()));
        if(msdrequest.getDescInfo() != null)
        {
            Class class1;
            JAXBContextImpl jaxbcontextimpl;
// The labelled block caches ReqDescriptionInformation in class$1, loading it by name the first
// time a non-null DescInfo appears. ClassNotFoundException is rethrown as NoClassDefFoundError
// because the method declares only SAXException.
label0:
            {
                jaxbcontextimpl = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class1 = class$1;
                if(class1 != null)
                    break label0;
                try
                {
                    class1 = class$1 = Class.forName("org.elbeza.msd.ReqDescriptionInformation");
                }
                catch(ClassNotFoundException classnotfoundexception)
                {
                    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
                }
            }
            // The context supplies the manager and driver for the DescInfo interface. The same
            // lookup follows with class$2 through class$5 for ContextInformation, ContextRules,
            // ReqProcessingInformation and PropagationInformation.
            JMSAXDriver jmsaxdriver = jaxbcontextimpl.getManagerS(class1).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver, "http://msd.elbeza.org", "DescInfo", msdrequest.getDescInfo());
        }
        if(msdrequest.getCtxInfo() != null)
        {
            Class class2;
            JAXBContextImpl jaxbcontextimpl1;
label1:
            {
                jaxbcontextimpl1 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class2 = class$2;
                if(class2 != null)
                    break label1;
                try
                {
                    class2 = class$2 = Class.forName("org.elbeza.msd.ContextInformation");
                }
                catch(ClassNotFoundException classnotfoundexception1)
                {
                    throw new NoClassDefFoundError(classnotfoundexception1.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver1 = jaxbcontextimpl1.getManagerS(class2).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver1, "http://msd.elbeza.org", "CtxInfo", msdrequest.getCtxInfo());
        }
        if(msdrequest.getCtxRules() != null)
        {
            Class class3;
            JAXBContextImpl jaxbcontextimpl2;
label2:
            {
                jaxbcontextimpl2 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class3 = class$3;
                if(class3 != null)
                    break label2;
                try
                {
                    class3 = class$3 = Class.forName("org.elbeza.msd.ContextRules");
                }
                catch(ClassNotFoundException classnotfoundexception2)
                {
                    throw new NoClassDefFoundError(classnotfoundexception2.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver2 = jaxbcontextimpl2.getManagerS(class3).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver2, "http://msd.elbeza.org", "CtxRules", msdrequest.getCtxRules());
        }
        // ProcInfo is written between CtxRules and PropaInfo; its interface is cached in class$4.
        if(msdrequest.getProcInfo() != null)
        {
            Class class4;
            JAXBContextImpl jaxbcontextimpl3;
label3:
            {
                jaxbcontextimpl3 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class4 = class$4;
                if(class4 != null)
                    break label3;
                try
                {
                    class4 = class$4 = Class.forName("org.elbeza.msd.ReqProcessingInformation");
                }
                catch(ClassNotFoundException classnotfoundexception3)
                {
                    throw new NoClassDefFoundError(classnotfoundexception3.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver3 = jaxbcontextimpl3.getManagerS(class4).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver3, "http://msd.elbeza.org", "ProcInfo", msdrequest.getProcInfo());
        }
        if(msdrequest.getPropaInfo() != null)
        {
            Class class5;
            JAXBContextImpl jaxbcontextimpl4;
label4:
            {
                jaxbcontextimpl4 = jmsaxdrivercontroller.getJMMarshaller().getJAXBContextImpl();
                class5 = class$5;
                if(class5 != null)
                    break label4;
                try
                {
                    class5 = class$5 = Class.forName("org.elbeza.msd.PropagationInformation");
                }
                catch(ClassNotFoundException classnotfoundexception4)
                {
                    throw new NoClassDefFoundError(classnotfoundexception4.getMessage());
                }
            }
            JMSAXDriver jmsaxdriver4 = jaxbcontextimpl4.getManagerS(class5).getDriver();
            jmsaxdrivercontroller.marshal(jmsaxdriver4, "http://msd.elbeza.org", "PropaInfo", msdrequest.getPropaInfo());
        }
    }

    /**
     * Returns the description that the static initializer assigned at class load.
     */
    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    private static TypeDesc typeDesc;
    // Field names are referenced by name in the type description below.
    static Class class$0;
    /**
     * class$1 through class$5 stay null until marshalChilds first writes the matching part; after
     * that, each holds the loaded interface for all later calls.
     */
    static Class class$1;
    static Class class$2;
    static Class class$3;
    static Class class$4;
    static Class class$5;

    /**
     * Puts this class into class$0, then builds a TypeDesc with the XML type MSDRequestDriver in
     * urn:MSDClientAPIService. It adds descriptors for the fields class$0 through class$4, each
     * typed as Class in that namespace.
     */
    static 
    {
        Class class0 = class$0;
        if(class0 == null)
            try
            {
                class0 = class$0 = Class.forName("org.elbeza.msd.impl.MSDRequestDriver");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        typeDesc = new TypeDesc(class0);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MSDRequestDriver"));
        // Each descriptor is fully set up and added before the variable is reassigned to a new
        // ElementDesc.
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("class$0");
        elementdesc.setXmlName(new QName("", "class$0"));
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
    }
}
