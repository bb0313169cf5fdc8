/*
 * Defines a root UPnP device that is either read from a description file or built in code with one
 * service exposing four actions: getInfo, setInfo, setInfos and getImage. The no-argument
 * constructor first calls createDevice, which assembles the device properties, the icon, the state
 * variable, the actions and the service. It then calls initDevice, which attaches the presentation
 * page handler and routes every hosted service's action requests to one listener backed by the
 * in-memory service implementation. initDevice reads the service field that createDevice assigns,
 * so createDevice has to run first.
 */
package org.elbeza.upnpdevice.sample.device1;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.Icon;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.devicehost.HostedDevice;
import com.siemens.upnp.devicehost.HostedService;
import com.siemens.upnp.devicehost.HostedStateVariable;
import com.siemens.upnp.devicehost.UPnPActionListener;
import com.siemens.upnp.devicehost.UPnPPresentationPageHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Enumeration;

import org.elbeza.upnpdevice.sample.device1.services.SampleDevice1_Service1ActionRequest;
import org.elbeza.upnpdevice.sample.device1.services.SampleDevice1_Service1Impl;
import org.elbeza.upnpdevice.sample.device1.services.SampleDevice1_Service1Interface;

public class SampleDevice1 extends HostedDevice {
  /**
   * Only createDevice assigns this field, so it stays null when the File constructor is used.
   */
  HostedService service;
  /**
   * Builds the device from a parsed description file and then wires the listeners; the super
   * constructor may throw if the file is missing or invalid.
   */
  public SampleDevice1(File description) throws
      FileNotFoundException, InvalidDescriptionException {
    super(description);
    initDevice();
  }
  
  public SampleDevice1() {
                createDevice();
                initDevice();
  }
  public void createDevice() {
        
	
        setDeviceType("urn:schemas-upnp-org:device:rfid_device:1");
        setFriendlyName("Device1");
        setManufacturer("Example Lab");
        setModelName("Sample");
        setUDN("uuid:2000E8699FB4");
        // The presentation URL is built from the URL base current when createDevice runs.
        setPresentationUrl(getUrlBase() + "/presentation.html");
        setModelDescription("Sample Davice1 for Demo Initiative");
        setModelNumber("0.90");
        setSerialNumber("1234567890");
        setManufacturerURL("http://devices.example/lab");
        setModelURL("http://devices.example/lab");
        setUPC("Samples");

	Icon icon;
	icon = new Icon("icon.gif");
	icon.setMimeType("image/gif");
	icon.setHeight(30);
	icon.setWidth(30);
	icon.setColorDepth(8);
	addIcon(icon);
	
	HostedStateVariable stateVarabileName;
	
	Action getInfoAction;
	Action setInfoAction;
	Action setInfosAction;
	Action getImageAction;
	Argument argumentIn;
	Argument argumentOut;

	Argument argumentIn2;
	Argument argumentIn3;
	Argument argumentOut2;

	Argument argumentIn4;
	Argument argumentOut3;
	
	Argument argumentIn5;
	Argument argumentIn6;
	Argument argumentOut4;

	
	// One service carries all four actions, and its single string state variable "name" is the
	// related state variable of every argument.
	service = createService();
	service.setServiceType("urn:schemas-upnp-org:service:RFIDMusicService");
	service.setServiceID("urn:upnp-org_urn:RFIDMusicService");
	stateVarabileName = service.createStateVariable("name","string","noname","noname",true);
	
	service.addStateVariable(stateVarabileName);
	
	// Each action gets its own Argument objects even where names repeat, so no Argument instance
	// is shared between actions.
	argumentIn =
	new Argument("RFID", "in", false, stateVarabileName.getName());
	
			
	// The "return" out arguments pass true where the in arguments pass false; the action listener
	// finds this argument by name to fill in the result.
	argumentOut =
	new Argument("return", "out", true, stateVarabileName.getName());
	getInfoAction = service.createAction("getInfo");
	getInfoAction.addArgument(argumentIn);
	getInfoAction.addArgument(argumentOut);
	service.addAction(getInfoAction);

	argumentIn2 =
	new Argument("RFID", "in", false, stateVarabileName.getName());
	
	argumentIn3 =
	new Argument("MusicInfo", "in", false, stateVarabileName.getName());
	
	argumentOut2 =
	new Argument("return", "out", true, stateVarabileName.getName());
	setInfoAction = service.createAction("setInfo");
	setInfoAction.addArgument(argumentIn2);
	setInfoAction.addArgument(argumentIn3);
	setInfoAction.addArgument(argumentOut2);
	service.addAction(setInfoAction);
	
	argumentIn5 =
	new Argument("RFID", "in", false, stateVarabileName.getName());
	
	argumentIn6 =
	new Argument("MusicInfo", "in", false, stateVarabileName.getName());
	
	argumentOut4 =
	new Argument("return", "out", true, stateVarabileName.getName());
	setInfosAction = service.createAction("setInfos");
	
	setInfosAction.addArgument(argumentIn5);
	setInfosAction.addArgument(argumentIn6);
	setInfosAction.addArgument(argumentOut4);
	
	service.addAction(setInfosAction);
	
		 argumentIn4 =
	new Argument("RFID", "in", false, stateVarabileName.getName());
	
			
	argumentOut3 =
	new Argument("return", "out", true, stateVarabileName.getName());
	getImageAction = service.createAction("getImage");
	getImageAction.addArgument(argumentIn4);
	getImageAction.addArgument(argumentOut3);
	service.addAction(getImageAction);
	

	// The service is added here so that the service-description printout below can find it through
	// getServices.
	addService(service);

                System.out.println("****************Device Decription**********************");
                System.out.println(getDeviceDescription());
                System.out.println("*************************************************");
                
                System.out.println("****************Service Decription**********************");
                Enumeration services = getServices().elements();                
                // Only the first service is printed; since only one service is added above, that
                // is this one.
                if (services.hasMoreElements()) {
                        HostedService serviceTmp = (HostedService)services.nextElement();
                        System.out.println(serviceTmp.getDescription());
                }
                System.out.println("*************************************************");
 }
	
  public void initDevice() {

    setRootDevice(true);
    UPnPPresentationPageHandler pageHandler = new
    SampleDevice1PresentationPageHandler();
    setPresentationPageHandler(pageHandler);

    // A fresh implementation is created on each call, so the RFID entries it stores belong to this
    // device instance.
    SampleDevice1_Service1Interface service1 = new SampleDevice1_Service1Impl();
    UPnPActionListener service1ActionListner =
    	new SampleDevice1_Service1ActionRequest(service1, service);
    // Every hosted service gets the same listener, which dispatches by action name; the loop
    // variable shadows the field, while the listener was built with the field.
    Enumeration services = getServices().elements();
    while (services.hasMoreElements()) {
      HostedService service = (HostedService) services.nextElement();
      service.setActionListener(service1ActionListner);
    }

    setLeaseTime(9999);
  }

	
}
