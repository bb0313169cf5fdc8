// Stand-in for csoap's SOAP part (the csoap runtime is served by no registry): an Axis 1.4 SOAP
// part holding a csoap message's envelope.
package csoap.xml.soap;

import org.apache.axis.Message;
import org.apache.axis.SOAPPart;
import org.apache.axis.message.SOAPEnvelope;

public class SOAPPartImpl extends SOAPPart {

    public SOAPPartImpl(Message message, SOAPEnvelope envelope) {
        super(message, envelope, false);
    }
}
