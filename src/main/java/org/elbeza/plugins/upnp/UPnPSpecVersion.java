package org.elbeza.plugins.upnp;

/**
 * An UPnP Object that contains information about the UPnP Specififcation of this Device or Service
 *
 */
public class UPnPSpecVersion {
  /**
   * The defaults describe UPnP specification version 1.0.
   */
  int major=1;
  int minor=0;
}
