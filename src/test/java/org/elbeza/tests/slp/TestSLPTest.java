package org.elbeza.tests.slp;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * TestSLP: its main registers the RFID URL in SLP, times one lookup and ends the JVM, so the test
 * calls what main calls up to the exit; the lookup logs the time it took to find the URL. Nothing
 * else registers in this JVM. Runs on a LAN host (.ci/test).
 */
public class TestSLPTest {

	@Test(timeout = 30000)
	public void registeredServiceIsFound() throws Exception {
		TestSLP test = new TestSLP();
		MSDProgramsTest.call(test, "init");
		test.registerServices();
		StringWriter figures = new StringWriter();
		Logger log = Logger.getLogger(TestSLPTest.class);
		log.addAppender(new WriterAppender(new PatternLayout("%m%n"), figures));
		test.setLogger(log);
		test.find("RFIDMusicService");
		assertTrue(figures.toString(), figures.toString().matches("\\d+\\s*"));
	}
}
