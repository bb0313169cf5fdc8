/*
 * Checks MSDUtil.matchingRequest against one RFIDMusicService description made by the SLP
 * translator. The matches helper builds a request from a name and passes its service part, the
 * description and the request itself.
 */
package org.elbeza.plugins.slp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solers.slp.ServiceURL;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.util.MSDUtil;
import org.junit.Test;

/** How the manager matches a request's service name against the descriptions it holds (MSDUtil.matchingRequest). */
public class RequestNameMatchingTest {
    private final MSDDescription rfid = (MSDDescription) new MSDSLPTranslator()
            .response(new ServiceURL("service:RFIDMusicService:http://10.77.2.1:8089/RFIDMusicService", ServiceURL.LIFETIME_MAXIMUM));

    private boolean matches(String name, MSDDescription desc) {
        MSDRequest request = TestNode.serviceRequest(name, 1, null);
        return MSDUtil.getInstance().matchingRequest(request.getDescInfo().getService(), desc, request);
    }

    @Test
    public void theNameOrAPartOfItMatches() {
        // RFIDMusic is the start of RFIDMusicService and matches, and a request with a null name
        // matches as well.
        assertTrue(matches("RFIDMusic", rfid));
        assertTrue(matches(null, rfid));
    }

    @Test
    public void theNameInAnotherCaseDoesNotMatch() {
        // Matching is case-sensitive: the full name in lower case gives false.
        assertFalse(matches("rfidmusicservice", rfid));
    }

    @Test
    public void aDescriptionWithoutServiceDefinitionNeverMatches() {
        // An empty MSDDescriptionImpl has no service definition, so even a null name, which
        // matched the RFID description above, gives false.
        assertFalse(matches(null, new MSDDescriptionImpl()));
    }
}
