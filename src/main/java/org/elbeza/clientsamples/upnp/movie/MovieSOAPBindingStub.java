/*
 * Client-side SOAP stub for a movie service, with one method per remote operation. Every operation
 * reuses the single `CallImpl` held in `call` and follows the same steps: clear its parameters,
 * set the `clientid` and `epservice` properties, name the operation, and register array type
 * mappings for `String[]`, `Calendar[]` and `int[]`. It then declares typed parameters, points the
 * call at `MSDServiceAddr` and invokes it. Results come back either as the invoke return value or
 * through the call's output-parameter map, which is copied into caller-supplied holder objects.
 * Because each method rewrites the shared `call` and `obj` fields, calls on one instance must not
 * overlap.
 */
package org.elbeza.clientsamples.upnp.movie;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;

import java.lang.reflect.Array;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.Calendar;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

public class MovieSOAPBindingStub implements MovieInterface {
    
    /**
     * Scratch slot that holds a throwaway array instance only so its runtime class can be passed
     * to the type-mapping registration; it is overwritten three times per operation.
     */
    Object obj=null;

    /**
     * Shared by all operations and reconfigured from scratch at the start of each one, so state
     * set by one method is cleared or replaced before the next invoke.
     */
    CallImpl call=new CallImpl();

    /**
     * Address of the actual movie service endpoint, sent to the other side as the `epservice`
     * property rather than used as the HTTP target.
     */
    String addr;
    /**
     * Address the SOAP request is physically sent to; every operation passes it to
     * `setTargetEndpointAddress`.
     */
    String MSDServiceAddr;
    /**
     * Sent as the `clientid` property in decimal text, so the default -1 goes out as the string
     * "-1".
     */
    int clientID=-1;
    static Class cachedClass;
    /**
     * Sets up a stub that routes requests through the MSD: calls go to the MSD address with
     * "/serviceaccess" appended, so an `MSDAddress` of "X" becomes "X/serviceaccess". The real
     * service address travels only as a property.
     */
    public MovieSOAPBindingStub(String ServiceAddress, String MSDAddress, 
                                    int clientID) {
        
        this.addr=ServiceAddress;
        this.MSDServiceAddr=MSDAddress + "/serviceaccess";
        this.clientID=clientID;
    }
    
    /**
     * Calls the service at the URL itself, not through the MSD; clientID stays -1.
     */
    public MovieSOAPBindingStub(URL url,Service service) 
    {
        // Using the same string for both fields makes the `epservice` property and the request
        // target identical.
        this.addr=url.toString();
        this.MSDServiceAddr=this.addr;
   }

