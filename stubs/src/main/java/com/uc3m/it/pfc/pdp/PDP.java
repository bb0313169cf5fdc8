// Stand-in for the PDP (Pervasive Discovery Protocol) library of UC3M (served by no registry): a
// user agent and a service agent that search and answer over a multicast group on the host's interface.
package com.uc3m.it.pfc.pdp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One PDP agent. As a user agent (setUA) it multicasts a search for a service type; every service
 * agent (setSA) holding local services of that type answers to the searcher with their URLs and
 * lifetimes. searchService returns the search, whose monitor is notified when the search ends:
 * at the first answer when any service will do, else once answers stop coming, and after the
 * search time when nobody answers. getResponse then gives the entries found by the calling
 * thread's last search. byebye withdraws the local services and multicasts their withdrawal;
 * agents that honour withdrawals (setDereg) drop them from the searches they run.
 *
 * Wire format (UTF-8 lines in one UDP datagram, group 239.255.77.7 port 7766):
 *   PDP/1 SEARCH, search id, 1 or 0 (any), service type
 *   PDP/1 ANSWER, search id, then one line per service: lifetime left (ms), type, URL
 *   PDP/1 BYEBYE, then one line per service: type, URL
 */
public class PDP {
    static final String GROUP = "239.255.77.7";
    static final int PORT = 7766;
    /** A search that nobody answers ends after this time. */
    static final long SEARCH_TIME = 3000;
    /** A search for all services ends when no answer came for this time. */
    static final long QUIET_TIME = 300;
    /** No search ends earlier, so that its caller is waiting on it when it is notified. */
    static final long MIN_TIME = 200;

    private boolean ua;
    private boolean sa;
    private boolean dereg;

    private final InetSocketAddress group;
    private final NetworkInterface nif;
    private final MulticastSocket groupSocket;
    private final MulticastSocket socket;
    private final List locals = Collections.synchronizedList(new ArrayList());
    private final Map searches = new ConcurrentHashMap();
    private final ThreadLocal lastSearch = new ThreadLocal();

    /**
     * localSize, cacheSize and cacheLifetime size the library's caches; this stand-in keeps no
     * cache of other agents' services, so it does not use them. iface names the network interface;
     * "" takes the host's first multicast interface that is up and not loopback.
     */
    public PDP(int localSize, int cacheSize, long cacheLifetime, String iface) throws IOException {
        nif = (iface == null || iface.length() == 0) ? hostInterface() : NetworkInterface.getByName(iface);
        group = new InetSocketAddress(InetAddress.getByName(GROUP), PORT);
        groupSocket = new MulticastSocket(PORT);
        groupSocket.joinGroup(group, nif);
        socket = new MulticastSocket(0);
        if (nif != null)
            socket.setNetworkInterface(nif);
        socket.setTimeToLive(4);
        start("PDP group", new Runnable() { public void run() { receive(groupSocket); } });
        start("PDP answers", new Runnable() { public void run() { receive(socket); } });
        start("PDP searches", new Runnable() { public void run() { clock(); } });
    }

    public void setUA(boolean ua) {
        this.ua = ua;
    }

    public void setSA(boolean sa) {
        this.sa = sa;
    }

    public void setDereg(boolean dereg) {
        this.dereg = dereg;
    }

    /** Offers a service of the type at the URL for lifetime seconds. */
    public void addLocal(String type, String url, int lifetime) {
        locals.add(new Local(type, url, System.currentTimeMillis() + lifetime * 1000L));
    }

    /** Withdraws every local service. */
    public void byebye() {
        StringBuffer msg = new StringBuffer("PDP/1 BYEBYE\n");
        synchronized (locals) {
            for (Iterator it = locals.iterator(); it.hasNext();) {
                Local local = (Local) it.next();
                msg.append(local.type).append(' ').append(local.url).append('\n');
            }
            locals.clear();
        }
        send(msg.toString(), group);
    }

    /**
     * Starts a search for the type (any: one service will do) and returns the object that is
     * notified when it ends.
     */
    public Object searchService(String type, boolean any) {
        Search search = new Search(UUID.randomUUID().toString(), type, any);
        lastSearch.set(search);
        searches.put(search.id, search);
        if (ua)
            send("PDP/1 SEARCH\n" + search.id + "\n" + (any ? "1" : "0") + "\n" + type + "\n", group);
        return search;
    }

    /** The services that the calling thread's last search found (empty until it ends). */
    public Vector getResponse() {
        Search search = (Search) lastSearch.get();
        if (search == null)
            return null;
        synchronized (search) {
            return search.done ? new Vector(search.entries) : new Vector();
        }
    }

