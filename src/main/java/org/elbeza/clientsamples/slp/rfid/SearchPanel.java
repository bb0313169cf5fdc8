/*
 * Runs a repeated search for one fixed service name through the client that ClientGUI holds, shows
 * each result as a line in a list, and lets the user view the selected result's description as XML
 * or start access to it. The Check MSD button starts action2 on a new thread. The first round
 * calls findService with only the timeout and name. Later rounds also pass the client and request
 * ids read from the first result, and each round redraws the list from every entry gathered so
 * far. searchType becomes 2 when the search ends, and Display and Access act on a result only
 * then.
 */
package org.elbeza.clientsamples.slp.rfid;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.xml.bind.JAXBException;

import org.elbeza.msd.CreationInformation;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.ServiceDefinition;
import org.elbeza.msd.UbisecID;
import org.elbeza.util.JaxMeUtil;

public class SearchPanel extends Panel {

	private static final String BUTTON2 = "Check MSD";
	private static final String BUTTON3 = "Display";
	private static final String BUTTON4 = "Access";

	private java.awt.List list;
	private Button button1, button2, button3, button4;
	private ScrollPane scroll;
	private ListItemListener actionList;
	private ClientGUI clientGUI;
	private Label labelTimeout;
	private TextField textTimeout;
	/**
	 * 0 until a search has ended, then 2; action3 and action4 branch on it, and getSearchType lets
	 * other classes read it.
	 */
	private int searchType;

	public SearchPanel(ClientGUI client) {
		setSize(340, 340);
		clientGUI = client;
		actionList = new ListItemListener();
		searchType = 0;
		
		initButton();
		
		labelTimeout = new Label("Timeout in s");
		// The default of 8 seconds is read again at the start of each search; text that is not an
		// integer leaves the timeout at 0.
		textTimeout = new TextField("8", 5);

		Panel buttonsPanel = new Panel();
		buttonsPanel.add(labelTimeout);
		buttonsPanel.add(textTimeout);
		buttonsPanel.add(button2);

		list = new java.awt.List();
		scroll = new ScrollPane();
		scroll.add(list);
		scroll.setSize(320, 240);
		
		Panel buttonsPanel2 = new Panel();
		buttonsPanel2.add(button3);
		buttonsPanel2.add(button4);

		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// REMAINDER puts each of the three components on its own row; the top row stretches
		// horizontally, and the list and bottom buttons fill both ways.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(buttonsPanel, c);

		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(scroll, c);
		gridbag.setConstraints(buttonsPanel2, c);

		setLayout(gridbag);
		add(buttonsPanel);
		add(scroll);
		add(buttonsPanel2);

	}

	private void initButton() {
		
		ActionListener buttonListener = new ButtonActionListener();

		button2 = new Button(BUTTON2);
		button2.addActionListener(buttonListener);

		button3 = new Button(BUTTON3);
		button3.addActionListener(buttonListener);
		// Display and Access start disabled and are enabled only by ListItemListener, so they act
		// on a list that has had a selection event.
		button3.setEnabled(false);

		button4 = new Button(BUTTON4);
		button4.addActionListener(buttonListener);
		button4.setEnabled(false);		
	}

	private void action1() {
	}

