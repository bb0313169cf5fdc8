/*
 * Checks that ThreadDescriptionMgr keeps two separate lists, chosen by the boolean argument, and
 * that removing an ID from one list leaves the other list alone. The same ID "node1_1" goes into
 * both lists, so each removal can only be told apart by the sizes that follow it.
 */
package org.elbeza.components.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Calendar;

import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.impl.CreationInformationImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.junit.Test;

/** ThreadDescriptionMgr.removeService (MSDManager.endService) removes the descriptions with the given ID. */
public class ThreadDescriptionMgrTest {

	/**
	 * Builds a description with only its ID name and creation information: lifetime 0, update
	 * count 0 and the current time.
	 */
	private static MSDDescription description(String id) {
		MSDDescription d = new MSDDescriptionImpl();
		UbisecIDImpl descId = new UbisecIDImpl();
		descId.setName(id);
		d.setDescID(descId);
		CreationInformationImpl crea = new CreationInformationImpl();
		crea.setLifetime(BigInteger.valueOf(0));
		crea.setUpdNb(BigInteger.valueOf(0));
		crea.setUpdTime(Calendar.getInstance());
		d.setCreaInfo(crea);
		return d;
	}

	@Test
	public void removeServiceRemovesByDescriptionId() {
		// The static output is set from the sample config by hand, because no node is started
		// through TestNode.start here.
		FrameworkMain.msdaOutput = new FrameworkOutput(FrameworkMain.LoadConfigFile("configuration/node.xml"));
		ThreadDescriptionMgr mgr = new ThreadDescriptionMgr();
		try {
			mgr.addService(description("node1_1"), true);
			mgr.addService(description("node1_2"), true);
			mgr.addService(description("node1_1"), false);
			// An ID that is in neither list gives false, and nothing is removed.
			assertFalse(mgr.removeService("node1_3", true));
			assertTrue(mgr.removeService("node1_1", true));
			assertEquals(1, mgr.getSize(true));
			assertEquals("node1_2", mgr.getService(0, true).getDescID().getName());
			// The false list still holds its own "node1_1", so removing from the true list did not
			// touch it.
			assertEquals(1, mgr.getSize(false));
			assertTrue(mgr.removeService("node1_1", false));
			assertEquals(0, mgr.getSize(false));
		} finally {
			// In finally, so the manager is shut down even when an assertion fails.
			mgr.terminate();
		}
	}
}
