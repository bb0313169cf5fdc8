/*
 * Holds the three tables of a ContextInformation, named CIUser, CINet and CISvc, in public fields
 * reached through plain getters and setters. Any of them may stay null: ContextInformationDriver
 * writes no element for a null table, and ContextInformationHandler calls the setters as the
 * matching elements close. A static block describes the three fields once, at class
 * initialisation, for the csoap.wsdl type mapping.
 */
package org.elbeza.msd.impl;

import org.elbeza.msd.ContextInformationTable;

public class ContextInformationImpl
    implements org.elbeza.msd.ContextInformation
{
    /**
     * setCIUser is what ContextInformationHandler calls when a CIUser element ends, and the CINet
     * and CISvc pairs below work the same way.
     */
    public ContextInformationTable _cIUser;

    public ContextInformationTable getCIUser() {
        return _cIUser;
    }

    public void setCIUser( ContextInformationTable pCIUser) {
        _cIUser = pCIUser;
    }

    public ContextInformationTable _cINet;

    public ContextInformationTable getCINet() {
        return _cINet;
    }

    public void setCINet( ContextInformationTable pCINet) {
        _cINet = pCINet;
    }

    public ContextInformationTable _cISvc;

    public ContextInformationTable getCISvc() {
        return _cISvc;
    }

    public void setCISvc( ContextInformationTable pCISvc) {
        _cISvc = pCISvc;
    }


    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc;
    static Class implClass;

    static {
        // Class.forName's checked exception cannot escape a static initialiser, so it is rethrown
        // as NoClassDefFoundError.
        if (implClass == null) {
            try {
                implClass = Class.forName( "org.elbeza.msd.impl.ContextInformationImpl");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError( ex.getMessage());
            }
        }
        typeDesc = new csoap.wsdl.TypeDesc(implClass);
        typeDesc.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationImpl"));
    
        // All three fields share the XML type ContextInformationTable in the service namespace,
        // and their element names repeat the Java field names in the empty namespace.
        csoap.wsdl.ElementDesc elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "_cIUser");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "_cIUser"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationTable"));
        typeDesc.addFieldDesc( elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "_cINet");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "_cINet"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationTable"));
        typeDesc.addFieldDesc( elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName( "_cISvc");
        elemField.setXmlName( new javax.xml.namespace.QName( "", "_cISvc"));
        elemField.setXmlType( new javax.xml.namespace.QName( "urn:MSDClientAPIService", "ContextInformationTable"));
        typeDesc.addFieldDesc( elemField);

    }

    public static csoap.wsdl.TypeDesc getTypeDesc()
    {
        return typeDesc;
    }



}
