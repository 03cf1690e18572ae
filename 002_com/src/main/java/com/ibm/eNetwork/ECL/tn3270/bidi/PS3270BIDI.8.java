package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices {
	/**
	 * This copy is taken from the superclass when the object is constructed. All column arithmetic
	 * in this class (pos % Columns) uses this copy.
	 */
	int Columns = super.Columns;
	
	private boolean isSessionArabic;
	
	private boolean setBIDICursor = false;

	protected int textType = 63670;

	protected int textOrientation = 63673;

	private int roundTripFlag = 63619;

	private boolean shapeBIDIMacro = false;

	private int temptextOrientation = 63673;
	
	// variables for BIDI push mode support
	private PushModeLevels levels = new PushModeLevels(this);
	
	// this is true only if we are in the middle of moving the cursor within a field
	boolean InField = false;

	public boolean IsBIDINumericField(int Pos) {
		boolean returnval = IsNumericField(Pos);
		if (ECLPS.traceLevel == 3) {
			traceExit(className, "IsBIDINumericField",
					String.valueOf(returnval));
		}
		return returnval;
	}

	// Need to call this so cursor moves are handled correctly when
	// touching a new field
	public void endOfRecord() {
		fieldMoveBidiProcessing(-1);
		super.endOfRecord();
	}

	public void SetBIDICursorPos(int cursorPos, boolean cursorlimit) throws ECLErr {
		// The position is 1-based here and may run from 1 through Size. Anything outside that
		// range throws ECL0010.
		if ((cursorPos < 1) || (cursorPos > Size)) {
			throw new ECLErr(className+":1", "ECL0010", "1", String
					.valueOf(cursorPos));
		} else {
			cursorPos--;
			/* In DBCS session, adjust cursor positioning if not on primary byte */
			if (DBCSsession) {
				// In DBCS sessions the cursor is placed on the first byte of a double-byte
				// character, never on its second byte.
				if (IsDBCS2ndChar(cursorPos)) {
					cursorPos--;
				}
			}
			prevcursorSBA = 0;
			setBIDICursorPosition(cursorPos);
			dispatcher
					.dispatchCursorEvent(new ECLPSEvent(
							this));
			return;
		}
	}

	public void SetBIDICursorPos(int cursorPos) throws ECLErr {
		SetBIDICursorPos(cursorPos, true);
	}

	public void SetBIDICursorPos(int rownum, int colnum) throws ECLErr {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetBIDICursorPos", String.valueOf(rownum)
					+ " ," + String.valueOf(colnum));
		}
		SetBIDICursorPos(ConvertRowColToPos(rownum, colnum));
	}

	protected void setBIDICursorPosition(int pos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetBIDICursorPos", String.valueOf(pos));
		}
		setBIDICursor  = true;
		handleCursorMove(pos);
		if (ECLPS.traceLevel == 3) {
			traceMessage(className
					+ ".SetBIDICursorPos(..) before super.setCursorPosition("
					+ pos + ")");
		}
		super.setCursorPosition(pos);
	}

	public void setNumericFromSC(){};

	/**
	 * A 3270 session has no 5250 auto-enter fields, so this is always false.
	 */
	public boolean is5250AutoEnterField(int pos) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "is5250AutoEnterField", String.valueOf(pos));
		}

		if(ECLPS.traceLevel == 3){
			traceExit(className, "is5250AutoEnterField", String.valueOf(false));
		}
		return false;		
	}
	
	protected boolean processWordTab(boolean tabForward) {
		// if not in a field you need to flip the direction
		if (!InField && isRTLScreen()) {
			// InField is true only while processWordTabInField runs. A call reached from there is
			// therefore not flipped a second time.
			tabForward = !tabForward;
		}
		
		int oldPos = getFieldPos(cursorSBA);
		boolean ret = super.processWordTab(tabForward);
		// Push-mode state is updated only when the tab actually left the starting field. The old
		// field position is passed on.
		if(oldPos!=getFieldPos(cursorSBA)) {
			fieldMoveBidiProcessing(oldPos);
		}
		return ret;
	}
	
	protected boolean processWordTabInField(boolean tabForward) {
		// The flag is cleared after the superclass returns, so it covers only this call.
		InField = true;
		// if you are in a field you just flip based on screen direction - the superclass
		// will handle the rest
		if (isRTLScreen()) tabForward = !tabForward;
		boolean ret =  super.processWordTabInField(tabForward);
		InField = false;
		return ret;
	}

	
	protected int get1stCharPosition(int startPos,boolean searchForward) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "get1stCharPosition", startPos+" ,"+searchForward);
		}
		int oldLevel = levels.getCursorLevel();
		startPos = super.get1stCharPosition(startPos, searchForward);
		// Push levels are kept per column, so the screen position is reduced to its column within
		// the row.
		int newLevel = levels.getLevel(startPos % Columns);

		// Crossing between level 1 and a push segment resets the level state. Forward from level
		// 1, the result steps back one position. Backward into level 1, the search is repeated
		// forward. Forward out of a segment, it is repeated in the same direction.
		if (oldLevel != newLevel) {
			// check to see if we are moving from the startpoint to a segment
			if (oldLevel == 1) {
				if (searchForward) {
					levels.resetLevelOne();
					setLevel(oldLevel, newLevel);
					// look at the prevpos
					startPos--;
				} else {
					levels.resetBoundary();
					setLevel(oldLevel, newLevel);
					startPos = super.get1stCharPosition(startPos, !searchForward);
				}
			} else {
				if (searchForward) {
					levels.resetLevelTwo();
					setLevel(oldLevel, newLevel);
					startPos = super.get1stCharPosition(startPos, searchForward);
				} else {
					levels.resetBoundary();
					setLevel(oldLevel, newLevel);
				} 
			}

			// Layer 1 is chosen when exactly one of these holds: the screen is right to left, or
			// the new level is 1. For example, an RTL screen entering level 2 gives layer 1, and
			// an LTR screen entering level 1 also gives layer 1.
			if (isRTLScreen() ^ (newLevel == 1)) {
				setLayer(1);
			} else {
				setLayer(0);
			}
		}
		if(ECLPS.traceLevel == 3){
			traceExit(className, "get1stCharPosition", String.valueOf(startPos));
		}
		return startPos;
	}

	/**
	 * This method returns true if the character at the given position is the
	 * first one in a word
	 */
	protected boolean is1stCharacter(int pos) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "is1stCharacter", String.valueOf(pos));
		}
		boolean returnVal = false;
		
		// Order matters here. A blank is never a word start, even on an area start or a segment
		// boundary.
		if (isDisplayedAsSpace(pos)) {
			returnVal = false;
		} else if (isFirstPositionInArea(pos)) {
			returnVal = true;
		} else if (levels.isSegmentBound(pos % Columns) > 0) {
			returnVal = true;
		} else if (cursorMovingLeft()) {
			if (isDisplayedAsSpace(getNextPosition(pos))) {
				returnVal = true;
			}
		} else if (isDisplayedAsSpace(getPreviousPosition(pos))) {
			returnVal = true;
		}
		if(ECLPS.traceLevel == 3){
			traceExit(className, "is1stCharacter", String.valueOf(returnVal));
		}
		return returnVal;
	}


	protected boolean processDeleteWord(int pos, int startpos, int endpos) {
		boolean anyCharsRemoved = false;
		boolean continueDelete = true;

		/* first let's take care of the nonbidi case */
		if (!isFieldReversed() && (levels.getCursorLevel() != 1)) {
			return (super.processDeleteWord(pos, startpos, endpos));
		}

		/* calculate the pos of the field starting and ending position */
		int stopDelete  = (getFieldEndPos(pos) - getFieldPos(pos));
		
		/* Remember whether the deletion starts at the first character of a word */
		boolean isFirstCharOfWord = is1stCharacter(pos);

		/* Just delete current spot if you are at a space */
		if (isDisplayedAsSpace(pos)) {
			// Starting on a blank deletes just that one position.
			return deleteChar(pos);
		}

		/* If you are on a letter or number Delete characters until you reach a space */
		while ((!isDisplayedAsSpace(pos)) && (continueDelete)) {
			continueDelete = deleteChar(pos);
			// Only at level 1 does the delete position move, forward in reversed fields and
			// backward otherwise. At other levels the same position is deleted repeatedly.
			if (levels.getCursorLevel() == 1) {
				if (isFieldReversed()) {
					pos++;
				} else {
					pos--;
				}
			}
			// stopDelete starts at the field end minus the field start. For a field at 100 ending
			// at 110, at most 10 deletions happen across both loops.
			stopDelete--;
			if (stopDelete == 0) continueDelete = false;
			anyCharsRemoved = true;
		}
					
		/*
		 * now if this is the initial word delete and you are on spaces delete
		 * spaces until you reach characters or the end of the field
		 */
		if (isFirstCharOfWord) {
			while ((isDisplayedAsSpace(pos)) && (continueDelete)) {
				continueDelete = deleteChar(pos);
				stopDelete--;
				if (stopDelete == 0) continueDelete = false;
				anyCharsRemoved = true;
			}
		}
			
		if (anyCharsRemoved == false)
			errorBeep();

		return (anyCharsRemoved);
	}
		
	
	public boolean isPushMode() {
		// Push mode means any cursor level above 0.
		boolean ret = levels.getCursorLevel() > 0;
		if(ECLPS.traceLevel == 3){
			traceExit(className, "isPushMode", String.valueOf(ret));
		}
		return ret;
	}


	public int getLevel() {
		return levels.getCursorLevel();
	}


	/**
	 * Returns the position one to the left of pos.
	 */
	protected int getnewX(int pos) {
		if(ECLPS.traceLevel == 3){
			traceExit(className, "getnewX", String.valueOf(pos-1));
		}
		return pos-1;
	}


	public void shapeMacro(boolean shapeMacro) {
		// Each enable saves the current orientation and forces 63673. Only an enable followed by a
		// disable restores the earlier value; a second enable in a row saves the forced value
		// instead.
		this.shapeBIDIMacro = shapeMacro;
		
		if (shapeBIDIMacro) {
			temptextOrientation = this.textOrientation;
			this.textOrientation = 63673;
		} else {
			this.textOrientation = temptextOrientation;
		}
	
	}

	public String ConvertVisualToLogical(String strVisual,
			boolean rightToLeftCursorNavigation, boolean isAlignedRight) {
	  
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertVisualToLogical", strVisual + ", "
					+ String.valueOf(rightToLeftCursorNavigation) + " ,"
					+ String.valueOf(isAlignedRight));
		}

		int logIndex = 0;
		int visualLength = strVisual.length();
		int strLogical = 0;
		char[] visual = new char[visualLength];
		char[] logical = null;
		HODbidiShape oHodShape = new HODbidiShape();
		HODbidiOrder oHodOrder = new HODbidiOrder();
		HODbidiAttribute objAttribsInput;
		HODbidiAttribute objAttribsOutput;
		strVisual.getChars(0, strVisual.length(), visual, 0);

		// Orientation is right to left, so we do not want to do any
		// linewise processing
		if (rightToLeftCursorNavigation) {

			if (isAlignedRight) {
				objAttribsInput = new HODbidiAttribute(18035711L, 17825808L);
			
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				objAttribsInput = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826048L);
			}

			if (getHaclBidi()) {
				if (roundTripFlag == 63619) {
					objAttribsInput.setAttribute(1048576L, 1048576L);
					objAttribsOutput.setAttribute(1048576L, 0L);
				} else {
					objAttribsInput.setAttribute(1048576L, 1048576L);
					objAttribsOutput.setAttribute(1048576L, 1048576L);
				}
			}
		}
		// Orientation is left to right. Right aligned rows are reversed line by line
		else {
			if (isAlignedRight) {
				String strInput = new String(visual);
				int newlinepos = strInput.indexOf('\n', strLogical);

				// This pass reverses each row in place before any ordering. Newline searches use
				// the strInput snapshot. That works because a reversed row never moves its '\r' or
				// '\n', which lie outside the reversed span.
				while (newlinepos != -1) {
					// the space characters in the end of line need to be pushed
					// to the logical beginning of line
					if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
						newlinepos--;

					if (newlinepos - strLogical > 0) {
						String strDataSegment = strInput.substring(strLogical,
								newlinepos);
						StringBuffer reverse = new StringBuffer(strDataSegment);
						reverse.reverse();
						reverse.getChars(0, newlinepos - strLogical, visual, strLogical); 
					}

					if (newlinepos + 1 < visual.length
							&& visual[newlinepos + 1] == '\n')
						strLogical = newlinepos + 2;
					else
						strLogical = newlinepos + 1;
					if (strLogical < visual.length)
						newlinepos = strInput.indexOf('\n', strLogical);
					else
						newlinepos = -1;
				}

				if (newlinepos == -1 && strLogical < visual.length) {
					String strDataSegment = strInput.substring(strLogical,
							visual.length);
					StringBuffer reverse = new StringBuffer(strDataSegment);
					reverse.reverse();
					reverse.getChars(0, visual.length - strLogical, visual,
							strLogical);
				}

				objAttribsInput = new HODbidiAttribute(18035711L, 17825808L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
				
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17891584L);
			}
		}

		if (getHaclBidi()) {
			if (roundTripFlag == 63619) {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 0L);
			} else {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 1048576L);
			}
		}

		// The snapshot is rebuilt from visual, so the ordering pass below sees rows already
		// reversed by the right-aligned branch. This step must stay after that reversal.
		strLogical = 0;
		logIndex = 0;
		String strInput = new String(visual);
		int newlinepos = strInput.indexOf('\n', strLogical);
		String strDataSegment = null;
		
		// A CRLF pair ends a row without entering it. For "ab\r\ncd", indexOf finds '\n' at 3. The
		// '\r' at 2 pulls the end back to 2, so "ab" is ordered. The '\n' at 3 then moves the next
		// start to 4, and "cd" is handled as the tail after the loop.
		while (newlinepos != -1) {
		    
			// the space characters in the end of line need to be pushed
			// to the logical beginning of line
			if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
				newlinepos--;

			if (newlinepos - strLogical > 0) {
				strDataSegment = strInput.substring(strLogical, newlinepos);
				logical = new char[strDataSegment.length()];
				strDataSegment.getChars(0, strDataSegment.length(), logical, 0);
				oHodOrder.order(objAttribsInput, objAttribsOutput, logical);
				System.arraycopy(logical, 0, visual, strLogical, (newlinepos - strLogical));
			}
			
			if (newlinepos + 1 < visual.length
					&& visual[newlinepos + 1] == '\n')
				strLogical = newlinepos + 2;
			else
				strLogical = newlinepos + 1;

			if (strLogical < visual.length)
				newlinepos = strInput.indexOf('\n', strLogical);
			else
				newlinepos = -1;
		}

		if (newlinepos == -1 && strLogical < visual.length) {
			strDataSegment = strInput.substring(strLogical, visual.length);
			logical = new char[strDataSegment.length()];
			strDataSegment.getChars(0, strDataSegment.length(), logical, 0);
			oHodOrder.order(objAttribsInput, objAttribsOutput, logical);
			System.arraycopy(logical, 0, visual, strLogical, (visual.length - strLogical));
		}
		
		// Arabic lam-alef expansion runs only after all rows are ordered. ConvertLogicalToVisual
		// compresses before ordering, so the two directions mirror each other.
		if (isSessionArabic) {
			visual = oHodShape.ExpandLamAlef(visual, visual.length, false,true);
			oHodOrder.ConvertFEto06(visual);
		}
		
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertVisualToLogical", String
					.valueOf(visual));
		}

		return new String(visual);
	}
	

	public String ConvertLogicalToVisual(String str, boolean isRightAligned,
			boolean linewiseBidi) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertLogicalToVisual", str + " ,"
					+ String.valueOf(isRightAligned) + " ,"
					+ String.valueOf(linewiseBidi));
		}
		
		char[] logical = str.toCharArray();
		int logIndex = 0;

		int visualLength = str.length();
		int strLogical = 0;
		
		HODbidiShape oHodShape = new HODbidiShape();
		HODbidiOrder oHodOrder = new HODbidiOrder();
		
		// Compression happens before the early return and before ordering. The ordering below
		// therefore works on the compressed text.
		if (isSessionArabic){
			logical  = oHodShape.CompressLamAlef(logical,  logical.length,  false);
		}	
		if (shapeBIDIMacro) {		
			if ( textType == 63670){
				 // A missing pasteLineWrap property reads as false. In that case the input string
				 // is returned as given, without the compression above, ordering or shaping.
				 if (!(Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))).booleanValue())
					 return str;
			} else {
				if (textOrientation == 63672) linewiseBidi = false;				
			} 
		}
		
		HODbidiAttribute objAttribsInput;
		HODbidiAttribute objAttribsOutput;		
		// Orientation is right to left
		if (linewiseBidi) {
			if (isRightAligned) {
				// Session type is 3270, row is right aligned
				objAttribsInput = new HODbidiAttribute(18035711L, 17826064L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17825808L);
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826048L);
			}
		}
		// Orientation is left to right
		else {
			if (isRightAligned) {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17825808L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17891584L);
			}
		}
		
		if (getHaclBidi()) {
			if (roundTripFlag == 63619) {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 0L);
			} else {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 1048576L);
			}
		}
																						
		strLogical =0;
		logIndex   = 0;
		
		String strInput = new String(logical);
		int newlinepos = strInput.indexOf('\n', strLogical);
		String strDataSegment = null;
		char[] segment = null;
		
		while (newlinepos != -1) {
			
			if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
				newlinepos--;

			if (newlinepos - strLogical > 0) {
				strDataSegment = strInput.substring(strLogical, newlinepos);
				segment = new char[strDataSegment.length()]; //for data Segment between \n
				strDataSegment.getChars(0, strDataSegment.length(), segment, 0);
				oHodOrder.order(objAttribsInput, objAttribsOutput, segment);
				System.arraycopy(segment, 0, logical, strLogical, (newlinepos - strLogical));
			}

			//Before processing the remaining array we need to end just before \n
			if (newlinepos + 1 < logical.length
					&& logical[newlinepos + 1] == '\n')
				strLogical = newlinepos + 2;
			else
				strLogical = newlinepos + 1;

			if (strLogical < logical.length)
				newlinepos = strInput.indexOf('\n', strLogical);
			else
				newlinepos = -1;
		}
		
		if (newlinepos == -1 && strLogical < logical.length) {
			strDataSegment = strInput.substring(strLogical, logical.length);
			segment = new char[strDataSegment.length()]; //for data Segment between \n
			strDataSegment.getChars(0, strDataSegment.length(), segment, 0);
			oHodOrder.order(objAttribsInput, objAttribsOutput, segment);
			System.arraycopy(segment, 0, logical, strLogical, (logical.length - strLogical));
		}

		// For right-aligned rows without linewise processing, each row is reversed after ordering.
		// ConvertVisualToLogical does the same reversal before ordering, so the two stay inverses.
		if (isRightAligned) {
			if (!linewiseBidi) {
				strLogical = 0;
				logIndex = 0;
				String strInput2 = new String(logical);
				
				int newlinepos2 = strInput2.indexOf('\n', strLogical);

				while (newlinepos2 != -1) {
					if (newlinepos2 > 1 && strInput2.charAt(newlinepos2-1) == '\r') 
						newlinepos2--;

					if (newlinepos2 - strLogical > 0) {
						String strDataSegment2 = strInput2.substring(strLogical, newlinepos2);
						StringBuffer reverse = new StringBuffer(strDataSegment2);
						reverse.reverse();
						reverse.getChars(0, newlinepos2 - strLogical, logical, strLogical);
					}
					if (newlinepos2 + 1 < logical.length
							&& logical[newlinepos2 + 1] == '\n')
						strLogical = newlinepos2 + 2;
					else
						strLogical = newlinepos2 + 1;

					if (strLogical < logical.length)
						newlinepos2 = strInput2.indexOf('\n', strLogical);
					else
						newlinepos2 = -1;
				}

				if (newlinepos2 == -1 && strLogical < logical.length) {
					String strDataSegment2 = strInput2.substring(strLogical,
							logical.length);
					StringBuffer reverse = new StringBuffer(strDataSegment2);
					reverse.reverse();
					reverse.getChars(0, logical.length - strLogical, logical,
							strLogical);
				}

			}
		}
		// Shaping attributes depend only on linewiseBidi. Shaping itself runs only for Arabic
		// sessions, after every row has been ordered and reversed.
		if (linewiseBidi) {
			objAttribsInput = new HODbidiAttribute(16987135L, 16777232L);
			objAttribsOutput = new HODbidiAttribute(16987135L, 16777232L);

		} else {
			objAttribsInput = new HODbidiAttribute(16987135L, 16777232L);
			objAttribsOutput = new HODbidiAttribute(16987135L, 16855040L);
		}
		if (isSessionArabic){
				oHodShape.shape(objAttribsInput, objAttribsOutput, logical);
		}	
		if (ECLPS.traceLevel >= 2) {
			traceExit(className,"ConvertLogicalToVisual",String.valueOf(logical));
		}
		return new String(logical);
	}
	
	
	public String ConvertVisualToLogicalML(char[] strVisual, int startpos,
			boolean rightToLeftCursorNavigation, boolean isAlignedRight) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertVisualToLogicalML", String
					.valueOf(strVisual)
					+ ", "
					+ startpos
					+ ", "
					+ String.valueOf(rightToLeftCursorNavigation)
					+ " ,"
					+ String.valueOf(isAlignedRight));
		}
		
		int beginChar = startpos % Columns;
		int visualLength = strVisual.length;
		int index = 0;
		String strLogical = "";

		// Text that stays on the row where startpos lies is converted in one call. Otherwise it is
		// cut at row ends. With Columns 80, startpos 75 and 20 chars, the pieces are 5 and 15
		// chars, and each is converted on its own.
		if (beginChar + visualLength < Columns) {
			return ConvertVisualToLogical(new String(strVisual),
					rightToLeftCursorNavigation, isAlignedRight);
		}

		// When beginChar plus the length equals Columns exactly, the loop runs once with the whole
		// text as its only piece.
		int appendLength = Columns - beginChar;

		while (index < visualLength) {
			strLogical = strLogical
					+ ConvertVisualToLogical(new String(strVisual, index,
							appendLength), rightToLeftCursorNavigation,
							isAlignedRight);
			index += appendLength;
			appendLength = Columns;
			// The last piece is shortened to what remains. No piece therefore reads past the end
			// of strVisual.
			if (index + appendLength > visualLength) {
				appendLength = visualLength - index;
			}
		}

		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertVisualToLogicalML", strLogical);
		}

		return strLogical;
	}

	
	public String ConvertLogicalToVisualML(char[] strLogical, int startpos, boolean isRightAligned, boolean linewiseBidi) {

		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertLogicalToVisualML", String
					.valueOf(strLogical)
					+ " ,"
					+ startpos
					+ ", "
					+ String.valueOf(isRightAligned)
					+ " ,"
					+ String.valueOf(linewiseBidi));
		}

		int beginChar = startpos % Columns;
		int visualLength = strLogical.length;
		int index = 0;
		String strVisual = "";
		if (beginChar + visualLength < Columns) {
			return ConvertLogicalToVisual(new String(strLogical), linewiseBidi, isRightAligned);
		}

		int appendLength = Columns - beginChar;

		while (index < visualLength) {
			strVisual = strVisual
					+ ConvertLogicalToVisual(new String(strLogical, index, appendLength), linewiseBidi, isRightAligned);
			index += appendLength;
			appendLength = Columns;
			if (index + appendLength > visualLength) {
				appendLength = visualLength - index;
			}
		}

		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertLogicalToVisualML", strVisual);
		}

		return strVisual;
	}

	
	public String ConvertRTL_ML(char[] strLogical, int startpos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertRTL_ML", String.valueOf(strLogical)
					+ " ," + startpos);
		}
		int beginChar = startpos % Columns;
		int visualLength = strLogical.length;
		int index = 0;
		String strVisual = "";
		if (beginChar + visualLength < Columns) {
			return reverseString(new String(strLogical));
		} else {
			int appendLength = Columns - beginChar;

			while (index < visualLength) {

				strVisual = strVisual
						+ reverseString(new String(strLogical, index,
								appendLength));
				index += appendLength;
				appendLength = Columns;
				if ((index + appendLength) > visualLength) {
					appendLength = visualLength - index;
				}
			}
		}
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertRTL_ML", strVisual);
		}
		return strVisual;
	}

	public String ConvertRTL_ML(String strLogical, int startpos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertRTL_ML", strLogical + " ," + startpos);
		}
		int beginChar = startpos % Columns;
		int visualLength = strLogical.length();
		int index = 0;
		String strVisual = "";
		// Text on a single row is reversed as a whole. Longer text is reversed row piece by row
		// piece, so the order of the rows is kept.
		if (beginChar + visualLength < Columns) {
			strVisual = reverseString(strLogical);
		} else {
			int appendLength = Columns - beginChar;

			while (index < visualLength) {
				strVisual = strVisual
						+ reverseString(strLogical.substring(index,
								index + appendLength));
				index += appendLength;
				appendLength = Columns;
				if (index + appendLength > visualLength) {
					appendLength = visualLength - index;
				}
			}
		}
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertRTL_ML", strVisual);
		}
		return strVisual;
	}

	
	public int GetString(char[] buffer, int bufsize, boolean visuallyorder)
			throws ECLErr {
		if(ECLPS.traceLevel == 3){
			traceEntry(className,"GetString", String.valueOf(buffer) +" ," +  
					   bufsize +" ,"+ String.valueOf(visuallyorder));
		}

		return(GetScreen(buffer,bufsize,1,
				visuallyorder));
	}

	public int GetString(char[] buffer, int bufsize, int startpos, int lenpos,
			boolean visuallyorder) throws ECLErr {
		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetString", String.valueOf(buffer) + ", "
					+ bufsize + ", " + startpos + ", " + lenpos + ", "
					+ String.valueOf(visuallyorder));
		}

		return (GetScreen(buffer, bufsize, startpos, lenpos,
				1, visuallyorder));
	}

	public int GetString(char[] buffer, int bufsize, int startpos, int startrow,
			int endrow, boolean visuallyorder) throws ECLErr {
		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetString", String.valueOf(buffer) + ", "
					+ bufsize + ", " + startpos + ", " + startrow + ", "
					+ endrow + ", " + String.valueOf(visuallyorder));
		}

		return (GetScreen(buffer, bufsize, startpos, startrow, endrow,
				1, visuallyorder));
	}
}
