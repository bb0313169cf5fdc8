package org.elbeza.msd;

import javax.xml.bind.Element;

/**
 * Joins the javax.xml.bind Element marker interface with ServiceMessage in one type.
 */
public interface MSDMessage extends Element, ServiceMessage {
}
