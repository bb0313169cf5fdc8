package org.elbeza.context;

/**
 * This class define a template for the scanner service 
 */
public class ScannerTemplate {
	
	/**
	 * Holds only key constants; the private constructor keeps the class from being instantiated.
	 */
	private ScannerTemplate() {};
	
	//What k of img we want
		public final static String HEIGHT_LIMIT	= "HeighLimit";
		/**
		 * Each value is the key itself, spelled exactly as shown, so readers should use these
		 * constants rather than retyping the text.
		 */
		public final static String WIDTH_LIMIT	= "WidthhLimit";
		public final static String XValue_LIMIT	= "XValueLimit";
		public final static String YValue_LIMIT	= "YValueLimit";
		public final static String IMAGE_FORMAT	= "ImageFormat";
		public final static String COMPRESSION_FACTOR= "CompressionFactor";
		
	//Standard attributes of the scanned doc
		public final static String IMAGE_TYPE	= "ImageType";
		public final static String COLOR_TYPE	= "ColorType";
		public final static String BIT_DEPTH	= "BitDepth";
		public final static String COLOR_SPACE	= "ColorSpace";
	//SpaceTime param for a scanner
		public final static String SIDE_COUNT	= "SideCount";
		public final static String SIDE_NUMBER	= "SideNumber";
		public final static String RESOLUTION	= "Resolution";
		
	//perf it
		public final static String SCNA_LENGTH	= "ScanLength";
}
