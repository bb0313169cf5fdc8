/*
 * Plain bean holding the Original and Generic parts of a service definition. It implements
 * ServiceDefinition, whose getters and setters are used by ServiceDefinitionDriver and
 * ServiceDefinitionHandler. The accessors store and return the public fields as is, with null
 * allowed. A static block maps the class and its two fields to XML for getTypeDesc.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.Generic;
import org.elbeza.msd.Original;
import org.elbeza.msd.ServiceDefinition;

public class ServiceDefinitionImpl implements ServiceDefinition {
  public Original _original;

  public Generic _generic;


	public ServiceDefinitionImpl() {
	} 
	/**
	 * Turns a missing class into a NoClassDefFoundError, an unchecked error, so the static block
	 * needs no checked exception handling.
	 */
	static Class getClass(java.lang.String pClassName) {try {
	Class resultclass;
	resultclass = Class.forName(pClassName);
	return resultclass;
	} catch (ClassNotFoundException err) {throw new NoClassDefFoundError(err.getMessage());}}
  public Original getOriginal() {
    return _original;
  }

  public void setOriginal(Original pOriginal) {
    _original = pOriginal;
  }

  public Generic getGeneric() {
    return _generic;
  }

  public void setGeneric(Generic pGeneric) {
    _generic = pGeneric;
  }

	public static TypeDesc getTypeDesc() {
		return typeDesc;
	}
	private static TypeDesc typeDesc;
	static Class serviceDefinitionImplClass;

	static {
	typeDesc = new TypeDesc(serviceDefinitionImplClass!=null? serviceDefinitionImplClass:(serviceDefinitionImplClass = getClass("org.elbeza.msd.impl.ServiceDefinitionImpl")));
	typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceDefinitionImpl"));
	// Both fields map to elements of the same name in no namespace, typed Original and Generic in
	// the service namespace.
	ElementDesc _original = new ElementDesc(); _original.setFieldName("_original"); _original.setXmlName(new QName("", "_original"));  _original.setXmlType(new QName("urn:MSDClientAPIService", "Original")); typeDesc.addFieldDesc(_original);
	ElementDesc _generic = new ElementDesc(); _generic.setFieldName("_generic"); _generic.setXmlName(new QName("", "_generic"));  _generic.setXmlType(new QName("urn:MSDClientAPIService", "Generic")); typeDesc.addFieldDesc(_generic);
		}
}
