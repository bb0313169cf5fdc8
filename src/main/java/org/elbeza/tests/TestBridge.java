/*
 * Test scaffolding for a bridge between two networks. An outer TestBridge holds a console reader
 * and network and device identity fields, and holds three non-static inner classes. Two of them,
 * BridgeClientResponse and BridgeClientRequest, implement CommunicatorCallback and so receive
 * descriptions, requests, responses and control messages through the same callback methods. The
 * third, BridgeComponent, carries two parallel sets of network settings and an MSDBridge
 * reference. The inner classes are non-static, so each one is built from a TestBridge instance and
 * can read that instance's fields.
 */
package org.elbeza.tests;

import java.io.BufferedReader;

import org.elbeza.components.bridge.MSDBridge;
import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.UbisecID;

public class TestBridge {

	/**
	 * Console reader declared on the outer class, so every inner class instance can reach it
	 * through its enclosing TestBridge.
	 */
	BufferedReader standard;
	
	/**
	 * Identity fields on the outer object, visible to all three inner classes.
	 */
	UbisecID netId ;
	/**
	 * A method parameter with the same name shadows this field, as in TestRequest.
	 */
	UbisecID devId ;
	String devName ;
	
	/**
	 * Takes the same command-line array and output board pair as BridgeComponent's constructor and
	 * the startTest methods of the other test classes.
	 */
	public TestBridge(String[] args, FrameworkOutput board) {
		throw new Error("Unresolved compilation problems: \n\tThe import plugins cannot be resolved\n\tThe import plugins cannot be resolved\n\tThe constructor MSDNetwork() is undefined\n\tThe method setBoard(FrameworkOutput) is undefined for the type MSDNetwork\n\tThe constructor MSDBridge(null, List, String, FrameworkOutput) is undefined\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getInputs() is undefined for the type Method\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setName(String) is undefined for the type Param\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setNetworkID(UbisecID) is undefined for the type Creator\n\tThe method setManagerID(UbisecID) is undefined for the type Creator\n\tThe method setLifetime(BigInteger) in the type ReqCreationInformation is not applicable for the arguments (Calendar)\n\tPropagationRules cannot be resolved or is not a type\n\tPropagationRulesImpl cannot be resolved or is not a type\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method setProcessing(ReqProcessingInformation) is undefined for the type MSDRequest\n\tThe method setPropagation(PropagationInformation) is undefined for the type MSDRequest\n\tThe method setDescription(ReqDescriptionInformation) is undefined for the type MSDRequest\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method getRequestID() is undefined for the type MSDRequest\n");
	} // constructor

	// bridge client : receive new description and new request
	public  class  BridgeClientResponse implements CommunicatorCallback {		
		
		/**
		 * Name passed to the constructor; the board and communicator fields below are not
		 * constructor arguments.
		 */
		String clientName;
		FrameworkOutput board;
		
		/**
		 * Communicator reference that registerCommunicator is documented to receive.
		 */
		CommunicatorInterface comm;

		/**
		 * An int field, so it starts at 0 until something assigns it.
		 */
		int cptReq;

		/**
		 * Takes only the client name; a communicator is supplied later through
		 * registerCommunicator.
		 */
		public BridgeClientResponse(String clientName) {
			throw new Error("Unresolved compilation problems: \n\tThe import plugins cannot be resolved\n\tThe import plugins cannot be resolved\n\tThe constructor MSDNetwork() is undefined\n\tThe method setBoard(FrameworkOutput) is undefined for the type MSDNetwork\n\tThe constructor MSDBridge(null, List, String, FrameworkOutput) is undefined\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getInputs() is undefined for the type Method\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setName(String) is undefined for the type Param\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setNetworkID(UbisecID) is undefined for the type Creator\n\tThe method setManagerID(UbisecID) is undefined for the type Creator\n\tThe method setLifetime(BigInteger) in the type ReqCreationInformation is not applicable for the arguments (Calendar)\n\tPropagationRules cannot be resolved or is not a type\n\tPropagationRulesImpl cannot be resolved or is not a type\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method setProcessing(ReqProcessingInformation) is undefined for the type MSDRequest\n\tThe method setPropagation(PropagationInformation) is undefined for the type MSDRequest\n\tThe method setDescription(ReqDescriptionInformation) is undefined for the type MSDRequest\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method getRequestID() is undefined for the type MSDRequest\n");
		}

