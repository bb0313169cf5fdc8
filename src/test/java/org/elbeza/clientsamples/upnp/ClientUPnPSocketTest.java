package org.elbeza.clientsamples.upnp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.plugins.upnp.UPnPNode;
import org.elbeza.upnpdevice.sample.UPnPSampleDevices;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C6: ClientUPnPSocket finds directmsdservice:1:0, asks the direct MSD socket for RFIDMusicService
 * and reads a tag through the MSD's service access (node with the UPnP plugin, RFID sample device).
 * Runs on a LAN host with a display (.ci/test).
 */
public class ClientUPnPSocketTest {

	@BeforeClass
	public static void startNodeThenDevice() throws Exception {
		MSDDaemon daemon = UPnPNode.start("configuration/node-upnp.xml");
		new UPnPSampleDevices().TestDevice();
		assertNotNull("the RFID device is not listed", UPnPNode.listed(daemon, "RFIDMusicService"));
	}

	@Test(timeout = 40000)
	public void socketRequestThenServiceAccess() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new ClientUPnPSocket().callService();
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		assertTrue(text, text.contains("Found ctrURL=http://" + NetworkUtils.getIPAddress("eth0") + ":9001"));
		assertTrue(text, text.contains("MSD service found"));
		assertTrue(text, text.contains("\nMOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#"));
	}
}
