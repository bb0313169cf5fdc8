// Stand-in for the UPnP stack's search listener (com.siemens.upnp.controlpoint): the answers to a
// control point's M-SEARCH (uuid, search target, description URL) and the end of a search.
package com.siemens.upnp.controlpoint;

public interface UPnPSearchResponseListener {
    void newDeviceSearchResponse(String uuid, String type, String descriptionURL);

    void newServiceSearchResponse(String uuid, String type, String descriptionURL);

    void searchTimeout(int searchID);
}
