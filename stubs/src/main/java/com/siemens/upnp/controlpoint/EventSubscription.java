// Stand-in for the UPnP stack's GENA subscription (com.siemens.upnp.controlpoint): the service,
// the subscription id and the duration the device granted.
package com.siemens.upnp.controlpoint;

public class EventSubscription {
    private final ProxyService service;
    private final String sid;
    private final int duration;

    EventSubscription(ProxyService service, String sid, int duration) {
        this.service = service;
        this.sid = sid;
        this.duration = duration;
    }

    public ProxyService getService() {
        return service;
    }

    public String getSID() {
        return sid;
    }

    /** Seconds the subscription lasts (the device's TIMEOUT answer). */
    public int getSubscriptionDuration() {
        return duration;
    }
}
