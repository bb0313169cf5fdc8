// Stand-in for the PDP discovery library's service entry (served by no registry): a service found
// by a search, with the lifetime left when its agent answered, in milliseconds.
package com.uc3m.it.pfc.pdp;

public class ServiceEntry {
    private final PDPService service;
    private final long lifetime;

    ServiceEntry(PDPService service, long lifetime) {
        this.service = service;
        this.lifetime = lifetime;
    }

    public PDPService getPDPService() {
        return service;
    }

    public long getLifetime() {
        return lifetime;
    }
}
