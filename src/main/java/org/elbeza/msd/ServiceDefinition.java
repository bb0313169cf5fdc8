/*
 * Pairs an Original part with a Generic part, each settable on its own.
 */
package org.elbeza.msd;

public interface ServiceDefinition {
    public Original getOriginal();

    public void setOriginal(Original aOriginal);

    public Generic getGeneric();

    public void setGeneric(Generic aGeneric);

}
