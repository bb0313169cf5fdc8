// Stand-in for csoap's SOAP body element (the csoap runtime is served by no registry): an Axis 1.4
// body element whose attributes are found as csoap's elements find them.
package csoap.xml.soap;

import javax.xml.soap.Name;

import org.apache.axis.message.SOAPBodyElement;
import org.w3c.dom.Element;

public class SOAPBodyElementImpl extends SOAPBodyElement {

    public SOAPBodyElementImpl(Name name) {
        super(name);
    }

    /** The element and its content, copied from a DOM element. */
    public SOAPBodyElementImpl(Element element) {
        super(MessageFactoryImpl.nameOf(element));
        MessageFactoryImpl.copyContent(element, this);
    }

    public String getAttributeValue(Name name) {
        String value = super.getAttributeValue(name);
        if (value == null && (name.getURI() == null || name.getURI().length() == 0)) {
            value = SOAPElementImpl.byLocalName(getAttributesEx(), name.getLocalName());
        }
        return value;
    }
}
