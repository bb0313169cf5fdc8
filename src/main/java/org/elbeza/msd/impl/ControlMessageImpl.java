package org.elbeza.msd.impl;

import org.elbeza.msd.ControlMessage;
import org.elbeza.msd.InformationComponent;

/**
 * <p>JavaBean ControlMessage definition for
 * ControlMessage Java content class.</p>
 */
public class ControlMessageImpl
  implements ControlMessage
{


  /**
   * Plain holder. Null means there is no InfoComp, and the driver then writes no child element.
   */
  private InformationComponent _infoComp;

  /** Call constructor for ControlMessage. */
  public ControlMessageImpl() {
    super();
  }

  /**
   * <p>Java content interface to InfoComponent.</p>
   */
  public InformationComponent getInfoComp() {
    return _infoComp;
  }

  /**
   * <p>Java content interface to InfoComponent.</p>
   */
  public void setInfoComp(InformationComponent pInfoComp) {
    _infoComp = pInfoComp;
  }


}
