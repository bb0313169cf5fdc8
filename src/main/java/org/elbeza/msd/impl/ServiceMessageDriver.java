/*
 * Writes the children of a ServiceMessage as SAX events for the JaxMe marshaller, skipping any
 * child that is null. Complex children go through the driver that the JAXB context registers for
 * their interface. Integers are turned into text by the controller's datatype converter, and the
 * checksum string is written as is. The element carries no attributes, and its namespace takes the
 * prefix xmsd. A static block builds the TypeDesc served by getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceMessage;
import org.elbeza.msd.UbisecID;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class ServiceMessageDriver implements JMSAXDriver 
{
	private static TypeDesc typeDesc;
	static Class driverClass;

	/**
	 * These three caches start out null, and each is filled by name the first time marshalChilds
	 * writes a child of that type.
	 */
	static Class ubisecIdClass;

	static Class messageContentClass;

	static Class propagationInformationClass;


	public AttributesImpl getAttributes(JMSAXDriverController pCtl, Object pObject) 
            throws org.xml.sax.SAXException 
    {
		AttributesImpl attributes = new AttributesImpl();
		return attributes;
	}

	/**
	 * A null namespace becomes the empty one so equals cannot fail; only the MSD namespace maps to
	 * "xmsd", and every other namespace maps to null.
	 */
	public String getPreferredPrefix(String pNamespaceUri) 
    {
		if (pNamespaceUri == null) 
            pNamespaceUri = "";
        
		if (pNamespaceUri.equals("http://msd.elbeza.org"))
			return "xmsd";
		return null;
	}

	public void marshalChilds (JMSAXDriverController pCtl, ContentHandler pHandler, Object pObject)
        throws org.xml.sax.SAXException
    {
		// ctl refers to the same controller as pCtl and is used only to reach the datatype
		// converter.
		JMSAXDriverController ctl = (JMSAXDriverController) pCtl;
		ServiceMessage pTypeObject = (ServiceMessage) pObject;
		// The order of the blocks below fixes the element order in the output: Sender, Type,
		// Content, RespCode, BackwardPath, Checksum.
		UbisecID _sender = pTypeObject.getSender();
		if (_sender != null) {
			
			JAXBContextImpl _dtctx = (JAXBContextImpl)  pCtl.getJMMarshaller().getJAXBContextImpl();
			JMSAXDriver _driver = _dtctx.getManagerS(ubisecIdClass!=null? ubisecIdClass:(ubisecIdClass = getClass("org.elbeza.msd.UbisecID"))).getDriver();
			pCtl.marshal(_driver, "http://msd.elbeza.org", "Sender", pTypeObject.getSender());
		}

		BigInteger _type = pTypeObject.getType();
		if (_type != null) {
			// Example: a type of BigInteger 42 is printed as "42" and written as a simple Type
			// element in the MSD namespace.
			pCtl.marshalSimpleChild(this, "http://msd.elbeza.org", "Type", ctl.getDatatypeConverter().printInteger(pTypeObject.getType()));
		}

		MessageContent _content = pTypeObject.getContent();
		if (_content != null) {
			
			JAXBContextImpl _dtctx = (JAXBContextImpl)  pCtl.getJMMarshaller().getJAXBContextImpl();
			JMSAXDriver _driver = _dtctx.getManagerS(messageContentClass!=null? messageContentClass:(messageContentClass = getClass("org.elbeza.msd.MessageContent"))).getDriver();
			pCtl.marshal(_driver, "http://msd.elbeza.org", "Content", pTypeObject.getContent());
		}

		BigInteger _respCode = pTypeObject.getRespCode();
		if (_respCode != null) {
			pCtl.marshalSimpleChild(this, "http://msd.elbeza.org", "RespCode", ctl.getDatatypeConverter().printInteger(pTypeObject.getRespCode()));
		}

		PropagationInformation _backwardPath = pTypeObject.getBackwardPath();
		if ( _backwardPath != null) {
			
			JAXBContextImpl _dtctx = (JAXBContextImpl)  pCtl.getJMMarshaller().getJAXBContextImpl();
			JMSAXDriver _driver = _dtctx.getManagerS(propagationInformationClass!=null? propagationInformationClass:(propagationInformationClass = getClass("org.elbeza.msd.PropagationInformation"))).getDriver();
			pCtl.marshal(_driver, "http://msd.elbeza.org", "BackwardPath", pTypeObject.getBackwardPath());
		}

		String _checksum = pTypeObject.getChecksum();
		// Checksum is already a String and needs no conversion; only null is skipped, so an empty
		// string is still written.
		if (_checksum != null) {
			pCtl.marshalSimpleChild(this, "http://msd.elbeza.org", "Checksum", pTypeObject.getChecksum());
		}
	}
	static Class getClass(String pClassName) {
		try  {
		Class resultclass;
		resultclass = Class.forName(pClassName);
		return resultclass;
		} catch (ClassNotFoundException err) {
			throw new NoClassDefFoundError(err.getMessage());
		}
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
	static {
	typeDesc = new TypeDesc(driverClass!=null? driverClass:(driverClass = getClass("org.elbeza.msd.impl.ServiceMessageDriver")));
	typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceMessageDriver"));
	// Registers three descriptors, named class$0 through class$2, each typed Class in the service
	// namespace.
	ElementDesc classField0 = new ElementDesc(); classField0.setFieldName("class$0"); classField0.setXmlName(new QName("", "class$0"));  classField0.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField0);
	ElementDesc classField1 = new ElementDesc(); classField1.setFieldName("class$1"); classField1.setXmlName(new QName("", "class$1"));  classField1.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField1);
	ElementDesc classField2 = new ElementDesc(); classField2.setFieldName("class$2"); classField2.setXmlName(new QName("", "class$2"));  classField2.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField2);
		}
}
