/*
 * Exposes only a raw params List; the interface declares no setter.
 */
package org.elbeza.msd;

import java.util.List;

public interface SecurityParams {
    public List getParams();

}
