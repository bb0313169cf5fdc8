/*
 * AWT panel that finds the RFID music service, either by one UPnP lookup or by a repeating MSD
 * search, and lists the results. The user can then display or open the selected result through the
 * ClientGUI's client. The four buttons share one listener that dispatches on their labels, and
 * Check MSD runs on a background thread. searchType records which search last filled the list and
 * decides what Display and Access do. Display and Access stay disabled until a list item changes
 * state, and each MSD refresh disables them again.
 */
package org.elbeza.clientsamples.upnp.rfid;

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

// search panel.
public class SearchPanel extends Panel
{
  
  /**
   * The labels double as action commands, because an AWT Button's action command defaults to its
   * label; ButtonActionListener matches on these strings.
   */
  private static final String BUTTON1 = "Check UPnP";
  private static final String BUTTON2 = "Check MSD";
  private static final String BUTTON3 = "Display";
  private static final String BUTTON4 = "Access";
  
  private List list;
  
  private Button button1, button2, button3, button4;
  
  private ScrollPane scroll;
  
  /**
   * A single instance is kept so it can be removed and re-added without being registered twice.
   */
  private ListItemListener actionList;
  
  private ClientGUI clientGUI;
  
  private Label labelTimeout;
  private TextField textTimeout;
  
  /**
   * 0 before any search, 1 from the start of a UPnP search, and 2 only once an MSD search has
   * finished.
   */
  private int searchType;
  
  public SearchPanel ( ClientGUI client )
  {
    setSize (220, 320); 
    
    clientGUI = client;
    searchType = 0;
    actionList = new ListItemListener();
    
    /**********************************************************************/
    // Button panel
    /**********************************************************************/
    initButton ();
    
    labelTimeout = new Label ( "Timeout" );
    // The text is parsed in action2 and passed to findService; a non-numeric value becomes 0.
    textTimeout = new TextField ( "8", 5 );
    
    Panel buttonsPanel = new Panel ();
    buttonsPanel.add ( labelTimeout );
    buttonsPanel.add ( textTimeout );

    Panel buttonsPanel1 = new Panel ();
    buttonsPanel1.add ( button1 );
    buttonsPanel1.add ( button2 );

    list = new List ();

    scroll = new ScrollPane ();
    scroll.add ( list );
    scroll.setSize ( 200, 220 );

    Panel buttonsPanel2 = new Panel ();
    buttonsPanel2.add ( button3 );
    buttonsPanel2.add ( button4 );
    
    GridBagLayout gridbag = new GridBagLayout ();
    GridBagConstraints c = new GridBagConstraints ();
    // REMAINDER makes each component end its row, so the four panels stack vertically in the order
    // they are added.
    c.gridwidth = GridBagConstraints.REMAINDER;

    c.fill = GridBagConstraints.HORIZONTAL;
    gridbag.setConstraints ( buttonsPanel, c );
    gridbag.setConstraints ( buttonsPanel1, c );
    c.fill = GridBagConstraints.BOTH;
    gridbag.setConstraints ( scroll, c );
    gridbag.setConstraints ( buttonsPanel2, c );
 
    setLayout ( gridbag );   
    
    add ( buttonsPanel );
    add ( buttonsPanel1 );
    add ( scroll );
    add ( buttonsPanel2 );
  }
  
  
  
  private String getSearchedServiceName ()
  {
    // could be improved by using a radio button...
    return "RFIDMusicService";
  }
  
  /**
   * Milliseconds to sleep between MSD polls, i.e. 3 seconds.
   */
  private int getTimeout4PartialResults ()
  {
    return 3000;
  }
  
  public int getSearchType ()
  {
    return searchType;
  }
  
