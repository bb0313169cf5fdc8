package org.elbeza.util.comm;

import org.elbeza.msd.MSDMessage;

/** 
*  This interface provides the appropriate calls for interfacing the Multicast 
*  class used for sending and receiving multicast packets to the network
*/
public interface MulticastGroupInterface {
    
    /**
    *  Terminates the multicast group and all attached threads
    */
    public void terminate();

    /**
    *  Sends a multicast message to the network.
    *@param mess is the message to be sent on the network
    *@return a status value
    */
    public int sendMSDMessage(MSDMessage mess);
    
}
