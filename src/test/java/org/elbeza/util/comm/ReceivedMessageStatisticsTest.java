package org.elbeza.util.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.framework.TestNode;
import org.elbeza.util.JaxMeUtil;
import org.junit.Test;

/**
 * The Statistics views of the manager and bridge windows: each MSD message a group receives is
 * counted, with its size, in the node's output that both Statistics views read. Runs on a LAN host
 * (.ci/test).
 */
public class ReceivedMessageStatisticsTest {

	@Test
	public void receivedMessagesAreCountedWithTheirSizes() throws Exception {
		FrameworkMain.msdaOutput = new FrameworkOutput(FrameworkMain.LoadConfigFile("configuration/node.xml"));
		MulticastGroup group = new MulticastGroup(null, "eth0", "239.255.10.99", 7099);
		byte[] small = new JaxMeUtil().toString(TestNode.request("a", 1, null)).getBytes();
		byte[] large = new JaxMeUtil().toString(TestNode.request("a longer service name", 1, null)).getBytes();
		group.unmarshallMSDMessage(small);
		group.unmarshallMSDMessage(large);
		group.terminate();

		FrameworkOutput board = FrameworkOutput.commonBoard();
		assertTrue(board.isCollected());
		assertEquals(2, board.getNbOfReceivedMessages());
		assertEquals(small.length, board.getMinSizeOfMessage());
		assertEquals(large.length, board.getMaxSizeOfMessage());
		assertEquals((small.length + large.length) / 2, board.getAvgSizeOfMessages());
	}
}
