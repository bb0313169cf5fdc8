// Stand-in for csoap's type mapping registry (the csoap runtime is served by no registry): csoap
// looks a mapping up by the namespace of its XML type; here one Axis 1.4 SOAP-encoding mapping
// (with Axis's simple types and arrays) holds them all.
package csoap.xml.rpc.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.client.AxisClient;
import org.apache.axis.configuration.SimpleProvider;

public class TypeMappingRegistryImpl {

    /** csoap's type of java.util.List fields. */
    public static final QName LIST = new QName("http://www.inria.org/arles/XMLSchema", "list");

    /** An engine with no services, for the message contexts that Axis parses and writes with. */
    private static final AxisClient ENGINE = new AxisClient(new SimpleProvider());

    private final org.apache.axis.encoding.TypeMappingRegistryImpl registry =
            new org.apache.axis.encoding.TypeMappingRegistryImpl();

    public void register(Class javaType, QName xmlType, SerializerFactory serializer,
            DeserializerFactory deserializer) {
        encoded().register(javaType, xmlType, serializer, deserializer);
    }

    public TypeMapping getTypeMapping(String namespaceURI) {
        return new TypeMappingImpl(encoded());
    }

    /** The Java class mapped to an XML type, or null. */
    public Class getJavaClass(QName xmlType) {
        return encoded().getClassForQName(xmlType);
    }

    private org.apache.axis.encoding.TypeMapping encoded() {
        return registry.getOrMakeTypeMapping(Constants.URI_SOAP11_ENC);
    }

    /** A message context whose Axis serialization uses these mappings. */
    MessageContext messageContext() {
        MessageContext context = new MessageContext(ENGINE);
        context.setTypeMappingRegistry(registry);
        context.setEncodingStyle(Constants.URI_SOAP11_ENC);
        return context;
    }
}
