/*
 * Lets a JAX-RPC call return a String array through an inout or out parameter.
 */
package org.elbeza.clientsamples.slp.movie.holders;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfStringHolder implements Holder {
	public String[] value;

	public ArrayOfStringHolder() {

	}

	public ArrayOfStringHolder(String[] val) {
		value = val;
	}

}