  public String getTimeout ()
  {
    return textTimeout.getText ();
  }
  
  
  private void initButton ()
  {
    ActionListener buttonListener = new ButtonActionListener ();
    
    button1 = new Button ( BUTTON1 );
    button1.addActionListener ( buttonListener );

    button2 = new Button ( BUTTON2 );
    button2.addActionListener ( buttonListener );
    
    button3 = new Button ( BUTTON3 );
    button3.addActionListener ( buttonListener );
    // Display and Access start disabled; ListItemListener enables them once a list item is
    // selected.
    button3.setEnabled (false);
    
    button4 = new Button ( BUTTON4 );
    button4.addActionListener ( buttonListener );
    button4.setEnabled ( false );
  }
  
  
  private void action1 ()
  {
    list.removeAll ();
    list.setEnabled (false);
    // This is set before the lookup, so it stays 1 even when the lookup fails.
    searchType = 1;
    
    System.out.println ( "Invoke search on UPnP" );
    
    // Runs synchronously on the event thread, so the panel does not respond until the lookup
    // returns.
    String upnpServiceURL = clientGUI.getClient().findUPnPService( getSearchedServiceName() );
    
    if ( upnpServiceURL != null )
    {
      Vector v = new Vector ();
      v.add( upnpServiceURL );
      
      for (int i = 0; i < v.size(); i++)
        list.add ( (String) v.get( i ) );
      
      list.setEnabled (true);
      // Removing before adding keeps exactly one registration of actionList across repeated
      // searches.
      list.removeItemListener(actionList);
      list.addItemListener(actionList);
    }
    else
      JOptionPane.showMessageDialog(this, "Unsuccessful search...", "ERROR", JOptionPane.ERROR_MESSAGE);
  }
  
  
  private void action2 ()
  {
    // The whole polling loop, sleeps included, runs on its own thread started by the button
    // handler, and the button is re-enabled only after it ends.
    button2.setEnabled (false);
    Vector v = null;
    boolean loop = true;
    MSDDescription [] res = null;
    int clientId = -1;
    int requestId = -1;
    
    int timeout = 0;
    try
    {
      timeout = Integer.parseInt ( getTimeout() );
    }
    catch ( NumberFormatException e ) 
    {
      // nothing, wrong value inside the timeout field = make it 0
    }
    
    String name = getSearchedServiceName();
    
    System.out.println("Searching for service " + name + " using MSDA");
    while (loop)
    {
      try
      {
        // The first pass starts a search with findService(timeout, name), and later passes resume
        // it with the ids read from the first entry. v is created before the call, so it is
        // non-null for the list refresh even if that first call throws.
        if (v == null)
        {
          // v lives for the whole search and each poll appends to it, so the list shows every
          // entry collected so far.
          v = new Vector ();
          res = clientGUI.getClient().findService( timeout, name );
        }
        else
          res = clientGUI.getClient().findService( clientId, requestId, timeout, name );
      }
      catch ( RemoteException e1 )
      {
        // After the error dialog the search ends, and the previous result is not used again.
        e1.printStackTrace();
        showMessage("Can't connect to " + name, "Error", JOptionPane.ERROR_MESSAGE);
        loop = false;
        res = null;
      }
      
      if ( res != null )
      {
        for (int i=0; i<res.length; i++)
          {
          //detect final search result
          if ("TIMEOUT_EXPIRED".equals(res[i].getDescID().getName()))
          {
            // A TIMEOUT_EXPIRED entry ends the search after this refresh; entries before it in the
            // same response are already in v.
            loop=false;
            break;
          }
    
          //continue search, get ClientID
          if ( i == 0 )
          {
            CreationInformation creation = res[i].getCreaInfo();
            UbisecID deviceId = creation.getCreator().getDvcID();
            String deviceName = deviceId.getName();
            // The creator device name must be "clientId#requestId" with integers on both sides,
            // e.g. "12#34" gives clientId 12 and requestId 34.
            int index = deviceName.indexOf ("#");
            clientId = Integer.parseInt( deviceName.substring ( 0, index ) );
            requestId = Integer.parseInt( deviceName.substring ( index + 1) );
            System.out.println("Found clientId=" + clientId + " requestId=" + requestId);
            
            // The search is still running: the rest of this response is skipped, and the outer
            // loop polls again.
            if ("RUNNING_REQUEST".equals(res[i].getDescID().getName()))
              break;
          }
          
          // Any later RUNNING_REQUEST marker also stops reading this response without ending the
          // search.
          if ("RUNNING_REQUEST".equals(res[i].getDescID().getName()))
            break;
          
          ServiceDefinition definition = res[i].getSvcDef();
    
          StringBuffer buf = new StringBuffer ();
          buf = buf.append(definition.getOriginal().getProtocolName()).append("  ");         
    
          // Pads the protocol name to 7 characters after the two spaces: a 4-character name gets 2
          // + 3 spaces before the generic name, while names of 7 or more characters get only the
          // two.
          int n = 7 -  definition.getOriginal().getProtocolName().length();
          if (n > 0)
            for(int j=0; j < n; j++)
              buf = buf.append(" ");
    
          buf = buf.append(definition.getGeneric().getName());
    
          v.add(buf.toString());
          }
      }
      
    list.removeAll();
    // The list is rebuilt and its selection is lost, so Display and Access wait for a new
    // selection.
    button3.setEnabled (false);
    button4.setEnabled (false);
    list.setEnabled (false);
    
    for (int i = 0; i < v.size(); i++)
      list.add( (String) v.get( i ) );
    
    list.setEnabled (true);
    list.removeItemListener(actionList);
    list.addItemListener(actionList);
    
    // Breaks before sleeping, so the end message appears without a further 3-second delay.
    if (!loop) break;
    
//  We wait between refreshes of the partial search results
    try
    {
      // An interrupt is only printed, and polling goes on.
      Thread.sleep(getTimeout4PartialResults());
    }
    catch (InterruptedException e)
    {
      e.printStackTrace();
    }
    }
    
    showMessage("End of the search", "Result", JOptionPane.INFORMATION_MESSAGE);
    button2.setEnabled (true);
    // searchType becomes 2 only here, after the whole search has ended.
    searchType = 2;    
  }
  
  
  // action2 runs on its own thread, so its dialogs are shown on the event thread; this waits
  // until the dialog is closed.
  private void showMessage ( final String message, final String title, final int type )
  {
    try
    {
      EventQueue.invokeAndWait ( new Runnable ()
      {
        public void run ()
        {
          JOptionPane.showMessageDialog ( SearchPanel.this, message, title, type );
        }
      } );
    }
    catch ( Exception e )
    {
      // A failure to show the dialog is printed, and the caller continues.
      e.printStackTrace ();
    }
  }
  
  
  private void action3 ()
  {
    switch ( searchType )
    {
      case 1: 
      {
        TextArea area = new TextArea ( clientGUI.getClient().getUPnPDesc () );
        area.setEditable ( false );
        
        ScrollPane scroll = new ScrollPane ();
        scroll.add ( area );
        scroll.setSize( 510, 500 );
        JOptionPane.showMessageDialog( this, scroll, "UPnP description", JOptionPane.INFORMATION_MESSAGE );
      }
      break;
      
      case 2:
      {
        // The list position is passed as the result index, so the displayed order must match the
        // order in which the client keeps its results.
        MSDDescription desc = clientGUI.getClient().getResultDescription( list.getSelectedIndex () );
        JaxMeUtil jaxme = new JaxMeUtil ();
        String res = "";
        
        try 
        {
          res = jaxme.toString( desc );
        }
        catch ( JAXBException e )
        {
          // On a serialization failure, the dialog shows the exception message instead of the
          // description.
          res = e.getMessage(); 
        }
        
        TextArea area2 = new TextArea ( res );
        area2.setEditable ( false );
        
        ScrollPane scroll2 = new ScrollPane ();
        scroll2.add (area2);
        scroll2.setSize ( 510, 500 );
        JOptionPane.showMessageDialog ( this, scroll2, "MSD description", JOptionPane.INFORMATION_MESSAGE );
      }
      break;
      
      default:    // no search performed
        System.out.println ( "No search successful" );
    }
  }
 
