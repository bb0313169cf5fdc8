package org.elbeza.msd.impl;

import org.elbeza.msd.InformationComponent;

/**
 * Definition and implementation of an information component
 * <p>
 */

public class InformationComponentImpl implements InformationComponent {
    /**
     * Unique Ubisec identifier of this component
     */
    public org.elbeza.msd.UbisecID _compID;

    /**
     * TCP port number or authentification socket number for SA-MSDA
     */
    public java.math.BigInteger _agreeBridge;

    /**
     * Component IP address or URL
     */
    public java.lang.String _iPAddr;

    /**
     * Current network connect
     */
    public java.lang.String _netName;

    /**
     * PKI certificate, if any, of the component or of its owner
     */
    public byte[] _certif;

    /**
     * First coordinator node encountered by the component when it joined the MSDA
     */
    public org.elbeza.msd.ManagerConfig _manager;

    /**
     * List of currently active networks
     */
    public java.util.List _actvNets = new java.util.ArrayList();

    /**
     * Benefit rating as assessed by the manager
     */
    public float _benefit;

    /**
     * Benefit/cost assessment parameters, rule dependent
     */
    public java.util.List _params = new java.util.ArrayList();

    /**
     * Security context filtering tree
     */
    public org.elbeza.msd.ContextRulesTree _ctxRules;

    /**
     * Context information table
     */
    public org.elbeza.msd.ContextInformationTable _ctxInfo;
    /**
     * Method returning unique Ubisec identifier of this component
     * @return  the _compID value
     */
    public org.elbeza.msd.UbisecID getCompID() {
        return _compID;
    }

    /**
     * Method setting unique Ubisec identifier of this component
     * @param pCompID is the new value
     */
    public void setCompID(org.elbeza.msd.UbisecID pCompID) {
        _compID = pCompID;
    }

    /**
     * Method returning tCP port number or authentification socket number for SA-MSDA
     * @return  the _agreeBridge value
     */
    public java.math.BigInteger getAgreeBridge() {
        return _agreeBridge;
    }

    /**
     * Method setting tCP port number or authentification socket number for SA-MSDA
     * @param pAgreeBridge is the new value
     */
    public void setAgreeBridge(java.math.BigInteger pAgreeBridge) {
        _agreeBridge = pAgreeBridge;
    }

    /**
     * Method returning component IP address or URL
     * @return  the _iPAddr value
     */
    public java.lang.String getIPAddr() {
        return _iPAddr;
    }

    /**
     * Method setting component IP address or URL
     * @param pIPAddr is the new value
     */
    public void setIPAddr(java.lang.String pIPAddr) {
        _iPAddr = pIPAddr;
    }

    /**
     * Method returning current network connect
     * @return  the _netName value
     */
    public java.lang.String getNetName() {
        return _netName;
    }

    /**
     * Method setting current network connect
     * @param pNetName is the new value
     */
    public void setNetName(java.lang.String pNetName) {
        _netName = pNetName;
    }

    /**
     * Method returning pKI certificate, if any, of the component or of its owner
     * @return  the _certif value
     */
    public byte[] getCertif() {
        // Returns the stored array itself, so a caller that writes into it changes this
        // component's certificate.
        return _certif;
    }

    /**
     * Method setting pKI certificate, if any, of the component or of its owner
     * @param pCertif is the new value
     */
    public void setCertif(byte[] pCertif) {
        // The array is kept as given, not copied, so later changes by the caller show through
        // here. Null is accepted.
        _certif = pCertif;
    }

    /**
     * Method returning first coordinator node encountered by the component when it joined the MSDA
     * @return  the _manager value
     */
    public org.elbeza.msd.ManagerConfig getManager() {
        return _manager;
    }

    /**
     * Method setting first coordinator node encountered by the component when it joined the MSDA
     * @param pManager is the new value
     */
    public void setManager(org.elbeza.msd.ManagerConfig pManager) {
        _manager = pManager;
    }

    /**
     * Method returning list of currently active networks
     * @return  the _actvNets value
     */
    public java.util.List getActvNets() {
        // Returns the live list, not a copy. There is no setter, so callers add or remove active
        // networks directly on the returned list.
        return _actvNets;
    }

