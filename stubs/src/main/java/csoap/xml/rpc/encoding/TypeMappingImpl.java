// Part of the csoap stand-in (the csoap runtime is served by no registry): csoap asks a type
// mapping for the factories of an XML type with no Java class; this one finds the class mapped
// to the type and asks the Axis 1.4 mapping it wraps.
package csoap.xml.rpc.encoding;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;
import javax.xml.rpc.encoding.TypeMapping;

class TypeMappingImpl implements TypeMapping {

    private final org.apache.axis.encoding.TypeMapping mapping;

    TypeMappingImpl(org.apache.axis.encoding.TypeMapping mapping) {
        this.mapping = mapping;
    }

    private Class classOf(Class javaType, QName xmlType) {
        return javaType != null ? javaType : mapping.getClassForQName(xmlType);
    }

    public SerializerFactory getSerializer(Class javaType, QName xmlType) {
        Class c = classOf(javaType, xmlType);
        return c == null ? null : mapping.getSerializer(c, xmlType);
    }

    public DeserializerFactory getDeserializer(Class javaType, QName xmlType) {
        Class c = classOf(javaType, xmlType);
        return c == null ? null : mapping.getDeserializer(c, xmlType);
    }

    public boolean isRegistered(Class javaType, QName xmlType) {
        return mapping.isRegistered(javaType, xmlType);
    }

    public void register(Class javaType, QName xmlType, SerializerFactory sf, DeserializerFactory df) {
        mapping.register(javaType, xmlType, sf, df);
    }

    public void removeSerializer(Class javaType, QName xmlType) {
        mapping.removeSerializer(javaType, xmlType);
    }

    public void removeDeserializer(Class javaType, QName xmlType) {
        mapping.removeDeserializer(javaType, xmlType);
    }

    public String[] getSupportedEncodings() {
        return mapping.getSupportedEncodings();
    }

    public void setSupportedEncodings(String[] encodingStyleURIs) {
        mapping.setSupportedEncodings(encodingStyleURIs);
    }
}
