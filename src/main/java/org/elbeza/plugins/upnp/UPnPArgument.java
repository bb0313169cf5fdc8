package org.elbeza.plugins.upnp;

/**
 * A generic UPnP argument: its name and its direction ("IN" or "OUT").
 */
public class UPnPArgument {
  String name;
  String direction;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDirection() {
    return direction;
  }

  public void setDirection(String direction) {
    this.direction = direction;
  }
}
