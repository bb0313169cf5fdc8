/*
 * Holds the single ContextNode root of a ContextRulesTree in a public field with a getter and a
 * setter, plus a static descriptor that maps the field to an unqualified _root element of type
 * ContextNode.
 */
package org.elbeza.msd.impl;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

import javax.xml.namespace.QName;

import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRulesTree;

public class ContextRulesTreeImpl
        implements ContextRulesTree {
    /**
     * Null until setRoot is called; ContextRulesTreeDriver writes no Root element while it stays
     * null.
     */
    public ContextNode _root;

    public ContextNode getRoot() {
        return _root;
    }


    public void setRoot(ContextNode pRoot) {
        _root = pRoot;
    }

    static Class implClass;

    static {
        // Resolved here because the descriptor block below reads implClass and static blocks run
        // in order.
        Class c = implClass;
        if (c == null) {
            try {
                c = Class.forName("org.elbeza.msd.impl.ContextRulesTreeImpl");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            implClass = c;
        }
    }

    private static TypeDesc typeDesc;

    static {
        typeDesc = new TypeDesc(implClass);
        typeDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextRulesTreeImpl"));
        ElementDesc elementDesc;
        elementDesc = new ElementDesc();
        elementDesc.setFieldName("_root");
        elementDesc.setXmlName(new QName("", "_root"));
        elementDesc.setXmlType(new QName("urn:MSDClientAPIService", "ContextNode"));
        typeDesc.addFieldDesc(elementDesc);
    }

    public static TypeDesc getTypeDesc() {
        return typeDesc;
    }
}
