// Stand-in for the UPnP stack's GENA subscription (com.siemens.upnp.controlpoint): the service
// and the duration the device granted.
package com.siemens.upnp.controlpoint;

public class EventSubscription {
    private final ProxyService service;
    private final int duration;

    EventSubscription(ProxyService service, int duration) {
        this.service = service;
        this.duration = duration;
    }

    public ProxyService getService() {
        return service;
    }

    /** Seconds the subscription lasts (the device's TIMEOUT answer). */
    public int getSubscriptionDuration() {
        return duration;
    }
}
