// Stand-in for the UPnP stack's hosted state variable (com.siemens.upnp.devicehost): setting the
// value of an evented variable sends a GENA event to the service's subscribers.
package com.siemens.upnp.devicehost;

import com.siemens.upnp.StateVariable;

public class HostedStateVariable extends StateVariable {
    private final HostedService service;

    HostedStateVariable(HostedService service, String name, String dataType, String defaultValue,
            String value, boolean sendEvents) {
        super(name, dataType, defaultValue, value, sendEvents);
        this.service = service;
    }

    public void setValue(String value) {
        super.setValue(value);
        if (isSendEvents() && service != null) service.stateChanged(this);
    }
}
