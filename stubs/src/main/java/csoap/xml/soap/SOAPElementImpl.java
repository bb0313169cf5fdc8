// Stand-in for csoap's SOAP element (the csoap runtime is served by no registry): an Axis 1.4
// message element. csoap finds an attribute named without a namespace by its local name alone.
package csoap.xml.soap;

import javax.xml.soap.Name;

import org.apache.axis.message.MessageElement;
import org.w3c.dom.Element;
import org.xml.sax.Attributes;

public class SOAPElementImpl extends MessageElement {

    public SOAPElementImpl(Name name) {
        super(name);
    }

    /** The element and its content, copied from a DOM element. */
    public SOAPElementImpl(Element element) {
        super(MessageFactoryImpl.nameOf(element));
        MessageFactoryImpl.copyContent(element, this);
    }

    public String getAttributeValue(Name name) {
        String value = super.getAttributeValue(name);
        if (value == null && (name.getURI() == null || name.getURI().length() == 0)) {
            value = byLocalName(getAttributesEx(), name.getLocalName());
        }
        return value;
    }

    static String byLocalName(Attributes attributes, String localName) {
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            if (localName.equals(attributes.getLocalName(i))) {
                return attributes.getValue(i);
            }
        }
        return null;
    }
}
