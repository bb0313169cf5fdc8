// Stand-in for the UPnP stack's hosted service (com.siemens.upnp.devicehost): its description
// (SCPD), SOAP control (the action goes to its UPnPActionListener) and GENA subscriptions with
// their duration and events.
package com.siemens.upnp.devicehost;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.Service;
import com.siemens.upnp.StateVariable;
import com.siemens.upnp.util.HttpLite;
import com.siemens.upnp.util.Tracer;
import com.siemens.upnp.util.Xml;

public class HostedService extends Service {
    static final int DEFAULT_SUBSCRIPTION = 1800;

    private final HostedDevice device;
    private UPnPActionListener actionListener;
    private final Map<String, Subscriber> subscribers = new ConcurrentHashMap<>();

    private static final class Subscriber {
        final String sid;
        final URL callback;
        volatile long expires;
        int seq;

        Subscriber(String sid, URL callback, long expires) {
            this.sid = sid;
            this.callback = callback;
            this.expires = expires;
        }
    }

    HostedService(HostedDevice device) {
        this.device = device;
    }

    public HostedDevice getDevice() {
        return device;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public void setControlURL(String controlURL) {
        this.controlURL = controlURL;
    }

    public HostedStateVariable createStateVariable(String name, String dataType, String defaultValue,
            String value, boolean sendEvents) {
        return new HostedStateVariable(this, name, dataType, defaultValue, value, sendEvents);
    }

    protected StateVariable newStateVariable(String name, String dataType, String defaultValue,
            String value, boolean sendEvents) {
        return createStateVariable(name, dataType, defaultValue, value, sendEvents);
    }

    public void addStateVariable(StateVariable variable) {
        stateVariables.add(variable);
    }

    public Action createAction(String name) {
        return new Action(name, this);
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    public void setActionListener(UPnPActionListener listener) {
        this.actionListener = listener;
    }

    void readServiceDescription(Element scpd) throws com.siemens.upnp.InvalidDescriptionException {
        readDescription(scpd);
    }

    /** Path part of the service's URLs: the text after ":service:" in its type (else the type). */
    String shortName() {
        String t = serviceType == null ? "service" + device.getServices().indexOf(this) : serviceType;
        int i = t.indexOf(":service:");
        if (i >= 0) return t.substring(i + 9);
        return t.startsWith("urn:") ? t.substring(4) : t;
    }

    String scpdPath() {
        return device.path() + "/scpd/" + shortName() + ".xml";
    }

    String controlPath() {
        return device.path() + "/control/" + shortName();
    }

    String eventPath() {
        return device.path() + "/event/" + shortName();
    }

    public String getSCPDURL() {
        return device.getUrlBase() + scpdPath();
    }

    public String getControlURL() {
        return controlURL != null ? controlURL : device.getUrlBase() + controlPath();
    }

    public String getEventSubURL() {
        return device.getUrlBase() + eventPath();
    }

    // ---- SOAP control ----

    /** Answers a control request: {HTTP status, SOAP envelope}. */
    Object[] control(byte[] request) {
        Element call;
        try {
            Element body = Xml.child(Xml.parse(request).getDocumentElement(), "Body");
            List<Element> calls = Xml.children(body);
            if (calls.isEmpty()) return fault(401, "Invalid Action");
            call = calls.get(0);
        } catch (Exception e) {
            return fault(401, "Invalid Action");
        }
        String name = Xml.name(call);
        Action definition = getActionByName(name);
        if (definition == null) return fault(401, "Invalid Action");
        Action action = new Action(name, this);
        for (int i = 0; i < definition.getArguments().size(); i++) {
            Argument d = (Argument) definition.getArguments().elementAt(i);
            Argument a = new Argument(d.getName(), d.getDirection(), d.isReturnValue(), d.getRelatedStateVariable());
            if (a.isInput()) {
                Element value = Xml.child(call, d.getName());
                if (value == null) return fault(402, "Invalid Args");
                a.setValue(value.getTextContent());
            }
            action.addArgument(a);
        }
        Tracer.trace("control: " + name + " on " + serviceType);
        if (actionListener == null) return fault(501, "Action Failed");
        try {
            actionListener.processActionRequest(action);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return fault(501, "Action Failed");
        }
        StringBuilder b = envelope();
        b.append("<u:").append(name).append("Response xmlns:u=\"").append(Xml.escape(serviceType)).append("\">");
        for (int i = 0; i < action.getArguments().size(); i++) {
            Argument a = (Argument) action.getArguments().elementAt(i);
            if (!a.isInput())
                b.append('<').append(a.getName()).append('>').append(Xml.escape(a.getValue()))
                        .append("</").append(a.getName()).append('>');
        }
        b.append("</u:").append(name).append("Response></s:Body></s:Envelope>");
        return new Object[] { 200, b.toString() };
    }

    private static StringBuilder envelope() {
        return new StringBuilder("<?xml version=\"1.0\"?>\n<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
    }

    private static Object[] fault(int code, String description) {
        StringBuilder b = envelope();
        b.append("<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring><detail>")
                .append("<UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>").append(code)
                .append("</errorCode><errorDescription>").append(description)
                .append("</errorDescription></UPnPError></detail></s:Fault></s:Body></s:Envelope>");
        return new Object[] { 500, b.toString() };
    }

    // ---- GENA ----

    /** SUBSCRIBE: a new subscription (CALLBACK, NT) or a renewal (SID). Returns {status, headers}. */
    Object[] subscribe(String callback, String nt, String sid, String timeout) {
        long now = System.currentTimeMillis();
        int seconds = seconds(timeout);
        Map<String, String> headers = new LinkedHashMap<>();
        if (sid != null) {
            if (callback != null || nt != null) return new Object[] { 400, headers };
            Subscriber s = subscribers.get(sid);
            if (s == null || s.expires < now) return new Object[] { 412, headers };
            s.expires = now + seconds * 1000L;
            headers.put("SID", sid);
            headers.put("TIMEOUT", "Second-" + seconds);
            return new Object[] { 200, headers };
        }
        if (!"upnp:event".equals(nt)) return new Object[] { 412, headers };
        URL url;
        try {
            url = new URL(callback.substring(callback.indexOf('<') + 1, callback.indexOf('>')));
        } catch (Exception e) {
            return new Object[] { 412, headers };
        }
        Subscriber s = new Subscriber("uuid:" + UUID.randomUUID(), url, now + seconds * 1000L);
        subscribers.put(s.sid, s);
        Tracer.trace("subscription " + s.sid + " to " + serviceType + " for " + seconds + " s");
        headers.put("SID", s.sid);
        headers.put("TIMEOUT", "Second-" + seconds);
        // the initial event (every evented variable) follows the answer
        DeviceHost.events.execute(() -> send(s, evented()));
        return new Object[] { 200, headers };
    }

    int unsubscribe(String sid) {
        return sid != null && subscribers.remove(sid) != null ? 200 : 412;
    }

    private static int seconds(String timeout) {
        if (timeout != null && timeout.startsWith("Second-")) {
            try {
                int s = Integer.parseInt(timeout.substring(7).trim());
                if (s > 0) return s;
            } catch (NumberFormatException e) {
                // infinite or malformed: the default duration
            }
        }
        return DEFAULT_SUBSCRIPTION;
    }

    private java.util.List<StateVariable> evented() {
        java.util.List<StateVariable> list = new java.util.ArrayList<>();
        for (int i = 0; i < stateVariables.size(); i++) {
            StateVariable v = (StateVariable) stateVariables.elementAt(i);
            if (v.isSendEvents()) list.add(v);
        }
        return list;
    }

    void stateChanged(StateVariable variable) {
        for (Subscriber s : subscribers.values())
            DeviceHost.events.execute(() -> send(s, java.util.List.of(variable)));
    }

    private void send(Subscriber s, java.util.List<StateVariable> variables) {
        if (variables.isEmpty()) return;
        if (s.expires < System.currentTimeMillis()) {
            subscribers.remove(s.sid);
            return;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\">");
        for (StateVariable v : variables)
            b.append("<e:property><").append(v.getName()).append('>').append(Xml.escape(v.getValue()))
                    .append("</").append(v.getName()).append("></e:property>");
        b.append("</e:propertyset>\n");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("CONTENT-TYPE", "text/xml; charset=\"utf-8\"");
        headers.put("NT", "upnp:event");
        headers.put("NTS", "upnp:propchange");
        headers.put("SID", s.sid);
        synchronized (s) {
            headers.put("SEQ", Integer.toString(s.seq++));
            try {
                HttpLite.request("NOTIFY", s.callback, headers, b.toString().getBytes(StandardCharsets.UTF_8), 5000);
            } catch (Exception e) {
                Tracer.trace("event to " + s.callback + " failed: " + e);
            }
        }
    }
}
