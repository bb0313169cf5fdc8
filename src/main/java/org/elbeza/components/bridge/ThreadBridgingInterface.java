/*
 * Connects one configured network's data multicast group to the bridge. The constructor registers
 * this object as a callback with the bridge's network interface and keeps the returned
 * communicator. While incoming traffic is active, descriptions, requests and responses are
 * forwarded to bridge.processIncomingMessage, tagged with this network's id and the interface
 * number. While outgoing traffic is active, the send methods pass messages to the communicator and
 * report success as a boolean. terminate unregisters the callback and then shuts the communicator
 * down.
 */
package org.elbeza.components.bridge;

import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDException;

public class ThreadBridgingInterface extends Thread implements CommunicatorCallback {
	private int bridgeInterfaceId;
	private String ifname;
	private String groupAddress;
	private int groupPort;
	private UbisecID netId;
	private String IPAddress;
	private CommunicatorInterface communicator;	
	/**
	 * Outgoing gate: when false, every send method returns false without touching the
	 * communicator.
	 */
	private boolean activeOut;
	/**
	 * Incoming gate: when false, callbacks from the communicator are dropped without a GUI notice
	 * or forwarding.
	 */
	private boolean activeIn;
	private FrameworkOutput board;

	private MSDBridge bridge;
	
	public ThreadBridgingInterface(MSDBridge bridge, NetworkConfig networkConfig, 
			String IPAddress, int interfaceId) throws MSDException {
		this.bridge = bridge;
		
		board = FrameworkMain.msdaOutput;

		this.ifname = networkConfig.getInterface();
		this.groupAddress = networkConfig.getDataGroup();
		this.groupPort = networkConfig.getDataPort().intValue();
		this.IPAddress = IPAddress;
		this.bridgeInterfaceId = interfaceId;
		this.activeIn = true;
		this.activeOut = true;
		
		// netId carries only the network's name; it identifies the network to the communicator and
		// tags every message handed to the bridge.
		netId = new UbisecIDImpl();
		netId.setName(networkConfig.getName());
		
		MSDANetworkInterface netif = bridge.getNetworkInterface();
		// When the network interface is MSDNetwork, registration reuses an existing communicator
		// for the same interface, group and port, or starts a new one. An MSDException here
		// propagates out of the constructor.
		this.communicator = netif.registerCallback(netId, ifname, groupAddress, groupPort, this);
	}

	/**
	 * Clears references and terminates the communicator at collection time; any exception is
	 * swallowed so that super.finalize still runs.
	 */
	public void finalize() throws Throwable {
		try {
			bridge = null;
			groupAddress = null;
			IPAddress = null;
			netId = null;
			board = null;
			communicator.terminate();
		} catch (Exception ex) {
		} finally {
			super.finalize();
		}
	}
		
	/**
	 * Unregisters first, so the communicator can be swept once it has no callbacks left, then
	 * terminates it. An MSDException is ignored, and if unregistering throws, the terminate call
	 * is skipped.
	 */
	public synchronized void terminate() {
		try {
			communicator.unregisterCallback(this);
			communicator.terminate();
		} catch (MSDException e) {
		}
	}
	
	public String getGroupAddress() {
		return groupAddress;
	}
	
	public int getGroupPort() {
		return groupPort;
	}
	
	public String getIfname() {
		return ifname;
	}
	
	public UbisecID getNetId() {
		return netId;
	}

	public int getBridgeInterfaceId() {
		return bridgeInterfaceId;
	}
	
	/**
	 * Called for type-1 messages; the GUI notice and the forwarding both depend on the incoming
	 * flag.
	 */
	public void newDescription(MSDDescription description) {
		if (activeIn) {
			FrameworkMain.msdaGUI.notify(netId.getName() + "> description " + description.getDescID().getName());
			bridge.processIncomingMessage(netId, bridgeInterfaceId, description);
		}
	}
	
	public void newRequest(MSDRequest request) {
		if (activeIn) {
			FrameworkMain.msdaGUI.notify(netId.getName() + "> request " + request.getClientID() + "#" + request.getReqID());
			bridge.processIncomingMessage(netId, bridgeInterfaceId, request);
		}

	}
	
	/**
	 * Receives responses (types 3 to 5 in MSDNetwork's dispatch) and forwards the whole message
	 * rather than its content.
	 */
	public void responseRequest(MSDMessage message) {
		if (activeIn) {
			FrameworkMain.msdaGUI.notify(netId.getName() + "> response " + message.getRespCode());
			bridge.processIncomingMessage(netId, bridgeInterfaceId, message);
		}

	}
	
	public synchronized void controlMessage(MSDMessage message) {
		// control messages are ignored
	}
	
	/**
	 * Unlike the other two senders, an inactive outgoing side returns false here without logging a
	 * warning.
	 */
	public boolean sendMSDDescription(MSDDescription description) {
		if (!activeOut) { return false; }
		
		if (communicator == null) {
			board.warn("cannot send msd description, communicator not initialized");
			return false;
		}

		try {
			communicator.sendMSDDescription(description);
			return true;
		} catch (MSDException e) {
			board.debug("error when sending a msd descripion");
			return false;
		}
	}
	
	/**
	 * Returns true once the communicator accepts the request; a send failure is logged at debug
	 * level and reported as false, never thrown.
	 */
	public boolean sendMSDRequest(MSDRequest request) {
		if (!activeOut) { 
			board.warn("cannot send request, outgoing interface inactive");
			return false; 
		}

		if (communicator == null) {
			board.warn("cannot send request, communicator not initialized");
			return false;
		}

		try {
			communicator.sendMSDRequest(request);
			return true;
		} catch (MSDException e) {
			board.debug("error when sending a request");
			return false;
		}
	}

	public boolean sendMSDMessage(MSDMessage message) {
		if (!activeOut) { 
			board.warn("cannot send message, outgoing interface inactive");
			return false; 
		}

		if (communicator == null) {
			board.warn("cannot send message, communicator not initialized");
			return false;
		}

		try {
			communicator.sendMSDMessage(message);			
			return true;
		} catch (MSDException e) {
			board.debug("error when sending a message");
			return false;
		}
	}

	public synchronized boolean incomingStatus() {
		return activeIn;
	}
	
	public synchronized boolean outgoingStatus() {
		return activeOut;
	}
	
	/**
	 * Setting this to false only makes the receive callbacks drop messages; the object stays
	 * registered with its communicator.
	 */
	public void setIncomingStatus(boolean val) {
		activeIn = val;
	}
	
	public void setOutgoingStatus(boolean val) {
		activeOut = val;
	}
}
