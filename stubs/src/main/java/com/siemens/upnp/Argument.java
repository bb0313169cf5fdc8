// Stand-in for the UPnP stack's action argument (com.siemens.upnp): name, direction ("in" or
// "out"), whether it is the return value, its related state variable and its value.
package com.siemens.upnp;

public class Argument {
    private final String name;
    private final String direction;
    private final boolean returnValue;
    private final String relatedStateVariable;
    private volatile String value;

    public Argument(String name, String direction, boolean returnValue, String relatedStateVariable) {
        this(name, direction, returnValue, relatedStateVariable, null);
    }

    public Argument(String name, String direction, boolean returnValue, String relatedStateVariable,
            String value) {
        this.name = name;
        this.direction = direction;
        this.returnValue = returnValue;
        this.relatedStateVariable = relatedStateVariable;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getDirection() {
        return direction;
    }

    public boolean isInput() {
        return "in".equalsIgnoreCase(direction);
    }

    public boolean isReturnValue() {
        return returnValue;
    }

    public String getRelatedStateVariable() {
        return relatedStateVariable;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
