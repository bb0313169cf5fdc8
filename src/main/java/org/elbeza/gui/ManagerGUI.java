/*
 * Builds the panel for the manager side of a device: a toolbar stacked above a split panel, plus a
 * menu, with the toolbar and menu both given this object. Its getters answer data requests from
 * the MSDManager and DeviceConfig passed to the constructor. Absent plugins or bridges become
 * empty vectors. Bridge and description notifications re-run the menu action for the matching
 * panel only while that panel is active. Description events first call setToNullDescriptions on
 * the menu. Manager, message and error notifications do nothing here.
 */
package org.elbeza.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.Panel;
import java.util.Vector;

import org.elbeza.components.manager.MSDManager;
import org.elbeza.gui.manager.MenuDisplay;
import org.elbeza.gui.manager.SplitPanel;
import org.elbeza.gui.manager.ToolbarPanel;
import org.elbeza.msd.DeviceConfig;

/**
 * This class represents the IHM of the manager part of a MSDDevice.
 */
public class ManagerGUI extends Panel implements GUINotification, GUIMessageNotification
{
    /* graphical constants */
    public final static Color COLOR = new Color(230,230,230);
    /**
     * Tint for the toolbar and split panel. It is BridgeGUI's SPECIAL with the green and blue
     * components swapped.
     */
    public final static Color SPECIAL = new Color(207,237,222);
    public final static Color NEGATIVE_COLOR = Color.BLACK;
    /* panel's options */
	
    final static public int WIDTH = 210;
    /**
     * WIDTH and HEIGHT size this panel in the constructor. The children below take 60 + 130 = 190
     * of the 210 pixels of height.
     */
    final static public int HEIGHT = 210;
	
    /**
     * Created once in the constructor and returned unchanged by the getters, so the menu and
     * toolbar always see the same instances.
     */
    private SplitPanel splitPanel;
    private ToolbarPanel toolbarPanel;
    private MenuDisplay menuDisplay;

    /* informations on the device holding this MSD Device */
    private DeviceConfig config;

    /* reference to the manager */
    private MSDManager manager;

    /**
     * Constructor.
     */
    public ManagerGUI(MSDManager manager, DeviceConfig config)
    {
	setSize(WIDTH,HEIGHT);
	setBackground(COLOR);
	
	// Only getBridges tolerates a null manager. getPlugins and both description getters
	// dereference it directly, so they need a non-null manager.
	this.manager = manager;
	this.config = config;

	/* instantiate the panels */
	toolbarPanel = new ToolbarPanel(this);
	// The split panel gets no reference back to this object; only the toolbar and the menu do.
	toolbarPanel.setBackground(SPECIAL);
	splitPanel = new SplitPanel();
	splitPanel.setBackground(SPECIAL);
	
	/* give a size to the panels because the layout manager doesn't work well */
	toolbarPanel.setSize(WIDTH,60);
	// Fixed child sizes set by hand. If HEIGHT changes, they should still sum to no more than it.
	splitPanel.setSize(WIDTH,130);
	
	/* instantiate the menu */
	menuDisplay = new MenuDisplay(this);

	/* layout manager : add the panels  */
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	// REMAINDER ends the row after each component, stacking the toolbar over the split panel. BOTH
	// stretches each across its cell.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.BOTH;
	// setConstraints stores a copy, which is why one constraints object serves both panels.
	gridbag.setConstraints(toolbarPanel,c);
	gridbag.setConstraints(splitPanel,c);
	setLayout (gridbag);
	// The order of adding sets the vertical order: the toolbar goes on top, the split panel below.
	add (toolbarPanel); 
	add (splitPanel);
    }

    /***************************************************************************************/
    /*                                information about "me"                               */
    /***************************************************************************************/
    public Menu getMenuDisplay()
    {
	// Returned as an AWT Menu so MSDElectionGUI can place it in its MenuBar and enable or disable
	// it.
	return menuDisplay;
    }
	
    /***************************************************************************************/
    /*                                information about "me"                               */
    /***************************************************************************************/
    public Vector getDevice()
    {
	// A new vector holding config, or an empty one when config is null. It is never null itself.
	Vector v = new Vector();
	if(config != null)
	{
		v.add(config);
	}

	return v;
    }
	
