package org.elbeza.plugins.upnp;

/**
 * A generic UPnP device: the services it offers.
 */
public class UPnPDeviceDescription {
  UPnPServiceDescription[] serviceList = new UPnPServiceDescription[0];

  public UPnPServiceDescription[] getServiceList() {
    return serviceList;
  }
}
