/*
 * Plain data holder behind the ManagerConfig interface, with three strings, two BigInteger ports
 * and two lists. The constructor creates both lists empty, and the getters return them directly so
 * that callers fill them in place. A static block builds a TypeDesc that maps each of the seven
 * fields to an XML name and type in the urn:MSDClientAPIService namespace.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.ArrayList;

import javax.xml.namespace.QName;

import org.elbeza.msd.ManagerConfig;

/**
 * <p>The implementation of class
 * 	{@link org.elbeza.msd.ManagerConfig}.
 * 	</p>
 */
public class ManagerConfigImpl
		implements ManagerConfig {
	/**
	 * Null means the value is not set, and ManagerConfigDriver writes no element for a null field.
	 */
	public java.lang.String _name;
	public java.lang.String _networkName;
	/**
	 * Ports are held as BigInteger without any range check, so any integer the converter accepts
	 * is stored.
	 */
	public java.math.BigInteger _remoteAccessPort;
	public java.math.BigInteger _directMSDPort;
	/**
	 * Raw lists: ManagerConfigDriver casts each Plugins entry to PluginDef and each Params entry
	 * to Param.
	 */
	public java.util.List _plugins;
	public java.util.List _params;
	public java.lang.String _networkCtx;
	
	private static TypeDesc typeDesc;
	
	static Class ownClass;
	static {
		// ownClass is null at this point, so the class is looked up by name. A failure becomes
		// NoClassDefFoundError.
		Class c = ownClass;
		if (c == null) {
				try {
						c = Class.forName("org.elbeza.msd.impl.ManagerConfigImpl");
					} catch (ClassNotFoundException e) {
						throw new NoClassDefFoundError(e.getMessage());
					}
				ownClass = c;
			}
			typeDesc = new TypeDesc(c);
		
		typeDesc.setXmlType(new QName("urn:MSDClientAPIService","ManagerConfigImpl"));
				ElementDesc field = null;
				field = new ElementDesc();
				field.setFieldName("_name");
		
		field.setXmlName(new QName("","_name"));
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_networkName");
		
		field.setXmlName(new QName("","_networkName"));
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","string"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_remoteAccessPort");
		
		field.setXmlName(new QName("","_remoteAccessPort"));
		// Both ports map to xs:integer, matching their BigInteger fields.
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","integer"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_directMSDPort");
		
		field.setXmlName(new QName("","_directMSDPort"));
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","integer"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_plugins");
		
		field.setXmlName(new QName("","_plugins"));
		// Both lists use a list type from a namespace other than the XML Schema one used for the
		// other fields.
		field.setXmlType(new QName("http://www.inria.org/arles/XMLSchema","list"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_params");
		
		field.setXmlName(new QName("","_params"));
		field.setXmlType(new QName("http://www.inria.org/arles/XMLSchema","list"));
		typeDesc.addFieldDesc(field);
		field = new ElementDesc();
				field.setFieldName("_networkCtx");
		
		field.setXmlName(new QName("","_networkCtx"));
		field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema","string"));
		typeDesc.addFieldDesc(field);
	}
    
    /**
     * Creating the lists here keeps getPlugins and getParams non-null, which both the driver's
     * loops and the handler's add calls rely on.
     */
    public ManagerConfigImpl() {
		_plugins = new ArrayList();
		_params = new ArrayList();
	}
	
	public java.lang.String getName() {
		return _name;
	}
	
	/**
	 * Setters store the value as given, with no validation, and null clears the field.
	 */
	public void setName(java.lang.String name) {
		this._name = name;
	}
	
	public java.lang.String getNetworkName() {
		return _networkName;
	}
	
	public void setNetworkName(java.lang.String networkName) {
		this._networkName = networkName;
	}
	
	public java.math.BigInteger getRemoteAccessPort() {
		return _remoteAccessPort;
	}
	
	public void setRemoteAccessPort(java.math.BigInteger remoteAccessPort) {
		this._remoteAccessPort = remoteAccessPort;
	}
	
	public java.math.BigInteger getDirectMSDPort() {
		return _directMSDPort;
	}
	
	public void setDirectMSDPort(java.math.BigInteger directMSDPort) {
		this._directMSDPort = directMSDPort;
	}
	
	/**
	 * Returns the stored list itself, not a copy. There is no setter, so the list is filled by
	 * adding to it.
	 */
	public java.util.List getPlugins() {
		return _plugins;
	}
	
	public java.util.List getParams() {
		return _params;
	}
	
	public java.lang.String getNetworkCtx() {
		return _networkCtx;
	}
	
	public void setNetworkCtx(java.lang.String networkCtx) {
		this._networkCtx = networkCtx;
	}
	
	/**
	 * <p>Returns the type description of this class.</p>
	 * @return Type description of this class.
	 */
	public static TypeDesc getTypeDesc() {
		// Returns the description built once in the static block.
		return typeDesc;
	}
}
