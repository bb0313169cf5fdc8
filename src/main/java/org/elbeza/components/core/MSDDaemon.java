/*
 * Runs the discovery daemon for one device: it builds an optional bridge and one manager per
 * configured network, then a NetworkMonitor2 for each active network that exchanges multicast
 * control beacons on that network. The constructor creates all managers, plugins and monitors, and
 * start() later launches the monitors. Each monitor waits a few seconds for a manager beacon, then
 * either follows an existing manager or, if allowed, becomes the manager itself. Two background
 * threads per monitor send periodic beacons and drop devices whose beacons stop arriving. Incoming
 * manager beacons drive a benefit-based election between competing managers.
 */
package org.elbeza.components.core;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.bridge.MSDBridge;
import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.MSDABridgeInterface;
import org.elbeza.components.interfaces.MSDAManagerInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.context.NodeProfile;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.MSDElectionGUI;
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
import org.elbeza.msd.Param;
import org.elbeza.msd.PlatformStartup;
import org.elbeza.msd.PluginDef;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.ControlMessageImpl;
import org.elbeza.msd.impl.InformationComponentImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.ManagerConfigImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDException;
import org.elbeza.util.MSDUtil;
import org.elbeza.util.ParamsUtil;
import org.elbeza.util.comm.NetworkUtils;
import org.elbeza.util.security.SecurityUtil;

import secureMulticast.client.LKHClient;

public class MSDDaemon {

	/**
	 * True when the framework's agreeBridge setting is nonzero; it gates every bridge call made by
	 * the monitors, since stackBridge stays null otherwise.
	 */
	private boolean agreeBridge;	    
	private MSDElectionGUI gui;   
	private PlatformStartup startup;
	private MSDBridge stackBridge;    
	/**
	 * Every MSDManager created by the constructor, in creation order.
	 */
	private Vector managerList;	
	/**
	 * One NetworkMonitor2 per matching network configuration; start() and the bridge helpers
	 * iterate this list.
	 */
	private Vector monitorList;
	private MSDNetwork network;
	private String certificateURL;   
	private byte[] certificate;
	/**
	 * Suffix for component IDs handed out by getUbisecID; it starts at 1 and grows by one per
	 * call.
	 */
	private int componentCounter = 1;  
	/**
	 * The first manager created, across all networks; getManager() returns only this one.
	 */
	private MSDManager singleManager;	
	private ManagerConfig singleManagerConfig = null; 
	private boolean isContextEnabled; 
	/**
	 * Config of each active network, collected only when acting as a bridge; sendBeaconBridge
	 * copies it into the outgoing beacon.
	 */
	private List bridgeNetworks;

	/**
	 * Identity of this whole stack, used as the component ID in every beacon this node sends and
	 * compared against incoming IDs to recognise its own messages.
	 */
	private UbisecID stackId;

	private FrameworkOutput board = FrameworkMain.msdaOutput;    


