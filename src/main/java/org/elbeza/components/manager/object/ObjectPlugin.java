package org.elbeza.components.manager.object;

import org.elbeza.msd.MSDRequest;

public class ObjectPlugin extends Object4Queue {

  /**
   * the request
   * */
  private MSDRequest request;

  /**
   * is it a remote request ?
   * Then, we can't add the result to a pending request
   * */
  private boolean remote;
  
  private String epService; // endpoint of the service
  private String soapMessage;
  
  public ObjectPlugin(){
	  super();
	  super.setType(6);
  }

  public boolean isRemote() {
    return remote;
  }

  public void setRemote(boolean remote) {
    this.remote = remote;
  }

  public String getEpService(){
	  return this.epService;
  }
  
  public void setEpService(String epService){
	  this.epService = epService;
  }
  
  public MSDRequest getRequest() {
    return request;
  }

  public void setRequest(MSDRequest request) {
    this.request = request;
  }
  
  public String getSoapMessage(){
	  return this.soapMessage;
  }
  
  public void setSoapMessage(String soapMessage){
	  this.soapMessage = soapMessage;
  }
}