    /***************************************************************************************/
    /*                                information about plugins                            */
    /***************************************************************************************/
    public Vector getPlugins()
    {
	// A null from the manager becomes an empty vector. A non-null result is returned as the
	// manager's own object.
	Vector res = manager.getPlugins();
	if (res == null)
	    return new Vector();
	else
	    return res;
    }
	
    /***************************************************************************************/
    /*                                information about local descriptions                 */
    /***************************************************************************************/
    public java.util.Vector getLocalDescriptions()
    {
        // Unlike getPlugins, the manager's result is passed through unchanged, including when it
        // is null.
        return manager.getLocalDescriptions();
    }
	
    /***************************************************************************************/
    /*                                information about remote descriptions                */
    /***************************************************************************************/
    public java.util.Vector getRemoteDescriptions()
    {
        return manager.getRemoteDescriptions();
    }
	
    /***************************************************************************************/
    /*                                information about bridges                            */
    /***************************************************************************************/
    public Vector getBridges()
    {
	// Both the manager and its local manager object must be non-null, otherwise an empty vector is
	// returned. getLocalMgr is called twice, and the second call's bridge list is what gets
	// returned.
	if (manager != null && manager.getLocalMgr() != null)
	{
	    return manager.getLocalMgr().getBridges();	
	}
	else
	{
	    return new Vector();
	}
    }
	
    public SplitPanel getSplitPanel()
    {
	return splitPanel;
    }
	
    public ToolbarPanel getToolbarPanel()
    {
	return toolbarPanel;
    }

    /***************************************************************************************/
    /*                          to notify a bridge has been detected                       */
    /***************************************************************************************/
    public void addBridge()
    {
	// The action is re-run only while the "Bridges" panel is active; any other panel ignores the
	// event.
	if("Bridges".equals(menuDisplay.getActivePanel()))
	{
	    menuDisplay.actionBridges();
	}
    }

    /***************************************************************************************/
    /*                          to notify a bridge has been removed                        */
    /***************************************************************************************/
    public void removeBridge(String name)
    {
	// The removed name is not used; the same re-run as in addBridge happens.
	if("Bridges".equals(menuDisplay.getActivePanel()))
	{
	    menuDisplay.actionBridges();
	}
    }

    /***************************************************************************************/
    /*                          to notify a manager has been detected                      */
    /***************************************************************************************/
    public void addManager(){}

    /***************************************************************************************/
    /*                          to notify a manager has been removed                       */
    /***************************************************************************************/
    public void removeManager(String name){}

    /***************************************************************************************/
    /*                          to notify a description has been detected                  */
    /***************************************************************************************/
    public void addDescription(boolean local)
    {
	// Called on every event, before the active-panel check, so it runs even when no description
	// panel is shown.
	menuDisplay.setToNullDescriptions(local);
	// Either description panel being active is enough to trigger the re-run below.
	if("Local descriptions".equals(menuDisplay.getActivePanel()) ||
	   "Remote descriptions".equals(menuDisplay.getActivePanel()))
	{
	    // The action is chosen by the event, not by the active panel. Example: with "Remote
	    // descriptions" shown and local true, the local action runs.
	    if(local)
		menuDisplay.actionDescriptionsLocal();
	    else
		menuDisplay.actionDescriptionsRemote();
	}
    }
  
    /***************************************************************************************/
    /*                          to notify a description has gone                           */
    /***************************************************************************************/
    public void removeDescription(boolean local)
    {
	// Mirrors addDescription step for step, so the same calls run whether a description was added
	// or removed.
	menuDisplay.setToNullDescriptions(local);
	if("Local descriptions".equals(menuDisplay.getActivePanel()) ||
	   "Remote descriptions".equals(menuDisplay.getActivePanel()))
	{
	    // As in addDescription, the local flag decides which action runs, whichever description
	    // panel is currently shown.
	    if(local)
		menuDisplay.actionDescriptionsLocal();
	    else
		menuDisplay.actionDescriptionsRemote();
	}
    }

    /***************************************************************************************/	
    /*                  to add some transferred messages to the message field.             */
    /***************************************************************************************/
    public void notify(Object msg){}

    /***************************************************************************************/
    /*                   to add some transferred messages to the message field.            */
    /***************************************************************************************/
    public void notify(Object msg, String from){}

    /***************************************************************************************/
    /*                                              to display an error object             */
    /***************************************************************************************/
    public void notifyError(Object error){}
}
