package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import java.awt.Toolkit;

public class ECLPS implements ECLConstants
{
	protected int 		Rows = 24;
	/**
	 * Size must always equal Rows times Columns; the default 1920 is 24 times 80.
	 */
	public int 			Columns = 80, Size = 1920;
	protected int 		Model = 2;

	/** if true, the keyboard is locked */
	protected boolean 	locked = false,
						// while true, locking the keyboard leaves the OIA unchanged
						locked_TWAIT = false,
						// keystrokes are held back until the keyboard is unlocked
						dataBuffered = false;

	/**
	 * Each plane holds one character per screen position, indexed from 0 up to Size minus 1.
	 */
	public char[] 		HostPlane,
						CharAttrHostPlane,
						TextPlane,
						ColorPlane,
						ColorAttributesPlane,
						FieldPlane,
						ExfieldPlane,
						NLSPlane,
						GridPlane,		// Only for DBCS session
						DBCSPlane,		// Only for DBCS session
						UnicodePlane,	// Only for Unicode session
						UpdatePlane;

	/** buffered key data */
	protected String 	keyBuffer;

	/**
	 *	This is a reference to the session we are attached to.
	 */
	public ECLSession session;

	private int ringCounter = 0;

	/**
	 * The dispatcher that dispatches events raised by this object.
	 */
	protected PSEventDispatcher dispatcher;

	/** all-zero source used to clear the planes */
	private static char[] ZEROPLANE = new char[32768];

	/** source used to reset the update plane */
	private static char[] UPDPLANE = new char[32768];

	/** 1-based column of each position, for Thai and Hindi sessions */
	public int[] ThaiPlane, HindiPlane;

	protected static boolean trace;
	/** for DBCS Session   */
	protected boolean 		DBCSsession = false,
	// set to true when the session is in Thai mode
	Thaisession = false,
	// set to true when the session is in Hindi mode
	Hindisession = false;

	public ECLLogInterface logRASObj = null;
	public static int traceLevel;
	protected String className = this.getClass().getName();
	boolean quietMode = false;

	/** current buffer position */
	public int 				currSBA = 0,
	// Cursor SBA
	cursorSBA = 0;
	// Previous cursor SBA
	protected int 			prevcursorSBA = 0;
	/** type of session */
	public int 				sessiontype = 0;

	/** insertMode is true when the current field is in insert mode. False, otherwise. */
	public boolean 			goElsewhere = false,
	insertMode = false;

