// Stand-in for csoap's SOAP envelope (the csoap runtime is served by no registry): an Axis 1.4
// envelope whose body is a csoap body.
package csoap.xml.soap;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPEnvelope;

public class SOAPEnvelopeImpl extends SOAPEnvelope {

    public SOAPEnvelopeImpl() {
        try {
            setBody(new SOAPBodyImpl(this));
        } catch (AxisFault e) {
            throw new IllegalStateException(e);
        }
    }

    /** A prefix declared again names the new namespace (Axis declares xsi and xsd up front). */
    public SOAPElement addNamespaceDeclaration(String prefix, String uri) throws SOAPException {
        removeNamespaceDeclaration(prefix);
        return super.addNamespaceDeclaration(prefix, uri);
    }
}
