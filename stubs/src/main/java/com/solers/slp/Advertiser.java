// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the service agent.
package com.solers.slp;

import java.util.Vector;

public interface Advertiser {
    /** Registers the URL in this process; it answers the requests for its type until its lifetime ends. */
    void register(ServiceURL url, Vector attributes) throws ServiceLocationException;
}
