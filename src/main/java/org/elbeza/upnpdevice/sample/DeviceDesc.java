package org.elbeza.upnpdevice.sample;

/**
 * A UPnP search result: the description URL, type and uuid of what answered. Search listeners
 * write it from the control point's threads while the caller polls the description URL, which
 * stays null until the first answer.
 */
public class DeviceDesc {

	private volatile String descriptionURL;

	private volatile String type;

	private volatile String uuid;

	public String getDescriptionURL() {
		return descriptionURL;
	}

	public void setDescriptionURL(String descriptionURL) {
		this.descriptionURL = descriptionURL;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
