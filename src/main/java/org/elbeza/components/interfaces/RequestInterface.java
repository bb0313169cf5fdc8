package org.elbeza.components.interfaces;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;

/**
 * Services provided by the MSD Request Manager to the plugins (MSDA Gateway).
 */
public interface RequestInterface {
	
	 /**
    * Used by user easement software to query and obtain a list of available
    * services matching certain criteria defined by the software.
    * @param requestObject
    * @return MSDDescription[] List of MSD Descriptions that match the request
    */
   public MSDDescription[] getServices(MSDRequest requestObject);

  /**
    * Send a message to a MSD service
    * @param MSDUBID   Ubisec ID of the MSD
    * @param serviceURN   URN of the service
    * @param msg   message to send
    */
   public String serviceAccess(String MSDUBID, String serviceURN, String msg); 

}
