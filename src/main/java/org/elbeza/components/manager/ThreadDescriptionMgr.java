package org.elbeza.components.manager;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Vector;

import org.elbeza.components.manager.client.BlockingQueue;
import org.elbeza.components.manager.object.ObjectRemoteRequest;
import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.GUINotification;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.util.MSDUtil;

/**
 * This class starts a thread which updates the available data (services and
 * devices). Available services can be local services offered by active
 * plugins or remote services stored in a cached during the collaboration with
 * remote entities. This thread periodically removes local and remote
 * descriptions whose lifetime is over.
 * 
 * 
 * @see java.lang.Thread
 */
public class ThreadDescriptionMgr extends Thread {

	/** The default beat timeout parameter. */
	private static final int BEAT_TIMEOUT = 20000;
	
	/** The default lifetime used if the description doesn't have one */
	private static final BigInteger DEFAULT_LIFETIME = BigInteger.valueOf(60);
	
	/** List containing local resource descriptions */
	private Vector localMSDDescriptionList;
	
	/** List containing remote resource descriptions */
	private Vector remoteMSDDescriptionList;
	
	/** True if the thread is running */
	boolean doBeatLoop;

	/** Message board */
	private FrameworkOutput board = FrameworkMain.msdaOutput;
	
	/** GUI associated to the description manager */
	private GUINotification gui;
	
	/**
	 * Configures the beat thread of the communicator so it can be started.
	 */
	public ThreadDescriptionMgr() {
		// The lists must exist before start(), because the pruning loop reads them as soon as the
		// thread runs.
		doBeatLoop = true;
		remoteMSDDescriptionList = new Vector();
		localMSDDescriptionList = new Vector();
		start();
	}

	/**
	 * Terminate the thread.
	 */
	public void terminate() {
		// Only the flag is cleared. The loop sees it after its current wait, which can take up to
		// 20 s unless the thread is notified or interrupted.
		doBeatLoop = false;
	}

	/*
	 * The "heart" of thread. Repeatedly waits a specific timer timeout,
	 * then update the list of remote and local resource descriptions.
	 * (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		// Each pass prunes the expired local and remote descriptions, then sleeps. A description
		// can therefore outlive its lifetime by up to one beat (20 s).
		while (doBeatLoop) {
			try {
				
				synchronized (this) {
				// check all local services
				for(int cpt=0; cpt<localMSDDescriptionList.size(); cpt++) {
					MSDDescription desc = (MSDDescription)localMSDDescriptionList.get(cpt);
					if(!checkLifetime(desc)) {
						// remove from list
						localMSDDescriptionList.remove(cpt);
						if(gui != null)
							gui.removeDescription(true);
						// Stepping back compensates for the shift caused by remove(), so the
						// element that moved into this slot is still checked.
						cpt--;
					}
				}

				// check all remote services
				for(int cpt=0; cpt<remoteMSDDescriptionList.size(); cpt++) {
					MSDDescription desc = (MSDDescription)remoteMSDDescriptionList.get(cpt);
					if(!checkLifetime(desc)) {
						// remove from list
						remoteMSDDescriptionList.remove(cpt);
						if(gui != null)
							gui.removeDescription(false);
						cpt--;
					}
				}				
				}
				// wait
				synchronized (this) {
					// A notify() on this object ends the wait early. An interrupt is ignored, and
					// the loop keeps running while the flag is true.
					wait(BEAT_TIMEOUT);
				}
			} catch (InterruptedException ex) {}
		}
	}

	/**
	 * Returns the size of locally or remotely stored resource descriptions.
	 * @param isLocal true to get the size of local resource descriptions (else false for remote resource descriptions)
	 * @return size of resource descriptions
	 */
	public int getSize(boolean isLocal) {
		// Positions shift whenever a description is removed, including by the pruning pass. An
		// index taken from this size can become stale.
		if(isLocal)
			return localMSDDescriptionList.size();
		return remoteMSDDescriptionList.size();
	}

	/**
	 * Returns the resource description in position x.
	 * @param x position of the description
	 * @param isLocal true to get the resource description in the local list (else false for remote resource description)
	 * @return resource description
	 */
	public MSDDescription getService(int x, boolean isLocal) {
		if(isLocal)
			return (MSDDescription)localMSDDescriptionList.get(x);
		return (MSDDescription)remoteMSDDescriptionList.get(x);
	}

	/**
	 * Finds a resource description using its descriptor ID.
	 * @param id descriptor ID
	 * @param isLocal true to find the description among the local resource descriptions (else false for remote resource descriptions)
	 * @return resource description
	 */
	public synchronized MSDDescription getService(String id, boolean isLocal) {
		if(isLocal) {
			// find a local resource description
			for (int x = 0; x < localMSDDescriptionList.size(); x++) {
				MSDDescription tmpDescr = (MSDDescription) localMSDDescriptionList.get(x);
				// check resource descriptor
				if (tmpDescr.getDescID().getName().equals(id))
					return tmpDescr;
			}
			return null;
		}
		// find a remote resource description
		for (int x = 0; x < remoteMSDDescriptionList.size(); x++) {
			MSDDescription tmpDescr = (MSDDescription) remoteMSDDescriptionList.get(x);
			// check resource descriptor
			if (tmpDescr.getDescID().getName().equals(id))
				return tmpDescr;
		}
		return null;
	}

