/*
 * Runs an AbstractPlugin's HTTP front end on a free local port, with a RequestInterface in place
 * of a manager, and sends calls to it. For getServices, MSDClientAPIBindingStub encodes the
 * request, the front end decodes it and the interface stores it in received, then the two
 * descriptions in found are encoded back and decoded by the stub, so the test compares each side
 * field by field. For service access, raw SOAP is posted to
 * /discovery/serviceaccess/<endpoint>/<descId>, the interface records the three parts in accessed
 * and its reply holds the description id.
 */
package org.elbeza.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.impl.AddressImpl;
import org.elbeza.msd.impl.CreationInformationImpl;
import org.elbeza.msd.impl.CreatorImpl;
import org.elbeza.msd.impl.GenericImpl;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.OriginalImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.ReqCreationInformationImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.ReqProcessingInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.msd.impl.ServiceDefinitionImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.elbeza.util.InfoType;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SOAP discovery API without a manager: MSDClientAPIBindingStub posts to a plugin's HTTP front end
 * (AbstractPlugin, HTTPServer), SOAPTools decodes the request and encodes the descriptions that
 * the manager's interface returns, and the stub decodes them. Also the service access path,
 * /discovery/serviceaccess/<endpoint>/<descId>, that the front end splits and hands to the manager.
 */
public class DiscoveryRoundTripTest {

    /**
     * One timestamp for every creation date on both sides, so decoded dates can be compared with
     * it by milliseconds.
     */
    static final Calendar CREATED = Calendar.getInstance();
    static int port;
    /**
     * Volatile, like accessed, because it is written in the interface callbacks while a call is
     * served and read by the test after the call returns.
     */
    static volatile MSDRequest received;
    static volatile String[] accessed;
    /**
     * What getServices hands back: one full description, then InfoType.DESC_TIMEOUT_EXPIRED, which
     * must come back named TIMEOUT_EXPIRED and without a service definition.
     */
    static MSDDescriptionImpl[] found;

    @BeforeClass
    public static void startPluginFrontEnd() throws Exception {
        found = new MSDDescriptionImpl[] {description(), (MSDDescriptionImpl) InfoType.DESC_TIMEOUT_EXPIRED};
        // The overridden members do nothing or return null or false; the tests only reach the
        // plugin through its HTTP front end and the registered interface.
        AbstractPlugin plugin = new AbstractPlugin() {
            public void terminate() {
            }

            public void setMode(int mode) {
            }

            public boolean setNotify(boolean notify) {
                return false;
            }

            public boolean doNotify() {
                return false;
            }

            public Vector evaluateRequest(MSDRequest request) {
                return null;
            }
        };
        // This interface stands in for the manager: getServices records the decoded request and
        // returns found, and serviceAccess records its arguments and answers with the description
        // id inside reply tags.
        plugin.registerManager(null, new RequestInterface() {
            public MSDDescription[] getServices(MSDRequest request) {
                received = request;
                return found; // the manager hands back an MSDDescriptionImpl array
            }

            public String serviceAccess(String soapMessage, String descId, String epService) {
                accessed = new String[] {soapMessage, descId, epService};
                return "<reply>" + descId + "</reply>";
            }
        });
        // Binding port 0 lets the system choose a free port; the socket is closed at once so the
        // plugin can bind the same port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The port passed here is where the front end listens, and the tests build their URLs from
        // it.
        plugin.setPluginInfo("test", "test", port, 0);
        plugin.activate();
    }

    /**
     * Sets each field the round trip compares: id desc-7, a lifetime of 600, creator manager-1, an
     * SLP original and a generic part with address and two methods. No context information is set,
     * and the test expects it to come back null.
     */
    private static MSDDescriptionImpl description() {
        MSDDescriptionImpl desc = new MSDDescriptionImpl();
        desc.setDescID(id("desc-7"));
        CreationInformationImpl crea = new CreationInformationImpl();
        crea._creaDate = CREATED;
        crea._lifetime = BigInteger.valueOf(600);
        CreatorImpl creator = new CreatorImpl();
        creator._mgrID = id("manager-1");
        crea._creator = creator;
        desc._creaInfo = crea;
        ServiceDefinitionImpl def = new ServiceDefinitionImpl();
        OriginalImpl original = new OriginalImpl();
        original._protocolName = "SLP";
        original._desc = "service:rfid://10.77.1.3:8089";
        def._original = original;
        GenericImpl generic = new GenericImpl();
        generic._name = "RFIDMusic";
        AddressImpl addr = new AddressImpl();
        addr._location = "http://10.77.1.3:8089/rfid";
        addr._port = BigInteger.valueOf(8089);
        generic._addr = addr;
        generic._methods.add(method("getInfo", new String[] {"RFID"}, new String[] {"return"}));
        // A method with no params at all checks that empty in and out lists survive encoding.
        generic._methods.add(method("removeAll", new String[0], new String[0]));
        generic._creaTime = CREATED;
        def._generic = generic;
        desc._svcDef = def;
        return desc;
    }

