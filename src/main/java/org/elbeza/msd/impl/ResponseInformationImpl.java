/*
 * Holds the two values of a ResponseInformation, a Calendar time and a UbisecID network id. Its
 * getters and setters are what the unmarshalling handler calls to fill it.
 */
package org.elbeza.msd.impl;

import org.elbeza.msd.ResponseInformation;
import org.elbeza.msd.UbisecID;

public class ResponseInformationImpl
    implements ResponseInformation
{
    /**
     * Public fields that the accessors read and write directly. Both are null until set.
     */
    public java.util.Calendar _time;
    public UbisecID _netID;
    /**
     * Type description built once in the static initializer and returned by getTypeDesc.
     */
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class implClass;
  public java.util.Calendar getTime() {
      return (java.util.Calendar) _time;
  }
  public void setTime(java.util.Calendar pTime) {
      _time = pTime;
  }
  public UbisecID getNetID() {
      return (UbisecID) _netID;
  }
  public void setNetID(UbisecID pNetID) {
      _netID = pNetID;
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        // Records _time as xsd:dateTime and _netID as UbisecID under the XML type
        // ResponseInformationImpl.
        Class c = implClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ResponseInformationImpl");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
            implClass = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ResponseInformationImpl"));
        csoap.wsdl.ElementDesc fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("_time");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "_time"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(fieldDesc);
        fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("_netID");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "_netID"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(fieldDesc);
    }
}
