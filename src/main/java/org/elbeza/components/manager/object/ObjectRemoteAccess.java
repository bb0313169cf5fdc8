/*
 * Queue item of type 2 carrying an MSD message received from a remote peer. It also holds the
 * socket still open for the answer and a network ID. ThreadRemoteAccessListener names that ID
 * after the manager pool's network name.
 */
package org.elbeza.components.manager.object;

import java.net.Socket;

import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.UbisecID;

public class ObjectRemoteAccess extends Object4Queue {

  /**
   * The received message
   * */
  private MSDMessage message;

  /**
   * Network ID
   * */
  private UbisecID   networkID;

  /**
   * IP Address of the remote client
   * */
  private String     IPAddress;
  
  private int port;

  /**
   * Socket for the response
   * */
  private Socket     socket;

  public ObjectRemoteAccess() {
    super();
    super.setType(2);
  }

  public String getIPAddress() {
    return IPAddress;
  }

  public void setIPAddress(String ipAddress) {

    this.IPAddress = ipAddress;
  }

  public Socket getSocket() {
    return socket;
  }

  /**
   * The socket stays open while this object waits in the queue; the answer to the message is
   * written on it.
   */
  public void setSocket(Socket socket) {
    this.socket = socket;
  }

  public MSDMessage getMessage() {
    return message;
  }

  public void setMessage(MSDMessage message) {
    this.message = message;
  }

  public UbisecID getNetworkID() {
    return networkID;
  }

  public void setNetworkID(UbisecID networkID) {
    this.networkID = networkID;
  }
};