	/**
	 * Builds the bridge first, so its reference can be handed to each monitor, and then walks the
	 * active networks to create managers and monitors; a failure to create the bridge or a manager
	 * ends the process.
	 */
	public MSDDaemon(PlatformStartup startup, MSDElectionGUI gui) {

		stackId = new UbisecIDImpl();             
		// The name joins the device name and the current time in milliseconds, e.g. device "nodeA"
		// at 1000 gives "nodeA_1000", so restarts of the same device get distinct IDs.
		stackId.setName(startup.getDevice().getName() + "_" + Calendar.getInstance().getTime().getTime());   
		this.gui = gui;    
		this.startup = startup;
		managerList = new Vector();  
		monitorList = new Vector(); 
		certificateURL = startup.getDevice().getCertificateURL();
		network = new MSDNetwork(this);
		MSDManager newManager =null;
		List networkList = startup.getNetworks();
		List activeNets = startup.getFramework().getActiveNetwork();
		List managerConfigList = startup.getFramework().getManager(); 
		isContextEnabled = startup.getFramework().isContextMgmt();



		// Any value other than zero counts as agreeing to bridge, so 1 and 2 both make this node a
		// potential bridge.
		if (!((startup.getFramework().getAgreeBridge()).equals(BigInteger.valueOf(0)))) {
			board.info("Potential MSD Bridge");
			agreeBridge = true;
			bridgeNetworks = new ArrayList();	       
			// The bridge receives one NetworkConfig per active network name, looked up in the full
			// network list.
			for (int i=0; i<activeNets.size(); i++) {
				String netName = (String) activeNets.get(i);
				NetworkConfig netConfig = ParamsUtil.getInstance().findNetworkConfig(netName, networkList);
				bridgeNetworks.add(netConfig);
			}
			try {
				stackBridge = new MSDBridge(this, bridgeNetworks, startup.getDevice().getName());
			}
			catch (MSDException e) {
				board.info("Could not start MSD Bridge");
				board.notifyException(e);
				System.exit(-1);
			}
		}
		else {
			board.info("Not an MSD Bridge");
			agreeBridge = false; 
			stackBridge = null;
		}

		// For each active network name, every network config with that name gets a monitor, and
		// each manager config naming that network gets its own manager.
		for (int x=0; x<activeNets.size(); x++) {

			NetworkConfig tmpNetworkConfig = null;
			String activeNet = (String) activeNets.get(x);
			for (int y=0; y<networkList.size(); y++) {
				tmpNetworkConfig = (NetworkConfig) networkList.get(y);   

				if (activeNet.equals(tmpNetworkConfig.getName())) {

					boolean agreeManager = false; 
					ManagerConfig tmpManagerConfig;
					newManager = null;

					// If several manager configs name the same network, each is created and
					// started, but the monitor receives only the last one through newManager.
					for (int z=0; z<managerConfigList.size(); z++) {                      
						tmpManagerConfig = (ManagerConfig) managerConfigList.get(z);   
						singleManagerConfig = tmpManagerConfig;
						if (activeNet.equals(tmpManagerConfig.getNetworkName())) {                   
							try {
								newManager = new MSDManager(this, tmpManagerConfig, tmpNetworkConfig, isContextEnabled);
								// Only the first manager created across all networks is kept as
								// singleManager.
								if (singleManager == null) {
									singleManager = newManager; 
								}
								PluginDef tmpPlugin; 
								for (int i=0; i<tmpManagerConfig.getPlugins().size(); i++) {                
									tmpPlugin = (PluginDef) tmpManagerConfig.getPlugins().get(i);	
									String name=tmpPlugin.getName();
									String classname=tmpPlugin.getClassName();
									String creator=tmpPlugin.getCreator();
									int httpServerPort=tmpPlugin.getHTTPServerPort().intValue(); 
									int directMSDPort=tmpManagerConfig.getDirectMSDPort().intValue(); 
									// plugin params are passed as value/type pairs
									String[] newArgs = new String[tmpPlugin.getParams().size()*2];
									int j=0;
									// With params (v1,t1) and (v2,t2) the array becomes {v1, t1,
									// v2, t2}; a plugin with no params gets an empty array.
									while (j<tmpPlugin.getParams().size()) {
										Param tmpParam = (Param) tmpPlugin.getParams().get(j);
										newArgs[j*2] = tmpParam.getValue();
										newArgs[j*2+1] = tmpParam.getType();
										j++;
									}
									newManager.startPlugin(name, creator, classname, newArgs, httpServerPort, directMSDPort);
								}

								// The manager is listed and started only after all its plugins
								// have been started.
								managerList.add(newManager); 
								newManager.startManager();
								agreeManager = true;                 
							}
							catch (MSDException e) {                          
								e.printStackTrace();
								System.exit(-1);
							} 
						}
					}    

					// agreeManager stays false and newManager stays null when no manager config
					// names this network, so the monitor then never tries to become manager.
					NetworkMonitor2 tmpNetworkMonitor = new NetworkMonitor2(tmpNetworkConfig, agreeManager, newManager, stackBridge);             
					monitorList.add(tmpNetworkMonitor);  	                    	
				}                 
			}
		}	     
	}
	
	 /**
	  * Returns the interface of the first network config whose name matches, or null when none
	  * matches.
	  */
	 public String getNetworkInterface(String netname){
		 
		 String netif = null;
		 List list = startup.getNetworks();
		 NetworkConfig localnetConfig = null;
		 for (int i=0; i<list.size(); i++) {
			 localnetConfig = (NetworkConfig) list.get(i);
			 if (localnetConfig.getName().equals(netname)) {
				 return localnetConfig.getInterface();
			 } 
		 }
		 return null;
	 }

	 /**
	  * Finds the named network, reads the LKHServerPort security parameter, connects an LKHClient
	  * to the manager's address and registers the interface's SecurityUtil as its key listener
	  * before joining.
	  */
	 public LKHClient createLKHClient(String managerIP, String netname) {
		 String netif = null;
		 List list = startup.getNetworks();
		 NetworkConfig localnetConfig = null;
		 for (int i=0; i<list.size(); i++) {
			 localnetConfig = (NetworkConfig) list.get(i);
			 if (localnetConfig.getName().equals(netname)) {
				 netif = localnetConfig.getInterface();  

				 try {
					 List securityParams = localnetConfig.getSecurity().getParams(); 
					 ParamsUtil paramUtil = new ParamsUtil();
					 // A missing or non-numeric LKHServerPort throws here, lands in the catch
					 // below and leads to a null result.
					 LKHClient lkhclient = new LKHClient(managerIP,Integer.parseInt(paramUtil.getValue("LKHServerPort", securityParams)));
					 SecurityUtil sec = SecurityUtil.getInstance(netif);
						   
					 lkhclient.addLKHListener(sec);

					 lkhclient.joining();
					 return lkhclient;
				 }catch (Exception e) {
					 // The error is only printed, so the loop goes on to any later config with the
					 // same name before returning null.
					 e.printStackTrace();
				 }

			 } 

		 }

		 return null;
	 }

	 public boolean isContextEnabled() {
		 return isContextEnabled;
	 }   	 


