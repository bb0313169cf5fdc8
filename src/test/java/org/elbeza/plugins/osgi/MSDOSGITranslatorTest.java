/*
 * Checks MSDOSGITranslator offline. An MSD request whose service carries params becomes an
 * OSGIRequest, with the service name as its device type and its params looked up by their type
 * field. WSDL text, with or without a leading ServiceDiscovery block, becomes an MSD description
 * whose methods come from the operations of the port type. WSDL_HEAD and WSDL_BODY are joined with
 * or without a name attribute, so the same document serves both the named and the unnamed case.
 */
package org.elbeza.plugins.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.Generic;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.impl.ParamImpl;
import org.junit.Test;

/** The rules of MSDOSGITranslator: MSD request to OSGIRequest, gateway WSDL to MSD description. */
public class MSDOSGITranslatorTest {

	private final MSDOSGITranslator translator = new MSDOSGITranslator();

	/**
	 * The opening definitions tag is left without its closing bracket, so a test can insert a name
	 * attribute before WSDL_BODY supplies the bracket.
	 */
	private static final String WSDL_HEAD = "<definitions xmlns=\"http://schemas.xmlsoap.org/wsdl/\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:tns=\"urn:luz\" targetNamespace=\"urn:luz\"";
	/**
	 * Two operations: regular has an input with two parts and an output message with none, while
	 * apagar has only an input with no parts.
	 */
	private static final String WSDL_BODY = ">"
			+ "<message name=\"in\"><part name=\"sala\" type=\"xsd:string\"/><part name=\"nivel\" type=\"xsd:int\"/></message>"
			+ "<message name=\"vacio\"/>"
			+ "<portType name=\"Luz\"><operation name=\"regular\"><input message=\"tns:in\"/><output message=\"tns:vacio\"/></operation>"
			+ "<operation name=\"apagar\"><input message=\"tns:vacio\"/></operation></portType></definitions>";

	@Test
	public void requestCarriesServiceNameAndParamsByType() {
		MSDRequest request = TestNode.serviceRequest("urn:control-dispositivos", 1, null);
		Param param = new ParamImpl();
		param.setType("sala");
		param.setValue("cocina");
		request.getDescInfo().getService().getParams().add(param);

		// getParameter keys on the param's type field (sala) and returns its value field (cocina).
		OSGIRequest osgi = (OSGIRequest) translator.request(request);
		assertEquals("urn:control-dispositivos", osgi.getDeviceType());
		assertEquals("cocina", osgi.getParameter("sala"));
		// The value cocina is not itself a key, so looking it up gives null.
		assertNull(osgi.getParameter("cocina"));
	}

	@Test
	public void wsdlBecomesDescriptionWithMethodsOfThePortType() {
		// a QoS block in front of the WSDL is cut off; the definitions' name is the service name
		MSDDescription desc = (MSDDescription) translator.response(
				"<ServiceDiscovery><QoS/></ServiceDiscovery>" + WSDL_HEAD + " name=\"Luz\"" + WSDL_BODY);
		assertEquals("OCDL", desc.getSvcDef().getOriginal().getProtocolName());
		Generic generic = desc.getSvcDef().getGeneric();
		assertEquals("Luz", generic.getName());
		// The location is the plugin's fixed OCDL service URL rather than anything taken from the
		// WSDL.
		assertEquals(MSDOSGIPlugin.OCDL_SERVICE_URL, generic.getAddr().getLocation());
		assertEquals(2, generic.getMethods().size());

		Method regular = method(generic, "regular");
		List in = regular.getIn();
		assertEquals(2, in.size());
		// For each part, the value holds the part name and the type holds the schema type without
		// its xsd prefix.
		assertEquals("sala", ((Param) in.get(0)).getValue());
		assertEquals("string", ((Param) in.get(0)).getType());
		assertEquals("int", ((Param) in.get(1)).getType());
		// a message without parts still gives one empty param
		assertEquals(1, regular.getOut().size());
		assertNull(((Param) regular.getOut().get(0)).getValue());

		Method apagar = method(generic, "apagar");
		// apagar's input message has no parts yet still yields one param, while its missing output
		// yields none.
		assertEquals(1, apagar.getIn().size());
		assertEquals(0, apagar.getOut().size());
	}

	@Test
	public void unnamedOrEmptyWsdl() {
		MSDDescription desc = (MSDDescription) translator.response(WSDL_HEAD + WSDL_BODY);
		// Without a name attribute on definitions, the service name is null.
		assertNull(desc.getSvcDef().getGeneric().getName());
		// a WSDL without a port type gives no description
		assertNull(translator.response(WSDL_HEAD + "></definitions>"));
	}

	/**
	 * Returns the first method with the given name, and fails the test if none has it.
	 */
	private static Method method(Generic generic, String name) {
		for (Object m : generic.getMethods()) {
			if (name.equals(((Method) m).getName())) {
				return (Method) m;
			}
		}
		throw new AssertionError("no method " + name);
	}
}
