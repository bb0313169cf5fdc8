package org.elbeza.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.UbisecID;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.junit.Test;

/**
 * Two managers of one network with equal benefits (nodes started within the same two minutes):
 * their ids decide which one steps down, so exactly one stays manager. Runs on a LAN host with a
 * display (.ci/test).
 */
public class EqualBenefitTest implements MulticastGroupCallback {

	private final LinkedBlockingQueue managerBeacons = new LinkedBlockingQueue();

	public void receivedMessage(MSDMessage mess) {
		if (mess.getType().intValue() == 10) {
			managerBeacons.offer(mess);
		}
	}

	@Test(timeout = 60000)
	public void theManagerWithTheLowerIdStepsDown() throws Exception {
		FrameworkMain.msdaOutput = new FrameworkOutput(FrameworkMain.LoadConfigFile("configuration/node2.xml"));
		MulticastGroup control = new MulticastGroup(this, "eth0", "239.255.10.1", 7000);
		MSDDaemon daemon = TestNode.start("configuration/node2.xml");
		// the node's own manager beacon, sent again as another manager's with the same benefit
		String id = daemon.getStackId().getName();
		MSDMessage beacon;
		do {
			beacon = (MSDMessage) managerBeacons.poll(40, TimeUnit.SECONDS);
			assertTrue("no manager beacon", beacon != null);
		} while (!id.equals(beacon.getContent().getControl().getInfoComp().getCompID().getName()));
		UbisecID other = beacon.getContent().getControl().getInfoComp().getCompID();

		// against a lower id the node stays manager, against a higher one it steps down
		other.setName("a" + id);
		control.sendMSDMessage(beacon);
		Thread.sleep(1000);
		assertTrue(daemon.getManager().isActive());

		other.setName(id + "a");
		control.sendMSDMessage(beacon);
		Thread.sleep(1000);
		assertFalse(daemon.getManager().isActive());
		control.terminate();
	}
}