	 /**
	  * Each call yields a new ID named after the stack ID plus the counter, e.g. "nodeA_1000_1",
	  * then "nodeA_1000_2".
	  */
	 public UbisecID getUbisecID() {

		 UbisecID newID = new UbisecIDImpl();	 
		 newID.setName(stackId.getName() + "_" + componentCounter++);	          

		 return newID; 
	 }          
   
	 /**
	  * Launches every monitor, each of which blocks for up to three seconds in waitInitialState,
	  * so monitors start one after another; the result is always true.
	  */
	 public boolean start() {

		 NetworkMonitor2 tmpNetworkMonitor;	    
		 for (int x=0; x<monitorList.size(); x++) {                   	
			 tmpNetworkMonitor = (NetworkMonitor2) monitorList.get(x);
			 tmpNetworkMonitor.start();
		 }    	
		 return true;

	 }

	 /**
	  * Forwards the activation to each monitor whose network name equals the component's network
	  * name.
	  */
	 public void sendActivateBridge(InformationComponent newComp) {

		 NetworkMonitor2 tmpNetwork;
		 String netname = (newComp).getNetName();

		 for (int x=0; x<monitorList.size(); x++) {                   	
			 tmpNetwork = (NetworkMonitor2) monitorList.get(x);
			 if (tmpNetwork.netConfig.getName().equals(netname)) {
				 tmpNetwork.sendActivateBridge(newComp);
			 }	                		
		 }
	 }
	 
	 /**
	  * Sends a bridge beacon on each monitor whose network name matches the given config.
	  */
	 public void sendBeaconBridge(NetworkConfig networkConfig) {
		 NetworkMonitor2 tmpNetwork;
		 String netname = networkConfig.getName();

		 for (int x=0; x<monitorList.size(); x++) {                   	
			 tmpNetwork = (NetworkMonitor2) monitorList.get(x);
			 if (tmpNetwork.netConfig.getName().equals(netname)) {
				 tmpNetwork.sendBeaconBridge();
			 }
		 }
	}
	 
	 public UbisecID getStackId() {	    
		 return stackId;
	 }

	 public boolean getAgreeBridge() {
		 return agreeBridge;
	 }

	 /**
	  * Returns the MSDNetwork agent that monitors use to register for control traffic.
	  */
	 public MSDANetworkInterface getNetworkInterface() {
		 return network;
	 }	
	
	 public boolean isAgreeBridge() {
		 return agreeBridge;
	 }

	 public MSDBridge getStackBridge() {
		 return stackBridge;
	 }

	 /**
	  * Returns only the first manager created, even when several networks have managers.
	  */
	 public MSDManager getManager() {
		 return singleManager;
	 }


	/**
	 * This class is used to monitor a network interface and send and receive MSD messages through that interface
	 * using a given port through UDP multicast.
	 */
	public class NetworkMonitor2 implements CommunicatorCallback {

		/**
		 * This class models the information about network devices discovered by this device in a network monitor.
		 */
		private class NetworkDevice {
			/**
			 * Set whenever any beacon from this device arrives; the check loop clears it at the
			 * start of each window and removes the device if it is still false at the end.
			 */
			boolean gotBeacon;
			/**
			 * The information component from the first beacon seen from this device; later beacons
			 * only set the flag and do not replace it.
			 */
			InformationComponent info;
		}

		/**
		 * Supplies this node's benefit, the value compared in the manager election.
		 */
		private NodeProfile profile = new NodeProfile();	    
		/**
		 * Devices heard on this network; every access synchronizes on the list itself because the
		 * receive callback and the check thread both touch it.
		 */
		Vector networkDeviceList;	    	    
		private NetworkConfig netConfig = null;
		private String IPAddress = "";
		private String controlGroupAddress = ""; 
		private int controlPort;
		private String dataGroupAddress = "";
		private String netname = "";
		private int dataPort;
		private String ifname = "";
		private UbisecID netId; 
		/**
		 * 0 while waiting for the first manager beacon, 1 when following another manager or when
		 * none exists and this node may not manage, 2 while this node acts as manager and sends
		 * manager beacons.
		 */
		private int currentState; 
		/**
		 * Read once at construction and compared with the benefit carried in competing manager
		 * beacons.
		 */
		private float benefit;
		public boolean agreeManager;
		private boolean isManager;
		private MSDMessage beaconDevice;
		private MSDMessage beaconMgr;
		private MSDMessage beaconBridge;
		private MSDMessage existMgr;
		private MSDMessage activateBridge;	   
		private boolean doCheckBeaconLoop;
		private boolean doSendBeaconLoop;
		/**
		 * Set by any manager beacon received and cleared at the start of each check window; still
		 * false at the end of a window means no manager was heard.
		 */
		private boolean beaconManager; 
		private Thread sendBeaconThread;
		private Thread checkBeaconThread; 
		/**
		 * The manager this monitor follows; null while this node is manager or none is known.
		 */
		private InformationComponent currentManager;	    
		private CommunicatorInterface communicator;	    
		//the MSD manager that can be launched in this machine
		private MSDAManagerInterface managerInterface;	    
		//The bridge to update if I am a bridge
		private MSDABridgeInterface bridgeInterface; 
		//The network (the msdAgent) I can use to send/receive MSD messages
		private MSDANetworkInterface networkInterface;    
		//My info component (the same for all networks when is sent by control packets)
		private InformationComponent infoComponent;	

