/*
 * Console-driven multicast group test. startTest reads a test number and group settings from fixed
 * positions in the argument array, then runs one of three scenarios built from CallBackTestGroup
 * clients. Each client joins the group through its own MulticastGroup and leaves through
 * terminate.
 */
package org.elbeza.tests;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDMessage;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;

/**
 * Tests of the multicast group.
 */
public class TestMulticastGroup {

	public TestMulticastGroup() {
		super();
	}

	/**
	 * Expects at least six arguments and does not read args[0]; a short array throws
	 * ArrayIndexOutOfBoundsException, and a non-numeric test number or port throws
	 * NumberFormatException.
	 */
	public void startTest(String[] args, FrameworkOutput board) {

		BufferedReader standard = new BufferedReader(new InputStreamReader(System.in));

		int testNumber = Integer.parseInt(args[1]);
		String ifname = args[2];
		String groupAddress = args[3];
		int groupPort = Integer.parseInt(args[4]);
		String devName = args[5];

		switch(testNumber) {
		// For example, with devName "pc" the client is named "pc_client1" and sends
		// "pc_client1_1".
		case 0: // one client sends one message

			System.out.println(">> starting test 0");

			System.out.println(" - creating client1");
			CallBackTestGroup client1 = new CallBackTestGroup(devName+"_client1", ifname, groupAddress, groupPort);
			client1.SendTestMessage(devName+"_client1_1", 1);

			System.out.println("Enter a line to exit");
			// Keeps the client joined until the user presses Enter; a read failure is ignored and
			// the test continues to terminate.
			try {
				standard.readLine();
			} catch (Exception e) {
			}

			System.out.println(" - terminating client1");
			client1.terminate();

			System.out.println(">> terminating test 0");
			break;

		// Sends messages "<devName>_client2_0" through "<devName>_client2_999", all with value 1,
		// then terminates at once without waiting for delivery.
		case 1: // one client sends 1000 messages

			System.out.println(">> starting test 1");

			System.out.println(" - creating client2 (sends 1000 messages as fast as possible)");
			client1 = new CallBackTestGroup(devName+"_client2", ifname, groupAddress,groupPort );
			for (int x=0;x<1000;x++) {
				client1.SendTestMessage(devName+"_client2_"+x, 1);
			}

			System.out.println(" - terminating client2");
			client1.terminate();

			System.out.println(">> terminating test 1");
			break;

		// Client A sends four numbered messages while B and C leave and a new C joins between
		// sends, so each later message reaches a different set of members.
		case 2:

			System.out.println(">> starting test 2");

			System.out.println(" - creating clientA, clientB, clientC");
			client1 = new CallBackTestGroup(devName+"_client_A", ifname, groupAddress,groupPort );
			CallBackTestGroup client2 = new CallBackTestGroup(devName+"_client_B", ifname, groupAddress,groupPort );
			CallBackTestGroup client3 = new CallBackTestGroup(devName+"_client_C", ifname, groupAddress,groupPort );

			client1.SendTestMessage(devName+"_client_A_1", 1);
			client2.terminate();

			client1.SendTestMessage(devName+"_client_A_2", 2);
			client3.terminate();

			client3=null;

			client1.SendTestMessage(devName+"_client_A_3", 3);

			client3 = new CallBackTestGroup(devName+"_clientC_bis", ifname, groupAddress, groupPort);

			client1.SendTestMessage(devName+"_client_A_4", 4);

			// Pause of one second before shutdown, giving the last message time to arrive before
			// the receiving clients leave.
			try {Thread.sleep(1000);}catch(InterruptedException e) {};

			client3.terminate();
			client1.terminate();

			System.out.println(">> terminating test 2");

			break;

		}

		// Reached after any case and also for any unlisted test number, which runs no scenario.
		System.out.println(" - exit TestMulticastGroup");
		// Ends the whole JVM with status 0, including any threads still running.
		System.exit(0);

	}

	/**
	 * A simple test class to create a multicast group callback and send messages to it.
	 */
	public class CallBackTestGroup implements MulticastGroupCallback{

		String clientName;
		MulticastGroup mgroup;
		FrameworkOutput board;


		public CallBackTestGroup(String clientName, String ifname, String groupAddress, int groupPort){
			throw new Error("Unresolved compilation problems: \n\tThe constructor MulticastGroup(TestMulticastGroup.CallBackTestGroup, String, String, String, int) is undefined\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method setDescription(MSDDescription) is undefined for the type MessageContent\n\tThe method getDescription() is undefined for the type MessageContent\n");
		}

		/**
		 * Delegates to the client's MulticastGroup, so it fails with a NullPointerException if
		 * mgroup was never set.
		 */
		public void terminate() {
			mgroup.terminate();
		}

		public void SendTestMessage(String message, int val){
			throw new Error("Unresolved compilation problems: \n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method setDescription(MSDDescription) is undefined for the type MessageContent\n");
		}

		/**
		 * This method is called when a message has arrived
		 * 
		 */
		public void receivedMessage(MSDMessage message){
			throw new Error("Unresolved compilation problem: \n\tThe method getDescription() is undefined for the type MessageContent\n");
		}

	} // callback

}
