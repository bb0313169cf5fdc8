package org.elbeza.util.comm;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.LinkedList;

import javax.xml.bind.JAXBException;

import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDMessage;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.MSDException;

/**
 * This class enables to send messages to a multicast group and to receive
 * messages from a multicast group. The class uses an interface which allows to
 * be called back when a message is received.
 * 
 * 
 */

public class MulticastGroup extends Thread implements MulticastGroupInterface {

	/*
	 * The groupPort is the port used by the multicastSock.
	 */
	protected int groupPort;
	/*
	 * This is the address of the multicast group.
	 */
	protected String groupAddress;

	/*
	 * The callback class is the class which redefines handlers for receiving
	 * messages.
	 */
	protected MulticastGroupCallback callback;

	/*
	 * This multicastSock is used by the multicastGroup to send multicast
	 * messages on the network and to receive multicast messages from the
	 * network.
	 */
	protected MulticastSocket multicastSock;

	/*
	 * This is the group which has been joined by this class in order to send
	 * multicast messages to the network and to receive multicast messages from
	 * the network.
	 */
	protected InetAddress multicastGroup;

	/*
	 * This is the network interface which is used for multicasting messages on
	 * the network.
	 */
	protected NetworkInterface netif;

	/*
	 * The socket listener thread is the process which listens and updates the
	 * multicastSock in order to receive messages.
	 */
	protected Listener socketThreads;

	protected JaxMeUtil jaxme;

	private boolean doChecksum = false;
	protected FrameworkOutput board = FrameworkOutput.commonBoard();

	/**
	 * Constructor for the MulticastGroup class
	 * 
	 * @param callback
	 *            is the class implementing methods that are redefined for being
	 *            called back
	 * @param ifname
	 *            is the name of the network interface to be used for sending
	 *            multicast packets to the network
	 * @param groupAddress
	 *            is the address of the multicast group to join
	 * @param groupPort
	 *            is the port to be used for sending message to the multicast
	 *            group
	 * @throws MSDException
	 *             this exception is raised when the network interface is unknown
	 */
	public MulticastGroup(MulticastGroupCallback callback, String ifname, String groupAddress, int groupPort)
			throws MSDException {
		this.doChecksum = false;
		this.groupAddress = groupAddress;
		this.groupPort = groupPort;
		this.callback = callback;

		this.netif = getInterface(ifname);
		if (netif == null) {
			Throwable e = new Throwable();
			throw new MSDException("unkown interface " + ifname, e);
		}
		try {
			this.multicastGroup = InetAddress.getByName(groupAddress);
			this.multicastSock = new MulticastSocket(groupPort);
			this.multicastSock.setNetworkInterface(netif);
			this.multicastSock.setReuseAddress(true);
			this.multicastSock.setReceiveBufferSize(0x10000);
			this.multicastSock.setSendBufferSize(0x10000);
			this.multicastSock.joinGroup(multicastGroup);

			InetAddress addr = (InetAddress) this.netif.getInetAddresses().nextElement();
			if (board != null) board.info("Join the multicast group " + multicastGroup + "over " + this.netif.getDisplayName()
					+ " which has " + addr.getHostAddress() + " port " + groupPort);
		} catch (IOException e) {
			board.notifyError("MulticastMSDGroup: ERROR with multicast socket " + e.getMessage());
			board.notifyException(e);
			if (this.multicastSock != null) this.multicastSock.close();
			throw new MSDException("MulticastMSDGroup: ERROR with multicast socket " + e.getMessage(), e);
		} catch (Exception e) {
			board.notifyError("MulticastMSDGroup: ERROR other exception" + e.getMessage());
			board.notifyException(e);
			if (this.multicastSock != null) this.multicastSock.close();
			throw new MSDException("MulticastMSDGroup: ERROR other exception" + e.getMessage(), e);
		}

		jaxme = new JaxMeUtil();

		try {
			socketThreads = new Listener();
		} catch (JAXBException e) {
			board.notifyError("MulticastMSDGroup: ERROR while initializing the Listener "
					+ e.getMessage());
			board.notifyException(e);
		}

	}

