// Stand-in for the UPnP stack's remote device (com.siemens.upnp.controlpoint): read from a device
// description URL with its services' descriptions; its lease is the max-age of its announcement.
package com.siemens.upnp.controlpoint;

import java.net.URL;

import org.w3c.dom.Element;

import com.siemens.upnp.Device;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.util.HttpLite;
import com.siemens.upnp.util.Xml;

public class ProxyDevice extends Device {
    private final URL descriptionURL;
    private final int leaseTime;

    ProxyDevice(URL descriptionURL, int leaseTime) throws InvalidDescriptionException {
        this.descriptionURL = descriptionURL;
        this.leaseTime = leaseTime;
        Element root = fetch(descriptionURL);
        URL base = descriptionURL;
        try {
            String urlBase = Xml.text(root, "URLBase");
            if (urlBase != null && !urlBase.isEmpty()) base = new URL(urlBase);
            for (Element e : readDescription(root)) {
                ProxyService s = new ProxyService(this, Xml.text(e, "serviceType"), Xml.text(e, "serviceId"),
                        resolve(base, Xml.text(e, "SCPDURL")), resolve(base, Xml.text(e, "controlURL")),
                        resolve(base, Xml.text(e, "eventSubURL")));
                if (s.getSCPDURL() != null) s.read(fetch(new URL(s.getSCPDURL())));
                services.add(s);
            }
        } catch (java.net.MalformedURLException e) {
            throw new InvalidDescriptionException("bad URL in " + descriptionURL + ": " + e.getMessage(), e);
        }
    }

    private static String resolve(URL base, String url) throws java.net.MalformedURLException {
        return url == null || url.isEmpty() ? null : new URL(base, url).toString();
    }

    static Element fetch(URL url) throws InvalidDescriptionException {
        try {
            HttpLite.Response r = HttpLite.request("GET", url, null, null, 5000);
            if (r.status != 200) throw new InvalidDescriptionException("HTTP " + r.status + " for " + url);
            return Xml.parse(r.body).getDocumentElement();
        } catch (InvalidDescriptionException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidDescriptionException("cannot read " + url + ": " + e.getMessage(), e);
        }
    }

    public URL getDescriptionURL() {
        return descriptionURL;
    }

    /** Seconds the device's announcement is valid (CACHE-CONTROL max-age). */
    public int getLeaseTime() {
        return leaseTime;
    }

    public ProxyService getServiceByType(String type) {
        return (ProxyService) super.getServiceByType(type);
    }
}
