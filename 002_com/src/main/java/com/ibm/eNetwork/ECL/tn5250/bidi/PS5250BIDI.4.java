package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;

/**
 * 5250 presentation space with bidirectional text support.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
	protected boolean cursorFlag = false; // set to true if cursor pos. changed already
	protected boolean isRTLCursor = false; // set to true if cursor is placed in rtl field
	protected int lamAlefString = 0xf885; // lam-alef shaping mode
	private boolean NumericFromSC = false; // keep track of if numeric event from sc or keyboard

	private int UnicodeCursorSBA = 0; // this variable will keep track of the Unicode SBA values for Unicoded fields

	//////////////////////////////////////////////////////////////
	//    protected methods                                     //
	//////////////////////////////////////////////////////////////

	/**
	 * Emulates a character key stroke (input) at the cursor position.
	 */
	protected boolean processCharKeyStroke(int newChar_Key) {
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "processCharKeyStroke", Integer.toString(newChar_Key));
		boolean retStatus = true;
		int tmpCurPos = 0;
		int cursorTravelCnt = -2147483643;
		char tmpChar;
		int tmpCursor = cursorSBA;

		// get the right character for the rightToLeft.
		if (isRTLScreen() && codepage.IsArabic()) // BIDIFIED and Arabic
		{
			switch ((char) newChar_Key) {
				case '(' :
					tmpChar = ')';
					newChar_Key = tmpChar;
					break;
				case ')' :
					tmpChar = '(';
					newChar_Key = tmpChar;
					break;
				case '<' :
					tmpChar = '>';
					newChar_Key = tmpChar;
					break;
				case '>' :
					tmpChar = '<';
					newChar_Key = tmpChar;
					break;
				default :
					break;
			}

		}

		Field5250 cursorField = fft.getField(cursorSBA);

		int endPos = 0;
		boolean rightToLeft = false;

		cursorFlag = false;

		// if user is not on a field return error
		if (cursorField == null) {
			retStatus = false;
		} else {
			if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
				// cursor moves right to left: the last position to fill is the field start
				endPos = cursorField.getStartPos();
				rightToLeft = true;

			} else {
				// cursor moves left to right: the last position to fill is the field end
				endPos = cursorField.getEndPos();

			}

			if (cursorField.isSignedNumericField()) {
				if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
					endPos = endPos + 1;
				} else {
					endPos = endPos - 1;
				}
			} else if (cursorField.isContField()) {
				Vector fields = fft.getContFieldChain(cursorField);
				Field5250 lastSegment = (Field5250) fields.lastElement();
				Field5250 firstSegment = (Field5250) fields.firstElement();

				if (((cursorField.isBidiRightToLeftField()) && (!rightToLeft))
					|| ((!cursorField.isBidiRightToLeftField()) && (rightToLeft))) // case of move on LTR but data is RTL	
					{
					if (cursorField.isBidiRightToLeftField()) {
						endPos = firstSegment.getEndPos();
					} else {
						endPos = firstSegment.getStartPos();
					}

				} else
					// Case of move on RTL but data is LTR
					{
					if (cursorField.isBidiRightToLeftField()) {
						endPos = lastSegment.getStartPos();
					} else {
						endPos = lastSegment.getEndPos();
					}
				}
			}

			if (cursorField.isMonocaseField()) {
				if (newChar_Key > 0)
					newChar_Key = (char) Character.toUpperCase((char) newChar_Key);
			}

			if (insertMode == true) // insert handler
			{
				// for secure base fields save the cursor value
				if (isTaggedCCSIDFld(tmpCursor)) {
					// Get the Unicode SBA Value 
					tmpCursor = cursorSBA;
					cursorSBA = UnicodeCursorSBA;
				}

				if ((cursorSBA == endPos) 
				&& (cursorField.isFieldExitRequired() == true) && (fieldExited == true)) {
					setErrorCode((short) 24);

				} else if ((isProtectedSpace(cursorField, cursorSBA)) && lamAlefString == 0xF885
					&& codepage.IsArabic()) {
					setErrorCode((short) 5);
				} else {
					// restore the back to original cursor val
					if (isTaggedCCSIDFld(tmpCursor)) {
						cursorSBA = tmpCursor;
					}
					// Intervene input char to a field, handle CONT Fields
					if ((cursorTravelCnt = insertChar(cursorField, (char) newChar_Key)) >= 0) {
						// for secure base fields continue from the Unicode SBA value
						if (isTaggedCCSIDFld(tmpCursor)) {
							cursorSBA = UnicodeCursorSBA;
						}

						while (cursorTravelCnt-- > 0) {
							if ((cursorSBA == endPos) && cursorField.isAutoEnterField()
								&& (!cursorField.isFieldExitRequired()) && (fieldExited == false)) {

								processAID(10);
								return true;

							}
							if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true)) {

								cursorField.setFieldExitReqFlag(true);
								fieldExited = true;
							}

							// move cursor forward
							if ((cursorField.isContField() != true)
								|| ((!(((cursorSBA == cursorField.getStartPos()) && rightToLeft)
									|| ((cursorSBA == cursorField.getEndPos()) && !rightToLeft))))) {
								// for secure base fields save the cursor value
								if (isTaggedCCSIDFld(tmpCursor)) {
									// Get the Unicode SBA Value 
									cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);

									tmpCurPos = getNextCurPos(cursorSBA, false);
									cursorSBA = tmpCurPos;

								} else if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
									cursorSBA--;
								} else {
									cursorSBA++;
								}

							}
							// else CONT FLD and (at 1st pos & rts) 
							// or at end pos and !rts
							else {
								// Find prev. field in CONT chain 
								//      and place cursor there
								//  Based on rts of prevField that may not
								//  be the same a rts of cursorField.
								Field5250 retField = null;
								if ((cursorField.isBidiRightToLeftField() && !rightToLeft)
									|| (!cursorField.isBidiRightToLeftField() && rightToLeft)) // case of LTR and RTL  or RTL and LTR
									{
									retField = fft.getPreviousContFieldSegment(cursorField);
								} else
									// case of LTR and LTR 
									{
									retField = fft.getNextContFieldSegment(cursorField);
								}

								if (rightToLeft) {
									cursorSBA = retField.getEndPos();
								} else {
									cursorSBA = retField.getStartPos();
								}
							}

						} // end while
					} // end if insert char was ok

					else {
						retStatus = false; // if not ok return false to update error code (wrong entry)
					}
				}
			} // end if insert (manual overstrike is within inputChar)

			else // overstrike handler
			{
				// for secure base fields save the cursor value
				if (isTaggedCCSIDFld(tmpCursor)) // BIDIFIED
				// Get the Unicode SBA Value 
				{
					tmpCursor = cursorSBA;
					cursorSBA = UnicodeCursorSBA;
				}
				if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true) && (fieldExited == true)) {
					setErrorCode((short) 24);

				} else if ((isProtectedSpace(cursorField, cursorSBA)) && lamAlefString == 0xF885
					&& codepage.IsArabic()) {
					setErrorCode((short) 5);
				} else {

					// restore the back to original cursor val
					if (isTaggedCCSIDFld(tmpCursor)) {
						cursorSBA = tmpCursor;
					}
					// Intervene input char to a field, handle CONT Fields
					if ((cursorTravelCnt = inputChar(cursorField, (char) newChar_Key)) >= 0) {
						// for secure base fields continue from the Unicode SBA value
						if (isTaggedCCSIDFld(tmpCursor)) {
							cursorSBA = UnicodeCursorSBA;
						}

						while (cursorTravelCnt-- > 0) {
							if ((cursorSBA == endPos) && cursorField.isAutoEnterField()
								&& (!cursorField.isFieldExitRequired())) {

								processAID(10);
								return true;

							} else if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true)) {

								cursorField.setFieldExitReqFlag(true);
								fieldExited = true;

							} else if (cursorSBA == endPos)
								// At the end pos of last field (could be CONT fld)
								//  place cursor on next FF and process final tabs. 
							{
								// for a CONT field return the cursor to its first segment
								if (cursorField.isContField()) {
									if (cursorField.isBidiRightToLeftField()) {
										cursorSBA = cursorField.get1stContField().getEndPos();
									} else {
										cursorSBA = cursorField.get1stContField().getStartPos();
									}
								}

								processTab();
								if (retStatus != true) {
									setErrorCode((short) cursorTravelCnt);
								}
								return retStatus;
							}

							// move cursor forward
							else if ((cursorField.isContField() != true)
								|| ((!(((cursorSBA == cursorField.getStartPos()) && rightToLeft)
									|| ((cursorSBA == cursorField.getEndPos()) && !rightToLeft))))) {
								// for secure base fields save the cursor value
								if (isTaggedCCSIDFld(tmpCursor)) // 		BIDIFIED 
								{ // Get the Unicode SBA Value 	
									cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
									tmpCurPos = getNextCurPos(cursorSBA, false);
									cursorSBA = tmpCurPos;
								} else if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
									cursorSBA--;
								} else {
									cursorSBA++;
								}

							}
							// else CONT FLD and (at 1st pos & rts) 
							// or at end pos and !rts
							else {
								// Find prev. field in CONT chain 
								//      and place cursor there
								//  Based on rts of prevField that may not
								//  be the same a rts of cursorField.
								Field5250 retField = null;
								if ((cursorField.isBidiRightToLeftField() && !rightToLeft)
									|| (!cursorField.isBidiRightToLeftField() && rightToLeft)) {
									retField = fft.getPreviousContFieldSegment(cursorField);
								} else {
									retField = fft.getNextContFieldSegment(cursorField);
								}

								if (rightToLeft) {
									cursorSBA = retField.getEndPos();
								} else {
									cursorSBA = retField.getStartPos();
								}
							}

						} // end while
					} // end if overstrike char was ok

					else {
						retStatus = false; // if not ok return false to update error code (wrong entry)
					}
				}
			} // end else overstrike
		}

		// if manual stroke above was ok, then move cursor per field
		if (retStatus == true) {
			if (moveCursorWithMandFillCheck(tmpCursor, cursorSBA, true) != true) // move cursor SBA -> locCursorSBA -> MandFill
				{
				retStatus = false;
			}
		} else {
			setErrorCode((short) cursorTravelCnt);
		}

		return retStatus;

	}

	/** insertChar makes room at the cursor position and puts the new char there.
	 *  Input:
	 *    newChar            the char a user just typed.
	 *  Output:
	 *      >= 0  number of positions the cursor advances
	 *      < 0   error state
	 */
	protected int insertChar(Field5250 f, char newChar) {
		// Only blank positions between the cursor and the field end can be consumed;
		// if there is no room left, exit with error.
		int cursorAdv = -2147483630;
		int startSBA = f.getStartPos(); // at SBA
		int endSBA = f.getEndPos(); // at SBA
		int[] pseudoBits = { 0, 0 };
		int padBlankNum = 0;
		int tmpCursor0 = 0;
		int tmpStartSBA = 0;
		int tmpEndSBA = 0;
		int adjustedCursorSBA = 0;
		boolean numericRTL = false;

		// We get tagged field before use 

		if (isTaggedCCSIDFld() && f != null) {
			// store 
			savecursorSBA = cursorSBA;

			cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);

			return super.insertChar(f, newChar);
		} else {
			if (ECLPS.traceLevel >= 2)
				logRASObj.traceEntry(className, "InsertChar", "newChar=" + newChar);
		}

		CodePage.IsDBCSChar(newChar);

		// if the rtl flag is true and the field is one of the numeric fields,set the local rtl 
		// varibale as true else false.
		if (((f.isNumericOnlyField()) || (f.isDigitsOnlyField()) || f.isSignedNumericField()) && isRTLScreen()) {
			numericRTL = true;
		} else {
			numericRTL = false;
		}

		// set the tmpCurPos to the actual cursor SBA value(location)		  
		int tmpCurPos = cursorSBA;

		// if the rtl flag is set change the tmpCurPos to the coordinates required
		if (numericRTL) {
			tmpCurPos = endSBA - tmpCurPos + startSBA;
		}

		// when the cursor moves right to left the field start is the end to fill towards
		if ((numericRTL == false) && (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))) {
			endSBA = f.getStartPos();
			startSBA = f.getEndPos();
		}

		// check if the field is special commnd space
		if ((cursorAdv = checkSBCSField(f, newChar)) != 0) {
			return cursorAdv;
		}

		if (f.isSignedNumericField()) {
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				endSBA++;
			} else {
				endSBA--;
			}

		}

		// This (int) array holds the cursor advance, the room needed
		// and then the tags of the items to write.
		int[] outData = { 1, 1, 2 }; // hole, length, data1, data2 ...
		int outPos;
		int totspace; // total available space
		int spaceCount = 0;
		int usedCount = 0; // positions from the field end up to the first null host char
		int next_endSBA = endSBA; // 	 BIDI

		if (outData[0] <= 0) {
			return -2147483630;
		}

		cursorAdv = outData[0]; // hole
		outPos = outData[1]; // old length 

		if (!f.isContField())
		{
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int pos = endSBA; pos != tmpCurPos && HostPlane[pos] != '\0'; pos++) {
					usedCount++;
				}
			} else {
				for (int pos = endSBA; pos != tmpCurPos && HostPlane[pos] != '\0'; pos--) {
					usedCount++;
				}
			}

			// count the blanks available for the new char
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int pos = endSBA + usedCount; pos != (tmpCurPos + 1); pos++) {
					if ((TextPlane[pos] != 0) && (TextPlane[pos] != ' ') && (TextPlane[pos] != 0x3000)) {
						break;
					}
					spaceCount++;
				}
			} else {
				for (int pos = endSBA - usedCount; pos != (tmpCurPos - 1); pos--) {
					if ((TextPlane[pos] != 0) && (TextPlane[pos] != ' ') && (TextPlane[pos] != 0x3000)) {
						break;
					}
					spaceCount++;
				}
			}

			// there is no room for the new char
			if (spaceCount < outPos) {
				return -2147483630;
			}

			totspace = outPos;

			// Make a room
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int i1 = next_endSBA + usedCount; i1 != tmpCurPos; i1++) {
					TextPlane[i1] = TextPlane[i1 + totspace];
					HostPlane[i1] = HostPlane[i1 + totspace];
					ColorPlane[i1] = ColorPlane[i1 + totspace];
					UpdatePlane[i1] = '\u0001';
					if (DBCSsession) {
						DBCSPlane[i1] = DBCSPlane[i1 + totspace];
					}
				}
			} else {
				// slide all data forward to make room for the newChar
				for (int i2 = next_endSBA - usedCount; i2 != tmpCurPos; i2--) {
					TextPlane[i2] = TextPlane[i2 - totspace];
					HostPlane[i2] = HostPlane[i2 - totspace];
					ColorPlane[i2] = ColorPlane[i2 - totspace];
					UpdatePlane[i2] = '\u0001';
					if (DBCSsession) {
						DBCSPlane[i2] = DBCSPlane[i2 - totspace];
					}
				}
			}
		} else // is a contField
		{
			if (!reverseInsertRoomContField(f, outPos)) {
				return -2147483630;
			}
		}

		adjustedCursorSBA = cursorSBA;

		// Put in the new data at the new empty space.
		// 1 = DBCS char, 2 = SBCS char, 3 = pad blank, 4 = SI, 5 = SO

		for (int k = 2; k < outData.length; k++) // start from hole skipping 1st 2 int's at index hole,outLen
			{
			switch (outData[k]) {
				case 1 : {
					putDBChar(adjustedCursorSBA, newChar);
					adjustedCursorSBA += 2;
					break;
				}
				case 2 : {
					putSBChar(adjustedCursorSBA, newChar);
					adjustedCursorSBA++;
					break;
				}
				case 3 : {
					putSBChar(adjustedCursorSBA, ' ');
					adjustedCursorSBA++;
					break;
				}
				case 4 : {
					putSI(adjustedCursorSBA);
					adjustedCursorSBA++;
					break;
				}
				case 5 : {
					putSO(adjustedCursorSBA);
					adjustedCursorSBA++;
					break;
				}
				default : {
					break;
				}
			}
		}

		// MDT turned on if field had a character changed
		setMDT(f);

		if (cursorAdv > 0) // PS cursor advance count
			{
			if ((IsSIChar(tmpCurPos + cursorAdv)) && (IsFA(tmpCurPos + cursorAdv + 1))) // adjust 4 cursor at last position test 
				cursorAdv = cursorAdv + 1;
		}

		cursorAdv = cursorAdv + padBlankNum; // number of pad blank

		if (ECLPS.traceLevel >= 2)
			logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(cursorAdv));
		return cursorAdv;
	}

	/** 
	 * Puts a single-byte char into the planes, with lam-alef and Arabic shaping. */
	protected void putSBChar(int index, char ch) {
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "putSBChar", "char Address is= " + index + " char value is= "
				+ Integer.toHexString(ch));
		Field5250 f1;
		char tempChar;
		char tempHost;
		int putAtIndex = index;

		int tmpCursor = 0;
		int tmpCursor1 = 0;

		f1 = fft.getField(index);

		// if secure base fields, get the logical loc to put the SBCS char - BIDIFIED
		if (isTaggedCCSIDFld() && (f1 != null)) {
			// index of last char in field
			int lastIndex;
			int firstIndex;

			// get the starting and endposition of field
			firstIndex = f1.getStartPos();
			lastIndex = f1.getEndPos();

			// setting all the modify bits
			for (int x = firstIndex; x <= lastIndex; x++) {
				UpdatePlane[x] = '\u0001';
			}

			if (!insertMode)
				index = getLogicalIndexFromVisualIndex(index);

			// set the original unicode curor val
			UnicodeCursorSBA = index;

			// alef maksura (U+0649) is put as yeh (U+064A)
			if (ch == 0x649) {
				ch = 0x064a;
			}
			super.putSBChar(index, ch);

			// take the cursor back to the visual position
			cursorSBA = getVisualIndexFromLogicalIndex(index);

			return;
		} else if ((f1 != null) && isRTLScreen() && !(this.DBCSsession) && !(this.NumericFromSC)) {
			// we Got the Field - for Numerics
			{
				if (f1.isNumericOnlyField() || f1.isDigitsOnlyField() || f1.isSignedNumericField()) // IF NUMERIC FIELD, keep the index in the same location. 
					{
					int f1StartPos = f1.getStartPos();
					int f1EndPos = f1.getEndPos();

					// set the index for numeric entry accrodingly
					putAtIndex = (f1EndPos + (f1StartPos - index));

				}
			}

		}

		if ((f1 != null) && (lamAlefString == 0xF885) && codepage.IsArabic()) {
			// Arabic lam-alef shaping

			if (ECLPS.traceLevel >= 2)
				logRASObj.traceMessage("LamAlefOn_Key is true");
			int row = 0, col = 0;

			if ((this.isRTLCursor && !this.isRTLScreen()) && (index + 1) <= f1.getEndPos()
				&& (HODbidiShape.isAlefFE(ch))) // rtl cursor on ltr screen: alef typed before a lam
				{

				if (HODbidiShape.isLamFE(TextPlane[index + 1]))
				{
					try {
						row = ConvertPosToRow(cursorSBA);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA, row, col);
					}

					ch = HODbidiShape.LamAlefFE(ch);
					putAtIndex = putAtIndex + 1;
					index = index + 1; // lamalef occupies 2 locations
					cursorSBA += 1;
				}
			} else if (((this.isRTLCursor && !this.isRTLScreen()) && ((index - 1) >= f1.getStartPos()))
				&& (HODbidiShape.isLamFE(ch)))
			// rtl cursor on ltr screen: lam typed after an alef
			{

				if (HODbidiShape.isAlefFE(TextPlane[index - 1])) {
					ch = HODbidiShape.LamAlefFE(TextPlane[index - 1]);

					try {
						row = ConvertPosToRow(cursorSBA - 1);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA - 1);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA - 1, row, col);
					}

				}
			} else if ((this.isRTLCursor && this.isRTLScreen() && ((index - 1) >= f1.getStartPos()))
				&& (HODbidiShape.isAlefFE(ch)))
			// rtl cursor on rtl screen: alef typed after a lam
			{
				if (HODbidiShape.isLamFE(TextPlane[index - 1])) {
					try {
						row = ConvertPosToRow(cursorSBA);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA, row, col);
					}

					ch = HODbidiShape.LamAlefFE(ch);
					putAtIndex = putAtIndex - 1; // pointing Alef
					index = index - 1; // Lam
					cursorSBA -= 1;

				}
			} else if ((this.isRTLCursor && this.isRTLScreen() && ((index + 1) <= f1.getEndPos()))
				&& (HODbidiShape.isLamFE(ch)) && (HODbidiShape.isAlefFE(TextPlane[index + 1])))
			// rtl cursor on rtl screen: lam typed before an alef
			{
				if (HODbidiShape.isAlefFE(TextPlane[index + 1])) {
					ch = HODbidiShape.LamAlefFE(TextPlane[index + 1]);

					try {
						row = ConvertPosToRow(cursorSBA + 1);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA + 1);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA + 1, row, col);
					}
				}

			}
		}

		tempChar = TextPlane[putAtIndex]; // for putting protected space 
		tempHost = HostPlane[putAtIndex];

		TextPlane[putAtIndex] = ch; // put it to the plane for display purpose
		UpdatePlane[putAtIndex] = '\u0001';
		if (DBCSsession == true) {
			DBCSPlane[index] = 0; // clean the index
		}

		if (ch != 0) {

			// SO (0x0E) and SI (0x0F) keep their host value
			if (ch == '\u000e') {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = (char) codepage.sb2uni((short) ch);

			}
			if (ch == '\u000f') {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = (char) codepage.sb2uni((short) ch);

			}
			// the following chars are shown as '*' and ';'
			else if (ch == 28) {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = '*';

			} else if (ch == 30) {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = ';';

			} else {
				HostPlane[putAtIndex] = (char) codepage.uni2sb((short) ch);
			}

			// mark the Field Plane
			if (FieldPlane[putAtIndex] != '\0') {
				FieldPlane[putAtIndex] = 0;
				propagateAttribute();

				// put the first and last positions to be dirty bit too
				UpdatePlane[0] = '\u0001';
				UpdatePlane[GetSize() - 1] = '\u0001';
			}

			// Conditional call to adjust space
			if ((f1 != null) && (lamAlefString == 0xF885) && codepage.IsArabic()) // BIDIFIED
				{
				// check for protected space 
				if (!updateProtectedSpace(f1)) {
					TextPlane[putAtIndex] = tempChar; // put back the protected space 
					HostPlane[putAtIndex] = tempHost;
					ch = tempChar;

					// put the cursor back where it was
					if (((isRTLCursor && (!isRTLScreen()))) || ((!isRTLCursor && isRTLScreen()))) {
						cursorSBA++;
					} else {
						cursorSBA--;
					}

					setErrorCode((short) 153);
				}

			}

			// Shaping for Arabic depressed Char if required
			if ((f1 != null) && codepage.IsArabic() && (!f1.isNumericOnlyField() && !f1.isDigitsOnlyField() && !f1.isSignedNumericField()))
				{
				ShapeArabChars(index, ch);
			}
		} else {
			HostPlane[putAtIndex] = '\0';
		}

		if (ECLPS.traceLevel >= 2)
			logRASObj.traceMessage("putSBChar KeyIn POS=>" + index + " T1=" + Integer.toHexString(TextPlane[index])
				+ " H1=" + Integer.toHexString(HostPlane[index]));
	}

}
