package org.elbeza.util;

import java.util.List;

import org.elbeza.msd.Hop;
import org.elbeza.msd.UbisecID;

public class PropagationUtil {

	private final static PropagationUtil instance;
	 
    private PropagationUtil() {}
 
    public static PropagationUtil getInstance() { return instance; }
    
    // Static Init.
    static {
        instance = new PropagationUtil();
    }
    
    
    
    /** Searches the position of the source networkID in the hop list.
     * @param srcID is a <code>UbisecID</code> variable 
     */
    public int getNetworkFromSrc(UbisecID srcID, List propagation) {
    	
    	// Matching uses compareID, so a null name on either ID matches. The result is the first
    	// matching index, or -1.
    	for(int i = 0; i < propagation.size(); i++) {
    		Hop hop = (Hop)propagation.get(i);
    		if(MSDUtil.getInstance().compareID(hop.getSrcNetID(), srcID))
    			return i;
    	}
    	
    	return -1;
    }
    
    
    
    /** Searches the position of the destination networkID in the hop list.
     * @param destID is a <code>UbisecID</code> variable 
     */
    public int getNetworkFromDest(UbisecID destID, List propagation) {
    	
    	// Same null-name rule as getNetworkFromSrc. Returns the first matching index, or -1.
    	for(int i = 0; i < propagation.size(); i++) {
    		Hop hop = (Hop)propagation.get(i);
    		if(MSDUtil.getInstance().compareID(hop.getDestNetID(), destID))
    			return i;
    	}
    	
    	return -1;
    }
    
    
    /** Gets the destination <code>UbisecID</code> network in the specified <code>Hop</code>.
     * @param index is an index of the specified hop
     * @return a <code>UbisecID</code> specified in the hop. 
     */
    public UbisecID getDestNetwork(int index, List propagation) {
    	// A negative index, such as -1 from the search methods, gives null. An index at or past
    	// the list size throws.
    	if(index < 0)
    		return null;
    	
    	Hop hop = (Hop)propagation.get(index);
    	return hop.getDestNetID();
    }
    
    
    
    /** Gets the source <code>UbisecID</code> network in the specified <code>Hop</code>.
     * @param index is an index of the specified hop
     * @return a <code>UbisecID</code> specified in the hop. 
     */
    public UbisecID getSrcNetwork(int index, List propagation) {
    	// A negative index gives null. An index at or past the list size throws.
    	if(index < 0)
    		return null;
    	
    	Hop hop = (Hop)propagation.get(index);
    	return hop.getSrcNetID();
    }
    
    
    
    /** Gets the Last Hop. */
    public Hop getLastHop(List propagation) {
    	// An empty list gives null. A null list throws.
    	if (propagation.isEmpty()) {
    		return null;
    	}
    	return (Hop) propagation.get(propagation.size() - 1);
    }
    
    
    /** Gets the First Hop. */
    public Hop getFirstHop(List propagation) {
    	// An empty list gives null. A null list throws.
    	if (propagation.isEmpty()) {
    		return null;
    	}
    	return (Hop) propagation.get(0);
    }
}
