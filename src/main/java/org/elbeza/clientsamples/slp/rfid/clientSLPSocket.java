/*
 * A command-line sample that uses SLP to find a "service:directmsdservice" in the default scope
 * and opens a TCP socket to the first host and port found. Over that socket it sends one MSD
 * request, marshalled to XML, for the service "videostreaming" with network and user context rules
 * and context values, then reads and prints the whole reply. main runs all of this through a
 * single callService call. findMSDService uses the same discovery steps for "service:msdservice",
 * builds an HTTP URL from the result, and stores a web-service stub in the fields.
 */
package org.elbeza.clientsamples.slp.rfid;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.context.ContextUtil;
import org.elbeza.msd.ComparisonNode;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextNode;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.TypeValue;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ComparisonNodeImpl;
import org.elbeza.msd.impl.ContextInformationImpl;
import org.elbeza.msd.impl.ContextInformationTableImpl;
import org.elbeza.msd.impl.ContextNodeImpl;
import org.elbeza.msd.impl.ContextRulesImpl;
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

public class clientSLPSocket {

	static final Logger logger = Logger.getLogger(clientSLPSocket.class);

	// WebService
	private MSDClientAPIPortType msdService;

	private String ctrUrlMSD;
	
	// Service Location Protocol
	private void findMSDService(){
		try {
			Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);
			ServiceType serviceType = new ServiceType("service:msdservice");
			Vector scopes = new Vector();
			scopes.add("default");
			ServiceLocationEnumeration foundServices = locator.findServices(
					serviceType, scopes, "");
			// A null enumeration prints "not found"; an empty non-null one prints "found" but
			// leaves ctrUrlMSD and msdService unset.
			if (foundServices != null) {
				System.out.println("msd service found");
				if (foundServices.hasMoreElements()) {
					ServiceURL foundService = (ServiceURL) foundServices.next();
					ctrUrlMSD = new StringBuffer("http://").append(
							foundService.getHost()).append(":")
							.append(foundService.getPort()).append(
									foundService.getURLPath()).toString();
					System.out.println(new StringBuffer(
							"clientSLP: MSDService URL=").append(ctrUrlMSD)
							.toString());
					msdService = new MSDClientAPIBindingStub(ctrUrlMSD);
				}
			} else {
				System.out.println("msd service not found");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	public void callService () {
		// Configures log4j console output; every call to callService configures it again.
		BasicConfigurator.configure();
		String ctrUrl = "";
		String address = "";
		// Address and port stay at "" and -1 when discovery finds nothing or throws, and the
		// call then returns without opening a socket.
		int port = -1;
		try {
			Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);
			ServiceType serviceType = new ServiceType(
					"service:directmsdservice");
			Vector scopes = new Vector();
			scopes.add("default");
			ServiceLocationEnumeration foundServices = locator.findServices(
					serviceType, scopes, "");
			// Only the first discovered service is used; any others are ignored.
			if (foundServices != null && foundServices.hasMoreElements()) {
				ServiceURL foundService = (ServiceURL) foundServices.next();
				ctrUrl = new StringBuffer("http://").append(
						foundService.getHost()).append(":").append(
						foundService.getPort()).append(
						foundService.getURLPath()).toString();
				System.out.println(new StringBuffer(
						"clientSLP: DirectMSDService URL=")
						.append(ctrUrl).toString());
				address = foundService.getHost();
				port = foundService.getPort();
				
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (port < 0) {
			System.out.println("directmsd service not found");
			return;
		}
		Socket connection = null;
		try {
			connection = new Socket(address, port);
			
			// Build MSD message
			
			
			UbisecID id = new UbisecIDImpl();
			id.setName("ClientSLPSocket");
			MSDRequestImpl msdRequest = new MSDRequestImpl();
			//2 - REQPROCESSINFO
			ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
			ReqCreationInformation rci = new ReqCreationInformationImpl();
			Creator creator = new CreatorImpl();
			creator.setMgrID(id);
			creator.setNetID(id);		
			// One Calendar instance supplies both the date and the time fields, so they describe
			// the same moment.
			Calendar cal = Calendar.getInstance();
			rci.setDate(cal);
			rci.setTime(cal);		
			rci.setLifetime(BigInteger.valueOf(5));
			rci.setCreator(creator);
			rpi.setCrea(rci);
			
			//3 - REQDESCINFO
			RequestService requestService = new RequestServiceImpl();
			requestService.setName("videostreaming");
			ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
			reqDescription.setService(requestService);
			msdRequest.setDescInfo(reqDescription);
			msdRequest.setProcInfo(rpi);
			
			//4 - REQPROPAINFO
			PropagationInformation pi = new PropagationInformationImpl();
			msdRequest.setPropaInfo(pi);
			
			//5 - CLIENTID
			msdRequest.setClientID(BigInteger.valueOf(-1));
			
			//6 - REQID
			msdRequest.setReqID(BigInteger.valueOf(-1));
			
			
			// Network rule: a comparison on "hop" with operator "L" against the integer 10,
			// wrapped as the single root node of its tree.
			TypeValue compValue = new TypeValueImpl();
			compValue.setInt(BigInteger.valueOf(10));
			
			ComparisonNode compNode = new ComparisonNodeImpl();
			compNode.setName("hop");
			compNode.setOp("L");
			compNode.setVal(compValue);
			
			ContextNode ctxNode = new ContextNodeImpl();
			ctxNode.setCa(compNode);
			
			ContextRulesTree crNet = new ContextRulesTreeImpl();
			crNet.setRoot(ctxNode);
			
			// User rule: "ServiceState" must be "!=" the string "busy"; compNode and ctxNode are
			// reused as fresh objects for this second tree.
			compValue = new TypeValueImpl();
			compValue.setStr("busy");
			
			compNode = new ComparisonNodeImpl();
			compNode.setName("ServiceState");
			compNode.setOp("!=");
			compNode.setVal(compValue);
			
			ctxNode = new ContextNodeImpl();
			ctxNode.setCa(compNode);
			
			ContextRulesTree crUser = new ContextRulesTreeImpl();
			crUser.setRoot(ctxNode);
			
			ContextRules ctxRule = new ContextRulesImpl();
			ctxRule.setCRNet(crNet);
			ctxRule.setCRUser(crUser);
			msdRequest.setCtxRules(ctxRule);
			
			
			// The context values sent with the request: hop 0 in the network table and deviceName
			// "SmartPhoneNum1" in the user table.
			ContextInformationTable ciNet =	new ContextInformationTableImpl();
			ContextElement elt = ContextUtil.getInstance().createCtxElement("hop",0);
			ciNet.getCITable().add(elt);
			ContextInformationTable ciUser = new ContextInformationTableImpl();
			elt = ContextUtil.getInstance().createCtxElement(
					"deviceName", "SmartPhoneNum1");	
			ciUser.getCITable().add(elt);

			ContextInformation ci = new ContextInformationImpl();
			ci.setCINet(ciNet);
			ci.setCIUser(ciUser);
			msdRequest.setCtxInfo(ci);					

			MessageContent content = new MessageContentImpl();
			content.setRequest(msdRequest);
			
			MSDMessage mess = new MSDMessageImpl();
			mess.setSender(id);
			mess.setType(BigInteger.valueOf(15));
			mess.setContent(content);
			
			JaxMeUtil jaxme = new JaxMeUtil();
			// The whole message is marshalled to one XML string, which is also printed before
			// sending.
			String message = jaxme.toString(mess);
						
			System.out.println("Send sth to the manager ...");
			System.out.println(message);
			// The bytes use the platform default charset and are written with no length prefix or
			// terminator after them.
			connection.getOutputStream().write(message.getBytes());
			System.out.println("done");
			long start = System.currentTimeMillis();
			System.out.println("wait for the response...");
			// The reply is read until the manager closes the connection, however many parts it
			// comes in, and printed.
			byte[] buf = connection.getInputStream().readAllBytes();
			int size = buf.length;
			// Elapsed milliseconds from the end of the write until the reply stream ended.
			long end = System.currentTimeMillis() - start;
			System.out.println(new StringBuffer("get a result of ").append(
					size).append(" after ").append(end).toString());
			// Nothing means the peer closed the stream before sending anything.
			if (size == 0)
				return;
			System.out.println(new String(buf));
			
		} catch (JAXBException e1) {
			e1.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the early return for an empty reply, so the socket is
			// always closed once it was opened.
			if (connection != null) {
				try {
					connection.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
	}

	public static void main(String[] args) {
        // No arguments are read; all settings come from SLP discovery and the constants in
        // callService.
        clientSLPSocket app = new clientSLPSocket();
		app.callService();

	}

}
