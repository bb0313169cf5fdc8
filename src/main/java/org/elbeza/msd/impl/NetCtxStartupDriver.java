/*
 * Marshals a NetCtxStartup bean as SAX events for the JaxMe marshaller, writing its
 * ContextInformation as a CI child and its ContextRules as a CR child, each only when present.
 * Both children are written by drivers that the JAXB context supplies for their interface classes,
 * so this driver controls only names and order. The interface Class objects are resolved lazily
 * and cached in static fields. A TypeDesc describing class$0 and class$1 is built once when the
 * class loads.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.NetCtxStartup;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class NetCtxStartupDriver implements JMSAXDriver {
  private static TypeDesc typeDesc;
  // names must match the "class$0" and "class$1" field descriptors below
  static Class class$0;
  /**
   * Null until marshalChilds first resolves the ContextInformation class, which it then caches
   * here.
   */
  static Class class$1;
  /**
   * Caches the ContextRules class for the CR child in the same lazy way.
   */
  static Class contextRulesClass;

  static {
    Class c = class$0;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.NetCtxStartupDriver");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      class$0 = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "NetCtxStartupDriver"));
    ElementDesc elementField = new ElementDesc();

    elementField.setFieldName("class$0");
    elementField.setXmlName(new QName("", "class$0"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementField);

    elementField = new ElementDesc();
    elementField.setFieldName("class$1");
    elementField.setXmlName(new QName("", "class$1"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementField);
  }


  /**
   * No attributes are written on the NetCtxStartup element.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
    AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }

  /**
   * Uses the same prefix rule as MethodDriver: xmsd for the msd namespace and null for any other
   * URI, with a null URI treated as empty.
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

  /**
   * CI is always written before CR, and a bean with neither produces an element with no children.
   */
  public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
    NetCtxStartup bean = (NetCtxStartup) pObject;
    ContextInformation CI = bean.getCI();
    // A null ContextInformation leaves out the CI element instead of writing an empty one.
    if (CI != null) {
      JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
      // The manager lookup is keyed by the ContextInformation interface, not an implementation
      // class.
      Class c = class$1;
      if (c == null) {
        try {
          c = Class.forName("org.elbeza.msd.ContextInformation");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        class$1 = c;
      }
      JMSAXDriver drv = ctx.getManagerS(c).getDriver();
      pController.marshal(drv, "http://msd.elbeza.org", "CI", bean.getCI());
    }
    ContextRules CR = bean.getCR();
    // A null ContextRules likewise leaves out CR, and the ContextRules class is resolved only when
    // a CR is present.
    if (CR != null) {
      JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
      Class c = contextRulesClass;
      if (c == null) {
        try {
          c = Class.forName("org.elbeza.msd.ContextRules");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        contextRulesClass = c;
      }
      JMSAXDriver drv = ctx.getManagerS(c).getDriver();
      pController.marshal(drv, "http://msd.elbeza.org", "CR", bean.getCR());
    }
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
