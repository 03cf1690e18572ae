package com.ibm.hats.studio.melvoVio;

/**
 * Defines the constants that will be used by other HATS studio Java code classes
 */

public interface IOConstants {
	
	/** The bean properties that set the bidi handling of an Integration Object. */
	public final static String[] BidiIOProperties = { "preventBidiRoundTrip", "promptReordering", "extractReordering", "promptRTLTextOrientation", "extractRTLTextOrientation" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	
	/**
	 * Property direction values used in IOPropDefinedInfo.propType.
	 */
	public final static int PROP_INPUT_TYPE = 0;
	public final static int PROP_OUTPUT_TYPE = 1;
	public final static int PROP_UNKNOWN_TYPE = -1;

	/**
	 * Entries whose IO type equals this value are never added to HpIOInfoList.
	 */
	public final static int UNKNOWN_TYPE = -1;
	public final static int HOD_TYPE = 0;
	public final static int DB_TYPE = 1;

	public final static int EJB_ACCESS_TYPE = 2;

	public final static float V_20 = 2.0f;
	/**
	 * IOs with a version below this value are treated like customized ones by HpIOInfoList.
	 */
	public final static float V_30 = 3.0f;
	public final static float V_40 = 4.0f;
	
	public final static int  DEFAULT_TEMPLATE = 0;
	public final static int  CUSTOMIZED_TEMPLATE = 1;
	public final static int  DB_UPDATE_TEMPLATE = 2;
	public final static int  DB_QUERY_TEMPLATE = 3;
	public final static int  DB_DELETE_TEMPLATE = 4;
	
	
	
	
}
