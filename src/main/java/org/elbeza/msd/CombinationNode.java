package org.elbeza.msd;

/**
 * Holds a string op over two ContextNode operands, so combinations can nest through ContextNode.
 */
public interface CombinationNode {

	String getOp();

	void setOp(String op);

	ContextNode getCN1();

	void setCN1(ContextNode cn1);

	ContextNode getCN2();

	void setCN2(ContextNode cn2);
}
