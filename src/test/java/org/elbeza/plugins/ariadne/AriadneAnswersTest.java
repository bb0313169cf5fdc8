package org.elbeza.plugins.ariadne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.components.plugins.IFUtils;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.plugins.ariadne.SDService.SDBindingStub;
import org.elbeza.util.InfoType;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ariadne.SDServer;

/**
 * P4: the Ariadne plugin's answers, with the movie service registered in the SD service: they read
 * back from the direct MSD socket and name the plugin; overlapping requests each get their own
 * services. Runs on a LAN host with a display (.ci/test).
 */
public class AriadneAnswersTest {

	private static SimpleAxisServer sdServer;
	private static String ip;
	private static MSDManager manager;

	@BeforeClass
	public static void startNode() throws Exception {
		sdServer = SDServer.serve(8080);
		ip = new IFUtils().getLocalHostAddresses()[0];
		new SDBindingStub("http://" + ip + ":8080/services/SD").register(new String(
				Files.readAllBytes(Paths.get("configuration/MovieService.wsdl")), "UTF-8"),
				"http://" + ip + ":8090/MovieService", "", "");
		manager = TestNode.start("configuration/node-ariadne.xml").getManager();
		for (int i = 0; i < 80 && !manager.isActive(); i++) {
			Thread.sleep(100);
		}
		assertTrue("no manager", manager.isActive());
	}

	@AfterClass
	public static void stopSD() {
		sdServer.stop();
	}

	@Test(timeout = 20000)
	public void directSocketAnswerReadsBackWithThePlugin() throws Exception {
		MSDMessage reply = TestNode.askDirect(ip, 9001, TestNode.request("MovieService", 2, null));
		MSDDescription desc = (MSDDescription) reply.getContent().getResults().get(0);
		assertEquals("urn:MovieService", desc.getSvcDef().getGeneric().getName());
		assertEquals("Ariadne", desc.getCreaInfo().getPlugin().getName());
		assertEquals("Alex Martin", desc.getCreaInfo().getPlugin().getCreator());
	}

	@Test(timeout = 20000)
	public void aRequestDuringAnothersSearchesGetsOnlyItsOwnServices() throws Exception {
		// the plugin repeats the search for MovieService for its lifetime, on its own worker thread
		new Thread(() -> manager.getServices(TestNode.request("MovieService", 4, null).getContent().getRequest())).start();
		Thread.sleep(300);
		MSDDescription[] none = manager.getServices(TestNode.request("NoSuchService", 2, null).getContent().getRequest());
		assertEquals(1, none.length);
		assertEquals(InfoType.TIMEOUT_EXPIRED, none[0].getDescID().getName());
	}
}
