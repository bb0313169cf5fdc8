package org.elbeza.clientsamples.upnp.printer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ClientGUI extends Frame {

	/**
	 * Window background, set on the frame in the constructor.
	 */
	public static final Color COLOR = new Color(230,230,180); // beige
	/**
	 * Also used by AccessPanel for its width, so changing it resizes both.
	 */
	public static final int WIDTH = 340;
	public static final int HEIGHT = 340;

	/** Le panel des acces aux services. */
	private AccessPanel accessPanel;
	
	/** Le panel de recherche. */
	private SearchPanel searchPanel;

	/** Le client UPnP. */
	private ClientPrinter client;



	/**
	 * Constructeur : création de la fenètre principale
	 * et des sous-panels.
	 */
	public ClientGUI() {

		// Appel du constructeur de Frame
		super(" UPnP Printer Client ");

		// Définit la taille de la fenètre :
		setSize(WIDTH,HEIGHT);

		// Couleur de fond de la fenètre :
		this.setBackground(COLOR);

		//Instances des panels :
		searchPanel = new SearchPanel(this);
		// Built now but added to the frame only in modifyPanel; until then searchPanel alone is
		// shown.
		accessPanel = new AccessPanel(this);

		// Ajout du panel de Start :
		add(searchPanel,BorderLayout.CENTER);

		// Initialisation du client UPnP :
		client = new ClientPrinter();

		// action fermeture fenètre :
		addWindowListener(new WindowAdapter() {
			// Closing the window ends the whole JVM, not just this frame.
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				dispose();
				System.exit(0);
			}
		});

	}


	/**
	 * @return l'instance du client UPnP
	 */
	public ClientPrinter getClient() {
		return client;
	}


	/**
	 * @return le panel d'accès
	 */
	public AccessPanel getAccessPanel() {
		return accessPanel;
	}


	/**
	 * @return le panel de recherche
	 */
	public SearchPanel getSearchPanel() {
		return searchPanel;
	}


	/**
	 * Modification du panel de la fenetre.
	 */
	public void modifyPanel() {
		// Swaps the panels in the CENTER slot and empties the list each time, so results from a
		// previous visit never remain.
		remove(searchPanel);
		add(accessPanel,BorderLayout.CENTER);
		accessPanel.cleanList();
		// A forced repaint is needed because the components change after the frame is visible.
		paintAll(this.getGraphics());
	}


	/**
	 * Modification du panel vers le startPanel.
	 */
	public void back() {
		// The access list is not cleared here; modifyPanel clears it on the next visit.
		remove(accessPanel);
		add(searchPanel,BorderLayout.CENTER);
		paintAll(this.getGraphics());
	}


	/**
	 * Methode principale.
	 */
	public static void main(String[] args) {

		ClientGUI client = new ClientGUI ();
		client.setVisible(true);

	}

}
