package org.elbeza.clientsamples.upnp.printer;

import java.rmi.Remote;

/**
 * Interface du service d'impression.
 *
 */
public interface PrinterInterface extends Remote {
    
}
