// Stand-in for the UPnP stack's common device part (com.siemens.upnp): the fields of a device
// description, its icons and services, and the reading of a device description document.
package com.siemens.upnp;

import java.util.Vector;

import org.w3c.dom.Element;

import com.siemens.upnp.util.Xml;

public abstract class Device {
    protected String deviceType;
    protected String friendlyName;
    protected String manufacturer;
    protected String manufacturerURL;
    protected String modelDescription;
    protected String modelName;
    protected String modelNumber;
    protected String modelURL;
    protected String serialNumber;
    protected String UDN;
    protected String UPC;
    protected String presentationURL;
    protected final Vector icons = new Vector();
    protected final Vector services = new Vector();

    public String getDeviceType() {
        return deviceType;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public String getUDN() {
        return UDN;
    }

    public String getPresentationURL() {
        return presentationURL;
    }

    public Vector getIcons() {
        return icons;
    }

    public Vector getServices() {
        return services;
    }

    public Service getServiceByType(String type) {
        for (int i = 0; i < services.size(); i++) {
            Service s = (Service) services.elementAt(i);
            if (s.getServiceType().equals(type)) return s;
        }
        return null;
    }

    /**
     * Reads the device element of a device description into the fields; returns the service
     * elements of its service list for the subclass to build its services from.
     */
    protected java.util.List<Element> readDescription(Element root) throws InvalidDescriptionException {
        if (root == null || !"root".equals(Xml.name(root)))
            throw new InvalidDescriptionException("not a device description");
        Element d = Xml.child(root, "device");
        if (d == null) throw new InvalidDescriptionException("device description without a device");
        deviceType = Xml.text(d, "deviceType");
        friendlyName = Xml.text(d, "friendlyName");
        manufacturer = Xml.text(d, "manufacturer");
        manufacturerURL = Xml.text(d, "manufacturerURL");
        modelDescription = Xml.text(d, "modelDescription");
        modelName = Xml.text(d, "modelName");
        modelNumber = Xml.text(d, "modelNumber");
        modelURL = Xml.text(d, "modelURL");
        serialNumber = Xml.text(d, "serialNumber");
        UDN = Xml.text(d, "UDN");
        UPC = Xml.text(d, "UPC");
        presentationURL = Xml.text(d, "presentationURL");
        if (deviceType == null || UDN == null)
            throw new InvalidDescriptionException("device description without deviceType or UDN");
        for (Element i : Xml.children(Xml.child(d, "iconList"), "icon")) {
            Icon icon = new Icon(Xml.text(i, "url"));
            icon.setMimeType(Xml.text(i, "mimetype"));
            icon.setWidth(number(Xml.text(i, "width")));
            icon.setHeight(number(Xml.text(i, "height")));
            icon.setColorDepth(number(Xml.text(i, "depth")));
            icons.add(icon);
        }
        return Xml.children(Xml.child(d, "serviceList"), "service");
    }

    private static int number(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
