/*
 * Tracks the state of one search for a caller that polls it. startSearch raises isSearching and
 * clears doneSearching. A device or service search response writes uuid, type and description URL
 * into the shared device object and sets doneSearching. A timeout clears isSearching. The caller
 * loops until doneSearch() is true or isSearching is false, and the event callbacks do nothing.
 */
package org.elbeza.tests.upnp;

import com.siemens.upnp.controlpoint.UPnPEventListener;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class UPnPListener implements UPnPSearchResponseListener,
		UPnPEventListener {

	public DeviceDesc device;
	/**
	 * Volatile so that a polling thread sees writes made by the callbacks; isSearching stays true
	 * after a response and only a timeout or the caller clears it.
	 */
	public volatile boolean isSearching;
	public volatile boolean doneSearching;

	public UPnPListener() {
		this.device = new DeviceDesc();
		this.isSearching = false;
		this.doneSearching = false;
	}

	// /////////////////////////////////////////////////
	// // The following methods are defined by the
	// UPnPSearchResponseListener Interface ////
	// /////////////////////////////////////////////////
	private DeviceDesc deviceDesc;

	public void newDeviceSearchResponse(String uuid, String type,
			String descriptionURL) {

		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);

		doneSearching = true;

	}

	public void newServiceSearchResponse(String uuid, String type,
			String descriptionURL) {
		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);

		doneSearching = true;

	}

	public void searchTimeout(int searchID) {

		System.out.println("SearchTimeout =" + searchID);

		isSearching = false;
	}

	// /////////////////////////////////////////////////
	// // The following methods are defined by the UPnPEventListener
	// Interface ////
	// /////////////////////////////////////////////////

	public void deviceRemoved(String uuid) {
	}

	public void newDeviceAnnounced(String uuid, String type,
			String descriptionURL) {
	}

	public void newServiceAnnounced(String uuid, String type,
			String descriptionURL) {
	}

	public void serviceRemoved(String uuid, String type) {
	}

	/**
	 * Call this before sending the request; calling it afterwards could reset a response that had
	 * already arrived.
	 */
	public void startSearch() {
		this.isSearching = true;

		this.doneSearching = false;
	}

	public boolean doneSearch() {
		return (doneSearching);
	}

	/**
	 * Returns null until a response arrives after the last startSearch; otherwise returns the
	 * single shared object, whose fields are overwritten by each later response.
	 */
	public DeviceDesc getFoundDevice() {
		DeviceDesc d = null;

		if (doneSearch()) {
			d = this.device;
		}
		return d;
	}

}
