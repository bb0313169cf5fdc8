// Stand-in for the UPnP stack's hosted device (com.siemens.upnp.devicehost): a device built in code
// or from a description file, served on UPnPConstants.WEB_PORT (description, services, icons,
// presentation page) and announced over SSDP with its lease until the process ends.
package com.siemens.upnp.devicehost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.w3c.dom.Element;

import com.siemens.upnp.Device;
import com.siemens.upnp.Icon;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.util.SSDP;
import com.siemens.upnp.util.Xml;

public class HostedDevice extends Device {
    private final int port;
    private final String urlBase;
    private boolean rootDevice;
    private int leaseTime = 1800;
    private UPnPPresentationPageHandler presentationPageHandler;

    public HostedDevice() {
        port = UPnPConstants.WEB_PORT;
        urlBase = "http://" + SSDP.localAddress().getHostAddress() + ":" + port;
    }

    /** A device read from its description file; each service's SCPDURL names a file beside it. */
    public HostedDevice(File description) throws FileNotFoundException, InvalidDescriptionException {
        this();
        try (InputStream in = new FileInputStream(description)) {
            for (Element e : readDescription(Xml.parse(in).getDocumentElement())) {
                HostedService s = createService();
                s.setServiceType(Xml.text(e, "serviceType"));
                s.setServiceID(Xml.text(e, "serviceId"));
                String scpd = Xml.text(e, "SCPDURL");
                if (scpd == null) throw new InvalidDescriptionException("service without SCPDURL: " + s.getServiceType());
                File file = new File(description.getAbsoluteFile().getParentFile(), scpd.replaceFirst("^/+", ""));
                try (InputStream sin = new FileInputStream(file)) {
                    s.readServiceDescription(Xml.parse(sin).getDocumentElement());
                }
                addService(s);
            }
        } catch (FileNotFoundException | InvalidDescriptionException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidDescriptionException("cannot read " + description + ": " + e.getMessage(), e);
        }
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFriendlyName(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setManufacturerURL(String manufacturerURL) {
        this.manufacturerURL = manufacturerURL;
    }

    public void setModelDescription(String modelDescription) {
        this.modelDescription = modelDescription;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public void setModelURL(String modelURL) {
        this.modelURL = modelURL;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setUDN(String udn) {
        this.UDN = udn;
    }

    public void setUPC(String upc) {
        this.UPC = upc;
    }

    public void setPresentationUrl(String url) {
        this.presentationURL = url;
    }

    public void addIcon(Icon icon) {
        icons.add(icon);
    }

    public HostedService createService() {
        return new HostedService(this);
    }

    public void addService(HostedService service) {
        services.add(service);
    }

    public void setRootDevice(boolean rootDevice) {
        this.rootDevice = rootDevice;
    }

    public boolean isRootDevice() {
        return rootDevice;
    }

    public void setPresentationPageHandler(UPnPPresentationPageHandler handler) {
        this.presentationPageHandler = handler;
    }

    UPnPPresentationPageHandler getPresentationPageHandler() {
        return presentationPageHandler;
    }

    /** Lease of the announcements in seconds (their CACHE-CONTROL max-age). */
    public void setLeaseTime(int seconds) {
        this.leaseTime = seconds;
    }

    public int getLeaseTime() {
        return leaseTime;
    }

    public String getUrlBase() {
        return urlBase;
    }

    int getPort() {
        return port;
    }

    /** Path of this device's documents on the web server: its UDN without "uuid:". */
    String path() {
        String id = UDN == null ? Integer.toHexString(System.identityHashCode(this)) : UDN.replaceFirst("^uuid:", "");
        return "/" + id.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    String descriptionPath() {
        return path() + "/description.xml";
    }

    public String getDescriptionURL() {
        return urlBase + descriptionPath();
    }

    public String getDeviceDescription() {
        StringBuilder b = new StringBuilder();
        b.append("<?xml version=\"1.0\"?>\n<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n");
        b.append("  <specVersion><major>1</major><minor>0</minor></specVersion>\n");
        Xml.element(b, "  ", "URLBase", urlBase);
        b.append("  <device>\n");
        String in = "    ";
        Xml.element(b, in, "deviceType", deviceType);
        Xml.element(b, in, "friendlyName", friendlyName);
        Xml.element(b, in, "manufacturer", manufacturer);
        Xml.element(b, in, "manufacturerURL", manufacturerURL);
        Xml.element(b, in, "modelDescription", modelDescription);
        Xml.element(b, in, "modelName", modelName);
        Xml.element(b, in, "modelNumber", modelNumber);
        Xml.element(b, in, "modelURL", modelURL);
        Xml.element(b, in, "serialNumber", serialNumber);
        Xml.element(b, in, "UDN", UDN);
        Xml.element(b, in, "UPC", UPC);
        if (!icons.isEmpty()) {
            b.append(in).append("<iconList>\n");
            for (int i = 0; i < icons.size(); i++) {
                Icon icon = (Icon) icons.elementAt(i);
                b.append(in).append("  <icon>\n");
                Xml.element(b, in + "    ", "mimetype", icon.getMimeType());
                Xml.element(b, in + "    ", "width", icon.getWidth());
                Xml.element(b, in + "    ", "height", icon.getHeight());
                Xml.element(b, in + "    ", "depth", icon.getColorDepth());
                Xml.element(b, in + "    ", "url", iconPath(icon));
                b.append(in).append("  </icon>\n");
            }
            b.append(in).append("</iconList>\n");
        }
        b.append(in).append("<serviceList>\n");
        for (int i = 0; i < services.size(); i++) {
            HostedService s = (HostedService) services.elementAt(i);
            b.append(in).append("  <service>\n");
            Xml.element(b, in + "    ", "serviceType", s.getServiceType());
            Xml.element(b, in + "    ", "serviceId", s.getServiceID());
            Xml.element(b, in + "    ", "SCPDURL", s.scpdPath());
            Xml.element(b, in + "    ", "controlURL", s.getControlURL().startsWith(urlBase) ? s.controlPath() : s.getControlURL());
            Xml.element(b, in + "    ", "eventSubURL", s.eventPath());
            b.append(in).append("  </service>\n");
        }
        b.append(in).append("</serviceList>\n");
        Xml.element(b, in, "presentationURL", presentationURL);
        b.append("  </device>\n</root>\n");
        return b.toString();
    }

    /** Path of an icon: its URL when that is a path, else the URL under the device's path. */
    String iconPath(Icon icon) {
        return icon.getURL().startsWith("/") ? icon.getURL() : path() + "/" + icon.getURL();
    }

    /** The icon's image: a file of that name in the working directory, else a resource beside the device's class. */
    byte[] iconData(Icon icon) throws IOException {
        File f = new File(icon.getURL());
        if (f.isFile()) return java.nio.file.Files.readAllBytes(f.toPath());
        try (InputStream in = getClass().getResourceAsStream(icon.getURL())) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /**
     * Serves the device on its web server and announces it (ssdp:alive), again every half lease;
     * it answers searches and says ssdp:byebye when the process ends.
     */
    public void announce() throws InvalidDescriptionException {
        if (deviceType == null || UDN == null) throw new InvalidDescriptionException("device without deviceType or UDN");
        for (int i = 0; i < services.size(); i++)
            if (((HostedService) services.elementAt(i)).getServiceType() == null)
                throw new InvalidDescriptionException("service without serviceType on " + UDN);
        DeviceHost.announce(this);
    }

    /** Withdraws the device (ssdp:byebye); it no longer answers searches. */
    public void byebye() {
        DeviceHost.byebye(this);
    }
}
