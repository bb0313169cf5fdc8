package org.elbeza.plugins.osgi;

import java.util.Properties;

import org.gateway.home.wsSupport.osgi.bundles.axisBundle.AxisBundleFunctionality;
import org.gateway.home.wsSupport.osgi.bundles.axisBundle.WebServicesAvailableInfo;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Filter;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;
import org.osgi.util.tracker.ServiceTracker;
import org.osgi.util.tracker.ServiceTrackerCustomizer;

/**
 * Registers MSDOSGIBundle as an OSGi service and tracks the Axis service, so the plugin web
 * service is published whenever Axis appears and withdrawn when it goes.
 */
public class MSDPluginBundleActivator implements BundleActivator, ServiceTrackerCustomizer{

  static final String MSDPLUGIN_WS_NAME = "MSDOSGIPlugin";
  static final String AXIS_SERVICE      = "org.gateway.home.wsSupport.osgi.bundles.axisBundle.AxisBundleFunctionality";
  
  private BundleContext context = null;
  private MSDOSGIBundle msdOsgiBundle = null;
  private ServiceRegistration MSDPluginRegistration = null;
  private ServiceTracker fldTracker = null;
  
  /**
   * Creates the service and register it
   */
  public void start(BundleContext context) throws Exception{
    
    //
    // Save the context
    //
    this.context = context;
    
    //
    // Register MSDOSGIPlugin
    //
    
    msdOsgiBundle = new MSDOSGIBundle();
    Properties  props = new Properties();
  
    MSDPluginRegistration = 
      context.registerService(MSDOSGIBundle.class.getName(), msdOsgiBundle, props);
  
    //
    // Create a ServiceTracker in order to register the services 
    // just when the axis instance starts.
    //
    // Everytime a service is added or removed, its reaction is managed.
    //
    String strFiltre = "(objectClass="+AXIS_SERVICE+")";
    Filter filtre = context.createFilter(strFiltre);
    
    fldTracker = new ServiceTracker(context, filtre, this);
    // open() also calls addingService for Axis services already registered, so publishing works
    // whichever bundle starts first; the context field must already be set because addingService
    // uses it.
    fldTracker.open();
    
    
    //
    // Set Bundle context
    //
    msdOsgiBundle.setBundleContext(context);
  }
  
  /**
   * Unregister the registered services and terminates them
   */
  public void stop(BundleContext context) throws Exception{
    
    // Closing the tracker first calls removedService for each tracked Axis service, which
    // unpublishes the web service before the plugin registration is withdrawn and the bundle
    // terminated.
    fldTracker.close();
    
    // unregister service
    MSDPluginRegistration.unregister();
    
    // Terminate service
    msdOsgiBundle.terminate();
    msdOsgiBundle = null;
  }
  
  /**
   * Modify the service just when it has been added
   */
  public synchronized Object addingService(ServiceReference reference){
    // If the service has already gone this is null, the instanceof test fails, and returning null
    // tells the tracker not to track it.
    Object obj = context.getService(reference);
    if (obj instanceof AxisBundleFunctionality){
      registerServices((AxisBundleFunctionality)obj);
      try {
        ServiceReference infoRef = context.getServiceReference(WebServicesAvailableInfo.class.getName());
        // With no WebServicesAvailableInfo registered, infoRef is null and the resulting exception
        // is caught, so the Axis service is still returned and tracked.
        WebServicesAvailableInfo _telventInfo = (WebServicesAvailableInfo)context.getService(infoRef);
        Object[] svc = _telventInfo.getPublishServicesList();
        for (int i=0; i<svc.length; i++){
        }
        //
        // We have finished using the service.
        //
        context.ungetService(infoRef);
        return obj;
      }
      catch (Exception e) {
	   }
    }
    // The returned object is what the tracker later passes to removedService.
    return obj;
  }
  
  public synchronized void modifiedService(ServiceReference reference, Object service){}

  public synchronized void removedService(ServiceReference reference, Object service){
    if (service instanceof AxisBundleFunctionality){
      unregisterServices((AxisBundleFunctionality)service);
    }
    context.ungetService(reference);
  }
  
  private void registerServices(AxisBundleFunctionality _telventService){
    // Publish the services
    try {
      // The name given here must match the one passed to removeService.
      _telventService.publishService(MSDPLUGIN_WS_NAME, "plugins.osgi.MSDOCDLPlugin","java:RPC", null, "*", null, null,null);
    } 
    catch (Exception e) {	    
      e.printStackTrace();
	    }
  }
  
  private void unregisterServices(AxisBundleFunctionality _telventService){
    // Unpublish the services
    try {
      _telventService.removeService(MSDPLUGIN_WS_NAME);
    } 
    catch (Exception e) {	
  	}
  }
  
}
