package org.elbeza.msd;

/**
 * Pairs an address string with the UbisecID of its network.
 */
public interface Location {

	String getAddr();

	void setAddr(String addr);

	UbisecID getNetID();

	void setNetID(UbisecID netID);
}
