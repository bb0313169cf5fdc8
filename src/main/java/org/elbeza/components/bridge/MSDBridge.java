/*
 * Runs one MSD bridge inside the daemon, keeping a thread per bridged network in
 * activeInterfacesVector and that network's configuration at the same index in
 * networkInterfacesVector. Descriptions and requests arriving on one interface are re-sent on
 * every other active interface. Before each send, a hop naming this bridge and both networks is
 * appended, and it is removed right after, so each interface gets its own path. Responses
 * (MSDMessage) are routed by looking up the hop this bridge left in their backward path. Component
 * announcements are stored in a LocalComponentsMgr that is also handed to the remote access pool.
 */
package org.elbeza.components.bridge;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.components.interfaces.MSDABridgeInterface;
import org.elbeza.components.interfaces.MSDANetworkInterface;
import org.elbeza.components.utils.LocalComponentsMgr;
import org.elbeza.context.ContextMatcher;
import org.elbeza.context.ContextUtil;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.ContextElement;
import org.elbeza.msd.ContextInformationTable;
import org.elbeza.msd.ContextRulesTree;
import org.elbeza.msd.Hop;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.HopImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.MSDException;
import org.elbeza.util.MSDUtil;
import org.elbeza.util.comm.NetworkUtils;

/**
 * This class represent an MSD bridge in the MSDAemon
 */
public class MSDBridge implements MSDABridgeInterface {

	//the MSD Daemon in which the MSD Bridge is included
	private MSDDaemon daemon;
	
	
	//the network interface used to send and receive messages
	private MSDANetworkInterface networkInterface;

	//the active bridging interfaces and their network configurations
	private Vector activeInterfacesVector;
	/**
	 * Parallel to activeInterfacesVector. activateInterface appends to both, and
	 * desactivateInterface removes the same index from both, so index x in one always matches
	 * index x in the other.
	 */
	private Vector networkInterfacesVector;

	//counter of bridging interfaces started using this component 
	private int bridgingInterfaceCounter;
	
	//id of this MSD bridge 
	private UbisecID bridgeId;
	
	//ip address of the host computer
	private String ipAddress;
	
	//port used by the MSD bridge as remote access
	private int remoteAccessPort;
	
	//the manager used for accessing the known components
	private LocalComponentsMgr localMgr;
	
	//this pool holds the remote access queue and threads
	private MSDBridgePool bridgePool; 

	private FrameworkOutput board;
	
	/**
	 * Constructor, this constructor is used within the context of launching of a
	 * framework daemon.
	 * 
	 * @param daemon
	 * @param networks
	 * @param name
	 * @throws MSDException
	 */
	public MSDBridge(MSDDaemon daemon, List networks, String name) throws MSDException {
		this.daemon=daemon;
	
		board = FrameworkMain.msdaOutput;
		networkInterfacesVector = new Vector();
		activeInterfacesVector = new Vector();

		bridgingInterfaceCounter = 0;
		bridgeId = new UbisecIDImpl();
		bridgeId.setName(name);
		localMgr=new LocalComponentsMgr();
		localMgr.setBoard(board);
		// The pool is given the same localMgr, so managers registered through updateInfoComponent
		// are the ones the remote access side can look up.
		bridgePool = new MSDBridgePool(localMgr,networks,daemon);
		
		// The network interface is whatever the daemon returns at construction time.
		networkInterface=daemon.getNetworkInterface();


	} //end constructor
	
	
	/**
	 * Drops the references, terminates every bridging thread and empties both vectors. Any
	 * exception is swallowed, so the finally block still nulls the vectors and chains to the
	 * superclass.
	 */
	public void finalize() throws Throwable {
		try{
			this.bridgeId = null;
			this.ipAddress = null;
			this.bridgePool = null;
			this.localMgr = null;
			this.board = null;
			this.daemon = null;
			
			this.networkInterface=null;
			
			//terminate thread
			ThreadBridgingInterface tmpInterface = null;
			// Removing from the tail each time keeps the remaining indices unchanged and avoids
			// shifting elements in the Vector.
			while ( this.activeInterfacesVector.size() > 0 ) {
				tmpInterface = (ThreadBridgingInterface)this.activeInterfacesVector.remove( this.activeInterfacesVector.size() - 1 );
				tmpInterface.terminate();
				tmpInterface = null;
			}
			NetworkConfig networkConfig = null;
			while ( this.networkInterfacesVector.size() > 0 ) {
				networkConfig = (NetworkConfig) this.networkInterfacesVector.remove( this.networkInterfacesVector.size() - 1 );
				networkConfig = null;
			}	
		}catch(Exception e) {
		}finally{
			this.activeInterfacesVector = null;
			this.networkInterfacesVector = null;
			
			super.finalize();
		}
	} //end finalize

