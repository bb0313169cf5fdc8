/*
 * Collects the host's network interface addresses as strings, leaving out loopback.
 * getLocalHostAddresses prefers java.net.NetworkInterface and falls back to the native getIFAddrs
 * when that class is unavailable, remembering the choice in a static flag shared by all instances;
 * getIFAddresses always uses the native call. The static initializer picks a per-OS library
 * directory from the catalina.home or jetty.home system property, in that order, with a fixed
 * default.
 */
package org.elbeza.components.plugins;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class IFUtils {
	private static int countGetHost=0;		//not used currently
	public static int VERSION_MAJOR = 0;
	public static int VERSION_MINOR = 1;
	public static int FLAGS = 2;
	public static int ACLINE_STATUS = 3;
	public static int BATTERY_STATUS = 4;
	public static int BATTERY_FLAGS = 5;
	public static int BATTERY_PERC = 6;
	public static int BATTERY_TIME = 7;
	public static int USING_MINUTES = 8;
	
	public static int ADHOC = 1;
	public static int INFRABASED = 2;
	public static int INFRABASED_WIRED = 3;
	
	private native String[] getIFAddrs();
	private native int iproute(String route);
	private static boolean JavaNetNetworkInterfaceClass_Supported = true;

	
	static {
		Properties props = System.getProperties();
		String osname = props.getProperty("os.name");
		
		// Chosen by os.name; systems that are neither Linux nor Windows skip this block entirely.
		if (osname.indexOf("Linux") != -1) {
			String jetty_home;
			
			if ( System.getProperty("catalina.home") != null )
			{
				jetty_home = System.getProperty("catalina.home");
				jetty_home+="/shared/lib";
			}
			else if ( System.getProperty("jetty.home") != null )
			{
				jetty_home = System.getProperty("jetty.home");
				jetty_home+="/lib";
				
			}
			else
			{
				jetty_home = "/opt/Ubisec-Service-Discovery/work/Utils/lib";
			}

			// library paths are built but not loaded
			new StringBuffer(jetty_home).append("/libiw.so.25").toString();
			new StringBuffer(jetty_home).append("/libiw.so").toString();
			new StringBuffer(jetty_home).append("/libifacemgr.so").toString();
		} else if (osname.indexOf("Windows") != -1) {
			String jetty_home = "";
			if(System.getProperty("catalina.home") != null) { 
				jetty_home = System.getProperty("catalina.home");
				jetty_home+="\\shared\\lib";
				
			} else if(System.getProperty("jetty.home") != null) {
				jetty_home = System.getProperty("jetty.home"); 
				jetty_home+="\\lib\\classpath";
			} else {  
				// Relative to the process working directory.
				jetty_home = "..\\lib";
			}
			new StringBuffer(jetty_home).append("\\ifacemgr.dll").toString();
		}
	}
	
	public String[] getIFAddresses(){
		Vector addrVector = new Vector();
		
		String[] returnedValue = getIFAddrs();
		for( int i=0; i<returnedValue.length; i++ ) {
			if( returnedValue[i]!= null && !returnedValue[i].equals("127.0.0.1") )
				addrVector.add(returnedValue[i]);
		}
		
		String[] addrArray = new String[ addrVector.size() ];
		addrVector.copyInto(addrArray);
		
		return addrArray;
	}
	
	// method to get the Addresses of all the interfaces (does not return 127.0.0.1)
        public String[] getLocalHostAddresses(){
		Vector addrVector = new Vector();
		try
		{ 
		    if (JavaNetNetworkInterfaceClass_Supported)
		    {
		    	// getNetworkInterfaces can return null when no interfaces exist, so the loop tests
		    	// for it.
		    	for (Enumeration ifaces = NetworkInterface.getNetworkInterfaces(); ifaces!=null && ifaces.hasMoreElements(); )
		    	{
		    		NetworkInterface iface = (NetworkInterface) ifaces.nextElement();
		    		for (Enumeration ips = iface.getInetAddresses(); ips.hasMoreElements(); )
		    		{
		    			InetAddress addr  = (InetAddress) ips.nextElement();
	     				if ( !addr.isLoopbackAddress() )
	     				{
	     					addrVector.add(addr.getHostAddress());
	     				}
			    		} 
		    	}
		    }
		    else
		    {
				try {
					String[] returnedValue = getIFAddrs();
					for( int i=0; i<returnedValue.length; i++ ) {
						if( returnedValue[i]!= null && !returnedValue[i].equals("127.0.0.1") )
							addrVector.add(returnedValue[i]);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
		    }
		} catch (java.lang.NoClassDefFoundError ex) {
			// Clearing the flag makes later calls go straight to the native method.
			JavaNetNetworkInterfaceClass_Supported = false;
			
			try {
				String[] returnedValue = getIFAddrs();
				for( int i=0; i<returnedValue.length; i++ ) {
					if( returnedValue[i]!= null && !returnedValue[i].equals("127.0.0.1") )
						addrVector.add(returnedValue[i]);
				}
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			
		} catch(SocketException ex) {
			ex.printStackTrace();
			try {
				// When listing interfaces fails, the result is only the address the local host
				// name resolves to, which can be loopback.
				String hostname  = InetAddress.getLocalHost().getHostAddress();
				addrVector.add(hostname);
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
			
		}

		// Empty array, not null, when nothing was found.
		String[] addrArray = new String[ addrVector.size() ];
		addrVector.copyInto(addrArray);
		return addrArray;
	}
	

}
