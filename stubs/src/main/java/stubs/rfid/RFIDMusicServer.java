// Stand-in program for the RFIDMusicService SOAP server that the RFID clients call (not in the tree):
// serves getInfo, setInfo, setInfos and getImage on http://<ip>:8089/RFIDMusicService through the
// project's own SampleDevice1_Service1Impl (Axis 1.4 does the SOAP work), and registers the service in SLP.
package stubs.rfid;

import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceURL;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Locale;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.Message;
import org.apache.axis.MessageContext;
import org.apache.axis.configuration.SimpleProvider;
import org.apache.axis.description.JavaServiceDesc;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.TypeMapping;
import org.apache.axis.encoding.ser.ArrayDeserializerFactory;
import org.apache.axis.encoding.ser.ArraySerializerFactory;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;
import org.apache.axis.server.AxisServer;
import org.elbeza.components.plugins.IFUtils;
import org.elbeza.upnpdevice.sample.device1.services.SampleDevice1_Service1Impl;

public class RFIDMusicServer {
    static final String NS = "urn:RFIDMusicService";

    private final AxisServer engine;

    public RFIDMusicServer() {
        SOAPService service = new SOAPService(new RPCProvider());
        service.setName("RFIDMusicService");
        service.setOption("className", SampleDevice1_Service1Impl.class.getName());
        service.setOption("allowedMethods", "getInfo setInfo setInfos getImage");
        service.setOption("scope", "Application"); // one store for all calls, as on the device
        QName arrayOfString = new QName(NS, "ArrayOfString");
        TypeMapping tm = service.getTypeMappingRegistry().getOrMakeTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
        tm.register(String[].class, arrayOfString,
                new ArraySerializerFactory(String[].class, arrayOfString), new ArrayDeserializerFactory());
        // the operations are named here: Axis 1.4 cannot read parameter names from Java 17 class files
        QName string = new QName("http://www.w3.org/2001/XMLSchema", "string");
        QName bool = new QName("http://www.w3.org/2001/XMLSchema", "boolean");
        JavaServiceDesc desc = (JavaServiceDesc) service.getServiceDescription();
        desc.addOperationDesc(operation("getInfo", string, String.class, "RFID", string, String.class));
        desc.addOperationDesc(operation("setInfo", bool, boolean.class, "RFID", string, String.class,
                "MusicInfo", string, String.class));
        desc.addOperationDesc(operation("setInfos", bool, boolean.class, "RFID", arrayOfString, String[].class,
                "MusicInfo", arrayOfString, String[].class));
        desc.addOperationDesc(operation("getImage", string, String.class, "RFID", string, String.class));
        SimpleProvider config = new SimpleProvider();
        config.deployService("RFIDMusicService", service);
        engine = new AxisServer(config);
    }

    /** An operation of the service: its name, return type, then name, type and class of each parameter. */
    private static OperationDesc operation(String name, QName returnType, Class returnClass, Object... params) {
        OperationDesc op = new OperationDesc();
        op.setName(name);
        op.setElementQName(new QName(NS, name));
        op.setReturnType(returnType);
        op.setReturnClass(returnClass);
        for (int i = 0; i < params.length; i += 3) {
            op.addParameter(new ParameterDesc(new QName("", (String) params[i]), ParameterDesc.IN,
                    (QName) params[i + 1], (Class) params[i + 2]));
        }
        return op;
    }

    /** Answers one SOAP request: the reply, or the fault the engine gives. */
    byte[] handle(byte[] request, String contentType, String[] replyType) throws Exception {
        MessageContext mc = new MessageContext(engine);
        mc.setRequestMessage(new Message(new ByteArrayInputStream(request), false, contentType, null));
        mc.setTargetService("RFIDMusicService");
        Message reply;
        try {
            engine.invoke(mc);
            reply = mc.getResponseMessage();
        } catch (AxisFault fault) {
            reply = new Message(fault);
            replyType[1] = "fault";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        reply.writeTo(out);
        replyType[0] = reply.getContentType(mc.getSOAPConstants());
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        RFIDMusicServer server = new RFIDMusicServer();
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/RFIDMusicService", (HttpExchange ex) -> {
            try {
                String[] replyType = new String[2];
                byte[] reply = server.handle(ex.getRequestBody().readAllBytes(),
                        ex.getRequestHeaders().getFirst("Content-Type"), replyType);
                ex.getResponseHeaders().set("Content-Type", replyType[0]);
                ex.sendResponseHeaders(replyType[1] == null ? 200 : 500, reply.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(reply);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ex.sendResponseHeaders(500, -1);
            } finally {
                ex.close();
            }
        });
        http.start();
        String ip = new IFUtils().getLocalHostAddresses()[0];
        ServiceURL url = new ServiceURL("service:RFIDMusicService:http://" + ip + ":" + port + "/RFIDMusicService",
                ServiceURL.LIFETIME_PERMANENT);
        ServiceLocationManager.getAdvertiser(Locale.FRANCE).register(url, new Vector());
        System.out.println("RFIDMusicService on http://" + ip + ":" + port + "/RFIDMusicService, registered in SLP");
    }
}
