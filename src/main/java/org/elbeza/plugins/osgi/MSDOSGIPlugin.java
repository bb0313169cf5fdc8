/*
 * Discovers services offered by remote OSGi gateways over multicast.
 * getServicesFromRemoteOSGIGetways opens a new multicast group with this plugin as callback and
 * sends the request as a type-2 message. It then sleeps two seconds while receivedMessage appends
 * the description from each type-3 reply to the shared responses vector, and finally leaves the
 * group and returns that vector. The method is synchronized, so two searches cannot replace each
 * other's vector during the wait. evaluateRequest wraps it for the plugin interface, and main
 * builds a sample request and runs one search.
 */
package org.elbeza.plugins.osgi;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.components.plugins.DiscoveryMode;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.Method;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDException;
import org.elbeza.util.comm.MulticastGroup;
import org.elbeza.util.comm.MulticastGroupCallback;

public class MSDOSGIPlugin extends AbstractPlugin implements PluginInterface,MulticastGroupCallback {
	/**
	 * Public and static so MSDOSGITranslator can set it as the address of every description it
	 * builds.
	 */
	public static String OCDL_SERVICE_URL = "http://localhost:8080/axis/services/OCDLService";
	private int[] supportedModes;
	private int currentMode ; 
	/**
	 * Replaced at the start of every search, so a vector returned earlier is not changed by later
	 * searches.
	 */
	private Vector responses =new Vector();
	/**
	 * Builds a request for the service name the responding bundle looks for, with a lifetime of 5
	 * and client and request IDs of -1. It runs one search and walks the methods of the first
	 * description returned.
	 */
	public static void main (String[] args){
		MSDOSGIPlugin plugin = new MSDOSGIPlugin();
		UbisecID id = new UbisecIDImpl();
		id.setName("ClientOCDL");
		
		MSDRequestImpl msdRequest = new MSDRequestImpl() ;
		
		//Request processing information
		ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
		
		//Request Creation information
		ReqCreationInformation rci = new ReqCreationInformationImpl();
//		 Creator
		Creator creator = new CreatorImpl();
		creator.setMgrID(id);
		creator.setNetID(id);
		
		//current time
		Calendar cal = Calendar.getInstance();
		
		rci.setDate(cal);
		rci.setTime(cal);
		rci.setLifetime(BigInteger.valueOf(5));
		rci.setCreator(creator);
		
		rpi.setCrea(rci);
		
		//desc information
		RequestService requestService = new RequestServiceImpl();
		requestService.setName("urn:control-dispositivos");
		ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
		reqDescription.setService(requestService);
		
		msdRequest.setDescInfo(reqDescription);
		msdRequest.setProcInfo(rpi);
		
		PropagationInformation pi = new PropagationInformationImpl() ;
		msdRequest.setPropaInfo(pi);
		
		msdRequest.setClientID(BigInteger.valueOf(-1));
		msdRequest.setReqID(BigInteger.valueOf(-1));
		
		try {
			Vector v = plugin.getServicesFromRemoteOSGIGetways(msdRequest);
			if(v!=null && v.size() > 0){
				MSDDescription desc = (MSDDescription)v.get(0);
				
				ServiceDefinition serv = desc.getSvcDef();
				String generic = serv.getGeneric().getName();
				List methods = serv.getGeneric().getMethods();
				for(int i = 0 ;i < methods.size() ; i++){
					Method method = (Method)methods.get(i);
					
				}
				
			}
			
		} catch (MSDException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Only passive discovery is listed as supported, and the plugin starts in that mode.
	 */
	public MSDOSGIPlugin(){
		super();
		supportedModes = new int[1];
		supportedModes[0] = DiscoveryMode.PASSIVE;
		currentMode = DiscoveryMode.PASSIVE;
		
		info = new Info();
		info.setCreator("Alex Sample");
		info.setName("OSGI");
		info.setProtocolName("OCDL");
		info.setVersion("1.0");
		info.setDate("21-07-2005");
		info.setDescription("OSGI plugin for MSD");
	}
	
	/**
	 * Returns a new instance on every call, so callers share no state.
	 */
	public static MSDOSGIPlugin getInstance() {
		MSDOSGIPlugin forReturn = new MSDOSGIPlugin();
		return forReturn;
	}
	
	public void searchTimeout(int searchID){}
	
	/**
	 * Any value is stored, including modes that are not in supportedModes.
	 */
	public void setMode(int mode)
	{
		currentMode = mode;
	}
				
	public void activate(){
		super.activate();
		activate = true;
	}
	
	public void terminate(){
		activate = false;
	}
	
	/**
	 * Ignores the argument and always reports success.
	 */
	public boolean setNotify(boolean mode){
		return true;
	}
	
	public boolean doNotify(){
		return false;
	}
	
	/**
	 * Returns the field itself, so a caller writing to the array changes the plugin's supported
	 * modes.
	 */
	public int[] getSupportedModes(){
		return supportedModes;
	}
	
	public int getCurrentMode(){
		return currentMode;
	}
	
	public void receivedMessage(MSDMessage message){
		// type 3 = response
		if(message.getType().intValue() == 3){
			// Type-2 requests received on the group are ignored; only the descriptions carried by
			// responses are kept.
			responses.add(message.getContent().getDesc());
		}
	}
	
	/**
	 * Multicasts the request (type 2) and collects the responses received within two seconds.
	 */
	public synchronized Vector getServicesFromRemoteOSGIGetways(MSDRequest request) throws MSDException {
		responses = new Vector();
		 // The group is joined before sending, so replies arriving during the wait reach
		 // receivedMessage.
		 MulticastGroup mcgroup = new MulticastGroup(this,"eth0","239.255.255.85",8585);
		 MSDMessage message = new MSDMessageImpl(); 
		 MessageContent messageContent = new MessageContentImpl();
		 
		 messageContent.setRequest(request);
		 message.setContent(messageContent);
		 message.setType(BigInteger.valueOf(2L));
		 UbisecID ubisecId = new UbisecIDImpl() ;
		 ubisecId.setName("MSDOSGIPlugin");
		 message.setSender(ubisecId);
		 mcgroup.sendMSDMessage(message);
		 try {
			// Fixed wait: only replies delivered before terminate runs are in the returned vector.
			// If the sleep is interrupted, the search ends early with whatever has arrived.
			Thread.sleep(2000);
		} catch (Exception ex ) {
			ex.printStackTrace();
		}
		 
		 mcgroup.terminate();
		 
		return responses;
		
	}
	
	
	
	public Vector evaluateRequest(MSDRequest request){
		try {
			return getServicesFromRemoteOSGIGetways(request);
		} catch (MSDException ex) {
			ex.printStackTrace();
		}
		// Null here, unlike the possibly empty vector from a completed search, tells the caller
		// that the search failed.
		return null;
	}
}
