package org.elbeza.tests.upnp;

import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the measurement programs' tests share: their first figure. */
class Measurement {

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
