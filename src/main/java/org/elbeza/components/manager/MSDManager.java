package org.elbeza.components.manager;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.interfaces.CommunicatorCallback;
import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.MSDAManagerInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.components.interfaces.PluginCallback;
import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.manager.client.ClientConnectionMgr;
import org.elbeza.components.manager.object.ObjectLocalRequest;
import org.elbeza.components.manager.object.ObjectRemoteRequest;
import org.elbeza.components.manager.object.ObjectServiceAccess;
import org.elbeza.components.utils.LocalComponentsMgr;
import org.elbeza.context.ContextMatcher;
import org.elbeza.context.MSDContextManager;
import org.elbeza.context.ServiceContext;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.GUINotification;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Creator;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.ManagerConfig;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ServiceAccess;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CreationInformationImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.ServiceAccessImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.InfoType;
import org.elbeza.util.MSDException;
import org.elbeza.util.MSDUtil;
import org.elbeza.util.ParamsUtil;
import org.elbeza.util.comm.NetworkUtils;
import org.elbeza.util.security.SecurityUtil;

import secureMulticast.server.LKHserver;

/**
 * the implementation of a single
 * MSD manager. This class sees one manager in one network.
 * the network can be for instance wireless or Bluetooth and can be
 * then accessible from several network interfaces at the same time.
 *
 **/

