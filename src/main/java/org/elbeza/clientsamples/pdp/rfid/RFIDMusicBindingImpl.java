/*
 * Local implementation of RFIDMusicPortType whose methods ignore their arguments and return null
 * or false, never contacting any service.
 */
package org.elbeza.clientsamples.pdp.rfid;

import java.rmi.RemoteException;

public class RFIDMusicBindingImpl implements RFIDMusicPortType {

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
