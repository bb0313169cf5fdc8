/*
 * A worker thread that repeatedly takes items from the pool's blocking queue and runs each one to
 * completion before taking the next. The item's type picks a new task of the matching class, which
 * receives the item through setObject and runs on this thread. Type 6 instead runs the pool's
 * plugin task at the item's index. terminate closes the thread and, if an item is being processed,
 * terminates its task.
 */
package org.elbeza.components.manager.task;

import org.elbeza.components.manager.MSDManagerPool;
import org.elbeza.components.manager.object.Object4Queue;
import org.elbeza.components.utils.ComponentThread;

/**
 * This class is a thread and it defines the behaviour for every one of
 * the threads: it takes the objects from the blocking queue and runs
 * the matching task.
 */
public class ThreadTask extends ComponentThread {

    private MSDManagerPool msdManagerPool;
    private TaskAbstract task;

    public ThreadTask(MSDManagerPool msdManagerPool) {
        this.msdManagerPool = msdManagerPool;
        // The thread starts as soon as it is constructed, so the pool must already be able to
        // supply its queue.
        start();
    }

    public void terminate() {
        super.close();
        // Copied to a local so the field cannot change between the check and the call.
        TaskAbstract current = task;
        if (isBusy && current != null) {
            current.terminate();
        }
    }

    public void run() {
        while (active) {
            //get an object4queue from the blockingQueue
            try {
                // Blocks until an item is available; an interrupt is swallowed and the loop
                // re-checks active.
                Object4Queue object =
                    (Object4Queue) msdManagerPool.getBlockingQueue().get();
                isBusy = true;
                switch (object.getType()) {

                    case 1 :
                        task = new TaskServiceAccess(msdManagerPool);
                        task.setObject(object);
                        task.run();
                        break;
                    case 2 :
                        task = new TaskRemoteAccess(msdManagerPool);
                        task.setObject(object);
                        task.run();
                        break;
                    case 3 :
                        task = new TaskLocalRequest(msdManagerPool);
                        task.setObject(object);
                        task.run();
                        break;
                    case 4 :
                        task = new TaskRemoteRequest(msdManagerPool);
                        task.setObject(object);
                        task.run();
                        break;
                    case 5 :
                        task = new TaskRemoteRequest4Result(msdManagerPool);
                        task.setObject(object);
                        task.run();
                        break;
                    case 6 :
                        // task is cleared so terminate does not act on the task from an earlier
                        // item while a plugin runs.
                        task = null;
                        int index = object.getIndex();
                        msdManagerPool.getTaskPlugins()[index].setObject(
                            object);
                        msdManagerPool.getTaskPlugins()[index].run();
                        break;
                    default :
                        // Items of any other type are skipped without running a task.
                        isBusy = false;
                }
                isBusy = false;
            } catch (InterruptedException e) {
            }
        }
    }

}
