/*
 * Remote contract for RFID music operations: read info or an image for one RFID, or store info for
 * one RFID or for arrays of RFIDs and infos.
 */
package org.elbeza.clientsamples.pdp.rfid;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RFIDMusicPortType extends Remote {

    public String getInfo(String RFID) throws RemoteException;
    public boolean setInfo(String RFID,
			   String MusicInfo) throws RemoteException;
    public boolean setInfos(String[] RFID,
			    String[] MusicInfo) throws RemoteException;
    public String getImage(String RFID) throws RemoteException;
}
