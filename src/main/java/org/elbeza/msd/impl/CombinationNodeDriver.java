/*
 * Marshals a CombinationNode for JaxMe entirely as element content in the msd.elbeza.org
 * namespace, with no attributes: an Op text child, then CN1 and CN2 elements. Each context node is
 * handed to the driver that the JAXB context registers for ContextNode. Null parts are skipped,
 * which keeps the order Op, CN1, CN2. A static descriptor for this class is built at class load.
 */
package org.elbeza.msd.impl;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ContextNode;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/** 
 * XSD to Java Binding Driver for "CombinationNode" 
 */

public class CombinationNodeDriver
	implements JMSAXDriver
{
  private static csoap.wsdl.TypeDesc typeDesc;

  public AttributesImpl getAttributes(JMSAXDriverController pController,
    Object pObject) throws SAXException
  {
    final AttributesImpl a = new AttributesImpl();
    // Returns an empty list because every value of this type is written as a child element.
    return a;
  }

  /**
   * Only the msd.elbeza.org namespace has a preferred prefix. A null URI is treated as empty and,
   * like any other URI, gets none.
   */
  public String getPreferredPrefix(String pURI) {
    if (pURI == null) {
      pURI = "";
    }
    if (pURI.equals("http://msd.elbeza.org")) {
      return "xmsd";
    }
    return null;
  }

  public void marshalChilds(JMSAXDriverController pController,
    ContentHandler pHandler, Object pObject) throws SAXException
  {
    final CombinationNode combinationNode = (CombinationNode) pObject;
    {
      final String v = combinationNode.getOp();
      if (v != null) {
        // Op goes out as a simple text element, so an Op set to x yields one Op element with the
        // text x.
        pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Op", combinationNode.getOp());
      }
    }
    {
      final ContextNode v = combinationNode.getCN1();
      if (v != null) {
        // CN1 is written through the driver that the context holds for ContextNode, as element CN1
        // in the msd.elbeza.org namespace.
        final JAXBContextImpl bc = pController.getJMMarshaller().getJAXBContextImpl();
        // contextNodeClass is static and shared with the CN2 branch, so whichever branch runs
        // first loads the class and later calls reuse it.
        Class c = contextNodeClass;
        if (c == null) {
          try {
            c = Class.forName("org.elbeza.msd.ContextNode");
          } catch (ClassNotFoundException e1) {
            throw new NoClassDefFoundError(e1.getMessage());
          }
          contextNodeClass = c;
        }
        // The driver comes from the context's manager for ContextNode, so nested nodes are written
        // by that type's own rules.
        final JMSAXDriver driver = bc.getManagerS(c).getDriver();
        pController.marshal(driver, "http://msd.elbeza.org", "CN1", combinationNode.getCN1());
      }
    }
    {
      final ContextNode v = combinationNode.getCN2();
      if (v != null) {
        final JAXBContextImpl bc = pController.getJMMarshaller().getJAXBContextImpl();
        Class c = contextNodeClass;
        if (c == null) {
          try {
            c = Class.forName("org.elbeza.msd.ContextNode");
          } catch (ClassNotFoundException e1) {
            throw new NoClassDefFoundError(e1.getMessage());
          }
          contextNodeClass = c;
        }
        final JMSAXDriver driver = bc.getManagerS(c).getDriver();
        // CN2 follows the same path as CN1 under the element name CN2, and comes after CN1 in the
        // output.
        pController.marshal(driver, "http://msd.elbeza.org", "CN2", combinationNode.getCN2());
      }
    }
  }

static Class ownClass;
  static { Class c = ownClass;
      if (c == null)
      {
        try
        {
          c = Class.forName("org.elbeza.msd.impl.CombinationNodeDriver");
        } catch(ClassNotFoundException e1)
        {
          throw new NoClassDefFoundError(e1.getMessage());
        }
        ownClass = c;
      }
			// Besides the class's own XML type, the descriptor lists one field, class$0, typed
			// Class in the service namespace.
			typeDesc = new csoap.wsdl.TypeDesc(c); typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CombinationNodeDriver"));
  
    {final csoap.wsdl.ElementDesc ed = new csoap.wsdl.ElementDesc(); ed.setFieldName ("class$0");ed.setXmlName (new QName("", "class$0"));ed.setXmlType (new QName("urn:MSDClientAPIService", "Class"));typeDesc.addFieldDesc(ed);}

  }

  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }
/**
 * Starts null and is filled by marshalChilds on first use.
 */
static Class contextNodeClass;
}
