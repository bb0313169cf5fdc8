package org.elbeza.clientsamples.upnp;

import static org.junit.Assert.assertTrue;

import org.elbeza.framework.TestNode;
import org.elbeza.plugins.upnp.UPnPNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ClientUPnPSocket finds directmsdservice:1:0, asks the direct MSD socket for RFIDMusicService
 * and reads a tag through the MSD's service access (node with the UPnP plugin, RFID sample device).
 * Runs on a LAN host with a display (.ci/test).
 */
public class ClientUPnPSocketTest {

	@BeforeClass
	public static void startNodeThenDevice() throws Exception {
		UPnPNode.startNodeThenDevice();
	}

	@Test(timeout = 40000)
	public void socketRequestThenServiceAccess() throws Exception {
		String text = TestNode.printedBy(() -> new ClientUPnPSocket().callService());
		assertTrue(text, text.contains("Found ctrURL=http://" + NetworkUtils.getIPAddress("eth0") + ":9001"));
		assertTrue(text, text.contains("MSD service found"));
		assertTrue(text, text.contains("\nMOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#"));
	}
}
