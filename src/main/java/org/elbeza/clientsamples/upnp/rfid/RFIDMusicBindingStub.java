/*
 * Client stub that turns each RFIDMusicPortType method into a SOAP call in the
 * urn:RFIDMusicService namespace, using one shared CallImpl. Every method follows the same
 * sequence: clear the old parameters, set the operation name, register the String-array mapping,
 * declare the return and parameter types, pick the endpoint, then invoke and cast the reply. The
 * call either goes straight to the service address or is routed through an MSD address when the
 * three-argument constructor was used. Because the call and obj fields are reused by every method,
 * calls on one instance must not overlap.
 */
package org.elbeza.clientsamples.upnp.rfid;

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
     * Service address given at construction: the endpoint for direct calls, or the value of the
     * epservice property when calls are routed through MSD.
     */
    String addr;
    /**
     * Null unless the three-argument constructor ran; when it is non-null, every call goes to this
     * routed address instead of addr.
     */
    String MSDServiceAddr;

    Object obj=null;
    /**
     * One call object serves every operation; each method overwrites the operation name, return
     * type, parameters and endpoint before invoking.
     */
    CallImpl call=new CallImpl();

    public RFIDMusicBindingStub(String ndAddress) { // type soap
        addr=ndAddress;
    }

    /**
     * The Service argument is not stored; only the URL's string form is kept as the direct
     * endpoint.
     */
    public RFIDMusicBindingStub(URL url, Service service) { // type soap
        addr=url.toString();
    }

    public RFIDMusicBindingStub(String ServiceAddress, String MSDAddress) {
        addr=ServiceAddress;
        // For example, MSD address M and service address S give the endpoint M/serviceaccess/S.
        MSDServiceAddr = MSDAddress + "/serviceaccess" + "/" + ServiceAddress;
    }

    public String getInfo(java.lang.String RFID) throws RemoteException {
        // Without this, parameters added by the previous operation on the shared call object would
        // be sent again.
        call.removeAllParameters();
        // In routed mode the request goes to MSDServiceAddr, and the real service address travels
        // in this property.
        if (MSDServiceAddr != null) call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "getInfo"));
        try {
            // A one-element String array exists only to obtain the String[] class for the mapping
            // below.
            obj=Array.newInstance( Class.forName("java.lang.String"),1);
            // Maps String[] to the ArrayOfString schema type for both serializing and
            // deserializing; a ClassNotFoundException is only printed, and the call goes on
            // without the mapping.
            call.registerTypeMapping(obj.getClass(), new QName("urn:RFIDMusicService","ArrayOfString"),new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")),new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")));
        }
        catch(ClassNotFoundException e){
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));

        call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);

        if (MSDServiceAddr != null) call.setTargetEndpointAddress(MSDServiceAddr);
        else call.setTargetEndpointAddress(addr);

        // Arguments are positional and must follow the order of the addParameter calls above.
        Object resp= ((Object)(call.invoke(new Object[]{RFID})));
        return ((java.lang.String)resp);
    }
    public boolean setInfo(java.lang.String RFID, java.lang.String MusicInfo) throws RemoteException{
        call.removeAllParameters();
        if (MSDServiceAddr != null) call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "setInfo"));
        try {
            obj=Array.newInstance( Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(), new QName("urn:RFIDMusicService","ArrayOfString"),new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")),new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")));
        }
        catch(ClassNotFoundException e){
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));

        call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
        call.addParameter("MusicInfo", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);

        if (MSDServiceAddr != null) call.setTargetEndpointAddress(MSDServiceAddr);
        else call.setTargetEndpointAddress(addr);

        Object resp= ((Object)(call.invoke(new Object[]{RFID,MusicInfo})));
        // The reply is cast to Boolean and unboxed, so it must deserialize to a non-null Boolean.
        return ((Boolean)resp).booleanValue();
    }
    public boolean setInfos(java.lang.String[] RFID, java.lang.String[] MusicInfo) throws RemoteException{
        call.removeAllParameters();
        if (MSDServiceAddr != null) call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "setInfos"));
        try {
            obj=Array.newInstance( Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(), new QName("urn:RFIDMusicService","ArrayOfString"),new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")),new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")));
        }
        catch(ClassNotFoundException e){
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));

        // Both arrays are declared as ArrayOfString, which relies on the String[] mapping
        // registered above.
        call.addParameter("RFID", new QName("urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
        call.addParameter("MusicInfo", new QName("urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
        if (MSDServiceAddr != null) call.setTargetEndpointAddress(MSDServiceAddr);
        else call.setTargetEndpointAddress(addr);

        // The arrays are sent as given, with no length check here, so pairing tags with infos is
        // left to the service.
        Object resp= ((Object)(call.invoke(new Object[]{RFID,MusicInfo})));
        return ((Boolean)resp).booleanValue();
    }

    public String getImage(java.lang.String RFID) throws RemoteException{
        call.removeAllParameters();
        if (MSDServiceAddr != null) call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "getImage"));
        try {
            obj=Array.newInstance( Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(), new QName("urn:RFIDMusicService","ArrayOfString"),new SerializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")),new DeserializerArrayFactory(obj.getClass(),new QName("urn:RFIDMusicService","ArrayOfString")));
        }
        catch(ClassNotFoundException e){
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));

        call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);

        if (MSDServiceAddr != null) call.setTargetEndpointAddress(MSDServiceAddr);
        else call.setTargetEndpointAddress(addr);

        Object resp= ((Object)(call.invoke(new Object[]{RFID})));
        // The reply is declared as xsd:string, so it is returned as received, with no conversion.
        return ((java.lang.String)resp);
    }

}
