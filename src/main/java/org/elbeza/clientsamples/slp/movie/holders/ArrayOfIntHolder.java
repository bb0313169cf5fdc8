/*
 * Lets a JAX-RPC call return an int array through an inout or out parameter.
 */
package org.elbeza.clientsamples.slp.movie.holders;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfIntHolder implements Holder {
    public int[] value;

	public ArrayOfIntHolder()
        {

	}

	public ArrayOfIntHolder(int[] val) {
		value = val;
	}

}