	public boolean WaitWhileAttrib(int programRow,
							int programCol,
							char keyToSend,
							int attribute)
	throws ECLErr, InterruptedException
	{
		// Tracing requires logRASObj to be set whenever trace is true or traceLevel is 2 or more.
		if (trace) logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(keyToSend) + ", " + String.valueOf(attribute));
		boolean result = WaitWhileAttrib(programRow, programCol, keyToSend, attribute, -1, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(result));
		return result;
	}

	/**
	 * Reads the single character at the position through the given attribute and waits until it is
	 * no longer keyToSend.
	 */
	public boolean WaitWhileAttrib(int programRow,
							int programCol,
							char keyToSend,
							int attribute,
							long timeout,
							boolean waitOnOIA)
	throws ECLErr, InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileAttrib", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(keyToSend) + ", " + String.valueOf(attribute) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA));
		char buffer[] = new char[1];
		GetScreen(buffer, 1, programRow, programCol, 1, attribute);
		// A difference that is already present returns true without registering a notifier or
		// waiting on the OIA.
		if (buffer[0] != keyToSend) result = true;
		if (!result) result = waitOnPS(new InternalPSNotify(this, programRow, programCol, keyToSend, attribute, false), timeout, waitOnOIA);
		if (trace) logRASObj.traceExit(className, "WaitWhileAttrib", String.valueOf(result));
		return result;
	}



	public boolean WaitWhileCursor(int programRow,
							int programCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(programRow) + ", " + String.valueOf(programCol));
		boolean result = WaitWhileCursor(programRow, programCol, -1, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileCursor(int programRow,
							int programCol,
							long timeout,
							boolean waitOnOIA)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileCursor", String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA));
		int wait = 0;
		// A timeout of -1 means poll until the cursor leaves the given position, with no limit.
		if (timeout != -1) {
			// Polls every 200 ms. The wait counter grows by 200 per pass whether or not the cursor
			// has moved, so it tracks elapsed time only to the nearest poll. For example, a
			// timeout of 1000 allows at most five checks.
			for (; wait < timeout; wait += 200) {
				if (programRow != GetCursorRow() || programCol != GetCursorCol()) {
					result = true;
		  			break;
				}
				Thread.sleep(200);
			}
		} else {
			for (;;) {
				if (!(programRow == GetCursorRow() && programCol == GetCursorCol())) {
					result = true;
					break;
				}
				Thread.sleep(200);
			}
		}
		// The OIA wait runs only after the cursor has moved, so a cursor that never moves returns
		// false without touching the OIA.
		if (waitOnOIA && result) {
			if (timeout != -1) {
				// The OIA wait gets only the time left after polling. For example, with a timeout
				// of 1000 and the cursor moving on the third check, wait is 400 and the OIA wait
				// gets 600. The value is clamped at zero and never goes negative.
				timeout -= wait;
				if (timeout < 0) timeout = 0;
			}
			result = waitOnOIA(this, timeout);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileCursor", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileScreen(ECLScreenDesc screenDescriptor)
	throws ECLErr, InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileScreen", screenDescriptor.toString());
		boolean result = WaitWhileScreen(screenDescriptor, -1);
		if (trace) logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileScreen(ECLScreenDesc screenDescriptor, long timeout)
	throws ECLErr, InterruptedException
	{
		ECLOIA oia = session.GetOIA();
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileScreen", screenDescriptor.toString() + ", " + String.valueOf(timeout));
		if (!ECLScreenReco.IsMatch(this, screenDescriptor)) {
			if (screenDescriptor.useOIAInhibitStatus) {
				// When the screen already differs and the descriptor asks for the input-inhibit
				// check, the result depends on the OIA allowing input within the timeout. If it
				// does not, false is returned at once.
				if (!oia.WaitForInput(timeout)) {
					return result;
				}
			}
			result = true;
		}
		if (!result) {
			// The same timeout is passed to the screen wait and then to the OIA wait, so the total
			// time can reach twice the timeout.
			result = waitOnPS(new InternalPSNotify(this, screenDescriptor, false), timeout, false);
			if (result) {
				if (screenDescriptor.useOIAInhibitStatus) {
					result = oia.WaitForInput(timeout);
				}
			}
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileScreen", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString);
		// The whole-screen form is a rectangle from 1,1 to the current rows and columns, with no
		// timeout, an OIA wait and a case-sensitive match.
		boolean result = WaitWhileStringInRect(matchString, 1,
							1, GetSizeRows(), GetSizeCols(), -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString,
				int programRow,
				int programCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString + ", " + String.valueOf(programRow) + ", " + String.valueOf(programCol));
		boolean result = WaitWhileString(matchString, programRow, programCol, -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileString(String matchString,
								   int programRow,
								   int programCol,
								   long timeout,
								   boolean waitOnOIA,
								   boolean caseSensitive)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileString", matchString + ", " + String.valueOf(programRow) + ", " + String.valueOf(programCol) + ", " + String.valueOf(timeout) + ", " + String.valueOf(waitOnOIA) + ", " + String.valueOf(caseSensitive));
		if (!ECLScreenReco.compareTextAt(this, matchString, programRow, programCol, caseSensitive)) result = true;
		if (!result) {
			result = waitOnPS(new InternalPSNotify(this, matchString, programRow, programCol, caseSensitive,
						   false), timeout, waitOnOIA);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileStringInRect(String matchString,
							 			 int startRow,
							 			 int startCol,
							 			 int endRow,
							 			 int endCol)
	throws InterruptedException
	{
		if (trace) logRASObj.traceEntry(className, "WaitWhileStringInRect", matchString + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));
		boolean result = WaitWhileStringInRect(matchString, startRow, startCol, endRow, endCol, -1, true, true);
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public boolean WaitWhileStringInRect(String matchString,
							 			 int startRow,
							 			 int startCol,
							 			 int endRow,
							 			 int endCol,
							 			 long timeout,
							 			 boolean waitOnOIA,
								   		 boolean caseSensitive)
	throws InterruptedException
	{
		boolean result = false;
		if (trace) logRASObj.traceEntry(className, "WaitWhileStringInRect", matchString + ", " + String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " + String.valueOf(endRow) + ", " + String.valueOf(endCol));
		if (!ECLScreenReco.compareTextInRect(this, matchString, startRow, startCol, endRow, endCol, caseSensitive)) result = true ;
		if (!result) {
			result = waitOnPS(new InternalPSNotify(this, matchString, startRow, startCol,
				endRow, endCol, caseSensitive, false), timeout, waitOnOIA);
		}
		if (trace) logRASObj.traceExit(className, "WaitWhileString", String.valueOf(result));
		return result;
	}


	public ECLFieldList GetFieldList()
	throws ECLErr
	{
		return GetFieldList(1);
	}


	public ECLFieldList GetFieldList(int ECLFieldToUse)
	throws ECLErr
	{
		if (trace) logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(ECLFieldToUse));
		// Valid values are 1 through 319; zero or anything above 319 raises ECL0010.
		if (ECLFieldToUse == 0 || ECLFieldToUse > 319)
			throw new ECLErr(this.className + ":" + 0, "ECL0010", "1", String.valueOf(ECLFieldToUse));
		ECLFieldList result = new ECLFieldList(ECLFieldToUse, session, 0);
		if (trace) logRASObj.traceExit(className, "GetFieldList", result.toString());
		return result;
	}


	/**
	 * Get a fields list with a filter
	 */
	protected ECLFieldList GetFieldList(int ECLFieldToUse, int filter)
	throws ECLErr
	{
		if (trace) logRASObj.traceEntry(className, "GetFieldList", "0x" + Integer.toHexString(ECLFieldToUse)+ " , filter = " + String.valueOf(filter));
		if ((ECLFieldToUse == 0 ) || (ECLFieldToUse > 319))
			throw new ECLErr(this.className + ":" + 0, "ECL0010", "1", String.valueOf(ECLFieldToUse));
		ECLFieldList result = new ECLFieldList(ECLFieldToUse, session, filter);
		if (trace) logRASObj.traceExit(className, "GetFieldList", result.toString());
		return result;
	}


	public void setPosition(int currPosition) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setPosition", String.valueOf(currPosition));
		currSBA = currPosition;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setPosition", "");
	}


	/**
	 * This method is to set up the ECL variables for the number of rows and columns
	 * at one time.
	 */
	public void setSize(int rows,
			int columns) {
		Rows = rows;
		Columns = columns;
		Size = Rows * Columns;
	}


	/**
	 * Set up the object variables for the given host model type.
	 */
	public void setSize(int model) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setSize", String.valueOf(model));
		switch (model) {
		case 2:
			Rows = 24;
			Columns = 80;
			break;
		case 3:
			Rows = 32;
			Columns = 80;
			break;
		case 4:
			Rows = 43;
			Columns = 80;
			break;
		case 5:
			Rows = 27;
			Columns = 132;
			break;
		case 6:
			Rows = 24;
			Columns = 132;
			break;
		case 7:
			Rows = 36;
			Columns = 80;
			break;
		case 8:
			Rows = 36;
			Columns = 132;
			break;
		case 9:
			Rows = 48;
			Columns = 80;
			break;
		case 10:
			Rows = 48;
			Columns = 132;
			break;
		case 11:
			Rows = 72;
			Columns = 80;
			break;
		case 12:
			Rows = 72;
			Columns = 132;
			break;
		case 13:
			Rows = 144;
			Columns = 80;
			break;
		case 14:
			Rows = 144;
			Columns = 132;
			break;
		case 15:
			Rows = 25;
			Columns = 80;
			break;
		case 16:
			Rows = 25;
			Columns = 132;
			break;
		case 17:
			Rows = 62;
			Columns = 160;
			// an alternate screen size from the session properties overrides the default
			if (session.getProperties().getProperty("SESSION_ALTSCREEN_SIZE") != null) {
				// Both the row and the column properties must be present and numeric once
				// SESSION_ALTSCREEN_SIZE is set, or Integer.parseInt throws NumberFormatException.
				Rows = Integer.parseInt(session.getProperties().getProperty("SESSION_ALTSCREENROW_SIZE"));
				Columns = Integer.parseInt(session.getProperties().getProperty("SESSION_ALTSCREENCOL_SIZE"));
			}
			break;
		// An unknown model keeps the previous rows and columns, but Model is still set to the
		// value passed.
		default:
		}
		// Size is recomputed from whatever Rows and Columns now hold. For example, model 5 gives
		// 27 times 132, which is 3564.
		Size = Rows * Columns;
		Model = model;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setSize", "");
	}


	/**
	 * Moves the cursor to the current buffer position and resets the previous cursor position to
	 * 0.
	 */
	public void setCursor() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "setCursor", "");
		cursorSBA = currSBA;
		// reset previous cursor SBA
		prevcursorSBA = 0;
		if (traceLevel >= 2) logRASObj.traceExit(className, "setCursor", String.valueOf(cursorSBA));
	}


	public synchronized void clearScreen() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "clearScreen", "");

		// Every plane must hold at least Size characters, and Size must not exceed the 32768
		// characters of the source arrays, or arraycopy throws.
		System.arraycopy(ZEROPLANE, 0, HostPlane, 0, Size);

		if(sessiontype == 4 || sessiontype == 1 || sessiontype == 5) {
			System.arraycopy(ZEROPLANE, 0, CharAttrHostPlane, 0, Size);
		}

		System.arraycopy(ZEROPLANE, 0, TextPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ColorPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ColorAttributesPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, FieldPlane, 0, Size);
		System.arraycopy(ZEROPLANE, 0, ExfieldPlane, 0, Size);
		System.arraycopy(UPDPLANE, 0, UpdatePlane, 0, Size);

		// Outside a DBCS session GridPlane is set to null, and setToNull relies on that null check
		// to skip it.
		if (DBCSsession) {		// Only for DBCS session
			System.arraycopy(ZEROPLANE, 0, DBCSPlane, 0, Size);
			System.arraycopy(ZEROPLANE, 0, GridPlane, 0, Size);
			if (sessiontype == 2)
				System.arraycopy(ZEROPLANE, 0, NLSPlane, 0, Size);
		} else GridPlane = null;

		/*
		 * Put 0'x in Unicode plane if Unicode session
		 */
		if (sessiontype == 2) {
			System.arraycopy(ZEROPLANE, 0, UnicodePlane, 0, Size);
		}

		if (Thaisession == true || Hindisession == true) {	// Hindi & Thai session
			for (int i = 0; i < Size; i++) {
				// Each position gets its 1-based column within its row. For example, with 80
				// columns, position 85 gets 6.
				if (Thaisession == true) ThaiPlane[i] = (i % GetCols()) + 1;
				if (Hindisession == true) HindiPlane[i] = (i % GetCols()) + 1;
			}
		}		// If Hindi or Thai session

		// The position is reset first so that setCursor homes the cursor to position 0.
		currSBA = 0;
		setCursor();
		if (traceLevel >= 2) logRASObj.traceExit(className, "clearScreen", "");
	}


	/**
	 * If the beep is true do the audible beep.
	 */
	public void ringBell(boolean beep) {
    	ringBell(beep, false);
	}


	public void ringBell(boolean beep, boolean negotiated) {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "ringBell", String.valueOf(beep));
		if (traceLevel >= 2) logRASObj.traceEntry(className, "ringBell", "");
		if (beep) {
			if (!quietMode) {
			// Quiet mode silences the sound only; a negotiated bell is still counted below.
			Toolkit.getDefaultToolkit().beep();
			}
			if (negotiated) incrementRingCounter();
		}
	}


	/**
	 * Synchronized so that rings from different threads are all counted.
	 */
	private synchronized void incrementRingCounter() {
		ringCounter++;
	}


	public synchronized int getAndResetRingCounter() {
		// The read and the reset happen under the same lock as the increment, so no ring is lost
		// between them.
		int currentRingValue = this.ringCounter;
		this.ringCounter = 0;
		return currentRingValue;
	}


	protected void errorBeep() {

		if (traceLevel >= 2) logRASObj.traceEntry(className, "errorBeep", "");

		/*
		 * Don't make a sound. Just set the DO NOT ENTER bit on the OIA.
		 */
		session.GetOIA().setDoNotEnter(13, 0);

		goElsewhere = true;
		if (traceLevel >= 2) logRASObj.traceExit(className, "errorBeep", "");
	}


	/**
	 * Used for not supported features
	 */
	protected void notSupported()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "notSupported", "");

		goElsewhere = true;

		session.GetOIA().setDoNotEnter(12, 0);

		if (traceLevel >= 2) logRASObj.traceExit(className, "notSupported", "");
	}


	/**
	 * Lock the keyboard with the reason that is passed
	 */
	public void lockKeyboard(int reason)
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "lockKeyboard", "0x" + Integer.toHexString(reason));
		locked = true;

		/*
		 * Update the OIA.
		 */
		if (locked_TWAIT == false) {
			session.GetOIA().setDoNotEnter(reason, 0);
		}
		if (traceLevel >= 2) logRASObj.traceExit(className, "lockKeyboard", "");
	}


	/**
	 *  Remove any keyboard locks.
	 */
	public void unlockKeyboard()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "unlockKeyboard", "");
		locked = false;
		// The lock flag and the OIA are cleared before any buffered keys are sent with an empty
		// string. A failure while sending is ignored, so unlocking always completes.
		session.GetOIA().clearDoNotEnter();
		if (dataBuffered) {
			try {
				SendKeys("");
			} catch (ECLErr ex) {
			}
		}
		if (traceLevel >= 2) logRASObj.traceExit(className, "unlockKeyboard", "");
	}


	/**
	 * Determine if the keyboard is locked.
	 * @return boolean
	 */
	public boolean isKeyboardLocked()
	{
		if (traceLevel >= 2) logRASObj.traceEntry(className, "unlockKeyboard", "");
		if (traceLevel >= 2) logRASObj.traceExit(className, "unlockKeyboard", String.valueOf(locked));
		return  locked;
	}

	/**
	 * Reset To release any keyboard locks and clear any
	 * buffered keystroke data.
	 */
	protected void reset() {

		/*
		 * Reset insert mode
		 */

		if (insertMode) {
			// Insert mode is turned off even when the keyboard is not locked.
			insertMode = false;
			session.GetOIA().setMode(18, insertMode);
		}

		/*
		 * Return if we are not locked
		 */
		if (!isKeyboardLocked()) {
			// Buffered keys survive a reset while the keyboard is unlocked.
			return;
		}
		/*
		 * Clear any buffered data if necessary.
		 */

		if (dataBuffered) {
			// dataBuffered is cleared before unlockKeyboard is called; otherwise unlockKeyboard
			// would send the discarded keys.
			dataBuffered = false;
			keyBuffer = "";
		}

		/*
		 * Unlock the keyboard
		 */

		unlockKeyboard();
	}


	/**
	 * This method is called when an end record is received
	 * and notifies the listeners.
	 */
	public void endOfRecord() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "endOfRecord", "");
		// The dispatcher must be set before the first end record arrives.
		dispatcher.dispatchEvent(new ECLPSEvent(this, 1));
		if (traceLevel >= 2) logRASObj.traceExit(className, "endOfRecord", "");
	}

	/**
	 * Returns a one-element buffer.
	 */
	protected short[] getBuffer() {
		return new short[1];
	}


	protected boolean keyDown(int wParam, boolean value) {
	 	return false;
	}


	protected void setToNull(int startPlace, int endPlace) {
		// Both ends of the range are inclusive. For example, 0 to 79 clears 80 positions.
		for (int i = startPlace; i <= endPlace; i++) {
			TextPlane[i] = 0x00;
			HostPlane[i] = 0x00;
			if(sessiontype == 4 || sessiontype == 1 || sessiontype == 5) {
				CharAttrHostPlane[i] = 0x00;
			}

			// Every cleared position is marked in the update plane.
			UpdatePlane[i] = 0x01;
			FieldPlane[i]= 0x00;
			// Session type 2 leaves the color, color attribute and extended field planes
			// untouched.
			if (sessiontype != 2) {
				ColorPlane[i]= 0x00;
				ColorAttributesPlane[i]= 0x00;
				ExfieldPlane[i]= 0x00;
			}
			if(DBCSsession) {
				DBCSPlane[i] = 0x00;
				if (sessiontype == 2) NLSPlane[i] = 0x00;
			}
			// GridPlane is null outside DBCS sessions after clearScreen, so it is checked
			// separately from the DBCS flag.
			if(GridPlane != null) {
				GridPlane[i] = 0x00;
			}
			if (sessiontype == 2) {
				UnicodePlane[i] = 0x00;
			}
		}  // For each element of planes
	}


	/**
	 * This method returns the model type that is set.
	 * @return int
	 */
	public int GetModel() {
		if (traceLevel >= 2) logRASObj.traceEntry(className, "GetModel", "");
		if (traceLevel >= 2) logRASObj.traceExit(className, "GetModel", String.valueOf(Model));
		return Model;
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistDOCmode(boolean oEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistWordWrap(boolean wEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistStartColumn(int sCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistEndColumn(int eCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistBellEnabled(boolean bellEnabled) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistBellColumn(int bCol) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistTabStops(String tStops) {
	}


	/**
	 * Entry assist setting; does nothing in this class.
	 */
	public void setEntryAssistTabStop(int col) {
	}
}
