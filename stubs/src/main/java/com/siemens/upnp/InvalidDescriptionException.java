// Stand-in for the UPnP stack's exception (com.siemens.upnp): a device or service description
// that cannot be read or is incomplete.
package com.siemens.upnp;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(String message) {
        super(message);
    }

    public InvalidDescriptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
