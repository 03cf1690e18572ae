package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CursorPosition;

/**
 * A container for objects that provide status details of the IOperatorInformationArea 
 * an IOperatorInformationArea component
 * 
 * This interface is not intended to be implemented by clients.
 */

public interface IOiaStatusInfo {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

   /**
    * State values shown by the indicators that IOiaDisplayInfo turns on.
    */
   boolean isAsyncUpdateEnabled();
   boolean isInputInhibited();
   boolean isInsertMode();
   boolean isSecureConnection();
   boolean isSystemLocked();
   boolean isMsgWaiting();
   boolean isAutoAdvanceEnabled();
   boolean isTypeAheadEnabled();
   CursorPosition getCursorPosition();
   String getBIDIOia();
   /**
    * These two setters let the area change bidi text and insert mode as well as read them.
    */
   void setBIDIOia(String value);
   void setInsertMode(boolean isInsertMode);
}
