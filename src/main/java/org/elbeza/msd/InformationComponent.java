package org.elbeza.msd;

import java.math.BigInteger;
import java.util.List;

/**
 * Gathers one component's data: a UbisecID, a BigInteger agreeBridge, IP address and network name
 * strings, certificate bytes, a ManagerConfig, a float benefit, getter-only raw Lists for actvNets
 * and params, and context data.
 */
public interface InformationComponent {

	UbisecID getCompID();

	void setCompID(UbisecID compID);

	BigInteger getAgreeBridge();

	void setAgreeBridge(BigInteger agreeBridge);

	String getIPAddr();

	void setIPAddr(String ipAddr);

	String getNetName();

	void setNetName(String netName);

	byte[] getCertif();

	void setCertif(byte[] certif);

	ManagerConfig getManager();

	void setManager(ManagerConfig manager);

	List getActvNets();

	float getBenefit();

	void setBenefit(float benefit);

	List getParams();

	/**
	 * This holds one ContextRulesTree and one ContextInformationTable. MSDDescription holds the
	 * three-slot ContextRules and ContextInformation wrappers instead.
	 */
	ContextRulesTree getCtxRules();

	void setCtxRules(ContextRulesTree ctxRules);

	ContextInformationTable getCtxInfo();

	void setCtxInfo(ContextInformationTable ctxInfo);
}
