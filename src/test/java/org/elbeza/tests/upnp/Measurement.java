package org.elbeza.tests.upnp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.plugins.upnp.UPnPNode;
import org.elbeza.upnpdevice.sample.UPnPSampleDevices;

/** What the measurement programs' tests share: the node and device they measure, and their first figure. */
class Measurement {

	/** A node with the UPnP plugin, then the RFID sample device, once the node lists it. */
	static void startNodeThenDevice() throws Exception {
		MSDDaemon daemon = UPnPNode.start("configuration/node-upnp.xml");
		new UPnPSampleDevices().TestDevice();
		assertNotNull("the RFID device is not listed", UPnPNode.listed(daemon, "RFIDMusicService"));
	}

	/**
	 * Runs a program's main, which loops for minutes and ends the JVM, on a daemon thread until it
	 * prints a line that matches the figure (a regular expression), waited for up to 40 s.
	 */
	static void firstFigure(Runnable main, String figure) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Thread thread = new Thread(main);
			thread.setDaemon(true);
			thread.start();
			Matcher line = Pattern.compile(figure, Pattern.MULTILINE).matcher("");
			for (int i = 0; i < 400; i++) {
				if (line.reset(printed.toString()).find())
					return;
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		fail("no line " + figure + " in:\n" + printed);
	}
}