	/**
	 * Adds a new resource description.
	 * @param mdescr new resource description
	 * @param isLocal true for a local description else false for a remote description
	 * @return true if the description was added
	 */
	public synchronized boolean addService(MSDDescription mdescr, boolean isLocal) {

		if (isLocal) {
			// Called for its side effects: it sets the default lifetime and stamps first-seen
			// descriptions. The result is ignored, so an already expired description is still
			// added and dropped on the next pass.
			checkLifetime(mdescr);
			// No duplicate check is made, so adding the same ID twice stores two entries.
			localMSDDescriptionList.add(mdescr);
			board.info("----------------------------------");
			String id = mdescr.getDescID().getName();
			board.info("MSDManager : add a local service "+id);
			board.info("----------------------------------");
			
			if(gui != null)
				gui.addDescription(true);
			
		} else {
			checkLifetime(mdescr);
			remoteMSDDescriptionList.add(mdescr);
			board.info("----------------------------------");
			String id = mdescr.getDescID().getName();
			board.info("MSDManager : add a remote service " + id);
			board.info("----------------------------------");
			
			if(gui != null)
				gui.addDescription(false);
			
		}
		return true;
	}

	/**
	 * Removes a resource description with its descriptor ID.
	 * @param id descriptor ID
	 * @param isLocal true to remove the description from the local resource descriptions (else false for the remote resource descriptions)
	 * @return true if the description was removed
	 */
	public synchronized boolean removeService(String id, boolean isLocal) {
		boolean res = false;
		if (isLocal) {
			// Every entry with this ID is removed, not just the first. The GUI is notified once
			// per removed entry.
			for (int x = 0; x < localMSDDescriptionList.size(); x++) {
				MSDDescription tmpDescr = (MSDDescription) localMSDDescriptionList.get(x);
				if (tmpDescr.getDescID().getName().equals(id)) {
					board.info("----------------------------------");
					board.info("MSDManager : removed a local service " + id);
					board.info("----------------------------------");
					localMSDDescriptionList.remove(x);
					// Stepping back keeps the element that shifted into this slot from being
					// skipped.
					x--;
					res = true;
					
					if(gui != null)
						gui.removeDescription(true);
				}
			}
			return res;
		}

		for (int x = 0; x < remoteMSDDescriptionList.size(); x++) {
			MSDDescription tmpDescr = (MSDDescription) remoteMSDDescriptionList.get(x);
			if (tmpDescr.getDescID().getName().equals(id)) {
				board.info("----------------------------------");
				board.info("MSDManager : removed a remote service " + id);
				board.info("----------------------------------");
				remoteMSDDescriptionList.remove(x);
				x--;
				res = true;
				
				if(gui != null)
					gui.removeDescription(false);
			}
		}
		return res;
	}


