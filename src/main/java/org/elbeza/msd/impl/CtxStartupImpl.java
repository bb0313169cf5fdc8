/*
 * Marks the inherited NetCtxStartupImpl content as the CtxStartup element by supplying a fixed
 * qualified name, and builds a static TypeDesc describing that name field.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMElement;
import org.elbeza.msd.CtxStartup;

public class CtxStartupImpl extends NetCtxStartupImpl implements CtxStartup, JMElement
{
	/**
	 * One shared instance serves every object; the xmsd prefix matches the prefix the drivers
	 * prefer for the same namespace.
	 */
	private static final QName __qName = new QName("http://msd.elbeza.org", "CtxStartup", "xmsd");

	/**
	 * Returns the same constant for every instance, whatever the object's state.
	 */
	public QName getQName()
	{
		return __qName;
	}


    private static TypeDesc typeDesc;

    static Class cachedClass;
    static {
        Class lClazz = cachedClass;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.CtxStartupImpl");
            } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
                    cachedClass = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CtxStartupImpl"));
        // Registers the constant as an xsd:QName element; it is the only field this descriptor
        // lists.
        ElementDesc __qName = new ElementDesc();
        __qName.setFieldName("__qName");
        __qName.setXmlName(new QName("", "__qName"));
        __qName.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "QName"));
        typeDesc.addFieldDesc(__qName);
    }

    /**
     * Returns the descriptor of compiled type.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
