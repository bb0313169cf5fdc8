/*
 * Queue item of type 4 that links a request to one matching description and to the ID of the
 * request it came from. TaskPlugin fills one per remote result and changes its type to 5 before
 * handing it to a task.
 */
package org.elbeza.components.manager.object;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;

public class ObjectRemoteRequest extends Object4Queue {

  /**
   * The request
   * */
  private MSDRequest     request;
	
  /**
   * The description
   * */
  private MSDDescription description;

  /**
   * the original request id of this MSDA
   * */
  private int          requestId;
  
  public ObjectRemoteRequest() {
    super();
    super.setType(4);
  }

  public MSDDescription getDescription() {
    return description;
  }

  public void setDescription(MSDDescription description) {
    this.description = description;
  }

  public MSDRequest getRequest() {
    return request;
  }

  public void setRequest(MSDRequest request) {
    this.request = request;
  }

  public int getRequestId() {
    return requestId;
  }

  /**
   * TaskPlugin sets this from request.getReqID().intValue().
   */
  public void setRequestId(int requestId) {
    this.requestId =requestId ;
  }
}
