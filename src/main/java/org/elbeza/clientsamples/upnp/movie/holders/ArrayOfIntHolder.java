package org.elbeza.clientsamples.upnp.movie.holders;

import javax.xml.rpc.holders.Holder;

/**
 * Classe: ArrayOfIntHolder.
 */
public final class ArrayOfIntHolder implements javax.xml.rpc.holders.Holder {
    
    /**
     * JAX-RPC holder field: the callee replaces value to pass an int array back, so read it after
     * the call.
     */
    public int[] value;
    
    
    /**
     * Constructeur.
     * 
     * R.A.S ; ne fait rien.
     */
    public ArrayOfIntHolder() { 
    }
    
    
    /**
     * Constructeur.
     * 
     * @param value Le tableau d'entier.
     */
    public ArrayOfIntHolder(int[] value) {
        // The array is stored as passed, not copied, so later changes by the caller show through
        // value.
        this.value = value;
    }
    
}
