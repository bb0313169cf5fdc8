/*
 * Implements the movie interface by issuing SOAP RPC calls through one CallImpl shared by every
 * method of an instance. Each method repeats the same sequence. It clears the call's parameters
 * and sets the clientid and epservice properties. It sets the operation name and registers array
 * mappings for the ArrayOfString, ArrayOfDateTime and ArrayOfInt types. It declares the return
 * type and parameters, points the call at MSDServiceAddr and invokes it. Finally it either
 * rethrows a RemoteException response or turns the result and output params into a return value or
 * holder contents. Calls on one instance must not overlap, because each method rewrites the shared
 * call before invoking.
 */
package org.elbeza.clientsamples.slp.movie;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

import org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder;
import org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder;

public class MovieSOAPBindingStub implements MovieInterface{

	/**
	 * Scratch value that holds only the throwaway arrays whose classes are handed to
	 * registerTypeMapping; nothing in it is read between calls.
	 */
	Object obj=null;
	/**
	 * The single call object reused by every operation, so its parameters, properties and mappings
	 * are reset or overwritten at the start of each method.
	 */
	CallImpl call = new CallImpl();

	/**
	 * The movie service's own address, sent to the far end as the epservice property.
	 */
	String addr;
	/**
	 * The endpoint each invocation is actually sent to.
	 */
	String MSDServiceAddr;
	
	 /**
	  * Stays -1 unless the three-argument constructor supplies an id; it is sent as the clientid
	  * property on every call.
	  */
	 int clientID=-1;
	  
	public MovieSOAPBindingStub(String ServiceAddress, String MSDAddress, int clientID) {
	
		addr=ServiceAddress;
		MSDServiceAddr=MSDAddress + "/serviceaccess/" + ServiceAddress;
		this.clientID=clientID;
		
	}

	/**
	 * Calls the service at the URL itself, not through the MSD; clientID remains -1.
	 */
	public MovieSOAPBindingStub(URL url,Service service)
	{
		// Both fields get the same string here, so the endpoint and the epservice property are
		// identical.
		addr=url.toString();
		MSDServiceAddr=addr;

	}

	public void getMovies(String title, String actor, String director, int flag, ArrayOfIntHolder movieID, ArrayOfStringHolder movieList) throws RemoteException
	{
		// Parameters added by addParameter accumulate on a JAX-RPC call, so clearing them first
		// keeps the previous operation's declarations out of this one.
		call.removeAllParameters();

		// The request itself goes to MSDServiceAddr, whose path names the service; the client id and
		// the service address also travel as these two properties.
		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);

