package org.elbeza.components.manager;

import java.util.List;

/**
 * Object used for the cache service access.
 */
public class SvcAccessCacheObject {

	/**
	 * The propagation and plugin name stay null until their setters are called.
	 */
	private List propagation;
	private String pluginName;
	private long creationTime;
	
	/**
	 * Constructor.
	 */
	public SvcAccessCacheObject() {
		// The age of the entry is measured from this timestamp. Changing the object through its
		// setters does not restart its lifetime.
		creationTime = System.currentTimeMillis();
	}
	
	/**
	 * Returns the plugin name.
	 * @return the plugin name
	 */
	public String getPluginName() {
		return pluginName;
	}
	
	/**
	 * Sets the plugin name.
	 * @param pluginName the plugin name
	 */
	public void setPluginName(String pluginName) {
		this.pluginName = pluginName;
	}
	
	/**
	 * Returns the propagation used for the service access.
	 * @return the propagation
	 */
	public List getPropagation() {
		return propagation;
	}
	
	/**
	 * Sets the propagation used for the service access.
	 * @param propagation the propagation to set
	 */
	public void setPropagation(List propagation) {
		this.propagation = propagation;
	}
	
	/**
	 * Returns the creation time of the object.
	 * @return the creation time
	 */
	public long getCreationTime() {
		return creationTime;
	}
	
}
