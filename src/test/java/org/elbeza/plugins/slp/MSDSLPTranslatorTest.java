/*
 * Checks MSDSLPTranslator in both directions: a ServiceURL with a lifetime becomes an MSD
 * description whose generic part the tests inspect, and a service request from TestNode becomes an
 * SLPRequest. Each response test goes through translate, so each also checks that the original
 * protocol name is SLP. The last test checks that objects of other classes, Strings included, give
 * null either way.
 */
package org.elbeza.plugins.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solers.slp.ServiceURL;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.junit.Test;

/** The rules by which MSDSLPTranslator turns MSD requests into SLP lookups and SLP URLs into MSD descriptions. */
public class MSDSLPTranslatorTest {
    /**
     * JUnit 4 creates a new test instance for each test method, so each test gets its own
     * translator.
     */
    private final MSDSLPTranslator translator = new MSDSLPTranslator();

    /**
     * A null result for a ServiceURL fails at the next line, since the cast passes null through
     * and getSvcDef() then throws.
     */
    private Generic translate(String url, int lifetime) {
        MSDDescription desc = (MSDDescription) translator.response(new ServiceURL(url, lifetime));
        assertEquals("SLP", desc.getSvcDef().getOriginal().getProtocolName());
        return desc.getSvcDef().getGeneric();
    }

    @Test
    public void nameIsThePrincipalTypeAndLocationAnHttpURLOfHostPortAndPath() {
        // The URL has the form service:<type>:<http URL>, and the expected name is the type
        // RFIDMusicService, not the whole URL, while the location keeps host, port and path.
        Generic g = translate("service:RFIDMusicService:http://10.77.2.1:8089/RFIDMusicService", ServiceURL.LIFETIME_MAXIMUM);
        assertEquals("RFIDMusicService", g.getName());
        assertEquals("http://10.77.2.1:8089/RFIDMusicService", g.getAddr().getLocation());
    }

    @Test
    public void expectedLifetimeIsTheURLLifetimeAfterTheCreationTime() {
        Generic g = translate("service:service1:http://10.77.2.1:9000/s", ServiceURL.LIFETIME_MAXIMUM);
        long span = g.getExpectedLifetime().getTimeInMillis() - g.getCreaTime().getTimeInMillis();
        // The lifetime is in seconds, so LIFETIME_MAXIMUM * 1000 gives milliseconds, and the span
        // must not be shorter; the upper bound leaves less than a second between the two
        // timestamps.
        assertTrue("span " + span, span >= ServiceURL.LIFETIME_MAXIMUM * 1000L && span < ServiceURL.LIFETIME_MAXIMUM * 1000L + 1000);
    }

    @Test
    public void requestNameBecomesTheServiceTypeInTheDefaultScope() {
        SLPRequest slp = (SLPRequest) translator.request(TestNode.serviceRequest("RFIDMusicService", 1, null));
        // The name gets a service: prefix, the only scope is default, and the filter is the empty
        // string rather than null.
        assertEquals("service:RFIDMusicService", slp.getType().toString());
        assertEquals(1, slp.getScopes().size());
        assertEquals("default", slp.getScopes().get(0));
        assertEquals("", slp.getSearchFilter());
    }

    /** A String, or an object of a class the translator does not take, translates to null (the other translator tests do not repeat it). */
    @Test
    public void otherObjectsTranslateToNothing() {
        // A String is not translated even when it reads like an SLP type or URL.
        assertNull(translator.request("service:printer"));
        assertNull(translator.response("service:printer:lpr://h/q"));
        assertNull(translator.response(new Object()));
    }
}
