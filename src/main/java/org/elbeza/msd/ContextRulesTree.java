package org.elbeza.msd;

/**
 * Anchors a tree of ContextNode objects at one settable root.
 */
public interface ContextRulesTree {

	ContextNode getRoot();

	void setRoot(ContextNode root);
}
