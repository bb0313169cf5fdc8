package org.elbeza.msd;

/**
 * Groups three ContextInformationTable slots, CIUser, CINet and CISvc, each read and replaced
 * through its own getter and setter.
 */
public interface ContextInformation {

	ContextInformationTable getCIUser();

	void setCIUser(ContextInformationTable ciUser);

	ContextInformationTable getCINet();

	void setCINet(ContextInformationTable ciNet);

	ContextInformationTable getCISvc();

	void setCISvc(ContextInformationTable ciSvc);
}
