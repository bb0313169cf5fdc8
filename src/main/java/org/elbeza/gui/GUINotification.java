package org.elbeza.gui;

/**
 * This interface defines some methods to notify device events to
 * a graphical user interface.
 */
public interface GUINotification
{
	/**
     * Notify a description has been detected.
     * 
     * @param local true if it is a local description.
     */
	public void addDescription(boolean local);
	
   
	/**
     * Notify a description has gone.
     * 
     * @param local true if it is a local description.
     */
	public void removeDescription(boolean local);
        
    /**
     * Notify a bridge has been detected.
     */
    public void addBridge();
	
    /**
     * Notify a manager has been detected/created.
     */
    public void addManager();
    
    /**
     * Notify a bridge has been deleted.
     */
    public void removeBridge(String name);
	
    /**
     * Notify a manager has been deleted.
     */
    public void removeManager(String name);
}
