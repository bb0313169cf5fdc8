package org.elbeza.tests.upnp;

import org.elbeza.upnpdevice.sample.UPnPSampleDevices;
import org.junit.Test;

/**
 * TestUPnP times searches for RFIDMusicService (the RFID sample device); its first time is
 * logged (console and <yyyyMMdd>_upnp.local.siemens.log). Runs on a LAN host (.ci/test).
 */
public class TestUPnPTest {

	@Test(timeout = 60000)
	public void logsTheTimeOfASearch() throws Exception {
		new UPnPSampleDevices().TestDevice();
		Measurement.firstFigure(() -> TestUPnP.main(new String[0]), "siemens\\.log +- \\d+$");
	}
}
