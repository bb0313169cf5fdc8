/*
 * Builds the panel for the bridge side of a device: a toolbar stacked above a split panel, plus a
 * menu, with the toolbar and menu both given this object. Data requests for the device config,
 * network interfaces, managers and dashboard are answered from the DeviceConfig and MSDBridge
 * passed to the constructor, and an empty vector is returned when these are absent. Notifications
 * arrive through the GUINotification and GUIMessageNotification methods. Manager changes and new
 * messages re-run the menu action for the matching panel, but only while that panel is the active
 * one. The other events do nothing here.
 */
package org.elbeza.gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Menu;
import java.awt.Panel;
import java.util.Vector;

import org.elbeza.components.bridge.MSDBridge;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.bridge.MenuDisplay;
import org.elbeza.gui.bridge.SplitPanel;
import org.elbeza.gui.bridge.ToolbarPanel;
import org.elbeza.msd.DeviceConfig;

/**
 * This class represents the IHM of the bridge part of a MSDDevice.
 */
public class BridgeGUI extends Panel implements GUINotification, GUIMessageNotification
{
    /* graphical constants */
    public final static Color COLOR = new Color(230,230,230);
    /**
     * Tint for the toolbar and split panel. ManagerGUI's SPECIAL is (207,237,222), which has the
     * green and blue components of this one swapped.
     */
    public final static Color SPECIAL = new Color(207,222,237);
    public final static Color NEGATIVE_COLOR = Color.BLACK;

    /* window's options */
    final static public int WIDTH = 210;
    /**
     * WIDTH and HEIGHT size this panel in the constructor. The two children share WIDTH and take
     * 60 + 130 = 190 of the 210 pixels of height.
     */
    final static public int HEIGHT = 210;

    /**
     * These three are created once in the constructor and are handed out by the getters below, so
     * callers always receive the same instances.
     */
    private SplitPanel splitPanel;
    private ToolbarPanel toolbarPanel;
    private MenuDisplay menuDisplay;

    /* informations on the device holding this MSD Device */
    private DeviceConfig config;
    /* reference to the bridge */
    private MSDBridge bridge;

    /**
     * Constructor.
     */
    public BridgeGUI(MSDBridge bridge, DeviceConfig config)
    {
	setSize(WIDTH,HEIGHT);
	setBackground(COLOR);

	// Either reference may be null. getNetworkInterfaces, getManagers and getDevice check for that
	// before using them.
	this.bridge = bridge;
	this.config = config;
  
	/* instantiate the panels */
	toolbarPanel = new ToolbarPanel(this);
	// Only the toolbar and the menu receive this object; the split panel is built without a
	// reference back to it.
	toolbarPanel.setBackground(SPECIAL);
	splitPanel = new SplitPanel();
	splitPanel.setBackground(SPECIAL);
	
	/* give a size to the panels because the layout manager doesn't work well */
	toolbarPanel.setSize(WIDTH,60);
	// Fixed sizes set by hand, matching the comment above. If HEIGHT changes, these two heights
	// should still sum to no more than it.
	splitPanel.setSize(WIDTH,130);
	
	/* instantiate the menu */
	menuDisplay = new MenuDisplay(this);

	/* layout manager : add the panels  */
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	// REMAINDER makes each component end its row, so the toolbar and split panel sit one above the
	// other. BOTH stretches each of them across the cell.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.fill = GridBagConstraints.BOTH;
	// GridBagLayout.setConstraints stores a copy of the constraints, so the same object can be
	// reused for the second panel.
	gridbag.setConstraints(toolbarPanel,c);
	gridbag.setConstraints(splitPanel,c);
	setLayout (gridbag);
	// The order of adding sets the vertical order: the toolbar goes on top, the split panel below.
	add (toolbarPanel); 
	add (splitPanel);
    }

    /***************************************************************************************/
    /*                             information about "me"                                   */
    /***************************************************************************************/
    public Vector getDevice()
    {
	// A fresh vector is built on each call. It holds one element (the config) or is empty when
	// config is null, and is never null itself.
	Vector v = new Vector();
	if (config != null)
	{
	    v.add(config);
	}

	return v;
    }
	
