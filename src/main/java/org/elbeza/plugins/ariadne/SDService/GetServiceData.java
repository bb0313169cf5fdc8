/*
 * Bean for one service record of six string fields: three endpoints and three WSDL texts, which
 * SOAP code can fill through the setters. A static type descriptor, built once when the class
 * loads, ties each field to an element of the urn:SDService GetServiceData type, typed as an XML
 * Schema string. The equals and hashCode methods compare and hash all six fields in a null-safe
 * way and are synchronized on the instance.
 */
package org.elbeza.plugins.ariadne.SDService;


public class GetServiceData {

    /**
     * The argument is ignored; all fields start null, as with the no-argument constructor.
     */
    public GetServiceData(int dumm) {
    }

    public GetServiceData() {
    }

    /**
     * Public and nullable; the getters and setters below pass values straight through with no
     * validation or copying.
     */
    public String serviceEP;
    public String custLocalEP;
    public String custRemoteEP;

    public String wsdlDocument;
    public String wsdlCustLocal;
    public String wsdlCustRemote;

    public String getServiceEP() {
        return serviceEP;
    }

    public void setServiceEP(String serviceEP) {
        this.serviceEP = serviceEP;
    }

    public String getCustLocalEP() {
        return custLocalEP;
    }

    public void setCustLocalEP(String custLocalEP) {
        this.custLocalEP = custLocalEP;
    }

    public String getCustRemoteEP() {
        return custRemoteEP;
    }

    public void setCustRemoteEP(String custRemoteEP) {
        this.custRemoteEP = custRemoteEP;
    }

    public String getWsdlDocument() {
        return wsdlDocument;
    }

    public void setWsdlDocument(String wsdlDocument) {
        this.wsdlDocument = wsdlDocument;
    }

    public String getWsdlCustLocal() {
        return wsdlCustLocal;
    }

    public void setWsdlCustLocal(String wsdlCustLocal) {
        this.wsdlCustLocal = wsdlCustLocal;
    }

    public String getWsdlCustRemote() {
        return wsdlCustRemote;
    }

    public void setWsdlCustRemote(String wsdlCustRemote) {
        this.wsdlCustRemote = wsdlCustRemote;
    }

    /**
     * Created at class load and filled once by the static block below; getTypeDesc returns this
     * same shared instance to every caller.
     */
    private static csoap.wsdl.TypeDesc typeDesc = new csoap.wsdl.TypeDesc(GetServiceData.class);

    static {
        typeDesc.setXmlType(new javax.xml.namespace.QName("urn:SDService", "GetServiceData"));

        // Each field gets its own ElementDesc whose field name and XML element name both repeat
        // the Java field name; the six entries follow the field declaration order.
        csoap.wsdl.ElementDesc elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("serviceEP");
        elemField.setXmlName(new javax.xml.namespace.QName("", "serviceEP"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("custLocalEP");
        elemField.setXmlName(new javax.xml.namespace.QName("", "custLocalEP"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("custRemoteEP");
        elemField.setXmlName(new javax.xml.namespace.QName("", "custRemoteEP"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("wsdlDocument");
        elemField.setXmlName(new javax.xml.namespace.QName("", "wsdlDocument"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("wsdlCustLocal");
        elemField.setXmlName(new javax.xml.namespace.QName("", "wsdlCustLocal"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

        elemField = new csoap.wsdl.ElementDesc();
        elemField.setFieldName("wsdlCustRemote");
        elemField.setXmlName(new javax.xml.namespace.QName("", "wsdlCustRemote"));
        elemField.setXmlType(new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"));
        typeDesc.addFieldDesc(elemField);

    }

    public static csoap.wsdl.TypeDesc getTypeDesc() {
        return typeDesc;
    }

    /**
     * Two records are equal when each of the six fields is either null in both or equal by
     * String.equals; any argument that is not a GetServiceData, including null, yields false at
     * the instanceof test.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof GetServiceData)) return false;
        GetServiceData other = (GetServiceData) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        boolean _equals;
        // For example, two records with serviceEP "a" and every other field null are equal, but a
        // record with custLocalEP "x" differs from one with custLocalEP null, because null matches
        // only null.
        _equals = ((serviceEP==null && other.getServiceEP()==null) ||
                   (serviceEP!=null && serviceEP.equals(other.getServiceEP()))) &&
            ((custLocalEP==null && other.getCustLocalEP()==null) ||
             (custLocalEP!=null && custLocalEP.equals(other.getCustLocalEP()))) &&
            ((custRemoteEP==null && other.getCustRemoteEP()==null) ||
             (custRemoteEP!=null && custRemoteEP.equals(other.getCustRemoteEP()))) &&
            ((wsdlDocument==null && other.getWsdlDocument()==null) ||
             (wsdlDocument!=null && wsdlDocument.equals(other.getWsdlDocument()))) &&
            ((wsdlCustLocal==null && other.getWsdlCustLocal()==null) ||
             (wsdlCustLocal!=null && wsdlCustLocal.equals(other.getWsdlCustLocal()))) &&
            ((wsdlCustRemote==null && other.getWsdlCustRemote()==null) ||
             (wsdlCustRemote!=null && wsdlCustRemote.equals(other.getWsdlCustRemote())));
        return _equals;
    }

    /**
     * Starts at 1 and adds the hash of each non-null field, so an all-null record hashes to 1, and
     * int addition wraps silently on overflow. The sum ignores which field holds a value, so
     * swapping values between two fields keeps the hash, which still agrees with equals.
     */
    public synchronized int hashCode() {
        int _hashCode = 1;
        if (serviceEP != null) _hashCode += serviceEP.hashCode();
        if (custLocalEP != null) _hashCode += custLocalEP.hashCode();
        if (custRemoteEP != null) _hashCode += custRemoteEP.hashCode();
        if (wsdlDocument != null) _hashCode += wsdlDocument.hashCode();
        if (wsdlCustLocal != null) _hashCode += wsdlCustLocal.hashCode();
        if (wsdlCustRemote != null) _hashCode += wsdlCustRemote.hashCode();
        return _hashCode;
    }

}
