/*
 * Client proxy for RFIDMusicPortType that turns each method into a SOAP RPC through one shared
 * CallImpl. Each method clears earlier parameters, names the operation in the urn:RFIDMusicService
 * namespace, registers the String[] to ArrayOfString mapping, declares XML types for the return
 * value and parameters, picks the endpoint and invokes the call. When MSDServiceAddr is set, the
 * request goes to the MSD and carries the real address as the "epservice" property. Otherwise it
 * goes straight to addr. All methods share and overwrite the same call and obj fields.
 */
package org.elbeza.tests.slp;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

public class RFIDMusicBindingStub implements RFIDMusicPortType {

	/**
	 * Holds a one-element String array that is used only for its class, which keys the
	 * ArrayOfString mapping.
	 */
	Object obj = null;

	/**
	 * Shared by all methods, so each one must begin with removeAllParameters; otherwise the
	 * previous operation's parameters would be sent too.
	 */
	CallImpl call = new CallImpl();

	/**
	 * Real service address, used as the endpoint when MSDServiceAddr is null.
	 */
	String addr;

	/**
	 * When set, every call goes to this MSD endpoint, whose path ends with the real service address
	 * (also set as the "epservice" property).
	 */
	String MSDServiceAddr;

	public RFIDMusicBindingStub(String ndAddress) {
		addr = ndAddress;
	}

	/**
	 * The Service argument is ignored; only the URL's string form is kept, so calls go directly to
	 * it.
	 */
	public RFIDMusicBindingStub(java.net.URL url, Service service) {
		addr = url.toString();
	}

	public RFIDMusicBindingStub(String ServiceAddress, String MSDAddress) {
		addr = ServiceAddress;
		// String.valueOf turns a null MSDAddress into "null", so this constructor always enables
		// MSD mode; with MSD address M and service S the result is "M/serviceaccess/S".
		MSDServiceAddr = new StringBuffer(String.valueOf(MSDAddress)).append(
				"/serviceaccess").append("/").append(ServiceAddress).toString();
	}

	public String getInfo(String RFID) throws java.rmi.RemoteException {
		call.removeAllParameters();
		if (MSDServiceAddr != null)
			call.setProperty("epservice", addr);
		call.setOperationName(new QName("urn:RFIDMusicService", "getInfo"));

		try {
			// Initialisation du tableau avec l'objet Array
			obj = Array.newInstance((Class.forName("java.lang.String")), 1);
			call.registerTypeMapping(obj.getClass(), new QName(
					"urn:RFIDMusicService", "ArrayOfString"),
					new SerializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")),
					new DeserializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		// The declared xsd:string return type tells the call how to decode the reply that is cast
		// to String below.
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				"string"));
		((CallImpl) call).addParameter("RFID", new QName(
				"http://www.w3.org/2001/XMLSchema", "string"),
				ParameterMode.IN);
		// The endpoint is chosen after the parameters are declared, and MSD mode takes priority
		// over the direct address.
		if (MSDServiceAddr != null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr);
		Object resp = call.invoke(new Object[] { RFID });
		return (String) resp;
	}

	public boolean setInfo(String RFID, String MusicInfo)
			throws java.rmi.RemoteException {
		call.removeAllParameters();
		if (MSDServiceAddr != null)
			call.setProperty("epservice", addr);
		call.setOperationName(new QName("urn:RFIDMusicService", "setInfo"));

		try {
			// Initialisation du tableau avec l'objet Array
			obj = Array.newInstance((Class.forName("java.lang.String")), 1);
			call.registerTypeMapping(obj.getClass(), new QName(
					"urn:RFIDMusicService", "ArrayOfString"),
					new SerializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")),
					new DeserializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				"boolean"));
		((CallImpl) call).addParameter("RFID", new QName(
				"http://www.w3.org/2001/XMLSchema", "string"),
				ParameterMode.IN);
		((CallImpl) call)
				.addParameter("MusicInfo", new QName(
						"http://www.w3.org/2001/XMLSchema", "string"),
						ParameterMode.IN);
		if (MSDServiceAddr != null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr);
		Object resp = call.invoke(new Object[] { RFID, MusicInfo });

		// The reply is unboxed, so a null reply throws NullPointerException and a non-Boolean
		// reply throws ClassCastException.
		return ((Boolean) resp).booleanValue();
	}

	public boolean setInfos(String[] RFID, String[] MusicInfo)
			throws java.rmi.RemoteException {
		call.removeAllParameters();
		if (MSDServiceAddr != null)
			call.setProperty("epservice", addr);
		call.setOperationName(new QName("urn:RFIDMusicService", "setInfos"));

		try {
			// Initialisation du tableau avec l'objet Array
			obj = Array.newInstance((Class.forName("java.lang.String")), 1);
			call.registerTypeMapping(obj.getClass(), new QName(
					"urn:RFIDMusicService", "ArrayOfString"),
					new SerializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")),
					new DeserializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				"boolean"));
		((CallImpl) call).addParameter("RFID", new QName(
				"urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
		((CallImpl) call).addParameter("MusicInfo", new QName(
				"urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
		if (MSDServiceAddr != null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr);
		// The two arrays are passed as given, and their lengths are not compared here.
		Object resp = call.invoke(new Object[] { RFID, MusicInfo });

		return ((Boolean) resp).booleanValue();
	}

	public String getImage(String RFID) throws java.rmi.RemoteException {
		call.removeAllParameters();
		if (MSDServiceAddr != null)
			call.setProperty("epservice", addr);
		call.setOperationName(new QName("urn:RFIDMusicService", "getImage"));

		try {
			// Initialisation du tableau avec l'objet Array
			obj = Array.newInstance((Class.forName("java.lang.String")), 1);
			call.registerTypeMapping(obj.getClass(), new QName(
					"urn:RFIDMusicService", "ArrayOfString"),
					new SerializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")),
					new DeserializerArrayFactory(obj.getClass(), new QName(
							"urn:RFIDMusicService", "ArrayOfString")));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				"string"));
		((CallImpl) call).addParameter("RFID", new QName(
				"http://www.w3.org/2001/XMLSchema", "string"),
				ParameterMode.IN);
		if (MSDServiceAddr != null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr);
		Object resp = call.invoke(new Object[] { RFID });
		return (String) resp;
	}

	public void removeAll() throws java.rmi.RemoteException {
		call.removeAllParameters();
		if (MSDServiceAddr != null)
			call.setProperty("epservice", addr);
		// removeAll declares no parameters, return type or mapping, and sends through
		// invokeOneWay, so nothing is returned to the caller.
		call.setOperationName(new QName("urn:RFIDMusicService", "removeAll"));

		if (MSDServiceAddr != null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr);
		call.invokeOneWay(new Object[] {});
	}
}
