// Stand-in for the UPnP stack's announcement listener (com.siemens.upnp.controlpoint): SSDP
// ssdp:alive of devices and services, and their ssdp:byebye.
package com.siemens.upnp.controlpoint;

public interface UPnPEventListener {
    void newDeviceAnnounced(String uuid, String type, String descriptionURL);

    void newServiceAnnounced(String uuid, String type, String descriptionURL);

    void deviceRemoved(String uuid);

    void serviceRemoved(String uuid, String type);
}
