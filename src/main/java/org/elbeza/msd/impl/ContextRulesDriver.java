/*
 * Marshals a ContextRules object to SAX events with no attributes and up to three ContextRulesTree
 * children, written in the fixed order CRUser, CRNet, CRSvc and each omitted when null. All three
 * use the driver registered for ContextRulesTree, found through the marshaller's JAXB context, so
 * they differ only in element name. getPreferredPrefix maps the msd namespace to xmsd, and
 * getTypeDesc returns static type metadata built once.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Implementation of an {@link JMSAXDriver} for elements
 * of type {http://msd.elbeza.org}ContextRules.
 */
public class ContextRulesDriver implements JMSAXDriver {
	



	// Type metadata
	private static TypeDesc typeDesc;

	static {
		// Runs once at class load and records the class$0 entry with the service namespace's Class
		// type.
		typeDesc = new TypeDesc(org.elbeza.msd.impl.ContextRulesDriver.class);
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextRulesDriver"));

		ElementDesc elemField;
		elemField = new ElementDesc();
		elemField.setFieldName("class$0");
		elemField.setXmlName(new QName("", "class$0"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elemField);
			}

public AttributesImpl getAttributes(JMSAXDriverController pCtrl,
							    Object pObj) throws SAXException {
			
	// Returns a new, empty attribute set each time, since ContextRules emits no attributes.
	AttributesImpl attrs = new AttributesImpl();
	
	return attrs;
}

public String getPreferredPrefix(String pUri) {
			// A null URI becomes empty so that equals cannot throw; only the msd namespace is
			// given the prefix xmsd.
			if (pUri == null) { pUri = ""; }
			if (pUri.equals("http://msd.elbeza.org")) { return "xmsd"; }
			return null;
}

public void marshalChilds(JMSAXDriverController pCtrl,
							  ContentHandler pHandler,
							  Object pObj)
							  throws SAXException {
		ContextRules obj = (ContextRules) pObj;
		ContextRulesTree objCRUser = obj.getCRUser();
		// A null child is skipped, so a ContextRules with only CRNet set produces a single CRNet
		// element.
		if (objCRUser != null) {
			JAXBContextImpl ctx = pCtrl.getJMMarshaller().getJAXBContextImpl();
			final Class<?> cl;cl = ContextRulesTree.class;
			JMManager elemMgr = ctx.getManagerS(cl);
			JMSAXDriver handler = elemMgr.getDriver();
			// The controller writes the CRUser element in the msd namespace and lets the
			// ContextRulesTree driver produce its content.
			pCtrl.marshal(handler, "http://msd.elbeza.org", "CRUser", obj.getCRUser());
		}

		ContextRulesTree objCRNet = obj.getCRNet();
		if (objCRNet != null) {
			JAXBContextImpl ctx = pCtrl.getJMMarshaller().getJAXBContextImpl();
			final Class<?> cl;cl = ContextRulesTree.class;
			JMManager elemMgr = ctx.getManagerS(cl);
			JMSAXDriver handler = elemMgr.getDriver();
			pCtrl.marshal(handler, "http://msd.elbeza.org", "CRNet", obj.getCRNet());
		}

		ContextRulesTree objCRSvc = obj.getCRSvc();
		if (objCRSvc != null) {
			JAXBContextImpl ctx = pCtrl.getJMMarshaller().getJAXBContextImpl();
			final Class<?> cl;cl = ContextRulesTree.class;
			JMManager elemMgr = ctx.getManagerS(cl);
			JMSAXDriver handler = elemMgr.getDriver();
			// CRSvc is always written last, after CRUser and CRNet.
			pCtrl.marshal(handler, "http://msd.elbeza.org", "CRSvc", obj.getCRSvc());
		}

}

	/** 
	* Returns the types description (SOAP-ENC features)
	*/
	public static TypeDesc getTypeDesc() {
	  return typeDesc;
	}
}
