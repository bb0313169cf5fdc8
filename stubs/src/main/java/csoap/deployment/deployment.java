// Stand-in for csoap's deployment (the csoap runtime is served by no registry): reads a deployment
// file in Axis WSDD form into services, operations and their parameters, and registers its type
// mappings (serializer factories made with their (Class, QName) constructor).
package csoap.deployment;

import java.io.InputStream;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.DeserializerFactory;
import javax.xml.rpc.encoding.SerializerFactory;

import org.apache.axis.utils.ClassUtils;
import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.XMLUtils;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import csoap.xml.rpc.encoding.TypeMappingRegistryImpl;

public class deployment {

    private final TypeMappingRegistryImpl registry;
    private final ClassLoader loader;

    /**
     * deploy fills the services table it is given; loader loads the mapped classes (null: the
     * loader of this class).
     */
    public deployment(deployedServices services, TypeMappingRegistryImpl registry, ClassLoader loader) {
        this.registry = registry;
        this.loader = loader == null ? deployment.class.getClassLoader() : loader;
    }

    /** Deploys the services and type mappings of the file into services and the registry. */
    public void deploy(InputStream in, deployedServices services) {
        Element root;
        try {
            root = XMLUtils.newDocument(in).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read the deployment file: " + e.getMessage(), e);
        }
        if (!"deployment".equals(root.getLocalName())) {
            throw new IllegalArgumentException("not a deployment file: " + root.getTagName());
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, "service")) {
                services.addService(service((Element) n));
            } else if (is(n, "typeMapping")) {
                typeMapping((Element) n);
            }
        }
    }

    private Service service(Element e) {
        Service service = new Service(e.getAttribute("name"));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, "parameter")) {
                service.setParameterValue(((Element) n).getAttribute("name"), ((Element) n).getAttribute("value"));
            } else if (is(n, "operation")) {
                service.addOperation(operation((Element) n));
            } else if (is(n, "typeMapping")) {
                typeMapping((Element) n);
            }
        }
        return service;
    }

    private Operation operation(Element e) {
        Operation operation = new Operation(qname(e, "qname"), qname(e, "returnType"));
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (is(n, "parameter")) {
                Element p = (Element) n;
                String mode = p.getAttribute("mode");
                operation.addParameter(new parameterOperation(p.getAttribute("name"), qname(p, "type"),
                        mode.length() == 0 ? "IN" : mode.toUpperCase()));
            }
        }
        return operation;
    }

    private void typeMapping(Element e) {
        QName xmlType = qname(e, "qname");
        try {
            Class javaType = ClassUtils.forName(JavaUtils.getLoadableClassName(qname(e, "type").getLocalPart()),
                    true, loader);
            Class[] signature = {Class.class, QName.class};
            Object[] args = {javaType, xmlType};
            SerializerFactory serializer = (SerializerFactory) ClassUtils
                    .forName(e.getAttribute("serializer"), true, loader).getConstructor(signature).newInstance(args);
            DeserializerFactory deserializer = (DeserializerFactory) ClassUtils
                    .forName(e.getAttribute("deserializer"), true, loader).getConstructor(signature).newInstance(args);
            registry.register(javaType, xmlType, serializer, deserializer);
        } catch (Exception ex) {
            throw new IllegalArgumentException("cannot deploy the type mapping of " + xmlType + ": " + ex, ex);
        }
    }

    private static boolean is(Node n, String localName) {
        return n instanceof Element && localName.equals(n.getLocalName());
    }

    /** The value of a prefix:name attribute as a QName, or null when the attribute is absent. */
    private static QName qname(Element e, String attribute) {
        String value = e.getAttribute(attribute);
        return value.length() == 0 ? null : XMLUtils.getQNameFromString(value, e);
    }
}
