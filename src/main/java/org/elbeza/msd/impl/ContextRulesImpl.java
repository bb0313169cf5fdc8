/*
 * Holds the three ContextRulesTree values of a ContextRules object in public fields, each read and
 * written through a plain getter and setter. A static descriptor maps the fields by their Java
 * names to unqualified elements of type ContextRulesTree in the urn:MSDClientAPIService namespace.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;

public class ContextRulesImpl
        implements ContextRules {
    /**
     * Stays null unless set; ContextRulesHandler calls setCRUser only when a CRUser element ends,
     * so an omitted element leaves this field null.
     */
    public ContextRulesTree _cRUser;

    public ContextRulesTree _cRNet;

    public ContextRulesTree _cRSvc;

    public ContextRulesTree getCRUser() {
        return _cRUser;
    }


    /**
     * Stores the reference as given with no check, so passing null clears the value.
     */
    public void setCRUser(ContextRulesTree pCRUser) {
        _cRUser = pCRUser;
    }

    public ContextRulesTree getCRNet() {
        return _cRNet;
    }


    public void setCRNet(ContextRulesTree pCRNet) {
        _cRNet = pCRNet;
    }

    public ContextRulesTree getCRSvc() {
        return _cRSvc;
    }


    public void setCRSvc(ContextRulesTree pCRSvc) {
        _cRSvc = pCRSvc;
    }

    static Class implClass;

    static {
        // Loads this class by name before the following static block builds the descriptor from
        // implClass, relying on static initializers running in textual order.
        Class c = implClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ContextRulesImpl");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            implClass = c;
        }
    }

    /**
     * Names each field by a string, so renaming a field above without updating these strings
     * leaves the descriptor pointing at a name that no longer exists.
     */
    private static TypeDesc typeDesc;

    static {
        typeDesc = new TypeDesc(implClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesImpl"));
        ElementDesc elementDesc;
        elementDesc = new ElementDesc();
        elementDesc.setFieldName("_cRUser");
        elementDesc.setXmlName(new QName("", "_cRUser"));
        elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTree"));
        typeDesc.addFieldDesc(elementDesc);
        elementDesc = new ElementDesc();
        elementDesc.setFieldName("_cRNet");
        elementDesc.setXmlName(new QName("", "_cRNet"));
        elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTree"));
        typeDesc.addFieldDesc(elementDesc);
        elementDesc = new ElementDesc();
        elementDesc.setFieldName("_cRSvc");
        elementDesc.setXmlName(new QName("", "_cRSvc"));
        elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTree"));
        typeDesc.addFieldDesc(elementDesc);
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