    private static UbisecIDImpl id(String name) {
        UbisecIDImpl id = new UbisecIDImpl();
        id.setName(name);
        return id;
    }

    /**
     * In params get the values v0, v1 and so on by position, while out params get a null value, so
     * the round trip must keep null as null.
     */
    private static MethodImpl method(String name, String[] in, String[] out) {
        MethodImpl method = new MethodImpl();
        method.setName(name);
        for (int i = 0; i < in.length; i++) {
            method.getIn().add(param(in[i], "v" + i));
        }
        for (int i = 0; i < out.length; i++) {
            method.getOut().add(param(out[i], null));
        }
        return method;
    }

    private static ParamImpl param(String type, String value) {
        ParamImpl param = new ParamImpl();
        param.setType(type);
        param.setValue(value);
        return param;
    }

    /**
     * Builds client 3, request 41, service RFIDMusic with getInfo(RFID → return) and getImage(→
     * return). No checksum, network id or response information is set, and the test expects each
     * to arrive as null.
     */
    private static MSDRequestImpl request() {
        MSDRequestImpl request = new MSDRequestImpl();
        request.setClientID(BigInteger.valueOf(3));
        request.setReqID(BigInteger.valueOf(41));
        RequestServiceImpl service = new RequestServiceImpl();
        service.setName("RFIDMusic");
        service.getMethods().add(method("getInfo", new String[] {"RFID"}, new String[] {"return"}));
        service.getMethods().add(method("getImage", new String[0], new String[] {"return"}));
        ReqDescriptionInformationImpl descInfo = new ReqDescriptionInformationImpl();
        descInfo.setService(service);
        request.setDescInfo(descInfo);
        ReqCreationInformationImpl crea = new ReqCreationInformationImpl();
        crea._lifetime = BigInteger.valueOf(5000);
        crea._date = CREATED;
        CreatorImpl creator = new CreatorImpl();
        creator._dvcID = id("client-2");
        crea._creator = creator;
        ReqProcessingInformationImpl procInfo = new ReqProcessingInformationImpl();
        procInfo._crea = crea;
        request.setProcInfo(procInfo);
        return request;
    }

