package org.elbeza.components.manager;

import java.util.HashMap;
import java.util.Map;

import org.elbeza.components.interfaces.CommunicatorInterface;
import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.manager.client.BlockingQueue;
import org.elbeza.components.manager.object.ObjectPlugin;
import org.elbeza.components.manager.task.TaskPlugin;
import org.elbeza.components.manager.task.ThreadTask;
import org.elbeza.components.utils.LocalComponentsMgr;
import org.elbeza.msd.MSDRequest;

/**
 * This class contains a pool of tasks managed by the MSDA Manager.
 * 
 * @see java.lang.Thread
 */
public class MSDManagerPool {
	
	/** Description manager which contains local and received remote resource descriptions */
	private ThreadDescriptionMgr descManager;
	/** Current communicator used by the MSDA manager */
	private CommunicatorInterface communicator;
	/** Local component manager which manager service access and plugins */
	private LocalComponentsMgr localMgr;
	/** TCP port for remote accesses */
	private int remoteAccessPort;
	/** Thread which listens if a remote access occurs on TCP/IP */
	private ThreadRemoteAccessListener threadRemoteAccessListener;
	/** The pool of tasks created in order to manage incoming requests */
	private ThreadTask[] pool;
	/** Blocking queue which contains requests (local and remote) */
	private BlockingQueue blockingQueue;
	/** Plugins which is used by thread task in order to propagate local and remote requests */
	private TaskPlugin[] taskPlugins;
	/** Map which indicates the index of a given plugin name */
	private Map pluginIndex;
	/** Network name to which the resource manager is attached */
	private String networkName;
	/** The current MSDA manager related to the task pool */
	private MSDManager manager;
	
	/**
	 * Creates a thread pool related to the current MSDA manager.
	 * @param manager the MSDA manager
	 * @param communicator the communicator used to send/receive resource descriptions
	 */
	public MSDManagerPool(MSDManager manager, CommunicatorInterface communicator) {
		// record the start time of the Manager associated with the pool
		long startTime = System.currentTimeMillis();
		
		// The fields are assigned before the task threads and the listener are built. Both receive
		// this pool, so its getters already return set values when they get it.
		this.manager = manager;
		this.networkName = manager.getNetworkName();
		this.descManager = manager.getThreadDescriptionManager();
		this.communicator = communicator;
		this.localMgr = manager.getLocalMgr();
		this.remoteAccessPort = manager.getRemoteAccessPort();
		this.pluginIndex = new HashMap();
		
		// init the queue
		blockingQueue = new BlockingQueue();
		
		// create a pool of task threads
		pool = new ThreadTask[10];
		// The pool has a fixed size of ten task threads, all sharing this pool and its single
		// blocking queue.
		for(int cpt=0; cpt<pool.length; cpt++)
			pool[cpt] = new ThreadTask(this);
		
		// init the remote access listener
		threadRemoteAccessListener = new ThreadRemoteAccessListener(remoteAccessPort, this);
	}
	
	/**
	 * Finalize the current thread pool.
	 */
	public void finalize() throws Throwable {
		// Any exception in a step is swallowed and skips the steps after it. For example, if
		// closing the listener fails, the queue stays open and no task thread is terminated.
		// super.finalize() still runs.
		try {
			networkName = null;
			descManager = null;
			communicator = null;
			localMgr = null;
			pluginIndex = null;
			
			// stop the remote access listener			
			threadRemoteAccessListener.close();
			threadRemoteAccessListener = null;
			
			// destroy the blocking queue
			blockingQueue.close();
			blockingQueue = null;
			
			// stop all task threads
			for(int cpt=0; cpt<pool.length; cpt++)
				pool[cpt].terminate();
			
			// free the pool of task threads
			pool = null;
		} catch(Exception exc) {
		} finally {
			super.finalize();
		}
	}
	
	/** 
	 * Returns the network name to which the resource manager is attached.
	 * @return the network name
	 */
	public String getNetworkName() {
		return networkName;
	}
	
	/**
	 * Returns the TCP port for remote accesses.
	 * @return the TCP port for remote accesses
	 */
	public int getRemoteAccessPort() {
		return remoteAccessPort;
	}
	
	/** 
	 * Returns the local and received remote resource descriptions.
	 * @return the local and received remote resource descriptions
	 */
	public ThreadDescriptionMgr getDescManager() {
		return descManager;
	}
	
	/** 
	 * Returns the communicator.
	 * @return the communicator
	 */
	public CommunicatorInterface getCommunicator() {
		return communicator;
	}
	
	/** 
	 * Returns the local component manager which manager service access and plugins.
	 * @return the local component manager
	 */
	public LocalComponentsMgr getLocalMgr() {
		return localMgr;
	}
	
	/** 
	 * Returns the plugin index.
	 * @return the plugin index
	 */
	public Map getPluginIndex() {
		return pluginIndex;
	}
	
	/** 
	 * Returns the blocking queue which contains requests (local and remote).
	 * @return the blocking queue
	 */
	public BlockingQueue getBlockingQueue() {
		return blockingQueue;
	}
	
	/** 
	 * Returns the current MSDA manager related to the task pool.
	 * @return the MSDA manager
	 */
	public MSDManager getMSDManager() {
		return manager;
	}
	
	/**
	 * Adds a new plugin that needs to be started.
	 * @param plugin the instanciated plugin
	 */
	public void createNewTaskPlugin(PluginInterface plugin) {
		// The array grows by one slot per call, so a new plugin's index is the old array length.
		// For example, the third plugin added gets index 2.
		int index;
		// create a new array of task
		if(taskPlugins == null) {
			taskPlugins = new TaskPlugin[1];
			taskPlugins[0] = new TaskPlugin(plugin, this);
			index = 0;
		} else {
			// Existing plugins keep their positions, so indexes already handed out stay valid.
			TaskPlugin[] tmp = taskPlugins;
			// create a new array of task
			taskPlugins = new TaskPlugin[tmp.length + 1];
			taskPlugins[tmp.length] = new TaskPlugin(plugin, this);
			System.arraycopy(tmp, 0, taskPlugins, 0, tmp.length);
			index = tmp.length;
		}		
		// A second plugin with the same name overwrites the index with its own position. The
		// earlier plugin stays in the array under its old index.
		pluginIndex.put(plugin.getName(), new Integer(index));
	}	

	/**
	 * Returns the list of started task plugins.
	 * @return the list of task threads
	 */
	public TaskPlugin[] getTaskPlugins() {
		return taskPlugins;
	}	
	
	/**
	 * Evaluates a request. Queues the request for every plugin that is not notified directly.
	 * @param request the request
	 * @param remote true if the request is a remote one
	 */
	public void evaluateRequest(MSDRequest request, boolean remote) {
		// With no plugin registered, the request is dropped without being queued.
		if(taskPlugins == null)
			return;
		
		for(int cpt=0; cpt<taskPlugins.length; cpt++) {
			PluginInterface tmpInterface = taskPlugins[cpt].getPlugin();
			// Only plugins whose doNotify() is false get a queue entry. The index lets the
			// consuming task locate the plugin in taskPlugins.
			if(!tmpInterface.doNotify()) {
				// Each plugin gets its own queue entry, so N eligible plugins produce N entries
				// that share the same request object.
				ObjectPlugin object = new ObjectPlugin();
				object.setRequest(request);
				object.setRemote(remote);
				object.setIndex(cpt);
				getBlockingQueue().add(object);				
			}
		}
	}
}
