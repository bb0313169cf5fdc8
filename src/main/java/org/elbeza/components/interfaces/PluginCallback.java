package org.elbeza.components.interfaces;

import org.elbeza.msd.MSDDescription;

/**
 * The callback from the plug-in to the manager
 */
public interface PluginCallback {
  
  /**
   * Register the plugin informations on the network
   */
  public MSDDescription newMSDDescription();
  
  /**
   * Send a new service available via MSD
   * The plugin has to provide a valid MSD Description by calling
   * newMSDDescription before to use this method
   */
  public void newService(MSDDescription msd);

  /**
   * Remove a service available via MSD
   * The plugin has to provide a valid MSD Description by calling
   * newMSDDescription before to use this method
   * @param ubisecid
   */  	
  public boolean endService(String ubisecid);
}
