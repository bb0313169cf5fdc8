package org.elbeza.components.interfaces;

import org.elbeza.msd.UbisecID;
import org.elbeza.util.MSDException;

/**
 * Define the interface  MSDANetworkInterface
 */

public interface MSDANetworkInterface {

   /**
    * Register and create a new connexion
    * @param   networkID     Unique ID of the network interface
    * @param   address    Address or hostname to bind ( null means all )
    * @param   networkInterface Name of the network interface to listen onto ( null means all )
    * @param   port       port of the remote host, if needed
    * @param   callback MSDANetwork Callback
    * @return  CommunicatorInterface comID or null if failure
    * @exception MSDException a problem occurs during communicator
    * creation
    */
   public CommunicatorInterface registerCallback(UbisecID networkID, String address, String networkInterface, int port, CommunicatorCallback callback) throws MSDException;

}
