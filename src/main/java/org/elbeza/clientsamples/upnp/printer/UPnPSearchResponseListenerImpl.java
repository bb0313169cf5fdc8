/*
 * Receives UPnP search responses, logs each one to standard output and copies its uuid, type and
 * description URL into the DeviceDesc given to the constructor. Device and service responses are
 * handled the same way. Each response overwrites the previous one, so the DeviceDesc holds the
 * last response received. A search timeout is ignored.
 */
package org.elbeza.clientsamples.upnp.printer;

import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class UPnPSearchResponseListenerImpl implements UPnPSearchResponseListener{

	private DeviceDesc device;

	public UPnPSearchResponseListenerImpl(DeviceDesc device){
		super();
		this.device = device;
	}

	/* (non-Javadoc)
	 * @see com.siemens.upnp.controlpoint.UPnPSearchResponseListener#newDeviceSearchResponse(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void newDeviceSearchResponse(String uuid, String type,
			String descriptionURL) {
		System.out.println("A device is found");
		System.out.println("uuid="+uuid);
		System.out.println("type="+type);
		System.out.println("descriptionURL="+descriptionURL);

		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);
	}

	/* (non-Javadoc)
	 * @see com.siemens.upnp.controlpoint.UPnPSearchResponseListener#newServiceSearchResponse(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void newServiceSearchResponse(String uuid, String type,
			String descriptionURL) {
		System.out.println("A Service is found");
		System.out.println("uuid="+uuid);
		System.out.println("type="+type);
		System.out.println("descriptionURL="+descriptionURL);

		device.setDescriptionURL(descriptionURL);
		device.setType(type);
		device.setUuid(uuid);	
	}

	/* (non-Javadoc)
	 * @see com.siemens.upnp.controlpoint.UPnPSearchResponseListener#searchTimeout(int)
	 */
	public void searchTimeout(int searchID) {

	}

}
