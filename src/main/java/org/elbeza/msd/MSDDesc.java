package org.elbeza.msd;

import javax.xml.bind.Element;

/**
 * Joins the javax.xml.bind Element marker interface with MSDDescription's accessors in one type.
 */
public interface MSDDesc extends Element, MSDDescription {
}
