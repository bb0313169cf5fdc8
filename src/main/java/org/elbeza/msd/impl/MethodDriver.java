/*
 * Marshals a Method bean as SAX events for the JaxMe marshaller: an optional Name simple child,
 * then one In element per input Param and one Out element per output Param, in list order. Each
 * Param is written by the driver that the JAXB context returns for the Param class, so this driver
 * decides only element names and order. A TypeDesc describing the class$0 field is built once when
 * the class loads.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.List;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JAXBContextImpl;
import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class MethodDriver implements JMSAXDriver {
  private static TypeDesc typeDesc;
  // name must match the "class$0" field descriptor below
  static Class class$0;
  static Class paramClass;
  static {
    Class c = class$0;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.MethodDriver");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      class$0 = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MethodDriver"));
    ElementDesc elementField = new ElementDesc();

    elementField.setFieldName("class$0");
    elementField.setXmlName(new QName("", "class$0"));
    elementField.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
    typeDesc.addFieldDesc(elementField);
  }

  /**
   * The Method element carries no attributes, so every bean gets an empty set.
   */
  public AttributesImpl getAttributes(JMSAXDriverController pController,
                                      Object pObject) throws SAXException {
    AttributesImpl attrs = new AttributesImpl();
    return attrs;
  }

  /**
   * Maps the msd namespace to the xmsd prefix. Any other URI, including null (treated as empty),
   * returns null.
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
   * Writes Name first, then all In children, then all Out children, which is the sequence
   * MethodHandler's states expect when reading them back.
   */
  public void marshalChilds(JMSAXDriverController pController,
                            ContentHandler pHandler, Object pObject) throws SAXException {
    Method bean = (Method) pObject;
    String name = bean.getName();
    // A null name leaves out the Name element instead of writing an empty one.
    if (name != null) {
        pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Name", bean.getName());
    }
    List _inList = bean.getIn();
     // An empty list writes no In elements. Each item is cast to Param, so any other object in the
     // list raises ClassCastException.
     for (int i = 0; i < _inList.size(); i++) {
       JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
       // The Param class is resolved once and cached in paramClass, but the driver is still
       // fetched from the context on every iteration.
       Class c = paramClass;
       if (c == null) {
         try {
           c = Class.forName("org.elbeza.msd.Param");
         } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
         }
         paramClass = c;
       }
       JMSAXDriver drv = ctx.getManagerS(c).getDriver();
       pController.marshal(drv, "http://msd.elbeza.org", "In", (Param) _inList.get(i));
     }
    List _outList = bean.getOut();
     // The Out loop works the same way as the In loop and shares the same cached Param class.
     for (int i = 0; i < _outList.size(); i++) {
       JAXBContextImpl ctx = pController.getJMMarshaller().getJAXBContextImpl();
       Class c = paramClass;
       if (c == null) {
         try {
           c = Class.forName("org.elbeza.msd.Param");
         } catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
         }
         paramClass = c;
       }
       JMSAXDriver drv = ctx.getManagerS(c).getDriver();
       pController.marshal(drv, "http://msd.elbeza.org", "Out", (Param) _outList.get(i));
     }
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
