/*
 * Measures how long UPnP action calls take against a device found by a service-type search. main
 * sets up a log4j logger writing to a dated file, then calls init to register a UPnPListener with
 * the shared ControlPoint. It waits while the listener reports a search running, runs
 * searchService, and calls accessService 50 times two seconds apart, logging two timings per call.
 * init must run before every other method, because it sets controlPoint and listener; terminate
 * removes both listener registrations. accessServiceVariable is a variant with growing payloads
 * that writes its timings to a file.
 */
package org.elbeza.tests.upnp;

import com.siemens.upnp.Action;
import com.siemens.upnp.Argument;
import com.siemens.upnp.ArgumentList;
import com.siemens.upnp.InvalidDescriptionException;
import com.siemens.upnp.SOAPException;
import com.siemens.upnp.UPnPConstants;
import com.siemens.upnp.controlpoint.ControlPoint;
import com.siemens.upnp.controlpoint.ProxyDevice;
import com.siemens.upnp.controlpoint.ProxyService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.elbeza.upnpdevice.sample.DeviceDesc;

public class ServiceAccessUPnP 
 {




	/**
	 * Shared control point from ControlPoint.getInstance(), set in init and used for searching,
	 * building device proxies and removing the listener.
	 */
	private ControlPoint controlPoint;
	private Logger log;

	/**
	 * Receives search and event callbacks; its isSearching flag and recorded device carry the
	 * search state between searchService and main.
	 */
	private UPnPListener listener;


	/**
	 * Reads the listener's flag directly, so init must have run first. It shares this instance's
	 * lock with searchService, so a call here blocks while searchService is still waiting.
	 */
	public synchronized boolean  isSearching ()
	{
		    return (listener.isSearching);    
	}


	public void setLogger(Logger log )
	{
	    this.log=log;
	}

	private void init() 
	{
		controlPoint = ControlPoint.getInstance();
		listener = new UPnPListener();
		controlPoint.addUPnPSearchListener(listener);
		controlPoint.addUPnPEventListener(listener);
	}

	private void terminate() 
	{
		controlPoint.removeUPnPSearchListener(listener);
		controlPoint.removeUPnPEventListener(listener);
	}

	
	/**
	 * Waits until the listener reports the search done or timed out, polling every 10 ms and
	 * ignoring interrupts. Returns the search id, or -1 if starting the search threw.
	 */
	private  synchronized int   searchService(String serviceType) 
    {
	    // Stays -1 when startSearch or searchAsync throws, which lets a caller tell that no search
	    // was started.
	    int searchId=-1;
		try 
		{
			// The listener is armed before the search request goes out, because the wait loop
			// below relies on its doneSearch and isSearching state.
			listener.startSearch();
			searchId=controlPoint.searchAsync(UPnPConstants.SearchForServiceType(serviceType));
			
			// Wait for the search to complete
			while (!listener.doneSearch() && listener.isSearching) 
			{
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {}
			}
		} 
		catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return searchId;
	}
	
	/**
	 * Returns the milliseconds spent inside submitActionRequest for one setInfos call on the
	 * device's first service. It returns 0 when the device lists no services, and -1 on an invalid
	 * description, a malformed URL or a SOAP failure.
	 */
	public  long accessService (DeviceDesc deviceP ,String serviceName)
	{   
	    long spenttime=0;    
		try 
		{
			
			URL url=new URL(deviceP.getDescriptionURL());
			
			// A fresh ProxyDevice is built from the description URL on every call, so this work
			// falls outside the measured span but inside main's outer timing.
			ProxyDevice device = controlPoint.createDevice(url);
			Vector services=device.getServices();
			
			if(services!=null && services.size()>0)
			{
				ProxyService service=(ProxyService)services.elementAt(0);
				
				String RFID ="x-010165-314101#";
				String MusicInfo ="unkown Singer 1#";
				// The action carries two "in" arguments and one "out" argument named return, whose
				// value is read back by name after the request.
				Action setInfosAction=new Action ("setInfos",service);
				Argument rfidArgument=new Argument ("RFID","in",false,"",RFID);
				Argument musicInfoArgument=new Argument("MusicInfo","in",false,"",MusicInfo);
				Argument returnArgument=new Argument("return","out",true,"return");
				setInfosAction.addArgument(rfidArgument);
				setInfosAction.addArgument(musicInfoArgument);
				setInfosAction.addArgument(returnArgument);
				
				// Only the request round trip is timed; building the action is excluded. For
				// example, tstart 1000 and tend 1042 give 42.
				long tstart=System.currentTimeMillis();	
				service.submitActionRequest(setInfosAction);
				long tend=System.currentTimeMillis();
				
				spenttime=(tend-tstart);
				
				// Examine results
				ArgumentList arguments=setInfosAction.getArguments();
				Argument result=arguments.getArgumentByName("return");
				if(result!=null)
				{
					System.out.println("The result of the action invokation is :"+result.getValue());
				}
				
				
			}
			
			return spenttime;
		
		} 
		catch (InvalidDescriptionException e)
		{
			e.printStackTrace();	
			return -1;
			
		} 
		catch (MalformedURLException e)
		{
			
			e.printStackTrace();
			return -1;
			
		} 
		catch (SOAPException e)
		{
			
			e.printStackTrace();
			return -1;
			
		}
		
	}
	
	/**
	 * For i from 1 to 100, sends setInfos with ever larger strings, appends that call's time to a
	 * log file, then submits removeAll before the next round. Any exception ends the loop early
	 * and is printed.
	 */
	public  long accessServiceVariable (DeviceDesc deviceP ,String serviceName) throws IOException
	{   
		long res=0;
		FileWriter fileW=null;
		try 
		{
			// The path is relative to the working directory. An existing file is deleted, and the
			// FileWriter below then creates it anew.
			File file=new File("log"+File.separator+"upnp.native.access.log");	
				if(!file.exists())
				{
						file.createNewFile();
				}
				else{
						file.delete();
				}
			fileW=new FileWriter(file);
			URL url=new URL(deviceP.getDescriptionURL());
			
			ProxyDevice device = controlPoint.createDevice(url);
			System.out.println("Level 2: Device created");
			 
			Vector services=device.getServices();
			System.out.println("Level 3: service proxy get");
			
			if(services!=null && services.size()>0)	
			{
				ProxyService service=(ProxyService)services.elementAt(0);
				
				 for(int i=1;i<=100;i++)
				 {
					String RFID ="";
					String MusicInfo ="";
					// k runs from 0 to i*100 inclusive, so round 1 puts 101 entries in each string
					// and round 100 puts 10001.
					for(int k=0;k<=(i*100) ;k++)
					{
						RFID +="x-010165-31410"+k+"#";
						MusicInfo +="unkown Singer+"+k+"#";
					}
					Action setInfosAction=new Action ("setInfos",service);
					Argument rfidArgument=new Argument ("RFID","in",false,"",RFID);
					Argument musicInfoArgument=new Argument("MusicInfo","in",false,"",MusicInfo);
					Argument returnArgument=new Argument("return","out",true,"return");
					setInfosAction.addArgument(rfidArgument);
					setInfosAction.addArgument(musicInfoArgument);
					setInfosAction.addArgument(returnArgument);
					
					System.out.println("I will invok an action :setInfos");
					long tstart=System.currentTimeMillis();	
					service.submitActionRequest(setInfosAction);
					long tend=System.currentTimeMillis();
					
					long spenttime=(tend-tstart);
					
					// Each record starts with CRLF and is keyed by the round number i, not by the
					// entry count.
					fileW.write("\r\nAccess Time for "+i+" elements : "+spenttime);
					
											 // Examine results
					ArgumentList arguments=setInfosAction.getArguments();
					Argument result=arguments.getArgumentByName("return");
					if(result!=null)
					{
						System.out.println("The result of the action invokation is :"+result.getValue());
					}
					
					Action actionDelete=new Action("removeAll",service);
					service.submitActionRequest(actionDelete);
					System.out.println("removeAll function is invoked");
					
					
				}
			
			}
			
			
			fileW.close();
			System.out.println("Level 5");
		} catch (Exception ex) 
		{
			// Closing here releases the file when any step fails. A failure of this close
			// propagates as an IOException, which is why the method declares it.
			if(fileW!=null)
			{
				fileW.close();
			}
			ex.printStackTrace();
		}
		return res;
	}
	
	public static void main(String[] args) 
	{   
		boolean STATIC_SIZE_ACCESS_DATA=true;
		String name="RFIDMusicService";
		String serviceName = "";
		// BasicConfigurator attaches a console appender to the root logger, so messages reach the
		// console as well as the file appender added below.
		BasicConfigurator.configure();
		String pattern = "%m%n";
		PatternLayout patternLayout = new PatternLayout(pattern);
		// The file name starts with today's date as yyyyMMdd, so runs on the same day write to the
		// same file.
		SimpleDateFormat format= new SimpleDateFormat("yyyyMMdd");
		StringBuffer buffer=format.format(Calendar.getInstance().getTime(), new StringBuffer(), new FieldPosition(0));
		String date=buffer.toString();
		String filename = date+"_upnp.local.siemens.log";
		Logger log = Logger.getLogger(filename);
		try {
			// If the file appender cannot be created, the run goes on with console output only.
			Appender appender = new RollingFileAppender(patternLayout, filename);
			log.addAppender(appender);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		log.info("UPnP Service access time");
		ServiceAccessUPnP local = new ServiceAccessUPnP();
		local.setLogger(log);
		local.init();
		
		log.info("test service access direct UPnP");
   
		
	    	

	    	try {
				System.out.println("search ...");
				// Waits in 100 ms steps until the listener reports no search running, then starts
				// a new one.
				while(local.isSearching())
                    {
                      Thread.sleep(100);
                    }  
				local.searchService(name);
		    	// A null device means no response was recorded before the search ended, and the
		    	// run exits with status 1.
		    	DeviceDesc device = local.listener.getFoundDevice();
		    	if (device == null) {
		    		System.out.println("no device found");
		    		System.exit(1);
		    	}
		    	  // Each of the 50 accesses waits 2 s first, and the sleep stays outside the
		    	  // measured span.
		    	  for(int x = 0 ; x<50; x++)
		    	  {
		    		  try {
		    			    System.out.println("Access...");
		    				Thread.sleep(2000);
			    	 	 long start = System.currentTimeMillis();
			    	 	 long res = local.accessService(device,serviceName);
			    	 	 long end = System.currentTimeMillis();
			    	 	 long diff = (end-start);
			    	 	 // Logs "outer inner", for example "57 42". The outer time includes
			    	 	 // fetching the description and building the proxy, the inner time only
			    	 	 // the action request, and an inner -1 marks a failed access.
			    	 	 log.info(Long.toString(diff)+" "+Long.toString(res));
			    	  } catch (InterruptedException e) {
							
				      }  
		    	  }
			} catch (InterruptedException e) 
            {
		    	
		    }
		  // Unregisters the listener before the process exits.
		  local.terminate();
		  System.exit(0);
		   
		   
	}
 }
