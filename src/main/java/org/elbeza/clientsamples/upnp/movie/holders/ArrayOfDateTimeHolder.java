package org.elbeza.clientsamples.upnp.movie.holders;

import java.util.Calendar;

import javax.xml.rpc.holders.Holder;

/**
 * Classe: ArrayOfDateTimeHolder.
 */
public final class ArrayOfDateTimeHolder implements javax.xml.rpc.holders.Holder {
    
    /**
     * JAX-RPC holder field: the callee replaces value to pass an array back, so callers read it
     * after the call rather than keeping the reference they passed in.
     */
    public Calendar[] value;
    
    
    /**
     * Constructeur.
     * 
     * R.A.S ; ne fait rien.
     */
    public ArrayOfDateTimeHolder() {
    }
    
    
    /**
     * Constructeur.
     * 
     * @param value Le tableau de date.
     */
    public ArrayOfDateTimeHolder(Calendar[] value) {
        // The array is stored as passed, not copied, so later changes by the caller show through
        // value.
        this.value = value;
    }
    
}
