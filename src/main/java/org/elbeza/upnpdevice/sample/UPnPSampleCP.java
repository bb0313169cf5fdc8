/*
 * Runs one control point session from start to finish. It registers the listeners and searches for
 * the RFIDMusicService service type. It then builds a proxy device from the description URL that
 * the search listener wrote into the shared DeviceDesc, and subscribes to events of the device's
 * first service. Finally it calls setInfo, setInfos and getInfo, printing each "return" value. The
 * listeners must be registered before the search, or no response reaches deviceDesc. A failure
 * before the proxy is built prints "Search Error"; later failures print only a stack trace.
 */
package org.elbeza.upnpdevice.sample;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.ArgumentList;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.EventSubscription;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;
import com.siemens.upnp.controlpoint.UPnPEventListener;
import com.siemens.upnp.controlpoint.UPnPSearchResponseListener;
import com.siemens.upnp.controlpoint.UPnPStateChangeListener;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import org.elbeza.upnpdevice.sample.CPListener.UPnPEventListenerImpl;
import org.elbeza.upnpdevice.sample.CPListener.UPnPSearchResponseListenerImpl;
import org.elbeza.upnpdevice.sample.CPListener.UPnPStateChangeListenerImpl;

public class UPnPSampleCP {
	private ControlPoint cp;
	private DeviceDesc deviceDesc;

	public UPnPSampleCP() {
	}

	public void runCP() {
		// create the Control Point
		cp = ControlPoint.getInstance();
		deviceDesc = new DeviceDesc();

		// create the listener
		UPnPEventListener eventListener = new UPnPEventListenerImpl(cp);
		// The search listener and this method share deviceDesc, so the URL read after the search
		// is whatever the last response wrote.
		UPnPSearchResponseListener searchResponseListener = new UPnPSearchResponseListenerImpl(
				deviceDesc);
		// This listener is attached only through the subscription request, not to the control
		// point directly.
		UPnPStateChangeListener stateChangeListener = new UPnPStateChangeListenerImpl(
				cp);

		cp.addUPnPEventListener(eventListener);
		cp.addUPnPSearchListener(searchResponseListener);

		try {
			// choose the device type that you would like to find
			System.out.println("******UPnP looking for service");
			cp.search(UPnPConstants.SearchForServiceType("RFIDMusicService"));

			// search returns once the search time is over, with the description URL set if a
			// device answered.
			if (deviceDesc.getDescriptionURL() == null)
				throw new IOException("no device answered the search");
			// The inner catch handles failures in building the proxy and in the actions, so they
			// print no "Search Error".
			try {
				// create the serverURL
				URL url = new URL(deviceDesc.getDescriptionURL());
				// Build the device proxies and its associated services
				ProxyDevice device = cp.createDevice(url);
				System.out.println("Level 2: Device created");

				// and now we will use the first service in the vector get its
				// action
				Vector services = device.getServices();
				System.out.println("Level 3: service proxy get");
				// A device with no services skips every action and goes straight to "Level 5".
				if (services != null && services.size() > 0) {
					// Only the first service is used, so it must offer the setInfo, setInfos and
					// getInfo actions.
					ProxyService service = (ProxyService) services.elementAt(0);

					// subscription to the proxy service
					EventSubscription eventSubscription = cp.requestSubscription(
							service, stateChangeListener);
					System.out.println("The duration of the Subscription is ="
							+ eventSubscription.getSubscriptionDuration());				

					// invok an action request
					System.out.println("Level 4: service proxy isn't null");
					

					// invok set action request - setInfo
					Action action2 = new Action("setInfo", service);
					Argument arg2 = new Argument("RFID", "in", false, "",
							"x-010165-314100");
					Argument arg3 = new Argument("MusicInfo", "in", false, "",
							"unkown Singer");
					// The output placeholder is found again by its name "return" once the request
					// has been submitted.
					Argument argReturn2 = new Argument("return", "out", true,
							"return");					
					action2.addArgument(arg2);
					action2.addArgument(arg3);
					action2.addArgument(argReturn2);
					System.out.println("I will invok an action :setInfo");
					service.submitActionRequest(action2);

					// get an actioin response
					ArgumentList argList2 = action2.getArguments();
					// The result is read back from the same Action's argument list; if no "return"
					// argument is found, nothing is printed.
					Argument argRet2 = argList2.getArgumentByName("return");

					if (argRet2 != null) {
						System.out
								.println("The result of the action invokation is :"
										+ argRet2.getValue());
					}

					// set by an array
					// invok set action request - setInfos
					Action action3 = new Action("setInfos", service);
					// Parallel lists with '#' after each entry: the i-th RFID pairs with the i-th
					// MusicInfo, giving three pairs here.
					Argument arg4 = new Argument("RFID", "in", false, "",
							"x-010165-314101#x-010165-314102#x-010165-314103#");
					Argument arg5 = new Argument("MusicInfo", "in", false, "",
							"unkown Singer1#unkown Singer2#unkown Singer3#");
					Argument argReturn3 = new Argument("return", "out", true,
							"return");					
					action3.addArgument(arg4);
					action3.addArgument(arg5);
					action3.addArgument(argReturn3);
					System.out.println("I will invok an action :setInfos");
					service.submitActionRequest(action3);

					// get an actioin response
					ArgumentList argList3 = action3.getArguments();
					Argument argRet3 = argList3.getArgumentByName("return");

					if (argRet3 != null) {
						System.out
								.println("The result of the action invokation is :"
										+ argRet3.getValue());
					}

					// invok an action request
					// get an info
					Action action = new Action("getInfo", service);
					// Looks up the second RFID that setInfos just sent.
					Argument arg = new Argument("RFID", "in", false, "",
							"x-010165-314102");
					Argument argReturn = new Argument("return", "out", true,
							"return");					
					action.addArgument(arg);
					action.addArgument(argReturn);
					System.out.println("I will invok an action :getInfo");
					service.submitActionRequest(action);

					// get an actioin response
					ArgumentList argList = action.getArguments();
					Argument argRet = argList.getArgumentByName("return");

					if (argRet != null) {
						System.out
								.println("The result of the action invokation is :"
										+ argRet.getValue());
					}

				}
				System.out.println("Level 5");
				
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} catch (Exception ex) {
			// Also reached when no device answered, through the IOException thrown after the
			// search.
			System.out.println("Search Error");
			ex.printStackTrace();
		}
	}

	public static void main(String[] arg) {
		UPnPSampleCP app = new UPnPSampleCP();
		app.runCP();
	}
}
