// Stand-in for csoap's complex-type serializer factory (the csoap runtime is served by no
// registry): for Axis 1.4 and for csoap's own use, the serializer of a TypeDesc-described bean.
package csoap.xml.rpc.encoding;

import java.util.Arrays;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Serializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializerFactory;

public class SerializerComplexTypeFactory implements SerializerFactory {

    private final Class javaType;
    private final QName xmlType;

    public SerializerComplexTypeFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /** The same serializer serves Axis (Axis SAX) and csoap ("default"). */
    public Serializer getSerializerAs(String mechanismType) {
        return new ComplexTypeSerializer(javaType, xmlType);
    }

    public Iterator getSupportedMechanismTypes() {
        return Arrays.asList(new String[] {Constants.AXIS_SAX, "default"}).iterator();
    }
}
