package org.elbeza.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.CheckboxMenuItem;
import java.awt.Container;
import java.awt.Frame;
import java.awt.List;
import java.awt.Menu;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemEvent;

import org.elbeza.framework.FrameworkMain;
import org.elbeza.framework.TestNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The windows that FrameworkMain opens for a manager with the SLP plugin
 * (configuration/node-slp.xml) and for a bridge beside it (configuration/bridge.xml). Each entry of
 * the window's menu, chosen in turn as a click does, shows its list: its first row, or the text shown
 * when the list is empty. Runs on a LAN host with a display (.ci/test).
 */
public class WindowMenusTest {

	private static MSDElectionGUI managerWindow;
	private static MSDElectionGUI bridgeWindow;

	@BeforeClass
	public static void openWindows() throws Exception {
		FrameworkMain.main(new String[] {"configuration/node-slp.xml"});
		FrameworkMain.main(new String[] {"configuration/bridge.xml"});
		managerWindow = (MSDElectionGUI) Frame.getFrames()[0];
		bridgeWindow = (MSDElectionGUI) Frame.getFrames()[1];
		// the manager and the bridge know each other from their beacons (every 5 s)
		for (int i = 0; i < 150 && (managerWindow.getManagerGUI().getBridges().isEmpty()
				|| bridgeWindow.getBridgeGUI().getManagers().isEmpty()); i++) {
			Thread.sleep(100);
		}
	}

	/** Chooses each entry of the menu in turn and checks what the panel shows against the pattern given. */
	private static void checkEntries(Menu menu, Container panel, String[][] shown) {
		assertTrue(menu.getLabel(), menu.isEnabled());
		for (int i = 0; i < shown.length; i++) {
			CheckboxMenuItem item = (CheckboxMenuItem) menu.getItem(i);
			assertEquals(shown[i][0], item.getLabel());
			item.dispatchEvent(new ItemEvent(item, ItemEvent.ITEM_STATE_CHANGED, item.getLabel(), ItemEvent.SELECTED));
			List list = (List) ((ScrollPane) panel.getComponent(0)).getComponent(0);
			String first = list.getItemCount() > 0 ? list.getItem(0) : ((TextArea) panel.getComponent(1)).getText();
			assertTrue(shown[i][0] + " shows " + first, first.matches(shown[i][1]));
		}
	}

	@Test
	public void managerMenuEntriesShowTheirLists() throws Exception {
		// a request that the SLP plugin answers with the MSD's own registration, a local description
		TestNode.askDirect(NetworkUtils.getIPAddress("eth0"), 9001, TestNode.request("msdservice", 1, null));
		ManagerGUI gui = managerWindow.getManagerGUI();
		checkEntries(gui.getMenuDisplay(), gui.getSplitPanel(), new String[][] {{"Plugins", "SLP"},
				{"Bridges", "bridge1_\\d+"}, {"Statistics", "Statistical information on \\d+"}, {"Device", "Device nodeslp"},
				{"Local descriptions", "msdservice"}, {"Remote descriptions", "The list is empty..."}});
	}

	@Test
	public void bridgeMenuEntriesShowTheirLists() {
		BridgeGUI gui = bridgeWindow.getBridgeGUI();
		checkEntries(gui.getMenuDisplay(), gui.getSplitPanel(), new String[][] {{"Network interfaces", "lan"},
				{"Managers", "nodeslp_\\d+"}, {"Traffic", ""}, {"Statistics", "Statistical information on \\d+"},
				{"Device", "Device bridge1"}});
	}
}
