/*
 * Serves one fixed HTML page for the sample RFID music device, listing its RFIDMusicService
 * actions; the request URI is ignored, so every path gets the same page.
 */
package org.elbeza.upnpdevice.sample.device1;

import com.siemens.upnp.devicehost.UPnPPresentationPageHandler;

/**
 * Presentation page of the sample RFID music device: what the device is and the actions its
 * RFIDMusicService offers.
 */
public class SampleDevice1PresentationPageHandler implements UPnPPresentationPageHandler {

	public String getPresentationPage(String requestURI) {
		// A fresh buffer per call, so concurrent requests share no state.
		StringBuffer page = new StringBuffer();
		page.append("<html><head><title>Device1</title></head><body>");
		page.append("<h1>Device1 - Sample Davice1 for Demo Initiative</h1>");
		page.append("<p>RFID music device (urn:schemas-upnp-org:device:rfid_device:1)</p>");
		page.append("<h2>RFIDMusicService</h2><ul>");
		// Describes the same '#'-terminated entry format that getInfo returns for a tag.
		page.append("<li>getInfo(RFID): the music entries of a tag, each followed by '#'</li>");
		page.append("<li>setInfo(RFID, MusicInfo): stores an entry for a new tag</li>");
		page.append("<li>setInfos(RFID, MusicInfo): stores '#'-terminated lists of tags and entries</li>");
		page.append("<li>getImage(RFID)</li>");
		page.append("</ul></body></html>");
		return page.toString();
	}
}
