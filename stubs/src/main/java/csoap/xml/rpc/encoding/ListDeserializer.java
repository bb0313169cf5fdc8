// Part of the csoap stand-in (the csoap runtime is served by no registry): the Axis 1.4
// deserializer of a csoap list: a java.util.ArrayList of the item elements' values, in order.
package csoap.xml.rpc.encoding;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.encoding.Deserializer;
import org.apache.axis.encoding.DeserializerImpl;
import org.apache.axis.encoding.Target;
import org.apache.axis.message.SOAPHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ListDeserializer extends DeserializerImpl {

    public void onStartElement(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) {
        value = new ArrayList();
    }

    public SOAPHandler onStartChild(String namespace, String localName, String prefix, Attributes attributes,
            DeserializationContext context) throws SAXException {
        QName type = context.getTypeFromAttributes(namespace, localName, attributes);
        Deserializer deserializer = TypeMappingRegistryImpl.LIST.equals(type) ? new ListDeserializer()
                : context.getDeserializerForType(type == null ? Constants.XSD_STRING : type);
        if (deserializer == null) {
            throw new SAXException("no deserializer for " + type + " (list item)");
        }
        final List list = (List) value;
        final int index = list.size();
        list.add(null);
        deserializer.registerValueTarget(new Target() {
            public void set(Object item) {
                list.set(index, item);
            }
        });
        addChildDeserializer(deserializer);
        return (SOAPHandler) deserializer;
    }
}
