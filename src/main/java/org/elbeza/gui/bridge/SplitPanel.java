/*
 * Shows a scrolling list of rows above a text area, and selecting a row puts that row's detail
 * text into the area. init rebuilds the rows from a vector of configuration, component and
 * statistics objects and keeps the matching detail texts in vlist, which ListItemListener reads by
 * selected row. init returns the detail vector so a caller can pass it back as second; when second
 * is given, the rows are relabelled and only statistics get new detail texts. append empties the
 * list and shows the accumulated traffic text instead.
 */
package org.elbeza.gui.bridge;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.BridgeGUI;
import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.Param;

/**
 *
 * Display on the splitPanel
 */
public class SplitPanel extends Panel {

	private ScrollPane scroll;
	private TextArea textArea;
	private ListItemListener actionList;
	/**
	 * The List now inside scroll; append puts a new List in its place and stores it here, so later
	 * calls work on the one shown.
	 */
	private List list;
	/**
	 * Detail texts, where entry i is shown when row i is selected; init sets it to the same vector
	 * it returns.
	 */
	private Vector vlist;

	/**
	 * Constructor <br>
	 * 
	 */
	public SplitPanel() {
		this.setBackground(BridgeGUI.COLOR);
		textArea = new TextArea(17, 20);
		textArea.setBackground(BridgeGUI.COLOR);
		list = new List();
		actionList = new ListItemListener();
		list.addItemListener(actionList);
		scroll = new ScrollPane();
		scroll.add(list);
		scroll.setSize(190, 60);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// REMAINDER ends the grid row after each component, so the list sits above the text area;
		// setConstraints stores a copy, which lets c be reused with another fill.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(scroll, c);
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(textArea, c);
		this.setLayout(gridbag);
		this.add(scroll);
		this.add(textArea);
	}

	/**
	 * Show the message traffic <br>
	 * 
	 * @param bufTraffic
	 */
	public void append(StringBuffer bufTraffic) {
		// A ScrollPane holds one child, so index 0 is the current list; it is swapped for an empty
		// List, which has no row listener until the next init.
		scroll.remove(0);
		list = new List();
		scroll.add(list);
		textArea.setText(bufTraffic.toString());
		
		// Paints the parent at once so the new list and text appear; the panel must already be
		// inside a parent.
		this.getParent().paintAll(this.getParent().getGraphics());
	}

