// Stand-in for the UPnP stack's exception (com.siemens.upnp): a control request that failed, or
// that the device answered with a SOAP fault (UPnP error code and description).
package com.siemens.upnp;

public class SOAPException extends Exception {
    private final int errorCode;

    public SOAPException(String message) {
        this(-1, message);
    }

    public SOAPException(int errorCode, String message) {
        super(errorCode < 0 ? message : "UPnP error " + errorCode + ": " + message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
