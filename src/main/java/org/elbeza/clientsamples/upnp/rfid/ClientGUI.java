/*
 * Main window of the RFID client. It opens on the search panel, and modifyPanel and back swap the
 * search and access panels in the centre of the frame. Both panels receive this frame and reach
 * the ClientRFID through getClient. Closing the window exits the JVM.
 */
package org.elbeza.clientsamples.upnp.rfid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Graphic client to test clients
 */
public class ClientGUI extends Frame {
	public static final Color COLOR = new Color(230, 230, 180);
	public static final int WIDTH = 220;
	public static final int HEIGHT = 320;
	
	private AccessPanel accessPanel;
	private SearchPanel searchPanel;
	private ClientRFID client;
	
	public ClientGUI() {
		super(" UPnP RFID Client ");
		setSize(WIDTH, HEIGHT);
		setBackground(COLOR);
		searchPanel = new SearchPanel(this);
		accessPanel = new AccessPanel(this);
		
		add(searchPanel, BorderLayout.CENTER);

		client = new ClientRFID();
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
				dispose();
				System.exit(0);
			}
		});
	}
	
	public ClientRFID getClient() {
		return client;
	}
	
	public AccessPanel getAccessPanel() {
		return accessPanel;
	}
	
	public SearchPanel getSearchPanel() {
		return searchPanel;
	}
	
	public void modifyPanel() {
		remove(searchPanel);
		add(accessPanel, BorderLayout.CENTER);	
		accessPanel.cleanList();
		// paintAll with the frame's Graphics redraws at once, so the swapped panel shows without
		// waiting for a later repaint.
		paintAll(getGraphics());
	}
	
	public void back() {
		remove(accessPanel);
		add(searchPanel, BorderLayout.CENTER);
		paintAll(getGraphics());
	}
	
	public static void main(String[] args) {
		ClientGUI client = new ClientGUI();
		client.setVisible(true);
	}
}
