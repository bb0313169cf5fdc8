/*
 * Holds one context entry, a string name paired with a TypeValue. The static block describes both
 * fields once, when the class is initialised, for the csoap.wsdl type mapping as the XML type
 * ContextElementImpl in the urn:MSDClientAPIService namespace, and getTypeDesc returns that
 * description.
 */
package org.elbeza.msd.impl;

import org.elbeza.msd.TypeValue;

public class ContextElementImpl
    implements org.elbeza.msd.ContextElement
{
    /**
     * The field is public as well as reachable through the accessors, and the descriptor below
     * refers to it by the field name "_name".
     */
    public String _name;

    public String getName() {
        return _name;
    }

    public void setName( String pName) {
        _name = pName;
    }

    public TypeValue _val;

    public TypeValue getVal() {
        return _val;
    }

    public void setVal( TypeValue pVal) {
        _val = pVal;
    }


    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc;
    static Class implClass;

    static {
        // Class.forName throws a checked exception, which cannot leave a static initialiser, so a
        // missing class is rethrown as NoClassDefFoundError.
        if (implClass == null) {
            try {
                implClass = Class.forName( "org.elbeza.msd.impl.ContextElementImpl");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError( ex.getMessage());
            }
        }
        typeDesc = new csoap.wsdl.TypeDesc(implClass);
        typeDesc.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextElementImpl"));
    
        // Element names sit in the empty namespace while the types are qualified: _name maps to
        // XML Schema string and _val to TypeValue in the service namespace.
        csoap.wsdl.ElementDesc elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "_name");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "_name"));
        elemField.setXmlType( new javax.xml.namespace.QName( "http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc( elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "_val");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "_val"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "TypeValue"));
        typeDesc.addFieldDesc( elemField);

    }

    public static csoap.wsdl.TypeDesc getTypeDesc()
    {
        return typeDesc;
    }



}
