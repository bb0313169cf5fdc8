/*
 * Bridges UPnP discovery into the MSD framework: the control point reports device announcements
 * and search responses, and the plugin turns UPnP services into MSDDescription objects. On a
 * device announcement the device UDN, a countdown TTL at the same index and the device's services
 * keyed by UDN are recorded; in ACTIVE mode each service is also pushed to the framework callback.
 * evaluateRequest translates an MSDRequest, looks in that local registry (ACTIVE mode) or starts
 * an asynchronous search, then polls foundServices until a search response fills it or the request
 * lifetime runs out. activate announces two MSDA services, registers the listeners and starts a
 * thread that ages the TTLs once a second and drops expired devices.
 */
package org.elbeza.plugins.upnp;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.ArgumentList;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.StateVariable;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPEventListener;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;
import com.siemens.upnp.controlpoint.UPnPStateChangeListener;
import com.siemens.upnp.util.Tracer;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.components.plugins.DiscoveryMode;
import org.elbeza.components.plugins.Info;
import org.elbeza.components.plugins.http.HTTPListener;
import org.elbeza.components.plugins.msdaservice.MSDServiceUPnP_Direct;
import org.elbeza.components.plugins.msdaservice.MSDServiceUPnP_SOAP;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.Plugin;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.impl.PluginImpl;

import org.elbeza.components.plugins.IFUtils;

/**
 * MSDPL for UPnP protocol (Concrete Plug-In)
 */
