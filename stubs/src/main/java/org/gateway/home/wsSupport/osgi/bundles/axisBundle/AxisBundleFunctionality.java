// Stand-in for a home gateway's Axis bundle service (served by no registry): publishes web services.
// Its implementation is the stand-in bundle stubs.osgi.AxisBundleActivator, registered in Felix.
package org.gateway.home.wsSupport.osgi.bundles.axisBundle;

public interface AxisBundleFunctionality {
    void publishService(String serviceName, String className, String provider, String scope,
            String allowedMethods, String wsdl, String namespace, Object options);

    void removeService(String serviceName);
}
