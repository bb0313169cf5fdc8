/*
 * Holds the bridge's remote-access machinery: a blocking queue, the list of network
 * configurations, one remote-access listener per network built at construction, and a growable
 * array of remote-access worker threads. Each listener and worker is handed this pool, whose
 * getters expose the queue, the networks and the local components manager.
 */
package org.elbeza.components.bridge;

import java.util.List;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.manager.client.BlockingQueue;
import org.elbeza.components.utils.LocalComponentsMgr;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.util.comm.NetworkUtils;

public class MSDBridgePool {
	private BlockingQueue queueRemoteAccess;
	private BridgeThreadRemoteAccess[] poolRemoteAccess;
	private FrameworkOutput board = FrameworkMain.msdaOutput;	
	private BridgeThreadRemoteAccessListener[] poolThreadRemoteAccessListener;

	private LocalComponentsMgr localMgr;
	private List networks;
	
	public MSDBridgePool(LocalComponentsMgr localMgr, List networks, MSDDaemon daemon) {
		this.localMgr = localMgr;
		queueRemoteAccess = new BlockingQueue();
		// A null array marks an empty pool, and createNewRemoteAccessThread relies on that to
		// decide whether to allocate or grow.
		poolRemoteAccess = null;
		
		// one remote access listener per configured network
		poolThreadRemoteAccessListener = new BridgeThreadRemoteAccessListener[networks.size()];
		for (int i=0; i<poolThreadRemoteAccessListener.length; i++) {
			// The list must hold only NetworkConfig elements; any other type fails this cast with
			// a ClassCastException.
			NetworkConfig config = (NetworkConfig) networks.get(i);
			int remoteAccessPort = config.getBridgeRemoteAccessPort().intValue();
			String networkName = config.getName();
			// The listener gets the IP address resolved from the configured interface name, not
			// the name itself.
			String ipAddress = NetworkUtils.getIPAddress(config.getInterface());

			poolThreadRemoteAccessListener[i] = new BridgeThreadRemoteAccessListener(this, remoteAccessPort, networkName, ipAddress);  
		}
		
		this.networks = networks;
	}
	
	public List getNetworks() {
		return networks;
	}
	
	public LocalComponentsMgr getLocalMgr() {
		return localMgr;
	}
	
	/**
	 * Grows the pool by one thread per call: the first call creates a one-element array; later
	 * calls allocate length+1, put the new thread at index 0 and shift the old ones right. For
	 * example, with two threads, a third lands at [0] and the old [0] and [1] move to [1] and [2].
	 */
	public void createNewRemoteAccessThread() {
		if (poolRemoteAccess == null) {
			poolRemoteAccess = new BridgeThreadRemoteAccess[1];
			poolRemoteAccess[0] = new BridgeThreadRemoteAccess(this);
		} else {
			BridgeThreadRemoteAccess[] tmp = poolRemoteAccess;
			poolRemoteAccess = new BridgeThreadRemoteAccess[tmp.length+1];
			poolRemoteAccess[0] = new BridgeThreadRemoteAccess(this);
			System.arraycopy(tmp, 0, poolRemoteAccess, 1, tmp.length);
		}
	}
	
	public BlockingQueue getQueueRemoteAccess() {
		return queueRemoteAccess;
	}
	
	/**
	 * Returns null until createNewRemoteAccessThread has run at least once, so callers must check
	 * for null.
	 */
	public BridgeThreadRemoteAccess[] getPoolRemoteAccess() {
		return poolRemoteAccess;
	}
}
