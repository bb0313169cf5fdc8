/*
 * Panel with a scrollable list and two buttons that start disabled until SearchPanel enables them
 * through setEnabled. Each button fills a new List with fixed strings, swaps it into the scroll
 * pane in place of the old one and repaints the parent container.
 */
package org.elbeza.clientsamples.pdp.rfid;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

public class AccessPanel extends Panel {
    private static final String BUTTON1="Get infos";
    private static final String BUTTON2="Get Pictures";
    private Button button1;
    private Button button2;

    private ScrollPane scroll;
    private List list;

    private ClientRFID client;

    public AccessPanel(ClientRFID client) {

	this.setSize(240,200);

	this.client=client;

	list=new List();
	scroll=new ScrollPane();
	scroll.add(list);
	scroll.setSize(220,120);

	// Both buttons share one listener, which tells them apart by action command; that defaults to
	// the button label, so BUTTON1 and BUTTON2 serve as both label and command.
	ActionListener buttonListener=new ButtonActionListener();

	button1=new Button(BUTTON1);
	button1.setEnabled(false);
	button1.addActionListener(buttonListener);

	button2=new Button(BUTTON2);
	button2.setEnabled(false);
	button2.addActionListener(buttonListener);

	Panel buttonsPanel=new Panel();
	buttonsPanel.add(button1);
	buttonsPanel.add(button2);
	
	// permet d'organiser le layout
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	
	c.gridwidth=GridBagConstraints.REMAINDER;
	
	// GridBagLayout stores a copy of the constraints, so setting fill afterwards changes only the
	// buttons panel, while REMAINDER puts each component on its own row.
	gridbag.setConstraints(scroll,c);
	
	c.fill=GridBagConstraints.BOTH;
	gridbag.setConstraints(buttonsPanel,c);

	this.setLayout(gridbag);

	this.add(scroll);
	this.add(buttonsPanel);

    }
    
    /**
     * Overrides Panel.setEnabled but only toggles the two buttons; the panel's own enabled state
     * is left unchanged.
     */
    public void setEnabled(boolean enable) {
	button1.setEnabled(enable);
	button2.setEnabled(enable);
    }


    class ButtonActionListener implements ActionListener {

	public void actionPerformed(ActionEvent ae) {

	    String action = ae.getActionCommand();

	    if (BUTTON1.equals(action)) {
		action1();
	    } else if (BUTTON2.equals(action)) {
		action2();
	    }
	}
    }

    private void action1() {

	System.out.println(" Button1 pressed  ");

       	Vector v=new Vector();
	v.add("coucou 1");
	v.add("coucou 2");
	v.add("coucou 3");
	v.add("coucou 4");
	v.add("coucou 5");
	
	list=new List();
	for (int i=0;i<v.size();i++) {
	    list.add((String)v.get(i));
	}
	// The scroll pane holds a single child at index 0, so the old list is removed before the new
	// one is added.
	scroll.remove(0);
	scroll.add(list);
	getParent().paintAll(getParent().getGraphics());
    }

    private void action2() {
	System.out.println(" Button2 pressed  ");
	Vector v=new Vector();
	v.add("pfff 1");
	v.add("pfff 2");
	v.add("pfff 3");
	v.add("pfff 4");
	
	list=new List();
	for (int i=0;i<v.size();i++) {
	    list.add((String)v.get(i));
	}
	scroll.remove(0);
	scroll.add(list);
	getParent().paintAll(getParent().getGraphics());
    }

}
