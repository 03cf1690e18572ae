package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

/**
 * 3270 presentation space with bidi input: push-mode levels, Arabic shaping and entry-assist word
 * wrap.
 */
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices  {

  //**********************************************************************
  //* private variables
  //**********************************************************************
  //* Bidi Variables
  //**********************************************************************
  int Columns = super.Columns;
  protected boolean isScreenReversed = false;
  //variables to manage push mode for bidi
  private boolean NumericFromSC = false;
  /**
   * Tracks the push-mode levels that decide where typed chars go and which way the cursor moves.
   */
  private PushModeLevels levels = new PushModeLevels(this);


  /**
   * Returns true only when the key was written. It returns false for protected or attribute
   * positions, for non-numeric keys in a checked numeric field, and when level one cannot expand.
   */
  private boolean inputCharBIDI(int size, char keyVal) {
		int fieldPos;       // Position of the start of the current field
	    int pos = size;
	    int fieldEnd;
	    boolean isDisplay = true;
	    boolean isProtected = false;
	    int cursor = size;
	    // Without this condition the whole screen is treated as one field, 0..Size-1.
	    if (hasUnformattedField()) {
	      fieldPos = getFieldPos(size);
	      fieldEnd = getFieldEndPos(size);
	      isDisplay = IsDisplay(fieldPos);
	      isProtected = IsProtected(fieldPos);
	    } else {
	      fieldPos = 0;
	      fieldEnd = Size - 1;
	    }
	    // Input is refused on protected fields and on the field attribute position itself.
	    if (!isProtected && (!hasUnformattedField() || size != fieldPos)) {
		    if ((IsNumFieldCheckMode()) && (IsNumericField(size))) {
		      if ((!IsNumericChar(keyVal) )) {
		        return false;
		      }
		    }
			char currentColor = getColorInfo(fieldPos);
			
			switch(levels.getCursorLevel()){
			case 0:
				putChar(size, fieldPos, keyVal, currentColor, isDisplay);
				 if (entryAssist_DOCmode)
			      {
			        cursorSBA = moveCursorDecisionBIDI(size,fieldPos,fieldEnd);
			        if ((cursorSBA > fieldEnd +1) || (cursorSBA < fieldPos)){
			        	if ((codepage.IsArabic())&&(getShapeStatus() == 0)){	            	
			            	shapeSegment(fieldPos+1, fieldEnd, size, size);
			            }
			        	if(levels.resetAll()){
			        		updateShapeStatus();
			        	}
			        	fieldMoveBidiProcessing(size);
			        }
			      }
			      else
			      {
			        cursorSBA = nextChar(isFieldReversed(), size, fieldPos, fieldEnd);
			      }
			      // The modulo makes one past the last screen position wrap to 0. When the cursor
			      // leaves the field, the field is shaped, the cursor moves on, and the push
			      // levels are reset.
			      if (cursorSBA == (fieldEnd + 1) % Size)
			      {                                                                          
	  				if ((codepage.IsArabic()) && (getShapeStatus() == 0) ){	            	
	  					shapeSegment(fieldPos+1, fieldEnd, size, size);
	  				}
			        cursorSBA = moveCursorDecision(fieldEnd);
			        if(levels.resetAll()){
		        		updateShapeStatus();
			        }
			        fieldMoveBidiProcessing(fieldEnd);
			      	
			      }
				break;
			case 1:	
				if (levels.isNoBoundary() && (!NumericFromSC)){
					//no expand needed since char inputed in same level as current cursor position
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					//keep moving while the next column is still in level one
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==1){
						// Push-mode cursor moves against the field direction. Size-1 is -1 modulo
						// Size, which keeps position 0 from going negative.
						cursorSBA = (cursorSBA + ((isFieldReversed())? 1 : Size-1))%Size;
					}else{
						levels.setActiveBoundary();
					}
				}else{
					int currentLevelOneWidth = (levels.endLevelOne() - levels.beginLevelOne());
					if(currentLevelOneWidth > 0){
						if(isFieldReversed()){
							//reverse
							int levelOnelimitPos = fieldPos;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_startColumn;
								// In entry-assist mode the limit is pulled in to the start margin
								// on the cursor row, so text is never pushed outside the margins.
								levelOnelimitPos = Math.max(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 2, levelOnelimitPos);	
								
							}
							int beginCurrentCol = levels.beginLevelOne();
							// Relative columns are 1-based. (limitPos%Columns)+2 is the column
							// just after the limit, and that is the first data column when the
							// limit is the field attribute. If level one already begins there, or
							// at column 1 when the limit is on another row, it cannot grow and the
							// key is refused.
							if(beginCurrentCol == ((levelOnelimitPos/Columns == size/Columns) ? 
														((levelOnelimitPos%Columns) + 2)
														: 1)) {
								//cannot expand levelOne
								return false;
							}
							shiftTextLeft(size - currentLevelOneWidth, size);//make space
							levels.expandLevelOneBegin();
							
						}else{
							//normal
							int levelTwolimitPos = fieldEnd;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_endColumn;
								levelTwolimitPos = Math.min(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 1, levelTwolimitPos);	
							}
							int endCurrentCol = levels.endLevelOne();
							// If level one already ends one past the last data column (or past the
							// row when the limit is on another row), there is no room and the key
							// is refused.
							if(endCurrentCol == ((levelTwolimitPos/Columns == size/Columns) ? 
									((levelTwolimitPos%Columns) + 2)
									: Columns + 1)) {
								//cannot expand levelOne
								return false;
							}
							shiftTextRight(size, size+currentLevelOneWidth);//make space
							levels.expandLevelOneEnd();
							
						}
						
						
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelOne((firstRelCol));
					}
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);					
				}
				NumericFromSC = false;
				break;
			case 2:
				if(levels.isNoBoundary()){//input in level two without levelone wasn't found
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					//set boundaries depening on current level
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==2){
						// Level two moves the opposite way to level one.
						cursorSBA = (cursorSBA + ((isFieldReversed())? Size-1 : 1))%Size;
					}else if(nextLevel == 1){
						levels.setActiveBoundary();
					}
					else{
						levels.setDoubleBoundary();			
					}
									
				}else if (levels.isActiveBoundary()){
					//check if level two can be extended or needs to be created
					int currentLevelTwoWidth = (levels.endLevelTwo() - levels.beginLevelTwo());
					if(currentLevelTwoWidth > 0){
						if(isFieldReversed()){
							//reverse
							shiftTextRight(size, size+currentLevelTwoWidth);//make space
							levels.expandLevelTwoEnd(false);
						}else{
							//normal
							shiftTextLeft(size - currentLevelTwoWidth, size);//make space
							levels.expandLevelTwoBegin(false);			
						}
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelTwo((firstRelCol), false);			
					}
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==0){
						//level two boundary found
						levels.setDoubleBoundary();
					}
					
				}else{
					//double boundary found and input is in another level two
					int currentLevelOneWidth = (levels.endLevelOne() - levels.beginLevelOne());
					int currentLevelTwoWidth = (levels.endLevelTwo() - levels.beginLevelTwo());
					//try to expand existing level One if needed
					if(currentLevelOneWidth > 0){
						if(isFieldReversed()){
							//reverse
							int levelOnelimitPos = fieldPos;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_startColumn;
								levelOnelimitPos = Math.max(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 2, levelOnelimitPos);	
							}
							int beginCurrentCol = levels.beginLevelOne();
							if(beginCurrentCol == ((levelOnelimitPos/Columns == size/Columns) ? 
									((levelOnelimitPos%Columns) + 2)
									: 1)) {
								//cannot expand levelOne
								return false;
							}
							
						}else{
							//normal
							int levelTwolimitPos = fieldEnd;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_endColumn;
								levelTwolimitPos = Math.min(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 1, levelTwolimitPos);	
							}
							int endCurrentCol = levels.endLevelOne();
							if(endCurrentCol == ((levelTwolimitPos/Columns == size/Columns) ? 
									((levelTwolimitPos%Columns) + 2)
									: Columns + 1)) {
								//cannot expand levelOne
								return false;
							}
						}						
					}
					int offset = 0;
					// If the cursor column itself is level two, the character goes one position
					// before it (reversed) or after it (normal). Level one then grows only by the
					// width difference.
					if(isFieldReversed()){
						//needto act different if level is A_I
						if(levels.getLevel((size%Columns) +1) == 2){
							offset = -1;
						}
						if(currentLevelOneWidth > currentLevelTwoWidth){
									//expand levelOne
									shiftTextLeft(size + offset-currentLevelOneWidth + currentLevelTwoWidth , size + offset);
									levels.expandLevelOneBegin();
								
						}
					}else{
						if(levels.getLevel((size%Columns) +1) == 2){
							offset = 1;
						}
						if(currentLevelOneWidth > currentLevelTwoWidth){
							shiftTextRight(size + offset, size + offset+currentLevelOneWidth - currentLevelTwoWidth);
							levels.expandLevelOneEnd();
						}
					}	
					// Size is added before the modulo so an offset of -1 at position 0 stays
					// non-negative.
					cursorSBA = (cursorSBA+Size+offset)%Size;					
					putChar((size + offset+Size)%Size, fieldPos, keyVal, currentColor, isDisplay);
					
					//level one good to go, level two need to be extend
					if(currentLevelTwoWidth>0){
							if(isFieldReversed()){
								//reverse
								levels.expandLevelTwoBegin(false);
								
							}else{
								//normal
								levels.expandLevelTwoEnd(false);			
							}
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelTwo((firstRelCol), false);			
					}
								
				}			
				break;

			default :
				break;
				
			}
		  // Shaping runs only while shape status is 0.
		  if ((codepage.IsArabic()) && (getShapeStatus() == 0)) {
		    shapeSegment(fieldPos + 1, fieldEnd, size, size);
		  }
		  return true;
	    }
	    
	    return false;
	  }

	private void updateShapeStatus() {
		// nothing to update
	}



	/**
	 * Toggles between status 0 and 1. Any other status (2..5) goes to 0, which re-enables
	 * automatic shaping.
	 */
	protected void processCsd() {
		if((getShapeStatus()== 0)){
			setShapeStatus(1);
		}else{
			setShapeStatus(0);
		}
	}



	protected void processIsolated() {
		setShapeStatus(2);		
	}



	protected void processInitial() {
		setShapeStatus(3);			
	}



	protected void processMiddle() {
		setShapeStatus(4);
	}



	protected void processFinal() {
		setShapeStatus(5);
	}



	protected void processFieldShape() {
		fieldShape(true);		
	}
	
	protected void processFieldBase() {
		fieldShape(false);	
	}
	
	/**
	 * Reshapes the cursor's field, writing both text and host planes, and clears character
	 * attributes.
	 */
	private void fieldShape(boolean fieldMode){
		int fieldPos;       // Position of the start of the current field
	    int fieldEnd;
	    boolean isProtected = false;
	    if (hasUnformattedField()) {
	      fieldPos = getFieldPos(cursorSBA);
	      fieldEnd = getFieldEndPos(cursorSBA);
	      isProtected = IsProtected(fieldPos);
	    } else {
	      fieldPos = 0;
	      fieldEnd = Size - 1;
	    }
	    if (!isProtected && (!hasUnformattedField() || cursorSBA != fieldPos)) {
	    	
	    	int firstShapeIndex = fieldPos+1;//start after attr position
	    	int lastShapeIndex = fieldEnd;
	    	// Shaping is limited to the row holding the cursor.
	    	if((firstShapeIndex/Columns) != (cursorSBA/Columns)){
	    		firstShapeIndex = (cursorSBA/Columns) * Columns;
	    	}
	    	if((lastShapeIndex/Columns) != (cursorSBA/Columns)){
	    		lastShapeIndex = ((cursorSBA/Columns) * Columns) + Columns + 1;
	    	}
	    	 // When fieldMode is set, the field is shaped; otherwise its base forms are restored.
	    	 HODbidiShape shape = new HODbidiShape();
	         HODbidiAttribute requested = new HODbidiAttribute(0x10333FFL,
	                 0x3210L);
	         HODbidiAttribute actual = new HODbidiAttribute(0x1033300L,
	                 0x3200L);
	        if(isRTLScreen()){
	         	int Rtl = 0x30000;
	         	actual.setAttribute(Rtl, 0x10000);
	        }
	        if(fieldMode){
	        	actual.setAttribute(0xFF, 0);
	        }else{
	        	actual.setAttribute(0xFF, 20);
	        }
	        
	        int j = 0;
	        char[] in = new char[(lastShapeIndex-firstShapeIndex)+1];
	        for (int i=firstShapeIndex; i<(lastShapeIndex+1); i++) {
	            if (HostPlane[i] != 0) {
	                in[j] = TextPlane[i];
	            } else {
	                in[j] = 0;
	            }
	            j++;
	        }
	        shape.shape(requested, actual, in);
	        for (int i=0; i<in.length; i++) {
	            if (in[i] == 0) {
	                in[i] = 0x20;
	            }
	        }
	        if (in.length > (lastShapeIndex-firstShapeIndex)+1) {
	            return;
	        }
	        j = 0;
	        for (int i=firstShapeIndex; i<(lastShapeIndex+1); i++) {
	            TextPlane[i] = in[j];
	            if (HostPlane[i] != 0) {
	                HostPlane[i] = (char) codepage.uni2sb((short) in[j]);
	            }
	            CharAttrHostPlane[i] = 0;
	            UpdatePlane[i] = 1;
	            j++;
	        }	        
	        // The MDT marks the field as modified, and the event lets listeners redraw the updated
	        // positions.
	        setMDT(fieldPos);
	        dispatcher.dispatchEvent(new ECLPSEvent(this));
	    }
	}
	/**
	 * Reshapes a few characters around the cursor, because a change at one position can alter the
	 * joined forms of its neighbours. Only the inner window is written back.
	 */
	private void shapeSegment(int segmentstart, int segmentEnd, int cursorStart, int cursorEnd){
		
		int numFrontNeeded = 4;//needed characters to known for shaping to the left
		int numBackNeeded = 4;
		int numFrontUpdateRange = 2;//chara to be updated not including the position itself
		int numBackUpdateRange = 2;//characters to be updated not including the position itself
		// The read and write windows are clamped to the segment. With cursorStart=10 and
		// segmentstart=8, front context drops from 4 to 2; with cursorStart=9, both front windows
		// drop to 1.
		if(cursorStart + (-numFrontNeeded) < segmentstart)numFrontNeeded = cursorStart - segmentstart;
		if(cursorEnd + numBackNeeded > segmentEnd)numBackNeeded = segmentEnd - cursorEnd;
		if(cursorStart + (-numFrontUpdateRange) < segmentstart)numFrontUpdateRange = cursorStart - segmentstart;
		if(cursorEnd + numBackUpdateRange > segmentEnd)numBackUpdateRange = segmentEnd - cursorEnd;
		
		
		HODbidiShape shape = new HODbidiShape();
         HODbidiAttribute requested = new HODbidiAttribute(0x10333FFL,
                 0x3210L);
         HODbidiAttribute actual = new HODbidiAttribute(0x10333FFL,
                 0x3200L);
        if(isRTLScreen()){
         	int Rtl = 0x30000;
         	actual.setAttribute(Rtl, 0x10000);
        }
        int j = 0;
        // The buffer holds the front context, the cursor span and the back context. With
        // cursorStart=cursorEnd=20 and both contexts at 4, it covers positions 16..24, which is 9
        // chars.
        char[] in = new char[(cursorEnd+numBackNeeded)-(cursorStart + (-numFrontNeeded))+1];
        for (int i=cursorStart + (-numFrontNeeded); i<(cursorEnd+numBackNeeded+1); i++) {
            // Positions with HostPlane 0 go to the shaper as 0 so they count as empty, and
            // afterwards they are written back as blanks (0x20).
            if (HostPlane[i] != 0) {
                in[j] = TextPlane[i];
            } else {
                in[j] = 0;
            }
            j++;
        }
        shape.shape(requested, actual, in);
        for (int i=0; i<in.length; i++) {
            if (in[i] == 0) {
                in[i] = 0x20;
            }
        }
        
        // j starts at the first updated character inside the shaped buffer, skipping the context
        // that is only read. With 4 front context and 2 front update it starts at in[2], which
        // maps to cursorStart-2.
        j = (-numFrontNeeded)-(-numFrontUpdateRange);
        for (int i=cursorStart + (-numFrontUpdateRange); i<(cursorEnd+numBackUpdateRange+1); i++) {
            TextPlane[i] = in[j];
            if (HostPlane[i] != 0) {
                HostPlane[i] = (char) codepage.uni2sb((short) in[j]);
            }
            CharAttrHostPlane[i] = 0;
            UpdatePlane[i] = 1;
            j++;
        }
		
	}



	/**
	 * Counts non-blank chars from pos forward, stopping before the next unprotected field. For
	 * "abc " at pos it returns 3.
	 */
	public int getWordLengthFromEndBIDI(int pos) {
		int end;
		int start;

		if (ECLPS.traceLevel == 3)
			traceEntry(className, "getWordLengthFromEndBIDI",
					String.valueOf(pos));

		end = getNextUnprotectedFieldPos(pos) - 1;

		for (start = pos; TextPlane[start] != ' ' && start <= end; start++) {
		}

		if (ECLPS.traceLevel == 3)
			traceExit(className, "getWordLengthFromEndBIDI",
					String.valueOf(start - pos));

		return (start - pos);
	}

	public int getAvailableFieldLengthRemainingBIDI( int pos, int startMargin)
	{
		int fieldStart;
		int fieldLen;
		int addZeros;

		if (ECLPS.traceLevel == 3)
			traceEntry(className, "getAvailableFieldLengthRemainingBIDI",
					String.valueOf(pos) + " ," + String.valueOf(startMargin));

		// Counts from the first data position, or the margin if that is later, through pos. With
		// the attribute at 100, pos at 105 and margin 90, the result is 5.
		fieldStart = getFieldPos(pos) + 1;

		if (fieldStart < startMargin)
			fieldStart = startMargin;

		fieldLen = pos - fieldStart + 1;

		if (this.insertMode)
		{
			addZeros = 0;
			// In insert mode the result is the number of trailing blanks or nulls in the fieldLen
			// positions starting at pos.
			for ( int ix = (pos + fieldLen) - 1; (TextPlane[ix] == ' ' || TextPlane[ix] == '\0')&& ix >= pos; ix--)
				addZeros++;
			fieldLen = addZeros;
		}

		if (ECLPS.traceLevel == 3)
			traceExit(className, "getAvailableFieldLengthRemainingBIDI",
					String.valueOf(fieldLen));

		return (fieldLen);
	}

	private void putChar(int Index, int fieldPos, char keyVal,
			char currentColor, boolean isDisplay) {
		if (!entryAssist_DOCmode)
		{
			putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
			return;
		}

		int currentColumn = (cursorSBA % Columns) + 1;
		int currentRow = (cursorSBA/Columns) + 1;
		// 1: put only, 2: put and remember a generated new line, 3: put with word wrap
		int setNewLine;

		// Line-break handling applies only between the entry-assist margins. Code 1 just stores
		// the char, 2 records a generated new line, and 3 may wrap the previous word.
		if (currentColumn >= entryAssist_startColumn - 1
				&&  entryAssist_endColumn >= currentColumn)
		{
			// Typing in the last margin column, or the first one when reversed, marks a generated
			// new line at this index.
			if ((currentColumn == entryAssist_endColumn && !isFieldReversed())
				|| (currentColumn == entryAssist_startColumn && isFieldReversed()))
				setNewLine = 2;
			else
			{
				setNewLine = 3;
				if (isFieldReversed())
				{
					if (fieldPos + 1 == Index)
					{
						int firstColumnOnRow = (((currentRow-1) * Columns) + entryAssist_startColumn);
						int nextFieldShouldBe = getPreviousUnprotectedFieldPos(Index);
						// If the previous unprotected field would start at or before the row's
						// first column, this line is treated as full.
						if (nextFieldShouldBe - 1 <= firstColumnOnRow)  // there are too many field positions on this line
							setNewLine = 2;
					}
				}
				else if (getFieldEndPos(Index) == Index)
				{
					int lastColumnOnRow = (((currentRow-1) * Columns) + entryAssist_endColumn - 1);
					int nextFieldShouldBe = getNextUnprotectedFieldPos(Index);
					// If the next unprotected field would reach the row's last column, this line
					// is treated as full.
					if (nextFieldShouldBe + 1 >= lastColumnOnRow)  // there are too many field positions on this line
						setNewLine = 2;
				}
			}
		}
		else
			setNewLine = 1;

		switch (setNewLine)
		{
			case 1:
				putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = false;
				break;
			case 2:
				putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = true;
				entryAssist_generatedNewLineOriginalCursorLocation = Index;
				break;
			case 3:
				if (entryAssist_generatedNewLine && entryAssist_wordWrap)
				{
					// Clear only if old new line is not now current line AND if the word wrap flag is on
					if ( (Index == entryAssist_generatedNewLineNewCursorLocation) &&
							((Index % Columns) != (entryAssist_generatedNewLineOriginalCursorLocation % Columns)))
					{
						// A blank after a generated new line only moves the cursor, and no word is
						// carried down.
						if (keyVal != ' ')
						{
							if (isAutoReversed() && !isScreenReversed) {
								  int availableLength = getAvailableFieldLengthRemainingBIDI(Index, (currentRow-1) * Columns + entryAssist_startColumn);	  
								  int origBegWordpos = entryAssist_generatedNewLineOriginalCursorLocation;
								  int wordLength = getWordLengthFromEndBIDI(origBegWordpos);
								  // The word is moved only if it fits on the remaining line
								  // together with the typed char.
								  if ((wordLength + 1) <= availableLength) {
									  // we need char + word to fit on the remaining line
									  int fldPos = getFieldPos(origBegWordpos);
									  char origColor = getColorInfo(fldPos);
									  boolean isDisplayColor = true;
									  if (fieldAttributePresent) {
									  isDisplayColor = IsDisplay(fldPos);
									  }
									 // A zero width space (U+200B) just before the word is
									 // blanked, except in column 0.
									 if (codepage.IsArabic() && ((TextPlane[origBegWordpos-1] == 0x200b) && ((origBegWordpos % Columns) > 0)))
									  {
										  putCharSimple((origBegWordpos-1), fieldPos, ' ', origColor, isDisplayColor);
									  }
									  for (int ix=0; ix<wordLength; ix++) {
										  // copy to new location
										  putCharSimple(((Index-wordLength) + ix + 1), fieldPos, TextPlane[origBegWordpos+ix], currentColor, isDisplay);
										  // Null the old location
										  putCharSimple((origBegWordpos+ix), fieldPos, ' ', origColor, isDisplayColor);
									  }
									  putCharSimple(Index-wordLength, fieldPos, keyVal, currentColor, isDisplay);
									  entryAssist_generatedCursorMove = true;
									  // The cursor goes just before the moved word, because
									  // reversed text grows to the left.
									  entryAssist_generatedCursorLocation = (Index-wordLength) -1;
								  }  else 
									  putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
							} else {
								int availableLength = getAvailableFieldLengthRemaining(Index, (currentRow-1) * Columns + entryAssist_endColumn - 1);
								//  check here that the word plus the cntr key press will fit on the rest of the line
								int wordLength = getWordLengthFromEnd(entryAssist_generatedNewLineOriginalCursorLocation);
								int origBegWordpos = entryAssist_generatedNewLineOriginalCursorLocation - wordLength + 1;
								if ((wordLength + 1) <= availableLength)
								 {
									 // we need char + word to fit on the remaining line
									 getFieldPos(origBegWordpos);
									 for (int ix=0; ix<wordLength; ix++)
									 {
										// copy to new location
										putCharSimple(Index + ix, fieldPos, TextPlane[origBegWordpos+ix], currentColor, isDisplay);
										// Null the old location
										putCharSimple((origBegWordpos+ix), fieldPos, ' ', currentColor, isDisplay);
									 }
									 putCharSimple(Index+wordLength, fieldPos, keyVal, currentColor, isDisplay);
									 entryAssist_generatedCursorMove = true;
									 // The cursor goes just past the moved word and the typed
									 // char.
									 entryAssist_generatedCursorLocation = (Index+wordLength) +1;
								}  else
									putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
							}
						}
						else
						{
							entryAssist_generatedCursorMove = true;
							entryAssist_generatedCursorLocation = Index;
						}
					}
					else
						putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				}  else
					putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = false;
				break;
			default:
				break;
		}
	}
	
	 private void putCharSimple(int Index, int fieldPos, char keyVal,
			 char currentColor, boolean isDisplay) {
		    // 0x1c shows as '*' and 0x1e as ';', but HostPlane keeps their raw values, like '\0',
		    // instead of converting them through the codepage.
		    if (keyVal == 0x1c) {
				TextPlane[Index] = '*';
	  		}
	  		else if (keyVal == 0x1e) {
				TextPlane[Index] = ';';
	  		}
	  		else {
	  			TextPlane[Index] = keyVal;
	  		}
	  		
	  		if (keyVal == '\0'  || keyVal == 0x1c || keyVal == 0x1e) {
				HostPlane[Index] = keyVal;
	  		}
	  		else {
				HostPlane[Index] = (char)codepage.uni2sb((short)keyVal);
	  		}
	  		
	  		CharAttrHostPlane[Index] = 0;	
	  		FieldPlane[Index] = 0;
	  		ColorPlane[Index] = currentColor;
	  		UpdatePlane[Index] = 1;
	  		setMDT(fieldPos);
			if (isDisplay) {
				// Display fields get bit 8 added to the extended attribute copied from the field
				// attribute position.
				ExfieldPlane[Index] = (char) (ExfieldPlane[fieldPos] | 8);
	  		}	
			else {
				ExfieldPlane[Index] = ExfieldPlane[fieldPos];
	  		}
	    }


}
