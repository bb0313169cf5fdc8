/*
 * Builds the application window, which shows either a search panel or an access panel in its
 * center and swaps them on request. Both panels are created once with a reference to this window
 * and share the single ClientRFID exposed by getClient. modifyPanel switches to the access panel
 * with an emptied list, back returns to the search panel, and closing the window ends the process.
 */
package org.elbeza.clientsamples.slp.rfid;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class ClientGUI extends Frame
{
    public static final Color COLOR = new Color(230,230,180);
    public static final int WIDTH = 340;
    public static final int HEIGHT = 340;


    private AccessPanel accessPanel;
    private SearchPanel searchPanel;
    private ClientRFID client;


    public ClientGUI()
    {
	// Mise en page du frame
	super(" SLP RFID Client ");
	this.setSize(WIDTH, HEIGHT);
	this.setBackground(COLOR);

	// mise en place des diff√©rents panels
	searchPanel = new SearchPanel(this);
	// Built now but added to the frame only when modifyPanel swaps it in.
	accessPanel = new AccessPanel(this);
	add(searchPanel, "Center");


	// on quitte le programme si l'on lance la croix
	client = new ClientRFID();
	addWindowListener(
	    new WindowAdapter(){
		public void windowClosing(WindowEvent e)
		{
		    ClientGUI.this.setVisible(false);
		    ClientGUI.this.dispose();
		    System.exit(0);
		}
	    }
	);
    }


    public ClientRFID getClient()
{
    return client;
}


    public AccessPanel getAccessPanel()
{
    return accessPanel;
}


    public SearchPanel getSearchPanel()
{
    return searchPanel;
}


    public void modifyPanel()
{
    remove(searchPanel);
    add(accessPanel, "Center");
    accessPanel.cleanList();
    this.paintAll(this.getGraphics());
}


    public void back()
{
    remove(accessPanel);
    add(searchPanel, "Center");


    this.paintAll(this.getGraphics());

}


    public static void main(String[] args)
{
    ClientGUI client = new ClientGUI();
    client.setVisible(true);
}


}
