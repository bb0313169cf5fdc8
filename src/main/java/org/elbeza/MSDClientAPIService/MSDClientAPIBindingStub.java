/*
 * Client-side SOAP proxy that turns two Java method calls into remote procedure calls through one
 * csoap CallImpl held by each stub. Each operation works on that shared call in the same order:
 * clear earlier parameters, set the operation name, register any type mappings, declare the return
 * type and parameter, set the stored endpoint, invoke with the argument array, then cast the
 * returned object. getServices exchanges bean objects, so it first registers serializer and
 * deserializer factories for each bean class. serviceAccess sends and receives a plain XML Schema
 * string. Both methods rewrite the same call object, so calls on one stub instance must not
 * overlap.
 */
package org.elbeza.MSDClientAPIService;

import csoap.xml.rpc.CallImpl;
import csoap.xml.rpc.encoding.DeserializerArrayFactory;
import csoap.xml.rpc.encoding.DeserializerComplexTypeFactory;
import csoap.xml.rpc.encoding.SerializerArrayFactory;
import csoap.xml.rpc.encoding.SerializerComplexTypeFactory;

import java.lang.reflect.Array;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;

/**
 *  MSDClient API Binding stub class
 */


public class MSDClientAPIBindingStub implements  org.elbeza.MSDClientAPIService.MSDClientAPIPortType {

    /**
     * Endpoint address as text, set once by either constructor and passed to
     * setTargetEndpointAddress before each invoke.
     */
    String addr;
    /**
     * Holds the one-element MSDDescriptionImpl array built in getServices. Only its runtime class
     * is read, to get the array type MSDDescriptionImpl[] for the ArrayOfMSDDescription mapping.
     * It stays set after the method returns and is replaced on each later getServices call.
     */
    Object obj = null;


    /**
     * Keeps the given address string as is. The call field is already created when this body runs,
     * because Java runs field initialisers before constructor bodies wherever they appear in the
     * class.
     */
    public MSDClientAPIBindingStub(String ServiceAddress) {
        addr = ServiceAddress;
    }

    /**
     * Stores only the URL's string form as the endpoint; the Service argument is not kept or read
     * anywhere in this class.
     */
    public MSDClientAPIBindingStub(URL url, Service service) {
        addr = url.toString();
    }

    /**
     * Single call object reused by both operations. The operation name, parameters and return type
     * set by one method stay on it until the next method overwrites or clears them. Its place
     * below the constructors does not matter: it is created before either constructor body runs.
     */
    CallImpl call = new CallImpl();