	/**
	 * Init a Vector <br>
	 * 
	 * @param first
	 * @param second
	 * @return Vector
	 */
	public Vector init(Vector first, Vector second) {
		// With no data, one placeholder row is shown, vlist is left as it was and second is
		// returned unchanged.
		if (first == null) {
			list.removeAll();
			list.setEnabled(false);
			list.add("List null...");
			list.setEnabled(true);
			// Removing before adding keeps one registration of the row listener, even on a List
			// that append created without it.
			list.removeItemListener(actionList);
			list.addItemListener(actionList);
			return second;
		}
		// fill is true only when the caller passes no detail vector; otherwise the passed texts
		// are reused and must line up row for row with the new labels.
		boolean fill = false;
		if (second == null) {
			second = new Vector();
			fill = true;
		}
		vlist = second;
		list.removeAll();
		list.setEnabled(false);
		for (int i = 0; i < first.size(); i++) {
			Object object = first.get(i);
			// A String adds neither a row nor a detail text.
			if (object instanceof String) {
				// strings are not listed
			}
			else if (object instanceof DeviceConfig) {
				DeviceConfig config = (DeviceConfig) object;
				list.add(new StringBuffer("Device ").append(config.getName()).toString());
				if (fill) {
					StringBuffer buf = new StringBuffer();
					buf = buf.append("Name = ").append(config.getName());
					if (!config.getParams().isEmpty()) {
						// Two separators leave a blank line between the name and the parameters,
						// one "type : value" per line.
						buf = buf.append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
						java.util.List list = config.getParams();
						for (int j = 0; j < list.size(); j++) {
							Param param = (Param) list.get(j);
							buf = buf.append(param.getType()).append(" : ").append(param.getValue()).append(System.getProperty("line.separator"));
						}
					}
					vlist.add(buf.toString());
				}
			}
			else if (object instanceof NetworkConfig) {
				NetworkConfig config = (NetworkConfig) object;
				StringBuffer buf = new StringBuffer();
				buf = buf.append(config.getName());
				list.add(buf.toString());
				if (fill) {
					buf = new StringBuffer();
					buf = buf

						.append("Name = ").append(config.getName()).append(System.getProperty("line.separator"))
						.append("Interface = ").append(config.getInterface()).append(System.getProperty("line.separator"))
						.append("Control ").append(System.getProperty("line.separator"))
						.append(" Group = ").append(config.getControlGroup()).append(System.getProperty("line.separator"))
						.append(" Port = ").append(config.getControlPort()).append(System.getProperty("line.separator"))
						.append("Data ").append(System.getProperty("line.separator"))
						.append(" Group = ").append(config.getDataGroup()).append(System.getProperty("line.separator"))
						.append(" Port = ").append(config.getDataPort());
					if (!config.getParams().isEmpty()) {
						buf = buf.append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
						for (int j = 0; j < config.getParams().size(); j++) {
							Param param = (Param) config.getParams().get(j);
							buf = buf.append(param.getType()).append(" : ").append(param.getValue()).append(System.getProperty("line.separator"));
						}
					}
					vlist.add(buf.toString());
				}
			}
			else if (object instanceof InformationComponent) {
				InformationComponent info = (InformationComponent) object;
				list.add(info.getCompID().getName());
				if (fill) {
					StringBuffer buf = new StringBuffer();
					// Besides component ID and IP address, the text takes name, network name and
					// remote access port from the component's manager.
					buf = buf.append("stack ID = ").append(info.getCompID().getName()).append(System.getProperty("line.separator"))
						.append("IP address = ").append(info.getIPAddr()).append(System.getProperty("line.separator"))
                                                .append("name = ").append(info.getManager().getName()).append(System.getProperty("line.separator"))
                                                .append("network name = ").append(info.getManager().getNetworkName()).append(System.getProperty("line.separator"))
                                                .append("access port = ").append(info.getManager().getRemoteAccessPort()).append(System.getProperty("line.separator"));
					if (!info.getParams().isEmpty()) {
						buf = buf.append(System.getProperty("line.separator")).append(System.getProperty("line.separator"));
						java.util.List list = info.getParams();
						for (int j = 0; j < list.size(); j++) {
							Param param = (Param) list.get(j);
							buf = buf.append(param.getType()).append(" : ").append(param.getValue()).append(System.getProperty("line.separator"));
						}
					}
					vlist.add(buf.toString());
				}
			}
			else if (object instanceof FrameworkOutput) {
				FrameworkOutput board = (FrameworkOutput) object;
				// A report is listed only while the board says data was collected, labelled with
				// the current time in milliseconds; its text is added whether or not fill is set.
				// Otherwise only an info message goes to the board.
				if (board.isCollected()) {
					list.add(new StringBuffer("Statistical information on ").append(System.currentTimeMillis()).toString());
					StringBuffer buf = new StringBuffer();
					buf = buf
						.append("Size of messages in bytes").append(System.getProperty("line.separator"))
						.append("# messages = ").append(board.getNbOfReceivedMessages()).append(System.getProperty("line.separator"))
						.append("average = ").append(board.getAvgSizeOfMessages()).append(System.getProperty("line.separator"))
						.append("min = ").append(board.getMinSizeOfMessage()).append(System.getProperty("line.separator"))
						.append("max = ").append(board.getMaxSizeOfMessage());
					vlist.add(buf.toString());
					// Clearing the flag keeps the same report from being listed again until new
					// data is collected.
					board.setCollected(false);
				}
				else
					board.info("No statistical information collected...");
			}
		}
		list.setEnabled(true);
		list.removeItemListener(actionList);
		list.addItemListener(actionList);
		// The last text and row are shown: with three networks, vlist holds three texts, so text 2
		// is shown and row 2 selected.
		if (vlist.size() > 0) {
			textArea.setText((String) vlist.get(vlist.size() - 1));
			list.select(list.getItemCount() - 1);
		}
		else
			textArea.setText("The list is empty...");
		
		this.getParent().paintAll(this.getParent().getGraphics());
		return second;
	}

	/**
	 * Shows the text of the selected list item.
	 * 
	 */
	class ListItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			textArea.setText((String) vlist.get(list.getSelectedIndex()));
			textArea.repaint();
		}
	}
}
