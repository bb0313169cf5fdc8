package org.elbeza.msd;

/**
 * Assembles a description in separate settable slots: a checksum string, a UbisecID,
 * CreationInformation, a ServiceDefinition, three-slot context information and rules,
 * MetaInformation and PropagationInformation.
 */
public interface MSDDescription {

	String getChecksum();

	void setChecksum(String checksum);

	UbisecID getDescID();

	void setDescID(UbisecID descID);

	CreationInformation getCreaInfo();

	void setCreaInfo(CreationInformation creaInfo);

	ServiceDefinition getSvcDef();

	void setSvcDef(ServiceDefinition svcDef);

	ContextInformation getCtxInfo();

	void setCtxInfo(ContextInformation ctxInfo);

	ContextRules getCtxRules();

	void setCtxRules(ContextRules ctxRules);

	MetaInformation getMetaInfo();

	void setMetaInfo(MetaInformation metaInfo);

	PropagationInformation getPropaInfo();

	void setPropaInfo(PropagationInformation propaInfo);
}
