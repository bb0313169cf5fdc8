package org.elbeza.components.utils;

/**
 *
 * Base class for component threads that keep a busy flag and an active flag
 * which is cleared by close().
 *
 */
public abstract class ComponentThread extends Thread {

  protected boolean isBusy;

  /**
   * Starts as true. close() only clears this flag; it never interrupts the thread.
   */
  protected boolean active = true;

  public ComponentThread() {
    isBusy = false;
  }

  public boolean isBusy() {
    return isBusy;
  }

  public boolean isActive() {
    return active;
  }

  public void close() {
    active = false;
  }

  public abstract void terminate();

  public abstract void run();

}
