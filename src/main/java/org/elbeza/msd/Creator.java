package org.elbeza.msd;

/**
 * Bundles three settable UbisecID values: netID, mgrID and dvcID.
 */
public interface Creator {

	UbisecID getNetID();

	void setNetID(UbisecID netID);

	UbisecID getMgrID();

	void setMgrID(UbisecID mgrID);

	UbisecID getDvcID();

	void setDvcID(UbisecID dvcID);
}
