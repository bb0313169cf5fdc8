package org.elbeza.clientsamples.upnp.printer;

import java.awt.Button;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Panel shown in place of the search panel once ClientGUI.modifyPanel swaps them; Back returns to
 * the search panel.
 */
public class AccessPanel extends Panel {

	// Boutons
   	private static final String BUTTON1 = "Get infos";
   	/**
   	 * These labels are also the action commands matched in ButtonActionListener, so renaming one
   	 * changes which action it triggers.
   	 */
   	private static final String BUTTON2 = "Get Pictures";
   	private static final String BUTTON3 = "Set info";
   	private static final String BUTTON4 = "Set infos";
   	private static final String BUTTON_BACK = "Back";

   	// Bouton liste :  
   	private Button button1;
   	private Button button2;
   	private Button button3;
   	private Button button4;
    private Button buttonBack;

    // Format de l'écriture :
    private Label label;
    private TextField textNumber;

    // Contenu de la liste des chaines de la page :
    private ScrollPane scroll;
    private List list;

    // Panel Parent :
    private ClientGUI clientGUI;
    
   	/**
   	 * Constructeur.
   	 *
   	 * @param client Le client GUI.
	 */
	public AccessPanel(ClientGUI client) {
		
		// Same width as the frame so the panel fills the CENTER area horizontally.
		setSize(ClientGUI.WIDTH, 200);
		clientGUI = client;
		list = new List();
		
		// Only this label is added here; the buttons from initButton and the list are not placed
		// by the constructor.
		label = new Label("No access possible...");        
		add(label);

	}
	
	
	/**
	 * Methode pour effacer la liste 
	 */
	public void cleanList() {
        // Leaves the list empty and enabled; ClientGUI calls this on every switch to this panel.
        list.setEnabled(false);
        list.removeAll();           
        list.setEnabled(true);
    }
	
	
    /**
     * Initialisation des boutons.
     */
    private void initButton() {

        // cree les ActionListener :
        ActionListener buttonListener = new ButtonActionListener();

        // Back :
        buttonBack = new Button(BUTTON_BACK);
        // One listener serves all five buttons and tells them apart by action command.
        buttonBack.addActionListener(buttonListener);

        // Button 1 :
        button1 = new Button(BUTTON1);
        button1.addActionListener(buttonListener);

        // Button 2 :
        button2 = new Button(BUTTON2);
        button2.addActionListener(buttonListener);

        // Button 3 :
        button3 = new Button(BUTTON3);
        button3.addActionListener(buttonListener);

        // Button 4 :
        button4 = new Button(BUTTON4);
        button4.addActionListener(buttonListener);

    }
    
    
    /**
     * Action sur le bouton Get infos
     */
    private void action1() {
    	
        // Same steps as cleanList: Get infos only empties the list.
        list.setEnabled(false);
        list.removeAll();           
        list.setEnabled(true);
    }
    
    
    /**
     * Action sur le bouton Get Pictures
     */
    private void action2() {
    }


    /**
     * Action sur le bouton Set Info.
     */
    private void action3() {
    }
    

    /**
     * Action sur le bouton Set infos.
     */
    private void action4() {
    }
    
    
    /**
     * Action sur le bouton Back.
     */
    private void actionBack() {
     
    	// The frame does the panel swap; this panel holds no state for the search panel.
    	clientGUI.back();
    
    }
    

    /**
     * Dispatches on the button label. An unknown command is ignored without error.
     */
    class ButtonActionListener implements ActionListener {

        public void actionPerformed(ActionEvent ae) {

            // With no explicit action command set, an AWT Button reports its label here.
            String action = ae.getActionCommand();

            if (BUTTON1.equals(action)) {

                action1();

            } else if (BUTTON2.equals(action)) {

                action2();

            } else if (BUTTON3.equals(action)) {

                action3();

            } else if (BUTTON4.equals(action)) {

                action4();

            } else if (BUTTON_BACK.equals(action)) {

                actionBack();
           
            }

        }

    }

}
