// Stand-in for csoap's table of deployed services (the csoap runtime is served by no registry).
package csoap.deployment;

import java.util.HashMap;
import java.util.Map;

public class deployedServices {

    private final Map services = new HashMap();

    public Service getService(String serviceName) {
        return (Service) services.get(serviceName);
    }

    public void addService(Service service) {
        services.put(service.getServiceName(), service);
    }
}
