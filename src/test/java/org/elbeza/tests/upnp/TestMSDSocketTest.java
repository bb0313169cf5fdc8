package org.elbeza.tests.upnp;

import org.elbeza.plugins.upnp.UPnPNode;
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
}
