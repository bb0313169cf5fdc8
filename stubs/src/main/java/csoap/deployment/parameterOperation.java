// Stand-in for csoap's operation parameter (the csoap runtime is served by no registry): its
// name, its XML type and its mode ("IN", "OUT" or "INOUT").
package csoap.deployment;

import javax.xml.namespace.QName;

public class parameterOperation {

    private final String name;
    private final QName qName;
    private final String mode;

    public parameterOperation(String name, QName qName, String mode) {
        this.name = name;
        this.qName = qName;
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public QName getQName() {
        return qName;
    }

    public String getMode() {
        return mode;
    }
}
