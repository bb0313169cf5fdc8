/*
 * Declares a readable and writable name property for implementations to hold.
 */
package org.elbeza.msd;

public interface UbisecID {
    String getName();
    void setName(String value);
}
