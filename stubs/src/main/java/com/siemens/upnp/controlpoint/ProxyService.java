// Stand-in for the UPnP stack's remote service (com.siemens.upnp.controlpoint): its actions and
// state variables from its description, and SOAP control: submitActionRequest sends the in
// arguments and fills the out arguments from the device's answer.
package com.siemens.upnp.controlpoint;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.SOAPException;
import com.siemens.upnp.Service;
import com.siemens.upnp.util.HttpLite;
import com.siemens.upnp.util.Xml;

public class ProxyService extends Service {
    private final ProxyDevice device;

    ProxyService(ProxyDevice device, String serviceType, String serviceID, String scpdURL, String controlURL,
            String eventSubURL) {
        this.device = device;
        this.serviceType = serviceType;
        this.serviceID = serviceID;
        this.scpdURL = scpdURL;
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
    }

    void read(Element scpd) throws InvalidDescriptionException {
        readDescription(scpd);
    }

    public ProxyDevice getDevice() {
        return device;
    }

    public void submitActionRequest(Action action) throws SOAPException {
        String name = action.getName();
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        b.append("<u:").append(name).append(" xmlns:u=\"").append(Xml.escape(serviceType)).append("\">");
        for (int i = 0; i < action.getArguments().size(); i++) {
            Argument a = (Argument) action.getArguments().elementAt(i);
            if (a.isInput())
                b.append('<').append(a.getName()).append('>').append(Xml.escape(a.getValue()))
                        .append("</").append(a.getName()).append('>');
        }
        b.append("</u:").append(name).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("CONTENT-TYPE", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + serviceType + "#" + name + "\"");
        HttpLite.Response r;
        Element body;
        try {
            r = HttpLite.request("POST", new URL(controlURL), headers, b.toString().getBytes(StandardCharsets.UTF_8), 30000);
            body = Xml.child(Xml.parse(r.body).getDocumentElement(), "Body");
        } catch (Exception e) {
            throw new SOAPException("control request " + name + " to " + controlURL + " failed: " + e);
        }
        List<Element> parts = Xml.children(body);
        if (r.status != 200 || parts.isEmpty() || Xml.name(parts.get(0)).equals("Fault")) {
            Element error = parts.isEmpty() ? null : Xml.child(Xml.child(parts.get(0), "detail"), "UPnPError");
            if (error != null) {
                int code;
                try {
                    code = Integer.parseInt(Xml.text(error, "errorCode"));
                } catch (RuntimeException e) {
                    code = -1;
                }
                throw new SOAPException(code, Xml.text(error, "errorDescription"));
            }
            throw new SOAPException("control request " + name + ": HTTP " + r.status);
        }
        for (Element out : Xml.children(parts.get(0))) {
            Argument a = action.getArguments().getArgumentByName(Xml.name(out));
            if (a != null && !a.isInput()) a.setValue(out.getTextContent());
        }
    }
}
