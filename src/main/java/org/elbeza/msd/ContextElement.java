package org.elbeza.msd;

/**
 * Binds a name string to a TypeValue, each read and set separately.
 */
public interface ContextElement {

	String getName();

	void setName(String name);

	TypeValue getVal();

	void setVal(TypeValue val);
}
