/*
 * Starts the framework from the command line. It prints JVM and network interface details, then
 * loads the XML configuration named by the first argument into a PlatformStartup. Next it builds
 * the shared log output and GUI and starts the MSD daemon. The static msdaOutput and msdaGUI
 * fields are assigned in main and stay null until the configuration loads. After the daemon
 * starts, the election GUI is closed and used to build the bridge and manager views handed to
 * msdaGUI.
 */
package org.elbeza.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.util.Enumeration;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.elbeza.components.core.MSDDaemon;
import org.elbeza.gui.FrameworkGUI;
import org.elbeza.gui.MSDElectionGUI;
import org.elbeza.msd.PlatformStartup;
import org.elbeza.msd.UbisecID;
import org.elbeza.msd.impl.PlatformStartupImpl;
import org.elbeza.msd.impl.UbisecIDImpl;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Main program for the framework
 */
public class FrameworkMain extends Thread {

	/**
	 * FrameworkOutput.commonBoard returns this field, so callers get null if main has not run or
	 * the configuration failed to load.
	 */
	public static FrameworkOutput msdaOutput;
	/**
	 * Receives the bridge and manager GUIs that the election GUI builds once the daemon has
	 * started.
	 */
	public static FrameworkGUI msdaGUI;

	/**
	 * main methode to start the framework
	 * @param args args[0]: xml file to configure the framework
	 */
	public static void main(String[] args) {
		// display system information
		System.out.println(new StringBuffer("JVM is ").append(System.getProperty("java.version")).toString());
		System.out.println("---------------------------");
		// NetworkInterface was added in Java 1.4, so on a 1.3 JVM only a notice is printed instead
		// of the interface list.
		if (System.getProperty("java.version").startsWith("1.3")){
			System.out.println("Cannot access network interfaces");
			System.out.println("---------------------------");
		}
		else {
			DisplayNetworkInterfaces();
		}
		
		// checking args
		if (args.length == 0) {
			// Without a configuration path nothing else starts: the usage line is printed and main
			// returns.
			System.out.println("usage: FrameworkMain configfile.xml");
			return;
		}
		else {
			try {
				// Prints the working directory so a relative config path can be checked; a
				// MalformedURLException only skips this printout.
				URL cwd = (new File(System.getProperty("user.dir"))).toURL();
				System.out.println(new StringBuffer("CWD: ").append(cwd).toString());
				System.out.println("---------------------------");
			}catch( MalformedURLException m ) {
			}

			System.out.println(new StringBuffer("Config file is ").append(args[0]).toString());
			System.out.println("---------------------------");

			// load xml config file
			PlatformStartup startup = FrameworkMain.LoadConfigFile(args[0]);
			// LoadConfigFile returns null after printing any read or parse error, so main stops
			// before creating the output or the GUI.
			if (startup == null){
				return;
			}
			
			// initialize output
			msdaOutput = new FrameworkOutput(startup);
			System.out.println("---------------------------");

			//GUI init
			msdaGUI = new FrameworkGUI();

			// Election GUI initialization
			try {
				MSDElectionGUI guiElec = new MSDElectionGUI();
				
				UbisecID devId = new UbisecIDImpl();
				devId.setName(startup.getDevice().getName());

				msdaOutput.info("Start MSDDeamon");
				// The election GUI is shown before the daemon starts and is closed as soon as
				// daemon.start() returns.
				guiElec.setVisible(true);

				// start MSDDaemon
				MSDDaemon daemon = new MSDDaemon(startup, guiElec);
				daemon.start();
				// close the election GUI
				guiElec.close();

				//Stack GUI initialization
				msdaOutput.info("Start the MSDA GUI....");

				// The bridge GUI must be created here before getBridgeGUI reads it back for
				// msdaGUI.
				guiElec.createBridgeGUI(daemon.getStackBridge(), daemon.isAgreeBridge(),startup.getDevice());
				msdaGUI.setGuiBridge(guiElec.getBridgeGUI());

				// Without a manager, a manager GUI is still requested with null and marked
				// inactive, so both branches reach setGuiManager.
				if(daemon.getManager()!=null)
					guiElec.createManagerGUI(daemon.getManager(), daemon.getManager().isActive(),startup.getDevice());
				else
					guiElec.createManagerGUI(null, false,startup.getDevice());

				msdaGUI.setGuiManager(guiElec.getManagerGUI());
				// Only when a manager exists does its thread description manager get the manager
				// GUI as its notification target.
				if(daemon.getManager() != null)
					daemon.getManager().getThreadDescriptionManager().setGUINotification(guiElec.getManagerGUI());
			}
			catch (Exception e) {
				// Any failure during daemon or GUI setup is printed with its stack trace, and main
				// then returns normally.
				System.out.println(new StringBuffer("Could not initialize ").append(e).toString());
				e.printStackTrace();
			}
		}
	}

