/*
 * Pairs a ReqCreationInformation (crea) with a ResponseInformation (resp), each set independently.
 */
package org.elbeza.msd;

public interface ReqProcessingInformation {
    public ReqCreationInformation getCrea();

    public void setCrea(ReqCreationInformation aCrea);

    public ResponseInformation getResp();

    public void setResp(ResponseInformation aResp);

}
