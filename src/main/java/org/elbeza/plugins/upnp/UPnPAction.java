package org.elbeza.plugins.upnp;

/**
 * A generic UPnP action: its name and its arguments.
 */
public class UPnPAction {
  String name;
  UPnPArgument[] argumentList;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public UPnPArgument[] getArgumentList() {
    return argumentList;
  }

  public void setArgumentList(UPnPArgument[] argumentList) {
    this.argumentList = argumentList;
  }
}