public class MSDManager implements MSDAManagerInterface, PluginCallback,
	CommunicatorCallback, RequestInterface {

	// the msda daemon
	private MSDDaemon daemon;
	// the msda framework network interface.
	private MSDANetworkInterface networkInterface;
	// the communicator, a high lever class to talk with the multicast network.
	private CommunicatorInterface communicator;
	// the pool of manager.
	private MSDManagerPool managerPool;
	// a description manager
	private ThreadDescriptionMgr descManager;
	// the context manager.
	private MSDContextManager ctxManager;
	// the local component manager.
	private LocalComponentsMgr localMgr;
	//the request manager.
	private PendingRequestMgr pendingRequestMgr;

	// the name of the manager.
	private String name;
	// the network name where the manager
	private String netname;
	// the interface we listen to.
	private String ifname;
	// the manager ID
	private UbisecID managerId;
	// the IP address to be used (or stored).
	private String IPAddress;			
	// the remote Access port ID.
	private int remoteAccessPort;
	// the multicast group used to send data / info between manager.
	private String groupAddress;
	// the port of the multicast group used to send data / info between managers.
	private int groupPort;
	// the local counter, specific to responses, different functions might act differently.
	private int localCounterRemote = 0;
	private int localCounterRequest = 0;
	private int localCounterClient = 0;
	// the timeouts needed for the synchronization , stored in milliseconds.
	private static long TimeoutGetServices = 2000;
	private static long TimeoutServiceAccess = 2000;

	public static final String FIELD_CLIENT_ID = "clientID";

	// the output
	private FrameworkOutput board;
	// the list of plugins
	private Vector pluginList;
	// the ubisec ID of the network (one ID per manager there)
	private UbisecID netId;
	// the result cache : <descID, pluginName, addr>.
	// ie. : the MSDManager stores here the top level of the
	// service access needed.
	private SvcAccessCacheMgr svcAccCacheMgr;
	// a part of plugins special handler for direct connection
	private ClientConnectionMgr clientConnectionMgr ;
	// is the manager active
	private boolean isActive;
	// is the context-aware service enabled.
	private boolean isContextEnabled;

	/**
	 * create an MSD manager in its own thread.
	 * @param configMgr : the config file listing the network interface we
	 * have to run on.
	 */
	public MSDManager(MSDDaemon daemon, ManagerConfig configMgr,
		NetworkConfig configNet,boolean isContextEnabled) throws MSDException {
		board = FrameworkMain.msdaOutput;
		// create the queue).
		managerPool = null;
		this.pendingRequestMgr = new PendingRequestMgr();
		svcAccCacheMgr = new SvcAccessCacheMgr();
		// build the managerId.
		managerId = new UbisecIDImpl();
		managerId.setName(configMgr.getName());
		ifname = configNet.getInterface();
		groupAddress = configNet.getDataGroup();
		groupPort = configNet.getDataPort().intValue();
		board.info("MSDManager:: Creating an MSD manager for network " +
			configMgr.getNetworkName());
		netname = configMgr.getNetworkName();

		this.isContextEnabled = isContextEnabled;
		if(isContextEnabled){
			ctxManager = new MSDContextManager();
			String filenameCtx = configMgr.getNetworkCtx();
			ctxManager.setNetworkContextFile(filenameCtx);
		}

		// get the timeout.
		String value = ParamsUtil.getInstance().getValue("getServicesTimeout",
			configMgr.getParams());
		if(value!=null) {
			TimeoutGetServices = Long.parseLong(value);
		}
		value = ParamsUtil.getInstance().getValue("serviceAccessTimeout", configMgr.getParams());
		if(value!=null) {
			TimeoutServiceAccess = Long.parseLong(value);
		}

		this.daemon = daemon;
		// Get the simple network interface.
		networkInterface = daemon.getNetworkInterface();
		// Get the network ID for this manager.
		netId = new UbisecIDImpl();
		netId.setName(configNet.getName());
		// initialize the components
		localMgr = new LocalComponentsMgr();
		// is the MSDManager Active ?
		isActive = false;
		// the managers won't know about each other until they run.
		// initialize the plugin list to be starting empty.
		pluginList = new Vector();
		// retrieve the IP address from the interfaces.
		IPAddress = NetworkUtils.getIPAddress(ifname);
		// retrieve the manager name
		this.name = configMgr.getName();
		// retrieve the network name, which is this manager network
		this.netname = configMgr.getNetworkName();
		// retrieve the remote port.
		this.remoteAccessPort = configMgr.getRemoteAccessPort().intValue();
		if(IPAddress == null) {
			board.info("Config file error...no corresponding network interface...");
			System.exit(1);
			return;
		}
		// it's better to have a description manager created.
		descManager = new ThreadDescriptionMgr();

		// if there is any direct port defined, then we will create a socket.
		if(configMgr.getDirectMSDPort()!=null) {
			clientConnectionMgr = new ClientConnectionMgr(this,
				configMgr.getDirectMSDPort().intValue());
		} else {
			board.info("WARNING :: No direct access (socket) possible "+
				"with this manager");
		}
		board.info("* MSD Manager initialized on " + ifname +
			" with group " + groupAddress + ":" + groupPort );
		/* *** SECURITY ****/
		//LKH server part
		boolean activeSecurity = false;
		if (activeSecurity){
		   try {
			List securityParams=configNet.getSecurity().getParams();
			ParamsUtil paramUtil =new ParamsUtil();
			LKHserver s= new LKHserver(paramUtil.getValue("LKHAlgorithm",securityParams),
				0,paramUtil.getValue("EncryptionAlgorithm",securityParams),
				groupAddress,
				Integer.parseInt(paramUtil.getValue("LKHServerPort",securityParams)),
				Integer.parseInt(paramUtil.getValue("LKHServerPort",securityParams)));
			SecurityUtil secUtil= SecurityUtil.getInstance(ifname);
			s.addLKHListener(secUtil);
			secUtil.setGroupKey(s.start());
			}
		   catch (Exception e) {
			throw new MSDException("The LKHserver couldn't start."+e,e);
		   }
		}
		/* *** fin SECURITY ****/
	}


	/**
	 * start the MSD Manager, meaning : 1) starts the multicast group
	 * 2) starts the plugins. 3) starts the pool of threads.
	 */
	public boolean startManager() {
		board.debug("start the MSD Manager");
		// it's already active
		if(isActive) {
			// must do nothing.
			return true;
		}
		int x;
		// start the multicast unit.
		try {
			communicator = networkInterface.registerCallback(netId,ifname,
				groupAddress,
				groupPort, this);
		} catch (MSDException e) {
			//we could not create the multicast receiver/sender.
			board.debug("* could not register with multicast group " +
				ifname + ":" + groupAddress + ":" + groupPort );
			board.notifyException(e);
			return false;
		}

		// now, try to create a pool of threads
		managerPool= new MSDManagerPool(this,
			communicator);
		// now, start the plugins
		for(x = 0; x < pluginList.size(); x++) {
			PluginInterface tmpInterface = (PluginInterface)
				pluginList.get(x);
			tmpInterface.activate();
			managerPool.createNewTaskPlugin(tmpInterface);
		}
		// the manager is active..
		isActive = true;
		return true;
	}


	/**
	 * stop the manager pool and the manager
	 * @return true if stopping went fine
	 */
	public boolean stopManager() {
		int x;
		board.debug("* stop the MSD Manager");
		// do nothing
		if(!isActive) {
			return true;
		}
		// set the manager to be non active
		isActive = false;
		// stop all plugins
		for(x = 0; x < pluginList.size(); x++) {
			PluginInterface tmpInterface = (PluginInterface)
				pluginList.get(x);
			// here, I have to deactivate the threads.
		}
		// unregister from the callback
		try {
			communicator.unregisterCallback(this);
		} catch (MSDException e) {
			board.debug("Could not unregister from the callback");
			board.notifyException(e);
		}
		return true;
	}


	// this function called to terminate the manager.
    // it might require to do quite some job...
	public void terminate() {
		board.debug("ERROR: MSDManager:terminate needs to be completed");
		if(descManager != null) {
		    descManager.terminate();
		}
	}



	/**
	 * get the Manager ID.
	 */
	public UbisecID getMSDManagerID() {
		return managerId;
	}

	/**
	 * set the MSDManager ID.
	 */
	public void setMSDManagerID(UbisecID id) {
		this.managerId = id;
	}


	/**
	 * methods from the RemoteManagerInterface.
	 */
	public String getName() {
		return this.name;
	}


	/**
	 * get the network name where this manager
	 * belongs.
	 * @return the network name (string value)
	 */
	public String getNetworkName() {
		return this.netname;
	}


	/**
	 * get the remote access port of the manager this manager is connected
	 * to.
	 * @return the remote access port as an integer value.
	 */
	public int getRemoteAccessPort() {
		return remoteAccessPort;
	}

	/*
	 * return the manager context manager.
	 */
	public MSDContextManager getContextManager(){
		return ctxManager;
	}


	/**
	 * methods for the MSDManagerInterface.
	 */
	/**
	 * an update in the components informations.
	 * @param typeComponent 1 for a manager, 2 for a bridge, 3 for any other component.
	 * @param info one info component.
	 */
	public void updateInfoComponent(int typeComponent, InformationComponent info) {
		switch(typeComponent) {

			case 1 : {
				localMgr.addManager(info);
				localMgr.addComponent(info);
				break;
			}
			case 2 : {
				localMgr.addBridge(info);
				localMgr.addComponent(info);
				break;
			}
			case 3 : {
				// I might have to activate the component that won the election...
				if (!info.getAgreeBridge().equals(BigInteger.valueOf(0))){
					board.debug("Elect a component as a bridge");
					this.daemon.sendActivateBridge(info);
				  localMgr.addBridge(info);
				}
				localMgr.addComponent(info);
				break;
			}
		}

	}


	/**
	 * Changes in the information components have been performed :
	 * remove this information component.
	 * @param typeComponent 1 for a manager, 2 for a bridge, 3 for any other component.
	 * @param info : the component we remove now.
	 */
	public void removeInfoComponent(int typeComponent, InformationComponent info) {
		switch(typeComponent) {
			case 1 : {
				localMgr.removeManager(info);
				break;
			}
			case 2 : {
				localMgr.removeBridge(info);
				break;
			}
			case 3 : {
				localMgr.removeComponent(info);
				break;
			}
		}
	}
	/**
	 * a top level interface to get the description manager
	 * @return a pointer to the Thread Description Manager
	 */
	public ThreadDescriptionMgr getThreadDescriptionManager() {
		return descManager;
	}

	/**
	 * get a MSD discovery request from an application.
	 * the sender of this message is the "allocated" thread
	 * which introduces a little bit of usability problem : I might
	 * want to specify more precisely who wants to receive this information
	 * in my list (is it a GUI or an application ?). This a a little bit more
	 * complex.
	 */
	public MSDDescription[] getServices(MSDRequest request) {
		//TODO : who wants to get this request ?
		//how to retrieve the PendingRequest back ?
		int clientId=-1;
		int requestId=-1;
		board.info("[MSDAManager] received an msda discovery request");
		long start = System.currentTimeMillis();
		PendingRequest pending = null;
		// the timeout used for this request.
		long timeoutGetServices = TimeoutGetServices;

		BigInteger bigClientId = request.getClientID();
		if(bigClientId != null && bigClientId.intValue() < 0)
			bigClientId = null;

		if (bigClientId == null){
			synchronized (this) {
				clientId=localCounterClient ++;
				requestId=localCounterRequest ++;
			}

			//******************************//
			 // A client could update the TimeoutGetServices //
			 // if precised in lifetime tag
			 //******************************//
			// a request without processing information gets one: the tasks read its lifetime and creator
			if (request.getProcInfo()==null) {
				ReqCreationInformation crea = new ReqCreationInformationImpl();
				crea.setDate(Calendar.getInstance());
				crea.setTime(crea.getDate());
				crea.setLifetime(BigInteger.valueOf((timeoutGetServices + 999) / 1000));
				request.setProcInfo(new ReqProcessingInformationImpl());
				request.getProcInfo().setCrea(crea);
			}
			if (request.getProcInfo()!=null) {
				ReqCreationInformation rci = request.getProcInfo().getCrea();
				Creator creator = rci.getCreator();
				if(creator == null)
					rci.setCreator(creator = new CreatorImpl());
				creator.setNetID(netId);
				creator.setMgrID(this.getMSDManagerID());
				long clientTimeout= rci.getLifetime().longValue();
				//the client tell us to update the TimeOut
				if(clientTimeout > 0 && clientTimeout <= Long.MAX_VALUE / 1000)
					timeoutGetServices = clientTimeout * 1000;
			}

			board.info("TimeoutGetServices ="+timeoutGetServices );
			request.setClientID(BigInteger.valueOf(clientId));
			request.setReqID(BigInteger.valueOf(requestId));

			// be sure the request has not been added
			// before (from a daemon)
			pending = new PendingRequest(request,timeoutGetServices);
			boolean exist = pendingRequestMgr.existPendingRequest(pending);

			if(!exist)
				pendingRequestMgr.addPendingRequest(pending);

			//add the requests into the group
			ObjectLocalRequest object = new ObjectLocalRequest();
			object.setRequest(request);
			object.setClientTimeout(timeoutGetServices);
			object.setExistPendingRequest(exist);
			managerPool.getBlockingQueue().add(object);

			board.info("[MSDAManager] request object in queue, wait for response");

			// waits 20 ms before continuing ...
			try {
				Thread.sleep(20);
				board.info("[MSDAManager] wait ended");
			} catch (InterruptedException held) {
				board.info("[MSDAManager] wait interrupted");
			}
		} else {
			clientId = request.getClientID().intValue();
			if(request.getReqID() == null) {
				board.info("MSDManager : no request id given for client " + clientId);
				return new MSDDescriptionImpl[0];
			}
			requestId = request.getReqID().intValue();

			pending = pendingRequestMgr.getPendingRequest(clientId, requestId);
			if(pending == null) {
				board.info("MSDManager : no pending request for " + clientId + " " + requestId);
				return new MSDDescriptionImpl[0];
			}
		}
		long end; // temps total, incluant latence
		Vector results=new Vector();
		Vector tmp = null;
		// i do not want to use the thread to be active while waiting for a response.
		//and interrupting the thread when I see a result seemed to be not
		// feasible.
		boolean isNotEnded=true;
		// the polling period
		long duration = 40;
		tmp = new Vector();
		start = System.currentTimeMillis();
	   while(isNotEnded) {
			results = pending.getResults();
			if(!results.isEmpty())
				tmp.addAll(results);
			board.info("waiting for a result "+results.size());
			end = System.currentTimeMillis()-start;
			if(end>= timeoutGetServices) {
				//we wake up because the timeout expired
				isNotEnded=false;
				results=tmp;
                } else if(tmp!=null && !tmp.isEmpty()) {
				//now we can ends the waiting
				if(request.getCtxRules()!=null && request.getCtxRules().getCRSvc()==null){
					if(tmp.size()>=4){
						//wait until the discovery responses come back (digest not included)
						results=tmp;
						isNotEnded=false;
					}
				}else {
					//first discovery response trigger the discovery response processing
					results=tmp;
					isNotEnded=false;
				}
			} else if(!results.isEmpty()) {
				board.info("MSDManager : found a result for " +clientId+ " " + requestId );
				isNotEnded=false;
			}
			if(isNotEnded) {
				try {
					Thread.sleep(duration);
				} catch (InterruptedException held) {
				}
			}
		}
		board.info("MSDManager : get services ended for  " +clientId+ " " + requestId );
		// when the loop ends without any result : there is a timeout (we did not receive any response
		// during this time).
		if(results==null || results.isEmpty()) {
			board.info("but no result to return...");
			// return a dummy description telling that the request is still running.
			StringBuffer clientAndRequestId=new StringBuffer();
			clientAndRequestId.append(clientId).append("#").append(requestId);
			UbisecIDImpl deviceId = new UbisecIDImpl();
			deviceId.setName(clientAndRequestId.toString());
			Creator _creator = new CreatorImpl();
			_creator.setDvcID(deviceId);
			CreationInformationImpl createInfo = new CreationInformationImpl();
			createInfo.setCreator(_creator);
			// a description of its own, as requests that end together must each keep their ids
			MSDDescription running = new MSDDescriptionImpl();
			running.setDescID(InfoType.DUMMY_DESC_RUNNING_REQUEST.getDescID());
			running.setCreaInfo(createInfo);
			results.add(running);

		}

		// if the context-aware service is enabled
		// we have to send back only descriptions that match
		// the user's context
		if(this.isContextEnabled)
		{
			if(request.getCtxRules()!=null && request.getCtxRules().getCRSvc()!=null)
			{
				Vector matchedResults = new Vector();
				for (int i = 0; i < results.size(); i++) {

					MSDDescription description = (MSDDescription) results
							.elementAt(i);
					if(!"RUNNING_REQUEST".equals(description.getDescID().getName())){
						if(!"TIMEOUT_EXPIRED".equals(description.getDescID().getName())){
							ContextInformationTable serviceCtx = description.getCtxInfo() == null ? null : description
									.getCtxInfo().getCISvc();
							ContextMatcher matcher = new ContextMatcher(
									request, serviceCtx);
							if (matcher.matchUserService()) {
								matchedResults.add(description);
							}
						}
					}
				}
				board.info("matchedResults.size ="+matchedResults.size());
				results = matchedResults;
			}
		}

		board.info("return all the results..."+results.size());
		// fill the cache manager...
		for(int i=0;i < results.size();i++) {
			MSDDescription desc = (MSDDescription) results.get(i);
			if(!"RUNNING_REQUEST".equals(desc.getDescID().getName())){
				if(!"TIMEOUT_EXPIRED".equals(desc.getDescID().getName())){
					SvcAccessCacheObject accessObject = new SvcAccessCacheObject();
					accessObject.setPluginName(desc.getSvcDef().getOriginal().getProtocolName());
					if ( desc.getPropaInfo() == null)
						accessObject.setPropagation(null);
					else
						accessObject.setPropagation(desc.getPropaInfo().getHops());
					svcAccCacheMgr.add(desc.getDescID().getName(), accessObject);
				}
			}
		}
		return (MSDDescription [])results.toArray(new MSDDescriptionImpl[0]);
	}


	/**
	 * send a service access message and wait for its response.
	 */

	public String serviceAccess(String soapMessage, String descId, String epService) {
		board.info("Starting a serviceAccess...  descId "+ descId);
		// use a local counter
		int clientID = localCounterRemote ++;
		// send the SOAP Message to the reply point. The
		// reply-point might be the originator of the message or
		// its bridge. This function does *not* need to retrieve
		// anything : the already existing cache should be able to
		// fill in parameters that are not in the message...
		// descid is used to identify a service specifically.

		SvcAccessCacheObject cachedObject = svcAccCacheMgr.get(descId);

		if(cachedObject==null) {
			board.info("ERROR cachedObject is null !");
			return null;
		}
		MSDMessage message = new MSDMessageImpl();
		message.setSender(this.managerId);
		message.setType(BigInteger.valueOf(4));
		message.setRespCode(BigInteger.valueOf(clientID));
		ServiceAccess svcAccess = new ServiceAccessImpl();
		svcAccess.setSOAPMess(soapMessage);
		svcAccess.setEPSvc(epService);
		svcAccess.setPluginName(cachedObject.getPluginName());
		svcAccess.setSrcNetID(netId);
		ObjectServiceAccess object = new ObjectServiceAccess();
		// a propagation might be performed.
		if (cachedObject.getPropagation()!=null) {
			object.setHops(cachedObject.getPropagation());
		}
		MessageContent content = new MessageContentImpl();
		content.setSvcAccess(svcAccess);
		message.setContent(content);
		object.setMessage(message);
		managerPool.getBlockingQueue().add(object);
		if (object!=null) {
			synchronized (object) {
				try {
					object.wait(TimeoutServiceAccess); // might be infinite if we do not set a timeout
				} catch (InterruptedException e) {}
			}
			return object.getResponse();
		}
		return null;
	}


	/**
	 * Methods implementing the CommunicatorCallback interface.
	 */
	/**
	 * the new description of service was retrieved
	 * from somewhere else (multicast network for remote managers"
	 * or from a local plugin).
	 * The manager does thus not have to send this message
	 * to other managers.
	 */

	public void newDescription(MSDDescription description) {
		if(description == null)
			return;
		// a boolean says that it's not local...
		//here,it's a SERVICE description.
		boolean updated = this.descManager.updateService(description,false);
		if(!updated)
			this.descManager.addService(description,false);
	}


	/**
	 * a Multicast Request has been received from an other manager
	 * and might need to be processed.
	 */
	public void newRequest(MSDRequest request) {
		Creator creator = request.getProcInfo().getCrea().getCreator();

		// do not process requests from myself.
		if(MSDUtil.getInstance().compareID(creator.getMgrID(), managerId))
			return;

		ObjectRemoteRequest object = new ObjectRemoteRequest();
		object.setRequest(request);

		// add this request to the queue of the pool.
		managerPool.getBlockingQueue().add(object);
	}


	/**
	 * a description is sent from somewhere.
	 */
	public void responseRequest(MSDMessage message) {
		//now I must parse the message to retrieve the correct clientID...
		// the idea : to retrieve the client ID stored in a param
		// (any other manager or plugin won't know about this).
		if(message.getBackwardPath() != null) {
			List hops = message.getBackwardPath().getHops();
			// am I in the backward path ?
			if(hops.isEmpty()) {
				// if the hops are empty, it's for me !
				// it's a backward path. So this is the message answer.
				// Use this to retrieve the clientID and requestID.
				// They are stored separately in the MSDDescription
				// structure.
				MSDDescription desc = message.getContent().getDesc();
				int requestId = message.getRespCode().intValue();
				// to retrieve the client ID
				Param param = (Param) desc.getMetaInfo().getParams().get(0);
				int clientId = Integer.parseInt(param.getValue());
				boolean ok = pendingRequestMgr.addResult(clientId, requestId, desc);
				if (!ok) {
					board.debug(" MSDManager::responseRequest - PROBLEM: could"+
						" not find the pending request for ( clientId "+clientId+" requestId " +
						requestId +" )");
				}
			}
		}
	}


	/**
	 * a control message has been received.
	 */
	public void controlMessage(MSDMessage message) {
		// do nothing.
	}

	/**
	 * The network interface says that a new service is available.
	 * Therefore, we have to put this
	 * new service into the ThreadDescriptionMgr.
	 */
	public void newService(MSDDescription description) {
		// a boolean says that it is local.
		//the service is definitely local.
		boolean updated = this.descManager.updateService(description,true);
		if(!updated)
			this.descManager.addService(description,true);

		// build the context of the service
		// and add it in the context manager in the network.
		if(this.isContextEnabled)
		{
			ServiceContext serviceCtx = new ServiceContext(description);
			if(description.getCtxInfo()!=null){
				ctxManager.addService(serviceCtx);
			}
		}

	}


	/**
	 * a service has been stopped, or has been added from another
	 * node.
	 */
	public boolean endService(String id) {
		// update my list...because	remote and local services are differently
		//listed !
		return this.descManager.removeService(id,true);
	}

	/**
	 * get a MSD description.
	 */
	public MSDDescription newMSDDescription() {
		MSDDescription newDescr = new MSDDescriptionImpl();
		newDescr.setDescID(newMSDDescriptionID());
		CreationInformation newCreation = new CreationInformationImpl();
		Creator newCreator = new CreatorImpl();
		java.util.Calendar rightNow = java.util.Calendar.getInstance();
		newCreator.setDvcID(this.daemon.getStackId());
		newCreator.setNetID(communicator.getNetworkID());
		newCreator.setMgrID(managerId);
		newCreation.setCreator(newCreator);
		newCreation.setCreaDate(rightNow);
		newCreation.setCreaTime(rightNow);
		newCreation.setUpdDate(rightNow);
		newCreation.setUpdTime(rightNow);
		newCreation.setUpdNb(BigInteger.valueOf(0));
		newCreation.setLifetime(BigInteger.valueOf(0));
		newDescr.setCreaInfo(newCreation);
		return newDescr;
	}


	/**
	 * start/stop plugins called by the managementMgr.
	 */
	public boolean startPlugin(String pluginName, String pluginCreator,
		String pluginClassName, String[] args, int httpServerPort, int directMSDPort) {
		// dynamically loads the plugin
		ClassLoader cl;
		cl = ClassLoader.getSystemClassLoader();
		int x,y;
		try {
			board.info("* Loading the plugin with class name " + pluginClassName);
			Class pluginClass = cl.loadClass(pluginClassName);
			//the loading was ok
			//now, the plugin must have as interface the PluginInterface.
			Class []intfs = pluginClass.getInterfaces();
			boolean registered = false;
			for(x = 0; x < intfs.length; x++) {
				board.info("has interfaces " + intfs[x].toString());
				if(intfs[x].toString().equals("interface org.elbeza.components.interfaces.PluginInterface")) {
					board.info("correct interface, creating the plugin");
					//we found the interface we require.
					PluginInterface tmpInterface = (PluginInterface) pluginClass.newInstance();

					// very important.
					// set all info  (ports and so on). DirectMSDPort may be -1
					tmpInterface.setPluginInfo(pluginName, pluginCreator,
						httpServerPort, directMSDPort);
					// now, add the parameters.
					for(y = 0; y < args.length; y+=2) {
						board.info("add params " + args[y] + " value " + args[y+1]);
						tmpInterface.setPluginParam(args[y], args[y+1]);

					}
					//register with the manager.
					tmpInterface.registerManager(this, this);
					this.pluginList.add(tmpInterface);
					//done, the plugin has been added to the list of plugins.
					// now, activate the plugin.
					registered = true;
					if(this.isActive) {
						board.info("finally, activate plugin");
						tmpInterface.activate();
						managerPool.createNewTaskPlugin(tmpInterface);
					}
				}
			}
			if(!registered) {
				board.debug("MSDManager::startPlugin : no plugin interface found in " +
					pluginClassName);
				return false;
			}
		} catch(ClassNotFoundException e) {
			board.debug("MSDManager::startPlugin : class not found " +
				e.getMessage());
			return false;
		} catch(InstantiationException e) {
			board.debug("MSDManager::startPlugin : could not instantiate " +
				e.getMessage());
			return false;
		} catch(IllegalAccessException e) {
			board.debug("MSDManager::startPlugin : illegal access " +
				e.getMessage());
			return false;
		} catch(MSDException e) {
			board.debug("MSDManager::startPlugin : ERROR when registering plugin " +
				e.getMessage());
			return false;
		} catch(IllegalStateException e) {
			board.debug("MSDManager::startPlugin : could not instantiate " +
				e.getMessage());
			return false;
		}
		return true;
	}

	public boolean stopPlugin() {
		return true;
	}


	public boolean startTransformer() {
		return true;
	}

	public boolean stopTransformer() {
		return true;
	}


	/**
	 * get the creator structure.
	 */
	public Creator getCreator() {
		Creator newCreator = new CreatorImpl();
		newCreator.setDvcID(this.daemon.getStackId());
		newCreator.setNetID(communicator.getNetworkID());
		newCreator.setMgrID(managerId);
		return newCreator;
	}


	/**
	 * Following here some utils.
	 */


	private UbisecID newMSDDescriptionID() {
		return this.daemon.getUbisecID();
	}


    public boolean isActive(){
		return this.isActive;
    }

    // add a result to the pending request.
    public boolean addResult(int clientId, int requestId, MSDDescription result) {
		// add the new result to the pendingRequest.
		return pendingRequestMgr.addResult(clientId, requestId, result);
    }


    /**
     * register this as a GUI
     */
   public void registerGUI(GUINotification gui) {
		this.descManager.setGUINotification(gui);
    }


	/**
	 * get the list of plugins
	 */
	public Vector getPlugins() {
		Vector v = new Vector();
		if(this.managerPool.getTaskPlugins() != null) {
			for(int i =0; i < this.managerPool.getTaskPlugins().length; i++) {
				v.add(this.managerPool.getTaskPlugins()[i].getPlugin());
			}
			return v;
		} else {
			return v;
		}
	}


    /**
     * get the local descriptions
     */
   public Vector getLocalDescriptions() {
		return this.descManager.getLocalDescriptions();
   }


	/**
	 * get the remote descriptions
	 */
	public Vector getRemoteDescriptions() {
		return this.descManager.getRemoteDescriptions();
	}


	/**
	 * get the Local components manager
	 */
	public LocalComponentsMgr getLocalMgr() {
		return this.localMgr;
	}

}
