/*
 * Stores a SecurityParams as a single list of parameters. The list is created with the object, and
 * callers modify it in place through getParams.
 */
package org.elbeza.msd.impl;

import org.elbeza.msd.SecurityParams;

public class SecurityParamsImpl
    implements SecurityParams
{
    /**
     * Starts empty and is never reassigned here, so getParams never returns null.
     */
    public java.util.List  _params = new java.util.ArrayList();
    private static csoap.wsdl.TypeDesc typeDesc;
    static java.lang.Class implClass;
  /**
   * Returns the stored list itself, so additions by the handler or by callers change this object.
   */
  public java.util.List getParams() {
      return (java.util.List) _params;
  }
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }
    static {
        Class c = implClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.SecurityParamsImpl");
            } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
            }
            implClass = c;
        }
        typeDesc = new csoap.wsdl.TypeDesc(c);
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "SecurityParamsImpl"));
        csoap.wsdl.ElementDesc fieldDesc = new csoap.wsdl.ElementDesc();
        fieldDesc.setFieldName("_params");
        fieldDesc.setXmlName(new javax.xml.namespace.QName("", "_params"));
        fieldDesc.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(fieldDesc);
    }
}
