// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): hands out the user
// agent (Locator) and the service agent (Advertiser) of this process, both SLPv2 over multicast.
package com.solers.slp;

import java.util.Locale;

public class ServiceLocationManager {
    public static Locator getLocator(Locale locale) throws ServiceLocationException {
        return new UserAgent(locale);
    }

    public static Advertiser getAdvertiser(Locale locale) throws ServiceLocationException {
        ServiceAgent agent = ServiceAgent.get();
        return (url, attributes) -> agent.register(url, locale);
    }
}
