/*
 * Holds the value of a ReqProcessingInformation: a creation part and a response part, each
 * reachable through a getter, a setter and a public field, and each null until set. The static
 * block builds a TypeDesc that names this class ReqProcessingInformationImpl in
 * urn:MSDClientAPIService, with one field descriptor each for _crea and _resp, and getTypeDesc
 * returns it.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.ResponseInformation;

public class ReqProcessingInformationImpl implements ReqProcessingInformation {
    /**
     * While getCrea returns null, ReqProcessingInformationDriver writes no Crea element.
     */
    public ReqCreationInformation _crea;
    /**
     * Likewise, while getResp returns null, ReqProcessingInformationDriver writes no Resp element.
     * setResp stores the reference exactly as given.
     */
    public ResponseInformation _resp;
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

    public ReqCreationInformation getCrea() {
        return _crea;
    }

    public void setCrea(ReqCreationInformation pCrea) {
        _crea = pCrea;
    }

    public ResponseInformation getResp() {
        return _resp;
    }

    public void setResp(ResponseInformation pResp) {
        _resp = pResp;
    }

    static {
        // ownClass is null at class initialization, so it is loaded by name once and cached before
        // the descriptor is built.
        ownClass = ReqProcessingInformationImpl.ownClass!=null?ReqProcessingInformationImpl.ownClass:(ReqProcessingInformationImpl.ownClass=loadClass("org.elbeza.msd.impl.ReqProcessingInformationImpl"));
        typeDesc = new TypeDesc(ReqProcessingInformationImpl.ownClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqProcessingInformationImpl"));
        ElementDesc element;
        element = new ElementDesc();
        element.setFieldName("_crea");
        element.setXmlName(new QName("", "_crea"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "ReqCreationInformation"));
        typeDesc.addFieldDesc(element);
        element = new ElementDesc();
        element.setFieldName("_resp");
        element.setXmlName(new QName("", "_resp"));
        element.setXmlType(new QName("urn:MSDClientAPIService", "ResponseInformation"));
        typeDesc.addFieldDesc(element);

    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
