package org.elbeza.components.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Calendar;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.Creator;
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
import org.elbeza.util.InfoType;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

/**
 * J5: a request sent to the manager's direct MSD socket (DirectMSDPort 9001 in configuration/node.xml),
 * as clientSLPSocket sends it.
 */
public class DirectMSDPortTest {

	private static String message(int type) throws Exception {
		UbisecID id = new UbisecIDImpl();
		id.setName("DirectMSDPortTest");
		Creator creator = new CreatorImpl();
		creator.setMgrID(id);
		creator.setNetID(id);
		ReqCreationInformation rci = new ReqCreationInformationImpl();
		Calendar cal = Calendar.getInstance();
		rci.setDate(cal);
		rci.setTime(cal);
		rci.setLifetime(BigInteger.valueOf(1));
		rci.setCreator(creator);
		ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
		rpi.setCrea(rci);
		RequestService service = new RequestServiceImpl();
		service.setName("videostreaming");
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
		mess.setType(BigInteger.valueOf(type));
		mess.setContent(content);
		return new JaxMeUtil().toString(mess);
	}

	private static byte[] exchange(Socket socket, String message) throws Exception {
		socket.setSoTimeout(6000);
		socket.getOutputStream().write(message.getBytes());
		InputStream in = socket.getInputStream();
		ByteArrayOutputStream reply = new ByteArrayOutputStream();
		byte[] buf = new byte[30000];
		int n = in.read(buf);
		reply.write(buf, 0, n);
		return reply.toByteArray();
	}

	@Test
	public void requestIsAnsweredWithTheDescriptionsFound() throws Exception {
		TestNode.start("configuration/node.xml");
		String address = NetworkUtils.getIPAddress("eth0");
		Socket socket = new Socket(address, 9001);
		MSDMessage reply = new JaxMeUtil().toMSDMessage(exchange(socket, message(15)));
		socket.close();
		assertEquals(17, reply.getType().intValue());
		// no plugin finds anything: the reply carries the marker of the expired request
		assertEquals(1, reply.getContent().getResults().size());
		MSDDescription marker = (MSDDescription) reply.getContent().getResults().get(0);
		assertEquals(InfoType.TIMEOUT_EXPIRED, marker.getDescID().getName());

		socket = new Socket(address, 9001);
		try {
			exchange(socket, message(2));
			fail("a message of type 2 got an answer on the direct socket");
		} catch (SocketTimeoutException expected) {
		}
		socket.close();
	}
}
