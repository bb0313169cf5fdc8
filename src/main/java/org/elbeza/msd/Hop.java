package org.elbeza.msd;

import java.util.Calendar;

/**
 * Records one step: a Calendar time, the UbisecID values of the bridge and of the source and
 * destination networks, and a security string.
 */
public interface Hop {

	Calendar getTime();

	void setTime(Calendar time);

	UbisecID getBridgeID();

	void setBridgeID(UbisecID bridgeID);

	UbisecID getSrcNetID();

	void setSrcNetID(UbisecID srcNetID);

	UbisecID getDestNetID();

	void setDestNetID(UbisecID destNetID);

	String getSecurity();

	void setSecurity(String security);
}
