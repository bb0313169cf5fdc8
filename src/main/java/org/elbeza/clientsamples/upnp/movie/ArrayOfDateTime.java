package org.elbeza.clientsamples.upnp.movie;

import java.util.Calendar;

/**
 * Holds a plain array of Calendar values with no copying or checks of its own.
 */
public class ArrayOfDateTime {
   public Calendar[] values;

  /**
   * Gets the values value for this ArrayOfDateTime.
   * 
   * @return values
   */
  public Calendar[] getValues() {
    // Hands back the stored array itself, so a caller's changes to its elements show up here too;
    // it may be null.
    return values;
  }


  /**
   * Sets the values value for this ArrayOfDateTime.
   * 
   * @param values
   */
  public void setValues(Calendar[] values) {
    // Keeps the given reference as is; null is accepted.
    this.values = values;
  }


}
