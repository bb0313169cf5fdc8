package org.elbeza.components.interfaces;

import org.elbeza.context.MSDContextManager;
import org.elbeza.msd.InformationComponent;
import org.elbeza.msd.UbisecID;

/**
 * Control of the MSDAManager
 */
public interface MSDAManagerInterface {
   /**
    * Start the MSDAManager. Usually, this method opens the visualization
    * console, and launches the MSDA and M2M bridges.<br>
    * For a gateway, it loads also the gateway plug-ins and transformers.
    * @return    boolean   True if start OK
    */
   public boolean startManager () ;

   /**
    * Stop the MSDAManager. Usually, this method will de-activate each
    * interface previously activated.<br>
    * For a gateway, it stops also the gateway plug-ins and transformers.
    * @return    boolean   True if stop OK
    */
   public boolean stopManager () ;

   /**
    * Interrupt the MSDAManager and stop all dependent services
    */
   public void terminate();

   /**
    * Start the given plugin
    * @param name plug-in name
    * @param classname
    * @param filename
    * @param param
    * @param mode
    * @param port
    * @return true if the plug-in was started
    */
   public boolean startPlugin(String name, String classname,
			      String filename, String param[], int mode, int port);
   
   /**
    * Start the transformer engine
    */
   public boolean startTransformer();

   /**
    * Stop the transformer engine
    */
   public boolean stopTransformer();

   /**
    * Stop the plugins
    */
   public boolean stopPlugin();

   /**
    * Query the manager for the Ubisec ID
    * @return MSDAManagerID   Unique Ubisec Id of the MSDAManager
    */
   public UbisecID getMSDManagerID();

   /**
    * Set the manager Ubisec ID
    * @param     managerid     Unique Ubisec Id of the MSDAManager
    */
   public void setMSDManagerID(UbisecID managerid);


   /**
    * Returns a plain String. The interface sets no rule on null or empty values, so callers should
    * handle both.
    */
   public String getName();

   /**
    * Returns a name as a String, separate from the UbisecID returned by getMSDManagerID. Nothing
    * here ties the two values together.
    */
   public String getNetworkName();

   /**
    * Returns a plain int, so the interface itself does not guarantee a valid TCP/UDP port range.
    * Check the value before binding or connecting with it.
    */
   public int getRemoteAccessPort();

   /**
    * Get the Context manager of the engine
    * @return MSDContextManager current instance of the context manager
    */
   public MSDContextManager getContextManager();

   /**
    * Update information about a component/service registered on a network
    * @param type
    * @param net
    */
   public void updateInfoComponent(int type, InformationComponent net);

   /**
    * Remove information about a component/service registered on a network
    * @param type
    * @param net
    */
   public void removeInfoComponent(int type, InformationComponent net);
}
