package org.elbeza.msd;

/**
 * Pairs one ContextInformation with one ContextRules, each in its own settable slot.
 */
public interface NetCtxStartup {

	ContextInformation getCI();

	void setCI(ContextInformation ci);

	ContextRules getCR();

	void setCR(ContextRules cr);
}
