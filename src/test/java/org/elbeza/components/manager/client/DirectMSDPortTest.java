package org.elbeza.components.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.net.Socket;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.InfoType;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A request sent to the manager's direct MSD socket (DirectMSDPort 9001 in configuration/node.xml),
 * as clientSLPSocket sends it.
 */
public class DirectMSDPortTest {

	private static MSDDaemon daemon;

	@BeforeClass
	public static void startNode() {
		daemon = TestNode.start("configuration/node.xml");
	}

	@Test
	public void requestIsAnsweredWithTheDescriptionsFound() throws Exception {
		String address = NetworkUtils.getIPAddress("eth0");
		MSDMessage reply = TestNode.askDirect(address, 9001, TestNode.request("videostreaming", 1, null));
		assertEquals(17, reply.getType().intValue());
		// no plugin finds anything: the reply carries the marker of the expired request
		assertEquals(1, reply.getContent().getResults().size());
		MSDDescription marker = (MSDDescription) reply.getContent().getResults().get(0);
		assertEquals(InfoType.TIMEOUT_EXPIRED, marker.getDescID().getName());

		MSDMessage other = TestNode.request("videostreaming", 1, null);
		other.setType(BigInteger.valueOf(2));
		// no answer, and the connection is closed rather than left open
		assertNull("a message of type 2 got an answer on the direct socket", TestNode.askDirect(address, 9001, other));

		// a request that comes in two parts is read whole
		byte[] request = new JaxMeUtil().toString(TestNode.request("videostreaming", 1, null)).getBytes();
		Socket socket = new Socket(address, 9001);
		try {
			socket.setSoTimeout(10000);
			socket.getOutputStream().write(request, 0, request.length / 2);
			Thread.sleep(300);
			socket.getOutputStream().write(request, request.length / 2, request.length - request.length / 2);
			assertEquals(17, new JaxMeUtil().toMSDMessage(socket.getInputStream().readAllBytes()).getType().intValue());
		} finally {
			socket.close();
		}
	}

	@Test
	public void runningRequestsKeepTheirOwnIds() throws Exception {
		MSDManager manager = TestNode.activeManager(daemon, 20);
		MSDRequest first = TestNode.serviceRequest("videostreaming", 6, null);
		MSDRequest second = TestNode.serviceRequest("videostreaming", 6, null);
		new Thread(() -> manager.getServices(first)).start();
		new Thread(() -> manager.getServices(second)).start();
		Thread.sleep(300);
		// the clients ask again for what has come in so far; nothing has, so each gets the running marker with its ids
		MSDDescription[] firstResults = manager.getServices(followUp(first));
		MSDDescription[] secondResults = manager.getServices(followUp(second));
		assertEquals(InfoType.RUNNING_REQUEST, firstResults[0].getDescID().getName());
		assertEquals(first.getClientID() + "#" + first.getReqID(), firstResults[0].getCreaInfo().getCreator().getDvcID().getName());
		assertEquals(second.getClientID() + "#" + second.getReqID(), secondResults[0].getCreaInfo().getCreator().getDvcID().getName());
	}

	private static MSDRequest followUp(MSDRequest request) {
		MSDRequest next = TestNode.serviceRequest("videostreaming", 6, null);
		next.setClientID(request.getClientID());
		next.setReqID(request.getReqID());
		return next;
	}
}
