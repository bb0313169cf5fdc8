/*
 * Holds a name, an Address and a Binding, each settable, plus raw params and methods Lists that
 * have getters only.
 */
package org.elbeza.msd;

import java.util.List;

public interface RequestService {
    public String getName();

    public void setName(String aName);

    public Address getAddr();

    public void setAddr(Address aAddr);

    public Binding getBinding();

    public void setBinding(Binding aBinding);

    public List getParams();

    public List getMethods();

}
