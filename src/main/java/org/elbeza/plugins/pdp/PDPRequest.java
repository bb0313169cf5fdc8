package org.elbeza.plugins.pdp;

/**
 * A PDP search: the service type asked for and whether any one service of it will do.
 */
public class PDPRequest {
    
    private String type;
    private boolean any = false;
    
    public String getType(){
        return type;
    }
    
    public void setType(String type){
        this.type = type;
    }
    
    public boolean isAny(){
        return any;
    }
}
