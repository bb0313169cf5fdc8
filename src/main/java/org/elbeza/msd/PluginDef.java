/*
 * Holds name, creator and class-name strings, a BigInteger HTTPServerPort, and a raw params List
 * exposed through a getter only.
 */
package org.elbeza.msd;

import java.math.BigInteger;
import java.util.List;

public interface PluginDef {
    public String getName();

    public void setName(String aName);

    public String getCreator();

    public void setCreator(String aCreator);

    public String getClassName();

    public void setClassName(String aClassName);

    public BigInteger getHTTPServerPort();

    public void setHTTPServerPort(BigInteger aHTTPServerPort);

    public List getParams();
}
