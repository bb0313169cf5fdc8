// Stand-in for a home gateway's Axis bundle (served by no registry): a plain OSGi bundle that
// registers AxisBundleFunctionality and WebServicesAvailableInfo and publishes urn:control-dispositivos.
package stubs.osgi;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import org.gateway.home.wsSupport.osgi.bundles.axisBundle.AxisBundleFunctionality;
import org.gateway.home.wsSupport.osgi.bundles.axisBundle.WebServicesAvailableInfo;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class AxisBundleActivator implements BundleActivator, AxisBundleFunctionality, WebServicesAvailableInfo {

    /** The gateway's own device-control service, with the WSDL this bundle ships. */
    static final String CONTROL_SERVICE = "urn:control-dispositivos";

    /** Published service name -> what publishService was given. */
    private final Map<String, Object[]> published = new TreeMap<>();

    public void start(BundleContext context) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("control-dispositivos.wsdl")) {
            String wsdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            publishService(CONTROL_SERVICE, "ControlDispositivos", "java:RPC", null, "*", wsdl, null, null);
        }
        context.registerService(new String[] {AxisBundleFunctionality.class.getName(),
                WebServicesAvailableInfo.class.getName()}, this, new Properties());
    }

    public void stop(BundleContext context) {
        synchronized (published) {
            published.clear();
        }
    }

    public void publishService(String serviceName, String className, String provider, String scope,
            String allowedMethods, String wsdl, String namespace, Object options) {
        synchronized (published) {
            published.put(serviceName, new Object[] {className, provider, scope, allowedMethods, wsdl, namespace, options});
        }
    }

    public void removeService(String serviceName) {
        synchronized (published) {
            published.remove(serviceName);
        }
    }

    public Object[] getPublishServicesList() {
        synchronized (published) {
            return published.keySet().toArray();
        }
    }

    /** The WSDL given at publishing, or a plain one naming the service; null for an unknown service. */
    public String getServiceWsdlDescripcion(Object service) {
        String name = String.valueOf(service);
        Object[] args;
        synchronized (published) {
            args = published.get(name);
        }
        if (args == null) {
            return null;
        }
        if (args[4] != null) {
            return (String) args[4];
        }
        return "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\" targetNamespace=\"urn:" + name
                + "\" name=\"" + name + "\"><service name=\"" + name + "\"/></definitions>";
    }
}
