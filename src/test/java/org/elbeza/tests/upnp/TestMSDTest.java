package org.elbeza.tests.upnp;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.Test;

/**
 * TestMSD (its main ends the JVM) through the methods its main calls: the MSD found over UPnP
 * (msdservice:1:0) finds RFIDMusicService over SOAP (node with the UPnP plugin, RFID sample
 * device). Runs on a LAN host with a display (.ci/test).
 */
public class TestMSDTest {

	@Test(timeout = 60000)
	public void findsTheDeviceThroughTheMSDFoundOverUPnP() throws Exception {
		UPnPNode.startNodeThenDevice();
		TestMSD local = new TestMSD();
		Method init = TestMSD.class.getDeclaredMethod("init");
		init.setAccessible(true);
		init.invoke(local);
		local.findMSDService();
		MSDDescriptionImpl[] found = local.findService(3, "RFIDMusicService");
		assertEquals("uuid:2000E8699FB4:urn:schemas-upnp-org:service:RFIDMusicService",
				found[0].getSvcDef().getGeneric().getName());
	}
}
