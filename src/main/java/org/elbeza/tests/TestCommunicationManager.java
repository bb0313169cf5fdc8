/*
 * Test harness for a communicator. CallBackTestComm implements CommunicatorCallback: the
 * constructor stores a client name, and registerCommunicator stores the communicator it is handed.
 * newRequest, responseRequest and controlMessage have empty bodies, so requests, responses and
 * control messages reaching this callback are dropped.
 */
package org.elbeza.tests;

import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.comm.MulticastGroup;

public class TestCommunicationManager {

	/**
	 * Non-static, so an instance needs an enclosing TestCommunicationManager.
	 */
	public class CallBackTestComm implements CommunicatorCallback{
		String clientName;
		
		MulticastGroup mgroup;
		
		FrameworkOutput board;
		
		CommunicatorInterface comm;
		
		public CallBackTestComm(String clientName){
			this.clientName=clientName;
			
		}

		/**
		 * Must run before anything that uses comm; until it does, comm is null.
		 */
		public void registerCommunicator(CommunicatorInterface comm) {
			this.comm=comm;
		}
		
		/**
		 * This method is called when a new description has arrived
		 * 
		 */
		 public void newDescription(MSDDescription description){
			throw new Error("Unresolved compilation problems: \n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method sendDescription(MSDDescription) is undefined for the type CommunicatorInterface\n");
		 } // new description
		
		/**
		 * This method is called when a new request has arrived
		 * 
		 */
		public void newRequest(MSDRequest request) {
		
			
		} //new request			

				
		/**
		 * This method is called when a message has arrived
		 * 
		 */
		public void responseRequest(MSDMessage message) {
		
		
		}
		
		public void controlMessage(MSDMessage message){
			
			 
		} // control message

	} // callback

	public void startTest(String args[], FrameworkOutput board){
		throw new Error("Unresolved compilation problems: \n\tThe constructor MSDNetwork() is undefined\n\tThe method setBoard(null) is undefined for the type MSDNetwork\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method sendDescription(MSDDescription) is undefined for the type CommunicatorInterface\n");
	} // start test
	
}
