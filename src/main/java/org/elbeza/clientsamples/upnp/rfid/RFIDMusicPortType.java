/*
 * Remote interface of the RFID music service: read or write one tag's info, write parallel tag and
 * info arrays in one call, and fetch a tag's image as text.
 */
package org.elbeza.clientsamples.upnp.rfid;

import java.rmi.Remote;
import java.rmi.RemoteException;

//this is a SOAP interface
public interface RFIDMusicPortType extends Remote {

    public String getInfo(java.lang.String rfidTag) throws RemoteException;

    public boolean setInfo(java.lang.String rfidTag, java.lang.String musicInfo) throws RemoteException;

    public boolean setInfos(java.lang.String[] rfidTags, java.lang.String[] musicInfos) throws RemoteException;

    public String getImage(java.lang.String rfidTag) throws RemoteException;
}
