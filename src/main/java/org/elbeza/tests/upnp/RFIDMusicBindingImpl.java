/*
 * Placeholder server side of the RFID music port: every operation returns null or false, or does
 * nothing, and nothing is stored.
 */
package org.elbeza.tests.upnp;

public class RFIDMusicBindingImpl implements RFIDMusicPortType {

	public String getInfo(String RFID) {
		return null;
	}

	public boolean setInfo(String RFID, String MusicInfo) {
		return false;
	}

	public boolean setInfos(String[] RFIDs, String[] MusicInfos) {
		return false;
	}

	public String getImage(String RFID) {
		return null;
	}

	public void removeAll() {
		
	}

}
