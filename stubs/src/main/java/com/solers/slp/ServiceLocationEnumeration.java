// Stand-in for the RFC 2614 SLP API of com.solers.slp (served by no registry): the results of a lookup.
package com.solers.slp;

import java.util.Enumeration;

public interface ServiceLocationEnumeration extends Enumeration {
    Object next() throws ServiceLocationException;

    void destroy();
}
