/*
 * Connects the MSD framework to an SD web service, which it reaches over SOAP on port 8080 of the
 * first local host address. The constructor builds that SD stub and installs the default
 * translator. activate() reads a WSDL file and registers it with SD together with a /discovery
 * callback URL on httpServerPort. It then starts an HTTP server that reports back to this plugin.
 * evaluateRequest sends the request to the translator to get a WSDL string, asks SD for matching
 * services, and turns each result back into an MSD description, so both of these methods depend on
 * the stub the constructor made.
 */
package org.elbeza.plugins.ariadne;

import java.io.FileInputStream;
import java.util.List;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.components.plugins.DiscoveryMode;
import org.elbeza.components.plugins.Info;
import org.elbeza.components.plugins.http.HTTPListener;
import org.elbeza.components.plugins.http.HTTPServer;
import org.elbeza.components.plugins.msdaservice.MSDService;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.Method;
import org.elbeza.msd.Param;
import org.elbeza.msd.ReqDescriptionInformation;
import org.elbeza.msd.RequestService;
import org.elbeza.msd.impl.MSDRequestImpl;
import org.elbeza.msd.impl.MethodImpl;
import org.elbeza.msd.impl.ParamImpl;
import org.elbeza.msd.impl.PluginImpl;
import org.elbeza.msd.impl.ReqDescriptionInformationImpl;
import org.elbeza.msd.impl.RequestServiceImpl;
import org.elbeza.plugins.ariadne.SDService.GetServiceData;
import org.elbeza.plugins.ariadne.SDService.SDBindingStub;
import org.elbeza.plugins.ariadne.SDService.SDPortType;
import org.elbeza.soap.SOAPTools;

import org.elbeza.components.plugins.IFUtils;

public class MSDAriadnePlugin extends AbstractPlugin implements PluginInterface,HTTPListener
{
	/**
	 * Stays null if the stub constructor throws; sd.register in activate and sd.getServices in
	 * evaluateRequest then throw inside their try blocks, and the exception is printed.
	 */
	SDPortType sd=null;
	
	/**
	 * Holds a single entry, which the constructor sets to PASSIVE.
	 */
	private int[] supportedModes		= new int[1];
	private int currentMode				= DiscoveryMode.PASSIVE;
	private String[][] parameters		= new String[20][2];
	private int paramPosition			= 0;
	private TranslatorInterface translator;
	private RequestInterface msdInterface;
	private SOAPTools soapTools	=null;
	private boolean activate=false;
	private MSDService service=null;
	private long searchTimeOut=10000;

