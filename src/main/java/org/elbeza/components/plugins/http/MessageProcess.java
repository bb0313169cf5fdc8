package org.elbeza.components.plugins.http;

/**
 *
 * The class describes MessageProcess.
 *
 */
public class MessageProcess implements Runnable {

  private Thread process;
  private httpHolder message;
  private HTTPListener listener;

  /**
   * The thread starts inside the constructor, so the listener may run before the caller returns.
   * The listener must not be null.
   */
  public MessageProcess(httpHolder message, HTTPListener listener) {
    this.message = message;
    this.listener = listener;
    process = new Thread(this);
    process.start();
  }

  /**
   * For each HTTP request the HTTP listener is notified.
   */
  public void run() {
    listener.newHttpMessage(message);
  }

}
