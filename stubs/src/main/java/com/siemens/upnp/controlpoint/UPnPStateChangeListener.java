// Stand-in for the UPnP stack's GENA listener (com.siemens.upnp.controlpoint): each evented state
// variable of a subscribed service, with its new value.
package com.siemens.upnp.controlpoint;

import com.siemens.upnp.StateVariable;

public interface UPnPStateChangeListener {
    void stateChanged(StateVariable variable);
}
