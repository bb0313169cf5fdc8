/*
 * A desktop client finds a remote movie service at start-up and lets the user search movies, list
 * screening schedules, book seats, and fetch trailers or criticisms. main builds the frame, whose
 * jbInit lays out a Configuration tab and a Movie Service tab. The Movie Service tab has four
 * cards (movie list, schedule, booking, trailer), and the button listeners switch between them
 * through one shared CardLayout. findMovieService then uses SLP to reach a description service,
 * asks it for the service named "Movie", and stores a stub in movieService; only then are the Find
 * and Show-all buttons enabled. Selections move forward as text: a movie row's id and name fill
 * the schedule form, a schedule row's id fills the booking form, and those texts are parsed back
 * into numbers for the remote calls.
 */
package org.elbeza.clientsamples.slp.movie;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.awt.AWTEvent;
import java.awt.CardLayout;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

/**
 * The window keeps every panel and widget as a field so the listeners and helper methods below can
 * read, fill and reset them from anywhere in the class.
 */
public class MovieClient extends JFrame {
  static final Logger logger = Logger.getLogger(MovieClient.class);
  /**
   * Remote service stub, null until findMovieService succeeds; the buttons that start a movie
   * search are enabled only at that point, so searches cannot run before it is set.
   */
  private MovieInterface movieService;
  //Criticisms mode 0 audio 1 for text and -1 for close 
  private int criticismsMode =0 ;

  /**
   * Becomes true after the first successful connection. Later successful calls to findMovieService
   * then show a confirmation dialog; the first success stays silent.
   */
  boolean cpt=false;
  boolean withCustomization=false;
  JPanel contentPane;
  JPanel paneConf = new JPanel();
  JPanel pane1 = new JPanel();
  JPanel pane2 = new JPanel();
  JPanel pane3 = new JPanel();
  JTextField  URIField= new JTextField("");
  JTextField  NDField= new JTextField("");
  JPanel paneMovieGlobal = new JPanel();
  JPanel paneMovie = new JPanel();
  JPanel pane4 = new JPanel();
  JPanel pane5 = new JPanel();
  JPanel pane6 = new JPanel();
  JPanel pane7 = new JPanel();
  JPanel pane8 = new JPanel();
  JButton MovieCancel =new JButton("Reset");
  JButton MovieSearch =new JButton("Search");
  JButton MovieFind =new JButton("Find Movie");
  JButton MovieAll =new JButton("Show all movies");
  JTextField  TitleField= new JTextField("");
  JTextField  ActorField=new JTextField("");;
  JTextField  DirectorField=new JTextField("");
  JLabel MovieTitle=new JLabel("   Movie Title: ");
  JLabel MovieActor=new JLabel("   Movie Director : ");
  JLabel MovieDirector=new JLabel("   Movie Edition : ");
  JLabel MovieList=new JLabel("  Num    Title                    Director              Edition");
  
  /**
   * Movie results, six visible rows, single selection. Each row begins with two spaces, a
   * two-digit id and three spaces, and beforDetail depends on that fixed prefix when it takes the
   * row apart.
   */
  List lst = new List(6,false);
  JPanel paneDetail= new JPanel();
  JPanel paneFromDate= new JPanel();
  JPanel paneFromTime= new JPanel();
  JPanel paneToDate= new JPanel();
  JPanel paneToTime= new JPanel();
  JPanel pane9= new JPanel();
  JPanel pane10= new JPanel();
  JPanel pane11= new JPanel();
  JPanel pane12= new JPanel();
  JTextField  IDField= new JTextField("");
  JTextField  NameField=new JTextField("");;
  /**
   * Year choices start with two fixed entries; selectYear appends the current year when it is
   * missing, so this list can grow at run time.
   */
  JComboBox  FromYearField=new JComboBox(new Object [] {"2003","2004"});
  JComboBox  FromMonthField=new JComboBox(new Object [] {"01","02","03","04","05","06","07","08","09","10","11","12"});
  JComboBox  FromDayField=new JComboBox(new Object [] {"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19",
                                                   "20","21","22","23","24","25","26","27","28","29","30","31"});
  /**
   * Hours run 09 to 23 and then 00, so index 0 is "09" and index 14 is "23"; resetDetail selects
   * these entries by index.
   */
  JComboBox  FromHourField=new JComboBox(new Object [] {"09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","00"});
  /**
   * Quarter-hour minutes only; index 0 is "00", which resetDetail uses for both ends of the range.
   */
  JComboBox  FromMinField=new JComboBox(new Object [] {"00","15","30","45"});
  JComboBox  ToYearField=new JComboBox(new Object [] {"2003","2004"});
  JComboBox  ToMonthField=new JComboBox(new Object [] {"01","02","03","04","05","06","07","08","09","10","11","12"});
  JComboBox  ToDayField=new JComboBox(new Object [] {"01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19",
                                                   "20","21","22","23","24","25","26","27","28","29","30","31"});
  JComboBox  ToHourField=new JComboBox(new Object [] {"09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","00"});
  JComboBox  ToMinField=new JComboBox(new Object [] {"00","15","30","45"});
  
  
  
  
  JLabel DetailList=new JLabel("  Num   City           Address                Date");//Hour and date
  /**
   * Schedule results. jbInit hides this list, and the first Schedule or Booking click makes it
   * visible through beforDetail(0).
   */
  List lst2 = new List(6,false);
  JPanel paneBooking= new JPanel();
  JPanel pane13= new JPanel();
  JPanel pane14= new JPanel();
  JTextField  IDBookField= new JTextField("");
  JTextField  NameBookField=new JTextField("");;
  JTextField  FNameField=new JTextField("");;
  JTextField  LNameField=new JTextField("");;
  JTextField  NumSeatsField=new JTextField("");
  JPanel paneTrailer= new JPanel();
  JPanel pane15= new JPanel();
  JPanel pane16= new JPanel();
  
  JButton bok = new JButton("   Ok   ");
  JButton bcancel = new JButton(" Cancel ");
  /**
   * jbInit makes this dialog modal, so showing it from criticismsFunction blocks until bok or
   * bcancel hides it.
   */
  Dialog modeDiag=new Dialog(this,"Choice Mode");
  CheckboxGroup boxGroup=new CheckboxGroup();
  /**
   * Both checkboxes share boxGroup, so only one mode can be selected at a time; audio starts
   * selected.
   */
  Checkbox audioBox= new Checkbox("Audio mode",boxGroup,true);
  Checkbox textBox= new Checkbox("Text mode",boxGroup,false);//text mode
  /**
   * Each text-mode request replaces this with a new Dialog, and the Close button disposes
   * whichever dialog the field holds at that moment.
   */
  Dialog criticTextDiag=new Dialog(this,"Criticisms text");//text mode
  JButton criticTextButton = new JButton(" Close ");
  GridLayout gridLayout1 = new GridLayout();
  JTabbedPane jTabbedPane1 =new JTabbedPane();
  Border border1 ;

