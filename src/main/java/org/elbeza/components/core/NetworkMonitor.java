package org.elbeza.components.core;

import java.math.BigInteger;
import java.util.Vector;

import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.MSDABridgeInterface;
import org.elbeza.components.interfaces.MSDAManagerInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.context.NodeProfile;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ControlMessageImpl;
import org.elbeza.msd.impl.InformationComponentImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.ManagerConfigImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDException;
import org.elbeza.util.MSDUtil;
import org.elbeza.util.comm.NetworkUtils;

import secureMulticast.client.LKHClient;

/**
 * Network Monitor is in charge of starting the Manager and/or Bridge 
 * functions 
 * Starts the manager according to the manager agreements
 * Starts the bridging according to the bridging agreements
 * A Manager system does not have to be an agreed bridge
 * A bridge system does not have to be the agreed manager
 * 
 */

public class NetworkMonitor implements  CommunicatorCallback {

    // --------------------------------------------------
    // 				MEMBERS DATA  
    // --------------------------------------------------

	private NodeProfile profile = new NodeProfile();
	Vector networkDeviceList;
	
	private class NetworkDevice {
		boolean gotBeacon;
		InformationComponent info;
	}
	
	private NetworkConfig netConfig = null;

	private String IPAddress = "";
	
	private String controlGroupAddress = "";
	private int controlPort;

	private String dataGroupAddress = "";

	private String netname = "";
	private int dataPort;
	private String ifname = "";

	private UbisecID netId;

	// 0 = init, 1 = device, 2 = manager
	private int currentState;

	private float benefit;

	public boolean agreeManager;

	private boolean isManager;

	// Cached beacons...
	private MSDMessage beaconDevice;
	private MSDMessage beaconMgr;
	private MSDMessage beaconBridge;
	private MSDMessage existMgr;
	private MSDMessage activateBridge;
	
	// BeaconLoop control..
	private boolean doCheckBeaconLoop;
	private boolean doSendBeaconLoop;

	private boolean beaconManager;
	// BeaconLoop control..
	private Thread sendBeaconThread;
	private Thread checkBeaconThread;

	// Current known manager
	private InformationComponent currentManager;

	// Communicator for the control channel
	private CommunicatorInterface communicator;

	// Interface to start/stop Manage function
	private MSDAManagerInterface managerInterface;
	// Interface for Bridge function (route rules)
	private MSDABridgeInterface bridgeInterface;
	// Interface for Network function (msdalayer functions)
	private MSDANetworkInterface networkInterface;
	//Information component to describe myself within a DiscoveryPacket
	private InformationComponent infoComponent;
	// My daemon object
	private MSDDaemon daemon;

	// Client for this Network
	private LKHClient lkhclient;

	
    // --------------------------------------------------
    // 				CONSTRUCTOR  
    // --------------------------------------------------

	public NetworkMonitor(MSDDaemon daemon,
						  MSDANetworkInterface networkInterface,
						  NetworkConfig netConfig,
						  boolean agreeManager,
	                      MSDAManagerInterface managerInterface,
	                      MSDABridgeInterface bridgeInterface) {
		
		//caching the network configurations...
		this.daemon = daemon;
		this.netConfig = netConfig;
		this.netname = netConfig.getName();
		this.ifname = netConfig.getInterface();
		this.controlGroupAddress = netConfig.getControlGroup();
		this.controlPort = netConfig.getControlPort().intValue();
		this.dataGroupAddress = netConfig.getDataGroup();
		this.dataPort  = netConfig.getDataPort().intValue();
		
		this.agreeManager = agreeManager;
		this.IPAddress = NetworkUtils.getIPAddress(ifname);
		
		this.netId = new UbisecIDImpl();
		this.netId.setName(netConfig.getName());
		
		this.managerInterface = managerInterface;
		this.networkInterface = networkInterface;
		this.bridgeInterface = bridgeInterface;
		
		currentState = 0;

		benefit = profile.getBenefit();
		networkDeviceList = new Vector();
		
		InitMessages();
		start();
	}
	
