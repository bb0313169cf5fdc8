package org.elbeza.context;

/**
	 This is a Lighting control class.
*/
public class LightingControl_Dimming {
	/**
	 * Private constructor: this class only holds name constants and is never instantiated from
	 * outside.
	 */
	private LightingControl_Dimming(){

	}
	/**
	 * Lighting control
	 */
	
	public static final  String LOAD_LEVEL_TARGET  ="LoadLevelTarget";
	public static final  String LOAD_LEVEL_STATUS  ="LoadLevelStatus";	
	public static final  String RAMP_RATE  ="RampRate";
	public static final  String RAMP_TIME  ="RampTime";
	
}
