// Stand-in for the UPnP stack's state variable (com.siemens.upnp): name, UPnP data type, default
// value, current value and whether changes are evented (GENA).
package com.siemens.upnp;

public class StateVariable {
    private final String name;
    private final String dataType;
    private final String defaultValue;
    private final boolean sendEvents;
    private volatile String value;

    public StateVariable(String name, String dataType, String defaultValue, String value,
            boolean sendEvents) {
        this.name = name;
        this.dataType = dataType;
        this.defaultValue = defaultValue;
        this.value = value;
        this.sendEvents = sendEvents;
    }

    public String getName() {
        return name;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public boolean isSendEvents() {
        return sendEvents;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
