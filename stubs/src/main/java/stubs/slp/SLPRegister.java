// Stand-in program for an SLP registration tool (such as slptool register): registers the service
// URLs given as arguments with the com.solers.slp service agent and stays up to answer for them.
package stubs.slp;

import com.solers.slp.Advertiser;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceURL;

import java.util.Locale;
import java.util.Vector;

public class SLPRegister {
    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: SLPRegister service:<type>:<url> ...");
            System.exit(2);
        }
        Advertiser advertiser = ServiceLocationManager.getAdvertiser(Locale.FRANCE);
        for (String url : args) {
            advertiser.register(new ServiceURL(url, ServiceURL.LIFETIME_PERMANENT), new Vector());
            System.out.println("registered " + url);
        }
        Thread.currentThread().join();
    }
}
