package org.elbeza.plugins.upnp;

/**
 * A generic UPnP service: the device it belongs to, its type, its control URL, its actions and
 * its state variables. MSDUPnPTranslator builds one from an MSD request and reads it back.
 */
public class UPnPServiceDescription {
  /**
   * The UDN of the device, or "" for any device.
   */
  String deviceId;
  String serviceType;
  String controlURL;
  UPnPAction[] actionList = new UPnPAction[0];
  UPnPStateVariable[] stateVariableList = new UPnPStateVariable[0];

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getServiceType() {
    return serviceType;
  }

  public void setServiceType(String serviceType) {
    this.serviceType = serviceType;
  }

  public String getControlURL() {
    return controlURL;
  }

  public UPnPAction[] getActionList() {
    return actionList;
  }

  public void setActionList(UPnPAction[] actionList) {
    this.actionList = actionList;
  }

  public UPnPStateVariable[] getStateVariableList() {
    return stateVariableList;
  }
}
