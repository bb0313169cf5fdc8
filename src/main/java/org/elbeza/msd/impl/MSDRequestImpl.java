/*
 * Stores the parsed parts of an MSD request as plain public fields with matching getters and
 * setters, and publishes a static TypeDesc that maps each field to an XML name and schema type for
 * the csoap WSDL layer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;

/**
 * The setters store the given references as they are, and the getters return them the same way.
 * Null is accepted anywhere, and a child the parser never saw stays null.
 */
public class MSDRequestImpl implements MSDRequest {

	public String _checksum;
	/**
	 * The ClientID and ReqID fields use BigInteger because the handler parses them with
	 * parseInteger and the type description declares them as xsd:integer, which has no fixed
	 * range.
	 */
	public BigInteger _clientID;
	public BigInteger _reqID;
	/**
	 * The nested request parts are kept by interface type, so any implementation made by the JAXB
	 * manager can be stored here.
	 */
	public ReqDescriptionInformation _descInfo;
	public ContextInformation _ctxInfo;
	public ContextRules _ctxRules;
	public ReqProcessingInformation _procInfo;
	public PropagationInformation _propaInfo;

	public String getChecksum() {
		return _checksum;
    }

    /**
     * Replaces the checksum with no checks, so null or an empty string is kept as given.
     */
    public void setChecksum(String pChecksum) {
		this._checksum = pChecksum;
    }

    public BigInteger getClientID() {
    	return _clientID;
    }

    public void setClientID(BigInteger pClientID) {
    	this._clientID = pClientID;
    }

    public BigInteger getReqID() {
    	return _reqID;
    }

    public void setReqID(BigInteger pReqID) {
    	this._reqID = pReqID;
    }

    public ReqDescriptionInformation getDescInfo() {
    	return _descInfo;
    }

    public void setDescInfo(ReqDescriptionInformation pDescInfo) {
    	this._descInfo = pDescInfo;
    }

    public ContextInformation getCtxInfo() {
    	return _ctxInfo;
    }

    public void setCtxInfo(ContextInformation pCtxInfo) {
    	this._ctxInfo = pCtxInfo;
    }

    
    public ContextRules getCtxRules() {
    	return _ctxRules;
  	}

	public void setCtxRules(ContextRules pCtxRules) {
		this._ctxRules = pCtxRules;
  	}

	public ReqProcessingInformation getProcInfo() {
		return _procInfo;
    }

    public void setProcInfo(ReqProcessingInformation pProcInfo) {
    	this._procInfo = pProcInfo;
    }

    public PropagationInformation getPropaInfo() {
    	return _propaInfo;
    }
    
    public void setPropaInfo(PropagationInformation pPropaInfo) {
    	this._propaInfo = pPropaInfo;
    }

    // typedesc
    private static TypeDesc typeDesc =
        new TypeDesc(MSDRequestImpl.class);
    
    static {
        // The type description lists the fields in the same order as the XML children. Each field
        // is named after its Java field in the empty namespace, so renaming a field means updating
        // its entry here too.
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService",
                                      "MSDRequestImpl"));
        ElementDesc elemField = new ElementDesc();
        elemField.setFieldName("_checksum");
        elemField.setXmlName(new QName("", "_checksum"));
        // Checksum maps to xsd:string and both identifiers to xsd:integer, which matches the
        // String and BigInteger field types.
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema",
                                       "string"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_clientID");
        elemField.setXmlName(new QName("", "_clientID"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema",
                                       "integer"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_reqID");
        elemField.setXmlName(new QName("", "_reqID"));
        elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema",
                                       "integer"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_descInfo");
        elemField.setXmlName(new QName("", "_descInfo"));
        // The nested parts use type names in the urn:MSDClientAPIService namespace that match
        // their interface names.
        elemField.setXmlType(new QName("urn:MSDClientAPIService",
                                       "ReqDescriptionInformation"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_ctxInfo");
        elemField.setXmlName(new QName("", "_ctxInfo"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService",
                                       "ContextInformation"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_ctxRules");
        elemField.setXmlName(new QName("", "_ctxRules"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService",
                                       "ContextRules"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_procInfo");
        elemField.setXmlName(new QName("", "_procInfo"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService",
                                       "ReqProcessingInformation"));
        typeDesc.addFieldDesc(elemField);
        elemField = new ElementDesc();
        elemField.setFieldName("_propaInfo");
        elemField.setXmlName(new QName("", "_propaInfo"));
        elemField.setXmlType(new QName("urn:MSDClientAPIService",
                                       "PropagationInformation"));
        typeDesc.addFieldDesc(elemField);
    }

    /**
     * Returns the single static description shared by all callers.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
    
}
