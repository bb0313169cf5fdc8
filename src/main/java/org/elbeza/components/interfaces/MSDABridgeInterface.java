package org.elbeza.components.interfaces;

import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.NetworkConfig;
import org.elbeza.msd.UbisecID;
import org.elbeza.util.MSDException;

/**
 * Bridging between the networks known by the platform
 */
public interface MSDABridgeInterface {
   /**
    * Activate all configured gateways and sub-bridges, call services
    * registration on each custom network, and start services exploration on each
    * defined network.
    * @param   cfg   Configuration of the network to be activated
    * @return  boolean true if network activation succeeded
    */
   public boolean        activateInterface (NetworkConfig cfg) ;

   /**
    * De-Activate all configured gateways and sub-bridges, and liberate
    * resources related to each network.
    * @param   cfg   Configuration of the network to be de-activated
    * @return  boolean true if network de-activation succeeded
    */
   public boolean        desactivateInterface(NetworkConfig cfg) ;

   /**
    * Define the bridging mode for a network.<br>
    * If a network is configured to be bridged incoming (services from this
    * network will be advertised towards custom networks).<br>
    * If a network is configured as bridged outgoing (messages generated
    * by services that belong to other networks will be sent on this network).
    * For a bidirectional bridging, both modes should be set.
    * @param     networkid  Unique Ubisec ID of the network to (un)bridge
    * @param     incoming   boolean Incoming mode
    * @param     outgoing   boolean Outgoing mode
    * @exception MSDException Unknown network
    */
   public void           setBridgingStatus (UbisecID networkid,
                                            boolean  incoming,
                                            boolean  outgoing) 
      throws MSDException;

   /**
    * Query a network for the Incoming mode
    * @param     networkid  Ubisec ID of the network
    * @return    boolean true if Incoming
    * @exception MSDException Unknown network
    */
   public boolean        getIncomingBridgingStatus (UbisecID networkid)
      throws MSDException;

   /**
    * Query a network for the Outgoing mode
    * @param     networkid  Ubisec ID of the network
    * @return    boolean true if Outgoing
    * @exception MSDException Unknown network
    */
   public boolean        getOutgoingBridgingStatus (UbisecID networkid)
      throws MSDException;

   /**
    * Check if a network is Active or not.
    * @param     cfg  Configuration of the network
    * @return    boolean true if Active
    */
   public boolean isActiveInterface  (NetworkConfig cfg);

   /**
    * Update or store data about a component or a network
    * @param index Type of component (sub-bridge, gateway or network)
    * @param net   Network component to update
    */
   public void updateInfoComponent (int index, InformationComponent net);

   /**
    * Remove a network component from the known networks list
    * @param index Type of network component to remove(sub-bridge, gateway)
    * @param net   Network component to remove
    */
   public void removeInfoComponent (int index, InformationComponent net);
   
}
