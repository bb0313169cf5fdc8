// Stand-in for csoap's deployed operation (the csoap runtime is served by no registry): the name
// of its request element, its return type (null when it returns nothing) and its parameters.
package csoap.deployment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

public class Operation {

    private final QName name;
    private final QName returnType;
    private final List parameters = new ArrayList();

    public Operation(QName name, QName returnType) {
        this.name = name;
        this.returnType = returnType;
    }

    public QName getName() {
        return name;
    }

    public QName getReturnType() {
        return returnType;
    }

    public int getNParameters() {
        return parameters.size();
    }

    /** The parameters in their declared order. */
    public Iterator getParameters() {
        return parameters.iterator();
    }

    public void addParameter(parameterOperation parameter) {
        parameters.add(parameter);
    }
}
