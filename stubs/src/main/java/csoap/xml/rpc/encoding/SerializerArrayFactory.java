// Stand-in for csoap's array serializer factory (the csoap runtime is served by no registry):
// Axis 1.4's SOAP array serializer (items named "item"), and for csoap's own use ("default") a
// csoap serializer.
package csoap.xml.rpc.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.ArraySerializer;
import org.apache.axis.encoding.ser.ArraySerializerFactory;

public class SerializerArrayFactory extends ArraySerializerFactory {

    public SerializerArrayFactory(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public Serializer getSerializerAs(String mechanismType) {
        if (Constants.AXIS_SAX.equals(mechanismType)) {
            return new ArraySerializer(javaType, xmlType, null, ComplexTypeSerializer.ITEM);
        }
        return new SerializerBase(javaType, xmlType);
    }
}