	private void start() {
		
		//registering callback with networkInterface.
		try {
			communicator = networkInterface.registerCallback(netId, ifname, controlGroupAddress, controlPort, this);
		} catch (MSDException e) {
			e.printStackTrace();
			System.exit(-1);
		}
		waitInitialState();
		
	}
	
	//Creating different types of messages that I need...
	private void InitMessages () {

		this.beaconMgr = new MSDMessageImpl();
		MessageContent messageContent = new MessageContentImpl ();
		infoComponent = new InformationComponentImpl ();
		ControlMessage controlMessage = new ControlMessageImpl ();	
		infoComponent.setCompID(daemon.getStackId());
		
		if (daemon.getAgreeBridge()) infoComponent.setAgreeBridge(BigInteger.valueOf(1));
		else infoComponent.setAgreeBridge(BigInteger.valueOf(0));
		
		infoComponent.setIPAddr(IPAddress);
		infoComponent.setNetName(netConfig.getName());
		
		if (agreeManager) {
			ManagerConfig managerConfig = new ManagerConfigImpl ();
			managerConfig.setName(managerInterface.getName());
			
			managerConfig.setNetworkName(managerInterface.getNetworkName());
			managerConfig.setRemoteAccessPort(BigInteger.valueOf(managerInterface.getRemoteAccessPort()));
			infoComponent.setManager(managerConfig);
			
			if (daemon.isContextEnabled()) {
				ContextInformationTable ctx = managerInterface.getContextManager().getLastNetworkCtx();
				if (ctx!=null) infoComponent.setCtxInfo(ctx);
				ContextRulesTree rules = managerInterface.getContextManager().getLastNetworkRules();
				if (rules!=null) infoComponent.setCtxRules(rules);
			}
		} else {
			infoComponent.setManager(null);
		}
		infoComponent.getActvNets().add(netConfig);
		infoComponent.setBenefit(profile.getBenefit());
		controlMessage.setInfoComp(infoComponent);
		messageContent.setControl(controlMessage);
		beaconMgr.setContent(messageContent);
		beaconMgr.setType(BigInteger.valueOf(10));
		existMgr = new MSDMessageImpl ();
		existMgr.setType(BigInteger.valueOf(7));
		beaconBridge = new MSDMessageImpl ();
		beaconBridge.setContent(messageContent);
		beaconBridge.setType(BigInteger.valueOf(12));
		beaconDevice = new MSDMessageImpl ();
		beaconDevice.setContent(messageContent);
		beaconDevice.setType(BigInteger.valueOf(11));	
		activateBridge = new MSDMessageImpl ();
		activateBridge.setType(BigInteger.valueOf(13));		
	}
	
	
	private void waitInitialState () {
		checkBeaconThread = checkBeaconLoop();
		sendBeaconThread = sendBeaconLoop();
		isManager = false;
		sendRequestManagerBeacon();

		try {
			synchronized (this) {
				wait (3000L);
			}

			if (this.currentState==0) {
				if (agreeManager) {
					this.currentState = 2;
					managerInterface.startManager();
					isManager = true;
					managerInterface.updateInfoComponent(3, beaconMgr.getContent().getControl().getInfoComp());
				} else { 
					isManager = false;
					this.currentState = 1;
				}
			}

			checkBeaconThread.start();
			sendBeaconThread.start();
		} catch (InterruptedException e) {
		}
	}

	private boolean updateDeviceBeacon(InformationComponent info) {
		synchronized (this) {
			for (int x=0;x<networkDeviceList.size();x++) {
				NetworkDevice tmpDev = (NetworkDevice) networkDeviceList.get(x);
				if (tmpDev.info.getCompID().getName().equals(info.getCompID().getName())) {
					tmpDev.gotBeacon = true;
					return true;
				}
			}
			
			NetworkDevice newDev = new NetworkDevice ();
			newDev.gotBeacon = true;
			newDev.info = info;
			networkDeviceList.add(newDev);
		}
		return false;
	}
	