		/**
		 * Copies the addresses and ports out of the network config and resolves the IP of the
		 * named interface; InitMessages must run last because it reads the IP, agreeManager and
		 * managerInterface set here.
		 */
		public NetworkMonitor2(NetworkConfig netConfig, boolean agreeManager, MSDAManagerInterface managerInterface, MSDABridgeInterface bridgeInterface) {          

			this.netConfig = netConfig;
			this.netname = netConfig.getName();
			this.ifname = netConfig.getInterface();
			this.controlGroupAddress = netConfig.getControlGroup();
			this.controlPort = (netConfig.getControlPort()).intValue();	          
			this.dataGroupAddress=netConfig.getDataGroup();
			this.dataPort = (netConfig.getDataPort()).intValue();	            
			this.agreeManager = agreeManager;
			this.IPAddress = NetworkUtils.getIPAddress(ifname);	            
			netId = new UbisecIDImpl();
			netId.setName(netConfig.getName());	
			this.managerInterface = managerInterface;	 
			// The inner class has no such method, so this calls the enclosing daemon's
			// getNetworkInterface() and gets the shared MSDNetwork agent.
			networkInterface = getNetworkInterface();
			this.bridgeInterface = bridgeInterface;	 
			currentState = 0;
			benefit = profile.getBenefit();
			networkDeviceList = new Vector(); 
			InitMessages();	            
		}

		/**
		 * This method starts the monitoring of the network interface.
		 */

		private void start() {               

			try {	            	
				// Registers this monitor for control messages on the control group and port;
				// incoming messages then arrive through controlMessage, possibly before
				// waitInitialState starts its wait.
				communicator = networkInterface.registerCallback(netId, ifname, controlGroupAddress, controlPort, (CommunicatorCallback) this);


			}
			catch (MSDException e) {
				e.printStackTrace();
				System.exit(-1);
			}	              	              
			// Blocks for up to three seconds and then starts both beacon threads.
			waitInitialState();	              
		}
	    
		/**
		 * This method creates the needed MSD messages (manager beacon, bridge beacon, device beacon, 
		 * bridge activate message and manager existence message) to participate in an MSD platform.
		 */       
		private void InitMessages() {
			 

			// Builds the five control messages once; the manager, bridge and device beacons share
			// one MessageContent and so one InformationComponent, meaning a change made for one
			// beacon type also appears in the other two.
			beaconMgr = new MSDMessageImpl(); 
			MessageContent messageContent = new MessageContentImpl(); 	            
			infoComponent = new InformationComponentImpl(); 
			ControlMessage controlMessage = new ControlMessageImpl();

			infoComponent.setCompID(stackId);
			 
			// Peers read this flag from beacons; the check loop compares it with 1 to tell whether
			// a vanished device was a bridge.
			if(agreeBridge) {
				infoComponent.setAgreeBridge(BigInteger.valueOf(1));
			}	              
			else {
				infoComponent.setAgreeBridge(BigInteger.valueOf(0));
			}
			infoComponent.setIPAddr(IPAddress);
			infoComponent.setNetName(netConfig.getName()); 

			if (agreeManager) {
				//when I am manager, I can provide the IP of the manager to other nodes
				ManagerConfig managerConfig = new ManagerConfigImpl();
				managerConfig.setName(managerInterface.getName());
				managerConfig.setNetworkName(managerInterface.getNetworkName());
				managerConfig.setRemoteAccessPort(BigInteger.valueOf(managerInterface.getRemoteAccessPort())); 

				infoComponent.setManager(managerConfig);

				//e.g.:
				//In the case it is the only manager for the network (field networkName=="" in configuration)
				//Then the information about the network can be included in the MSD message
				if (isContextEnabled) {
					ContextInformationTable ctx = managerInterface.getContextManager().getLastNetworkCtx();
					if(ctx!=null){
						infoComponent.setCtxInfo(ctx);
					}
					ContextRulesTree rules = managerInterface.getContextManager().getLastNetworkRules();
					if (rules!=null) {
						infoComponent.setCtxRules(rules);
					}
				}	                
			}                        
			else {
				//if I am not a manager in the network, I cannot provide any IP info of it
				infoComponent.setManager(null);
			}
			//this field is only interesting when sending trough the backbone - network field is used as temporal local storage
			infoComponent.getActvNets().add(netConfig);
			// Types set below: 10 manager beacon, 11 device beacon, 12 bridge beacon, 7 request
			// for a manager beacon, 13 bridge activation; controlMessage dispatches on the same
			// numbers.
			infoComponent.setBenefit(profile.getBenefit());

			controlMessage.setInfoComp(infoComponent);
			messageContent.setControl(controlMessage);
			beaconMgr.setContent(messageContent);  
			//put the type 
			beaconMgr.setType(BigInteger.valueOf(10));

			// The request and the activation carry no content here; sendActivateBridge fills in
			// the activation's content before each send.
			existMgr = new MSDMessageImpl();
			existMgr.setType(BigInteger.valueOf(7));

			beaconBridge = new MSDMessageImpl();
			beaconBridge.setContent(messageContent);
			beaconBridge.setType(BigInteger.valueOf(12));

			beaconDevice = new MSDMessageImpl();
			beaconDevice.setContent(messageContent);
			beaconDevice.setType(BigInteger.valueOf(11));

			activateBridge = new MSDMessageImpl();
			activateBridge.setType(BigInteger.valueOf(13)); 
		}	    