	public void SetChecksum(boolean check) {
		this.doChecksum = check;
	}

	public void SetBoard(FrameworkOutput board) {
		this.board = board;
	}

	/**
	 * This private method provides the network interface associated with the
	 * name 'ifname' and returns its description or null if there is no such
	 * interface
	 * 
	 * @param ifname
	 *            is the name of the network interface to be used for sending
	 *            multicast packets to the network
	 * @return the network interface if it is found or null otherwise
	 */
	private NetworkInterface getInterface(String ifname) {
		Enumeration ints;
		try {
			ints = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			board.notifyException(e);
			return null;
		}
		while (ints.hasMoreElements()) {
			NetworkInterface netinterface = (NetworkInterface) ints.nextElement();
			if (ifname.equals(netinterface.getName())) {
				return netinterface;
			}
		}
		return null;
	}

	/**
	 * Finalize the multicast group and all associated threads
	 * 
	 */
	public void finalize() throws Throwable {
		try {
			this.multicastSock.leaveGroup(multicastGroup);
			this.multicastSock.close();
			socketThreads.terminate();
		} catch (java.io.IOException e) {
			board.notifyError("MulticastGroup::finalize: " + e.getMessage());
			board.notifyException(e);
		} finally {
			super.finalize();
		}
	}

	/**
	 * Terminate the multicast group and all associated threads
	 * 
	 */
	public void terminate() {
		try {
			this.callback = null;
			this.multicastSock.leaveGroup(multicastGroup);
			this.multicastSock.close();
			this.multicastSock = null;
			socketThreads.terminate();
		} catch (java.io.IOException e) {
			board.notifyError("MulticastGroup::finalize: " + e.getMessage());
			board.notifyException(e);
		}
	}

	public static long reveived_message_time = 0, sent_message_time = 0,
			marshaling_time = 0, marshaling_number = 0;

	/**
	 * This method marshals the message to XML and sends it as a multicast
	 * packet to the group. Any checksum present in the message is cleared
	 * before marshalling. The marshalling time is added to the statistics.
	 * 
	 * @param mess
	 *            is the message to send
	 * @return always 0
	 */
	public int sendMSDMessage(MSDMessage mess) {
		try {
			if (mess.getChecksum() != null) {
				mess.setChecksum(null);
			}

			long start = System.currentTimeMillis();

			String xml = jaxme.toString(mess);
			long end = System.currentTimeMillis();

			byte[] msg = xml.getBytes();
			DatagramPacket beacon = new DatagramPacket(msg, msg.length,
					multicastGroup, groupPort);
			multicastSock.send(beacon);
			if (end - start > 0) {
				synchronized (MulticastGroup.class) {
					marshaling_number++;
					marshaling_time += (end - start);
				}
			}

		} catch (java.io.IOException e) {
			board.notifyError("MulticastGroup::sendMSDMessage : IO exception when sending "+ e.getMessage());
			board.notifyException(e);
		} catch(java.lang.SecurityException e) {
			board.notifyError( "MulticastGroup::sendMSDMessage : ERROR WHEN GENERATING THE CHECKSUM "+e.getMessage());
			board.notifyException(e);
		} catch (JAXBException e) {
			board.notifyError("MulticastGroup::sendMSDMessage : ERROR WHEN MARSHALLING "+e.getMessage());
			board.notifyException(e);
		}
		return 0;
	}

	/**
	 * This method unmarshalls the MSDMessage message
	 * 
	 * @param res
	 *            is the message
	 */
	void unmarshallMSDMessage(byte[] res) throws JAXBException {

		long start = System.currentTimeMillis();
		MSDMessage mess = jaxme.toMSDMessage(res);
		long end = System.currentTimeMillis();
		if (board != null) board.receivedMessage(res.length);

		if (end - start > 0) {
			synchronized (MulticastGroup.class) {
				marshaling_number++;
				marshaling_time += (end - start);
			}
		}

		if (callback != null)
			callback.receivedMessage(mess);
		mess = null;

	}

