package org.elbeza.components.bridge;

import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.elbeza.components.manager.object.ObjectRemoteAccess;
import org.elbeza.components.utils.ComponentThread;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.msd.Hop;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.UbisecID;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.util.PropagationUtil;
import org.elbeza.util.comm.NetworkManager;

/**
 * This thread takes the remote access messages queued in the bridge pool,
 * forwards them to the manager of the destination network and sends the
 * answer back on the incoming socket
 * 
 */
public class BridgeThreadRemoteAccess extends ComponentThread {

	private MSDBridgePool bridgePool;

	private JaxMeUtil jaxme;
	
	private NetworkManager networkManager;

	/**
	 * Constructor
	 * 
	 * @param _bridgePool
	 *            link to the pool
	 */
	public BridgeThreadRemoteAccess(MSDBridgePool _bridgePool) {
		bridgePool = _bridgePool;
		jaxme = new JaxMeUtil();
		networkManager = new NetworkManager();
		start();
	} // end constructor


	public void terminate() {
	} // end terminate

	public void run() {

		while (active) {
			try {
				
				ObjectRemoteAccess object = (ObjectRemoteAccess) bridgePool
						.getQueueRemoteAccess().get();
				isBusy = true;
				MSDMessage message = object.getMessage();
				UbisecID srcNetworkID = object.getNetworkID();
				Socket socketIn = object.getSocket();
				
				// only messages of type 4 are forwarded
				if (null != message && null != message.getType()
						&& 4 == message.getType().intValue()
						&& null != message.getBackwardPath()
						&& null != message.getBackwardPath().getHops()) {
					
				List propagation = message.getBackwardPath().getHops();

				int index = PropagationUtil.getInstance().getNetworkFromDest(
								srcNetworkID,
								propagation);
				UbisecID destID = null;
				if (index >= 0 && index < propagation.size()) {
					destID = PropagationUtil.getInstance().getSrcNetwork(
								index,
								propagation);
				}
				
				InformationComponent infoRes = null;
				if (null != destID && null != destID.getName()) {
					infoRes = bridgePool.getLocalMgr()
						.getManager(destID.getName());
				}
				
				if (null == infoRes || null == infoRes.getManager()
						|| null == infoRes.getManager().getRemoteAccessPort()
						|| null == infoRes.getIPAddr()
						|| (propagation.size() == 1
								&& (null == message.getContent()
										|| null == message.getContent().getSvcAccess()))) {
					FrameworkMain.msdaOutput.notifyError(
							"- Remote access message with an invalid backward path, dropped");
				} else {
				
				if (propagation.size() == 1) {
					// with a single hop left, remove it and use its destination
					// network as the source network of the service access
					Hop removedHop = (Hop) message.getBackwardPath().getHops()
							.remove(index);
					message.getContent().getSvcAccess().setSrcNetID(
							removedHop.getDestNetID());
				}
				byte[] msg = jaxme.toString(message).getBytes();
				int port = infoRes.getManager().getRemoteAccessPort()
						.intValue();
				Socket socketOut = networkManager.sendTo(msg,
						InetAddress.getByName(infoRes.getIPAddr()), port);
				byte[] res = networkManager.getReceivedData(socketOut);
				networkManager.sendTo(res,socketIn);
				}
			}
				
				
			} catch (JAXBException e) {
				FrameworkMain.msdaOutput.notifyException(e);
			} catch (UnknownHostException e) {
				FrameworkMain.msdaOutput.notifyException(e);
			} catch (NullPointerException e) {
				FrameworkMain.msdaOutput.notifyException(e);
				System.exit(1);
			} catch (InterruptedException e) {
			}
			isBusy = false;
		}

	} // end run

} // end BridgeThreadRemoteAccess
