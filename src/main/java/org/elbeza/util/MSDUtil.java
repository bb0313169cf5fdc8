/*
 * Stateless singleton of matching helpers for service descriptions. It finds duplicates in a
 * vector by service name and manager ID, compares IDs leniently, and tests descriptions and
 * requests against filters. matchingDescription and matchingRequest return false on the first
 * failed test, and true when every check passes or is skipped because a part is null.
 */
package org.elbeza.util;

import java.util.List;
import java.util.Vector;

import org.elbeza.context.ContextMatcher;
import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Param;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;

public class MSDUtil {
        
    // Singleton.------------------------------------------------------------------
     
    private final static MSDUtil instance;
     
    private MSDUtil() {}
 
    public static MSDUtil getInstance() { return instance; }
    
    // Static Init.
    static {
        instance = new MSDUtil();
    }
    // ----------------------------------------------------------------------------

    
    
    public boolean containsDescription(Vector v, MSDDescription entry) {
    	
    	// A null or empty vector means no duplicate. Two descriptions are the same when the
    	// generic service name and the creator's manager ID name are both equal; entry and each
    	// element need these paths non-null.
    	if(v == null || v.isEmpty())
    		return false;
    	
    	String name = entry.getSvcDef().getGeneric().getName();
    	String mgrID = entry.getCreaInfo().getCreator().getMgrID().getName();
    	
    	for (int i = 0; i < v.size(); i++) {
			MSDDescription tmpDesc = (MSDDescription)v.get(i);

			if(name.equals(tmpDesc.getSvcDef().getGeneric().getName()) &&
					mgrID.equals(tmpDesc.getCreaInfo().getCreator().getMgrID().getName()))
				return true;
		}
    	
    	return false;
    }
    
    
    /**
     * @param id1 first ID.
     * @param id2 second ID.
     * @return the result, if given IDs are equals. 
     * */
    public boolean compareID(UbisecID id1, UbisecID id2) {
        
        // Names are compared only when both are present, so a null name on either side matches
        // anything: an ID named "A" equals an ID with no name.
        if(id1.getName() != null && id2.getName() != null) {
            if(!id1.getName().equals(id2.getName()))
                return false;
        }
        
        return true;
    }
 
    
    
    
    /**
     * Matching the description with a filter.
     * @param filter the filter
     * @param entry the local description
     * @return the result
     * */
    public boolean matchingDescription(MSDDescription filter, MSDDescription entry) {
        
    	CreationInformation ciFilter = filter.getCreaInfo();
		CreationInformation ciEntry = entry.getCreaInfo();
        
    	// Creator.
        if (ciFilter != null && ciEntry != null) {
            
        	// Checked only when both sides have creation info and the filter names a creator; the
        	// Creator's own equals decides.
        	if(ciFilter.getCreator() != null &&  !ciFilter.getCreator().equals(ciEntry.getCreator())) {
				return false;
			}
        }
        
    	//Service.
    	ServiceDefinition sdEntry = entry.getSvcDef();
        ServiceDefinition sdFilter = filter.getSvcDef();
        
        // Name.
        if(sdFilter != null && sdEntry != null) {
            
        	Generic gFilter = sdFilter.getGeneric();
            Generic gEntry = sdEntry.getGeneric();
            
            if (gFilter != null && gEntry != null) {
                if (!gFilter.getName().equals(gEntry.getName())) {
                    return false;
                }
            }
        }
        else {
    		// A missing service definition on either side fails the match, while a missing Generic
    		// on either side passes the name test.
    		return false;
    	}
        
        
        return true;
    }
    
    
    public boolean matchingRequest(RequestService filter, MSDDescription entry, MSDRequest request) {
        
    	// Context Service.
    	if (request != null && request.getCtxRules() != null && entry.getCtxInfo() != null) {
	    	ContextMatcher matcher = new ContextMatcher(request, entry.getCtxInfo().getCISvc());
	
	    	if (!matcher.matchUserService())
	    		return false;
    	}
    	
        // Service Definition.
        ServiceDefinition sd = entry.getSvcDef();
        
    	// The name test is a substring check, so filter "print" matches service "colorprinter". A
    	// null filter name accepts any service, but an entry with no service definition is
    	// rejected.
    	if(sd != null) {
    	    
            // Generic.
        	Generic generic = sd.getGeneric();

        	// Matching of Name.
        	if(filter.getName() != null && generic.getName().indexOf(filter.getName()) < 0) {
        	    return false;
        	}
    	}
    	else {
    		return false;
    	}
    	
        return true; 
    }
    
    
    /**
     * Every l1 parameter needs an l2 parameter of the same type whose value equals it, unless the
     * l1 value is empty, which matches any value. When k reaches l2.size(), no match was found. An
     * empty l1 returns true.
     */
    private boolean compareMethod(List l1, List l2) {
    	
		// Try concordance.
		for (int j = 0; j < l1.size(); j++) {
			Param p = (Param)l1.get(j);
			int k;
			for(k = 0; k < l2.size(); k++) {
				Param pGeneric = (Param)l2.get(k);
				if(pGeneric.getType().equals(p.getType())) {
					if(p.getValue().equals("") || pGeneric.getValue().equals(p.getValue()))
						break;					
				}
			}
			if(k == l2.size()) {
				// Not found.
				return false;
			}					
		}
		// All parameters were found.
		return true;    	
    }

}
