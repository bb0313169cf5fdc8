package org.elbeza.msd.impl;

import org.apache.ws.jaxme.JMElement;

/**
 * Definition and implementation of the root alement for an MSD Description
 * (an MSDD)
 * <p>
 */

public class MSDDescImpl extends MSDDescriptionImpl implements org.elbeza.msd.MSDDesc, JMElement {
    /**
     * The name is static, so every root element of this type carries the same name and prefix.
     */
    private static final javax.xml.namespace.QName __qName =
            new javax.xml.namespace.QName("http://msd.elbeza.org", "MSDDesc", "xmsd");

    public javax.xml.namespace.QName getQName() {
        return __qName;
    }

    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc =
            new csoap.wsdl.TypeDesc(MSDDescImpl.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "MSDDescImpl"));
        csoap.wsdl.ElementDesc field = new csoap.wsdl.ElementDesc();
        field.setFieldName("__qName");
        field.setXmlName(new javax.xml.namespace.QName("", "__qName"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "QName"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