    @Test
    public void getServicesCarriesTheRequestAndTheDescriptionsBothWays() {
        MSDClientAPIBindingStub stub = new MSDClientAPIBindingStub("http://127.0.0.1:" + port + "/discovery");
        MSDDescriptionImpl[] result = stub.getServices(request());

        // The callback set received while stub.getServices was running, so it holds the decoded
        // request once the call has returned.
        MSDRequestImpl got = (MSDRequestImpl) received;
        assertEquals(BigInteger.valueOf(3), got.getClientID());
        assertEquals(BigInteger.valueOf(41), got.getReqID());
        assertNull(got.getChecksum());
        assertEquals("RFIDMusic", got.getDescInfo().getService().getName());
        // A fresh request() serves as the expected value, so names, param types and values are
        // compared with what was sent.
        assertMethods(request().getDescInfo().getService().getMethods(), got.getDescInfo().getService().getMethods());
        ReqCreationInformationImpl crea = (ReqCreationInformationImpl) got.getProcInfo().getCrea();
        assertEquals(BigInteger.valueOf(5000), crea._lifetime);
        // Dates are compared by milliseconds because Calendar.equals also compares time zone and
        // other calendar settings.
        assertEquals(CREATED.getTimeInMillis(), crea._date.getTimeInMillis());
        assertEquals("client-2", crea._creator.getDvcID().getName());
        assertNull(crea._creator.getNetID());
        assertNull(got.getProcInfo().getResp());

        assertEquals(2, result.length);
        MSDDescriptionImpl desc = result[0];
        MSDDescriptionImpl sent = found[0];
        assertEquals("desc-7", desc.getDescID().getName());
        CreationInformationImpl creaInfo = (CreationInformationImpl) desc.getCreaInfo();
        assertEquals(CREATED.getTimeInMillis(), creaInfo._creaDate.getTimeInMillis());
        assertEquals(BigInteger.valueOf(600), creaInfo._lifetime);
        assertEquals("manager-1", creaInfo._creator.getMgrID().getName());
        assertEquals("SLP", desc.getSvcDef().getOriginal().getProtocolName());
        // The original description string is compared with the one sent rather than with a
        // literal.
        assertEquals(sent.getSvcDef().getOriginal().getDesc(), desc.getSvcDef().getOriginal().getDesc());
        GenericImpl generic = (GenericImpl) desc.getSvcDef().getGeneric();
        assertEquals("RFIDMusic", generic.getName());
        assertEquals("http://10.77.1.3:8089/rfid", generic.getAddr().getLocation());
        assertEquals(BigInteger.valueOf(8089), generic.getAddr().getPort());
        assertMethods(sent.getSvcDef().getGeneric().getMethods(), generic.getMethods());
        // No generic params were set, and the list comes back empty rather than null.
        assertEquals(0, generic.getParams().size());
        assertEquals(CREATED.getTimeInMillis(), generic._creaTime.getTimeInMillis());
        assertNull(desc.getCtxInfo());
        // The second entry keeps only its id: TIMEOUT_EXPIRED as the name, with no service
        // definition.
        assertEquals(InfoType.TIMEOUT_EXPIRED, result[1].getDescID().getName());
        assertNull(result[1].getSvcDef());
    }

    /**
     * Compares methods by position: the same count, then each method's name and its in and out
     * params.
     */
    private static void assertMethods(List expected, List actual) {
        assertEquals(expected.size(), actual.size());
        for (int m = 0; m < expected.size(); m++) {
            Method e = (Method) expected.get(m);
            Method a = (Method) actual.get(m);
            assertEquals(e.getName(), a.getName());
            assertParams(e.getIn(), a.getIn());
            assertParams(e.getOut(), a.getOut());
        }
    }

    /**
     * Types and values are compared by position; a null value on one side must be null on the
     * other.
     */
    private static void assertParams(List expected, List actual) {
        assertEquals(expected.size(), actual.size());
        for (int p = 0; p < expected.size(); p++) {
            assertEquals(((Param) expected.get(p)).getType(), ((Param) actual.get(p)).getType());
            assertEquals(((Param) expected.get(p)).getValue(), ((Param) actual.get(p)).getValue());
        }
    }

    @Test
    public void serviceAccessPathNamesEndpointAndDescriptionAndReturnsTheReply() throws Exception {
        String soap = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soapenv:Body><getInfo/></soapenv:Body></soapenv:Envelope>";
        // The endpoint itself holds slashes and a port, and the test expects the last path segment
        // desc-7 to be taken as the description id and everything between serviceaccess/ and it as
        // the endpoint.
        String reply = TestNode.post("http://127.0.0.1:" + port
                + "/discovery/serviceaccess/http://10.77.1.3:8089/rfid/desc-7", soap);
        // The reply is the raw HTTP response: the status line first, the interface's answer at the
        // end of the body.
        assertTrue(reply, reply.startsWith("HTTP/1.0 200") && reply.endsWith("<reply>desc-7</reply>"));
        // The SOAP message reaches serviceAccess unchanged.
        assertEquals(soap, accessed[0]);
        assertEquals("desc-7", accessed[1]);
        assertEquals("http://10.77.1.3:8089/rfid", accessed[2]);
    }

    @Test
    public void aServiceAccessPathWithoutEndpointOrDescriptionGetsNoReply() throws Exception {
        // With nothing after serviceaccess/, or a single segment only, there is no endpoint and id
        // pair, and TestNode.post is expected to return null.
        assertNull(TestNode.post("http://127.0.0.1:" + port + "/discovery/serviceaccess/", "<call/>"));
        assertNull(TestNode.post("http://127.0.0.1:" + port + "/discovery/serviceaccess/desc-7", "<call/>"));
    }
}
