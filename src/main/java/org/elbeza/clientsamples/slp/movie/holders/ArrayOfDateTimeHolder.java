/*
 * Lets a JAX-RPC call return a Calendar array through an inout or out parameter.
 */
package org.elbeza.clientsamples.slp.movie.holders;

import java.util.Calendar;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfDateTimeHolder implements Holder {
	public Calendar[] value;

	public ArrayOfDateTimeHolder() {

	}

	public ArrayOfDateTimeHolder(Calendar[] val) {
		value = val;
	}

}
