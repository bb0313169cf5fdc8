/*
 * Writes a ReqCreationInformation as XML for the JaxMe marshaller. It emits no attributes, then
 * the optional children Date, Time, Lifetime and Creator, in that order, in the msd namespace. The
 * three simple values become text through the controller's datatype converter, while Creator goes
 * to the driver registered for its class. Null properties are skipped, so an empty object yields
 * an element with no children. A static block builds a TypeDesc for the SOAP serializer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.impl.JMSAXDriver;
import org.apache.ws.jaxme.impl.JMSAXDriverController;
import org.elbeza.msd.ReqCreationInformation;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

public class ReqCreationInformationDriver implements JMSAXDriver {
   /**
    * The element carries no attributes, and a new empty set is returned on each call.
    */
   public AttributesImpl getAttributes(JMSAXDriverController pController, Object pObject) throws SAXException {
      AttributesImpl result = new AttributesImpl();
      return result;
   }

   public String getPreferredPrefix(String pURI) {
      // A null URI is treated as the empty string so that equals cannot throw. Only the msd
      // namespace prefers "xmsd"; every other URI gets null.
      pURI = pURI == null ? "" : pURI;
      return pURI.equals("http://msd.elbeza.org") ? "xmsd" : null;
   }

   /**
    * The order Date, Time, Lifetime, Creator matches the fixed sequence that
    * ReqCreationInformationHandler's startElement accepts. An element written out of that order
    * would be rejected there.
    */
   public void marshalChilds(JMSAXDriverController pController, ContentHandler pHandler, Object pObject) throws SAXException {
      ReqCreationInformation o = (ReqCreationInformation)pObject;
      if (o.getDate() != null) {
         // Date is printed with printDate, Time with printTime and the BigInteger lifetime with
         // printInteger, each as a simple text child.
         pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Date", pController.getDatatypeConverter().printDate(o.getDate()));
      }

      if (o.getTime() != null) {
         pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Time", pController.getDatatypeConverter().printTime(o.getTime()));
      }

      if (o.getLifetime() != null) {
         pController.marshalSimpleChild(this, "http://msd.elbeza.org", "Lifetime", pController.getDatatypeConverter().printInteger(o.getLifetime()));
      }

      if (o.getCreator() != null) {
         // Creator is a complex type, so it is written by the driver registered for
         // org.elbeza.msd.Creator. That class is looked up once and cached in creatorClass.
         JMSAXDriver sub = pController.getJMMarshaller().getJAXBContextImpl().getManagerS(creatorClass != null ? creatorClass : (creatorClass = classForName("org.elbeza.msd.Creator"))).getDriver();
         pController.marshal(sub, "http://msd.elbeza.org", "Creator", o.getCreator());
      }

   }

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
      typeDesc=new TypeDesc(class$0 != null ? class$0 : (class$0 = classForName("org.elbeza.msd.impl.ReqCreationInformationDriver")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqCreationInformationDriver"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("class$0");
      elementDesc.setXmlName(new QName("", "class$0"));
      elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
   /**
    * Lazily filled cache for the Creator class, set on the first non-null Creator that is
    * marshalled.
    */
   static Class creatorClass;
}
