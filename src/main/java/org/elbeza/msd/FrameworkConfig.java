package org.elbeza.msd;

import java.math.BigInteger;
import java.util.List;

/**
 * Combines getter-only raw Lists for activeNetwork and manager with a settable BigInteger
 * agreeBridge and a boolean contextMgmt flag.
 */
public interface FrameworkConfig {

	List getActiveNetwork();

	BigInteger getAgreeBridge();

	void setAgreeBridge(BigInteger agreeBridge);

	boolean isContextMgmt();

	void setContextMgmt(boolean contextMgmt);

	List getManager();
}
