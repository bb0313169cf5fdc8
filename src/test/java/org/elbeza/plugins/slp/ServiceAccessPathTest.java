package org.elbeza.plugins.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import http.msg.HttpMsg;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.plugins.http.httpHolder;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.junit.Test;

/**
 * How a plugin's HTTP front end (AbstractPlugin.newHttpMessage) reads a service-access path,
 * /discovery/serviceaccess/<endpoint>/<descId>, and hands it to the manager.
 */
public class ServiceAccessPathTest {
    private final List<String[]> accesses = new ArrayList<String[]>();

    private final RequestInterface manager = new RequestInterface() {
        public MSDDescription[] getServices(MSDRequest request) {
            return new MSDDescription[0];
        }

        public String serviceAccess(String soapMessage, String descId, String epService) {
            accesses.add(new String[] {soapMessage, descId, epService});
            return "<reply/>";
        }
    };

    /** Posts the body to the path on the plugin's front end; returns what it wrote back. */
    private String post(String path) throws Exception {
        MSDSLPPlugin plugin = new MSDSLPPlugin();
        plugin.registerManager(null, manager);
        HttpMsg message = new HttpMsg();
        message.setFirstLine("POST " + path + " HTTP/1.0");
        message.setContent("<call/>".getBytes());
        httpHolder holder = new httpHolder();
        holder.setHTTPMessage(message);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        holder.setOutputStream(out);
        plugin.newHttpMessage(holder);
        return out.toString();
    }

    @Test
    public void theLastSegmentIsTheDescriptionAndTheRestTheEndpoint() throws Exception {
        String reply = post("/discovery/serviceaccess/http://10.77.2.3:8089/RFIDMusicService/nodeslp_17_4");
        assertEquals(1, accesses.size());
        assertEquals("<call/>", accesses.get(0)[0]);
        assertEquals("nodeslp_17_4", accesses.get(0)[1]);
        assertEquals("http://10.77.2.3:8089/RFIDMusicService", accesses.get(0)[2]);
        assertTrue(reply, reply.startsWith("HTTP/1.0 200") && reply.endsWith("<reply/>"));

        post("/discovery/serviceaccess/http://10.77.2.1:9001/d7");
        assertEquals("d7", accesses.get(1)[1]);
        assertEquals("http://10.77.2.1:9001", accesses.get(1)[2]);
    }

    @Test
    public void aPathWithoutEndpointOrDescriptionIsNotPassedOn() throws Exception {
        assertEquals("", post("/discovery/serviceaccess"));
        assertEquals("", post("/discovery/serviceaccess/"));
        assertEquals("", post("/discovery/serviceaccess/nodeslp_17_4"));
        assertEquals(0, accesses.size());
    }
}
