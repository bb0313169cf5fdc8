/*
 * Checked exception that carries a message and its underlying cause.
 */
package org.elbeza.util;

public class MSDException extends Exception {

	public MSDException(String err, Throwable cause) {
		super(err, cause);
	}

}
