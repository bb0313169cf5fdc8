/*
 * Integer codes for passive (0) and active (1) discovery.
 */
package org.elbeza.components.plugins;

public class DiscoveryMode {
	
	public static int PASSIVE =0;
	public static int ACTIVE =1;
}
