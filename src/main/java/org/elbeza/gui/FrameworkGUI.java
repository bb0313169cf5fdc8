/*
 * Fans device notifications out to an optional ManagerGUI and an optional BridgeGUI, each supplied
 * through its setter and skipped while it is null. Plain messages go to both sides, each with two
 * line separators appended. Two-argument messages and bridge events go only to the manager side,
 * and manager events go only to the bridge side. Description events stop here and reach neither
 * GUI.
 */
package org.elbeza.gui;

/**
 * This class dispatches the notifications of a MSD device to the manager
 * and bridge parts of its IHM.
 */
public class FrameworkGUI
    implements GUIMessageNotification,
	       GUINotification
{
    /* manager gui */
    private ManagerGUI guiManager;

    /* bridge gui */
    private BridgeGUI guiBridge;

    /**
     * Both GUI references start as null, so until a setter runs every notification is silently
     * dropped.
     */
    public FrameworkGUI()
    {
    }

    /***************************************************************************************/
    /*                                  set the ManagerGUI                                 */
    /***************************************************************************************/
    public void setGuiManager(ManagerGUI g)
    {
	// Can be called again to replace the target, or with null to stop forwarding to the manager
	// side.
	guiManager = g;
    }

    /***************************************************************************************/
    /*                                  set the BridgeGUI                                  */
    /***************************************************************************************/
    public void setGuiBridge(BridgeGUI g)
    {
	guiBridge = g;
    }
	
    /***************************************************************************************/
    /*                   to add some transferred messages to the message field.            */
    /***************************************************************************************/
    public void notify(Object msg)
    {
	if(guiManager != null)
	{
	    // Example: with a separator of "\n", msg "ready" becomes "ready\n\n". A null msg becomes
	    // "null" followed by the separators, since StringBuffer.append(Object) uses
	    // String.valueOf.
	    StringBuffer buf = new StringBuffer();
	    buf = buf.append(msg)
		.append(System.getProperty("line.separator"))
		.append(System.getProperty("line.separator"));

	    guiManager.notify(buf.toString());
	}
	if(guiBridge != null)
	{
	    // A separate buffer is built for the bridge side. BridgeGUI.notify casts its argument to
	    // String, and this guarantees it gets one.
	    StringBuffer buf = new StringBuffer();
	    buf = buf.append(msg)
		.append(System.getProperty("line.separator"))
		.append(System.getProperty("line.separator"));

	    guiBridge.notify(buf.toString());
	}
    }
    
    /***************************************************************************************/
    /*                   to add some transferred messages to the message field.            */
    /***************************************************************************************/
    public void notify(Object msg, String from)
    {
	// Sourced messages go only to the manager side; BridgeGUI never receives them from here.
	if(guiManager != null)
	{
	    guiManager.notify(msg,from);
	}
    }
    
    /***************************************************************************************/
    /*                          pass the notification to the ManagerGUI                    */
    /***************************************************************************************/
    public void addBridge()
    {
	// Bridge events are routed only to ManagerGUI, which re-runs its "Bridges" panel action.
	// BridgeGUI's addBridge is empty.
	if(guiManager != null)
	{
	    guiManager.addBridge();
	}
    }
    
    /***************************************************************************************/
    /*                          pass the notification to the BridgeGUI                     */
    /***************************************************************************************/
    public void addManager()
    {
	// Manager events are routed only to BridgeGUI, which serves the manager list. ManagerGUI's
	// addManager is empty.
	if(guiBridge != null)
	{
	    guiBridge.addManager();
	}
    }

    /***************************************************************************************/
    /*                          pass the notification to the ManagerGUI                    */
    /***************************************************************************************/
    public void removeBridge(String name)
    {
	// The removed name is passed along, but ManagerGUI.removeBridge does not use it.
	if(guiManager != null)
	{
	    guiManager.removeBridge(name);
	}
    }
    
    /***************************************************************************************/
    /*                          pass the notification to the BridgeGUI                     */
    /***************************************************************************************/
    public void removeManager(String name)
    {
	if(guiBridge != null)
	{
	    guiBridge.removeManager(name);
	}
    }

    /**
     * These satisfy GUINotification but forward nothing, so ManagerGUI's description handling is
     * not reached through this class.
     */
    public void addDescription(boolean local){}
    public void removeDescription(boolean local){}
}
