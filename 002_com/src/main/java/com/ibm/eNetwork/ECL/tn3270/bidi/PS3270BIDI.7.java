package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.Environment;

import java.applet.Applet;
import java.util.StringTokenizer;

@SuppressWarnings("deprecation")
public class PS3270BIDI extends PSNVT3270
    implements ECLPSBIDIServices
{
	/**
	 * This is copied once, when the object is built after the superclass constructor has run.
	 * Later changes to the inherited Columns are not seen through this field.
	 */
	int Columns = super.Columns;
	protected boolean isNumericSwapping     = true;
	protected boolean isDirectionalSwapping = true;
	protected int textType     = 0xF8B6; //Logical Text
	protected int textOrientation = 0xF8B9; //Left to Right orientation
	private   int roundTripFlag = 0xF883;  //RoundTrip ON
	protected int numeralShape = 0xF8B5;   //Nominal NumeralShaping
	private   boolean bPasteScreenOppositeField = false;
	private   int myFieldStart;
    
  protected int pasteRect(String paste_text, int row, int col, int endRow, int endCol)
    throws ECLErr
  {
  	if (ECLPS.traceLevel >= 2)
    	traceEntry (className, "pasteRect", paste_text +", "+row+", "+col+", "+endRow+", "+endCol);
    
    //Get BIDI Attribute of the text to paste and BIDI of the session
	HODbidiAttribute tmpbidiAttr = getBidiAttr();
	HODbidiAttribute sessionBidiAttr = getBidiAttr(isRTLScreen());
    
    //Handle tabs to spaces
    paste_text = handleTabs(paste_text, this.session.getProperties().getProperty ("pasteTabOptions"));
     
    //Copy paste text into char[]
    char usable_text[] = new char[paste_text.length()];
    paste_text.getChars(0, paste_text.length(), usable_text,0);
    
    //Get the copy/paste codepage of the applet, if any
    Applet myApp = Environment.createEnvironment().getApplet();
    
    // Outside an applet there is no Applet, so the code page conversion is skipped.
    if (myApp!=null)
    {
    	String ActualCP= myApp.getParameter("CopyPaste_Codepage");
    	
    	if (ActualCP!=null)
    			LatinToUnicode(usable_text, ActualCP);
    }
    //Convert text between Unicode and Single-byte
    byte[] byteChar = new byte[usable_text.length];	
    boolean Windows9x = System.getProperty("os.name").compareTo("Windows 95") == 0 ||
                        System.getProperty("os.name").compareTo("Windows 98") == 0 ;
    String javaVersion = System.getProperty("java.version");
    // charAt(2) == '4' matches version strings such as "1.4.2". The length check keeps short
    // strings from throwing.
    if ( javaVersion.length() > 2 && javaVersion.charAt(2) == '4' && Windows9x ) //JDK 1.4 and Windows9x
    {
    	//Allow transformation only if the text holds no multibyte characters
    	boolean isMultibyte = false;
    	for (int i=0;i<usable_text.length;i++)
    	{	if (usable_text[i] > 0xff)
    		{
    			isMultibyte = true;
    			break;
    		}
    	}
		if (!isMultibyte)
		{
			for(int i=0;i<usable_text.length;i++)
				byteChar[i] = (byte)usable_text[i];
			try
			{
				//Write data into the codepage buffer
				if (codepage.IsArabic())
				{
					// Cp1256 and Cp1255 are the Windows Arabic and Hebrew code pages. The bytes
					// are reread in that code page.
					paste_text = new String(byteChar,"Cp1256");
				}
				else //hebrew
				{
					paste_text = new String(byteChar,"Cp1255");
				}
				//Put String data to a char array
			    usable_text = new char[paste_text.length()];
			    paste_text.getChars(0, paste_text.length(), usable_text,0);
			}
			catch (Exception e)
			{
				System.out.println("Bad data for pasting");
				e.printStackTrace();
			}
		}
    	
    } //end if JDK 1.4 and Windows9x
    //Determine if text wrapping is needed
    Boolean linewrap = Boolean.valueOf(this.session.getProperties().getProperty ("pasteLineWrap"));    
      if (isRTLScreen() && codepage.IsArabic()) // Arabic codepage on an RTL screen
      {
      	if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L) == 
      	16777216L  ) // Arabic text
      	{
      		for (int i=0;i<usable_text.length; i++)
      		{
      			if (isNumericSwapping)            
      			{
      	            // always convert numerals to the other form
      				if (usable_text[i]>=0x0660 && usable_text[i]<=0x0669)
      					usable_text[i] = (char)(usable_text[i] - 1584);
      				else if (usable_text[i]>='0' && usable_text[i]<='9') 
      					usable_text[i] = (char)(usable_text[i] + 1584);
      			}
      			else // Keep the numbers and just transform them between Latin and Arabic
                {
      				// Only Nominal and National change digits here, so a CONTEXTUAL setting leaves
      				// them as they are.
      				if (numeralShape == 0xF8B5) // Nominal 
                    { // transforms Arabic slot numerals in copied data to Latin
      					if (usable_text[i]>=0x0660 && usable_text[i]<=0x0669)
      			   			usable_text[i] = (char)(usable_text[i] - 1584);
                	}
                	else if (numeralShape == 0xF8B4) 	//National
                	{ // transform from Latin to Arabic
                		if (usable_text[i]>='0' && usable_text[i]<='9')
      			   			usable_text[i] = (char)(usable_text[i] + 1584);
                	}
                }
      		}
      	}
      } //end Arabic
      else if (codepage.IsArabic() ) 	//Arabic codepage on an LTR screen
      {
        if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L)
        	== 16777216L ) 	// Arab numbers
        {
        	for (int i = 0; i<usable_text.length;i++)
        	{
	            if (numeralShape == 0xF8B5 ) // Nominal 
                    { // transforms Arabic slot numerals in copied data to Latin
      		    if (usable_text[i]>=0x0660 && usable_text[i]<=0x0669)
      			   usable_text[i] = (char)(usable_text[i] - 1584);
                    }
                    else if (numeralShape == 0xF8B4) //National
                    { // transform from Latin to Arabic
      		        if (usable_text[i]>='0' && usable_text[i]<='9')
      			   usable_text[i] = (char)(usable_text[i] + 1584);
                    }	// transform from Latin to Arabic
        	}
        }
      }
      
      if (isRTLScreen()) 
      {    
      	if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L)
        	== 0 && codepage.IsArabic()) // Converting Hebrew data to Arabic screen
        for (int i = 0; i<usable_text.length;i++)
	      {
          if (isDirectionalSwapping)  
          {
          	char ch=usable_text[i];      	           
            
			switch (ch)
			{
				// Each bracket character is replaced by its mirror; all other characters are left
				// alone.
				case '<': //lessThan:
					usable_text[i] = '>';   //GreaterThan;
					break;
				
				case '>'://greaterThan:
					usable_text[i] = '<';  //lessThan;
					break;
				case '('://openparen:
					usable_text[i] = ')';  //closeparen;
					break;
				case ')'://closeparen:
					usable_text[i] = '(';  //openparen;
					break;
				default:
			} //end switch
          }	//end if directionalSwapping
        } // end for
      } // end if
    
    // This length is taken before any field trimming, and it is what a type 3 paste reports from
    // the branch below.
    int paste_text_length = paste_text.length();
    
    // The session OIA must be an ECLOIABIDI, or this cast throws ClassCastException.
    ECLOIA bidiOIA = (ECLOIABIDI) session.GetOIA(); 
	// The flag bits give the field and cursor direction; the paste runs leftward when the two
	// differ.
	boolean isRTLField = (( (bidiOIA.GetStatusFlags() & 0x2000000) == 0x2000000) ? true:false);
	boolean isRTLCursor = (( (bidiOIA.GetStatusFlags() & 0x0800000) == 0x0800000) ? true:false);
	
	//If field orientation is opposite from cursor position
	if (isRTLField !=isRTLCursor)
	{
		bPasteScreenOppositeField = true;
		
		//Get Final position of cursor after pasting
		int logical_screen_position = (row-1)*Columns + col-1;
		// Cells run leftward from the cursor when field and cursor directions differ, so the paste
		// starts length-1 cells before it. For example, with 80 columns, row 2, col 10 gives
		// logical position 89, and 5 characters give a start of 85.
		int final_cursor_position = logical_screen_position - paste_text.length()+1;
		
		//If data paste will cause it to exceed the my field (to the domain of screen)
		if ( final_cursor_position < myFieldStart )
		{
			final_cursor_position = myFieldStart;
			String tmpData;
			//Invert Arabic data characters
    		if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L)
        	== 16777216L  ) 
        	{   //Convert to same orientation as display
        		
        		// Arabic text is cut in display order and then restored to logical order below, so
        		// the part that is kept matches what shows on screen.
        		paste_text=ConvertLogicalToVisual(paste_text, true, true);
        	}
			if ( (bidiOIA.GetStatusFlags() & 0x2000000) == 0x2000000)
			{
				// This is the count of cells from the field start to the cursor, inclusive. An RTL
				// field keeps the tail of the text and an LTR field keeps the head, so only what
				// fits inside the field is pasted.
				int length = logical_screen_position-myFieldStart+1;
				tmpData = paste_text.substring(paste_text.length()-length);
			}
			else
			{
				int length = logical_screen_position - myFieldStart + 1;
				tmpData = paste_text.substring(0,length);
			}
			
			if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L)
        	== 16777216L  ) 
        	{
        		tmpData=ConvertVisualToLogical(tmpData, true, true);
        	}
        	usable_text = new char[tmpData.length()];
            // This copies exactly the cells that fit, which is the length chosen for tmpData
            // above.
            System.arraycopy(tmpData.toCharArray(),0,usable_text,0,(logical_screen_position - myFieldStart+1));
		}
		
		// This converts back to 1-based row and column: 85 with 80 columns gives row 2, col 6.
		row = (final_cursor_position/Columns) + 1;
		col = (final_cursor_position%Columns) + 1;
    }
    else
    {
    	bPasteScreenOppositeField = false;
    }
    // When the 16777216L attribute is clear the text is not ordered, and the method returns from
    // inside this block.
    if (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L)
      == 0 )	//Hebrew and Visual arabic data
      {
        //Invert when the reverse flag of the session differs from that of the paste text
    	if (sessionBidiAttr.getAttribute(sessionBidiAttr.formatedAttributes,196608L)
  	    		!= tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes,196608L))
    		invertBuffer(usable_text);
          	
          if ( Windows9x ) // Windows9x
      	  {
      	  	swapNumerals(tmpbidiAttr, sessionBidiAttr);
      	    boolean trueBidi = isRTLScreen();   
      	    
	        //	Set the BIDI base conversion = 0
            sessionBidiAttr.setAttribute(196608L,0);
	        tmpbidiAttr.setAttribute(196608L,0);
	        // The inversions bracket the shaping call, inverted before and inverted back after, so
	        // the buffer leaves with the direction it came in with.
	        if (trueBidi) // if RTL screen
		  		invertBuffer(usable_text); // Shaper does not support reverse shaping
	        if (codepage.IsArabic()) 
        	{
	        	HODbidiShape theShaper = new HODbidiShape();
        		theShaper.shape(tmpbidiAttr,sessionBidiAttr,(char[]) usable_text);
        	}
	        if (trueBidi) // back to the original direction
		  	invertBuffer(usable_text); // Shaper does not support reverse shaping
      	  
	    }

            
       	if (ECLPS.traceLevel == 2)
	  		traceMessage (className + ".pasteRect(..) before super.pasteRect (" + String.valueOf(usable_text).trim() + ", " + row + ", " + col + ", " + endRow + ", " + endCol + ")");
		int chars = super.pasteRect (new String(usable_text), row, col, endRow, endCol);

	
        // Type 3 reports the length of the input text; other types report the characters the
        // superclass accepted.
        if (TypeOfCopyPaste() == 3)
    	    return paste_text_length;
        else
    	    return chars;
      }
      
	//Arabic Logical Text Paste
  		HODbidiOrder theOrder = new HODbidiOrder();
		swapNumerals(tmpbidiAttr, sessionBidiAttr);
        boolean trueBidi = isRTLScreen();   
      
      	//	Set the BIDI base conversion = 0
      	sessionBidiAttr.setAttribute(196608L,0);

		
	  // Both branches set 1048576L on the paste attribute; only the session side differs, clear
	  // when ON and set when OFF.
	  if (roundTripFlag == 0xF883)  //Round trip ON
      {
	  		tmpbidiAttr.setAttribute(1048576L, 
  					1048576L);
  			sessionBidiAttr.setAttribute(1048576L, 0);
      }
	  else 	//Round trip OFF
      {
	  		tmpbidiAttr.setAttribute(1048576L, 
  					1048576L);  			
			sessionBidiAttr.setAttribute(1048576L, 
  				1048576L);
      }
	// Order the buffer unless line wrapping is on outside DOC mode
	if (!linewrap.booleanValue() || entryAssist_DOCmode)	//If!LineWrap or DOCmode
		orderBuffer(theOrder, tmpbidiAttr, sessionBidiAttr, usable_text);
	// The paste attribute's base conversion is cleared only after ordering, so ordering still sees
	// the paste text's own setting and the shaper sees none.
	tmpbidiAttr.setAttribute(196608L,0);

	if (codepage.IsArabic()) 
      	{
			HODbidiShape theShaper = new HODbidiShape();
			theShaper.shape(tmpbidiAttr,sessionBidiAttr,(char[]) usable_text);
      	}
      
    if (trueBidi) // back to the original direction
    	invertBuffer(usable_text); // Shaper does not support reverse shaping
    
      if (trueBidi) 
      {    

        // On an RTL screen every digit is flipped to its other form again, this time after
        // shaping.
        if (isNumericSwapping && codepage.IsArabic()) // Arabic codepage
        {
          for (int i = 0; i<usable_text.length;i++)
          {
            // always convert numerals to the other form
 				if (usable_text[i]>=0x0660 && usable_text[i]<=0x0669)
 					usable_text[i] = (char)(usable_text[i] - 1584);
 				else if (usable_text[i]>='0' && usable_text[i]<='9') 
 					usable_text[i] = (char)(usable_text[i] + 1584);
          } // end for
        }
	}
    if (ECLPS.traceLevel == 2)
  		traceMessage (className + ".pasteRect(..) before super.pasteRect (" + String.valueOf(usable_text).trim() + ", " + row + ", " + col + ", " + endRow + ", " + endCol + ")");
	// This drops the first GetPNI() characters. SetPNI(0) afterwards makes the next paste start
	// from the first character.
	int chars = super.pasteRect (new String(usable_text).substring (GetPNI ()), row, col, endRow, endCol);
	SetPNI (0);
	return chars;
  } // end pasteRect
    
    
  /**
   * The text is written row by row, and each later row starts at column 1. Anything left after the
   * last screen row is dropped.
   */
  protected void setTextBIDI(String text, int cursorPosition)
    	throws ECLErr {
		if (ECLPS.traceLevel >= 2)
		    traceEntry (className, "setTextBIDI", text + " ," + Integer.toString (cursorPosition));
		
		//Rows and Columns of the screen
		int endRows=GetRows();
		int endCols=GetCols();
		//Row and Column of the cursor position
		int cpRow=ConvertPosToRow(cursorPosition);			
		
		int cpCol=ConvertPosToCol(cursorPosition);
		String theRemaining=text;
		int textlen=text.length();				
		boolean continueReading=true;
		while (cpRow<=endRows && continueReading)
		{
			int roomInRow=0;
			ECLOIA bidiOIA = (ECLOIABIDI) session.GetOIA();
			boolean isRTLField = (( (bidiOIA.GetStatusFlags() & 0x2000000) == 0x2000000) ? true:false);
			boolean isRTLCursor = (( (bidiOIA.GetStatusFlags() & 0x0800000) == 0x0800000) ? true:false);
			// Direction is read again for each row. Same-direction room runs to the right edge:
			// with 80 columns, cpCol 75 leaves 6 cells.
			if (isRTLField != isRTLCursor)
				roomInRow=cpCol+1;
			else
				roomInRow = endCols-cpCol+1;
				
				
				
				if (textlen > roomInRow)
				{
				
					continueReading=true;
					//write the amount of the room in the row
					pasteRect(new String(theRemaining.substring(0,roomInRow)), cpRow, cpCol, cpRow, endCols);
					//Cut the portion that had been written
					theRemaining=theRemaining.substring(roomInRow);
				}
				else
				{
					continueReading=false;
					pasteRect(theRemaining, cpRow, cpCol, cpRow, (cpCol+textlen)-1); 
					theRemaining="";
				}
				//Cursor position always goes back to first column of the next row
				cpCol = 1;
				textlen = theRemaining.length();
				cpRow++;
				
		} //End while
      
    } // End setTextBIDI
    
  	/**
  	 * This orders a copy of astring with the session base conversion cleared, and uses the same
  	 * round trip settings as pasteRect.
  	 */
  	public String orderString(String astring)
  	{
  		HODbidiAttribute tmpbidiAttr = getBidiAttr();
		HODbidiAttribute sessionBidiAttr = getBidiAttr(isRTLScreen());
		
	  if (roundTripFlag == 0xF883)  //Round trip ON
      {
	  		tmpbidiAttr.setAttribute(1048576L, 
  					1048576L);
  			sessionBidiAttr.setAttribute(1048576L, 0);
      }
	  else 	
      {
  			tmpbidiAttr.setAttribute(1048576L, 
  					1048576L);  			
			sessionBidiAttr.setAttribute(1048576L, 
  				1048576L);
      }
	  	char[] Buffer = new char[astring.length()];
	  	astring.getChars(0,astring.length(),Buffer,0);
	  	HODbidiOrder theOrder = new HODbidiOrder();
	  	sessionBidiAttr.setAttribute(196608L,0);
		orderBuffer(theOrder, tmpbidiAttr, sessionBidiAttr, Buffer);
		return new String(Buffer);
  	}
    public String reverseString(String astring)
    {
    	StringBuffer aBuffer = new StringBuffer(astring);
		return new String(aBuffer.reverse());    	
  	}
    
    /**
     * Paragraphs are split on '\n'. StringTokenizer returns no empty tokens, so blank lines add no
     * rows.
     */
    public int pasteLineWrap(String pastedata, int cpRow, int cpCol, int endRow, int endCol)
    {
    	/*
    	The code in this method assume that the following conditions hold:
    	1) A Copied Arab and Hebrew text orientation must be of the same type
    	2) RTLField and RTLCursor must be the same orientation
    	*/
    	this.bPasteScreenOppositeField = false;
    	if (ECLPS.traceLevel >= 2)
	    traceEntry (className, "pasteLineWrap", pastedata +" ,"+cpRow +" ,"+cpCol+" ,"+endRow+" ,"+endCol);
		
		HODbidiAttribute tmpbidiAttr = getBidiAttr();
		getBidiAttr(isRTLScreen());
		boolean isRTLScreen = isRTLScreen();

    	boolean isArabicOrientation = (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 16777216L) == 16777216L?true:false);
    	boolean isCopiedTextLogical = (tmpbidiAttr.getAttribute(tmpbidiAttr.formatedAttributes, 196608L) != 0?true:false);
    	String theRemaining="";
    	// retchars accumulates over every row and paragraph of this call.
    	retchars = 0;
		int newRow=0;
		try
		{
			//Handle Tabs
			theRemaining = handleTabs(pastedata, this.session.getProperties().getProperty ("pasteTabOptions"));
			
			int col2=0;
			StringTokenizer theParagraphs = new StringTokenizer(new String(theRemaining), "\n");
	    	String theToken="";
	    	boolean continueReading=true;
	    	int col=0;
	    	int len =0;
			newRow = -1;
			while (continueReading && theParagraphs.hasMoreTokens())
			{
	    		newRow++;
	    		if (isArabicOrientation)
				{
					theToken = reverseString(theParagraphs.nextToken()); //Internal convertion for arabic
				}
				else
				{
		    		theToken = theParagraphs.nextToken();
				}
		    	
			/*As for Hebrew data the screen buffer bidi format is always reverse orientation.
			if the buffer is logical, it should be transformed to a visual one and then reversed.
			If for some reason the buffer is required to be in logical orientation, it
			should be reversed, ordered and reversed
			If the buffer format is required to be visual, but the buffer is in logical format,
			it should be ordered and then reversed follows*/
			if (isRTLScreen) //RTL screen
			{
				if (isArabicOrientation) //Arabic Compensate if it is arabic orientation
				{
					theToken=orderString(theToken);
				}
				else //copied text is hebrew
				{
					theToken = reverseString(theToken);
				} // end if cp=arabic order text  
			}
			else //Hebrew Screen
			{
				if (isArabicOrientation) //Arabic Compensate that the copy text is visual
				{
					theToken=orderString(reverseString(theToken));
				} // End if copy text is arab
			}	//end if RTL Screen or Hebrew Screen
			len = theToken.length();
			
			// A row that takes no characters still advances cpRow, so the loop ends once cpRow
			// passes GetSizeRows().
			while (true)  //for multi-row objects
			{
				if (cpRow > GetSizeRows())
				{
					continueReading=false; //no more rows on the screen
					break;
				}
				int result=0;
				//We are pasting left to right = arabic visual
				if (isRTLScreen)
				{
					if (TypeOfCopyPaste() == 3)
					{
						result=pasteRect(reverseString(theToken.substring(0, theToken.length()-col2)), cpRow, cpCol, endRow, endCol);
					}
					else
					{
						result=pasteRect(reverseString(theToken.substring(col2, theToken.length())), cpRow, cpCol, endRow, endCol);
					}
				}
				else 			//We are pasting left to right =ARAB LOGICAL
				{
					if (TypeOfCopyPaste() == 3)
					{
						result=pasteRect(theToken.substring(0, theToken.length()-col2), cpRow, cpCol, endRow, endCol);
					}
					else {
						result=pasteRect(theToken.substring(col2, theToken.length()), cpRow, cpCol, endRow, endCol);
					}
				}
				retchars+=result;
				col+=result;
				// Which end of the token the pasted characters are cut from depends on logical
				// non-Arabic text, type 3 and screen direction. If result exceeds what is left,
				// substring throws and the token stays as it is.
				try
				{
					if (isCopiedTextLogical && !isArabicOrientation) //reversed non-Arabic text
					{
						theToken = theToken.substring(0,theToken.length()-result);
					}
					else
					{
						if (TypeOfCopyPaste() == 3)
						{
							if (isRTLScreen)
							{
								theToken = theToken.substring(result, theToken.length());
							}
							else
							{
								theToken = theToken.substring(0,theToken.length()-result);
							}
						}
						else
						{
							theToken = theToken.substring(result, theToken.length());
						}
					}
					
				}
				catch (Exception exception)
				{
				}
				
				col2=0;
				// col counts the characters of this paragraph pasted so far, measured against len,
				// which is taken after ordering.
				if (col == len) //the whole line has been pasted
				{
					break;
				}
				//Continue the line on the next row
				cpRow++;
				
			}//end while
			// The next paragraph always starts on a fresh row, even when the last row was only
			// partly filled.
			cpRow++;
			col=0;
		} //end tokenizing the \n by newline
		}
		catch (com.ibm.eNetwork.ECL.ECLErr er)
		{
			er.printStackTrace();
		}
		if (ECLPS.traceLevel >= 2)
			traceExit (className, "pasteLineWrap", String.valueOf(retchars));
		// One is added for each line break between pasted paragraphs; three paragraphs give newRow
		// 2.
		if (newRow>0)
			retchars+=newRow;
		return retchars;
    }

    /**
     * The rectangle is passed to the superclass unchanged; this override only adds tracing.
     */
    protected void clearRect (int startRow, int cpCol, int endRow, int endCol)
    {
    	if (ECLPS.traceLevel >= 2)
	    	traceEntry (className, "clearRect", String.valueOf(startRow) + " ," + String.valueOf(cpCol) + " ," + String.valueOf(endRow) + " ," + String.valueOf(endCol));
		
    	int myEndCol = endCol;
    	int myStartCol = cpCol;
		if (ECLPS.traceLevel == 3)
			traceMessage (className + ".clearRect(..) before super.clearRect(" + startRow + ", " + myStartCol + ", " + endRow + ", " + myEndCol + ")");
    	super.clearRect (startRow, myStartCol, endRow, myEndCol);
    } // End clearRect
    
    
    //-------------------------------------------------------------------------
    /**
    *This method is used to set the onscreen numerals
    *to be displayed in either "NOMINAL",
    *"NATIONAL", or "CONTEXTUAL" mode.
    *
    *@see ECLPSBIDIServices#GetNumeralShape
    *@exception ECLErr If invalid shape
    */

    public void SetNumeralShape (String shape)
	throws ECLErr
    {
    	if (ECLPS.traceLevel >= 2)
	    	traceEntry (className, "SetNumeralShape", shape);
	
        // These codes must match the values tested in pasteRect and GetNumeralShape. Any other
        // string throws ECLErr.
        if (shape.equals("NOMINAL")) numeralShape = 0xF8B5;
        else if (shape.equals("NATIONAL")) numeralShape = 0xF8B4;
        else if (shape.equals("CONTEXTUAL")) numeralShape = 0xF8B3;
	else
	    throw new ECLErr (className + ":0" , "ECL0010", "1", String.valueOf(shape));    
    }
    //-------------------------------------------------------------------------
    /**
    *This method returns the current setting for 
    *the numeral shape, "NOMINAL", 
    *"NATIONAL", or "CONTEXTUAL".    
    *
    *@returns The current setting for the numeral shape
    *@see ECLPSBIDIServices#SetNumeralShape
    */

    public String GetNumeralShape()
    {
 	String numeralshape;
       	// Any code other than 0xF8B5 or 0xF8B4 is reported as CONTEXTUAL.
       	if (numeralShape == 0xF8B5)
        {
            numeralshape = new String("NOMINAL");
        }
        else
        {
            if (numeralShape == 0xF8B4)
            {
                numeralshape = new String("NATIONAL");
            }
            else
                numeralshape = new String("CONTEXTUAL");
        }
	if (ECLPS.traceLevel >= 2)
	    traceExit (className, "GetNumeralShape", numeralshape);
		
        return numeralshape;
    }   
    
    //-------------------------------------------------------------------------
    /**
    *This method is used to set the 
    *text type to either "Logical" or 
    *"Visual".    
    *
    *@see ECLPSBIDIServices#GetTextType
    *@exception ECLErr If invalid text type
    */
    
    public void SetTextType(String type)
    	throws ECLErr
    {
	if (ECLPS.traceLevel >= 2)
	    traceEntry (className, "SetTextType", type); 
	    
	if (type.equals("LOGICAL"))            
	    textType = 0xF8B6;
	else if (type.equals("VISUAL")) 
	    textType= 0xF8B7;
	else
	    throw new ECLErr (className + ":0" , "ECL0010","1", String.valueOf(type));
    }
    
    //-------------------------------------------------------------------------
    /**
    *This method returns the current
    *text type setting, "LOGICAL" or
    *"VISUAL".    
    *
    *@returns The current text type setting
    *@see ECLPSBIDIServices#SetTextType
    */
    
    public String GetTextType()
    {
    	String strTxtType;
  	// Any code other than 0xF8B6 is reported as VISUAL.
  	if (textType == 0xF8B6)
    	     strTxtType = new String("LOGICAL");
	else
	     strTxtType= new String("VISUAL" );
	
	if (ECLPS.traceLevel == 3)
	    traceExit (className, "GetTextType", strTxtType);
	    
    	return strTxtType;
    }
    
    //-------------------------------------------------------------------------
    /**
    *This method is used to set the text orientation to
    *either "LEFTTORIGHT" or "RIGHTTOLEFT".
    *
    *@see ECLPSBIDIServices#GetTextOrientation
    *@exception ECLErr If invalid orientation
    */
    
    public void SetTextOrientation(String ort)
    	throws ECLErr
    {
	if (ECLPS.traceLevel >= 2)
	    traceEntry (className, "SetTextOrientation", ort); 

	if (ort.equals("LEFTTORIGHT"))
	    textOrientation = 0xF8B9;
	else if (ort.equals("RIGHTTOLEFT"))
	    textOrientation = 0xF8B8; 
	else
	    throw new ECLErr (className + ":0", "ECL0010", "1", String.valueOf(ort)); 
    }
   
    //------------------------------------------------------------------------
    /**
    *This methods returns text orientation,
    *"LEFTTORIGHT" or "RIGHTTOLEFT".    
    *
    *@returns Text orientation
    *@see ECLPSBIDIServices#SetTextOrientation
    */
    
    public String GetTextOrientation()
    {
	String orientation;
	// Any code other than 0xF8B9 is reported as RIGHTTOLEFT.
	if (textOrientation == 0xF8B9)
	    orientation = new String("LEFTTORIGHT");
	else
	    orientation = new String("RIGHTTOLEFT");
	if (ECLPS.traceLevel == 3)
	    traceExit (className, "GetTextOrientation", orientation);
	    
	return orientation;
    }
  
    //-------------------------------------------------------------------------
    /**
    *Lam+alef setting; this implementation ignores the given value.
    *
    *@see ECLPSBIDIServices#GetLamAlef
    */
    
    public void SetLamAlef (String lamopt) 
	throws ECLErr
    {
  
    }
     
    //-------------------------------------------------------------------------
    /**
    *Lam+alef setting; this implementation always returns an empty string.
    * 
    *@see ECLPSBIDIServices#SetLamAlef
    */
    
    public String GetLamAlef()
    {
    	return "";
    }
     
    //------------------------------------------------------------------------
    /**
    *This method is used to set the round trip to "ON" or "OFF".   
    *The setting selects how the copied text is laid out when it is ordered
    *for pasting.
    *
    *@see ECLPSBIDIServices#GetRoundTrip
    *@exception ECLErr If invalid roundtrip value
    */
    
	public void SetRoundTrip(String roundtrip)
    	throws ECLErr
    {    	
		if (ECLPS.traceLevel >= 2)
	    	traceEntry (className, "SetRoundTrip", roundtrip);
		    	    	
    	// Any value other than exactly "ON" or "OFF" throws ECLErr.
    	if (roundtrip.equals("ON")) roundTripFlag = 0xF883;
    	else if (roundtrip.equals("OFF")) roundTripFlag = 0xF882;
    	else
    	    throw new ECLErr (className + ":0", "ECL0010", "1", String.valueOf(roundtrip));
    }
    
    
    
     
    //------------------------------------------------------------------------
    /**
    *This method returns the current 
    *setting for RoundTrip "ON" or "OFF". 
    *
    *@returns The current setting for round trip
    *@see ECLPSBIDIServices#SetRoundTrip
    */
    
    public String GetRoundTrip()
    {
    	String roundtrip;
    	if (roundTripFlag == 0xF883)
    	    roundtrip = new String("ON");
    	else roundtrip= new String("OFF");
    	    
		if (ECLPS.traceLevel == 3)
	    	traceExit (className, "GetRoundTrip", roundtrip);
		
    	return roundtrip;
    }

    //-----------------------------------------------------------------------------
    /**
    *For BIDI support, this method is used to get an instance of
    *class ECLPSBIDIServices and will allow access to 
    *BIDI methods:
    *<p><bl>
    *<ul> 
    *    <li>getNumeralShape</li>
    *    <li>setNumeralShape</li>
    *    <li>getTextType</li>
    *    <li>setTextType</li>
    *    <li>getTextOrientation</li>
    *    <li>setTextOrientation</li>
    *    <!--<li>getLamAlef</li>
    *    <li>setLamAlef</li>-->
    *    <li>getRoundTrip</li>
    *    <li>setRoundTrip</li>
    */
        
    public ECLPSBIDIServices GetPSBIDIServices()
    {
	if (ECLPS.traceLevel == 3)
	    traceExit (className, "GetPSBIDIServices", toString ());
	
		return this;
    }
        
    /**
     * This position is zero-based, unlike the 1-based row and column of pasteRect: row 1, col 5
     * with 80 columns gives 85. Without a field attribute the cursor does not move and false is
     * returned.
     */
    protected boolean processEndField(int row, int col)
    {
    	if (fieldAttributePresent)
    	{
    		//Gets the coordinates of the character position of the CursorPosition
    		//the logical screen position
    		int temp_cpPosition = (row*Columns)+col;
    		int fieldStart = getFieldPos(temp_cpPosition);
			int fieldEnd = getFieldEndPos(temp_cpPosition);
			int end = getBidiAddressOfLastData(temp_cpPosition, isFieldReversed(), fieldStart, fieldEnd);
			setCursorPosition (nextChar(isFieldReversed(), end, fieldStart, fieldEnd));
			return  true;
    	}
    	else
    		return false;
    }
    
    /**
     * Blank means a space or '\0'. With no data found, this returns fieldStart for a normal field
     * and the first row's exclusive end for a reversed one.
     */
    private int getBidiAddressOfLastData(int from, boolean isFieldReversed, int fieldStart, int fieldEnd)
    {
			if (ECLPS.traceLevel == 3)
			traceEntry (className, "getBidiAddressOfLastData", from + " ," + String.valueOf(isFieldReversed) + " ,"
			+ fieldStart + ", " + fieldEnd);
		
			if (fieldEnd == fieldStart)
			return fieldStart;
			if (isFieldReversed)
			{
				int startRow = fieldEnd / Columns;
				int startCol;
				// The field's first row is scanned from fieldStart, and other rows from their
				// first column.
				if (startRow == fieldStart / Columns)
					startCol = fieldStart;
				else
					startCol = startRow * Columns;
				// Data in the first cell of the scanned row makes the result fieldEnd + 2, without
				// scanning further.
				if (TextPlane[startCol] != ' ' && TextPlane[startCol] != '\0') 
					return (fieldEnd + 2);
				while (true) {
					if (startRow == fieldStart / Columns) 
						startCol = fieldStart;
					else
						startCol = startRow * Columns;
					int rowEnd;
					if (startRow == fieldEnd / Columns) 
						rowEnd = fieldEnd + 1;
					else	
						rowEnd = startRow * Columns + Columns - 1 + 1;
					for (int temp = startCol; temp != rowEnd; temp++) {
						if (TextPlane[temp] != ' ' && TextPlane[temp] != '\0') {
							from = temp;
							if (ECLPS.traceLevel == 3)
								traceExit (className, "getBidiAddressOfLastData", String.valueOf(from));
							return from;
						}
					}
					//First row of the field reached without data
					if (startRow == fieldStart / Columns)
						return rowEnd;
					// Row 0 wraps to the last screen row.
					if (startRow == 0)
						startRow = Rows - 1;
					else
						startRow--;
				}
			}
			else
			{
			int temp1;
			// The scan runs backward from fieldEnd and wraps from 0 to Size - 1. It stops before
			// fieldStart, so fieldStart itself is never tested.
			for (temp1 = fieldEnd; temp1 != fieldStart; temp1 = temp1 == 0 ? Size - 1 : temp1 - 1)
			{			
						if (TextPlane[temp1] == ' ' || TextPlane[temp1] == '\0' )
						{
							continue;
						} else
						{
							from = temp1;	
							
							if (ECLPS.traceLevel == 3)
							traceExit (className, "getBidiAddressOfLastData", String.valueOf(from));
							return from;
						}

			}
			from = fieldStart;
			if (ECLPS.traceLevel == 3)
			traceExit (className, "getBidiAddressOfLastData", String.valueOf(from));
			return from;
			}
	}
    /**
    *Not supported here; always returns 0.
    */
    public int visualFromLogical(int logical)
    {
    	return 0;
    }
    
    /**
	* Inquires if the data for a given field position is in right-left format;
	* always false here.
	*/
	public boolean isField5250RTL(int fieldPos)
	{
		if (ECLPS.traceLevel == 3)
			traceExit (className, "isField5250RTL", String.valueOf(false));
		
		return false;
	}
	
}
