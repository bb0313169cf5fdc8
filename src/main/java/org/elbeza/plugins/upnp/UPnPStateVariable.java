package org.elbeza.plugins.upnp;

/**
 * A generic UPnP state variable: its name and its default value.
 */
public class UPnPStateVariable {
  String name;
  String defaultValue;

  public String getName() {
    return name;
  }

  public String getDefaultValue() {
    return defaultValue;
  }
}
