// Part of the csoap stand-in (the csoap runtime is served by no registry): the Axis 1.4
// deserializer of a complex type: a new bean whose public fields get the values of the elements
// that its TypeDesc names; each value is read by the deserializer of its type.
package csoap.xml.rpc.encoding;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;

import javax.xml.namespace.QName;

import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.FieldTarget;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import csoap.wsdl.ElementDesc;

public class ComplexTypeDeserializer extends DeserializerImpl {

    private final Class javaType;

    public ComplexTypeDeserializer(Class javaType, QName xmlType) {
        this.javaType = javaType;
    }

    public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        try {
            value = newBean();
        } catch (Exception e) {
            throw new SAXException("cannot make a " + javaType.getName(), e);
        }
    }

    /** A bean without a no-argument constructor is made by its first one, given defaults. */
    private Object newBean() throws Exception {
        Constructor c = javaType.getConstructors()[0];
        for (Constructor k : javaType.getConstructors()) {
            if (k.getParameterCount() == 0) c = k;
        }
        Object[] args = new Object[c.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class t = c.getParameterTypes()[i];
            args[i] = t.isPrimitive() ? Array.get(Array.newInstance(t, 1), 0) : null;
        }
        return c.newInstance(args);
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        ElementDesc field = ComplexType.field(javaType, localName);
        if (field == null) {
            return null;
        }
        QName type = context.getTypeFromAttributes(namespace, localName, attributes);
        if (type == null) {
            type = field.getXmlType();
        }
        Deserializer deserializer = TypeMappingRegistryImpl.LIST.equals(type)
                ? new ListDeserializer() : context.getDeserializerForType(type);
        if (deserializer == null) {
            throw new SAXException("no deserializer for " + type + " (" + localName + ")");
        }
        try {
            deserializer.registerValueTarget(new FieldTarget(value, field.getFieldName()));
        } catch (NoSuchFieldException e) {
            throw new SAXException("no field " + field.getFieldName() + " in " + javaType.getName(), e);
        }
        addChildDeserializer(deserializer);
        return (SOAPHandler) deserializer;
    }
}
