/*
 * Holds string keys for printer parameters, split into space-time settings of the printer and
 * attributes of a single document. The private constructor means the class only serves as a holder
 * of static constants.
 */
package org.elbeza.context;

/**
 * This class define a template for the printer service 
 */
public class PrinterTemplate {
	
	private PrinterTemplate() {};
	
	/*SpaceTime param for a printer*/
	public final static String COLOR_SUPPORTED	= "ColorSupported";
	public final static String CHAR_REP_SUPPORTED	= "CharRepSupported";
	public final static String CRITICAL_ATTRIBUTES_SUPPORTED = "CriticalAttributesSupported";
	public final static String MEDIA_SIZE	= "MediaSize";
	public final static String MEDIA_TYPE	= "MediaType";
	public final static String NUMBER_UP	= "NumberUp";
	public final static String ORIENTATION_REQUESTED	= "OrientationRequested";
	public final static String PAGE_MARGINS	= "PageMargins";
	public final static String PRINTER_STATE	= "PrinterState";
	public final static String PRINTER_STATE_REASONS	= "PrinterStateReasons";
	public final static String SIDES = "Sides";

	/*Doc-specific attributes*/
	public final static String DOCUMENT_FORMAT = "DocumentFormat";
	/**
	 * Copies is grouped with the document-specific attributes, not with the printer-wide
	 * parameters above.
	 */
	public final static String COPIES = "Copies";
}
