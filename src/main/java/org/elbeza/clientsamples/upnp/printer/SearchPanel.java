/*
 * Builds the printer client's search screen: a timeout field with UPnP and MSD search buttons on
 * top, a result list in the middle, and Display and Access buttons below. Each button press goes
 * through ButtonActionListener to one of the actionN methods. The UPnP search runs on the event
 * thread. The MSD search runs on a new thread, polls repeatedly and rebuilds the list after each
 * batch. searchType records which search finished last, and action3 uses it to choose between the
 * UPnP description and the selected MSD result.
 */
package org.elbeza.clientsamples.upnp.printer;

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

/**
 * Panel containing all components of search
 */
public class SearchPanel extends Panel {
	
	// action
	private static final String BUTTON1 = "Check UPnP";
	/**
	 * The labels also serve as action commands: ButtonActionListener compares
	 * ae.getActionCommand() against these constants, so a label must stay equal to its constant.
	 */
	private static final String BUTTON2 = "Check MSD";
	private static final String BUTTON3 = "Display";
	private static final String BUTTON4 = "Access";
	
	// others
	private List list;
	private Button button1, button2, button3, button4;
	private ScrollPane scroll;
	
	/**
	 * One listener instance is kept so that each refresh can remove it before adding it again,
	 * which leaves a single registration on the list.
	 */
	private ListItemListener actionList;
	
	private ClientGUI clientGUI;
	
	private Label labelTimeout;
	private TextField textTimeout;
	
	// 1 = UPnP ; 2 = MSD
	private int searchType;
	
	/**
	 * searchType starts at 0, which action3 treats as no finished search; the timeout field starts
	 * at 8 seconds and is read as raw text by getTimeout.
	 */
	public SearchPanel(ClientGUI client) {
		setSize(340, 340);
		clientGUI = client;
		searchType = 0;
		actionList = new ListItemListener();
		
		initButton();		
		labelTimeout = new Label("Timeout in s");
		textTimeout = new TextField("8", 5);
		
		Panel buttonsPanel = new Panel();
		buttonsPanel.add(labelTimeout);
		buttonsPanel.add(textTimeout);
		buttonsPanel.add(button1);
		buttonsPanel.add(button2);
		
		list = new List();
		scroll = new ScrollPane();
		scroll.add(list);
		scroll.setSize(320, 240);
		
		Panel buttonsPanel2 = new Panel();
		buttonsPanel2.add(button3);
		buttonsPanel2.add(button4);
		
		 // Create a gridbag layout manager and register it with our container.  
        GridBagLayout gridbag = new GridBagLayout();  
          
        // Create a GridBagConstraints object.  
        GridBagConstraints c = new GridBagConstraints();  
          
        // REMAINDER puts each of the three components on its own row; setConstraints stores a copy
        // of c, so changing c.fill afterwards only affects components registered later.
        c.gridwidth = GridBagConstraints.REMAINDER;  
        c.fill = GridBagConstraints.HORIZONTAL;  
          
        // constraints of the top panel (timeout and search buttons)
        gridbag.setConstraints(buttonsPanel,c);  
        // The result list and the bottom button row fill both directions, while the top row only
        // stretches horizontally.
        c.fill = GridBagConstraints.BOTH;
        // constraints of the result list
        gridbag.setConstraints(scroll,c);  
          
        gridbag.setConstraints(buttonsPanel2,c);  
        
        
        // set layout
        setLayout(gridbag);
        add(buttonsPanel);
        add(scroll);
        add(buttonsPanel2);

	}
	
	/**
	 * 
	 * @return the searched service's name (Printing Service)
	 */
	private String getSearchedServiceName() {
		// The same service type string is sent by both the UPnP and the MSD search.
		return "urn:printbasic1";
	}
	
	/**
	 * used during search to display regularly partial result when using MSD
	 * 
	 * @return timeout
	 */
	private int getTimeout4PartialResults() {
		// Milliseconds that action2 sleeps between two polls of the same MSD request.
		return 3000;
	}
	
	/**
	 * 
	 * @return 1 = UPnP ; 2 = MSD
	 */
	public int getSearchType() {
		return searchType;
	}
	
	/**
	 * 
	 * @return timeout used for search (in s)
	 */
	public String getTimeout() {
		// Returned unparsed; action2 converts it and keeps 0 if the text is not an integer.
		return textTimeout.getText();
	}
	
