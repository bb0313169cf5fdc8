package org.elbeza.plugins.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.elbeza.components.manager.MSDManager;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.util.InfoType;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

import com.sun.net.httpserver.HttpServer;

import stubs.osgi.FelixLauncher;

/**
 * A manager that loads MSDOSGIPlugin finds urn:control-dispositivos, which MSDOSGIBundle answers from
 * inside Felix, lists it, and reaches the service through the plugin; another request gets only its own services. Runs on a LAN host with a display.
 */
public class MSDOSGIPluginTest {

	@Test
	public void managerFindsTheGatewayServiceThroughFelix() throws Exception {
		Framework felix = FelixLauncher.start("target/felix-test", FelixLauncher.BUNDLES);
		HttpServer service = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		try {
			MSDManager manager = TestNode.activeManager(TestNode.start("configuration/node-osgi.xml"), 8);

			MSDDescription[] found = manager.getServices(request("urn:control-dispositivos"));
			assertEquals(1, found.length);
			MSDDescription desc = found[0];
			assertEquals("urn:control-dispositivos", desc.getSvcDef().getGeneric().getName());
			assertEquals(2, desc.getSvcDef().getGeneric().getMethods().size());
			assertTrue(manager.getLocalDescriptions().contains(desc));

			// service access through the plugin that found the description
			service.createContext("/control", exchange -> {
				byte[] body = exchange.getRequestBody().readAllBytes();
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			});
			service.start();
			String soap = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>"
					+ "<m:estado xmlns:m=\"urn:control-dispositivos\"><dispositivo>luz</dispositivo></m:estado></s:Body></s:Envelope>";
			String reply = manager.serviceAccess(soap, desc.getDescID().getName(),
					"http://localhost:" + service.getAddress().getPort() + "/control");
			assertEquals(soap, reply);

			// a request sent during another's searches (2 s each, repeated for its lifetime) gets only its own services
			new Thread(() -> manager.getServices(request("urn:control-dispositivos"))).start();
			Thread.sleep(500);
			MSDDescription[] none = manager.getServices(request("urn:desconocido"));
			assertEquals(1, none.length);
			assertEquals(InfoType.TIMEOUT_EXPIRED, none[0].getDescID().getName());
		} finally {
			service.stop(0);
			felix.stop();
			felix.waitForStop(5000);
		}
	}

	/** A request for a service, as MSDOSGIPlugin.main builds it (lifetime 5 s). */
	private static MSDRequestImpl request(String serviceName) {
		return TestNode.serviceRequest(serviceName, 5, null);
	}
}
