package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.Param;
import org.elbeza.msd.PluginDef;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * <p>The marshalling driver of class
 * 	{@link org.elbeza.msd.ManagerConfig}.
 * 	</p>
 */
public class ManagerConfigDriver implements JMSAXDriver {
	/**
	 * Built once in the static block and handed out unchanged by getTypeDesc.
	 */
	private static TypeDesc typeDesc;
	
	// Field names are referenced by the type description below.
	static Class class$0;

	static Class class$1;

	/**
	 * Filled on the first marshalChilds call that has at least one Params entry, then reused.
	 */
	static Class paramClass;
	static {
		// class$0 starts out null, so Class.forName runs here. A lookup failure is rethrown as
		// NoClassDefFoundError, which aborts class initialization.
		Class c = class$0;
		if (c == null) {
				try {
						c = Class.forName("org.elbeza.msd.impl.ManagerConfigDriver");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				class$0 = c;
			}
			typeDesc = new TypeDesc(c);
		
		// The XML type is named after the driver class itself, not after ManagerConfig.
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ManagerConfigDriver"));
				ElementDesc field = null;
				field = new ElementDesc();
				field.setFieldName("class$0");
		
		field.setXmlName(new QName("","class$0"));
		field.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("class$1");
		
		field.setXmlName(new QName("","class$1"));
		field.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(field);
	}
	public ManagerConfigDriver() {
	}
	/**
	 * Always returns a fresh, empty attribute set, so a ManagerConfig element is written with no
	 * attributes.
	 */
	public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
		AttributesImpl attrs = new AttributesImpl();
		return attrs;
	}
	/**
	 * A null namespace is turned into the empty string so that equals cannot throw. Only the msd
	 * namespace gets the prefix "xmsd"; every other URI gets null.
	 */
	public String getPreferredPrefix(String pNamespaceURI) {
		if (pNamespaceURI == null) {
			pNamespaceURI = "";
		}
		if (pNamespaceURI.equals("http://msd.elbeza.org")) {
			return "xmsd";
		} else {
			return null;
		}
	}
	/**
	 * Throws ClassCastException if pObject is not a ManagerConfig. Children are written in the
	 * same fixed order that ManagerConfigHandler accepts them.
	 */
	public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
		ManagerConfig reference = (ManagerConfig) pObject;
						 {
							JMSAXDriver childDriver;
		
		// A null value writes no element at all, while an empty string still writes an empty Name
		// element.
		String Name_value = reference.getName();
		if (Name_value != null) {
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", reference.getName());
		}
	
		String NetworkName_value = reference.getNetworkName();
		if (NetworkName_value != null) {
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "NetworkName", reference.getNetworkName());
		}
	
		BigInteger RemoteAccessPort_value = reference.getRemoteAccessPort();
		if (RemoteAccessPort_value != null) {
			// The BigInteger is turned into lexical form by the datatype converter, so a port of
			// 8080 is written as "8080".
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "RemoteAccessPort", pController.getDatatypeConverter().printInteger(reference.getRemoteAccessPort()));
		}
	
		BigInteger DirectMSDPort_value = reference.getDirectMSDPort();
		if (DirectMSDPort_value != null) {
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "DirectMSDPort", pController.getDatatypeConverter().printInteger(reference.getDirectMSDPort()));
		}
	
		{
			// The list must be non-null, because size() is called on it directly. An empty list
			// writes no Plugins element.
			List Plugins_value = reference.getPlugins();
			for (int i = 0;  i < Plugins_value.size();  i++) {
			 {
					
					 {
					
					// The child driver is looked up again on every pass through the loop, from the
					// manager registered for PluginDef.
					JAXBContextImpl factory = pController.getJMMarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = class$1) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.PluginDef");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				class$1 = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			childDriver = manager.getDriver();
						}
		
			// Each entry becomes its own Plugins element. An entry that is not a PluginDef throws
			// ClassCastException here.
			pController.marshal(childDriver, "http://msd.elbeza.org", "Plugins", (PluginDef) Plugins_value.get(i));
		}
			}
		}
		}
	
						 {
							JMSAXDriver childDriver;
		
		{
			// Same pattern as Plugins: one Params element per entry, and nothing is written for an
			// empty list.
			List Params_value = reference.getParams();
			for (int i = 0;  i < Params_value.size();  i++) {
			 {
					
					 {
					
					JAXBContextImpl factory = pController.getJMMarshaller().getJAXBContextImpl();
			Class clazz;
			if ((clazz = paramClass) == null) {
				try {
				clazz = Class.forName("org.elbeza.msd.Param");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
				paramClass = clazz;
			}
			JMManager manager = factory.getManagerS(clazz);
			childDriver = manager.getDriver();
						}
		
			// Any entry that is not a Param throws ClassCastException.
			pController.marshal(childDriver, "http://msd.elbeza.org", "Params", (Param) Params_value.get(i));
		}
			}
		}
		}
	
		// NetworkCtx is written last, after both lists, and is skipped when null.
		String NetworkCtx_value = reference.getNetworkCtx();
		if (NetworkCtx_value != null) {
			pController.marshalSimpleChild(this, "http://msd.elbeza.org", "NetworkCtx", reference.getNetworkCtx());
		}
	
	}
	/**
	 * <p>Returns the type description of this class.</p>
	 * @return Type description of this class.
	 */
	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
}
