// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the user agent.
package com.solers.slp;

import java.util.Vector;

public interface Locator {
    /** Multicasts a service request and returns the service URLs that answer in time. */
    ServiceLocationEnumeration findServices(ServiceType type, Vector scopes, String searchFilter)
            throws ServiceLocationException;
}
