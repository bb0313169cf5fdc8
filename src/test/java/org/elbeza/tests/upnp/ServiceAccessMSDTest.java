package org.elbeza.tests.upnp;

import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.Test;

/**
 * ServiceAccessMSD finds the MSD over UPnP, asks it for RFIDMusicService and times setInfos
 * through the MSD's service access; a total and a call time are printed when the call works (node
 * with the UPnP plugin, RFID sample device). Runs on a LAN host with a display (.ci/test).
 */
public class ServiceAccessMSDTest {

	@Test(timeout = 90000)
	public void printsTheTimesOfASetInfosThroughTheMSD() throws Exception {
		UPnPNode.startNodeThenDevice();
		Measurement.firstFigure(() -> ServiceAccessMSD.main(new String[0]), "^\\d+\t\\d+$");
	}
}
