/*
 * Holds a date and a time as separate Calendar values, plus a BigInteger lifetime and a Creator,
 * each with a getter and a setter.
 */
package org.elbeza.msd;

import java.math.BigInteger;
import java.util.Calendar;

public interface ReqCreationInformation {
    public Calendar getDate();

    public void setDate(Calendar aDate);

    public Calendar getTime();

    public void setTime(Calendar aTime);

    public BigInteger getLifetime();

    public void setLifetime(BigInteger aLifetime);

    public Creator getCreator();

    public void setCreator(Creator aCreator);

}
