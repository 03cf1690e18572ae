/*
 * Holds a snapshot of a host session's operator information area: connection, lock, message,
 * input-mode and type-ahead flags, a cursor position and a bidi status string. Callers build one
 * from defaults, from a HostScreen plus the session's input settings, or from explicit flags, and
 * may change most fields through setters afterwards. Two snapshots compare equal only when every
 * field matches, and clone gives a shallow copy.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.common.CursorPosition;
import com.ibm.hats.common.HostScreen;

public class OiaStatusInfo implements IOiaStatusInfo, Cloneable {

    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; 
	/**
	 * Every flag can be changed by a setter except typeAheadEnabled, which only a constructor
	 * sets.
	 */
	private boolean secureConnection, inputInhibited, systemLocked, msgWaiting, asyncUpdateEnabled, insertMode, autoAdvanceEnabled, typeAheadEnabled;
	private CursorPosition cursorPosition;
	/**
	 * The initializer runs before every constructor body, including the early return on a null
	 * screen, so a new instance always starts with an empty string and equals can call equals on
	 * it directly.
	 */
	private String bidiOiaStr = "";
	//========
	// Constructors
	//========

	public OiaStatusInfo() {
		super();
		secureConnection = false;
		inputInhibited = false;
		systemLocked = false;
		msgWaiting = false;
		asyncUpdateEnabled = false;
		// Insert mode is the only flag that defaults to true.
		insertMode = true;
		autoAdvanceEnabled = false;
		typeAheadEnabled = false;
		// A cursor at row 0, column 0, position 0 means a new default instance never has a null
		// cursor.
		cursorPosition = new CursorPosition(0, 0, 0);
	}
	
	public OiaStatusInfo(HostScreen hostScreen, boolean asyncUpdateEnabled, boolean insertMode, boolean autoAdvanceEnabled, boolean typeAheadEnabled) {
		super();
		// A null screen leaves all flags false and the cursor position null, unlike the
		// no-argument constructor.
		if (hostScreen == null)
			return;
		
		// Any encryption level above zero counts as secure, so level 0 gives false and level 1
		// gives true.
		this.secureConnection = (hostScreen.encryptionLevel() > 0);
		// Same mapping as the event handler: status 1 is system locked, above 1 is input
		// inhibited.
		this.inputInhibited = (hostScreen.getLastOIAStatus()) > 1;
		// Example: status 0 sets neither flag, status 1 sets only systemLocked, and status 2 sets
		// only inputInhibited.
		this.systemLocked = (hostScreen.getLastOIAStatus() == 1);
		this.msgWaiting = hostScreen.isMessageWaiting();
		this.asyncUpdateEnabled = asyncUpdateEnabled;
		this.insertMode = insertMode;
		this.autoAdvanceEnabled = autoAdvanceEnabled;
		this.typeAheadEnabled = typeAheadEnabled;
		// Row, column and linear position are all read from the same screen, so the three values
		// describe one cursor.
		cursorPosition = new CursorPosition(hostScreen.getCursorRow(), hostScreen.getCursorCol(), hostScreen.getCursorPos());
			
	}
	
	public OiaStatusInfo(boolean secureConnection, boolean inputInhibited, boolean systemLocked,
							boolean asyncUpdateEnabled, 
							boolean insertMode, 
							boolean autoAdvanceEnabled, 
							boolean msgWaiting,
							boolean typeAheadEnabled) {
		// This constructor leaves the cursor position null.
		super();
		this.secureConnection = secureConnection;
		this.inputInhibited = inputInhibited;
		this.systemLocked = systemLocked;
		this.asyncUpdateEnabled = asyncUpdateEnabled;
		this.insertMode = insertMode;
		this.autoAdvanceEnabled = autoAdvanceEnabled;
		this.msgWaiting = msgWaiting;
		this.typeAheadEnabled = typeAheadEnabled;
	}
	//=========
	// IOiaStatusInfo implementation methods
	//=========
	
	public boolean isAsyncUpdateEnabled() {
		return asyncUpdateEnabled;
	}
	
	public void setAsyncUpdateEnabled(boolean asyncUpdateEnabled) {
		this.asyncUpdateEnabled = asyncUpdateEnabled;
	}
	
	public boolean isInputInhibited() {
		return inputInhibited;
	}
	
	public void setInputInhibited(boolean inputInhibited) {
		this.inputInhibited = inputInhibited;
	}
	
	public boolean isInsertMode() {
		return insertMode;
	}
	
	public void setInsertMode(boolean insertMode) {
		this.insertMode = insertMode;
	}
	
	public boolean isSecureConnection() {
		return secureConnection;
	}
	
	public void setSecureConnection(boolean secureConnection) {
		this.secureConnection = secureConnection;
	}
	
	public boolean isSystemLocked() {
		return systemLocked;
	}
	
	public void setSystemLocked(boolean systemLocked) {
		this.systemLocked = systemLocked;
	}
	
	public boolean isMsgWaiting() {
		return msgWaiting;
	}
	
	public void setMsgWaiting(boolean msgWaiting) {
		this.msgWaiting = msgWaiting;
	}
	
	public boolean isAutoAdvanceEnabled() {
		return autoAdvanceEnabled;
	}

	public void setAutoAdvancedEnabled(boolean autoAdvanceEnabled) {
		this.autoAdvanceEnabled = autoAdvanceEnabled;
	}

	public CursorPosition getCursorPosition() {
		return cursorPosition;
	}
	
	public void setCursorPosition(CursorPosition cursorPosition) {
		this.cursorPosition = cursorPosition;
	}

	/**
	 * Returns a boolean indicating whether this OiaStatusInfo is the same
	 * as the passed-in OiaStatusInfo.
	 * 
	 */
	public boolean equals(Object obj) {
		if (obj instanceof OiaStatusInfo) {
			OiaStatusInfo o1 = this;
			OiaStatusInfo o2 = (OiaStatusInfo)obj;
			// A subclass instance passes the instanceof test too; cursor positions match when both
			// are null or equal, and the bidi strings must be equal.
			return 
				(o1.isAsyncUpdateEnabled() == o2.isAsyncUpdateEnabled() &&
				o1.isAutoAdvanceEnabled() == o2.isAutoAdvanceEnabled() &&
				o1.isInputInhibited() == o2.isInputInhibited() &&
				o1.isInsertMode() == o2.isInsertMode() &&
				o1.isSecureConnection() == o2.isSecureConnection() &&
				o1.isSystemLocked() == o2.isSystemLocked() &&
				o1.isMsgWaiting() == o2.isMsgWaiting() &&
				(o1.getCursorPosition() == null ? o2.getCursorPosition() == null : o1.getCursorPosition().equals(o2.getCursorPosition())) &&
				o1.getBIDIOia().equals(o2.getBIDIOia())&&
				o1.isTypeAheadEnabled() == o2.isTypeAheadEnabled());
		}
		else
			return false;
	}
	
	/**
	 * Shallow copy: the clone shares the CursorPosition instance with the original.
	 */
	public Object clone() {
		try {
			// Object.clone copies each field as it stands, so the String and the CursorPosition
			// are shared, not duplicated.
			return super.clone();
		} catch (Exception ex) {
			// On failure the stack trace is printed and callers receive null instead of an
			// exception.
			ex.printStackTrace();
			return null;
		}
	}

	public String getBIDIOia() {
		return bidiOiaStr;
	}

	public void setBIDIOia(String oiastr) {
		bidiOiaStr = oiastr;
	}

	public boolean isTypeAheadEnabled() {
		return this.typeAheadEnabled;
	}

	
}
