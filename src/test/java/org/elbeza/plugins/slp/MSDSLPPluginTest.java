/*
 * Starts one SLP-plugin node for the whole class, runs the RFIDMusicServer stub in the same JVM,
 * and then waits for the node's manager to become active. The tests query SLP directly for the
 * MSD's two registrations. They ask the MSD's SOAP client API for RFIDMusicService and poll a
 * running request until it times out. They call the found service through the RFID stub and
 * through the serviceaccess URL, including the fault returned once the SLP plugin is removed from
 * the pool's index. The daemon, the eth0 address and the discovery URL set in startNode are shared
 * by every test.
 */
package org.elbeza.plugins.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.clientsamples.slp.rfid.RFIDMusicBindingStub;
import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A node whose manager loads the SLP plugin (configuration/node-slp.xml) registers the
 * MSD in SLP and answers requests with what SLP finds: here the RFIDMusicService stand-in, registered
 * by this JVM. Runs on a LAN host (eth0 with multicast) with a display, as .ci/test sets them up.
 */
public class MSDSLPPluginTest {
    /**
     * The RFID tag passed to getInfo; the expected reply lists two entries, each ended by #.
     */
    private static final String TAG = "4-010165-314153";
    private static MSDDaemon daemon;
    private static String ip;
    private static String msdUrl;

    @BeforeClass
    public static void startNode() throws Exception {
        // Runs once before all tests; the daemon, ip and msdUrl it sets are read by every test and
        // helper below.
        daemon = TestNode.start("configuration/node-slp.xml");
        ip = NetworkUtils.getIPAddress("eth0");
        msdUrl = "http://" + ip + ":8088/discovery";
        stubs.rfid.RFIDMusicServer.main(new String[0]);
        TestNode.activeManager(daemon, 15);
    }

    /**
     * Asks SLP directly in the default scope with an empty filter and returns each URL found as a
     * string; an empty list means nothing of that type is registered.
     */
    private static List<String> lookup(String type) throws Exception {
        Vector scopes = new Vector();
        scopes.add("default");
        ServiceLocationEnumeration e = ServiceLocationManager.getLocator(Locale.FRANCE)
                .findServices(new ServiceType(type), scopes, "");
        List<String> urls = new ArrayList<String>();
        while (e.hasMoreElements()) {
            urls.add(e.next().toString());
        }
        return urls;
    }

    /**
     * Returns the first description whose generic name is RFIDMusicService, skipping any without a
     * service definition, or null if there is none.
     */
    private static MSDDescription rfidService(Object[] descriptions) {
        for (Object o : descriptions) {
            MSDDescription d = (MSDDescription) o;
            if (d.getSvcDef() != null && "RFIDMusicService".equals(d.getSvcDef().getGeneric().getName())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Fails if the description is missing, did not come through SLP, or points anywhere other than
     * port 8089 on the eth0 address.
     */
    private static void checkFound(MSDDescription d) {
        assertNotNull("RFIDMusicService not found", d);
        assertEquals("SLP", d.getSvcDef().getOriginal().getProtocolName());
        assertEquals("http://" + ip + ":8089/RFIDMusicService", d.getSvcDef().getGeneric().getAddr().getLocation());
    }

    @Test
    public void theMSDIsRegisteredInSLP() throws Exception {
        // Both the SOAP endpoint on 8088 and the direct socket on 9001 must be registered.
        assertTrue(lookup("service:msdservice").contains("service:msdservice:http://" + ip + ":8088/discovery"));
        assertTrue(lookup("service:directmsdservice").contains("service:directmsdservice:http://" + ip + ":9001"));
    }

    @Test
    public void getServicesReturnsWhatSLPFinds() throws Exception {
        // as clientSLP sends it: no processing information
        MSDRequestImpl request = TestNode.serviceRequest("RFIDMusicService", 0, null);
        request.setProcInfo(null);
        MSDDescription found = rfidService(new MSDClientAPIBindingStub(msdUrl).getServices(request));
        checkFound(found);
        assertNotNull("not in the manager's local descriptions",
                rfidService(daemon.getManager().getLocalDescriptions().toArray()));

        // a client that polls with the ids of its request (lifetime 4 s) is told that it still runs, then that it ended
        MSDClientAPIBindingStub stub = new MSDClientAPIBindingStub(msdUrl);
        MSDDescription[] res = stub.getServices(TestNode.serviceRequest("RFIDMusicService", 4, null));
        checkFound(rfidService(res));
        // The creator's device id holds clientID#reqID; splitting it on # gives the two numbers
        // that a poll must carry.
        String[] ids = res[0].getCreaInfo().getCreator().getDvcID().getName().split("#");
        List<String> markers = new ArrayList<String>();
        // Polls until TIMEOUT_EXPIRED appears or three markers are gathered; the list must come
        // out as exactly one RUNNING_REQUEST followed by TIMEOUT_EXPIRED, so a third marker or any
        // other order fails.
        while (markers.size() < 3 && !markers.contains("TIMEOUT_EXPIRED")) {
            MSDRequestImpl poll = new MSDRequestImpl();
            poll.setClientID(new BigInteger(ids[0]));
            poll.setReqID(new BigInteger(ids[1]));
            markers.add(stub.getServices(poll)[0].getDescID().getName());
        }
        assertEquals(java.util.Arrays.asList("RUNNING_REQUEST", "TIMEOUT_EXPIRED"), markers);
    }

    @Test
    public void serviceAccessReachesTheServiceFound() throws Exception {
        MSDDescription d = rfidService(new MSDClientAPIBindingStub(msdUrl).getServices(TestNode.serviceRequest("RFIDMusicService", 2, null)));
        checkFound(d);
        String endpoint = d.getSvcDef().getGeneric().getAddr().getLocation();
        String descId = d.getDescID().getName();
        // The stub's address is the service endpoint followed by the description id, with the MSD
        // URL as the second argument.
        RFIDMusicBindingStub rfid = new RFIDMusicBindingStub(endpoint + "/" + descId, msdUrl);
        assertEquals("MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#",
                rfid.getInfo(TAG));

        String call = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><ns1:getInfo xmlns:ns1="
                + "\"urn:RFIDMusicService\"><RFID>" + TAG + "</RFID></ns1:getInfo></soapenv:Body></soapenv:Envelope>";
        // the manager does not pass on a call for a description it does not know (its plugin
        // front end then writes no HTTP reply at all)
        assertNull(daemon.getManager().serviceAccess(call, "nodeslp_unknown", endpoint));

        // the plugin that found the description is gone: the plugin error fault
        Field pool = MSDManager.class.getDeclaredField("managerPool");
        // managerPool is a private field of MSDManager, so it is read through reflection; removing
        // the SLP key from its plugin index leaves the description known but its plugin unfound.
        pool.setAccessible(true);
        ((MSDManagerPool) pool.get(daemon.getManager())).getPluginIndex().remove("SLP");
        // The POST path joins the discovery URL, /serviceaccess/, the service endpoint and the
        // description id.
        String reply = TestNode.post(msdUrl + "/serviceaccess/" + endpoint + "/" + descId, call);
        assertNotNull("no reply", reply);
        // The reply must be a SOAP fault that carries the plugin-not-found message.
        assertTrue(reply, reply.contains("Fault") && reply.contains("Plugin not found."));
    }
}
