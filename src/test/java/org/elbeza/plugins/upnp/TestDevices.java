package org.elbeza.plugins.upnp;

import java.net.URL;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.devicehost.HostedDevice;
import com.siemens.upnp.devicehost.HostedService;

/**
 * A device hosted on this LAN host for the translator tests, read back as a control point sees it.
 * Service TestService: actions get(A in, B out) and reset(); state variables RoomCtx (string
 * "kitchen"), LevelCtx (i4 "3"), EmptyCtx (string ""), plain (string "x").
 * Service BadCtxService: state variable HeatCtx (i4 "warm").
 */
class TestDevices {
	private static HostedDevice device;

	static synchronized ProxyService service(String shortType) throws Exception {
		if (device == null) {
			UPnPConstants.WEB_PORT = 8097;
			device = new HostedDevice();
			device.setDeviceType("urn:schemas-upnp-org:device:test_device:1");
			device.setUDN("uuid:msdtest1");
			device.setRootDevice(true);
			HostedService s = device.createService();
			s.setServiceType("urn:schemas-upnp-org:service:TestService");
			s.setServiceID("urn:upnp-org:serviceId:TestService");
			s.addStateVariable(s.createStateVariable("RoomCtx", "string", "kitchen", "kitchen", false));
			s.addStateVariable(s.createStateVariable("LevelCtx", "i4", "3", "3", false));
			s.addStateVariable(s.createStateVariable("EmptyCtx", "string", "", "", false));
			s.addStateVariable(s.createStateVariable("plain", "string", "x", "x", false));
			Action get = s.createAction("get");
			get.addArgument(new Argument("A", "in", false, "plain"));
			get.addArgument(new Argument("B", "out", true, "plain"));
			s.addAction(get);
			s.addAction(s.createAction("reset"));
			device.addService(s);
			HostedService bad = device.createService();
			bad.setServiceType("urn:schemas-upnp-org:service:BadCtxService");
			bad.addStateVariable(bad.createStateVariable("HeatCtx", "i4", "warm", "warm", false));
			device.addService(bad);
			device.announce();
		}
		return ControlPoint.getInstance().createDevice(new URL(device.getDescriptionURL()))
				.getServiceByType("urn:schemas-upnp-org:service:" + shortType);
	}
}
