package org.elbeza.framework;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Calendar;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.gui.FrameworkGUI;
import org.elbeza.gui.MSDElectionGUI;
import org.elbeza.msd.CombinationNode;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PlatformStartup;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.TypeValue;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CombinationNodeImpl;
import org.elbeza.msd.impl.ComparisonNodeImpl;
import org.elbeza.msd.impl.ContextNodeImpl;
import org.elbeza.msd.impl.ContextRulesTreeImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.TypeValueImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;

/**
 * Starts a node in the test's JVM the way FrameworkMain.main does (output, GUI, election window,
 * daemon), talks to a manager's direct MSD socket as clientSLPSocket does and to a plugin's HTTP port,
 * and builds the messages and context rules of requests. Tests run on a LAN host with a display (.ci/test).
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

	/** The node's manager once the node has become its network's manager, waited for up to the seconds given. */
	public static MSDManager activeManager(MSDDaemon daemon, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && !daemon.getManager().isActive(); i++)
			Thread.sleep(100);
		assertTrue("no manager", daemon.getManager().isActive());
		return daemon.getManager();
	}

	/** A request message (type 15) for the named service with its lifetime in seconds and context rules. */
	public static MSDMessage request(String name, int lifetime, ContextRules rules) {
		MessageContent content = new MessageContentImpl();
		content.setRequest(serviceRequest(name, lifetime, rules));
		return message(15, content);
	}

	/** The request alone, as a manager's getServices takes it. */
	public static MSDRequestImpl serviceRequest(String name, int lifetime, ContextRules rules) {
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
		return request;
	}

	/** A message of the type with the content, sent by TestNode. */
	public static MSDMessage message(int type, MessageContent content) {
		UbisecID id = new UbisecIDImpl();
		id.setName("TestNode");
		MSDMessage mess = new MSDMessageImpl();
		mess.setSender(id);
		mess.setType(BigInteger.valueOf(type));
		mess.setContent(content);
		return mess;
	}

	/** A context rule: the context element named compared by the operator with the value (String, Integer, Boolean or Calendar). */
	public static ContextNode rule(String name, String op, Object value) {
		TypeValue v = new TypeValueImpl();
		if (value instanceof String)
			v.setStr((String) value);
		else if (value instanceof Integer)
			v.setInt(BigInteger.valueOf(((Integer) value).intValue()));
		else if (value instanceof Boolean)
			v.setBool(((Boolean) value).booleanValue() ? BigInteger.ONE : BigInteger.ZERO);
		else
			v.setTime((Calendar) value);
		ComparisonNode c = new ComparisonNodeImpl();
		c.setName(name);
		c.setOp(op);
		c.setVal(v);
		ContextNode n = new ContextNodeImpl();
		n.setCa(c);
		return n;
	}

	/** Two context rules combined by the operator (AND, OR). */
	public static ContextNode combine(String op, ContextNode n1, ContextNode n2) {
		CombinationNode c = new CombinationNodeImpl();
		c.setOp(op);
		c.setCN1(n1);
		c.setCN2(n2);
		ContextNode n = new ContextNodeImpl();
		n.setCi(c);
		return n;
	}

	/** A rules tree with the rule as its root. */
	public static ContextRulesTree tree(ContextNode root) {
		ContextRulesTree t = new ContextRulesTreeImpl();
		t.setRoot(root);
		return t;
	}

	/** Sends the message to the direct MSD socket at address:port and reads the manager's reply, null if it closes without one. */
	public static MSDMessage askDirect(String address, int port, MSDMessage message) throws Exception {
		Socket socket = new Socket(address, port);
		try {
			socket.setSoTimeout(10000);
			socket.getOutputStream().write(new JaxMeUtil().toString(message).getBytes());
			byte[] buf = socket.getInputStream().readAllBytes();
			return buf.length == 0 ? null : new JaxMeUtil().toMSDMessage(buf);
		} finally {
			socket.close();
		}
	}

	/** A manager's direct socket on a free port of this host: it answers one request with the reply in two parts, 300 ms apart, then closes. Returns the port. */
	public static int answerInTwoParts(byte[] reply) throws Exception {
		ServerSocket server = new ServerSocket(0);
		new Thread(() -> {
			try (ServerSocket s = server; Socket socket = s.accept()) {
				socket.getInputStream().read(new byte[60000]);
				socket.getOutputStream().write(reply, 0, reply.length / 2);
				Thread.sleep(300);
				socket.getOutputStream().write(reply, reply.length / 2, reply.length - reply.length / 2);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		return server.getLocalPort();
	}

	/** Code a test runs, which may throw. */
	public interface Job {
		void run() throws Exception;
	}

	/** What the code prints on System.out while it runs. */
	public static String printedBy(Job job) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	/** Posts the body to the URL (HTTP/1.0); returns the whole reply, or null when none comes within 3 s. */
	public static String post(String url, String body) throws Exception {
		URL u = new URL(url);
		Socket socket = new Socket(u.getHost(), u.getPort());
		try {
			socket.setSoTimeout(3000);
			socket.getOutputStream().write(("POST " + u.getPath() + " HTTP/1.0\r\nContent-Type: text/xml\r\nContent-Length: "
					+ body.getBytes().length + "\r\n\r\n" + body).getBytes());
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try {
				socket.getInputStream().transferTo(reply);
			} catch (SocketTimeoutException e) {
				// no (more) reply
			}
			return reply.size() == 0 ? null : reply.toString();
		} finally {
			socket.close();
		}
	}
}