	private void action2() {
		button2.setEnabled(false);
		StringBuffer buf;
		int timeout = 0;
		try {
			// A NumberFormatException is ignored on purpose, so a bad entry searches with timeout
			// 0 instead of aborting.
			timeout = Integer.parseInt(getTimeout());
		} catch (NumberFormatException e) {
		};
		String name = getSearchedServiceName();
		Vector v = null;
		MSDDescription[] res = null;
		int clientId = -1;
		int requestId = -1;
		boolean loop = true;
		// Each round asks again with the ids of the running request, then sleeps
		// getTimeout4PartialResults ms. Rounds repeat until a TIMEOUT_EXPIRED entry arrives or a
		// call fails.
		while (loop) {
			try {
				// A null vector marks the first round, which has no client or request id yet.
				if (v == null) {
					// call normal search
					v = new Vector();
					res = clientGUI.getClient().findService(timeout, name);
				} else {
					// recall search
					res = clientGUI.getClient().findService(clientId, requestId,
							timeout, name);
				}

			} catch (RemoteException e1) {
				// A failed call ends the loop, but the list is still redrawn once with whatever
				// earlier rounds collected.
				res = null;
				loop = false;
				e1.printStackTrace();
				showMessage(new StringBuffer(
						"Can't connect to ").append(name).toString(), "Error",
						JOptionPane.ERROR_MESSAGE);
			}
			if (res != null) {
				for (int i = 0; i < res.length; i++) {
					// Entries after a TIMEOUT_EXPIRED marker in the same reply are not listed.
					if ("TIMEOUT_EXPIRED".equals(res[i].getDescID().getName())) {
						loop = false;
						break;
					}
					// The first entry's creator device name holds "clientId#requestId"; for
					// example "12#3" gives clientId 12 and requestId 3, which the next round sends
					// back.
					if (i == 0) {
						// get the deviceID of the sender to send the recall
						CreationInformation creation = res[i].getCreaInfo();
						UbisecID deviceId = creation.getCreator().getDvcID();
						String deviceName = deviceId.getName();
						int index = deviceName.indexOf("#");
						clientId = Integer.parseInt(deviceName.substring(0,
								index));
						requestId = Integer.parseInt(deviceName
								.substring(index + 1));
						System.out.println(new StringBuffer("Found clientId=")
								.append(clientId).append(" requestId=").append(
										requestId).toString());
						if ("RUNNING_REQUEST".equals(res[i].getDescID()
								.getName())) {
							// the request is still running
							break;
						}
					}
					// A RUNNING_REQUEST entry ends this reply's listing but not the loop, so
					// another round follows after the pause.
					if ("RUNNING_REQUEST".equals(res[i].getDescID().getName())) {
						// the request is still running
						break;
					}
					ServiceDefinition def = res[i].getSvcDef();
					buf = new StringBuffer();
					buf = buf.append(def.getOriginal().getProtocolName())
							.append("  ");
					// Pads so generic names line up: a protocol name of length 4 gets two spaces
					// plus 7 − 4 = 3 more, five in all; names of 7 or more characters get just the
					// two.
					int n = 7 - def.getOriginal().getProtocolName().length();
					if (n > 0) {
						for (int j = 0; j < n; j++)
							buf = buf.append(" ");
					}
					buf = buf.append(def.getGeneric().getName());
					v.add(buf.toString());
				}
			}
			// Clearing the list drops any selection, so both action buttons are disabled until the
			// user picks a row again.
			list.removeAll();
			button3.setEnabled(false);
			button4.setEnabled(false);
			list.setEnabled(false);
			for (int i = 0; i < v.size(); i++)
				list.add((String) v.get(i));
			list.setEnabled(true);
			// Removing before adding keeps exactly one registration of the listener, however many
			// rounds run.
			list.removeItemListener(actionList);
			list.addItemListener(actionList);
			if (!loop)
				break;
			
			try {
				Thread.sleep(getTimeout4PartialResults()); // wait before the new request
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Set even when the search ended with a connection error, so Display and Access then work
		// on whatever the client holds.
		searchType = 2; 
		showMessage("End of the search", "Result",
				JOptionPane.INFORMATION_MESSAGE);
		button2.setEnabled(true);
	}

	// action2 runs on its own thread, so its dialogs are shown on the event thread; this waits
	// until the dialog is closed.
	private void showMessage(final String message, final String title, final int type) {
		try {
			EventQueue.invokeAndWait(new Runnable() {
				public void run() {
					JOptionPane.showMessageDialog(SearchPanel.this, message, title, type);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void action3() {
		switch (searchType) {
		case 1:
			break;
		case 2:
			// The list row position is used directly as the client's result index, so list order
			// must match the client's result order; with no selection it is -1.
			MSDDescription desc = clientGUI.getClient().getResultDescription(list.getSelectedIndex());
			JaxMeUtil jaxme = new JaxMeUtil();
			String res = "";
			try {
				res = jaxme.toString(desc);
			} catch (JAXBException e) {
				// If marshalling fails, the dialog shows the exception message instead of the XML.
				res = e.getMessage();
			}
			TextArea area2 = new TextArea(res);
			area2.setEditable(false);
			ScrollPane scroll2 = new ScrollPane();
			scroll2.add(area2);
			scroll2.setSize(510, 500);
			JOptionPane.showMessageDialog(this, scroll2, "MSDDescription",
					JOptionPane.INFORMATION_MESSAGE);
			break;
		default:
			System.out.println("No search successful");
		}
	}

	private void action4() {
		if (searchType == 2)
			clientGUI.getClient().initiateServiceAccess(list.getSelectedIndex());
		// The panel is changed whether or not access was started.
		clientGUI.modifyPanel();
			
	}
	
	public int getSearchType() {
		return searchType;
	}
	
	public String getTimeout () {
		return textTimeout.getText();
	}
	
	private String getSearchedServiceName() {
		return "RFIDMusicService";
		
	}
	
	private int getTimeout4PartialResults() {
		return 3000; // 3 seconds
	}

	class ListItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// Any item event, selection or deselection, enables both buttons.
			button3.setEnabled(true);
			button4.setEnabled(true);

		}
	}

	class ButtonActionListener implements ActionListener {

		public void actionPerformed(ActionEvent ae) {
			String action = ae.getActionCommand();
			if (BUTTON2.equals(action)) {
				button2.setEnabled(false);
				// The button is disabled here on the event thread so a second click can't start a
				// second search before action2 runs; the search thread keeps the GUI responsive
				// during its sleeps and dialogs.
				new Thread() { public void run() { action2(); } }.start();
			} else if (BUTTON3.equals(action))
				action3();
			else if (BUTTON4.equals(action))
				action4();
		}
	}
}
