package org.elbeza.tests.upnp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.elbeza.framework.TestNode;
import org.elbeza.plugins.upnp.UPnPNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

/**
 * TestMSDSocket finds directmsdservice:1:0 over UPnP and times requests for RFIDMusicService on
 * the direct MSD socket; a time alone is printed when the device is found (node with the UPnP
 * plugin, RFID sample device). Runs on a LAN host with a display (.ci/test).
 */
public class TestMSDSocketTest {

	@Test(timeout = 90000)
	public void printsTheTimeOfARequestThatFindsTheDevice() throws Exception {
		UPnPNode.startNodeThenDevice();
		Measurement.firstFigure(() -> TestMSDSocket.main(new String[0]), "^\\d+$");
	}

	@Test(timeout = 30000)
	public void readsAReplyThatComesInParts() throws Exception {
		TestMSDSocket test = new TestMSDSocket();
		// the socket's address, as the UPnP search sets it
		Field address = TestMSDSocket.class.getDeclaredField("address"), port = TestMSDSocket.class.getDeclaredField("port");
		address.setAccessible(true);
		port.setAccessible(true);
		address.set(test, NetworkUtils.getIPAddress("eth0"));
		port.set(test, TestNode.answerInTwoParts(Files.readAllBytes(Paths.get("configuration/descTest.xml"))));
		assertEquals("RFIDMusicService_1", test.findService(4, "RFIDMusicService").getDescID().getName());
	}
}
