/*
 * Adds no members; it marks the PlatformStartupType content as a JAXB Element.
 */
package org.elbeza.msd;

import javax.xml.bind.Element;

public interface PlatformStartup extends Element, PlatformStartupType {
}
