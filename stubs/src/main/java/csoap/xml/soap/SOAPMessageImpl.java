// Stand-in for csoap's SOAP message (the csoap runtime is served by no registry): an Axis 1.4
// message whose envelope is a csoap envelope and whose part is a csoap part.
package csoap.xml.soap;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPPart;

import org.apache.axis.Message;

public class SOAPMessageImpl extends Message {

    private final SOAPPartImpl part;

    public SOAPMessageImpl() {
        this(new SOAPEnvelopeImpl());
    }

    private SOAPMessageImpl(SOAPEnvelopeImpl envelope) {
        super(envelope);
        part = new SOAPPartImpl(this, envelope);
    }

    public SOAPPart getSOAPPart() {
        // Axis asks for the part while the message is still being built.
        return part == null ? super.getSOAPPart() : part;
    }

    /** csoap writes a message with no checked I/O exception but SOAPException. */
    public void writeTo(OutputStream out) throws SOAPException {
        try {
            super.writeTo(out);
        } catch (IOException e) {
            throw new SOAPException(e);
        }
    }
}
