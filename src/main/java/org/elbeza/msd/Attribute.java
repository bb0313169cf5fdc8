package org.elbeza.msd;

/**
 * Declares a getter and a setter for each of two strings, a type and a value.
 */
public interface Attribute {

	String getType();

	void setType(String type);

	String getValue();

	void setValue(String value);
}
