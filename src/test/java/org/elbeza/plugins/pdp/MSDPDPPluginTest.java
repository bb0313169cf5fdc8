package org.elbeza.plugins.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc3m.it.pfc.pdp.PDP;
import com.uc3m.it.pfc.pdp.ServiceEntry;

import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

/**
 * A node whose manager loads MSDPDPPlugin (configuration/node-pdp.xml) announces msdservice
 * over PDP and answers a request from a PDP search, also on its direct socket. Runs on a LAN host with a display (.ci/test).
 */
public class MSDPDPPluginTest {

    private static Vector search(PDP pdp, String type) throws InterruptedException {
        Object lock = pdp.searchService(type, false);
        synchronized (lock) {
            lock.wait(5000);
        }
        return pdp.getResponse();
    }

    @Test(timeout = 40000)
    public void managerAnnouncesMsdserviceAndAnswersFromPdp() throws Exception {
        String address = NetworkUtils.getIPAddress("eth0");
        PDP agent = new PDP(10, 10, 60000, "");
        agent.setUA(true);
        agent.setSA(true);
        agent.addLocal("pdpplugintestcam", "http://" + address + ":8080/cam", 600);

        TestNode.start("configuration/node-pdp.xml");
        // the plugin offers msdservice once the node has become its network's manager
        String msd = "http://" + address + ":8092/discovery";
        boolean announced = false;
        for (int i = 0; i < 15 && !announced; i++) {
            Vector found = search(agent, "msdservice");
            for (int j = 0; j < found.size(); j++)
                announced |= ((ServiceEntry) found.get(j)).getPDPService().getURL().equals(msd);
        }
        assertTrue("msdservice not announced at " + msd, announced);

        MSDDescriptionImpl[] descs = new MSDClientAPIBindingStub(msd).getServices(
                TestNode.serviceRequest("pdpplugintestcam", 5, null));
        assertEquals(1, descs.length);
        assertEquals("PDP", descs[0].getSvcDef().getOriginal().getProtocolName());
        Generic generic = descs[0].getSvcDef().getGeneric();
        assertEquals("pdpplugintestcam", generic.getName());
        assertEquals("http://" + address + ":8080/cam", generic.getAddr().getLocation());

        // the direct socket's answer reads back (JaxMeUtil, as clientSLPSocket reads it) and names the plugin
        MSDMessage reply = TestNode.askDirect(address, 9011, TestNode.request("pdpplugintestcam", 3, null));
        MSDDescription desc = (MSDDescription) reply.getContent().getResults().get(0);
        assertEquals("PDP", desc.getCreaInfo().getPlugin().getName());
        assertEquals("Alex Martin", desc.getCreaInfo().getPlugin().getCreator());
        agent.byebye();
    }
}
