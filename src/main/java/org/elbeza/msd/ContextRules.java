package org.elbeza.msd;

/**
 * Groups three ContextRulesTree slots, CRUser, CRNet and CRSvc, matching the three-slot layout of
 * ContextInformation.
 */
public interface ContextRules {

	ContextRulesTree getCRUser();

	void setCRUser(ContextRulesTree crUser);

	ContextRulesTree getCRNet();

	void setCRNet(ContextRulesTree crNet);

	ContextRulesTree getCRSvc();

	void setCRSvc(ContextRulesTree crSvc);
}
