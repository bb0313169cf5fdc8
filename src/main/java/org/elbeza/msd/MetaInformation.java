package org.elbeza.msd;

import java.util.List;

/**
 * Exposes only a getter for a raw params List whose element type is not declared.
 */
public interface MetaInformation {

	List getParams();
}