	/**
	 * Encapsulates the beacon send loop in a thread
	 * @return The thread object
	 */
	public Thread sendBeaconLoop() {
		try {
			Thread socketThread =  new Thread(new Runnable() {
				public void run() {
					doSendBeaconLoop = true;
					while (doSendBeaconLoop) {
						try {
							//Send the beacons automatically every 5 seconds
							// unless I receive a notification -> If I am Manager --> Other device asks for manager existence
							synchronized (sendBeaconThread) {
								sendBeaconThread.wait(5000L); 		
							}	
							if (currentState==2)
								sendBeaconManager();	
							//If I have bridge capabilities
							if (daemon.getAgreeBridge())
								//If the bridge is active on this interface
								if (bridgeInterface.isActiveInterface(netConfig))
									sendBeaconBridge();	

						} catch (InterruptedException e) {
							// Nothing to do...
						}
					}	
				}
			}); 
			return socketThread;
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		return null;
	}

	/**
	 * Encapsulates the Beacon Check Loop in a thread
	 * @return The thread object
	 */
	public Thread checkBeaconLoop() {
		try {
			Thread socketThread =  new Thread(new Runnable() {
				public void run() {
					doCheckBeaconLoop = true;
					while (doCheckBeaconLoop) {
						//Resetting values...
						synchronized (NetworkMonitor.this) {
							beaconManager = false;
							for (int x=0;x<networkDeviceList.size();x++) {
								NetworkDevice tmpDev = (NetworkDevice) networkDeviceList.get(x);
								tmpDev.gotBeacon = false;
							}
						}

						try {
							synchronized (checkBeaconThread) {
								checkBeaconThread.wait(12000L);
							}
							synchronized (NetworkMonitor.this) {
							for (int x=0;x<networkDeviceList.size();x++) {
								NetworkDevice tmpDev = (NetworkDevice) networkDeviceList.get(x);
								if (!tmpDev.gotBeacon) {

									if (currentState==2) {
										if ( tmpDev.info.getAgreeBridge().equals(BigInteger.valueOf(1)))
											managerInterface.removeInfoComponent(2, tmpDev.info);
									}

									if (daemon.getAgreeBridge())
										if (currentManager!=null)
											if (currentManager.getCompID().getName().equals(tmpDev.info.getCompID().getName())) {
												bridgeInterface.desactivateInterface(netConfig);
												bridgeInterface.removeInfoComponent(1, tmpDev.info);
											}

									networkDeviceList.remove(x);
									x--;
								}
							}
							}

							// There's no manager on this network?
							if (!beaconManager) {
							    // Was running as device?
								if (currentManager!=null) {
									currentManager = null;
								}
								// Can be Manager....?
								if (agreeManager && currentState != 2) {
									currentState = 2;
									currentManager = null;
									isManager = true;
									managerInterface.startManager();
								}
							}
						} catch (InterruptedException e) {
							// Nothing to do...
						}
					}	
				}
			});
			return socketThread;
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
		return null;
	}


	// --------------------------------------------------
	// 				SEND  
	// --------------------------------------------------
	
	public void sendControlMessage (MSDMessage mess) {
		try {
			communicator.sendMSDMessage(mess);
		} catch (MSDException ex) {
			ex.printStackTrace();
		}
	}
	
	public void sendActivateBridge(InformationComponent info) {
		MessageContent content = new MessageContentImpl ();
		ControlMessage control = new ControlMessageImpl ();
		activateBridge.setContent(null);
		control.setInfoComp(info);
		content.setControl(control);	
		activateBridge.setContent(content);
		sendControlMessage(activateBridge);
	}
	
	public void sendBeaconManager() {
		InformationComponent infoComponent = beaconMgr.getContent().getControl().getInfoComp();
		//If context enabled, we'll add context info...
		if (daemon.isContextEnabled()) {
			ContextInformationTable netCtx = managerInterface.getContextManager().getLastNetworkCtx();
			if (netCtx!=null) infoComponent.setCtxInfo(netCtx);
		}
		sendControlMessage(beaconMgr);
	}
	
	public void sendRequestManagerBeacon() {
		sendControlMessage(existMgr);
	}

	public void sendBeaconDevice() {
		sendControlMessage(beaconDevice);
	}

	public void sendBeaconBridge() {
		sendControlMessage(beaconBridge);
	}

	// --------------------------------------------------
	// 			CALLBACK METHODS FOR COMMUNICATOR  
	// --------------------------------------------------

	public void newDescription(MSDDescription description) {
	}

	
	public void newRequest(MSDRequest request) {
	}
	
	public void responseRequest(MSDMessage message) {}
	
	
	// --------------------------------------------------
	//		METHODS FOR MANAGE THE CONTROL  MESSAGES
	// --------------------------------------------------
	
	public void controlMessage(MSDMessage message) {
		int messageType = message.getType().intValue();
		switch (messageType) {
			case 7: {
				this.processIncomingExistManager(message);
				return;
			}
			case 8: {
				this.processIncomingInfoComponent(message);
				return;
			}
			case 9: {
				this.processIncomingInfoComponent(message);
				return;
			}
			case 10: {
				this.processIncomingBeaconManager(message);
				return;
			}
			case 11: {
				this.processIncomingBeaconDevice(message);
				return;
			}
			case 12: {
				this.processIncomingBeaconBridge(message);
				return;
			}
			case 13: {
				this.processIncomingBridgeActivation(message);
				return;
			}
			case 14: {
				this.processIncomingBridgeDesactivation(message);
				return;
			}
		}
	}
	
	/**
	 * Process Bridge desactivation messages
	 * @param message
	 */
	private void processIncomingBridgeDesactivation (MSDMessage message) {
		InformationComponent targetDevice = message.getContent().getControl().getInfoComp();
		//It's for me...
		if (MSDUtil.getInstance().compareID(targetDevice.getCompID(),daemon.getStackId()))
			if (daemon.getAgreeBridge())
				if (bridgeInterface!=null) {
					bridgeInterface.desactivateInterface(netConfig);
				}
	}
	
	/**
	 * Process Bridge activation messages
	 * @param message
	 */
	private void processIncomingBridgeActivation (MSDMessage message) {	
		InformationComponent targetDevice = message.getContent().getControl().getInfoComp();
		//It's for me...
		if (MSDUtil.getInstance().compareID(targetDevice.getCompID(),daemon.getStackId()))
			//And I have bridge capabilities
			if (daemon.getAgreeBridge())
				if (bridgeInterface!=null) {
					bridgeInterface.activateInterface(netConfig);
				}
	}
	

	private void processIncomingInfoComponent (MSDMessage message) {
	}

	/**
	 * Process the manager existence messages.
	 * @param message
	 */
	private void processIncomingExistManager(MSDMessage message) {
		// I'm the manager of this network...
		switch (currentState) {
			case 2: {
				synchronized (sendBeaconThread) {
					sendBeaconThread.notify();
				}
				break;
			}
		}
	}

	/**
	 * Process the beacons advertising the manager existence.
	 * @param message
	 */
	private void processIncomingBeaconManager (MSDMessage message) {
		InformationComponent beaconComponent = message.getContent().getControl().getInfoComp();
		updateDeviceBeacon(beaconComponent);
		
		switch (currentState) {
			//Still initializing and a manager announces itself...
			case 0: {
				synchronized (this) {
					currentState = 1;
					beaconManager = true;
					//If i had been active, I do not enable the manager function
					isManager = false;
					//The manager is who sended the beacon
					currentManager = beaconComponent;
					notifyAll();
				}
				beaconComponent.getIPAddr();
				daemon.getNetworkInterface(beaconComponent.getNetName());
				if (agreeManager) { 
					managerInterface.updateInfoComponent (1,
														  beaconComponent);
				}
				if (daemon.getAgreeBridge()) {
					bridgeInterface.updateInfoComponent (1,
														 beaconComponent);
				}
				sendBeaconDevice();
				break;
			}	
			case 2: {
				// Ignore my own beacon
				if (MSDUtil.getInstance().compareID(beaconComponent.getCompID(), daemon.getStackId())) {
					break;
				}
				// Another Manager claims to be in this network... Who stays?
				float otherBenefit = beaconComponent.getBenefit(); 
				synchronized (this) {
					if (this.benefit < otherBenefit) {
						currentState = 1;
						beaconManager = true;
						isManager = false;
						//The other manager is my best option, I desconnect
						managerInterface.stopManager();
						
						if (daemon.getAgreeBridge()) {
							bridgeInterface.desactivateInterface(netConfig);
							bridgeInterface.updateInfoComponent(1, beaconComponent);
						}
						//The manager is who sended the beacon
						currentManager = beaconComponent;	
					} else { //I am a better option than the other manager
						currentManager = null;
						isManager = true;
					}
				}
				
				break;
			}
			case 1: {
				boolean sendBeaconDevice = false;
				synchronized (this) {		
					//I already know I have a manager...
					beaconManager = true;
					isManager = false;
					//Did we have a current manager ?
					if (currentManager != null) {
						//It's al the same manager...
						if (MSDUtil.getInstance().compareID(beaconComponent.getCompID(),currentManager.getCompID())) {
							
						//It's different...
						} else {
							if (agreeManager) 
								managerInterface.updateInfoComponent (1, beaconComponent);	
							if (daemon.getAgreeBridge()) {
								bridgeInterface.desactivateInterface(netConfig);
								bridgeInterface.updateInfoComponent(1, beaconComponent);
							}
							currentManager = beaconComponent;
							sendBeaconDevice = true;
						}
					} else {
						if (agreeManager) 
							managerInterface.updateInfoComponent (1, beaconComponent);	
						if (daemon.getAgreeBridge()) {
							bridgeInterface.desactivateInterface(netConfig);
							bridgeInterface.updateInfoComponent(1, beaconComponent);
						}
						currentManager = beaconComponent;
						sendBeaconDevice = true;
					} 
				}
				if (sendBeaconDevice) {
					sendBeaconDevice();
				}
				break;
			}
		}

	}

	/**
	 * Process the beacons advertising the bridge existence.
	 * @param message
	 */
	private void processIncomingBeaconBridge (MSDMessage message) {
		InformationComponent beaconComponent = message.getContent().getControl().getInfoComp();
		updateDeviceBeacon(beaconComponent);
		if (agreeManager) {
			// If i am interactive device, then beacon message means
			// that new component may be present in this networkId
			if ((this.isManager)){
				managerInterface.updateInfoComponent(2, beaconComponent);
			}
		}
		if (daemon.getAgreeBridge()) {
			// If I am the Bridge then I need update the Routing Table
				bridgeInterface.updateInfoComponent(2, beaconComponent);
		}
	}


	/**
	 * Process the beacons advertising the device existence.
	 * @param message
	 */
	private void processIncomingBeaconDevice (MSDMessage message) {
		InformationComponent beaconComponent = message.getContent().getControl().getInfoComp();
		updateDeviceBeacon(beaconComponent);
		
		if (agreeManager) {
			// If i am interactive device, then beacon message means
			// that new component may be present in this networkId
			if ((this.isManager)){
				managerInterface.updateInfoComponent(3, beaconComponent);
			}
		}
		if (daemon.getAgreeBridge()) {
			// If I am the Bridge then I need update the Routing Table
			bridgeInterface.updateInfoComponent(3, beaconComponent);
		}
	}


}
