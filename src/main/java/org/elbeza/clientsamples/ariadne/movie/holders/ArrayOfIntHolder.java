/*
 * JAX-RPC Holder whose public value field lets a call replace an int array.
 */
package org.elbeza.clientsamples.ariadne.movie.holders;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfIntHolder implements Holder {
    public int[] value;

    public ArrayOfIntHolder() {
    }

    public ArrayOfIntHolder(int[] value) {
        this.value = value;
    }
}
