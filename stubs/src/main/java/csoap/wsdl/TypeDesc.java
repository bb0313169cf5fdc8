// Stand-in for csoap's type description (the csoap SOAP runtime is served by no registry):
// the XML type of a bean class and the descriptions of its fields, in the order they were added.
package csoap.wsdl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

public class TypeDesc {
    private QName xmlType;
    private final List fields = new ArrayList();

    public TypeDesc(Class javaType) {
    }

    public QName getXmlType() {
        return xmlType;
    }

    public void setXmlType(QName xmlType) {
        this.xmlType = xmlType;
    }

    public void addFieldDesc(ElementDesc field) {
        fields.add(field);
    }

    public ElementDesc[] getFields() {
        return (ElementDesc[]) fields.toArray(new ElementDesc[fields.size()]);
    }
}
