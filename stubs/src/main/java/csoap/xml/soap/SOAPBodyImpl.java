// Stand-in for csoap's SOAP body (the csoap runtime is served by no registry): an Axis 1.4 body
// whose faults and body elements are csoap ones.
package csoap.xml.soap;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBodyElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;

import org.apache.axis.AxisFault;
import org.apache.axis.Constants;
import org.apache.axis.MessageContext;
import org.apache.axis.encoding.DeserializationContext;
import org.apache.axis.message.SOAPBody;
import org.apache.axis.message.SOAPEnvelope;
import org.w3c.dom.Element;
import org.xml.sax.helpers.AttributesImpl;

public class SOAPBodyImpl extends SOAPBody {

    public SOAPBodyImpl(SOAPEnvelope envelope) throws AxisFault {
        super(envelope.getSOAPConstants().getEnvelopeURI(), Constants.ELEM_BODY, envelope.getPrefix(),
                new AttributesImpl(), new DeserializationContext(new MessageContext(null), null),
                envelope.getSOAPConstants());
    }

    public SOAPFault addFault() throws SOAPException {
        SOAPFaultImpl fault = new SOAPFaultImpl(new AxisFault(
                new QName(Constants.URI_SOAP11_ENV, "Server"), "", "", new Element[0]));
        addChildElement(fault);
        return fault;
    }

    public SOAPBodyElement addBodyElement(Name name) throws SOAPException {
        SOAPBodyElementImpl element = new SOAPBodyElementImpl(name);
        addChildElement(element);
        return element;
    }
}
