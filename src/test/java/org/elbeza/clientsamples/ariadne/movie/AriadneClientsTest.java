package org.elbeza.clientsamples.ariadne.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.apache.axis.transport.http.SimpleAxisServer;
import org.elbeza.clientsamples.ariadne.clientAriadne;
import org.elbeza.components.plugins.IFUtils;
import org.elbeza.framework.TestNode;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ariadne.SDServer;
import stubs.movie.MovieServer;

/**
 * clientAriadne and the Ariadne MovieClient: the SD service, the movie service (which registers its
 * WSDL there) and a node with the Ariadne plugin on this LAN host; the clients find the MSD through
 * the SD service and the movie service through the MSD. Runs on a LAN host with a display (.ci/test).
 */
public class AriadneClientsTest {

	private static SimpleAxisServer sd;
	private static String ip;

	@BeforeClass
	public static void startServices() throws Exception {
		ip = new IFUtils().getLocalHostAddresses()[0];
		sd = SDServer.serve(8080);
		MovieServer.main(new String[0]);
		TestNode.activeManager(TestNode.start("configuration/node-ariadne.xml"), 8);
		Thread.sleep(1000); // the one-way registrations
	}

	@AfterClass
	public static void stopSD() {
		sd.stop();
	}

	@Test
	public void clientAriadnePrintsTheMovieServiceMethods() throws Exception {
		String text = TestNode.printedBy(() -> new clientAriadne().callService());
		assertTrue(text, text.contains("ctrlUrl=http://" + ip + ":8088/discovery"));
		assertTrue(text, text.contains("msdService methodName=getMovies"));
		assertTrue(text, text.contains("msdService in Paramtitle"));
		assertTrue(text, text.contains("msdService out ParammovieList"));
		assertTrue(text, text.contains("msdService methodName=bookTicket"));
	}

	@Test
	public void movieClientListsAndSearchesTheFilmsThroughTheMSD() throws Exception {
		MovieClient client = new MovieClient();
		try {
			client.findMovieService();
			assertTrue(client.MovieAll.isEnabled());

			client.MovieAll.doClick();
			assertEquals(4, client.lst.getItemCount());
			assertTrue(client.lst.getItem(0), client.lst.getItem(0).startsWith("  01   The Matrix"));

			client.MovieFind.doClick();
			client.TitleField.setText("Amelie");
			client.MovieSearch.doClick();
			assertEquals(1, client.lst.getItemCount());
			assertTrue(client.lst.getItem(0), client.lst.getItem(0).startsWith("  02   Amelie"));

			client.TitleField.setText("No such film");
			client.MovieSearch.doClick();
			assertEquals(0, client.lst.getItemCount());
		} finally {
			client.dispose();
		}
	}
}