	/**
	 * Prints each interface that has at least one address, with its name, first address and
	 * display name. A SocketException prints its stack trace, and the closing separator is still
	 * printed.
	 */
	private static void DisplayNetworkInterfaces(){
		System.out.println("Network interfaces are :");
		try {
			NetworkInterface netinterface = null;
			Enumeration ints = NetworkInterface.getNetworkInterfaces();
			while (ints.hasMoreElements()) {
				netinterface = (NetworkInterface) ints.nextElement();
				if (netinterface.getInetAddresses() != null && netinterface.getInetAddresses().hasMoreElements()) {
					System.out.println(
						new StringBuffer("  - [")
							.append(netinterface.getName())
							.append("]  [")
							.append(netinterface.getInetAddresses().nextElement().toString())
							.append("] ")
							.append(netinterface.getDisplayName()).toString());
				}
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		System.out.println("---------------------------");
	}

	/**
	 * Load a xml config file.
	 * @param xmlConfig path to the configuration file of the MSDPlatform
	 * @return startup XML object to start the MSDPlatform, null if the file could not be read
	 */
	public static PlatformStartup LoadConfigFile( String xmlConfig ) {

		// This default is replaced by the unmarshalled object on success, and every caught error
		// returns null, so it is never returned unchanged.
		PlatformStartup startup = new PlatformStartupImpl();
		FileInputStream in = null;
		try {
			File inputFile = new File(xmlConfig);
			in = new FileInputStream(inputFile);
			InputSource source = new InputSource(in);
			// The system ID lets the parser resolve relative references against the config file's
			// location.
			source.setSystemId(inputFile.toURL().toString());
			// The context is built from the "org.elbeza.msd" package, so the file's root element
			// must map to a class there.
			JAXBContext ctx = JAXBContext.newInstance("org.elbeza.msd");
			Unmarshaller u = ctx.createUnmarshaller();
			// parser without external entity resolution
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			XMLReader reader = spf.newSAXParser().getXMLReader();
			// The cast expects the root element to unmarshal to a PlatformStartup; a
			// ClassCastException is not caught here and propagates to the caller.
			startup = (PlatformStartup)u.unmarshal(new SAXSource(reader, source));
		}
		catch( IOException u ) {
			System.out.println(new StringBuffer("error when reading config file ").append(u).toString());
			u.printStackTrace();
			return null;
		}
		catch( JAXBException j ) {
			System.out.println(new StringBuffer("error when reading config file ").append(j).toString());
			j.printStackTrace();
			return null;
		}
		catch( ParserConfigurationException p ) {
			System.out.println(new StringBuffer("error when reading config file ").append(p).toString());
			p.printStackTrace();
			return null;
		}
		catch( SAXException s ) {
			System.out.println(new StringBuffer("error when reading config file ").append(s).toString());
			s.printStackTrace();
			return null;
		}
		finally {
			// The stream is closed on every path, including the null returns; an error while
			// closing is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (IOException c) {
				}
			}
		}
		return startup;
	}
}
