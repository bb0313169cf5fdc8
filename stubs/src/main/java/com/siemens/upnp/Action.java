// Stand-in for the UPnP stack's action (com.siemens.upnp): a named action of a service with its
// arguments. A control point fills the in values and submits it; the device host hands a copy to
// the service's UPnPActionListener, which sets the out values.
package com.siemens.upnp;

public class Action {
    private final String name;
    private final Service service;
    private final ArgumentList arguments = new ArgumentList();

    public Action(String name, Service service) {
        this.name = name;
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public Service getService() {
        return service;
    }

    public void addArgument(Argument argument) {
        arguments.add(argument);
    }

    public ArgumentList getArguments() {
        return arguments;
    }
}
