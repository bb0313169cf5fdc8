// Stand-in for the UPnP stack's common service part (com.siemens.upnp): type, id, URLs, actions
// and state variables, and the service description (SCPD) written from them or read into them.
package com.siemens.upnp;

import java.util.Vector;

import org.w3c.dom.Element;

import com.siemens.upnp.util.Xml;

public abstract class Service {
    protected String serviceType;
    protected String serviceID;
    protected String controlURL;
    protected String scpdURL;
    protected String eventSubURL;
    protected final Vector actions = new Vector();
    protected final Vector stateVariables = new Vector();

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceID() {
        return serviceID;
    }

    public String getControlURL() {
        return controlURL;
    }

    public String getSCPDURL() {
        return scpdURL;
    }

    public String getEventSubURL() {
        return eventSubURL;
    }

    public Vector getActions() {
        return actions;
    }

    public Vector getStateVariables() {
        return stateVariables;
    }

    public Action getActionByName(String name) {
        for (int i = 0; i < actions.size(); i++) {
            Action a = (Action) actions.elementAt(i);
            if (a.getName().equals(name)) return a;
        }
        return null;
    }

    public StateVariable getStateVariableByName(String name) {
        for (int i = 0; i < stateVariables.size(); i++) {
            StateVariable v = (StateVariable) stateVariables.elementAt(i);
            if (v.getName().equals(name)) return v;
        }
        return null;
    }

    /** The service's description (SCPD document). */
    public String getDescription() {
        StringBuilder b = new StringBuilder();
        b.append("<?xml version=\"1.0\"?>\n<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">\n");
        b.append("  <specVersion><major>1</major><minor>0</minor></specVersion>\n");
        b.append("  <actionList>\n");
        for (int i = 0; i < actions.size(); i++) {
            Action a = (Action) actions.elementAt(i);
            b.append("    <action>\n");
            Xml.element(b, "      ", "name", a.getName());
            b.append("      <argumentList>\n");
            for (int j = 0; j < a.getArguments().size(); j++) {
                Argument arg = (Argument) a.getArguments().elementAt(j);
                b.append("        <argument>\n");
                Xml.element(b, "          ", "name", arg.getName());
                Xml.element(b, "          ", "direction", arg.getDirection());
                if (arg.isReturnValue()) b.append("          <retval/>\n");
                Xml.element(b, "          ", "relatedStateVariable", arg.getRelatedStateVariable());
                b.append("        </argument>\n");
            }
            b.append("      </argumentList>\n    </action>\n");
        }
        b.append("  </actionList>\n  <serviceStateTable>\n");
        for (int i = 0; i < stateVariables.size(); i++) {
            StateVariable v = (StateVariable) stateVariables.elementAt(i);
            b.append("    <stateVariable sendEvents=\"").append(v.isSendEvents() ? "yes" : "no").append("\">\n");
            Xml.element(b, "      ", "name", v.getName());
            Xml.element(b, "      ", "dataType", v.getDataType());
            Xml.element(b, "      ", "defaultValue", v.getDefaultValue());
            b.append("    </stateVariable>\n");
        }
        b.append("  </serviceStateTable>\n</scpd>\n");
        return b.toString();
    }

    /** Fills the actions and state variables from a service description (SCPD root element). */
    protected void readDescription(Element scpd) throws InvalidDescriptionException {
        if (scpd == null || !"scpd".equals(Xml.name(scpd)))
            throw new InvalidDescriptionException("not a service description: " + serviceType);
        for (Element a : Xml.children(Xml.child(scpd, "actionList"), "action")) {
            Action action = new Action(Xml.text(a, "name"), this);
            for (Element arg : Xml.children(Xml.child(a, "argumentList"), "argument"))
                action.addArgument(new Argument(Xml.text(arg, "name"), Xml.text(arg, "direction"),
                        Xml.child(arg, "retval") != null, Xml.text(arg, "relatedStateVariable")));
            actions.add(action);
        }
        for (Element v : Xml.children(Xml.child(scpd, "serviceStateTable"), "stateVariable")) {
            String def = Xml.text(v, "defaultValue");
            stateVariables.add(newStateVariable(Xml.text(v, "name"), Xml.text(v, "dataType"), def, def,
                    !"no".equals(v.getAttribute("sendEvents"))));
        }
    }

    protected StateVariable newStateVariable(String name, String dataType, String defaultValue,
            String value, boolean sendEvents) {
        return new StateVariable(name, dataType, defaultValue, value, sendEvents);
    }
}
