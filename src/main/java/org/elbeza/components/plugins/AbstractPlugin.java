/*
 * Base for discovery plugins served over HTTP. activate starts an HTTPServer with the plugin as
 * its listener, and each request then reaches newHttpMessage, which routes it by path. SOAP
 * getServices calls on /discovery are decoded with SOAPTools and answered from an MSDService,
 * while /discovery/serviceaccess/... paths pass the raw body to that service's serviceAccess.
 * registerManager swaps the default MSDService for one bound to the manager's RequestInterface, so
 * requests handled before it use the default.
 */
package org.elbeza.components.plugins;

import http.msg.HttpMsg;

import java.io.StringReader;

import javax.xml.namespace.QName;

import org.elbeza.components.interfaces.PluginCallback;
import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.http.HTTPListener;
import org.elbeza.components.plugins.http.HTTPServer;
import org.elbeza.components.plugins.http.httpHolder;
import org.elbeza.components.plugins.msdaservice.MSDService;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.soap.SOAPRequest;
import org.elbeza.soap.SOAPTools;
import org.elbeza.util.MSDException;

public abstract class AbstractPlugin implements PluginInterface, HTTPListener{
	protected String creator = "";
	protected String name = "";
	/**
	 * Not assigned in this class, yet getName, getInfo and getPluginInfo read it, so a subclass
	 * must set it first.
	 */
	protected Info info; //information about the plugin : name, protocol
	/**
	 * Fixed table of at most 20 name/value rows filled in order; paramPosition is the next free
	 * row.
	 */
	protected String[][] parameters = new String[20][2];
	protected int paramPosition = 0;
	protected TranslatorInterface translator;
	protected PluginCallback callbckInterface;
	protected RequestInterface msdInterface;
	protected boolean activate = false;
	protected int httpServerPort = 8088;
	protected int directMSDPort = 7777;
	private MSDService service = new MSDService();
	private SOAPTools soapTools = null;
	private final static String SVC_ACCESS = "/discovery/serviceaccess";
	
	public AbstractPlugin() {
		try {
			// If loading this descriptor fails, soapTools stays null and /discovery requests get
			// no reply.
			soapTools = new SOAPTools("configuration/MSDDeploy.wsdd");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public String getName(){
		return info.getProtocolName();
	}
	
	
	/**
	 * Synchronized, so requests are handled one at a time. Unmatched paths, and /discovery
	 * operations other than getServices, return without writing to the output stream.
	 */
	public synchronized void newHttpMessage(httpHolder messageHolder) 
	{
		HttpMsg message = null;
		if (messageHolder != null) 
		{
			message = messageHolder.getHTTPMessage();
		}
		if (message != null) 
		{
			String content = new String(message.getContent());
			// Used as the request path; /discovery must match exactly, so
			// /discovery/serviceaccess/... falls to the second branch.
			String serviceName = message.getFirstLineToken(1);
			if(serviceName.equals("/discovery"))
			{
				if (soapTools == null)
				{
					return;
				}
				StringReader reader = new StringReader(content);				
				SOAPRequest soapRequest = (SOAPRequest) soapTools.SOAP2Java( reader, "MSDClientAPI");
				// Only getServices is answered, and its first decoded parameter must be an
				// MSDRequestImpl or the cast throws.
				if(soapRequest.getOperation().equals(QName.valueOf("{urn:MSDClientAPIService}getServices")))
				{
					MSDRequestImpl msdRequest = (MSDRequestImpl)soapRequest.getParametersValue()[0];
					MSDDescription[] msdDescs = service.getServices(msdRequest);
					String soapResponse  = soapTools.SOAPResponse(msdDescs, new Object[0], "MSDClientAPI", QName.valueOf("{urn:MSDClientAPIService}getServices"));
					try
					{
						HTTPServer.sendHttpResponse(
								messageHolder.getOutputStream(), soapResponse.getBytes());
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					return;
				}
			}
			else if (serviceName.indexOf(SVC_ACCESS) == 0)
			{
				// Needs at least one character after "/discovery/serviceaccess/"; a bare prefix
				// returns without a reply.
				if (serviceName.length() <= SVC_ACCESS.length() + 1)
				{
					return;
				}
				String epService = serviceName.substring(SVC_ACCESS.length()+1);
				// The last slash splits the rest: "/discovery/serviceaccess/a/b/42" gives
				// endpointService "a/b" and msdDescId "42"; with no slash nothing is sent.
				int index = epService.lastIndexOf("/");
				if (index < 0)
				{
					return;
				}
				String endpointService = epService.substring(0,index);
				String msdDescId = epService.substring(index+1);
				String soapResponse = service.serviceAccess(content, msdDescId, endpointService);
				try
				{
					HTTPServer.sendHttpResponse(
							messageHolder.getOutputStream(), soapResponse.getBytes());
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				return;
			}
		}
    }
		

	
	/**
	 * Loads the class by name and calls its no-argument constructor; if the class is missing or
	 * cannot be instantiated, translator keeps its previous value and nothing is reported.
	 */
	public void setTranslator(String className){
		Class translatorClass;
		try{
			translatorClass = Class.forName(className);
		}
		catch(ClassNotFoundException ex){
			return;
		}
			try{
				translator =  (TranslatorInterface) translatorClass.newInstance();
			}catch(InstantiationException ex){
			}catch(IllegalAccessException ex){
			}
	}
	
	/**
	 * The HTTP port matters only if set before activate, which reads it when creating the server.
	 */
	public void setPluginInfo(String name, String creator,int httpServerPort, int directMSDPort){
		this.name = name;
		this.creator = creator;
		this.httpServerPort = httpServerPort; 
		this.directMSDPort =directMSDPort;
	}
	/**
	 * Pairs beyond the 20th are dropped silently.
	 */
	public void setPluginParam(String name, String value){
		if (paramPosition < parameters.length){
			parameters[paramPosition][0] = name;
			parameters[paramPosition][1] = value;
			paramPosition++;
		}
	}
	
	public void  registerManager(PluginCallback callbckInterface,RequestInterface msdInterface) throws MSDException{
		this.callbckInterface=callbckInterface;
		this.msdInterface=msdInterface;
		this.service = new MSDService(msdInterface);
	}

	public void registerTransformer(String transformerClassName){
		
	}
	
	/**
	 * Each call creates and starts another server on the current port.
	 */
	public void activate(){
		HTTPServer server = new HTTPServer();
		server.setListener(this);
		server.setHTTPPORT(httpServerPort);
		server.start();
	}
	
	public String getPluginInfo() {
		StringBuffer buf= new StringBuffer();
		buf= buf.append("PluginName = ").append(info.getName())
					.append(System.getProperty("line.separator"))
					.append("Creator = ").append(creator)
					.append(System.getProperty("line.separator"))
					.append("Protocol = ").append(info.getProtocolName())
					.append(System.getProperty("line.separator"))
					.append("HTTPServer Port = ").append(httpServerPort)
					.append(System.getProperty("line.separator"))
					.append("DirectMSD Port = ").append(directMSDPort)
					.append(System.getProperty("line.separator"));
		return buf.toString();
	}
	public Info getInfo(){
		return info;
	}
	
	
	public String sendToService(String sOAPMessage , String serviceEP)
	{
		return ServiceInvocation.invokService(sOAPMessage, serviceEP);
	}
}
