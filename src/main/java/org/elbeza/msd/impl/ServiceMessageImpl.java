package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ServiceMessage;

/** Implementation of the interface {@link org.elbeza.msd.ServiceMessage}.
  */
public class ServiceMessageImpl implements ServiceMessage {
  /**
   * The fields are public and the setters do no checks, so any property may be null. The handler
   * never sets Content, RespCode, BackwardPath or Checksum when their elements are absent.
   */
  public  org.elbeza.msd.UbisecID _sender;

  /** The JavaBeans property <code>sender</code>.
    *  @return The current value of the property.
    */
  public  org.elbeza.msd.UbisecID  getSender() { return _sender; }

  /** The JavaBeans property <code>sender</code>.
    *  @param pSender The new value of that property.
    */
  public  void setSender(org.elbeza.msd.UbisecID pSender) { _sender = pSender; }

  /**
   * BigInteger matches xsd:integer, which has no size limit, so large values such as a 30-digit
   * type cannot overflow.
   */
  public  java.math.BigInteger _type;

  /** The JavaBeans property <code>type</code>.
    *  @return The current value of the property.
    */
  public  java.math.BigInteger  getType() { return _type; }

  /** The JavaBeans property <code>type</code>.
    *  @param pType The new value of that property.
    */
  public  void setType(java.math.BigInteger pType) { _type = pType; }

  public  org.elbeza.msd.MessageContent _content;

  /** The JavaBeans property <code>content</code>.
    *  @return The current value of the property.
    */
  public  org.elbeza.msd.MessageContent  getContent() { return _content; }

  /** The JavaBeans property <code>content</code>.
    *  @param pContent The new value of that property.
    */
  public  void setContent(org.elbeza.msd.MessageContent pContent) { _content = pContent; }

  public  java.math.BigInteger _respCode;

  /** The JavaBeans property <code>respCode</code>.
    *  @return The current value of the property.
    */
  public  java.math.BigInteger  getRespCode() { return _respCode; }

  /** The JavaBeans property <code>respCode</code>.
    *  @param pRespCode The new value of that property.
    */
  public  void setRespCode(java.math.BigInteger pRespCode) { _respCode = pRespCode; }

  public  org.elbeza.msd.PropagationInformation _backwardPath;

  /** The JavaBeans property <code>backwardPath</code>.
    *  @return The current value of the property.
    */
  public  org.elbeza.msd.PropagationInformation  getBackwardPath() { return _backwardPath; }

  /** The JavaBeans property <code>backwardPath</code>.
    *  @param pBackwardPath The new value of that property.
    */
  public  void setBackwardPath(org.elbeza.msd.PropagationInformation pBackwardPath) { _backwardPath = pBackwardPath; }

  /**
   * Kept as the received text; nothing in this class computes or compares it.
   */
  public  java.lang.String _checksum;

  /** The JavaBeans property <code>checksum</code>.
    *  @return The current value of the property.
    */
  public  java.lang.String  getChecksum() { return _checksum; }

  /** The JavaBeans property <code>checksum</code>.
    *  @param pChecksum The new value of that property.
    */
  public  void setChecksum(java.lang.String pChecksum) { _checksum = pChecksum; }

  static Class serviceMessageImplClass;

  /**
   * Built before the static block below, which then fills it in; swapping their order would leave
   * typeDesc null there.
   */
  private static TypeDesc typeDesc =
      new TypeDesc(serviceMessageImplClass == null ? serviceMessageImplClass = classForName("org.elbeza.msd.impl.ServiceMessageImpl") : serviceMessageImplClass);

  static {
    typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceMessageImpl"));
    // Each entry maps a Java field to an XML element with the same name, underscore included, in
    // no namespace. Renaming a field means changing its entry as well.
    ElementDesc elemField = new ElementDesc();
    elemField.setFieldName("_sender");
    elemField.setXmlName(new QName("", "_sender"));
    elemField.setXmlType( new QName("urn:MSDClientAPIService", "UbisecID"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_type");
    elemField.setXmlName(new QName("", "_type"));
    elemField.setXmlType( new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_content");
    elemField.setXmlName(new QName("", "_content"));
    elemField.setXmlType( new QName("urn:MSDClientAPIService", "MessageContent"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_respCode");
    elemField.setXmlName(new QName("", "_respCode"));
    elemField.setXmlType( new QName("http://www.w3.org/2001/XMLSchema", "integer"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_backwardPath");
    elemField.setXmlName(new QName("", "_backwardPath"));
    elemField.setXmlType( new QName("urn:MSDClientAPIService", "PropagationInformation"));
    typeDesc.addFieldDesc(elemField);
    elemField = new ElementDesc();
    elemField.setFieldName("_checksum");
    elemField.setXmlName(new QName("", "_checksum"));
    elemField.setXmlType( new QName("http://www.w3.org/2001/XMLSchema", "string"));
    typeDesc.addFieldDesc(elemField);
  }

  public static TypeDesc getTypeDesc() {
    return typeDesc;
  }

  /**
   * Wraps the checked ClassNotFoundException in an unchecked error, so the lookup can run in the
   * typeDesc initializer.
   */
  private static Class classForName(String pName) {
    try {
      return Class.forName(pName);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
