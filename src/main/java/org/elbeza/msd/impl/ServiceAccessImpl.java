/*
 * Holds the four values of a service access request as a plain bean: a UbisecID for the source
 * network and three strings. The public fields can be read and written directly or through the
 * matching accessors. None of them is checked, so null is stored and returned as is. A static
 * block runs once when the class loads and builds a TypeDesc mapping the class to an XML type and
 * each field to an element, and getTypeDesc hands that descriptor out.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ServiceAccess;
import org.elbeza.msd.UbisecID;

public class ServiceAccessImpl implements ServiceAccess 
{
  public UbisecID _srcNetID;
  public String _sOAPMess;
  public String _ePSvc;
  public String _pluginName;

  private static TypeDesc typeDesc;
  /**
   * Caches this class's Class object; it is null until the static block looks the class up by name
   * and stores it here.
   */
  static Class serviceAccessImplClass;

    
	public ServiceAccessImpl() 
    {
	} 
    
	/**
	 * Loads a class by its fully qualified name and turns a ClassNotFoundException into a
	 * NoClassDefFoundError, so a failed lookup inside a static block surfaces as an unchecked
	 * error rather than a checked exception.
	 */
	static Class getClass(java.lang.String pClassName) 
    {
		try 
        {
			Class resultclass;
			resultclass = Class.forName(pClassName);
			return resultclass;
		}  
        catch (ClassNotFoundException err) 
        {
			throw new NoClassDefFoundError(err.getMessage());
		}
	}

  public UbisecID getSrcNetID() 
  {
    return _srcNetID;
  }

  public void setSrcNetID(UbisecID pSrcNetID) 
  {
    _srcNetID = pSrcNetID;
  }

  public String getSOAPMess() 
  {
    return _sOAPMess;
  }

  public void setSOAPMess(String pSOAPMess) 
  {
    _sOAPMess = pSOAPMess;
  }

  public String getEPSvc() 
  {
    return _ePSvc;
  }

  public void setEPSvc(String pEPSvc) 
  {
    _ePSvc = pEPSvc;
  }

  public String getPluginName() 
  {
    return _pluginName;
  }

  public void setPluginName(String pPluginName) 
  {
    _pluginName = pPluginName;
  }
	
  /**
   * Returns the single descriptor built in the static block, so every caller shares the same
   * instance.
   */
  public static TypeDesc getTypeDesc() 
  {
		return typeDesc;
	}

// Type metadata
  static { 
		// Type metadata
		typeDesc= new TypeDesc(serviceAccessImplClass!=null? serviceAccessImplClass:(serviceAccessImplClass = getClass("org.elbeza.msd.impl.ServiceAccessImpl"))); 
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceAccessImpl"));

		// Each descriptor pairs a Java field name with an element of the same name in no
		// namespace. The source ID is typed UbisecID in the service namespace, and the other three
		// fields are typed as XML Schema strings.
		ElementDesc _srcNetID = new ElementDesc(); _srcNetID.setFieldName("_srcNetID"); _srcNetID.setXmlName(new QName("", "_srcNetID"));  _srcNetID.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID")); typeDesc.addFieldDesc(_srcNetID);
		ElementDesc _sOAPMess = new ElementDesc(); _sOAPMess.setFieldName("_sOAPMess"); _sOAPMess.setXmlName(new QName("", "_sOAPMess"));  _sOAPMess.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string")); typeDesc.addFieldDesc(_sOAPMess);
		ElementDesc _ePSvc = new ElementDesc(); _ePSvc.setFieldName("_ePSvc"); _ePSvc.setXmlName(new QName("", "_ePSvc"));  _ePSvc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string")); typeDesc.addFieldDesc(_ePSvc);
		ElementDesc _pluginName = new ElementDesc(); _pluginName.setFieldName("_pluginName"); _pluginName.setXmlName(new QName("", "_pluginName"));  _pluginName.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string")); typeDesc.addFieldDesc(_pluginName);
  }
  
}
