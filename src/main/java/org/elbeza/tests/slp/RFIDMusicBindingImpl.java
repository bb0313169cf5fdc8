/*
 * Server-side RFIDMusicPortType whose methods do no work: getInfo and getImage return null,
 * setInfo and setInfos return false, and removeAll returns without acting.
 */
package org.elbeza.tests.slp;

import java.rmi.RemoteException;

public class RFIDMusicBindingImpl implements RFIDMusicPortType{

	public RFIDMusicBindingImpl() {
	}
	
	public String getInfo(String RFID) throws RemoteException {
		return null;
	}
	
	public boolean setInfo(String RFID, String MusicInfo)
			throws java.rmi.RemoteException {
		return false;
	}
	
	public boolean setInfos(String[] RFID, String[] MusicInfo)
			throws java.rmi.RemoteException {
		return false;
	}

	public String getImage(String RFID) throws java.rmi.RemoteException {
		return null;
	}

	public void removeAll() throws java.rmi.RemoteException {
	}
}
