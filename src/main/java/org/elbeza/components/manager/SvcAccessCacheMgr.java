/*
 * Caches service-access objects by description ID, dropping each one lazily when a lookup finds it
 * older than six minutes since its creation.
 */
package org.elbeza.components.manager;

import java.util.HashMap;

public class SvcAccessCacheMgr {

	private HashMap svcaccCache = new HashMap();
	
	public void add(String msdDescId, SvcAccessCacheObject o) {
		svcaccCache.put(msdDescId, o);
	}
	
	public SvcAccessCacheObject get(String msdDescId) {
		SvcAccessCacheObject object = (SvcAccessCacheObject)svcaccCache.get(msdDescId); 
		if(object != null) {
			long diff = (System.currentTimeMillis() - object.getCreationTime());
			// Expiry is checked only here, so entries that are never looked up stay in the map; an
			// age of exactly 360000 ms is still returned.
			if(diff > 360000) { // entries expire after 6 minutes
				svcaccCache.remove(msdDescId);
				return null;
			}
		}
		return object;
	}
	
}
