// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the SLPv2 (RFC 2608)
// messages the agents exchange, service request (SrvRqst) and service reply (SrvRply), and their settings.
package com.solers.slp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

class SLPMessage {
    static final int SRVRQST = 1;
    static final int SRVRPLY = 2;
    static final int FLAG_MCAST = 0x2000;

    int function;
    int flags;
    int xid;
    String lang = "en";
    // SrvRqst
    String prList = "";
    String serviceType = "";
    String scopes = "";
    String predicate = "";
    // SrvRply: entries of URL and lifetime
    int errorCode;
    final List<String> urls = new ArrayList<String>();
    final List<Integer> lifetimes = new ArrayList<Integer>();

    byte[] encode() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (function == SRVRQST) {
            putString(body, prList);
            putString(body, serviceType);
            putString(body, scopes);
            putString(body, predicate);
            putString(body, ""); // SLP SPI: no authentication
        } else {
            putShort(body, errorCode);
            putShort(body, urls.size());
            for (int i = 0; i < urls.size(); i++) {
                body.write(0); // reserved
                putShort(body, lifetimes.get(i));
                putString(body, urls.get(i));
                body.write(0); // no URL authentication blocks
            }
        }
        byte[] langBytes = lang.getBytes(StandardCharsets.US_ASCII);
        int length = 14 + langBytes.length + body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream(length);
        out.write(2); // SLP version 2
        out.write(function);
        out.write(length >> 16);
        out.write(length >> 8);
        out.write(length);
        putShort(out, flags);
        out.write(0); // next extension offset: none
        out.write(0);
        out.write(0);
        putShort(out, xid);
        putShort(out, langBytes.length);
        out.write(langBytes, 0, langBytes.length);
        out.write(body.toByteArray(), 0, body.size());
        return out.toByteArray();
    }

    /** The message in buf, or null when it is not an SLPv2 SrvRqst or SrvRply. */
    static SLPMessage decode(byte[] buf, int len) {
        try {
            if (len < 14 || buf[0] != 2) {
                return null;
            }
            Reader in = new Reader(buf, Math.min(len, ((buf[2] & 0xff) << 16) | ((buf[3] & 0xff) << 8) | (buf[4] & 0xff)));
            in.pos = 5;
            SLPMessage m = new SLPMessage();
            m.function = buf[1] & 0xff;
            m.flags = in.getShort();
            in.pos = 10;
            m.xid = in.getShort();
            m.lang = in.getString();
            if (m.function == SRVRQST) {
                m.prList = in.getString();
                m.serviceType = in.getString();
                m.scopes = in.getString();
                m.predicate = in.getString();
            } else if (m.function == SRVRPLY) {
                m.errorCode = in.getShort();
                int count = in.getShort();
                for (int i = 0; i < count; i++) {
                    in.pos++; // reserved
                    m.lifetimes.add(in.getShort());
                    m.urls.add(in.getString());
                    int auths = buf[in.pos++] & 0xff;
                    for (int a = 0; a < auths; a++) {
                        in.pos += 2; // block structure descriptor
                        int authLength = in.getShort();
                        in.pos += authLength - 4;
                    }
                }
            } else {
                return null;
            }
            return m;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static void putShort(ByteArrayOutputStream out, int v) {
        out.write(v >> 8);
        out.write(v);
    }

    private static void putString(ByteArrayOutputStream out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        putShort(out, b.length);
        out.write(b, 0, b.length);
    }

    private static class Reader {
        final byte[] buf;
        final int end;
        int pos;

        Reader(byte[] buf, int end) {
            this.buf = buf;
            this.end = end;
        }

        int getShort() {
            if (pos + 2 > end) {
                throw new IndexOutOfBoundsException();
            }
            int v = ((buf[pos] & 0xff) << 8) | (buf[pos + 1] & 0xff);
            pos += 2;
            return v;
        }

        String getString() {
            int n = getShort();
            if (pos + n > end) {
                throw new IndexOutOfBoundsException();
            }
            String s = new String(buf, pos, n, StandardCharsets.UTF_8);
            pos += n;
            return s;
        }
    }

    // Settings: the RFC 2614 defaults.

    static final int PORT = 427;
    static final int TTL = 255;
    static final int MAXIMUM_WAIT = 5000;
    static final int[] TIMEOUTS = {250, 500, 750, 1000, 1500};
    static final String SCOPE = "default";

    static InetAddress group() throws IOException {
        return InetAddress.getByName("239.255.255.253");
    }

    /** The interfaces SLP runs on: every interface that is up, not loopback, does multicast and has an IPv4 address. */
    static List<NetworkInterface> interfaces() throws SocketException {
        List<NetworkInterface> list = new ArrayList<NetworkInterface>();
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (ni.isUp() && !ni.isLoopback() && ni.supportsMulticast()) {
                for (Enumeration<InetAddress> e = ni.getInetAddresses(); e.hasMoreElements();) {
                    if (e.nextElement() instanceof java.net.Inet4Address) {
                        list.add(ni);
                        break;
                    }
                }
            }
        }
        return list;
    }

    /** The IPv4 addresses of the SLP interfaces, as text. */
    static List<String> localAddresses() throws SocketException {
        List<String> list = new ArrayList<String>();
        for (NetworkInterface ni : interfaces()) {
            for (Enumeration<InetAddress> e = ni.getInetAddresses(); e.hasMoreElements();) {
                InetAddress a = e.nextElement();
                if (a instanceof java.net.Inet4Address) {
                    list.add(a.getHostAddress());
                }
            }
        }
        return list;
    }
}