	public MSDAriadnePlugin() {
		super();
		
		
		// Default translator, used by evaluateRequest until setTranslator replaces it.
		translator = new MSDAriadneTranslator();
		
		IFUtils ifUtils = new IFUtils();
		// Only the first address returned is used; activate repeats this lookup to build the
		// callback URL it registers.
		String localIPAddress = ifUtils.getLocalHostAddresses()[0];
		try
		{
			sd = new SDBindingStub("http://"+localIPAddress+":8080/services/SD");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		supportedModes[0] = (int) DiscoveryMode.PASSIVE ;
		
		//Fill in the info Field
		info = new Info();
		info.setCreator("Alex Martin");
		info.setName("Ariadne");
		info.setProtocolName("Ariadne");
		info.setVersion("0.1");
		info.setDate("18-03-2005");
		info.setDescription("Ariadne plugin for MSD");
	}
	
	public static MSDAriadnePlugin getInstance()
	{
		MSDAriadnePlugin forReturn = new MSDAriadnePlugin();
		
		return forReturn;
	}	

	public void searchTimeout(int searchID) {
		
	}


	/**
	 * Loads the class by name and creates it through its no-argument constructor; if the class is
	 * missing or cannot be instantiated, the exception is swallowed and the current translator is
	 * kept. A class that does not implement TranslatorInterface throws ClassCastException to the
	 * caller, because that exception is not caught.
	 */
	public void setTranslator(String className)
	{
		Class translatorClass;
		try {
			translatorClass = Class.forName(className);
			
			translator = (TranslatorInterface) translatorClass.newInstance();
		
			
		} catch (ClassNotFoundException e) {
		} catch (InstantiationException e) {
		} catch (IllegalAccessException e) {
		}
		
		

	}

	/**
	 * Stores any value, without checking it against supportedModes.
	 */
	public void setMode(int mode) {
		currentMode = mode;
	}

	/**
	 * The flag is set before any I/O, so it is true even when reading, registration or server
	 * start fails.
	 */
	public void activate() 
	{
		activate=true;
		
		String dataStr = "";
		
		try 
		{
			FileInputStream wsdlMSDService = null;
			try
			{
				// Relative path, resolved against the process working directory.
				wsdlMSDService = new FileInputStream("configuration/MSDServiceInterface.wsdl");
				
				// Reads in chunks sized by available() until it reports zero, decoding each chunk
				// with the platform default charset. If reading fails, nothing is registered and
				// the server is not started.
				while(wsdlMSDService.available()>0)
				{
					byte[] data = new byte[wsdlMSDService.available()];
					
					wsdlMSDService.read(data);
					
					dataStr+=new String(data);
				}
			}
			finally
			{
				if(wsdlMSDService!=null)
				{
					wsdlMSDService.close();
				}
			}
		      
			IFUtils ifUtils = new IFUtils();
			String localIPAddress = ifUtils.getLocalHostAddresses()[0];
			
			sd.register(dataStr,"http://"+localIPAddress+":"+this.httpServerPort+"/discovery","","");
			
			// The server is given this plugin as its listener, so incoming HTTP requests come back
			// to this object.
			HTTPServer server = new HTTPServer();
			server.setListener(this);
			server.setHTTPPORT(this.httpServerPort);
			
			server.start();
		}
		catch (Exception ex) 
		{
			ex.printStackTrace();
		}
	}



	public void terminate() {
		activate=false;

	}

	/**
	 * Ignores mode and always reports success.
	 */
	public boolean setNotify(boolean mode) {
		
		return true;
	}

	public boolean doNotify() {
		
		return false;
	}

	public int[] getSupportedModes() {
		
		return supportedModes;
	}

	public int getCurrentMode() {
		
		return currentMode;
	}
	
	/**
	 * Returns an empty vector when nothing is found or on any exception, while services added
	 * before an exception are kept. Each entry is a fresh description from callbckInterface that
	 * carries the translated service definition and this plugin's name and creator.
	 */
	public Vector evaluateRequest(MSDRequest request)
	{
		Vector forReturn = new Vector();
		
		// Runs outside the try block, so translator failures propagate to the caller; the default
		// translator returns null for a String argument.
		String wsdlDesc = (String) translator.request(request);
		
		try
		{
			GetServiceData foundServices[] = sd.getServices(wsdlDesc);
			
			if(foundServices!=null)
			{
				for(int index=0;index<foundServices.length;index++)
				{
					GetServiceData foundService = foundServices[index];
					
					MSDDescription msdService = (MSDDescription) translator.response(foundService);
					
					MSDDescription msdDescription=callbckInterface.newMSDDescription();
					
					msdDescription.setSvcDef(msdService.getSvcDef());
					
					// Each description gets a new plugin record filled from the inherited name and
					// creator fields.
					msdDescription.getCreaInfo().setPlugin(new PluginImpl());
					msdDescription.getCreaInfo().getPlugin().setName(name);
					msdDescription.getCreaInfo().getPlugin().setCreator(creator);
					
					forReturn.add(msdDescription);
				}
			}
			
			foundServices = null;
		
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		return forReturn;
	}
	
	/**
	 * Manual run: activates the plugin and builds a sample request for urn:MovieService with
	 * method getMovies, four in params and two out params. In each Param the type holds the
	 * parameter name and the value holds the XSD type name; for example title/string becomes part
	 * title of type xsd:string in the translator.
	 */
	public static void main(String[] args)
	{
		MSDAriadnePlugin app = MSDAriadnePlugin.getInstance();
		
		app.activate();
		
		MSDRequest serviceRequest = new MSDRequestImpl();
		
		ReqDescriptionInformation reqDescription = new ReqDescriptionInformationImpl();
		RequestService requestService = new RequestServiceImpl();
		
		requestService.setName("urn:MovieService");
		
		List methods = requestService.getMethods();
		Method method = new MethodImpl();
		method.setName("getMovies");
		
		List paramIn = method.getIn();
		List paramOut = method.getOut();
		
		Param param1 = new ParamImpl();
		param1.setType("title");
		param1.setValue("string");
		
		Param param2 = new ParamImpl();
		param2.setType("actor");
		param2.setValue("string");
		
		Param param3 = new ParamImpl();
		param3.setType("director");
		param3.setValue("string");
		
		Param param4 = new ParamImpl();
		param4.setType("flag");
		param4.setValue("int");
		
		paramIn.add(param1);
		paramIn.add(param2);
		paramIn.add(param3);
		paramIn.add(param4);
		
		Param param5 = new ParamImpl();
		param5.setType("movieID");
		param5.setValue("int");
		
		Param param6 = new ParamImpl();
		param6.setType("movieName");
		param6.setValue("string");
		
		paramOut.add(param5);
		paramOut.add(param6);
		
		methods.add(method);
		
		reqDescription.setService(requestService);
		
		serviceRequest.setDescInfo(reqDescription);
		Vector result;
		try 
		{
			// The two 30-second sleeps give 60 seconds in total; an interruption is swallowed.
			Thread.sleep(30000);
			
			Thread.sleep(30000);
		} 
		catch (Exception e) {
		}
		
		result=null;
		
		if(result!=null&&result.size()>0)
		{
			MSDDescription msdService = (MSDDescription)result.elementAt(0);
			
			methods = msdService.getSvcDef().getGeneric().getMethods();
			
			int k=0;
			
			while(k<methods.size())
			{
				method = (Method) methods.get(k);
				
				k++;		
				
				paramIn = method.getIn();
				paramOut = method.getOut();
				
				Param param=null;
				int i=0;
				
				for(i=0;i<paramIn.size();i++)
				{
					param = (Param) paramIn.get(i);
					
				}
				
				for(i=0;i<paramOut.size();i++)
				{
					param = (Param) paramOut.get(i);
				}
			}
		}
	}

}
