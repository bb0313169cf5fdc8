package org.elbeza.util.comm;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetworkUtils {
    /**
     * This methods returns the IP address associated with the specific
     * interface name ifname
     * @param ifname is the name of the interface
     * @return the IP address associated with ifname
     */
    public static String getIPAddress(String ifname) {
	try {
		NetworkInterface netinterface = NetworkInterface.getByName(ifname);
		if (netinterface == null)
			return null;
		Enumeration ints = netinterface.getInetAddresses();
		while(ints.hasMoreElements()) {
			InetAddress addr = (InetAddress) ints.nextElement();
			if (addr.isLoopbackAddress()) // we forget about loopback address 
				continue;
			return addr.getHostAddress();
		}
		return null;
	} catch(java.net.SocketException e) {
		e.printStackTrace();
	}
	return null;
    }
}
