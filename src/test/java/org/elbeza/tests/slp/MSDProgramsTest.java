package org.elbeza.tests.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.log4j.Logger;
import org.elbeza.clientsamples.slp.SLPClientsTest;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The measurement programs that ask the MSD (node with the SLP plugin, configuration/node-slp.xml):
 * each is driven through the methods its main calls once a round, as their mains loop for minutes and
 * end the JVM. RFIDMusicService (stand-in) and videostreaming are registered in SLP by this JVM, as
 * for the SLP clients (SLPClientsTest); the programs' registerWantedServices, which register the
 * stand-in's URL again, are left out.
 * Runs on a LAN host with a display (.ci/test).
 */
public class MSDProgramsTest {

	private static String ip;

	@BeforeClass
	public static void startNodeAndServices() throws Exception {
		SLPClientsTest.startNodeAndServices();
		ip = NetworkUtils.getIPAddress("eth0");
	}

	/** Calls the program's method of that name, private ones too, as its main does. */
	static Object call(Object program, String name, Object... args) throws Exception {
		for (Method m : program.getClass().getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return m.invoke(program, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test(timeout = 30000)
	public void testMSDFindsTheServiceThroughTheMSD() throws Exception {
		TestMSD test = new TestMSD();
		call(test, "init");
		MSDDescriptionImpl[] res = test.findService(4, "RFIDMusicService");
		assertEquals("http://" + ip + ":8089/RFIDMusicService", res[0].getSvcDef().getGeneric().getAddr().getLocation());
	}

	@Test(timeout = 30000)
	public void serviceAccessMSDCallsTheServiceThroughTheMSD() throws Exception {
		ServiceAccessMSD test = new ServiceAccessMSD();
		call(test, "init");
		MSDDescriptionImpl[] res = test.findService(3, "RFIDMusicService");
		assertTrue((Long) call(test, "accessService", res[0]) > 0);
	}

	@Test(timeout = 30000)
	public void testMSDSocketFindsTheServiceThroughTheDirectSocket() throws Exception {
		TestMSDSocket test = new TestMSDSocket();
		call(test, "findDirectMSDService");
		assertEquals("RFIDMusicService", test.findService("RFIDMusicService", 4).getSvcDef().getGeneric().getName());
	}

	@Test(timeout = 30000)
	public void testMSDSocketContextFindsTheServiceWithItsContext() throws Exception {
		TestMSDSocketContext test = new TestMSDSocketContext();
		call(test, "findDirectMSDService");
		MSDDescription found = test.findService("videostreaming", 8, Logger.getLogger(MSDProgramsTest.class));
		assertEquals("http://" + ip + ":5000/video", found.getSvcDef().getGeneric().getAddr().getLocation());
	}

	@Test(timeout = 30000)
	public void socketProgramsReadRepliesThatComeInParts() throws Exception {
		byte[] reply = Files.readAllBytes(Paths.get("configuration/descTest.xml"));
		TestMSDSocket test = new TestMSDSocket();
		test.address = ip;
		test.port = TestNode.answerInTwoParts(reply);
		assertEquals("RFIDMusicService_1", test.findService("RFIDMusicService", 4).getDescID().getName());
		TestMSDSocketContext context = new TestMSDSocketContext();
		context.address = ip;
		context.port = TestNode.answerInTwoParts(reply);
		assertEquals("RFIDMusicService_1", context.findService("RFIDMusicService", 4, Logger.getLogger(MSDProgramsTest.class)).getDescID().getName());
	}
}