  /**Construct the frame*/
  public MovieClient() {
    // Without this mask, processWindowEvent would not receive window events and closing the window
    // would not end the program. Errors from jbInit are printed rather than rethrown, so
    // construction still completes.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  
    {
      jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }
  /**Component initialization*/
  private void jbInit() throws Exception {
    // The content pane gets a GridLayout whose only child is the tabbed pane added near the end,
    // so the tabs fill the whole window.
    contentPane = (JPanel) this.getContentPane();
    border1 = BorderFactory.createEmptyBorder();
    contentPane.setLayout(gridLayout1);
    this.setSize(new Dimension(550, 550));
    this.setTitle("Movie Client Application");
    contentPane.setForeground(Color.black);
    
    JButton WSAMIOk =new JButton("Ok");
    JButton WSAMICancel =new JButton("Cancel");
    JButton WSAMIClose =new JButton("Close");
    JLabel WSAMILable=new JLabel("  WSAMI Configuration and ND Service location");
    JLabel URILabel=new JLabel("   URI Service :");
    JLabel NDLabel=new JLabel("   ND Service location :");
    pane1.add(WSAMILable);
    pane2.setLayout(new GridLayout(2,2,10,10));
    pane2.add(URILabel);
    pane2.add(URIField);
    pane2.add(NDLabel);
    pane2.add(NDField);
    
    pane3.setLayout(new GridLayout(1,3,10,10));
    pane3.add(WSAMICancel);
    pane3.add(WSAMIOk);
    pane3.add(WSAMIClose);
    
    // Each sub-panel of the configuration tab takes a full row (gridwidth REMAINDER), so the
    // title, the URI/ND fields and the buttons stack from top to bottom.
    GridBagLayout gbl=new GridBagLayout();
    paneConf.setLayout(gbl);
    GridBagConstraints gbc=new GridBagConstraints();
    gbc.fill=GridBagConstraints.NONE;
    gbc.gridwidth=GridBagConstraints.REMAINDER;
    gbc.gridheight=1;
    gbc.anchor=GridBagConstraints.CENTER;
    gbc.weightx=1.0;
    gbc.weighty=1.0;
    gbl.setConstraints(pane1,gbc);
    paneConf.add(pane1);
    
    GridBagConstraints gbc1=new GridBagConstraints();
    gbc1.fill=GridBagConstraints.HORIZONTAL;
    gbc1.gridwidth=GridBagConstraints.REMAINDER;
    gbc1.gridheight=5;
    gbc1.anchor=GridBagConstraints.CENTER;
    gbc1.weightx=1.0;
    gbc1.weighty=1.0;
    gbl.setConstraints(pane2,gbc1);
    paneConf.add(pane2);
    
    GridBagConstraints gbc2=new GridBagConstraints();
    gbc2.fill=GridBagConstraints.NONE;
    gbc2.gridwidth=GridBagConstraints.REMAINDER;
    gbc2.gridheight=1;
    gbc2.anchor=GridBagConstraints.CENTER;
    gbc2.weightx=1.0;
    gbc2.weighty=1.0;
    gbl.setConstraints(pane3,gbc2);
    paneConf.add(pane3);
  //end configuration panel
  
    JButton MovieDetail = new  JButton("Schedule");
    JButton MovieBooking =new JButton("Booking");
    JButton MovieTrailer =new JButton("Show Trailer");
    JButton MovieCriticisms =new JButton("Criticisms");
    JButton MovieEmpty =new JButton("Empty");
    JLabel MovieOr=new JLabel("   Or   ");
    
    // Search controls start disabled. findMovieService enables Find and Show-all once a stub
    // exists, and Find in turn enables the filter fields and their buttons.
    MovieFind.setEnabled(false);
    MovieAll.setEnabled(false);
    enableFind(false);
    
    // A monospaced font keeps the header label and the space-padded list rows aligned in columns.
    MovieList.setFont(new Font("Courier", Font.PLAIN,14));
    lst.setBackground(new Color(255, 255, 193));
    lst.setFont(new Font("Courier", Font.PLAIN,14));
    lst.setSize(200,200);
    lst.setBounds(0,0,200,200);
    //end declaration for MovieServicePanel
    pane4.add(MovieFind);
    pane4.add(MovieOr);
    pane4.add(MovieAll);
    pane5.setLayout(new GridLayout(3,2,10,10));
    pane5.add(MovieTitle);
    pane5.add(TitleField);
    pane5.add(MovieActor);
    pane5.add(ActorField);
    pane5.add(MovieDirector);
    pane5.add(DirectorField);
    pane6.setLayout(new GridLayout(1,2,10,10));
    pane6.add(MovieCancel);
    pane6.add(MovieSearch);
    
    // Header label above the list. The list gets horizontal fill and a taller cell, so it spans
    // the panel width under the header.
    GridBagLayout gbl7=new GridBagLayout();
    pane7.setLayout(gbl7);
    GridBagConstraints gbc7=new GridBagConstraints();
    gbc7.fill=GridBagConstraints.NONE;
    gbc7.gridwidth=GridBagConstraints.REMAINDER;
    gbc7.gridheight=1;
    gbc7.anchor=GridBagConstraints.SOUTHWEST;
    gbc7.weightx=1.0;
    gbc7.weighty=1.0;
    gbl7.setConstraints(MovieList,gbc7);
    pane7.add(MovieList);
    gbc7=new GridBagConstraints();
    gbc7.fill=GridBagConstraints.HORIZONTAL;
    gbc7.gridwidth=GridBagConstraints.REMAINDER;
    gbc7.gridheight=10;
    gbc7.anchor=GridBagConstraints.CENTER;
    gbc7.weightx=1.0;
    gbc7.weighty=1.0;
    gbl7.setConstraints(lst,gbc7);
    pane7.add(lst);
    pane8.setLayout(new GridLayout(1,5,10,10));
    pane8.add(MovieDetail);
    pane8.add(MovieBooking);
    pane8.add(MovieTrailer);
    pane8.add(MovieCriticisms);
    pane8.add(MovieEmpty);
          
          
    // paneMovie stacks five rows: Find/Or/Show-all, the filter fields, Reset/Search, the result
    // list (fill BOTH, so it absorbs spare space), and the action buttons.
    GridBagLayout gbl2=new GridBagLayout();
    paneMovie.setLayout(gbl2);
    GridBagConstraints gbc4=new GridBagConstraints();
    gbc4.fill=GridBagConstraints.NONE;
    gbc4.gridwidth=GridBagConstraints.REMAINDER;
    gbc4.gridheight=1;
    gbc4.anchor=GridBagConstraints.CENTER;
    gbc4.weightx=1.0;
    gbc4.weighty=1.0;
    gbl2.setConstraints(pane4,gbc4);
    paneMovie.add(pane4);
    gbc4=new GridBagConstraints();
    gbc4.fill=GridBagConstraints.HORIZONTAL;
    gbc4.gridwidth=GridBagConstraints.REMAINDER;
    gbc4.gridheight=3;
    gbc4.anchor=GridBagConstraints.CENTER;
    gbc4.weightx=1.0;
    gbc4.weighty=1.0;
    gbl2.setConstraints(pane5,gbc4);
    paneMovie.add(pane5);
    gbc4=new GridBagConstraints();
    gbc4.fill=GridBagConstraints.NONE;
    gbc4.gridwidth=GridBagConstraints.REMAINDER;
    gbc4.gridheight=1;
    gbc4.anchor=GridBagConstraints.CENTER;
    gbc4.weightx=1.0;
    gbc4.weighty=1.0;
    gbl2.setConstraints(pane6,gbc4);
    paneMovie.add(pane6);
    gbc4=new GridBagConstraints();
    gbc4.fill=GridBagConstraints.BOTH;
    gbc4.gridwidth=GridBagConstraints.REMAINDER;
    gbc4.gridheight=11;
    gbc4.anchor=GridBagConstraints.CENTER;
    gbc4.weightx=1.0;
    gbc4.weighty=1.0;
    gbl2.setConstraints(pane7,gbc4);
    paneMovie.add(pane7);
    gbc4=new GridBagConstraints();
    gbc4.fill=GridBagConstraints.NONE;
    gbc4.gridwidth=GridBagConstraints.REMAINDER;
    gbc4.gridheight=1;
    gbc4.anchor=GridBagConstraints.CENTER;
    gbc4.weightx=1.0;
    gbc4.weighty=1.0;
    gbl2.setConstraints(pane8,gbc4);
    paneMovie.add(pane8);
        
//end paneMovie
    JButton DetailReset =new JButton("Reset");
    JButton DetailSearch =new JButton("Search");
    JButton DetailBooking =new JButton("Booking");
    JButton DetailEmpty =new JButton("Empty");
    JButton DetailCancel =new JButton("Close");
    JLabel DetailSep =new JLabel(" : ");
    JLabel DetailSep2 =new JLabel(" : ");
    
    JLabel DetailID=new JLabel("   Movie ID : ");
    JLabel DetailName=new JLabel("   Movie Name : ");
    JLabel DetailFromDate=new JLabel("   from date (Year/Month/Day) : ");
    JLabel DetailFromTime=new JLabel("   from time (Hour/Min) : ");
    JLabel DetailToDate=new JLabel("   to date (Year/Month/Day): ");
    JLabel DetailToTime=new JLabel("   to time (Hour/Min): ");
    
    // The movie id and name are copied from the selected movie row by beforDetail and are shown
    // read-only.
    IDField.setEnabled(false);
    NameField.setEnabled(false);
    
    
    DetailList.setFont(new Font("Courier", Font.PLAIN,14));
    lst2.setBackground(new Color(255, 255, 193));
    lst2.setFont(new Font("Courier", Font.PLAIN,14));
    lst2.setSize(200,200);
    lst2.setBounds(0,0,200,200);
    
     paneFromDate.setLayout(new GridLayout(1,3,10,10));
    paneFromDate.add(FromYearField);
    paneFromDate.add(FromMonthField);
    paneFromDate.add(FromDayField);
    
    paneFromTime.add(FromHourField);
    paneFromTime.add(DetailSep);
    paneFromTime.add(FromMinField);
    
    paneToDate.setLayout(new GridLayout(1,3,10,10));
    paneToDate.add(ToYearField);
    paneToDate.add(ToMonthField);
    paneToDate.add(ToDayField);
    
    paneToTime.add(ToHourField);
    paneToTime.add(DetailSep2);
    paneToTime.add(ToMinField);
    
    pane9.setLayout(new GridLayout(6,2,10,10));
    pane9.add(DetailID);
    pane9.add(IDField);
    pane9.add(DetailName);
    pane9.add(NameField);
    pane9.add(DetailFromDate);
    pane9.add(paneFromDate);
    pane9.add(DetailFromTime);
    pane9.add(paneFromTime);
    pane9.add(DetailToDate);
    pane9.add(paneToDate);
    pane9.add(DetailToTime);
    pane9.add(paneToTime);
    
    pane10.setLayout(new GridLayout(1,2,10,10));
    pane10.add(DetailReset);
    pane10.add(DetailSearch);
       
    
    GridBagLayout gbl11=new GridBagLayout();
    pane11.setLayout(gbl11);
    GridBagConstraints gbc11=new GridBagConstraints();
    gbc11.fill=GridBagConstraints.BOTH;
    gbc11.gridwidth=GridBagConstraints.REMAINDER;
    gbc11.gridheight=1;
    gbc11.anchor=GridBagConstraints.SOUTHWEST;
    gbc11.weightx=1.0;
    gbc11.weighty=1.0;
    gbl11.setConstraints(DetailList,gbc11);
    pane11.add(DetailList);
    gbc11=new GridBagConstraints();
    gbc11.fill=GridBagConstraints.BOTH;
    gbc11.gridwidth=GridBagConstraints.REMAINDER;
    gbc11.gridheight=4;
    gbc11.anchor=GridBagConstraints.CENTER;
    gbc11.weightx=1.0;
    gbc11.weighty=1.0;
    // Stays hidden until the first Schedule or Booking click.
    lst2.setVisible(false);
    gbl11.setConstraints(lst2,gbc11);
    pane11.add(lst2);
    

    pane12.setLayout(new GridLayout(1,3,10,10));
    pane12.add(DetailBooking);
    pane12.add(DetailEmpty);
    pane12.add(DetailCancel);
    
    GridBagLayout gbl3=new GridBagLayout();
    paneDetail.setLayout(gbl3);
    GridBagConstraints gbc5=new GridBagConstraints();
    gbc5.fill=GridBagConstraints.BOTH;
    gbc5.gridwidth=GridBagConstraints.REMAINDER;
    gbc5.gridheight=7;
    gbc5.anchor=GridBagConstraints.CENTER;
    gbc5.weightx=1.0;
    gbc5.weighty=1.0;
    gbl3.setConstraints(pane9,gbc5);
    paneDetail.add(pane9);
    gbc5=new GridBagConstraints();
    gbc5.fill=GridBagConstraints.NONE;
    gbc5.gridwidth=GridBagConstraints.REMAINDER;
    gbc5.gridheight=1;
    gbc5.anchor=GridBagConstraints.CENTER;
    gbc5.weightx=1.0;
    gbc5.weighty=1.0;
    gbl3.setConstraints(pane10,gbc5);
    paneDetail.add(pane10);
    gbc5=new GridBagConstraints();
    gbc5.fill=GridBagConstraints.BOTH;
    gbc5.gridwidth=GridBagConstraints.REMAINDER;
    gbc5.gridheight=5;
    gbc5.anchor=GridBagConstraints.CENTER;
    gbc5.weightx=1.0;
    gbc5.weighty=1.0;
    gbl3.setConstraints(pane11,gbc5);
    paneDetail.add(pane11);
    gbc5=new GridBagConstraints();
    gbc5.fill=GridBagConstraints.NONE;
    gbc5.gridwidth=GridBagConstraints.REMAINDER;
    gbc5.gridheight=1;
    gbc5.anchor=GridBagConstraints.CENTER;
    gbc5.weightx=1.0;
    gbc5.weighty=1.0;
    gbl3.setConstraints(pane12,gbc5);
    paneDetail.add(pane12);
    
    
    
    JButton BookingReset =new JButton("Reset");
    JButton BookingOk =new JButton("Ok");
    JButton BookingCancel =new JButton("Close");
   
    JLabel BookingID=new JLabel("   Schedule : ");
    JLabel BookingName=new JLabel("   Movie Name : ");
    JLabel BookingFName=new JLabel("   First Name : ");
    JLabel BookingLName=new JLabel("   last Name : ");
    JLabel BookingNumSeats=new JLabel("   Seats : ");
    
    // Read-only; beforBooking fills them from the chosen schedule row and the movie name.
    IDBookField.setEnabled(false);
    NameBookField.setEnabled(false);
    
    pane13.setLayout(new GridLayout(5,2,10,10));
    pane13.add(BookingID);
    pane13.add(IDBookField);
    pane13.add(BookingName);
    pane13.add(NameBookField);
    pane13.add(BookingFName);
    pane13.add(FNameField);
    pane13.add(BookingLName);
    pane13.add(LNameField);
    pane13.add(BookingNumSeats);
    pane13.add(NumSeatsField);

    pane14.setLayout(new GridLayout(1,2,10,10));
    pane14.add(BookingReset);
    pane14.add(BookingOk);
    pane14.add(BookingCancel);
    
    GridBagLayout gbl4=new GridBagLayout();
    paneBooking.setLayout(gbl4);
    GridBagConstraints gbc6=new GridBagConstraints();
    gbc6.fill=GridBagConstraints.HORIZONTAL;
    gbc6.gridwidth=GridBagConstraints.REMAINDER;
    gbc6.gridheight=6;
    gbc6.anchor=GridBagConstraints.CENTER;
    gbc6.weightx=1.0;
    gbc6.weighty=1.0;
    gbl4.setConstraints(pane13,gbc6);
    paneBooking.add(pane13);
    gbc6=new GridBagConstraints();
    gbc6.fill=GridBagConstraints.NONE;
    gbc6.gridwidth=GridBagConstraints.REMAINDER;
    gbc6.gridheight=1;
    gbc6.anchor=GridBagConstraints.CENTER;
    gbc6.weightx=1.0;
    gbc6.weighty=1.0;
    gbl4.setConstraints(pane14,gbc6);
    paneBooking.add(pane14);
    
    // The card names Movie, Detail, Booking and Trailer are the keys the listeners pass to
    // cdl.show. The local cdl is captured by those listeners, and the panel starts on the Movie
    // card.
    CardLayout cdl = new CardLayout();
    paneMovieGlobal.setLayout(cdl);
    paneMovieGlobal.add("Movie",paneMovie);
    paneMovieGlobal.add("Detail",paneDetail);
    paneMovieGlobal.add("Booking",paneBooking);
    paneMovieGlobal.add("Trailer",paneTrailer);
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    cdl.first(paneMovieGlobal);
    paneMovieGlobal.revalidate();
    //Criticism ChoixMod
    modeDiag.setSize(250,120);
    modeDiag.setLocation(220,180);
    
    
    Panel panb=new Panel();
    GridBagLayout gbl17=new GridBagLayout();
    panb.setLayout(gbl17);
    GridBagConstraints gbc24=new GridBagConstraints();
    gbc24.fill=GridBagConstraints.BOTH;
    gbc24.gridwidth=1;
    // A gridheight of 0 equals GridBagConstraints.REMAINDER, so each button fills its column to
    // the bottom; with gridwidth 1, Ok and Cancel sit side by side.
    gbc24.gridheight=0;
    gbc24.anchor=GridBagConstraints.CENTER;
    gbc24.weightx=1.0;
    gbc24.weighty=1.0;
    gbc24.insets=new Insets(3,5,5,5);
    bok.setBackground(Color.green);
    gbl17.setConstraints(bok,gbc24);
    panb.add(bok);
    
    GridBagConstraints gbc25=new GridBagConstraints();
    gbc25.fill=GridBagConstraints.BOTH;
    gbc25.gridwidth=1;
    gbc25.gridheight=0;
    gbc25.anchor=GridBagConstraints.CENTER;
    gbc25.weightx=1.0;
    gbc25.weighty=1.0;
    gbc25.insets=new Insets(3,5,5,5);
    bcancel.setBackground(Color.green);
    gbl17.setConstraints(bcancel,gbc25);
    panb.add(bcancel);
    
    
    Panel pan=new Panel();
    GridBagLayout gbl8=new GridBagLayout();
    pan.setLayout(gbl8);
    GridBagConstraints gbc26=new GridBagConstraints();
    gbc26.fill=GridBagConstraints.BOTH;
    gbc26.gridwidth=GridBagConstraints.REMAINDER;
    gbc26.gridheight=1;
    gbc26.anchor=GridBagConstraints.CENTER;
    gbc26.weightx=1.0;
    gbc26.weighty=1.0;
    gbc26.insets=new Insets(5,5,1,5);
    gbl8.setConstraints(audioBox,gbc26);
    pan.add(audioBox);
    
    GridBagConstraints gbc27=new GridBagConstraints();
    gbc27.fill=GridBagConstraints.BOTH;
    gbc27.gridwidth=GridBagConstraints.REMAINDER;
    gbc27.gridheight=1;
    gbc27.anchor=GridBagConstraints.CENTER;
    gbc27.weightx=1.0;
    gbc27.weighty=1.0;
    gbc27.insets=new Insets(1,5,5,5);
    gbl8.setConstraints(textBox,gbc27);
    pan.add(textBox);
    
    GridBagConstraints gbc29=new GridBagConstraints();
    gbc29.fill=GridBagConstraints.BOTH;
    gbc29.gridwidth=GridBagConstraints.REMAINDER;
    gbc29.gridheight=1;
    gbc29.anchor=GridBagConstraints.CENTER;
    gbc29.weightx=1.0;
    gbc29.weighty=1.0;
    gbc29.insets=new Insets(5,5,5,5);
    gbl8.setConstraints(panb,gbc29);
    pan.add(panb);
    
    modeDiag.add(pan);
    // Being modal is what lets criticismsFunction read criticismsMode right after show() returns.
    modeDiag.setModal(true);
    
    
    
    
    jTabbedPane1.setBorder(border1);
    jTabbedPane1.setDebugGraphicsOptions(0);
    jTabbedPane1.setToolTipText("");
    jTabbedPane1.addTab("Configuration",paneConf);
    jTabbedPane1.addTab("Movie Service", paneMovieGlobal);
    jTabbedPane1.setVerifyInputWhenFocusTarget(true);
    contentPane.add(jTabbedPane1, null);
    // Index 1 opens on the Movie Service tab; the Configuration tab stays reachable by clicking
    // it.
    jTabbedPane1.setSelectedIndex(1);
    
    // Clears every form and enables the filter fields, so the user can type criteria before
    // pressing Search.
    MovieFind.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                              reset();
                              enableFind(true);
                        }});
                        
    // reset empties the filter fields before the search, so this search always runs with three
    // empty criteria.
    MovieAll.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                                  reset();
                                  enableFind(false);
                                  MovieSearchFunction();
                        }});
                        
     MovieSearch.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                                  MovieSearchFunction();
                        }});                   
    MovieCancel.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                              reset();
                        }});   
    // Opens the schedule card only when a movie row is selected; beforDetail(0) also shows the
    // schedule list and restores the default date range.
    MovieDetail.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            if(beforDetail(0))
                                cdl.show(paneMovieGlobal,"Detail");
                            else errorMessage("You must select movie before booking");
                        }});     
    // Performs the same action as Schedule; from the schedule card, DetailBooking leads on to the
    // booking card.
    MovieBooking.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            if(beforDetail(0))
                            cdl.show(paneMovieGlobal,"Detail");
                            else errorMessage("You must select movie before booking");
                        }});                
    // Trailer and Criticisms call beforDetail(1), which copies the movie id into IDField without
    // resetting the schedule form; the remote calls read the id from there.
    MovieTrailer.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                          if(beforDetail(1))
                                trailerFunction();
                          else errorMessage("You must select movie");
                        }});                    
    MovieCriticisms.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                          if(beforDetail(1))  
                          {//audio or text mode
                            criticismsFunction();
                          }
                          else errorMessage("You must select movie");
                        }});       
    MovieEmpty.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                              reset();
                        }});
   
    // Returns to the movie card and leaves the movie list as it is.
    DetailCancel.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            cdl.show(paneMovieGlobal,"Movie");
                        }});
                   
    DetailReset.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            resetDetail();
                        }});  
        
    DetailSearch.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            DetailSearchFunction();
                        }});   
        
    // Opens the booking card only when a schedule row is selected, after beforBooking copies its
    // id.
    DetailBooking.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                         
                            if(beforBooking())
                                cdl.show(paneMovieGlobal,"Booking");
                            else errorMessage("You must select schedule before booking");
                        }});      
   
    DetailEmpty.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            resetDetail();
                        }});       
    // Goes back to the schedule card and keeps its list.
    BookingCancel.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            cdl.show(paneMovieGlobal,"Detail");
                        }});
    BookingReset.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            resetBooking();
                        }});
    BookingOk.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            bookingFunction();
                        }});
    WSAMICancel.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                                resetWSAMI();
                        }});
    // Switches to the Movie Service tab; the field contents are left as typed.
    WSAMIClose.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                                jTabbedPane1.setSelectedIndex(1);
                                
                        }});
    // Ok reads the selected checkbox and Cancel sets the mode to -1; both hide modeDiag, which
    // releases the blocked show() call in criticismsFunction.
    bok.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            criticismsModeFunction(1);
                                                     
                        }});
                        
                        
    bcancel.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {  
                            criticismsModeFunction(-1);
                                                     
                        }});
    criticTextButton.addActionListener(new java.awt.event.ActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {  
                            criticTextFunction();
                                                     
                        }});
   
    // Shows the frame from inside the constructor, so the window is visible before main starts the
    // service lookup.
    this.show();
    
  }
  /**
   * Clears the booking fields, then the schedule form (which also resets the date defaults), then
   * the movie filters and the result list, and revalidates so the emptied components are laid out
   * again.
   */
  private void reset(){
    resetBooking();
    IDBookField.setText("");
    NameBookField.setText("");
    resetDetail();
    IDField.setText("");
    NameField.setText("");
    TitleField.setText("");
    ActorField.setText("");
    DirectorField.setText("");
    lst.removeAll();
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    paneMovieGlobal.revalidate();
  }
  /**
   * With stat 0 (Schedule and Booking), this also shows lst2 and resets the schedule form; any
   * other value leaves that form alone. The id is the first whitespace-separated token, and the
   * name is characters 7 to 27 of the row. For the row "  07   Title…", the token is "07", and
   * index 7 is where the title begins after two spaces, two digits and three spaces. Returns false
   * when no row is selected.
   */
  private boolean beforDetail(int stat){
    if(stat==0){
        lst2.setVisible(true);
        resetDetail();
    }
    String movieSelected=lst.getSelectedItem();
    if(movieSelected!=null && !(movieSelected.equals(""))){
        String idstring=movieSelected.trim().split("\\s+")[0];
        String namestring=movieSelected.substring(7,28);
        IDField.setText(idstring);
        NameField.setText(namestring);
        return true;
    }else{
        return false;
    }
  }
  /**
   * A non-editable JComboBox ignores setSelectedItem for an item it does not contain, so a
   * mismatch afterwards means the year is missing. The year is then appended and selected. A year
   * outside 2003 and 2004 therefore becomes a third entry, and later calls find it.
   */
  private void selectYear(JComboBox yearField,String year){
    yearField.setSelectedItem(year);
    if(!year.equals(yearField.getSelectedItem())){
        yearField.addItem(year);
        yearField.setSelectedItem(year);
    }
  }
  private void resetDetail(){
    // The default range runs from today at 09:00 to two days later at 23:00.
    Calendar todayCal= Calendar.getInstance();
    todayCal.setTimeInMillis(System.currentTimeMillis());
    Calendar todayCal2= Calendar.getInstance();
    // 2*24*60*60*1000 is 172,800,000 ms, which fits in an int. Adding it to the current time lets
    // Calendar roll the month and year, so the 30th of a 31-day month gives the 1st of the next
    // month.
    todayCal2.setTimeInMillis(System.currentTimeMillis()+2*24*60*60*1000);//add 2 day
    selectYear(FromYearField,""+todayCal.get(todayCal.YEAR));
    System.out.println("FromYearField.setSelectedItem(todayCal.get(Calendar.YEAR) is "+todayCal.get(todayCal.YEAR));
    // Calendar.MONTH is zero-based, which matches the combo index where 0 is "01". DAY_OF_MONTH is
    // one-based, hence the minus one.
    FromMonthField.setSelectedIndex(todayCal.get(todayCal.MONTH));
    FromDayField.setSelectedIndex(todayCal.get(todayCal.DAY_OF_MONTH)-1);
    FromHourField.setSelectedIndex(0);
    FromMinField.setSelectedIndex(0);
    selectYear(ToYearField,""+todayCal2.get(todayCal2.YEAR));
    ToMonthField.setSelectedIndex(todayCal2.get(todayCal2.MONTH));
    ToDayField.setSelectedIndex(todayCal2.get(todayCal2.DAY_OF_MONTH)-1);
    // Index 14 in the hour list is "23".
    ToHourField.setSelectedIndex(14);
    ToMinField.setSelectedIndex(0);
    lst2.removeAll();
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    paneMovieGlobal.revalidate();
  }
  /**
   * Clears the personal fields first, so each visit to the booking card starts blank. It then
   * copies the schedule id (the first token of the row) and the movie name already in NameField.
   * Returns false when no schedule is selected.
   */
  private boolean beforBooking(){
    resetBooking();
    String schedulSelected=lst2.getSelectedItem();
    if(schedulSelected!=null && !(schedulSelected.equals(""))){
        String idstring=schedulSelected.trim().split("\\s+")[0];
        IDBookField.setText(idstring);
        NameBookField.setText(NameField.getText());
        return true;
   }
    else{
        return false;
    }
  }
  private void resetBooking(){
    FNameField.setText("");
    LNameField.setText("");
    NumSeatsField.setText("");
  }
  /**
   * Cancel on the configuration tab refills both fields with fixed default endpoints instead of
   * emptying them.
   */
  private void resetWSAMI(){
    URIField.setText("http://localhost:8080/wsami/MovieAbstract.wsami");
    NDField.setText("http://localhost:8080/services/ND");
  }
  /**
   * Turns the three filter labels, their fields, Reset and Search on or off together.
   */
  private void enableFind(boolean bool){
    MovieTitle.setEnabled(bool);
    TitleField.setEnabled(bool);
    MovieActor.setEnabled(bool);
    ActorField.setEnabled(bool);
    MovieDirector.setEnabled(bool);
    DirectorField.setEnabled(bool);
    MovieCancel.setEnabled(bool);
    MovieSearch.setEnabled(bool);
  }
  private void errorMessage(String message){
    JOptionPane.showMessageDialog(this,message,"Error",JOptionPane.ERROR_MESSAGE);
  }
  private void informationMessage(String message){
    JOptionPane.showMessageDialog(this,message,"Connection",JOptionPane.INFORMATION_MESSAGE);
  }
  /**Overridden so we can exit when window is closed*/
  protected void processWindowEvent(WindowEvent e) {
    // The superclass handles the event first; then a closing window ends the whole JVM.
    super.processWindowEvent(e);
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      System.exit(0);
    }
  }

  /**
   * Calls getMovies with the three filter texts, in screen order: title, the field labelled
   * director, then the field labelled edition. Ids and row texts come back through the two holder
   * out-parameters, paired by index.
   */
  private void MovieSearchFunction(){
    System.out.println("Movie searching...at "+System.currentTimeMillis());
    
    long t1=System.currentTimeMillis();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder movieID = new ArrayOfIntHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder movieList = new ArrayOfStringHolder();
    try{
      movieService.getMovies(TitleField.getText(),ActorField.getText(),DirectorField.getText(),1,movieID,movieList);
    }catch(Exception ex){
      // If the call fails, an error dialog appears, but execution continues to read the holders; a
      // null id array leaves the list empty.
      ex.printStackTrace();
      JOptionPane.showMessageDialog(this,"Remote Error in find Movie","Error",JOptionPane.ERROR_MESSAGE);
    }
    String[] movielist=movieList.value;
    int[] movieid=movieID.value;

   lst.removeAll();
   if(movieid!=null){
        for(int i=0;i<movieid.length;i++){
            // Ids below 10 get a leading zero so every row keeps the same prefix width. For
            // example, 7 gives "  07   " and 12 gives "  12   ", followed by the title text.
            // beforDetail's substring(7, …) depends on this layout.
            if(movieid[i]<10) 
                lst.add("  0"+movieid[i]+"   "+movielist[i]);
            else lst.add("  "+movieid[i]+"   "+movielist[i]);
        }
        // Selecting the first row lets Schedule, Trailer and Criticisms work without an extra
        // click.
        if(lst.getItemCount()>0) lst.select(0);
    }
    long t2=System.currentTimeMillis();
    System.out.println("Movie searching down "+t2);
    System.out.println("Time is "+(t2-t1));
    // The list contents changed, so every card and their container are revalidated to redo the
    // layout.
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    paneMovieGlobal.revalidate();
  }
  /**
   * Reads the movie id copied by beforDetail and the From/To selections, asks getMovieInfo for
   * matching schedules, and lists each one with the same two-digit id prefix as the movie list.
   */
  private void DetailSearchFunction(){
    System.out.println("schedule searching...");
    lst2.removeAll();
    int id = (new Integer (IDField.getText())).intValue();
    Calendar fromDate=Calendar.getInstance();
    // Month minus one because Calendar months are zero-based, so "03" becomes 2. Only year, month
    // and day are set; the other fields keep the current time from getInstance.
    fromDate.set(((new Integer((String)FromYearField.getSelectedItem())).intValue()),
                    (new Integer((String)FromMonthField.getSelectedItem())).intValue()-1,
                    (new Integer((String)FromDayField.getSelectedItem())).intValue()
                    );
    Calendar fromTime=Calendar.getInstance();
    // Only the hour and minute carry the selection here; the year, month and day are set to 0.
    fromTime.set(0,0,0,
                    (new Integer((String)FromHourField.getSelectedItem())).intValue(),
                    (new Integer((String)FromMinField.getSelectedItem())).intValue(),
                    0
                    );
    Calendar toDate=Calendar.getInstance();
    toDate.set(((new Integer((String)ToYearField.getSelectedItem())).intValue()),
                    (new Integer((String)ToMonthField.getSelectedItem())).intValue()-1,
                    (new Integer((String)ToDayField.getSelectedItem())).intValue()
                    );
    Calendar toTime=Calendar.getInstance();
    toTime.set(0,0,0,
                    (new Integer((String)ToHourField.getSelectedItem())).intValue(),
                    (new Integer((String)ToMinField.getSelectedItem())).intValue(),
                    0
                    );
    // getMovieInfo fills these six holders as parallel arrays, one entry per schedule at the same
    // index.
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder scheduleIDList = new ArrayOfIntHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder cityList = new ArrayOfStringHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder addressList = new ArrayOfStringHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder roomList = new ArrayOfIntHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder dateList = new ArrayOfDateTimeHolder();
    org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder timeList = new ArrayOfDateTimeHolder();
    try{
      movieService.getMovieInfo(id,fromDate,fromTime,
                                toDate,toTime,
                                scheduleIDList,
                                cityList, addressList,
                                roomList, dateList, timeList);
        if(scheduleIDList.value!=null){
            lst2.removeAll();
            for(int i=0;i<scheduleIDList.value.length;i++){
                // Entries whose schedule id is 0 are skipped and produce no row.
                if(scheduleIDList.value[i]!=0){
                    // pad city and address to a fixed column width
                    while(cityList.value[i]!=null && cityList.value[i].length()<10) {
                        // A 4-character city gets six spaces to reach 10; values of 10 characters
                        // or more are left unchanged.
                        cityList.value[i]=cityList.value[i]+" ";
                    }
                    while(addressList.value[i]!=null && addressList.value[i].length()<10){
                        addressList.value[i]=addressList.value[i]+" ";
                    }
                    // The month is shown plus one, and minutes below 10 get a leading zero, so
                    // hour 9 and minute 5 print as " at 9:05". Ids below 10 get "0" so
                    // beforBooking can read a fixed first token.
                    if(scheduleIDList.value[i]<10)
                        lst2.add("  0"+scheduleIDList.value[i]+"   "+cityList.value[i]+"   "+addressList.value[i]+
                                    "   "+dateList.value[i].get(Calendar.YEAR)+
                                    "/"+(dateList.value[i].get(Calendar.MONTH)+1)+
                                    "/"+dateList.value[i].get(Calendar.DAY_OF_MONTH)+
                                    " at "+timeList.value[i].get(Calendar.HOUR_OF_DAY)+
                                    ":"+(timeList.value[i].get(Calendar.MINUTE)<10?"0":"")+timeList.value[i].get(Calendar.MINUTE)
                                        );
                    else lst2.add("  "+scheduleIDList.value[i]+"   "+cityList.value[i]+"   "+addressList.value[i]+
                                    "   "+dateList.value[i].get(Calendar.YEAR)+
                                    "/"+(dateList.value[i].get(Calendar.MONTH)+1)+
                                    "/"+dateList.value[i].get(Calendar.DAY_OF_MONTH)+
                                    " at "+timeList.value[i].get(Calendar.HOUR_OF_DAY)+
                                    ":"+(timeList.value[i].get(Calendar.MINUTE)<10?"0":"")+timeList.value[i].get(Calendar.MINUTE)
                                        );
                                        
                }
                // Keeps the first row selected so DetailBooking can proceed without a click.
                lst2.select(0);
            }
        }
    }catch(Exception ex){
        // An exception from the call or from formatting a row shows this dialog; rows already
        // added stay in the list.
        JOptionPane.showMessageDialog(this,"Remote Error in schedule information","Error",JOptionPane.ERROR_MESSAGE);
    }
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    paneMovieGlobal.revalidate();
  }
  
 /**
  * Parses the schedule id and the seat count from the text fields. Non-numeric text throws inside
  * the try and shows the same error dialog as a remote failure. On success, the returned int is
  * shown as the ticket number.
  */
 private void bookingFunction(){
    System.out.println("Booking..."); 
    try{
       int result = movieService.bookTicket(FNameField.getText(),LNameField.getText(),
                                      (new Integer((IDBookField.getText())).intValue()),
                                  (new Integer (NumSeatsField.getText())).intValue()
                               );
        JOptionPane.showMessageDialog(this,"Successfully booked : Your ticket number is :"+result,"Booking",JOptionPane.INFORMATION_MESSAGE);
    }catch(Exception ex){
       JOptionPane.showMessageDialog(this,"Remote Error in booking","Error",JOptionPane.ERROR_MESSAGE);
    }
  
    paneMovie.revalidate();
    paneDetail.revalidate();
    paneBooking.revalidate();
    paneTrailer.revalidate();
    paneMovieGlobal.revalidate();
  }
  /**
   * Shows a non-modal wait dialog, gets the trailer URL for the selected movie, copies the
   * response into a fixed local file, and starts an external player on it. The wait dialog is
   * disposed after the try, whether or not the steps succeeded.
   */
  private void trailerFunction(){
  
  JDialog diag=new JDialog(this,"Movie Information",false);
	JPanel pandiag=new JPanel(new GridLayout(1,1));
	Label waitplease=new Label("   Please wait...");
	pandiag.add(waitplease);
	pandiag.add(waitplease);
	diag.getContentPane().add(pandiag);
	diag.setLocation(130,100);
	diag.setSize(new Dimension(250,100));
	diag.show();
  
  System.out.println("showing trailer...at "+System.currentTimeMillis());
  long t1=System.currentTimeMillis();
  try{
      System.out.println("Trailer Client level 1");
      int id = (new Integer (IDField.getText())).intValue();
      System.out.println("Trailer Client level 2");
      // A null URL is only logged here; new URL(null) then throws and control goes to the catch
      // block.
      String trailerURL= movieService.getMovieTrailer(id);
      if(trailerURL!=null)
      System.out.println("Trailer Client level 7"+trailerURL);
       else System.out.println("Trailer is null");
      System.out.println("I start wait at "+System.currentTimeMillis());
      long t7=System.currentTimeMillis();
      // download the trailer to a local file, then play it
      URL url = new URL(trailerURL);
      HttpURLConnection  urlConn = (HttpURLConnection )url.openConnection();
      BufferedInputStream bis=new BufferedInputStream(urlConn.getInputStream());
      try{
      File videoFile=new File("/opt/trailers/mytrailer.mpg");
      FileOutputStream videoFileStream=new FileOutputStream(videoFile);
      try{
      int num;
      byte[] buff=new byte[1000];
      // Copies in 1000-byte chunks until read returns -1 at end of stream; each write uses only
      // the num bytes actually read.
      for(num=bis.read(buff,0,1000);num>0;num=bis.read(buff,0,1000)){
          videoFileStream.write(buff,0,num);
      }
      }finally{
      // The inner finally closes the file even if a read or write fails, and the outer one closes
      // the network stream, so both close on every path.
      videoFileStream.close();
      }
      }finally{
      bis.close();
      }
      long t8=System.currentTimeMillis();
      System.out.println("I down wait after "+(t8-t7));
      // exec starts the player and returns without waiting for it; the file is already complete
      // and closed by this point.
      Runtime.getRuntime().exec("/usr/bin/gtv  /opt/trailers/mytrailer.mpg");
  }catch(Exception ex){
       JOptionPane.showMessageDialog(this,"Remote Error in show trailer","Error",JOptionPane.ERROR_MESSAGE);
       ex.printStackTrace();
  }	
                            
	long t2=System.currentTimeMillis();
    System.out.println("Movie searching down "+t2);
    System.out.println("Time is "+(t2-t1));
    diag.dispose();          
  }
  /**
   * -1 marks cancel. Otherwise only the Text mode checkbox changes the mode, to 1; with audio
   * selected, the value stays at the 0 set by criticismsFunction. Hiding the modal dialog returns
   * control to criticismsFunction.
   */
  private void criticismsModeFunction(int buttonPressed){  
      if(buttonPressed==-1)//cancel
           criticismsMode=-1;
      else{
        Checkbox currentBox=boxGroup.getSelectedCheckbox();
        if(currentBox.getLabel().equals("Text mode"))
             criticismsMode=1;
      }
      modeDiag.hide();
  }
  private void criticTextFunction(){
      // Closes whichever text dialog criticTextDiag currently refers to.
      criticTextDiag.dispose();
  }
  /**
   * Sets the mode to 0 and then blocks on the modal mode dialog. After bok or bcancel hides it,
   * the mode is 0 for audio, 1 for text or -1 for cancel, and the branches below act on that
   * value.
   */
  private void criticismsFunction(){
        criticismsMode=0; //setting to 0 like the beginner
        modeDiag.show();//choose mode audio or text
        //Each click we have a new selection
        if(criticismsMode==0){
            System.out.println("Audio Mode Selected");
            // Audio Criticisms
            
  JDialog diag=new JDialog(this,"Movie Information",false);
	JPanel pandiag=new JPanel(new GridLayout(1,1));
	Label waitplease=new Label("   Please wait...");
	pandiag.add(waitplease);
	pandiag.add(waitplease);
	diag.getContentPane().add(pandiag);
	diag.setLocation(130,100);
	diag.setSize(new Dimension(250,100));
	diag.show();
  
  // Audio follows the same steps as the trailer: get a URL for the movie id, copy the response to
  // a fixed local file in 1000-byte chunks, then start an external player.
  System.out.println("audio criticisms start..at "+System.currentTimeMillis());
  long t1=System.currentTimeMillis();
  try{
      int id = (new Integer (IDField.getText())).intValue();
      String audioURL= movieService.getAudioCriticisms(id);
      if(audioURL!=null)
      System.out.println("Trailer Client level 7"+audioURL);
       else System.out.println("audio is null");
  
       long t7=System.currentTimeMillis();
      // download the audio criticisms to a local file, then play it
      URL url = new URL(audioURL);
      HttpURLConnection  urlConn = (HttpURLConnection )url.openConnection();
      BufferedInputStream bis=new BufferedInputStream(urlConn.getInputStream());
      try{
      File audioFile=new File("/opt/audio/criticisms.wav");
      FileOutputStream audioFileStream=new FileOutputStream(audioFile);
      try{
      int num;
      byte[] buff=new byte[1000];
      for(num=bis.read(buff,0,1000);num>0;num=bis.read(buff,0,1000)){
          audioFileStream.write(buff,0,num);
      }
      }finally{
      audioFileStream.close();
      }
      }finally{
      bis.close();
      }
      long t8=System.currentTimeMillis();
      System.out.println("I down wait after "+(t8-t7));
      // Returns once the process starts; both streams were closed in the finally blocks above.
      Runtime.getRuntime().exec("/usr/bin/noatun /opt/audio/criticisms.wav");
  
  }catch(Exception ex){
       JOptionPane.showMessageDialog (this,"Remote Error in show trailer","Error",JOptionPane.ERROR_MESSAGE);
       ex.printStackTrace();
  }	
  
            
	long t2=System.currentTimeMillis();
    System.out.println("Movie searching down "+t2);
    System.out.println("Time is "+(t2-t1));
    diag.dispose();          
  
         
            
        
        }else if(criticismsMode==-1){
            //cancel, so do nothing
        }else{
            System.out.println("Text Mode Selected");
            //Text Criticisms
            int id = (new Integer (IDField.getText())).intValue();
            try{
                // The text goes into a new read-only text area inside a fresh Dialog, which is
                // stored in criticTextDiag so the shared Close button disposes the latest one.
                String textCriticisms = movieService.getTextCriticisms(id);
                System.out.println("Criticisms: "+ textCriticisms);
                JTextArea criticText= new JTextArea(textCriticisms,8,40);
                criticText.setEditable(false);
                criticTextDiag=new Dialog(this,"Criticisms text");
                criticTextDiag.setSize(500,500);
                criticTextDiag.setLocation(10,18);
                GridBagLayout critic=new GridBagLayout();
                criticTextDiag.setLayout(critic);
                GridBagConstraints gbc=new GridBagConstraints();
                gbc.fill=GridBagConstraints.BOTH;
                gbc.gridwidth=GridBagConstraints.REMAINDER;
                gbc.gridheight=10;
                gbc.weightx=5.0;
                // The text area's weighty of 10 against the button's 1 gives most of the extra
                // height to the text.
                gbc.weighty=10;
                gbc.insets=new Insets(3,5,5,5);
                critic.setConstraints(criticText,gbc);
                criticTextDiag.add(criticText);
                
                gbc=new GridBagConstraints();
                gbc.fill=GridBagConstraints.NONE;
                gbc.gridwidth=1;
                gbc.gridheight=1;
                gbc.anchor=GridBagConstraints.SOUTH;
                gbc.weightx=1.0;
                gbc.weighty=1.0;
                gbc.insets=new Insets(3,5,5,5);
                critic.setConstraints(criticTextButton,gbc);
                // criticTextButton is a single shared component; adding it to the new dialog moves
                // it out of any earlier one.
                criticTextDiag.add(criticTextButton);
    
                criticTextDiag.show();
            }catch(Exception ex){
                System.out.println("Error in getTextCriticisms ");
                ex.printStackTrace();
                JOptionPane.showMessageDialog(this,"Remote Error in criticisms","Error",JOptionPane.ERROR_MESSAGE);
            }
        }
        
        
  }
  public void findMovieService(){
    // Sets up console output for log4j before the SLP and SOAP calls run.
    BasicConfigurator.configure();
    String ctrUrl="";
      try {
        // MSDService: Get an instance of the service Locator using the French locale.
        Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);

        // MSDService: Create a ServiceType object with the name "service:msdservice"
        ServiceType serviceType = new ServiceType("service:msdservice");

        // MSDService: Create the vector of scopes.
        java.util.Vector scopes = new java.util.Vector();
        scopes.add("default");

        // Find the services.
        ServiceLocationEnumeration foundServices = locator.findServices(serviceType, scopes, "");
        if ( foundServices != null ) {
            if ( foundServices.hasMoreElements() ) {
                ServiceURL foundService = (ServiceURL)foundServices.next();
                // If nothing is found or discovery throws, ctrUrl stays empty, and the stub below
                // is still created with that empty address.
                ctrUrl = "http://" + foundService.getHost() + ":" + foundService.getPort() + foundService.getURLPath();
                System.out.println("clientSLP: MSDService URL=" + ctrUrl);
            }
        }
    }catch ( Exception ex ) {
        ex.printStackTrace();
    }
    MSDClientAPIPortType service = new MSDClientAPIBindingStub(ctrUrl);
    MSDRequestImpl msdRequest = new MSDRequestImpl();
    ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
    RequestService requestService = new RequestServiceImpl();
    // The request asks the description service for the service named "Movie".
    requestService.setName("Movie");
    reqDescription.setService(requestService);
    msdRequest.setDescInfo(reqDescription);
    try {
        MSDDescriptionImpl[] msdDescs = service.getServices(msdRequest);
        System.out.println("service invoked");
        if ( msdDescs != null ){
            if ( msdDescs.length > 0) {
                // Only the first returned description is used, even when several match.
                MSDDescriptionImpl desc = msdDescs[0];
                String epService = desc.getSvcDef().getGeneric().getAddr().getLocation();
                System.out.println("epService ="+desc.getSvcDef().getGeneric().getAddr().getLocation());
                java.util.List methods = desc.getSvcDef().getGeneric().getMethods();
                // This loop only prints each method's name and its input and output parameter
                // types; it has no effect on the stub.
                for(int d=0; d<methods.size();d++){
                    Method method = (Method) methods.get(d);
                    System.out.println("msdService methodName=" + method.getName());
                    java.util.List paramIn = method.getIn();
                    java.util.List paramOut = method.getOut();
                    for (int k=0; k< paramIn.size(); k++){
                        Param param = (Param) paramIn.get(k);
                        System.out.println("msdService in Param" + param.getType());
                    }
                    for (int u=0; u< paramOut.size(); u++){
                        Param param= (Param) paramOut.get(u);
                        System.out.println("msdService out Param" + param.getType());
                    }
                }
                System.out.println("*******************************");
                int id=-1;
                // The endpoint is the description's location plus "/" plus its id name; the stub
                // also receives the discovery URL and an id of -1.
                movieService = new MovieSOAPBindingStub(epService + "/" + desc.getDescID().getName(),ctrUrl,id);
                System.out.println("Movie Service is ready");
                if(cpt){
                    informationMessage("Successfully connected to the service");
                }
                cpt=true;
                // The search buttons become usable only here, after movieService has been
                // assigned.
                MovieFind.setEnabled(true);
                MovieAll.setEnabled(true);
            }else{
                // An empty or null result only prints a message; the search buttons keep their
                // current state and no dialog appears.
                System.out.println("the result is Empty");
            }
        }else{
            System.out.println("the result is null");
        }
        
    } catch (Exception ex) {
        ex.printStackTrace();
        // On any failure the search buttons are disabled and the user sees a connection error.
        MovieFind.setEnabled(false);
        MovieAll.setEnabled(false);
        errorMessage("Can't connect to Service");
    }
   
}
 
  
  public static void main(String[] args) 
  {
     
     // The constructor already shows the frame; the lookup then runs and enables searching if it
     // succeeds.
     MovieClient app = new MovieClient();
     app.findMovieService();
  }
}
