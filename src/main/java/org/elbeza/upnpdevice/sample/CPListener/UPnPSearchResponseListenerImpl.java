/*
 * Prints the arrival time in milliseconds of each search response, then copies its uuid, type and
 * description URL into the DeviceDesc supplied by the caller. The caller later reads that same
 * object, so when several devices answer, the last response wins.
 */
package org.elbeza.upnpdevice.sample.CPListener;

import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;

import org.elbeza.upnpdevice.sample.DeviceDesc;

public class UPnPSearchResponseListenerImpl implements
		UPnPSearchResponseListener {

	private DeviceDesc device;

	public UPnPSearchResponseListenerImpl(DeviceDesc device) {
		this.device = device;
	}

	public void newDeviceSearchResponse(String uuid, String type,
			String descriptionURL) {

		long t = System.currentTimeMillis();
		System.out.println("newDeviceSearchResponse notified at " + t);

		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);

	}

	public void newServiceSearchResponse(String uuid, String type,
			String descriptionURL) {
		long t = System.currentTimeMillis();
		System.out.println("newServiceSearchResponse notified at " + t);

		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);

	}

	/**
	 * A timeout leaves the DeviceDesc as the last response left it.
	 */
	public void searchTimeout(int searchID) {
	}

}
