// Stand-in for the UPnP stack's device-side action hook (com.siemens.upnp.devicehost): the device
// host hands each control request to it as an Action with the in values set; it sets the out values.
package com.siemens.upnp.devicehost;

import com.siemens.upnp.Action;

public interface UPnPActionListener {
    void processActionRequest(Action action);
}
