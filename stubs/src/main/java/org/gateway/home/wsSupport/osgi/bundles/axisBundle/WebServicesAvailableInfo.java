// Stand-in for a home gateway's Axis bundle service (served by no registry): tells the published
// web services and their WSDL. Its implementation is the stand-in bundle stubs.osgi.AxisBundleActivator.
package org.gateway.home.wsSupport.osgi.bundles.axisBundle;

public interface WebServicesAvailableInfo {
    Object[] getPublishServicesList();

    String getServiceWsdlDescripcion(Object service);
}
