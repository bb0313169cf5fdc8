package org.elbeza.plugins.slp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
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
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * P2, J5, J6, J7: a node whose manager loads the SLP plugin (configuration/node-slp.xml) registers the
 * MSD in SLP and answers requests with what SLP finds: here the RFIDMusicService stand-in, registered
 * by this JVM. Runs on a LAN host (eth0 with multicast) with a display, as .ci/test sets them up.
 */
public class MSDSLPPluginTest {
    private static final String TAG = "4-010165-314153";
    private static MSDDaemon daemon;
    private static String ip;
    private static String msdUrl;

    @BeforeClass
    public static void startNode() throws Exception {
        daemon = TestNode.start("configuration/node-slp.xml");
        ip = NetworkUtils.getIPAddress("eth0");
        msdUrl = "http://" + ip + ":8088/discovery";
        stubs.rfid.RFIDMusicServer.main(new String[0]);
        for (int i = 0; i < 150 && (daemon.getManager() == null || !daemon.getManager().isActive()); i++) {
            Thread.sleep(100);
        }
        assertTrue("the node is not manager", daemon.getManager().isActive());
    }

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

    private static MSDRequestImpl request(String name, int lifetime) {
        MSDRequestImpl request = new MSDRequestImpl();
        request.setDescInfo(new ReqDescriptionInformationImpl());
        request.getDescInfo().setService(new RequestServiceImpl());
        request.getDescInfo().getService().setName(name);
        if (lifetime > 0) {
            ReqCreationInformation rci = new ReqCreationInformationImpl();
            rci.setDate(java.util.Calendar.getInstance());
            rci.setTime(rci.getDate());
            rci.setLifetime(BigInteger.valueOf(lifetime));
            UbisecIDImpl id = new UbisecIDImpl();
            id.setName("MSDSLPPluginTest");
            rci.setCreator(new CreatorImpl());
            rci.getCreator().setMgrID(id);
            rci.getCreator().setNetID(id);
            ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
            rpi.setCrea(rci);
            request.setProcInfo(rpi);
        }
        return request;
    }

    private static MSDDescription rfidService(Object[] descriptions) {
        for (Object o : descriptions) {
            MSDDescription d = (MSDDescription) o;
            if (d.getSvcDef() != null && "RFIDMusicService".equals(d.getSvcDef().getGeneric().getName())) {
                return d;
            }
        }
        return null;
    }

    private static void checkFound(MSDDescription d) {
        assertNotNull("RFIDMusicService not found", d);
        assertEquals("SLP", d.getSvcDef().getOriginal().getProtocolName());
        assertEquals("http://" + ip + ":8089/RFIDMusicService", d.getSvcDef().getGeneric().getAddr().getLocation());
    }

