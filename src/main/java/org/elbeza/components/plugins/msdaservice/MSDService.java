package org.elbeza.components.plugins.msdaservice;

import org.elbeza.components.interfaces.MSDAServiceInterface;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.util.MSDException;

/**
 *
 *
 * The description class describes an important class MSDService which
 * implements MSDAServiceInterface, which defines a service that can be provided
 * by MSDA components (such as Manager, Bridge and InfoCompnent).
 *
 * <p>The methods:</p>
 * <ul>
 * <li>getServices(MSDRequest request) -- this method lists all available registered
 * services that match the request made by the client.</li>
 * <li>serviceAccess(String soapMessage, String descId, String epService) -- this
 * method accesses this service on behalf of the client.</li>
 * </ul>
 *
 */
public class MSDService implements MSDAServiceInterface {
  /**
   * Every call goes to this delegate. It is set only by the one-argument constructor; the
   * no-argument constructor leaves it null.
   */
  RequestInterface msd = null;

  public MSDService() {
  }

  public MSDService(RequestInterface msdInterface) throws MSDException {
    msd = msdInterface;
  }

  /**
   * Lists all available registered services that match the request made by the client.
   *
   * @param request request
   * @return MSD Descriptions -- array of MSD descriptions which are service descriptions.
   */
  public MSDDescription[] getServices(MSDRequest request) {
    // Returns the delegate's array as it is, with no filtering.
    MSDDescription[] msdDescs = msd.getServices(request);
    return msdDescs;
  }

  /**
   * Accesses this service on behalf of the client.
   *
   * @param soapMessage -- a SOAP request from client
   * @param descId -- ID of MSD description -- service description
   * @param epService -- EP of the service which is accessed during service access
   * @return The response to the call of this service -- a SOAP response
   */
  public String serviceAccess(String soapMessage,
                              String descId,
                              String epService) {
    // The SOAP request and response pass through unchanged; descId and epService only choose the
    // target.
    String soapResp = msd.serviceAccess(soapMessage, descId, epService);
    return soapResp;
  }

}
