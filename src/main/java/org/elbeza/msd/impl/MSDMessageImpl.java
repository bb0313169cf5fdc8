package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMElement;
import org.elbeza.msd.MSDMessage;

public class MSDMessageImpl extends ServiceMessageImpl
    implements MSDMessage, JMElement
{

    public MSDMessageImpl()
    {
    }

    /**
     * Returns the same static QName for every instance, so all messages of this class share one
     * element name.
     */
    public QName getQName()
    {
        return __qName;
    }

    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    private static final QName __qName;
    private static TypeDesc typeDesc;
    static Class cachedClass0;

    /**
     * __qName is assigned first, so it already exists before the type description that lists it,
     * as an XML Schema QName field, is built.
     */
    static 
    {
        __qName = new QName("http://msd.elbeza.org", "MSDMessage", "xmsd");
        Class class0 = cachedClass0;
        if(class0 == null)
            try
            {
                class0 = cachedClass0 = Class.forName("org.elbeza.msd.impl.MSDMessageImpl");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        typeDesc = new TypeDesc(class0);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MSDMessageImpl"));
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("__qName");
        elementdesc.setXmlName(new QName("", "__qName"));
        elementdesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "QName"));
        typeDesc.addFieldDesc(elementdesc);
    }
}
