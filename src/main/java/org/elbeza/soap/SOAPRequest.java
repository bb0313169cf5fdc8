/*
 * Plain data holder describing one SOAP call: the target class and service name, the operation as
 * a qualified XML name, the parameter types and values as two separate arrays, and whether a
 * return value is expected. Each getter hands back exactly what the matching setter stored.
 */
package org.elbeza.soap;

import javax.xml.namespace.QName;

public class SOAPRequest {
	String className;
	QName operationName;
	/**
	 * Types and values are kept in separate arrays, and nothing here checks that they have the
	 * same length or match position by position.
	 */
	Class[] parametersJAVAType;
	Object[] parametersValue;
	String serviceName;
	/**
	 * Defaults to false, so a request is treated as having no return value until
	 * setHasReturn(true) is called.
	 */
	boolean hasReturn = false;
	
	public boolean isHasReturn() {
		return hasReturn;
	}
	public void setHasReturn(boolean hasReturn) {
		this.hasReturn = hasReturn;
	}
	
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public QName getOperation() {
		return operationName;
	}
	public void setOperation(QName operationName) {
		this.operationName = operationName;
	}
	public Class[] getParametersJAVAType() {
		return parametersJAVAType;
	}
	/**
	 * Keeps the caller's array reference, so later changes to that array are seen through
	 * getParametersJAVAType.
	 */
	public void setParametersJAVAType(Class[] parametersJAVAType) {
		this.parametersJAVAType = parametersJAVAType;
	}
	public Object[] getParametersValue() {
		return parametersValue;
	}
	/**
	 * Stores the array reference as given, the same way as the types setter.
	 */
	public void setParametersValue(Object[] parametersValue) {
		this.parametersValue = parametersValue;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

}
