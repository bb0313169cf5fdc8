package org.elbeza.tests.upnp;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;

import java.io.IOException;
import java.net.MalformedURLException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;

/**
 * Measures UPnP service discovery time: repeats a service-type search and logs each elapsed time
 * in milliseconds.
 */
public class TestUPnP {

	private ControlPoint controlPoint;
	private UPnPListener listener;
	private Logger log;

	/**
	 * True from startSearch until the listener's searchTimeout clears it; a search response alone
	 * does not clear it.
	 */
	public synchronized boolean isSearching() {
		return listener.isSearching;
	}

	public void setLogger(Logger log) {
		this.log = log;
	}

	public TestUPnP() {
	}

	/**
	 * Must run before search or terminate, which both use controlPoint and listener. One listener
	 * gets both search responses and announcements.
	 */
	private void init() {
		// create the Control Point
		controlPoint = ControlPoint.getInstance();
		listener = new UPnPListener();

		// register the listener
		controlPoint.addUPnPSearchListener(listener);
		controlPoint.addUPnPEventListener(listener);

	}
	
	private void terminate(){
		controlPoint.removeUPnPSearchListener(listener);
		controlPoint.removeUPnPEventListener(listener);
	}

	/**
	 * Blocks until a search response arrives or the search times out. Returns the search id, or -1
	 * if the request threw.
	 */
	private synchronized int search(String serviceType) {
		int searchId = -1;
		try {

			long start = System.currentTimeMillis();

			// Resets the listener before sending, so a response from an earlier search cannot end
			// this wait at once.
			listener.startSearch();
			searchId = controlPoint.searchAsync(UPnPConstants
					.SearchForServiceType(serviceType));

			// A response ends this loop; a timeout ends it by clearing isSearching.
			while (!listener.doneSearch() && listener.isSearching) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {
				}
			}
			long end = System.currentTimeMillis();
			long diff = end - start;

			// Elapsed milliseconds from sending to first response, e.g. start 1000 and end 1250
			// log "250"; a timed-out search logs "Not found <ms>".
			log.info(listener.doneSearch() ? Long.toString(diff) : "Not found " + Long.toString(diff));

			return searchId;

		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		listener.isSearching = false;
		return (searchId);
	}

	public static void main(String[] args) {
		String name = "RFIDMusicService";
		
		int retries = 50;

		// configure the root logger
		BasicConfigurator.configure();
		// create a pattern for the default configuraton of the PatternLayout
		// class
		String pattern = "%m%n";
		// "%m%n" writes only the message and a newline, so each file line is just the logged text.
		PatternLayout patternLayout = new PatternLayout(pattern);
		// define the format to appaend to date to the fileName
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");

		// format date
		StringBuffer buffer = format.format(Calendar.getInstance().getTime(),
				new StringBuffer(), new FieldPosition(0));
		String date = buffer.toString();

		// the relative filename of the output
		String filename = new StringBuffer(date).append("_upnp.local.siemens.log").toString();

		// create the logger
		Logger log = Logger.getLogger(filename);

		// create the rollingFileAppender
		try {

			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender);

		} catch (IOException e1) {
			// If the file cannot be opened, messages still go to the console.
			e1.printStackTrace();
		}

		// write
		log.info("UPnP Service discovery time");

		TestUPnP local = new TestUPnP();
		local.setLogger(log);

		// init
		local.init();

		int x = 0;
		while (x < retries) {

			try {
				System.out.println("search ...");

				// waiting to search
				while (local.isSearching()) {
					Thread.sleep(100);
				}
				
				Thread.sleep(1000);
				
				local.search(name);
			} catch (InterruptedException e) {
			}

			x++;
		}
		
		local.terminate();

		// The exit status is 0 whenever the retry loop finishes.
		System.exit(0);
	}
}
