package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextNode;

/**
 * Implementation of {@link ContextNode}.
 */
public class ContextNodeImpl
					implements ContextNode
{

	/**
	 * Either field may be null, and the driver writes only non-null ones. Nothing here keeps them
	 * exclusive, so both can be set at once.
	 */
	public CombinationNode _ci;
	/**
	 * Setting this to null makes the driver omit the Ca element.
	 */
	public ComparisonNode _ca;

	// Type metadata
	private static TypeDesc typeDesc;

	static {
		typeDesc = new TypeDesc(
				org.elbeza.msd.impl.ContextNodeImpl.class);
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextNodeImpl"));

	 	ElementDesc elemField;

		elemField = new ElementDesc();
		// Field entries are keyed by these name strings, so renaming _ci or _ca needs matching
		// changes here.
		elemField.setFieldName("_ci");
		elemField.setXmlName(new QName("", "_ci"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","CombinationNode"));
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("_ca");
		elemField.setXmlName(new QName("", "_ca"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","ComparisonNode"));
		typeDesc.addFieldDesc(elemField);
	}

   
    /**
     * Optional element: ci:CombinationNode
     * <br> Once-and-only-once
     * <br>  {http://msd.elbeza.org}
     */
    public CombinationNode getCi() { return _ci;}


    /** 
     * Set the value of ci
     * @param pCi  */
    public void setCi(CombinationNode pCi) { _ci = pCi;}


    /**
     * Optional element: ca:ComparisonNode
     * <br> Once-and-only-once
     * <br>  {http://msd.elbeza.org}
     */
    public ComparisonNode getCa() { return _ca;}


    /** 
     * Set the value of ca
     * @param pCa  */
    public void setCa(ComparisonNode pCa) { _ca = pCa;}


    /** 
    * Returns the types description (SOAP-ENC features)
    */
    public static TypeDesc getTypeDesc() {
    return typeDesc;
    }


}
