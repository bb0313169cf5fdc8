package org.elbeza.components.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.util.InfoType;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

/**
 * A request sent to the manager's direct MSD socket (DirectMSDPort 9001 in configuration/node.xml),
 * as clientSLPSocket sends it.
 */
public class DirectMSDPortTest {

	@Test
	public void requestIsAnsweredWithTheDescriptionsFound() throws Exception {
		TestNode.start("configuration/node.xml");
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
	}
}
