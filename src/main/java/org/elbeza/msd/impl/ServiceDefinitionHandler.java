/*
 * Reads a ServiceDefinition from SAX events using a three-step state machine held in __state: 0
 * before any child, 1 once Original has started, and 2 once Generic has started. startElement
 * accepts Original and then Generic, in that order and only from the MSD namespace. It hands each
 * one to a nested parser taken from the JAXB context's manager for that type and pushes that
 * parser onto the unmarshaller handler. When a nested parser's element ends, endElement stores the
 * result on the ServiceDefinition held in super.result. A static block builds the TypeDesc served
 * by getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.Generic;
import org.elbeza.msd.Original;
import org.elbeza.msd.ServiceDefinition;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ServiceDefinitionHandler extends JMSAXElementParser 
{

	/**
	 * Only startElement changes this value, and only forward: from 0 to 1 on Original and from 1
	 * to 2 on Generic.
	 */
	private int __state;

	private static TypeDesc typeDesc;
	static Class handlerClass;

	static Class originalClass;

	static Class genericClass;


	public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) 
        throws SAXException 
    {
		JMUnmarshallerHandlerImpl _hdlr = (JMUnmarshallerHandlerImpl) getHandler();
		// Any element not expected in the current state makes the method return false, for example
		// Generic arriving in state 0 or any element at all in state 2.
		switch (__state) 
        {
			case 0:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)) 
                {
					if ("Original".equals(pLocalName)) 
                    {
						// The state moves to 1 before the nested parser takes over, so the
						// matching end of Original reaches endElement while the state is 1.
						__state = 1;
                        
						JAXBContextImpl _dtctx = (JAXBContextImpl) 
                            getHandler().getJMUnmarshaller().getJAXBContextImpl();
						JMManager _manager = 
                            _dtctx.getManagerS(originalClass!=null? originalClass:(originalClass = getClass("org.elbeza.msd.Original")));
						Object _element = _manager.getElementS();
							JMSAXElementParser elementParser = (JMSAXElementParser)_manager.getHandler();
						elementParser.init( _hdlr, _element, "http://msd.elbeza.org", "Original", _hdlr.getLevel());
						elementParser.setAttributes( pAttr );
						_hdlr.addElementParser(elementParser);
						return true;
					}
				}
				break;
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)) {
					if ("Generic".equals(pLocalName)) {
						__state = 2;
						
						JAXBContextImpl _dtctx = (JAXBContextImpl) getHandler().getJMUnmarshaller().getJAXBContextImpl();
						JMManager _manager = _dtctx.getManagerS(genericClass!=null? genericClass:(genericClass = getClass("org.elbeza.msd.Generic")));
						Object _element = _manager.getElementS();
							JMSAXElementParser elementParser = (JMSAXElementParser)_manager.getHandler();
						elementParser.init( _hdlr, _element, "http://msd.elbeza.org", "Generic", _hdlr.getLevel());
						elementParser.setAttributes( pAttr );
						_hdlr.addElementParser(elementParser);
						return true;
					}
				}
				break;
			case 2:
				return false;
			default:
				throw new IllegalStateException("Invalid state: " + __state);
		}
		// Reached through break when an element in state 0 or 1 does not match the one expected.
		return false;
	}

	public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult)
        throws SAXException 
    {
		// Throws IllegalStateException in state 0 or in any unknown state; an end tag in state 1
		// or 2 that does not match the expected element is ignored.
		ServiceDefinition result = (ServiceDefinition) super.result;
		switch (__state) 
        {
			case 1:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)) {
					if ("Original".equals(pLocalName)) {
						// The cast assumes the nested parser's result is an Original.
						Original _th = (Original) pResult;
						result.setOriginal(_th);
						return;
					}
				}
				break;
			case 2:
				if ("http://msd.elbeza.org".equals(pNamespaceURI)) {
					if ("Generic".equals(pLocalName)) {
						Generic _th = (Generic) pResult;
						result.setGeneric(_th);
						return;
					}
				}
				break;
			default:
				throw new IllegalStateException("Illegal state: " + __state);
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
   
	/**
	 * Example: Original followed by Generic moves the state from 0 to 1 to 2, with setOriginal and
	 * setGeneric called as each element ends, and this returns true. A definition containing only
	 * Original stays in state 1 and returns false.
	 */
	public boolean isFinished() 
    {
		switch (__state) 
        {
			case 2:
				return true;
		}
        
		return false;
	}

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
	static { 
        typeDesc = new TypeDesc(
			handlerClass!=null? handlerClass:(handlerClass = getClass("org.elbeza.msd.impl.ServiceDefinitionHandler")));
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceDefinitionHandler"));

		// Registers a descriptor for __state as an XML Schema int, plus descriptors named class$0
		// and class$1 typed Class.
		ElementDesc __state = new ElementDesc(); __state.setFieldName("__state"); __state.setXmlName(new QName("", "__state"));  __state.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int")); typeDesc.addFieldDesc(__state);
		ElementDesc classField0 = new ElementDesc(); classField0.setFieldName("class$0"); classField0.setXmlName(new QName("", "class$0"));  classField0.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField0);
		ElementDesc classField1 = new ElementDesc(); classField1.setFieldName("class$1"); classField1.setXmlName(new QName("", "class$1"));  classField1.setXmlType(new QName("urn:MSDClientAPIService", "Class")); typeDesc.addFieldDesc(classField1);
	}
}
