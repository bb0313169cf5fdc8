// Stand-in for csoap's SOAP message (the csoap runtime is served by no registry): an Axis 1.4
// message whose envelope is a csoap envelope.
package csoap.xml.soap;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.soap.SOAPException;

import org.apache.axis.Message;

public class SOAPMessageImpl extends Message {

    public SOAPMessageImpl() {
        super(new SOAPEnvelopeImpl());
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
