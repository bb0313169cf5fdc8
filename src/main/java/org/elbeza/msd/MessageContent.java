package org.elbeza.msd;

import java.util.List;

/**
 * Holds a slot for each of request, description, control message and service access, plus a
 * getter-only raw results List.
 */
public interface MessageContent {

	MSDRequest getRequest();

	void setRequest(MSDRequest request);

	MSDDescription getDesc();

	void setDesc(MSDDescription desc);

	ControlMessage getControl();

	void setControl(ControlMessage control);

	ServiceAccess getSvcAccess();

	void setSvcAccess(ServiceAccess svcAccess);

	List getResults();
}
