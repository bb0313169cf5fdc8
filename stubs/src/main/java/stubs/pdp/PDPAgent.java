// Stand-in for the PDP agent of the UC3M webcam server (a host program not in the tree): a PDP
// service agent that offers uc3mwebcamserver at a URL and stays up.
package stubs.pdp;

import com.uc3m.it.pfc.pdp.PDP;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/** Usage: PDPAgent [url]; the URL defaults to http://<host address>:8080/uc3mwebcamserver. */
public class PDPAgent {
    public static final String TYPE = "uc3mwebcamserver";

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : "http://" + hostAddress() + ":8080/" + TYPE;
        final PDP pdp = new PDP(10, 10, 60000, "");
        pdp.setSA(true);
        pdp.addLocal(TYPE, url, 65535);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                pdp.byebye();
            }
        });
        System.out.println("PDPAgent: offering " + TYPE + " at " + url);
        Thread.currentThread().join();
    }

    private static String hostAddress() throws Exception {
        for (Enumeration e = NetworkInterface.getNetworkInterfaces(); e.hasMoreElements();) {
            NetworkInterface n = (NetworkInterface) e.nextElement();
            if (!n.isUp() || n.isLoopback())
                continue;
            for (Enumeration a = n.getInetAddresses(); a.hasMoreElements();) {
                InetAddress addr = (InetAddress) a.nextElement();
                if (addr instanceof Inet4Address)
                    return addr.getHostAddress();
            }
        }
        return InetAddress.getLocalHost().getHostAddress();
    }
}
