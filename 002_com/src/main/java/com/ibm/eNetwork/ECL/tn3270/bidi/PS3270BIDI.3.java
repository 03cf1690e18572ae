package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{
	/**
	 * This field hides the inherited Columns and is copied once, after the superclass constructor
	 * has run. Every row and column calculation in this class reads this copy.
	 */
	int Columns = super.Columns;

	/**
	 * Indexed by shape status, so shapeChar needs a mode from 0 to 5. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected static final long[] shapeStatusToAttr =
{
	0L,
	20L,
	20L,
	17L,
	18L,
	19L
};

	protected boolean isScreenReversed = false;
	protected boolean isNumericSwapping = true;
	protected boolean isDirectionalSwapping = true;

	public boolean pushflagebidi = false;

	private PushModeLevels levels = new PushModeLevels(this);

	private boolean isFieldReverse = false;
	
	private boolean deleteChar(int position)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "deleteChar", String.valueOf(position));
		}

		// Deleting is refused while any push boundary is active.
		if (!levels.isNoBoundary()) {
			errorBeep();
			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "deleteChar", String.valueOf(false));
			}
			return false;
		}
		
		int startField = getFieldPos(position);
		int endField = getFieldEndPos(position);
		
		boolean isFieldDispdly = true;

		if (startField == -1)
		{
			// There is no field on the screen
			startField = 0; // Start at the top of the screen
			endField = Size-1; // End at the bottom of the screen
		}
		else
		{
			// The field is protected or cursor at the first position of the field
			// Error.
			if (IsProtected(startField) || (position == startField) || (position > endField))
			{
				errorBeep();
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "deleteChar", String.valueOf(false));
				}
				return false;
			}
			else
			{
				// The field is not protected
				isFieldDispdly = IsDisplay(startField);
			}
		}
		// Delete Char
		// Shift ColorPlane and HostPlane and TextPlane

		char attr = getColorInfo(startField);

		int startPos = startField+1;  //Begin position
		int jumpEndField = 0; //endField position
		int direction = 1; //reverse or not
		int fieldLen = endField-startField; //The length of the field
		int endPos = fieldLen+startPos-1;   //End Position
		// 1-based column used by the push levels. With 80 columns, position 85 gives column 6.
		int CursorPos = (position) % Columns+1;

		jumpEndField = endPos;
		
		//If field is reverse, the text is shifted from the line start
		if(isFieldReversed())
		{
			// In a reversed field, text is pulled toward the cursor from the line start, so the
			// loop walks leftward.
			jumpEndField = lineStart(position);
			direction = -1;
		}

		// Offset used to locate the zero-width character next to the deleted one
		int posReplace;
		// This offset picks the cell checked for a zero-width space. With direction 1 and offset
		// 2, position 100 checks cell 99, its left neighbour. With offset 0 it checks 101, or 99
		// when the field is reversed.
		if (pushflagebidi &&
			 !isRTLScreen() &&
			 !isFieldReversed())
		{
			posReplace = 2;
		}
		else
		{
			posReplace = 0;
		}
		if (HODbidiShape.SeenChar(TextPlane[position]) &&
			TextPlane[(position+direction+Size-posReplace) % Size]=='\u200b')
		{
			TextPlane[(position+direction+Size-posReplace) % Size] = ' ';
			HostPlane[(position+direction+Size-posReplace) % Size] = (char)codepage.uni2sb((short)32);
			CharAttrHostPlane[(position+direction+Size-1) % Size] =  0;
		}

		// Indices wrap modulo Size, so a field that crosses the screen end still shifts correctly.
		for (int pos = position; pos!=jumpEndField;
		pos = (pos+direction+Size) % Size)
		{
			int nextPos = (pos+direction+Size) % Size;
			TextPlane[pos] = TextPlane[nextPos];
			HostPlane[pos] = HostPlane[nextPos];
			CharAttrHostPlane[pos] = CharAttrHostPlane[nextPos];
			ColorPlane[pos] = ColorPlane[nextPos];
			UpdatePlane[pos] = 0x01;
			FieldPlane[pos] = 0;
			//ExfieldPlane
			ExfieldPlane[pos] = ExfieldPlane[nextPos];
		}

		// The vacated cell is emptied and takes the field's colour and extended attribute.
		TextPlane[jumpEndField] = 0x00;
		HostPlane[jumpEndField] = 0x00;
		CharAttrHostPlane[jumpEndField] = 0x00;
		ColorPlane[jumpEndField] = attr;
		UpdatePlane[jumpEndField] = 0x01;
		FieldPlane[jumpEndField] = 0x00;
			if (isFieldDispdly)
			{
				ExfieldPlane[jumpEndField] = (char)(ExfieldPlane[startField] | 
								      0x0008);
			}
			else
			{
				ExfieldPlane[jumpEndField] = ExfieldPlane[startField];
			}

		// The field is marked modified so it is sent to the host.
		setMDT(startField);

		if (codepage.IsArabic())
		{
			// Segments are reshaped only under automatic shaping, status 0.
			if (getShapeStatus() == 0)
			{
				shapeSegment(startPos, fieldLen+startPos-1,
					     position, position);
			}
		}

		/* We have to determine if we are reducing the level or if
		** We have to set doubleBoundary or shuffle back to its position before
		*/
		if (levels.getCursorLevel() == 1)
		{
			if (isFieldReversed())
			{
				levels.reduceLevelOneBegin();
			}
			else
			{
				levels.reduceLevelOneEnd();
			}

			int temp = CursorPos;

			if (logicalLevelEnd(1) == temp)
			{
				levels.setActiveBoundary();
			}
			else
			{
				cursorSBA -= direction;
			}
		}
		else
		if (levels.getCursorLevel() == 2)
		{
			if(logicalLevelEnd(2)==(CursorPos))
			{
				if (levels.isDoubleEmptySegment(CursorPos))
				{
					levels.setDoubleBoundary();
				}
				else
				if(CursorPos == logicalLevelStart(2) &&
					CursorPos == logicalLevelStart(1) )
				{
					levels.setDoubleBoundary();
				}
				else
				if(CursorPos == logicalLevelStart(2) &&
					CursorPos == logicalLevelEnd(1))
				{
					levels.setDoubleBoundary();
				}
				else
				if( CursorPos == logicalLevelStart(2) && insertMode)
				{
					levels.setDoubleBoundary();
				}
				else
				if (CursorPos != levels.endLevelTwo()-1 &&
					!(isScreenReversed && isFieldReversed()))
				{
					levels.setBoundary(2,CursorPos);
					if (cursorSBA != logicalLineStart(cursorSBA))
						cursorSBA -= direction;
				}
				else
				{
					levels.setDoubleBoundary();
					if (cursorSBA != logicalLineStart(cursorSBA) &&
					    (CursorPos != levels.beginLevelTwo() || insertMode)
					    )
					{
						cursorSBA -= direction;
					}
				}
			}

			if (isFieldReversed())
				levels.reduceLevelTwoBegin(true);
			else
				levels.reduceLevelTwoEnd(true);
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "deleteChar", String.valueOf(true));
		}

		return true;
	}

	protected char shapeChar(char current, int mode)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "shapeChar", String.valueOf(current) +
				" ," + String.valueOf(mode));
		}

		// A new shaper is built for every key, with a one-character buffer shaped in place.
		HODbidiShape shape = new HODbidiShape();
		HODbidiAttribute textAttr =
			new HODbidiAttribute(
				16987135L,
				528L);
		HODbidiAttribute charAttr =
			new HODbidiAttribute(
				16987135L,
				0x200L |
					shapeStatusToAttr[mode]);

		char[] Data = new char[1];
		Data[0] = current;
		shape.shape(textAttr, charAttr, Data);

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "shapeChar", String.valueOf(Data[0]));
		}

		return (Data[0]);
	}

	//-----------------------------------------------------------------------------
	// Name:          CharKeyStrokes
	// Function:      This is where the processing of a character key takes place.
	// Input:
	//		int key - the character key data
	// Output:        boolean - if false then the character could not be placed.
	//-----------------------------------------------------------------------------
	protected boolean CharKeyStrokes(int KeyCode)
	{
		if (ECLPS.traceLevel >= 2)
		{
			traceEntry(className, "CharKeyStrokes", String.valueOf(KeyCode));
		}

		boolean Success = true;

		char Char = (char)KeyCode;

		if (isNumericSwapping &&
			 isRTLScreen() && codepage.IsArabic())
		{
			if ((Char >= 0x0660 && Char <= 0x0669))
			{
				Char = (char)(Char - 0x0630);

			}
			else
			if (Char >= '0' && Char <= '9')
			{
				Char = (char)(Char + 0x0630);
			}
		}
		if (isDirectionalSwapping &&
			 isRTLScreen() && codepage.IsArabic()) 
		{ 
			switch(Char){
			case '<':
				Char = '>';
				break;
			case '>':
				Char = '<';
				break;
			case '(':
				Char = ')';
				break;
			case ')':
				Char = '(';
				break;				
			}
		}

		/*
		 *	If auto push is active then handle the key here
		 */
		if (isAutoPush())
		{
			// Auto push sees the character after digit and bracket swapping but before shaping.
			processAutoPushing(Char);
		}
		//  If we are an Arabic code page we may have some reshaping to do.
		if (codepage.IsArabic())
		{
			if (getShapeStatus() != 0)
			{
				Char = shapeChar(Char, getShapeStatus());
			}
		}

		if (insertMode)
		{
			boolean hasBlankEndField = true;
			boolean reset = false;

			int endField = getFieldEndPos(cursorSBA);
			// At most field and inputfield is from home to end
			if(isFieldReverse &&
			   endField == logicalLineStart(cursorSBA) )
			{
				endField = logicalLineEnd(cursorSBA);
			}
			// The flag stays true when the last field cell holds a character. Then no cell is free
			// to shift into, and the key fails below in either insert path.
			if ((HostPlane[endField] == 0) || (TextPlane[endField] == ' '))
			{
				hasBlankEndField = false;
			}
			int cursorColumn = (cursorSBA % Columns)+1;
			// Column is 1-based. One column before the entry assist start still counts as inside.
			if ( cursorColumn < entryAssist_startColumn - 1 ||
			     entryAssist_endColumn < cursorColumn )
				reset = true;
			if ( entryAssist_DOCmode && !reset &&
			     !isFieldReversed() && !isPushMode() )
			{
				// Forget the generated new line position once the cursor has left it, or when it
				// is back in the original column.
				if (cursorSBA != entryAssist_generatedNewLineNewCursorLocation ||
					cursorSBA % Columns == entryAssist_generatedNewLineOriginalCursorLocation % Columns)
					entryAssist_generatedNewLineNewCursorLocation = 0;
				
				reset = inputCharInsert(Char,cursorSBA);
				if (codepage.IsArabic())
					if (getShapeStatus() == 0)
					{
						shapeSegment(getFieldPos(cursorSBA)+1,getFieldEndPos(cursorSBA),cursorSBA,cursorSBA);
					}
				if (reset)
					setCursorPosition(moveCursorDecision(cursorSBA));
			}
			else
			{
				if (!hasBlankEndField)
				{
					reset = inputCharInsertBIDI(cursorSBA,Char);
				}
			}

			if (hasBlankEndField || !reset)
			{
				errorBeep();
				Success = false;
			}
		}
		else
		{
			if (!inputCharBIDI(cursorSBA,Char))
			{
				errorBeep();
				Success = false;
			}
		}

		if (ECLPS.traceLevel >= 2)
		{
			traceExit(className, "CharKeyStrokes",	String.valueOf(Success));
		}

		return Success;
	}

	// Find the position to fill so it does not
	// break visual field.
	// The exist character and position to fill
	// should in the same visual field.
	private int posToFill(int start, int fromField, int toField)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "posToFill", String.valueOf(start) +
				" ," + String.valueOf(fromField) + " ," + String.valueOf(toField));
		}

		int indexDestination = -1;

		if (isFieldReversed())
		{
		    int fromFieldValid = fromField;
		    int toFieldValid = toField;


		    // A reversed field is searched only within the cursor's row. With 80 columns and start
		    // 170, the bounds are clipped to 160..239.
		    if (start/Columns != fromField/Columns)
		    {
			fromFieldValid = (start/Columns)*Columns;
		    }
		    if (start/Columns != toField/Columns)
		    {
			toFieldValid = (start/Columns)*Columns+Columns-1;
		    }

		    // Pass 1 - Find a Left Shift position
		    for (int pos = start;
			    pos != (fromFieldValid+Size-1) %
			    Size; pos = (pos+Size-1) % Size)
		    {
			    if (HostPlane[pos] == 0)
			    {
				indexDestination = pos;
				break;
			    }
		    }

		    if (indexDestination == -1)
		    {

			// Pass 2 - Find a Right Shift position
			for (int pos = fromFieldValid; pos != (start+1) %
			     Size; pos = (pos+1) % Size)
			{
			    // Keeps the last blank of the first run of blanks from the row start. It stops at
			    // the first non-blank after that run.
			    if (TextPlane[pos] ==  ' ')
			    {
				// Find a blank at the begining of a field
				indexDestination = pos;
			    }
			    else
			    if (indexDestination != -1)
			    {
				// If the last one is follow the last blank
				// which is the Right blank in this field
				break;
			    }
			}
		    }

		    if (indexDestination == -1)
		    {

			// Pass 3 - Find a Right Shift position
			for (int pos = (start+1) %
			     Size; pos != (toFieldValid+1) %
			     Size; pos = (pos+1) % Size)
			{
			    if (HostPlane[pos] == 0)
			    {

				indexDestination = pos;

				break;
			    }
			}
		    }
		}
		else
		{
			// Pass 1 - Find a Right Shift position
			for (int pos = start; pos != (toField+1) %
				Size; pos = (pos+1) % Size)
			{
				if (HostPlane[pos] == 0)
				{
					indexDestination = pos;

					break;
				}
			}

			if (indexDestination == -1)
			{

				// Pass 2 - Find a Left Shift position
				for (int pos = toField;
					pos != (start+Size-1) %
					Size; pos = (pos+Size-1) % Size)
				{
					// Scanning left from the field end, this keeps the leftmost blank of the
					// trailing run of blanks.
					if (TextPlane[pos] ==  ' ')
					{
						// Find a blank at the begining of a field
						indexDestination = pos;
					}
					else
					if (indexDestination != -1)
					{
						// If the last one is follow the last blank
						// which is the Right blank in this field
						break;
					}
				}
			}
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "posToFill", String.valueOf(indexDestination));
		}

		return indexDestination;
	}

	//-----------------------------------------------------------------------------
	// Name:          inputCharInsertBIDI
	// Function:      This is where a characters is insert to known position.
	// Input:
	//		char Char   - char data to place in data stream
	//	 	int  curSBA - decides where to place char, usually cursor position
	// Output:        boolean - if false then the char could not be placed
	//-----------------------------------------------------------------------------
	private boolean inputCharInsertBIDI(int curSBA, char inChar)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "inputCharInsertBIDI", String.valueOf(curSBA) +
				" ," + String.valueOf(inChar));
		}

		boolean isFieldDisp = true;
		boolean protectedField = false;
		int  fieldPos;
		int  fieldEndPos;
		if (hasUnformattedField())
		{
			// Find out if the position is valid to enter data '
			fieldPos = getFieldPos(curSBA);
			fieldEndPos = getFieldEndPos(curSBA);
			isFieldDisp = IsDisplay(fieldPos);
			protectedField = IsProtected(fieldPos) ;
		}
		else
		{
			fieldPos = 0;      // Start at the top of the screen
			fieldEndPos = Size-1; // End at the bottom of the screen
		}

		if (!protectedField && !(hasUnformattedField() && curSBA == fieldPos) )
		{
			// The field is unprotected/ The position is valid
			if ( IsNumFieldCheckMode() &&
				IsNumericField(curSBA) &&
				!IsNumericChar(inChar) )
			{
				// Numeric field and not an numeric postion
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
				}

				return false;
			}

			char attr = getColorInfo(fieldPos);

			int findex = curSBA;

			// In these push states the new character goes one cell past the cursor: to the right
			// in a normal field, to the left in a reversed one.
			boolean cursorReplace =
				( (levels.getCursorLevel()==1) && levels.isNoBoundary() ||
				  (levels.getCursorLevel()==2) && levels.isActiveBoundary() ||
				  ((levels.getCursorLevel()==2) && levels.isDoubleBoundary() && levels.getLevel((curSBA%Columns)+1)==2)
				);

			if (cursorReplace)
			{
				if (!isFieldReversed())
				{
					findex = (curSBA+1)%Size;
				}
				else
				{
					findex = (curSBA+Size-1)%Size;
				}
			}

			// Find a destination by Look up from findex(curSBA when
			// doing character constrain checking)
			// curSBA. Pass 1
			// It it does not find, then get a
			// backword find on SBA to fieldStart, Pass 2
			//
			//

			int fieldTo = fieldPos;
			if (entryAssist_DOCmode & isPushMode())
			{
				// The bounds turn 1-based entry assist columns into screen positions. With 80
				// columns, curSBA 170 and start column 10, fieldTo is 168 and the search starts at
				// 169, which is column 10. The & evaluates isPushMode() even when DOC mode is off.
				fieldTo = Math.max((curSBA/Columns)*Columns+entryAssist_startColumn - 2,fieldPos);
			}
			// Pass 3
			//
			// If other pass still not find the position then it is not
			// fit to entry assist field

			int fieldEnd = fieldEndPos;
			if (entryAssist_DOCmode & isPushMode())
			{
				// With 80 columns, curSBA 170 and end column 70, fieldEnd becomes 229, column 70
				// of that row.
				fieldEnd = Math.min((curSBA/Columns)*Columns+entryAssist_endColumn - 1,fieldEndPos);
			}

  			int destination = posToFill(findex,
					fieldTo+1,
					fieldEnd);

			if (destination < 0)
			{
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
				}

				return false;
			}
			// A shift that would spill onto another row is refused while the last column is inside
			// a push level.
			if (!isFieldReversed() && destination/Columns != findex/Columns)
			{
				if(levels.getLevel(Columns)>0)
				{
					if (ECLPS.traceLevel == 3)
					{
						traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
					}
					return false;
				}
			}
			//adjust SBA
			if (isFieldReversed() && destination > findex)
			{
				findex++;
			}

			if (destination >= findex)
			{
				//Shift Char to Right (<-)
				shiftTextRight(findex, destination);
			}
			else
			{
				//Shift Char to Left (->)
				shiftTextLeft(destination,findex);
			}

			// Update the field includes |a|_d| and true character
			// On screen
			putChar(findex, fieldPos, inChar, attr, isFieldDisp);
			//
			//Adjust cursor levels
			switch (levels.getCursorLevel())
			{
				// Outside DOC mode, level 0 needs no level bookkeeping and goes straight to the
				// shaping step.
				case 0:
					if(entryAssist_DOCmode)
					{
						cursorSBA = moveCursorDecisionBIDI(curSBA,fieldPos,fieldEndPos);

						if (codepage.IsArabic())
						{
							if (getShapeStatus() == 0)
								shapeSegment(fieldPos+1,fieldEndPos,
									     curSBA, curSBA);
						}

						if (levels.resetAll())
							updateShapeStatus();

						// The field is reset when the cursor left a reversed field. On an LTR
						// screen this applies only if the field was not auto-reversed.
						if ( (isRTLScreen() ? isFieldReversed() : !isAutoReversed() & isFieldReversed())
						     && (cursorSBA > fieldEndPos+1 || cursorSBA < fieldPos) )
						{
							resetField();
							setAttributesByDirection();
						}

						if (ECLPS.traceLevel == 3)
						{
							traceExit(className, "inputCharInsertBIDI", String.valueOf(true));
						}
						return true;
					}

				break;
				case 1:
					if (levels.endLevelOne() - levels.beginLevelOne() > 0)
					{
						if (destination >= findex)
						{
							levels.expandLevelOneEnd();
						}
						else
						{
							levels.expandLevelOneBegin();
						}
					}
					else
					{
						levels.createLevelOne(((findex%Columns)+1));
					}
				break;
				case 2:
					if (levels.endLevelTwo() - levels.beginLevelTwo() > 0)
					{
						if (destination >= findex)
						{
							levels.expandLevelTwoEnd(true);
						}
						else
						{
							levels.expandLevelTwoBegin(true);
						}
					}
					else
					{
						levels.createLevelTwo(((findex%Columns)+1),true);
					}
				break;
			}

			//Shape
			if (codepage.IsArabic())
			{
				if (getShapeStatus() == 0)
				{
					shapeSegment(fieldPos+1, fieldEndPos,
						     findex, findex);
				}
			}
			if (levels.isNoBoundary())
			{
				// Here == binds tighter than ^, so this means isFieldReversed() ^ (level == 1).
				// The cursor steps backward when exactly one of the two holds: a reversed field,
				// or push level one.
				cursorSBA = nextChar((isFieldReversed() ^ levels.getCursorLevel()==1),findex,fieldPos,fieldEndPos);
				// When the cursor runs past the field end, it moves to the next field and all push
				// levels are dropped.
				if (cursorSBA == (fieldEndPos+1)%Size)
				{
					cursorSBA = moveCursorDecision(fieldEndPos);
					if (levels.resetAll())
						updateShapeStatus();
					fieldMoveBidiProcessing(fieldEndPos);
				}
			}
			else
			{
				cursorSBA = findex;
			}
		}
		else
		{
			/*
			* The position is invalid
			* The field is protected
			*/
			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
			}
			return false;
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "inputCharInsertBIDI", String.valueOf(true));
		}

		return true;
	}

	private int nextChar(boolean backward, int findex, int fieldPos, int endFieldPos)
	{
		if(!backward)
		{
			return (findex+1)%Size;
		}
		else
		{
			int nextIndex = (findex+Size-1)%Size;
			// Stepping back onto the field attribute or into the previous row jumps forward
			// instead. It goes to the cell after a same-row field end, to a field end on the next
			// row, or else to the last cell of the next row.
			if ( nextIndex == fieldPos ||
			     nextIndex/Columns != findex/Columns )
			{
				if (endFieldPos/Columns == findex/Columns)
				{
					nextIndex = (endFieldPos+1)%Size;
				}
				else
				if (endFieldPos/Columns == (findex/Columns+1)%Rows)
				{
					nextIndex = endFieldPos;
				}
				else
					nextIndex = ((findex/Columns+2)*Columns-1)%Size;
			}
			return nextIndex;
		}
	}

	protected final int moveCursorDecisionBIDI(int cursor, int p_fieldStartPos, int p_fieldEndPos)
	{
		int cursorSBA = cursor;
		int cursorRow = cursor/Columns+1;
		int cursorColumn = cursor%Columns+1;
		boolean outsideEntry = false;
		// Rows here are 1-based. If the new line would fall below the last row, the entry assist
		// check is skipped.
		if (this.entryAssist_generatedNewLine)
		{
			cursorRow++;
			if (cursorRow <= Rows)
			{
				if ( this.isAutoReversed() && !this.isRTLScreen() )
				{
					// With 80 columns, a new row 3 and end column 70, the cursor goes to 229, the
					// right end of the entry area on an auto-reversed LTR screen.
					this.cursorSBA = cursorSBA = ((cursorRow-1)*Columns+(this.entryAssist_endColumn-1)) % Size;
				}
				else
				{
					this.cursorSBA = cursorSBA = ((cursorRow-1)*Columns+(this.entryAssist_startColumn-1)) % Size;
				}
			}
			else
				outsideEntry = true;
		}
		else
		if (entryAssist_generatedCursorMove)
		{
			cursorSBA = entryAssist_generatedCursorLocation;
			entryAssist_generatedCursorMove = false;
		}
		else
		{
			cursorSBA = nextChar(isFieldReversed(),cursor,p_fieldStartPos,p_fieldEndPos);
		}
		int startColumn = entryAssist_startColumn - 1;
		int endColumn = entryAssist_endColumn;
		boolean foundSpot = false;

		// Without field attributes, the position from nextChar is taken as is.
		if (!fieldAttributePresent)
			foundSpot = true;

		while (!foundSpot)
		{
			boolean isInEntryField = false;
			if (!outsideEntry)
			{
				if (isInEntryField(cursorSBA))
					isInEntryField = true;
			}
			if (isInEntryField)
			{
				// already in entry assist area
				// take no more action
				foundSpot = true;
			}
			else
			{
				// WE DEFAULT TO HOME EACH LINE, 1^ UNPROTECTED SPOT AFTER HOME
				if (IsFA(cursorSBA))
				{
					cursorSBA = (cursorSBA-1);
				}
				int saveCursorSBA = cursorSBA;
				cursorSBA = getNextUnprotectedFieldPos(cursorSBA,true);
				// No unprotected field remains. In replace mode the cursor goes just past the next
				// field attribute; otherwise it stays put.
				if (cursorSBA == -1)
				{
					if ( !insertMode )
					{
						cursorSBA = getNextFieldPos(saveCursorSBA);
						if (cursorSBA >= 0)
						{
							cursorSBA += 1;
							foundSpot = true;
						}
					}
					if ( cursorSBA == -1 )
					{
						foundSpot = true;
						cursorSBA = cursor;
					}
				}
				else
				{
					cursorSBA = (cursorSBA+1);
					int processColumn = (cursorSBA%Columns)+1;
					int endLinePosition = cursorRow*Columns;
					if ( startColumn <= processColumn &&
					     processColumn < endColumn )
					{
						// we are inside right area
						if ( cursorSBA < endLinePosition )
						{
							// yes we are fit in
							foundSpot = true;
						}
					}
					else
					{
						if (processColumn < startColumn &&
						    cursorSBA < endLinePosition )
						{
							if ( this.isAutoReversed() &&
							     !this.isRTLScreen() )
							{
								cursorSBA =
									((cursorRow-1)*Columns+endColumn-1)%Size;
							}
							else
							{
								cursorSBA =
									((cursorRow-1)*Columns+startColumn)%Size;
							}
							if (this.isInEntryField(cursorSBA))
								foundSpot = true;
						}
					}
				}
				// Last step adjustment
				if ( !foundSpot )
				{
					if (cursorSBA > endColumn)
					{
						if(++cursorRow <= Rows)
						{
							if ( this.isAutoReversed() )
							{
								cursorSBA = ((cursorRow-1)*Columns+endColumn-1)%Size;
							}
							else
							{
								cursorSBA = ((cursorRow-1)*Columns+startColumn)%Size;
							}
						}
						else
						{
							foundSpot = true;
							cursorSBA = cursor+1;
						}
					}
				}
			}
		}
		// Wrap, since the row arithmetic above can reach Size.
		cursorSBA = cursorSBA % Size;
		if ( entryAssist_generatedNewLine )
		{
			entryAssist_generatedNewLineNewCursorLocation = cursorSBA;
		}
		// Rings the margin bell when the cursor lands on the bell column.
		if ( entryAssist_DOCmode &&
		     entryAssist_bellEnabled &&
		     (cursorSBA%Columns)+1 == entryAssist_bellColumn )
			ringBell(true);

		return (cursorSBA);
	}

}
