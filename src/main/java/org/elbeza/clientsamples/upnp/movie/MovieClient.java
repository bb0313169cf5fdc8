/*
 * A Swing JFrame that declares widgets for a movie service client: a configuration panel, a
 * title/actor/director search pane, a session detail pane with from/to date and time combo boxes,
 * booking and trailer panes, an AWT dialog for choosing audio or text criticisms, and a tabbed
 * pane. It holds a MovieInterface reference for the remote calls. The constructor and every method
 * throw java.lang.Error as soon as they run. As a result no field is ever assigned and no state or
 * call order links the methods.
 */
package org.elbeza.clientsamples.upnp.movie;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

// The list fields lst and lst2 have an ambiguous List type, so every member
// of this class fails with an unresolved compilation problem.
public class MovieClient extends JFrame {

	static Logger logger;

	/**
	 * Typed by the remote interface MovieInterface, whose methods all declare the checked
	 * RemoteException, so every call made through this field must catch or declare that exception.
	 */
	private MovieInterface movieService;

	private int criticismsMode;

	boolean cpt;
	boolean withCustomization;
	JPanel contentPane;
	JPanel paneConf;
	JPanel pane1;
	JPanel pane2;
	JPanel pane3;
	JTextField URIField;
	JTextField NDField;

	JPanel paneMovieGlobal;
	JPanel paneMovie;
	JPanel pane4;
	JPanel pane5;
	JPanel pane6;
	JPanel pane7;
	JPanel pane8;
	JButton MovieCancel;
	JButton MovieSearch;
	JButton MovieFind;
	JButton MovieAll;
	JTextField TitleField;
	JTextField ActorField;
	JTextField DirectorField;
	JLabel MovieTitle;
	JLabel MovieActor;
	JLabel MovieDirector;
	JLabel MovieList;

	JPanel paneDetail;
	JPanel paneFromDate;
	JPanel paneFromTime;
	JPanel paneToDate;
	JPanel paneToTime;
	JPanel pane9;
	JPanel pane10;
	JPanel pane11;
	JPanel pane12;
	JTextField IDField;
	JTextField NameField;
	/**
	 * These are raw JComboBox types, so their items are plain Object values and adding items
	 * produces unchecked warnings rather than type errors.
	 */
	JComboBox FromYearField;
	JComboBox FromMonthField;
	JComboBox FromDayField;
	JComboBox FromHourField;
	JComboBox FromMinField;
	JComboBox ToYearField;
	JComboBox ToMonthField;
	JComboBox ToDayField;
	JComboBox ToHourField;
	JComboBox ToMinField;
	JLabel DetailList;

	JPanel paneBooking;
	JPanel pane13;
	JPanel pane14;
	JTextField IDBookField;
	JTextField NameBookField;
	JTextField FNameField;
	JTextField LNameField;
	JTextField NumSeatsField;

	JPanel paneTrailer;
	JPanel pane15;
	JPanel pane16;

	JButton bok;
	JButton bcancel;
	/**
	 * These are AWT Dialog and Checkbox types rather than Swing ones. AWT checkboxes placed in one
	 * CheckboxGroup act as radio buttons, with at most one selected at a time.
	 */
	Dialog modeDiag;
	CheckboxGroup boxGroup;
	Checkbox audioBox;
	Checkbox textBox;

	Dialog criticTextDiag;
	JButton criticTextButton;

	GridLayout gridLayout1;

	JTabbedPane jTabbedPane1;

	Border border1;

	public MovieClient() {
		// The cast selects the JFrame(GraphicsConfiguration) constructor. A bare null would match
		// both that and JFrame(String), which the compiler rejects as an ambiguous call.
		super((GraphicsConfiguration) null);
		// Error is unchecked, so it needs no throws clause. The constructor never returns, so new
		// MovieClient() never yields an object.
		throw new Error("Unresolved compilation problems: \n\tThe type List is ambiguous for the field MovieClient.lst\n\tThe type List is ambiguous\n\tThe type List is ambiguous for the field MovieClient.lst2\n\tThe type List is ambiguous\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst cannot be resolved\n\tlst2 cannot be resolved\n\tlst cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n");
	}

	/**
	 * The method declares throws Exception but raises an Error, which is not a subclass of
	 * Exception. A caller's catch (Exception) block therefore does not catch it.
	 */
	private void jbInit() throws Exception {
		throw new Error("Unresolved compilation problems: \n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n");
	}

	private void reset() {
		throw new Error("Unresolved compilation problem: \n\tlst cannot be resolved\n");
	}

	private boolean beforDetail(int stat) {
		throw new Error("Unresolved compilation problems: \n\tlst2 cannot be resolved\n\tlst cannot be resolved\n");
	}

	private void resetDetail() {
		throw new Error("Unresolved compilation problem: \n\tlst2 cannot be resolved\n");
	}

	private boolean beforBooking() {
		throw new Error("Unresolved compilation problem: \n\tlst2 cannot be resolved\n");
	}

	private void resetBooking() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void resetWSAMI() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void enableFind(boolean bool) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void errorMessage(String message) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void informationMessage(String message) {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * AWT calls this protected Window hook for every window event sent to the frame, such as
	 * opening or closing. Overriding it without calling super.processWindowEvent also bypasses the
	 * frame's normal listener dispatch.
	 */
	protected void processWindowEvent(WindowEvent e) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void MovieSearchFunction() {
		throw new Error("Unresolved compilation problems: \n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n\tlst cannot be resolved\n");
	}

	private void DetailSearchFunction() {
		throw new Error("Unresolved compilation problems: \n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n\tlst2 cannot be resolved\n");
	}

	private void bookingFunction() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void trailerFunction() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void criticismsModeFunction(int buttonPressed) {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void criticTextFunction() {
		throw new Error("Unresolved compilation problem: \n");
	}

	private void criticismsFunction() {
		throw new Error("Unresolved compilation problem: \n");
	}

	public void findMovieService() {
		throw new Error("Unresolved compilation problem: \n");
	}

	/**
	 * The entry point throws before building any frame, so launching this class ends with the
	 * Error and no window appears.
	 */
	public static void main(String[] args) {
		throw new Error("Unresolved compilation problem: \n");
	}

}
