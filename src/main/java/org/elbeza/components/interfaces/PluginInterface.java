package org.elbeza.components.interfaces;

import java.util.Vector;

import org.elbeza.msd.MSDRequest;
import org.elbeza.util.MSDException;

/**
 * Interface implemented by the plug-ins
 */
public interface PluginInterface {
  /**
   * Get information about the plugin
   * @return String information about the plugin
   */

  public String getPluginInfo ();

  /**
   * Execute the initialisation of the plugin
   */ 
  public void activate();

  /**
   * Interrupt the plugin and stop all dependent services
   */
  public void terminate();

  /**
   * register the manager of the plug-in
   * @param manager
   * @param requestManager
   */
  public void registerManager(PluginCallback manager, RequestInterface requestManager) throws MSDException;

  /**
   * register the Transformer engine
   * @param transfo
   */
  public void registerTransformer(String transfo);

  /**
   * Get the name of the plugin
   * @return String name of the plugin
   */
  public String getName();

  /** 
   * Set the plug-in mode
   * @param mode
   */
   public void setMode(int mode);

  /** 
   * Set information about the plug-in
   * @param name
   * @param classname
   * @param mode
   * @param port
   */
  public void setPluginInfo(String name, String classname, int mode, int port);

  /**
   * Set the internal parameter plug-in with the MSD description
   * @param name parameter name
   * @param value parameter value
   */
  public void setPluginParam(String name, String value);

  /**
   * Set up or cancel the plugin notification mode
   * When a plugin is in notify mode, this enables to display or to remove the plug-in logo

   * @param notify true if notify mode
   * @return true if notify mode was correctly set up
   */
  public boolean setNotify(boolean notify);

  /**
   * Query the plugin notification mode
   */
  public boolean doNotify();

  /**
   * Evaluate the request coming from the communicator
   * @param request
   * @return The response sent to the machine
   */
  public Vector evaluateRequest(MSDRequest request);
  
  /**
   * Send comunication primitives between plugins
   * @param serviceID target service
   * @param message message to send
   * @return The response sent by a second plugin
   */
  public String sendToService(String serviceID, String message);
}
