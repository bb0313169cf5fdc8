package org.elbeza.msd;

/**
 * Declares accessors for two strings, a transport and an encoding.
 */
public interface Binding {

	String getTransport();

	void setTransport(String transport);

	String getEncoding();

	void setEncoding(String encoding);
}
