/*
 * Shows a list above a text area: init turns a vector of strings, plugins, descriptions, device
 * and component data and statistics output into row labels, and vlist holds one detail text per
 * row for the row listener to show. When the caller passes back an earlier detail vector, only the
 * rows are rebuilt and the kept texts reused, except that a statistics report overwrites the text
 * at its row. After each init the first row and its text are shown.
 */
package org.elbeza.gui.manager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.gui.ManagerGUI;
import org.elbeza.msd.DeviceConfig;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.Param;
import org.elbeza.util.JaxMeUtil;

/**
 *
 * Display on the splitpanel
 */
public class SplitPanel extends Panel {

	private ScrollPane scroll;
	private TextArea textArea;
	private ListItemListener actionList;
	private List list;
	private Vector vlist;
        /**
         * Turns an MSDDescription into the marshalled text shown as its detail.
         */
        private JaxMeUtil jaxmeUtil = new JaxMeUtil();

	/**
	 * Constructor <br>
	 * 
	 */
	public SplitPanel() {
		this.setBackground(ManagerGUI.COLOR);
		textArea = new TextArea(17, 20);
		textArea.setBackground(ManagerGUI.COLOR);
		list = new List();
		actionList = new ListItemListener();
		list.addItemListener(actionList);
		scroll = new ScrollPane();
		scroll.add(list);
		scroll.setSize(190, 60);
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// REMAINDER puts each component on its own grid row, list above text; setConstraints keeps
		// a copy so c can be reused.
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
	 * Init vectors to String list <br>
	 * 
	 * @param first
	 * @param second
	 * @return Vector
	 */
	public Vector init(Vector first, Vector second) {
		// With no data, list and vlist both get one placeholder entry so row 0 still has a text;
		// second is returned unchanged.
		if (first == null) {
			list.removeAll();
			list.setEnabled(false);
			list.add("List null...");
			vlist = new Vector();
			vlist.add("List null...");
			list.setEnabled(true);
			list.removeItemListener(actionList);
			list.addItemListener(actionList);
			return second;
		}
		// fill is true only when no detail vector is passed; only then are texts added, so a
		// passed vector must match the new rows in order.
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
			if (object instanceof String) {
				// A string is both the row label and its own detail text.
				list.add((String)object);
				if (fill)
					vlist.add(object);
			}
			else if (object instanceof DeviceConfig) {
				DeviceConfig config = (DeviceConfig) object;
				list.add(new StringBuffer("Device ").append(config.getName()).toString());
				if (fill) {
					StringBuffer buf = new StringBuffer();
					buf = buf.append("Name = ").append(config.getName());
					if (!config.getParams().isEmpty()) {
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
			else if (object instanceof PluginInterface) {
				PluginInterface plugin = (PluginInterface) object;
				// A plugin row shows its name; its detail is the plugin's own info text.
				list.add(plugin.getName());
				if (fill)
					vlist.add(plugin.getPluginInfo());
			}
			else if (object instanceof MSDDescription) {
				MSDDescription desc = (MSDDescription) object;
				// The row label is the generic name from the service definition; on a marshalling
				// error the message takes the text's place so rows and texts stay equal in number.
				list.add(desc.getSvcDef().getGeneric().getName());
				if (fill) {
					try {
                                            vlist.add(jaxmeUtil.toString(desc));
					}
					catch (JAXBException e) {
                                                vlist.add(new StringBuffer("Couldn't marshall the description :").append(e.getMessage()).toString());
					}
				}
			}
			else if (object instanceof InformationComponent) {
				InformationComponent info = (InformationComponent) object;
				list.add(info.getCompID().getName());
				if (fill) {
					StringBuffer buf = new StringBuffer();
					// This text holds only the component ID and IP address, then any parameters.
					buf = buf.append("stack ID = ").append(info.getCompID().getName()).append(System.getProperty("line.separator"))
						.append("IP address = ").append(info.getIPAddr());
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
				if (board.isCollected()) {
					list.add(new StringBuffer("Statistical information on ").append(System.currentTimeMillis()).toString());
					StringBuffer buf = new StringBuffer();
					buf = buf
						.append("Size of messages in bytes").append(System.getProperty("line.separator"))
						.append("# messages = ").append(board.getNbOfReceivedMessages()).append(System.getProperty("line.separator"))
						.append("average = ").append(board.getAvgSizeOfMessages()).append(System.getProperty("line.separator"))
						.append("min = ").append(board.getMinSizeOfMessage()).append(System.getProperty("line.separator"))
						.append("max = ").append(board.getMaxSizeOfMessage());
					// row is the index of the row just added: with the one-element statistics
					// vector it is 0, so the first report is appended and later reports, passed
					// the kept vector, overwrite entry 0.
					int row = list.getItemCount() - 1;
					if (row < vlist.size())
						vlist.set(row, buf.toString());
					else
						vlist.add(buf.toString());
					// Clearing the flag stops the same report being listed again; when nothing is
					// collected no row is added, but vlist keeps any earlier text.
					board.setCollected(false);
				}
			}
		}
		list.setEnabled(true);
		list.removeItemListener(actionList);
		list.addItemListener(actionList);
		// The first text is shown and row 0 selected.
		if (vlist.size() > 0) {
			textArea.setText((String) vlist.get(0));
			list.select(0);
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
			// The selected row index is used directly as the index into vlist.
			textArea.setText((String) vlist.get(list.getSelectedIndex()));
			textArea.repaint();
		}
	}
}
