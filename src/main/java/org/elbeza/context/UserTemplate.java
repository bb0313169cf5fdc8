package org.elbeza.context;

/**
 * This class define a template for the device status
 */
public class UserTemplate {

	/**
	 * Holds only key constants; the private constructor keeps the class from being instantiated.
	 */
	private UserTemplate() {};
	
	//UserContextInformation
	public final static String NAME	= "name";
	public final static String VENDOR = "vendor";
	public final static String VERSION	= "version";
	public final static String INFO	= "info";
	public final static String TYPE	= "type";
	
	/*state of the system and services*/
	//classes (families of parameters)
	public final static String HW_PROPERTIES	= 	"hw-properties";
	public final static String SW_PROPERTIES	= 	"sw-properties";
	public final static String CONNECTION	= "connection";
	public final static String UI	= "ui";
	public final static String MEMORY	= "memory";
	public final static String CPU	= "cpu";
	/**
	 * This value uses an underscore where most keys use hyphens; lookups need the exact text.
	 */
	public final static String CONNECTION_INFORMATION = "connection_info";
	
	//hware system hw-properties
	public final static String SCREEN	= "screen";
	public final static String AUDIO_INPUT	= "audio-input";
	public final static String AUDIO_OUTPUT	= "audio-output";
	public final static String WIDTH	= "width";
	public final static String HEIGHT	= "height";
	public final static String RESOLUTION	= "resolution";
	public final static String COLOR	= "color";
	public final static String GRAPHICS	= "graphics";
	//sware system sw-properties
	public final static String OS 		= "os";
	public final static String MIDDLEWARE_PLATFORM 		= "middleware-platform";
	//memory status
	public final static String MEMORY_AVAILABLE = "memory-available";
	//CPU status
	public final static String CPU_STATUS = "cpu-status";
	//endpoint WAN connections
	public final static String CONNECTION_ACTIVE = "connection-active";
	/**
	 * Another value whose text differs from its constant name; keep the text unchanged.
	 */
	public final static String CONNECTION_QOS = "qos_info";
	//audio output
	public final static String AUDIO_INPUT_ACTIVE = "audio-input-active";
	public final static String AUDIO_OUTPUT_ACTIVE = "audio-output-active";
	
	//Node
	public final static String DEVICE_NAME = "deviceName";
}
