package org.elbeza.clientsamples.slp.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.elbeza.framework.TestNode;
import org.elbeza.util.comm.NetworkUtils;
import org.junit.Test;

import stubs.movie.MovieServer;

/**
 * The movie client (slp/movie/MovieClient) finds the MSD (SLP plugin) over SLP and Movie through
 * it, then its buttons list the films, the schedule of the one selected, and book seats, every call
 * going through the MSD's service access. The movie stubs made with the service's URL call it
 * directly. Runs on a LAN host with a display (.ci/test).
 */
public class MovieJobTest {

	private static JButton button(JPanel panel, String text) {
		for (Component c : panel.getComponents()) {
			if (c instanceof JButton && text.equals(((JButton) c).getText())) {
				return (JButton) c;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Clicks the button, whose action ends with a message dialog, and returns the message, closing the dialog. */
	private static Object messageAfter(JButton button) throws Exception {
		new Thread(button::doClick).start();
		for (int i = 0; i < 300; i++) {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && w instanceof JDialog && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
					Object message = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
					w.dispose();
					return message;
				}
			}
			Thread.sleep(100);
		}
		fail("no message after " + button.getText());
		return null;
	}

	@Test(timeout = 30000)
	public void movieClientListsSchedulesAndBooksThroughTheMSD() throws Exception {
		MovieServer movie = MovieServer.start(new File("stubs/movie/movies.txt"), 0);
		MovieClient client = new MovieClient();
		try {
			TestNode.start("configuration/node-slp.xml");
			client.findMovieService();
			client.MovieAll.doClick();
			assertEquals(4, client.lst.getItemCount());
			assertTrue(client.lst.getItem(0), client.lst.getItem(0).startsWith("  01   The Matrix"));

			// Schedule of the film selected (the first), on 2003/11/20
			button(client.pane8, "Schedule").doClick();
			// the search window starts today, in any year
			assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), client.FromYearField.getSelectedItem());
			JComboBox[] dates = {client.FromYearField, client.FromMonthField, client.FromDayField,
					client.ToYearField, client.ToMonthField, client.ToDayField};
			String[] values = {"2003", "11", "20", "2003", "11", "20"};
			for (int i = 0; i < dates.length; i++) {
				dates[i].setSelectedItem(values[i]);
			}
			button(client.pane10, "Search").doClick();
			assertEquals(1, client.lst2.getItemCount());
			assertTrue(client.lst2.getItem(0), client.lst2.getItem(0).matches("  01   Grenoble .* 2003/11/20 at 20:30"));

			// Booking two seats of the screening selected
			button(client.pane12, "Booking").doClick();
			client.FNameField.setText("Ana");
			client.LNameField.setText("Lopez");
			client.NumSeatsField.setText("2");
			Object message = messageAfter(button(client.pane14, "Ok"));
			assertTrue(String.valueOf(message), String.valueOf(message).startsWith("Successfully booked : Your ticket number is :"));

			// more seats than are left: the service's fault comes back through the MSD
			button(client.pane12, "Booking").doClick();
			client.NumSeatsField.setText("1000");
			assertEquals("Remote Error in booking", messageAfter(button(client.pane14, "Ok")));
		} finally {
			client.dispose();
			movie.stop();
		}
	}

	@Test(timeout = 30000)
	public void stubsMadeWithTheServiceURLCallTheService() throws Exception {
		MovieServer movie = new MovieServer(new File("stubs/movie/movies.txt"), NetworkUtils.getIPAddress("eth0"), 0);
		try {
			URL url = new URL(movie.getURL());
			String trailer = new MovieSOAPBindingStub(url, null).getMovieTrailer(1);
			assertTrue(trailer, trailer.startsWith(movie.getURL().replace(MovieServer.PATH, "/files/")));
			assertEquals(trailer, new org.elbeza.clientsamples.ariadne.movie.MovieSOAPBindingStub(url, null).getMovieTrailer(1));
			assertEquals(trailer, new org.elbeza.clientsamples.upnp.movie.MovieSOAPBindingStub(url, null).getMovieTrailer(1));
		} finally {
			movie.stop();
		}
	}
}
