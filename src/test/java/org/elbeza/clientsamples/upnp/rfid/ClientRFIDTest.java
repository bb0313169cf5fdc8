package org.elbeza.clientsamples.upnp.rfid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The RFID client's two routes to the RFID sample device, as its window drives them: found
 * directly over UPnP, and found and accessed through the MSD (node with the UPnP plugin, SOAP).
 * Runs on a LAN host with a display (.ci/test).
 */
public class ClientRFIDTest {
	static final String TAG = "4-010165-314153";
	static final String ENTRIES = "MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#";

	@BeforeClass
	public static void startNodeThenDevice() throws Exception {
		UPnPNode.startNodeThenDevice();
	}

	@Test(timeout = 30000)
	public void checkUPnPThenAccessTheDevice() throws Exception {
		ClientRFID client = new ClientRFID();
		// a search that no device answers ends
		assertNull(client.findUPnPService("NoSuchService"));
		String url = client.findUPnPService("RFIDMusicService");
		assertNotNull(url);
		assertTrue(url, url.endsWith(":8088/2000E8699FB4/description.xml"));
		client.initiateUPnPAccess();
		assertEquals(ENTRIES, client.getRfidService().getInfo(TAG));
	}

	@Test(timeout = 30000)
	public void checkMSDThenAccessThroughTheMSD() throws Exception {
		ClientRFID client = new ClientRFID();
		MSDDescriptionImpl[] found = client.findService(8, "RFIDMusicService");
		assertNotNull(found);
		assertEquals("uuid:2000E8699FB4:urn:schemas-upnp-org:service:RFIDMusicService",
				found[0].getSvcDef().getGeneric().getName());
		assertEquals("UPnP", found[0].getSvcDef().getOriginal().getProtocolName());
		client.initiateServiceAccess(0);
		assertEquals(ENTRIES, client.getRfidService().getInfo(TAG));
	}
}
