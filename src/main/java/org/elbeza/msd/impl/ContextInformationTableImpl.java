/*
 * Holds ContextInformationTable content as a mutable list of CITable entries, which the
 * unmarshalling handler fills in place through getCITable, plus static SOAP type metadata that
 * describes that list field.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.ContextInformationTable;

/**
 * Implementation of {@link ContextInformationTable}.
 */
public class ContextInformationTableImpl
					implements ContextInformationTable
{

	/**
	 * Starts as an empty list rather than null, so callers can add to getCITable() at once; the
	 * list is raw, so its entries are not type-checked.
	 */
	public List _cITable = new ArrayList();

	// Type metadata
	private static TypeDesc typeDesc;

	static {
		typeDesc = new TypeDesc(
				org.elbeza.msd.impl.ContextInformationTableImpl.class);
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextInformationTableImpl"));

	 	ElementDesc elemField;

		elemField = new ElementDesc();
		elemField.setFieldName("_cITable");
		elemField.setXmlName(new QName("", "_cITable"));
		elemField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema","list"));
		typeDesc.addFieldDesc(elemField);
	}

   
    /**
     * Zero- or more repetitions:
     * <br> cITable:ContextElement {http://msd.elbeza.org} 
     */
    public List getCITable() { return _cITable;}


    /** 
    * Returns the types description (SOAP-ENC features)
    */
    public static TypeDesc getTypeDesc() {
    // Returns the same instance built in the static block on every call.
    return typeDesc;
    }


}
