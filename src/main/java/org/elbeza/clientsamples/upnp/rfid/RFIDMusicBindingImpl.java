/*
 * Implements RFIDMusicPortType without doing any work: both getters always return null and both
 * setters always return false.
 */
package org.elbeza.clientsamples.upnp.rfid;

import java.rmi.RemoteException;

/**
 * Fake implementation of the Service
 */
public class RFIDMusicBindingImpl implements RFIDMusicPortType{

	public String getInfo(String RFID) throws RemoteException {
		return null;
	}

	public boolean setInfo(String RFID, String MusicInfo)
			throws RemoteException {
		return false;
	}

	public boolean setInfos(String[] RFID, String[] MusicInfo)
			throws RemoteException {
		return false;
	}

	public String getImage(String RFID) throws RemoteException {
		return null;
	}

}
