/*
 * Implements RFIDMusicPortType with constant results, returning null from getInfo and getImage and
 * false from setInfo and setInfos, without reading any argument.
 */
package org.elbeza.clientsamples.slp.rfid;

public class RFIDMusicBindingImpl implements org.elbeza.clientsamples.slp.rfid.RFIDMusicPortType {
    public java.lang.String getInfo(java.lang.String RFID) throws java.rmi.RemoteException {
	return null;
    }

    public boolean setInfo(java.lang.String RFID, java.lang.String MusicInfo) throws java.rmi.RemoteException {
	return false;
    }

    public boolean setInfos(java.lang.String[] RFID, java.lang.String[] MusicInfo) throws java.rmi.RemoteException {
	return false;
    }

    public java.lang.String getImage(java.lang.String RFID) throws java.rmi.RemoteException {
	return null;
    }

}
