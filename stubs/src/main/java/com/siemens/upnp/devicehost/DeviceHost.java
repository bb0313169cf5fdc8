// Part of the stand-in UPnP stack (com.siemens.upnp.devicehost): the device host of a process.
// It serves the announced devices over HTTP (one server a port, JDK HttpServer), sends their SSDP
// NOTIFY alive and byebye, and answers M-SEARCH for them.
package com.siemens.upnp.devicehost;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import com.siemens.upnp.Icon;
import com.siemens.upnp.util.SSDP;
import com.siemens.upnp.util.Tracer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

final class DeviceHost {
    private DeviceHost() {
    }

    static final ExecutorService events = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "UPnP events");
        t.setDaemon(true);
        return t;
    });

    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "UPnP announcer");
        t.setDaemon(true);
        return t;
    });

    private static final List<HostedDevice> devices = new CopyOnWriteArrayList<>();
    private static final Map<HostedDevice, ScheduledFuture<?>> renewals = new ConcurrentHashMap<>();
    private static final Map<Integer, HttpServer> servers = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static boolean started;

    static synchronized void announce(HostedDevice device) {
        try {
            server(device.getPort());
            if (!started) {
                SSDP.get().addListener(DeviceHost::search);
                Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                    for (HostedDevice d : devices) notify(d, "ssdp:byebye");
                }));
                started = true;
            }
        } catch (IOException e) {
            throw new java.io.UncheckedIOException("cannot host " + device.getUDN() + " on port " + device.getPort(), e);
        }
        if (!devices.contains(device)) devices.add(device);
        Tracer.trace("announce " + device.getDeviceType() + " at " + device.getDescriptionURL()
                + " (lease " + device.getLeaseTime() + " s)");
        notify(device, "ssdp:alive");
        long every = Math.max(1, device.getLeaseTime() / 2);
        ScheduledFuture<?> old = renewals.put(device,
                timer.scheduleAtFixedRate(() -> notify(device, "ssdp:alive"), every, every, TimeUnit.SECONDS));
        if (old != null) old.cancel(false);
    }

    static synchronized void byebye(HostedDevice device) {
        ScheduledFuture<?> f = renewals.remove(device);
        if (f != null) f.cancel(false);
        if (devices.remove(device)) notify(device, "ssdp:byebye");
    }

    /** The notification targets of a device: {NT, USN}. */
    private static List<String[]> targets(HostedDevice d) {
        List<String[]> list = new ArrayList<>();
        String udn = d.getUDN();
        if (d.isRootDevice()) list.add(new String[] { "upnp:rootdevice", udn + "::upnp:rootdevice" });
        list.add(new String[] { udn, udn });
        list.add(new String[] { d.getDeviceType(), udn + "::" + d.getDeviceType() });
        for (int i = 0; i < d.getServices().size(); i++) {
            String type = ((HostedService) d.getServices().elementAt(i)).getServiceType();
            list.add(new String[] { type, udn + "::" + type });
        }
        return list;
    }

    private static void notify(HostedDevice d, String nts) {
        try {
            for (String[] t : targets(d)) {
                StringBuilder m = new StringBuilder("NOTIFY * HTTP/1.1\r\n");
                m.append("HOST: ").append(SSDP.GROUP).append(':').append(SSDP.PORT).append("\r\n");
                if (nts.equals("ssdp:alive")) {
                    m.append("CACHE-CONTROL: max-age=").append(d.getLeaseTime()).append("\r\n");
                    m.append("LOCATION: ").append(d.getDescriptionURL()).append("\r\n");
                    m.append("SERVER: ").append(SSDP.SERVER).append("\r\n");
                }
                m.append("NT: ").append(t[0]).append("\r\n");
                m.append("NTS: ").append(nts).append("\r\n");
                m.append("USN: ").append(t[1]).append("\r\n\r\n");
                SSDP.get().multicast(m.toString());
            }
        } catch (IOException e) {
            Tracer.trace(nts + " of " + d.getUDN() + " failed: " + e);
        }
    }

    /** Answers an M-SEARCH for the targets of the announced devices. */
    private static void search(SSDP.Message m) {
        if (!m.isSearch() || m.get("MAN") == null || !m.get("MAN").contains("ssdp:discover")) return;
        String st = m.get("ST");
        if (st == null) return;
        for (HostedDevice d : devices) {
            for (String[] t : targets(d)) {
                if (!st.equals("ssdp:all") && !st.equals(t[0])) continue;
                StringBuilder r = new StringBuilder("HTTP/1.1 200 OK\r\n");
                r.append("CACHE-CONTROL: max-age=").append(d.getLeaseTime()).append("\r\n");
                r.append("EXT:\r\n");
                r.append("LOCATION: ").append(d.getDescriptionURL()).append("\r\n");
                r.append("SERVER: ").append(SSDP.SERVER).append("\r\n");
                r.append("ST: ").append(t[0]).append("\r\n");
                r.append("USN: ").append(t[1]).append("\r\n\r\n");
                Tracer.trace("search response " + t[0] + " to " + m.sender);
                // a short random delay, as the MX header allows
                timer.schedule(() -> {
                    try {
                        SSDP.get().unicast(r.toString(), m.sender);
                    } catch (IOException e) {
                        Tracer.trace("search response failed: " + e);
                    }
                }, random.nextInt(100), TimeUnit.MILLISECONDS);
            }
        }
    }

    // ---- HTTP ----

    private static void server(int port) throws IOException {
        if (servers.containsKey(port)) return;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", DeviceHost::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        servers.put(port, server);
    }

    private static void handle(HttpExchange x) throws IOException {
        try {
            String method = x.getRequestMethod();
            String path = x.getRequestURI().getPath();
            byte[] body;
            try (InputStream in = x.getRequestBody()) {
                body = in.readAllBytes();
            }
            int port = x.getLocalAddress().getPort();
            for (HostedDevice d : devices) {
                if (d.getPort() != port) continue;
                if (answer(x, d, method, path, body)) return;
            }
            send(x, 404, "text/plain", "not found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(x, 500, "text/plain", "error");
        } finally {
            x.close();
        }
    }

    private static boolean answer(HttpExchange x, HostedDevice d, String method, String path, byte[] body)
            throws IOException {
        if (method.equals("GET") && path.equals(d.descriptionPath())) {
            send(x, 200, "text/xml; charset=\"utf-8\"", d.getDeviceDescription());
            return true;
        }
        if (method.equals("GET") && d.getPresentationURL() != null
                && path.equals(java.net.URI.create(d.getPresentationURL()).getPath())) {
            UPnPPresentationPageHandler h = d.getPresentationPageHandler();
            String page = h != null ? h.getPresentationPage(x.getRequestURI().toString())
                    : "<html><body><h1>" + d.getFriendlyName() + "</h1></body></html>";
            send(x, 200, "text/html; charset=\"utf-8\"", page);
            return true;
        }
        for (int i = 0; i < d.getIcons().size(); i++) {
            Icon icon = (Icon) d.getIcons().elementAt(i);
            if (method.equals("GET") && path.equals(d.iconPath(icon))) {
                byte[] data = d.iconData(icon);
                if (data == null) return false;
                x.getResponseHeaders().set("Content-Type", icon.getMimeType());
                x.sendResponseHeaders(200, data.length);
                x.getResponseBody().write(data);
                return true;
            }
        }
        for (int i = 0; i < d.getServices().size(); i++) {
            HostedService s = (HostedService) d.getServices().elementAt(i);
            if (method.equals("GET") && path.equals(s.scpdPath())) {
                send(x, 200, "text/xml; charset=\"utf-8\"", s.getDescription());
                return true;
            }
            if (method.equals("POST") && path.equals(s.controlPath())) {
                Object[] r = s.control(body);
                x.getResponseHeaders().set("EXT", "");
                send(x, (Integer) r[0], "text/xml; charset=\"utf-8\"", (String) r[1]);
                return true;
            }
            if (path.equals(s.eventPath()) && (method.equals("SUBSCRIBE") || method.equals("UNSUBSCRIBE"))) {
                String sid = x.getRequestHeaders().getFirst("SID");
                if (method.equals("UNSUBSCRIBE")) {
                    send(x, s.unsubscribe(sid), null, null);
                    return true;
                }
                Object[] r = s.subscribe(x.getRequestHeaders().getFirst("CALLBACK"),
                        x.getRequestHeaders().getFirst("NT"), sid, x.getRequestHeaders().getFirst("TIMEOUT"));
                @SuppressWarnings("unchecked")
                Map<String, String> headers = (Map<String, String>) r[1];
                headers.forEach((k, v) -> x.getResponseHeaders().set(k, v));
                x.getResponseHeaders().set("SERVER", SSDP.SERVER);
                send(x, (Integer) r[0], null, null);
                return true;
            }
        }
        return false;
    }

    private static void send(HttpExchange x, int status, String type, String text) throws IOException {
        byte[] data = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
        if (type != null) x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = x.getResponseBody();
            out.write(data);
        }
    }
}
