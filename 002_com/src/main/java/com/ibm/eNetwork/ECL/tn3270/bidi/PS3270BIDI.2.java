package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

// 3270 presentation space with cursor, push and key handling for bidirectional text.
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{
    /**
     * This copies the inherited Columns when this object's initializers run, and all row
     * arithmetic here uses the copy.
     */
    int Columns = super.Columns;
    public boolean pushflagebidi = false;
    private PushModeLevels levels = new PushModeLevels(this);
    private int myFieldStart;
    private int myFieldEnd;

    /**
     * Ends a push at the cursor's push level: level 0 moves to the edge of the text in the
     * cursor's row, level 1 leaves push mode, and level 2 drops back to level 1. If the cursor
     * leaves the field, field-change processing runs instead of direction attributes.
     */
    protected void processEndPush(boolean escapePressed)
    {
	if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processEndPush", String.valueOf(escapePressed));
        boolean bol = false;
        pushflagebidi = false;
        int i;
        int j;
	// When this returns true, bounds come from the cursor's field (i is its attribute position, j
	// its last position). Otherwise the whole screen, 0 to Size-1, is treated as one field.
	if (hasUnformattedField())
	{
	    i = getFieldPos(cursorSBA);
	    j = getFieldEndPos(cursorSBA);
	    bol = IsProtected(i);
	}
	else
	{
	    i = 0;
	    j = Size - 1;
	}

	// In a protected field, or with the cursor on the attribute byte, ending a push acts as a Tab.
	if(bol || (hasUnformattedField() && cursorSBA == i))
        {
	    processTabKey();
	    return;
        }

	
	int aux = levels.getCursorLevel();
	
	int newcursor = cursorSBA;
	boolean endfieldpush = false;
	
	switch ( aux )
	{
	case 0:
	    int d = i + 1;
	    // d and p are clamped to the cursor's row. Example: Columns=80, cursor 165, attribute at
	    // 100 gives d=101 on row 1, so d becomes 160 and p at most 239.
	    if (d / Columns != cursorSBA / Columns)
		d = (cursorSBA / Columns) * Columns;
	    
	    int p = j;
	    if (p / Columns != cursorSBA / Columns)
		p = (cursorSBA / Columns) * Columns + (Columns - 1);

	    if (isFieldReversed())
	    {
		newcursor = d;
		// Stops on the first non-blank cell. If the whole span is blank, it runs to p+1, and the
		// decrement below brings it back to p.
		while ((TextPlane[newcursor] == 0 || TextPlane[newcursor] == ' ') && ++newcursor <= p)
		    ;
		// Text starts right at d, so there is nothing to skip. The cursor leaves by Tab if the
		// field ends on this row, or by newline otherwise.
		if (newcursor == d)
		{
		    if ((j / Columns) == (cursorSBA / Columns) )
		    { 
			processTabKey();
		    } 
		    else
		    { 
			try
			{
			    // Exceptions from the newline are ignored so the end-push still returns normally.
			    processNewlineKey( ConvertPosToRow( cursorSBA + 1 ) - 1, ConvertPosToCol( cursorSBA + 1 ) - 1 );
	                }
                        catch (Exception e)
			{
		        }
                    }
                    return;
		}
		else
		    --newcursor;
	    }
	    else
	    {   newcursor = p;
		while ((TextPlane[newcursor] == 0 || TextPlane[newcursor] == ' ') && --newcursor >= d)
		    ;
		if (newcursor == p)
		{
		    if ((j / Columns) == (cursorSBA / Columns) )
		    { 
			processTabKey();
		    } 
		    else
		    { 
			try
			{
			    processNewlineKey( ConvertPosToRow( cursorSBA + 1 ) - 1, ConvertPosToCol( cursorSBA + 1 ) - 1 );
                        }
                        catch (Exception e)
			{
                        }
                    }
		    // This path returns before the common dispatch at the end, so listeners are notified
		    // here.
		    dispatcher.dispatchEvent(new ECLPSEvent(this));
                    return;
		}
		else
		    newcursor++;
	    }
	    break;

	    case 1:
		if (isFieldReversed())
		{
		    // Level bounds are 1-based columns within the row. beginLevelOne-2 is the 0-based
		    // column just before the level starts. Example: row start 240 and beginLevelOne=10
		    // give 248.
		    if (levels.endLevelOne() > levels.beginLevelOne())
			newcursor = ((cursorSBA / Columns) * Columns) + levels.beginLevelOne() - 2;
		    else
			newcursor = cursorSBA;
		    
		    // If the target falls off the row or onto the attribute byte, the cursor goes to the
		    // field end on this row. Otherwise it goes to the end of the next row, wrapping
		    // through Rows, or to j if the field ends there.
		    if (newcursor / Columns != cursorSBA / Columns || newcursor == i)
		    {
			if ((j / Columns) == (cursorSBA / Columns) )
			{
			    newcursor = moveCursorDecision( j );
			    endfieldpush = true;
			}
			else
			{
			    int a = ((cursorSBA / Columns) + 1) %  Rows;
			    if (j / Columns == a)
				newcursor = j;
			    else
				newcursor = a * Columns + Columns - 1;
			}
		    }
		}
		else
		{
		    if (levels.endLevelOne() > levels.beginLevelOne())
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.endLevelOne() - 1;
		    else
			newcursor = cursorSBA;
		    
		    // One past the field end is the next attribute byte, so the cursor skips to the cell
		    // after it. Example: j=Size-1 gives 0, and the cursor goes to 1.
		    if (newcursor == (j + 1) % Size || newcursor == Size)
		    {
			newcursor = (j + 2) % Size;
			endfieldpush = true;
		    }
		}

		if (levels.resetAll())
		    updateShapeStatus();
		break;
	    case 2:
		if (isFieldReversed())
		{
		    if (levels.endLevelTwo() > levels.beginLevelTwo())
		    {
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.endLevelTwo() - 1;
			// When both levels end in the same column, the cursor steps one further so it does not
			// land on the shared end.
			if (levels.endLevelOne() == levels.endLevelTwo())
			    newcursor--;
		    }
		    else
			newcursor = cursorSBA;
		}
		else
		{
		    if (levels.endLevelTwo() > levels.beginLevelTwo())
		    {
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.beginLevelTwo() - 1;
			if (levels.beginLevelOne() < levels.beginLevelTwo())
			    newcursor--;
		    }
		    else
			newcursor = cursorSBA;
		}
		
		// The boundary state is chosen before level two is cleared, because isDoubleBoundary reads
		// the current levels.
		if (levels.isDoubleBoundary())
		    levels.setActiveBoundary();
		else
		    levels.setNoBoundary();
		
		levels.resetLevelTwo();

		if(levels.setCursorLevel(1))
		    updateShapeStatus();
		break;
	    default:
		break;
	}
	int previousCursor = this.cursorSBA;
	cursorSBA = newcursor;
	
	// Leaving the field takes field-change processing. Staying sets direction attributes, which
	// Escape suppresses.
	if(endfieldpush)
	    fieldMoveBidiProcessing( previousCursor );
	else
	    setAttributesByDirection(!escapePressed);
        dispatcher.dispatchEvent(new ECLPSEvent(this));
        
	if (ECLPS.traceLevel >= 2)
            traceExit(className, "processEndPush", "");
    }

    protected void processAutoPush()
    {
	if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processAutoPush", "");
        boolean protect = false;
        int i;
	if (hasUnformattedField())
	{
	    i = getFieldPos(cursorSBA);
	    protect = IsProtected(i);
	}
	else
	{
	    i = 0;
	}
	
	// In a protected field the autopush state stays unchanged. Without fields it always toggles.
	if (protect)
	{
            errorBeep();
            return;
        }
        toggleAutoPush();

	if (ECLPS.traceLevel >= 2)
            traceExit(className, "processAutoPush", "");
    }

    public synchronized ECLPSUpdate GetScreen(int start_position, int length, int color_format)
	throws ECLErr
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "GetScreen", String.valueOf(start_position) + " ," + 
		       String.valueOf(length) + " ," + 
		       String.valueOf(color_format) );
       
        int i = start_position + length - 1;

        // Positions are 1-based and the range is inclusive. Example: start 1 and length 80 end at
        // 80. Length 0 passes, giving an end of start-1.
        if ((start_position > GetSize()) || (start_position < 1))
            throw new ECLErr(className + ":GetScreen():1",
                "ECL0010", "'position'", String.valueOf(start_position));
        if ((i > GetSize()) || (length < 0))
	    throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", String.valueOf(length));
	
	if (ECLPS.traceLevel == 3)
	    traceMessage(className + ".GetScreen(...)" + "before PSUpdateBIDI(" + start_position + ", " + i + ", " + (short)color_format + ", " + toString() + ")");

        return new PSUpdateBIDI(start_position, i, (short)color_format, this);
    }

    public synchronized ECLPSUpdate GetScreen(int start_position, int length, int color_format,
                                              boolean dualDBCSMode) throws ECLErr
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "GetScreen", String.valueOf(start_position) + ", " +
		       String.valueOf(length) + ", " +
		       String.valueOf(color_format) + ", " +
		       String.valueOf(dualDBCSMode));

        int i = start_position + length - 1;

	if(start_position > GetSize() || start_position < 1)
	  throw new ECLErr(className + ":GetScreen():1", "ECL0010", "'position'", String.valueOf(start_position));
	if (i > GetSize() || length < 0)
	  throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", String.valueOf(length));
	
	if (ECLPS.traceLevel == 3)
	    traceMessage(className + ".GetScreen(...)" + "before new PSUpdateBIDI( " +
			 String.valueOf(start_position) + ", " +
			 String.valueOf(i)              + ", " +
			 String.valueOf((short)color_format)  + ", " +
			 toString()                     + ", " +
			 String.valueOf(dualDBCSMode)        + ")");

        return new PSUpdateBIDI(start_position, i, (short)color_format, this, dualDBCSMode);
    }

    protected boolean moveCursor(int direction)
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "moveCursor", String.valueOf(direction));

	boolean retFlag = false;

	switch (direction)
	{
	// Left and right arrows are handled here with push levels. Other directions go to the
	// superclass and get bidi processing only if accepted.
	case 1006:
	    moveCursorSideways(true);// Left Arrow
	    retFlag = true;
	    break;
					
	case 1007:
	    moveCursorSideways(false);// Right Arrow
	    retFlag = true;
	    break;

	default:
	{
	    int previousCursor = this.cursorSBA;
	    retFlag = super.moveCursor(direction);
	    
	    if (ECLPS.traceLevel == 3)
		traceMessage(className + ".moveCursor(" + String.valueOf(direction) +  ") accepted = " + String.valueOf(retFlag));
	    
	    if(retFlag)
		cursorMoveBidiProcessing( previousCursor );
	    break;
	}
	}

	if (ECLPS.traceLevel == 3)
	    traceExit(className, "moveCursor", String.valueOf(retFlag));

	return retFlag;
    }

