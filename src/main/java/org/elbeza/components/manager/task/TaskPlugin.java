/*
 * Runs one plugin for a queued ObjectPlugin, in one of two modes. With a request, it calls the
 * plugin's evaluateRequest again and again until another pass would overrun the request's
 * lifetime. For a local request each description found is added to the manager's pending request;
 * for a remote one it is recorded once per description ID and handed to a TaskRemoteRequest4Result
 * run in this same thread. Without a request, it sends the SOAP message to the endpoint and keeps
 * the reply for getResponse.
 */
package org.elbeza.components.manager.task;

import java.util.Iterator;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.ThreadDescriptionMgr;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectPlugin;
import org.elbeza.components.manager.object.ObjectRemoteRequest;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;

public class TaskPlugin extends TaskAbstract {

  private MSDManagerPool msdManagerPool;
  private ThreadDescriptionMgr descManager;
  private PluginInterface plugin;
  private FrameworkOutput board;
  private String response;
  
  private ObjectPlugin object;

  public TaskPlugin(PluginInterface plugin,
                    MSDManagerPool msdManagerPool) {
	  
    this.msdManagerPool = msdManagerPool;
    this.descManager = msdManagerPool.getDescManager();
    this.plugin = plugin;
    this.board = FrameworkMain.msdaOutput;
    this.response = null;
    this.object = null;
  }
  
  public String getResponse(){
	  
	  // The reply is handed over once: a second call returns null until run stores a new reply.
	  String tmp = this.response;
	  this.response = null;
	  return tmp;
  }

  public void setObject(Object4Queue object) {
	this.object = (ObjectPlugin) object;
  }

  public void terminate() {
	  
	// Waiters on the object are woken only in the web service mode, the one that stores a
	// response.
	if (this.object.getRequest()==null){
		synchronized (this.object) {
		      this.object.notify();
		}
	}
	    
    this.msdManagerPool = null;
    this.descManager = null;
    this.plugin = null;
    this.board = null;
    this.response = null;
    this.object = null;
  }