	private void initButton() {
		ActionListener buttonListener = new ButtonActionListener();
		
		button1 = new Button(BUTTON1);
		button1.addActionListener(buttonListener);
		
		button2 = new Button(BUTTON2);
		button2.addActionListener(buttonListener);
		
		button3 = new Button(BUTTON3);
		button3.addActionListener(buttonListener);
		// Display and Access start disabled; only a selection in the result list enables them.
		button3.setEnabled(false);
		
		button4 = new Button(BUTTON4);
		button4.addActionListener(buttonListener);
		button4.setEnabled(false);
	}
		
	/**
	 * Make the search on UPnP
	 */
	private void action1() {
		// The list is cleared and disabled before the blocking lookup, and searchType switches to
		// 1 at once, even if the lookup then finds nothing.
		list.removeAll();
		list.setEnabled(false);
		searchType=1;
		
		System.out.println("Invoke search on UPnP");
		String upnpServiceURL = clientGUI.getClient().findUPnPService(getSearchedServiceName());
		
		if(upnpServiceURL != null) {
			// The single URL is wrapped in a Vector and copied row by row, so after a UPnP search
			// the list holds at most one entry.
			Vector v = new Vector();
			v.add(upnpServiceURL);
			for(int i=0;i<v.size();i++) {
				list.add((String)v.get(i));
			}
			list.setEnabled(true);
			list.removeItemListener(actionList);
			list.addItemListener(actionList);
		}
		else {
			JOptionPane.showMessageDialog(this, "Unsuccessful search...", "ERROR",  JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * make the search on MSD
	 */
	private void action2() {
		// The button stays off for the whole polling loop and is re-enabled only after the loop
		// ends.
		button2.setEnabled(false);
		Vector v = null;
		boolean loop = true;
		MSDDescription[] res=null;
		int clientId=-1, requestId=-1;
		// Stays 0 when the field is not an integer, and that 0 is then sent as the timeout.
		int timeout = 0;
		try{
			timeout = Integer.parseInt(getTimeout());
		}
		catch(NumberFormatException e) {}
		String name = getSearchedServiceName();
		while(loop) {
			// make the search				
	        try {	         
	        	// The accumulator is created before the first call, so a RemoteException on that
	        	// call still leaves a non-null Vector for the list refresh below. Later passes
	        	// resend the clientId and requestId learned from the first batch.
	        	if(v == null) {
	        		v = new Vector();
	        		res = clientGUI.getClient().findService(timeout,name);
	        	}
	        	else {
	        		res = clientGUI.getClient().findService(clientId, requestId, timeout, name);
	        	}
			} catch (RemoteException e1) {
				e1.printStackTrace();
				showMessage(new StringBuffer("Can't connect to "). append(name).toString(), "Error", JOptionPane.ERROR_MESSAGE);
				loop = false;
				res = null;
			} 
	        if(res!=null) {
	        	for(int i=0;i<res.length;i++) {
	        		// if it's timeout for the whole request
		        	if("TIMEOUT_EXPIRED".equals(res[i].getDescID().getName())) {
		        		// will the end the loop
		        		loop = false;
		        		break;
		        	}
		        	else {
		        		// The first element's creator device name must hold both ids as
		        		// "clientId#requestId". For example, "12#3" gives clientId 12 and
		        		// requestId 3.
		        		if(i==0) {
		        			CreationInformation creation = res[0].getCreaInfo();
		        			UbisecID deviceId = creation.getCreator().getDvcID();
		        			String deviceName = deviceId.getName();
		        			int index = deviceName.indexOf("#");
		        			clientId = Integer.parseInt(deviceName.substring(0, index));
		        			requestId = Integer.parseInt(deviceName.substring(index+1));
		        			System.out.println(new StringBuffer("Found clientId=").append(clientId).append(" requestId=").append(requestId).toString());
		        			if("RUNNING_REQUEST".equals(res[i].getDescID().getName())) {
		        				break;
		        			}
		        		}
		        		// A RUNNING_REQUEST element ends this batch without adding a row, while
		        		// loop stays true so polling continues.
		        		if("RUNNING_REQUEST".equals(res[i].getDescID().getName())) {
		        			break;
		        		}
		        		ServiceDefinition definition = res[i].getSvcDef();
		        		StringBuffer buf = new StringBuffer();
		        		buf = buf.append(definition.getOriginal().getProtocolName()).append("  ");
		        		// Pads the protocol name to 7 characters after the two spaces. For
		        		// example, "UPnP" (4 characters) gets 3 more spaces, so 5 spaces come
		        		// before the generic name; names of 7 or more characters get only the two.
		        		int n = 7 - definition.getOriginal().getProtocolName().length();
		        		if(n > 0) {
		        			for(int j=0;j<n;j++) {
		        				buf= buf.append(" ");
		        			}
		        		}
		        		buf = buf.append(definition.getGeneric().getName());
		        		v.add(buf.toString());
		        	}	        	
	        	}		        
	        }
	        // The whole list is rebuilt from v on every pass, so rows accumulate across polls, and
	        // Display and Access stay disabled until the user selects a row again.
	        list.removeAll();
	        button3.setEnabled(false);
	        button4.setEnabled(false);
			list.setEnabled(false);
	        for(int i=0;i<v.size();i++) {
				list.add((String)v.get(i));
			}
	        list.setEnabled(true);
	        list.removeItemListener(actionList);
	        list.addItemListener(actionList);
	        // Polls every 3 s until a batch contains TIMEOUT_EXPIRED or a call fails.
	        if(loop) {
	        	// wait for partial result
				try {
					Thread.sleep(getTimeout4PartialResults());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	        }
	        else { // end of the loop
	        	break;
	        }
		}		
		// Reached after TIMEOUT_EXPIRED or a RemoteException. searchType becomes 2 only here, so
		// Display pressed during polling still follows the previous search type.
		showMessage("End of the search", "Result", JOptionPane.INFORMATION_MESSAGE);
		button2.setEnabled(true);
		searchType=2;
	}
	
	/**
	 * action2 runs on its own thread, so its dialogs are shown on the event thread; this waits
	 * until the dialog is closed.
	 */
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
	
	/**
	 * display the result of the search
	 */
	private void action3() {
    	
    	// With searchType 1 the whole UPnP description is shown. With 2 the selected row index,
    	// which getSelectedIndex gives as -1 when nothing is selected, is passed to
    	// getResultDescription. With 0 nothing is shown.
    	switch(searchType) {	
    	case 1 :
    			// UPnP search
    			TextArea area = new TextArea(clientGUI.getClient().getUPnPDesc());
				area.setEditable(false);
	        	ScrollPane scroll = new ScrollPane();
		         scroll.add(area);
		         scroll.setSize(510, 500);
		        JOptionPane.showMessageDialog(this, scroll, "UPnP description", JOptionPane.INFORMATION_MESSAGE);
    			break;
    	case 2 :
    			// MSD search
    			MSDDescription desc = clientGUI.getClient().getResultDescription(list.getSelectedIndex());
			     JaxMeUtil jaxme=new JaxMeUtil();
			     String res = "";
			        try {
						// A marshalling failure puts the exception message in the dialog instead
						// of the XML text.
						res = jaxme.toString(desc);
					} catch (JAXBException e) {
						res = e.getMessage();
					}
			        TextArea area2 = new TextArea(res);
					area2.setEditable(false);
		        	ScrollPane scroll2 = new ScrollPane();
			         scroll2.add(area2);
			         scroll2.setSize(510, 500);
			        JOptionPane.showMessageDialog(this, scroll2, "MSD description", JOptionPane.INFORMATION_MESSAGE);
			        break;
    	
    	default : System.out.println("No search successful");
    	}
    	
	}
	
	private void action4() {
	}

	/**
	 * Inner class allowed to maintain all actions related to button
	 */
	class ButtonActionListener implements ActionListener {

		/**
		 * Will call the real action
		 */
		public void actionPerformed(ActionEvent ae) {
			String action = ae.getActionCommand();
			if(BUTTON1.equals(action)) {
				action1();
			}
			else if(BUTTON2.equals(action)) {
				button2.setEnabled(false);
				// The MSD search sleeps between polls, so it runs on a new thread to keep the
				// event thread free; the button is disabled first so it cannot be clicked again
				// while the search runs.
				new Thread() { public void run() { action2(); } }.start();
			}
			else if(BUTTON3.equals(action)) {
				action3();
			}
			else if(BUTTON4.equals(action)) {
				action4();
			}
		}		
	}
	
	/**
	 * inner class allowed to maintain all actions related to the list
	 */
	class ListItemListener implements ItemListener {

		public void itemStateChanged(ItemEvent e) {
			// Any selection change enables Display and Access; each MSD list refresh disables them.
			button3.setEnabled(true);
			button4.setEnabled(true);			
		}
		
	}
}
