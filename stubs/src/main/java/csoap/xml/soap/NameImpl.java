// Stand-in for csoap's SOAP name (the csoap runtime is served by no registry): an Axis 1.4
// prefixed name, given in csoap's order (local name, prefix, namespace).
package csoap.xml.soap;

import org.apache.axis.message.PrefixedQName;

public class NameImpl extends PrefixedQName {

    /** A name in no namespace. */
    public NameImpl(String localName) {
        super("", localName, "");
    }

    public NameImpl(String localName, String prefix, String uri) {
        super(uri, localName, prefix);
    }
}
