/*
 * Handles a local request item of type 3 taken from the manager pool. A request with no pending
 * twin is sent on the network through the communicator, then evaluated by the pool and by the
 * description manager with its first flag true. A request whose ID is already pending is not sent;
 * it is evaluated by the description manager twice, with that flag false and then true.
 */
package org.elbeza.components.manager.task;

import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectLocalRequest;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.MSDException;

public class TaskLocalRequest extends TaskAbstract {

  private MSDManagerPool managerPool;
  private ObjectLocalRequest object;
  private FrameworkOutput board;

  public TaskLocalRequest(MSDManagerPool managerPool) {
    this.managerPool = managerPool;
    this.board = FrameworkMain.msdaOutput;
    this.object = null;
  }

  public void setObject(Object4Queue object) {
    // The cast throws ClassCastException for any other item type, and run needs this call first
    // because it reads the object without a null check.
    this.object = (ObjectLocalRequest) object;
  }

  public void terminate() {
    // notify wakes one thread waiting on the object's monitor; clearing the fields afterwards
    // means the task cannot run again.
    synchronized (this.object) {
      this.object.notify();
    }
    this.managerPool = null;
    this.board = null;
    this.object = null;
  }

  public void run() {
	  
    this.board.debug("Starting TaskLocalRequest ...");
    

    MSDRequest request = this.object.getRequest();
    boolean exist = this.object.isExistPendingRequest();
    
    if (!(exist)) {
      // no pending request with the same ID yet

      try {
        this.managerPool.getCommunicator().sendMSDRequest(request);
      }
      catch (MSDException ex) {
        // A failed send is only logged; the evaluations below still run.
        this.board.info(new StringBuffer("TaskLocalRequest:: Couldn't send a msd request on the network :").append(
            ex.getMessage()).toString());
      }
      
      this.managerPool.evaluateRequest(request,false);
      this.managerPool.getDescManager().evaluateRequest(this.managerPool.
          getMSDManager(), this.managerPool.getBlockingQueue(), request, true,false);
        
      this.board.debug(new StringBuffer("TaskLocalRequest:: End of the request ").append(System.currentTimeMillis()).toString());
    
    } else {
    	
        // a request with the same ID is already pending:
        // only evaluate it against the description manager
        this.managerPool.getDescManager().evaluateRequest(this.managerPool.
            getMSDManager(), this.managerPool.getBlockingQueue(), request,
            false,false);

        this.managerPool.getDescManager().evaluateRequest(this.managerPool.
            getMSDManager(), this.managerPool.getBlockingQueue(), request,
            true,false);
        
    }    
  }
}
