/*
 * Builds a "Manager" menu of six check-box items with key shortcuts that switch the manager
 * window's split panel between plugins, bridges, statistics, device data and local or remote
 * descriptions. One listener matches the clicked item's label to an action; each action hands the
 * GUI's data to the split panel's init, keeps the returned detail vector, records the active label
 * and unchecks the other items, and the listener then shows that label in the toolbar.
 */
package org.elbeza.gui.manager;

import java.awt.CheckboxMenuItem;
import java.awt.Menu;
import java.awt.MenuShortcut;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import org.elbeza.framework.FrameworkMain;
import org.elbeza.gui.ManagerGUI;

/**
 *
 * Menu Items Display for manager
 */
public class MenuDisplay extends Menu {

	public static final String DEVICE = "Device";
	public static final String PLUGINS = "Plugins";
	public static final String DESCRIPTIONS = "Local descriptions";
	public static final String DESCRIPTIONS_REMOTE = "Remote descriptions";
	public static final String BRIDGES = "Bridges";
	public static final String STAT = "Statistics";
	
	private CheckboxMenuItem[] items;
	private Vector vplugins;
	private Vector vdescriptionsLocal;
	private Vector vdescriptionsRemote;
	private Vector vbridges;
	private Vector vstat;
	private Vector vdevice;
	
	private String active;
	private ManagerGUI gui;

	/**
	 * Constructor <br>
	 * 
	 * @param gui
	 */
	public MenuDisplay(ManagerGUI gui) {
		super("Manager");
		this.gui = gui;

		MenuItemListener menuListener = new MenuItemListener();
		// Array positions, not the order of the constants, are the indexes passed to select:
		// plugins 0, bridges 1, statistics 2, device 3, local 4, remote 5.
		items = new CheckboxMenuItem[6];
		items[0] = new CheckboxMenuItem(PLUGINS);
		items[1] = new CheckboxMenuItem(BRIDGES);
		items[2] = new CheckboxMenuItem(STAT);
		items[3] = new CheckboxMenuItem(DEVICE);
		items[4] = new CheckboxMenuItem(DESCRIPTIONS);
		items[5] = new CheckboxMenuItem(DESCRIPTIONS_REMOTE);
		items[0].setShortcut(new MenuShortcut(KeyEvent.VK_P));
		items[1].setShortcut(new MenuShortcut(KeyEvent.VK_B));
		items[2].setShortcut(new MenuShortcut(KeyEvent.VK_S));
		items[3].setShortcut(new MenuShortcut(KeyEvent.VK_D));
		items[4].setShortcut(new MenuShortcut(KeyEvent.VK_L));
		items[5].setShortcut(new MenuShortcut(KeyEvent.VK_R));

		// Plugins count as active before any item is chosen.
		active = PLUGINS;
		for (int i = 0; i < items.length; i++) {
			items[i].addItemListener(menuListener);
			this.add(items[i]);
		}
	}

	/**
	 * Set local descriptions or remote description to null <br>
	 * 
	 * @param local
	 */
	public void setToNullDescriptions(boolean local) {
		// true clears the local vector, false the remote one.
		if (local)
			vdescriptionsLocal = null;
		else
			vdescriptionsRemote = null;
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
	 * Select plugins <br>
	 */
	public void actionPlugins() {
		// The first call passes null so init builds each plugin's info text; later calls pass the
		// kept vector, so only the row labels are rebuilt.
		if (vplugins == null)
			vplugins = gui.getSplitPanel().init(gui.getPlugins(), null);
		else
			vplugins = gui.getSplitPanel().init(gui.getPlugins(), vplugins);
		active = PLUGINS;
		select(0);
	}

	/**
	 * Select local descriptions <br>
	 */
	public void actionDescriptionsLocal() {
		// Descriptions pass null every time, so their texts are rebuilt from current data on each
		// selection.
		vdescriptionsLocal = gui.getSplitPanel().init(gui.getLocalDescriptions(), null);
		active = DESCRIPTIONS;
		select(4);
	}

	/**
	 * Select remote descriptions <br>
	 */
	public void actionDescriptionsRemote() {
		vdescriptionsRemote = gui.getSplitPanel().init(gui.getRemoteDescriptions(), null);
		active = DESCRIPTIONS_REMOTE;
		select(5);
	}

	/**
	 * Select bridges <br>
	 */
	public void actionBridges() {
		vbridges = gui.getSplitPanel().init(gui.getBridges(), null);
		active = BRIDGES;
		select(1);
	}

	/**
	 * Select statistics <br>
	 */
	public void actionStat() {
		// The static output is wrapped in a one-element vector; passing vstat back lets init
		// overwrite the kept report text instead of adding another.
		Vector v = new Vector();
		v.add(FrameworkMain.msdaOutput);
		vstat = gui.getSplitPanel().init(v, vstat);
		active = STAT;
		select(2);
	}

	/**
	 * Select device <br>
	 */
	public void actionDevice() {
		vdevice = gui.getSplitPanel().init(gui.getDevice(), null);
		active = DEVICE;
		select(3);
	}

	/**
	 * Uncheck all menu items except the one at the given position <br>
	 * 
	 * @param index (position)
	 */
	private void select(int index) {
		// Only the other items are unchecked; the chosen item keeps the state the click gave it.
		for (int i = 0; i < items.length; i++)
			if (i != index)
				items[i].setState(false);
	}

	/**
	 * Callback action on the current Menu <br>
	 * 
	 */
	class MenuItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// For a check-box menu item the event item is its label; the event also fires on
			// unchecking, so clicking a checked item runs its action again.
			Object action = e.getItem();
      if (PLUGINS.equals(action))
        actionPlugins();
      else if (DESCRIPTIONS.equals(action))
        actionDescriptionsLocal();
      else if (DESCRIPTIONS_REMOTE.equals(action))
        actionDescriptionsRemote();
      else if (BRIDGES.equals(action))
        actionBridges();
			else if (STAT.equals(action))
				actionStat();
			else if (DEVICE.equals(action))
				actionDevice();
			// Runs after any event, including an unmatched label.
			gui.getToolbarPanel().addTitle(active);
		}
	}
}
