package org.elbeza.msd.impl;

/**
 * Bean filled by DeviceConfigHandler. Name and certificateURL stay null until their elements are
 * read.
 */
public class DeviceConfigImpl implements org.elbeza.msd.DeviceConfig {
	/**
	 * Access the value of the name property.
	 * @return {http://msd.elbeza.org}Name
	 */
	public java.lang.String getName() {
		return _name;
	}

	/**
	 * Set the value of the name property.
	 * @param pName The new value.
	 * @see org.elbeza.msd.DeviceConfig#getName()
	 */
	public void setName(java.lang.String pName) {
		_name = pName;
	}

	/**
	 * Access the value of the certificateURL property.
	 * @return {http://msd.elbeza.org}CertificateURL
	 */
	public java.lang.String getCertificateURL() {
		return _certificateURL;
	}

	/**
	 * Set the value of the certificateURL property.
	 * @param pCertificateURL The new value.
	 * @see org.elbeza.msd.DeviceConfig#getCertificateURL()
	 */
	public void setCertificateURL(java.lang.String pCertificateURL) {
		_certificateURL = pCertificateURL;
	}

	/**
	 * Access the value of the params property.
	 * @return {http://msd.elbeza.org}Params
	 */
	public java.util.List getParams() {
		// Returns the field itself, so DeviceConfigHandler appends Params entries to it directly.
		// Changes a caller makes also alter the bean.
		return _params;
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
	 * The static block names these public fields by string, so renaming a field needs the matching
	 * change there.
	 */
	public java.lang.String _name;
	public java.lang.String _certificateURL;
	/**
	 * Created eagerly so getParams never returns null and a document without Params yields an
	 * empty list.
	 */
	public java.util.List _params = new java.util.ArrayList();

	static {
		// Describes the three public fields for csoap. _params uses the arles list type rather
		// than an XML Schema type.
		Class cls;
		if (org.elbeza.msd.impl.DeviceConfigImpl.class$0 == null) {
			try {
				cls = org.elbeza.msd.impl.DeviceConfigImpl.class$0 = Class.forName("org.elbeza.msd.impl.DeviceConfigImpl");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
		} else {
			cls = org.elbeza.msd.impl.DeviceConfigImpl.class$0;
		}
		typeDesc = new csoap.wsdl.TypeDesc(cls);
		typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "DeviceConfigImpl"));
		csoap.wsdl.ElementDesc elemField;
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_name");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_name"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_certificateURL");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_certificateURL"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
		typeDesc.addFieldDesc(elemField);
		elemField = new csoap.wsdl.ElementDesc();
		elemField.setFieldName("_params");
		elemField.setXmlName(new javax.xml.namespace.QName("", "_params"));
		elemField.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
		typeDesc.addFieldDesc(elemField);
	}

	static Class class$0;
}
