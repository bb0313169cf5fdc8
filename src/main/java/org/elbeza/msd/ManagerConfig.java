package org.elbeza.msd;

import java.math.BigInteger;
import java.util.List;

/**
 * Configures a named manager on a named network. It has BigInteger remote-access and direct MSD
 * ports, getter-only raw Lists for plugins and params, and a networkCtx string.
 */
public interface ManagerConfig {

	String getName();

	void setName(String name);

	String getNetworkName();

	void setNetworkName(String networkName);

	BigInteger getRemoteAccessPort();

	void setRemoteAccessPort(BigInteger remoteAccessPort);

	BigInteger getDirectMSDPort();

	void setDirectMSDPort(BigInteger directMSDPort);

	List getPlugins();

	List getParams();

	String getNetworkCtx();

	void setNetworkCtx(String networkCtx);
}
