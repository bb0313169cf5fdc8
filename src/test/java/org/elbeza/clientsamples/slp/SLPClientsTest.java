package org.elbeza.clientsamples.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;
import java.util.Vector;

import org.elbeza.clientsamples.slp.rfid.ClientRFID;
import org.elbeza.clientsamples.slp.rfid.clientSLPSocket;
import org.elbeza.framework.TestNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceURL;

import stubs.rfid.RFIDMusicServer;

/**
 * The SLP clients (clientSLP, clientSLPSocket, ClientGUI) find the MSD (node with the SLP plugin,
 * configuration/node-slp.xml) over SLP and ask it for the services they name, registered in SLP by
 * this JVM: service1 and videostreaming, and the RFIDMusicService stand-in, which ClientGUI then
 * calls through the MSD.
 * Runs on a LAN host with a display (.ci/test).
 */
public class SLPClientsTest {

	private static String ip;

	/** The node and the services in SLP; MSDProgramsTest starts them too. */
	@BeforeClass
	public static void startNodeAndServices() throws Exception {
		TestNode.start("configuration/node-slp.xml");
		ip = NetworkUtils.getIPAddress("eth0");
		for (String url : new String[] {"service:service1:http://" + ip + ":5000/service1",
				"service:videostreaming:http://" + ip + ":5000/video"}) {
			ServiceLocationManager.getAdvertiser(Locale.FRANCE).register(new ServiceURL(url, ServiceURL.LIFETIME_PERMANENT), new Vector());
		}
		RFIDMusicServer.main(new String[0]);
	}

	@Test(timeout = 30000)
	public void clientSLPGetsService1FromTheMSD() throws Exception {
		String text = TestNode.printedBy(() -> clientSLP.main(new String[0]));
		assertTrue(text.contains("clientSLP: MSDService URL=http://" + ip + ":8088/discovery"));
		// printed once the methods of the first description found are listed
		assertTrue(text.contains("*******************************"));
	}

	@Test(timeout = 30000)
	public void clientSLPSocketGetsVideostreamingFromTheDirectSocket() throws Exception {
		String text = TestNode.printedBy(() -> clientSLPSocket.main(new String[0]));
		assertTrue(text.contains("clientSLP: DirectMSDService URL=http://" + ip + ":9001"));
		// the reply it prints
		assertTrue(text.contains("http://" + ip + ":5000/video"));
	}

	@Test(timeout = 30000)
	public void clientGUIFindsAndAccessesTheRFIDService() throws Exception {
		// the calls of its buttons Check MSD, Access and Get infos
		ClientRFID client = new ClientRFID();
		assertEquals("RFIDMusicService", client.findService(-1, -1, 8, "RFIDMusicService")[0].getSvcDef().getGeneric().getName());
		client.initiateServiceAccess(0);
		assertEquals("MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#",
				client.getRfidService().getInfo("4-010165-314153"));
	}
}
