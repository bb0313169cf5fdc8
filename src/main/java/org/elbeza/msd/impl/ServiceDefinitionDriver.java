/*
 * Writes the child elements of a ServiceDefinition as SAX events for the JaxMe marshaller.
 * marshalChilds emits Original and then Generic, each only when it is set. For each child it asks
 * the marshaller's JAXB context for the driver registered for that interface and passes the child
 * to the controller. The element adds no attributes of its own, and its namespace is given the
 * prefix xmsd. A static block builds the TypeDesc served by getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Generic;
import org.elbeza.msd.Original;
import org.elbeza.msd.ServiceDefinition;
import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.AttributesImpl;

public class ServiceDefinitionDriver implements JMSAXDriver 
{
	private static TypeDesc typeDesc;
	static Class driverClass;

	static Class originalClass;

	static Class genericClass;


	/**
	 * Returns a new, empty attribute set on each call, so the element is always written without
	 * attributes.
	 */
	public AttributesImpl getAttributes(JMSAXDriverController pCtl, Object pObject) throws org.xml.sax.SAXException {
		AttributesImpl attributes = new AttributesImpl();
		return attributes;
	}

	public String getPreferredPrefix(String pNamespaceUri) 
    {
		// A null namespace is treated as the empty one so the equals call below cannot fail; both
		// then fall through to return null.
		if (pNamespaceUri == null) 
            pNamespaceUri = "";

 		// Example: the MSD namespace yields "xmsd", while any other namespace yields null and
 		// leaves the choice of prefix to the controller.
 		if (pNamespaceUri.equals("http://msd.elbeza.org"))
			return "xmsd";
        
		return null;
	}

// Inhoud schrijven

	public void marshalChilds (JMSAXDriverController pCtl, ContentHandler pHandler, Object pObject) throws org.xml.sax.SAXException{
		
		// Throws ClassCastException if the object passed in is not a ServiceDefinition.
		ServiceDefinition pTypeObject = (ServiceDefinition) pObject;
		Original _original = pTypeObject.getOriginal();
		if ( _original != null) {
			
			JAXBContextImpl _dtctx = (JAXBContextImpl)  pCtl.getJMMarshaller().getJAXBContextImpl();
			// The Original class is looked up by name on first use and cached in originalClass for
			// later calls.
			JMSAXDriver _driver = _dtctx.getManagerS(originalClass!=null? originalClass:(originalClass = getClass("org.elbeza.msd.Original"))).getDriver();
			// Original is written before Generic, which is the only order in which
			// ServiceDefinitionHandler accepts the two children.
			pCtl.marshal(_driver, "http://msd.elbeza.org", "Original", pTypeObject.getOriginal());
		}

		Generic _generic = pTypeObject.getGeneric();
		if ( _generic != null) {
			
			JAXBContextImpl _dtctx = (JAXBContextImpl)  pCtl.getJMMarshaller().getJAXBContextImpl();
			JMSAXDriver _driver = _dtctx.getManagerS(genericClass!=null? genericClass:(genericClass = getClass("org.elbeza.msd.Generic"))).getDriver();
			pCtl.marshal(_driver, "http://msd.elbeza.org", "Generic", pTypeObject.getGeneric());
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
		typeDesc = new TypeDesc(driverClass!=null? driverClass:(driverClass = getClass("org.elbeza.msd.impl.ServiceDefinitionDriver")));
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceDefinitionDriver"));

		// Registers two descriptors, named class$0 and class$1, each typed Class in the service
		// namespace.
		ElementDesc classField0 = new ElementDesc(); classField0.setFieldName("class$0"); classField0.setXmlName(new QName("", "class$0"));  classField0.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField0);
		ElementDesc classField1 = new ElementDesc(); classField1.setFieldName("class$1"); classField1.setXmlName(new QName("", "class$1"));  classField1.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField1);
	}
    
}
