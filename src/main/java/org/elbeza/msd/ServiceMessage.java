/*
 * Describes a message with a UbisecID sender, a BigInteger type and respCode, a MessageContent, a
 * PropagationInformation backward path and a checksum string; every member has both a getter and a
 * setter.
 */
package org.elbeza.msd;

import java.math.BigInteger;

public interface ServiceMessage {
    public UbisecID getSender();

    public void setSender(UbisecID aSender);

    public BigInteger getType();

    public void setType(BigInteger aType);

    public MessageContent getContent();

    public void setContent(MessageContent aContent);

    public BigInteger getRespCode();

    public void setRespCode(BigInteger aRespCode);

    public PropagationInformation getBackwardPath();

    public void setBackwardPath(PropagationInformation aBackwardPath);

    public String getChecksum();

    public void setChecksum(String aChecksum);

}
