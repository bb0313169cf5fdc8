package org.elbeza.framework;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.apache.log4j.Appender;
import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.elbeza.gui.BridgeGUI;
import org.elbeza.gui.ManagerGUI;
import org.elbeza.msd.PlatformStartup;

/**
 * Display different output in log file and GUI
 */
public class FrameworkOutput
{
	private Logger logger;
	private ManagerGUI guiManager;
	private BridgeGUI guiBridge;
	private long nbOfReceivedMessages;
	private long nbOfSendMessages;
	private long sumSizeOfMessages;
	private long maxSizeOfMessage;
	private long minSizeOfMessage;
	private long lastTime;
	private boolean collected;
	private int level;

	/**
	 * Create the different output
	 * @param startup info of the MSDPlatform
	 */
	public FrameworkOutput(PlatformStartup startup)
	{
		// Configures log4j's defaults, whose appenders are removed right after so only the console
		// and file appenders below remain.
		BasicConfigurator.configure();
		
		String filename = startup.getDevice().getName();
		
		System.out.println(new StringBuffer("new output log is ").append(filename).append(".log").toString());
		logger = Logger.getRootLogger();
        
        //remove the appenders set up by BasicConfigurator
        logger.removeAllAppenders();

        // log entry pattern (level elapsed-time [thread] message)
        String pattern = "%p %r [%t] %m \t\t\t\t\t\t%n";
        PatternLayout patternLayout = new PatternLayout(pattern);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		StringBuffer buffer = format.format(
					Calendar.getInstance().getTime(),
					new StringBuffer(),
					new FieldPosition(0));
		String basicLogName = buffer.toString();

        logger.addAppender(new ConsoleAppender(patternLayout));
		try {
			//only one log file for all messages for the moment
			Appender appender = new FileAppender(patternLayout, new StringBuffer(String.valueOf(filename)).append(".log").toString());
			logger.addAppender(appender);
		} catch (IOException e1) {
			// If the file cannot be opened, logging continues to the console only.
			e1.printStackTrace();
		}
		
		//messages statistics 
		nbOfReceivedMessages = 0;
		sumSizeOfMessages = 0;
		// -1 marks that no message size has been recorded yet.
		minSizeOfMessage = -1;
		maxSizeOfMessage = -1;
		lastTime = System.currentTimeMillis();
		collected = false;
	}

	/**
	 * Get the framework output
	 * @return frameworkOutput the framework output
	 */
	public static FrameworkOutput commonBoard()
	{
		// Returns null until FrameworkMain.main has created the output.
		return FrameworkMain.msdaOutput;
	}

	/**
	 * @param mess Display warning message
	 */
	public void warn(Object mess){
		logger.warn(mess);
	}

	/**
	 * @param mess Display info message
	 */
	public void info(Object mess){
		logger.info(mess);
	}

	/**
	 * @param mess Display debug message
	 */
	public void debug(Object mess){
		logger.debug(mess);
	}

	/**
	 * @param mess Display error message
	 */
	public void error(Object mess){
		logger.error(mess);
	}

	/**
	 * Get the overall number of messages
	 * @return nbOfReceivedMessages the overall number of messages
	 */
	public long getNbOfReceivedMessages() {
		return nbOfReceivedMessages;
	}

	/**
	 * Get the average size of all the messages
	 * @return Average size of messages
	 */
	public long getAvgSizeOfMessages() {
		if (nbOfReceivedMessages > 0){
			// The sum is divided as a double so the quotient is rounded rather than truncated: a
			// total of 10 over 4 messages gives 3.
			return Math.round((double) sumSizeOfMessages / nbOfReceivedMessages);
		}
		else{
			return 0;
		}
	}

	/**
	 * Get the maximum size of a message
	 * @return Maximum size of messages
	 */
	public long getMaxSizeOfMessage() {
		return maxSizeOfMessage;
	}

	/**
	 * Get the minimum size of a message
	 * @return Minimum size of messages
	 */
	public long getMinSizeOfMessage() {
		return minSizeOfMessage;
	}

	/**
	 * Record the size of a received message
	 * @param size size in bytes of the message
	 */
	public synchronized void receivedMessage(long size) {
		nbOfReceivedMessages++;
		sumSizeOfMessages += size;
		if (minSizeOfMessage < 0 || size < minSizeOfMessage) minSizeOfMessage = size;
		if (size > maxSizeOfMessage) maxSizeOfMessage = size;
		collected = true;
	}

	/**
	 * Get whether the information is collected
	 * @return whether the information is collected
	 */
	public boolean isCollected() {
		return collected;
	}

	/**
	 * Set whether the information is collected
	 * @param collected whether the information is collected
	 */
	public void setCollected(boolean collected) {
		this.collected = collected;
	}
	
	/**
	 * Log the stack trace of an exception
	 * @param e the exception
	 */
	public void notifyException(Exception e){
		// write exception into stream
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The trace is rendered to a buffer so it goes to the log as a single error entry.
		e.printStackTrace(new PrintStream(out));
		logger.error(out.toString());
	}
	
	/**
	 * Display whatever error messages
	 * @param o the error message
	 */
	public void notifyError(Object o){
		logger.error(o);
		/*Display the error in the GUI*/
		if (guiManager != null)
			guiManager.notifyError(o);
	}
}