    private void receive(MulticastSocket s) {
        byte[] buf = new byte[65535];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            String[] lines = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8).split("\n");
            if (lines[0].equals("PDP/1 SEARCH") && lines.length >= 4)
                answer(lines[1], lines[2].equals("1"), lines[3], packet.getSocketAddress());
            else if (lines[0].equals("PDP/1 ANSWER") && lines.length >= 2)
                answered(lines);
            else if (lines[0].equals("PDP/1 BYEBYE"))
                withdrawn(lines);
        }
    }

    /** Service agent: answers a search with the local services of its type that are still alive. */
    private void answer(String id, boolean any, String type, SocketAddress searcher) {
        if (!sa)
            return;
        long now = System.currentTimeMillis();
        StringBuffer msg = new StringBuffer("PDP/1 ANSWER\n").append(id).append('\n');
        int found = 0;
        synchronized (locals) {
            for (Iterator it = locals.iterator(); it.hasNext();) {
                Local local = (Local) it.next();
                if (local.expires <= now) {
                    it.remove();
                } else if (local.type.equals(type)) {
                    msg.append(local.expires - now).append(' ').append(local.type).append(' ').append(local.url).append('\n');
                    found++;
                    if (any)
                        break;
                }
            }
        }
        if (found > 0)
            send(msg.toString(), searcher);
    }

    /** User agent: adds the answered services to their running search. */
    private void answered(String[] lines) {
        Search search = (Search) searches.get(lines[1]);
        if (search == null)
            return;
        synchronized (search) {
            if (search.done || (search.any && !search.entries.isEmpty()))
                return;
            for (int i = 2; i < lines.length; i++) {
                String[] f = lines[i].split(" ", 3);
                if (f.length < 3 || !f[1].equals(search.type) || search.has(f[1], f[2]))
                    continue;
                search.entries.add(new ServiceEntry(new PDPService(f[1], f[2]), Long.parseLong(f[0])));
                search.lastAnswer = System.currentTimeMillis();
                if (search.any)
                    break;
            }
        }
    }

    private void withdrawn(String[] lines) {
        if (!dereg)
            return;
        for (Iterator it = searches.values().iterator(); it.hasNext();) {
            Search search = (Search) it.next();
            synchronized (search) {
                for (int i = 1; i < lines.length; i++) {
                    String[] f = lines[i].split(" ", 2);
                    if (f.length == 2)
                        search.remove(f[0], f[1]);
                }
            }
        }
    }

    /** Ends the searches whose time has come and notifies their waiters. */
    private void clock() {
        while (true) {
            long now = System.currentTimeMillis();
            for (Iterator it = searches.values().iterator(); it.hasNext();) {
                Search search = (Search) it.next();
                synchronized (search) {
                    long age = now - search.start;
                    boolean answered = !search.entries.isEmpty();
                    if (age >= SEARCH_TIME
                        || (answered && age >= MIN_TIME && (search.any || now - search.lastAnswer >= QUIET_TIME))) {
                        search.done = true;
                        it.remove();
                        search.notifyAll();
                    }
                }
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void send(String msg, SocketAddress to) {
        byte[] data = msg.getBytes(StandardCharsets.UTF_8);
        try {
            socket.send(new DatagramPacket(data, data.length, to));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void start(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private static NetworkInterface hostInterface() throws IOException {
        for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
            NetworkInterface n = (NetworkInterface) e.nextElement();
            if (!n.isUp() || n.isLoopback() || !n.supportsMulticast())
                continue;
            for (Enumeration a = n.getInetAddresses(); a.hasMoreElements();)
                if (a.nextElement() instanceof Inet4Address)
                    return n;
        }
        return null;
    }

    private static class Local {
        final String type;
        final String url;
        final long expires;

        Local(String type, String url, long expires) {
            this.type = type;
            this.url = url;
            this.expires = expires;
        }
    }

    private static class Search {
        final String id;
        final String type;
        final boolean any;
        final long start = System.currentTimeMillis();
        long lastAnswer;
        boolean done;
        final Vector entries = new Vector();

        Search(String id, String type, boolean any) {
            this.id = id;
            this.type = type;
            this.any = any;
        }

        boolean has(String type, String url) {
            for (int i = 0; i < entries.size(); i++) {
                PDPService s = ((ServiceEntry) entries.get(i)).getPDPService();
                if (s.getService().equals(type) && s.getURL().equals(url))
                    return true;
            }
            return false;
        }

        void remove(String type, String url) {
            for (int i = entries.size() - 1; i >= 0; i--) {
                PDPService s = ((ServiceEntry) entries.get(i)).getPDPService();
                if (s.getService().equals(type) && s.getURL().equals(url))
                    entries.remove(i);
            }
        }
    }
}
