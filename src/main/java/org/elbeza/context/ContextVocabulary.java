/*
 * Fixed string values for context entries: activity states, connection states, quality levels,
 * device and link kinds, and network technologies. ContextMatcher compares string values with
 * String.equals for "=" and "!=", so a rule value built from these constants matches a table entry
 * only when spelling and case agree exactly.
 */
package org.elbeza.context;

/**
	 This is a vocabulary class.
*/
public  class ContextVocabulary {
    /**
 	* String value null, for user context status, context quality  phone context
 	*/
	//status
	public static final  String IDLE             ="idle";
	public static final  String PROCESSING     	 ="processing";
	public static final  String STOPPED     	 ="stopped";
	public static final  String RESERVED         ="reserved";
	public static final  String NOT_READY     	 ="notReady";
	public static final  String PENDING     	 ="pending";
	public static final  String FINISHING    	="finishing";
	public static final  String ABORTED          ="aborted";
	public static final  String SUCCESSFUL       ="successful";
	public static final  String CANCELLED        ="cancelled";

	public static final  String BUSY       ="busy";
	//network status
	public static final  String CONNECTED 		="connected";
	public static final  String DISCONNECTED    ="disconnected";
	public static final  String AUTHENTICATING  = "authenticating";

    //quality
    public static final String NORMAL = "normal";
    /**
     * These levels are ordered only by meaning. As strings they support just "=" and "!=", and "G"
     * or "L" on them returns false.
     */
    public static final String LOW = "low";
    public static final String HIGH = "high";

    //others
    public static final String DEVICE_SETTING ="device-setting";

	/**
	 * Device kinds mix lower-case hyphenated forms with upper-case ones like "PDA" and "GPS", so
	 * use the constant instead of retyping it, since a case difference makes the string comparison
	 * fail.
	 */
	public static final String MOBILE_PHONE = "mobile-phone";
	public static final String PDA = "PDA";
    public static final String GPS = "GPS";

    public static final String SMART_PHONE = "smart-phone";
    public static final String BLUETOOTH = "bluetooth";
    public static final String INFRARED_DATA = "infrared-data";
    public static final String HIGH_SPEED_CIRCUIT_SWITCHED_DATA = "high-speed-circuit-switched-data";


	/**
    * string value for network context
 	*/	
	public static final  String LAN       ="LAN";
	public static final  String WLAN       ="WLAN";
    public static final String PAN = "PAN";
	public static final  String UMTS       ="UMTS";
	public static final  String GPRS       ="GPRS";
	public static final  String GSM       ="GSM";
	public static final  String WAN       ="WAN";
	/**
	 * ETHERNET is lower case while the other technology names here are upper case.
	 */
	public static final  String ETHERNET  ="ethernet";


	/**
    * wifi for general context
 	*/
	
	public static final  String WIFI  ="WiFi";

	
	/**
	 * draft context
	 */
	
	public static final  String DRAFT  ="draft";	
}
