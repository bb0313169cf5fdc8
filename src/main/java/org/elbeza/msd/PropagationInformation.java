/*
 * Exposes only a raw hops List; no setter replaces it.
 */
package org.elbeza.msd;

import java.util.List;

public interface PropagationInformation {
    public List getHops();

}
