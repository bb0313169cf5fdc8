// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the SLPv2 user agent.
// It multicasts a SrvRqst on each SLP interface and gathers the SrvRply answers (RFC 2608 multicast
// convergence: repeat with the responders in the previous-responder list until a round brings nothing
// new; a first silent round is repeated once).
package com.solers.slp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

class UserAgent implements Locator {
    private static final Random XIDS = new Random();

    private final String lang;

    UserAgent(Locale locale) {
        this.lang = locale.getLanguage().length() > 0 ? locale.getLanguage() : "en";
    }

    public ServiceLocationEnumeration findServices(ServiceType type, Vector scopes, String searchFilter)
            throws ServiceLocationException {
        SLPMessage rqst = new SLPMessage();
        rqst.function = SLPMessage.SRVRQST;
        rqst.flags = SLPMessage.FLAG_MCAST;
        rqst.xid = XIDS.nextInt(0x10000);
        rqst.lang = lang;
        rqst.serviceType = type.toString();
        rqst.scopes = scopes == null ? "" : String.join(",", scopes);
        rqst.predicate = searchFilter == null ? "" : searchFilter;

        Map<String, ServiceURL> found = new LinkedHashMap<String, ServiceURL>();
        List<String> responders = new ArrayList<String>();
        try (MulticastSocket socket = new MulticastSocket(0)) {
            socket.setTimeToLive(SLPMessage.TTL);
            InetAddress group = SLPMessage.group();
            List<NetworkInterface> interfaces = SLPMessage.interfaces();
            if (interfaces.isEmpty()) {
                throw new ServiceLocationException(ServiceLocationException.NETWORK_INIT_FAILED,
                        "no multicast interface for SLP");
            }
            long end = System.currentTimeMillis() + SLPMessage.MAXIMUM_WAIT;
            byte[] buf = new byte[65535];
            int silentRounds = 0;
            for (int timeout : SLPMessage.TIMEOUTS) {
                long now = System.currentTimeMillis();
                if (now >= end || silentRounds >= 2 || (silentRounds == 1 && !responders.isEmpty())) {
                    break;
                }
                rqst.prList = String.join(",", responders);
                byte[] data = rqst.encode();
                for (NetworkInterface ni : interfaces) {
                    socket.setNetworkInterface(ni);
                    socket.send(new DatagramPacket(data, data.length, group, SLPMessage.PORT));
                }
                boolean news = false;
                long roundEnd = Math.min(end, now + timeout);
                while (true) {
                    long left = roundEnd - System.currentTimeMillis();
                    if (left <= 0) {
                        break;
                    }
                    socket.setSoTimeout((int) left);
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    SLPMessage rply = SLPMessage.decode(p.getData(), p.getLength());
                    if (rply == null || rply.function != SLPMessage.SRVRPLY || rply.xid != rqst.xid
                            || rply.errorCode != 0) {
                        continue;
                    }
                    String from = p.getAddress().getHostAddress();
                    if (!responders.contains(from)) {
                        responders.add(from);
                        news = true;
                    }
                    for (int i = 0; i < rply.urls.size(); i++) {
                        if (!found.containsKey(rply.urls.get(i))) {
                            try {
                                found.put(rply.urls.get(i), new ServiceURL(rply.urls.get(i), rply.lifetimes.get(i)));
                                news = true;
                            } catch (RuntimeException e) {
                                // an entry that is no service URL is left out
                            }
                        }
                    }
                }
                silentRounds = news ? 0 : silentRounds + 1;
            }
        } catch (IOException e) {
            throw new ServiceLocationException(ServiceLocationException.NETWORK_ERROR, e.toString());
        }
        // Every reply is gathered before findServices returns, so next() on these results never
        // waits. The RFC 2614 enumeration may instead block in next() until the next result comes
        // in.
        return new Results(new ArrayList<ServiceURL>(found.values()));
    }

    private static class Results implements ServiceLocationEnumeration {
        private List<ServiceURL> urls;
        private int next;

        Results(List<ServiceURL> urls) {
            this.urls = urls;
        }

        public boolean hasMoreElements() {
            return urls != null && next < urls.size();
        }

        public Object nextElement() {
            if (!hasMoreElements()) {
                throw new java.util.NoSuchElementException();
            }
            return urls.get(next++);
        }

        public Object next() throws ServiceLocationException {
            return nextElement();
        }

        public void destroy() {
            urls = null;
        }
    }
}
