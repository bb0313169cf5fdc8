/*
 * Checks MSDUPnPTranslator both ways. A service request, built by the request helper with an
 * optional method, becomes a UPnPServiceDescription whose device id, service type and actions come
 * from the request's name and methods. A ProxyService read back from TestDevices becomes an MSD
 * description with protocol UPnP, the control URL as location, one method per action, a 30 s
 * lifetime and the service's context. A description made by request also goes back through
 * response and keeps its control URL.
 */
package org.elbeza.plugins.upnp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.elbeza.framework.TestNode;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.junit.Test;

import com.siemens.upnp.controlpoint.ProxyService;

/** Rules of MSDUPnPTranslator: an MSD request to a UPnP service description, a found ProxyService to an MSD description. */
public class MSDUPnPTranslatorTest {

	/**
	 * With a null method the service keeps no methods, so the action list is empty.
	 */
	private static MSDRequest request(String name, Method method) {
		MSDRequest request = TestNode.serviceRequest(name, 1, null);
		if (method != null) request.getDescInfo().getService().getMethods().add(method);
		return request;
	}

	/**
	 * The type set here is what the translator uses as the argument name, and the value is left
	 * empty.
	 */
	private static Param param(String type) {
		Param p = new ParamImpl();
		p.setType(type);
		p.setValue("");
		return p;
	}

	@Test
	public void requestNameAndMethodsBecomeTypeAndActions() {
		Method m = new MethodImpl();
		m.setName("setInfo");
		m.getIn().add(param("RFID"));
		m.getIn().add(param("MusicInfo"));
		m.getOut().add(param("return"));
		UPnPServiceDescription d = (UPnPServiceDescription) new MSDUPnPTranslator().request(request("RFIDMusicService", m));
		// A name without a uuid: part gives an empty device id and the whole name as the service
		// type.
		assertEquals("", d.getDeviceId());
		assertEquals("RFIDMusicService", d.getServiceType());
		assertEquals(1, d.getActionList().length);
		UPnPAction a = d.getActionList()[0];
		assertEquals("setInfo", a.getName());
		// the in params come first, then the out params; a param's type is the argument's name
		String[][] expected = { { "RFID", "IN" }, { "MusicInfo", "IN" }, { "return", "OUT" } };
		assertEquals(3, a.getArgumentList().length);
		for (int i = 0; i < 3; i++) {
			assertEquals(expected[i][0], a.getArgumentList()[i].getName());
			assertEquals(expected[i][1], a.getArgumentList()[i].getDirection());
		}
	}

	@Test
	public void uuidNameIsSplitIntoDeviceAndType() {
		// The name is split after the uuid part: uuid:2000E8699FB4 becomes the device id and the
		// urn after the next colon becomes the type.
		UPnPServiceDescription d = (UPnPServiceDescription) new MSDUPnPTranslator()
				.request(request("uuid:2000E8699FB4:urn:schemas-upnp-org:service:RFIDMusicService", null));
		assertEquals("uuid:2000E8699FB4", d.getDeviceId());
		assertEquals("urn:schemas-upnp-org:service:RFIDMusicService", d.getServiceType());
		assertEquals(0, d.getActionList().length);
	}

	@Test
	public void proxyServiceBecomesDescription() throws Exception {
		ProxyService service = TestDevices.service("TestService");
		MSDDescription d = (MSDDescription) new MSDUPnPTranslator().response(service);
		assertEquals("UPnP", d.getSvcDef().getOriginal().getProtocolName());
		assertEquals("uuid:msdtest1:urn:schemas-upnp-org:service:TestService", d.getSvcDef().getGeneric().getName());
		String location = d.getSvcDef().getGeneric().getAddr().getLocation();
		assertEquals(service.getControlURL(), location);
		// TestDevices sets its web port to 8097, so the control URL ends in
		// :8097/<device>/control/<service>.
		assertTrue(location, location.startsWith("http://") && location.endsWith(":8097/msdtest1/control/TestService"));
		assertEquals("HTTP/SOAP", d.getSvcDef().getGeneric().getBinding().getTransport());

		List methods = d.getSvcDef().getGeneric().getMethods();
		assertEquals(2, methods.size());
		Method get = (Method) methods.get(0);
		assertEquals("get", get.getName());
		// Argument names become param types: get(A in, B out) gives in type A and out type B.
		assertEquals("A", ((Param) get.getIn().get(0)).getType());
		assertEquals(1, get.getIn().size());
		assertEquals("B", ((Param) get.getOut().get(0)).getType());
		// an action without arguments still gets one empty param each way
		Method reset = (Method) methods.get(1);
		assertEquals(1, reset.getIn().size());
		assertEquals(1, reset.getOut().size());
		// The empty params that reset gets carry no type.
		assertNull(((Param) reset.getIn().get(0)).getType());

		long lifetime = d.getSvcDef().getGeneric().getExpectedLifetime().getTimeInMillis()
				- d.getSvcDef().getGeneric().getCreaTime().getTimeInMillis();
		// The expected lifetime is 30 s after creation, with the bound leaving less than a second
		// between the two timestamps.
		assertTrue(Long.toString(lifetime), lifetime >= 30000 && lifetime < 31000);
		// The two context elements are RoomCtx and LevelCtx, as in the context translator test.
		assertEquals(2, d.getCtxInfo().getCISvc().getCITable().size());
	}

	@Test
	public void serviceDescriptionKeepsItsControlURL() {
		UPnPServiceDescription service = (UPnPServiceDescription) new MSDUPnPTranslator().request(request("RFIDMusicService", null));
		// The control URL is set through the field, and response takes it as the location.
		service.controlURL = "http://device:8088/2000E8699FB4/control/RFIDMusicService";
		MSDDescription d = (MSDDescription) new MSDUPnPTranslator().response(service);
		assertEquals(service.getControlURL(), d.getSvcDef().getGeneric().getAddr().getLocation());
	}
}