/**************************************************************************
 ** moveCursorSideways -- moves the cursor one position to the side,
 **     taking push levels and their boundaries into account. Leaving the
 **     field hands the move over to the normal cursor processing.
 **************************************************************************/

private void moveCursorSideways(boolean rightpush)
{
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "moveCursorSideways", String.valueOf(rightpush));

	int lastValidRtL;
	int firstValidRtL;
	// This is a 1-based column within the row, matching the level bounds.
	int currentPosInField = (cursorSBA % Columns) + 1;
	
	// Add either +1 or -1 depending on the direction and on whether the screen is RTL.
	int directionOffset = (rightpush ^ isRTLScreen()) ? -1 : 1;
	int newPosInField = currentPosInField + directionOffset;

	// The position wraps around the screen. Example: Size 1920, cursor 0, offset -1 gives 1919.
	int newCursorPos = (cursorSBA + directionOffset + Size) % Size;
	int levelcurrent = levels.getCursorLevel();

	// set values of myFieldStart and myFieldEnd
	findFieldBoundaries();
	// Besides moves inside the field, a move at a level-1 end or level-2 start stays here so it
	// changes level instead of leaving.
	if ( (newCursorPos >= myFieldStart && newCursorPos <= myFieldEnd) ||
	     (levelcurrent == 1 && currentPosInField == logicalLevelEnd(1)) ||
	     (levelcurrent == 2 && currentPosInField == logicalLevelStart(2)) )
	{      
	    /*
		Moving within the field boundaries
		*/
	    // Is the cursor moving to the left?
	    boolean movingL = (isRTLScreen() ^ cursorMovingLeft());
		
 	    lastValidRtL  = logicalLevelStart(1);
 	    firstValidRtL = logicalLevelEnd(1);
 	    int lS2 = logicalLevelStart(2);
 	    int lE2 = logicalLevelEnd(2);

	    // Check if the level of the new position is the same as the level of the old position.
	    if (levels.getLevel(currentPosInField) == levels.getCursorLevel() )
	    {
		// The level is still the same; a boundary behaves like a level change.
		    if (levels.isNoBoundary())
		    {
			if ( (levelcurrent == 1 &&
			      currentPosInField == firstValidRtL ||
			      (levelcurrent == 2 && 
			       currentPosInField == lE2)) &&
			     movingL == rightpush)
			{
			    levels.setBoundary(levels.getCursorLevel(), 
					       currentPosInField);
			    // The cursor stays put and only the boundary is set, so the first press at a level
			    // edge stops there.
			    newCursorPos = cursorSBA;
			}
			if ((levelcurrent == 1 && 
				  currentPosInField == lastValidRtL || 
				  (levelcurrent == 2 && 
				   currentPosInField == lS2)) )
		        {
			    if (levelcurrent == 2 && 
			       logicalLevelStart(2) == firstValidRtL)
			    {	
			                // A level two starting where level one ends collapses to level one at
			                // an active boundary.
			                setLevel( levelcurrent, 1);													       levels.resetLevelTwo();
			                levels.setActiveBoundary();
			                newCursorPos = cursorSBA;
			    }
		            else if (movingL != rightpush)
			    {
				if (levelcurrent == 2) 
				    levels.resetLevelTwo();
			        else 
				    levels.resetLevelOne();
			        setLevel( levelcurrent, levelcurrent - 1);
			    }
			}//end of checking boundaries
		    }
		    else if (levels.getLevel(currentPosInField) == levels.getCursorLevel())
		    {
			    levels.resetBoundary();
			    if (movingL == rightpush)
				setLevel( levelcurrent, levels.getLevel(newPosInField));
			    else
				newCursorPos = cursorSBA;
		    }
	    }
	    else 
	    { 
		if (movingL == rightpush)
		{
		    if ( levels.isDoubleEmptySegment(currentPosInField))
		    {
			newPosInField = currentPosInField;
			newCursorPos = cursorSBA;
		    }

		    setLevel( levelcurrent, levels.getLevel(newPosInField));							       
		    levels.setNoBoundary();
		}
		else 
		{
		    newCursorPos = cursorSBA;
		    setLevel( levelcurrent, levelcurrent - 1);
		    if (levels.isDoubleBoundary() ) 
			levels.setActiveBoundary();
		    else 
			levels.setNoBoundary();
		}
	    }
	    cursorSBA = newCursorPos;
	    // Direction attributes are reset only when the push level changed.
	    if (levelcurrent != levels.getCursorLevel())
	    {
		setAttributesByDirection();
	    }

	    if (ECLPS.traceLevel == 3)
		traceExit(className, "moveCursorSideways", "");
	} 
	else
	{
	    /*
	    Cursor is moving outside the field boundaries
	    */
	    int previousCursor = this.cursorSBA;
	    this.cursorSBA = newCursorPos;
	    cursorMoveBidiProcessing( previousCursor );
	} // cursor is moving outside of the field
}

    protected boolean processBackspaceKey() 
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "processBackspaceKey", "");

	// The result is not checked. Deletion happens at wherever the cursor now is, unless
	// goElsewhere is set.
	processBackspaceNonDestructive();
	
	if (this.goElsewhere)
            return false;

	boolean b = deleteChar(this.cursorSBA);

        if (!b)
            errorBeep();

        if (ECLPS.traceLevel == 3)
            traceExit(className, "processBackspaceKey", String.valueOf(b));

        return b;
    }

