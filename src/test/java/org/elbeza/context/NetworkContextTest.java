/*
 * Starts a node with context management, listens on a control multicast group and checks that the
 * manager beacons carry the network context and a rules tree. It then starts two stub UPnP devices
 * and asks the direct MSD socket with service rules, expecting one device each time.
 * receivedMessage runs on the group's receiving thread and fills the beacons queue, and the test
 * thread polls that queue. The steps must run in order: check the beacon, close the group, wait
 * until both devices' services are listed, then send the queries.
 */
package org.elbeza.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Vector;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

import stubs.ctx.CtxDevices;

/**
 * A node with contextMgmt true (configuration/node-ctx.xml) loads its network context
 * (configuration/netctx.xml) and sends it in its manager beacons; a request with a service rule on
 * its direct MSD socket gets only the UPnP services whose "Ctx" state variables match.
 */
public class NetworkContextTest implements MulticastGroupCallback {

	/**
	 * The queue is shared by the callback thread and the test thread. It is unbounded, so offer
	 * never blocks the receiver. It holds information components, not whole messages.
	 */
	private final LinkedBlockingQueue beacons = new LinkedBlockingQueue();

	public void receivedMessage(MSDMessage mess) {
		// Only manager beacons (type 10) are queued, and every other message type on the group is
		// dropped.
		if (mess.getType().intValue() == 10)
			beacons.offer(mess.getContent().getControl().getInfoComp());
	}

	/** The names of the services the manager's direct socket returns for the request. */
	private static Vector ask(ContextRules rules) throws Exception {
		// Each query is a fresh request with a 2 second lifetime, sent on its own connection.
		MSDMessage reply = TestNode.askDirect(NetworkUtils.getIPAddress("eth0"), 9001, TestNode.request("videostreaming", 2, rules));
		Vector names = new Vector();
		for (int i = 0; i < reply.getContent().getResults().size(); i++) {
			MSDDescription d = (MSDDescription) reply.getContent().getResults().get(i);
			// A result without a service definition, such as the expired-request marker, is listed
			// by its description ID name, so a reply with no match still shows up in the list.
			names.add(d.getSvcDef() == null ? d.getDescID().getName() : d.getSvcDef().getGeneric().getName());
		}
		return names;
	}

	/**
	 * Counts the local descriptions whose generic name contains "ctx-video", which are the ones
	 * the two stub devices announce.
	 */
	private static int videoServices(MSDDaemon daemon) {
		Vector list = daemon.getManager().getLocalDescriptions();
		int n = 0;
		for (int i = 0; i < list.size(); i++)
			if (((MSDDescription) list.get(i)).getSvcDef().getGeneric().getName().indexOf("ctx-video") >= 0)
				n++;
		return n;
	}

	@Test
	public void beaconsCarryTheNetworkContextAndServiceRulesFilterTheResults() throws Exception {
		MSDDaemon daemon = TestNode.start("configuration/node-ctx.xml");
		MulticastGroup control = new MulticastGroup(this, "eth0", "239.255.20.1", 7000);
		CtxDevices.start(4006);

		// Waits up to 8 s for the first manager beacon on the group. The sender is not checked.
		InformationComponent beacon = (InformationComponent) beacons.poll(8, TimeUnit.SECONDS);
		assertNotNull("no manager beacon", beacon);
		ContextInformationTable ctx = beacon.getCtxInfo();
		assertNotNull("beacon without network context", ctx);
		ContextElement security = ContextUtil.getInstance().getContextElement("CtxSecurity", ctx.getCITable());
		assertEquals("Secure", security.getVal().getStr());
		// max_users arrives as an integer element, so it is compared as a BigInteger.
		assertEquals(BigInteger.valueOf(20), ContextUtil.getInstance().getContextElement("max_users", ctx.getCITable()).getVal().getInt());
		assertNotNull(ContextUtil.getInstance().getContextElement(NetworkTemplate.CREATION_TIME, ctx.getCITable()));
		// The root of the beacon's rules is a comparison (getCa), not a combination, and its
		// element name is "hop".
		assertEquals("hop", beacon.getCtxRules().getRoot().getCa().getName());
		// The group is closed once the beacon is checked, so the queue stops filling.
		control.terminate();

		// the plugin lists both devices' services as they announce themselves
		for (int i = 0; i < 100 && videoServices(daemon) < 2; i++)
			Thread.sleep(100);
		// The loop waits at most 100 × 100 ms = 10 s for both devices before this assertion.
		assertEquals(2, videoServices(daemon));

		ContextRules rules = new ContextRulesImpl();
		rules.setCRSvc(TestNode.tree(TestNode.rule("CtxSecurity", "=", "Secure")));
		Vector found = ask(rules);
		assertEquals(found.toString(), 1, found.size());
		// Only the secure device's service matches CtxSecurity = "Secure".
		assertTrue(found.toString(), found.get(0).toString().startsWith("uuid:ctx-video-secure:"));

		// the other device's CtxLoad is 90: only it is busier than 50
		rules.setCRSvc(TestNode.tree(TestNode.rule("CtxLoad", "G", 50)));
		found = ask(rules);
		assertEquals(found.toString(), 1, found.size());
		assertTrue(found.toString(), found.get(0).toString().startsWith("uuid:ctx-video-open:"));
	}
}