	public FrameworkOutput getBoard(){
		return board;
	}

	public LocalComponentsMgr getLocalMgr() {
		return localMgr;
	}
	
	public MSDBridgePool getBridgePool() {
		return bridgePool;
	}
	
	public MSDANetworkInterface getNetworkInterface() {
		return networkInterface;
	}
	
	public Vector getActiveInterfacesVector(){
		return activeInterfacesVector;
	}

	
	public UbisecID getBridgeID() {
		return this.bridgeId;
	}
	
	public String getIpAddress(){
		return ipAddress;
	}
	
	public int getRemoteAccessPort(){
		return remoteAccessPort;
	}
	
	
	/**
	 * Interfaces are matched only by network name: a throwaway ID carrying just the config's name
	 * is compared with each thread's net ID through compareID, while the vector's lock is held.
	 */
	public boolean isActiveInterface( NetworkConfig networkConfig ) {
		
		synchronized ( activeInterfacesVector ) {
			//check if the bridging interface is already active...
			for ( int x = 0; x < activeInterfacesVector.size(); x++ ) {
				
				UbisecID tmpID = new UbisecIDImpl();
				tmpID.setName( networkConfig.getName() );
				ThreadBridgingInterface tmpInterface = 
					(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

				if ( MSDUtil.getInstance().compareID( tmpInterface.getNetId(), tmpID ) ) {
					return true;
				}
			}
			return false;
		}
	}


	/**
	 * Starts at most one bridging thread per network name. If one already exists, it returns true
	 * without starting anything. Otherwise it starts the thread, records thread and config, adds
	 * one remote access thread to the pool and sends a bridge beacon. It returns false if an
	 * MSDException occurs.
	 */
	public boolean activateInterface( NetworkConfig networkConfig ) {
		
		boolean res = true;
		
		synchronized ( activeInterfacesVector ) {
			//check if the bridging interface is already active...
			for ( int x = 0; x < activeInterfacesVector.size(); x++ ) {
				
				UbisecID tmpID = new UbisecIDImpl();
				tmpID.setName( networkConfig.getName() );
				ThreadBridgingInterface tmpInterface = 
					(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

				if ( MSDUtil.getInstance().compareID( tmpInterface.getNetId(), tmpID ) ) {
					return true;
				}
			}
		
			try {
				// The counter rises before the thread is built, so the first interface gets id 1,
				// and a failed attempt still uses up a number. For example: two successes give 1
				// and 2, a failure moves the counter to 3, and the next success gets 4.
				bridgingInterfaceCounter++;
				ThreadBridgingInterface newInterface= new ThreadBridgingInterface(this,networkConfig, NetworkUtils.getIPAddress(networkConfig.getInterface()) ,this.bridgingInterfaceCounter );
				
				// The thread is started before it is listed, and the pool thread and beacon follow
				// only after both vectors hold the new entry.
				newInterface.start();
				//add this interface to the vector...
				activeInterfacesVector.add( newInterface );
				networkInterfacesVector.add(networkConfig);				

				// create a remote access thread
	    		this.bridgePool.createNewRemoteAccessThread();
	    		
	    		this.daemon.sendBeaconBridge(networkConfig);
				this.board.info( "- Bridging interface started...");
			}catch( MSDException e ) {
				this.board.notifyError( "- bridging interface failed" + networkConfig.getInterface() + 
						" " + networkConfig.getDataGroup() + ":" + networkConfig.getDataPort().intValue() );
				res = false;
			}
			return res;
		}
	}
	
	/**
	 * Terminates and removes every entry whose thread carries the config's name, from both vectors
	 * at the same index. It returns true whether or not anything matched.
	 */
	public boolean desactivateInterface( NetworkConfig networkConfig ) {

		boolean res = true;

		synchronized ( activeInterfacesVector ) {
			for ( int x = 0; x < activeInterfacesVector.size(); x++ ) {
				
				UbisecID tmpID = new UbisecIDImpl();
				tmpID.setName( networkConfig.getName() );
				ThreadBridgingInterface tmpInterface = 
					(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

				if ( MSDUtil.getInstance().compareID( tmpInterface.getNetId(), tmpID ) ) {
					tmpInterface.terminate();
					tmpInterface = null;
					activeInterfacesVector.removeElementAt( x );
					networkInterfacesVector.removeElementAt( x );
					// After removeElementAt shifts the tail left, x-- makes the loop look again at
					// the element now at x. For example: matches at 0 and 1 are removed as 0, then
					// x = -1 becomes 0 and the former element 1 is checked.
					x--;
				}
			}
			return true;
		}
	}
	
	
	/**
	 * This component receives an MSDDescription and forward it... 
	 * 
	 * @param _srcId
	 * @param _bridgeInterfaceId
	 * @param description
	 */
	public void processIncomingMessage(UbisecID _srcId, int  _bridgeInterfaceId,MSDDescription description) {
		
		// Loop guard: if any hop already carries this bridge's ID, the description has passed
		// through here and is dropped.
		board.info( "- Received a description from interface on "+ _bridgeInterfaceId+ " " +_srcId.getName() );
		
		//forbid to forward an MSDDescription message if this bridge has already forwarded it
		if ( null != description.getPropaInfo() ) {
			List hops = description.getPropaInfo().getHops();
			if ( null != hops ) {
				for ( int x = 0; x < hops.size(); x++ ) {
					Hop tmpHop = (Hop)hops.get( x );
					if ( MSDUtil.getInstance().compareID( tmpHop.getBridgeID(), bridgeId ) ) {
						this.board.info( "  - Already forwarded this description, dump it - " + description.getDescID().getName() );
						return;
					}
				}
			}
		}
		
		//forward the MSDDescription
		Vector interfaces = new Vector( this.activeInterfacesVector );
		// Iterates a snapshot copy of the active interfaces, so an interface added or removed
		// meanwhile does not upset the loop. The label lets the inner hop check skip straight to
		// the next interface.
		forwardLoop:
		for ( int x = 0; x < interfaces.size(); x++ ) {
			
			ThreadBridgingInterface tmpInterface = 
				(ThreadBridgingInterface)interfaces.get( x );

			// Never forwards back onto the interface the description arrived on, identified by the
			// numeric bridge interface id.
			if ( tmpInterface.getBridgeInterfaceId() == _bridgeInterfaceId ) {
				board.info( "- Received a description from interface on "+ tmpInterface.getIfname() + " " +tmpInterface.getGroupAddress() + ":" + tmpInterface.getGroupPort() + " - NO FORWARDING" );
			} else {
				board.info( "- Forward the description on interface on "+ tmpInterface.getIfname() + " " +tmpInterface.getGroupAddress() + ":" + tmpInterface.getGroupPort() );
				
				//integrity check
				if ( null == description.getPropaInfo() ) {
					PropagationInformation propagation = new PropagationInformationImpl(); 
					description.setPropaInfo(propagation);
				}
				
				// The hop records this bridge, the arriving network and the outgoing network,
				// which later lets a response be routed back through this bridge.
				Hop myHop = new HopImpl();
				myHop.setBridgeID( this.bridgeId);
				myHop.setSrcNetID(_srcId); 
				myHop.setDestNetID( tmpInterface.getNetId() );
				myHop.setSecurity("nosecurity");
				myHop.setTime(Calendar.getInstance());

				
				// lastPos is the index the new hop will take. Since remove(int) is used,
				// remove(lastPos) after sending takes out exactly that hop. For example: 2 hops
				// make lastPos 2, the add makes the size 3, and remove(2) restores 2.
				int lastPos = description.getPropaInfo().getHops().size();
				//verify if I have already sent the request on the tmpInterface
				// => get the src and dest nets IDs and verify that the dest is not tmpIF netID...
				List hops = description.getPropaInfo().getHops();
				if ( null != hops ) {
					for ( Iterator it = hops.iterator(); it.hasNext(); ) {
						Hop tmpHop = (Hop)it.next();
						
						// Skips an interface whose network already appears as source or
						// destination of any earlier hop, so a description never re-enters a
						// network it has visited.
						if ( MSDUtil.getInstance().compareID( tmpHop.getDestNetID(), tmpInterface.getNetId())
							|| MSDUtil.getInstance().compareID( tmpHop.getSrcNetID(), tmpInterface.getNetId() ) ) {
							this.board.info( " - Received a MSDDescription that has already been on this network...");
							continue forwardLoop;
						}
					}
				}
				description.getPropaInfo().getHops().add(myHop);

				tmpInterface.sendMSDDescription(description);
				
				// Undoes the append so the next interface in the loop starts from the path as it
				// was received.
				description.getPropaInfo().getHops().remove(lastPos);
			}
		}
	}

	/**
	 * This component forwards the MSDRequeste on all its active interfaces.
	 * 
	 * @param _srcId
	 * @param _bridgeInterfaceId
	 * @param request
	 */
	public void processIncomingMessage(UbisecID _srcId, int  _bridgeInterfaceId,MSDRequest request) {
		
		// Same forwarding scheme as for descriptions, with an extra context check when the daemon
		// has context enabled.
		board.info( "- Received a request from interface on "+ _bridgeInterfaceId  );
		
		//forbid to forward an MSDRequest message if this bridge has already forwarded it
		if ( null != request.getPropaInfo() ) {
			List hops = request.getPropaInfo().getHops();
			
			for ( int x = 0; x < hops.size(); x++ ) {
				Hop tmpHop = (Hop)hops.get( x );
				if ( MSDUtil.getInstance().compareID( tmpHop.getBridgeID(), bridgeId ) ) {
					board.info( "   - Already forwarded this request, I dump it" );
					return;
				}
			}
		}
		
		//forward the MSDRequest
		Vector interfaces = new Vector( this.activeInterfacesVector );
		forwardLoop:
		for ( int x = 0; x < interfaces.size(); x++ ) {
			
			ThreadBridgingInterface tmpInterface = 
				(ThreadBridgingInterface)interfaces.get( x );

			if ( tmpInterface.getBridgeInterfaceId() == _bridgeInterfaceId ) {
				board.info( "- Received from interface on "+ tmpInterface.getIfname() + " " +tmpInterface.getGroupAddress() + ":" + tmpInterface.getGroupPort() );
			} else {
				board.info( "- Forward the request on interface on "+ tmpInterface.getIfname() + " " +tmpInterface.getGroupAddress() + ":" + tmpInterface.getGroupPort() );

				
					Hop myHop = new HopImpl();
					myHop.setBridgeID( this.bridgeId);
					myHop.setSrcNetID(_srcId); 
					myHop.setDestNetID( tmpInterface.getNetId() );
					myHop.setSecurity("nosecurity");
					myHop.setTime(Calendar.getInstance());
					
					// Propagation info is created lazily on the first interface that forwards.
					// Later interfaces reuse it.
					if ( null == request.getPropaInfo() ) {
						PropagationInformation propagation = new PropagationInformationImpl(); 
						request.setPropaInfo(propagation);
					}
					int lastPos = request.getPropaInfo().getHops().size();
					
					//verify if I have already sent the request on the tmpInterface
					// => get the src and dest nets IDs and verify that the dest is not tmpIF netID...
					List hops = request.getPropaInfo().getHops();
					if ( null != hops ) {
						for ( Iterator it = hops.iterator(); it.hasNext(); ) {
							Hop tmpHop = (Hop)it.next();
							
							if ( MSDUtil.getInstance().compareID( tmpHop.getDestNetID(), tmpInterface.getNetId())
								|| MSDUtil.getInstance().compareID( tmpHop.getSrcNetID(), tmpInterface.getNetId() ) ) {
								board.info( " - Received a MSDRequest that has already been on this network...");
								continue forwardLoop;
							}
						}
					}
					request.getPropaInfo().getHops().add(myHop);

					// With context enabled, the "hop" context element is raised by 1 while
					// matching and sending on this interface, then lowered back. For example: a
					// received value of 2 is seen as 3 by the matcher and the receivers, then
					// returns to 2 for the next interface.
					if (daemon.isContextEnabled() && request.getCtxInfo() != null) {
						// increment the "hop" context element while the request is forwarded
						List list = request.getCtxInfo().getCINet().getCITable();
						int index = ContextUtil.getInstance().getIndex("hop", list);
						ContextElement elt = (ContextElement) list.get(index);
						BigInteger big = elt.getVal().getInt().add(BigInteger.valueOf( 1 ));
						elt.getVal().setInt(big);
						list.set(index, elt);

						// Verify if the in the matching of the pattern the
						// transiting network is not involved.
						InformationComponent destInfo = localMgr.getManager(myHop.getDestNetID().getName());
						
						// verify all the context of the transiting networks
						ContextInformationTable netCtx_dest = destInfo.getCtxInfo();
						ContextInformationTable ciUserNet = null;
						ContextRulesTree crUserNet = null;
						if (request.getCtxInfo() != null)
							ciUserNet = request.getCtxInfo().getCINet();
						if (request.getCtxRules() != null)
							crUserNet = request.getCtxRules().getCRNet();
						// The matcher compares the request's network context and rules against the
						// destination network's context. A failed match only skips sending on this
						// interface.
						ContextMatcher matcher = new ContextMatcher(request, ciUserNet, netCtx_dest, crUserNet);
						if (!matcher.matchRequestNetwork()) {
							board.info( "MSDBridge: the request is NOT forwarded onto the network");
						} else {
							board.info( "MSDBridge: the request is forwarded onto the network");
							board.info(" SEND TO " + tmpInterface.getGroupAddress() + " "+ tmpInterface.getGroupPort() + " " + tmpInterface.getIfname() );
							board.debug("**************** tmpInterface.sendMSDRequest ( request ); *********");
							tmpInterface.sendMSDRequest(request);
							board.info(" SEND TO " + tmpInterface.getGroupAddress() + " "+ tmpInterface.getGroupPort() + " " + tmpInterface.getIfname() );
						}
						
						// The temporary hop is removed whether or not the matcher let the request
						// through.
						request.getPropaInfo().getHops().remove(lastPos);

						list = request.getCtxInfo().getCINet().getCITable();
						index = ContextUtil.getInstance().getIndex("hop", list);
						elt = (ContextElement) list.get(index);
						big = elt.getVal().getInt().subtract(BigInteger.valueOf( 1 ));
						elt.getVal().setInt(big);
						list.set(index, elt);
					} else {
				    	board.info(" SEND TO " + tmpInterface.getGroupAddress() + " "+ tmpInterface.getGroupPort() + " " + tmpInterface.getIfname() );
						tmpInterface.sendMSDRequest(request);
						request.getPropaInfo().getHops().remove(lastPos);
				    }

			}
		}
	}

	/**
	 * 
	 * @param _srcId
	 * @param _bridgeInterfaceId
	 * @param message
	 */
	public void processIncomingMessage(UbisecID _srcId, int  _bridgeInterfaceId, MSDMessage message) {
	
	// Responses are routed only by their backward path, so a message without one cannot be routed
	// and is dropped.
	if ( null == message.getBackwardPath() ) {
		this.board.info( "Received a MSDMessage without backwardpath...");
		this.board.info( "Received a MSDMessage without backwardpath...");
		return;
	}
	
	Hop tmpHop = null;	
	List hops = message.getBackwardPath().getHops();
	
	// Uses the first hop written by this bridge; it names the two networks this bridge joined for
	// the request.
	for ( int x = 0; x < hops.size(); x++ ) {
		
		Hop hop = (Hop)hops.get( x );
		
		if ( MSDUtil.getInstance().compareID( hop.getBridgeID(), this.bridgeId ) ) {
			tmpHop = hop;
			break;
		}
	}

	if ( null != tmpHop ) {
		
		//this accepts a backward path but requires that there is an incoming 
		//interface (source network) and an outgoing interface (destination network)
	
		
		ThreadBridgingInterface srcInterface = null;
		ThreadBridgingInterface destInterface = null;

		// Picks the first active interface on each network named in that hop.
		for ( int x = 0; x < activeInterfacesVector.size(); x++ ) {
			ThreadBridgingInterface tmpInterface = (ThreadBridgingInterface) this.activeInterfacesVector.get( x );
			
			if ( null == srcInterface && MSDUtil.getInstance().compareID( tmpInterface.getNetId(), tmpHop.getSrcNetID() ) ) {
				srcInterface = tmpInterface;
			}
			
			if ( null == destInterface && MSDUtil.getInstance().compareID( tmpInterface.getNetId(), tmpHop.getDestNetID() ) ) {
				destInterface = tmpInterface;				
			}
		}
		
		// Both networks must still be bridged here. Otherwise the message is silently not sent.
		if ( null != srcInterface && null != destInterface ) {

			// This bridge's hop is removed before sending, so the next bridge on the path finds
			// its own hop.
			message.getBackwardPath().getHops().remove(tmpHop);
			this.board.info(" RESPONSE REQUEST sent over " + destInterface.getNetId().getName() + " and req number " + message.getRespCode() );
			// The message goes out on the interface whose network equals the hop's destination
			// network.
			destInterface.sendMSDMessage(message);
		}
	} else {
		this.board.info( " This Bridge has not forwarded the MSD Request... ");
	}

	}
	
	/**
	 * 
	 * @param _netId
	 * @param _incoming
	 * @param _outgoing
	 */
	public void setBridgingStatus( UbisecID _netId, boolean _incoming, boolean _outgoing) throws MSDException{
			
		// Unlike the name-based lookups above, this compares IDs with equals. Only the first
		// matching interface is updated. An MSDException is thrown if none matches.
		synchronized ( this.activeInterfacesVector ) {
			for ( int  x = 0; x < this.activeInterfacesVector.size(); x++ ) {
				
				ThreadBridgingInterface tmpInterface = 
					(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

				if ( tmpInterface.getNetId().equals( _netId ) ) {
					tmpInterface.setOutgoingStatus(_outgoing);
					tmpInterface.setIncomingStatus(_incoming);
					return;
				}
			}
		}	
		Throwable e = new Throwable();
		throw new MSDException( "MSDBrigde::setBridgingStatus : Interface not found: " + _netId, e );
	}
	

	/**
	 * 
	 * @param _netId
	 */
	public boolean getIncomingBridgingStatus( UbisecID _netId) throws MSDException{
			
		// Returns the incoming status of the first interface whose ID equals _netId. It throws
		// MSDException if none does.
		synchronized ( this.activeInterfacesVector ) {
			for ( int  x = 0; x < this.activeInterfacesVector.size(); x++ ) {
				
				ThreadBridgingInterface tmpInterface = 
					(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

				if ( tmpInterface.getNetId().equals( _netId ) ) {
					return tmpInterface.incomingStatus();
				}
			}
		}
		Throwable e = new Throwable();
		throw new MSDException( "MSDBrigde::getIncomingBridgingStatus : Interface not found: " + _netId, e );
	}


	/**
	 * 
	 * @param _netId
	 */
	public boolean getOutgoingBridgingStatus( UbisecID _netId) throws MSDException{
			
		// Returns the outgoing status of the first interface whose ID equals _netId. It throws
		// MSDException if none does.
		synchronized ( this.activeInterfacesVector ) {
		for ( int  x = 0; x < this.activeInterfacesVector.size(); x++ ) {
			
			ThreadBridgingInterface tmpInterface = 
				(ThreadBridgingInterface)this.activeInterfacesVector.get( x );

			if ( tmpInterface.getNetId().equals( _netId )) {
				return tmpInterface.outgoingStatus();
			}
		}
		}
		Throwable e = new Throwable();
		throw new MSDException( "MSDBrigde::getOutgoingBridgingStatus : Interface not found: " + _netId, e );
	}
	
	/**
	 * 
	 * @param _type 1 = manager, 2 = bridge, 3 = other component
	 * @param _component
	 */
	public void updateInfoComponent( int _type, InformationComponent _component ) {
		
			// Managers and bridges go into their own list and also into the general component
			// list. Type 3 goes only into the general list, and any other type is ignored.
			switch ( _type ) {
				case 1:
					localMgr.addManager( _component );
					localMgr.addComponent( _component );
					break; 	
				case 2:
					localMgr.addBridge( _component );
					localMgr.addComponent( _component );
					break; 	
				case 3:
					localMgr.addComponent( _component );
					break; 	
			}
	}
	
	/**
	 * 
	 * @param _type 1 = manager, 2 = bridge, 3 = other component
	 * @param _component
	 */
	public void removeInfoComponent( int _type, InformationComponent _component ) {
		
		// Each type is removed only from its own list: a manager or bridge stays in the general
		// component list that updateInfoComponent also filled. Unknown types are ignored.
		switch ( _type ) {
			case 1:
				localMgr.removeManager( _component );
				break; 	
			case 2:
				localMgr.removeBridge( _component );
				break; 	
			case 3:
				localMgr.removeComponent( _component );
				break; 	
		}
 	}
	
	
	/**
	 * Returns the live vector itself, so callers see and share the same configs that the activate
	 * and deactivate methods keep in step with the interface threads.
	 */
	public Vector getNetworkInterfacesVector() {
		return networkInterfacesVector;
	}
	
	
	

} //end class MSDBridge
