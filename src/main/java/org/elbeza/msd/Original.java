/*
 * Holds a protocol name and a desc string, each read and written separately.
 */
package org.elbeza.msd;

public interface Original {
    public String getProtocolName();

    public void setProtocolName(String aProtocolName);

    public String getDesc();

    public void setDesc(String aDesc);

}
