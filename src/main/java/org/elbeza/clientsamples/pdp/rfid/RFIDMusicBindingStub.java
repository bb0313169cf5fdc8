/*
 * Client-side proxy for the RFID music SOAP operations, built on one shared csoap CallImpl. Each
 * method clears the call's parameters, registers a String-array type mapping, sets the operation
 * name, return type and parameters, then picks the endpoint and invokes with its arguments. With
 * the three-argument constructor the request goes to the MSD service's serviceaccess address and
 * carries the client ID and the real service address as call properties; otherwise it goes
 * straight to the given address. Because every method reconfigures the same call object, calls on
 * one stub have to run one at a time.
 */
package org.elbeza.clientsamples.pdp.rfid;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

public class RFIDMusicBindingStub implements RFIDMusicPortType {

    /**
     * Scratch one-element String array, overwritten on each call and used only for its class,
     * String[].
     */
    Object obj = null;
    CallImpl call = new CallImpl();
    String addr;
    
    /**
     * Null unless the three-argument constructor ran; every method checks it to choose MSD
     * routing.
     */
    String MSDServiceAddr;
    /**
     * Stays -1 unless the three-argument constructor sets it; it is sent only with MSD routing.
     */
    int clientID=-1;

    public RFIDMusicBindingStub(String ndAddress) {
	this.addr = ndAddress;
    }

    /**
     * Only the URL's string form is kept; the Service argument is not stored.
     */
    public RFIDMusicBindingStub(URL url, Service service) {
	this.addr = url.toString();
    }
    
    public RFIDMusicBindingStub(String ServiceAddress, String MSDAddress, int clientID) {
	this.addr = ServiceAddress;
	// For example, an MSD address X becomes X/serviceaccess, which then receives every call while
	// addr travels in the epservice property.
	this.MSDServiceAddr=MSDAddress+"/serviceaccess";
	this.clientID=clientID;
    }
	
    public String getInfo(String RFID) throws RemoteException {

	// The call is shared, so parameters from the previous operation are cleared before new ones
	// are added.
	call.removeAllParameters();
	
	if (MSDServiceAddr!=null) {
            call.setProperty ("clientid", new Integer(clientID).toString());
            call.setProperty ("epservice", addr);
	}

	call.setOperationName(new QName("urn:RFIDMusicService", "getInfo"));

	try {
	    // Array.newInstance with String and length 1 yields a String[], whose class is mapped to
	    // the ArrayOfString type in urn:RFIDMusicService; the mapping is registered anew on every
	    // call.
	    obj = Array.newInstance(Class.forName(
		       "java.lang.String"), 1);

	    call.registerTypeMapping(obj.getClass(),
		   new QName("urn:RFIDMusicService", "ArrayOfString"),
		   new SerializerArrayFactory (obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")),
		   new DeserializerArrayFactory(obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")));
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "string"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema",
				    "string"),
			  ParameterMode.IN);


	if (MSDServiceAddr!=null)
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else 
	    call.setTargetEndpointAddress(addr);

	// Arguments must follow the order of the addParameter calls above.
	Object resp = call.invoke(new Object[] {RFID});

	return (String) resp;
    }

    public boolean setInfo(String RFID, String MusicInfo)
	throws RemoteException {

	call.removeAllParameters();
	
     	if (MSDServiceAddr!=null) {
	    call.setProperty ("clientid", new Integer(clientID).toString());
            call.setProperty ("epservice", addr);
        }
	
	call.setOperationName(new QName("urn:RFIDMusicService", "setInfo"));

	try {
	    obj = Array.newInstance(Class.forName(
		       "java.lang.String"), 1);

	    call.registerTypeMapping(obj.getClass(),
		   new QName("urn:RFIDMusicService", "ArrayOfString"),
		   new SerializerArrayFactory (obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")),
		   new DeserializerArrayFactory(obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")));
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "boolean"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema",
				    "string"),
			  ParameterMode.IN);
	call.addParameter("MusicInfo",
			  new QName("http://www.w3.org/2001/XMLSchema",
				    "string"),
			  ParameterMode.IN);

	if (MSDServiceAddr!=null)
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else
	    call.setTargetEndpointAddress(addr);

	Object resp = call.invoke(new Object[] {
	    RFID, MusicInfo});

	// The response must be a Boolean; a null response throws NullPointerException on unboxing.
	return ((Boolean) resp).booleanValue();
    }

    public boolean setInfos(String[] RFID, String[] MusicInfo)
	throws RemoteException {

	call.removeAllParameters();
	
	if (MSDServiceAddr!=null) {
            call.setProperty ("clientid", new Integer(clientID).toString());
            call.setProperty ("epservice", addr);
        }

	call.setOperationName(new QName("urn:RFIDMusicService", "setInfos"));

	try {
	    obj = Array.newInstance(Class.forName(
		       "java.lang.String"), 1);

	    call.registerTypeMapping(obj.getClass(),
		   new QName("urn:RFIDMusicService", "ArrayOfString"),
		   new SerializerArrayFactory (obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")),
		   new DeserializerArrayFactory(obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")));
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "boolean"));
	// Here both parameters use the ArrayOfString type, which the registered array mapping
	// serializes.
	call.addParameter("RFID",
			  new QName("urn:RFIDMusicService",
				    "ArrayOfString"),
			  ParameterMode.IN);
	call.addParameter("MusicInfo",
			  new QName("urn:RFIDMusicService",
				    "ArrayOfString"),
			  ParameterMode.IN);

	if (MSDServiceAddr!=null)
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else 
	    call.setTargetEndpointAddress(addr);

	// RFID and MusicInfo are passed as two separate arrays.
	Object resp = call.invoke(new Object[] {RFID, MusicInfo});

	return ((Boolean) resp).booleanValue();
    }

    public String getImage(String RFID) throws RemoteException {

	call.removeAllParameters();
	
	if (MSDServiceAddr!=null) {
            call.setProperty ("clientid", new Integer(clientID).toString());
            call.setProperty ("epservice", addr);
        }

	call.setOperationName(new QName("urn:RFIDMusicService", "getImage"));

	try {
	    obj = Array.newInstance(Class.forName(
		       "java.lang.String"), 1);

	    call.registerTypeMapping(obj.getClass(),
		   new QName("urn:RFIDMusicService", "ArrayOfString"),
		   new SerializerArrayFactory (obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")),
		   new DeserializerArrayFactory(obj.getClass(),
			       new QName("urn:RFIDMusicService", "ArrayOfString")));
	} catch (ClassNotFoundException e) {
	    e.printStackTrace();
	}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "string"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema",
				    "string"),
			  ParameterMode.IN);

	if (MSDServiceAddr!=null)
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else 
	    call.setTargetEndpointAddress(addr);

	Object resp = call.invoke(new Object[] {RFID});

	return (String) resp;
    }
}
