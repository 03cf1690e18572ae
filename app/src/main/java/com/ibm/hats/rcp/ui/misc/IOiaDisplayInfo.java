package com.ibm.hats.rcp.ui.misc;

/**
 * A container for objects that provide display details of the IOperatorInformationArea
 * an IOperatorInformationArea component.  Implementing classes keep can keep track of which 
 * indicators are to be displayed to the user.
 * 
 * This interface is not intended to be implemented by clients.
 */

public interface IOiaDisplayInfo {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * Each flag chooses whether one indicator is shown; the values from IOiaStatusInfo are
	 * separate.
	 */
	boolean isAbsoluteCursorPositionVisible();

	boolean isAsyncUpdateVisible();

	boolean isAutoAdvanceVisible();

	boolean isInputInhibitedVisible();
	
	boolean isInputModeVisible();

	boolean isRowColCursorPositionVisible();

	boolean isSecureConnectionVisible();

	boolean isSystemLockedVisible();
	
	boolean isMsgWaitingVisible();
	
	boolean isFieldInfoVisible();
	
	boolean isBidiInfoVisible();
	
	/**
	 * Visibility of the information area as a whole.
	 */
	boolean isAreaVisible();
	
	boolean isTypeAheadVisible();
}
