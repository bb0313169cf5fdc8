/*
 * Writes a ContextNode as SAX events for marshalling, with no attributes and two optional
 * children: Ci as a CombinationNode and Ca as a ComparisonNode. For each child it finds that
 * type's driver in the marshaller's JAXB context and lets the controller marshal it. Ci is always
 * written before Ca, and a null child produces no element. The static type metadata is built once
 * and returned by getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextNode;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Implementation of an {@link JMSAXDriver} for elements
 * of type {http://msd.elbeza.org}ContextNode.
 */
public class ContextNodeDriver implements JMSAXDriver {
	



	// Type metadata
	private static TypeDesc typeDesc;

	static {
		typeDesc = new TypeDesc(org.elbeza.msd.impl.ContextNodeDriver.class);
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextNodeDriver"));

		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("class$0");
		elemField.setXmlName(new QName("", "class$0"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("class$1");
		elemField.setXmlName(new QName("", "class$1"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elemField);
			}

public AttributesImpl getAttributes(JMSAXDriverController pCtrl,
							    Object pObj) throws SAXException {
			
	// Returns a new, empty attribute set on each call, since ContextNode carries no attributes
	// here.
	AttributesImpl attrs = new AttributesImpl();
	
	return attrs;
}

public String getPreferredPrefix(String pUri) {
			// A null namespace is treated as empty so that equals cannot throw; only the msd
			// namespace gets the prefix xmsd, and null leaves the choice of prefix to the caller.
			if (pUri == null) { pUri = ""; }
			if (pUri.equals("http://msd.elbeza.org")) { return "xmsd"; }
			return null;
}

public void marshalChilds(JMSAXDriverController pCtrl,
							  ContentHandler pHandler,
							  Object pObj)
							  throws SAXException {
		ContextNode obj = (ContextNode) pObj;
		CombinationNode objCi = obj.getCi();
		// Each child is checked on its own, so if both are set both elements are written, Ci
		// first.
		if (objCi != null) {
			JAXBContextImpl ctx = pCtrl.getJMMarshaller().getJAXBContextImpl();
			final Class<?> cl;cl = CombinationNode.class;
			JMManager elemMgr = ctx.getManagerS(cl);
			JMSAXDriver handler = elemMgr.getDriver();
			// The driver is looked up on every call through the JAXB context, and the controller
			// writes the element named Ci in the msd namespace with that driver producing its
			// content.
			pCtrl.marshal(handler, "http://msd.elbeza.org", "Ci", obj.getCi());
		}

		ComparisonNode objCa = obj.getCa();
		if (objCa != null) {
			JAXBContextImpl ctx = pCtrl.getJMMarshaller().getJAXBContextImpl();
			final Class<?> cl;cl = ComparisonNode.class;
			JMManager elemMgr = ctx.getManagerS(cl);
			JMSAXDriver handler = elemMgr.getDriver();
			// Ca is always emitted after any Ci element.
			pCtrl.marshal(handler, "http://msd.elbeza.org", "Ca", obj.getCa());
		}

}

	/** 
	* Returns the types description (SOAP-ENC features)
	*/
	public static TypeDesc getTypeDesc() {
	  return typeDesc;
	}
}
