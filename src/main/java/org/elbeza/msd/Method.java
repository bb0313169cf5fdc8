package org.elbeza.msd;

import java.util.List;

/**
 * Names a method and exposes getter-only raw Lists for its in and out entries.
 */
public interface Method {

	String getName();

	void setName(String name);

	List getIn();

	List getOut();
}
