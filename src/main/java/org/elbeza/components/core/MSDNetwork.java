/*
 * Implements the network interface with a list of communication managers, each owning one
 * multicast group for an interface, group address and port triple. registerCallback reuses the
 * manager whose triple matches, or starts a new one, and then adds the callback. Messages arriving
 * from a group are dispatched by type number to every callback of that manager. Outgoing messages
 * are wrapped if needed, stamped with the daemon's id and sent to the group. When unregistering
 * leaves a manager without callbacks, every manager without callbacks is terminated and removed
 * from the shared list.
 */
package org.elbeza.components.core;

import java.math.BigInteger;
import java.util.Vector;

import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.util.MSDException;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;

public class MSDNetwork implements MSDANetworkInterface {

	private Vector communicationManagerList;
	/**
	 * Number passed to each new manager; it starts at 1, is incremented per manager started and is
	 * never decremented.
	 */
	private int globalComponentCounter = 1;
	private UbisecID networkID;
	private MSDDaemon daemon;

	public MSDNetwork(MSDDaemon daemon) {
		this.daemon = daemon;
		this.networkID = daemon.getUbisecID();
		communicationManagerList = new Vector();
	}


	/**
	 * Removes managers from the tail and terminates each one; any exception abandons the rest, and
	 * the list is set to null either way.
	 */
	public void finalize() throws Throwable {
		try {
			while (communicationManagerList.size() > 0) {
				CommunicatorInterface commMgr = (CommunicatorInterface)communicationManagerList.remove(communicationManagerList.size() - 1);
				commMgr.terminate();
				commMgr = null;
			}
		} catch (Exception ex) {
		} finally {
			communicationManagerList = null;
			super.finalize();
		}
	}


	public CommunicatorInterface registerCallback(UbisecID netId, String ifname, 
			String groupAddress, int groupPort, CommunicatorCallback callback) throws MSDException {
		CommunicatorInterface commMgr = null;

		// Looks for its own communication manager
		synchronized (communicationManagerList) {
			// Takes the first manager whose interface, group address and port all match. If adding
			// the callback throws, the search continues, and a new manager may be started for the
			// same triple.
			for (int x=0; x<communicationManagerList.size(); x++) {
				commMgr = (CommunicatorInterface)communicationManagerList.get(x);
				if (commMgr.networkInterface().equals(ifname) && commMgr.address().equals(groupAddress) && (commMgr.port() == groupPort)) {
					try {
						commMgr.registerCallback(callback);
						return commMgr;
					} catch (MSDException ex) {
					}
				}
			}
			// Starting the manager while holding the list lock stops two registrations for the
			// same triple from both creating a manager.
			commMgr = startCommunicationManager(netId, ifname, groupAddress, groupPort);
			commMgr.registerCallback(callback);
			return commMgr;
		}
	}


	/**
	 * Always creates a new manager without any lookup; registerCallback calls it under the list
	 * lock only after its search fails.
	 */
	public CommunicatorInterface startCommunicationManager(UbisecID netId, String ifname, String groupAddress, int groupPort) throws MSDException {
		CommunicatorInterface commMgr;

		// Starts a new communication manager
		commMgr = new CommunicationManager(globalComponentCounter++, netId, ifname, groupAddress, groupPort);
		communicationManagerList.add(commMgr);

		return commMgr;
	}


	public boolean stopCommunicationManager(UbisecID netId) {
		return false;
	}

	/**
	 * One manager per multicast group: it sends to the group and receives from it, and it holds
	 * every callback sharing that group.
	 */
	public class CommunicationManager implements CommunicatorInterface, MulticastGroupCallback {
		UbisecID componentID;
		UbisecID netId;
		String ifname;
		String groupAddress;
		int groupPort;
		MulticastGroup mgroup;
		Vector communicationCallbackList;

		public CommunicationManager(int componentCounter, UbisecID netId, String ifname, String groupAddress, int groupPort) 
		throws MSDException {
			this.netId = netId;
			communicationCallbackList = new Vector();
			// componentID is the daemon's id, not netId; sendMSDMessage stamps it as the sender of
			// every outgoing message.
			componentID = daemon.getUbisecID();
			this.ifname = ifname;
			this.groupAddress = groupAddress;
			this.groupPort = groupPort;
			this.mgroup = new MulticastGroup(this, ifname, groupAddress, groupPort);
		}

		/**
		 * After this call the manager must not be used: the callback list is null, and
		 * sendMSDMessage has no group to send to.
		 */
		public synchronized void terminate() {
			if (mgroup != null) {
				mgroup.terminate();
				mgroup = null;
			}
			communicationCallbackList = null;
		}

		public int getCallbacksNumber() {
			return communicationCallbackList.size();
		}

