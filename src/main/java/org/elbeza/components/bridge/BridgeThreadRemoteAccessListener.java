package org.elbeza.components.bridge;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.xml.bind.JAXBException;

import org.elbeza.components.manager.object.ObjectRemoteAccess;
import org.elbeza.components.utils.ComponentThread;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.comm.NetworkManager;

/**
 * This class is used to listen on the remote access port of the bridge
 * 
 */
public class BridgeThreadRemoteAccessListener extends ComponentThread {

	private MSDBridgePool bridgePool;

	protected ServerSocket serverSocket;

	private UbisecID networkID;

	private JaxMeUtil jaxme;
	
	private NetworkManager networkManager;
	
	private int port;

	private String IPAddress;

	/**
	 * Constructor
	 * 
	 * @param _bridgePool
	 *            link to the pool
	 * @param _port
	 *            remote access port
	 * @param _networkName
	 *            name of the network
	 * @param _ipAddress
	 *            local ip address
	 */
	public BridgeThreadRemoteAccessListener(MSDBridgePool _bridgePool,
			int _port, String _networkName, String _ipAddress) {
		bridgePool = _bridgePool;
		jaxme = new JaxMeUtil();
		networkManager = new NetworkManager();
		IPAddress = _ipAddress;
		networkID = new UbisecIDImpl();
		networkID.setName(_networkName);
		this.port = _port;
		try {
			serverSocket = new ServerSocket(_port);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		start();
	} // end constructor

	/**
	 * this method is called to kill the thread
	 */
	public void terminate() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	} // end terminate

	/**
	 * this method is called to run the thread this method is listening to the
	 * remote access port and sends the received MSDMessage's to the pool
	 */
	public void run() {

		while (active) {
			Socket socket = null;
			try {
				socket = serverSocket.accept();
				byte[] res = networkManager.getReceivedData(socket, false);
				MSDMessage mess = jaxme.toMSDMessage(res);

				ObjectRemoteAccess object = new ObjectRemoteAccess();
				object.setMessage(mess);
				object.setNetworkID(networkID);
				object.setSocket(socket);
				object.setIPAddress(IPAddress);
				bridgePool.getQueueRemoteAccess().add(object);
			} catch (JAXBException e) {
				e.printStackTrace();
				closeSocket(socket);
			} catch (IOException e) {
				e.printStackTrace();
				closeSocket(socket);
			}
		}

	} // end run

	private void closeSocket(Socket socket) {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

} // end BridgeThreadRemoteAccessListener
