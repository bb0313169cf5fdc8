// Part of the csoap stand-in (the csoap runtime is served by no registry): the fields of a complex
// type, as the TypeDesc that its class declares (static getTypeDesc()) names them.
package csoap.xml.rpc.encoding;

import java.util.HashMap;
import java.util.Map;

import csoap.wsdl.ElementDesc;
import csoap.wsdl.TypeDesc;

final class ComplexType {

    private static final Map FIELDS = new HashMap();

    private ComplexType() {
    }

    /** The field descriptions of a class, or none when it declares no TypeDesc. */
    static synchronized ElementDesc[] fields(Class type) {
        ElementDesc[] fields = (ElementDesc[]) FIELDS.get(type);
        if (fields == null) {
            fields = new ElementDesc[0];
            for (Class c = type; c != null; c = c.getSuperclass()) {
                try {
                    TypeDesc desc = (TypeDesc) c.getMethod("getTypeDesc").invoke(null);
                    if (desc != null) {
                        fields = desc.getFields();
                        break;
                    }
                } catch (NoSuchMethodException e) {
                    // no description on this class: look at its superclass
                } catch (Exception e) {
                    throw new IllegalStateException("cannot read the TypeDesc of " + c.getName(), e);
                }
            }
            FIELDS.put(type, fields);
        }
        return fields;
    }

    static ElementDesc field(Class type, String xmlName) {
        ElementDesc[] fields = fields(type);
        for (int i = 0; i < fields.length; i++) {
            if (xmlName.equals(fields[i].getXmlName().getLocalPart())) {
                return fields[i];
            }
        }
        return null;
    }
}
