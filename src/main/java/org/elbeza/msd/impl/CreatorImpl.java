/*
 * Stores a Creator's three UbisecID identifiers in public fields with plain getters and setters,
 * and builds a static TypeDesc that maps each field to an element of type UbisecID in the service
 * namespace. The setters keep the passed reference as is, including null.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.Creator;
import org.elbeza.msd.UbisecID;

public class CreatorImpl implements Creator
{
	public UbisecID _netID;

	public UbisecID _mgrID;

	public UbisecID _dvcID;

	public UbisecID getNetID()
	{
		return _netID;
	}

	public void setNetID( UbisecID pNetID )
	{
		_netID = pNetID;
	}
	public UbisecID getMgrID()
	{
		return _mgrID;
	}

	public void setMgrID( UbisecID pMgrID )
	{
		_mgrID = pMgrID;
	}
	public UbisecID getDvcID()
	{
		return _dvcID;
	}

	public void setDvcID( UbisecID pDvcID )
	{
		_dvcID = pDvcID;
	}

    private static TypeDesc typeDesc;

    static Class cachedClass;
    static {
        // cachedClass is still null during class initialization, so Class.forName resolves this
        // class and the result is cached.
        Class lClazz = cachedClass;
        if (lClazz == null) {
            try {
                lClazz = Class.forName("org.elbeza.msd.impl.CreatorImpl");
            } catch (ClassNotFoundException e) {
                throw new java.lang.NoClassDefFoundError(e.getMessage());
            }
                    cachedClass = lClazz;
        }
        typeDesc = new TypeDesc(lClazz);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "CreatorImpl"));
        // The three identifier fields share the UbisecID schema type; their element names equal
        // the field names in the empty namespace.
        ElementDesc _netID = new ElementDesc();
        _netID.setFieldName("_netID");
        _netID.setXmlName(new QName("", "_netID"));
        _netID.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(_netID);
        ElementDesc _mgrID = new ElementDesc();
        _mgrID.setFieldName("_mgrID");
        _mgrID.setXmlName(new QName("", "_mgrID"));
        _mgrID.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(_mgrID);
        ElementDesc _dvcID = new ElementDesc();
        _dvcID.setFieldName("_dvcID");
        _dvcID.setXmlName(new QName("", "_dvcID"));
        _dvcID.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(_dvcID);
    }

    /**
     * Returns the descriptor of compiled type.
     */
    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
