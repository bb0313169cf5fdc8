package org.elbeza.plugins.slp;

import com.solers.slp.Advertiser;
import com.solers.slp.Locator;
import com.solers.slp.ServiceLocationEnumeration;
import com.solers.slp.ServiceLocationException;
import com.solers.slp.ServiceLocationManager;
import com.solers.slp.ServiceURL;

import java.util.Locale;
import java.util.Vector;

import org.elbeza.components.interfaces.PluginInterface;
import org.elbeza.components.interfaces.RequestInterface;
import org.elbeza.components.interfaces.TranslatorInterface;
import org.elbeza.components.plugins.AbstractPlugin;
import org.elbeza.components.plugins.DiscoveryMode;
import org.elbeza.components.plugins.IFUtils;
import org.elbeza.components.plugins.Info;
import org.elbeza.components.plugins.http.HTTPListener;
import org.elbeza.components.plugins.msdaservice.MSDService;
import org.elbeza.framework.FrameworkOutput;
import org.elbeza.msd.MSDDescription;
import org.elbeza.msd.MSDRequest;
import org.elbeza.msd.impl.PluginImpl;
import org.elbeza.soap.SOAPTools;

/**
 * Plugin that advertises the MSD service endpoints over SLP and answers MSD requests with an SLP
 * lookup, turning each found ServiceURL into an MSDDescription.
 */
public class MSDSLPPlugin extends AbstractPlugin implements PluginInterface, HTTPListener
{
	private Locator locator = null;

	private int supportedModes[] = new int[1];

	private int currentMode = DiscoveryMode.PASSIVE;

	private String[][] parameters = new String[20][2];

	private int paramPosition = 0;

	private ServiceURL[] foundServices = null;

	private TranslatorInterface translator;

	private RequestInterface msdInterface;

	private SOAPTools soapTools = null;

	private boolean activate = false;

	private MSDService service = null;

	private long searchTimeOut = 8000;

	private FrameworkOutput board;

    /**
     * Default constructor.
     */
	public MSDSLPPlugin()
	{
		translator = new MSDSLPTranslator();

		try
		{
			// Without a locator evaluateRequest cannot look anything up, so a failure here fails
			// the construction of this plugin.
			locator = ServiceLocationManager.getLocator(Locale.FRANCE);
		}
		catch (ServiceLocationException ex)
		{
			ex.printStackTrace();
			throw new IllegalStateException("SLP locator unavailable", ex);
		}

		// Only passive mode is reported as supported, though setMode stores any value it is given.
		this.supportedModes[0] = DiscoveryMode.PASSIVE;
		
		info = new Info();
		info.setCreator("Sam Taylor");
		info.setName("SLP");
		info.setProtocolName("SLP");
		info.setVersion("0.1");
		info.setDate("22-03-2005");
		info.setDescription("SLP plugin for MSD");
		
	    board = FrameworkOutput.commonBoard();
		
	}

    /**
     * Returns an instance of the plugin.
     * 
     * @return MSDSLPPlugin
     */
	public static MSDSLPPlugin getInstance()
	{
		MSDSLPPlugin forReturn = new MSDSLPPlugin();
		return forReturn;
	}

	public void searchTimeout(int searchID)
	{
	}

    /**
     * Sets the mode of the plugin (Active, Passive...etc).
     * 
     * @param mode DiscoveryMode
     */
	public void setMode(int mode)
	{
		currentMode = mode;
	}

    /**
     * This method activate the plugin
     */
	public void activate()
	{
		// A repeated call returns here, so the services are not registered a second time and
		// super.activate runs once per activation.
		if (activate)
		{
		    board.info("The Plugin is already activated ???");
			return;
		}
		try
		{
			Advertiser slpAdvertiser = ServiceLocationManager.getAdvertiser(Locale.FRANCE);
			IFUtils ifUtils = new IFUtils();
			// The first address from IFUtils becomes the host part of both advertised URLs.
			String localIPAddress = ifUtils.getLocalHostAddresses()[0];
			// Register MSDService
			ServiceURL serviceURL = new ServiceURL("service:msdservice:http://" + localIPAddress + ":" + httpServerPort + "/discovery", -1);
			slpAdvertiser.register(serviceURL, new Vector());
			System.out.println("MSDService is successfully registered in SLP " + serviceURL);
			// Register DirectMSDService
			serviceURL = new ServiceURL("service:directmsdservice:http://" + localIPAddress + ":" + directMSDPort, -1);
			slpAdvertiser.register(serviceURL, new Vector());
			
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		activate = true;
		super.activate();
	    board.info("The Plugin " + getInfo().getName() + " is activated (1)");
	}
	
    /**
     * Marks the plugin as no longer activated.
     */
	public void terminate()
	{
		// Only clears the flag; the SLP registrations from activate are not withdrawn, so a later
		// activate registers them again.
		activate = false;
	}

    /**
     * Not implemented for the SLP Protocol.
     * 
     * @param mode boolean
     * @return boolean
     */
	public boolean setNotify(boolean mode)
	{
		// Always reports success, but no notification mode is kept.
		return true;
	}

    /**
     * Not implemented for the SLP Protocol.
     * 
     * @return boolean
     */
	public boolean doNotify()
	{
		return false;
	}

    /**
     * Returns the supported modes (Active, Passive...etc)
     * 
     * @return int[]
     */
	public int[] getSupportedModes()
	{
		// Returns the internal array itself, so a caller that changes it changes this plugin's
		// modes.
		return supportedModes;
	}

    /**
     * Returns the current mode (Active, Passive...etc)
     * 
     * @return int
     */
	public int getCurrentMode()
	{
		return currentMode;
	}

    /**
     * Interprets the MSDRequest and returns a list of MSDDesc according to the result
     * of the interpretation.
     * 
     * @param request MSDRequest
     * @return Vector
     */
	public Vector evaluateRequest(MSDRequest request)
	{
		// Empty, never null, when the lookup fails or finds nothing.
		Vector forReturn = new Vector();
		// Translate the MSD request into an SLP request
		SLPRequest serviceDesc = (SLPRequest) translator.request(request);
		try
		{
			// This local variable hides the field of the same name, which this method leaves
			// unchanged.
			ServiceLocationEnumeration foundServices = locator.findServices(serviceDesc.getType(), serviceDesc.getScopes(), serviceDesc.getSearchFilter());
			if (null != foundServices)
			{
				try
				{
				while (foundServices.hasMoreElements())
				{
					System.out.println("An SLP Service has been found");
					ServiceURL foundService = (ServiceURL) foundServices.next();

					// translate the returned ServiceURL into an MSDDescription
					MSDDescription msdService = (MSDDescription) translator.response(foundService);
					// Only the service definition is taken from the translation; creation info is
					// rebuilt with this plugin's name and creator.
					MSDDescription msdDescription = callbckInterface.newMSDDescription();
					msdDescription.setSvcDef(msdService.getSvcDef());
					msdDescription.getCreaInfo().setPlugin(new PluginImpl());
					msdDescription.getCreaInfo().getPlugin().setName(name);
					msdDescription.getCreaInfo().getPlugin().setCreator(creator);
					msdDescription.getCreaInfo().getPlugin().getTransformers().add("Transformer");
					forReturn.add(msdDescription);
				}
				}
				finally
				{
					// Runs even if an exception leaves the loop early.
					foundServices.destroy();
				}
			}
			foundServices = null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		return forReturn;
	}

    /**
     * Test purpose
     * 
     * @param args String[]
     */
	public static void main(String[] args)
	{
		MSDSLPPlugin app = MSDSLPPlugin.getInstance();
		app.activate();
	}
}
