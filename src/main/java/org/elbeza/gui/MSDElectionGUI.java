package org.elbeza.gui;

import java.awt.Color;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.MenuBar;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.elbeza.components.bridge.MSDBridge;
import org.elbeza.components.manager.MSDManager;
import org.elbeza.msd.DeviceConfig;

/**
 * This class is used to display a simple frame gives information about
 * a device (red = waiting, yellow = election processing, green = election finished).
 */
public class MSDElectionGUI extends Frame
{	
    /**
     * Red marks waiting, yellow (set in startElection) an election in progress, and green a
     * finished one.
     */
    public final static Color COLOR_RED   = new Color(220,30,30);
    public final static Color COLOR_GREEN = new Color(30,230,30);
    final static public int WIDTH = 220;
    final static public int HEIGHT = 80;

    private TextField text;

    /* the window to manage the managers */
    private ManagerGUI managerGUI;
    /* the window to manage the bridge */
    private BridgeGUI bridgeGUI;

    /**
     * Constructor.
     */
    public MSDElectionGUI()
    {
	super("MSD Device");
	// The window starts small, at 220x80, in the red waiting state.
	setSize(WIDTH,HEIGHT);
	setBackground(COLOR_RED);

	text = new TextField(" That device contains MSD.");
	text.setEditable(false);

	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	gridbag.setConstraints(text,c);

	setLayout(gridbag);
	add(text);

	/* action performed when the user click on the close button */
	addWindowListener(new WindowAdapter()
	    {
		// Closing this window ends the whole JVM, not only this frame.
		public void windowClosing(WindowEvent e)
		{
		    setVisible(false);
		    dispose();
                    
		    System.exit(0);
		}
	    }
	);
    }

    /**
     * Start the MSD election.
     */
    public void startElection()
    {
	setBackground(Color.yellow);
	text.setText(" Processing election ...");
	repaint();
    }
	
    /**
     * End the MSD election.
     * @param result The result of the election.
     */
    public void endElection(String result)
    {
	setBackground(COLOR_GREEN);
	// Example: result "bridge" shows " Election finished : bridge".
	text.setText(new StringBuffer(" Election finished : ").append(result).toString());
	repaint();
    }
	
    /**
     * Get the bridge's GUI when the device hold it.
     * 
     * @return the bridge's GUI.
     * @see BridgeGUI
     */
    public BridgeGUI getBridgeGUI()
    {
	return bridgeGUI;
    }
	
    /**
     * Get the manager's GUI when the device hold it.
     * 
     * @return the manager's GUI.
     * @see ManagerGUI
     */
    public ManagerGUI getManagerGUI()
    {
	return managerGUI;
    }
	
    /**
     * Create the GUI for a network manager.
     * 
     * @param manager The manager to be displayed.
     * @param active <code>true</code> if the device is a Managing Service Device.
     * @param config Information on the device.
     */
    public void createManagerGUI(MSDManager manager, boolean active, DeviceConfig config)
    {
	// Drops the status text and any earlier layout. The frame then grows to 420x420, room for two
	// 210-wide GUI panels side by side.
	removeAll();
        
	setSize(420,420);
	setBackground(Color.WHITE);
        
	// bridgeGUI is kept from an earlier createBridgeGUI call, so calling both create methods
	// yields a frame showing both GUIs.
	managerGUI = new ManagerGUI(manager,config);
                
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	// RELATIVE places each panel next-to-last in its row, so they line up left (manager) and right
	// (bridge).
	c.gridwidth = GridBagConstraints.RELATIVE;
	c.fill = GridBagConstraints.BOTH;
                
	/* add manager's GUI panel at the left, bridge's GUI panel at the right */
	Panel p1 = new Panel();
	p1.add(managerGUI);
	gridbag.setConstraints(p1,c);
                
	Panel p2 = new Panel();
	// With no bridge GUI yet, an empty panel takes the right-hand slot.
	if(bridgeGUI != null)
	{
	    p2.add(bridgeGUI);
	    gridbag.setConstraints(p2,c);
	}

	setLayout(gridbag);
	add(p1);
	add(p2);

	/* set the ability to activate the manager menu */
	managerGUI.getMenuDisplay().setEnabled(active);

	/* add the menu */
	MenuBar menuBar = new MenuBar();
                
	menuBar.add(managerGUI.getMenuDisplay());

	if(bridgeGUI != null)
	{
	    menuBar.add(bridgeGUI.getMenuDisplay());
	}
    
	setMenuBar(menuBar);
                
	/* refresh */
	paintAll(getGraphics());
	setVisible(true);
    }
	
    /**
     * Create the GUI for a network bridge.
     * 
     * @param bridge The bridge to be displayed.
     * @param active <code>true</code> if the device is a Bridging Service Device.
     * @param config Information on the device.
     */
    public void createBridgeGUI(MSDBridge bridge, boolean active, DeviceConfig config)
    {
	removeAll();
        
	setSize(420,420);
                
	bridgeGUI = new BridgeGUI(bridge,config);

	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	c.gridwidth = GridBagConstraints.RELATIVE;
	// Unlike createManagerGUI, panels here stretch only horizontally.
	c.fill = GridBagConstraints.HORIZONTAL;
	
	/* manager's GUI panel at the left, bridge's GUI panel at the right */
	Panel p1 = new Panel();
	// With no manager GUI yet, an empty panel takes the left-hand slot. The manager menu is also
	// left out below.
	if(managerGUI != null)
	{
	    p1.add(managerGUI);
	    gridbag.setConstraints(p1,c);
	}
	Panel p2 = new Panel();
	p2.add(bridgeGUI);
	gridbag.setConstraints(p2,c);

	setLayout(gridbag);
	add(p1);
	add(p2);
         
	/* set the ability to activate the bridge menu */
	bridgeGUI.getMenuDisplay().setEnabled(active);
                
	/* add the menu */
	MenuBar menuBar = new MenuBar();
                
	if(managerGUI != null)
	{
	    menuBar.add(managerGUI.getMenuDisplay());
	}
	
	menuBar.add(bridgeGUI.getMenuDisplay());
	setMenuBar(menuBar);
                
	/* refresh */
	paintAll(getGraphics());
	setVisible(true);	
    }
	
    /**
     * Close the GUI and the window.
     */
    public void close()
    {
	// Hides and releases the frame without exiting the JVM, unlike the window's close button.
	setVisible(false);
	dispose();
    }
}
