package org.elbeza.components.bridge;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.context.ContextUtil;
import org.elbeza.context.MSDContextManager;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.Hop;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ContextInformationImpl;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.ContextRulesImpl;
import org.elbeza.msd.impl.HopImpl;
import org.elbeza.msd.impl.InformationComponentImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;
import org.junit.Test;

/**
 * Rules of MSDBridge for a request (type 2) heard on network ctxA's data group
 * (configuration/bridge-ctx.xml: ctxA and ctxB on eth0, context management on): a request it already
 * forwarded is dropped, one that has been on ctxB is not sent back there, and one whose network rules
 * fail (its hop count once the bridge counts itself, or ctxB's context from its manager's beacon) stops
 * at the bridge; the others reach ctxB's data group with the bridge's hop.
 */
public class BridgeLoopAndHopTest implements MulticastGroupCallback {

	private final Map reachedB = new HashMap();

	public void receivedMessage(MSDMessage mess) {
		if (mess.getType().intValue() == 2) {
			MSDRequest r = mess.getContent().getRequest();
			synchronized (reachedB) {
				reachedB.put(r.getDescInfo().getService().getName(), r);
				reachedB.notifyAll();
			}
		}
	}

	private static UbisecID id(String name) {
		UbisecID id = new UbisecIDImpl();
		id.setName(name);
		return id;
	}

	private static MSDRequest request(String name) {
		return TestNode.serviceRequest(name, 1, null);
	}

	private static MSDRequest withHop(String name, String bridge, String src, String dest) {
		MSDRequest request = request(name);
		Hop hop = new HopImpl();
		hop.setTime(Calendar.getInstance());
		hop.setSecurity("nosecurity");
		hop.setBridgeID(id(bridge));
		hop.setSrcNetID(id(src));
		hop.setDestNetID(id(dest));
		request.getPropaInfo().getHops().add(hop);
		return request;
	}

	/** A request with hop 0 in its network context and the network rule: hop L maxHop AND CtxSecurity = security. */
	private static MSDRequest withRules(String name, int maxHop, String security) {
		MSDRequest request = request(name);
		ContextRules rules = new ContextRulesImpl();
		rules.setCRNet(TestNode.tree(TestNode.combine("AND", TestNode.rule("hop", "L", maxHop), TestNode.rule("CtxSecurity", "=", security))));
		request.setCtxRules(rules);
		ContextInformationTable net = new ContextInformationTableImpl();
		net.getCITable().add(ContextUtil.getInstance().createCtxElement("hop", 0));
		ContextInformation info = new ContextInformationImpl();
		info.setCINet(net);
		request.setCtxInfo(info);
		return request;
	}

	private static void send(MulticastGroup group, MSDRequest request) {
		MessageContent content = new MessageContentImpl();
		content.setRequest(request);
		group.sendMSDMessage(TestNode.message(2, content));
	}

	@Test
	public void loopAndHopChecks() throws Exception {
		MSDDaemon daemon = TestNode.start("configuration/bridge-ctx.xml");
		MSDBridge bridge = daemon.getStackBridge();
		// as on the activation messages of the two networks' managers
		List networks = FrameworkMain.LoadConfigFile("configuration/bridge-ctx.xml").getNetworks();
		bridge.activateInterface((NetworkConfig) networks.get(0));
		bridge.activateInterface((NetworkConfig) networks.get(1));
		// ctxB's manager as its beacon makes it known, with its network context (CtxSecurity Secure)
		MSDContextManager ctxB = new MSDContextManager();
		ctxB.setNetworkContextFile("configuration/netctx.xml");
		InformationComponent managerB = new InformationComponentImpl();
		managerB.setCompID(id("managerB"));
		managerB.setNetName("ctxB");
		managerB.setCtxInfo(ctxB.getLastNetworkCtx());
		bridge.updateInfoComponent(1, managerB);

		MulticastGroup dataB = new MulticastGroup(this, "eth0", "239.255.22.2", 7001);
		MulticastGroup dataA = new MulticastGroup(null, "eth0", "239.255.21.2", 7001);
		send(dataA, withHop("alreadyForwarded", "bridgectx", "ctxB", "ctxA"));
		send(dataA, withHop("beenOnB", "otherbridge", "ctxB", "ctxA"));
		send(dataA, withRules("pastHopCount", 1, "Secure"));
		send(dataA, withRules("notForThisNetwork", 5, "Open"));
		// the bridge handles ctxA's requests in turn: once these three are on ctxB, the others were refused
		send(dataA, withHop("fromOtherNetwork", "otherbridge", "ctxC", "ctxA"));
		send(dataA, withRules("withinRules", 5, "Secure"));
		send(dataA, request("plain"));
		synchronized (reachedB) {
			for (long end = System.currentTimeMillis() + 5000; reachedB.size() < 3 && System.currentTimeMillis() < end;)
				reachedB.wait(500);
		}
		Thread.sleep(300);
		dataA.terminate();
		dataB.terminate();
		assertEquals("[fromOtherNetwork, plain, withinRules]", new java.util.TreeSet(reachedB.keySet()).toString());

		// the forwarded request counts the bridge in its hop context and its propagation path
		MSDRequest forwarded = (MSDRequest) reachedB.get("withinRules");
		List ctx = forwarded.getCtxInfo().getCINet().getCITable();
		assertEquals(BigInteger.ONE, ContextUtil.getInstance().getContextElement("hop", ctx).getVal().getInt());
		assertEquals(1, forwarded.getPropaInfo().getHops().size());
		Hop hop = (Hop) forwarded.getPropaInfo().getHops().get(0);
		assertEquals("bridgectx", hop.getBridgeID().getName());
		assertEquals("ctxA", hop.getSrcNetID().getName());
		assertEquals("ctxB", hop.getDestNetID().getName());
	}
}
