package org.elbeza.plugins.upnp;

import static org.junit.Assert.assertNotNull;

import java.net.URL;
import java.util.Vector;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.upnpdevice.sample.DeviceDesc;
import org.elbeza.upnpdevice.sample.UPnPSampleDevices;
import org.elbeza.upnpdevice.sample.CPListener.UPnPSearchResponseListenerImpl;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;

/** A node with the UPnP plugin in the test's JVM, and what the tests wait for. */
public class UPnPNode {

	/** Starts the node and returns once its UPnP plugin announces the MSD (answers a search for msdservice:1:0). */
	public static MSDDaemon start(String config) throws Exception {
		MSDDaemon daemon = TestNode.start(config);
		for (int i = 0; i < 40 && find("msdservice:1:0", 500) == null; i++)
			;
		return daemon;
	}

	/** A node with the UPnP plugin (node-upnp.xml), then the RFID sample device, once the node lists it. */
	public static void startNodeThenDevice() throws Exception {
		MSDDaemon daemon = start("configuration/node-upnp.xml");
		new UPnPSampleDevices().TestDevice();
		assertNotNull("the RFID device is not listed", listed(daemon, "RFIDMusicService"));
	}

	/** The device that answers a search for the service type first, or null. */
	public static ProxyDevice find(String serviceType, int millis) throws Exception {
		ControlPoint cp = ControlPoint.getInstance();
		DeviceDesc found = new DeviceDesc();
		UPnPSearchResponseListenerImpl listener = new UPnPSearchResponseListenerImpl(found);
		cp.addUPnPSearchListener(listener);
		try {
			cp.searchAsync(UPnPConstants.SearchForServiceType(serviceType));
			for (int i = 0; i < millis / 10 && found.getDescriptionURL() == null; i++)
				Thread.sleep(10);
		} finally {
			cp.removeUPnPSearchListener(listener);
		}
		return found.getDescriptionURL() == null ? null : cp.createDevice(new URL(found.getDescriptionURL()));
	}

	/** The manager's local description whose name holds the text, waited for up to 10 s, or null. */
	public static MSDDescription listed(MSDDaemon daemon, String name) throws Exception {
		for (int i = 0; i < 100; i++) {
			Vector list = daemon.getManager().getLocalDescriptions();
			for (int k = 0; k < list.size(); k++) {
				MSDDescription d = (MSDDescription) list.get(k);
				if (d.getSvcDef().getGeneric().getName().indexOf(name) >= 0)
					return d;
			}
			Thread.sleep(100);
		}
		return null;
	}
}
