package org.elbeza.clientsamples.pdp.rfid;

import static org.junit.Assert.assertTrue;

import org.elbeza.framework.TestNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

import stubs.pdp.PDPAgent;

/**
 * The PDP RFID client's buttons Check PDP (finds uc3mwebcamserver over PDP) and Check MSD (finds
 * the MSD over PDP and asks it for uc3mwebcamserver), through the methods they call (node with the
 * PDP plugin, PDP agent). Runs on a LAN host with a display (.ci/test).
 */
public class PDPClientRFIDTest {

	@Test(timeout = 40000)
	public void checkPDPThenCheckMSD() throws Exception {
		Thread agent = new Thread(() -> {
			try {
				PDPAgent.main(new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		agent.setDaemon(true);
		agent.start();
		TestNode.activeManager(TestNode.start("configuration/node-pdp.xml"), 15);
		String text = TestNode.printedBy(() -> {
			ClientRFID client = new ClientRFID();
			client.findPDPService();
			client.findService();
		});
		String address = NetworkUtils.getIPAddress("eth0");
		assertTrue(text, text.contains("clientPDP: PDP Service URL=http://" + address + ":8080/uc3mwebcamserver\n"));
		assertTrue(text, text.contains("clientPDP: MSDService URL=http://" + address + ":8092/discovery\n"));
		assertTrue(text, text.contains("\nepService =http://" + address + ":8080/uc3mwebcamserver\n"));
	}
}
