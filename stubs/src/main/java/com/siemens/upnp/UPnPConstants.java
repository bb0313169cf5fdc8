// Stand-in for the UPnP stack's constants (com.siemens.upnp, served by no registry): the device
// host's HTTP port and the search target of a service type.
package com.siemens.upnp;

public class UPnPConstants {
    /** Port of the device host's HTTP server (descriptions, control, events, presentation). */
    public static int WEB_PORT = 4004;

    /** SSDP search target of a service type: a full URN stays, a short name gets the UPnP forum prefix. */
    public static String SearchForServiceType(String type) {
        if (type.startsWith("urn:")) return type;
        return "urn:schemas-upnp-org:service:" + type;
    }
}