		/**
		 * Receives the reference on the communicator interface.
		 *
		 * @param comm is the reference of the communicator interface 
		 */
		public void registerCommunicator(CommunicatorInterface comm) {
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * This method is called when a new description has arrived	 
		 * 
		 */
		 public void newDescription(MSDDescription description){
			throw new Error("Unresolved compilation problems: \n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n");
		} // new description		
		
		/**
		 * This method is called when a new request has arrived
		 * 
		 */
		public void newRequest(MSDRequest request) {
			throw new Error("Unresolved compilation problem: \n\tThe method getRequestID() is undefined for the type MSDRequest\n");
		} //new request			

		/**
		 * This method is called when a message has arrived
		 * 
		 */
		public void responseRequest(MSDMessage message){
			throw new Error("Unresolved compilation problem: \n");
		} //response Request

		/**
		 * Receives an MSDMessage like responseRequest, but has no doc comment of its own.
		 */
		public void controlMessage(MSDMessage message){
			throw new Error("Unresolved compilation problem: \n");
		} //control Message
		
	}	// client response

	// bridge client to create test requests
	public class BridgeClientRequest implements CommunicatorCallback {

		/**
		 * Same name, board and communicator fields as BridgeClientResponse, minus the int field.
		 */
		String clientName;
		FrameworkOutput board;
		
		/**
		 * Communicator reference that registerCommunicator is documented to receive.
		 */
		CommunicatorInterface comm;

		public BridgeClientRequest(String clientName) {
			throw new Error("Unresolved compilation problems: \n\tThe import plugins cannot be resolved\n\tThe import plugins cannot be resolved\n\tThe constructor MSDNetwork() is undefined\n\tThe method setBoard(FrameworkOutput) is undefined for the type MSDNetwork\n\tThe constructor MSDBridge(null, List, String, FrameworkOutput) is undefined\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getInputs() is undefined for the type Method\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setName(String) is undefined for the type Param\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setNetworkID(UbisecID) is undefined for the type Creator\n\tThe method setManagerID(UbisecID) is undefined for the type Creator\n\tThe method setLifetime(BigInteger) in the type ReqCreationInformation is not applicable for the arguments (Calendar)\n\tPropagationRules cannot be resolved or is not a type\n\tPropagationRulesImpl cannot be resolved or is not a type\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method setProcessing(ReqProcessingInformation) is undefined for the type MSDRequest\n\tThe method setPropagation(PropagationInformation) is undefined for the type MSDRequest\n\tThe method setDescription(ReqDescriptionInformation) is undefined for the type MSDRequest\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method getRequestID() is undefined for the type MSDRequest\n");
		}

