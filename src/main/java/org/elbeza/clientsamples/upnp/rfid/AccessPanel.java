/*
 * Builds the RFID access screen: a top row with a Back button, a spacer and an RFID number field,
 * a row with "Get infos" and "Set info", and a result list. Button presses reach the actionN
 * methods through ButtonActionListener. action1 asks the client's RFID service for the info string
 * of the entered number and splits it into list rows, and Back hands control to ClientGUI.back.
 * ClientGUI calls cleanList each time it switches to this panel.
 */
package org.elbeza.clientsamples.upnp.rfid;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Panel containing all components of access
 */
public class AccessPanel extends Panel {
	// action
	private static final String BUTTON1 = "Get infos";
	private static final String BUTTON2 = "Get Pictures";
	private static final String BUTTON3 = "Set info";
	private static final String BUTTON4 = "Set infos";
	private static final String BUTTON_BACK = "Back";
	
	// others
	private Button button1, button2, button3, button4, buttonBack;
	private Label label;
	private TextField textNumber;
	private ScrollPane scroll;
	private List list;
	
	private ClientGUI clientGUI;
	
	public AccessPanel(ClientGUI client) {
		setSize(220, 200);
		
		clientGUI = client;
		
		label = new Label("# RFID");
		
		// The field starts with this RFID number; action1 trims whatever the field holds before
		// sending it.
		textNumber = new TextField("4-010165-314153");
		Label label2 = new Label("       ");
		
		initButton();
		
		Panel tmpPanel = new Panel();
		tmpPanel.add(buttonBack);
		tmpPanel.add(label2);
		tmpPanel.add(label);
		tmpPanel.add(textNumber);
		
		
		// List
		list = new List();
		scroll = new ScrollPane();
		scroll.add(list);
		scroll.setSize(200, 220);
		
		Panel buttonsPanel = new Panel();
		buttonsPanel.add(button1);
		buttonsPanel.add(button3);
		
		 // Create a gridbag layout manager and register it with our container.  
        GridBagLayout gridbag = new GridBagLayout();  
          
        // Create a GridBagConstraints object.  
        GridBagConstraints c = new GridBagConstraints();  
          
        // fill is left at NONE here, so both button rows keep their preferred size; only the list,
        // registered after fill becomes BOTH, stretches.
        c.gridwidth = GridBagConstraints.REMAINDER;  

          
        // constraints of the top panel and of the buttons panel
        gridbag.setConstraints(tmpPanel,c);  
        gridbag.setConstraints(buttonsPanel,c);  
        c.fill = GridBagConstraints.BOTH;
        // constraints of the result list
        gridbag.setConstraints(scroll,c); 
        
        
        // set layout
        setLayout(gridbag);
        
        add(tmpPanel);
        add(buttonsPanel);
        add(scroll);
	}
	
	/**
	 * Called by ClientGUI.modifyPanel so that each return to this panel starts with an empty list.
	 */
	public void cleanList() {
		list.setEnabled(false);
		list.removeAll();
		list.setEnabled(true);
	}
	
	private void initButton() {
		ActionListener buttonListener = new ButtonActionListener();
		
		buttonBack = new Button(BUTTON_BACK);
		buttonBack.addActionListener(buttonListener);
		
		button1 = new Button(BUTTON1);
		button1.addActionListener(buttonListener);
		
		button2 = new Button(BUTTON2);
		button2.addActionListener(buttonListener);
		
		button3 = new Button(BUTTON3);
		button3.addActionListener(buttonListener);
		
		button4 = new Button(BUTTON4);
		button4.addActionListener(buttonListener);
	}
	
	/**
	 * Get the infos of the RFID and display them, one per '#'-terminated part
	 */
	private void action1() {
	// The list is disabled and emptied before the remote call and re-enabled at the end on every
	// path, including after a failure.
	list.setEnabled(false);
	list.removeAll();
	try{
		RFIDMusicPortType rfidService = clientGUI.getClient().getRfidService();
		String chain = rfidService.getInfo(textNumber.getText().trim());
		int indexOfSpeCar = 0;
		int indexOfSpeCar2=0;
		// Each '#' ends one row. "A#B#" yields rows "A" and "B", while text after the last '#' is
		// never added, so "A#B" yields only "A". The start index is always a found position plus
		// one, so the loop exits only through the break.
		if(chain!=null && !chain.equals(""))
		while(indexOfSpeCar!=-1) {
			indexOfSpeCar2 = chain.indexOf("#", indexOfSpeCar) ;
			if(indexOfSpeCar2<0){
				break;
			}
			String info = chain.substring(indexOfSpeCar, indexOfSpeCar2);
			list.add(info);
			indexOfSpeCar = indexOfSpeCar2+1 ;
		}
		// An empty reply shows the no-results dialog; a null reply adds no rows and shows no
		// dialog.
		if(chain!=null && chain.equals("")){
			JOptionPane.showMessageDialog(this,"There is no results.", "Search result", JOptionPane.INFORMATION_MESSAGE);
		}
	}catch(Exception ex){
		// Any exception from getting the service, the remote call or the parsing lands here and
		// shows the failure dialog.
		ex.printStackTrace();
		JOptionPane.showMessageDialog(this,"The search failed.", "Search result", JOptionPane.ERROR_MESSAGE);
	}
		list.setEnabled(true);
	}
	
	private void action2() {
		
	}
	
	private void action3() {
		
	}
	
	private void action4() {
	}
	
	private void actionBack() {
		// Swaps this panel out of the frame and puts the search panel back.
		clientGUI.back();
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
				action2();
			}
			else if(BUTTON3.equals(action)) {
				action3();
			}
			else if(BUTTON4.equals(action)) {
				action4();
			}
			else if(BUTTON_BACK.equals(action)) {
				actionBack();
			}
		}		
	}
}
