/*
 * Finds a UPnP service by type through a search on the shared ControlPoint, and prepares what is
 * needed to call it. getConnection registers a fresh search listener, runs the search and opens an
 * HTTP connection to the description URL the listener recorded. findUPnPService and findMSDService
 * both start from that connection. Each reads the description, builds a ProxyDevice from the same
 * URL and takes its first service. findUPnPService keeps the description text and the service
 * proxy in fields, while findMSDService turns the service's control URL into an MSDClientAPI stub
 * and then shuts the ControlPoint down. Subclasses read the results from the protected fields,
 * which stay empty or null when a step fails.
 */
package org.elbeza.clientsamples.upnp;

import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.upnpdevice.sample.DeviceDesc;

/**
 * This class contains the operations that need to be realized in order to
 * search for the UPnP description and the UPnP service
 */
public abstract class AbstractClientUPnP {

      /**
       * Replaced with ControlPoint.getInstance() at the start of every getConnection call, so it
       * is null until the first search.
       */
      protected ControlPoint controlPoint;

      /**
       * Assigned only when a search yields a description URL; a failed search leaves the previous
       * value in place.
       */
      protected String deviceDescURL;

      /**
       * Reset to the empty string by each findUPnPService call, then extended chunk by chunk with
       * the raw description text.
       */
      protected String UPnPDesc;

      protected ProxyService upnpService;

      /**
       * Service type passed to getConnection by findMSDService; UPnPConstants.SearchForServiceType
       * turns it into the search target.
       */
      private static final String MSD_SERVICE_NAME = "msdservice:1:0";

      protected String ctrUrl4MSDService;

      /**
       * Null until findMSDService finds at least one service; subclasses test it to see whether
       * the lookup worked.
       */
      protected MSDClientAPIPortType msdService;

      /**
       * Returns the description URL of the device that answered, not the service's control URL.
       * Null means the search, the download or the description parse failed, or the device listed
       * no services.
       */
      public String findUPnPService(String name) {
            UPnPDesc = "";
            try {
                  HttpURLConnection conn = getConnection(name);
                  if (conn == null) throw new IOException("Can't connect to the service");
                  BufferedInputStream reader = new BufferedInputStream(conn.getInputStream());

                  // Each read yields up to 1000 bytes, which are decoded with the platform default
                  // charset and appended to UPnPDesc.
                  byte[] buff = new byte[1000];
                  try {
                        int num;
                        while ((num = reader.read(buff, 0, buff.length)) != -1) {
                              UPnPDesc += new String(buff, 0, num);
                        }
                  } finally {
                        reader.close();
                        conn.disconnect();
                  }

                  URL url = conn.getURL();
                  // createDevice is given the URL, not the text read above, which is kept only in
                  // UPnPDesc.
                  ProxyDevice device = (ProxyDevice) controlPoint.createDevice(url);
                  Vector services = device.getServices();
                  if ((services != null) && (services.size() > 0)) {
                        // Only the first listed service is kept; any others on the device are
                        // ignored.
                        upnpService = (ProxyService) services.elementAt(0);
                        System.out.println("ServiceCtrURL=" + upnpService.getControlURL());

                        return (deviceDescURL);
                  } else return (null);

            } catch (IOException e) {
                  e.printStackTrace();
            } catch (InvalidDescriptionException e) {
                  e.printStackTrace();
            }

            return null;
      }

      protected String getDeviceDescURL() {
            return (deviceDescURL);
      }

      /**
       * @return Returns the UPnPDesc.
       */
      public String getUPnPDesc() {
            return (UPnPDesc);
      }

      /**
       * @return Returns the upnpService.
       */
      public ProxyService getUpnpService() {
            return (upnpService);
      }

      /**
       * Find the MSDM UPnP service from its description
       */
      protected void findMSDService() {
            // Cleared first, so a failed lookup leaves an empty control URL rather than one from
            // an earlier call.
            ctrUrl4MSDService = "";
            // finds out the control URL of the UPnP service
            try {
                  HttpURLConnection conn = getConnection(MSD_SERVICE_NAME);
                  if (conn == null) throw new IOException("Can't connect to the service");

                  URL url = conn.getURL();

                  BufferedInputStream reader = new BufferedInputStream(conn.getInputStream());

                  byte[] buff = new byte[1000];
                  try {
                        int num;
                        while ((num = reader.read(buff, 0, buff.length)) != -1) {
                              // The description is only echoed to standard output here, not
                              // stored.
                              System.out.print(new String(buff, 0, num));

                        }
                  } finally {
                        reader.close();
                  }

                  ProxyDevice device = (ProxyDevice) controlPoint.createDevice(url);
                  Vector services = device.getServices();
                  if ((services != null) && (services.size() > 0)) {
                        ProxyService service = (ProxyService) services.elementAt(0);
                        ctrUrl4MSDService = service.getControlURL();
                        System.out.println("MSDService Found at " + ctrUrl4MSDService);
                        // ClientUPnPSocket later passes ctrUrl4MSDService, together with the RFID
                        // endpoint, to the RFID stub it builds.
                        msdService = new MSDClientAPIBindingStub(ctrUrl4MSDService);
                  } else System.out.println("Cannot find MSDService");

            } catch (IOException e) {
                  e.printStackTrace();
            } catch (InvalidDescriptionException e) {
                  e.printStackTrace();
            }
            // Runs whether or not the lookup succeeded, ending the ControlPoint that getConnection
            // fetched; the search listener was already removed there.
            controlPoint.shutDown();

      }

      /**
       * Returns a connection to the description of the device whose answer the listener kept. It
       * returns null when no device answered, the URL is malformed or any other exception occurs.
       * openConnection sends no request yet; the HTTP exchange starts when the caller reads the
       * input stream.
       */
      private HttpURLConnection getConnection(String serviceType) {
            this.controlPoint = ControlPoint.getInstance();
            DeviceDesc deviceDesc = new DeviceDesc();
            UPnPSearchResponseListener searchResponseListener = new UPnPSearchResponseListenerImpl(deviceDesc);
            // A new listener is added on every call and removed when the call ends.
            controlPoint.addUPnPSearchListener(searchResponseListener);

            try {
                  // reception of the UPnP description

                  String type = UPnPConstants.SearchForServiceType(serviceType);
                  // The listener fills deviceDesc from search responses; search returns once the
                  // search time is over, with the description URL set if a device answered.
                  controlPoint.search(type);
                  if (deviceDesc.getDescriptionURL() == null) throw new IOException("no device answered the search");

                  deviceDescURL = deviceDesc.getDescriptionURL();

                  URL url = new URL(deviceDescURL);
                  HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                  return conn;

            } catch (MalformedURLException e) {
                  e.printStackTrace();
            } catch (IOException e1) {
                  e1.printStackTrace();
            } catch (Exception e2) {
                  e2.printStackTrace();
            } finally {
                  controlPoint.removeUPnPSearchListener(searchResponseListener);
            }

            return null;
      }

}
