package com.ibm.etools.terminal.common;

/**
 * Names of the element and attributes that hold a screen recognition description in XML.
 */
public interface IScreenRecoDescConstants {
	/**
	 * These values are XML names, so changing one changes the stored format, not just the code.
	 */
	String RECOGNITION_DESC = "recognitionDesc"; //$NON-NLS-1$
	String UUID = "uuid"; //$NON-NLS-1$
	String ROWS = "rows"; //$NON-NLS-1$
	String COLUMNS = "columns"; //$NON-NLS-1$
	String MAPSET = "mapset"; //$NON-NLS-1$
	String MAP = "map"; //$NON-NLS-1$
	String CODE_PAGE = "codePage"; //$NON-NLS-1$
}
