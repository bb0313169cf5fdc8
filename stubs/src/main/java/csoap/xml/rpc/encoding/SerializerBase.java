// Stand-in for csoap's serializer (the csoap runtime is served by no registry): writes a value of
// an XML type as a csoap SOAP element; Axis 1.4 serializes it with the registry's mappings.
package csoap.xml.rpc.encoding;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.namespace.QName;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;

import org.apache.axis.encoding.SerializationContext;
import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.XMLUtils;
import org.xml.sax.InputSource;

import csoap.xml.soap.SOAPElementImpl;

public class SerializerBase implements javax.xml.rpc.encoding.Serializer {

    protected final Class javaType;
    protected final QName xmlType;

    public SerializerBase(Class javaType, QName xmlType) {
        this.javaType = javaType;
        this.xmlType = xmlType;
    }

    /**
     * The element named name holding value, with its xsi:type; the caller adds it to parent.
     */
    public SOAPElement serialize(Object value, Name name, SOAPElement parent, TypeMappingRegistryImpl registry)
            throws SOAPException {
        try {
            StringWriter out = new StringWriter();
            SerializationContext context = new SerializationContext(out, registry.messageContext());
            context.setSendDecl(false);
            context.setPretty(false);
            context.setDoMultiRefs(false);
            if (name.getPrefix() != null && name.getPrefix().length() > 0) {
                context.registerPrefixForURI(name.getPrefix(), name.getURI());
            }
            if (value != null && javaType != null && !javaType.isInstance(value)) {
                value = JavaUtils.convert(value, javaType); // e.g. an interface array to the mapped class
            }
            context.serialize(new QName(name.getURI(), name.getLocalName()), null, value, xmlType, javaType,
                    Boolean.TRUE, Boolean.TRUE);
            return new SOAPElementImpl(
                    XMLUtils.newDocument(new InputSource(new StringReader(out.toString()))).getDocumentElement());
        } catch (Exception e) {
            throw new SOAPException("cannot serialize " + xmlType + ": " + e.getMessage(), e);
        }
    }

    public String getMechanismType() {
        return "default";
    }
}
