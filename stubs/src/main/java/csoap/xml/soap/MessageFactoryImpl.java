// Stand-in for csoap's message factory (the csoap runtime is served by no registry): reads a SOAP
// 1.1 envelope (parsed by Axis 1.4's XML utilities) into a csoap message of csoap elements.
package csoap.xml.soap;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.apache.axis.Constants;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.PrefixedQName;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class MessageFactoryImpl extends MessageFactory {

    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    public SOAPMessage createMessage() {
        return new SOAPMessageImpl();
    }

    /**
     * The MIME headers are ignored and the stream is always read as one SOAP envelope, whereas a
     * SAAJ message factory uses them, for example the Content-Type, to read the message, including
     * a multipart one with attachments.
     */
    public SOAPMessage createMessage(MimeHeaders headers, InputStream in) throws IOException, SOAPException {
        return read(new InputSource(in));
    }

    public SOAPMessage createMessage(MimeHeaders headers, Reader in) throws IOException, SOAPException {
        return read(new InputSource(in));
    }

    private SOAPMessage read(InputSource source) throws IOException, SOAPException {
        Document document;
        try {
            document = XMLUtils.newDocument(source);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new SOAPException("not XML: " + e.getMessage(), e);
        }
        Element root = document.getDocumentElement();
        if (!isSOAP(root, Constants.ELEM_ENVELOPE)) {
            throw new SOAPException("not a SOAP 1.1 envelope: " + root.getTagName());
        }
        SOAPMessageImpl message = new SOAPMessageImpl();
        SOAPEnvelope envelope = message.getSOAPPart().getEnvelope();
        copyAttributes(root, (MessageElement) envelope);
        // Only the Body and its child elements are copied; the entries of a Header are not,
        // whereas a SAAJ message read from the same envelope keeps them in its SOAPHeader.
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && isSOAP((Element) n, Constants.ELEM_BODY)) {
                MessageElement body = (MessageElement) envelope.getBody();
                copyAttributes((Element) n, body);
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
                    if (c instanceof Element) {
                        body.addChildElement(new SOAPBodyElementImpl((Element) c));
                    }
                }
            }
        }
        return message;
    }

    private static boolean isSOAP(Element element, String localName) {
        return Constants.URI_SOAP11_ENV.equals(element.getNamespaceURI())
                && localName.equals(element.getLocalName());
    }

    static Name nameOf(Element element) {
        return new PrefixedQName(nz(element.getNamespaceURI()), element.getLocalName(), nz(element.getPrefix()));
    }

    /** Copies the namespace declarations, attributes, child elements and text of a DOM element. */
    static void copyContent(Element from, MessageElement to) {
        try {
            copyAttributes(from, to);
            boolean hasElements = false;
            for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
                hasElements |= n instanceof Element;
            }
            for (Node n = from.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    to.addChildElement(new SOAPElementImpl((Element) n));
                } else if ((n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                        && !(hasElements && n.getNodeValue().trim().length() == 0)) {
                    to.addTextNode(n.getNodeValue());
                }
            }
        } catch (SOAPException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void copyAttributes(Element from, MessageElement to) throws SOAPException {
        NamedNodeMap attributes = from.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Attr a = (Attr) attributes.item(i);
            if (XMLNS.equals(a.getNamespaceURI())) {
                to.addNamespaceDeclaration("xmlns".equals(a.getPrefix()) ? a.getLocalName() : "", a.getValue());
            } else {
                to.addAttribute(new PrefixedQName(nz(a.getNamespaceURI()), a.getLocalName(), nz(a.getPrefix())),
                        a.getValue());
            }
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
