package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.HODJVMProperties;

/**
    Subclass of the 5250 emulator. This subclass offers a method for performing the reading 
    of presentation text from a host connection using search criteria that is BIDI aware.
*/
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices{
	private boolean macroNoticeDisplayStatus = false ;
	private boolean bIgnoreRTLPasteFlag = false;
	private	int	roundTripFlag	= 63619;
	private	boolean	macroRoundTripFlag = false ;
	private int UnicodeCursorSBA = 0;

	/**
	 * Pastes text into the rectangle from (nStartRow, nStartCol) to (nEndRow, nEndCol), using
	 * 1-based rows and columns. Characters bound for tagged CCSID fields are not written during
	 * the scan. They are collected with their logical index and written after the loop. The return
	 * value is the pasted count less laststrpos.
	 */
	protected int pasteRectUNI(String text, int nStartRow, int nStartCol, int nEndRow, int nEndCol) throws ECLErr
	{
		if (ECLPS.traceLevel >= 2)
		{
			traceEntry(className, "pasteRectUNI", text + " ," + nStartRow + " ," + nStartCol + ", " + nEndRow + ", " + nEndCol);
		}
		Field5250 fld = null;
		int nFldLen = 0;
		int nNumSpaces = 0;
		int nCursPos = 0;
		int nCurrRow = (nStartRow - 1);
		int nCurrCol = (nStartCol - 1);
		int nErrCnt = 0;
		int charsPasted = 0;
		int laststrpos = 0;
		char currChar = (char)0;
		int realCharsPasted = 0;
		int logicalTextLength = text.length();
		int[] logicalIndices = new int[logicalTextLength];
		char bidiChars[] = new char[logicalTextLength];
		int nNumBidiChars = 0;
		int realCharsPastedNew = 0;
		boolean bRTLField = false;
	
		/* Obtain the user paste preferences */
		boolean bFieldWrap = (Boolean.valueOf(
			session.getProperties().getProperty("pasteFieldWrap"))).booleanValue();
		boolean bStopAtProtectedLine = (Boolean.valueOf( session.getProperties().getProperty("pasteStopAtProtectedLine"))).booleanValue();
		boolean bToTrimmedArea = (Boolean.valueOf( session.getProperties().getProperty("pasteToTrimmedArea"))).booleanValue();
		boolean bLineWrap = (Boolean.valueOf( session.getProperties().getProperty("pasteLineWrap"))).booleanValue();
		String tabOption = session.getProperties().getProperty("pasteTabOptions");

	
		// Handle tabs in the given text
		text = super.handleTabs(text, tabOption);
	
		/* Set the start position of the paste */
		nCursPos = ((nCurrRow * Columns) + nCurrCol);
	
		/* Loop through the text, paste the text to host presentation space */
		boolean wrapFlag = true;
		boolean firstTime = false;
		realCharsPasted = 0;
		int numCharsNotpaste = 0;
		boolean paragraphWrap = false;
		String tempText = text;
		// Stops when the text runs out, when wrapFlag clears, or when the cursor passes the last
		// cell of the area. For example, with 80 columns and an end of row 24, column 80, the last
		// cell is 23*80 + 79 = 1919.
		for (charsPasted = 0;
			(charsPasted < text.length()) && (wrapFlag != false) && nCursPos <= (((nEndRow - 1) * Columns) + nEndCol - 1);
			)
		{
			laststrpos = realCharsPastedNew + laststrpos;
			realCharsPastedNew = 0;
			fld = fft.getField(nCursPos);
			int pastCharsInTheField = 0;
			
			if(fld != null )
			{
				int startPos = nCursPos;
				   
				/* Paste data into field */
				for (; !(fld.isOutOfField(nCursPos)) && charsPasted < text.length() && pastCharsInTheField < tempText.length() && wrapFlag; )
				{
			 		currChar = text.charAt(charsPasted);
					realCharsPasted ++;
					// With tab option "3", each tab jumps to the next non-bypass input field. If
					// that field is on another row and line wrap is off, the rest of the text line
					// is skipped up to the next newline. If no newline remains, pasting ends.
					if (tabOption != null && tabOption.equals("3"))
					{
						while(currChar == '\t')
						{
							boolean sameRow = false;
							boolean sameField = false;
							int lineRow = ConvertPosToRow(nCursPos+1);
							startPos = nCursPos;
							nCursPos = fft.nextNonByPassInputFieldPos(nCursPos, false);
							if(nCursPos == -1)
								break;
							if(fld.isOutOfField(nCursPos))
							{
								fld = fft.getField(nCursPos);
								sameField = false;
							}
							else
								sameField = true;
							
							lineRow = ConvertPosToRow(nCursPos+1);
							if((lineRow-1) != nCurrRow) 
							{
								if(!bLineWrap && realCharsPasted != 0)
								{
									int indx = text.indexOf('\n', charsPasted);
									if( indx == -1 )
									{
										charsPasted = text.length();
										realCharsPasted = text.length();
										wrapFlag = false;
										break;
									}
                                     else{
										charsPasted = indx;
										currChar = text.charAt(charsPasted);
										realCharsPasted = indx + 1;
									   paragraphWrap =true;
									}
								}

								// A found position before the starting one means the field search
								// came round to an earlier part of the screen, so pasting stops.
								if(startPos > nCursPos)
								{
									wrapFlag = false;
									break;
								}
								
								if(bLineWrap)
								{
									if(currChar == '\t')
										wrapFlag = false;
								}

								sameRow = false;
								break;
							}
							else
								sameRow = true;

							if(charsPasted+1 < text.length() && sameRow!= false)
							{
								 charsPasted++;
								 currChar = text.charAt(charsPasted);
								 realCharsPasted++;
							}
						}
					}

					// With line wrap off, a newline moves to the paste's starting column on the
					// next row.
					if(currChar =='\n' && !bLineWrap )
					{ 
						if( charsPasted < text.length())
						{
							nCurrRow++;
							nCursPos = ((nCurrRow * Columns) + nCurrCol);
							charsPasted++;
							pastCharsInTheField ++;
						}
						break;
					}

					Field5250 ptemp = fld;	
            					// Set cursor to our placement
            					if( charsPasted < text.length() && wrapFlag!= false)
            					{					
            						int tmpCursSBA = cursorSBA;
            						int rc;
            						if(isTaggedCCSIDFld(nCursPos))
            						{
            							// The character is only recorded here and written later in
            							// logical order. rc = 1 still advances the visual cursor
            							// by one cell.
            							logicalIndices[nNumBidiChars] = getLogicalIndexFromVisualIndex(nCursPos);
            							bidiChars[nNumBidiChars] = currChar;
            							nNumBidiChars ++;
            							rc = 1;
            						}
            						else
            						{
            							// inputChar works at cursorSBA, so cursorSBA is pointed at
            							// the paste position and then restored.
            							cursorSBA = nCursPos;
            							rc = inputChar(ptemp,  currChar);
            							cursorSBA = tmpCursSBA;
            						}
            						// On a rejected character the cursor moves one cell but
            						// charsPasted does not advance, so the same character is tried
            						// again at the next cell.
            						if (rc < 0)
            						{
            							++nErrCnt;
            							/* Advance cursor */
            							++nCursPos;
            							if(bLineWrap)
            								realCharsPasted --;
            						} else
            						{
										/* Advance cursor */
										nCursPos += rc;
										// Increment for the text buffer
										++charsPasted;
										pastCharsInTheField ++;
            						}
            					}

            					// Past the right edge of the area: go on with the next line of text
            					if(nCursPos> (nCurrRow * Columns) + (nEndCol - 1))
            					{
            						nCurrRow++;
									
            						nCursPos = ((nCurrRow * Columns) + nCurrCol);
            						// The rest of this text line is dropped. With no later
            						// newline, the whole text counts as consumed.
            						int intPos = text.indexOf('\n', charsPasted) + 1;
									if(intPos <= 0)
										charsPasted = text.length();
            						else
            							charsPasted = intPos;
            						realCharsPasted = charsPasted;
            						break;
            					}
	
				}
				
				// If the mandatory-fill check fails, an error is counted, the cursor is put at the
				// field start, and pasting stops.
				if(!moveCursorWithMandFillCheck(startPos, nCursPos, false)) 
				{
					++nErrCnt;
					cursorSBA = fld.getStartPos();
					break;
				}
				if(fld.isWordWrapField()){
	              	processWordWrap(fld, fld.getStartPos(), true, false);
	              	processTranslate();
				}
			}
			else		
			{
				// There is no field at this position.
				if( bStopAtProtectedLine ){
					wrapFlag = false;
				}
				else
				{
					if( currChar!='\t' && !bFieldWrap)
					{
						currChar = text.charAt(charsPasted++);
						realCharsPasted ++;
					}
					++nCursPos;
					if(currChar == '\n'){
						if( charsPasted >= text.length())
							break;
						if( bFieldWrap || ( tabOption != null && tabOption.equals("3")))
						{
							
							int tposb = nCursPos;
							nCursPos = fft.nextNonByPassInputFieldPos(nCursPos - 1, false);
							int lineRow = ConvertPosToRow(nCursPos+1);
							if((lineRow-1) != nCurrRow) {
								tposb = nCursPos;
								nCurrRow++;	
								nCursPos = ((nCurrRow * Columns) + nCurrCol);
							}
							else
							{
								if (nCursPos == -1 && nCursPos <= (((GetSizeRows()-1) * Columns) + GetSizeCols() - 1))
								{
									nCurrRow++;	
									nCursPos = ((nCurrRow * Columns) + nCurrCol);
								}
							}
							
						}
						else
						{
							nCurrRow++;	
							nCursPos = ((nCurrRow * Columns) + nCurrCol);
						}
					}
					
					if(nCursPos> (nCurrRow * Columns) + (nEndCol - 1))
					{
						Field5250 tempfld = fft.getField(nCursPos);
						
						if( !bLineWrap && realCharsPasted != 0)
						{
							int indx = text.indexOf('\n', charsPasted);
							if( indx == -1 )
							{
								charsPasted = text.length();
								realCharsPasted = text.length();
							}
							else
							{
								charsPasted = indx;
								currChar = text.charAt(charsPasted);
								realCharsPasted = indx + 1;
							}

						}
						nCurrRow++;
						nCursPos = ((nCurrRow * Columns) + nCurrCol);
						int intPos = text.indexOf('\n', charsPasted) + 1;
						if(intPos <= 0)
							charsPasted = text.length();
						else
							charsPasted = intPos;
						
					}
				}
			}
		}
		if (nNumBidiChars > 0)
		{
			int minPos = 0;
			int tempInt = 0;
			char tempChar;
			for (int i = 0; i < nNumBidiChars-1; i ++)
				for (int j = i + 1; j < nNumBidiChars; j++)
				{
					if (logicalIndices[j] < logicalIndices[i])
					{
						tempInt = logicalIndices[i];
						logicalIndices[i] = logicalIndices[j];
						logicalIndices[j] = tempInt;
					}
				}
			// Insert mode is switched off so putSBChar overwrites rather than shifts. Cursor and
			// insert mode are restored after the writes.
			int tempCursPos = cursorSBA;
			boolean insertFlag = insertMode;
			insertMode = false;
			for (int i = 0; i < nNumBidiChars; i++)
			{
				// Each stored logical index is turned back into a screen position before writing.
				logicalIndices[i] = getVisualIndexFromLogicalIndex(logicalIndices[i]);
				putSBChar(logicalIndices[i],bidiChars[i]);
			}
			cursorSBA = tempCursPos;
			// UnicodeCursorSBA is derived again from the restored cursor.
			UnicodeCursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
			setCursorPosition(cursorSBA);
			insertMode = insertFlag;
		}
		
		 /* Notify listeners of the screen change */
	    dispatcher.dispatchEvent( new ECLPSEvent(this));
	
	    if (ECLPS.trace == true)
	    {
	    	logRASObj.traceExit(className, "PS5250.pasteRect","");
	    }
	
		// The result counts only characters after laststrpos.
		realCharsPasted -= laststrpos;
	    if(ECLPS.traceLevel >= 2)
		{
			traceExit(className, "pasteRectUNI", String.valueOf(realCharsPasted));
		}
		return(realCharsPasted); 
	
	
		
	} 
	/**
	 * UnicodeCursorSBA is kept in step with the cursor. In a tagged CCSID field it holds the
	 * logical index of the visual position; elsewhere it holds the same value.
	 */
	public void setCursorPosition(int value) {
		
		if(ECLPS.traceLevel == 3)
		{
			traceEntry(className, "setCursorPosition", String.valueOf(value));
		}	
		if (isTaggedCCSIDFld(value))
		{
			UnicodeCursorSBA = getLogicalIndexFromVisualIndex(value, true);
		}
		else
		{
			UnicodeCursorSBA = value;
		}
		super.setCursorPosition(value);

	}
	/**
	*This method checks whether a given character is diacritic or not.
	*
	*@param  curr char to check for diacritic.
	*/
	public boolean isDiacriticChar(char curr){
		
		if(ECLPS.traceLevel == 3)
		{
			traceEntry(className, "isDiacriticChar", String.valueOf(curr));
		}	
		boolean isDiacritic = false;
		
		// Diacritics are not recognized on the Sun 1.3 JVM.
		if(HODJVMProperties.getMajorVersion() == 13 && HODJVMProperties.getVendor().equalsIgnoreCase("Sun Microsystems Inc."))
			isDiacritic = false;
		else if(curr >= 0x064B && curr <= 0x0655)
			isDiacritic = true;  
		
		if(ECLPS.traceLevel == 3)
		{
			traceExit(className, "isDiacriticChar", String.valueOf(isDiacritic));
		}	
		return isDiacritic;
			
	}
	/**
	 * Counts Lam-Alef pairs in the text. A pair is a Lam (U+0644) directly before an Alef form, or
	 * a diacritic with a Lam before it and an Alef after it. For example, U+0644 U+064E U+0627
	 * counts 1, and U+0644 U+0627 also counts 1.
	 */
	public int countLamAlef(String presText){
		
		int len = 0;
		char[] charACC = new char[presText.length()];
		presText.getChars(0, presText.length(), charACC, 0);
		for(int i = 0 ; i<charACC.length; i++){
			//If this is a Lam of Lam-Alef pair.
			if( (( (i+1) < charACC.length) && (isALF_UNI(charACC[i+1]))) &&
				  (charACC[i]==0x0644) ){
				len++; 
			}
			//If this is a Lam of Lam-Alef pair with diacritic marks.
			else if( (isDiacriticChar(charACC[i])) &&
					(((i-1)>=0) && (charACC[i-1]==0x0644)) &&
					(((i+1)<charACC.length) && (isALF_UNI(charACC[i+1]))) ){
				len++;
			}
		}
		return len;
	}
	/**
	  Method to check if the given char is Alef or not.
	 */
	private static boolean isALF_UNI(char ch)
	{
		
		boolean isAlf = false;
		int unicode = 0x00;
		switch (ch)
		{
			case 0x0622:           // Alef With Madda Above
			case 0x0623:           // Alef With Hamza Above
			case 0x0625:           // Alef With Hamza Below
			case 0x0671:           // Alef With Wasla
			case 0x0627:           // Alef
			case 0x0672:           // Alef With Wavy Hamza Above
			case 0x0673:           // Alef With Wavy Hamza Below
			case 0x0675:           // High Hamza Alef
					isAlf = true;
					break;
			default:
					break;
		}
		return isAlf;
	}
	/**
	 * Removes NUL characters one at a time. Removal stops once the first remaining NUL sits at
	 * index 0 or at the last index, and that NUL and any after it are kept.
	 */
	private String processValidString(String textBuffer)
	{
	    int index = textBuffer.indexOf("\0");
	    while (true)
	    {
			if(index >= (textBuffer.length()-1) || index <=0)
			{
				break;
			}
			textBuffer = new String(textBuffer.substring(0, index) +
				textBuffer.substring(index + 1, textBuffer.length()));
	        index = textBuffer.indexOf("\0");
   	     }   
   	     return textBuffer;
    	}

	 /**
	  * Trace text gets the "BIDI:" prefix after NUL removal.
	  */
	 void traceEntry(String className, String method, String message)
    {
            message = processValidString(message);
            message = "BIDI:" + message;
            logRASObj.traceEntry(className, method, message);
    }

    /**
    * Traces a method exit with a BIDI prefix.
    *
    * @param className class name
    * @param method method name
    * @param message message to trace
    */
    void traceExit(String className, String method, String message)
    {
            message = processValidString(message);
            message = "BIDI:" + message;
            logRASObj.traceExit(className, method, message);
    }

    /**
    * Traces a message with a BIDI prefix.
    *
    * @param message message to trace
    */
    void traceMessage(String message)
    {
            message = processValidString(message);
            message = "BIDI:" + message;
            logRASObj.traceMessage(message);
    }
   public void setMacroRoundTrip(boolean value){
		macroRoundTripFlag = value;
	}
	public void setMacroNoticeDisplayStatus(boolean value )
	{
		macroNoticeDisplayStatus = value;
	}
	/**
	 * Converts the logical search text to the visual form the screen holds, then searches that.
	 * HACL bidi mode and the round-trip setting are changed only for the conversion and reset
	 * afterwards.
	 */
	public synchronized int SearchStringBIDI(String text,int startPos){
		int roundTrip = this.roundTripFlag;
		setHaclBidi(true);
		
			if( macroRoundTripFlag ){
				setRoundTrip(63619);
			}
			else{
				setRoundTrip(63618);
			}
		boolean numShapes = true;
		// Number shaping is off when notice display is on for a right-to-left screen.
		if( this.macroNoticeDisplayStatus && isRTLScreen()){
			numShapes = false;
		}

		String logicalString = new String(ConvertLogicalToVisualML(text.toCharArray(), 
									0, numShapes, true));
		
		setHaclBidi(false);
		setRoundTrip(roundTrip);
		// On Arabic right-to-left screens, symmetric characters are swapped after conversion so
		// they match the screen.
		if(codepage.IsArabic() && this.macroNoticeDisplayStatus && isRTLScreen()){
			char[] visChar = new char[logicalString.length()];
			logicalString.getChars(0, logicalString.length(), visChar, 0);
			for(int i = 0; i< logicalString.length(); i++){
				visChar[i] = doSymSwap(visChar[i]);
			}
			logicalString = new String(visChar);
		}
		return super.SearchString(logicalString,startPos);
	}
	/**
	 * Reads bufflen visual characters from (sRow, sCol) and returns them in logical order. The
	 * return value is GetString's, not a count of the converted text.
	 */
	public synchronized int GetStringBIDI(char buffer[], int bufflen, int sRow, int sCol)
		throws ECLErr {
		char[] visualBuff = new char[bufflen];
		char[] copyBuff = new char[bufflen+1];
		int retVal = GetString(copyBuff,bufflen, sRow, sCol, false);
		System.arraycopy(copyBuff,0, visualBuff, 0, bufflen);
		
		int roundTrip = this.roundTripFlag;
		setHaclBidi(true);
			if( macroRoundTripFlag ){
				setRoundTrip(63619);
			}
			else{
				setRoundTrip(63618);
			}
		boolean numShapes = true;
		if( this.macroNoticeDisplayStatus && isRTLScreen()){
			numShapes = false;
		}
		// In this direction the symmetric swap happens before conversion, the reverse of the order
		// in SearchStringBIDI.
		if( this.macroNoticeDisplayStatus && isRTLScreen() && codepage.IsArabic()){
			for(int i = 0; i < visualBuff.length; i++){
				visualBuff[i] = doSymSwap(visualBuff[i]);
			}
		}
		String logicalString = 
			new String(ConvertVisualToLogicalML(visualBuff, 0, numShapes, true));
		
		setHaclBidi(false);
		setRoundTrip(roundTrip);
		char[] tempBuff = logicalString.toCharArray();
		// The converted string must hold at least bufflen characters, or the copy throws.
		System.arraycopy(tempBuff, 0, buffer, 0, bufflen);
		// On right-to-left screens with notice display on, leading spaces are moved to the end of
		// the text.
		if(this.macroNoticeDisplayStatus && isRTLScreen()){
			int i = 0;
			int spcCount = 0;
			while( ( i < bufflen) && (buffer[i] == ' ')){
				i++;spcCount++;
			}
			String newStr = new String(buffer); 
			newStr = newStr.trim();
			while(spcCount>0){
				newStr = newStr + " "; spcCount--;
			}
			buffer = newStr.toCharArray();
			
		}
		return retVal;
	}
	public void setIgnoreRTLPasteFlag(boolean value){
		bIgnoreRTLPasteFlag = value;
	}

}
