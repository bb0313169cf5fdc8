package org.elbeza.msd;

import java.util.List;

/**
 * Offers only a getter for one raw List whose element type is not declared.
 */
public interface ContextInformationTable {

	List getCITable();
}
