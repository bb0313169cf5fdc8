package org.elbeza.clientsamples.movie;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.clientsamples.slp.movie.MovieInterface;
import org.elbeza.clientsamples.slp.movie.MovieSOAPBindingStub;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;
import org.elbeza.components.core.MSDDaemon;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.junit.Test;

import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import stubs.movie.MovieServer;

/**
 * C4: the movie client's steps (slp/movie/MovieClient) through its stub, the MSD (SLP plugin) and the
 * movie service: the MSD found over SLP finds Movie, and every call goes through its service access.
 * Runs on a LAN host with a display (.ci/test).
 */
public class MovieJobTest {

	@Test
	public void movieJobThroughTheMSD() throws Exception {
		File data = new File("stubs/movie/movies.txt");
		MovieServer movie = MovieServer.start(data, 0);
		try {
			MSDDaemon daemon = TestNode.start("configuration/node-slp.xml");
			for (int i = 0; i < 80 && !daemon.getManager().isActive(); i++) {
				Thread.sleep(100);
			}
			assertTrue("no manager", daemon.getManager().isActive());

			// MovieClient.findMovieService: the MSD over SLP, then a request for Movie without processing information
			Vector scopes = new Vector();
			scopes.add("default");
			ServiceLocationEnumeration msds = ServiceLocationManager.getLocator(Locale.FRANCE)
					.findServices(new ServiceType("service:msdservice"), scopes, "");
			ServiceURL msd = (ServiceURL) msds.next();
			String ctrUrl = "http://" + msd.getHost() + ":" + msd.getPort() + msd.getURLPath();
			MSDRequestImpl request = new MSDRequestImpl();
			ReqDescriptionInformation descInfo = new ReqDescriptionInformationImpl();
			RequestService service = new RequestServiceImpl();
			service.setName("Movie");
			descInfo.setService(service);
			request.setDescInfo(descInfo);
			MSDDescriptionImpl[] found = new MSDClientAPIBindingStub(ctrUrl).getServices(request);
			assertEquals(1, found.length);
			MSDDescriptionImpl desc = found[0];
			assertEquals(movie.getURL(), desc.getSvcDef().getGeneric().getAddr().getLocation());
			MovieInterface movies = new MovieSOAPBindingStub(
					desc.getSvcDef().getGeneric().getAddr().getLocation() + "/" + desc.getDescID().getName(), ctrUrl, -1);

			// Show all movies, a search on a title, a search that matches none
			ArrayOfIntHolder ids = new ArrayOfIntHolder();
			ArrayOfStringHolder list = new ArrayOfStringHolder();
			movies.getMovies("", "", "", 1, ids, list);
			assertArrayEquals(new int[] {1, 2, 3, 4}, ids.value);
			assertTrue(list.value[3].startsWith("Lost in Translation   Sofia Coppola"));
			movies.getMovies("lost", "", "", 1, ids, list);
			assertArrayEquals(new int[] {4}, ids.value);
			movies.getMovies("", "murray", "coppola", 1, ids, list);
			assertArrayEquals(new int[] {4}, ids.value);
			movies.getMovies("zzz", "", "", 1, ids, list);
			assertEquals(0, ids.value.length);

			// Schedule: The Matrix from 2003/11/20 09:00 to 2003/11/21 23:00 (not its 21:15 show of 2003/12/02)
			ArrayOfIntHolder schedules = new ArrayOfIntHolder(), rooms = new ArrayOfIntHolder();
			ArrayOfStringHolder cities = new ArrayOfStringHolder(), addresses = new ArrayOfStringHolder();
			ArrayOfDateTimeHolder dates = new ArrayOfDateTimeHolder(), times = new ArrayOfDateTimeHolder();
			movies.getMovieInfo(1, day(2003, 11, 20), time(9, 0), day(2003, 11, 21), time(23, 0),
					schedules, cities, addresses, rooms, dates, times);
			assertArrayEquals(new int[] {1, 2}, schedules.value);
			assertArrayEquals(new String[] {"Grenoble", "Grenoble"}, cities.value);
			assertArrayEquals(new int[] {1, 1}, rooms.value);
			assertEquals(21, dates.value[1].get(Calendar.DAY_OF_MONTH));
			assertEquals(18, times.value[1].get(Calendar.HOUR_OF_DAY));
			movies.getMovieInfo(1, day(2003, 11, 20), time(21, 0), day(2003, 11, 21), time(17, 0),
					schedules, cities, addresses, rooms, dates, times);
			assertEquals(0, schedules.value.length);

			// Booking: 4 of screening 2's 5 seats, then 4 more than are left
			assertTrue(movies.bookTicket("Ana", "Lopez", 2, 4) > 0);
			assertEquals(0, movies.bookTicket("Luis", "Garcia", 2, 4));

			// Criticisms as text; Show Trailer downloads the file the service names
			assertTrue(movies.getTextCriticisms(2).startsWith("A shy waitress"));
			try (InputStream in = new URL(movies.getMovieTrailer(1)).openStream()) {
				assertArrayEquals(Files.readAllBytes(new File("stubs/movie/trailer.mpg").toPath()), in.readAllBytes());
			}
		} finally {
			movie.stop();
		}
	}

	private static Calendar day(int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.set(year, month - 1, day);
		return c;
	}

	private static Calendar time(int hour, int minute) {
		Calendar c = Calendar.getInstance();
		c.set(0, 0, 0, hour, minute, 0);
		return c;
	}
}