		/**
		 * This method waits for a while until its control beacon threads are ready and launch them.
		 * Also the manager beacons for the network monitored are asked for.
		 */	//espera 3 sek und schaut, ob ein beacon vom manager da ist
		private void waitInitialState() {

			// The threads are created before the request goes out because
			// processIncomingExistManager and the send loop synchronize on sendBeaconThread, and
			// they are only started after the wait.
			this.checkBeaconThread = checkBeaconLoop();
			this.sendBeaconThread = sendBeaconLoop();	            	           
			this.isManager = false;
			// Asks any existing manager to announce itself, so a reply can end the wait below
			// early.
			sendRequestManagerBeacon();	            

			try {	                          	          		
				// A manager beacon handled in state 0 sets the state to 1 and calls notifyAll on
				// this monitor, waking this wait before the three seconds pass.
				synchronized (this) {	
					//wait 3 second for a manager beacon
					wait(3000);

				// Still 0 means no manager answered: a node allowed to manage takes state 2 and
				// starts its manager, any other node settles in state 1 without a current manager.
				if (currentState == 0) {						
					if(agreeManager) {
						currentState = 2;
						managerInterface.startManager();	isManager = true;  
						//ToDo: which component update ?
						managerInterface.updateInfoComponent(3, (beaconMgr.getContent().getControl().getInfoComp()));		
					}
					else {
						isManager = false;
						currentState = 1;                         		            
					}						
				}
			
				}
				checkBeaconThread.start();
				sendBeaconThread.start();
			}           
			catch (InterruptedException e) {}
		}
		
		
		/**
		 * This methods adds the received beacon to the list of discovered devices in the network, or if already in the 
		 * list, the entry is marked.  This information together with the elapsed time is used for inferring the MSDAgents
		 * disconnection.
		 */
		
		private boolean updateDeviceBeacon(InformationComponent info) {
			// Returns true when a device with the same component name is already listed and false
			// when it was just added.
			synchronized (networkDeviceList) {                	  
				NetworkDevice tmpDev;	

				for (int x=0; x<networkDeviceList.size(); x++) {
					tmpDev = (NetworkDevice) networkDeviceList.get(x);	          
					// Devices are matched by component ID name only, so two components with the
					// same name count as one device.
					if (tmpDev.info.getCompID().getName().equals(info.getCompID().getName())) {
						tmpDev.gotBeacon = true;
						return true;	                    
					}
				}

				NetworkDevice newDev = new NetworkDevice();
				newDev.gotBeacon = true;	                
				newDev.info = info;	                
				networkDeviceList.add(newDev);	
				return false;
			}          
		}       
		
		
		/**
		 * This method creates the MSD control beacon sending loop thread.
		 * @return the MSD control beacon sending loop thread 
		 */
				
		public Thread sendBeaconLoop(){	
			
			   Thread socketThread;

			   try {	            

				  // Every five seconds, or sooner when notified, sends a manager beacon while in
				  // state 2 and a bridge beacon when this node is a bridge whose interface for
				  // this network is active.
				  socketThread = new Thread(new Runnable()
			      {
					  public void run() {	 
						  
						   doSendBeaconLoop = true;
						   
						   while (doSendBeaconLoop) {
							   try {		                			
								   	// processIncomingExistManager notifies this monitor, so a
								   	// manager answers a request at once instead of after up to
								   	// five seconds.
								   	synchronized (sendBeaconThread) {		                		                			   	
								   		sendBeaconThread.wait(5000);		                		
								   	}	
								   if (currentState == 2) {
									   board.info(netname + "> sending manager beacon");
									   sendBeaconManager();
								   }  
								   
								   //ToDo: why active check here ?
								   if (agreeBridge && (bridgeInterface.isActiveInterface(netConfig))) {
									   board.info(netname + "> sending bridge beacon");	                			    
									   sendBeaconBridge();
								   }               
							}//end try	
						   catch (InterruptedException e) {}
						   
					   }//end while 
					}//end run
				});//end thread         
				   
				return socketThread; 
			}//end try	           
		    catch (Exception e) {
		    	e.printStackTrace();
		    	System.exit(-1);
		    	return null;
		    }
		}//end method
				
		/**
		 * This method creates the MSD control beacon checking loop thread.
		 * @return the control beacon checking loop thread 
		 */
		
