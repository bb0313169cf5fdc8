/*
 * Holds a location string together with a BigInteger port.
 */
package org.elbeza.msd;

import java.math.BigInteger;

public interface Address {

	String getLocation();

	void setLocation(String location);

	BigInteger getPort();

	void setPort(BigInteger port);
}
