/*
 * Holds the three arguments of an SLP service lookup, filled by MSDSLPTranslator.request and read
 * by MSDSLPPlugin when it calls findServices; every field stays null until its setter runs.
 */
package org.elbeza.plugins.slp;

import com.solers.slp.ServiceType;

import java.util.Vector;

public class SLPRequest
{
    private ServiceType type;
    
    private Vector scopes;
    
    private String searchFilter;
    
    public SLPRequest()
    {
    }

    public Vector getScopes()
    {
        return scopes;
    }
    
    public void setScopes(Vector scopes)
    {
        this.scopes = scopes;
    }
    
    public String getSearchFilter()
    {
        return searchFilter;
    }
    
    public void setSearchFilter(String searchFilter)
    {
        this.searchFilter = searchFilter;
    }

    public ServiceType getType()
    {
        return type;
    }
    
    public void setType(ServiceType type)
    {
        this.type = type;
    }
}
