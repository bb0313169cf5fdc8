/*
 * Mutable bean behind ReqCreationInformation, with public fields for date, time, lifetime and
 * creator that stay null until set. ReqCreationInformationHandler fills it through the setters
 * during unmarshalling. ReqCreationInformationDriver reads it through the getters and skips any
 * property that is still null. The static block registers a TypeDesc that maps date and time to
 * xsd:dateTime, lifetime to xsd:integer and creator to a Creator type.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.elbeza.msd.Creator;
import org.elbeza.msd.ReqCreationInformation;

public class ReqCreationInformationImpl implements ReqCreationInformation {
   /**
    * Date and time are held as separate Calendars because the handler parses them with different
    * formats: Date with the date format and Time with the time format.
    */
   public Calendar _date;
   public Calendar _time;
   /**
    * BigInteger leaves the lifetime without a fixed bound, and the driver prints it with
    * printInteger.
    */
   public BigInteger _lifetime;
   public Creator _creator;

   public Calendar getDate() {
      return this._date;
   }

   /**
    * The setters store the given reference without a copy or a null check. A later change to the
    * passed Calendar is therefore visible through this object.
    */
   public void setDate(Calendar pDate) {
      this._date = pDate;
   }

   public Calendar getTime() {
      return this._time;
   }

   public void setTime(Calendar pTime) {
      this._time = pTime;
   }

   public BigInteger getLifetime() {
      return this._lifetime;
   }

   public void setLifetime(BigInteger pLifetime) {
      this._lifetime = pLifetime;
   }

   public Creator getCreator() {
      return this._creator;
   }

   public void setCreator(Creator pCreator) {
      this._creator = pCreator;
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
      // The class is resolved once, cached in ownClass, and used as the subject of the TypeDesc.
      typeDesc=new TypeDesc(ownClass != null ? ownClass : (ownClass = classForName("org.elbeza.msd.impl.ReqCreationInformationImpl")));
      typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ReqCreationInformationImpl"));
      ElementDesc elementDesc=null;
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("_date");
      elementDesc.setXmlName(new QName("", "_date"));
      elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
      typeDesc.addFieldDesc(elementDesc);
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("_time");
      elementDesc.setXmlName(new QName("", "_time"));
      elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
      typeDesc.addFieldDesc(elementDesc);
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("_lifetime");
      elementDesc.setXmlName(new QName("", "_lifetime"));
      elementDesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
      typeDesc.addFieldDesc(elementDesc);
      elementDesc=new ElementDesc();
      elementDesc.setFieldName("_creator");
      elementDesc.setXmlName(new QName("", "_creator"));
      elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "Creator"));
      typeDesc.addFieldDesc(elementDesc);
   }
   public static TypeDesc getTypeDesc(){return typeDesc;}
}
