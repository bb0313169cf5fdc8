/*
 * Holds the value of a ReqDescriptionInformation: a single RequestService, reachable both through
 * getService and setService and through the public _service field. The static block builds a
 * TypeDesc that names this class ReqDescriptionInformationImpl in urn:MSDClientAPIService, with
 * one field descriptor for _service, and getTypeDesc returns it.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;

public class ReqDescriptionInformationImpl implements ReqDescriptionInformation {
    /**
     * Null until setService is called. setService stores the reference exactly as given.
     */
    public RequestService _service;
    private static TypeDesc typeDesc;
    static Class ownClass;

    // Resolves a class by name for the lazily cached class reference
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public RequestService getService() {
        return _service;
    }

    public void setService(RequestService pService) {
        _service = pService;
    }

    static {
        // ownClass is null when the class initializes, so it is loaded by name once and cached
        // before the descriptor is built.
        ownClass = ReqDescriptionInformationImpl.ownClass!=null?ReqDescriptionInformationImpl.ownClass:(ReqDescriptionInformationImpl.ownClass=loadClass("org.elbeza.msd.impl.ReqDescriptionInformationImpl"));
        typeDesc = new TypeDesc(ReqDescriptionInformationImpl.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqDescriptionInformationImpl"));
        ElementDesc element;
        element = new ElementDesc();
        element.setFieldName("_service");
        element.setXmlName(new QName("", "_service"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "RequestService"));
        typeDesc.addFieldDesc(element);

    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
