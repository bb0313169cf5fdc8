/*
 * Client stub for the movie service, built on one shared csoap CallImpl that each method
 * reconfigures before sending. Each method clears the parameters, sets the clientid and epservice
 * properties and the operation name, registers array mappings for String, Calendar and int arrays,
 * declares its OUT and IN parameters or return type, sets the endpoint and invokes. A
 * RemoteException handed back as the result is rethrown, and OUT values are copied by name from
 * the output map into the caller's holders. The constructor chosen decides whether requests go to
 * the MSD service-access path or straight to the service.
 */
package org.elbeza.clientsamples.ariadne.movie;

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
     * Scratch reference used only to obtain array classes for the type mappings.
     */
    Object obj = null;
    /**
     * Shared by every method; its parameters, properties and endpoint carry over between calls
     * until reset.
     */
    CallImpl call = new CallImpl();
    /**
     * The movie service's own address, sent in the epservice property on every call.
     */
    String addr;
    /**
     * The address requests are actually sent to.
     */
    String MSDServiceAddr;
    /**
     * Sent as a decimal string in the clientid property; stays -1 unless the three-argument
     * constructor sets it.
     */
    int clientID = -1;

    /**
     * Requests go through the MSD: for MSDAddress M and ServiceAddress S, the target is
     * M/serviceaccess/S, while S is also passed as epservice.
     */
    public MovieSOAPBindingStub (String ServiceAddress, String MSDAddress, int clientID) {
        addr=ServiceAddress;
        MSDServiceAddr=MSDAddress+"/serviceaccess/"+ServiceAddress;
        this.clientID = clientID;
    }
    /**
     * Calls the service at the URL itself, not through the MSD; clientID stays -1.
     */
    public MovieSOAPBindingStub (URL url, Service service) {
        // Both addresses are set to the URL's text, so the epservice property names the same
        // endpoint the request is sent to.
        addr = url.toString();
        MSDServiceAddr = addr;
    }

    /**
     * Sends getMovies with four IN values and fills the movieID and movieList holders from the two
     * OUT values.
     */
    public void getMovies(String title, String actor, String director, int flag, ArrayOfIntHolder movieID, ArrayOfStringHolder movieList) throws RemoteException {
        // The call object is shared, so the previous method's parameters must be cleared first;
        // otherwise they would be sent again with this request.
        call.removeAllParameters();
        // With the URL constructor this sends "-1".
        call.setProperty("clientid", new Integer(clientID).toString());
        call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:MovieService", "getMovies"));
        try{

            // A one-element array is created only to get the class String[]; the length has no
            // effect on the mapping.
            obj = Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            // int.class gives the primitive array type int[], which the output casts below rely
            // on.
            obj = Array.newInstance(int.class,1);
        	call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                				new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
        						new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // OUT parameters are declared, but the invoke array carries only IN values, in the order
        // they are declared: title, actor, director, flag.
        call.addParameter("movieID",new QName("urn:MovieService","ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("movieList",new QName("urn:MovieService","ArrayOfString"),ParameterMode.OUT);
        call.addParameter("title",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("actor",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("director",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("flag",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        Object resp = call.invoke(new Object[] { title, actor, director, new Integer(flag) });
        // invoke reports a remote failure by returning the exception rather than throwing it, so
        // it is rethrown here.
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        // The output map is keyed by the OUT parameter names declared above.
        Map output = call.getOutputParams();
        try {
            // A value of the wrong type throws ClassCastException, which is wrapped in a
            // RemoteException; a missing key leaves null in the holder.
            movieID.value=(int[])output.get("movieID");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            movieList.value=(String[])output.get("movieList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
    }
    /**
     * Sends getMovieTrailer with one int IN parameter and returns the xsd:string result.
     */
    public String getMovieTrailer(int movieID) throws RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid", new Integer(clientID).toString());
        call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:MovieService", "getMovieTrailer"));
        try{

            // All three array mappings are registered even though this operation declares no array
            // parameter.
            obj = Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            obj = Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The return type is declared here; getMovies declares none and reads OUT parameters
        // instead.
        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        Object resp = call.invoke(new Object[] { new Integer(movieID) });
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        // A result that is neither a RemoteException nor a String makes this cast throw
        // ClassCastException to the caller.
        return (String)resp;
    }
    /**
     * Follows the same steps as getMovieTrailer; only the operation name differs.
     */
    public String getAudioCriticisms(int movieID) throws RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid", new Integer(clientID).toString());
        call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:MovieService", "getAudioCriticisms"));
        try{

            obj = Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            obj = Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        Object resp = call.invoke(new Object[] { new Integer(movieID) });
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        return (String)resp;
    }
    /**
     * Follows the same steps as getMovieTrailer; only the operation name differs.
     */
    public String getTextCriticisms(int movieID) throws RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid", new Integer(clientID).toString());
        call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:MovieService", "getTextCriticisms"));
        try{

            obj = Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            obj = Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        Object resp = call.invoke(new Object[] { new Integer(movieID) });
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        return (String)resp;
    }
    /**
     * Sends getMovieInfo with the movie ID and four Calendar bounds, then fills six holders with
     * the screening data.
     */
    public void getMovieInfo(int movieID, Calendar fromDate, Calendar fromTime, Calendar toDate, Calendar toTime, ArrayOfIntHolder scheduleIDList, ArrayOfStringHolder cityList, ArrayOfStringHolder addressList, ArrayOfIntHolder roomList, ArrayOfDateTimeHolder dateList, ArrayOfDateTimeHolder timeList) throws RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid", new Integer(clientID).toString());
        // The operation name is set on the same line, after the epservice property.
        call.setProperty("epservice", addr);        call.setOperationName(new QName("urn:MovieService", "getMovieInfo"));
        try{

            obj = Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            obj = Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Six OUT parameters are declared before the five IN ones; the invoke array below must
        // follow the IN order: movieID, fromDate, fromTime, toDate, toTime.
        call.addParameter("scheduleIDList",new QName("urn:MovieService","ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("cityList",new QName("urn:MovieService","ArrayOfString"),ParameterMode.OUT);
        call.addParameter("addressList",new QName("urn:MovieService","ArrayOfString"),ParameterMode.OUT);
        call.addParameter("roomList",new QName("urn:MovieService","ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("dateList",new QName("urn:MovieService","ArrayOfDateTime"),ParameterMode.OUT);
        call.addParameter("timeList",new QName("urn:MovieService","ArrayOfDateTime"),ParameterMode.OUT);
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        // All four bounds are typed xsd:dateTime, so each is sent as a whole Calendar value,
        // including the date-only and time-only arguments.
        call.addParameter("fromDate",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("fromTime",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("toDate",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("toTime",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        Object resp = call.invoke(new Object[] { new Integer(movieID), fromDate, fromTime, toDate, toTime });
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        // Each holder is filled in turn; if one cast fails, the holders before it are already set
        // and those after it keep their old values. For example, a bad cityList leaves
        // scheduleIDList filled and addressList through timeList untouched.
        Map output = call.getOutputParams();
        try {
            scheduleIDList.value=(int[])output.get("scheduleIDList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            cityList.value=(String[])output.get("cityList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            addressList.value=(String[])output.get("addressList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            roomList.value=(int[])output.get("roomList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            dateList.value=(Calendar[])output.get("dateList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
        try {
            timeList.value=(Calendar[])output.get("timeList");
        }catch(Exception e){
            throw new RemoteException(e.toString(), e);
        }
    }
    /**
     * Sends bookTicket with names, schedule ID and seat count, and returns the int the service
     * sends back.
     */
    public int bookTicket(String firstName, String lastName, int scheduleID, int numSeats) throws RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid", new Integer(clientID).toString());
        call.setProperty("epservice", addr);
        call.setOperationName(new QName("urn:MovieService", "bookTicket"));
        try{
            obj = Array.newInstance(Class.forName("java.lang.String"),1);

            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfString"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfString")));
            obj = Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfDateTime")));
            obj = Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt"),
                        new SerializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")),
                        new DeserializerArrayFactory(obj.getClass(),new QName("urn:MovieService", "ArrayOfInt")));      
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The result is declared as xsd:int, which the cast below expects as an Integer.
        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema", "int"));
        call.addParameter("firstName",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("lastName",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("scheduleID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.addParameter("numSeats",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);
        // Arguments are sent in their declared order; the two ints are boxed.
        Object resp = call.invoke(new Object[] { firstName, lastName, new Integer(scheduleID), new Integer(numSeats) });
        if (resp instanceof RemoteException) {
            throw (RemoteException)resp;
        }
        // The Integer is unboxed to int, so a null result throws NullPointerException.
        return (Integer)resp;
    }

}
