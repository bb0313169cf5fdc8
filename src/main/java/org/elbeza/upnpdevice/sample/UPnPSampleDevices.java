/*
 * Starts one sample device. It sets the global web port to 8088, constructs SampleDevice1, prints
 * its URL base and announces it. If the announcement fails, the error is printed and the method
 * returns.
 */
package org.elbeza.upnpdevice.sample;

import com.siemens.upnp.UPnPConstants;

import org.elbeza.upnpdevice.sample.device1.SampleDevice1;

public class UPnPSampleDevices {

	public UPnPSampleDevices() {

	}

	public void TestDevice() {
		// change the default listening port
		UPnPConstants.WEB_PORT = 8088; //choose another Http server port
		
		// The port is set before the device is built, so code that reads UPnPConstants.WEB_PORT
		// from here on gets 8088.
		SampleDevice1 device1 = new SampleDevice1();
		System.out.println("device1.getUrlBase()=" + device1.getUrlBase());
		
		try{
			
			device1.announce();
			
		}catch (Exception ex){
			System.out.println("Error at Annoucement");
			ex.printStackTrace();
		}
		
	}
	
	public static void main(String[] args) {
		UPnPSampleDevices app = new UPnPSampleDevices();
		app.TestDevice();
	}

}
