// Stand-in for csoap's array deserializer factory (the csoap runtime is served by no registry):
// Axis 1.4's SOAP array deserializer, and for csoap's own use ("default") a csoap deserializer.
package csoap.xml.rpc.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;

public class DeserializerArrayFactory extends ArrayDeserializerFactory {

    public DeserializerArrayFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        if (Constants.AXIS_SAX.equals(mechanismType)) {
            return super.getDeserializerAs(mechanismType);
        }
        return new DeserializerBase(javaType, xmlType);
    }
}
