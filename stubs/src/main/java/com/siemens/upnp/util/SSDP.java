// Part of the stand-in UPnP stack (com.siemens.upnp): SSDP over UDP multicast 239.255.255.250:1900
// on the host's interface (eth0 when there is one). One socket a process, joined to the group, hands
// every NOTIFY and M-SEARCH it hears to its listeners (the device host and the control points).
package com.siemens.upnp.util;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SSDP {
    public static final String GROUP = "239.255.255.250";
    public static final int PORT = 1900;
    public static final String SERVER = "Linux/" + System.getProperty("os.version") + " UPnP/1.0 MSD-stand-in/1.0";

    /** An SSDP message: its first line and its headers (names in upper case). */
    public static final class Message {
        public final String firstLine;
        public final Map<String, String> headers;
        public final InetSocketAddress sender;

        Message(String firstLine, Map<String, String> headers, InetSocketAddress sender) {
            this.firstLine = firstLine;
            this.headers = headers;
            this.sender = sender;
        }

        public String get(String name) {
            return headers.get(name.toUpperCase());
        }

        public boolean isSearch() {
            return firstLine.startsWith("M-SEARCH ");
        }

        public boolean isNotify() {
            return firstLine.startsWith("NOTIFY ");
        }

        public boolean isOkResponse() {
            return firstLine.startsWith("HTTP/1.") && firstLine.contains(" 200");
        }

        /** The uuid part of the USN header ("uuid:x" of "uuid:x::urn:..."). */
        public String uuid() {
            String usn = get("USN");
            if (usn == null) return null;
            int i = usn.indexOf("::");
            return i < 0 ? usn : usn.substring(0, i);
        }

        /** The max-age of the CACHE-CONTROL header, or -1. */
        public int maxAge() {
            String cc = get("CACHE-CONTROL");
            if (cc == null) return -1;
            int i = cc.indexOf("max-age");
            if (i < 0) return -1;
            String v = cc.substring(cc.indexOf('=', i) + 1).trim();
            int end = 0;
            while (end < v.length() && Character.isDigit(v.charAt(end))) end++;
            return end == 0 ? -1 : Integer.parseInt(v.substring(0, end));
        }
    }

    public interface Listener {
        void received(Message message);
    }

    private static SSDP instance;

    private final MulticastSocket socket;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final InetSocketAddress group = new InetSocketAddress(GROUP, PORT);

    private SSDP() throws IOException {
        NetworkInterface nif = localInterface();
        socket = new MulticastSocket(PORT);
        socket.setTimeToLive(4);
        if (nif != null) {
            socket.setNetworkInterface(nif);
            socket.joinGroup(group, nif);
        } else {
            socket.joinGroup(InetAddress.getByName(GROUP));
        }
        Thread t = new Thread(this::receive, "SSDP receiver");
        t.setDaemon(true);
        t.start();
    }

    /** The process's SSDP socket, opened and joined on first use. */
    public static synchronized SSDP get() throws IOException {
        if (instance == null) instance = new SSDP();
        return instance;
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    public void multicast(String message) throws IOException {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, group));
    }

    public void unicast(String message, InetSocketAddress to) throws IOException {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, to));
    }

    private void receive() {
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                Message m = parse(p.getData(), p.getLength(), (InetSocketAddress) p.getSocketAddress());
                if (m == null) continue;
                for (Listener l : listeners) {
                    try {
                        l.received(m);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e) {
                if (!socket.isClosed()) Tracer.trace("SSDP receive failed: " + e);
            }
        }
    }

    public static Message parse(byte[] data, int length, InetSocketAddress sender) {
        String text = new String(data, 0, length, StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        if (lines.length == 0 || lines[0].isEmpty()) return null;
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length && !lines[i].isEmpty(); i++) {
            int c = lines[i].indexOf(':');
            if (c > 0) headers.put(lines[i].substring(0, c).trim().toUpperCase(), lines[i].substring(c + 1).trim());
        }
        return new Message(lines[0].trim(), headers, sender);
    }

    /** The host's interface for UPnP: eth0 when it is up with an IPv4 address, else the first such one. */
    public static NetworkInterface localInterface() {
        try {
            NetworkInterface eth0 = NetworkInterface.getByName("eth0");
            if (usable(eth0)) return eth0;
            for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
                if (usable(n)) return n;
        } catch (SocketException e) {
            Tracer.trace("no network interface: " + e);
        }
        return null;
    }

    private static boolean usable(NetworkInterface n) throws SocketException {
        return n != null && n.isUp() && !n.isLoopback() && n.supportsMulticast() && ipv4(n) != null;
    }

    private static InetAddress ipv4(NetworkInterface n) {
        for (Enumeration<InetAddress> e = n.getInetAddresses(); e.hasMoreElements();) {
            InetAddress a = e.nextElement();
            if (a instanceof Inet4Address) return a;
        }
        return null;
    }

    /** The IPv4 address of the host's interface (the loopback address when there is none). */
    public static InetAddress localAddress() {
        NetworkInterface n = localInterface();
        if (n != null) return ipv4(n);
        return InetAddress.getLoopbackAddress();
    }
}
