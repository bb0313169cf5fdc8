// Stand-in for the movie SOAP server that the movie clients find as "Movie": answers urn:MovieService over
// HTTP (the SOAP work done by an Axis 1.4 engine), serves the trailer and audio files, registers in SLP.
package stubs.movie;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.server.AxisServer;

import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceURL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MovieServer {

    public static final String PATH = "/MovieService";

    private static final String WSDD = """
        <deployment xmlns="http://xml.apache.org/axis/wsdd/"
            xmlns:java="http://xml.apache.org/axis/wsdd/providers/java"
            xmlns:xsd="http://www.w3.org/2001/XMLSchema" xmlns:ns="urn:MovieService">
         <globalConfiguration><parameter name="sendMultiRefs" value="false"/></globalConfiguration>
         <service name="MovieService" provider="java:RPC" style="rpc" use="encoded">
          <namespace>urn:MovieService</namespace>
          <parameter name="className" value="stubs.movie.MovieService"/>
          <parameter name="allowedMethods" value="*"/>
          <parameter name="scope" value="Application"/>
          <operation name="getMovies" qname="ns:getMovies">
           <parameter name="title" type="xsd:string"/>
           <parameter name="actor" type="xsd:string"/>
           <parameter name="director" type="xsd:string"/>
           <parameter name="flag" type="xsd:int"/>
           <parameter name="movieID" type="ns:ArrayOfInt" mode="OUT"/>
           <parameter name="movieList" type="ns:ArrayOfString" mode="OUT"/>
          </operation>
          <operation name="getMovieInfo" qname="ns:getMovieInfo">
           <parameter name="movieID" type="xsd:int"/>
           <parameter name="fromDate" type="xsd:dateTime"/>
           <parameter name="fromTime" type="xsd:dateTime"/>
           <parameter name="toDate" type="xsd:dateTime"/>
           <parameter name="toTime" type="xsd:dateTime"/>
           <parameter name="scheduleIDList" type="ns:ArrayOfInt" mode="OUT"/>
           <parameter name="cityList" type="ns:ArrayOfString" mode="OUT"/>
           <parameter name="addressList" type="ns:ArrayOfString" mode="OUT"/>
           <parameter name="roomList" type="ns:ArrayOfInt" mode="OUT"/>
           <parameter name="dateList" type="ns:ArrayOfDateTime" mode="OUT"/>
           <parameter name="timeList" type="ns:ArrayOfDateTime" mode="OUT"/>
          </operation>
          <operation name="bookTicket" qname="ns:bookTicket" returnQName="bookTicketReturn" returnType="xsd:int">
           <parameter name="firstName" type="xsd:string"/>
           <parameter name="lastName" type="xsd:string"/>
           <parameter name="scheduleID" type="xsd:int"/>
           <parameter name="numSeats" type="xsd:int"/>
          </operation>
          <operation name="getMovieTrailer" qname="ns:getMovieTrailer" returnQName="getMovieTrailerReturn" returnType="xsd:string">
           <parameter name="movieID" type="xsd:int"/>
          </operation>
          <operation name="getAudioCriticisms" qname="ns:getAudioCriticisms" returnQName="getAudioCriticismsReturn" returnType="xsd:string">
           <parameter name="movieID" type="xsd:int"/>
          </operation>
          <operation name="getTextCriticisms" qname="ns:getTextCriticisms" returnQName="getTextCriticismsReturn" returnType="xsd:string">
           <parameter name="movieID" type="xsd:int"/>
          </operation>
          <arrayMapping qname="ns:ArrayOfInt" type="java:int[]" innerType="xsd:int"
              encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"/>
          <arrayMapping qname="ns:ArrayOfString" type="java:java.lang.String[]" innerType="xsd:string"
              encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"/>
          <arrayMapping qname="ns:ArrayOfDateTime" type="java:java.util.Calendar[]" innerType="xsd:dateTime"
              encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"/>
         </service>
        </deployment>
        """;

    private final AxisServer engine;
    private final HttpServer http;
    private final File dataDir;
    private final String url;

    /** Serves the films of dataFile on the given address and port (0: any free port). */
    public MovieServer(File dataFile, String host, int port) throws Exception {
        MovieService service = new MovieService(dataFile);
        dataDir = dataFile.getAbsoluteFile().getParentFile();
        engine = new AxisServer(new FileProvider(new ByteArrayInputStream(WSDD.getBytes("UTF-8"))));
        // the service's Application scope object is this one, with the data read above
        engine.getApplicationSession().set("MovieService", service);
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        String base = "http://" + host + ":" + http.getAddress().getPort();
        url = base + PATH;
        service.filesURL = base + "/files/";
        http.createContext(PATH, this::soap);
        http.createContext("/files/", this::file);
        http.start();
    }

    public String getURL() {
        return url;
    }

    public void stop() {
        http.stop(0);
    }

    private void soap(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try (InputStream in = exchange.getRequestBody()) {
            MessageContext context = new MessageContext(engine);
            context.setTargetService("MovieService");
            context.setRequestMessage(new Message(in.readAllBytes(), false));
            try {
                engine.invoke(context);
            } catch (org.apache.axis.AxisFault fault) {
                context.setResponseMessage(new Message(fault));
            }
            Message response = context.getResponseMessage();
            if (response.getSOAPEnvelope().getFirstBody() instanceof org.apache.axis.message.SOAPFault) {
                status = 500;
            }
            reply = response.getSOAPPartAsBytes();
        } catch (Exception ex) {
            ex.printStackTrace();
            reply = new byte[0];
            status = 500;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length == 0 ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** GET /files/<name>: a file of the data directory (a trailer or an audio criticism). */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        File f = new File(dataDir, name);
        if (name.contains("/") || !f.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".wav") ? "audio/x-wav" : "video/mpeg");
        exchange.sendResponseHeaders(200, f.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(f.toPath(), out);
        }
    }

    /** The first IPv4 address of eth0, else of any other interface that is up and not loopback. */
    static String localAddress() throws IOException {
        NetworkInterface eth0 = NetworkInterface.getByName("eth0");
        Enumeration<NetworkInterface> all = eth0 != null
                ? Collections.enumeration(Collections.singletonList(eth0)) : NetworkInterface.getNetworkInterfaces();
        for (NetworkInterface ni : Collections.list(all)) {
            if (!ni.isUp() || ni.isLoopback()) {
                continue;
            }
            for (InetAddress a : Collections.list(ni.getInetAddresses())) {
                if (a instanceof Inet4Address) {
                    return a.getHostAddress();
                }
            }
        }
        throw new IOException("no IPv4 address on this host");
    }

    /** Serves the films of dataFile on this host's address and registers service:Movie:<its URL> in SLP. */
    public static MovieServer start(File dataFile, int port) throws Exception {
        MovieServer server = new MovieServer(dataFile, localAddress(), port);
        ServiceURL url = new ServiceURL("service:Movie:" + server.getURL(), ServiceURL.LIFETIME_PERMANENT);
        ServiceLocationManager.getAdvertiser(Locale.FRANCE).register(url, new Vector());
        System.out.println("MovieServer: " + server.getURL() + " serves " + dataFile + ", registered in SLP as " + url);
        return server;
    }

    /** MovieServer [data file [port]]: defaults stubs/movie/movies.txt and 8090, on this host's address. */
    public static void main(String[] args) throws Exception {
        MovieServer server = start(new File(args.length > 0 ? args[0] : "stubs/movie/movies.txt"), args.length > 1 ? Integer.parseInt(args[1]) : 8090);
        // Ariadne: its WSDL goes to the SD service of this host, where the Ariadne parts look
        new org.elbeza.plugins.ariadne.SDService.SDBindingStub("http://" + localAddress() + ":8080/services/SD").register(
                Files.readString(new File("configuration/MovieService.wsdl").toPath()), server.getURL(), "", "");
    }
}
