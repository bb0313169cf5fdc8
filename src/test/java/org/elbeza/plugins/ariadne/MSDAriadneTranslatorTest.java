/*
 * Checks MSDAriadneTranslator in both directions without a network. An MSD request built here with
 * named methods becomes WSDL text, which the WSDL4J reader parses back so that its name, port
 * type, operations and parts can be checked. A GetServiceData carrying the MovieService WSDL and
 * an endpoint becomes an MSD description. The helpers build requests and methods, read WSDL from a
 * string or a file, and flatten a param list into a map. One test uses WSDLTools.compare to show
 * which translated requests match the service's own WSDL.
 */
package org.elbeza.plugins.ariadne;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Operation;
import javax.wsdl.Part;
import javax.wsdl.PortType;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.junit.Test;
import org.xml.sax.InputSource;

public class MSDAriadneTranslatorTest {

    /**
     * The XML Schema namespace that translated part types must carry, as checked for the int part
     * flag.
     */
    private static final String XSD = "http://www.w3.org/2001/XMLSchema";
    /**
     * JUnit builds a fresh test object for each test method, so each test gets its own translator
     * and none of its state.
     */
    private final MSDAriadneTranslator translator = new MSDAriadneTranslator();

    /**
     * The type field holds the part name and the value field holds its type, which is the same
     * layout params() reads back: a part named flag of type int becomes key flag, value int.
     */
    private static Param param(String name, String type) {
        Param p = new ParamImpl();
        p.setType(name);
        p.setValue(type);
        return p;
    }

    /**
     * Starts from TestNode's request with a lifetime of 1 s and appends each given method to the
     * service's method list; with no methods, that list stays as TestNode left it.
     */
    private static MSDRequest request(String name, Method... methods) {
        MSDRequest request = TestNode.serviceRequest(name, 1, null);
        for (Method m : methods) request.getDescInfo().getService().getMethods().add(m);
        return request;
    }

    /**
     * Four inputs and two array outputs; the first test expects four input parts and two output
     * parts from this method.
     */
    private static Method getMovies() {
        Method m = new MethodImpl();
        m.setName("getMovies");
        m.getIn().add(param("title", "string"));
        m.getIn().add(param("actor", "string"));
        m.getIn().add(param("director", "string"));
        m.getIn().add(param("flag", "int"));
        m.getOut().add(param("movieID", "ArrayOfInt"));
        m.getOut().add(param("movieList", "ArrayOfString"));
        return m;
    }

    /**
     * The type of numSeats is an argument, so one test can build a request that matches the
     * service WSDL (int) and one that does not (string).
     */
    private static Method bookTicket(String seatsType) {
        Method m = new MethodImpl();
        m.setName("bookTicket");
        m.getIn().add(param("firstName", "string"));
        m.getIn().add(param("lastName", "string"));
        m.getIn().add(param("scheduleID", "int"));
        m.getIn().add(param("numSeats", seatsType));
        m.getOut().add(param("bookTicketReturn", "int"));
        return m;
    }

    /**
     * The null context URI means no base location is known for relative imports, and turning
     * verbose off keeps the reader quiet.
     */
    private static Definition read(String wsdl) throws Exception {
        WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
        reader.setFeature("javax.wsdl.verbose", false);
        return reader.readWSDL((String) null, new InputSource(new StringReader(wsdl)));
    }

    private static String movieWsdl() throws Exception {
        return new String(Files.readAllBytes(Paths.get("configuration/MovieService.wsdl")), "UTF-8");
    }

    /**
     * Maps each param's type field to its value field; a repeated key keeps the last value.
     */
    private static Map<String, String> params(List list) {
        Map<String, String> m = new HashMap<String, String>();
        for (Object o : list) m.put(((Param) o).getType(), ((Param) o).getValue());
        return m;
    }

    @Test
    public void requestBecomesWsdlWithNameOperationsAndParts() throws Exception {
        // The translator returns an Object, which here is WSDL text, so it is cast to String
        // before parsing.
        Definition def = read((String) translator.request(request("urn:MovieService", getMovies())));

        assertEquals(new QName("urn:MovieService", "urn:MovieService"), def.getQName());
        // Takes whichever port type the map's iterator yields first.
        PortType pt = (PortType) def.getPortTypes().values().iterator().next();
        assertEquals(1, pt.getOperations().size());
        Operation op = (Operation) pt.getOperations().get(0);
        assertEquals("getMovies", op.getName());
        Map parts = op.getInput().getMessage().getParts();
        assertEquals(4, parts.size());
        // A part typed int in the request comes back as int in the XML Schema namespace.
        assertEquals(new QName(XSD, "int"), ((Part) parts.get("flag")).getTypeName());
        assertEquals(2, op.getOutput().getMessage().getParts().size());
    }

