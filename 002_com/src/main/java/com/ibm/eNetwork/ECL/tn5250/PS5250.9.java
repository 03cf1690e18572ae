package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 5250 presentation space. It adds continued-field handling, DBCS shift (SO/SI) repair,
 * mouse-event dispatch, enhanced-window queries through an optional extension, and per-key DDS
 * text.
 */
public class PS5250 extends ECLPS
{
   /**
    * Returned and set only through the AwaitingFieldExitRequiredKey accessors.
    */
   protected boolean             fieldExited                = false;
   protected boolean             DBCSsession                = false;
   protected boolean             keyProcessed               = false; // response
                                                                     // to key
                                                                     // pressed
   protected FFT5250             fft;
   private   Extension5250Interface ex5250                  = null;
   protected String              className                  = this.getClass().getName();

   /**
    * Cache for isUnicodeField(int): the last field looked up and its result.
    */
   private Field5250             lastField5250Used          = null;
   private  boolean              isUnicodeFieldResult       = false;

   
   /**
    * Called in response to a mousePressed event on a component.
    * Dispatches a PS event when the press was processed.
    * 
    * @param modifiers - obtained from passed event
    */
   protected boolean mousePressed(int xPos, int yPos, int modifiers) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mousePressed", "xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) );
      
      // Pixel coordinates are turned into a row and column first. The PS event is sent only when
      // the press changed something, after processing, so listeners see the new state.
      boolean returnCode = processMousePressed(getRow(yPos), getColumn(xPos), modifiers);
      
      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }
      
      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mousePressed", "returnCode=" + returnCode);
      
      return returnCode;
   }

   /**
    * Called in response to a mouseDragged event on a component.
    * 
    * @param modifiers - obtained from passed event
    *
    * @param firstDragEvent - First drag event true or false
    */
   protected boolean mouseDragged(int xPos, int yPos, int modifiers, boolean firstDragEvent, boolean withinDragBox) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mouseDragged","xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) + " First Drag Event=" + firstDragEvent + " Within Drag box=" + withinDragBox);

      // The same pattern as mousePressed: an event is sent only when processMouseDragged returns
      // true.
      boolean returnCode = processMouseDragged(getRow(yPos), getColumn(xPos), modifiers, firstDragEvent, withinDragBox);
      
      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }
      
      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mouseDragged", "returnCode=" + returnCode);
      
      return returnCode;
   }

   /**
    * 
    * @param modifiers - obtained from passed event
    */
   protected boolean mouseReleased(int xPos, int yPos, int modifiers) throws ECLErr
   {
      if(traceLevel >= 1)
         logRASObj.traceEntry(className, "mouseReleased", "xPos=" + Integer.toHexString(xPos) + " yPos=" + Integer.toHexString(yPos) + " Modifiers=" + Integer.toHexString(modifiers) );

      // The same pattern as mousePressed: an event is sent only when processMouseReleased returns
      // true.
      boolean returnCode = processMouseReleased(getRow(yPos), getColumn(xPos), modifiers);

      if (returnCode ) {
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }

      if(traceLevel >= 1)
         logRASObj.traceExit(className, "mouseReleased", "returnCode=" + returnCode);

      return returnCode;
   }
   /**
    * use the word to set the given field
    * @param field Field5250
    * @return boolean
    */
   private boolean processCharWithDBCSOpenContField(Field5250 field) {
      int length = 0;
      FFT5250 mFFT = getFieldFormatTable();
      short[] characters = null;
      int outputPos = 0;
      int inputPosition = 0;
      Vector segmentVector = mFFT.getContFieldChain(field);
      for (int i = 0; i < segmentVector.size(); i++) {
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         length = length + currField.getLength();
      }
      characters = new short[length];
      outputPos = 0;
      for (int i = 0; i < segmentVector.size(); i++) {
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         int segLength = currField.getLength();
         int position = currField.getStartPos();
         for (int j = 0; j < segLength; j++) {
            characters[j+outputPos] = (short) HostPlane[position + j];
         }
         outputPos += segLength;
      }
      // merge DBCS string if the string contains SO/SI combination
      // and remove 'Null' on left
      mergeDBCSString(characters);
      //normalize string by removing null character
      inputPosition=characters.length-1;
      // Trims trailing nulls. For example, [A,B,0,0] stops at index 1, which gives a length of 2.
      while( inputPosition >=0 && characters[inputPosition] == 0 )
         inputPosition--;
      // turn the last index into the string length
      inputPosition++;
      // Requires a non-empty chain. Fitting is tested from the first segment, whatever segment was
      // passed in.
      Field5250 firstField = (Field5250) segmentVector.elementAt(0);
      int startPos = firstField.getStartPos();
      if (checkWordsFitDBCSOpenContField(firstField, characters, inputPosition,false)) {
         // The dry run above must succeed before the field is erased, so a string that does not
         // fit never clears the field.
         eraseToEOF(startPos);
         checkWordsFitDBCSOpenContField(field, characters, inputPosition,true);
         return true;
      }
      return false;
   }

   /**
    * merge the 'SO' and 'SI' in the same short[],
    */
   void mergeDBCSString(short[] characters){
            int endPos = characters.length;
            int inputPos=0;
            boolean cleanUp=true;

            while(cleanUp){
               cleanUp=false;
               int nullStart = -1;
               int nullEnd = -1;
               // Each scan restarts at index 0 because a removal shifts later characters onto
               // positions already checked.
               for( inputPos=0; inputPos < endPos ; ++inputPos )
               {
                  if ( characters[inputPos] == 0x0F )
                  {
                     if ( inputPos+1 < endPos && characters[inputPos+1]==0x0E )
                     {
                        cleanUp=true;
                        nullStart = inputPos;
                        nullEnd = inputPos+1;
                        break;
                     }
                  }
                  else if ( characters[inputPos] == 0x00 )
                  {
                     nullStart = inputPos;
                     int endRegionNull = inputPos;
                     while ( endRegionNull < endPos && characters[endRegionNull] == 0x00 ) {
                        nullEnd = endRegionNull;
                        endRegionNull++;
                     }
                     // A null run that reaches the last index is the trailing padding and is kept.
                     // Resetting the bounds lets the scan go on past it.
                     if ( nullEnd != (endPos-1) )
                     {
                        cleanUp=true;
                        break;
                     }
                     nullEnd = -1;
                     nullStart = -1;
                  }
               }
               // When nothing was found, cleanUp is still false here, so this continue ends the
               // outer loop.
               if ( nullStart > nullEnd || nullStart == -1 || nullEnd == -1 )
                  continue;
               // Both bounds are inclusive. An SI/SO pair at 3..4 gives a howMany of 2.
               int howMany = (nullEnd-nullStart);
               ++howMany; // account for zero based xmit.
               /*----------------------------------------------------------------------*/
               /* Shift the rest left over the removed region and pad with nulls       */
               /*----------------------------------------------------------------------*/
               for( int j=nullStart; j < endPos-howMany; ++j )
                   characters[j] = characters[j+howMany];
    
               for ( int j=0; j < howMany; ++j ) {
                   characters[endPos-1-j] = 0x00;
               }
     }
    }

   /**
    * Checks whether the first endOfString buffered characters fit the continued-field chain, and
    * writes each segment when doInsert is true. A shift sequence is never left split across
    * segments. A DBCS run that reaches a segment end is closed with SI there and reopened with SO
    * at the start of the next segment. Returns true only when every character was placed.
    */
   private boolean checkWordsFitDBCSOpenContField(Field5250 field, short[] characters, int endOfString,boolean doInsert){
      int length=0;
      Vector segmentVector =null;
      int outputPos=0;
      short[] onBoundary =null;
      boolean isEncountDBCS=false;
      boolean isSegmentEndWithDBCS=false;
      segmentVector = fft.getContFieldChain(field);
      for( int i=0;i < segmentVector.size(); i++){
         Field5250 currField = (Field5250) segmentVector.elementAt(i);
         length= length + currField.getLength();
     }
      // A string longer than the whole chain is rejected before anything is written.
      if(length >= endOfString)
      {
         outputPos=0;         
         for( int i=0;i < segmentVector.size(); i++){
                isEncountDBCS = false; // if there is one DBCS char, don't append 'SO'
          
                Field5250 currField =  (Field5250) segmentVector.elementAt(i);
                
                int currFieldLength=currField.getLength();
                // This is the number of source characters this segment can take, e.g. 10 for a
                // segment of 10 with 25 still to place.
                int actualCopyLength= endOfString > currFieldLength ? currFieldLength : endOfString;
                int resultLen = actualCopyLength;
                
                onBoundary=new short[actualCopyLength];
                
                int onBoundaryBegin=0;
                
                int dbcsChars = 0;

                // previous segment ended inside DBCS data: start this one with 'SO'
                if(isSegmentEndWithDBCS)
                {
                   isEncountDBCS = true;
                   isSegmentEndWithDBCS = false;
                   // If the segment will be full, one fewer source character is taken to make room
                   // for the leading SO. Otherwise the output grows by one, and so does the length
                   // passed to addChar.
                   if(endOfString >= currFieldLength)
                   {
                      actualCopyLength=actualCopyLength-1;
                   }
                   else
                   {
                      onBoundary=new short[actualCopyLength + 1];
                      resultLen = resultLen + 1;
                   }
                   onBoundary[0]=0x000E;
                   onBoundaryBegin=1;
                }                
                
                for(int m=0;m<actualCopyLength;m++)
                {
                   if(characters[outputPos+m]==0x000E)
                   {
                      isEncountDBCS=true;
                      //check if word is one byte away
                      if(actualCopyLength-m <= 3 )
                      {
                         actualCopyLength=m;
                         break; // break out of loop m
                      }
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                   else if(characters[outputPos+m]==0x000F)
                   {
                      isEncountDBCS=false;
                      isSegmentEndWithDBCS=false;
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                   else if(isEncountDBCS)
                   {
                      // Toggles between the first and second byte of each double-byte character.
                      // The checks below run only after a second byte.
                      if(dbcsChars == 0)
                         dbcsChars = 1;
                      else
                         dbcsChars = 0;
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                      if( dbcsChars == 0)
                      {
                         // With three positions left after a complete character, the segment is
                         // closed with SI plus a null pad. For example, in a segment of 10 with
                         // m=7, 8 source characters are consumed and the next segment opens with
                         // SO.
                         if( (actualCopyLength - m)==3 ) // catch double byte char in separate segment
                         {
                            if (characters[outputPos+m+1]!=0x000F)
                            {
                               onBoundary[m+onBoundaryBegin+1]=0x000F;
                               onBoundary[m+onBoundaryBegin+2]=0x0000;
                               actualCopyLength=actualCopyLength-2;
                               isSegmentEndWithDBCS=true;
                               break ; // break out of loop m
                            }
                         }
                         else if(actualCopyLength-m==2)
                         {
                            // we reach the end of segment and the 2nd byte of DBCS also sits at the end
                            if( characters[outputPos+m+1]!=0x000F){
                               onBoundary[m+onBoundaryBegin+1]=0x000F;
                               actualCopyLength=actualCopyLength-1;
                               isSegmentEndWithDBCS=true;
                               break ; // break out of loop m
                            }
                         }
                      }
                   }
                   else
                   {
                      onBoundary[m+onBoundaryBegin]=characters[outputPos+m];
                   }
                }
                // endOfString and outputPos count only source characters consumed. SO/SI bytes
                // inserted here are not included.
                endOfString=endOfString-actualCopyLength;
                outputPos = outputPos + actualCopyLength;
                if (doInsert) {
                    addChar(currField.getStartPos(), onBoundary, resultLen);
                    processTranslate();
                }
            }
            if(endOfString >0 ){
               return false;
            }
            else
               return true;
         }
         return false;
    }

   /**
    * After len characters are written from cursor, repairs the shift state on both sides. For
    * example, cursor=100 and len=4 check position 100 for SI and position 103 for SO.
    */
   public void adjustSOSI(int cursor, int len)
   {
      if (len == 0) return; // no concern if we don't put char on screen
      adjustSI(cursor);
      adjustSO(cursor+len-1);
   }

   /**
    * Scans back from cursor for a 0x0E in DBCSPlane, or for a 0x81 in NLSPlane that marks a DBCS
    * field. The rest of the method reads and writes up to cursor+2, so cursor must be at least two
    * positions before the end of the planes.
    */
   private void adjustSO(int cursor)
   {
     boolean inDBCSfield=false;
     if( (DBCSPlane[cursor] !=0x00) && (DBCSPlane[cursor] != 0x10) ) {

         if( DBCSsession )
         {
            int currentnPosition=cursor;
            while(currentnPosition >=0)
            {
               if ( DBCSPlane[currentnPosition]==0x0E ) {
                     break;
               }
               if ( NLSPlane[currentnPosition]==0x81 )
               {
                   inDBCSfield=true;
                   break;
               }
               currentnPosition--;
            }
         }
         
         if((inDBCSfield)  )
         {
            // need to un-SO
            if( (DBCSPlane[cursor] == 0xc0)){
               if(  NLSPlane[cursor+2] != 0x80)
                  NLSPlane[cursor+2]=0x81;
               else
                  // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor+2]=0x00;

               putSBChar(  cursor+1,(char) 0x20);
            }
            else{
               if(  NLSPlane[cursor+1] != 0x80)
                  NLSPlane[cursor+1]=0x81;
               else
                  // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor+1]=0x00;
               NLSPlane[cursor]=0x00; // remove DBCS error mark attribute
            }
         }
         else
         {
            if( (DBCSPlane[cursor + 1 ] == 0x10) )
            {
               putSBChar(  cursor+1,(char) 0x20);
            }
            else if( (DBCSPlane[cursor + 1 ] == 0xc0) )
            {
                //catch first kana char in the end of shiftfield. need to add space and SO
                putSBChar(  cursor+1,(char) 0x20);
                putSO(cursor+2);
            }
            else
            {
               putSO( cursor + 1 );
            }
         }

      }
   }

   /**
    * This mirrors adjustSO toward lower positions. The backward scan stops at a 0x20 in DBCSPlane,
    * and the repair reads and writes down to cursor-2, so cursor must be at least 2.
    */
   private void adjustSI(int cursor)
   {
      boolean inDBCSfield=false;
      if ((DBCSPlane[cursor] != 0x00) && (DBCSPlane[cursor] != 0x20))
      {
          
         if( DBCSsession )
         {
            int currentnPosition = cursor;
            while (currentnPosition >= 0)
            {
                if (DBCSPlane[currentnPosition] == 0x20)
                {
                  break;
                }

                if (NLSPlane[currentnPosition] == 0x81)
                {
                    inDBCSfield = true;
                    break;
                }

                currentnPosition--;
            }
         }
         if(inDBCSfield)
         {
            if( DBCSPlane[cursor] == 0xc0)
            {
               if(NLSPlane[cursor] != 0x81)
                  NLSPlane[cursor] = 0x80;
               else   // Erase Unicode attribute code for Kana also.
                  NLSPlane[cursor] = 0x00;
            }
            else
            {
                if(NLSPlane[cursor-1] != 0x81) {
                    putSBChar(cursor - 1, (char) 0x20);
                    NLSPlane[cursor-1] = 0x80;
                }
                else
                    putSBChar(cursor - 1, (char) 0x20);
               NLSPlane[cursor] = 0x00;
            }
         }
         else
         {
            if( (DBCSPlane[cursor - 1 ] == 0x20) )
            {
               putSBChar(  cursor-1,(char) 0x20);
            }
            else if( (DBCSPlane[cursor - 1]==0xc0) )
            {
               // we are catching scenario of jjjjjjjSO as first char display in row
               // need to erase the SO char
               putSI( cursor-1);
            }
            else
            {
               putSBChar(  cursor-1,(char) 0x20);
               putSI( cursor-2 );
            }
         }
      }
   }
	
	//No-op for 5250 sessions
	 public void AutomaticScreenReverse() {
	 }
	 
	//No-op for 5250 sessions
	 public void RestoreBeforeAutoRev() {
	 }

   
   //Word Tab
   protected boolean processWordTab(boolean isForward) {
      // keyProcessed is only ever set here, never cleared, so an earlier true is returned even
      // when super reports false.
      if( super.processWordTab(isForward) )
    	  keyProcessed=true;
      return keyProcessed;
   }
	/*
	 * @see ECLPS#processDeleteWord(int, int, int)
	 */
	protected boolean processDeleteWord(int delCount, int currentPosition, int keysym) {
		// currentPosition and keysym are not used. This is a plain delete of delCount characters.
		return processDeleteChar(delCount, true);
	}   

   
	protected int getNextPositionInField( int pCurrentPos)
	{
		Field5250 tmpField=fft.getField(pCurrentPos);
		if( tmpField==null )
			return super.getNextPositionInField(pCurrentPos);
		if( !tmpField.isContField() )
			return super.getNextPositionInField( pCurrentPos );
		
		int nPosition=getNextPositionInContinuedField(pCurrentPos);
		if( nPosition ==-1 )
			return super.getNextPositionInField( pCurrentPos );
		return nPosition;
	}
	//This could be called from getNextPositionInField
	protected int getNextPositionInContinuedField(int pCurrentPosition)
	{
		Field5250 tmpField=fft.getField(pCurrentPosition);
		FFT5250 mFFT=fft;
		
		Vector vector=mFFT.getContFieldChain(tmpField);
		int nCurIndex=vector.indexOf(tmpField);
		int nTotal=vector.size();
			if( tmpField.getEndPos() != pCurrentPosition )
				return pCurrentPosition+1;
			
			// continue the field if there is more segments left
			if( nTotal!=nCurIndex+1)
				tmpField=mFFT.getNextContFieldSegment( tmpField );
			else
				return -1;
			return tmpField.getStartPos();
   }
   /*
    * It could be more than one segment that has been crossed.
    */
	private int getNextStepsPositionInContinuedField( int pCurrentPosition,int nSteps) 
    {
      int nPosition=pCurrentPosition;
      for( int i=0; i < nSteps;i++ )
      {
         nPosition=getNextPositionInContinuedField(nPosition);
         if( nPosition == -1 )
            return -1;
      }
      return nPosition;
   }
   /**
    * 
    * getDeleteCharacters
    * @param pCurPosition 
    */
	protected int getDeleteCharacters(int pCurPosition, int mdt, int ip)
	{
		Field5250 currField = fft.getField(pCurPosition);
		// currField must be non-null here.
		if( !currField.isContField() )
		{
			return super.getDeleteCharacters(pCurPosition, mdt, ip);
		}
		/*-----------------------------------------------------------------*/
		/* We have a continued field on our hands, use the end position of */
		/* its last segment.                                               */
		/*-----------------------------------------------------------------*/
		
		Vector fieldChain=fft.getContFieldChain( currField );
		Field5250  lastField = (Field5250 ) fieldChain.lastElement();
		// For a continued field, the end position of the last segment in the chain is passed as
		// the second argument, so the count covers every segment.
		return super.getDeleteCharacters(pCurPosition, lastField.getEndPos(), ip);
	}
   
   
   /**************************************************************************
    * @return Whether the cursor SBA's field is an SBCS Kana_Shift field.
    */
   public boolean isSBCSKanaField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isKanaShiftField();
   }

   /**
    * @see ECLPS#isDBCSOpenField()
    */
   public boolean isDBCSOpenField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isDBCSOpenField();
   }

   public boolean isDBCSEitherField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isDBCSEitherField();
   }
   
   public Field5250 getField() {
	return fft.getField(cursorSBA);   
   }
   
   public boolean isUnicodeField()
   {
      Field5250 curField = fft.getField(cursorSBA);
      if (curField == null)
         return false;
      return curField.isUnicodeField();
   }
 
   /**
    * Fast path for positions whose UnicodePlane value is 0x90, 0x91 or 0x92. Otherwise the result
    * for the last field looked up is reused while pSBA stays inside that field, which saves an fft
    * lookup for each position of the same field.
    */
   public boolean isUnicodeField(int pSBA)
   {
	  if( UnicodePlane[pSBA]==0x90 || UnicodePlane[pSBA]==0x91 || UnicodePlane[pSBA]==0x92)
		  return true;
	  
	  /*
	   * Check last field used
	   */
      if( lastField5250Used != null && lastField5250Used.isInField(pSBA))
      	return isUnicodeFieldResult;
	  /*
	  * Get new last field used
	  */
      Field5250 curField = fft.getField(pSBA);
      // A null field is cached too, but isInField is never asked of null, so the next call looks
      // the field up again.
      lastField5250Used=curField;
      if (curField == null)
         isUnicodeFieldResult = false;	
      else
    	  isUnicodeFieldResult = curField.isUnicodeField();
	return isUnicodeFieldResult;
   }
   /**
    * boolean canCursorMoveByMouse(int nRow,int nCol)
    * 
    * Return whether cursor move possible by mouse. 
    * 
    * @return whether cursor can move in 5250 
    */
	protected boolean canCursorMoveByMouse(int nRow, int nCol) 
	{
		int newCursorSBA;
		// Convert screen position to sba position
		
	    try {
			newCursorSBA = ConvertRowColToPos( nRow, nCol );
	    }
	    catch(Exception e){
	    	return false;
	    }
		// Only results above 0 are accepted, and they are decremented before use as a cursor SBA.
		// A conversion exception counts as "cannot move".
		if( newCursorSBA > 0 )
		{
		  newCursorSBA--;
		  int nOldCursor=cursorSBA;
		  boolean result=moveCursorWithMandFillCheck( cursorSBA, newCursorSBA, true);
		  if( result )
		  {
			/* Restore cursor to it's original position after mother hen check*/
			 cursorSBA=nOldCursor;	
		  }
		  return result;
		}
		else
			return false;
	}
	
	/**
	 * Returns if the host is waiting for the exit of a field.
	 */
	public boolean isAwaitingFieldExitRequiredKey() {
		return fieldExited;
	}
	
	/**
	 * active field exited flag
	 */
	public void setAwaitingFieldExitRequiredKey(boolean exited) {
		fieldExited=exited;
	}
	
	/**
	 * Return True when there is a enhanced field on the PS.
	 *@return boolean 
	 */
	public boolean GetENPTUIField() {
		boolean result = false; 
		// Without an extension there is no enhanced field. The getters below likewise fall back to
		// 0, -1, a zero Dimension or null.
		if (ex5250 != null) {
			result = ex5250.isENPTUIFieldOnPS();
		}
		return result;
	}

	/**
	 * Return number of enhanced windows. It calls ExtensionInterface 
	 * method that returns the number of enhanced windows.
	 * @return int
	 */  
	public int GetENPTUIWindow() {
		int count = 0;
		if (ex5250 != null)
			count = ex5250.getNumberOfENPTUIWindow();
		return count;
	}

	/**
	 * Return the position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowPosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowPosition(id);
		return position;
	}

	/**
	 * Return geometry of the specified enhanced window.
	 * @param id 
	 * @return Dimension 
	 */
	public Dimension GetENPTUIWindowSize(int id) {
		Dimension size = new Dimension(0,0);
		if (ex5250 != null)
			size = ex5250.getENPTUIWindowSize(id);
		return size;
	}

	/**
	 * Return the title position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowTitlePosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowTitlePosition(id);
		return position;
	}

	/**
	 * Return the footer position of the specified enhanced window.
	 * @param id 
	 * @return int 
	 */
	public int GetENPTUIWindowFooterPosition(int id) {
		int position = -1;
		if (ex5250 != null)
			position = ex5250.getENPTUIWindowFooterPosition(id);
		return position;
	}

	/**
	 * Return True if the basic type of the enhanced window is pull-down.
	 * @param id 
	 * @return boolean 
	 */
	public boolean IsENPTUIWindowPullDown(int id) {
		boolean result = false;
		if (ex5250 != null)
			result = ex5250.isENPTUIWindowPullDown(id);
		return result;
	}

	/**
	 * Return the title string for the specified enhanced window.
	 * @param id 
	 * @return String 
	 */
	 public String GetENPTUIWindowTitle(int id)  {
	 String title = null;
	      if (ex5250 != null)
	         title = ex5250.getENPTUIWindowTitle(id);
	      return title;
	 }

	   /**
	    * Return the footer string for the specified enhanced window.
	    * @param id 
	    * @return String 
	    */
	   public String GetENPTUIWindowFooter(int id)  {
	      String footer = null;
	      if (ex5250 != null)
	         footer = ex5250.getENPTUIWindowFooter(id);
	      return footer;
	   }
	   
	   public int GetENPTUIWindowTitleSize(int id)  {
	   int size = 0;
	      if (ex5250 != null)
	         size = ex5250.getENPTUIWindowTitleSize(id);
	      return size;
	   }


	   public int GetENPTUIWindowFooterSize(int id)  {
	   int size = 0;
	      if (ex5250 != null)
	         size = ex5250.getENPTUIWindowFooterSize(id);
	      return size;
	   }
	   
	   /**=======================================================================**
	    * @param key
		 * @param value
		 * Adds DDS information to the ECLPS, appending to any value already
		 * stored under the same key.
		 *=======================================================================**/
		public void addHTMLDDS(int key, String value)
		{
			// The table is created on first use, even when value is null. A null value is then
			// ignored and creates no key.
			if (htmlDDS ==null) 
				htmlDDS = new Hashtable();
			if (value !=null) {
				Integer myKey = new Integer(key);
				if (htmlDDS.containsKey(myKey))
					value = ( (String)htmlDDS.get(myKey) ) + value;
				htmlDDS.put(myKey,value);
			}			
		}
	   /**=======================================================================**
		 * @return <code>true</code> if there is any DDS data available, 
		 *  <code>false</code> otherwise.
		 * Checks for the availability of DDS information for this ECLPS
		 *=======================================================================**/
		public boolean containsHTMLDDS() {
			boolean DDSAvailable = false;
	        // A null table and an empty table both count as no DDS data.
	        if ( (htmlDDS != null) &&  htmlDDS.isEmpty()==false)
	        	DDSAvailable = true;
	        return DDSAvailable;
		}
		/**=======================================================================**
		 * Returns the DDS Hashtable for this ECLPS if any exists
		 * @return <code>Hashtable</code>
		 * Returns the DDS data (if any) inside a HashTable structure
		 * @see ECLPS#getHTMLDDS()
		 *=======================================================================**/	
		public Hashtable getHTMLDDS() {
			return htmlDDS;
		}

		public void clearHTMLDDS()
		{
			// After this, getHTMLDDS returns null until addHTMLDDS is called again.
			htmlDDS = null;
		}

}
