package org.elbeza.msd;

import java.math.BigInteger;
import java.util.List;

/**
 * Configures a named network on an interface. Control and data groups are each paired with a
 * BigInteger port, alongside a bridge remote-access port, SecurityParams and a getter-only raw
 * params List.
 */
public interface NetworkConfig {

	String getName();

	void setName(String name);

	String getInterface();

	/**
	 * Since interface is a Java keyword, the setter's parameter cannot carry that name, though the
	 * getter is still getInterface.
	 */
	void setInterface(String networkInterface);

	String getControlGroup();

	void setControlGroup(String controlGroup);

	/**
	 * BigInteger ports are not bounded by their type, so nothing here limits them to the 0 to
	 * 65535 port range.
	 */
	BigInteger getControlPort();

	void setControlPort(BigInteger controlPort);

	String getDataGroup();

	void setDataGroup(String dataGroup);

	BigInteger getDataPort();

	void setDataPort(BigInteger dataPort);

	BigInteger getBridgeRemoteAccessPort();

	void setBridgeRemoteAccessPort(BigInteger bridgeRemoteAccessPort);

	SecurityParams getSecurity();

	void setSecurity(SecurityParams security);

	List getParams();
}
