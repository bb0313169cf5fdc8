package org.elbeza.msd;

import javax.xml.bind.Element;

/**
 * Joins the javax.xml.bind Element marker interface with NetCtxStartup's accessors in one type.
 */
public interface CtxStartup extends Element, NetCtxStartup {
}
