/*
 * Parses the children of a PropagationInformation element during JaxMe SAX unmarshalling. Each
 * Hops child in the msd namespace is handed to the element parser registered for
 * org.elbeza.msd.Hop, and endElement appends the object that parser produced to the result's hop
 * list. __state moves from 0 to 1 on the first Hops and stays there, so any number of Hops
 * children is accepted, including none. A static block builds a TypeDesc describing this class's
 * fields for the SOAP serializer, returned by getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMManager;
import org.apache.ws.jaxme.impl.JMSAXElementParser;
import org.apache.ws.jaxme.impl.JMUnmarshallerHandlerImpl;
import org.elbeza.msd.PropagationInformation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PropagationInformationHandler extends JMSAXElementParser {
   /**
    * 0 before any Hops child and 1 after it. Any other value makes startElement and endElement
    * throw IllegalStateException.
    */
   private int __state;

   public PropagationInformationHandler() {
   }

   /**
    * Returns true only for a Hops element in the msd namespace, which it claims by pushing a child
    * parser. Any other element returns false and leaves the state unchanged.
    */
   public boolean startElement(String pNamespaceURI, String pLocalName, String pQName, Attributes pAttr) throws SAXException {
      JMUnmarshallerHandlerImpl handler = this.getHandler();
      switch(this.__state) {
      case 0:
         if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Hops".equals(pLocalName)) {
            this.__state = 1;
            // The Hop class is resolved once and cached in hopClass. Its manager supplies a fresh
            // element and that element's parser, which is initialised at the current nesting level
            // and pushed onto the handler so it receives the Hops subtree.
            JMManager manager = this.getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(hopClass != null ? hopClass : (hopClass = classForName("org.elbeza.msd.Hop")));
            Object element = manager.getElementS();
            JMSAXElementParser handler2 = manager.getHandler();
            handler2.init(handler, element, "http://msd.elbeza.org", "Hops", handler.getLevel());
            handler2.setAttributes(pAttr);
            handler.addElementParser(handler2);
            return true;
         }
         break;
      case 1:
         // This repeats case 0 and keeps the state at 1, so three Hops elements in a row add three
         // entries to the list.
         if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Hops".equals(pLocalName)) {
            this.__state = 1;
            JMManager manager = this.getHandler().getJMUnmarshaller().getJAXBContextImpl().getManagerS(hopClass != null ? hopClass : (hopClass = classForName("org.elbeza.msd.Hop")));
            Object element = manager.getElementS();
            JMSAXElementParser handler2 = manager.getHandler();
            handler2.init(handler, element, "http://msd.elbeza.org", "Hops", handler.getLevel());
            handler2.setAttributes(pAttr);
            handler.addElementParser(handler2);
            return true;
         }
         break;
      default:
         throw new IllegalStateException("Invalid state: " + this.__state);
      }

      return false;
   }

   public void endElement(String pNamespaceURI, String pLocalName, String pQName, Object pResult) throws SAXException {
      // pResult is the Hop object built by the parser pushed in startElement. In state 0 no child
      // has started, so endElement falls to the default branch and throws.
      PropagationInformation o = (PropagationInformation)this.result;
      switch(this.__state) {
      case 1:
         if ("http://msd.elbeza.org".equals(pNamespaceURI) && "Hops".equals(pLocalName)) {
            o.getHops().add(pResult);
         }
         break;
      default:
         throw new IllegalStateException("Illegal state: " + this.__state);
      }

   }

   /**
    * Both legal states count as complete, so the element may end after zero or more Hops children.
    */
   public boolean isFinished() {
      switch(this.__state) {
      case 0:
      case 1:
         return true;
      default:
         return false;
      }
   }

   /**
    * Caches this class's own Class object for the TypeDesc built in the static block.
    */
   static Class class$0;

   private static TypeDesc typeDesc=null;
   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError, so lookups can sit inside
    * expressions and static initialisers.
    */
   static Class classForName(String pClassName) {
      try {
         return Class.forName(pClassName);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   // Field description used by the SOAP serializer
   static {
      // Registers __state as an xsd:int and class$0 as a Class-typed field under this type's XML
      // name.
      typeDesc=new TypeDesc(class$0 != null ? class$0 : (class$0 = classForName("org.elbeza.msd.impl.PropagationInformationHandler")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PropagationInformationHandler"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("__state");
      elementDesc.setXmlName(new QName("", "__state"));
      elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
      typeDesc.addFieldDesc(elementDesc);
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("class$0");
      elementDesc.setXmlName(new QName("", "class$0"));
      elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Class"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
   static Class hopClass;
}
