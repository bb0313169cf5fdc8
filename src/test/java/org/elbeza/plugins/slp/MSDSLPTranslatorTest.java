package org.elbeza.plugins.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solers.slp.ServiceURL;

import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.junit.Test;

/** The rules by which MSDSLPTranslator turns MSD requests into SLP lookups and SLP URLs into MSD descriptions. */
public class MSDSLPTranslatorTest {
    private final MSDSLPTranslator translator = new MSDSLPTranslator();

    private Generic translate(String url, int lifetime) {
        MSDDescription desc = (MSDDescription) translator.response(new ServiceURL(url, lifetime));
        assertEquals("SLP", desc.getSvcDef().getOriginal().getProtocolName());
        return desc.getSvcDef().getGeneric();
    }

    @Test
    public void nameIsThePrincipalTypeOfTheURL() {
        assertEquals("RFIDMusicService",
                translate("service:RFIDMusicService:http://10.77.2.1:8089/RFIDMusicService", 65535).getName());
        assertEquals("printer", translate("service:printer:lpr://10.77.2.4/queue", 65535).getName());
    }

    @Test
    public void locationIsAnHttpURLOfHostPortAndPath() {
        assertEquals("http://10.77.2.1:8089/RFIDMusicService",
                translate("service:RFIDMusicService:http://10.77.2.1:8089/RFIDMusicService", 65535).getAddr().getLocation());
        // the direct socket URL has no path
        assertEquals("http://10.77.2.1:7777",
                translate("service:directmsdservice:http://10.77.2.1:7777", 65535).getAddr().getLocation());
    }

    @Test
    public void expectedLifetimeIsTheURLLifetimeAfterTheCreationTime() {
        Generic g = translate("service:service1:http://10.77.2.1:9000/s", 65535);
        long span = g.getExpectedLifetime().getTimeInMillis() - g.getCreaTime().getTimeInMillis();
        assertTrue("span " + span, span >= 65535 && span < 65535 + 1000);
    }

    @Test
    public void requestNameBecomesTheServiceTypeInTheDefaultScope() {
        MSDRequest request = new MSDRequestImpl();
        request.setDescInfo(new ReqDescriptionInformationImpl());
        request.getDescInfo().setService(new RequestServiceImpl());
        request.getDescInfo().getService().setName("RFIDMusicService");
        SLPRequest slp = (SLPRequest) translator.request(request);
        assertEquals("service:RFIDMusicService", slp.getType().toString());
        assertEquals(1, slp.getScopes().size());
        assertEquals("default", slp.getScopes().get(0));
        assertEquals("", slp.getSearchFilter());
    }

    @Test
    public void otherObjectsTranslateToNothing() {
        assertNull(translator.request("service:printer"));
        assertNull(translator.response("service:printer:lpr://h/q"));
        assertNull(translator.response(new Object()));
    }
}
