/*
 * Holds creation and update metadata as plain public fields with matching getters and setters, and
 * builds a static TypeDesc describing how each field maps to an XML element. The setters store the
 * given reference without checks, so null is accepted and later reads return it unchanged. The
 * descriptor is assembled once when the class is initialized and then shared through getTypeDesc.
 * It registers the eight fields in declaration order, each under an element name equal to its
 * field name in the empty namespace.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import java.math.BigInteger;
import java.util.Calendar;

import javax.xml.namespace.QName;

import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Plugin;

public class CreationInformationImpl implements CreationInformation {
    /**
     * Date of creation of the projectSession
     */
    public Calendar _creaDate;

    /**
     * Time of creation of the projectSession
     */
    public Calendar _creaTime;

    /**
     * Date of last update of the projectSession
     */
    public Calendar _updDate;

    /**
     * Time of last update of the projectSession
     */
    public Calendar _updTime;

    /**
     * Number of updates
     */
    public BigInteger _updNb;

    /**
     * Mapped to xsd:integer in the descriptor below, like the update count; BigInteger keeps the
     * value unbounded, which matches that schema type.
     */
    public BigInteger _lifetime;

    /**
     * Described below with the Creator type of the urn:MSDClientAPIService namespace rather than a
     * built-in schema type.
     */
    public Creator _creator;

    /**
     * Plugin information
     */
    public Plugin _plugin;

    /**
     * Date of creation of the projectSession
     */
    public Calendar getCreaDate() {
        return _creaDate;
    }

    /**
     * Date of creation of the projectSession
     */
    public void setCreaDate(Calendar pCreaDate) {
        _creaDate = pCreaDate;
    }

    /**
     * Time of creation of the projectSession
     */
    public Calendar getCreaTime() {
        return _creaTime;
    }

    /**
     * Time of creation of the projectSession
     */
    public void setCreaTime(Calendar pCreaTime) {
        _creaTime = pCreaTime;
    }

    /**
     * Date of last update of the projectSession
     */
    public Calendar getUpdDate() {
        return _updDate;
    }

    /**
     * Date of last update of the projectSession
     */
    public void setUpdDate(Calendar pUpdDate) {
        _updDate = pUpdDate;
    }

    /**
     * Time of last update of the projectSession
     */
    public Calendar getUpdTime() {
        return _updTime;
    }

    /**
     * Time of last update of the projectSession
     */
    public void setUpdTime(Calendar pUpdTime) {
        _updTime = pUpdTime;
    }

    /**
     * Number of updates
     */
    public BigInteger getUpdNb() {
        return _updNb;
    }

    /**
     * Number of updates
     */
    public void setUpdNb(BigInteger pUpdNb) {
        _updNb = pUpdNb;
    }

    public BigInteger getLifetime() {
        return _lifetime;
    }

    public void setLifetime(BigInteger pLifetime) {
        _lifetime = pLifetime;
    }

    public Creator getCreator() {
        return _creator;
    }

    public void setCreator(Creator pCreator) {
        _creator = pCreator;
    }

    /**
     * Plugin information
     */
    public Plugin getPlugin() {
        return _plugin;
    }

    /**
     * Plugin information
     */
    public void setPlugin(Plugin pPlugin) {
        _plugin = pPlugin;
    }

    /**
     * Built once by the static initializer below and shared by every caller of getTypeDesc.
     */
    private static TypeDesc typeDesc;

    static Class cachedClass;
    static {
        // At class initialization this field still holds its default null, so the lookup below
        // runs and its result is cached.
        Class lClazz = cachedClass;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.CreationInformationImpl");
            } catch (ClassNotFoundException e) {
                // ClassNotFoundException is checked and cannot leave a static initializer, so it
                // is rethrown as an Error and the class then fails to initialize.
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
            cachedClass = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CreationInformationImpl"));
        // Each ElementDesc pairs a Java field name with an XML element name and a schema type
        // before being added to the descriptor; the same steps repeat for every field.
        ElementDesc _creaDate = new ElementDesc();
        _creaDate.setFieldName("_creaDate");
        _creaDate.setXmlName(new QName("", "_creaDate"));
        // Both the date fields and the time fields are typed as xsd:dateTime, matching their
        // Calendar values.
        _creaDate.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(_creaDate);
        ElementDesc _creaTime = new ElementDesc();
        _creaTime.setFieldName("_creaTime");
        _creaTime.setXmlName(new QName("", "_creaTime"));
        _creaTime.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(_creaTime);
        ElementDesc _updDate = new ElementDesc();
        _updDate.setFieldName("_updDate");
        _updDate.setXmlName(new QName("", "_updDate"));
        _updDate.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(_updDate);
        ElementDesc _updTime = new ElementDesc();
        _updTime.setFieldName("_updTime");
        _updTime.setXmlName(new QName("", "_updTime"));
        _updTime.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "dateTime"));
        typeDesc.addFieldDesc(_updTime);
        ElementDesc _updNb = new ElementDesc();
        _updNb.setFieldName("_updNb");
        _updNb.setXmlName(new QName("", "_updNb"));
        _updNb.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
        typeDesc.addFieldDesc(_updNb);
        ElementDesc _lifetime = new ElementDesc();
        _lifetime.setFieldName("_lifetime");
        _lifetime.setXmlName(new QName("", "_lifetime"));
        _lifetime.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "integer"));
        typeDesc.addFieldDesc(_lifetime);
        ElementDesc _creator = new ElementDesc();
        _creator.setFieldName("_creator");
        _creator.setXmlName(new QName("", "_creator"));
        // Creator and Plugin reference complex types in the service namespace, while the earlier
        // fields use XML Schema built-in types.
        _creator.setXmlType(new QName("urn:MSDClientAPIService", "Creator"));
        typeDesc.addFieldDesc(_creator);
        ElementDesc _plugin = new ElementDesc();
        _plugin.setFieldName("_plugin");
        _plugin.setXmlName(new QName("", "_plugin"));
        _plugin.setXmlType(new QName("urn:MSDClientAPIService", "Plugin"));
        typeDesc.addFieldDesc(_plugin);
    }

    /**
     * Returns the descriptor of compiled type.
     */
    public static TypeDesc getTypeDesc() {
        // Not null once the class has initialized, because the static block assigns it before any
        // call can run.
        return typeDesc;
    }
}
