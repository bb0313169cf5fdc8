package org.elbeza.context;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformation;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRules;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.NetCtxStartup;
import org.elbeza.msd.impl.NetCtxStartupImpl;
import org.elbeza.util.JaxMeUtil;

/**
 * This class is to manage all the network and service contexts in the framework.
 * <p> All service contexts are host-centric.
 * <br> All network contexts are network-wide.
 * <br> All context rules, both service and network, are managed as well.  
 * <p> The context of the current network might be statically configured (e.g., reading from a file)
 * <br> and the context of the services is gathered as the services are plugged in.
 * 
 * 
 */
public class MSDContextManager {
	/**
	 * At most this many network tables are kept; loading one more drops the oldest.
	 */
	private static int MAX_NET = 3;
	/**
	 * At most this many contexts are kept per service ID; adding one more drops the oldest.
	 */
	private static int MAX_SER = 3;
	
	private boolean firstTime = false;
	
	private Hashtable servicesCtx = new Hashtable();
	private Hashtable activeUsersCtx = new Hashtable();
	private Hashtable activeUsersCtxRules = new Hashtable();
	private Vector networkCtx = new Vector();
	private Vector rulesCtx = new Vector();
	
	private String netID;
	/**
	 * Construct a new MSDContextManager.
	 */
	public MSDContextManager() {
	}
	
	
	/**
	 * Add user to the set of users that are using an active service.
	 * <p> This call applies for a client connection only. 
	 * 
	 * @param user_id  		the user receiving the service
	 * @param _userCtx  	the context information associated to the user
	 * @param _userRules  	the user's context rules
	 */		
	public void addUser(String user_id, ContextInformationTable _userCtx, ContextRulesTree _userRules) {
		// host-user: only add if the user is not being served already
		if (!this.activeUsersCtx.containsKey(user_id)) {
			// A network context must already be loaded through setNetworkContextFile, since
			// getLastNetworkCtx returns null when none exists.
			List list = this.getLastNetworkCtx().getCITable();
			int i = ContextUtil.getInstance().getIndex(NetworkTemplate.NUM_USERS, list);
			// The counter goes to the newest network table only: it is created at 1 or incremented
			// once per previously unseen user_id. Adding "a", "b", "a" gives numUsers 2.
			if (i < 0) {
				ContextElement elt = ContextUtil.getInstance().createCtxElement(NetworkTemplate.NUM_USERS, 1);
				list.add(elt);
			}
			else {
				ContextElement elt = (ContextElement)list.get(i);
				// An existing numUsers entry must hold an int value, since getInt is dereferenced
				// here.
				BigInteger big = elt.getVal().getInt().add(BigInteger.ONE);
				elt.getVal().setInt(big);
				list.set(i, elt);
			}
		}
		// Runs even for a known user, replacing the stored context and rules without counting the
		// user again.
		this.activeUsersCtx.put(user_id, _userCtx);
		this.activeUsersCtxRules.put(user_id, _userRules);			
	}
	
	/**
	 * Set the network context information file
	 * @param filename  the name of the file to use
	 */	
	public void setNetworkContextFile(String filename) {
		JaxMeUtil jaxme = new JaxMeUtil();
		NetCtxStartup ctxStartup= new NetCtxStartupImpl();
		ctxStartup = (NetCtxStartup)jaxme.loadConfigFile(filename); 
		ContextInformation contextNet = ctxStartup.getCI(); 
		ContextRules contextRules =ctxStartup.getCR();
		ContextInformationTable ciNet = contextNet.getCINet();
		// Every loaded table is stamped with its load time as a Calendar entry under
		// creation_time.
		ContextElement elt = ContextUtil.getInstance().createCtxElement(NetworkTemplate.CREATION_TIME, Calendar.getInstance());
		ciNet.getCITable().add(elt);
		// rulesCtx is never trimmed and is added to only when the file has rules, so it is not
		// index-aligned with networkCtx. The latest rules may come from an earlier file.
		if(this.networkCtx.size() == MAX_NET){
			// drop the oldest network context
			this.networkCtx.removeElementAt(0);
			this.networkCtx.addElement(ciNet);
                   
			if(contextRules!=null){
			  this.rulesCtx.addElement(contextRules.getCRNet());
			}
                }else{
           		this.networkCtx.addElement(ciNet);
	           
			if(contextRules!=null){
			  this.rulesCtx.addElement(contextRules.getCRNet());
			}
         	}		
	}
	
	/**
	 * Add a service and its corresponding service context to the manager
	 * @param _serviceCtx the service's context
	 */
	//TODO host-service: contain more than one services?? 
	public void addService(ServiceContext _serviceCtx) {
		//add the service context to the list 
		print("the contex of the service is "+_serviceCtx.toString()); 

		// The first service ever added, and any new ID, is stored without touching numUsers. Only
		// a repeat registration of an existing ID increments it: adding S, S, S raises numUsers by
		// 2.
		if (this.servicesCtx.isEmpty()) {
			Vector ser = new Vector();
			ser.addElement(_serviceCtx);
			this.servicesCtx.put(_serviceCtx.getServiceID(), ser);
		}
		else {
			if (this.servicesCtx.containsKey(_serviceCtx.getServiceID())) {
				Vector services = (Vector)this.servicesCtx.get(_serviceCtx.getServiceID());
				// Keeps at most MAX_SER entries per ID; the oldest is removed before appending.
				if(services.size() == MAX_SER){
					// drop the oldest service context
					services.removeElementAt(0);
				}				
				services.addElement(_serviceCtx);
				this.servicesCtx.put(_serviceCtx.getServiceID(), services);
				
				//add to the network context the number of users on the service
				List list = this.getLastNetworkCtx().getCITable();
				int index = ContextUtil.getInstance().getIndex(NetworkTemplate.NUM_USERS, list);
				if (index < 0) {
					ContextElement elt = ContextUtil.getInstance().createCtxElement(NetworkTemplate.NUM_USERS, 1);
					list.add(elt);
				}
				else {
					ContextElement elt = (ContextElement)list.get(index);
					BigInteger big = elt.getVal().getInt().add(BigInteger.ONE);
					elt.getVal().setInt(big);
					list.set(index, elt);
				}					
			}
			else {//TODO ... Why having to add the context without checking?
				Vector ser = new Vector();
				ser.addElement(_serviceCtx);
				this.servicesCtx.put(_serviceCtx.getServiceID(), ser);
			}
		}
	}
	
	/**
	 * Get the context information of the current network
	 * @return the most updated context information of the current network
	 */
	public ContextInformationTable getLastNetworkCtx(){
		
		if(!this.networkCtx.isEmpty()){
			// The most recently loaded table is the last element, because setNetworkContextFile
			// always appends.
			return (ContextInformationTable)this.networkCtx.lastElement();
		}
		else{
			return null;
		}
	
	}	

	/**
	 * Get the context rules of the current network
	 * @return the most updated rules of the network
	 */
	public ContextRulesTree getLastNetworkRules(){
		
		if(!this.rulesCtx.isEmpty()){
			return (ContextRulesTree)this.rulesCtx.lastElement();
		}
		else{
			return null;
		}
	}	
    private static boolean debug = true;
	/**
	 * Output is discarded; the body is empty.
	 */
	public static void  print(String o) {
    }

}