    /** The HTTP reply to a SOAP POST on the MSD, or null when none comes within 3 s. */
    private static String post(String url, String soap) throws Exception {
        URL u = new URL(url);
        Socket socket = new Socket(u.getHost(), u.getPort());
        socket.setSoTimeout(3000);
        OutputStream out = socket.getOutputStream();
        out.write(("POST " + u.getPath() + " HTTP/1.0\r\nContent-Type: text/xml\r\nContent-Length: "
                + soap.length() + "\r\n\r\n" + soap).getBytes());
        out.flush();
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        InputStream in = socket.getInputStream();
        try {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0;) {
                reply.write(buf, 0, n);
            }
        } catch (SocketTimeoutException e) {
            // no (more) reply
        }
        socket.close();
        return reply.size() == 0 ? null : reply.toString();
    }

    @Test
    public void theMSDIsRegisteredInSLP() throws Exception {
        assertTrue(lookup("service:msdservice").contains("service:msdservice:http://" + ip + ":8088/discovery"));
        assertTrue(lookup("service:directmsdservice").contains("service:directmsdservice:http://" + ip + ":9001"));
    }

    @Test
    public void getServicesReturnsWhatSLPFinds() throws Exception {
        // as clientSLP sends it: no processing information
        MSDDescription found = rfidService(new MSDClientAPIBindingStub(msdUrl).getServices(request("RFIDMusicService", 0)));
        checkFound(found);
        assertNotNull("not in the manager's local descriptions",
                rfidService(daemon.getManager().getLocalDescriptions().toArray()));

        // a client that polls with the ids of its request (lifetime 4 s) is told that it still runs, then that it ended
        MSDClientAPIBindingStub stub = new MSDClientAPIBindingStub(msdUrl);
        MSDDescription[] res = stub.getServices(request("RFIDMusicService", 4));
        checkFound(rfidService(res));
        String[] ids = res[0].getCreaInfo().getCreator().getDvcID().getName().split("#");
        List<String> markers = new ArrayList<String>();
        while (markers.size() < 3 && !markers.contains("TIMEOUT_EXPIRED")) {
            MSDRequestImpl poll = new MSDRequestImpl();
            poll.setClientID(new BigInteger(ids[0]));
            poll.setReqID(new BigInteger(ids[1]));
            markers.add(stub.getServices(poll)[0].getDescID().getName());
        }
        assertEquals(java.util.Arrays.asList("RUNNING_REQUEST", "TIMEOUT_EXPIRED"), markers);
    }

    @Test
    public void theDirectSocketReturnsWhatSLPFinds() throws Exception {
        MSDRequestImpl request = request("RFIDMusicService", 2);
        request.setPropaInfo(new PropagationInformationImpl());
        request.setClientID(BigInteger.valueOf(-1));
        request.setReqID(BigInteger.valueOf(-1));
        MessageContent content = new MessageContentImpl();
        content.setRequest(request);
        MSDMessage message = new MSDMessageImpl();
        message.setSender(request.getProcInfo().getCrea().getCreator().getMgrID());
        message.setType(BigInteger.valueOf(15));
        message.setContent(content);
        Socket socket = new Socket(ip, 9001);
        socket.setSoTimeout(6000);
        socket.getOutputStream().write(new JaxMeUtil().toString(message).getBytes());
        byte[] buf = new byte[30000];
        int n = socket.getInputStream().read(buf);
        socket.close();
        byte[] reply = new byte[n];
        System.arraycopy(buf, 0, reply, 0, n);
        MSDMessage answer = new JaxMeUtil().toMSDMessage(reply);
        assertEquals(17, answer.getType().intValue());
        checkFound(rfidService(answer.getContent().getResults().toArray()));
    }

    @Test
    public void serviceAccessReachesTheServiceFound() throws Exception {
        MSDRequestImpl request = request("RFIDMusicService", 2);
        MSDDescription d = rfidService(new MSDClientAPIBindingStub(msdUrl).getServices(request));
        checkFound(d);
        String endpoint = d.getSvcDef().getGeneric().getAddr().getLocation();
        String descId = d.getDescID().getName();
        RFIDMusicBindingStub rfid = new RFIDMusicBindingStub(endpoint + "/" + descId, msdUrl);
        assertEquals("MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT#MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2#",
                rfid.getInfo(TAG));
        assertEquals("", rfid.getInfo("9-999999-999999"));

        String call = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv="
                + "\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body><ns1:getInfo xmlns:ns1="
                + "\"urn:RFIDMusicService\"><RFID>" + TAG + "</RFID></ns1:getInfo></soapenv:Body></soapenv:Envelope>";
        String access = msdUrl + "/serviceaccess/" + endpoint + "/";
        // an unknown description gets no service reply
        String reply = post(access + "nodeslp_unknown", call);
        assertTrue(reply, reply == null || !reply.contains("MOZART"));

        // the plugin that found the description is gone: the plugin error fault
        Field pool = MSDManager.class.getDeclaredField("managerPool");
        pool.setAccessible(true);
        ((MSDManagerPool) pool.get(daemon.getManager())).getPluginIndex().remove("SLP");
        reply = post(access + descId, call);
        assertNotNull(reply);
        assertTrue(reply, reply.contains("Fault") && reply.contains("Plugin not found."));
    }
}
