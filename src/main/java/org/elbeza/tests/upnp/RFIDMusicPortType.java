/*
 * Operations that the RFID music stub and implementation share: look up, store, bulk store, fetch
 * an image and clear.
 */
package org.elbeza.tests.upnp;

public interface RFIDMusicPortType {
    public String getInfo(String RFID);
    public boolean setInfo(String RFID, String MusicInfo);
    public boolean setInfos(String[] RFIDs, String[] MusicInfos);
    public String getImage(String RFID);
    public void removeAll();
}