    /**
     * Sends one MSDRequestImpl to the remote getServices operation and returns the
     * ArrayOfMSDDescription reply as an MSDDescriptionImpl array. All bean mappings are registered
     * again on every call rather than once per stub, so each invocation repeats the same
     * reflective class lookups before the network call.
     */
    public org.elbeza.msd.impl.MSDDescriptionImpl[] getServices(org.elbeza.msd.impl.MSDRequestImpl MSDReq)
    {
    	// Clears parameters left on the shared call by an earlier invocation. addParameter below
    	// adds to the declared list, so without this a repeated getServices call, or one after
    	// serviceAccess, would carry an extra or stale parameter such as SOAPReq next to MSDReq.
    	call.removeAllParameters();
        // The operation QName uses the same namespace as every type QName in this class; only the
        // local part differs between the two methods.
        call.setOperationName(new QName("urn:MSDClientAPIService", "getServices"));

      	// All registrations run inside one try, in source order. If any Class.forName throws, the
      	// mappings before it are already registered for this call and the ones after it are not.
      	try {
		// Array.newInstance with length 1 yields an MSDDescriptionImpl[] instance. Its getClass()
		// is the array class used as the Java side of the array mapping; the length and the null
		// element are never read.
		obj = Array.newInstance(Class.forName("org.elbeza.msd.impl.MSDDescriptionImpl"),1);
		// Maps the Java array type to ArrayOfMSDDescription using array-specific factories. This
		// QName must equal the return type set after the try, so the reply is decoded into the
		// array class that the final cast expects.
		call.registerTypeMapping(obj.getClass(), new QName("urn:MSDClientAPIService", "ArrayOfMSDDescription"),
        		new SerializerArrayFactory(obj.getClass(),new QName("urn:MSDClientAPIService", "ArrayOfMSDDescription")),
        		new DeserializerArrayFactory(obj.getClass(),new QName("urn:MSDClientAPIService", "ArrayOfMSDDescription")));
	    // Each registration below follows one pattern. The bean class is loaded by name and paired
	    // with a QName whose local part is the class name without the Impl suffix, and the same
	    // class and QName go to both the serializer and the deserializer factory. For AddressImpl
	    // the local name is Address; a new bean needs one more triple built the same way.
	    call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.AddressImpl"), new QName("urn:MSDClientAPIService", "Address"),
	    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.AddressImpl"),new QName("urn:MSDClientAPIService", "Address")),
	    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.AddressImpl"),new QName("urn:MSDClientAPIService","Address")));
        // Class.forName resolves the same name three times per registration, and each lookup can
        // throw ClassNotFoundException on its own; the single catch after the list handles any of
        // them.
        call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.AttributeImpl"), new QName("urn:MSDClientAPIService", "Attribute"),
        		new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.AttributeImpl"),new QName("urn:MSDClientAPIService", "Attribute")),
        		new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.AttributeImpl"),new QName("urn:MSDClientAPIService","Attribute")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.BindingImpl"), new QName("urn:MSDClientAPIService", "Binding"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.BindingImpl"),new QName("urn:MSDClientAPIService", "Binding")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.BindingImpl"),new QName("urn:MSDClientAPIService","Binding")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.CombinationNodeImpl"), new QName("urn:MSDClientAPIService", "CombinationNode"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CombinationNodeImpl"),new QName("urn:MSDClientAPIService", "CombinationNode")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CombinationNodeImpl"),new QName("urn:MSDClientAPIService","CombinationNode")));
    	// A mismatch between the class name and the QName in any one of the three places of a
    	// triple gives the serializer and deserializer different views of the type, so edit all
    	// three together.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ComparisonNodeImpl"), new QName("urn:MSDClientAPIService", "ComparisonNode"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ComparisonNodeImpl"),new QName("urn:MSDClientAPIService", "ComparisonNode")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ComparisonNodeImpl"),new QName("urn:MSDClientAPIService","ComparisonNode")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextElementImpl"), new QName("urn:MSDClientAPIService", "ContextElement"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextElementImpl"),new QName("urn:MSDClientAPIService", "ContextElement")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextElementImpl"),new QName("urn:MSDClientAPIService","ContextElement")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextInformationImpl"), new QName("urn:MSDClientAPIService", "ContextInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextInformationImpl"),new QName("urn:MSDClientAPIService", "ContextInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextInformationImpl"),new QName("urn:MSDClientAPIService","ContextInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextInformationTableImpl"), new QName("urn:MSDClientAPIService", "ContextInformationTable"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextInformationTableImpl"),new QName("urn:MSDClientAPIService", "ContextInformationTable")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextInformationTableImpl"),new QName("urn:MSDClientAPIService","ContextInformationTable")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextNodeImpl"), new QName("urn:MSDClientAPIService", "ContextNode"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextNodeImpl"),new QName("urn:MSDClientAPIService", "ContextNode")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextNodeImpl"),new QName("urn:MSDClientAPIService","ContextNode")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextRulesImpl"), new QName("urn:MSDClientAPIService", "ContextRules"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextRulesImpl"),new QName("urn:MSDClientAPIService", "ContextRules")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextRulesImpl"),new QName("urn:MSDClientAPIService","ContextRules")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ContextRulesTreeImpl"), new QName("urn:MSDClientAPIService", "ContextRulesTree"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextRulesTreeImpl"),new QName("urn:MSDClientAPIService", "ContextRulesTree")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ContextRulesTreeImpl"),new QName("urn:MSDClientAPIService","ContextRulesTree")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ControlMessageImpl"), new QName("urn:MSDClientAPIService", "ControlMessage"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ControlMessageImpl"),new QName("urn:MSDClientAPIService", "ControlMessage")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ControlMessageImpl"),new QName("urn:MSDClientAPIService","ControlMessage")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.CreationInformationImpl"), new QName("urn:MSDClientAPIService", "CreationInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CreationInformationImpl"),new QName("urn:MSDClientAPIService", "CreationInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CreationInformationImpl"),new QName("urn:MSDClientAPIService","CreationInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.CreatorImpl"), new QName("urn:MSDClientAPIService", "Creator"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CreatorImpl"),new QName("urn:MSDClientAPIService", "Creator")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CreatorImpl"),new QName("urn:MSDClientAPIService","Creator")));
    	// The local name CtxStartup here and NetCtxStartup further down are separate QNames bound
    	// to separate classes; each Java class maps to exactly one local name in this list.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.CtxStartupImpl"), new QName("urn:MSDClientAPIService", "CtxStartup"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CtxStartupImpl"),new QName("urn:MSDClientAPIService", "CtxStartup")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.CtxStartupImpl"),new QName("urn:MSDClientAPIService","CtxStartup")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.DeviceConfigImpl"), new QName("urn:MSDClientAPIService", "DeviceConfig"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.DeviceConfigImpl"),new QName("urn:MSDClientAPIService", "DeviceConfig")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.DeviceConfigImpl"),new QName("urn:MSDClientAPIService","DeviceConfig")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.FrameworkConfigImpl"), new QName("urn:MSDClientAPIService", "FrameworkConfig"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.FrameworkConfigImpl"),new QName("urn:MSDClientAPIService", "FrameworkConfig")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.FrameworkConfigImpl"),new QName("urn:MSDClientAPIService","FrameworkConfig")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.GenericImpl"), new QName("urn:MSDClientAPIService", "Generic"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.GenericImpl"),new QName("urn:MSDClientAPIService", "Generic")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.GenericImpl"),new QName("urn:MSDClientAPIService","Generic")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.HopImpl"), new QName("urn:MSDClientAPIService", "Hop"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.HopImpl"),new QName("urn:MSDClientAPIService", "Hop")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.HopImpl"),new QName("urn:MSDClientAPIService","Hop")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.InformationComponentImpl"), new QName("urn:MSDClientAPIService", "InformationComponent"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.InformationComponentImpl"),new QName("urn:MSDClientAPIService", "InformationComponent")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.InformationComponentImpl"),new QName("urn:MSDClientAPIService","InformationComponent")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.LocationImpl"), new QName("urn:MSDClientAPIService", "Location"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.LocationImpl"),new QName("urn:MSDClientAPIService", "Location")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.LocationImpl"),new QName("urn:MSDClientAPIService","Location")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ManagerConfigImpl"), new QName("urn:MSDClientAPIService", "ManagerConfig"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ManagerConfigImpl"),new QName("urn:MSDClientAPIService", "ManagerConfig")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ManagerConfigImpl"),new QName("urn:MSDClientAPIService","ManagerConfig")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MessageContentImpl"), new QName("urn:MSDClientAPIService", "MessageContent"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MessageContentImpl"),new QName("urn:MSDClientAPIService", "MessageContent")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MessageContentImpl"),new QName("urn:MSDClientAPIService","MessageContent")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MetaInformationImpl"), new QName("urn:MSDClientAPIService", "MetaInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MetaInformationImpl"),new QName("urn:MSDClientAPIService", "MetaInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MetaInformationImpl"),new QName("urn:MSDClientAPIService","MetaInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MethodImpl"), new QName("urn:MSDClientAPIService", "Method"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MethodImpl"),new QName("urn:MSDClientAPIService", "Method")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MethodImpl"),new QName("urn:MSDClientAPIService","Method")));
    	// MSDDescImpl and MSDDescriptionImpl are separate classes with separate local names,
    	// MSDDesc and MSDDescription. Keep them distinct when editing, because the array mapping's
    	// element type is MSDDescriptionImpl, not MSDDescImpl.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MSDDescImpl"), new QName("urn:MSDClientAPIService", "MSDDesc"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDDescImpl"),new QName("urn:MSDClientAPIService", "MSDDesc")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDDescImpl"),new QName("urn:MSDClientAPIService","MSDDesc")));
    	// Element class of the array type created above. This is the entry for the individual
    	// items inside the ArrayOfMSDDescription reply.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MSDDescriptionImpl"), new QName("urn:MSDClientAPIService", "MSDDescription"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDDescriptionImpl"),new QName("urn:MSDClientAPIService", "MSDDescription")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDDescriptionImpl"),new QName("urn:MSDClientAPIService","MSDDescription")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MSDMessageImpl"), new QName("urn:MSDClientAPIService", "MSDMessage"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDMessageImpl"),new QName("urn:MSDClientAPIService", "MSDMessage")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDMessageImpl"),new QName("urn:MSDClientAPIService","MSDMessage")));
    	// Needed for the argument. The parameter declared after the try uses the MSDRequest QName,
    	// and this entry ties that name to MSDRequestImpl, the declared Java type of MSDReq.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.MSDRequestImpl"), new QName("urn:MSDClientAPIService", "MSDRequest"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDRequestImpl"),new QName("urn:MSDClientAPIService", "MSDRequest")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.MSDRequestImpl"),new QName("urn:MSDClientAPIService","MSDRequest")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.NetCtxStartupImpl"), new QName("urn:MSDClientAPIService", "NetCtxStartup"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.NetCtxStartupImpl"),new QName("urn:MSDClientAPIService", "NetCtxStartup")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.NetCtxStartupImpl"),new QName("urn:MSDClientAPIService","NetCtxStartup")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.NetworkConfigImpl"), new QName("urn:MSDClientAPIService", "NetworkConfig"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.NetworkConfigImpl"),new QName("urn:MSDClientAPIService", "NetworkConfig")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.NetworkConfigImpl"),new QName("urn:MSDClientAPIService","NetworkConfig")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.OriginalImpl"), new QName("urn:MSDClientAPIService", "Original"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.OriginalImpl"),new QName("urn:MSDClientAPIService", "Original")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.OriginalImpl"),new QName("urn:MSDClientAPIService","Original")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ParamImpl"), new QName("urn:MSDClientAPIService", "Param"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ParamImpl"),new QName("urn:MSDClientAPIService", "Param")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ParamImpl"),new QName("urn:MSDClientAPIService","Param")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.PlatformStartupImpl"), new QName("urn:MSDClientAPIService", "PlatformStartup"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PlatformStartupImpl"),new QName("urn:MSDClientAPIService", "PlatformStartup")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PlatformStartupImpl"),new QName("urn:MSDClientAPIService","PlatformStartup")));
    	// PlatformStartupTypeImpl gets its own mapping beside PlatformStartupImpl; the two local
    	// names differ only by the Type suffix, which must be kept when copying either line.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.PlatformStartupTypeImpl"), new QName("urn:MSDClientAPIService", "PlatformStartupType"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PlatformStartupTypeImpl"),new QName("urn:MSDClientAPIService", "PlatformStartupType")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PlatformStartupTypeImpl"),new QName("urn:MSDClientAPIService","PlatformStartupType")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.PluginDefImpl"), new QName("urn:MSDClientAPIService", "PluginDef"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PluginDefImpl"),new QName("urn:MSDClientAPIService", "PluginDef")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PluginDefImpl"),new QName("urn:MSDClientAPIService","PluginDef")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.PluginImpl"), new QName("urn:MSDClientAPIService", "Plugin"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PluginImpl"),new QName("urn:MSDClientAPIService", "Plugin")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PluginImpl"),new QName("urn:MSDClientAPIService","Plugin")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.PropagationInformationImpl"), new QName("urn:MSDClientAPIService", "PropagationInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PropagationInformationImpl"),new QName("urn:MSDClientAPIService", "PropagationInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.PropagationInformationImpl"),new QName("urn:MSDClientAPIService","PropagationInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ReqCreationInformationImpl"), new QName("urn:MSDClientAPIService", "ReqCreationInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqCreationInformationImpl"),new QName("urn:MSDClientAPIService", "ReqCreationInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqCreationInformationImpl"),new QName("urn:MSDClientAPIService","ReqCreationInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ReqDescriptionInformationImpl"), new QName("urn:MSDClientAPIService", "ReqDescriptionInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqDescriptionInformationImpl"),new QName("urn:MSDClientAPIService", "ReqDescriptionInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqDescriptionInformationImpl"),new QName("urn:MSDClientAPIService","ReqDescriptionInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ReqProcessingInformationImpl"), new QName("urn:MSDClientAPIService", "ReqProcessingInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqProcessingInformationImpl"),new QName("urn:MSDClientAPIService", "ReqProcessingInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ReqProcessingInformationImpl"),new QName("urn:MSDClientAPIService","ReqProcessingInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.RequestServiceImpl"), new QName("urn:MSDClientAPIService", "RequestService"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.RequestServiceImpl"),new QName("urn:MSDClientAPIService", "RequestService")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.RequestServiceImpl"),new QName("urn:MSDClientAPIService","RequestService")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ResponseInformationImpl"), new QName("urn:MSDClientAPIService", "ResponseInformation"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ResponseInformationImpl"),new QName("urn:MSDClientAPIService", "ResponseInformation")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ResponseInformationImpl"),new QName("urn:MSDClientAPIService","ResponseInformation")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.SecurityParamsImpl"), new QName("urn:MSDClientAPIService", "SecurityParams"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.SecurityParamsImpl"),new QName("urn:MSDClientAPIService", "SecurityParams")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.SecurityParamsImpl"),new QName("urn:MSDClientAPIService","SecurityParams")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ServiceAccessImpl"), new QName("urn:MSDClientAPIService", "ServiceAccess"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceAccessImpl"),new QName("urn:MSDClientAPIService", "ServiceAccess")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceAccessImpl"),new QName("urn:MSDClientAPIService","ServiceAccess")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ServiceDefinitionImpl"), new QName("urn:MSDClientAPIService", "ServiceDefinition"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceDefinitionImpl"),new QName("urn:MSDClientAPIService", "ServiceDefinition")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceDefinitionImpl"),new QName("urn:MSDClientAPIService","ServiceDefinition")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.ServiceMessageImpl"), new QName("urn:MSDClientAPIService", "ServiceMessage"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceMessageImpl"),new QName("urn:MSDClientAPIService", "ServiceMessage")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.ServiceMessageImpl"),new QName("urn:MSDClientAPIService","ServiceMessage")));
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.TypeValueImpl"), new QName("urn:MSDClientAPIService", "TypeValue"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.TypeValueImpl"),new QName("urn:MSDClientAPIService", "TypeValue")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.TypeValueImpl"),new QName("urn:MSDClientAPIService","TypeValue")));
    	// Last registration in the list. The array, element and request mappings above are all in
    	// place at this point only if no earlier lookup threw.
    	call.registerTypeMapping(Class.forName("org.elbeza.msd.impl.UbisecIDImpl"), new QName("urn:MSDClientAPIService", "UbisecID"),
    			new SerializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.UbisecIDImpl"),new QName("urn:MSDClientAPIService", "UbisecID")),
    			new DeserializerComplexTypeFactory(Class.forName("org.elbeza.msd.impl.UbisecIDImpl"),new QName("urn:MSDClientAPIService","UbisecID")));

       } catch (ClassNotFoundException e) {
		// The exception is only printed. Execution then goes on to declare the return type and
		// parameter and invoke the remote operation with whatever mappings were registered before
		// the failure.
		e.printStackTrace();
	 }
        // Declares the reply type by the same QName as the array mapping at the top of the try,
        // which links the decoded result to MSDDescriptionImpl[].
        call.setReturnType(new QName("urn:MSDClientAPIService", "ArrayOfMSDDescription"));
        // Declares a single input parameter named MSDReq of type MSDRequest. The invoke argument
        // array must match the declared parameters in order and count, here exactly one.
        call.addParameter( "MSDReq",  new QName("urn:MSDClientAPIService", "MSDRequest"), ParameterMode.IN);
        // The endpoint is set again on every call from the field. This keeps the address right for
        // this stub even though the call object's other settings change between operations.
        call.setTargetEndpointAddress(addr);
        // Passes the request bean as the only element of the argument array. A null MSDReq goes
        // into the array as is, and CallImpl decides how it is encoded.
        Object resp = call.invoke(new Object[] {  MSDReq });
        // The cast succeeds when the deserializer produced an MSDDescriptionImpl[] and throws
        // ClassCastException for any other non-null object; a null response is returned as null.
        return (org.elbeza.msd.impl.MSDDescriptionImpl[]) resp;
    }

    /**
     * Sends one string to the remote serviceAccess operation and returns the string reply. It
     * registers no bean mappings, because both the argument and the result use the XML Schema
     * string type.
     */
    public String serviceAccess(java.lang.String SOAPReq) {
        // Removes the MSDReq parameter a previous getServices call may have left, so only SOAPReq
        // is declared for this operation.
        call.removeAllParameters();
        call.setOperationName(new QName("urn:MSDClientAPIService", "serviceAccess"));

		// Return type is the XML Schema string QName, so the reply is decoded as text for the
		// String cast below rather than through any bean mapping.
		call.setReturnType(new QName("http://www.w3.org/2001/XMLSchema",
                                                  "string"));
        // Declares one input parameter, SOAPReq, of XML Schema string type. Its name and position
        // must match the single element passed to invoke.
        call.addParameter( "SOAPReq",  new QName("http://www.w3.org/2001/XMLSchema",
                                                  "string"), ParameterMode.IN);
        // Reapplies the stored address, as getServices does, since both operations share the same
        // call object.
        call.setTargetEndpointAddress(addr);
        // Sends the string argument as the only element of the argument array; a null SOAPReq is
        // passed through unchanged to CallImpl.
        Object resp = call.invoke(new Object[] {  SOAPReq });
        // The cast passes for a String or null result and throws ClassCastException if the call
        // returns any other type.
        return (String) resp;
    }

}
