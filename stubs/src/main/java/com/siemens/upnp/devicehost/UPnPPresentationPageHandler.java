// Stand-in for the UPnP stack's presentation page hook (com.siemens.upnp.devicehost): the device
// host answers a GET of the device's presentation URL with the page it returns.
package com.siemens.upnp.devicehost;

public interface UPnPPresentationPageHandler {
    /** The HTML page for a request of the presentation URL (path and query as requested). */
    String getPresentationPage(String requestURI);
}
