/*
 * Parses a ContextNode element whose content is a choice between a Ci child (CombinationNode) and
 * a Ca child (ComparisonNode). startElement records the branch in __childNum, issues validation
 * warnings when a second child arrives, and registers a sub-parser for the child's type.
 * endElement then stores the child's result with setCi or setCa according to __childNum.
 * isFinished is true only once some child has started, so a ContextNode with no children counts as
 * incomplete.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.bind.ValidationEvent;
import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextNode;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Implementation of an {@link JMSAXElementParser} for elements
 * of type  {http://msd.elbeza.org}ContextNode.
 */
public class ContextNodeHandler extends JMSAXElementParser {
	/**
	 * Becomes true when the first Ci or Ca child starts and is never reset.
	 */
	public boolean __state;
	/**
	 * 0 means the most recent child was Ci and 1 means Ca; it defaults to 0 before any child.
	 */
	public int __childNum;
	private static TypeDesc typeDesc;

	static {
		typeDesc = new TypeDesc(
				org.elbeza.msd.impl.ContextNodeHandler.class);
				typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ContextNodeHandler"));
		ElementDesc elemField;

		elemField = new ElementDesc();
		elemField.setFieldName("__state");
		elemField.setXmlName(new QName("", "__state"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
		typeDesc.addFieldDesc(elemField);

		elemField = new ElementDesc();
		elemField.setFieldName("__childNum");
		elemField.setXmlName(new QName("", "__childNum"));
		elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
		typeDesc.addFieldDesc(elemField);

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


public boolean startElement(String pNamespaceURI, String pLocalName,
          String pQName, Attributes pAttr) throws SAXException {
		JMUnmarshallerHandlerImpl handler;
		handler = getHandler();

		
			if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
			"Ci".equals(pLocalName)) {
				// A second child is reported as a warning and parsing carries on: Ci after Ci
				// gives the "already been defined" message, and Ci after Ca gives the
				// mixed-particles message.
				if (__state)
				{
					if (__childNum == 0) {
						getHandler().validationEvent(ValidationEvent.WARNING, 
							"The element {http://msd.elbeza.org}Ci has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
					} else {
						getHandler().validationEvent(ValidationEvent.WARNING,
							"Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
					}
				}
				__state = true;
				// Set before the sub-parser is registered so that endElement picks setCi when this
				// child closes.
				__childNum = 0;
				JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
				final Class<?> cl;cl = CombinationNode.class;
				JMManager elemMgr = ctx.getManagerS(cl);
				Object obj = elemMgr.getElementS();
				JMSAXElementParser pc = elemMgr.getHandler();
				pc.init(handler, obj, "http://msd.elbeza.org", "Ci", 
				                        handler.getLevel());
				pc.setAttributes(pAttr);
				handler.addElementParser(pc);
				return true;

				
			}

		
			// Reached only when the Ci test failed; it mirrors the Ci branch but marks the branch
			// with __childNum 1.
			if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
			"Ca".equals(pLocalName)) {
				if (__state)
				{
					// Example: Ca then Ca gives "already been defined", while Ci then Ca gives the
					// mixed-particles warning.
					if (__childNum == 1) {
						getHandler().validationEvent(ValidationEvent.WARNING, 
							"The element {http://msd.elbeza.org}Ca has already been defined.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
					} else {
						getHandler().validationEvent(ValidationEvent.WARNING,
							"Multiple different particles present in a choive group.", "JM_EVENT_CHOICE_GROUP_REUSE", null);
					}
				}
				__state = true;
				__childNum = 1;
				JAXBContextImpl ctx = getHandler().getJMUnmarshaller().getJAXBContextImpl();
				final Class<?> cl;cl = ComparisonNode.class;
				JMManager elemMgr = ctx.getManagerS(cl);
				Object obj = elemMgr.getElementS();
				JMSAXElementParser pc = elemMgr.getHandler();
				pc.init(handler, obj, "http://msd.elbeza.org", "Ca", 
				                        handler.getLevel());
				pc.setAttributes(pAttr);
				handler.addElementParser(pc);
				return true;

				
			}

		
		// Any other element is left unconsumed.
		return false;
	}

public void endElement(String pNamespaceURI, String pLocalName,
							String pQName, Object pResult) throws SAXException {
		ContextNode result = 
			(ContextNode) this.result;
		// Dispatches on the branch recorded at the child's start; the name check means a
		// mismatched end event sets nothing.
		switch (__childNum) {

			case 0: 

				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
				"Ci".equals(pLocalName)) {
					// Since each child sets __childNum when it starts, Ci followed by Ca ends with
					// both setCi and setCa applied to the result.
					result.setCi( (CombinationNode) pResult); return; 
				}
				return;

			case 1: 

				if ("http://msd.elbeza.org".equals(pNamespaceURI) &&
				"Ca".equals(pLocalName)) {
					result.setCa( (ComparisonNode) pResult); return; 
				}
				return;
			default:
				// This class only ever assigns 0 or 1, so only an outside write to the public
				// field reaches this case.
				throw new IllegalStateException("Illegal state: " + __childNum);
		}
		
	}

/**
 * Reports false for a ContextNode that has not yet started any child.
 */
public boolean isFinished() {
		return __state;
	}

/** 
* Returns the types description (SOAP-ENC features)
*/
public static TypeDesc getTypeDesc() {
  return typeDesc;
}

}
