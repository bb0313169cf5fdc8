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
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.elbeza.plugins.ariadne.SDService.SDBindingStub;
import org.elbeza.plugins.ariadne.SDService.SDPortType;
import org.junit.Test;

import stubs.ariadne.SDServer;

/**
 * P4: a manager that loads MSDAriadnePlugin registers the MSD with the SD service of its host and
 * answers a request through it. Runs on a LAN host with a display (.ci/test).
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

			MSDManager manager = TestNode.start("configuration/node-ariadne.xml").getManager();
			for (int i = 0; i < 80 && !manager.isActive(); i++) {
				Thread.sleep(100);
			}
			assertTrue("no manager", manager.isActive());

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
		} finally {
			sdServer.stop();
		}
	}

	private static String read(String file) throws Exception {
		return new String(Files.readAllBytes(Paths.get(file)), "UTF-8");
	}

	/** A request for a service by name, with a lifetime of 2 s. */
	private static MSDRequestImpl request(String serviceName) {
		return (MSDRequestImpl) TestNode.request(serviceName, 2, null).getContent().getRequest();
	}
}
