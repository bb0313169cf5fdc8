// Stand-in for the PDP discovery library's service (served by no registry): a service type and
// the URL where it is offered.
package com.uc3m.it.pfc.pdp;

public class PDPService {
    private final String service;
    private final String url;

    PDPService(String service, String url) {
        this.service = service;
        this.url = url;
    }

    public String getService() {
        return service;
    }

    public String getURL() {
        return url;
    }
}
