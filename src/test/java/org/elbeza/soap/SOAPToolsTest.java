/*
 * Checks SOAPTools against the files in configuration. First, main is run with no arguments and
 * must print the decoded fields of the stored request. Second, SOAP2Java must give null both for
 * text that is not XML and for the stored request with its operation element renamed.
 */
package org.elbeza.soap;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.elbeza.framework.TestNode;
import org.junit.Test;

/** SOAPTools.main and what SOAPTools cannot decode. */
public class SOAPToolsTest {

    @Test
    public void mainDeploysTheFileDecodesTheStoredRequestAndPrintsIt() throws Exception {
        // printedBy runs main and returns what it wrote. Each expected value ends with a newline,
        // so a printed value that only starts with the expected one fails.
        String printed = TestNode.printedBy(() -> SOAPTools.main(new String[0]));
        assertTrue(printed, printed.contains("soapRequest.getServiceName()=MSDClientAPI\n"));
        assertTrue(printed, printed.contains("soapRequest.getOperation()={urn:MSDClientAPIService}getServices\n"));
        assertTrue(printed, printed.contains("soapRequest.getClass()=org.elbeza.msd.impl.MSDRequestImpl\n"));
        assertTrue(printed, printed.contains("getService().getName()=service1\n"));
        assertTrue(printed, printed.contains("method.size()=2\n"));
        // The two methods are expected in this order, each line followed by its parameters; the
        // return value is listed as a parameter of type return.
        assertTrue(printed, printed.contains("setName\nParam = null type = name\nParam = null type = return\n"
                + "getName\nParam = null type = return\n"));
    }

    @Test
    public void whatIsNotADeployedRequestDecodesToNull() throws Exception {
        SOAPTools tools = new SOAPTools("configuration/MSDDeploy.wsdd");
        String request = new String(Files.readAllBytes(Paths.get("configuration/soapRequest")), StandardCharsets.UTF_8);
        assertNull(tools.SOAP2Java(new StringReader("not xml"), "MSDClientAPI"));
        // replace renames every occurrence, so the opening and closing tags both change and the
        // text stays well formed. Only the operation name differs from the request read above.
        assertNull(tools.SOAP2Java(new StringReader(request.replace("ns1:getServices", "ns1:getAll")), "MSDClientAPI"));
    }
}
