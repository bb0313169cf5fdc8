/*
 * Holds what a printer call needs: the service endpoint, an MSD address extended with
 * /serviceaccess, and a client id that defaults to -1; none of the constructors makes a remote
 * call.
 */
package org.elbeza.clientsamples.upnp.printer;

import csoap.xml.rpc.CallImpl;

import java.net.URL;

import javax.xml.rpc.Service;

public class PrinterSOAPBindingStub implements PrinterInterface {
	
	
	Object obj = null;
	CallImpl call = new CallImpl();
	String addr;
	String MSDServiceAddr;
	int clientID = -1;

	public PrinterSOAPBindingStub() {
		
	}
	
	
	public PrinterSOAPBindingStub(String ServiceAddress,String MSDAddress, int clientID) {
		addr = ServiceAddress;
		MSDServiceAddr = MSDAddress + "/serviceaccess";
		this.clientID = clientID;
	}
	
	
	/** Creates a HTTP Stub
	 * @param url
	 * @param service */
	public PrinterSOAPBindingStub(URL url, Service service) {
		addr = url.toString();
	}	
}
