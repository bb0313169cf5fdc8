// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): a service type
// such as "service:printer" (abstract) or "service:printer:lpr" (concrete).
package com.solers.slp;

public class ServiceType {
    private final String type;

    public ServiceType(String type) {
        this.type = type;
    }

    /** The type without "service:", naming authority and concrete type: "printer". */
    public String getPrincipleTypeName() {
        String t = type;
        if (t.regionMatches(true, 0, "service:", 0, 8)) {
            t = t.substring(8);
        }
        int colon = t.indexOf(':');
        if (colon >= 0) {
            t = t.substring(0, colon);
        }
        int dot = t.indexOf('.');
        return dot >= 0 ? t.substring(0, dot) : t;
    }

    /** The abstract part, "service:printer" of "service:printer:lpr". */
    String getAbstractTypeName() {
        int colon = type.indexOf(':', type.regionMatches(true, 0, "service:", 0, 8) ? 8 : 0);
        return colon >= 0 ? type.substring(0, colon) : type;
    }

    /** A request for this type is answered by a URL of type t: the same type or one of its concrete types. */
    boolean matches(ServiceType t) {
        return type.equalsIgnoreCase(t.type) || type.equalsIgnoreCase(t.getAbstractTypeName());
    }

    public boolean equals(Object o) {
        return o instanceof ServiceType && type.equalsIgnoreCase(((ServiceType) o).type);
    }

    public int hashCode() {
        return type.toLowerCase().hashCode();
    }

    public String toString() {
        return type;
    }
}
