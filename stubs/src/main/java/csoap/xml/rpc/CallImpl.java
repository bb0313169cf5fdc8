// Stand-in for csoap's JAX-RPC call (the csoap runtime is served by no registry): an Axis 1.4
// client call (SOAP-encoded RPC over HTTP). As csoap's, invoke returns a failure (the
// RemoteException) instead of throwing it, and the output parameters are keyed by name.
package csoap.xml.rpc;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;

import org.apache.axis.AxisEngine;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;

public class CallImpl extends Call {

    public CallImpl() {
        super(new Service());
        // complex values are written inline, where csoap's readers look for them
        setProperty(AxisEngine.PROP_DOMULTIREFS, Boolean.FALSE);
    }

    public Object invoke(Object[] params) {
        try {
            // with no return type set, every result is an output parameter (Axis would take the first as the return)
            if (getReturnType() == null) {
                setReturnType(XMLType.AXIS_VOID);
            }
            return super.invoke(params);
        } catch (RemoteException e) {
            return e;
        }
    }

    public Map getOutputParams() {
        Map byName = new HashMap();
        for (Iterator i = super.getOutputParams().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Object key = e.getKey();
            byName.put(key instanceof QName ? ((QName) key).getLocalPart() : key, e.getValue());
        }
        return byName;
    }
}
