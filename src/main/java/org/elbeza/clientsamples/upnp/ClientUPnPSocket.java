/*
 * Finds a direct MSD service by UPnP search, sends it an MSD request over a plain TCP socket and
 * uses the reply to call an RFID music service. callService searches for the directmsdservice:1:0
 * type, takes the control URL of the device's first service and splits it into host and port. It
 * then builds an MSD message asking for RFIDMusicService, serializes it with JaxMeUtil and writes
 * it to the socket. Once the reply arrives it waits six seconds and runs the inherited
 * findMSDService lookup. If that yields a stub, it parses the reply, builds the RFID endpoint from
 * the first result and prints the answer to one getInfo call.
 */
package org.elbeza.clientsamples.upnp;

import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.elbeza.clientsamples.slp.rfid.RFIDMusicBindingStub;
import org.elbeza.msd.Creator;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDMessage;
import org.elbeza.msd.MessageContent;
import org.elbeza.msd.PropagationInformation;
import org.elbeza.msd.ReqCreationInformation;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.ReqProcessingInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.MSDMessageImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MessageContentImpl;
import org.elbeza.msd.impl.PropagationInformationImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.JaxMeUtil;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class ClientUPnPSocket extends AbstractClientUPnP {

      public void callService() {
            // This local variable shadows the inherited controlPoint field; findMSDService later
            // sets that field through its own search.
            ControlPoint controlPoint = ControlPoint.getInstance();

            DeviceDesc deviceDesc = new DeviceDesc();
            UPnPSearchResponseListener searchResponseListener = new UPnPSearchResponseListenerImpl(deviceDesc);
            controlPoint.addUPnPSearchListener(searchResponseListener);

            // If it stays empty, the method returns before the port parsing below.
            String ctrUrl = "";
            try {
                  // reception of the UPnP description
                  String type = UPnPConstants.SearchForServiceType("directmsdservice:1:0");

                  // search returns once the search time is over
                  controlPoint.search(type);
                  // Throwing here lands in the catch below, which leaves ctrUrl empty, so the
                  // method ends at the length check.
                  if (deviceDesc.getDescriptionURL() == null) throw new IOException("no device answered the search");

                  System.out.println("DescrURL = " + deviceDesc.getDescriptionURL());

                  URL url = new URL(deviceDesc.getDescriptionURL());
                  HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                  BufferedInputStream reader = new BufferedInputStream(conn.getInputStream());
                  try {
                        byte[] buff = new byte[1000];
                        int num;
                        while ((num = reader.read(buff, 0, buff.length)) != -1) {
                              System.out.print(new String(buff, 0, num));

                        }
                  } finally {
                        reader.close();
                        conn.disconnect();
                  }

                  System.out.println("");
                  System.out.println("**************");
                  System.out.println("Level 1");
                  ProxyDevice device = (ProxyDevice) controlPoint.createDevice(url);
                  System.out.println("Level 2: Device created");
                  Vector services = device.getServices();
                  System.out.println("Level 3: service proxy get");
                  // With no services, ctrUrl stays empty and the method returns right after the
                  // catch.
                  if ((services != null) && (services.size() > 0)) {
                        ProxyService service = (ProxyService) services.elementAt(0);
                        ctrUrl = service.getControlURL();

                  }

                  System.out.println("Level 5");

            } catch (Exception ex) {
                  ex.printStackTrace();
            }

            if (ctrUrl.length() == 0) return;
            System.out.println("Found ctrURL=" + ctrUrl);
            int index = ctrUrl.lastIndexOf(":");
            String address = ctrUrl.substring(ctrUrl.lastIndexOf("/") + 1, index);
            int port = Integer.parseInt(ctrUrl.substring(index + 1));
            try {
                  System.out.println(" try to connect on " + address + " " + port);
                  Socket connection = new Socket(address, port);
                  try {

                  // The same ID names the message sender and both creator IDs of the request.
                  UbisecID id = new UbisecIDImpl();
                  id.setName("ClientUPnPSocket");

                  MSDRequestImpl msdRequest = new MSDRequestImpl();

                  ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
                  ReqCreationInformation rci = new ReqCreationInformationImpl();
                  Creator creator = new CreatorImpl();
                  creator.setMgrID(id);
                  creator.setNetID(id);
                  // Date and time are both taken from this one Calendar instant, captured when the
                  // request is built.
                  Calendar cal = Calendar.getInstance();
                  rci.setDate(cal);
                  rci.setTime(cal);
                  rci.setLifetime(BigInteger.valueOf(5));
                  rci.setCreator(creator);
                  rpi.setCrea(rci);
                  msdRequest.setProcInfo(rpi);

                  RequestService requestService = new RequestServiceImpl();
                  // The manager is asked for a service with this name, and the first result of its
                  // reply is read as that service's description.
                  requestService.setName("RFIDMusicService");
                  ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
                  reqDescription.setService(requestService);
                  msdRequest.setDescInfo(reqDescription);

                  PropagationInformation pi = new PropagationInformationImpl();
                  msdRequest.setPropaInfo(pi);

                  // Both IDs are sent as -1, so the reply is tied to the request only by arriving
                  // on the same socket.
                  msdRequest.setClientID(BigInteger.valueOf(-1));

                  msdRequest.setReqID(BigInteger.valueOf(-1));

                  MessageContent content = new MessageContentImpl();
                  content.setRequest(msdRequest);
                  MSDMessage mess = new MSDMessageImpl();
                  mess.setSender(id);
                  mess.setType(BigInteger.valueOf(15));
                  mess.setContent(content);

                  JaxMeUtil jaxme = new JaxMeUtil();
                  // The serialized text is written as bytes in the platform default charset, with
                  // no length prefix or terminator, and the output side is left open.
                  String message = jaxme.toString(mess);

                  System.out.println("Send sth to the manager ...");

                  connection.getOutputStream().write(message.getBytes());
                  System.out.println("done");
                  long start = System.currentTimeMillis();
                  System.out.println("wait for the response...");
                  // Reads the reply until the manager closes the connection, however many parts it
                  // comes in; nothing means the peer closed the connection without a reply.
                  byte[] buf = connection.getInputStream().readAllBytes();
                  int size = buf.length;
                  long end = System.currentTimeMillis() - start;
                  System.out.println("get a result of " + size + " after " + end);

                  // An empty reply ends the method here, and the finally block still closes the
                  // socket.
                  if (size == 0) return;

                  System.out.println(new String(buf));

                  try {
                        // Pauses six seconds before the second UPnP search starts, while the
                        // socket stays open.
                        Thread.sleep(6000);
                  } catch (InterruptedException e2) {
                        e2.printStackTrace();
                  }

                  // Runs a new search for msdservice:1:0, which sets msdService and
                  // ctrUrl4MSDService and then shuts the ControlPoint down.
                  findMSDService();

                  if (msdService != null) {
                        System.out.println("MSD service found");
                        // The reply bytes are unmarshalled back into an MSDMessage, and only its
                        // first result is examined.
                        MSDMessage found = jaxme.toMSDMessage(buf);
                        MSDDescription desc = (MSDDescription) found.getContent().getResults().get(0);

                        // A description named TIMEOUT_EXPIRED is reported as not found, and no
                        // RFID call is made.
                        if (desc.getDescID().getName().equals("TIMEOUT_EXPIRED")) {

                              System.out.println("Not found !");
                              return;
                        }

                        String epService = (String) desc.getSvcDef().getGeneric().getAddr().getLocation();
                        String msdDescId = (String) desc.getDescID().getName();

                        epService = epService + "/" + msdDescId;

                        // The stub gets both the RFID endpoint and the MSD control URL that
                        // findMSDService found.
                        RFIDMusicBindingStub rfidService = new RFIDMusicBindingStub(epService, ctrUrl4MSDService);

                        String res = rfidService.getInfo("4-010165-314153");
                        System.out.println(res);

                  }

                  } finally {
                        // Closes the socket on every path out of the inner block, including the
                        // early returns.
                        connection.close();
                  }
            } catch (JAXBException e1) {
                  e1.printStackTrace();
            } catch (UnknownHostException e1) {
                  e1.printStackTrace();
            } catch (IOException e1) {
                  e1.printStackTrace();
            }
      }

      public static void main(String[] args) {
            ClientUPnPSocket app = new ClientUPnPSocket();
            app.callService();

      }
}
