// Stand-in for csoap's deployed service (the csoap runtime is served by no registry): its name,
// its parameters (className, ...) and its operations.
package csoap.deployment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class Service {

    private final String serviceName;
    private final Map parameters = new HashMap();
    private final List operations = new ArrayList();

    public Service(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getParameterValue(String name) {
        return (String) parameters.get(name);
    }

    public void setParameterValue(String name, String value) {
        parameters.put(name, value);
    }

    /** The operation whose request element has this name, or null. */
    public Operation getOperation(QName name) {
        for (Iterator i = operations.iterator(); i.hasNext();) {
            Operation operation = (Operation) i.next();
            if (operation.getName().equals(name)) {
                return operation;
            }
        }
        return null;
    }

    public void addOperation(Operation operation) {
        operations.add(operation);
    }
}
