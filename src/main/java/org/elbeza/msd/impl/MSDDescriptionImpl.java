/*
 * Holds the parts of an MSD description in plain mutable fields: a checksum string, an identifier
 * and six structured sections. Each part has a getter and setter pair that stores and returns the
 * reference with no checks. MSDDescriptionDriver reads these getters when writing XML and skips
 * any part left null, so a freshly constructed object marshals to an element with no children. A
 * static TypeDesc built at class load maps each field to an XML element named after that field.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MetaInformation;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;

public class MSDDescriptionImpl
    implements MSDDescription
{

    public MSDDescriptionImpl()
    {
    }

    public String getChecksum()
    {
        return _checksum;
    }

    /**
     * Setters store the argument as given, including null. A null value makes the driver omit that
     * part, and no other field is touched.
     */
    public void setChecksum(String checksum)
    {
        _checksum = checksum;
    }

    public UbisecID getDescID()
    {
        return _descID;
    }

    public void setDescID(UbisecID ubisecid)
    {
        _descID = ubisecid;
    }

    public CreationInformation getCreaInfo()
    {
        return _creaInfo;
    }

    public void setCreaInfo(CreationInformation creationinformation)
    {
        _creaInfo = creationinformation;
    }

    public ServiceDefinition getSvcDef()
    {
        return _svcDef;
    }

    public void setSvcDef(ServiceDefinition servicedefinition)
    {
        _svcDef = servicedefinition;
    }

    public ContextInformation getCtxInfo()
    {
        return _ctxInfo;
    }

    public void setCtxInfo(ContextInformation contextinformation)
    {
        _ctxInfo = contextinformation;
    }

    public ContextRules getCtxRules()
    {
        return _ctxRules;
    }

    public void setCtxRules(ContextRules contextrules)
    {
        _ctxRules = contextrules;
    }

    public MetaInformation getMetaInfo()
    {
        return _metaInfo;
    }

    public void setMetaInfo(MetaInformation metainformation)
    {
        _metaInfo = metainformation;
    }

    public PropagationInformation getPropaInfo()
    {
        return _propaInfo;
    }

    public void setPropaInfo(PropagationInformation propagationinformation)
    {
        _propaInfo = propagationinformation;
    }

    public static TypeDesc getTypeDesc()
    {
        return typeDesc;
    }

    /**
     * The fields are public, so code can assign them without the setters. The getters then return
     * whatever was assigned directly.
     */
    public String _checksum;
    public UbisecID _descID;
    public CreationInformation _creaInfo;
    public ServiceDefinition _svcDef;
    public ContextInformation _ctxInfo;
    public ContextRules _ctxRules;
    public MetaInformation _metaInfo;
    public PropagationInformation _propaInfo;
    private static TypeDesc typeDesc;
    /**
     * Holds this class once the static initializer has resolved it by name; nothing else in the
     * shown code reads it.
     */
    static Class cachedClass0;

    /**
     * Builds typeDesc with the XML type MSDDescriptionImpl in urn:MSDClientAPIService and one
     * descriptor per data field, in declaration order. Each descriptor names its Java field by an
     * exact string, so renaming a field needs the matching string changed here too.
     */
    static 
    {
        Class class0 = cachedClass0;
        if(class0 == null)
            try
            {
                class0 = cachedClass0 = Class.forName("org.elbeza.msd.impl.MSDDescriptionImpl");
            }
            catch(ClassNotFoundException classnotfoundexception)
            {
                throw new NoClassDefFoundError(classnotfoundexception.getMessage());
            }
        typeDesc = new TypeDesc(class0);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "MSDDescriptionImpl"));
        ElementDesc elementdesc = new ElementDesc();
        elementdesc.setFieldName("_checksum");
        elementdesc.setXmlName(new QName("", "_checksum"));
        // Only the checksum uses an XML Schema built-in type, string; the other seven parts refer
        // to types named in urn:MSDClientAPIService.
        elementdesc.setXmlType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_descID");
        elementdesc.setXmlName(new QName("", "_descID"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_creaInfo");
        elementdesc.setXmlName(new QName("", "_creaInfo"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "CreationInformation"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_svcDef");
        elementdesc.setXmlName(new QName("", "_svcDef"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "ServiceDefinition"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_ctxInfo");
        elementdesc.setXmlName(new QName("", "_ctxInfo"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextInformation"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_ctxRules");
        elementdesc.setXmlName(new QName("", "_ctxRules"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRules"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_metaInfo");
        elementdesc.setXmlName(new QName("", "_metaInfo"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "MetaInformation"));
        typeDesc.addFieldDesc(elementdesc);
        elementdesc = new ElementDesc();
        elementdesc.setFieldName("_propaInfo");
        elementdesc.setXmlName(new QName("", "_propaInfo"));
        elementdesc.setXmlType(new QName("urn:MSDClientAPIService", "PropagationInformation"));
        typeDesc.addFieldDesc(elementdesc);
    }
}
