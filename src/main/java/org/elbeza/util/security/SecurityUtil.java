package org.elbeza.util.security;

import java.util.HashMap;
import java.util.Map;

import secureMulticast.client.LKHListener;

/**
 * Holds the group key of each network interface, as the LKH client and server hand it on.
 */
public class SecurityUtil implements LKHListener {

    private static final Map instances = new HashMap();

    private byte[] groupKey;

    public static synchronized SecurityUtil getInstance(String ifname) {
        SecurityUtil sec = (SecurityUtil) instances.get(ifname);
        if (sec == null) {
            sec = new SecurityUtil();
            instances.put(ifname, sec);
        }
        return sec;
    }

    public synchronized void setGroupKey(byte[] key) {
        this.groupKey = key;
    }
}
