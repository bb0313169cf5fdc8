package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.Original;

/**
 * Java content class for the original protocol description.
 */
public class OriginalImpl implements Original {

  /**
   * Null means the child is absent, and OriginalDriver skips null values when writing.
   */
  public String _protocolName;
  public String _desc;

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    // Nothing assigns ownClass earlier, so the class is always loaded here. A missing class fails
    // class initialization with NoClassDefFoundError.
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.OriginalImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "OriginalImpl"));

    // The descriptor lists _protocolName before _desc, and the XML names repeat the field names.
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_protocolName");

    elemField.setXmlName(new QName("", "_protocolName"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_desc");

    elemField.setXmlName(new QName("", "_desc"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);

  }

  /**
   * Get the 'ProtocolName' child.
   */
  public String getProtocolName() {
    return _protocolName;
  }

  /**
   * setProtocolName: set the 'ProtocolName' child.
   */
  public void setProtocolName(String pProtocolName) {
    _protocolName = pProtocolName;
  }

  /**
   * Get the 'Desc' child.
   */
  public String getDesc() {
    return _desc;
  }

  /**
   * setDesc: set the 'Desc' child.
   */
  public void setDesc(String pDesc) {
    _desc = pDesc;
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
