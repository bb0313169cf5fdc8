// Stand-in for the UPnP printer that the printer clients look for (no printer is in the tree): a plain
// device hosted by the stand-in UPnP stack, with one service of type urn:printbasic1, announced until it ends.
package stubs.upnp;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.devicehost.HostedDevice;
import com.siemens.upnp.devicehost.HostedService;

public class PrinterDevice {

    public static void main(String[] args) throws Exception {
        UPnPConstants.WEB_PORT = args.length > 0 ? Integer.parseInt(args[0]) : 8087;
        HostedDevice printer = new HostedDevice();
        printer.setDeviceType("urn:schemas-upnp-org:device:printer:1");
        printer.setFriendlyName("Printer");
        printer.setManufacturer("Example Lab");
        printer.setModelName("printbasic");
        printer.setUDN("uuid:printer1");
        printer.setRootDevice(true);
        HostedService service = printer.createService();
        service.setServiceType("urn:printbasic1");
        service.setServiceID("urn:upnp-org:serviceId:printbasic1");
        service.addStateVariable(service.createStateVariable("status", "string", "idle", "idle", true));
        printer.addService(service);
        printer.announce();
        System.out.println("PrinterDevice: " + printer.getDescriptionURL());
    }
}
