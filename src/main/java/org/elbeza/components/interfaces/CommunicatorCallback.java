package org.elbeza.components.interfaces;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;

/**
 * Receiver of the events raised by a communicator
 */
public interface CommunicatorCallback {

   /**
    * Notification  that a new MSD description has been received
    * @param MSDesc  Received MSD
    */
  public void newDescription(MSDDescription MSDesc); 

  /**
   * Notification  that a new MSD request has been received
   * @param MSDReq   new MSD request
   */
  public void newRequest(MSDRequest MSDReq);    
  
  /**
   * Advises the user easement of the present of an answer to a request for services
   * @param msg   message received in response
   */
  public void responseRequest(MSDMessage msg);
  
  /**
   * Announce to the plug-in the arry of a control message
   * @param msg
   */
  public void controlMessage(MSDMessage msg);
}
