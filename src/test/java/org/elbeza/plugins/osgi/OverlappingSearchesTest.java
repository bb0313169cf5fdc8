package org.elbeza.plugins.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.elbeza.components.manager.MSDManager;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.util.InfoType;
import org.junit.Test;
import org.osgi.framework.launch.Framework;

import stubs.osgi.FelixLauncher;

/**
 * P5: a request sent while the OSGi plugin searches for another gets only its own services. Runs on a
 * LAN host with a display (.ci/test).
 */
public class OverlappingSearchesTest {

	@Test(timeout = 40000)
	public void aRequestDuringAnothersSearchGetsOnlyItsOwnServices() throws Exception {
		Framework felix = FelixLauncher.start("target/felix-overlap", FelixLauncher.BUNDLES);
		try {
			MSDManager manager = TestNode.start("configuration/node-osgi.xml").getManager();
			for (int i = 0; i < 80 && !manager.isActive(); i++) {
				Thread.sleep(100);
			}
			assertTrue("no manager", manager.isActive());

			// each search of the plugin lasts 2 s; this request's are repeated for its lifetime
			new Thread(() -> manager.getServices(TestNode.request("urn:control-dispositivos", 5, null).getContent().getRequest())).start();
			Thread.sleep(500);
			MSDDescription[] none = manager.getServices(TestNode.request("urn:desconocido", 3, null).getContent().getRequest());
			assertEquals(1, none.length);
			assertEquals(InfoType.TIMEOUT_EXPIRED, none[0].getDescID().getName());
		} finally {
			felix.stop();
			felix.waitForStop(5000);
		}
	}
}
