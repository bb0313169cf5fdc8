package org.elbeza.components.manager.object;

import org.elbeza.msd.MSDRequest;

public class ObjectLocalRequest  extends Object4Queue{

  /**
   * the request
   * */
  private MSDRequest request;

  /**
   * If we have an already pending request with the same ID
   * */
  private boolean existPendingRequest;
  
  /**
   * Getting the lifetime set by the client
   * */
  private long clientTimeout;

  public ObjectLocalRequest() {
    super();
    super.setType(3);
  }

  public boolean isExistPendingRequest() {
    return existPendingRequest;
  }

  public void setExistPendingRequest(boolean existPendingRequest) {
    this.existPendingRequest = existPendingRequest;
  }

  public MSDRequest getRequest() {
    return request;
  }

  public void setRequest(MSDRequest request) {
    this.request = request;
  }

  public long getClientTimeout(){
	  return this.clientTimeout;
  }
  
  public void setClientTimeout(long timeout){
	  this.clientTimeout = timeout;
  }
};
