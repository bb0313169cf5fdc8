/*
 * Remote contract of the MSD client API: a service lookup by request, and a string-in, string-out
 * access call.
 */
package org.elbeza.MSDClientAPIService;

import java.rmi.Remote;

import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;

public interface MSDClientAPIPortType extends Remote {
    public MSDDescriptionImpl[] getServices(MSDRequestImpl request);
    public String serviceAccess(String data);
}
