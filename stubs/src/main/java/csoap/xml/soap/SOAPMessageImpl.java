// Stand-in for csoap's SOAP message (the csoap runtime is served by no registry): an Axis 1.4
// message whose envelope is a csoap envelope.
package csoap.xml.soap;

import org.apache.axis.Message;

public class SOAPMessageImpl extends Message {

    public SOAPMessageImpl() {
        super(new SOAPEnvelopeImpl());
    }
}