		/**
		 * Receives the reference on the communicator interface.
		 *
		 * @param comm is the reference of the communicator interface 
		 */
		public void registerCommunicator(CommunicatorInterface comm) {
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * This method is called when a new description has arrived
		 * 
		 */
		 public void newDescription(MSDDescription description){
			throw new Error("Unresolved compilation problem: \n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n");
		} // new description		
		
		/**
		 * This method is called when a new request has arrived
		 * 
		 */
		public void newRequest(MSDRequest request) {
			throw new Error("Unresolved compilation problem: \n");
		} //new request			

		/**
		 * This method is called when a message has arrived
		 * 
		 */
		public void responseRequest(MSDMessage message){
			throw new Error("Unresolved compilation problem: \n");
		} //response Request

		/**
		 * Receives an MSDMessage like responseRequest, with no doc comment.
		 */
		public void controlMessage(MSDMessage message){
			throw new Error("Unresolved compilation problem: \n");
		} //control Message

		/**
		 * The parameter devId shadows TestBridge's devId field, so inside this method the outer
		 * value is reachable only as TestBridge.this.devId.
		 */
		public void TestRequest(UbisecID devId){
			throw new Error("Unresolved compilation problems: \n\tThe method getInputs() is undefined for the type Method\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setName(String) is undefined for the type Param\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setNetworkID(UbisecID) is undefined for the type Creator\n\tThe method setManagerID(UbisecID) is undefined for the type Creator\n\tThe method setLifetime(BigInteger) in the type ReqCreationInformation is not applicable for the arguments (Calendar)\n\tPropagationRules cannot be resolved or is not a type\n\tPropagationRulesImpl cannot be resolved or is not a type\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method setProcessing(ReqProcessingInformation) is undefined for the type MSDRequest\n\tThe method setPropagation(PropagationInformation) is undefined for the type MSDRequest\n\tThe method setDescription(ReqDescriptionInformation) is undefined for the type MSDRequest\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n");
		}
		
	} //class BridgeClientRequest
	
	// bridge 
	public  class BridgeComponent 
		{

		/**
		 * Settings come in two numbered groups, suffix 1 and suffix 2, each with an interface
		 * name, group address, group port, network name and an int port named raPort.
		 */
		String ifname1;
		String groupAddress1;
		String ifname2;
		String groupAddress2;
		
		/**
		 * Network names, one per numbered settings group.
		 */
		String netname1;
		String netname2;

		/**
		 * Ports are ints while the addresses are Strings, matching the parameter types of
		 * SetNetworkInterface.
		 */
		int groupPort1;
		int groupPort2;
		int raPort1;
		int raPort2;
		
		/**
		 * Bridge object held with its name in the next field.
		 */
		MSDBridge bridge;
		String bridgeName;

		/**
		 * Takes the same interface, address and port triple that makes up each numbered settings
		 * group, and that TestMulticastGroup passes to CallBackTestGroup.
		 */
		public void SetNetworkInterface(String ifname,String groupAddress,int groupPort){
			throw new Error("Unresolved compilation problem: \n");
		}
		
		/**
		 * Extracts info from command line to create bridge entity
		 * @param args command line parameters
		 */
		public BridgeComponent(String[] args, FrameworkOutput board) {
			throw new Error("Unresolved compilation problems: \n\tThe import plugins cannot be resolved\n\tThe import plugins cannot be resolved\n\tThe constructor MSDNetwork() is undefined\n\tThe method setBoard(FrameworkOutput) is undefined for the type MSDNetwork\n\tThe constructor MSDBridge(null, List, String, FrameworkOutput) is undefined\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getInputs() is undefined for the type Method\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setName(String) is undefined for the type Param\n\tThe method getOutputs() is undefined for the type Method\n\tThe method setName(String) is undefined for the type Param\n\tThe method setNetworkID(UbisecID) is undefined for the type Creator\n\tThe method setManagerID(UbisecID) is undefined for the type Creator\n\tThe method setLifetime(BigInteger) in the type ReqCreationInformation is not applicable for the arguments (Calendar)\n\tPropagationRules cannot be resolved or is not a type\n\tPropagationRulesImpl cannot be resolved or is not a type\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method setProcessing(ReqProcessingInformation) is undefined for the type MSDRequest\n\tThe method setPropagation(PropagationInformation) is undefined for the type MSDRequest\n\tThe method setDescription(ReqDescriptionInformation) is undefined for the type MSDRequest\n\tThe method setRequestID(BigInteger) is undefined for the type MSDRequest\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method getMSDDescriptionID() is undefined for the type MSDDescription\n\tThe method setMSDDescriptionID(String) is undefined for the type MSDDescription\n\tThe method getRequestID() is undefined for the type MSDRequest\n");
		} // constructor
	
	}// class


}