  private void action4 ()
  {
    switch ( searchType )
    {
      case 1:
        clientGUI.getClient().initiateUPnPAccess();
      break;
      
      case 2:
        // The selected list position picks which MSD result to access.
        clientGUI.getClient().initiateServiceAccess ( list.getSelectedIndex ());
      break;
      
      default:    // should never happen
    }
    
    // Called after every Access click, including when searchType is 0 and no access was started.
    clientGUI.modifyPanel ();
  }
  
  
  class ListItemListener implements ItemListener
  {
    /**
     * Any selection or deselection enables both buttons, with no check of what is selected.
     */
    public void itemStateChanged ( ItemEvent e )
    {
      button3.setEnabled ( true );
      button4.setEnabled ( true );
    }
  }
  
  
  class ButtonActionListener implements ActionListener
  {
    public void actionPerformed ( ActionEvent ae )
    {
      String action = ae.getActionCommand ();
      
      if ( BUTTON1.equals ( action ) )
        action1 ();
      else if ( BUTTON2.equals ( action ) )
      {
        // Disabled here on the event thread before the thread starts, so a second click cannot
        // launch a parallel search.
        button2.setEnabled ( false );
        // action2 sleeps between polls, so it runs off the event thread to keep the panel
        // responsive.
        new Thread ()
        {
          public void run ()
          {
            action2 ();
          }
        }.start ();
      }
      else if ( BUTTON3.equals ( action ) )
        action3 ();
      else if ( BUTTON4.equals ( action ) )
        action4 ();
    }
  }
}
