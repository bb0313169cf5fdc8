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
 * The MSDServiceUPnP_SOAP services can be created by UDA or SOAP.
 * This class describes SOAP case.
 *
 * TODO: Maybe we can harmonize both class to avoid code duplication?
 *
 */
public class MSDServiceUPnP_SOAP extends HostedDevice {
  private HostedService service;

  /**
   * Creates the device from a description file
   * @param description device description
   */
  public MSDServiceUPnP_SOAP(File description) throws FileNotFoundException, InvalidDescriptionException {
    super(description);
    initDevice();
  }

  /**
   * Builds the device in code instead of from a description file. Both constructors end in
   * initDevice, so the device is always a root device.
   */
  public MSDServiceUPnP_SOAP(String ctrUrl) {
    createDevice(ctrUrl);
    initDevice();
  }

  public void createDevice(String ctrUrl) {
    /* devices setup */
    setDeviceType("urn:schemas-upnp-org:device:msd_device:1");
    setFriendlyName("MSDA");
    setManufacturer("Sample Lab Group");
    setModelName("SDP");
    // The UDN is fixed, so every instance shares one identity. It differs from the direct device's
    // UDN, so both can be hosted together.
    setUDN("uuid:ubisecmsd1");
    // getUrlBase() is read during construction, so the presentation URL uses the base that applies
    // at that point.
    setPresentationUrl(getUrlBase() + "/presentation.html");

    setModelDescription("MSDServiceUPnP");
    setModelNumber("0.90");
    setSerialNumber("1234567890");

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
    service.setServiceType("urn:schemas-upnp-org:service:msdservice:1:0");
    service.setServiceID("urn:upnp-org:msdservice:1");
    // In UPnP, the control URL receives the SOAP control requests for this service.
    service.setControlURL(ctrUrl);

    // Single string state variable "msd", the counterpart of "direct" in the direct variant.
    HostedStateVariable stateVariableName = service.createStateVariable("msd", "string",
                                                     "nomsd", "nomsd", true);
    service.addStateVariable(stateVariableName);
    addService(service);
  }

  public void initDevice() {
    setRootDevice(true);
  }

}
