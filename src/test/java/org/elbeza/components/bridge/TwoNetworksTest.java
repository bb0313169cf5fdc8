package org.elbeza.components.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigInteger;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.elbeza.clientsamples.slp.rfid.RFIDMusicBindingStub;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.Creator;
import org.elbeza.msd.Hop;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.UbisecID;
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
import org.junit.After;
import org.junit.Test;

/**
 * J8, J9: network netA (LAN 1, manager in this JVM on lan1) and netB (LAN 9: manager on lan9-1,
 * RFIDMusicService on lan9-2), joined by the bridge on lan3 (eth0 on LAN 1, eth1 on LAN 9), as .ci/test
 * lays them out. A request to netA's manager for a service that only netB's SLP plugin finds crosses
 * the bridge and back; a service access to it goes through the bridge to netB's manager.
 */
public class TwoNetworksTest {

	private final List processes = new ArrayList();

	private void startOn(String host, String mainClass, String config) throws Exception {
		List command = new ArrayList(Arrays.asList(new String[] { "ip", "netns", "exec", host, "java", "-cp",
				"target/classes" + File.pathSeparator + "target/dependency/*", mainClass }));
		if (config != null) {
			command.add(config);
		}
		ProcessBuilder pb = new ProcessBuilder(command);
		pb.redirectErrorStream(true);
		pb.redirectOutput(new File("target/" + host + ".out"));
		processes.add(pb.start());
	}

	@After
	public void stopHosts() {
		for (Iterator it = processes.iterator(); it.hasNext();) {
			((Process) it.next()).destroy();
		}
	}

	private static String request(String name) throws Exception {
		UbisecID id = new UbisecIDImpl();
		id.setName("TwoNetworksTest");
		ReqCreationInformation rci = new ReqCreationInformationImpl();
		rci.setDate(Calendar.getInstance());
		rci.setTime(Calendar.getInstance());
		rci.setLifetime(BigInteger.valueOf(4));
		Creator creator = new CreatorImpl();
		creator.setMgrID(id);
		creator.setNetID(id);
		rci.setCreator(creator);
		ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
		rpi.setCrea(rci);
		RequestService service = new RequestServiceImpl();
		service.setName(name);
		ReqDescriptionInformation desc = new ReqDescriptionInformationImpl();
		desc.setService(service);
		MSDRequestImpl request = new MSDRequestImpl();
		request.setDescInfo(desc);
		request.setProcInfo(rpi);
		request.setPropaInfo(new PropagationInformationImpl());
		request.setClientID(BigInteger.valueOf(-1));
		request.setReqID(BigInteger.valueOf(-1));
		MessageContent content = new MessageContentImpl();
		content.setRequest(request);
		MSDMessage mess = new MSDMessageImpl();
		mess.setSender(id);
		mess.setType(BigInteger.valueOf(15));
		mess.setContent(content);
		return new JaxMeUtil().toString(mess);
	}

	@Test
	public void requestAndServiceAccessCrossTheBridge() throws Exception {
		startOn("lan9-1", "org.elbeza.framework.FrameworkMain", "configuration/netB.xml");
		startOn("lan9-2", "stubs.rfid.RFIDMusicServer", null);
		TestNode.start("configuration/netA.xml");
		startOn("lan3", "org.elbeza.framework.FrameworkMain", "configuration/bridgeAB.xml");
		Thread.sleep(12000);

		Socket socket = new Socket("10.77.0.1", 9001);
		socket.setSoTimeout(15000);
		socket.getOutputStream().write(request("RFIDMusicService").getBytes());
		byte[] buf = new byte[30000];
		int n = socket.getInputStream().read(buf);
		socket.close();
		byte[] reply = new byte[n];
		System.arraycopy(buf, 0, reply, 0, n);
		MSDDescription found = null;
		List results = new JaxMeUtil().toMSDMessage(reply).getContent().getResults();
		for (Iterator it = results.iterator(); it.hasNext();) {
			MSDDescription desc = (MSDDescription) it.next();
			if (desc.getSvcDef() != null) {
				found = desc;
			}
		}
		assertNotNull("nothing found across the bridge", found);
		assertEquals("http://10.77.8.2:8089/RFIDMusicService", found.getSvcDef().getGeneric().getAddr().getLocation());
		Hop hop = (Hop) found.getPropaInfo().getHops().get(0);
		assertEquals("bridgeAB", hop.getBridgeID().getName());
		assertEquals("netB", hop.getSrcNetID().getName());
		assertEquals("netA", hop.getDestNetID().getName());

		// netA's manager has no route to LAN 9: the call reaches the service through the bridge
		RFIDMusicBindingStub stub = new RFIDMusicBindingStub(
				found.getSvcDef().getGeneric().getAddr().getLocation() + "/" + found.getDescID().getName(),
				"http://10.77.0.1:8088/discovery");
		assertTrue(stub.getInfo("4-010165-314153").startsWith("MOZART WOLFGANG"));
	}
}
