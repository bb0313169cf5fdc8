/*
 * Plain holder for six text attributes of a plugin or translator; each field starts null, and each
 * getter returns whatever its setter last stored, unchecked.
 */
package org.elbeza.components.plugins;

/**
 * Information on a plugin or a translator.
 */
public class Info {

	private String creator;
	private String name;
	private String protocolName;
	private String version;
	/**
	 * Kept as free text: nothing here parses or checks the date's format.
	 */
	private String date;
	private String description;

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProtocolName() {
		return protocolName;
	}

	public void setProtocolName(String protocolName) {
		this.protocolName = protocolName;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
