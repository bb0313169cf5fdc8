// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the error an SLP
// call reports, with its SLP error code.
package com.solers.slp;

public class ServiceLocationException extends Exception {
    public static final short NETWORK_INIT_FAILED = 21;
    public static final short NETWORK_ERROR = 23;
    public static final short PARSE_ERROR = 2;

    private final short errorCode;

    public ServiceLocationException(short errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public short getErrorCode() {
        return errorCode;
    }
}
