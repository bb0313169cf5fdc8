package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.apache.ws.jaxme.JMElement;
import org.elbeza.msd.PlatformStartup;

/**
 * A class for element <code>http://msd.elbeza.org:PlatformStartup</code>
 */
public class PlatformStartupImpl extends PlatformStartupTypeImpl implements PlatformStartup, JMElement {

  /**
   * One constant element name is shared by every instance. Its prefix "xmsd" matches the prefix
   * OriginalDriver prefers for the msd namespace.
   */
  private static final QName __qName = new QName("http://msd.elbeza.org", "PlatformStartup", "xmsd");

  // static fields to manage the mapping between
  // java class and xml name.
  private static TypeDesc typeDesc;

  static Class ownClass;

  static {

    // initialization of static fields
    Class cls = ownClass;
    if (cls == null) {
      try {
        ownClass = cls = Class.forName("org.elbeza.msd.impl.PlatformStartupImpl");
      } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }

    typeDesc = new TypeDesc(cls);
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PlatformStartupImpl"));

    // Only __qName is listed here; inherited fields are not described by this descriptor.
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("__qName");

    elemField.setXmlName(new QName("", "__qName"));
    elemField.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "QName"));
    typeDesc.addFieldDesc(elemField);

  }

  /**
   * Returns the same QName for every instance, whatever its content.
   */
  public QName getQName() {
    return __qName;
  }

  /**
   * Get the type descriptor for this class.
   */
  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

}