	/**
	 * Updates an existing resource description.
	 * @param description new description
	 * @param isLocal true if the description is a local description
	 * @return true if the description was updated
	 */
	public synchronized boolean updateService(MSDDescription description, boolean isLocal) {
		// With an empty list the result is false. The scan skips stored descriptions whose
		// generic name differs.
		if (isLocal) {
			for (int x = 0; x < localMSDDescriptionList.size(); x++) {
				// check for an existing resource description
				MSDDescription tmpDescr = (MSDDescription) localMSDDescriptionList.get(x);
				ServiceDefinition sd1 = description.getSvcDef();
				ServiceDefinition sd2 = tmpDescr.getSvcDef();
				if(!(sd1.getGeneric().getName()).equals(sd2.getGeneric().getName())) 
				 	continue;
				
				
				// replace the stored description if it does not match the new one
				if (!MSDUtil.getInstance().matchingDescription(description, tmpDescr)) {
					board.info("----------------------------------");
					board.info("MSDManager : update a local service :" + description.getDescID().getName());
					board.info("----------------------------------");
					// The lifetime is normalised before the new description replaces the stored
					// one.
					checkLifetime(description);
					localMSDDescriptionList.set(x, description);
					return true;
				}
			}
		} else {
			for (int x = 0; x < remoteMSDDescriptionList.size(); x++) {
				MSDDescription tmpDescr = (MSDDescription) remoteMSDDescriptionList.get(x);
				ServiceDefinition sd1 = description.getSvcDef();
				ServiceDefinition sd2 = tmpDescr.getSvcDef();
				if(!(sd1.getGeneric().getName()).equals(sd2.getGeneric().getName())) 
				 	continue;
				
				if (!MSDUtil.getInstance().matchingDescription(description, tmpDescr)) {
					board.info("----------------------------------");
					board.info("MSDManager : update a remote service :" + description.getDescID().getName());
					board.info("----------------------------------");
					checkLifetime(description);
					remoteMSDDescriptionList.set(x, description);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Evaluates an incoming request.
	 * @param mgr local MSDA manager
	 * @param blockingQueue the blocking queue where the resource description is added.
	 * @param request the request to evaluate
	 * @param isLocal true to search the local resource descriptions (else false for remote resource descriptions)
	 * @param forRemote true if the resource descriptions are actually sent to a remore node
	 * @return true if the request was found
	 */
	public synchronized boolean evaluateRequest(MSDManager mgr,
												BlockingQueue blockingQueue,
												MSDRequest request,
												boolean isLocal,
												boolean forRemote) {
		// Every matching description counts, not only the first. Each match either goes straight
		// to the client's pending request or becomes one queued entry.
		boolean found = false;		
		if (isLocal) {

			for (int x = 0; x < localMSDDescriptionList.size(); x++) {
				// compare the request with the resource description 
				MSDDescription tmpDescription = (MSDDescription) localMSDDescriptionList.get(x);
				// matching service description and request
				if (MSDUtil.getInstance().matchingRequest(request.getDescInfo().getService(), tmpDescription, request)) {
					board.info("----------------------------------");
					board.info("MSDManager : find a local service :" + tmpDescription.getDescID().getName());
					board.info("----------------------------------");
					// mark the resource description as found
					found = true;
					
					if(!forRemote) {
						// A local client's result goes straight to its pending request through the
						// manager.
						mgr.addResult(request.getClientID().intValue(), request.getReqID().intValue(), tmpDescription);
					}
					else {
						// add to the queue of objects which manage remote accesses
						ObjectRemoteRequest object = new ObjectRemoteRequest();
						object.setRequestId(request.getReqID().intValue());
						object.setDescription(tmpDescription);
						object.setRequest(request);
						// type 5: remote request propagation
						object.setType(5);
						blockingQueue.add(object);
					}
				}
			}
			return found;
		}

		for (int x = 0; x < remoteMSDDescriptionList.size(); x++) {
			// compare the request with the resource description
			MSDDescription tmpDescription = (MSDDescription) remoteMSDDescriptionList.get(x);
			// matching service description and request
			if (MSDUtil.getInstance().matchingRequest(request.getDescInfo().getService(), tmpDescription, request)) {
				board.info("----------------------------------");
				board.info("MSDManager : find a remote service :" + tmpDescription.getDescID().getName());
				board.info("----------------------------------");
				// mark the resource description as found
				found = true;
				
				if(!forRemote) {
					mgr.addResult(request.getClientID().intValue(), request.getReqID().intValue(), tmpDescription);
				}
				else {
					// add to the queue of objects which manage remote accesses
					ObjectRemoteRequest object = new ObjectRemoteRequest();
					object.setRequestId(request.getReqID().intValue());
					object.setDescription(tmpDescription);
					object.setRequest(request);
					// type 5: remote request propagation
					object.setType(5);
					blockingQueue.add(object);
				}
			}
		}
		return found;
	}

	/**
	 * Checks the lifetime of a given resource description.
	 * @param description resource description
	 * @return true if the description's lifetime is not over
	 */
	private boolean checkLifetime(MSDDescription description) {
		// check lifetime of the description
		CreationInformation creation = description.getCreaInfo();

		// check lifetime validity
		int lifetime = creation.getLifetime().intValue();
		// A missing or non-positive lifetime is replaced by 60 s and written back into the
		// description.
		if(lifetime <= 0) {
			creation.setLifetime(DEFAULT_LIFETIME);
			lifetime = DEFAULT_LIFETIME.intValue();
		}

		// check time of the update of the description
		Calendar time = creation.getUpdTime();

		// check the update number
		int updateNumber = creation.getUpdNb().intValue();
		// An update number of 0 marks a first-seen description. It is stamped with the current
		// creation time, set to 1, and accepted.
		if(updateNumber == 0) {
			time = Calendar.getInstance();
			creation.setCreaTime(time);
			updateNumber++;
			creation.setUpdNb(BigInteger.valueOf(updateNumber));
			return true;
		}

		// create a time object representing the current validity
		Calendar currentTime = Calendar.getInstance();
		// The clone keeps add() from moving the description's own update time. With lifetime 60
		// and an update at 12:00:00, the description is valid until 12:01:00.
		Calendar descTime = (Calendar) time.clone();
		// added to the description time its lifetime
		descTime.add(Calendar.SECOND, lifetime);
		// if this time is already passed remove the description
		if(descTime.before(currentTime))
			return false;
		return true;
	}
	
	/**
	 * Sets a GUI so it can be notified of description changes. 
	 * @param gui the GUI to notify of description changes
	 */
	public void setGUINotification(GUINotification gui) {
		this.gui = gui;
	}
	
	/**
	 * Returns the list of local resource descriptions
	 * @return the list of local resource descriptions
	 */
	public Vector getLocalDescriptions() {
		// This is the live list, not a copy. The pruning thread and the add, remove and update
		// methods change it in place.
		return localMSDDescriptionList;
	}
	
	/**
	 * Returns the list of remote resource descriptions
	 * @return the list of remote resource descriptions
	 */
	public Vector getRemoteDescriptions() {
		// This is the live list, not a copy. The pruning thread and the add, remove and update
		// methods change it in place.
		return remoteMSDDescriptionList;
	}
}