		public Thread checkBeaconLoop(){	

			Thread socketThread;            	          

			try{		            		           		 
								  
				// Each pass clears all beacon flags, waits twelve seconds, then removes devices
				// that sent nothing and checks whether any manager beacon arrived; twelve seconds
				// spans more than two five-second beacon periods.
				socketThread = new Thread(new Runnable(){	
					
					public void run(){		                	
						
						doCheckBeaconLoop = true;
						
						while (doCheckBeaconLoop) {	
							
							// Cleared outside any lock, so a manager beacon arriving during this
							// pass still counts toward the coming window.
							beaconManager = false;
							NetworkDevice tmpDev;		                        	
		
							synchronized (networkDeviceList) {                			
								for (int x=0; x<networkDeviceList.size(); x++) {	                					
									tmpDev = (NetworkDevice) networkDeviceList.get(x);
									tmpDev.gotBeacon = false;
								}		                    	
							}		                        
									              		
							try {               			
								
								synchronized (checkBeaconThread) {		                		                			   							
									   // Nothing calls notify on this thread in the shown code, so
									   // each window lasts the full twelve seconds unless
									   // interrupted.
									   checkBeaconThread.wait(12000);		               		
								}	                					
											   
								synchronized (networkDeviceList) {	                				
									
									board.info("check for missing devices (out of " + networkDeviceList.size() + " devices)");		                				
		 
									for (int x=0; x<networkDeviceList.size(); x++) {	             					
										tmpDev = (NetworkDevice) networkDeviceList.get(x);		                					
										if (!tmpDev.gotBeacon) {	
											
											board.info("a device disappeared");
								
											// A vanished bridge is removed from this node's
											// manager only while this node is in state 2.
											if (currentState == 2 &&
													tmpDev.info.getAgreeBridge().equals(BigInteger.valueOf(1))) {
												board.info("was bridge and I am a manager...update the gui");	
												managerInterface.removeInfoComponent(2, tmpDev.info);
	
											}		                						
											// If the vanished device is the followed manager, a
											// bridge node deactivates this network's interface and
											// removes the manager from the bridge as category 1.
											if (agreeBridge && currentManager != null &&	
													currentManager.getCompID().getName().equals(tmpDev.info.getCompID().getName())) {
												board.info("was manager and I am a bridge...update the gui");
												bridgeInterface.desactivateInterface(netConfig);
												bridgeInterface.removeInfoComponent(1, tmpDev.info);
											}	
											// Decrementing after removal keeps the scan aligned:
											// with [A, B, C] and B gone at index 1, index drops to
											// 0 and the next step reads C at index 1.
											networkDeviceList.remove(x);  x--;	                						                	            								            						
										}
								    }//end for
		                						
							}//end synch	    	                			                		
		                   
							// Takes the same lock as processIncomingBeaconManager so the flag
							// check and the takeover cannot interleave with a state change from an
							// incoming beacon.
							synchronized (NetworkMonitor2.this) {
							if (!beaconManager) { // the manager beacon was not received	
								
								board.info("did not receive manager beacon");
								
		          
								if (currentManager != null) {	                						
									currentManager = null;		                					                					
								}	
								// A node allowed to manage takes over in state 2 whenever a full
								// window passes with no manager beacon, including its own.
								if (agreeManager) {
									board.info(netname + "> Become MSD manager for network " + netname);
									currentState = 2;
									
									currentManager = null;
									isManager = true;           
									managerInterface.startManager();		                				                					
								}
							}	 
							}
		                    
				        }//end try	                		                	
				        catch (InterruptedException e) {	            					
				        }//end catch (InterruptedException e)  
				        
					}//end while 
				}//end run
			});//end thread  		            
		            
			return socketThread; 	                   
		    }//end try	           
		    catch (Exception e) {	                	
				e.printStackTrace();
				System.exit(-1);
				return null; 
		    }
		}//end method

		/**
		 * Send failures are printed and dropped; callers get no signal and the next periodic
		 * beacon is the only retry.
		 */
		public void sendControlMessage(MSDMessage mess) {
			try {				
				communicator.sendMSDMessage(mess);
				
			}
			catch (MSDException ex) {
				ex.printStackTrace();
			}
		}
							
		/**
		 * Reuses the single activation message, replacing its content with the given component
		 * each time, so the receiver can compare that component's ID with its own.
		 */
		public void sendActivateBridge(InformationComponent info) {
			MessageContent content = new MessageContentImpl();
			ControlMessage control = new ControlMessageImpl();
			activateBridge.setContent(null);
			control.setInfoComp(info);	        
			content.setControl(control);
			activateBridge.setContent(content);	        
			sendControlMessage(activateBridge);
		}
		
		public void sendBeaconManager() {						
			// Refreshes the shared component with the latest network context before sending;
			// because the component is shared, bridge and device beacons carry that context
			// afterwards too.
			InformationComponent infoComponent = ((ControlMessage) ((MessageContent) beaconMgr.getContent()).getControl()).getInfoComp(); 
			//If context enable, then we add the info as it is the last update
			if (isContextEnabled) {
				ContextInformationTable netCtx = managerInterface.getContextManager().getLastNetworkCtx();
				if(netCtx!=null){
					infoComponent.setCtxInfo(netCtx);	
				}
			}
			sendControlMessage(beaconMgr);			
		}

