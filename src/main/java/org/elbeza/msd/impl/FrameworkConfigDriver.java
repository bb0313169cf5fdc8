/*
 * Writes an org.elbeza.msd.FrameworkConfig out as SAX events through the JaxMe marshalling
 * controller. It emits no attributes and produces children in a fixed order: each non-null
 * ActiveNetwork string, agreeBridge when set, contextMgmt always, then each Manager entry through
 * the driver of the ManagerConfig manager. Prefix lookup maps only the msd namespace to a fixed
 * prefix.
 */
package org.elbeza.msd.impl;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Transforms a Java bean structure into an XML document.
 */
public class FrameworkConfigDriver implements JMSAXDriver {
	public String getPreferredPrefix(java.lang.String pURI) {
		if (pURI == null) {
			pURI = "";
		}
		if (pURI.equals("http://msd.elbeza.org")) {
			return "xmsd";
		} else {
			return null;
		}
	}


	public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
		return attrs;
	}

	/**
	 * Children are written as ActiveNetwork, agreeBridge, contextMgmt, Manager, the same order
	 * FrameworkConfigHandler accepts when reading back.
	 */
	public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
		org.elbeza.msd.FrameworkConfig obj = (org.elbeza.msd.FrameworkConfig) pObject;
		java.util.List activeNetwork = obj.getActiveNetwork();
		for (int i = 0;  i < activeNetwork.size();  i++) {
			// Null list entries are skipped rather than written as empty elements.
			if (activeNetwork.get(i) != null) {
				pController.marshalSimpleChild(this, "http://msd.elbeza.org", "ActiveNetwork", (String) activeNetwork.get(i));
			}
		}
		java.math.BigInteger agreeBridge = obj.getAgreeBridge();
		if (agreeBridge != null) {
			// The BigInteger is turned into text by the controller's datatype converter before
			// being written.
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "agreeBridge", pController.getDatatypeConverter().printInteger(obj.getAgreeBridge()));
		}
		// contextMgmt is a primitive boolean, so it is written on every call, false included.
		pController.marshalSimpleChild(this, "http://msd.elbeza.org", "contextMgmt", pController.getDatatypeConverter().printBoolean(obj.isContextMgmt()));
		java.util.List manager = obj.getManager();
		for (int i = 0;  i < manager.size();  i++) {
			// Each entry is cast to ManagerConfig, so a list entry of another type throws
			// ClassCastException; the ManagerConfig Class is cached in class$1 after the first
			// lookup.
			JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
			Class clazz;
			if (class$1 == null) {
				try {
					clazz = class$1 = Class.forName("org.elbeza.msd.ManagerConfig");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			} else {
				clazz = class$1;
			}
			org.apache.ws.jaxme.JMManager mgr = ctx.getManagerS(clazz);
			JMSAXDriver drv = mgr.getDriver();
			pController.marshal(drv, "http://msd.elbeza.org", "Manager",  (org.elbeza.msd.ManagerConfig) manager.get(i));
		}
	}

	/**
	 * Built once in the static initializer and shared by all instances.
	 */
	private static csoap.wsdl.TypeDesc typeDesc;

	/**
	 * Return type meta information.
	 * @return The type descriptor.
	 */
	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	static {
		// Describes this class under urn:MSDClientAPIService, listing only class$0.
		Class cls;
		if (FrameworkConfigDriver.class$0 == null) {
			try {
				cls = FrameworkConfigDriver.class$0 = Class.forName("org.elbeza.msd.impl.FrameworkConfigDriver");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} else {
			cls = FrameworkConfigDriver.class$0;
		}
		typeDesc = new csoap.wsdl.TypeDesc(cls);
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "FrameworkConfigDriver"));
		csoap.wsdl.ElementDesc elemField;
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("class$0");
		elemField.setXmlName(new javax.xml.namespace.QName("", "class$0"));
		elemField.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "Class"));
		typeDesc.addFieldDesc(elemField);
	}

	static Class class$0;
	static Class class$1;

}
