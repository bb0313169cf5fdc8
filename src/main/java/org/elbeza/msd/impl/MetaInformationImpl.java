/*
 * Holds the Params list of a MetaInformation bean as a mutable ArrayList and, when the class
 * loads, registers a csoap TypeDesc that maps the _params field to a list type.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.MetaInformation;

public class MetaInformationImpl implements MetaInformation {
  /**
   * Starts empty and is returned directly by getParams, so MetaInformationHandler appends parsed
   * Param objects to this same list.
   */
  public List _params = new ArrayList();
  private static TypeDesc typeDesc;
  static Class selfClass;
  static  {
    Class c = selfClass;
    if (c == null) {
      try {
        c = Class.forName("org.elbeza.msd.impl.MetaInformationImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
      selfClass = c;
    }
    typeDesc = new TypeDesc(c);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MetaInformationImpl"));
    ElementDesc elementField = new ElementDesc();

    elementField.setFieldName("_params");
    elementField.setXmlName(new QName("", "_params"));
    elementField.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
    typeDesc.addFieldDesc(elementField);
  }

  public List getParams(){
    return this._params;
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }
}