  public void run() {
	  
	// Is it a MSD search or a Web Service search ?
	
	// The request has priority
	  MSDRequest request = this.object.getRequest();
	  boolean remote = this.object.isRemote();
  
	  if (request != null){
			  
		  this.board.debug(new StringBuffer("Start a search with the plugin ").append(this.plugin.getName()).toString());
		  
		  long start = System.currentTimeMillis();
		  // The lifetime is taken as seconds and turned into milliseconds, so a lifetime of 5
		  // gives 5000; a lifetime of 0 gives 0, and the search loop below never runs.
		  long timeout = request.getProcInfo().getCrea().getLifetime().intValue() * 1000;
		  
		  this.board.debug(new StringBuffer("Timeout =").append(timeout).append(" Start=").append(start).toString());
		  
		  Vector vTmpRemote = null;
	
		  long end = 0;

		  // With timeout 5000, a first pass taking 1500 ms gives end 1500, and 1500 + 1500 ≤ 5000,
		  // so the loop goes on. A second pass of 2000 ms gives end 3500, and 3500 + 2000 > 5000,
		  // so end is forced to 5000. That pass's results are still handled, and then the loop
		  // stops.
		  while(end < timeout) {
			  
		    long searchTime = System.currentTimeMillis();
		    Vector serviceList = plugin.evaluateRequest(request);
		    long currentTime = System.currentTimeMillis();
		    end = currentTime - start;
		    searchTime = currentTime - searchTime;
		    
		    this.board.debug(new StringBuffer("start ").append(start).append(" search start ").append(searchTime).append(" search end ").append(currentTime).toString());
		    
		    this.board.debug(new StringBuffer("TaskPlugin: End a search with the plugin ").append(plugin.getName()).append(" after ").append(end).toString());
	
		    this.board.debug(new StringBuffer("TaskPlugin: Found ").append(serviceList.size()).append(" results...").toString());
	
		    // stop when another search would not fit in the timeout
		    if (end + searchTime > timeout) {
		      // Setting end to timeout only ends the loop after the for loop below has handled
		      // this pass's results.
		      end = timeout;
		    }
	
		    for (int y = 0; y < serviceList.size(); y++) {
	
		      MSDDescription tmpDescr = (MSDDescription) serviceList.get(y);
	
		      if (remote == false) { // Coming from local
	
		        int clientId = request.getClientID().intValue();
		        int requestId = request.getReqID().intValue();

		        boolean added = this.msdManagerPool.getMSDManager().addResult(clientId,requestId,tmpDescr);
		        
		        // The description is registered with the description manager only when the pending
		        // request accepted it.
		        if (added==true){
		        	this.board.debug(new StringBuffer("TaskPlugin : RESULT added to pending request ").append(clientId).append(" ").append(requestId).toString());
		        	this.descManager.addService(tmpDescr, true);
		        }else
		        	this.board.debug(new StringBuffer("TaskPlugin : WARNING: could not add a result in a pending request").append(clientId).append(" ").append(requestId).toString());
		        
		        
			 } else {
	        // coming from remote
		        
		    	if (vTmpRemote == null){
		    			  // The vector lives across passes, so a description ID found again in a
		    			  // later pass is not added to the description manager a second time; the
		    			  // remote request below is still sent for every result.
		    			  vTmpRemote = new Vector();
		    	}
		        if (this.addDescription(tmpDescr,vTmpRemote) == true) {
		        		this.descManager.addService(tmpDescr, true);
		        }
		        
		        // send a remote request for this result
		        
		        ObjectRemoteRequest objectRR = new ObjectRemoteRequest();
		        objectRR.setRequestId(request.getReqID().intValue());
		        objectRR.setDescription(tmpDescr);
		        objectRR.setRequest(request);
		        // Overrides the type 4 set by the constructor.
		        objectRR.setType(5);
		        
		        // run a remote request task for each result
		        TaskAbstract task = new TaskRemoteRequest4Result(this.msdManagerPool);
		        task.setObject(objectRR);
		        // run is called directly, so the search loop waits for it and its time counts
		        // toward end in the next pass.
		        task.run();
		      }
		    }
		  }
		  vTmpRemote = null;
	  }else{
		  
		  // send the message to the Web Service
		  if (this.object.getSoapMessage()!=null && this.object.getEpService()!=null){
			  
			  this.board.debug("TaskPlugin::run : plugin.sendToService()...");
			  long start = System.currentTimeMillis();
			  // Stored for getResponse, which clears it when read.
			  this.response = this.plugin.sendToService(this.object.getSoapMessage(), this.object.getEpService());
			  long end = System.currentTimeMillis() - start;
			  
			  this.board.debug(new StringBuffer("TaskPlugin::run : the response is :").append(this.response).append(" after ").append(end).toString());
			  this.board.debug(new StringBuffer("TaskPlugin::run : ").append(this.object.getSoapMessage()).toString());
			  this.board.debug(new StringBuffer("TaskPlugin::run : ").append(this.object.getEpService()).toString());
			  
		  }else{
			  // Without both a SOAP message and an endpoint nothing is sent, and response stays
			  // null.
			  this.board.info(new StringBuffer("TaskPlugin::run : Object is not correct...").append(this.object.getSoapMessage()).append(" ").append(this.object.getEpService()).toString());
		  }
	  }
  }

  // adds the description unless one with the same ID is already in the vector
  private boolean addDescription(MSDDescription desc, Vector v) {

    Iterator iter = v.iterator();

    while(iter.hasNext()) {
      MSDDescription element = (MSDDescription) iter.next();
      
      // The first element with an equal ID makes the method return false and leaves the vector
      // unchanged; otherwise the whole vector is scanned before the add.
      if (element.getDescID().equals(desc.getDescID()))
        return false;
    }

    v.add(desc);
    return true;
  }

  public PluginInterface getPlugin() {
    return this.plugin;
  }
}
