package org.elbeza.framework;

import java.math.BigInteger;
import java.net.Socket;
import java.util.Arrays;
import java.util.Calendar;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.gui.FrameworkGUI;
import org.elbeza.gui.MSDElectionGUI;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PlatformStartup;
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

/**
 * Starts a node in the test's JVM the way FrameworkMain.main does (output, GUI, election window,
 * daemon), and talks to a manager's direct MSD socket as clientSLPSocket does. Tests run on a LAN host
 * with a display (.ci/test).
 */
public class TestNode {

	public static MSDDaemon start(String config) {
		PlatformStartup startup = FrameworkMain.LoadConfigFile(config);
		FrameworkMain.msdaOutput = new FrameworkOutput(startup);
		FrameworkMain.msdaGUI = new FrameworkGUI();
		MSDDaemon daemon = new MSDDaemon(startup, new MSDElectionGUI());
		daemon.start();
		return daemon;
	}

	/** A request message (type 15) for the named service with its lifetime in seconds and context rules. */
	public static MSDMessage request(String name, int lifetime, ContextRules rules) {
		UbisecID id = new UbisecIDImpl();
		id.setName("TestNode");
		Creator creator = new CreatorImpl();
		creator.setMgrID(id);
		creator.setNetID(id);
		ReqCreationInformation rci = new ReqCreationInformationImpl();
		Calendar cal = Calendar.getInstance();
		rci.setDate(cal);
		rci.setTime(cal);
		rci.setLifetime(BigInteger.valueOf(lifetime));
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
		request.setCtxRules(rules);
		MessageContent content = new MessageContentImpl();
		content.setRequest(request);
		MSDMessage mess = new MSDMessageImpl();
		mess.setSender(id);
		mess.setType(BigInteger.valueOf(15));
		mess.setContent(content);
		return mess;
	}

	/** Sends the message to the direct MSD socket at address:port and reads the manager's reply. */
	public static MSDMessage askDirect(String address, int port, MSDMessage message) throws Exception {
		Socket socket = new Socket(address, port);
		try {
			socket.setSoTimeout(10000);
			socket.getOutputStream().write(new JaxMeUtil().toString(message).getBytes());
			byte[] buf = new byte[60000];
			int n = socket.getInputStream().read(buf);
			return new JaxMeUtil().toMSDMessage(Arrays.copyOf(buf, n));
		} finally {
			socket.close();
		}
	}
}
