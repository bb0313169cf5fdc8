/*
 * Client stub for the urn:SDService operations that builds each SOAP request on one shared call
 * object. Every method runs the same sequence: clear parameters, set the operation name, register
 * serializers for GetServiceData and its array, declare string parameters in argument order, set
 * the endpoint address, then invoke. The four void operations use invokeOneWay and read no result;
 * the three lookups set an ArrayOfGetServiceData return type and cast the reply to
 * GetServiceData[]. WSDL text is sent with '<' and '>' rewritten as '##' and '###', and two of the
 * lookups reverse that rewrite on the returned WSDL fields.
 */
package org.elbeza.plugins.ariadne.SDService;

public class SDBindingStub implements SDPortType {

    /**
     * Scratch value used only for its runtime class: each method stores a one-element
     * GetServiceData array here so that obj.getClass() yields GetServiceData[] for the array
     * mapping. It is overwritten on every call and never holds a result.
     */
    Object obj = null;
    /**
     * Shared by every method, so the methods are synchronized: the stub carries one request at a time.
     */
    csoap.xml.rpc.CallImpl call = new csoap.xml.rpc.CallImpl();
    /**
     * Endpoint address fixed at construction; every method passes it to the call just before
     * invoking, so all requests go to this one address.
     */
    String addr;

    public SDBindingStub(String ndAddress) {
        this.addr = ndAddress;
    }

    /**
     * Takes only the URL's string form as the address; url must be non-null, or toString throws
     * NullPointerException.
     */
    public SDBindingStub(java.net.URL url, javax.xml.rpc.Service service) {
        this.addr = url.toString();
    }