		call.setOperationName(new QName("urn:MovieService", "getMovies"));
		try
		{
		// The one-element array is created only to obtain the class String[]. The same trick
		// yields Calendar[] and int[] below, and each class is tied to its urn:MovieService array
		// type for both encoding and decoding.
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		// Only Class.forName can raise this; the error is printed and not rethrown, so the
		// invocation still goes ahead with whatever mappings were registered before the failure.
		e.printStackTrace();
		}
		// The OUT parameters are declared first, but invoke's argument array holds only the IN
		// values: title, actor, director and flag, in that order.
		call.addParameter("movieID", new QName("urn:MovieService", "ArrayOfInt"), ParameterMode.OUT);
		call.addParameter("movieList", new QName("urn:MovieService", "ArrayOfString"), ParameterMode.OUT);
		call.addParameter("title", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
		call.addParameter("actor", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
		call.addParameter("director", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
		call.addParameter("flag", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);
		
		// Requests go to MSDServiceAddr, never directly to addr, unless the URL constructor made
		// the two equal.
		call.setTargetEndpointAddress(MSDServiceAddr);
		Object resp =  call.invoke(new Object[]{title, actor, director, new Integer(flag)});
		// A RemoteException handed back as the response is rethrown; any other value counts as
		// success and the output params are read.
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		else
		{
		// The map is keyed by the OUT parameter names used in addParameter above, so a rename on
		// one side must be made on the other.
		Map output = call.getOutputParams();
		try{
		// A value of the wrong type raises ClassCastException, which is wrapped in a
		// RemoteException. A missing entry is null, which casts without error and leaves the
		// holder null.
		movieID.value = (int [])output.get("movieID");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		// If this cast fails, movieID has already been filled, so the holders can be left half
		// updated.
		movieList.value = (String [])output.get("movieList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		}
	}

	/**
	 * Single string result with one int input and no OUT params, so output params are never read.
	 */
	public String getMovieTrailer(int movieID) throws RemoteException
	{
		call.removeAllParameters();

		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);

		call.setOperationName(new QName("urn:MovieService", "getMovieTrailer"));
		try
		{
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		e.printStackTrace();
		}
		// The declared xsd:string return type is what the response is cast to below.
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		call.addParameter("movieID", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);

		call.setTargetEndpointAddress(MSDServiceAddr);
		Object resp =  call.invoke(new Object[]{new Integer(movieID)});
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		// A null response is returned as null. A non-string one surfaces as an unchecked
		// ClassCastException rather than a RemoteException.
		return (String)resp;
	}

	/**
	 * Same sequence as getMovieTrailer; only the operation name differs.
	 */
	public String getAudioCriticisms(int movieID) throws RemoteException
	{
		call.removeAllParameters();

		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);
		call.setOperationName(new QName("urn:MovieService", "getAudioCriticisms"));
		try
		{
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		e.printStackTrace();
		}
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		call.addParameter("movieID", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);

		call.setTargetEndpointAddress(MSDServiceAddr);
		Object resp =  call.invoke(new Object[]{new Integer(movieID)});
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		return (String)resp;
	}

	/**
	 * Same sequence as getMovieTrailer with the getTextCriticisms operation.
	 */
	public String getTextCriticisms(int movieID) throws RemoteException
	{
		call.removeAllParameters();

		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);


		call.setOperationName(new QName("urn:MovieService", "getTextCriticisms"));
		try
		{
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		e.printStackTrace();
		}
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
		call.addParameter("movieID", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);

		call.setTargetEndpointAddress(MSDServiceAddr);
		Object resp =  call.invoke(new Object[]{new Integer(movieID)});
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		return (String)resp;
	}

	/**
	 * Fills six holders from one call: schedule ids, cities, addresses, rooms, dates and times.
	 */
	public void getMovieInfo(int movieID, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime, ArrayOfIntHolder scheduleIDList, ArrayOfStringHolder cityList, ArrayOfStringHolder addressList, ArrayOfIntHolder roomList, ArrayOfDateTimeHolder dateList, ArrayOfDateTimeHolder timeList) throws RemoteException
	{
		call.removeAllParameters();

		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);

		call.setOperationName(new QName("urn:MovieService", "getMovieInfo"));
		try
		{
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		e.printStackTrace();
		}
		// Six OUT parameters are declared, then five IN ones whose order matches the invoke
		// arguments: movieID, fromDate, fromTime, toDate, toTime.
		call.addParameter("scheduleIDList", new QName("urn:MovieService", "ArrayOfInt"), ParameterMode.OUT);
		call.addParameter("cityList", new QName("urn:MovieService", "ArrayOfString"), ParameterMode.OUT);
		call.addParameter("addressList", new QName("urn:MovieService", "ArrayOfString"), ParameterMode.OUT);
		call.addParameter("roomList", new QName("urn:MovieService", "ArrayOfInt"), ParameterMode.OUT);
		call.addParameter("dateList", new QName("urn:MovieService", "ArrayOfDateTime"), ParameterMode.OUT);
		call.addParameter("timeList", new QName("urn:MovieService", "ArrayOfDateTime"), ParameterMode.OUT);
		call.addParameter("movieID", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);
		// Date and time bounds are each sent as a full xsd:dateTime from their own Calendar.
		call.addParameter("fromDate", new QName("http://www.w3.org/2001/XMLSchema", "dateTime"), ParameterMode.IN);
		call.addParameter("fromTime", new QName("http://www.w3.org/2001/XMLSchema", "dateTime"), ParameterMode.IN);
		call.addParameter("toDate", new QName("http://www.w3.org/2001/XMLSchema", "dateTime"), ParameterMode.IN);
		call.addParameter("toTime", new QName("http://www.w3.org/2001/XMLSchema", "dateTime"), ParameterMode.IN);

		call.setTargetEndpointAddress(MSDServiceAddr);
		// movieID is boxed to Integer to match its xsd:int declaration; the Calendars are passed
		// as given.
		Object resp =  call.invoke(new Object[]{new Integer(movieID), fromDate, fromTime, toDate, toTime});
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		else
		{
		// The holders are filled in declaration order. A failed cast on one throws at once,
		// leaving the earlier holders set and the later ones untouched.
		Map output = call.getOutputParams();
		try{
		scheduleIDList.value = (int [])output.get("scheduleIDList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		cityList.value = (String [])output.get("cityList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		addressList.value = (String [])output.get("addressList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		roomList.value = (int [])output.get("roomList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		dateList.value = (Calendar [])output.get("dateList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		try{
		timeList.value = (Calendar [])output.get("timeList");}
		catch(Exception exception){
		throw new RemoteException(exception.toString(), exception);
		}
		}	
	}

	/**
	 * Four IN parameters and an xsd:int result; there are no OUT params.
	 */
	public int bookTicket(String firstName, String lastName, int scheduleID, int numSeats) throws RemoteException
	{
		call.removeAllParameters();

		call.setProperty("clientid",new Integer(clientID).toString());
		call.setProperty("epservice",addr);


		call.setOperationName(new QName("urn:MovieService", "bookTicket"));
		try
		{
		obj = Array.newInstance(Class.forName("java.lang.String"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfString"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfString")));
		obj = Array.newInstance(Class.forName("java.util.Calendar"), 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfDateTime"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfDateTime")));
		obj = Array.newInstance(int.class, 1);
		call.registerTypeMapping(obj.getClass(), new QName("urn:MovieService", "ArrayOfInt"), new SerializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")), new DeserializerArrayFactory(obj.getClass(), new QName("urn:MovieService","ArrayOfInt")));
		}
		catch(ClassNotFoundException e)
		{
		e.printStackTrace();
		}
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
		call.addParameter("firstName", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
		call.addParameter("lastName", new QName("http://www.w3.org/2001/XMLSchema", "string"), ParameterMode.IN);
		call.addParameter("scheduleID", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);
		call.addParameter("numSeats", new QName("http://www.w3.org/2001/XMLSchema", "int"), ParameterMode.IN);

		call.setTargetEndpointAddress(MSDServiceAddr);
		
		// The argument order must match the IN declarations above: first name, last name, schedule
		// id, seat count.
		Object resp =  call.invoke(new Object[]{firstName, lastName, new Integer(scheduleID), new Integer(numSeats)});
		if (resp instanceof RemoteException){throw (RemoteException)resp;}
		// The Integer result is unboxed, so a null response throws NullPointerException and a
		// non-Integer one throws ClassCastException.
		return (Integer)resp;
	}

}
