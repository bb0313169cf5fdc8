/*
 * Holds the five Hop properties in public fields behind getter and setter pairs, and builds a
 * csoap TypeDesc that maps each field to an XML Schema or service type. HopDriver and HopHandler
 * reach the values only through the Hop interface.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.elbeza.msd.Hop;
import org.elbeza.msd.UbisecID;

public class HopImpl implements Hop {
    
    /**
     * The fields are public, so code can bypass the accessors. Each setter simply assigns with no
     * validation, and null is accepted, meaning the property is unset.
     */
    public Calendar _time;
    public UbisecID _bridgeID;
    public UbisecID _srcNetID;
    public UbisecID _destNetID;
    public String _security;
    private static TypeDesc typeDesc;
    static Class ownClass;
    
    public Calendar getTime() {
        return _time;
    }
    
    public void setTime(Calendar value) {
        // The Calendar is stored by reference, so any later change the caller makes to that same
        // object shows up in this bean.
        _time = value;
    }
    
    public UbisecID getBridgeID() {
        return _bridgeID;
    }
    
    public void setBridgeID(UbisecID value) {
        _bridgeID = value;
    }
    
    public UbisecID getSrcNetID() {
        return _srcNetID;
    }
    
    public void setSrcNetID(UbisecID value) {
        _srcNetID = value;
    }
    
    public UbisecID getDestNetID() {
        return _destNetID;
    }
    
    public void setDestNetID(UbisecID value) {
        _destNetID = value;
    }
    
    public String getSecurity() {
        return _security;
    }
    
    public void setSecurity(String value) {
        _security = value;
    }
    static {
        // ownClass is null when the class loads, so this lookup runs once and resolves this class
        // itself.
        Class clazz = ownClass;
        
        if (clazz == null) {
            try {
                clazz = ownClass = Class.forName("org.elbeza.msd.impl.HopImpl");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        }
        typeDesc = new TypeDesc(clazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "HopImpl"));
        ElementDesc field;
        
        field = new ElementDesc();
        // Each field is registered under its declared name with an empty-namespace XML name. _time
        // maps to xsd dateTime, the three ID fields to the service's UbisecID type, and _security
        // to xsd string.
        field.setFieldName("_time");
        field.setXmlName(new QName("", "_time"));
        field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("_bridgeID");
        field.setXmlName(new QName("", "_bridgeID"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("_srcNetID");
        field.setXmlName(new QName("", "_srcNetID"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("_destNetID");
        field.setXmlName(new QName("", "_destNetID"));
        field.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(field);
        field = new ElementDesc();
        field.setFieldName("_security");
        field.setXmlName(new QName("", "_security"));
        field.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
