package org.elbeza.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.math.BigInteger;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.PlatformStartup;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.junit.Test;

/**
 * A node starts from its config file and becomes its network's manager.
 * Runs on a LAN host (eth0 with multicast) and with a display, as .ci/test sets them up.
 */
public class FrameworkMainTest {

	@Test
	public void readsTheSampleConfig() {
		PlatformStartup startup = FrameworkMain.LoadConfigFile("configuration/node.xml");
		assertEquals("node1", startup.getDevice().getName());
		NetworkConfig net = (NetworkConfig) startup.getNetworks().get(0);
		assertEquals("eth0", net.getInterface());
		// The direct MSD port sits in the first manager entry of the framework section. The other
		// tests reach the manager through this port, 9001.
		assertEquals(BigInteger.valueOf(9001), ((org.elbeza.msd.ManagerConfig) startup.getFramework().getManager().get(0)).getDirectMSDPort());
	}

	@Test
	public void missingOrInvalidConfigIsRefused() throws Exception {
		// A missing file gives null, not an exception.
		assertNull(FrameworkMain.LoadConfigFile("configuration/no-such-file.xml"));
		File notAStartup = File.createTempFile("config", ".xml");
		notAStartup.deleteOnExit();
		FileWriter w = new FileWriter(notAStartup);
		// Well-formed XML whose root is not a platform startup is refused with null as well.
		w.write("<?xml version=\"1.0\"?><config><network>lan</network></config>");
		w.close();
		assertNull(FrameworkMain.LoadConfigFile(notAStartup.getPath()));
	}

	@Test
	public void lonelyNodeBecomesManager() throws Exception {
		MSDDaemon daemon = TestNode.start("configuration/node.xml");

		// Another node asks whether a manager exists (type 7); a manager answers with its beacon (type 10).
		final BlockingQueue beacons = new ArrayBlockingQueue(10);
		// The callback runs on the group's receiving thread. With a capacity of 10, offer drops
		// further beacons instead of blocking that thread.
		MulticastGroup control = new MulticastGroup(new MulticastGroupCallback() {
			public void receivedMessage(MSDMessage mess) {
				if (mess.getType().intValue() == 10) {
					beacons.offer(mess);
				}
			}
		}, "eth0", "239.255.10.1", 7000);
		MSDMessage exist = new MSDMessageImpl();
		UbisecID other = new UbisecIDImpl();
		other.setName("other node");
		exist.setSender(other);
		// The type 7 query has only a sender and a type, with no content.
		exist.setType(BigInteger.valueOf(7));
		control.sendMSDMessage(exist);

		// Only the first beacon within 8 s is checked. If another manager on the LAN beacons
		// first, the ID comparison below fails.
		MSDMessage beacon = (MSDMessage) beacons.poll(8, TimeUnit.SECONDS);
		assertNotNull("no manager beacon", beacon);
		assertEquals(daemon.getStackId().getName(), beacon.getContent().getControl().getInfoComp().getCompID().getName());
		// Checked after the beacon arrives, since the node may take its manager role only after it
		// has started.
		assertTrue(daemon.getManager().isActive());
		control.terminate();
	}
}