	/*
	 * This class is the implementation of the two threads of the base class.
	 * 
	 */
	class Listener {

		private boolean doSocketLoop, doProcessingLoop;
		private LinkedList receivedMessages;
		private Thread processingThread;
		private Thread socketThread;
		private int currentCounter = 0;
		

		/**
		 * Constructor for the Listener class. The constructor instantiates and
		 * starts the two threads used for processing multicast messages. One of
		 * the threads is the socket and other is the processing loop.
		 * 
		 * @throws JAXBException
		 */
		public Listener() throws JAXBException {
			receivedMessages = new LinkedList();
			processingThread = processingLoop();
			socketThread = socketLoop();
			processingThread.start();
			socketThread.start();
			socketThread.setPriority(Thread.MAX_PRIORITY);
		}
		
		public void terminate() {
			this.doProcessingLoop = false;
			this.doSocketLoop = false;
			synchronized (receivedMessages) {
				receivedMessages.notifyAll();
			}
		}

		/**
		 * This is the socketLoop which reads the multicast messages as they are
		 * occurring on the multicastSock.
		 * 
		 */
		public Thread socketLoop() {
			Thread socketThread;
			try {
				socketThread = new Thread(new Runnable() {
					public void run() {
						byte[] buf = new byte[30000];
						int reqCounter = 0;

						doSocketLoop = true;
						while (doSocketLoop) {
							try {
								DatagramPacket recv = new DatagramPacket(buf,
										buf.length);
								// reads new packets on the multicast socket
								multicastSock.receive(recv);
								
								// copies the packet into an array
								byte[] newbuf = new byte[recv.getLength()];
								for (int x = 0; x < recv.getLength(); x++) {
									newbuf[x] = buf[x];
								}
								synchronized (receivedMessages) {
									// add the new message package into the processing queue
									receivedMessages.addLast((Object) newbuf);
									// notify the processingLoop as a new message has arrived
									receivedMessages.notify();
								}
							} catch (java.io.IOException e) {
								// a read error stops the socket loop
								if (board != null) board.info("ERROR when reading socket, exit multicast group");
								doSocketLoop = false;
							}
						}
					}
				});
			} catch (Exception e) {
				board.info("Error at create MessageManager.listenProcess Thread");
				board.notifyException(e);
				return null;
			}
			return socketThread;
		}

		/**
		 * This is the updateLoop, also named processingLoop. The loop
		 * processes all the queued multicast messages. When there is no more
		 * messages to read, the method waits until another packet is received.
		 * 
		 */
		public Thread processingLoop() {
			Thread processingThread;
			try {
				processingThread = new Thread(new Runnable() {
					public void run() {
						int reqCounter = 0;
						byte[] newbuf = null;
						boolean gotMessage;

						doProcessingLoop = true;
						while (doProcessingLoop) {
							synchronized (receivedMessages) {
								// we check for a message in the queue
								gotMessage = false;
								if (receivedMessages.size() == 0)
									try {
										receivedMessages.wait();
									}
									catch (InterruptedException e) {}
								else {
									newbuf = null;
									newbuf = (byte[]) receivedMessages.removeFirst();
									gotMessage = true;
								}
							}
							
							// we do it out of the synchronized, because we don't want to block it (two separate threads)
							if (gotMessage) {
								try {
									unmarshallMSDMessage(newbuf);
								} catch (JAXBException e) {
									if (board != null) {
										board.notifyError("MulticastGroup::Listener::UpdateLoop : ERROR WHEN UNMARSHALLING " + e);
									}
									e.printStackTrace();
								}
							}
							
						}
					}
				});
				
				
			} catch (Exception e) {
				board.info("Error at create MessageManager.listenProcess Thread");
				board.notifyException(e);
				System.exit(-1);
				return null;
			}
			return processingThread;
		}
	}

}
