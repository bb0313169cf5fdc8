package org.elbeza.framework;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ControlMessageImpl;
import org.elbeza.msd.impl.InformationComponentImpl;
import org.elbeza.msd.impl.ManagerConfigImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.junit.Test;

/**
 * The election rules of a node against another manager on its control group: a manager beacon
 * heard at start makes the node a device; silence makes it take over; as manager it keeps its role
 * against a manager of lower benefit and steps down for one of higher benefit.
 */
public class ElectionTest implements MulticastGroupCallback {

	private final LinkedBlockingQueue beacons = new LinkedBlockingQueue();
	private String nodeId;
	private volatile boolean otherManagerAlive = true;

	public void receivedMessage(MSDMessage mess) {
		// beacons (10 manager, 11 device) carry the information component of the node that sends them
		if (mess.getContent() != null && mess.getContent().getControl() != null) {
			beacons.offer(mess);
		}
	}

	/** The type of the next beacon of the node, -1 if none comes within the time. */
	private int nextTypeFromNode(int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		MSDMessage mess;
		while ((mess = (MSDMessage) beacons.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
			if (nodeId.equals(mess.getContent().getControl().getInfoComp().getCompID().getName())) {
				return mess.getType().intValue();
			}
		}
		return -1;
	}

	private static MSDMessage managerBeacon(float benefit) {
		UbisecID id = new UbisecIDImpl();
		id.setName("other_manager");
		InformationComponent info = new InformationComponentImpl();
		info.setCompID(id);
		info.setAgreeBridge(BigInteger.ZERO);
		info.setIPAddr("10.77.0.3");
		info.setNetName("lan");
		ManagerConfig config = new ManagerConfigImpl();
		config.setName("manager3");
		config.setNetworkName("lan");
		config.setRemoteAccessPort(BigInteger.valueOf(9000));
		info.setManager(config);
		// like every beacon, it carries the configuration of its network
		info.getActvNets().add(FrameworkMain.LoadConfigFile("configuration/node2.xml").getNetworks().get(0));
		info.setBenefit(benefit);
		ControlMessage control = new ControlMessageImpl();
		control.setInfoComp(info);
		MessageContent content = new MessageContentImpl();
		content.setControl(control);
		return TestNode.message(10, content);
	}

	@Test
	public void deviceWhileAManagerBeaconsThenTakeoverAndBenefit() throws Exception {
		// the other manager's group writes to the node's output, as the node's own groups do
		FrameworkMain.msdaOutput = new FrameworkOutput(FrameworkMain.LoadConfigFile("configuration/node2.xml"));
		final MulticastGroup control = new MulticastGroup(this, "eth0", "239.255.10.1", 7000);
		Thread otherManager = new Thread() {
			public void run() {
				while (otherManagerAlive) {
					control.sendMSDMessage(managerBeacon(1f));
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		otherManager.start();
		Thread.sleep(500);

		MSDDaemon daemon = TestNode.start("configuration/node2.xml");
		nodeId = daemon.getStackId().getName();
		// a device announces itself to the manager with a device beacon (11), and sends no manager beacon (10)
		boolean device = false;
		for (int type = nextTypeFromNode(8); type != -1; type = nextTypeFromNode(8)) {
			assertTrue("manager beacon from a device", type != 10);
			device |= type == 11;
		}
		assertTrue(device);

		// the manager falls silent: after the absence check the node becomes manager and beacons (10)
		otherManagerAlive = false;
		int type;
		do {
			type = nextTypeFromNode(30);
		} while (type != 10 && type != -1);
		assertTrue("no takeover", type == 10);
		assertTrue(daemon.getManager().isActive());

		// a manager of lower benefit does not make it step down
		control.sendMSDMessage(managerBeacon(1f));
		Thread.sleep(1000);
		assertTrue(daemon.getManager().isActive());
		beacons.clear();
		assertTrue(nextTypeFromNode(7) == 10);

		// one of higher benefit does
		control.sendMSDMessage(managerBeacon(Float.MAX_VALUE));
		Thread.sleep(1000);
		assertFalse(daemon.getManager().isActive());
		control.terminate();
	}
}
