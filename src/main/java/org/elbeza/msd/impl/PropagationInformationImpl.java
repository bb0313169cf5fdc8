/*
 * Holds the hop list of a PropagationInformation as a public, mutable ArrayList, which
 * PropagationInformationHandler fills in place through getHops. A static block registers a
 * TypeDesc that maps the _hops field to a list XML type for the SOAP serializer.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.PropagationInformation;

public class PropagationInformationImpl implements PropagationInformation {
   public List _hops = new ArrayList();

   /**
    * Returns the live list rather than a copy, so callers add to it directly. It starts empty and
    * stays non-null unless the public field is reassigned.
    */
   public List getHops() {
      return this._hops;
   }

   static Class ownClass;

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
      typeDesc=new TypeDesc(ownClass != null ? ownClass : (ownClass = classForName("org.elbeza.msd.impl.PropagationInformationImpl")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PropagationInformationImpl"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("_hops");
      elementDesc.setXmlName(new QName("", "_hops"));
      elementDesc.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
}
