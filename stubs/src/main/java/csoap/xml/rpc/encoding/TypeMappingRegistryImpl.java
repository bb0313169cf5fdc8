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

public class TypeMappingRegistryImpl {

    /** csoap's type of java.util.List fields. */
    public static final QName LIST = new QName("http://www.inria.org/arles/XMLSchema", "list");

    private final org.apache.axis.encoding.TypeMappingRegistryImpl registry =
            new org.apache.axis.encoding.TypeMappingRegistryImpl();

    public void register(Class javaType, QName xmlType, SerializerFactory serializer,
            DeserializerFactory deserializer) {
        getTypeMapping(xmlType.getNamespaceURI()).register(javaType, xmlType, serializer, deserializer);
    }

    public TypeMapping getTypeMapping(String namespaceURI) {
        return (TypeMapping) registry.getOrMakeTypeMapping(Constants.URI_SOAP11_ENC);
    }

    /** The Java class mapped to an XML type, or null. */
    public Class getJavaClass(QName xmlType) {
        return ((org.apache.axis.encoding.TypeMapping) getTypeMapping(xmlType.getNamespaceURI()))
                .getClassForQName(xmlType);
    }

    /** A message context whose Axis serialization uses these mappings. */
    MessageContext messageContext() {
        MessageContext context = new MessageContext(null);
        context.setTypeMappingRegistry(registry);
        context.setEncodingStyle(Constants.URI_SOAP11_ENC);
        return context;
    }
}
