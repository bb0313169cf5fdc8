/*
 * Panel with an RFID text field and two buttons wired to the owning ClientRFID. "Check PDP" runs
 * findPDPService and "Check MSD" runs findService, each synchronously on the event thread, and
 * afterwards enables the AccessPanel's buttons whatever the lookup found. The typed RFID number is
 * only printed, never passed to the client.
 */
package org.elbeza.clientsamples.pdp.rfid;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SearchPanel extends Panel {

    private static final String BUTTON1="Check PDP";
    private static final String BUTTON2="Check MSD";
    private Label label;
    private TextField textNumber;
    private Button button1;
    private Button button2;

    private ClientRFID client;

    public SearchPanel(ClientRFID client) {

	this.setSize(240,100);
	
	this.client=client;

	label=new Label("RFID number ");
	textNumber=new TextField(12);
	Panel tmpPanel=new Panel();
     	tmpPanel.add(label);
	tmpPanel.add(textNumber);
	
	// initButton must run before the buttons are added to buttonsPanel, since it creates them.
	initButton();
	Panel buttonsPanel=new Panel();
	buttonsPanel.add(button1);
	buttonsPanel.add(button2);

	// permet d'organiser le layout
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	
	// Each panel gets its own row; the layout copies constraints, so the later fill change affects
	// only buttonsPanel.
	c.gridwidth=GridBagConstraints.REMAINDER;
	c.fill=GridBagConstraints.HORIZONTAL;
	gridbag.setConstraints(tmpPanel,c);
	c.fill=GridBagConstraints.BOTH;
	gridbag.setConstraints(buttonsPanel,c);

	this.setLayout(gridbag);
	this.add(tmpPanel);
	this.add(buttonsPanel);
    }

    private void initButton() {
	ActionListener buttonListener=new ButtonActionListener();
	button1=new Button(BUTTON1);
	button1.addActionListener(buttonListener);
	button2=new Button(BUTTON2);
	button2.addActionListener(buttonListener);
    }
    
    class ButtonActionListener implements ActionListener {

	public void actionPerformed(ActionEvent ae) {

	    final String action = ae.getActionCommand();

	    if (BUTTON1.equals(action)) {
		action1();
	    } else if (BUTTON2.equals(action)) {
		action2();
	    }
	}
    }

    private void action1() {

	System.out.println(" Button1 pressed with " 
			   +textNumber.getText().trim());

         client.findPDPService();
	 // Runs only after findPDPService returns, which can take up to its ten-second wait.
	 client.getAccessPanel().setEnabled(true);
	
    }

    private void action2() {
	System.out.println(" Button2 pressed with " 
			   +textNumber.getText().trim());
	client.findService();

	client.getAccessPanel().setEnabled(true);
	
    }

}
