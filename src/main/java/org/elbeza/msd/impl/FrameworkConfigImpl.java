package org.elbeza.msd.impl;

/**
 * Bean filled by FrameworkConfigHandler and read by FrameworkConfigDriver.
 */
public class FrameworkConfigImpl implements org.elbeza.msd.FrameworkConfig {
	/**
	 * Access the value of the activeNetwork property.
	 * @return {http://msd.elbeza.org}ActiveNetwork
	 */
	public java.util.List getActiveNetwork() {
		// Returns the field itself and there is no setter. The handler appends ActiveNetwork
		// strings to this list directly.
		return _activeNetwork;
	}

	/**
	 * Access the value of the agreeBridge property.
	 * @return {http://msd.elbeza.org}agreeBridge
	 */
	public java.math.BigInteger getAgreeBridge() {
		// Null when agreeBridge was absent or failed to convert. FrameworkConfigDriver then leaves
		// the element out.
		return _agreeBridge;
	}

	/**
	 * Set the value of the agreeBridge property.
	 * @param pAgreeBridge The new value.
	 * @see org.elbeza.msd.FrameworkConfig#getAgreeBridge()
	 */
	public void setAgreeBridge(java.math.BigInteger pAgreeBridge) {
		_agreeBridge = pAgreeBridge;
	}

	/**
	 * Access the value of the contextMgmt property.
	 * @return {http://msd.elbeza.org}contextMgmt
	 */
	public boolean isContextMgmt() {
		// False unless set, as the primitive default.
		return _contextMgmt;
	}

	/**
	 * Set the value of the contextMgmt property.
	 * @param pContextMgmt The new value.
	 * @see org.elbeza.msd.FrameworkConfig#isContextMgmt()
	 */
	public void setContextMgmt(boolean pContextMgmt) {
		_contextMgmt = pContextMgmt;
	}

	/**
	 * Access the value of the manager property.
	 * @return {http://msd.elbeza.org}Manager
	 */
	public java.util.List getManager() {
		// Returns the field itself. FrameworkConfigDriver casts every entry to ManagerConfig, so
		// only ManagerConfig objects belong here.
		return _manager;
	}

	private static csoap.wsdl.TypeDesc typeDesc;

	/**
	 * Return type meta information.
	 * @return The type descriptor.
	 */
	public static csoap.wsdl.TypeDesc getTypeDesc() {
		return typeDesc;
	}

	/**
	 * Lists are created eagerly so their getters never return null and missing elements yield
	 * empty lists.
	 */
	public java.util.List _activeNetwork = new java.util.ArrayList();
	public java.math.BigInteger _agreeBridge;
	public boolean _contextMgmt;
	public java.util.List _manager = new java.util.ArrayList();

	static {
		// Describes the four public fields for csoap. The lists use the arles list type,
		// agreeBridge is xsd:integer and contextMgmt is xsd:boolean.
		Class cls;
		if (org.elbeza.msd.impl.FrameworkConfigImpl.class$0 == null) {
			try {
				cls = org.elbeza.msd.impl.FrameworkConfigImpl.class$0 = Class.forName("org.elbeza.msd.impl.FrameworkConfigImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} else {
			cls = org.elbeza.msd.impl.FrameworkConfigImpl.class$0;
		}
		typeDesc = new csoap.wsdl.TypeDesc(cls);
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "FrameworkConfigImpl"));
		csoap.wsdl.ElementDesc elemField;
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_activeNetwork");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_activeNetwork"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_agreeBridge");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_agreeBridge"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_contextMgmt");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_contextMgmt"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_manager");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_manager"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
		typeDesc.addFieldDesc(elemField);
	}

	static Class class$0;
}