    /**
     * Sends the start operation with no parameters and an empty argument array, and reads no reply
     * value.
     */
    public synchronized void start()throws java.rmi.RemoteException{

         // Clears parameters that the method run before left on the shared call, so this
         // zero-argument request does not carry declarations such as register's four strings.
         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "start"));


           try {
                 // Registers serializers for GetServiceData and for its array form. If that
                 // name cannot be loaded, the stack trace is printed and the call still goes out
                 // without these mappings.
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 // The array element is never used and any length gives the same class; only
                 // GetServiceData[] as the mapped Java type matters.
                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}


        // The address is applied again on each request; because addr never changes after
        // construction, every operation targets the same endpoint.
        call.setTargetEndpointAddress(addr);
        call.invokeOneWay (new Object[] {});
   }

    /**
     * Works like start for the stop operation: the same registrations, no parameters, and a
     * one-way send with an empty argument array.
     */
    public synchronized void stop()throws java.rmi.RemoteException{

         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "stop"));

            try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}

        call.setTargetEndpointAddress(addr);
        call.invokeOneWay (new Object[] {});

   }
    /**
     * Registers a service by sending four strings in the order WSDL, EP, WSDLLCU, WSDLRCU; only
     * WSDL is escaped, and the other three go out unchanged. WSDL must be non-null, since
     * replaceAll is called on it.
     */
    public synchronized void register(String WSDL, String EP, String WSDLLCU, String WSDLRCU)throws java.rmi.RemoteException{

         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "register"));

           try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}



        // Declaration order must follow the argument array passed to invokeOneWay, because JAX-RPC
        // call parameters pair with argument values by position.
        call.addParameter("WSDL", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.addParameter("EP", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.addParameter("WSDLLCU", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.addParameter("WSDLRCU", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.setTargetEndpointAddress(addr);
          // Escapes markup: for example "<a>" becomes "##a>" and then "##a###". The patterns hold
          // no regex metacharacters, so replaceAll matches them literally, and the two steps are
          // independent because neither replacement introduces '<' or '>'.
          WSDL=WSDL.replaceAll("<", "##");
          WSDL=WSDL.replaceAll(">", "###");
        call.invokeOneWay (new Object[] { WSDL, EP, WSDLLCU, WSDLRCU });

   }

    /**
     * Unregisters with the escaped WSDL and the unchanged EP in a one-way send; the two parameters
     * are declared in the same order as the argument array.
     */
    public synchronized void unRegister(String WSDL, String EP)throws java.rmi.RemoteException{

         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "unRegister"));


           try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}



        call.addParameter("WSDL", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.addParameter("EP", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        call.setTargetEndpointAddress(addr);
          // Same escaping as in register, so both operations send the WSDL in one encoded form.
          WSDL=WSDL.replaceAll("<", "##");
          WSDL=WSDL.replaceAll(">", "###");
        call.invokeOneWay (new Object[] { WSDL, EP });
    }

     /**
      * Looks up services for a WSDL: escapes it, invokes and waits for the reply, then decodes the
      * three WSDL fields of each returned record in place and returns that same array.
      */
     public synchronized org.elbeza.plugins.ariadne.SDService.GetServiceData[] getServices(String WSDL)throws java.rmi.RemoteException{
         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "getServices"));

           try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}


         // The return type names the array type registered above, so the reply is read through the
         // array deserializer and can be cast to GetServiceData[].
         call.setReturnType(new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"));

         call.addParameter("WSDL", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

         call.setTargetEndpointAddress(addr);
           WSDL=WSDL.replaceAll("<", "##");
           WSDL=WSDL.replaceAll(">", "###");

          // Unlike the void operations, this uses invoke, which returns the reply; a reply of
          // another type fails the cast with ClassCastException.
          org.elbeza.plugins.ariadne.SDService.GetServiceData[] res=(org.elbeza.plugins.ariadne.SDService.GetServiceData[])  call.invoke(new Object[] { WSDL });


       // A null reply is returned as null without decoding; an empty array skips the loop.
       if (res!=null) {
             // Decoding replaces "###" before "##": for "##a###", replacing "###" first gives
             // "##a>" and then "<a>". The reverse order would turn "###" into "<#", so the two
             // lines of each pair must stay in this order. serviceEP, custLocalEP and custRemoteEP
             // are left as received.
             for (int i=0;i<res.length;i++){  res[i].setWsdlDocument(res[i].getWsdlDocument().replaceAll("###", ">"));
                                              res[i].setWsdlDocument(res[i].getWsdlDocument().replaceAll("##", "<"));

                                              res[i].setWsdlCustLocal(res[i].getWsdlCustLocal().replaceAll("###", ">"));
                                              res[i].setWsdlCustLocal(res[i].getWsdlCustLocal().replaceAll("##", "<"));

                                              res[i].setWsdlCustRemote(res[i].getWsdlCustRemote().replaceAll("###", ">"));
                                              res[i].setWsdlCustRemote(res[i].getWsdlCustRemote().replaceAll("##", "<")); }


         }

         // Returns the deserialized array itself, with its records changed in place.
         return res;
    }

     /**
      * Looks up all services for the given string; unlike getServices, the argument is sent
      * without escaping and the returned records are not decoded, so any '##' or '###' in their
      * WSDL fields stays as received.
      */
     public synchronized org.elbeza.plugins.ariadne.SDService.GetServiceData[] getAllServices(String GroupServiceWAU)throws java.rmi.RemoteException{
         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "getAllServices"));


           try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}


        call.setReturnType(new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"));

        call.addParameter("GroupServiceWAU", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);
        call.setTargetEndpointAddress(addr);

        return (org.elbeza.plugins.ariadne.SDService.GetServiceData[]) call.invoke(new Object[] { GroupServiceWAU });
    }

    /**
     * Works like getServices with a second parameter: WSDL is escaped, instanceURL is sent
     * unchanged, and the three WSDL fields of each returned record are decoded in place.
     */
    public synchronized org.elbeza.plugins.ariadne.SDService.GetServiceData[] getServices_ByInstanceURL(String WSDL, String instanceURL)throws java.rmi.RemoteException{

         call.removeAllParameters();
         call.setOperationName(new javax.xml.namespace.QName("urn:SDService", "getServices_ByInstanceURL"));

           try {
                 call.registerTypeMapping(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                          new javax.xml.namespace.QName("urn:SDService", "GetServiceData"),
                                          new csoap.xml.rpc.encoding.SerializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                  new javax.xml.namespace.QName("urn:SDService", "GetServiceData")),
                                          new csoap.xml.rpc.encoding.DeserializerComplexTypeFactory(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"),
                                                                                                    new javax.xml.namespace.QName("urn:SDService", "GetServiceData")));

                 obj = java.lang.reflect.Array.newInstance(Class.forName("org.elbeza.plugins.ariadne.SDService.GetServiceData"), 1);

                 call.registerTypeMapping( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"),
                                           new csoap.xml.rpc.encoding.SerializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")),
                                           new csoap.xml.rpc.encoding.DeserializerArrayFactory( obj.getClass(), new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData")) );


                }catch (java.lang.ClassNotFoundException e){ e.printStackTrace();}


        call.setReturnType(new javax.xml.namespace.QName("urn:SDService", "ArrayOfGetServiceData"));

        call.addParameter("WSDL", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);

        // instanceURL is declared second, matching its position in the argument array passed to
        // invoke below.
        call.addParameter("instanceURL", new javax.xml.namespace.QName("http://www.w3.org/1999/XMLSchema", "string"), javax.xml.rpc.ParameterMode.IN);
        call.setTargetEndpointAddress(addr);

          WSDL=WSDL.replaceAll("<", "##");
          WSDL=WSDL.replaceAll(">", "###");

        org.elbeza.plugins.ariadne.SDService.GetServiceData[] res= ( org.elbeza.plugins.ariadne.SDService.GetServiceData[] ) call.invoke(new Object[] { WSDL, instanceURL });


        // Same decoding order and null handling as in getServices: a null reply skips the loop and
        // is returned as null.
        if (res!=null) {
             for (int i=0;i<res.length;i++){  res[i].setWsdlDocument(res[i].getWsdlDocument().replaceAll("###", ">"));
                                              res[i].setWsdlDocument(res[i].getWsdlDocument().replaceAll("##", "<"));

                                              res[i].setWsdlCustLocal(res[i].getWsdlCustLocal().replaceAll("###", ">"));
                                              res[i].setWsdlCustLocal(res[i].getWsdlCustLocal().replaceAll("##", "<"));

                                              res[i].setWsdlCustRemote(res[i].getWsdlCustRemote().replaceAll("###", ">"));
                                              res[i].setWsdlCustRemote(res[i].getWsdlCustRemote().replaceAll("##", "<")); }

       }
        return res;

    }
}