    @Test
    public void nameWithoutColonGetsUrnAndNoMethodsGiveEmptyPortType() throws Exception {
        // A name without a colon gets the urn: prefix, as the expected QName shows: MovieService
        // becomes urn:MovieService.
        Definition def = read((String) translator.request(request("MovieService")));

        assertEquals(new QName("urn:MovieService", "urn:MovieService"), def.getQName());
        PortType pt = (PortType) def.getPortTypes().values().iterator().next();
        assertTrue(pt.getOperations().isEmpty());
    }

    @Test
    public void translatedRequestMatchesTheServiceWsdlOnlyWithSameNameAndPartTypes() throws Exception {
        Definition movie = read(movieWsdl());

        // A request matches when its name and the part types of its operations agree with the
        // service; a request with no methods also matches, so an empty port type acts as a query
        // by name only.
        assertTrue(WSDLTools.compare(read((String) translator.request(request("urn:MovieService", bookTicket("int")))), movie));
        assertTrue(WSDLTools.compare(read((String) translator.request(request("MovieService"))), movie));
        // a part of another type, or another service name, is no match
        assertFalse(WSDLTools.compare(read((String) translator.request(request("urn:MovieService", bookTicket("string")))), movie));
        assertFalse(WSDLTools.compare(read((String) translator.request(request("urn:OtherService"))), movie));
    }

    @Test
    public void wsdlBecomesDescriptionAtTheServiceEndpoint() throws Exception {
        // Built by hand as the SD service would return it: the endpoint and the WSDL text.
        GetServiceData data = new GetServiceData(0);
        data.setServiceEP("http://10.77.6.2:8090/MovieService");
        data.setWsdlDocument(movieWsdl());

        MSDDescription desc = (MSDDescription) translator.response(data);

        // The original protocol is recorded as Ariadne, and the location is the endpoint from
        // GetServiceData.
        assertEquals("Ariadne", desc.getSvcDef().getOriginal().getProtocolName());
        assertEquals("urn:MovieService", desc.getSvcDef().getGeneric().getName());
        assertEquals("http://10.77.6.2:8090/MovieService", desc.getSvcDef().getGeneric().getAddr().getLocation());
        assertEquals("HTTP/SOAP", desc.getSvcDef().getGeneric().getBinding().getTransport());
        List methods = desc.getSvcDef().getGeneric().getMethods();
        // MovieService.wsdl yields six methods; getMovieInfo is picked out by name, and its params
        // are read through params().
        assertEquals(6, methods.size());
        Method getMovieInfo = null;
        for (Object o : methods) if (((Method) o).getName().equals("getMovieInfo")) getMovieInfo = (Method) o;
        Map<String, String> in = params(getMovieInfo.getIn());
        assertEquals(5, in.size());
        assertEquals("int", in.get("movieID"));
        assertEquals("ArrayOfDateTime", params(getMovieInfo.getOut()).get("timeList"));
        // The expected lifetime must lie strictly after the creation time.
        assertTrue(desc.getSvcDef().getGeneric().getExpectedLifetime().after(desc.getSvcDef().getGeneric().getCreaTime()));
    }

    @Test
    public void leadingServiceDiscoveryBlockIsCut() throws Exception {
        GetServiceData data = new GetServiceData(0);
        data.setServiceEP("http://h/discovery");
        // The ServiceDiscovery block is placed in front of the definitions, so the translator must
        // cut it off before the text parses as WSDL.
        data.setWsdlDocument("<ServiceDiscovery><QoS>1</QoS></ServiceDiscovery>"
                + new String(Files.readAllBytes(Paths.get("configuration/MSDServiceInterface.wsdl")), "UTF-8"));

        MSDDescription desc = (MSDDescription) translator.response(data);

        // After the cut, the name comes from the MSD's interface WSDL, whose first method
        // getServices takes an MSDRequest named MSDReq.
        assertEquals("urn:MSDClientAPIService", desc.getSvcDef().getGeneric().getName());
        Method m = (Method) desc.getSvcDef().getGeneric().getMethods().get(0);
        assertEquals("getServices", m.getName());
        assertEquals("MSDRequest", params(m.getIn()).get("MSDReq"));
    }
}
