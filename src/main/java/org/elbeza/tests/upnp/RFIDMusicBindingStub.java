/*
 * Client proxy for the RFID music port that turns each method into a SOAP RPC call in the
 * urn:RFIDMusicService namespace through one CallImpl shared by all methods. Each operation clears
 * the call's parameters, names the operation, registers the String-array mapping, sets the return
 * type, adds its parameters, picks an endpoint and invokes. When built with an MSD address,
 * requests go to that address's serviceaccess path and the real service address travels as the
 * "epservice" property; otherwise they go straight to the service address. Because every method
 * rewrites the shared call, calls on one instance must not overlap.
 */
package org.elbeza.tests.upnp;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

public class RFIDMusicBindingStub implements RFIDMusicPortType
{
    /**
     * Service address, used either as the endpoint itself or as the "epservice" property when
     * routing through MSD.
     */
    private String addr;
    /**
     * Stays null unless the three-argument constructor sets it; being non-null is what switches
     * every method to the MSD route.
     */
    private String MSDServiceAddr;
    /**
     * Holds a one-element String array, used only for its class when the array mapping is
     * registered.
     */
    private Object obj=null;

    /**
     * Shared by every operation, which is why each method begins by clearing its parameters.
     */
    private CallImpl call = new CallImpl();
	public RFIDMusicBindingStub(String ndAddress) {
		addr = ndAddress;
    };

    public RFIDMusicBindingStub(URL url, Service service) {
		addr = url.toString();
    } 
   
    public RFIDMusicBindingStub(String ServiceAddress, String MSDAddress, String descId) {
    	addr = ServiceAddress;
    	// With MSDAddress "M", ServiceAddress "S" and descId "D" this yields
    	// "M/serviceaccess/S/D"; a null MSDAddress becomes the text "null" through String.valueOf.
    	MSDServiceAddr = new StringBuffer(String.valueOf(MSDAddress)).append("/serviceaccess").append("/").append(ServiceAddress).append("/").append(descId).toString();
    }    

    public String getInfo(String RFID) {
		// Drops parameters left on the shared call by the previous operation before this one adds
		// its own.
		call.removeAllParameters();
		// Only on the MSD route does the call carry the real service address as a property.
		if (MSDServiceAddr!=null)
			call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "getInfo"));

		try {
		    // Array.newInstance(String, 1) gives a String[] whose class is mapped to ArrayOfString
		    // in both directions; the catch cannot fire, because java.lang.String always loads.
		    obj =Array.newInstance(Class.forName("java.lang.String"), 1);
			
		    call.registerTypeMapping(obj.getClass(),
						new QName("urn:RFIDMusicService", "ArrayOfString"),
						new SerializerArrayFactory(obj.getClass(),
									   new QName("urn:RFIDMusicService", "ArrayOfString")),
						new DeserializerArrayFactory(obj .getClass(),
									     new QName("urn:RFIDMusicService", "ArrayOfString")));
		    } catch (ClassNotFoundException e) {
			e.printStackTrace();
 		  }
      call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
      call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);

	  // The endpoint is the composed MSD path when present, otherwise the service address itself.
	  if (MSDServiceAddr!=null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr );
        Object resp = call.invoke(new Object[] { RFID });
      // The reply is cast straight to String, so a null reply comes back as null.
      return ((String)resp);
    }
    public boolean setInfo(String RFID, String MusicInfo) {
      call.removeAllParameters();
		if (MSDServiceAddr!=null)
			call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "setInfo"));

		try {
		    obj =Array.newInstance(Class.forName("java.lang.String"), 1);
			
		    call.registerTypeMapping(obj.getClass(),
						new QName("urn:RFIDMusicService", "ArrayOfString"),
						new SerializerArrayFactory(obj.getClass(),
									   new QName("urn:RFIDMusicService", "ArrayOfString")),
						new DeserializerArrayFactory(obj .getClass(),
									     new QName("urn:RFIDMusicService", "ArrayOfString")));
		    } catch (ClassNotFoundException e) {
			e.printStackTrace();
 		  }
      call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
      call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
      // Parameters are declared in the same order as the values passed to invoke below.
      call.addParameter("MusicInfo", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);

if (MSDServiceAddr!=null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr );
        Object resp = call.invoke(new Object[] { RFID, MusicInfo });
      // A null reply fails on unboxing with a NullPointerException, and a reply that is not a
      // Boolean fails on the cast.
      return ((Boolean)resp).booleanValue();
    }
    public boolean setInfos(String[] RFID, String[] MusicInfo) {
      call.removeAllParameters();
		if (MSDServiceAddr!=null)
			call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "setInfos"));

		try {
		    obj =Array.newInstance(Class.forName("java.lang.String"), 1);
			
		    call.registerTypeMapping(obj.getClass(),
						new QName("urn:RFIDMusicService", "ArrayOfString"),
						new SerializerArrayFactory(obj.getClass(),
									   new QName("urn:RFIDMusicService", "ArrayOfString")),
						new DeserializerArrayFactory(obj .getClass(),
									     new QName("urn:RFIDMusicService", "ArrayOfString")));
		    } catch (ClassNotFoundException e) {
			e.printStackTrace();
 		  }
      call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "boolean"));
      // Both arrays go out as ArrayOfString, relying on the String[] mapping registered just
      // above; they are passed as given, with no check that their lengths match.
      call.addParameter("RFID", new QName("urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
      call.addParameter("MusicInfo", new QName("urn:RFIDMusicService", "ArrayOfString"), ParameterMode.IN);
if (MSDServiceAddr!=null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr );
        Object resp = call.invoke(new Object[] { RFID, MusicInfo });
      return ((Boolean)resp).booleanValue();
    }
    /**
     * Same sequence as getInfo, under the getImage operation name.
     */
    public String getImage(String RFID) {
      call.removeAllParameters();
		if (MSDServiceAddr!=null)
			call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "getImage"));

		try {
		    obj =Array.newInstance(Class.forName("java.lang.String"), 1);
			
		    call.registerTypeMapping(obj.getClass(),
						new QName("urn:RFIDMusicService", "ArrayOfString"),
						new SerializerArrayFactory(obj.getClass(),
									   new QName("urn:RFIDMusicService", "ArrayOfString")),
						new DeserializerArrayFactory(obj .getClass(),
									     new QName("urn:RFIDMusicService", "ArrayOfString")));
		    } catch (ClassNotFoundException e) {
			e.printStackTrace();
 		  }
      call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
      call.addParameter("RFID", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
      if (MSDServiceAddr!=null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr );
        Object resp = call.invoke(new Object[] { RFID });
      return ((String)resp);
    }
    /**
     * Sends removeAll one-way with no arguments, so nothing comes back and no return type or array
     * mapping is set.
     */
    public void removeAll() {
      call.removeAllParameters();
		if (MSDServiceAddr!=null)
			call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:RFIDMusicService", "removeAll"));

		if (MSDServiceAddr!=null)
			call.setTargetEndpointAddress(MSDServiceAddr);
		else
			call.setTargetEndpointAddress(addr );
        call.invokeOneWay(new Object[] { });
    }
}
