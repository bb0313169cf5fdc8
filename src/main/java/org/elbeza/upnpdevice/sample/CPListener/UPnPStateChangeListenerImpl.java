/*
 * Prints the name and new value of each evented state variable it receives; UPnPSampleCP passes it
 * in its event subscription request.
 */
package org.elbeza.upnpdevice.sample.CPListener;

import com.siemens.upnp.StateVariable;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.UPnPStateChangeListener;

public class UPnPStateChangeListenerImpl implements UPnPStateChangeListener {

	private ControlPoint cp;

	public UPnPStateChangeListenerImpl(ControlPoint cp) {
		this.cp = cp;

	}

	public void stateChanged(StateVariable variable) {
		System.out.println("The " + variable.getName()
				+ " variable has been changed its new value is "
				+ variable.getValue());
	}

}
