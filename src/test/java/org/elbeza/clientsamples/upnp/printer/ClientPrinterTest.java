package org.elbeza.clientsamples.upnp.printer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.framework.TestNode;
import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.upnp.PrinterDevice;

/**
 * ClientPrinter polls the MSD (found over UPnP, SOAP) for urn:printbasic1 until TIMEOUT_EXPIRED and
 * prints each printer found: the stand-in printer device, which the node's UPnP plugin heard announced.
 * Runs on a LAN host with a display (.ci/test).
 */
public class ClientPrinterTest {

	@BeforeClass
	public static void startNodeThenPrinter() throws Exception {
		MSDDaemon daemon = UPnPNode.start("configuration/node-upnp.xml");
		PrinterDevice.main(new String[0]);
		assertNotNull("the printer is not listed", UPnPNode.listed(daemon, "urn:printbasic1"));
	}

	@Test(timeout = 40000)
	public void pollsUntilTimeoutAndPrintsThePrinter() throws Exception {
		String text = TestNode.printedBy(() -> new ClientPrinter().orianaClient());
		assertTrue(text, text.contains("descID.Name=TIMEOUT_EXPIRED"));
		assertTrue(text, text.contains("ORIANA the results contains =1"));
		assertTrue(text, text.contains("\nUPnP     uuid:printer1:urn:printbasic1"));
	}
}
