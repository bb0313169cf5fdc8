package org.elbeza.tests.more;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * TestJaxme reads configuration/descTest.xml 50 times, 500 ms apart, logging each unmarshalling
 * and marshalling time; its main runs on a daemon thread until both logs hold their first figure.
 */
public class TestJaxmeTest {

	@Test(timeout = 30000)
	public void logsItsFirstUnmarshallingAndMarshallingTimes() throws Exception {
		String date = new SimpleDateFormat("yyyyMMdd").format(new Date());
		File unmarshall = new File(date + "_jaxme.unmarshall.log");
		File marshall = new File(date + "_jaxme.marshall.log");
		unmarshall.delete();
		marshall.delete();
		Thread main = new Thread(() -> TestJaxme.main(new String[0]));
		main.setDaemon(true);
		main.start();
		while (marshall.length() == 0) {
			Thread.sleep(100);
		}
		assertTrue(Files.readAllLines(unmarshall.toPath()).get(0).matches("\\d+"));
		assertTrue(Files.readAllLines(marshall.toPath()).get(0).matches("\\d+"));
	}
}
