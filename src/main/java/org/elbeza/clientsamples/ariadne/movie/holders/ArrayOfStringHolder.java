/*
 * JAX-RPC Holder whose public value field lets a call pass in and replace a String array.
 */
package org.elbeza.clientsamples.ariadne.movie.holders;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfStringHolder implements Holder {
    public String[] value;

    public ArrayOfStringHolder() {
    }

    public ArrayOfStringHolder(String[] value) {
        this.value = value;
    }
}
