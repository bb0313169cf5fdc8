/*
 * Holds one plugin definition behind the PluginDef interface: name, creator, class name, the HTTP
 * server port as a BigInteger, and a list of parameters. PluginDefHandler fills these fields
 * through the setters while parsing. A static TypeDesc, built once at class initialization, maps
 * each of the five fields to an XML name and a schema type for the urn:MSDClientAPIService
 * service. The list field uses a list type from a separate schema namespace.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.elbeza.msd.PluginDef;

public class PluginDefImpl implements PluginDef {
    public String _name;
    public String _creator;
    public String _className;
    /**
     * BigInteger matches the xsd:integer type declared for this field, so large values do not
     * overflow.
     */
    public BigInteger _hTTPServerPort;
    /**
     * Starts as an empty ArrayList, so getParams returns a usable list unless this public field is
     * reassigned.
     */
    public List _params = new ArrayList();
    private static TypeDesc typeDesc;
    /**
     * Caches this class's Class object; the static block loads it by name while it is null.
     */
    static Class implClass;
    
    static {
        // Loads and caches the Class if needed, turning a missing class into NoClassDefFoundError
        // so initialization stops. It then registers the five fields in declaration order.
        Class implType = implClass;
        if (implType == null) {
            try {
                implType = Class.forName("org.elbeza.msd.impl.PluginDefImpl");
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError(ex.getMessage());
            }
            implClass = implType;
        }
        typeDesc = new TypeDesc(implType);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "PluginDefImpl"));
        ElementDesc elem = new ElementDesc();
        elem.setFieldName("_name");
        elem.setXmlName(new QName("", "_name"));
        elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elem);
        elem = new ElementDesc();
        elem.setFieldName("_creator");
        elem.setXmlName(new QName("", "_creator"));
        elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elem);
        elem = new ElementDesc();
        elem.setFieldName("_className");
        elem.setXmlName(new QName("", "_className"));
        elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elem);
        elem = new ElementDesc();
        elem.setFieldName("_hTTPServerPort");
        elem.setXmlName(new QName("", "_hTTPServerPort"));
        elem.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
        typeDesc.addFieldDesc(elem);
        elem = new ElementDesc();
        elem.setFieldName("_params");
        elem.setXmlName(new QName("", "_params"));
        elem.setXmlType(new QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(elem);
    }
    
    public String getName() {
        return this._name;
    }
    
    public void setName(final String param) {
        this._name = param;
    }
    
    public String getCreator() {
        return this._creator;
    }
    
    public void setCreator(final String param) {
        this._creator = param;
    }
    
    public String getClassName() {
        return this._className;
    }
    
    public void setClassName(final String param) {
        this._className = param;
    }
    
    public BigInteger getHTTPServerPort() {
        return this._hTTPServerPort;
    }
    
    public void setHTTPServerPort(final BigInteger param) {
        this._hTTPServerPort = param;
    }
    
    /**
     * Returns the backing list itself, not a copy; parameters are added through it, since there is
     * no setter for the list.
     */
    public List getParams() {
        return this._params;
    }
    
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
