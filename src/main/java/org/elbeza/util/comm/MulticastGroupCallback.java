package org.elbeza.util.comm;

import org.elbeza.msd.MSDMessage;

public interface MulticastGroupCallback {

	/**
	 * implements the callback from class MulticastGroup when a new message has
	 * been received and understood
	 * 
	 * @param mess
	 *            the received message
	 */
	public void receivedMessage(MSDMessage mess);

}
