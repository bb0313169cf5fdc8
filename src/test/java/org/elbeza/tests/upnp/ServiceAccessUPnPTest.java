package org.elbeza.tests.upnp;

import org.elbeza.upnpdevice.sample.UPnPSampleDevices;
import org.junit.Test;

/**
 * ServiceAccessUPnP finds the RFID sample device over UPnP and times setInfos on it; its first
 * times (total and call, -1 when the call fails) are logged. Runs on a LAN host (.ci/test).
 */
public class ServiceAccessUPnPTest {

	@Test(timeout = 60000)
	public void logsTheTimesOfASetInfos() throws Exception {
		new UPnPSampleDevices().TestDevice();
		Measurement.firstFigure(() -> ServiceAccessUPnP.main(new String[0]), "siemens\\.log +- \\d+ \\d+$");
	}
}