    /**
     * Method returning benefit rating as assessed by the manager
     * @return  the _benefit value
     */
    public float getBenefit() {
        // Reads 0.0 until a benefit has been set, because no initial value is assigned.
        return _benefit;
    }

    /**
     * Method setting benefit rating as assessed by the manager
     * @param pBenefit is the new value
     */
    public void setBenefit(float pBenefit) {
        _benefit = pBenefit;
    }

    /**
     * Method returning benefit/cost assessment parameters, rule dependent
     * @return  the _params value
     */
    public java.util.List getParams() {
        // Returns the live list, not a copy. Its contents depend on the rule in use and the raw
        // List does not check element types.
        return _params;
    }

    /**
     * Method returning security context filtering tree
     * @return  the _ctxRules value
     */
    public org.elbeza.msd.ContextRulesTree getCtxRules() {
        return _ctxRules;
    }

    /**
     * Method setting security context filtering tree
     * @param pCtxRules is the new value
     */
    public void setCtxRules(org.elbeza.msd.ContextRulesTree pCtxRules) {
        _ctxRules = pCtxRules;
    }

    /**
     * Method returning context information table
     * @return  the _ctxInfo value
     */
    public org.elbeza.msd.ContextInformationTable getCtxInfo() {
        return _ctxInfo;
    }

    /**
     * Method setting context information table
     * @param pCtxInfo is the new value
     */
    public void setCtxInfo(org.elbeza.msd.ContextInformationTable pCtxInfo) {
        _ctxInfo = pCtxInfo;
    }

    // Type metadata
    private static csoap.wsdl.TypeDesc typeDesc =
            new csoap.wsdl.TypeDesc(InformationComponentImpl.class);

    static {
        // Each class registers itself under the urn:MSDClientAPIService namespace, using its own
        // class name as the XML type name.
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "InformationComponentImpl"));
        // A new ElementDesc is created for each field and the variable is then reassigned, so no
        // descriptor is reused. The field name strings must match the declared public fields
        // exactly, so renaming a field means changing its entry here too.
        csoap.wsdl.ElementDesc field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_compID");
        // Element names carry no namespace and match the Java field names, leading underscore
        // included.
        field.setXmlName(new javax.xml.namespace.QName("", "_compID"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "UbisecID"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_agreeBridge");
        field.setXmlName(new javax.xml.namespace.QName("", "_agreeBridge"));
        // The BigInteger field maps to unbounded xsd:integer, so values outside the int range are
        // not cut short.
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "integer"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_iPAddr");
        field.setXmlName(new javax.xml.namespace.QName("", "_iPAddr"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_netName");
        field.setXmlName(new javax.xml.namespace.QName("", "_netName"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_certif");
        field.setXmlName(new javax.xml.namespace.QName("", "_certif"));
        // "[B" is the JVM name of byte[], so the certificate type is given under the service
        // namespace and not as a standard schema type.
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "[B"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_manager");
        field.setXmlName(new javax.xml.namespace.QName("", "_manager"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ManagerConfig"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_actvNets");
        field.setXmlName(new javax.xml.namespace.QName("", "_actvNets"));
        // Both List fields use the same "list" type from a schema namespace of their own, separate
        // from XML Schema and from the service namespace.
        field.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_benefit");
        field.setXmlName(new javax.xml.namespace.QName("", "_benefit"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "float"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_params");
        field.setXmlName(new javax.xml.namespace.QName("", "_params"));
        field.setXmlType(new javax.xml.namespace.QName("http://www.inria.org/arles/XMLSchema", "list"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_ctxRules");
        field.setXmlName(new javax.xml.namespace.QName("", "_ctxRules"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ContextRulesTree"));
        typeDesc.addFieldDesc(field);
        field = new csoap.wsdl.ElementDesc();
        field.setFieldName("_ctxInfo");
        field.setXmlName(new javax.xml.namespace.QName("", "_ctxInfo"));
        field.setXmlType(new javax.xml.namespace.QName("urn:MSDClientAPIService", "ContextInformationTable"));
        typeDesc.addFieldDesc(field);
    }

    /**
     * Return type metadata object
     */
    public static csoap.wsdl.TypeDesc getTypeDesc() {
        // Returns the one static descriptor that all instances share.
        return typeDesc;
    }
}
