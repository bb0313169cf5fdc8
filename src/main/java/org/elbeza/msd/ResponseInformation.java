/*
 * Holds a Calendar time and a UbisecID netID, each with a getter and a setter.
 */
package org.elbeza.msd;

import java.util.Calendar;

public interface ResponseInformation {
    public Calendar getTime();

    public void setTime(Calendar aTime);

    public UbisecID getNetID();

    public void setNetID(UbisecID aNetID);

}
