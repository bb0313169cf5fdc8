/*
 * Hosts the RFID music sample device once for the whole class, then checks it in two ways. The
 * first test acts as a control point: it searches for the device, inspects its service and submits
 * actions directly. The second runs the sample control point with System.out captured and looks
 * for the lines it prints. Both tests depend on the device hosted in the BeforeClass step.
 */
package org.elbeza.upnpdevice.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.BeforeClass;
import org.junit.Test;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.SOAPException;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;

/**
 * UPnPSampleDevices hosts the RFID music device and UPnPSampleCP finds and drives it.
 * Runs on a LAN host (eth0 with multicast), as .ci/test sets it up.
 */
public class UPnPSampleDevicesTest {

	@BeforeClass
	public static void hostTheDevice() {
		new UPnPSampleDevices().TestDevice();
	}

	/**
	 * Builds an action with one RFID in argument and one out return argument, then submits it. The
	 * result is read back from this same action object, so it relies on submitActionRequest
	 * filling in the return argument in place.
	 */
	private static String call(ProxyService service, String action, String rfid) throws SOAPException {
		Action a = new Action(action, service);
		a.addArgument(new Argument("RFID", "in", false, "", rfid));
		a.addArgument(new Argument("return", "out", true, "return"));
		service.submitActionRequest(a);
		return a.getArguments().getArgumentByName("return").getValue();
	}

	@Test(timeout = 20000)
	public void hostedDeviceAnswersItsActions() throws Exception {
		// A null device means no search response arrived within the wait given to find.
		ProxyDevice device = UPnPNode.find("RFIDMusicService", 3000);
		assertNotNull("no search response", device);
		assertEquals("uuid:2000E8699FB4", device.getUDN());
		ProxyService service = device.getServiceByType("urn:schemas-upnp-org:service:RFIDMusicService");
		// The service type is matched exactly, and the service must declare four actions.
		assertEquals(4, service.getActions().size());
		assertEquals("MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#",
				call(service, "getInfo", "4-010165-314153"));
		// An RFID the device does not know gives an empty string, not null. getImage gives an
		// empty string even for the known RFID.
		assertEquals("", call(service, "getInfo", "9-999999-999999"));
		assertEquals("", call(service, "getImage", "4-010165-314153"));
	}

	@Test(timeout = 30000)
	public void sampleControlPointDrivesTheDevice() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			new UPnPSampleCP().runCP();
			// Polls every 10 ms for up to 200 rounds, about 2 s, until the variable-change line
			// appears; the assertions below need that line. The finally block restores System.out
			// even if runCP throws.
			for (int i = 0; i < 200 && !printed.toString().contains("variable has been changed"); i++)
				Thread.sleep(10);
		} finally {
			System.setOut(out);
		}
		String text = printed.toString();
		// Echoes the captured text to the real console, so a run that fails still shows what the
		// control point printed.
		out.print(text);
		assertTrue(text, text.contains("The duration of the Subscription is =1800"));
		// setInfo and setInfos store new tags; getInfo then reads one that setInfos sent
		assertEquals(text, 2, text.split("The result of the action invokation is :true", -1).length - 1);
		assertTrue(text, text.contains("The result of the action invokation is :unkown Singer2#"));
		assertTrue(text, text.contains("The name variable has been changed its new value is noname"));
	}
}
