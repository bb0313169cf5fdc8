// Stand-in for the Ariadne SD service (SOAP urn:SDService on http://<node ip>:8080/services/SD), a server
// that no registry serves. SOAP and HTTP are Axis 1.4's; WSDL documents are read and compared with wsdl4j.
package stubs.ariadne;

import java.io.StringReader;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;

import org.apache.axis.configuration.XMLStringProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.elbeza.plugins.ariadne.WSDLTools;
import org.xml.sax.InputSource;

/**
 * Keeps the registered WSDL documents with their service endpoint. getServices returns those whose
 * definition has the requested name and whose port types offer the requested operations (names,
 * input and output parts). WSDL text travels with "<" as "##" and ">" as "###", as SDBindingStub
 * sends and reads it. Axis reads this class file for parameter names and knows no constant-pool
 * entries newer than Java 6, so it prints with printf rather than string concatenation.
 */
public class SDServer {

    static class Entry {
        String wsdl, ep, wsdlLCU, wsdlRCU;
        Definition def;
    }

    private static final List<Entry> entries = new ArrayList<Entry>();

    static final String DEPLOYMENT =
        "<deployment xmlns='http://xml.apache.org/axis/wsdd/'"
        + " xmlns:java='http://xml.apache.org/axis/wsdd/providers/java' xmlns:sd='urn:SDService'>"
        + "<globalConfiguration><parameter name='sendMultiRefs' value='false'/></globalConfiguration>"
        + "<handler name='URLMapper' type='java:org.apache.axis.handlers.http.URLMapper'/>"
        + "<service name='SD' provider='java:RPC'>"
        + "<namespace>urn:SDService</namespace>"
        + "<parameter name='className' value='stubs.ariadne.SDServer'/>"
        + "<parameter name='allowedMethods' value='start stop register unRegister getServices getAllServices getServices_ByInstanceURL'/>"
        + "<parameter name='scope' value='Application'/>"
        + "<typeMapping qname='sd:GetServiceData' type='java:org.elbeza.plugins.ariadne.SDService.GetServiceData'"
        + " serializer='org.apache.axis.encoding.ser.BeanSerializerFactory'"
        + " deserializer='org.apache.axis.encoding.ser.BeanDeserializerFactory'"
        + " encodingStyle='http://schemas.xmlsoap.org/soap/encoding/'/>"
        + "</service>"
        + "<transport name='http'><requestFlow><handler type='URLMapper'/></requestFlow></transport>"
        + "</deployment>";

    public void start() {
        System.out.println("SD: start");
    }

    public void stop() {
        System.out.println("SD: stop");
    }

    public void register(String WSDL, String EP, String WSDLLCU, String WSDLRCU) {
        Entry e = new Entry();
        e.wsdl = decode(WSDL);
        e.ep = EP;
        e.wsdlLCU = WSDLLCU == null ? "" : WSDLLCU;
        e.wsdlRCU = WSDLRCU == null ? "" : WSDLRCU;
        e.def = read(e.wsdl);
        if (e.def == null) {
            System.out.printf("SD: not registered, unreadable WSDL for %s%n", EP);
            return;
        }
        synchronized (entries) {
            remove(e.wsdl, EP);
            entries.add(e);
        }
        System.out.printf("SD: registered %s at %s%n", e.def.getQName(), EP);
    }

    public void unRegister(String WSDL, String EP) {
        synchronized (entries) {
            remove(decode(WSDL), EP);
        }
        System.out.printf("SD: unregistered %s%n", EP);
    }

    public GetServiceData[] getServices(String WSDL) {
        return find(WSDL, null);
    }

    public GetServiceData[] getAllServices(String GroupServiceWAU) {
        List<GetServiceData> found = new ArrayList<GetServiceData>();
        synchronized (entries) {
            for (Entry e : entries) found.add(data(e));
        }
        return found.toArray(new GetServiceData[0]);
    }

    public GetServiceData[] getServices_ByInstanceURL(String WSDL, String instanceURL) {
        return find(WSDL, instanceURL);
    }

    private GetServiceData[] find(String WSDL, String instanceURL) {
        List<GetServiceData> found = new ArrayList<GetServiceData>();
        Definition asked = read(decode(WSDL));
        if (asked != null && asked.getQName() != null) {
            synchronized (entries) {
                for (Entry e : entries) {
                    if (instanceURL != null && !instanceURL.equals(e.ep)) continue;
                    if (e.def.getQName() != null && matches(asked, e.def)) found.add(data(e));
                }
            }
        }
        System.out.printf("SD: getServices %s: %d found%n", asked == null ? "(unreadable)" : asked.getQName(), found.size());
        return found.toArray(new GetServiceData[0]);
    }

    private static boolean matches(Definition asked, Definition offered) {
        try {
            return WSDLTools.compare(asked, offered);
        } catch (RuntimeException ex) {
            // a definition WSDLTools cannot compare is no match
            return false;
        }
    }

    private void remove(String wsdl, String ep) {
        for (int i = entries.size() - 1; i >= 0; i--) {
            Entry e = entries.get(i);
            if (e.wsdl.equals(wsdl) && java.util.Objects.equals(e.ep, ep)) entries.remove(i);
        }
    }

    private static GetServiceData data(Entry e) {
        GetServiceData d = new GetServiceData(0);
        d.setServiceEP(e.ep);
        d.setCustLocalEP("");
        d.setCustRemoteEP("");
        d.setWsdlDocument(encode(e.wsdl));
        d.setWsdlCustLocal(encode(e.wsdlLCU));
        d.setWsdlCustRemote(encode(e.wsdlRCU));
        return d;
    }

    static String decode(String s) {
        if (s == null) return "";
        return s.replace("###", ">").replace("##", "<");
    }

    static String encode(String s) {
        return s.replace("<", "##").replace(">", "###");
    }

    static Definition read(String wsdl) {
        try {
            WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
            reader.setFeature("javax.wsdl.verbose", false);
            reader.setFeature("javax.wsdl.importDocuments", false);
            return reader.readWSDL((String) null, new InputSource(new StringReader(wsdl)));
        } catch (Exception ex) {
            System.out.printf("SD: %s%n", ex.getMessage());
            return null;
        }
    }

    /** Serves /services/SD on every address of this host; stop() ends it. */
    public static SimpleAxisServer serve(int port) throws Exception {
        SimpleAxisServer server = new SimpleAxisServer();
        server.setMyConfig(new XMLStringProvider(DEPLOYMENT));
        server.setServerSocket(new ServerSocket(port));
        server.start(true);
        return server;
    }

    /** SDServer [port]: the SD service on port 8080 by default, until the program is ended. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        serve(port);
        System.out.printf("SD service on port %d, path /services/SD%n", port);
        Thread.currentThread().join();
    }
}
