/*
 * Writes a ReqDescriptionInformation as XML for the JaxMe marshaller. The element has no
 * attributes and at most one child, Service in the msd namespace, which is handed to the driver
 * registered for org.elbeza.msd.RequestService. A null service produces an empty element. Only the
 * msd namespace maps to the preferred prefix "xmsd". A static block builds a TypeDesc for the SOAP
 * serializer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ReqDescriptionInformation;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ReqDescriptionInformationDriver implements JMSAXDriver {
   /**
    * No attributes are written, and each call returns a new empty set.
    */
   public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
      AttributesImpl result = new AttributesImpl();
      return result;
   }

   public String getPreferredPrefix(String pURI) {
      // A null URI becomes the empty string before the comparison. Any URI other than the msd one
      // yields null.
      pURI = pURI == null ? "" : pURI;
      return pURI.equals("http://msd.elbeza.org") ? "xmsd" : null;
   }

   public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
      // An object that is not a ReqDescriptionInformation makes this cast throw
      // ClassCastException.
      ReqDescriptionInformation o = (ReqDescriptionInformation)pObject;
      if (o.getService() != null) {
         // Service is written by the driver for org.elbeza.msd.RequestService. The class is resolved
         // once and cached in requestServiceClass, and a missing class raises
         // NoClassDefFoundError.
         JMSAXDriver sub = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(requestServiceClass != null ? requestServiceClass : (requestServiceClass = classForName("org.elbeza.msd.RequestService"))).getDriver();
         pController.marshal(sub, "http://msd.elbeza.org", "Service", o.getService());
      }

   }

   /**
    * Caches this class's own Class object for the TypeDesc.
    */
   static Class class$0;

   private static TypeDesc typeDesc=null;
   static Class classForName(String pClassName) {
      try {
         return Class.forName(pClassName);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Field description used by the SOAP serializer
   static {
      // Describes only the class$0 field under this type's XML name.
      typeDesc=new TypeDesc(class$0 != null ? class$0 : (class$0 = classForName("org.elbeza.msd.impl.ReqDescriptionInformationDriver")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqDescriptionInformationDriver"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("class$0");
      elementDesc.setXmlName(new QName("", "class$0"));
      elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
   /**
    * Lazily filled cache for the RequestService class, set on the first non-null Service that is
    * marshalled.
    */
   static Class requestServiceClass;
}
