package org.elbeza.components.plugins.http;

/**
 *
 * The class describes HTTP Listener.
 *
 */
public interface HTTPListener {

  /**
   * Called on its own thread for each message; any reply goes through the holder's output stream.
   */
  public void newHttpMessage(httpHolder message);

}
