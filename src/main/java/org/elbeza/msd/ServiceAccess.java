/*
 * Holds a source UbisecID and three strings (SOAPMess, EPSvc, pluginName), each with its own
 * getter and setter.
 */
package org.elbeza.msd;

public interface ServiceAccess {
    public UbisecID getSrcNetID();

    public void setSrcNetID(UbisecID aSrcNetID);

    public String getSOAPMess();

    public void setSOAPMess(String aSOAPMess);

    public String getEPSvc();

    public void setEPSvc(String aEPSvc);

    public String getPluginName();

    public void setPluginName(String aPluginName);

}
