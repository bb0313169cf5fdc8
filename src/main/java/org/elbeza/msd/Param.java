/*
 * Holds a type and a value, both plain strings with a getter and a setter.
 */
package org.elbeza.msd;

public interface Param {
    public String getType();

    public void setType(String aType);

    public String getValue();

    public void setValue(String aValue);

}