    /**
     * Searches using the three text criteria and the flag, and returns two parallel results
     * through holders rather than a return value: `int` ids in `movieID` and strings in
     * `movieList`.
     */
    public void getMovies(java.lang.String title, java.lang.String actor, java.lang.String director, int flag, org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder movieID, org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder movieList) throws java.rmi.RemoteException {
        // Without this, parameters declared by whichever operation ran last on the shared call
        // would still be attached and would be sent with this request.
        call.removeAllParameters();
        // `clientID` is boxed only to obtain its decimal text.
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:MovieService", "getMovies"));
        
        try {
            // The array length of 1 does not matter; only the resulting class `String[]` is used,
            // bound to the `ArrayOfString` type in both directions.
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            // `Calendar[]` is bound to `ArrayOfDateTime`, the type used for date and time list
            // outputs.
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            // Uses `int.class` rather than `Class.forName`, giving the primitive array class
            // `int[]` for `ArrayOfInt`, which matches the `int[]` casts applied to outputs.
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));
            
        }catch(ClassNotFoundException e) {
            // On failure the trace is printed and execution continues, so the invoke still runs
            // with whatever mappings were registered before the failing lookup.
            e.printStackTrace();
        }
        
        // OUT parameters are declared by name and type only; they take no slot in the invoke
        // argument array, whose four values must follow the IN declaration order title, actor,
        // director, flag.
        call.addParameter("movieID",new QName("urn:MovieService", "ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("movieList",new QName("urn:MovieService", "ArrayOfString"),ParameterMode.OUT);
        call.addParameter("title",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("actor",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("director",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("flag",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        
        // The target is always the MSD-derived address; for a stub built from a URL this is that
        // URL itself.
        call.setTargetEndpointAddress(MSDServiceAddr);        

        // The int flag is boxed into an `Integer` so it can sit in the `Object[]` alongside the
        // strings.
        Object resp=call.invoke(new Object[] {title, actor, director, new java.lang.Integer(flag)});
        
        // The call reports a remote failure by returning the exception as its result instead of
        // throwing it, so the stub must test the result and throw it itself.
        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        else {
            // Output values are looked up by the exact names given to the OUT parameters above, so
            // renaming one declaration requires renaming its lookup key too.
            java.util.Map output=call.getOutputParams();
            try {
                // A value of the wrong runtime type fails the cast and is rethrown as a
                // `RemoteException`. A missing key yields null, which casts without error and
                // leaves the holder set to null.
                movieID.value=(int[])output.get("movieID");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                // The holder is filled only if `movieID` was assigned without error, since a
                // failure there throws before this point.
                movieList.value=(String[])output.get("movieList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
        }


    }

    /**
     * Fetches one string for a movie id, declaring an `xsd:string` return type so the invoke
     * result itself is the answer rather than an output-map entry.
     */
    public java.lang.String getMovieTrailer(int movieID) throws java.rmi.RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:MovieService", "getMovieTrailer"));

        try {
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));
            
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // The return type is declared here because this operation has no OUT parameters, so the
        // value must come back as the invoke result.
        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema","string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);

        // The single argument matches the single IN parameter declared just above.
        Object resp=call.invoke(new Object[] {new java.lang.Integer(movieID)});
 
        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        // A result that is neither a `RemoteException` nor a `String` makes this cast throw an
        // unchecked `ClassCastException`, which is not wrapped the way holder outputs are.
        return (String)resp;
    }

    /**
     * Follows exactly the same sequence as `getMovieTrailer`; only the operation name sent to the
     * service differs.
     */
    public java.lang.String getAudioCriticisms(int movieID) throws java.rmi.RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        // The operation name is the only thing that tells the service which of the
        // string-returning lookups to perform.
        call.setOperationName(new QName("urn:MovieService", "getAudioCriticisms"));

        try {
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));

        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema","string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);

        Object resp=call.invoke(new Object[] {new java.lang.Integer(movieID)});

        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        // Returned unchanged; a null result from the call passes through as null.
        return (String)resp;

    }

    /**
     * Same request shape as the other two id-to-string lookups, differing only in the operation
     * name.
     */
    public java.lang.String getTextCriticisms(int movieID) throws java.rmi.RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:MovieService", "getTextCriticisms"));

        try {
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));

        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema","string"));
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);

        Object resp=call.invoke(new Object[] {new java.lang.Integer(movieID)});

        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        // Same unwrapping as the sibling lookups: a returned exception is thrown, anything else is
        // cast to `String`.
        return (String)resp;


    }

    /**
     * Looks up schedule entries for a movie within a date and time window and returns six parallel
     * lists through holders. The id, city, address, room, date and time at the same index are
     * meant to be read together.
     */
    public void getMovieInfo(int movieID, java.util.Calendar fromDate, java.util.Calendar fromTime, java.util.Calendar toDate, java.util.Calendar toTime, org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder scheduleIDList, org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder cityList, org.elbeza.clientsamples.slp.movie.holders.ArrayOfStringHolder addressList, org.elbeza.clientsamples.slp.movie.holders.ArrayOfIntHolder roomList, org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder dateList, org.elbeza.clientsamples.slp.movie.holders.ArrayOfDateTimeHolder timeList) throws java.rmi.RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:MovieService", "getMovieInfo"));

        try {
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));
        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // Six OUT parameters are declared before the five IN ones. Their types must match the
        // later casts: `ArrayOfInt` to `int[]`, `ArrayOfString` to `String[]` and
        // `ArrayOfDateTime` to `Calendar[]`.
        call.addParameter("scheduleIDList",new QName("urn:MovieService", "ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("cityList",new QName("urn:MovieService", "ArrayOfString"),ParameterMode.OUT);
        call.addParameter("addressList",new QName("urn:MovieService", "ArrayOfString"),ParameterMode.OUT);
        call.addParameter("roomList",new QName("urn:MovieService", "ArrayOfInt"),ParameterMode.OUT);
        call.addParameter("dateList",new QName("urn:MovieService", "ArrayOfDateTime"),ParameterMode.OUT);
        call.addParameter("timeList",new QName("urn:MovieService", "ArrayOfDateTime"),ParameterMode.OUT);
        call.addParameter("movieID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        // Date and time are sent as separate `xsd:dateTime` values, each as a full `Calendar`,
        // even though one conceptually carries only a date and the other only a time.
        call.addParameter("fromDate",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("fromTime",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("toDate",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);
        call.addParameter("toTime",new QName("http://www.w3.org/2001/XMLSchema","dateTime"),ParameterMode.IN);

        call.setTargetEndpointAddress(MSDServiceAddr);

        // The argument order must match the IN declarations: movieID, fromDate, fromTime, toDate,
        // toTime. The `Calendar` arguments are passed as is and may be null.
        Object resp=call.invoke(new Object[] {new java.lang.Integer(movieID), fromDate, fromTime, toDate, toTime});

        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        else {
            // Holders are filled one at a time in declaration order. If, for example, `roomList`
            // fails its cast, `scheduleIDList`, `cityList` and `addressList` have already been
            // assigned when the `RemoteException` is thrown, and `dateList` and `timeList` are
            // left untouched.
            java.util.Map output=call.getOutputParams();
            try {
                scheduleIDList.value=(int[])output.get("scheduleIDList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                cityList.value=(String[])output.get("cityList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                addressList.value=(String[])output.get("addressList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                roomList.value=(int[])output.get("roomList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                // Depends on the `Calendar[]` mapping registered earlier for `ArrayOfDateTime`;
                // without it the value would not arrive as a `Calendar` array.
                dateList.value=(Calendar[])output.get("dateList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }
            try {
                timeList.value=(Calendar[])output.get("timeList");
            }catch(Exception exception) {
                throw new RemoteException(exception.toString(), exception);
            }

        }

    }

    /**
     * Books seats for a schedule entry, sending the customer's names with the counts, and returns
     * the service's `int` result directly as the invoke value.
     */
    public int bookTicket(java.lang.String firstName, java.lang.String lastName, int scheduleID, int numSeats) throws java.rmi.RemoteException {
        call.removeAllParameters();
        call.setProperty("clientid",new Integer(clientID).toString());
        call.setProperty("epservice",addr);
        call.setOperationName(new QName("urn:MovieService", "bookTicket"));

        try {
            obj=Array.newInstance(Class.forName("java.lang.String"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfString")));
            obj=Array.newInstance(Class.forName("java.util.Calendar"),1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfDateTime")));
            obj=Array.newInstance(int.class,1);
            call.registerTypeMapping(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt"),
                new SerializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")),
                new DeserializerArrayFactory(obj.getClass(),
                new QName("urn:MovieService", "ArrayOfInt")));

        }catch(ClassNotFoundException e) {
            e.printStackTrace();
        }

        // An `xsd:int` return type means the result is expected as an `Integer` object, which the
        // last line unboxes.
        call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema","int"));
        call.addParameter("firstName",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("lastName",new QName("http://www.w3.org/2001/XMLSchema","string"),ParameterMode.IN);
        call.addParameter("scheduleID",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.addParameter("numSeats",new QName("http://www.w3.org/2001/XMLSchema","int"),ParameterMode.IN);
        call.setTargetEndpointAddress(MSDServiceAddr);

        // Both ints are boxed so all four IN values fit the `Object[]` in the declared order
        // firstName, lastName, scheduleID, numSeats.
        Object resp=call.invoke(new Object[] {firstName, lastName, new java.lang.Integer(scheduleID), new java.lang.Integer(numSeats)});

        if(resp instanceof RemoteException)
            throw (RemoteException)resp;
        // A null result here throws `NullPointerException` during unboxing, and a non-`Integer`
        // result throws `ClassCastException`. Neither is converted to `RemoteException`.
        return ((Integer)resp).intValue();

    }

}
