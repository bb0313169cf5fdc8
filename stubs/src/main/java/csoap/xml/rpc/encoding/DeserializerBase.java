// Stand-in for csoap's deserializer (the csoap runtime is served by no registry): reads the value
// of a csoap SOAP element; Axis 1.4 deserializes it with the registry's mappings.
package csoap.xml.rpc.encoding;

import java.io.StringWriter;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.Constants;
import org.apache.axis.Message;
import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPEnvelope;
import org.apache.axis.utils.JavaUtils;

import csoap.deployment.Service;

public class DeserializerBase implements javax.xml.rpc.encoding.Deserializer {

    protected final Class javaType;
    protected final QName xmlType;

    public DeserializerBase(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /**
     * The value that element holds. The element is handed to Axis with the namespaces it sees and
     * with the multi-reference values (body elements with an id) that it may point to.
     */
    public Object deserialize(SOAPElement element, TypeMappingRegistryImpl registry, Service service)
            throws SOAPException {
        try {
            StringWriter out = new StringWriter();
            out.write("<e:Envelope xmlns:e=\"" + Constants.URI_SOAP11_ENV + "\"><e:Body>");
            write((MessageElement) element, out);
            SOAPElement top = element;
            while (top.getParentElement() != null) {
                top = top.getParentElement();
            }
            if (top instanceof javax.xml.soap.SOAPEnvelope) {
                for (Iterator i = ((javax.xml.soap.SOAPEnvelope) top).getBody().getChildElements(); i.hasNext();) {
                    Object sibling = i.next();
                    if (sibling != element && sibling instanceof MessageElement
                            && ((MessageElement) sibling).getAttributeValue("id") != null) {
                        write((MessageElement) sibling, out);
                    }
                }
            }
            out.write("</e:Body></e:Envelope>");

            Message message = new Message(out.toString());
            message.setMessageContext(registry.messageContext());
            SOAPEnvelope envelope = message.getSOAPEnvelope();
            MessageElement value = (MessageElement) envelope.getBodyElements().get(0);
            Object result = value.getValueAsType(xmlType);
            if (result != null && javaType != null && !javaType.isInstance(result)) {
                result = JavaUtils.convert(result, javaType);
            }
            return result;
        } catch (Exception e) {
            throw new SOAPException("cannot deserialize " + xmlType + ": " + e.getMessage(), e);
        }
    }

    public String getMechanismType() {
        return "default";
    }

    private static void write(MessageElement element, StringWriter out) throws Exception {
        SerializationContext context = new SerializationContext(out);
        context.setSendDecl(false);
        context.setPretty(false);
        for (Iterator i = element.getVisibleNamespacePrefixes(); i.hasNext();) {
            String prefix = (String) i.next();
            if (prefix.length() > 0) {
                context.registerPrefixForURI(prefix, element.getNamespaceURI(prefix));
            }
        }
        element.output(context);
    }
}
