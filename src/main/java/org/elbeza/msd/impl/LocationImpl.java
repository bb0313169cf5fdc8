package org.elbeza.msd.impl;

import org.elbeza.msd.Location;

/**
 * Definition and implementation of an element representing the location of components
 * in an MSDA
 * <p>
 */

public class LocationImpl implements Location {
    /**
     * Address
     */
    public java.lang.String _addr;

    /**
     * Connected net
     */
    public org.elbeza.msd.UbisecID _netID;
    /**
     * Method returning address
     * @return  the _addr value
     */
    public java.lang.String getAddr() {
        // Null when no address was parsed or set. LocationDriver then leaves the Addr element out.
        return _addr;
    }

    /**
     * Method setting address
     * @param pAddr is the new value
     */
    public void setAddr(java.lang.String pAddr) {
        // Stored as given, with no check, so null and empty strings are both accepted.
        _addr = pAddr;
    }

    /**
     * Method returning connected net
     * @return  the _netID value
     */
    public org.elbeza.msd.UbisecID getNetID() {
        return _netID;
    }

    /**
     * Method setting connected net
     * @param pNetID is the new value
     */
    public void setNetID(org.elbeza.msd.UbisecID pNetID) {
        // Null is accepted here. LocationDriver then writes no NetID element.
        _netID = pNetID;
    }

    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc =
            new csoap.wsdl.TypeDesc(LocationImpl.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "LocationImpl"));
        csoap.wsdl.ElementDesc field = new csoap.wsdl.ElementDesc();
        // These field names must match the declared public fields exactly.
        field.setFieldName("_addr");
        field.setXmlName(new javax.xml.namespace.QName("", "_addr"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_netID");
        field.setXmlName(new javax.xml.namespace.QName("", "_netID"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    static java.lang.Class class$0;
}
