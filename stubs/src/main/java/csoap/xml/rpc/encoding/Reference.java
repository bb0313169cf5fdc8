// Stand-in for csoap's reference resolution (the csoap runtime is served by no registry): the
// element that holds a value, following an href="#id" to the element of that id in the envelope.
package csoap.xml.rpc.encoding;

import java.util.Iterator;

import javax.xml.soap.SOAPElement;

import csoap.xml.soap.NameImpl;

public class Reference {

    public static SOAPElement getSOAPElementForDeserialiser(SOAPElement element) {
        String href = element.getAttributeValue(new NameImpl("href"));
        if (href == null || !href.startsWith("#")) {
            return element;
        }
        SOAPElement top = element;
        while (top.getParentElement() != null) {
            top = top.getParentElement();
        }
        SOAPElement target = find(top, href.substring(1));
        return target == null ? element : target;
    }

    private static SOAPElement find(SOAPElement element, String id) {
        if (id.equals(element.getAttributeValue(new NameImpl("id")))) {
            return element;
        }
        for (Iterator i = element.getChildElements(); i.hasNext();) {
            Object child = i.next();
            if (child instanceof SOAPElement) {
                SOAPElement found = find((SOAPElement) child, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
