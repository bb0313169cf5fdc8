package org.elbeza.clientsamples.slp.rfid;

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
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Result screen: the RFID in the text field is looked up, and each '#'-terminated piece of the
 * reply becomes one list row.
 */
public class AccessPanel  extends Panel
{

    private final static String BUTTON1 = "Get infos";
    private final static String BUTTON2 = "Get Pictures";
    private final static String BUTTON_BACK = "Back";


    private Button button1;
    private Button button2;
    private Button buttonBack;
    private Label label;
    private TextField textNumber;
    private ScrollPane scroll;
    private List list;
    private ClientGUI client;


    public AccessPanel(ClientGUI client)
    {
	// Mise en page du frame
	super();
	this.setSize(340, 200);

	// le client
	this.client = client;


	label = new Label("# RFID");
	// This only prefills the field; the lookup always uses the field's current text, trimmed.
	textNumber = new TextField("4-010165-314153");
	Label label2 = new Label("       ");


	ActionListener buttonListener = new ButtonActionListener();
	buttonBack = new Button(BUTTON_BACK); buttonBack.addActionListener(buttonListener);
	button1 = new Button(BUTTON1); button1.addActionListener(buttonListener);
	button2 = new Button(BUTTON2); button2.addActionListener(buttonListener);

	Panel tmpPanel = new Panel();
	tmpPanel.add(buttonBack);
	tmpPanel.add(label2);
	tmpPanel.add(label);
	tmpPanel.add(textNumber);

	list = new List();
	scroll = new ScrollPane();
	// The scroll pane holds exactly one child, the list; every refresh swaps it with remove(0)
	// then add, so index 0 must stay the list.
	scroll.add(list);
	scroll.setSize(320, 240);

	// panel contenant les boutons
	Panel buttonsPanel = new Panel();
	buttonsPanel.add(button1);


	// mise en place des diff√©rents panelds
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();

	// Chaque composant termine sa ligne
	c.gridwidth = GridBagConstraints.REMAINDER; //end row

	gridbag.setConstraints(tmpPanel, c);
	gridbag.setConstraints(buttonsPanel, c);

	// La scroll list est la plus grande
	c.fill= GridBagConstraints.BOTH;
	// GridBagLayout stores a copy of the constraints, so setting fill after the first two panels
	// stretches only the scroll pane.
	gridbag.setConstraints(scroll, c);

	// Utilisation de ce layout dans le panel
	this.setLayout(gridbag);

	// Ajout des panels
	this.add(tmpPanel);
	this.add(buttonsPanel);
	this.add(scroll);

    }



    /**
     * Call this only once the panel is inside a container; getParent() is null before that.
     */
    public void cleanList()
    {
	// nettoyage de la liste
	list = new List();
	scroll.remove(0);
	scroll.add(list);

	// repaint
	this.getParent().paintAll(this.getParent().getGraphics());
    }



    private void action1()
    {
	// nettoyage de la liste
	list = new List();
	scroll.remove(0);
	scroll.add(list);

	// repaint
	this.getParent().paintAll(this.getParent().getGraphics());


	// appel du service web.
	Vector v = new Vector();

	// Any failure, including a missing RFID stub, is printed and reported in a dialog; the list is
	// then rebuilt from whatever was parsed, possibly nothing.
	try
	{
	    String chain = "";
	    // The lookup runs only for search type 2; otherwise chain stays "" and the "no results"
	    // dialog is shown.
	    if((client.getSearchPanel().getSearchType()) == 2) // c'est une recherche sur le RFID de la musique
	    {
		chain = client.getClient().getRfidService().getInfo(textNumber.getText().trim());
	    }

	    if(chain != null && !chain.equals(""))
	    {
		int indexOfSpeCar2 = 0;
		// Only text ending in '#' is kept: "a#b#c" gives "a" and "b", and the trailing "c" is
		// dropped.
		for(int indexOfSpeCar = 0; indexOfSpeCar != -1; indexOfSpeCar = chain.indexOf("#",indexOfSpeCar)+1)
		{
		    indexOfSpeCar2 = chain.indexOf("#",indexOfSpeCar);
		    if(indexOfSpeCar2 < 0)
			break;

		    v.add(chain.substring(indexOfSpeCar, indexOfSpeCar2));
		}
	    }
	    // A null reply shows no dialog and leaves the list empty; only an empty string shows the
	    // message.
	    if(chain != null && chain.equals(""))
	    {
		JOptionPane.showMessageDialog(this, "There is no results.", "Search result", JOptionPane.INFORMATION_MESSAGE);
	    }
	}catch(Exception ex)
	{
	    ex.printStackTrace();
	    JOptionPane.showMessageDialog(this, "The search could not be completed.", "Search result", JOptionPane.ERROR_MESSAGE);
	}

	// nettoyage de la liste
	list = new List();

	// construction de la liste
	for(int i = 0; i < v.size(); i ++)
	    list.add((String)v.get(i));

	// actualisation de l'affichage
	scroll.remove(0);
	scroll.add(list);
	this.getParent().paintAll(this.getParent().getGraphics());
    }



    private void action2()
    {

	Vector v = new Vector();
	v.add("pfff 1");
	v.add("pfff 2");
	v.add("pfff 3");
	v.add("pfff 4");


	// nettoyage de la liste
	list = new List();

	// construction de la liste
	for(int i = 0; i < v.size(); i ++)
	    list.add((String)v.get(i));

	// actualisation de l'affichage
	scroll.remove(0);
	scroll.add(list);
	this.getParent().paintAll(this.getParent().getGraphics());
    }



    private void actionBack()
    {
	// remise à zéro
	client.back();
    }


    // Listener sur les boutons
    class ButtonActionListener implements ActionListener
    {
	/**
	 * Buttons are matched by their label, so the BUTTON constants serve as both caption and
	 * command.
	 */
	public void actionPerformed(ActionEvent ae)
	{
	    String action=ae.getActionCommand();

	    if (BUTTON1.equals(action))
	    {
		action1();
	    }
	    else if (BUTTON2.equals(action))
	    {
		action2();
	    }
	    else if (BUTTON_BACK.equals(action))
	    {
		actionBack();
	    }
	}
    }


}
