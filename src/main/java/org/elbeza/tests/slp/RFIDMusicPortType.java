/*
 * Remote interface of five RFID music operations, each able to throw RemoteException, implemented
 * here by both the SOAP stub and the server-side class.
 */
package org.elbeza.tests.slp;

import java.rmi.Remote;

public interface RFIDMusicPortType extends Remote {
	
	public String getInfo(String RFID) throws java.rmi.RemoteException;
	public boolean setInfo(String RFID,String MusicInfo) throws java.rmi.RemoteException;
	public boolean setInfos(String[] RFID,String[] MusicInfo) throws java.rmi.RemoteException;
	public String getImage(String RFID) throws java.rmi.RemoteException;
	public void removeAll() throws java.rmi.RemoteException;
}
