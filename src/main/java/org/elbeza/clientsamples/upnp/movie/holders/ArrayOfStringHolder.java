package org.elbeza.clientsamples.upnp.movie.holders;

import javax.xml.rpc.holders.Holder;

/**
 * Classe: ArrayOfStringHolder.
 */
public final class ArrayOfStringHolder implements javax.xml.rpc.holders.Holder {
    
    /**
     * JAX-RPC holder field: the callee replaces value to pass a String array back, so read it
     * after the call.
     */
    public String[] value;
    
    
    /**
     * Constructeur.
     * 
     * R.A.S ; ne fait rien.
     */
    public ArrayOfStringHolder() {
    }
    
    
    /**
     * Constructeur.
     * 
     * @param value Le tableau de chaines de caractères.
     */
    public ArrayOfStringHolder(String[] value) {
        // The array is stored as passed, not copied, so later changes by the caller show through
        // value.
        this.value = value;
    }
    
}
