/*
 * Adapts a PDP engine to the MSD plugin contract. The constructor builds the engine and the
 * translator. activate advertises this node's discovery URL through the engine. evaluateRequest
 * turns an MSD request into a PDP search, waits on the engine's monitor, and converts each
 * returned ServiceEntry into an MSDDescription. Only passive discovery is advertised, and
 * notifications are reported as unavailable. terminate clears the active flag and then sends the
 * engine's byebye.
 */
package org.elbeza.plugins.pdp;

import com.uc3m.it.pfc.pdp.PDP;
import com.uc3m.it.pfc.pdp.ServiceEntry;

import java.util.Enumeration;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.components.plugins.DiscoveryMode;
import org.elbeza.components.plugins.Info;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.impl.PluginImpl;

import org.elbeza.components.plugins.IFUtils;

public class MSDPDPPlugin extends AbstractPlugin implements PluginInterface{
    
    private PDP pdp;
    
    private int[] supportedModes = new int[1];
    private int currentMode = DiscoveryMode.PASSIVE;
    
    private Enumeration foundServices = null;
    
    private long searchTimeOut = 10000;
    
    public MSDPDPPlugin(){
        super();
        this.translator = new MSDPDPTranslator();
        try{
            // If engine construction fails, the error is printed and rethrown as
            // IllegalStateException with its cause, so no plugin exists without an engine.
            pdp = new PDP(10,10,60000,"");
            pdp.setUA(true);
            pdp.setSA(true);
            pdp.setDereg(true);
        }catch(Exception ex){
            ex.printStackTrace();
            throw new IllegalStateException("PDP engine could not be created", ex);
        }
        // Only PASSIVE is listed, and currentMode also starts as PASSIVE to match.
        supportedModes[0] =  DiscoveryMode.PASSIVE;
        this.info = new Info();
        this.info.setCreator("Alex Martin");
        this.info.setName("PDP");
        this.info.setProtocolName("PDP");
        this.info.setVersion("1.1");
        this.info.setDate("11-07-2005");
        this.info.setDescription("PDP plugin for MSD");
    }
    /**
     * Each call returns a fresh plugin, and with it a fresh engine; no instance is shared between
     * callers.
     */
    public static MSDPDPPlugin getInstance(){
        MSDPDPPlugin forReturn = new MSDPDPPlugin();
        return forReturn;
    }
    
    public void searchTimeout(int searchID){
    }
    
    /**
     * The value is stored without being checked against supportedModes.
     */
    public void setMode(int mode){
        currentMode = mode;
    }
    
    public void activate(){
        try{
            IFUtils ifUtils = new IFUtils();
            // Uses the first local address; if the lookup or addLocal throws, the error is printed
            // and activation still goes ahead without the local advertisement.
            String localIPAddress = ifUtils.getLocalHostAddresses()[0];
            pdp.addLocal("msdservice","http://"+localIPAddress+":"+httpServerPort+"/discovery",65535);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.activate();
        this.activate = true;
    }
    
    public void terminate(){
        this.activate = false;
        pdp.byebye();
    }
    
    /* Notifications are not supported */
    public boolean setNotify(boolean mode){
        return true;
    }
    
    /* Notifications are not supported */
    public boolean doNotify(){
        return false;
    }
    
    /**
     * Returns the internal array itself, so a caller that writes to it changes the modes this
     * plugin reports.
     */
    public int[] getSupportedModes(){
        return supportedModes;
    }
    
    public int getCurrentMode(){
        return currentMode;
    }
    
    public Vector evaluateRequest(MSDRequest request){
        Vector forReturn = new Vector();
        // If the translator returns null, the getType call below throws inside the try, and an
        // empty vector is returned.
        PDPRequest serviceDesc = (PDPRequest)translator.request(request);
        try{
            // The returned object is used as a monitor, and wait blocks until the PDP engine
            // notifies it or the search timeout elapses.
            Object lock = pdp.searchService(serviceDesc.getType(),serviceDesc.isAny());
            synchronized(lock){
                // Waits at most searchTimeOut, 10000 ms, then reads whatever responses the engine
                // has collected by then.
                lock.wait(searchTimeOut);
            }
            // foundServices is local to each call, so a null response gives
            // an empty result.
            Enumeration foundServices = null;
            Vector result = pdp.getResponse();
            if(result != null)
                foundServices = result.elements();
            if(foundServices != null){
                while(foundServices.hasMoreElements()){
                    ServiceEntry foundService = (ServiceEntry)foundServices.nextElement();
                    MSDDescription msdService = (MSDDescription)translator.response(foundService);
                    // The service definition is copied from the translated entry into a
                    // description created by the callback, with this plugin's name and creator.
                    MSDDescription msdDescription = callbckInterface.newMSDDescription();
                    msdDescription.setSvcDef(msdService.getSvcDef());
                    msdDescription.getCreaInfo().setPlugin(new PluginImpl());
                    msdDescription.getCreaInfo().getPlugin().setName(name);
                    msdDescription.getCreaInfo().getPlugin().setCreator(creator);
                    forReturn.add(msdDescription);
                }
            }
            foundServices = null;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return forReturn;
    }

}
