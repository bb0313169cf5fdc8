package org.elbeza.components.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.elbeza.clientsamples.slp.rfid.RFIDMusicBindingStub;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.Hop;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.junit.After;
import org.junit.Test;

/**
 * Network netA (LAN 1, manager in this JVM on lan1) and netB (LAN 9: manager on lan9-1,
 * RFIDMusicService on lan9-2), joined by the bridge on lan3 (eth0 on LAN 1, eth1 on LAN 9), as .ci/test
 * lays them out. A request to netA's manager for a service that only netB's SLP plugin finds crosses
 * the bridge and back; a service access to it goes through the bridge to netB's manager.
 */
public class TwoNetworksTest {

	private final List processes = new ArrayList();

	private void startOn(String host, String mainClass, String config) throws Exception {
		List command = new ArrayList(Arrays.asList(new String[] { "ip", "netns", "exec", host, "java", "-cp",
				"target/classes" + File.pathSeparator + "target/dependency/*", mainClass }));
		if (config != null) {
			command.add(config);
		}
		ProcessBuilder pb = new ProcessBuilder(command);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File("target/" + host + ".out"));
		processes.add(pb.start());
	}

	@After
	public void stopHosts() {
		for (Iterator it = processes.iterator(); it.hasNext();) {
			((Process) it.next()).destroy();
		}
	}

	@Test
	public void requestAndServiceAccessCrossTheBridge() throws Exception {
		startOn("lan9-1", "org.elbeza.framework.FrameworkMain", "configuration/netB.xml");
		startOn("lan9-2", "stubs.rfid.RFIDMusicServer", null);
		TestNode.start("configuration/netA.xml");
		startOn("lan3", "org.elbeza.framework.FrameworkMain", "configuration/bridgeAB.xml");
		Thread.sleep(12000);

		MSDMessage reply = TestNode.askDirect("10.77.0.1", 9001, TestNode.request("RFIDMusicService", 4, null));
		MSDDescription found = null;
		List results = reply.getContent().getResults();
		for (Iterator it = results.iterator(); it.hasNext();) {
			MSDDescription desc = (MSDDescription) it.next();
			if (desc.getSvcDef() != null) {
				found = desc;
			}
		}
		assertNotNull("nothing found across the bridge", found);
		assertEquals("http://10.77.8.2:8089/RFIDMusicService", found.getSvcDef().getGeneric().getAddr().getLocation());
		Hop hop = (Hop) found.getPropaInfo().getHops().get(0);
		assertEquals("bridgeAB", hop.getBridgeID().getName());
		assertEquals("netB", hop.getSrcNetID().getName());
		assertEquals("netA", hop.getDestNetID().getName());

		// netA's manager has no route to LAN 9: the call reaches the service through the bridge
		RFIDMusicBindingStub stub = new RFIDMusicBindingStub(
				found.getSvcDef().getGeneric().getAddr().getLocation() + "/" + found.getDescID().getName(),
				"http://10.77.0.1:8088/discovery");
		assertTrue(stub.getInfo("4-010165-314153").startsWith("MOZART WOLFGANG"));
	}
}
