// Stand-in program for UPnP video streaming devices that give their context through state variables
// whose name holds "Ctx" (read by MSDUPnPContextTranslator): a secure and an open one.
package stubs.ctx;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.devicehost.HostedDevice;
import com.siemens.upnp.devicehost.HostedService;

public class CtxDevices {

    /** Announces both devices (service type videostreaming) on the UPnP web port (arg 1, default 4004). */
    public static void start(int port) throws Exception {
        UPnPConstants.WEB_PORT = port;
        device("uuid:ctx-video-secure", "Secure", "High", "No", 10).announce();
        device("uuid:ctx-video-open", "Open", "Low", "Yes", 90).announce();
    }

    private static HostedDevice device(String udn, String security, String bandwidth, String payment, int load)
            throws Exception {
        HostedDevice device = new HostedDevice();
        device.setDeviceType("urn:schemas-upnp-org:device:videoserver:1");
        device.setFriendlyName(udn.substring(5));
        device.setUDN(udn);
        device.setRootDevice(true);
        HostedService s = device.createService();
        s.setServiceType("urn:schemas-upnp-org:service:videostreaming:1");
        s.setServiceID("urn:upnp-org:serviceId:videostreaming");
        s.addStateVariable(s.createStateVariable("CtxSecurity", "string", security, security, false));
        s.addStateVariable(s.createStateVariable("CtxBandwidth", "string", bandwidth, bandwidth, false));
        s.addStateVariable(s.createStateVariable("CtxPayment", "string", payment, payment, false));
        s.addStateVariable(s.createStateVariable("CtxLoad", "i4", "" + load, "" + load, false));
        device.addService(s);
        return device;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : UPnPConstants.WEB_PORT);
        System.out.println("CtxDevices: ctx-video-secure and ctx-video-open announced");
        Thread.sleep(Long.MAX_VALUE);
    }
}
