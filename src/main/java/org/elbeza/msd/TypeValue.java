/*
 * Declares paired getters and setters for string, boolean, integer and time values.
 */
package org.elbeza.msd;

import java.math.BigInteger;
import java.util.Calendar;

public interface TypeValue {
    String getStr();
    void setStr(String value);
    /**
     * Booleans are carried as BigInteger, like integers.
     */
    BigInteger getBool();
    void setBool(BigInteger value);
    BigInteger getInt();
    void setInt(BigInteger value);
    Calendar getTime();
    void setTime(Calendar value);
}
