// Stand-in for csoap's SOAP fault (the csoap runtime is served by no registry): an Axis 1.4 fault.
package csoap.xml.soap;

import org.apache.axis.AxisFault;
import org.apache.axis.message.SOAPFault;

public class SOAPFaultImpl extends SOAPFault {

    public SOAPFaultImpl(AxisFault fault) {
        super(fault);
    }
}
