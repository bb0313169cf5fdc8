/*
 * Keeps an in-memory RFID-to-music-info store as two parallel vectors, where index i of one pairs
 * with index i of the other, preloaded with four entries. Lookups collect every entry whose RFID
 * matches, while both add methods skip RFIDs already present.
 */
package org.elbeza.upnpdevice.sample.device1.services;

import java.util.Vector;

public class SampleDevice1_Service1Impl implements SampleDevice1_Service1Interface {

        /**
         * Parallel with CDInfo; an RFID may appear more than once, as the preloaded data shows.
         */
        private Vector RFIDs = new Vector();
        private Vector CDInfo = new Vector();

        
        public SampleDevice1_Service1Impl() {
              RFIDs.add("4-010165-314153");
        CDInfo.add("MOZART WOLFGANG   AMADEUS PETITE MUSIQUE DE NUIT");
              RFIDs.add("4-010165-314153");
        CDInfo.add("MOZART WOLFGANG   AMADEUS PIANO QUARTET 1,2");
              RFIDs.add("4-010165-314155");
        CDInfo.add("RAVEL MAURICE     OEUVRES POUR VIOLON ET PIANO");
              RFIDs.add("4-010165-314156");
        CDInfo.add("SCHUMANN ROBERT   SYMPHONIES 1, 2");
        }

          
        // returns every info stored for the RFID, each followed by '#'
        public String getInfo(String RFID) {
              System.out.println("RFIDService: recieved RFID=" + RFID);
        // Example: "4-010165-314153" matches two preloaded entries, giving both infos, each
        // followed by '#'; an RFID with no match gives an empty string.
        String chain = "";
        for (int i = 0; i < RFIDs.size(); i++)
        {        if(((String) RFIDs.elementAt(i)).equals(RFID))
            { 
                chain += (String) CDInfo.elementAt(i);                         
                System.out.println("Found: " +  (String) CDInfo.elementAt(i));
                chain += "#";
              }          
        }
              return chain;
        
        }

     public boolean setInfo(String RFID, String MusicInfo) {
		System.out.println("RFIDService: recieved RFID=" + RFID);
		System.out.println("RFIDService: recieved Info=" + MusicInfo);
              // Returns false and stores nothing if the RFID is already present.
              if(RFIDs.contains(RFID)) 
			return false;
		else
			{
			RFIDs.add(RFID);
          		CDInfo.add(MusicInfo);
			return true;
			}
   }
         

     public boolean setInfos(String[] RFID, String[] MusicInfo) {
			if(RFID == null) {
				return false;
			}
         	System.out.println("RFIDService: " + RFID.length + " elememts are received");
		
		for (int i = 0; i < RFID.length; i++)
	
		{
			// Skips RFIDs already stored, including a repeat within the same array once its first
			// occurrence has been added; the result is true for any non-null array.
			if(RFIDs.contains(RFID[i]))
			continue;
			else
			{
			RFIDs.addElement(RFID[i]);
			CDInfo.addElement(MusicInfo[i]);
			}
		}
		return true;
   }
         

 public String getImage(String RFID) {	
	return "";
   }


}
