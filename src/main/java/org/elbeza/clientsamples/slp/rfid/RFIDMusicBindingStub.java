package org.elbeza.clientsamples.slp.rfid;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

/**
 * One CallImpl is shared by all calls, so each method resets the parameters, operation, return
 * type and endpoint before invoking. Calls made on the same stub from several threads would share
 * this state.
 */
public class RFIDMusicBindingStub implements RFIDMusicPortType {

    Object obj = null;
    CallImpl call = new CallImpl();
    String addr;
    String MSDServiceAddr;

    /**
     * Constructeur client sans proxy.
     */
    public RFIDMusicBindingStub(String ndAddress) {
	addr = ndAddress;
    }

    /**
     * Ce constructeur recoit l'url du service web.
     */
    public RFIDMusicBindingStub(URL url, Service service) {
	addr = url.toString();
    }

    /**
     * Constructeur utilise d'un client proxy.
     */
    public RFIDMusicBindingStub(String ServiceAddress,String MSDAddress) {
	this.addr = ServiceAddress;
	MSDServiceAddr = new StringBuffer(String.valueOf(MSDAddress))
	    .append("/serviceaccess").append("/").append(ServiceAddress)
	    .toString();
    }

    public java.lang.String getInfo(java.lang.String RFID) throws java.rmi.RemoteException {
	// Clears the parameters left by the previous call on the shared CallImpl.
	call.removeAllParameters();
	// Ajout du nom du service s'il est appel√© via le proxy.
	if (MSDServiceAddr != null)
	    call.setProperty("epservice", addr);
	call.setOperationName(new QName("urn:RFIDMusicService", "getInfo"));
	try{
	    // A one-element array is built only to obtain the String[] class. Registering it maps
	    // String arrays to ArrayOfString, which setInfos needs.
	    obj = Array.newInstance(Class.forName("java.lang.String"),1);
	    call.registerTypeMapping(obj.getClass(),
				     new QName("urn:RFIDMusicService","ArrayOfString"),
				     new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService",
											    "ArrayOfString") ),
				     new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString") ));
	} catch(ClassNotFoundException e){e.printStackTrace();}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "string"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema","string"),
							ParameterMode.IN);
	if (MSDServiceAddr != null)
	    // call of a proxy : the call is done on the proxy requestor
	    // epservice set the target of the request
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else call.setTargetEndpointAddress(addr);
	// Arguments must follow the order of the addParameter calls.
	Object resp = call.invoke(new Object[] {RFID});
	return (java.lang.String) resp;
    }

    public boolean setInfo(java.lang.String RFID, java.lang.String MusicInfo) throws java.rmi.RemoteException {
	call.removeAllParameters();
	// Ajout du nom du service s'il est appel√© via le proxy.
	if (MSDServiceAddr != null)
		call.setProperty("epservice", addr);
	call.setOperationName(new QName("urn:RFIDMusicService", "setInfo"));
	try{
	    obj = Array.newInstance(Class.forName("java.lang.String"),1);
	    call.registerTypeMapping(obj.getClass(),
				     new QName("urn:RFIDMusicService","ArrayOfString"),
				     new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService",
											    "ArrayOfString") ),
				     new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString") ));
	} catch(ClassNotFoundException e){e.printStackTrace();}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "boolean"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema","string"),
							ParameterMode.IN);
	call.addParameter("MusicInfo",
			  new QName("http://www.w3.org/2001/XMLSchema","string"),
							ParameterMode.IN);
	if (MSDServiceAddr != null)
	    // call of a proxy : the call is done on the proxy requestor
	    // epservice set the target of the request
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else call.setTargetEndpointAddress(addr);
	Object resp = call.invoke(new Object[] {RFID, MusicInfo});
	// A null or non-Boolean reply throws here instead of returning false.
	return ((Boolean) resp).booleanValue();
    }


    public boolean setInfos(java.lang.String[] RFID, java.lang.String[] MusicInfo) throws java.rmi.RemoteException {
	call.removeAllParameters();
	// Ajout du nom du service s'il est appel√© via le proxy.
	if (MSDServiceAddr != null)
	    call.setProperty("epservice", addr);
	call.setOperationName(new QName("urn:RFIDMusicService", "setInfos"));
	try{
	    obj = Array.newInstance(Class.forName("java.lang.String"),1);
	    call.registerTypeMapping(obj.getClass(),
				     new QName("urn:RFIDMusicService","ArrayOfString"),
				     new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService",
											    "ArrayOfString") ),
				     new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString") ));
	} catch(ClassNotFoundException e){e.printStackTrace();}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "boolean"));
	// Arrays are sent as the ArrayOfString type registered above.
	call.addParameter("RFID",
			  new QName("urn:RFIDMusicService","ArrayOfString"),
							ParameterMode.IN);
	call.addParameter("MusicInfo",
			  new QName("urn:RFIDMusicService","ArrayOfString"),
							ParameterMode.IN);
	if (MSDServiceAddr != null)
	    // call of a proxy : the call is done on the proxy requestor
	    // epservice set the target of the request
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else call.setTargetEndpointAddress(addr);
	Object resp = call.invoke(new Object[] {RFID, MusicInfo});
	// A null or non-Boolean reply throws here instead of returning false.
	return ((Boolean) resp).booleanValue();
    }

    public java.lang.String getImage(java.lang.String RFID) throws java.rmi.RemoteException {
	call.removeAllParameters();
	// Ajout du nom du service s'il est appel√© via le proxy.
	if (MSDServiceAddr != null)
	    call.setProperty("epservice", addr);
	call.setOperationName(new QName("urn:RFIDMusicService", "getImage"));
	try{
	    obj = Array.newInstance(Class.forName("java.lang.String"),1);
	    call.registerTypeMapping(obj.getClass(),
				     new QName("urn:RFIDMusicService","ArrayOfString"),
				     new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService",
											    "ArrayOfString") ),
				     new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString") ));
	} catch(ClassNotFoundException e){e.printStackTrace();}
	call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
				     "string"));
	call.addParameter("RFID",
			  new QName("http://www.w3.org/2001/XMLSchema","string"),
							ParameterMode.IN);
	if (MSDServiceAddr != null)
	    // call of a proxy : the call is done on the proxy requestor
	    // epservice set the target of the request
	    call.setTargetEndpointAddress(MSDServiceAddr);
	else call.setTargetEndpointAddress(addr);
	Object resp = call.invoke(new Object[] {RFID});
	return (java.lang.String) resp;
    }



}