public class MSDUPnPPlugin extends AbstractPlugin implements PluginInterface,
		UPnPEventListener, UPnPSearchResponseListener, UPnPStateChangeListener, HTTPListener {

	/**
	 * Copied into UPnPConstants.WEB_PORT in activate before the two MSDA services are announced.
	 */
	private static int MSDA_SERVICE_WEB_PORT = 9999;

	/**
	 * PRIVATE VARIABLES
	 */
	private ControlPoint cp;

	/**
	 * Set true after an asynchronous search is sent and cleared by searchTimeout; evaluateRequest
	 * waits in 20 ms steps while it is true, so only one search runs at a time.
	 */
	private boolean isSearching;

	/**
	 * Set false when a search starts and true when searchTimeout reports it expired.
	 */
	private boolean doneSearching;

	private int[] supportedModes = new int[2];

	/**
	 * In ACTIVE mode announced services are forwarded to the framework and evaluateRequest checks
	 * the local registry first; PASSIVE skips both.
	 */
	private int currentMode = DiscoveryMode.ACTIVE;

	//TTL for MSD Domain: msec.
	private Vector announcedDeviceID = new Vector();
	/**
	 * Parallel to announcedDeviceID: entry i holds the remaining milliseconds of the device at
	 * index i, so any removal must shift this array the same way.
	 */
	private long[] announcedDeviceTTL = new  long[100];	

	// List of present services, keyed by Devices UDN
	private Hashtable serviceList = null;
	/**
	 * Per device index, the last position in announcedServiceType owned by that device; device d
	 * owns the positions after lastServiceIndex[d-1] up to lastServiceIndex[d].
	 */
	private int lastServiceIndex[] = new int[100];

	private Vector announcedServiceType = new Vector();
	/**
	 * Parallel to announcedServiceType; insertTTL and serviceRemoved shift entries to keep
	 * positions aligned.
	 */
	private int announcedServiceTTL[] = new int[400];

	/**
	 * Volatile so the polling loop in evaluateRequest sees the array assigned by
	 * newServiceSearchResponse.
	 */
	private volatile ProxyService foundServices[] = null;
	private ProxyDevice foundDevices[] = null;

	/**
	 * 40000 ms; the TTL thread subtracts 1000 per second and removes a device once its value drops
	 * below zero, so a device that is not re-announced is dropped after 41 ticks (40 ticks reach
	 * 0, the 41st gives -1000).
	 */
	protected int defautlServiceTTL = 40000;// MSec
	/**
	 * Used when a request carries no lifetime or a non-positive one.
	 */
	protected long searchTimeOut = 10000L; // Msec

	private FrameworkOutput board;

	/**
	 * CONSTRUCTOR
	 */
	public MSDUPnPPlugin() {
		serviceList = new Hashtable();
		translator = new MSDUPnPTranslator();

		supportedModes[0] = DiscoveryMode.PASSIVE;
		supportedModes[1] = DiscoveryMode.ACTIVE;

		info = new Info();
		info.setCreator("Alex MARTIN");
		info.setName("UPnP");
		info.setProtocolName("UPnP");
		info.setVersion("0.1");
		info.setDate("08-03-2005");
		info.setDescription("UPnP plugin for MSD");

		// terminate later shuts this control point down.
		cp = ControlPoint.getInstance();
		Tracer.setTraceDirectedToScreen(false);
		isSearching = false;
		doneSearching = false;

		board = FrameworkOutput.commonBoard();
	}
	
	/**
	 * Builds a new plugin on every call rather than returning a cached one.
	 */
	public static MSDUPnPPlugin getInstance () {
		MSDUPnPPlugin forReturn = new MSDUPnPPlugin();
		return forReturn;
	}

	/**
	 * Nothing happens here; a device leaves the registry only when the TTL thread sees its TTL
	 * expire.
	 */
	public void deviceRemoved(String uuid) {
	}

	/**
	 * Registers a newly announced device, or renews its TTL if the UUID is already known, so
	 * repeated announcements keep a device alive.
	 */
	public void newDeviceAnnounced(String uuid, String type,
			String descriptionURL) {
		board.info("------------------------a new device is connected");
		board.info("------------------------uuid=" + uuid);
		board.info("------------------------type=" + type);
		board.info("------------------------descriptionURL=" + descriptionURL);

		URL deviceURL = null;
		try {
			deviceURL = new URL(descriptionURL);
		} catch (MalformedURLException ex) {
			board.error("Malformed URL: " + descriptionURL);
			// A bad URL is logged and the announcement ignored; nothing is registered.
			return;
		}
		try {
			ProxyDevice device = cp.createDevice(deviceURL);
			board.debug("****** the device lease time is "+ device.getLeaseTime() );
			// The TTL thread removes entries under the same lock, which keeps announcedDeviceID,
			// announcedDeviceTTL and serviceList in step.
			synchronized (announcedDeviceID) {
			if (!announcedDeviceID.contains(uuid)) {// the device is not exists, thus added
				// Grows the TTL array before the add so index size-1 is valid; adding the 101st
				// device calls ensure with 101 and the array becomes max(101, 200) = 200 long.
				ensureDeviceTTLCapacity(announcedDeviceID.size() + 1);
				announcedDeviceID.add(device.getUDN());
				announcedDeviceTTL[announcedDeviceID.size()-1] = this.defautlServiceTTL;
				this.board.debug("****** the Device " + uuid + " is add");
				//updating all services of this device
				Vector announcedService = new Vector(); 
				if (device.getServices() != null) {
					Enumeration services = device.getServices().elements();
					ProxyService service;
					while (services.hasMoreElements()) {
						service = (ProxyService) services.nextElement();
						announcedService.add(service);
						if (currentMode == DiscoveryMode.ACTIVE) {
							// A fresh description from the framework receives this plugin's name
							// and creator; only the service definition and context come from the
							// translated service.
							MSDDescription msdDescription = callbckInterface.newMSDDescription();
							MSDDescription msdService = (MSDDescription) this.translator
									.response(service);

							Plugin plugin = new PluginImpl();
							plugin.setName(this.name);
							plugin.setCreator(this.creator);
							msdDescription.getCreaInfo().setPlugin(plugin);

							msdDescription.setSvcDef(msdService.getSvcDef());
							msdDescription.setCtxInfo(msdService.getCtxInfo());
							callbckInterface.newService(msdDescription);
						}
					}
				}
				// Stored even when empty, so every registered device ID has a vector that
				// getServiceFromLocalRegistry can iterate.
				this.serviceList.put(device.getUDN(), announcedService);
			} else { // the device with the same id is exists, it will be updated
				//updating Device
				int deviceIndex = announcedDeviceID.indexOf(device.getUDN());
				// Bounds check before renewing the TTL of the already known device.
				if (deviceIndex >= 0 && deviceIndex < announcedDeviceTTL.length)
					announcedDeviceTTL[deviceIndex] = this.defautlServiceTTL;
			}
			}
		} catch (InvalidDescriptionException ex) {
			board.error("Invalid description: " + descriptionURL);
			board.notifyException(ex);
		}

	}

	/**
	 * Grows to the larger of the requested size and double the current length, copying the
	 * existing TTLs; callers hold the announcedDeviceID lock.
	 */
	private void ensureDeviceTTLCapacity(int size) {
		if (size > announcedDeviceTTL.length) {
			long[] grown = new long[Math.max(size, announcedDeviceTTL.length * 2)];
			System.arraycopy(announcedDeviceTTL, 0, grown, 0, announcedDeviceTTL.length);
			announcedDeviceTTL = grown;
		}
	}

	/**
	 * Only logs; services enter the registry through newDeviceAnnounced.
	 */
	public void newServiceAnnounced(String uuid, String type,
			String descriptionURL) {
		board.debug("a new service is announced");
		board.debug("uuid=" + uuid);
		board.debug("type=" + type); //serviceType
		board.debug("descriptionURL=" + descriptionURL);
	}

	/**
	 * Removes a service type only if its position lies inside the removed device's range, then
	 * shifts the indices and TTLs after it.
	 */
	public void serviceRemoved(String uuid, String type) { // type is serviceType
		board.debug("a service is removed");
		board.debug("uuid=" + uuid);
		board.debug("type=" + type);
            
		if (announcedDeviceID.contains(uuid)) {
			int deviceIndex = announcedDeviceID.indexOf(uuid);
			int serviceIndex = announcedServiceType.indexOf(type);

			// Example: lastServiceIndex = [2, 5], device 1, type at position 4: 4 <= 5 and 4 > 2,
			// so it is accepted and lastServiceIndex becomes [2, 4], since device 0's bound is
			// left untouched.
			if (serviceIndex > -1  && serviceIndex <= lastServiceIndex[deviceIndex] &&
				( (deviceIndex == 0) || (deviceIndex>0 && serviceIndex > lastServiceIndex[deviceIndex-1] ) ) ) {
				//Service found
				//updating index list and ttl list
				announcedServiceType.removeElementAt(serviceIndex);
				for (int i = deviceIndex;  i < lastServiceIndex.length ;  i++)
					if (lastServiceIndex[i] > -1)
						lastServiceIndex[i]--;
				// Shifts the later TTLs left by one; the last slot keeps its old value.
				for (int i = serviceIndex;  i < announcedServiceTTL.length-1 ;  i++)
					announcedServiceTTL[i] = announcedServiceTTL[i+1];

				// The framework is told which service ended using the key uuid:type.
				if (currentMode == DiscoveryMode.ACTIVE){
                    this.callbckInterface.endService(uuid + ":" + type);
				}
			}
		}

	}

	public void newDeviceSearchResponse(String uuid, String type,
			String descriptionURL) {
		board.info("A Service is found (search response) with uuid=" + uuid
				+ " type=" + type + "descriptionURL=" + descriptionURL);

		URL deviceURL = null;
		ProxyDevice foundDevice = null;
		try {
			deviceURL = new URL(descriptionURL);
		} catch (MalformedURLException ex) {
			board.error("Malformed URL: " + descriptionURL);
			return;
		}
		try {
			foundDevice = cp.createDevice(deviceURL);
			if (foundDevice != null ) {
				// Each response replaces the array, so only the most recent device is kept.
				foundDevices = new ProxyDevice[1];
				foundDevices[0] = foundDevice;
			}
		} catch (InvalidDescriptionException ex) {
			board.error("Invalid description: " + descriptionURL);
		}
	}

	public void newServiceSearchResponse(String uuid, String type,
			String descriptionURL) {
		board.info("A Service is found (search response) with uuid=" + uuid
				+ " type=" + type + "descriptionURL=" + descriptionURL);

		URL deviceURL = null;
		ProxyService foundService = null;
		ProxyDevice foundDevice = null;
		try {
			deviceURL = new URL(descriptionURL);
		} catch (MalformedURLException ex) {
			board.debug("Malformed URL: " + descriptionURL);
			return;
		}
		try {
			foundDevice = cp.createDevice(deviceURL);
			foundService =  foundDevice.getServiceByType(type);
			// A one-element array replaces any earlier result; once non-empty it ends the waiting
			// loop in evaluateRequest.
			foundServices = new ProxyService[1];
			foundServices[0] = foundService;
		} catch (InvalidDescriptionException ex) {
			board.debug("Invalid description: " + descriptionURL);
		}
	}

	/**
	 * Clearing isSearching lets a waiting evaluateRequest send its own search.
	 */
	public void searchTimeout(int searchID) {
		board.info("A Search expired with searchID=" + searchID);

		this.isSearching = false;
		this.doneSearching = true;
	}

	public void stateChanged(StateVariable variable) {
		board.debug("The " + variable.getName() 	+ " variable has been changed its new value is " + variable.getValue());
	}

	public void setMode(int mode) {
		currentMode = mode;
	}

	/**
	 * Announces the SOAP and direct MSDA services, registers the listeners and starts the TTL
	 * thread; announcement failures are printed and activation continues.
	 */
	public void activate() {
		if (activate) {
			board.info("The Plugin is already activated ???");
			return;
		}
		

		// ****** Start Services Publication  *****
		UPnPConstants.WEB_PORT = MSDA_SERVICE_WEB_PORT;
		// Starting MSDA "SOAP oriented" Service
		IFUtils ifUtils = new IFUtils();
		// The first local address found is used in both announced URLs.
		String localIPAddress = ifUtils.getLocalHostAddresses()[0];
		MSDServiceUPnP_SOAP MSDServicePub = new MSDServiceUPnP_SOAP(
									"http://" + localIPAddress + ":"
									+ this.httpServerPort+"/discovery");
		board.info ("MSDServiceUPnP(http://" + localIPAddress + ":" + this.httpServerPort+"/discovery");
		try {
			MSDServicePub.announce();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Starting MSDA "Direct oriented" Service
		String url = "http://" + localIPAddress + ":" + this.directMSDPort;
		MSDServiceUPnP_Direct directMSDService = new MSDServiceUPnP_Direct(	url );
		try {
			directMSDService.announce();
		} catch (InvalidDescriptionException e) {
			e.printStackTrace();
		}

		// Must be set before the TTL thread starts, because its loop runs only while this flag is
		// true.
		activate = true;

		cp.addUPnPEventListener(this);
		cp.addUPnPSearchListener(this);

		Thread ttlUpdate = ttlUpdating();
		ttlUpdate.start();
		
		super.activate();
		this.board.info("The Plugin " + this.getInfo().getName() + " is activated (1)");
	}

	/**
	 * Clearing the flag ends the TTL thread after its current one-second sleep.
	 */
	public void terminate() {
		activate = false;
		cp.removeUPnPEventListener(this);
		cp.removeUPnPSearchListener(this);
		cp.shutDown();
	}

	/**
	 * true selects ACTIVE and false PASSIVE; doNotify reports true for any mode other than
	 * PASSIVE.
	 */
	public boolean setNotify(boolean mode) {
		if (mode) {
			currentMode = DiscoveryMode.ACTIVE;
		} else {
			currentMode = DiscoveryMode.PASSIVE;
		}
		return true;
	}

	public boolean doNotify() {
		if (currentMode == DiscoveryMode.PASSIVE) {
			return false;
		} else {
			return true;
		}
	}

	public int[] getSupportedModes() {
		return supportedModes;
	}

	public int getCurrentMode() {
		return currentMode;
	}

	/**
	 * This the core function of the plugin. It evaluates an incoming request.
	 * Works like follow: 1. Translate request -> create a custom UPnPService 2.
	 * Get services from local registry that match the created UPnPService 3.
	 * Get services from remotre CP's if local search found nothing 4. Wait
	 * until internal timeout or until the first retrieved service 5. If wait 4
	 * is successfull create MSDService from retrived UPnPService
	 */
	public Vector evaluateRequest(MSDRequest request) {
		// Locking on the control point serializes requests, since they all share foundServices and
		// isSearching.
		synchronized (cp) {
			Vector forReturn = new Vector();

			// 1. Translate to UPnPService
			UPnPServiceDescription upnpService = (UPnPServiceDescription) translator
					.request(request);
			try {
				// 2. get locally or remotly (wait for retrieval or timeout)
				if (currentMode == DiscoveryMode.ACTIVE) { //look in the local directory
					board.info("search services in the UPnP local cache");
					foundServices = getServiceFromLocalRegistry(upnpService);
				}
				else { // passive mode: skip the local cache
					// An empty array forces the network search below.
					foundServices = new ProxyService[0];
				}

				if (foundServices.length <= 0) { // Not found in local directory			
					// Waits for a previous search to be cleared by searchTimeout before sending a
					// search for the requested service type.
					while ( this.isSearching == true ) {
						Thread.sleep(20L);
					}
					
				cp.searchAsync(UPnPConstants
							.SearchForServiceType(upnpService.getServiceType()));
					isSearching = true;
					doneSearching = false;
				}
			
				// After Send Asyn request to external UPnP devices					
				// Waiting for the asyn result
				long waitingTime = 0;

				ReqCreationInformation creationInformation = request.getProcInfo().getCrea();

				// Getting request lifetime (int sec), if not specified set it as default searchTimeOut (int msec)
				long reqLifeTime = searchTimeOut;
				// Lifetime is in seconds: 5 becomes 5000 ms; null or 0 keeps the 10000 ms default.
				if (creationInformation.getLifetime() != null && creationInformation.getLifetime().longValue() > 0) // Lifetime is set and > 0
					reqLifeTime = 1000 * creationInformation.getLifetime().longValue(); //Convert request lifetime from sec to msec
				board.info("wait until the request lifetime expires ("+ reqLifeTime +" millisec) or results are found" );

				// Polls every 20 ms, so a 5000 ms lifetime allows up to 250 checks; it stops early
				// when the registry or a search response has produced services.
				while ( ( this.foundServices == null || this.foundServices.length <= 0 )
					&& waitingTime < reqLifeTime) {
					Thread.sleep(20L);
					waitingTime += 20;
				}

				board.info("waiting time and request lifetime" + waitingTime + " " + reqLifeTime );

				board.info("MSDUPnPPlugin:evaluateRequest found services??? ...."+ "nb = "+ this.foundServices.length);
				if (this.foundServices.length > 0) { 
					for (int index = 0; index < this.foundServices.length; index++) {
						ProxyService foundService = this.foundServices[index];
						// check if the foundService contain all requested actions
				
						boolean valideService = true;
					
						// i counts required actions found in order and stops at the first missing
						// one, so i below the length marks the service invalid; a null action list
						// accepts the service.
						UPnPAction[] requiredActions = upnpService.getActionList();
						// Each required action is searched in a fresh enumeration of the found
						// service's actions, so the order of the required actions does not matter.
						int i = 0;
						if (requiredActions != null)
							while (i < requiredActions.length && this.contains(foundService.getActions().elements(), requiredActions[i])) {
								i++;
							}
						if (requiredActions != null) {
							if ( i < requiredActions.length)
								valideService = false;
							
						}

						if (valideService == false) { 
							board.info("not the good service (missing actions), do not add");
							// A found service that lacks a required action is skipped; the
							// services after it are still checked.
							continue;
						}

						// Valid services are translated and stamped with this plugin's name and
						// creator, as in newDeviceAnnounced.
						MSDDescription msdService = (MSDDescription) this.translator.response(foundService);
						board.debug("*******msdService found********");
						board.debug("msdService name=" + msdService.getSvcDef().getGeneric().getName());
						List methods = msdService.getSvcDef().getGeneric().getMethods();
						Method method;
						List paramIn, paramOut;
						Param param;
						int methodCount = methods.size();
						if (methodCount > 0) {
							method = (Method) methods.get(0);
							paramIn = method.getIn();
							paramOut = method.getOut();
							if (paramIn.size() > 0) {
								param = (Param) paramIn.get(0);
							}
							if (paramOut.size() > 0) {
								param =  (Param) paramOut.get(0);
							}
						}

						MSDDescription msdDescription = callbckInterface.newMSDDescription();
						msdDescription.getCreaInfo();
				
						Plugin plugin = new PluginImpl();
						plugin.setName(this.name);
						plugin.setCreator(this.creator);
						msdDescription.getCreaInfo().setPlugin(plugin);

						msdDescription.setSvcDef(msdService.getSvcDef());
						msdDescription.setCtxInfo(msdService.getCtxInfo());

						board.info("add service for return");
						forReturn.add(msdDescription);
					}

					// Reset so the next request's wait does not pick up these results.
					foundServices = null;

				} else {
					board.info("....NO services found");
				}
			} catch (Exception ex) {
				this.board.error("at Service search");
				ex.printStackTrace();
			}
			return forReturn;
		}
	}

	/**
	 * Returns matching services from the announced devices, or an empty array when the device is
	 * unknown or nothing matches.
	 */
	public ProxyService[] getServiceFromLocalRegistry(UPnPServiceDescription upnpService) {
		ProxyService forReturn[] = new ProxyService[0];

		Vector servicesFound = new Vector();
		String type = upnpService.getServiceType();
		String uuid = upnpService.getDeviceId();
		
		Vector services;
		int deviceIndex;

		// Special case : if value of 'deviceID' is not set, search whole directory
		if (uuid == null || uuid.equals("")) {
			
			// With no device ID, every device is scanned and a service matches when its type
			// contains the requested type as a substring.
			for ( int z=0;  z < this.announcedDeviceID.size() ; z++ ) {
				services = (Vector)this.serviceList.get((String)this.announcedDeviceID.elementAt(z));
				for (int i = 0; i < services.size(); i++) {
					if ( ( (ProxyService) services.elementAt(i))
							.getServiceType().indexOf(type) != -1 )
						servicesFound.add( (ProxyService) services.elementAt(i) );
				}
			}
		}
		else if (this.announcedDeviceID.contains(uuid)) { //normal case
				// With a device ID, only that device's services are checked, and the type must
				// match exactly.
				deviceIndex = this.announcedDeviceID.indexOf(uuid);
				if (deviceIndex >= 0) { // the device is known
					services = (Vector)this.serviceList.get(uuid);
					for (int i = 0; i < services.size(); i++) {
						if ( ( (ProxyService) services.elementAt(i))
								.getServiceType().equals(type))
							servicesFound.add( (ProxyService) services.elementAt(i) );
					}
				}
		}
		//convert Vector to ProxyService Array
		forReturn = new ProxyService[servicesFound.size()];
		for (int i=0; i< servicesFound.size(); i++)
			forReturn[i] = (ProxyService) servicesFound.elementAt(i);
	
		return forReturn;
	}

	/**
	 * Consumes the enumeration, so evaluateRequest passes a fresh one for each required action.
	 */
	public boolean contains(Enumeration actions, UPnPAction action1) {
		while (actions.hasMoreElements()) {
			Action action2 = (Action) actions.nextElement();

			if (this.actionsEqual(action1, action2)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Names must match, and every requested argument name must appear among either the input or
	 * the output arguments, regardless of direction; a request without arguments matches only an
	 * action that has none.
	 */
	public boolean actionsEqual(UPnPAction action1, Action action2) {
		ArgumentList inArgument2, outArgument2;

		if (!action1.getName().equals(action2.getName()))
			return false;
		else {
			
			UPnPArgument[] arguments1 = action1.getArgumentList();
			inArgument2 = action2.getArguments().getInputArguments();
			outArgument2 = action2.getArguments().getOutputArguments();
			if ( arguments1 != null && arguments1.length > 0) {
				for (int i = 0; i < arguments1.length; i++) {
					if (this.contains(inArgument2, arguments1[i]) == false
						&&
						this.contains(outArgument2, arguments1[i]) == false
						)
						return false;
				}
				return true;
			}
			else 
				if ( ( inArgument2 != null && inArgument2.size() > 0 )
					|| ( outArgument2 != null && outArgument2.size() > 0 ))
					return false;
				else
					return true;
		}
	}

	// check if the argument list contains argument1
	public boolean contains(ArgumentList arguments, UPnPArgument argument1) {
		Argument argument2;
		// A null list holds no arguments, so the result is false.
		if (arguments == null)
			return false;
		for (int i = 0; i < arguments.size(); i++) {
			argument2 = (Argument) arguments.elementAt(i);
			if (argumentsEqual(argument1, argument2))
				return true;
		}
		return false;
	}

	/**
	 * Arguments are compared by name only.
	 */
	public boolean argumentsEqual(UPnPArgument argument1, Argument argument2) {
		if (!argument1.getName().equals(argument2.getName()))
			return false;
		else {
			return true;
		}
	}

	//Insert an element in Int vector 'announcedServiceTTL' after 'index' element and fill it with 'value'
	//and shift other elements
	public void insertTTL(int index, int value) {
		int ttlTmp[] = new int[400];

		//Filling list with same values until Index
		for (int i=0; i<index; i++)
			ttlTmp[i] = announcedServiceTTL[i];
		//Insert new value
		ttlTmp[index] = value;
		//Shift other element
		for (int i=index+1; i<ttlTmp.length; i++)
			ttlTmp[i] = announcedServiceTTL[i-1];
		//Update list
		for (int i=0; i<announcedServiceTTL.length; i++)
			announcedServiceTTL[i] = ttlTmp[i];
	}
	

	/**
	 * Only builds the thread; activate starts it.
	 */
	public Thread ttlUpdating() {
	        
		Thread ttlUpdatingThread = null; 
		try {
		ttlUpdatingThread = new Thread(new Runnable() {
			public void run() {
				while ( activate == true ) {
					try {
						Thread.sleep(1000);
					//decrease ttl by 1000ms
					synchronized (announcedDeviceID) {
					// listSize is re-read after each step because removals shrink the list, and
					// i-- revisits the slot that received the next device.
					for (int i=0, listSize=announcedDeviceID.size(); i < listSize; i++, listSize=announcedDeviceID.size()) {
						//Decrese TTL of the device
						if (announcedDeviceTTL[i] >=0)
							announcedDeviceTTL[i] = announcedDeviceTTL[i] - 1000;

						// Expiry removes the device's service vector and its ID, then shifts the
						// TTLs left to keep both lists aligned.
						if ((announcedDeviceTTL[i] < 0)) { //remove device (and all related Services)
							//remove the Device
							serviceList.remove((String)announcedDeviceID.elementAt(i));
							announcedDeviceID.removeElementAt(i);
							for (int z=i;z < announcedDeviceTTL.length-1 ;z++)
								announcedDeviceTTL[z] = announcedDeviceTTL[z+1];
							i--;
						}
					}	

					}
				} catch (Exception ex) {
						// An exception in one pass is printed and the loop keeps running while
						// activate stays true.
						ex.printStackTrace();
					}
				}
			}
		});
		} catch (Exception ex) {
			this.board.error("Error at create ttlUpdating Thread");
		}
		
		return ttlUpdatingThread;
	}	

}
