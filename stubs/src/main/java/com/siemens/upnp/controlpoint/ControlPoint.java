// Stand-in for the UPnP stack's control point (com.siemens.upnp.controlpoint): SSDP searches
// (M-SEARCH from its own socket, answers to its search listeners), the devices' announcements (to
// its event listeners), devices read from their description URL, and GENA subscriptions (SUBSCRIBE
// with a callback on its own HTTP server; the NOTIFY events reach the state change listener).
package com.siemens.upnp.controlpoint;

import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;

import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.StateVariable;
import com.siemens.upnp.util.HttpLite;
import com.siemens.upnp.util.SSDP;
import com.siemens.upnp.util.Tracer;
import com.siemens.upnp.util.Xml;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ControlPoint {
    /** Seconds a search lasts (its MX). */
    static final int SEARCH_TIME = 3;
    static final int DEFAULT_LEASE = 1800;

    private static ControlPoint instance;

    private final List<UPnPSearchResponseListener> searchListeners = new CopyOnWriteArrayList<>();
    private final List<UPnPEventListener> eventListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> leases = new ConcurrentHashMap<>();
    private final Map<String, Subscription> subscriptions = new ConcurrentHashMap<>();
    private final AtomicInteger searchIds = new AtomicInteger();
    private final AtomicInteger callbackIds = new AtomicInteger();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "UPnP search timer");
        t.setDaemon(true);
        return t;
    });
    private final SSDP.Listener announcements = this::announced;
    private MulticastSocket searchSocket;
    private HttpServer callbackServer;
    private volatile boolean shut;

    private static final class Subscription {
        final ProxyService service;
        final UPnPStateChangeListener listener;
        volatile String sid;

        Subscription(ProxyService service, UPnPStateChangeListener listener) {
            this.service = service;
            this.listener = listener;
        }
    }

    private ControlPoint() {
        try {
            SSDP.get().addListener(announcements);
        } catch (IOException e) {
            Tracer.trace("cannot listen to announcements: " + e);
        }
    }

    /** The process's control point (a new one after shutDown). */
    public static synchronized ControlPoint getInstance() {
        if (instance == null || instance.shut) instance = new ControlPoint();
        return instance;
    }

    public void addUPnPSearchListener(UPnPSearchResponseListener l) {
        searchListeners.add(l);
    }

    public void removeUPnPSearchListener(UPnPSearchResponseListener l) {
        searchListeners.remove(l);
    }

    public void addUPnPEventListener(UPnPEventListener l) {
        eventListeners.add(l);
    }

    public void removeUPnPEventListener(UPnPEventListener l) {
        eventListeners.remove(l);
    }

    /** Searches for the target and returns when the search time is over; answers reach the search listeners meanwhile. */
    public void search(String searchTarget) throws IOException {
        int id = send(searchTarget);
        try {
            Thread.sleep(SEARCH_TIME * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        timeout(id);
    }

    /** Starts a search and returns its id; searchTimeout(id) follows when the search time is over. */
    public int searchAsync(String searchTarget) throws IOException {
        int id = send(searchTarget);
        timer.schedule(() -> timeout(id), SEARCH_TIME, TimeUnit.SECONDS);
        return id;
    }

    private void timeout(int id) {
        for (UPnPSearchResponseListener l : searchListeners) l.searchTimeout(id);
    }

    private synchronized int send(String searchTarget) throws IOException {
        if (searchSocket == null) {
            InetAddress local = SSDP.localAddress();
            searchSocket = new MulticastSocket(new InetSocketAddress(local, 0));
            NetworkInterface nif = SSDP.localInterface();
            if (nif != null) searchSocket.setNetworkInterface(nif);
            searchSocket.setTimeToLive(4);
            Thread t = new Thread(this::receiveAnswers, "UPnP search receiver");
            t.setDaemon(true);
            t.start();
        }
        String m = "M-SEARCH * HTTP/1.1\r\nHOST: " + SSDP.GROUP + ":" + SSDP.PORT + "\r\nMAN: \"ssdp:discover\"\r\n"
                + "MX: " + SEARCH_TIME + "\r\nST: " + searchTarget + "\r\n\r\n";
        byte[] data = m.getBytes(StandardCharsets.UTF_8);
        searchSocket.send(new DatagramPacket(data, data.length, new InetSocketAddress(SSDP.GROUP, SSDP.PORT)));
        int id = searchIds.incrementAndGet();
        Tracer.trace("search " + id + " for " + searchTarget);
        return id;
    }

    private void receiveAnswers() {
        MulticastSocket socket = searchSocket;
        byte[] buf = new byte[8192];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                SSDP.Message m = SSDP.parse(p.getData(), p.getLength(), (InetSocketAddress) p.getSocketAddress());
                if (m == null || !m.isOkResponse()) continue;
                String st = m.get("ST"), location = m.get("LOCATION"), uuid = m.uuid();
                if (st == null || location == null || uuid == null) continue;
                leases.put(location, m.maxAge() > 0 ? m.maxAge() : DEFAULT_LEASE);
                for (UPnPSearchResponseListener l : searchListeners) {
                    if (isDeviceTarget(st)) l.newDeviceSearchResponse(uuid, st, location);
                    else l.newServiceSearchResponse(uuid, st, location);
                }
            } catch (IOException e) {
                if (!socket.isClosed()) Tracer.trace("search receive failed: " + e);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /** Device targets: upnp:rootdevice, uuid:..., and types with ":device:"; any other target is a service type. */
    static boolean isDeviceTarget(String target) {
        return target.equals("upnp:rootdevice") || target.startsWith("uuid:") || target.contains(":device:");
    }

    private void announced(SSDP.Message m) {
        if (shut || !m.isNotify()) return;
        String nt = m.get("NT"), nts = m.get("NTS"), uuid = m.uuid();
        if (nt == null || nts == null || uuid == null || nt.equals("upnp:rootdevice") || nt.startsWith("uuid:")) return;
        boolean device = isDeviceTarget(nt);
        if (nts.equals("ssdp:alive")) {
            String location = m.get("LOCATION");
            if (location == null) return;
            leases.put(location, m.maxAge() > 0 ? m.maxAge() : DEFAULT_LEASE);
            for (UPnPEventListener l : eventListeners) {
                if (device) l.newDeviceAnnounced(uuid, nt, location);
                else l.newServiceAnnounced(uuid, nt, location);
            }
        } else if (nts.equals("ssdp:byebye")) {
            for (UPnPEventListener l : eventListeners) {
                if (device) l.deviceRemoved(uuid);
                else l.serviceRemoved(uuid, nt);
            }
        }
    }

    /** The device of a description URL, with its services read from their descriptions. */
    public ProxyDevice createDevice(URL descriptionURL) throws InvalidDescriptionException {
        Integer lease = leases.get(descriptionURL.toString());
        return new ProxyDevice(descriptionURL, lease == null ? DEFAULT_LEASE : lease);
    }

    /** Subscribes to the service's events (GENA); its state changes reach the listener. */
    public EventSubscription requestSubscription(ProxyService service, UPnPStateChangeListener listener)
            throws IOException {
        if (service.getEventSubURL() == null) throw new IOException("service has no eventSubURL");
        String path = "/upnp-event/" + callbackIds.incrementAndGet();
        Subscription s = new Subscription(service, listener);
        subscriptions.put(path, s);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("CALLBACK", "<http://" + SSDP.localAddress().getHostAddress() + ":"
                + callbackServer().getAddress().getPort() + path + ">");
        headers.put("NT", "upnp:event");
        headers.put("TIMEOUT", "Second-" + DEFAULT_LEASE);
        HttpLite.Response r = HttpLite.request("SUBSCRIBE", new URL(service.getEventSubURL()), headers, null, 5000);
        if (r.status != 200 || r.header("SID") == null) {
            subscriptions.remove(path);
            throw new IOException("subscription refused: HTTP " + r.status);
        }
        s.sid = r.header("SID");
        int duration = DEFAULT_LEASE;
        String timeout = r.header("TIMEOUT");
        if (timeout != null && timeout.startsWith("Second-")) {
            try {
                duration = Integer.parseInt(timeout.substring(7).trim());
            } catch (NumberFormatException e) {
                duration = -1; // infinite
            }
        }
        Tracer.trace("subscribed to " + service.getServiceType() + " as " + s.sid);
        return new EventSubscription(service, duration);
    }

    private synchronized HttpServer callbackServer() throws IOException {
        if (callbackServer == null) {
            callbackServer = HttpServer.create(new InetSocketAddress(SSDP.localAddress(), 0), 0);
            callbackServer.createContext("/upnp-event/", this::event);
            callbackServer.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "UPnP event receiver");
                t.setDaemon(true);
                return t;
            }));
            // started from a daemon thread, so the server's thread keeps no program alive
            HttpServer server = callbackServer;
            try {
                timer.submit(server::start).get();
            } catch (Exception e) {
                throw new IOException("cannot start the event callback server", e);
            }
        }
        return callbackServer;
    }

    /** A GENA NOTIFY: each property of the set updates its state variable and reaches the listener. */
    private void event(HttpExchange x) throws IOException {
        try (InputStream in = x.getRequestBody()) {
            byte[] body = in.readAllBytes();
            Subscription s = subscriptions.get(x.getRequestURI().getPath());
            if (!x.getRequestMethod().equals("NOTIFY") || s == null) {
                x.sendResponseHeaders(412, -1);
                return;
            }
            x.sendResponseHeaders(200, -1);
            Element set = Xml.parse(body).getDocumentElement();
            for (Element property : Xml.children(set, "property")) {
                for (Element value : Xml.children(property)) {
                    StateVariable v = s.service.getStateVariableByName(Xml.name(value));
                    if (v == null) continue;
                    v.setValue(value.getTextContent());
                    s.listener.stateChanged(v);
                }
            }
        } catch (Exception e) {
            Tracer.trace("bad event: " + e);
        } finally {
            x.close();
        }
    }

    /** Ends the subscriptions and stops searching and listening. */
    public void shutDown() {
        shut = true;
        try {
            SSDP.get().removeListener(announcements);
        } catch (IOException e) {
            // never opened
        }
        for (Subscription s : subscriptions.values()) {
            if (s.sid == null) continue;
            try {
                Map<String, String> headers = new LinkedHashMap<>();
                headers.put("SID", s.sid);
                HttpLite.request("UNSUBSCRIBE", new URL(s.service.getEventSubURL()), headers, null, 2000);
            } catch (IOException e) {
                // the device is gone
            }
        }
        subscriptions.clear();
        synchronized (this) {
            if (searchSocket != null) searchSocket.close();
            if (callbackServer != null) callbackServer.stop(0);
        }
        timer.shutdownNow();
    }
}
