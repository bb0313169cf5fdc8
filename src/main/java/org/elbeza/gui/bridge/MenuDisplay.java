package org.elbeza.gui.bridge;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuShortcut;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.BridgeGUI;

/**
 *
 * Menu Items Display for bridge
 */
public class MenuDisplay extends Menu {

	public static final String NETWORKS = "Network interfaces";
	public static final String MANAGERS = "Managers";
	public static final String TRAFFIC = "Traffic";
	public static final String STAT = "Statistics";
	public static final String DEVICE = "Device";
	
	private CheckboxMenuItem[] items;
	private Vector vnetworks;
	private Vector vmanagers;
	private Vector vstat;
	private Vector vtraffic;
	private Vector vdevice;
	
	private StringBuffer bufTraffic;
	private String active;
	
	private BridgeGUI gui;

	/**
	 * Constructor <br>
	 * 
	 * @param gui
	 */
	public MenuDisplay(BridgeGUI gui) {
		super("Bridge");
		this.gui = gui;
		bufTraffic = new StringBuffer();
		MenuItemListener menuListener = new MenuItemListener();
		// Indexes passed to select() follow this array order: 0 networks, 1 managers, 2 traffic, 3
		// statistics, 4 device.
		items = new CheckboxMenuItem[5];
		items[0] = new CheckboxMenuItem(NETWORKS);
		items[1] = new CheckboxMenuItem(MANAGERS);
		items[2] = new CheckboxMenuItem(TRAFFIC);
                items[3] = new CheckboxMenuItem(STAT);
		items[4] = new CheckboxMenuItem(DEVICE);
		items[0].setShortcut(new MenuShortcut(KeyEvent.VK_N));
		items[1].setShortcut(new MenuShortcut(KeyEvent.VK_M));
		items[2].setShortcut(new MenuShortcut(KeyEvent.VK_T));
		items[3].setShortcut(new MenuShortcut(KeyEvent.VK_S));
		items[4].setShortcut(new MenuShortcut(KeyEvent.VK_D));
		// Title reported before any item is chosen; no checkbox is checked until one of the
		// actions runs.
		active = NETWORKS;
		for (int i = 0; i < items.length; i++) { 
			items[i].addItemListener(menuListener);
			this.add(items[i]);
		}
	}

	/**
	 * Get the current active panel <br>
	 * 
	 * @return String
	 */
	public String getActivePanel() {
		return active;
	}

	/**
	 * Clear the message traffic <br>
	 */
	public void clearTraffic() {
		bufTraffic = new StringBuffer();
	}

	/**
	 * Append a message to the message traffic <br>
	 * 
	 * @param newMessage
	 */
	public void append(String newMessage) {
		// Messages accumulate until clearTraffic(). The traffic view copies the buffer only when
		// actionTraffic() runs, so later messages appear only on the next selection.
		bufTraffic = bufTraffic.append(newMessage);
	}

	/**
	 * Select Networks <br>
	 */
	public void actionNetworks() {
		// Passing the cached vector back makes SplitPanel reuse the detail texts built on the
		// first call. Only a null vector makes it rebuild them.
		vnetworks = gui.getSplitPanel().init(gui.getNetworkInterfaces(), vnetworks);
		active = NETWORKS;
		select(0);
	}

	/**
	 * Select managers <br>
	 */
	public void actionManagers() {
		// Always passes null, so manager details are rebuilt from current data on every selection;
		// the same holds for device.
		vmanagers = gui.getSplitPanel().init(gui.getManagers(), null);
		active = MANAGERS;
		select(1);
	}

	/**
	 * Select traffic <br>
	 */
	public void actionTraffic() {
		gui.getSplitPanel().append(bufTraffic);
		active = TRAFFIC;
		select(2);
	}

	/**
	 * Select statistics <br>
	 */
	public void actionStat() {
		FrameworkOutput board = gui.getDashBoard();
		Vector v = new Vector();
		v.add(board);
		// Passes null, so the statistics details are rebuilt from current data on every selection.
		vstat = gui.getSplitPanel().init(v, null);
		active = STAT;
		select(3);
	}

	/**
	 * Select device <br>
	 */
	public void actionDevice() {
		vdevice = gui.getSplitPanel().init(gui.getDevice(), null);
		active = DEVICE;
		select(4);
	}

	/**
	 * Check the menu item at the given position and uncheck the others <br>
	 * 
	 * @param index
	 *            (position)
	 */
	private void select(int index) {
		// Leaves exactly one item checked, whatever the user's click toggled.
		for (int i = 0; i < items.length; i++) {
			if (i != index) {
				items[i].setState(false);
			} else {
				items[i].setState(true);
			}
		}
	}

	/**
	 * Callback action on the current Menu <br>
	 * 
	 */
	class MenuItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// For a CheckboxMenuItem the item is its label string, so labels must stay equal to
			// the constants. An unmatched item changes nothing but the title refresh below.
			Object action = e.getItem();
			if (NETWORKS.equals(action)) {
				actionNetworks();
			} else if (MANAGERS.equals(action)) {
				actionManagers();
			} else if (TRAFFIC.equals(action)) {
				actionTraffic();
			} else if (STAT.equals(action)) {
				actionStat();
			} else if (DEVICE.equals(action)) {
				actionDevice();
			}
			// Runs after every event, so the title shows the previous panel when no action
			// matched.
			gui.getToolbarPanel().addTitle(active);
		}

	}
}
