// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): a service URL
// "service:<type>:<scheme>://<host>[:<port>][/<path>]" with its lifetime in seconds.
package com.solers.slp;

public class ServiceURL {
    public static final int LIFETIME_PERMANENT = -1;
    public static final int LIFETIME_MAXIMUM = 65535;

    private final String url;
    private final int lifetime;
    private final ServiceType serviceType;
    private final String host;
    private final int port;
    private final String urlPath;

    public ServiceURL(String url, int lifetime) {
        this.url = url;
        // The lifetime is kept without a range check. RFC 2614's ServiceURL throws
        // IllegalArgumentException for a lifetime that is neither LIFETIME_PERMANENT nor in
        // 0..LIFETIME_MAXIMUM, while this stub accepts any int.
        this.lifetime = lifetime;
        int sep = url.indexOf("://");
        if (sep < 0) {
            throw new IllegalArgumentException("not a service URL: " + url);
        }
        String type = url.substring(0, sep);
        // "service:msdservice:http" names the type; a plain "http://" URL is of type "http"
        this.serviceType = new ServiceType(type);
        String rest = url.substring(sep + 3);
        int slash = rest.indexOf('/');
        String hostPort = slash >= 0 ? rest.substring(0, slash) : rest;
        this.urlPath = slash >= 0 ? rest.substring(slash) : "";
        int at = hostPort.lastIndexOf('@');
        if (at >= 0) {
            hostPort = hostPort.substring(at + 1);
        }
        int colon = hostPort.lastIndexOf(':');
        if (colon >= 0 && hostPort.indexOf(']', colon) < 0) {
            this.host = hostPort.substring(0, colon);
            this.port = Integer.parseInt(hostPort.substring(colon + 1));
        } else {
            this.host = hostPort;
            this.port = 0;
        }
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getURLPath() {
        return urlPath;
    }

    /** Empty for IP, the only transport here. */
    public String getTransport() {
        return "";
    }

    public int getLifetime() {
        return lifetime;
    }

    public boolean equals(Object o) {
        return o instanceof ServiceURL && url.equals(((ServiceURL) o).url);
    }

    public int hashCode() {
        return url.hashCode();
    }

    public String toString() {
        return url;
    }
}