    /**
     * Declared as an AWT Menu, so MSDElectionGUI can add it directly to a MenuBar.
     */
    public Menu getMenuDisplay()
    {
	return menuDisplay;
    }
	
    public ToolbarPanel getToolbarPanel()
    {
	return toolbarPanel;
    }

    public SplitPanel getSplitPanel()
    {
	return splitPanel;
    }

    /***************************************************************************************/
    /*                     to provide the list of network interfaces                       */
    /***************************************************************************************/
    public Vector getNetworkInterfaces()
    {
	// With no bridge, an empty vector is returned so callers can iterate without checking for
	// null. Otherwise the bridge's own vector is passed back.
	if(bridge != null)
	{
	    return bridge.getNetworkInterfacesVector();
	}
	else
	{
	    return new Vector();
	}
    }
	
    /***************************************************************************************/
    /*                          to provide the list of managers                            */
    /***************************************************************************************/
    public Vector getManagers()
    {
	// Both the bridge and its local manager object must be non-null. getLocalMgr is called twice,
	// and the second call's manager list is what gets returned.
	if (bridge != null && bridge.getLocalMgr() != null)
	{
	    return bridge.getLocalMgr().getManagers();
	}
	else
	{
	    return new Vector();
	}
    }

    /***************************************************************************************/
    /*                            to get the bridge's dashboard                            */
    /***************************************************************************************/
    public FrameworkOutput getDashBoard()
    {
	// Reads the bridge without a null check, so call it only when the constructor received a
	// non-null bridge.
	return bridge.getBoard();
    }

    /***************************************************************************************/
    /*                          to notify a manager has been detected                      */
    /***************************************************************************************/
    public void addManager()
    {
	// The menu action is re-run only while the "Managers" panel is active; any other panel ignores
	// the event.
	if("Managers".equals(menuDisplay.getActivePanel()))
	{
	    menuDisplay.actionManagers();
	}
    }

    /***************************************************************************************/
    /*                          to notify a manager has been removed                       */
    /***************************************************************************************/
    public void removeManager(String name)
    {
	// The removed name is not used; the same re-run as in addManager happens.
	if("Managers".equals(menuDisplay.getActivePanel()))
	{
	    menuDisplay.actionManagers();
	}
    }

    /***************************************************************************************/
    /*                          to notify a bridge has been detected                       */
    /***************************************************************************************/
    public void addBridge(){}

    /***************************************************************************************/
    /*                          to notify a bridge has been removed                        */
    /***************************************************************************************/
    public void removeBridge(String name){}

    /***************************************************************************************/
    /*                                to notify a new description                          */
    /***************************************************************************************/
    public void addDescription(boolean local){}
  
    /***************************************************************************************/
    /*                             to notify a description has gone                          */
    /***************************************************************************************/
    public void removeDescription(boolean local){}

    /***************************************************************************************/
    /*                                to display an error object                           */
    /***************************************************************************************/
    public void notifyError(Object error){}

    /***************************************************************************************/
    /*                                to add a new message                                 */
    /***************************************************************************************/
    public void notify(Object msg)
    {
	// The message is cast to String, so callers must pass a String. FrameworkGUI.notify does this
	// by building one with a StringBuffer. Each message is appended even when the Traffic panel is
	// hidden.
	menuDisplay.append((String)msg);
	if("Traffic".equals(menuDisplay.getActivePanel()))
	{
	    // Re-runs the Traffic action only when that panel is active, after the append, so the text
	    // just added is already present.
	    menuDisplay.actionTraffic();
	}
    }
    
    /***************************************************************************************/
    /*                                to add a new message                                 */
    /***************************************************************************************/
    public void notify(Object msg, String from)
    {
	// The source argument is dropped, and the message is handled exactly like the one-argument
	// form.
	notify(msg);
    }
}
