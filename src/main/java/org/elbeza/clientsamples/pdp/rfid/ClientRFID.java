/*
 * AWT window that creates a PDP client, stacks a SearchPanel above an AccessPanel, and offers two
 * lookups that the search panel's buttons run. findPDPService asks PDP for a service type, waits
 * on the returned lock for up to ten seconds and prints the first entry's URL. findService does
 * the same for "msdservice", then uses that URL to build an MSD client stub and asks for
 * descriptions of the service named "uc3mwebcamserver", printing the first description's location,
 * methods and parameters. Both run on the calling thread, so a button click blocks the interface
 * while they wait.
 */
package org.elbeza.clientsamples.pdp.rfid;

import com.uc3m.it.pfc.pdp.PDP;
import com.uc3m.it.pfc.pdp.ServiceEntry;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.elbeza.MSDClientAPIService.MSDClientAPIBindingStub;
import org.elbeza.MSDClientAPIService.MSDClientAPIPortType;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDDescriptionImpl;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;

public class ClientRFID extends Frame {

    public static final Color COLOR=new Color(230,230,180);
    public static final int WIDTH=240;
    public static final int HEIGHT=240;

    private AccessPanel accessPanel;
    private SearchPanel searchPanel;

    private RFIDMusicPortType rfidService;
    private PDP pdp = null;

    public ClientRFID() {

	super(" Client RFID ");

	//initialisation du client
         try{
            // Any failure creating or configuring PDP ends the process with status 0, so the
            // window is never shown without a PDP instance.
            pdp =new PDP(10,10,60000,"");
	    pdp.setUA(true);
	    pdp.setSA(true);
            pdp.setDereg(true);
        }
        catch (Exception ex){
            ex.printStackTrace();
            System.exit(0);
        }

	this.setSize(WIDTH,HEIGHT);
	this.setBackground(COLOR);

	// Both panels keep a reference to this frame; SearchPanel reaches the access panel only
	// through getAccessPanel at click time, after both exist.
	searchPanel=new SearchPanel(this);
	accessPanel=new AccessPanel(this);

	this.add(searchPanel,BorderLayout.NORTH);
	this.add(accessPanel,BorderLayout.CENTER);
	
	// Closing the window hides and disposes it, then ends the whole process.
	this.addWindowListener(new WindowAdapter() {

		public void windowClosing(WindowEvent e) {
		    ClientRFID.this.setVisible(false);
		    ClientRFID.this.dispose();
		    System.exit(0);
		}
		
	    }
			       );

    }

    public AccessPanel getAccessPanel() {
	return this.accessPanel;
    }

    public SearchPanel getSearchPanel() {
	return this.searchPanel;
    }
    public void findPDPService(){
	// log4j's basic console setup is applied only when the root logger has no appenders, so
	// repeated lookups do not add duplicate appenders.
	if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
	    BasicConfigurator.configure();
	String ctrUrl = "";
        try{
            String serviceType = "uc3mwebcamserver";
            System.out.println("Searching in PDP " + serviceType);

            Object lock = pdp.searchService(serviceType,true);
            // wait requires holding the lock's monitor, otherwise it throws
            // IllegalMonitorStateException. getResponse is read only after this thread is woken on
            // that lock or after 10 s.
            synchronized (lock)
            {
                lock.wait(10000);
            }

            Vector result = pdp.getResponse();
            if( result!=null && result.size()>0)
            {
                // Only the first matching entry is used; any further ones are ignored.
                ServiceEntry foundService = (ServiceEntry)result.elementAt(0);
                ctrUrl = foundService.getPDPService().getURL();
                System.out.println("clientPDP: PDP Service URL="+ctrUrl);
            }
            else
                System.out.println("PDP Service not found");
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
	

    }

    
    public void findService() {
	
	if (!Logger.getRootLogger().getAllAppenders().hasMoreElements())
	    BasicConfigurator.configure();
	String ctrUrl = "";
        try
        {
            // Lookup failures are caught here on their own, so the stub below is still built and
            // called even when the search throws.
            Object lock = pdp.searchService("msdservice",true);
            synchronized (lock)
            {
                lock.wait(10000);
            }

            Vector result = pdp.getResponse();
            if( result!=null && result.size()>0) {
                ServiceEntry foundService = (ServiceEntry)result.elementAt(0);
                ctrUrl = foundService.getPDPService().getURL();	    
                System.out.println("clientPDP: MSDService URL="+ctrUrl);
	    }
        }
        catch(Exception ex){
            ex.printStackTrace();
	}
	
	MSDClientAPIPortType service=new MSDClientAPIBindingStub(ctrUrl);
	
	// The request nests a RequestService naming the wanted service inside a
	// ReqDescriptionInformation, and getServices answers with the matching descriptions.
	MSDRequestImpl msdRequest=new MSDRequestImpl();
	
	ReqDescriptionInformation reqDescription=new ReqDescriptionInformationImpl();
	
	RequestService requestService=new RequestServiceImpl();
	requestService.setName("uc3mwebcamserver"); //service name

	reqDescription.setService(requestService); // SOAP service name
	msdRequest.setDescInfo(reqDescription);

	try {
	    MSDDescriptionImpl[] msdDescs = service.getServices(msdRequest);
	    System.out.println("service invoked");
	    // A null result and an empty result are reported separately; only the first description is
	    // printed.
	    if(msdDescs!=null) {
		if (msdDescs.length>0) {
		    MSDDescriptionImpl desc=msdDescs[0];
		    desc.getSvcDef().getGeneric().getAddr().getLocation();
		    System.out.println("epService ="+desc.getSvcDef().getGeneric().getAddr().getLocation());
		    List methods = desc.getSvcDef().getGeneric().getMethods();
		    // For each method, its input and output Param values are printed in list order.
		    for(int d=0; d<methods.size();d++){
                    	Method method=(Method)methods.get(d);
                    	System.out.println("msdService methodName="+method.getName());
			List paramIn=method.getIn();
			List paramOut=method.getOut();
			for(int k=0; k<paramIn.size();k++){
			    Param param=(Param)paramIn.get(k);
			    System.out.println("msdService in Param"+param.getValue());
			}
			for(int u=0; u<paramOut.size();u++){
                            	    Param param=(Param)paramOut.get(u);
			    System.out.println("msdService out Param"+param.getValue());
			}
		    }

    		    System.out.println("*******************************");
		    System.out.println("RFID Service is ready");
		} 
		else {
		    System.out.println("the result is Empty");
		}
	    }
	    else
		System.out.println("the result is null");
	}
	catch (Exception ex)
	{
	    ex.printStackTrace();
            // Any exception from the remote call or from walking the description, such as a null
            // part, is reported both on stderr and in a modal dialog.
            JOptionPane.showMessageDialog(this,
			"Can't connect to Service",
			"Error",
			JOptionPane.ERROR_MESSAGE
			);
	}
    }


    /**
     * Only builds and shows the window; no lookup runs until a search button is pressed.
     */
    public static void main(String args[]) {
	ClientRFID client=new ClientRFID();
	client.setVisible(true);
    }
}
