package org.elbeza.clientsamples.slp.rfid;

/**
 * Remote contract shared by the SOAP stub and the server binding; any method may throw
 * RemoteException when the call fails.
 */
public interface RFIDMusicPortType extends java.rmi.Remote {

	// Recuperation d'une musique pour un RFID.
    public java.lang.String getInfo(java.lang.String RFID) throws java.rmi.RemoteException;

	// Stocker les infos d'une musique.
    public boolean setInfo(java.lang.String RFID, java.lang.String MusicInfo) throws java.rmi.RemoteException;

	// Stocker les infos de plusieurs musiques.
    public boolean setInfos(java.lang.String[] RFID, java.lang.String[] MusicInfo) throws java.rmi.RemoteException;

	// Recuperer l'image du CD associe a un RFID.
    public java.lang.String getImage(java.lang.String RFID) throws java.rmi.RemoteException;

}
