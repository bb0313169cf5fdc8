/*
 * Holds one ContextInformation and one ContextRules behind the NetCtxStartup getters and setters
 * that NetCtxStartupHandler calls while parsing. A static block registers a TypeDesc naming both
 * fields under the urn:MSDClientAPIService namespace.
 */
package org.elbeza.msd.impl;

public class NetCtxStartupImpl
  implements org.elbeza.msd.NetCtxStartup
{
  public static csoap.wsdl.TypeDesc getTypeDesc() {
    return typeDesc;
  }

  private static csoap.wsdl.TypeDesc typeDesc;
  /**
   * Public and assigned without checks; each stays null until its setter is called, for example
   * when the matching element never appears.
   */
  public org.elbeza.msd.ContextInformation _cI;
  public org.elbeza.msd.ContextRules _cR;
  static java.lang.Class class$0;
  
  static {
    Class cls = class$0; if (cls == null) try { cls = class$0 = Class.forName("org.elbeza.msd.impl.NetCtxStartupImpl"); } catch (java.lang.ClassNotFoundException e) { throw new java.lang.NoClassDefFoundError(e.getMessage()); }
    typeDesc = new csoap.wsdl.TypeDesc(cls);
    typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","NetCtxStartupImpl"));
    csoap.wsdl.ElementDesc f;
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("_cI");
    f.setXmlName(new javax.xml.namespace.QName("","_cI"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","ContextInformation"));
    typeDesc.addFieldDesc(f);
    f = new csoap.wsdl.ElementDesc();
    f.setFieldName("_cR");
    f.setXmlName(new javax.xml.namespace.QName("","_cR"));
    f.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService","ContextRules"));
    typeDesc.addFieldDesc(f);
    }
  
  
  public org.elbeza.msd.ContextInformation getCI() { return _cI; }
  
  /**
   * Stores the reference exactly as given, including null.
   */
  public void setCI(org.elbeza.msd.ContextInformation pCI) { _cI = pCI; }
  
  public org.elbeza.msd.ContextRules getCR() { return _cR; }
  
  public void setCR(org.elbeza.msd.ContextRules pCR) { _cR = pCR; }
}
