package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;

/**
 <B>&nbsp;&nbsp;&nbsp;&nbsp;The PS3270BIDI class implements the ECLPSBIDIServices interface
 on a 3270 presentation space.</B><P>

  @see ECLPSBIDIServices
*/

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{

  /**
   * Copies the inherited Columns once, at construction. Every row and column calculation in this
   * class reads this copy, not super.Columns.
   */
  int Columns = super.Columns;
/** Default is to autoswap numerics. */
    protected boolean isNumericSwapping = true;
/** Current text type. */
    protected int textType = 63670;
/** Current text orientation. */
    protected int textOrientation = 63673;
/** Current round trip setting. */
    private int roundTripFlag = 63619;
/** Macro round trip flag, default false. */
    private boolean macroRoundTripFlag = false;
/** Macro notice display status flag, default false. */
    private boolean macroNoticeDisplayStatus = false;
/** Whether the session is Arabic. */
    private boolean isSessionArabic;

 /* Set while BIDI text is being converted for HACL callers;
  * checked by searchPlane. */
    boolean hacl_bidi = false;
    boolean noticeRTLScreen = false;
    
/** Get the screen string starting at the first position.
   @param buffer the target array for the result.
   @param bufferlen the length of <I>buffer</I>.
   @param scr the screen plane to read.
   @param convert whether the data should be converted, if in a BIDI session.
   @return the number of characters returned.
  */
  public int GetScreen(char buffer[], int bufferlen, int scr, boolean convert)throws ECLErr
  {
    if(ECLPS.traceLevel == 3)
      traceEntry(className, "GetScreen",String.valueOf(buffer)+" ,"+bufferlen+", "+
				 scr+" ,"+convert);

    // Reads from position 1 for GetSize() chars, which is the whole plane.
    return GetScreen(buffer, bufferlen, 1, GetSize(), scr, convert);
  }
/** Get the current screen string.  Get the human readable string
   that is currently on the screen.<P>
   @param buffer the target array for the result.
   @param bufferlen the length of <I>buffer</I>.
   @param start the starting position.
   @param length the number of characters to get, which may wrap.
   @param scr the screen plane to read.
   @param convert whether the data should be converted into RTL or not, if in RTL session.
   @return the number of characters returned.
   * @exception ECLErr the error value is:<P><UL>
        <LI><B>Unknown error.</B> </LI>
     </UL>
  */

  public int GetScreen(char buffer[], int bufferlen, int start, int length, int scr, boolean convert)
			throws ECLErr
  {
    if(ECLPS.traceLevel == 3)
      traceEntry(className, "GetScreen",String.valueOf(buffer)+" ,"+bufferlen+", "+
  				 start+", "+length+", "+scr+" ,"+convert);

    int tmpLength = 0;
	tmpLength = GetScreen(buffer, bufferlen, start, length, scr);

    if(convert && scr == 1){
		if ( noticeRTLScreen && isRTLScreen() ){
	    	// Reads the whole buffer except its last element, which is then set to '\0'. arraycopy
	    	// throws if the converted text is longer than buffer.
	    	String temp = ConvertRTL_ML(new String(buffer, 0, buffer.length - 1), start);
	    	char[] fromHACL = new char[temp.length()];
	    	char[] tempBuffer = temp.toCharArray();
	    	// Paired symbols are mirrored only when symmetric swap is on and the session is
	    	// Arabic.
	    	if ( getSymmetricSwap() && isSessionArabic ) {
		    	for (int i=0; i<tempBuffer.length; i++)
		    		tempBuffer[i] = doSymSwap(tempBuffer[i]);
	    	}
	    	System.arraycopy(tempBuffer, 0, buffer, 0, tempBuffer.length);
	    	buffer[buffer.length-1] = '\0';
		}
		setHaclBidi(true);
		String bufferTemp = new String(buffer, 0, tmpLength);
		// 63670 takes the visual to logical path, and textOrientation == 63673 is passed to it as
		// a boolean.
		if (textType == 63670) {
			bufferTemp = ConvertVisualToLogicalML(bufferTemp.toCharArray(),start,true,textOrientation ==
			63673);
			tmpLength = bufferTemp.length();
			// The converted text may differ in length, so the count is clamped to both bufferlen
			// and the real array size before getChars.
			if(bufferlen < tmpLength) tmpLength = bufferlen;
			if(buffer.length < tmpLength) tmpLength = buffer.length;
			bufferTemp.getChars(0, tmpLength, buffer, 0);
		} else if (textOrientation == 63672)
		{
			bufferTemp = ConvertRTL_ML(new String(buffer, 0, tmpLength), start);
			char[] fromHACL = new char[bufferTemp.length()];
			char[] tempBuffer = bufferTemp.toCharArray();
			System.arraycopy(tempBuffer, 0, buffer, 0, tempBuffer.length);
			// Requires buffer to be longer than tmpLength.
			buffer[tmpLength] = '\0';
		}
    }

	// Reached on every path, including when convert is false, so later searchPlane calls see the
	// flag cleared.
	setHaclBidi(false);
	if(ECLPS.traceLevel == 3)
	  traceExit(className, "GetScreen", String.valueOf(tmpLength));

    return tmpLength;
  }

/** Get the screen string starting at a row and column.
   @param buffer the target array for the result.
   @param bufferlen the length of <I>buffer</I>.
   @param startRow the starting row.
   @param startCol the starting column.
   @param length the number of characters to get, which may wrap.
   @param scr the screen plane to read.
   @param convert whether the data should be converted into RTL or not, if in RTL session.
   @return the number of characters returned.
  */
  public int GetScreen(char buffer[], int bufferlen, int startRow, int startCol, int length, int scr,
			boolean convert)throws ECLErr
  {
    if(ECLPS.traceLevel == 3)
      traceEntry(className, "GetScreen",String.valueOf(buffer)+", "+bufferlen+", "+
				 startRow+", "+startCol+", "+length+", "+scr+", "+convert);

    return GetScreen(buffer, bufferlen, ConvertRowColToPos(startRow, startCol), length, scr, convert);
  }

/**
 * Sets an indicator that tells GetScreen whether to process
 * the data in logical or visual order.
 */
  public void setHaclBidi(boolean newVal) {
	if(ECLPS.traceLevel >= 2)
	  traceEntry(className, "setHaclBidi", String.valueOf(newVal));
	hacl_bidi = newVal;
  }
/**
 * Gets the indicator that tells GetScreen whether to process
 * the data in logical or visual order.
 */
  public boolean getHaclBidi() {
    if(ECLPS.traceLevel == 3)
      traceExit(className, "getHaclBidi", String.valueOf(hacl_bidi));
    return hacl_bidi;
  }
/** Searches for the specified character string in the presentation space.
   @param s the search character sequence.
   @param searchMode the <I>ECL_SEARCH_FORWARD</I> or <I>ECL_SEARCH_BACKWARD</I> string search
   flags.
   @param searchForLogicalOrder Whether  the search string is in logical or visual order.
   @return the zero-based character position at which the string
   was found or <I>ECL_STRING_NO_MATCH</I> if the string does not appear.
   @exception ECLErr the error value is:
     <LI><B>Not supported for this presentation space.</B> </LI>
  */
  public int SearchString(String s, int searchMode, boolean searchForLogicalOrder)
					throws ECLErr
  {
    int position = 0;

    // A backward search starts at the end of the presentation space.
    if (searchMode == 2)
	  position=SearchString(s, GetSize(),searchMode, searchForLogicalOrder);
    else
      position=SearchString(s, 1, searchMode, searchForLogicalOrder);

    return position;
  }
/** Searches for the specified character string in the presentation space.
   @param s the search character sequence.
   @param startPosition the zero-based character position at which the search operation is to start.
   @param searchMode the <I>ECL_SEARCH_FORWARD</I> or <I>ECL_SEARCH_BACKWARD</I> string search
   flags.
   @param searchForLogicalOrder Whether  the search string is in logical or visual order.
   @return the zero-based character position at which the string
   was found or <I>ECL_STRING_NO_MATCH</I> if the string does not appear.
   @exception ECLErr the error value is:
     <LI><B>Not supported for this presentation space.</B> </LI>
  */
  public int SearchString(String s, int startPosition, int searchMode, boolean searchForLogicalOrder)
					throws ECLErr
  {
    int result=0;

	/*
	 * Marks the search as BIDI-aware for searchPlane.
	 */
    setHaclBidi(searchForLogicalOrder);
    if(!searchForLogicalOrder) {
      result = SearchString(s, startPosition, searchMode);
    } else {
      // present it in the order in which it is on the screen
      if (textType == 63670) {
        s = ConvertLogicalToVisual( s,textOrientation == 63673,true );
      } else if ( textOrientation == 63672 ) {
        s=reverseString( s );
      }
      // For a textType other than 63670 with orientation 63672 on a noticed RTL screen, the string
      // is reversed twice and is searched in its original order.
      if ( noticeRTLScreen && isRTLScreen() ) {
	      s = reverseString(s);
	      if ( getSymmetricSwap() && isSessionArabic ) {
		      char temp [] = new char[s.length()];
		      temp = s.toCharArray();
		      for (int j = 0; j < temp.length; j++)
			      temp[j] = doSymSwap(temp[j]);
		      s = new String(temp);
		  }
      }
      result=SearchString(s, startPosition, searchMode);
    }
    setHaclBidi(false);
    return result;
  }
/** Searches for the specified character string in the presentation space.
   @param s the search character sequence.
   @param rowStart the row at which the search operation is to start.
   @param colStart the column at which the search operation is to start.
   @param searchMode the <I>ECL_SEARCH_FORWARD</I> or <I>ECL_SEARCH_BACKWARD</I> string search
   flags.
   @param searchForLogicalOrder Whether  the search string is in logical or visual order.
   @return the zero-based character position at which the string
   was found or <I>ECL_STRING_NO_MATCH</I> if the string does not appear.
   @exception ECLErr the error value is:
     <LI><B>Not supported for this presentation space.</B> </LI>
  */
  public int SearchString(String s, int rowStart, int colStart, int searchMode,
      boolean searchForLogicalOrder)throws ECLErr
  {
    return SearchString(s, ConvertRowColToPos(rowStart, colStart), searchMode,
        searchForLogicalOrder);
  }

  public int SearchText(String s, int searchMode, boolean searchForLogicalOrder)throws ECLErr
  {
    return SearchString(s, searchMode, searchForLogicalOrder);
  }

  public int SearchText(String s, int startPosition, int searchMode, boolean searchForLogicalOrder)throws ECLErr
  {
    return SearchString(s, startPosition, searchMode, searchForLogicalOrder);
  }

  public int SearchText(String s, int rowStart, int colStart, int searchMode,boolean searchForLogicalOrder)throws ECLErr
  {
    return SearchString(s, rowStart, colStart, searchMode, searchForLogicalOrder);
  }

/** Sets the text in the presentation space starting at the cursor position.
   @param text The text to put in the presentation space.
   @param typedToHost Whether the specified text is to be in logical order or visual order.
   @exception ECLErr the error value is:
  */
  public void SetString(String text, boolean typedToHost)throws ECLErr
  {
    if(ECLPS.traceLevel == 3)
      traceEntry(className, "SetString",text+" ,"+ typedToHost);

/* Insert the string at the cursor location. */
      SetString(text, cursorSBA+1, typedToHost);
  }
/** Sets the text in the presentation space starting at the position
   specified as an integer, either in logical order or in visual order.
   @param text The text to put in the presentation space.
   @param typedToHost Whether the specified text is to be in logical order or visual order.
   @param startPos The position at which the set should begin.
   @exception ECLErr the error value is:
  */
  public void SetString(String text,int startPos, boolean typedToHost)throws ECLErr
  {
    if(ECLPS.traceLevel >= 2)
      traceEntry(className, "SetString",text+" ,"+startPos+" ,"+typedToHost);
    // These defaults are used only when typedToHost is true. Otherwise the current settings are
    // saved here and restored after the write.
    int tmpTextType = 63671;
    int tmptextOrientation = 63673;

    if(!typedToHost) {
      tmpTextType = textType;
      tmptextOrientation = textOrientation;
      // Temporarily override the text type and orientation.
      setTextType(63671);
      setTextOrientation(63673);
    }
    SetString(text, startPos);

    if(!typedToHost) {
      setTextType(tmpTextType);
      setTextOrientation(tmptextOrientation);
    }
  }
/** Sets the text at the position specified by the logical row and
   column coordinate, either in logical order or in visual order.
   @param string The text to put in the presentation space.
   @param startRow The first row coordinate of a logical row and column position. The
   first row is row 1.
   @param startCol The first column coordinate of a logical row and column position. The
   first column is column 1.
   @param typedToHost Whether the specified text is to be in logical order or visual order.
   @exception ECLErr the error value is:
  */
  public void SetString(String string, int startRow, int startCol, boolean typedToHost)throws ECLErr
  {
    if(ECLPS.traceLevel == 3)
      traceEntry(className, "SetString",string+" ,"+startRow+", "+startCol+" ,"+typedToHost);

    SetString(string, ConvertRowColToPos(startRow, startCol), typedToHost);
  }

  public void SetText(String text, boolean typedToHost)throws ECLErr
  {
    SetString(text, typedToHost);
  }

  public void SetText(String text,int startPos, boolean typedToHost)throws ECLErr
  {
    SetString(text, startPos, typedToHost);
  }

  public void SetText(String text, int startRow, int startCol, boolean typedToHost)throws ECLErr
  {
    SetString(text, startRow, startCol, typedToHost);
  }


  /**
   * This method converts visual TF06 data to logical 06 form if necessary.
   */
   protected int searchPlane(char plane[], String value, int start, int end,
							int selection, boolean reversed) {

    // Plane and search value go through the same conversion, so like forms are compared.
    // handleArabicData keeps the length, so found positions still index the unconverted plane.
    if (getCodePage().IsArabic() && getHaclBidi()){
	    return super.searchPlane( handleArabicData(new String(plane)).toCharArray(),
	    							handleArabicData(value), start, end, selection, reversed);
    }else
    	return super.searchPlane(plane, value, start, end, selection, reversed);
   }

/** Converts Arabic data form.
  */
   public String handleArabicData(String data){
   		HODbidiShape shape = new HODbidiShape();
   		HODbidiOrder order = new HODbidiOrder();
   		char[] workData = data.toCharArray();
   		// ConvertFEto06 works in place on the array, so the result has exactly as many chars as
   		// data.
   		order.ConvertFEto06(workData);
    
          for ( int j = 0; j < workData.length; j++)
	      if ( workData[j] == 0x200b ) // if character is ZWSP
		workData[ j ] = ' '  ;	   // change it to blank

   		 return new String (workData);
  }

/** Compresses Lam Alef characters in the string.
  @param inString String to compress
  return String Resulting string
 */
  public String CompressLamAlef(String inString) {
  	HODbidiShape shape = new HODbidiShape();

  return(new String(shape.CompressLamAlef(inString.toCharArray())));
}
  /** Compresses Lam Alef characters in the string.
	  @param inString String to compress
      return String Resulting String
  */
   public String CompressLamAlef(String inString, int IX, boolean offScal) {
  	HODbidiShape shape = new HODbidiShape();

  return(new String(shape.CompressLamAlef(inString.toCharArray(),IX,offScal)));
}

  /** Expands Lam Alef characters in the string.
      @param inString String to expand
      return String Resulting String
   */
   public String ExpandLamAlef(String inString){
   HODbidiShape shape = new HODbidiShape();

  return(new String(shape.ExpandLamAlef(inString.toCharArray()))) ;
   }

  /** Expands Lam Alef characters in the string.
      @param inString String to expand
      return String Resulting String
   */
   public String ExpandLamAlef(String inString, int IX, boolean offScal, boolean AlefMark) {
   HODbidiShape shape = new HODbidiShape();

  return(new String(shape.ExpandLamAlef(inString.toCharArray(), IX,offScal,AlefMark)));
   }
  /**
      @param on ON or OFF
	  This will notice the PSW that we are in RTL mode so the caller can reverse
	  the screen buffer.
   */
  public void noticeRTLScreen(boolean on) {
	noticeRTLScreen = on;
  }


/**
 * Go to the next tab stop in this presentation space, taking reversed
 * fields and RTL screens into account.
 */

 public boolean processDocTab()
{
    if (! isAutoReversed()&& !isFieldReversed())
    {
        return super.processDocTab();
    }
    else
    {
   	   	boolean retCode = false;
        // Converts the zero-based cursorSBA to a one-based row and column. With 80 columns,
        // cursorSBA 165 gives row 3, column 6.
        int col          = ((this.cursorSBA) % (Columns)) + 1;
        int row          = ((this.cursorSBA) / (Columns)) + 1;
        boolean atTabStop= false;
        boolean done = false;
        int nextTabStop, Coord;

        if (! isInEntryField(this.cursorSBA))
        {
            //if we're not in an Entry Field,
            //just use the default tab processing.
            atTabStop = true;
        }
        else
        {
        //Get the next tab stop in the line
        nextTabStop=getNextTabStop(col, row);
        if (nextTabStop != -1)
        {
        	//The instruction below would move to the next tab stop by one row
        	if ((isAutoReversed()|| isFieldReversed()) && !isRTLScreen() &&
        		col < entryAssist_endColumn && nextTabStop == entryAssist_endColumn)
	            Coord = (row* Columns) + nextTabStop;
			else if ((isAutoReversed()|| isFieldReversed()) && isRTLScreen() &&
				 col > entryAssist_startColumn && nextTabStop == entryAssist_startColumn)
	            Coord = (row* Columns) + nextTabStop;
			else if ((isAutoReversed()|| isFieldReversed()) && !isRTLScreen() &&
				 col > entryAssist_endColumn)
			{// Just handle the row wrap around
				Coord = ((row - 1)* Columns) + entryAssist_endColumn;
				nextTabStop = entryAssist_endColumn; // This will force us to move one fwd.
			}
			else if ((isAutoReversed()|| isFieldReversed()) && isRTLScreen() &&
				 col < entryAssist_startColumn)
			{// Just handle the row wrap around
				Coord = ((row - 1)* Columns) + entryAssist_startColumn;
				nextTabStop = entryAssist_startColumn; // This will force us to move one fwd.
			}
			else
	            Coord = ((row - 1)* Columns) + (nextTabStop-1);

            if (!isInEntryField(Coord))
            {
            	atTabStop=true;
            	done = true;
            }

            while (!done)
    		{
    			if (!this.locked)
    			{
    				if (!isRTLScreen())
					{ // Regular LtoR screen
						// In this case getNextTabStop gives stops left of col, so spaces are typed
						// while the cursor is still right of the stop. col and row are re-read
						// from cursorSBA after each pass.
						if (col > nextTabStop ||
							(nextTabStop == entryAssist_endColumn && col < nextTabStop))
							retCode = inputSpace();
						else
							done = true;
					}
    				else
					{ // RTL screen
						if (col < nextTabStop ||
							(nextTabStop == entryAssist_startColumn && col > nextTabStop))
							retCode = inputSpace();
						else
							done = true;
					}
    			}
    			col          = ((this.cursorSBA) % (Columns)) + 1;
    			row          = ((this.cursorSBA) / (Columns)) + 1;
    		}
        }
        else
        {
        	atTabStop = true;
        }
        }

        if (atTabStop)
        	retCode=processTabKey();

        return (retCode);
    } // end if isAutoReversed()
 }

 /**
  * Returns the first entry, in tabstop's list order, that lies left of col for reversed fields on
  * an LTR screen, or right of col otherwise. When none qualifies, the field's end or start column
  * is returned, so -1 means only that no tab stops exist.
  */
 public int getNextTabStop(int col, int row)
 {
    if(ECLPS.traceLevel == 3)
        traceEntry(className, "getNextTabStop", String.valueOf(col)+" ,"+String.valueOf(row));

    int tabPos = -1,
    length = tabstop.size();

    if (length == 0)
        return -1;

	for (int i=0;i<length; i++) {
			int  tabval = ((Integer)tabstop.elementAt(i)).intValue();

       //are we Reversed NLS or ARABIC
       if((isAutoReversed()|| isFieldReversed()) && !isRTLScreen())
    		{
    			if (col > tabval ) {
    				tabPos=tabval;
    				break;
        		}
        	}
        else
        	{
    			if (col < tabval ) {
        			tabPos=tabval;
        			break;
        		}
        	}
    	}

	if (tabPos==-1)
	{
		if((isAutoReversed()|| isFieldReversed()) && !isRTLScreen())
			tabPos = entryAssist_endColumn;
		else
			tabPos = entryAssist_startColumn;
	}
    if(ECLPS.traceLevel == 3)
        traceExit(className, "getNextTabStop", String.valueOf(tabPos));

    return tabPos;
 }


 public int pasteInDocMode(String sData, int startRow, int startCol) throws ECLErr
 {
    if(ECLPS.traceLevel >= 2)
      traceEntry(className, "pasteInDocMode",
                         sData+" ,"+startRow+" ,"+startCol);

   // super.pasteInDocMode leaves the cursor where the paste ended. That position is read below to
   // find the last row and column, and the cursor is put back at the end.
   int oldCursorPos= this.cursorSBA;
   int result = super.pasteInDocMode(sData,startRow,startCol);
   char[] unicodeBuffer;

   if(result > 0)
   {
		int lastRow=((this.cursorSBA) / (Columns)) + 1;
		int lastCol=((this.cursorSBA) % (Columns)) + 1;
		// 0: first row overflows the line, 1: regular row, 3: row after the overflow row
		int rowState = 1;
		int dataLength;

      	if (lastRow < startRow)
      	{
			// The selection has wrapped around.
			// Fill till the end of field on the last row
			lastRow=Rows;
			lastCol=entryAssist_endColumn;
		}

		if (startCol > entryAssist_endColumn)
		{// Selection starts in column outside the field
			// The data runs past the line end. With 80 columns, startCol 75 and 10 chars, the
			// first row takes 80-75+1 = 6 chars, and rowState 0 handles the rest on the next row.
			if (Columns - startCol < sData.length ())
			{
				rowState = 0;
				dataLength = Columns - startCol + 1;
			}
			else
				dataLength = sData.length();
		}
		else if (lastCol<=entryAssist_endColumn && (startRow==lastRow))
		{// Selection is on a single row
			dataLength = sData.length();
		}
		else
			// The selection begins in an entry field
			dataLength = entryAssist_endColumn-startCol+1;

		// Sized one larger than dataLength. A fresh array is allocated for each row because
		// dataLength changes.
		unicodeBuffer = new char[dataLength+1];
		for(int itr=startRow;itr<=lastRow; ++itr)
		{
		   	if (dataLength > 0)
			{
				super.GetString(unicodeBuffer,dataLength,itr, startCol, dataLength);

				// Rows in reversed fields are read but not pasted again as a rectangle.
				if (!isFieldReversed())
				  pasteRect(new String(unicodeBuffer),itr, startCol,Rows,Columns);

	   		}

			if (rowState == 0)
			{// Handle over flow
				startCol = 1;
				dataLength = lastCol;
				// If the overflow fits on the very next row, state 3 makes that row end at lastCol
				// instead of at the field end.
				rowState = lastRow == startRow + 1 ? 3 : 1;
			}
			else if (rowState != 3)
				//For each following row the beginning is the start of field, the end is end of field
			{
				startCol = entryAssist_startColumn;
				dataLength = entryAssist_endColumn-startCol+1;
			}
			else
			{
				dataLength = lastCol - startCol;
			}
			unicodeBuffer = new char[dataLength+1];
		}
   }

   this.cursorSBA = oldCursorPos;
   if(ECLPS.traceLevel >= 2)
     traceExit(className, "pasteInDocMode", String.valueOf(result));

   return result;
 }

 /** Swaps a paired symbol with its counterpart.
  * @param theCase character to swap
  * return swapped character
  */
 char doSymSwap( char theCase)
 {
	// Mirrors the bracket pairs () <> [] {}. Applying it twice returns the original char, and any
	// other char is unchanged.
	switch( theCase )
	{
		case '(': theCase = ')'; break;
		case ')': theCase = '('; break;
		case '<': theCase = '>'; break;
		case '>': theCase = '<'; break;
		case '[': theCase = ']'; break;
		case ']': theCase = '['; break;
		case '{': theCase = '}'; break;
		case '}': theCase = '{'; break;
		default: break;
	} // end switch
	return theCase;
 }

 /** Swaps Arabic-Indic digits with European digits and back.
  */
 char doNumSwap(char numberie){
 	char returnValue = numberie;

	if ((numberie >= '\u0660') && (numberie <= '\u0669'))
		returnValue = (char)(numberie - 1584);
	else
		if ((numberie >= '0') && (numberie <= '9'))
			returnValue = (char)(numberie + 1584);

	return returnValue;
 }

  public void SetRTLUnicode(String unicodeData)throws ECLErr
  {}

  public String GetRTLUnicode()
  {
		// Always returns null, and SetRTLUnicode ignores its argument.
		return null;
  }

  protected void LatinToUnicode(char[] charBuffer,String codepage)
  {
	int i=0;
	int length=charBuffer.length;

	if(codepage==null) return;

	byte oneByte[]=new byte[1];
	for(i=0; i<length; ++i)
	{
		// Only the low 8 bits of each char are kept and decoded as one byte in codepage. A char
		// that fails to decode stays as it was, and a null codepage leaves the buffer untouched.
		oneByte[0]=(new Integer((int)(charBuffer[i]))).byteValue();
		try{
			charBuffer[i] = (new String(oneByte,0,1,codepage)).charAt(0);
		}catch(Exception e){
		}

	}

  }
  protected void UnicodeToLatin(char[] charBuffer,String codepage)
  {
	int i=0;
	int length=charBuffer.length;

	if(codepage==null) return;

	byte oneByte[]=new byte[length];
	String workString = new String(charBuffer);
	try{
		oneByte = workString.getBytes(codepage);
		for(i=0; i<length; ++i)
		{
			charBuffer[i] = (char) (oneByte[i] - 0xff00);
	  	}
	}catch(Exception e){
	}

  }

  /** Helper method that removes embedded null characters, except at the
   * start or the end of the string.
   * @param s1 input string.
   * @return processed string.
   */
  private String processValidString(String s1) {
    int nullIndex = 0;
    String tempString;
    for(;;) {
      nullIndex = s1.indexOf('\0');
      // Only a null strictly inside the string is removed. The loop stops at the first null found
      // at index 0 or at the last index, so "a\0b\0" becomes "ab\0" and "\0a\0b" is returned as
      // is.
      if ((nullIndex < (s1.length() - 1)) && (nullIndex > 0)) {
        tempString = s1.substring(0, nullIndex);
	    s1 = new String(tempString +
	    		  s1.substring(nullIndex + 1, s1.length()));
      } else {
	  break;
      }
    }
    return s1;
  }
  /** Helper method for tracing internal function entry.
   */
  private void traceEntry(String inClassName, String methodName, String parameters) {
    // Every trace line is prefixed "BIDI:" and has embedded nulls removed, since GetScreen traces
    // raw buffers.
    logRASObj.traceEntry(inClassName, methodName, "BIDI:"+processValidString(parameters));
  }
  /** Helper method for tracing internal function exit.
   */
  private void traceExit(String inClassName, String methodName, String parameters) {
    logRASObj.traceExit(inClassName, methodName, "BIDI:"+processValidString(parameters));
  }
  /** Helper method for tracing internal message.
   */
  private void traceMessage(String message) {
    logRASObj.traceMessage("BIDI:"+processValidString(message));
  }

  /**
      This command will set the macro round trip flag.
      @param on or off resets the round trip flag
   */
  public void setMacroRoundTrip( boolean on ) {
    macroRoundTripFlag = on;
  }
  /**
      This command will set the macro notice display status flag.
      @param on or off resets the macro notice display status flag
   */
  public void setMacroNoticeDisplayStatus( boolean on ) {
    macroNoticeDisplayStatus = on;
  }
  /**
     Converts the logical searchString to visual order and searches for it.
     @param searchString the string to be searched
     @param SearchMode the search direction
     @return the position at which the string was found.
   */
  public synchronized int SearchStringBIDI( String searchString, int SearchMode ) {

	  int result;
	  // Save the round trip setting; it is restored after the conversion.
	  result = roundTripFlag;
   	  boolean flag = true;
   	  setHaclBidi(true);
   	  if( macroRoundTripFlag )
   	      setRoundTrip( 63619 );
   	  else
   		  setRoundTrip( 63618 );
   	  // Convert the search string
   	  if( macroNoticeDisplayStatus && isRTLScreen() )
   		  flag=false;
   	  // With notice display on and an RTL screen, flag is false for this conversion. The round
   	  // trip setting follows macroRoundTripFlag only for this call.
   	  searchString = new String( ConvertLogicalToVisualML(searchString.toCharArray(),0,flag,true));
   	  setHaclBidi(false);
   	  // take back old round trip value
   	  setRoundTrip(result);
   	  result = 0;
		if ( isSessionArabic && macroNoticeDisplayStatus && isRTLScreen() ) {
			boolean symSwap = getSymmetricSwap();
			boolean numSwap = getNumericSwap();

			if ( symSwap || numSwap) {
				char temp [] = new char[searchString.length()];
				searchString.getChars(0,searchString.length(),temp,0);

				// The two swaps touch disjoint character sets, so their order per character does
				// not matter.
				for (int i = 0; i < searchString.length(); i++){
					if ( symSwap )
						temp[i]=doSymSwap(temp[i]);
					if ( numSwap )
						temp[i] =doNumSwap(temp[i]);
				}

				searchString= new String(temp);
			}
		}
		return super.SearchString(searchString, SearchMode);
   }

  /**
   * Reads a string from the presentation space and returns it in logical order.
   * @param buffer output buffer for the converted string
   * @param length how many characters to retrieve
   * @param startRow which row the string begins on
   * @param startCol which column the string begins on
   */
  public synchronized int GetStringBIDI( char buffer[] , int length, int startRow, int startCol ) throws ECLErr
  {
	int result;
	// length must not exceed the size of buffer. The copy into buffer below takes exactly length
	// chars and throws otherwise, and also if the converted text is shorter.
	char fromHACL[] = new char[length];
    char localBuffer[] = new char [length+1];
    result = GetString(localBuffer,length,startRow,startCol,false);

    System.arraycopy(localBuffer, 0, fromHACL, 0, length);
	int tempRoundtrip = roundTripFlag;
   	boolean flag = true;
   	setHaclBidi(true);
   	if( macroRoundTripFlag )
   		setRoundTrip( 63619 );
   	else
   		setRoundTrip( 63618 );
	if( macroNoticeDisplayStatus && isRTLScreen() )
		flag = false;
	// Symbols and digits are swapped before the visual to logical conversion, whereas
	// SearchStringBIDI swaps after converting logical to visual.
	if( macroNoticeDisplayStatus && isRTLScreen() && isSessionArabic) {
		// swap numerics and paired symbols back to visual
		boolean symSwap = getSymmetricSwap();
		boolean numSwap = getNumericSwap();
		if ( symSwap || numSwap) {
			for(int i=0; i< fromHACL.length;i++){
				if ( symSwap )
					fromHACL[i]=doSymSwap(fromHACL[i]);
				if ( numSwap )
				fromHACL[i] =doNumSwap(fromHACL[i]);
			}
		}
	}
   	String bufferTemp = new String( ConvertVisualToLogicalML(fromHACL,0,flag,true));
   	setHaclBidi(false);
   	// take back old round trip value
   	setRoundTrip(tempRoundtrip);
    System.arraycopy(bufferTemp.toCharArray(), 0, buffer, 0, length);

	if ( macroNoticeDisplayStatus  && isRTLScreen()) {
		int i = 0;
		while ((i < length) && (buffer[i] == ' ') )
		{
			i++;
		}

		String tempString = (new String(buffer)).trim();
		for (int j= i ; j > 0 ; j--) {
			tempString = tempString+ " ";
		}

		fromHACL = tempString.toCharArray();
	}
	// Returns the count from GetString, not the length of the converted text.
	return result;
  }

/**
 * Implementations are inner classes, so they read isNumericSwapping of the enclosing presentation
 * space at each call. States 0 and 1 are the only ones handled; any other returns false.
 */
abstract class AutoPushingChars {
	
		// Used when autopushing the data from left to right.
	  public abstract boolean isActivationChar(char ch, int state, boolean reverseOrder);
	  
	  // Used when autopushing the data from left to right.
	  public abstract boolean isTerminationChar(char ch, int state, boolean reverseOrder);

}

class ArabicAutoPushingChars extends AutoPushingChars{

  public boolean isActivationChar(char ch, int state, boolean reverseOrder) {
    switch (state) {
    case 0:
      // In state 0 only reverse order activates: on ASCII letters and digits, and on Arabic-Indic
      // digits when numeric swapping is on.
      return reverseOrder && (('0' <= ch && ch <= '9') || ('a' <= ch && ch <= 'z')
          || ('A' <= ch && ch <= 'Z') || (isNumericSwapping && '\u0660' <= ch && ch <= '\u0669'));

    case 1:
      return reverseOrder ? isHindiNumber(ch) : isArabicLetterOrPunct(ch);

    default:
      return false;
    }
  }

  protected boolean isNumPunct(char ch) {
    return ch == '.' || ch == ',' || ch == '-' || ch == '+' || ch == ':';
  }

  public boolean isTerminationChar(char ch, int state, boolean reverseOrder) {
    switch (state) {
    case 0:
      return !reverseOrder && (('0' <= ch && ch <= '9') || ('a' <= ch && ch <= 'z')
          || ('A' <= ch && ch <= 'Z'));

    case 1:
      // In reverse order a run ends at the first char that is neither a Hindi number nor numeric
      // punctuation, so "12.5" or "-3" stays one run.
      return reverseOrder && !isHindiNumber(ch) && !isNumPunct(ch);

    default:
      return false;
    }
  }

  private boolean isHindiNumber(char ch) {
    // With numeric swapping on, ASCII digits count as Hindi numbers too.
    return ('\u0660' <= ch && ch <= '\u0669') || (isNumericSwapping && '0' <= ch && ch <= '9');
  }

  private boolean isArabicLetterOrPunct(char ch) {
    // Arabic presentation forms U+FE80..U+FEFC, letters and marks U+0621..U+0652 and
    // U+066A..U+067F, plus the Arabic comma, semicolon and question mark.
    return ('\ufe80' <= ch && ch <= '\ufefc') || ('\u0621' <= ch && ch <= '\u0652')
        || ('\u066a' <= ch && ch <= '\u067f') || (ch == '\u060c') || (ch == '\u061b')
        || (ch == '\u061f');
  }
}

class HebrewAutoPushingChars extends AutoPushingChars {

  public boolean isActivationChar(char ch, int state, boolean reverseOrder) {
    switch (state) {
    case 0:
      // In state 0 any non-blank starts a reversed run.
      return reverseOrder && ch != ' ';
    case 1:
      return reverseOrder ? (('0' <= ch && ch <= '9') || ('A' <= ch && ch <= 'Z')) : ch != ' ';
    default:
      return false;
    }
  }
  
  protected boolean isNumPunct(char ch) {
	    return ch == '.' || ch == '/' || ch == '-' || ch == '+' || ch == '*';
	  }

  public boolean isTerminationChar(char ch, int state, boolean reverseOrder) {
	    switch (state) {
	    case 0:
	      return !reverseOrder;

	    case 1:
	      // Lowercase letters end the run here, while digits, uppercase A-Z and the chars in
	      // isNumPunct keep it going.
	      return reverseOrder && ('0' > ch || ch > '9') && ('A' > ch || ch > 'Z') && !isNumPunct(ch);

	    default:
	      return false;
	    }
	  }
}
}
