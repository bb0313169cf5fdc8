package org.elbeza.plugins.ariadne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.components.plugins.IFUtils;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.elbeza.plugins.ariadne.SDService.SDBindingStub;
import org.elbeza.plugins.ariadne.SDService.SDPortType;
import org.elbeza.util.InfoType;
import org.junit.Test;

import stubs.ariadne.SDServer;

/**
 * A manager that loads MSDAriadnePlugin registers the MSD with the SD service of its host and
 * answers requests through it, each with its own services. Runs on a LAN host with a display (.ci/test).
 */
public class MSDAriadnePluginTest {

	@Test
	public void managerRegistersWithTheSDServiceAndFindsTheMovieServiceThroughIt() throws Exception {
		SimpleAxisServer sdServer = SDServer.serve(8080);
		try {
			String ip = new IFUtils().getLocalHostAddresses()[0];
			SDPortType sd = new SDBindingStub("http://" + ip + ":8080/services/SD");
			String movieWsdl = read("configuration/MovieService.wsdl");
			String movieEP = "http://" + ip + ":8090/MovieService";
			sd.register(movieWsdl, movieEP, "", "");

			MSDManager manager = TestNode.activeManager(TestNode.start("configuration/node-ariadne.xml"), 8);

			// the plugin registered the MSD's WSDL (one-way, so it may take a moment)
			GetServiceData[] msd = new GetServiceData[0];
			for (int i = 0; i < 50 && msd.length == 0; i++) {
				Thread.sleep(100);
				msd = sd.getServices(read("configuration/MSDServiceInterface.wsdl"));
			}
			assertEquals(1, msd.length);
			assertEquals("http://" + ip + ":8088/discovery", msd[0].getServiceEP());
			assertEquals(1, sd.getServices(movieWsdl).length);

			MSDDescription[] found = manager.getServices(request("MovieService"));
			assertEquals(1, found.length);
			Generic generic = found[0].getSvcDef().getGeneric();
			assertEquals("Ariadne", found[0].getSvcDef().getOriginal().getProtocolName());
			assertEquals("urn:MovieService", generic.getName());
			assertEquals(movieEP, generic.getAddr().getLocation());
			assertEquals(6, generic.getMethods().size());
			assertTrue(manager.getLocalDescriptions().contains(found[0]));

			// the direct socket's answer reads back (JaxMeUtil, as clientSLPSocket reads it) and names the plugin
			MSDMessage reply = TestNode.askDirect(ip, 9001, TestNode.request("MovieService", 2, null));
			MSDDescription desc = (MSDDescription) reply.getContent().getResults().get(0);
			assertEquals("Ariadne", desc.getCreaInfo().getPlugin().getName());
			assertEquals("Alex Martin", desc.getCreaInfo().getPlugin().getCreator());

			// a request sent during another's searches (repeated for its lifetime) gets only its own services
			new Thread(() -> manager.getServices(TestNode.serviceRequest("MovieService", 4, null))).start();
			Thread.sleep(300);
			MSDDescription[] none = manager.getServices(request("NoSuchService"));
			assertEquals(1, none.length);
			assertEquals(InfoType.TIMEOUT_EXPIRED, none[0].getDescID().getName());
		} finally {
			sdServer.stop();
		}
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
	}

	/** A request for a service by name, with a lifetime of 2 s. */
	private static MSDRequestImpl request(String serviceName) {
		return TestNode.serviceRequest(serviceName, 2, null);
	}
}
