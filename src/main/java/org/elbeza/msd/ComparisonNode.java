package org.elbeza.msd;

/**
 * Holds a string op, a name and a TypeValue, each with its own setter.
 */
public interface ComparisonNode {

	String getOp();

	void setOp(String op);

	String getName();

	void setName(String name);

	TypeValue getVal();

	void setVal(TypeValue val);
}
