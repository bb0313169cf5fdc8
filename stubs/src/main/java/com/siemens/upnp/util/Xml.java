// Part of the stand-in UPnP stack (com.siemens.upnp): small DOM helpers for the device and
// service descriptions, SOAP control messages and GENA property sets.
package com.siemens.upnp.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class Xml {
    private Xml() {
    }

    public static Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(in);
    }

    public static Document parse(byte[] data) throws Exception {
        return parse(new ByteArrayInputStream(data));
    }

    public static String name(Node n) {
        return n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
    }

    public static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.ELEMENT_NODE) list.add((Element) n);
        return list;
    }

    public static List<Element> children(Element parent, String localName) {
        List<Element> list = new ArrayList<>();
        for (Element e : children(parent))
            if (name(e).equals(localName)) list.add(e);
        return list;
    }

    public static Element child(Element parent, String localName) {
        List<Element> list = children(parent, localName);
        return list.isEmpty() ? null : list.get(0);
    }

    public static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? null : e.getTextContent().trim();
    }

    public static String escape(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
            case '<': b.append("&lt;"); break;
            case '>': b.append("&gt;"); break;
            case '&': b.append("&amp;"); break;
            case '"': b.append("&quot;"); break;
            default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Appends {@code <tag>value</tag>} when the value is set. */
    public static void element(StringBuilder b, String indent, String tag, Object value) {
        if (value == null) return;
        b.append(indent).append('<').append(tag).append('>').append(escape(value.toString()))
                .append("</").append(tag).append(">\n");
    }
}
