// Stand-in for csoap's field description (the csoap SOAP runtime is served by no registry):
// the Java field name, its element name and its XML type.
package csoap.wsdl;

import javax.xml.namespace.QName;

public class ElementDesc {
    private String fieldName;
    private QName xmlName;
    private QName xmlType;

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public QName getXmlName() {
        return xmlName;
    }

    public void setXmlName(QName xmlName) {
        this.xmlName = xmlName;
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }
}
