// Stand-in for csoap's complex-type deserializer factory (the csoap runtime is served by no
// registry): for Axis 1.4 (Axis SAX) the bean deserializer, for csoap ("default") a csoap one.
package csoap.xml.rpc.encoding;

import java.util.Arrays;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializerFactory;

public class DeserializerComplexTypeFactory implements DeserializerFactory {

    private final Class javaType;
    private final QName xmlType;

    public DeserializerComplexTypeFactory(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    public Deserializer getDeserializerAs(String mechanismType) {
        if (Constants.AXIS_SAX.equals(mechanismType)) {
            return new ComplexTypeDeserializer(javaType, xmlType);
        }
        return new DeserializerBase(javaType, xmlType);
    }

    public Iterator getSupportedMechanismTypes() {
        return Arrays.asList(new String[] {Constants.AXIS_SAX, "default"}).iterator();
    }
}
