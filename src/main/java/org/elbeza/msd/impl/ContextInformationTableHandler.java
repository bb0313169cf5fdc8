package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.ContextInformationTable;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of an {@link JMSAXElementParser} for elements
 * of type  {http://msd.elbeza.org}ContextInformationTable.
 */
public class ContextInformationTableHandler extends JMSAXElementParser {
	/**
	 * Starts at 0 and becomes 1 once a CITable child has started; any other value makes
	 * startElement and endElement throw IllegalStateException.
	 */
	private int __state;
	private static TypeDesc typeDesc;

	static {
		// Runs once at class load, naming the handler's XML type in urn:MSDClientAPIService and
		// describing the __state and class$0 fields.
		typeDesc = new TypeDesc(
				org.elbeza.msd.impl.ContextInformationTableHandler.class);
				typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextInformationTableHandler"));
		ElementDesc elemField;

		elemField = new ElementDesc();
		elemField.setFieldName("__state");
		elemField.setXmlName(new QName("", "__state"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("class$0");
		elemField.setXmlName(new QName("", "class$0"));
		elemField.setXmlType(new QName("urn:MSDClientAPIService","Class"));
		typeDesc.addFieldDesc(elemField);

	}


public boolean startElement(String pNamespaceURI, String pLocalName,
          String pQName, Attributes pAttr) throws SAXException {
		JMUnmarshallerHandlerImpl handler;
		handler = getHandler();

		// States 0 and 1 treat CITable identically, so the only effect of the first match is the
		// move to state 1.
		switch (__state) {

			case 0: 

				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
				"CITable".equals(pLocalName)) {
					__state = 1;
					// The ContextElement manager supplies both a fresh object and its parser;
					// initialising the parser at the handler's current level and registering it
					// with addElementParser routes the child's nested events to it until the child
					// ends.
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					final Class<?> cl;cl = org.elbeza.msd.ContextElement.class;
					JMManager elemMgr = ctx.getManagerS(cl);
					Object obj = elemMgr.getElementS();
					JMSAXElementParser pc = elemMgr.getHandler();
					pc.init(handler, obj, "http://msd.elbeza.org", "CITable", 
					                        handler.getLevel());
					pc.setAttributes(pAttr);
					handler.addElementParser(pc);
					// Returning true reports the element as consumed; any other name or namespace
					// falls through to return false.
					return true;

					
				}
				break;

			case 1: 

				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
				"CITable".equals(pLocalName)) {
					__state = 1;
					JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
					final Class<?> cl;cl = org.elbeza.msd.ContextElement.class;
					JMManager elemMgr = ctx.getManagerS(cl);
					Object obj = elemMgr.getElementS();
					JMSAXElementParser pc = elemMgr.getHandler();
					pc.init(handler, obj, "http://msd.elbeza.org", "CITable", 
					                        handler.getLevel());
					pc.setAttributes(pAttr);
					handler.addElementParser(pc);
					return true;

					
				}
				break;

			default:
				throw new IllegalStateException("Invalid state: " + __state);
		}
		return false;
	}

public void endElement(String pNamespaceURI, String pLocalName,
							String pQName, Object pResult) throws SAXException {
		// Relies on the result object given at init being a ContextInformationTable.
		ContextInformationTable result = 
			(ContextInformationTable) this.result;
		// Only state 1 is handled, because an end event in state 0 means no CITable child was ever
		// started.
		switch (__state) {


			case 1: 

				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
				"CITable".equals(pLocalName)) {
					// Completed children are appended in document order, so three CITable elements
					// give a three-entry list; other end events are ignored.
					result.getCITable().add(pResult); return; 
				}
				return;
			default:
				throw new IllegalStateException("Illegal state: " + __state);
		}
		
	}

/**
 * Both legal states count as finished, so a table with no CITable children is complete.
 */
public boolean isFinished() {
		switch (__state) {

			case 0:
			case 1:
				return true;
			default:
				return false;
		}
	}

/** 
* Returns the types description (SOAP-ENC features)
*/
public static TypeDesc getTypeDesc() {
  return typeDesc;
}

}
