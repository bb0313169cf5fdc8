// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the SLPv2 service agent
// of this process. It holds the process's registrations and answers the SrvRqst multicast to
// 239.255.255.253 on the SLP port with a SrvRply of the URLs of the requested type.
package com.solers.slp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class ServiceAgent implements Runnable {
    private static ServiceAgent agent;

    private final MulticastSocket socket;
    private final List<String> localAddresses;
    private final List<Registration> registrations = new ArrayList<Registration>();

    private static class Registration {
        ServiceURL url;
        long expires; // 0: until the process ends
    }

    static synchronized ServiceAgent get() throws ServiceLocationException {
        if (agent == null) {
            agent = new ServiceAgent();
            Thread t = new Thread(agent, "SLP service agent");
            t.setDaemon(true);
            t.start();
        }
        return agent;
    }

    private ServiceAgent() throws ServiceLocationException {
        try {
            List<NetworkInterface> interfaces = SLPMessage.interfaces();
            if (interfaces.isEmpty()) {
                throw new ServiceLocationException(ServiceLocationException.NETWORK_INIT_FAILED,
                        "no multicast interface for SLP");
            }
            localAddresses = SLPMessage.localAddresses();
            socket = new MulticastSocket(SLPMessage.PORT);
            socket.setTimeToLive(SLPMessage.TTL);
            InetSocketAddress group = new InetSocketAddress(SLPMessage.group(), 0);
            for (NetworkInterface ni : interfaces) {
                socket.joinGroup(group, ni);
            }
        } catch (IOException e) {
            throw new ServiceLocationException(ServiceLocationException.NETWORK_INIT_FAILED, e.toString());
        }
    }

    /**
     * The locale is not used, and the Advertiser from ServiceLocationManager passes only the URL
     * here, so the attributes are dropped. RFC 2614's Advertiser.register keeps the attributes
     * with the registration, where a search filter can match them. In this stub, answer returns no
     * URL for any request that has a filter.
     */
    synchronized void register(ServiceURL url, Locale locale) throws ServiceLocationException {
        Registration r = new Registration();
        r.url = url;
        r.expires = url.getLifetime() < 0 ? 0 : System.currentTimeMillis() + 1000L * url.getLifetime();
        registrations.removeIf(old -> old.url.equals(url));
        registrations.add(r);
    }

    /** The reply to a request: the matching URLs with their remaining lifetimes. */
    private synchronized SLPMessage answer(SLPMessage rqst) {
        SLPMessage rply = new SLPMessage();
        rply.function = SLPMessage.SRVRPLY;
        rply.xid = rqst.xid;
        rply.lang = rqst.lang;
        boolean inScope = rqst.scopes.trim().length() == 0;
        for (String s : rqst.scopes.split(",")) {
            inScope |= SLPMessage.SCOPE.equals(s.trim().toLowerCase());
        }
        // only attribute-free registrations are made here, so only an empty predicate matches them
        if (!inScope || rqst.predicate.trim().length() > 0) {
            return rply;
        }
        ServiceType wanted = new ServiceType(rqst.serviceType);
        long now = System.currentTimeMillis();
        registrations.removeIf(r -> r.expires != 0 && r.expires <= now);
        for (Registration r : registrations) {
            if (wanted.matches(r.url.getServiceType())) {
                rply.urls.add(r.url.toString());
                rply.lifetimes.add(r.expires == 0 ? ServiceURL.LIFETIME_MAXIMUM
                        : (int) Math.min(ServiceURL.LIFETIME_MAXIMUM, (r.expires - now) / 1000));
            }
        }
        return rply;
    }

    public void run() {
        byte[] buf = new byte[65535];
        while (true) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                SLPMessage rqst = SLPMessage.decode(p.getData(), p.getLength());
                if (rqst == null || rqst.function != SLPMessage.SRVRQST) {
                    continue;
                }
                boolean multicast = (rqst.flags & SLPMessage.FLAG_MCAST) != 0;
                if (multicast) {
                    boolean answered = false;
                    for (String a : rqst.prList.split(",")) {
                        answered |= localAddresses.contains(a.trim());
                    }
                    if (answered) {
                        continue;
                    }
                }
                SLPMessage rply = answer(rqst);
                if (multicast && rply.urls.isEmpty()) {
                    continue; // no answer to a multicast request that finds nothing here
                }
                byte[] data = rply.encode();
                socket.send(new DatagramPacket(data, data.length, p.getSocketAddress()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