		public void sendRequestManagerBeacon() {			
			sendControlMessage(existMgr);			
		}

		public void sendBeaconDevice() {
			sendControlMessage(beaconDevice);			
		}
		

		/* ToDO is always present in the manager at the time of sending 
		 * (and in the case of an IP, only the IP of the manager available for this component than it substitutes it) */
		public  void sendBeaconBridge() {				

			// When the active network count differs from the bridge's network count, the list is
			// replaced by all bridge networks; e.g. one entry against three bridge networks
			// becomes three, while a one-network bridge keeps its original entry.
			ControlMessage message = ((MessageContent) beaconBridge.getContent()).getControl();
			InformationComponent information = message.getInfoComp(); 	            	
			if ((information.getActvNets()).size() != bridgeNetworks.size()) {	
				information.getActvNets().clear();
				information.getActvNets().addAll(bridgeNetworks);
			}	         
			sendControlMessage(beaconBridge);	           
		} 


		/**
		 * This method is triggered when a new description is received via the network.
		 * @param description  the received description
		 */
		public void newDescription(MSDDescription description) {
		}

		/**
		 * This method is triggered when a new request is received via the network.
		 * @param request  the received request
		 */
		public void newRequest(MSDRequest request) {

		}

		/**
		 * This method is triggered when a response to a request is received via the network.
		 * @param message  the received response
		 */
		public void responseRequest(MSDMessage message) {

		}

		/**
		 * This method is triggered when a new MSD control message is received via the network.
		 * @param message  the received control message
		 */
		public void controlMessage(MSDMessage message) {
			// Dispatches on the message type number; types not listed here are ignored.
			int messageType = (message.getType()).intValue();	 
			switch (messageType) {               	     	                
			case 10: 
				//Todo and what about the message is proc. only when the comp is not manager? Is the network for the node an alternate network 
				processIncomingBeaconManager(message);                 	    
				break;		                                 

			case 12:                 		 
				//TODO is it ok that agreebridge==0 is send as station beacon?
				processIncomingBeaconBridge(message);   		               	 

				break;                             

			case 11:                               			
				processIncomingBeaconDevice(message);   
				break;                                        

			case 7:                             			
				processIncomingExistManager(message);   
				break;         

			case 13:                                			
				processIncomingBridgeActivation(message);  
				break;         

			case 14:                                			
				processIncomingBridgeDesactivation(message);  
				break;

			case 8:                                			
				processIncomingInfoComponent(message);  
				break;

			case 9:                                			
				processIncomingInfoComponent(message);  
				break;
				
			}//end switch case 
		}//end controlMessage

		/**
		 * Acts only when the message names this stack's ID and this node is a bridge, deactivating
		 * its interface for this network.
		 */
		private void processIncomingBridgeDesactivation(MSDMessage message) {
			InformationComponent targetDevice = ((ControlMessage) ((MessageContent) message.getContent()).getControl()).getInfoComp();            	 
			if (MSDUtil.getInstance().compareID(targetDevice.getCompID(), stackId)) {            		
				if (agreeBridge && bridgeInterface != null) {
					bridgeInterface.desactivateInterface(netConfig);
				}            		
			}
		}


		/**
		 * Acts only when the message names this stack's ID and this node is a bridge, activating
		 * its interface for this network.
		 */
		private void processIncomingBridgeActivation(MSDMessage message) {
			InformationComponent targetDevice = ((ControlMessage) ((MessageContent) message.getContent()).getControl()).getInfoComp();            	 
			if (MSDUtil.getInstance().compareID(targetDevice.getCompID(), stackId)) {            			
				if (agreeBridge && bridgeInterface != null) {
					bridgeInterface.activateInterface(netConfig);
				}            		           		
			}
		}

		private void processIncomingInfoComponent(MSDMessage message) {
		} 

		private void processIncomingExistManager(MSDMessage message) {
			// Only a node in state 2 reacts, by waking its send thread so a manager beacon goes
			// out at once.
			switch (currentState) {
			case 2:
				synchronized (sendBeaconThread) {
					sendBeaconThread.notify();
				}
				break;
			}         	
		} 

