/*
 * JAX-RPC Holder whose public value field lets a call pass in and replace a Calendar array.
 */
package org.elbeza.clientsamples.ariadne.movie.holders;

import java.util.Calendar;

import javax.xml.rpc.holders.Holder;

public final class ArrayOfDateTimeHolder implements Holder {
    public Calendar[] value;

    public ArrayOfDateTimeHolder() {
    }

    public ArrayOfDateTimeHolder(Calendar[] value) {
        this.value = value;
    }
}
