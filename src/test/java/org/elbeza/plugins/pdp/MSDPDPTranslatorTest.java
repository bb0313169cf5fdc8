/*
 * Checks MSDPDPTranslator. A request becomes a PDPRequest whose type is the service name. An entry
 * found by a real PDP search becomes a PDP description. For the second test, a local PDP agent is
 * set up as both user and service agent, so that it can find the entry it offers itself.
 */
package org.elbeza.plugins.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uc3m.it.pfc.pdp.PDP;

import java.util.Vector;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.junit.Test;

/** Rules of MSDPDPTranslator. The entry test searches with PDP, so it runs on a LAN host. */
public class MSDPDPTranslatorTest {

    private final MSDPDPTranslator translator = new MSDPDPTranslator();

    @Test
    public void requestCarriesTheServiceNameAsPdpTypeAndAsksForAll() {
        PDPRequest pdpRequest = (PDPRequest) translator.request(TestNode.serviceRequest("uc3mwebcamserver", 1, null));
        assertEquals("uc3mwebcamserver", pdpRequest.getType());
        assertFalse(pdpRequest.isAny());
    }

    @Test
    public void foundEntryBecomesPdpDescriptionLivingForItsLifetime() throws Exception {
        PDP pdp = new PDP(10, 10, 60000, "");
        pdp.setUA(true);
        pdp.setSA(true);
        pdp.addLocal("translatortest", "http://camhost:8080/cam", 60);
        // searchService returns an object to wait on; waiting on its monitor for up to 5 s gives
        // the search time to gather answers before getResponse is read.
        Object lock = pdp.searchService("translatortest", true);
        synchronized (lock) {
            lock.wait(5000);
        }
        Vector found = pdp.getResponse();
        // The agent is stopped before any assertion, so a failing check does not leave it running.
        pdp.byebye();
        assertEquals(1, found.size());

        MSDDescription desc = (MSDDescription) translator.response(found.get(0));
        assertEquals("PDP", desc.getSvcDef().getOriginal().getProtocolName());
        Generic generic = desc.getSvcDef().getGeneric();
        assertEquals("translatortest", generic.getName());
        assertEquals("http://camhost:8080/cam", generic.getAddr().getLocation());
        assertEquals("PDP", generic.getBinding().getEncoding());
        assertEquals(1, generic.getParams().size());
        long lives = generic.getExpectedLifetime().getTimeInMillis() - generic.getCreaTime().getTimeInMillis();
        // The entry was added with a lifetime of 60 s, so the span from creation to expiry is at
        // most 60000 ms; the lower bound of 55000 ms leaves room for the time between adding the
        // entry and translating it.
        assertTrue("lifetime " + lives, lives > 55000 && lives <= 60000);
    }
}
