/*
 * Holds the middleware's shared constants: test and security switches, wait times, buffer and pool
 * sizes, device states, beacon timeouts, and code tables in nested classes for components, message
 * types, resource weights, context keys and config keys. Static initializers run once, in source
 * order, when the class is initialized. They build two placeholder descriptions identified only by
 * a name, and two serialized SOAP fault messages. Any SOAPException raised while building those
 * messages ends the JVM, so the access that initializes this class can stop the process.
 */
package org.elbeza.util;

import csoap.xml.soap.SOAPBodyImpl;
import csoap.xml.soap.SOAPFaultImpl;
import csoap.xml.soap.SOAPMessageImpl;

import java.io.ByteArrayOutputStream;

import javax.xml.soap.SOAPException;

import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.UbisecIDImpl;

/**
 * This class provides all information needed by classes of the middleware.
 */

public class InfoType {

    /** Controlling tests */
    public final static boolean TEST_PARTIAL_RESULTS = false;
    public static final boolean TEST_SECURITY = false;
    public static final boolean TEST_SOAP_CALL = false;
    public static final boolean TEST_CTX = true;
    
    /** Security */
    public final static boolean ACTIVE_SECURITY = false;  
    public final static int WAIT_PENDING_REQUEST_CREATION = 20;
    public final static int WAIT_PENDING_REQUEST_FIRST_RESULT = 20;
    
    public final static int WAIT_TTL_UPDATING = 2000;
    
    public final static int MSG_BUFFER_SIZE = 30000;
    public final static int DEFAULT_THREADS_MANAGER_POOL = 10;
    
    /** Device */
    public static final int STATE_START = 0;
    public static final int STATE_DEVICE = 1;
    public static final int STATE_MANAGER = 2;
    
    
    public static final int STARTUP_TIMEOUT = 3000;
    public static final int BEACON_RECEIVE_TIMEOUT = 12000;
    public static final int BEACON_SEND_TIMEOUT = 5000;
    
    public static final boolean STACK_PER_DEVICE = false;
    
    public static final long SVC_ACCESS_CACHE_TIMEOUT = 360000; // 6 min
    
    public static final int MAX_HOP = 10;
    
    /** Running Request */
    public static final String RUNNING_REQUEST = "RUNNING_REQUEST";
    /**
     * Non-final. The static block below gives it only a UbisecID named RUNNING_REQUEST; its other
     * fields keep whatever MSDDescriptionImpl sets by default.
     */
    public static MSDDescription DUMMY_DESC_RUNNING_REQUEST = new MSDDescriptionImpl();
	static {
		UbisecID id = new UbisecIDImpl();
		id.setName(RUNNING_REQUEST);
		DUMMY_DESC_RUNNING_REQUEST.setDescID(id);
	}
    
    /** Timeout Expired */
    public static final String TIMEOUT_EXPIRED = "TIMEOUT_EXPIRED";
    /**
     * Built in the next block with the same shape as DUMMY_DESC_RUNNING_REQUEST, but named
     * TIMEOUT_EXPIRED.
     */
    public static MSDDescription DESC_TIMEOUT_EXPIRED;
    static {
    	DESC_TIMEOUT_EXPIRED = new MSDDescriptionImpl();
    	UbisecID id = new UbisecIDImpl();
		id.setName(TIMEOUT_EXPIRED);
		DESC_TIMEOUT_EXPIRED.setDescID(id);
    }
    
    /** SOAP ERROR */
    public static String SOAP_IO_ERROR;
    public static String SOAP_PLUGIN_ERROR;
    
