/*
 * Times service lookups over a raw TCP connection. findDirectMSDService finds a "directmsdservice"
 * over SLP and keeps its host and port. Then each call to findService opens a socket to that host
 * and port, writes a JaxMe-serialized MSD message holding a new request for the named service,
 * reads the whole reply and returns its first description. main uses only this direct path and
 * must run discovery before the lookups; findMSDService fills the web-service stub instead.
 */
package org.elbeza.tests.slp;

import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceType;
import com.solers.slp.ServiceURL;

import java.io.IOException;
import java.math.BigInteger;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.xml.bind.JAXBException;

import org.apache.log4j.Appender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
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

public class TestMSDSocket {


    Logger log;
      /**
       * Set only by findMSDService when a URL is found.
       */
      private MSDClientAPIPortType msdService;

      private void setLogger(Logger log) {
      this.log = log;;
      }
      /**
       * URL of the first msdservice match; kept after the stub is built.
       */
      private String ctrUrlMSD;


      /**
       * Builds a stub for the first msdservice match in scope "default"; exceptions are printed
       * and the stub stays null.
       */
      private void findMSDService() {
        try {

          Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);
          ServiceType serviceType = new ServiceType(
                            "service:msdservice"
                            );

          Vector<String> scopes = new Vector<String>();
          scopes.add("default");
          //todo: set predicate
          String predicate = "";
          ServiceLocationEnumeration foundServices = locator.findServices(
              serviceType, scopes, predicate);

          if(foundServices != null){
            // Printed as soon as the enumeration is non-null, before checking that it holds any
            // element.
            System.out.println("msd service found");
            if(foundServices.hasMoreElements()) {
            ServiceURL foundService = (ServiceURL)foundServices.next();
            ctrUrlMSD = new String(
                        "http://" + foundService.getHost()
                      + ":" + foundService.getPort()
                      + foundService.getURLPath());
            System.out.println("clientSLP: MSDService URL=" + ctrUrlMSD);

            msdService = new MSDClientAPIBindingStub(ctrUrlMSD);
            }
          }
          else{
            System.out.println("msd service not found");
          }
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
      /**
       * Filled by findDirectMSDService; with the default port -1 the Socket constructor throws
       * IllegalArgumentException, which findService catches, returning null.
       */
      String address = "";
      int port = -1;

      /**
       * Keeps the host and port of the first match; the http URL it builds is only printed,
       * because the socket path needs host and port alone.
       */
      private void findDirectMSDService() {
        String ctrUrl = "";
       try {

         Locator locator = ServiceLocationManager.getLocator(Locale.FRANCE);
         ServiceType serviceType = new ServiceType("service:directmsdservice");
         Vector<String> scopes = new Vector<String>();
         scopes.add("default");
         //todo: set predicate

         String predicate = "";

         ServiceLocationEnumeration foundServices = locator.findServices(
             serviceType, scopes, predicate);
       if(foundServices != null){
         if(foundServices.hasMoreElements()) {
           ServiceURL foundService = (ServiceURL)foundServices.next();
           ctrUrl = new String(
                       "http://" + foundService.getHost()
                     + ":" + foundService.getPort()
                     + foundService.getURLPath());
           System.out.println("clientSLP: DirectMSDService URL=" + ctrUrl);
           address = foundService.getHost();
           port = foundService.getPort();
           }
         }
       }
       catch (Exception ex) {
         ex.printStackTrace();
       }
     }

       /**
        * Opens a new connection for every call and closes it in finally on every path, including
        * the early null return; any caught exception is printed and yields null.
        */
       public MSDDescription findService(String name,int timeout) {

            Socket connection = null;
            try{
            connection = new Socket(address, port);
          //Build request:
          UbisecID id = new UbisecIDImpl();
          id.setName("ClientSLPSocket");

          MSDRequestImpl msdRequest = new MSDRequestImpl();

            ReqProcessingInformation rpi = new ReqProcessingInformationImpl();
            ReqCreationInformation rci = new ReqCreationInformationImpl();
            Creator creator = new CreatorImpl();
            // The same id serves as manager id, network id and message sender.
            creator.setMgrID(id);
            creator.setNetID(id);
            Calendar cal = Calendar.getInstance();
            rci.setDate(cal);
            rci.setTime(cal);
            // The timeout, e.g. 4 from main, is sent as the request lifetime.
            rci.setLifetime(BigInteger.valueOf(timeout));
            rci.setCreator(creator);
            rpi.setCrea(rci);
            RequestService requestService = new RequestServiceImpl();
            requestService.setName(name);
            ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
            reqDescription.setService(requestService);
            msdRequest.setDescInfo(reqDescription);
            msdRequest.setProcInfo(rpi);
            PropagationInformation pi = new PropagationInformationImpl();
            msdRequest.setPropaInfo(pi);
            // Both ids are -1, and the request still carries its full description and processing
            // information.
            msdRequest.setClientID( BigInteger.valueOf(-1));
            msdRequest.setReqID( BigInteger.valueOf(-1)  );


            MessageContent content = new MessageContentImpl();
            content.setRequest(  msdRequest );

            MSDMessage mess =  new MSDMessageImpl();
            mess.setSender(id);
            // message type 15 asks the server for services
            mess.setType( BigInteger.valueOf( 15L )  );
            mess.setContent(content);
            JaxMeUtil jaxme = new JaxMeUtil();
            // The message goes out as the string form that JaxMeUtil produces.
            String message = jaxme.toString(mess);


            // getBytes uses the platform default charset, and no length or delimiter is sent, so
            // the server must tell the end of the message by its content.
            connection.getOutputStream().write( message.getBytes());
            // The reply is read until the manager closes the connection, however many parts it
            // comes in.
            byte[] buf = connection.getInputStream().readAllBytes();
            // Nothing means the peer closed the stream before sending anything.
            if(buf.length == 0)
              return null;
            // The reply is parsed back into an MSDMessage, and only the first entry of its result
            // list is returned.
            MSDMessage found = jaxme.toMSDMessage(buf);
            MSDDescription desc = (MSDDescription) found.getContent().getResults().get(0);
            return  desc;
          } catch (JAXBException e1) {
        e1.printStackTrace();
          } catch (UnknownHostException e) {
              e.printStackTrace();
            } catch (IOException e) {
            e.printStackTrace();
            } catch (IllegalArgumentException e) {
            e.printStackTrace();
            } finally {
              if (connection != null) {
                try {
                  connection.close();
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            }
          // Reached only after one of the caught exceptions.
          return null;
        }

       /**
        * Discovers the direct endpoint once, then times 50 socket lookups for RFIDMusicService.
        */
       public static void main(String args[]){
     TestMSDSocket test = new TestMSDSocket();


        String name = "RFIDMusicService";
     int timeout = 4;
     MSDDescription res=null;
     String pattern = "%m%n";
     PatternLayout patternLayout = new PatternLayout(pattern);

       SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
       String date = format.format(Calendar.getInstance().getTime(), new StringBuffer(), new FieldPosition(0)).toString();

     // A separate "socket1" file, with the same eight-digit date prefix, keeps these timings apart
     // from the web-service runs.
     String filename = date+"_msd.socket1.slp.log";

       Logger log = Logger.getLogger(filename);

       try {
         Appender appender = new RollingFileAppender(patternLayout, filename);
        log.addAppender(appender);
       } catch (IOException e1) {
        e1.printStackTrace();
       }

         log.info("Total SD time");
         test.findDirectMSDService();
     log.info("Will look for service " + name);

     // Each round waits 1000 ms first; the timed span covers connecting, serializing, the exchange
     // and parsing.
     for (int x=0; x<50; x++) {
        try {
      Thread.sleep(1000);
    } catch (InterruptedException e) {
    }

      long start = System.currentTimeMillis();
          res=test.findService(name,timeout);
          long end = System.currentTimeMillis();
          long diff = end - start;
          // The two status names are logged as misses with their time; any other description logs
          // only the bare milliseconds.
          if(res == null) {
            log.info("Not found " + Long.toString(diff));
            } else {
            if(res.getDescID().getName().equals("TIMEOUT_EXPIRED")){
              log.info("Not found " + Long.toString(diff));
              }
            else if(res.getDescID().getName().equals("RUNNING_REQUEST")){
              log.info("Not found " + Long.toString(diff));
              }
              else{
              log.info(Long.toString(diff));
              }

          }

    }
     System.exit( 0);
       }

}