		public UbisecID getNetworkID() {
			return netId;
		}


		public String networkInterface() {
			return ifname;
		}

		public String address() {
			return groupAddress;
		}

		public int port() {
			return groupPort;
		}

		/**
		 * Synchronized with the removal in unregisterCallback, so the list cannot shrink during a
		 * dispatch. Callbacks receive the message in registration order: type 1 passes the
		 * description, type 2 the request, types 3 to 5 the full message as a response, and types
		 * 7 to 14 go to controlMessage.
		 */
		public synchronized void receivedMessage(MSDMessage message) {
			CommunicatorCallback callback;

			for (int x=0; x<communicationCallbackList.size(); x++) {
				callback = (CommunicatorCallback)communicationCallbackList.get(x);

				switch (message.getType().intValue()) {
				case 1:
					callback.newDescription(message.getContent().getDesc());
					break;
				case 2:
					callback.newRequest(message.getContent().getRequest());
					break;
				case 3:
					callback.responseRequest(message);
					break;
				case 4:
				case 5:
					callback.responseRequest(message);
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
					callback.controlMessage(message);
					break;
				// Type 6 is not listed, so it is treated like any type outside 1 to 14.
				default:
					// unknown message type: stop dispatching
					x = communicationCallbackList.size();
				}
			}
		}

		/**
		 * Duplicates are allowed: a callback added twice receives each message twice until
		 * unregistered.
		 */
		public void registerCallback(CommunicatorCallback callback) {
			communicationCallbackList.add(callback);
		}


		public void unregisterCallback(CommunicatorCallback callback) {
			CommunicatorCallback tmpCallback;
			CommunicationManager tmpCommMgr;
			boolean empty;

			synchronized (this) {
				// Removes every occurrence by identity, stepping x back after each removal so the
				// shifted next element is not skipped. For example, removing a from [a, b, a]: x=0
				// removes it and drops back to -1, x=0 sees b, and x=1 removes the last a.
				for (int x=0; x < communicationCallbackList.size(); x++) {
					tmpCallback = (CommunicatorCallback)communicationCallbackList.get(x);

					if (tmpCallback == callback) {
						communicationCallbackList.removeElementAt(x);
						x--;
					}
				}
				empty = communicationCallbackList.size() == 0;
			}

			if (empty) {
				// The list lock is taken after this manager's lock is released; the sweep terminates
				// and removes every manager without callbacks, including this one.
				synchronized (communicationManagerList) {
					for (int x=0; x < communicationManagerList.size(); x++) {
						tmpCommMgr = (CommunicationManager)communicationManagerList.get(x);
						// Each entry in the list was added by startCommunicationManager, so the
						// cast to CommunicationManager holds.
						if (tmpCommMgr.communicationCallbackList.size() == 0) {
							tmpCommMgr.terminate();
							communicationManagerList.removeElementAt(x);
							x--;
						}
					}
				}
			}
		}

		
		public void sendMSDDescription(MSDDescription description) throws MSDException {
			// Wraps the description in a fresh type-1 message with no backward path, checksum or
			// response code; receivedMessage on the receiving side maps type 1 back to
			// newDescription.
			MSDMessage newMess = new MSDMessageImpl();
			MessageContent content = new MessageContentImpl();
			newMess.setContent(content);
			content.setDesc(description);
			newMess.setBackwardPath(null); newMess.setChecksum(null); newMess.setRespCode(null); 
			newMess.setType(BigInteger.valueOf(1L)); // type
			sendMSDMessage(newMess);
		}


		public void sendMSDRequest(MSDRequest request) throws MSDException {
			// Same wrapping as for descriptions, but as type 2, which receivedMessage routes to
			// newRequest.
			MSDMessage newMess = new MSDMessageImpl();
			MessageContent content = new MessageContentImpl();
			newMess.setContent(content);
			content.setRequest(request);
			newMess.setBackwardPath(null); newMess.setChecksum(null); newMess.setRespCode(null); 
			newMess.setType(BigInteger.valueOf(2L)); // type
			sendMSDMessage(newMess);
		}


		/**
		 * Passed through unchanged apart from the sender field that sendMSDMessage sets.
		 */
		public void sendControlMessage(MSDMessage message) throws MSDException {
			sendMSDMessage(message);
		}


		public void sendResponse(MSDMessage message) throws MSDException {
			sendMSDMessage(message);
		}

		/**
		 * Overwrites any sender already set on the caller's message object, including responses
		 * and control messages passed through.
		 */
		public void sendMSDMessage(MSDMessage message) throws MSDException {
			// set the daemon id as sender of the message
			// the componentID is always the same, because this is the componentID of the DAEMON
			message.setSender(componentID);
			
			mgroup.sendMSDMessage(message);
		}

	}
}
