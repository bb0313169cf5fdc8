package org.elbeza.clientsamples.upnp;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.elbeza.framework.TestNode;
import org.elbeza.plugins.upnp.UPnPNode;
import org.junit.Test;

import stubs.movie.MovieServer;

/**
 * clientUPnP finds the MSD over UPnP (msdservice:1:0) and asks it for Movie, which the node's SLP
 * plugin finds (node with the SLP and UPnP plugins, movie service). Runs on a LAN host with a
 * display (.ci/test).
 */
public class ClientUPnPTest {

	@Test(timeout = 60000)
	public void getServicesForMovieThroughTheMSDFoundOverUPnP() throws Exception {
		MovieServer movie = MovieServer.start(new File("stubs/movie/movies.txt"), 0);
		UPnPNode.start("configuration/node-upnp-slp.xml");
		String text = TestNode.printedBy(() -> clientUPnP.main(new String[0]));
		assertTrue(text, text.contains("\nEP service=" + movie.getURL() + "\n"));
	}
}
