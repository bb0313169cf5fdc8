/*
 * Holds name and creator strings and a transformers List, which has no setter.
 */
package org.elbeza.msd;

import java.util.List;

public interface Plugin {
    public String getName();

    public void setName(String aName);

    public String getCreator();

    public void setCreator(String aCreator);

    public List getTransformers();
}
