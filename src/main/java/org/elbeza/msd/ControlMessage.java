package org.elbeza.msd;

/**
 * Carries a single InformationComponent, read and replaced through one accessor pair.
 */
public interface ControlMessage {

	InformationComponent getInfoComp();

	void setInfoComp(InformationComponent infoComp);
}
