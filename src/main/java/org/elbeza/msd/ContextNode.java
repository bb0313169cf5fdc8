package org.elbeza.msd;

/**
 * Holds one CombinationNode slot and one ComparisonNode slot, which lets trees nest through
 * CombinationNode operands.
 */
public interface ContextNode {

	CombinationNode getCi();

	void setCi(CombinationNode ci);

	ComparisonNode getCa();

	void setCa(ComparisonNode ca);
}
