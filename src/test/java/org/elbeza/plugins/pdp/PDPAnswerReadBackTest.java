package org.elbeza.plugins.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.uc3m.it.pfc.pdp.PDP;

import org.elbeza.components.manager.MSDManager;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

/**
 * P3: a description that the PDP plugin found reads back from the direct MSD socket (JaxMeUtil, as
 * clientSLPSocket reads it) and names the plugin. Runs on a LAN host with a display (.ci/test).
 */
public class PDPAnswerReadBackTest {

    @Test(timeout = 40000)
    public void directSocketAnswerReadsBackWithThePlugin() throws Exception {
        String address = NetworkUtils.getIPAddress("eth0");
        PDP agent = new PDP(10, 10, 60000, "");
        agent.setSA(true);
        agent.addLocal("pdpreadbackcam", "http://" + address + ":8080/cam", 600);
        MSDManager manager = TestNode.start("configuration/node-pdp.xml").getManager();
        for (int i = 0; i < 80 && !manager.isActive(); i++) {
            Thread.sleep(100);
        }
        assertTrue("no manager", manager.isActive());

        MSDMessage reply = TestNode.askDirect(address, 9011, TestNode.request("pdpreadbackcam", 3, null));
        MSDDescription desc = (MSDDescription) reply.getContent().getResults().get(0);
        assertEquals("http://" + address + ":8080/cam", desc.getSvcDef().getGeneric().getAddr().getLocation());
        assertEquals("PDP", desc.getCreaInfo().getPlugin().getName());
        assertEquals("Alex Martin", desc.getCreaInfo().getPlugin().getCreator());
        agent.byebye();
    }
}
