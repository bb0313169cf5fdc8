package org.elbeza.msd;

import java.math.BigInteger;

/**
 * Shapes a request with a checksum, BigInteger client and request IDs, and description and
 * processing details. It also uses the same ContextInformation, ContextRules and
 * PropagationInformation types as MSDDescription.
 */
public interface MSDRequest {

	String getChecksum();

	void setChecksum(String checksum);

	/**
	 * Client and request IDs are BigInteger objects, so they have no fixed bound and must be
	 * compared with equals, not ==.
	 */
	BigInteger getClientID();

	void setClientID(BigInteger clientID);

	BigInteger getReqID();

	void setReqID(BigInteger reqID);

	ReqDescriptionInformation getDescInfo();

	void setDescInfo(ReqDescriptionInformation descInfo);

	ContextInformation getCtxInfo();

	void setCtxInfo(ContextInformation ctxInfo);

	ContextRules getCtxRules();

	void setCtxRules(ContextRules ctxRules);

	ReqProcessingInformation getProcInfo();

	void setProcInfo(ReqProcessingInformation procInfo);

	PropagationInformation getPropaInfo();

	void setPropaInfo(PropagationInformation propaInfo);
}