/**************************************************************************
 ** processBackspaceNonDestructive -- moves the cursor one logical position
 **     back without deleting, honouring push levels and boundaries.
 **************************************************************************/
private boolean processBackspaceNonDestructive()
{
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "processBackspaceNonDestructive", "");
	
	if (IsProtected(getFieldPos(cursorSBA - 1)))
        {
            errorBeep();
		if (ECLPS.traceLevel == 3)
		    traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
	
            return false;
        }

		int currentPosInField = (cursorSBA % Columns) + 1;

		// While a boundary is active, Backspace only clears it (or beeps on an empty segment) and
		// never moves.
		if (!levels.isNoBoundary())
		{
		    if (levels.isEmptySegment(currentPosInField))
			errorBeep();
		    else
		    	levels.setNoBoundary();

			if (ECLPS.traceLevel == 3)
				traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
	    
			return false;
				
		}

		int cursorLevel = levels.getCursorLevel();
		int first_position = 0;
  
		first_position = logicalLevelStart( cursorLevel );

		/* are we at the begining of the line? */
		if ((cursorLevel == 0
			&& currentPosInField == first_position)
			&& lineStart(cursorSBA) != myFieldStart) {
			/* go to the end of the line above */
		        this.cursorSBA = logicalLineEnd(lineStart(cursorSBA) - 1);
	
		        if (ECLPS.traceLevel == 3)
		    	    traceExit(className, "processBackspaceNonDestructive", String.valueOf(true));
			return true;
		} 
		else 
		{		
		    if (currentPosInField == first_position)
		    {
			errorBeep();
			if (ECLPS.traceLevel == 3)
			    traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
			
			return false;
		    }
		    
		    // Which direction are we going?
		    this.cursorSBA += cursorMovingLeft() ? 1 : -1;

		    if (ECLPS.traceLevel == 3)
			traceExit(className, "processBackspaceNonDestructive", String.valueOf(true));
		    
		    return true;
		}
}


    protected boolean processTabKey() {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "processTabKey", "");
        }
        // The old position is captured before the superclass moves the cursor, so field processing
        // sees where it came from.
        int previousCursor = this.cursorSBA;
	boolean b = super.processTabKey();
	
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processTabKey", String.valueOf(b));

        return b;
    }

    protected boolean processBacktabKey() {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "processBacktabKey", "");
        }
        int previousCursor = this.cursorSBA;
	
	//For RTL screen
	if((isAutoReversed() || isFieldReversed() ) && (this.cursorSBA == lineEnd(this.cursorSBA)) && (levels.getCursorLevel() == 0) )
	    this.cursorSBA = lineStart(this.cursorSBA);

	// At a row start on a push level, unless both reversal flags are set, no backtab happens, but
	// it counts as success and field processing still runs.
	boolean b = (isAutoReversed() && isFieldReversed()) || this.cursorSBA != lineStart(this.cursorSBA) ||  (levels.getCursorLevel() == 0) ? super.processBacktabKey() : true;

	
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processBacktabKey", String.valueOf(b));

        return b;
    }

    protected boolean processNewlineKey(int row, int col)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processNewlineKey", String.valueOf(row) + " ," + String.valueOf(col));
	int previousCursor = this.cursorSBA;
	boolean b=super.processNewlineKey(row, col);
        if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processNewlineKey", String.valueOf(b));
        return b;
    }

    protected boolean processHOMEKey()
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processHOMEKey", "");
	int previousCursor = this.cursorSBA;
	boolean b = super.processHOMEKey();
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processHOMEKey", String.valueOf(b));
        return b;
    }

    protected boolean DeleteChar(int start_position, int length, int color_format)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "DeleteChar", String.valueOf(start_position) + " ," +
		       String.valueOf(length) + " ," + String.valueOf(color_format));
	
        boolean flag_to_return = false;

	if(deleteChar(start_position))
	    flag_to_return = true;
	else
	    errorBeep();

        if (ECLPS.traceLevel == 3)
            traceExit(className, "DeleteChar", String.valueOf(flag_to_return));
        return flag_to_return;
    }
}
