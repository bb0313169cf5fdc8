package org.elbeza.components.interfaces;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.UbisecID;
import org.elbeza.util.MSDException;

/**
 * Define the interface of the communicator
 */
public interface CommunicatorInterface {   

   /**
    * @return String   Name of the network interface used by this communicator
    */
   public String networkInterface( ) ;

   /**
    * @return String   Address used by the communicator
    */
   public String address( );

   /**
    * @return int   port used by the communicator
    */
   public int port( );

   /**
    * @return int   number of software entities registered
    * for communications events
    */
   public int getCallbacksNumber( );
 
   /**
    * @return UbisecID network ID of the communicator
    */
   public UbisecID getNetworkID( ) ;

  /**
    * Terminate the Communicator
    */
   public void terminate( );   
   
   /**
    * Send a MSD description
    * @param   MSDesc   MSD description
    * @throw   MSDException if a problem occurs during the sending
    */   
   public void sendMSDDescription( MSDDescription MSDesc ) 
	      throws MSDException;
   
   /**
    * Send a MSD request
    * @param   MSDReq   MSD request
    * @throw   MSDException if a problem occurs during the sending
    */
   public void sendMSDRequest( MSDRequest MSDReq ) 
	      throws MSDException;

	/**
	 * Send a message (i.e. MSD Description or Request)
	 * @param msg
	 * @throws MSDException
	 */
   public void sendMSDMessage(MSDMessage msg) throws MSDException;

   /**
    * Send a control message 
    * @param   msgctrl   MSD control message
    * @throw   MSDException if a problem occurs during the sending
    */
   public void sendControlMessage(MSDMessage msgctrl) throws MSDException;
   
   /**
   * Sending a response to a searching of services
   * @param   msgresp   Description of the response
   * @throws  MSDException if a problem occurs during the sending
   */
  public void sendResponse(MSDMessage msgresp) throws MSDException;

  /**
    * Register a new software entity for communications events
    * @param callback CommunicatorCallback to register
    * @exception MSDException if a problem occurs during the registration
    */
   public void registerCallback (CommunicatorCallback callback) 
      throws MSDException; 

   /**
    * Unregister a software entity for communications events
    * @param callback CommunicatorCallback to unregister
    * @exception MSDException if a problem occurs during the unregistration
    */
   public void unregisterCallback (CommunicatorCallback callback) 
      throws MSDException; 

}
