/*
 * Handles a queued remote request by running three evaluations of it in sequence on this thread.
 * The pool's own evaluateRequest runs first. The description manager's evaluateRequest then runs
 * twice with the pool's MSD manager and blocking queue, once with the fourth argument true and
 * once with it false.
 */
package org.elbeza.components.manager.task;

import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.manager.object.ObjectRemoteRequest;

/**
 *This class executes :
 *<br>-the evaluateRequest
 */
public class TaskRemoteRequest extends TaskAbstract {

    private MSDManagerPool managerPool;
    private ObjectRemoteRequest object;

    public TaskRemoteRequest(MSDManagerPool managerPool) {

        this.managerPool = managerPool;

        this.object = null;
    }

    /**
     * @see TaskAbstract#setObject(Object4Queue)
     */
    public void setObject(Object4Queue object) {
        this.object = (ObjectRemoteRequest) object;
    }

    /**
     * @see TaskAbstract#terminate()
     */
    public void terminate() {
        managerPool = null;
        object = null;
    }

    /**
     * @see java.lang.Runnable#run()
     */
    public void run() {
        // setObject must have supplied the request first; all three calls read the same request
        // object.
        managerPool.evaluateRequest(object.getRequest(),true);
        managerPool.getDescManager().evaluateRequest(
            managerPool.getMSDManager(),
            managerPool.getBlockingQueue(),
            object.getRequest(),
            true,
            true);
        managerPool.getDescManager().evaluateRequest(
            managerPool.getMSDManager(),
            managerPool.getBlockingQueue(),
            object.getRequest(),
            false,
            true);
    }

}
