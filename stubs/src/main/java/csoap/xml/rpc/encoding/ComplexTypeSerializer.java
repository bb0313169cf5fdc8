// Part of the csoap stand-in (the csoap runtime is served by no registry): the Axis 1.4 serializer
// of a complex type. Each field its TypeDesc names is an element with the field's XML name; a
// java.util.List field is a csoap list whose items are "item" elements, each with its own type.
package csoap.xml.rpc.encoding;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.encoding.Serializer;
import org.apache.axis.wsdl.fromJava.Types;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

import csoap.wsdl.ElementDesc;

public class ComplexTypeSerializer extends SerializerBase implements Serializer {

    static final QName ITEM = new QName("", "item");

    public ComplexTypeSerializer(Class javaType, QName xmlType) {
        super(javaType, xmlType);
    }

    public void serialize(QName name, Attributes attributes, Object value, SerializationContext context)
            throws IOException {
        context.startElement(name, attributes);
        ElementDesc[] fields = ComplexType.fields(value.getClass());
        for (int i = 0; i < fields.length; i++) {
            Object field;
            try {
                field = value.getClass().getField(fields[i].getFieldName()).get(value);
            } catch (Exception e) {
                throw new IOException("field " + fields[i].getFieldName() + " of " + value.getClass().getName(), e);
            }
            if (field instanceof List || TypeMappingRegistryImpl.LIST.equals(fields[i].getXmlType())) {
                serializeList(fields[i].getXmlName(), (List) field, context);
            } else {
                context.serialize(fields[i].getXmlName(), null, field);
            }
        }
        context.endElement();
    }

    private static void serializeList(QName name, List list, SerializationContext context) throws IOException {
        if (list == null) {
            context.serialize(name, null, null);
            return;
        }
        AttributesImpl attributes = new AttributesImpl();
        attributes.addAttribute(Constants.URI_DEFAULT_SCHEMA_XSI, "type", "xsi:type", "CDATA",
                context.qName2String(TypeMappingRegistryImpl.LIST));
        context.startElement(name, attributes);
        for (Iterator i = list.iterator(); i.hasNext();) {
            context.serialize(ITEM, null, i.next());
        }
        context.endElement();
    }

    public String getMechanismType() {
        return Constants.AXIS_SAX;
    }

    public Element writeSchema(Class javaType, Types types) {
        return null;
    }
}
