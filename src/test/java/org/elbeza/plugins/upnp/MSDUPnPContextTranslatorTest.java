/*
 * Checks MSDUPnPContextTranslator.extractContext, which reads the state variables of a service
 * hosted by TestDevices and appends context elements to a ContextInformationTable.
 */
package org.elbeza.plugins.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.math.BigInteger;

import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.junit.Test;

/** Rules of MSDUPnPContextTranslator: a found service's "Ctx" state variables become its context. */
public class MSDUPnPContextTranslatorTest {

	@Test
	public void ctxVariablesWithDefaultsBecomeContextElements() throws Exception {
		ContextInformationTable table = new ContextInformationTableImpl();
		MSDUPnPContextTranslator.extractContext(TestDevices.service("TestService"), table);
		// plain has no "Ctx" in its name and EmptyCtx has an empty default: neither counts
		assertEquals(2, table.getCITable().size());
		// The elements come out in the order of the state variables, RoomCtx first and LevelCtx
		// second.
		ContextElement room = (ContextElement) table.getCITable().get(0);
		assertEquals("RoomCtx", room.getName());
		assertEquals("kitchen", room.getVal().getStr());
		ContextElement level = (ContextElement) table.getCITable().get(1);
		assertEquals("LevelCtx", level.getName());
		// An i4 default goes into the integer value and leaves the string value null.
		assertEquals(BigInteger.valueOf(3), level.getVal().getInt());
		assertNull(level.getVal().getStr());
	}

	@Test
	public void nonNumericI4DefaultIsRefused() throws Exception {
		// HeatCtx is an i4 variable with the default warm, which cannot be parsed, so the
		// exception comes out of extractContext instead of the variable being skipped.
		try {
			MSDUPnPContextTranslator.extractContext(TestDevices.service("BadCtxService"), new ContextInformationTableImpl());
			fail("i4 default \"warm\" was read");
		} catch (NumberFormatException expected) {
		}
	}
}
