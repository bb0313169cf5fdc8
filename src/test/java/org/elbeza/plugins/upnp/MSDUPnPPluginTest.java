package org.elbeza.plugins.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.Method;
import org.elbeza.upnpdevice.sample.UPnPSampleDevices;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;

/**
 * A manager that loads MSDUPnPPlugin (configuration/node-upnp.xml: plugin HTTP port 8090, direct
 * MSD socket 9001) announces the MSD as UPnP devices and lists the RFID sample device it hears
 * announced. Runs on a LAN host with a display (.ci/test).
 */
public class MSDUPnPPluginTest {
	private static MSDDaemon daemon;
	private static String ip;

	@BeforeClass
	public static void startNodeThenDevice() throws Exception {
		daemon = UPnPNode.start("configuration/node-upnp.xml");
		ip = NetworkUtils.getIPAddress("eth0");
		new UPnPSampleDevices().TestDevice();
	}

	@Test(timeout = 60000)
	public void msdIsAnnouncedAndTheDeviceIsListed() throws Exception {
		ProxyDevice msd = UPnPNode.find("msdservice:1:0", 4000);
		assertNotNull("no msdservice:1:0", msd);
		assertEquals("urn:schemas-upnp-org:device:msd_device:1", msd.getDeviceType());
		assertEquals("http://" + ip + ":8090/discovery", ((ProxyService) msd.getServices().get(0)).getControlURL());
		ProxyDevice direct = UPnPNode.find("directmsdservice:1:0", 4000);
		assertNotNull("no directmsdservice:1:0", direct);
		assertEquals("urn:schemas-upnp-org:device:direct_msd_device:1", direct.getDeviceType());
		assertEquals("http://" + ip + ":9001", ((ProxyService) direct.getServices().get(0)).getControlURL());

		// the RFID device's announcement becomes a local description
		MSDDescription listed = UPnPNode.listed(daemon, "RFIDMusicService");
		assertNotNull("the RFID device is not listed", listed);
		assertEquals("uuid:2000E8699FB4:urn:schemas-upnp-org:service:RFIDMusicService", listed.getSvcDef().getGeneric().getName());
		assertEquals("UPnP", listed.getSvcDef().getOriginal().getProtocolName());
		assertEquals("UPnP", listed.getCreaInfo().getPlugin().getName());
		List methods = listed.getSvcDef().getGeneric().getMethods();
		String[] names = { "getInfo", "setInfo", "setInfos", "getImage" };
		assertEquals(names.length, methods.size());
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], ((Method) methods.get(i)).getName());

		// and is returned to a request for RFIDMusicService on the direct MSD socket, as ClientUPnPSocket sends it
		MSDMessage reply = TestNode.askDirect(ip, 9001, TestNode.request("RFIDMusicService", 2, null));
		assertEquals(17, reply.getType().intValue());
		MSDDescription found = (MSDDescription) reply.getContent().getResults().get(0);
		assertEquals(listed.getDescID().getName(), found.getDescID().getName());
		assertTrue(found.getSvcDef().getGeneric().getAddr().getLocation(),
				found.getSvcDef().getGeneric().getAddr().getLocation().endsWith(":8088/2000E8699FB4/control/RFIDMusicService"));
	}
}