		/**
		 * This method processes a received manager bacon from the network
		 * @param message the received manager beacon
		 */
		private void processIncomingBeaconManager(MSDMessage message) {
			// Every manager beacon first refreshes the sender's entry in the device list, so the
			// sending manager is not dropped by the check loop.
			InformationComponent beaconComponent = ((ControlMessage) ((MessageContent) message.getContent()).getControl()).getInfoComp();
			updateDeviceBeacon(beaconComponent);

			switch (currentState) {	
			// First beacon during the initial wait: the sender becomes the followed manager, the
			// wait in waitInitialState is woken, and the beacon is passed to local manager and
			// bridge as category 1.
			case 0:		                	  
				synchronized (this) {	                		 
					currentState = 1;		                		
					beaconManager = true;
					isManager = false;
					currentManager = beaconComponent;
					notifyAll();	                		
				}

				String managerIP = beaconComponent.getIPAddr();  
		    	String netif = null;
		        
		    	List list = startup.getNetworks();
				NetworkConfig localnetConfig = null;
				for (int i=0; i<list.size(); i++) {
					 localnetConfig = (NetworkConfig) list.get(i);
					 if (localnetConfig.getName().equals(beaconComponent.getNetName())) {
						 netif = localnetConfig.getInterface();
						 break;
					 } 
			     }
				
				boolean activeSecurity = false;
						
		    	if (activeSecurity) {
	                try {	                		
	                    List securityParams = localnetConfig.getSecurity().getParams(); 
	                    ParamsUtil paramUtil = new ParamsUtil();
	                    LKHClient lkhclient = new LKHClient(managerIP,Integer.parseInt(paramUtil.getValue("LKHServerPort", securityParams)));
	                    SecurityUtil sec = SecurityUtil.getInstance(netif);
	                   
					    lkhclient.addLKHListener(sec);
	                    lkhclient.joining();
	                    
	                }catch (Exception e) {
	                    e.printStackTrace();
	                }	                
		    	}
				if (agreeManager) {
					managerInterface.updateInfoComponent(1, beaconComponent);
				}
					
				if (agreeBridge) {
					bridgeInterface.updateInfoComponent(1, beaconComponent);
				}	
				
				// Announces this node to the new manager with a device beacon.
				sendBeaconDevice();
				break;	

			case 1:		                	
				boolean sendBeaconDevice = false;
				//notify the beacon for bridge and manager nodes
				synchronized (this) {
					beaconManager = true;		                		
					isManager = false;
					// A beacon from the already followed manager only refreshes the flags; a new
					// or different manager is registered, the bridge interface for this network is
					// deactivated, and a device beacon is sent.
					if (currentManager == null || !MSDUtil.getInstance().compareID(beaconComponent.getCompID(), currentManager.getCompID())) {
						//Here I know a new component

						if (agreeManager) {
							managerInterface.updateInfoComponent(1, beaconComponent);
						}	                			
						if (agreeBridge) {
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

			case 2:	                	
				// In state 2 a beacon carrying this stack's own ID only confirms that a manager
				// beacon was heard in this window.
				if (MSDUtil.getInstance().compareID(beaconComponent.getCompID(), stackId)) {		                	                		  
					beaconManager = true;
					isManager = true;
					managerInterface.updateInfoComponent(1, beaconComponent);
				}	
				else {	                	                		  		 		                	
					float otherBenefit = beaconComponent.getBenefit();
					synchronized (this) {		                		
						// The lower benefit yields; on a tie the lexicographically smaller stack
						// name yields, e.g. benefits 0.5 against 0.7 make this node yield, and
						// with equal benefits "a_1" yields to "b_2".
						if (benefit < otherBenefit || (benefit == otherBenefit && stackId.getName().compareTo(beaconComponent.getCompID().getName()) < 0)) {
							currentState = 1;		                			    
							beaconManager = true;
							isManager = false;
							managerInterface.stopManager();
							if (agreeBridge) {
								bridgeInterface.desactivateInterface(netConfig);
								bridgeInterface.updateInfoComponent(1, beaconComponent);
							}
							currentManager = beaconComponent;		 		            			 
						}
						else {
							// This node keeps managing and forgets any followed manager; the other
							// node is expected to apply the same rule and yield.
							currentManager = null;
							isManager = true;
						}		                		                		
					}//end synchronized
				}               			                			                	
				break;

			}//end switch case 
		}//incomingManagerBeacon

		/**
		 * Records the bridge as seen and passes it as category 2 to the local manager, only while
		 * acting as manager, and to the local bridge.
		 */
		private void processIncomingBeaconBridge(MSDMessage message) {	
			InformationComponent beaconComponent = ((ControlMessage) ((MessageContent) message.getContent()).getControl()).getInfoComp(); 
			updateDeviceBeacon(beaconComponent);
			
			if (agreeManager && isManager) {
				managerInterface.updateInfoComponent(2, beaconComponent);
			}
				
			if (agreeBridge) {
				bridgeInterface.updateInfoComponent(2, beaconComponent);
			}
			
		} 
	
		/**
		 * Records the device as seen and passes it as category 3 to the local manager, only while
		 * acting as manager, and to the local bridge.
		 */
		private void processIncomingBeaconDevice(MSDMessage message) {              
			
			InformationComponent beaconComponent = ((ControlMessage) ((MessageContent) message.getContent()).getControl()).getInfoComp(); 
			updateDeviceBeacon(beaconComponent); 
			
			if (agreeManager && isManager) {
				managerInterface.updateInfoComponent(3, beaconComponent);
			}
				
			if (agreeBridge) {
				bridgeInterface.updateInfoComponent(3, beaconComponent);
			}
			
		}
		
	}
	
}
