package org.elbeza.components.plugins.msdaservice;

import com.siemens.upnp.Icon;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.devicehost.HostedDevice;
import com.siemens.upnp.devicehost.HostedService;
import com.siemens.upnp.devicehost.HostedStateVariable;

import java.io.File;
import java.io.FileNotFoundException;

/**
 *
 * The MSDServiceUPnP_Direct services can be created by UDA or SOAP.
 * This class describes UDA case.
 *
 * TODO: Maybe we can harmonize both class to avoid code duplication?
 *
 */
public class MSDServiceUPnP_Direct extends HostedDevice {
  private HostedService service;

  /**
   * Creates the device from a description file
   * @param description device description
   */
  public MSDServiceUPnP_Direct(File description) throws FileNotFoundException, InvalidDescriptionException {
    super(description);
    initDevice();
  }

  /**
   * Builds the device in code instead of from a description file. Both constructors end in
   * initDevice, so the device is always a root device.
   */
  public MSDServiceUPnP_Direct(String ctrUrl) {
    createDevice(ctrUrl);
    initDevice();
  }

  public void createDevice(String ctrUrl) {
    /* devices setup */
    setDeviceType("urn:schemas-upnp-org:device:direct_msd_device:1");
    setFriendlyName("MSD");
    setManufacturer("Sample Lab Group");
    setModelName("SDP");
    // The UDN is fixed, so every instance announces the same device identity. It differs from the
    // SOAP variant's UDN, so the two devices can be hosted side by side.
    setUDN("uuid:directmsd1");
    // getUrlBase() is read here during construction, so the presentation URL uses the base that
    // applies at that point.
    setPresentationUrl(getUrlBase() + "/presentation.html");

    setModelDescription("DirectMSDServiceUPnP");
    setModelNumber("0.10");
    setSerialNumber("02021978");

    setManufacturerURL("http://www.sample-lab.example");
    setModelURL("http://www.sample-lab.example");

    setUPC("Samples");

    Icon icon = new Icon("icon.gif");
    icon.setMimeType("image/gif");
    icon.setHeight(30);
    icon.setWidth(30);
    icon.setColorDepth(8);
    addIcon(icon);

    /* Services setup */
    service = createService();
    service.setServiceType("urn:schemas-upnp-org:service:directmsdservice:1:0");
    service.setServiceID("urn:upnp-org:directmsdservice:1");
    // In UPnP, the control URL is where control (SOAP) requests for this service are sent.
    service.setControlURL(ctrUrl);

    // Single string state variable "direct", the counterpart of "msd" in the SOAP variant.
    HostedStateVariable stateVariableName = service.createStateVariable("direct", "string",
                                                     "no", "no", true);
    service.addStateVariable(stateVariableName);
    addService(service);
  }

  public void initDevice() {
    setRootDevice(true);
  }

}
