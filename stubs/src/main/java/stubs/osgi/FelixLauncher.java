// Stand-in for the home gateway's OSGi platform start: starts Apache Felix (served) with the bundles
// target/msd-1.0-gateway-bundle.jar (stand-in Axis bundle) and target/msd-1.0-osgi-bundle.jar (MSD).
package stubs.osgi;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public class FelixLauncher {

    /** Default bundles, as the Maven build makes them (process-classes). */
    public static final String[] BUNDLES = {"target/msd-1.0-gateway-bundle.jar", "target/msd-1.0-osgi-bundle.jar"};

    /** Packages of the class path the MSD bundle uses, handed on by the system bundle. */
    static final String CLASS_PATH_PACKAGES = "org.elbeza.components.interfaces,org.elbeza.components.plugins,"
            + "org.elbeza.msd,org.elbeza.msd.impl,org.elbeza.util,org.elbeza.util.comm,"
            + "javax.xml.bind,org.apache.ws.jaxme.impl,javax.wsdl,javax.wsdl.factory,javax.wsdl.xml";

    /** Starts Felix with storage in cacheDir, installs and starts the bundle jars in order. */
    public static Framework start(String cacheDir, String... bundleJars) throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, cacheDir);
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        config.put(Constants.FRAMEWORK_SYSTEMPACKAGES_EXTRA, CLASS_PATH_PACKAGES);
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        List<Bundle> bundles = new ArrayList<>();
        for (String jar : bundleJars) {
            bundles.add(framework.getBundleContext().installBundle(new File(jar).toURI().toString()));
        }
        for (Bundle bundle : bundles) {
            bundle.start();
            System.out.println("started bundle " + bundle.getSymbolicName());
        }
        return framework;
    }

    /** Usage: FelixLauncher [bundle.jar ...]; with no argument the two bundles of BUNDLES. Runs until killed. */
    public static void main(String[] args) throws Exception {
        Framework framework = start("target/felix-cache", args.length > 0 ? args : BUNDLES);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                framework.stop();
                framework.waitForStop(5000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        framework.waitForStop(0);
    }
}
