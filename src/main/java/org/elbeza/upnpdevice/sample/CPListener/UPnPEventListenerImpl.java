/*
 * Prints the control point's presence events to standard output. An announced device or service
 * prints its uuid, type and description URL on separate lines. A removed device prints its uuid,
 * and a removed service prints its uuid and type. No state is stored or changed, so registering
 * this listener does not affect searches or other listeners.
 */
package org.elbeza.upnpdevice.sample.CPListener;

import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.UPnPEventListener;

public class UPnPEventListenerImpl implements UPnPEventListener {

	private ControlPoint cp;

	public UPnPEventListenerImpl(ControlPoint cp) {
		this.cp = cp;
	}

	public void deviceRemoved(String uuid) {
		System.out.println("the device " + uuid + " is removed");
	}

	public void newDeviceAnnounced(String uuid, String type,
			String descriptionURL) {
		System.out.println("a new device is connected");
		System.out.println("uuid=" + uuid);
		System.out.println("type=" + type);
		System.out.println("descriptionURL=" + descriptionURL);

	}

	public void newServiceAnnounced(String uuid, String type,
			String descriptionURL) {
		System.out.println("a new service is announced");
		System.out.println("uuid=" + uuid);
		System.out.println("type=" + type);
		System.out.println("descriptionURL=" + descriptionURL);
	}

	public void serviceRemoved(String uuid, String type) {
		System.out.println("a service is removed");
		System.out.println("uuid=" + uuid);
		System.out.println("type=" + type);

	}

}
