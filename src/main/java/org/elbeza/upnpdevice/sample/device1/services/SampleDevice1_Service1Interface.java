/*
 * Operations the action listener delegates to: RFID-keyed music info lookup and storage, plus
 * image lookup.
 */
package org.elbeza.upnpdevice.sample.device1.services;

public interface SampleDevice1_Service1Interface {
       public String getInfo(String RFID);

  public boolean setInfo(String RFID, String MusicInfo);
  
  public boolean setInfos(String[] RFID, String[] MusicInfo);
  
   public String getImage(String RFID);

}
