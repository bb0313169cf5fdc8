/*
 * Wraps one RequestService, read and written through getService and setService.
 */
package org.elbeza.msd;

public interface ReqDescriptionInformation {
    public RequestService getService();

    public void setService(RequestService aService);

}
