/*
 * Finds an MSD service by UPnP search, asks it for services named Movie through the MSDClientAPI
 * stub, and prints what comes back. callService searches for the msdservice:1:0 type, echoes the
 * device description and takes the control URL of the device's first service. It then builds an
 * MSDClientAPIBindingStub on that URL and sends a request naming Movie. Finally it prints the
 * endpoint location, the method names and the parameter types of the first description returned.
 */
package org.elbeza.clientsamples.upnp;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.upnpdevice.sample.DeviceDesc;

/**
 * The client invoke an other MSD Service, get all info about it and displays
 * them
 */
public class clientUPnP {

      public void callService() {
            ControlPoint controlPoint = ControlPoint.getInstance();

            DeviceDesc deviceDesc = new DeviceDesc();
            UPnPSearchResponseListener searchResponseListener = new UPnPSearchResponseListenerImpl(deviceDesc);
            controlPoint.addUPnPSearchListener(searchResponseListener);

            // Left empty if the search throws, and the method then returns without building the stub.
            String ctrUrl = "";
            try {
                  // reception of the UPnP description
                  String type = UPnPConstants.SearchForServiceType("msdservice:1:0");

                  // search returns once the search time is over
                  controlPoint.search(type);
                  // The IOException is caught below, which prints it and returns before any stub
                  // is built.
                  if (deviceDesc.getDescriptionURL() == null) throw new IOException("no device answered the search");

                  System.out.println("DescrURL = " + deviceDesc.getDescriptionURL());

                  URL url = new URL(deviceDesc.getDescriptionURL());
                  HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                  // Declared outside the try so that finally closes it only if getInputStream
                  // succeeded.
                  BufferedInputStream reader = null;
                  try {
                        reader = new BufferedInputStream(conn.getInputStream());

                        byte[] buff = new byte[1000];
                        int num;
                        while ((num = reader.read(buff, 0, buff.length)) != -1) {
                              System.out.print(new String(buff, 0, num));

                        }
                  } finally {
                        // The connection is dropped even when reading fails, before the device is
                        // built from the URL.
                        conn.disconnect();
                        if (reader != null) reader.close();
                  }

                  System.out.println("");
                  System.out.println("**************");
                  System.out.println("Level 1");
                  ProxyDevice device = (ProxyDevice) controlPoint.createDevice(url);
                  System.out.println("Level 2: Device created");
                  Vector services = device.getServices();
                  System.out.println("Level 3: service proxy get");
                  if ((services != null) && (services.size() > 0)) {
                        ProxyService service = (ProxyService) services.elementAt(0);
                        ctrUrl = service.getControlURL();
                        System.out.println("Level 4: MSDA control URL " + ctrUrl);

                  } else {
                        System.out.println("Level 4: could not find the MSDA service");
                        // Ends the whole JVM with status -1 instead of returning, so the code
                        // after the catch never runs without a control URL.
                        System.exit(-1);

                  }

                  System.out.println("Level 5");

            } catch (Exception ex) {
                  ex.printStackTrace();
                  return;
            }

            // Reached only after a control URL was taken from the first service, because the other
            // paths return or exit.
            MSDClientAPIPortType service = new MSDClientAPIBindingStub(ctrUrl);

            // Only the description information is set; processing, propagation and IDs are left
            // unset, unlike the socket client's request.
            MSDRequestImpl msdRequest = new MSDRequestImpl();
            ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
            RequestService requestService = new RequestServiceImpl();
            requestService.setName("Movie");
            reqDescription.setService(requestService);
            msdRequest.setDescInfo(reqDescription);

            try {
                  // Null and empty results are reported separately; when there are several
                  // descriptions, only the first is printed.
                  MSDDescriptionImpl[] msdDescs = service.getServices(msdRequest);
                  System.out.println("service invoked");
                  if (msdDescs != null) {
                        if (msdDescs.length > 0) {
                              MSDDescriptionImpl desc = msdDescs[0];
                              System.out.println("EP service="
                                          + desc.getSvcDef().getGeneric().getAddr().getLocation());
                              // Each method's input and output parameter lists are walked in
                              // order, and each parameter's type is printed.
                              List methods = desc.getSvcDef().getGeneric().getMethods();
                              for (int d = 0; d < methods.size(); d++) {
                                    Method method = (Method) methods.get(d);
                                    System.out.println("msdService methodName=" + method.getName());
                                    List paramIn = method.getIn();
                                    List paramOut = method.getOut();
                                    for (int k = 0; k < paramIn.size(); k++) {
                                          Param param = (Param) paramIn.get(k);

                                          System.out.println("msdService in Param " + param.getType());

                                    }

                                    for (int u = 0; u < paramOut.size(); u++) {
                                          Param param = (Param) paramOut.get(u);

                                          System.out.println("msdService out Param" + param.getType());
                                    }

                              }

                              System.out.println("*******************************");
                        } else System.out.println("the result is Empty");

                  } else {
                        System.out.println("the result is null");
                  }

            } catch (Exception ex) {
                  // Any failure in the call or in walking the result is printed and ends the
                  // method.
                  ex.printStackTrace();
            }
      }

      public static void main(String[] args) {
            clientUPnP app = new clientUPnP();
            app.callService();

      }
}