    static {
    	// Preset to empty strings, which the two try blocks below then replace.
    	SOAP_IO_ERROR = "";
    	SOAP_PLUGIN_ERROR = "";
    	
        try {
			SOAPMessageImpl sm = new SOAPMessageImpl();
			SOAPBodyImpl body = (SOAPBodyImpl)sm.getSOAPPart().getEnvelope().getBody();
			SOAPFaultImpl sf = (SOAPFaultImpl) body.addFault();
			sf.setFaultString("I/O Error on the tunnel.");

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// writeTo serializes the whole envelope, with the Fault element carrying the fault
			// string, into the buffer; toString then decodes it with the platform default charset.
			sm.writeTo(out);

			SOAP_IO_ERROR = out.toString();
			
		} catch (SOAPException e) {
			// A SOAPException here ends the JVM with status 1 during class initialization, rather
			// than leaving the field empty.
			e.printStackTrace();
			System.exit(1);
		}
		
        // Same steps as the block above, with a different fault string.
        try {
			SOAPMessageImpl sm = new SOAPMessageImpl();
			SOAPBodyImpl body = (SOAPBodyImpl)sm.getSOAPPart().getEnvelope().getBody();
			SOAPFaultImpl sf = (SOAPFaultImpl)body.addFault();
			sf.setFaultString("Plugin not found.");

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			sm.writeTo(out);

			SOAP_PLUGIN_ERROR = out.toString();
			
		} catch (SOAPException e) {
			e.printStackTrace();
			System.exit(1);
		}
    }
    
    /** Component */
    public class Component{
        /**
         * Non-static inner classes serve as namespaces; their compile-time constants are read as
         * InfoType.Component.X without any instance.
         */
        public final static int INVALID = 0x00;
        public final static int MANAGER = 0x01;
        public final static int BRIDGE  = 0x02;
        public final static int DEVICE  = 0x03;
    }
    
    /** Message */
    public class Message {
        /**
         * Each code is a unique int and 0x06 is unassigned. Middleware messages use 0x01 to 0x0E
         * and client messages continue at 0x0F to 0x11, so a new code needs a free value.
         */
        public final static int INVALID          = 0x00;
        
        // Middleware Messages
        public final static int SERVICE_UPDATE          = 0x01;
        public final static int SERVICE_REQUEST         = 0x02;
        public final static int REQUEST_RESPONSE        = 0x03;
        public final static int REMOTE_ACCESS           = 0x04;
        public final static int REMOTE_ACCESS_OK        = 0x05;
        public final static int EXIST_MANAGER           = 0x07;
        public final static int GET_INFO_COMPONENT      = 0x08;
        public final static int INFO_COMPONENT          = 0x09;
        public final static int BEACON_MANAGER          = 0x0A;
        public final static int BEACON_DEVICE           = 0x0B;
        public final static int BEACON_BRIDGE           = 0x0C;
        public final static int BRIDGE_ACTIVATION       = 0x0D;
        public final static int BRIDGE_DESACTIVATION    = 0x0E;
        
        // Client Messages
        public final static int CLIENT_NEW_REQUEST       = 0x0F;
        public final static int CLIENT_RUNNING_REQUEST   = 0x10;
        public final static int CLIENT_RESPONSE          = 0x11;
    }
    
    
    
    /** Weight */
    public class Weight {
        /**
         * Each resource pairs an int weight with a float Standard value, except Energy, which has
         * a weight only.
         */
        public final static int Energy           = 5;
        public final static int TotalMemory      = 1;
        public final static float StandardTotalMemory      = 100000;
        public final static int FreeMemory       = 2;
        public final static float StandardFreeMemory       = 100000;
        public final static int CPUCapacity      = 4;
        public final static float StandardCPUCapacity      = 1000;
        public final static int CacheSize        = 4;
        public final static float StandardCacheSize        = 512;
        public final static int Bandwith         = 3;
        public final static float StandardBandwith         = 1;
    }
    
    
    
    public class Context {
        public final static String MAX_USERS = "maxUsers";
        public final static String NUM_USERS = "numUsers";
        public final static String NUM_SERVICES = "numServices";

        /**
         * Type tags 0 to 3 label a context value's kind; the strings above are context keys.
         */
        public static final int TYPE_STRING = 0;
        public static final int TYPE_INT = 1;
        public static final int TYPE_BOOLEAN = 2;
        public static final int TYPE_TIME = 3;
    }
    
    public class Config {
    	public final static String GET_SERVICES_TIMEOUT = "getServicesTimeout";
    	public final static String SERVICE_ACCESS_TIMEOUT = "serviceAccessTimeout";
    }

}
