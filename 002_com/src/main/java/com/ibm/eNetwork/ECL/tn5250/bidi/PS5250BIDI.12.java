package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;

/**
 * 5250 Public API routines for BIDI. This class provides the set of BIDI
 * public interfaces specific to 5250.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
  /**
   * textType and textOrientation select which conversion GetScreen, SearchString and
   * ConvertLogicalToVisual apply.
   */
  protected int    textType          = 63670;
  protected int    textOrientation   = 63673;
  
  private int      roundTripFlag     = 63619;
  
  private boolean  shapeBIDIMacro    = false;
  
  private boolean  isUnicodeDataStreamEnabled = false;
  
  boolean          hacl_bidi         = false;
  
  boolean          noticeRTLScreen = false;

/*******************************************************************************
 * Converts a logical string to a visual string.
 * 
 * Input Parameters: line - a string of characters, split into lines at LF
 * (a CR before the LF is left as it is). lineRTL - true if it is
 * right-to-left character data. direction - the overall string direction.
 * Output Parameters: none.
 * Returned Result: the String with the characters now in visual order.
 * 
 ******************************************************************************/
   public String ConvertLogicalToVisual(String line, boolean lineRTL,
                                                    boolean direction)
   {
      if (ECLPS.traceLevel >= 2)
          traceEntry(className, "ConvertLogicalToVisual",
                     line + " ," + String.valueOf(lineRTL) + " ,"
                          + String.valueOf(direction));
      
      char theText[] = line.toCharArray(); // Character array to be shaped
      HODbidiShape shape= new HODbidiShape();// HODbidiShape object
      HODbidiOrder order= new HODbidiOrder();// HODbidiOrder object
      HODbidiAttribute pInAttribute;         // input attribute
      HODbidiAttribute pOutAttribute;        // output attribute
      // For Arabic code pages Lam-Alef pairs are compressed first, so length and all line splits
      // below refer to the compressed text.
      theText = (codepage.IsArabic() ) ? shape.CompressLamAlef(theText, theText.length, false) : theText;
      int pos1,pos2;                         // index to the text position
      int length =  theText.length;
      
      // With the macro shaping flag set and textType 63670, the line comes back untouched unless
      // the session property pasteLineWrap is "true". With any other text type, textOrientation
      // 63672 forces direction to false.
      if (shapeBIDIMacro)
       {
          if (textType == 63670) {
             if (!Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue()) 
            	 return line;// pasteLineWrap is off,  no BIDI conversion will be performed
          }
          else if (textOrientation == 63672)
              direction = false;
       }
       
        //-------------------------------------------------
        //Reorder every line of the text
        //-------------------------------------------------

        if (direction)
       {
           if (lineRTL)
          {
              pInAttribute  = new HODbidiAttribute(18035711L, 17826064L);
              pOutAttribute = new HODbidiAttribute(18035711L, 17825808L);
          }
           else
          {
              pInAttribute  = new HODbidiAttribute(18035711L, 17891344L);
              pOutAttribute = new HODbidiAttribute(18035711L, 17826048L);
          }
       }
        else if (lineRTL)
       {
           pInAttribute  = new HODbidiAttribute(18035711L, 17825808L);
           pOutAttribute = new HODbidiAttribute(18035711L, 17826064L);
       }
        else
       {
           pInAttribute  = new HODbidiAttribute(18035711L, 17891344L);
           pOutAttribute = new HODbidiAttribute(18035711L, 17891584L);
       }

        // While hacl_bidi is set, bit 1048576 is set on the input attribute. On output it is
        // cleared when roundTripFlag is 63619 and set otherwise.
        if(getHaclBidi())
       {
          if(roundTripFlag == 63619)
          {
             pInAttribute.setAttribute(1048576L, 1048576L);
             pOutAttribute.setAttribute(1048576L, 0L);
          }else
          {
             pInAttribute.setAttribute(1048576L, 1048576L);
             pOutAttribute.setAttribute(1048576L, 1048576L);
          }
       }

        // While there are sections in the line
        String theStr;
        String section;
        pos1 = 0;
        // theStr is a snapshot taken before any reordering. Separator searches use it, while
        // results are written into theText, so a reordered section never changes where later lines
        // are split.
        theStr = new String(theText);
        
        pos2 = theStr.indexOf('\n', pos1);

        while( pos2 != -1 ) { // Process all sections of the text

           // A CR just before the LF is kept out of the section, so reordering leaves it in place
           // at the line end.
           if( (pos2 > 1) && (theStr.charAt(pos2 - 1) == '\r') ) 
           {
              pos2--;// Don't translate CR
           }
           
           // Empty sections between adjacent separators are skipped. The reordered array is copied
           // back over the same span of theText it was taken from.
           if( (pos2 - pos1) > 0 ) // if section is not empty
           { 
              section = theStr.substring(pos1,pos2);
              
              char[] array = new char[section.length()];
              section.getChars(0, section.length(), array, 0);
              
              order.order(pInAttribute,pOutAttribute,array);
              System.arraycopy(array,0,theText,pos1,pos2-pos1);
              
           }
          
           // If pos2 was moved back onto a CR, the LF follows and both are stepped over. The same
           // two-character skip happens whenever the character after pos2 is an LF.
           if( (pos2+1) < length ) // could be CR and LF
           {  
              if( (int)theText[pos2+1] == 10 ) // if there is LF
              { 
                 pos1 = pos2 + 2;                // skip over it
              } else 
              {
                 pos1 = pos2 + 1;
           	 }
           } else // no CRLF could mean end of string
           {  
       		 pos1 = pos2 + 1;
    	   }
    	 
           if( pos1 < length )
           {
        	   pos2 = theStr.indexOf('\n', pos1); // Find next LF, if there is any
           } else 
           {
        	   pos2 = -1;
           }
          
    		}
       
            // Text after the last LF is handled here. When the text has no LF at all, that is the
            // whole text.
            if( pos2 == -1 ) { // reached end-of-line, need to process last section 
                if( pos1 < length )
                {      // only if there are characters
                	
               	   section = theStr.substring(pos1,length);
               	   char[] array = new char[section.length()];
               	   section.getChars(0, section.length(), array, 0);
               	   order.order(pInAttribute,pOutAttribute,array);
                   System.arraycopy(array,0,theText,pos1,length-pos1);
                }
                
            }

        //-------------------------------------------------
        //Reverse every line of right-to-left data when the
        //overall direction is not set
        //-------------------------------------------------

        if (lineRTL && !direction) {
                
                // This second pass runs only for right-to-left data without an overall direction.
                // It reverses each line of the already reordered text, splitting at LF and CR
                // exactly as the first pass does.
                pos1 = 0;
                
           	   // Rebuilt from theText so that this pass works on the reordered characters.
           	   theStr = new String(theText);
                pos2 = theStr.indexOf('\n', pos1);

                while( pos2 != -1 ) { // Process all sections of the text
                    
                	if( (pos2 > 1) && (theStr.charAt(pos2 - 1) == '\r') ) 
                 	{
                        pos2--;// Don't translate CR
                 	}
               	
                	if( (pos2 - pos1) > 0 ) // if section is not empty
               	{ 
               		section = theStr.substring(pos1,pos2);
               		StringBuffer temp = new StringBuffer(section);
               		temp.reverse();
               		
               		temp.getChars(0, (pos2-pos1), theText, pos1);
               		
               	}
                   
                	if( (pos2+1) < length ) // could be CR and LF
                {  
                    if( (int)theText[pos2+1] == 10 ) // if there is LF
                    { 
                       pos1 = pos2 + 2;                // skip over it
                    } else 
                    {
                    	pos1=pos2+1;
                	}
                } else // no CRLF could mean end of string
                {  
    	           pos1 = pos2 + 1;
        	   }

                if( pos1 < length )
                {
                	pos2 = theStr.indexOf('\n', pos1); // see if more exist
                } else 
                {
                	pos2 = -1;
                }
              
                }
                   
                   // There is one more case: If pos2 is -1 in the first place, means no LF found.
	               if( pos2 == -1 ) { // reached end-of-line, need to process last section
                   if( pos1 < length ) 
                   {        // only if there are characters
                   	
                   	section = theStr.substring(pos1,length);
                   	
                   	StringBuffer temp = new StringBuffer(section);
                   	temp.reverse();
                   	
                   	temp.getChars(0, (length-pos1), theText, pos1);
                   	
                   }
               }
        }
       
        //-------------------------------------------------
        //Do shape conversion
        //-------------------------------------------------
        if (direction)
       {
            // The input shaping attribute is the same for both directions; only the output value
            // differs when direction is false. Shaping below is applied only for Arabic code
            // pages.
            pInAttribute  = new HODbidiAttribute(16987135L, 16777232L);
            pOutAttribute = new HODbidiAttribute(16987135L, 16777232L);
       }
        else
       {
            pInAttribute  = new HODbidiAttribute(16987135L, 16777232L);
            pOutAttribute = new HODbidiAttribute(16987135L, 16855040L);
       }

        // CODEPAGE CHECK
        if ( codepage.IsArabic() )
       {
            shape.shape(pInAttribute,pOutAttribute,theText);
       } // End if codepage check
        
        if (ECLPS.traceLevel >= 2)
            traceExit(className, "ConvertLogicalToVisual", String.valueOf(theText));
        return new String(theText);
   }
    
   
	/**
	 * Always false for this class.
	 */
	public boolean isBoundary(){
	    return false;
	}
/*
**-******************************************************************************
**-This is a common utility. This function will take a buffer of characters and
**-a cursor position and separate this into a buffer of lines and then call
**-ConvertVisualToLogical. It then combines the results of each line back
**-together and returns them.                                       
**-Parameters:                                                                      
**-   srcData   character buffer to convert 
**-   cursorPos position in the screen of the first character of srcData
**-   lineRTL   passed on to ConvertVisualToLogical
**-   reverse   passed on to ConvertVisualToLogical
**-Returned Result: the converted data. 
*******************************************************************************/

	public String ConvertVisualToLogicalML(  char[] srcData, 
	                              int cursorPos, 
	                              boolean lineRTL,
	                              boolean reverse)
	{
	   
	   if (ECLPS.traceLevel >= 2)
		   traceEntry(className, "ConvertVisualToLogicalML", new String(srcData) + " ," + cursorPos + " ," + String.valueOf(lineRTL) + ", " + String.valueOf(reverse));
	
	   int srclen;

	   // Worked split: Columns 80, cursorPos 150, 25 characters give srcpos 70, a first segment of
	   // 10 characters to the row end, then one of 15 on the next row.
	   int srcpos = cursorPos%Columns;
	   srclen = srcData.length;
	   int cursorOffset = 0;
	   String destData = "";
	  
	   // The whole buffer fits on the current row, so one call suffices. Because the test is
	   // strict, a buffer ending exactly at the row end takes the loop, which then yields a single
	   // segment of the same text.
	   if(srcpos + srclen < Columns) {
	      return ConvertVisualToLogical(new String(srcData), lineRTL, reverse);
	   }

	   /* Length of the first line segment in the buffer */
	   
	   cursorOffset = Columns - srcpos;

	   int index = 0;
	   while( index < srclen ) 
	   {
	   	// The last segment takes only the characters that remain.
	   	int tmpLen = (index + cursorOffset > srclen ? srclen - index  : cursorOffset);
	   	destData = destData + ConvertVisualToLogical(new String(srcData, index, tmpLen), lineRTL, reverse);
	   	index+=cursorOffset;
	   	// After the first, possibly partial, row every segment is a full row.
	   	cursorOffset = Columns;
	   }

	 if (ECLPS.traceLevel >= 2)
		 traceExit(className, "ConvertVisualToLogicalML", destData);
	   
	 return destData;  
	}
	
/******************************************************************************
**-This is a common utility. This function will take a buffer of characters and
**-a cursor position and separate this into a buffer of lines and then call
**-ConvertLogicalToVisual. It then combines the results of each line back
**-together and returns them.                                       
**-Parameters:                                                                      
**-   srcData   character buffer to convert 
**-   cursorPos position in the screen of the first character of srcData
**-   lineRTL   passed on to ConvertLogicalToVisual
**-   direction passed on to ConvertLogicalToVisual
**-Returned Result: the converted data. 
*******************************************************************************/

	public String ConvertLogicalToVisualML(char[] srcData, 
	                              int cursorPos, 
	                              boolean lineRTL,
	                              boolean direction)
	{

		if (ECLPS.traceLevel >= 2)
		  traceEntry(className, "ConvertLogicalToVisualML", new String(srcData) + " ," + cursorPos + " ," + String.valueOf(lineRTL) + ", " + String.valueOf(direction));
		
		   
	   int srclen;

	   // Same row splitting as ConvertVisualToLogicalML.
	   int srcpos = cursorPos%Columns;
	   srclen = srcData.length;
	   int cursorOffset = 0;
	   String destData = "";
	  
	   if(srcpos + srclen < Columns) {
	      return ConvertLogicalToVisual(new String(srcData), direction, lineRTL);
	   }

	   /* Length of the first line segment in the buffer */
	   
	   cursorOffset = Columns - srcpos;

	   int index = 0;
	   while( index < srclen ) 
	   {
	   	int tmpLen = (index + cursorOffset > srclen?srclen - index :cursorOffset);
	   	destData = destData + ConvertLogicalToVisual(new String(srcData, index, tmpLen), lineRTL, direction);
	   	index+=cursorOffset;
	   	cursorOffset = Columns;
	   }


	  if (ECLPS.traceLevel >= 2)
			traceExit(className, "ConvertLogicalToVisualML", String.valueOf(destData));
	   
	   return destData; 

	}

/*********************************************************************************
**-This function reverses every screen line contained in a buffer of characters.
**-Parameters:                                                                      
**-   srcData   character buffer to be reversed
**-   cursorPos position in the screen of the first character of srcData
**-Returned Result: the reversed data. 
**********************************************************************************/

	public String ConvertRTL_ML(char[] srcData,
	                          int cursorPos)
	{
	if (ECLPS.traceLevel >= 2)
		  traceEntry(className, "ConvertRTL_ML", new String(srcData) + " ," + cursorPos);
	   
	   int srclen;

	   // Same row splitting as ConvertVisualToLogicalML, with each row reversed.
	   int srcpos = cursorPos%Columns;                    /* Actual offset in display */
	   srclen = srcData.length;                 /* length of the source buffer */
	   int cursorOffset = 0;
	   String destData = "";
	   if(srcpos + srclen < Columns) {
	      return reverseString(new String(srcData));
	   }         

	   /* Length of the first line segment in the buffer */

	   cursorOffset = Columns - srcpos;
		   
	   int index = 0;
	   while( index < srclen ) 
	   {
	   	int tmpLen = (index + cursorOffset > srclen?srclen - index :cursorOffset);
	   	destData = destData + reverseString(new String(srcData, index, tmpLen));
	   	index+=cursorOffset;
	   	cursorOffset = Columns;
	   }
		
		if (ECLPS.traceLevel >= 2)
			traceExit(className, "ConvertRTL_ML", String.valueOf(destData));

		return destData;
	}
	
	public String ConvertRTL_ML(String srcData, int cursorPos)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "ConvertRTL_ML", srcData + " ," + cursorPos);
		
		String destData = "";
		
		int srcPos = cursorPos%Columns;                    /* Actual offset in display */
		int srclen = srcData.length();                 /* length of the source string */
		int cursorOffset = 0;

		// Same row splitting as the char[] version.
		if(srcPos + srclen >= Columns) 
		{
			
			/* Length of the first line segment in the buffer */
			cursorOffset = Columns - srcPos;
			
			int srcIdx = 0;
			while(srcIdx < srclen) 
			{
				if(srcIdx+cursorOffset < srclen)
					destData += reverseString(srcData.substring(srcIdx, srcIdx+cursorOffset));
				else
					destData += reverseString(srcData.substring(srcIdx, srclen));
					
				srcIdx+=cursorOffset;
				cursorOffset = Columns;
			}
			
		}
		else
		{
			destData = reverseString(srcData);
		}
	       
	        if (ECLPS.traceLevel >= 2)
		   traceExit(className, "ConvertRTL_ML", String.valueOf(destData));
		
		return destData;
	}
	
/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen.                                            
**-Parameters:                                                                      
**-    text to get
**-    length of the buffer
**-    useBidi - flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetString( char[] text, int length, boolean useBidi) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "GetString", String.valueOf(text) + " ," + length +  ", "  + String.valueOf(useBidi));
		
		// Direction 1 lets GetScreen run its BIDI conversion when useBidi is set.
		int rc = GetScreen(text,length,1,useBidi);
	
		return rc;
	}

	
/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen.                                            
**-Parameters:                                                                      
**-    text to get
**-    length of the buffer
**-    startpos of text
**-    size of text buffer
**-    useBidi - flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetString( char[] text, int length, int startpos, int size, boolean useBidi) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "GetString", String.valueOf(text) + " ," + length + ", " + startpos + ", " + size +  ", "  + String.valueOf(useBidi));
		
		int rc = GetScreen(text,length,startpos,size,1,useBidi);
	
		return rc;
	}
	
/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen.                                            
**-Parameters:                                                                      
**-    text to get
**-    length of the buffer
**-    startrow of text
**-    startcol of text
**-    size of text buffer
**-    useBidi - flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetString( char[] text, int length, int startrow, int startcol, int size, boolean useBidi) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "GetString", String.valueOf(text) + " ," + length + ", " + startrow + ", " + startcol + ", " + size +  ", "  + String.valueOf(useBidi));
		
		int rc = GetScreen(text,length,startrow, startcol, size,1,useBidi);
	
		return rc;
	}
	
/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen for the whole screen.                                            
**-Parameters:                                                                      
**-    text to get
**-    length of the buffer
**-    direction
**-    useBidi - flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetScreen( char[] text, int length, int direction, boolean useBidi) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "GetScreen", String.valueOf(text) + " ," + length + " ," + direction +  ", " + String.valueOf(useBidi));

		// Reads the whole screen, from position 1 for GetSize() positions.
		int rc = GetScreen(text,length,1,GetSize(),direction,useBidi);
	
		return rc;
	}

/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen.                                            
**-Parameters:                                                                      
**- 	text to get
**-    length of the buffer
**-    startpos
**-    size
**-    direction
**-    useBidi		- flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetScreen( char[] text, int length, int startpos, int size, int direction, boolean useBidi) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "GetScreen", String.valueOf(text) + " ," + length + " ," + startpos + ", " + size + ", " + direction +  ", " + String.valueOf(useBidi));

		int rc = GetScreen(text,length,startpos,size,direction);
	
		// Conversion runs only when BIDI is requested and direction is 1. Otherwise rc and the
		// data come straight from the base read.
		if (useBidi && (direction == 1)) 
		{
			if(noticeRTLScreen && isRTLScreen()){
				// On a right-to-left screen, each screen row of the read text, except its last
				// element, is reversed using startpos for the row split. For Arabic, brackets are
				// also mirrored, and the last element is then set to 0.
				String rcString = ConvertRTL_ML(new String(text, 0, text.length-1), startpos);     
   				char[] finalString = new char[rcString.length()]; 
   				char[] prevTextChar = rcString.toCharArray();
   				if( codepage.IsArabic() )    // if the code page is of Arabic               
   				{
      				for (int i=0; i<prevTextChar.length; ++i) { 
	  						prevTextChar[i] = doSymSwap(prevTextChar[i]);
	  				}
   				}
				System.arraycopy(prevTextChar, 0, text, 0, prevTextChar.length);
				text[text.length-1] = (char)0x0000;
		 	}
		   
			// hacl_bidi stays set for the conversions below and is cleared again before the method
			// returns normally.
			setHaclBidi(true);
			String stringData = new String(text, 0, rc);
		    if ( textType == 63670 ) 
		    {
		        // The data is treated as right-to-left; the reverse argument is true only when
		        // textOrientation is 63673.
		        String charData = ConvertVisualToLogicalML(stringData.toCharArray(), startpos, true, ( textOrientation == 63673));
		     
		        rc = charData.length();
		        // The converted text can differ in length from what was read, so rc is limited to
		        // both the caller's length and the array size, keeping getChars inside text.
		        if(length < rc) rc = length;
		        if(text.length < rc) rc = text.length;
		        charData.getChars(0, rc, text, (int) 0);
		    }else if ( textOrientation == 63672 ) 
		    {
		    	String charData = ConvertRTL_ML( new String(text, 0, rc), startpos);
		     
      			char[] finalString = new char[charData.length()]; 
      			char[] prevTextChar = charData.toCharArray();
      			System.arraycopy(prevTextChar, 0, text, 0, prevTextChar.length);
      			text[rc] = (char)0x0000;    
		    }
		}
		setHaclBidi(false);

		if (ECLPS.traceLevel == 3)
			traceExit(className, "GetScreen", String.valueOf(rc));
		
		return rc;
	}
/******************************************************************************
**-This is a common utility. This function will take a string of characters and call
**-GetScreen.
**-Parameters:                                                                      
**-    text to get
**-    length of the buffer
**-    row, col	- position to start at
**-    size
**-	direction
**-	useBidi		- flag to do the bidi ops if needed
**-Returned Result: int the length of the charaters, else rc
*******************************************************************************/
	
	public int GetScreen( char[] text, int length, int row, int col, int size, int direction, boolean useBidi) throws ECLErr
	{
	   if (ECLPS.traceLevel == 3)
		   traceEntry(className, "GetScreen", String.valueOf(text) + ", " + length + " ," + row + ", " + col + ", " + size + ", " + direction +  ", " + String.valueOf(useBidi));
			
	   return GetScreen(text,length,ConvertRowColToPos(row, col),size,direction,useBidi);
	}     


/********************************************************************************
**-This function will set the hacl_bidi flag as requested.
**-Parameters:                                                                      
**- 	flag - true or false
**-Returned Result: none. 
**********************************************************************************/

	public void setHaclBidi(boolean flag) {
		if (ECLPS.traceLevel >= 2)
		    traceEntry(className, "setHaclBidi", String.valueOf(flag));
		
		hacl_bidi = flag;
	}
	
/********************************************************************************
**-This function will return the hacl_bidi flag.
**-Parameters:                                                                      
**- 	none 
**-Returned Result: the flag 
**********************************************************************************/
	
	public boolean getHaclBidi() {
		if (ECLPS.traceLevel == 3) 
				 traceExit(className, "getHaclBidi", String.valueOf(hacl_bidi));
		
		return hacl_bidi;
	}

    /**
     * Search the primary image for a string of text, starting from the end of
     * the screen when direction is 2 and from the beginning otherwise. This
     * method will return the offset of the string from the beginning of the
     * buffer.
     * 
     * @param main
     *            the string to search for.
     * @param direction
     *            the direction in which to look.
     * @param useBidi
     *            the flag to do the the bidi ops if needed
     * 
     * @return the offset of the string into the current buffer.
     * 
     * @exception ECLErr
     *                if an error occurs.
     */

    public int SearchString(String main, int direction, boolean useBidi) throws ECLErr {
    	int rc;
    	// Direction 2 starts at the last position, GetSize(); any other value starts at position
    	// 1.
    	if(direction == 2)
    		rc = SearchString(main, GetSize(), direction, useBidi);
    	else
    		rc = SearchString(main, 1, direction, useBidi);

        return rc;
    }  

    
    /**
     * Search the primary image for a string of text starting from the specified starting point.
     * This method will return the offset of the string from the beginning of the screen.
     *
     * @param main	the string to search for.
     * @param start  the starting point to start the search from.
     * @param direction	the direction in which to look.
     * @param useBidi  the flag to do the the bidi ops if needed
     *
     * @return       the offset of the string into the current buffer.
     *
     * @exception ECLErr       if an error occurs.
     */
    public int SearchString(String main, int start, int direction, boolean useBidi)
    				throws ECLErr {
    	int cursor_position = 0;
  		char[] prevTextChar;
  		// hacl_bidi follows useBidi during the search, so searchPlane applies the Arabic
  		// normalization. It is reset to false afterwards.
  		setHaclBidi(useBidi);
    	
    	if (!useBidi)
    	{
    		cursor_position = SearchString(main, start, direction);
    	}
    	else
    	{
    		// BIDI ENABLED.
    		if( textType == 63670 ) {
    			// The search text is put into visual order so it can match the buffer as stored.
    			// With orientation 63672 it is only reversed.
    			main = ConvertLogicalToVisual(main, 
    						textOrientation == 63673, true);
    		} else if(textOrientation == 63672)
        		main = reverseString(main);
    		
    		// Reverse and mirror the text for a right-to-left screen
    		if(noticeRTLScreen && isRTLScreen()){
    			
    			// For a right-to-left screen the text is reversed once more and, for Arabic,
    			// brackets are mirrored.
    			main = reverseString(main);
    			
    			if( codepage.IsArabic() )    // if the code page is of Arabic               
       			{
   					prevTextChar = new char[main.length()];
   					char[] textChar = main.toCharArray();
   					for (int i=0; i<textChar.length; ++i) { // symmetrical swapping
		  						textChar[i] = doSymSwap(textChar[i]);
		  			}
       			
       				main = new String(textChar);
       			}
    		}
    			
    		cursor_position = SearchString( main, start, direction);
    	}
    	setHaclBidi(false);
    	return cursor_position;
    }
    
 
    /**********************************************************************************
    **-This function will just call SearchString with the same parameters
    **- to allow it to go to the right data streams.
    **-Parameters:                                                                      
    **- String text is the string that you are searching for
    **- int direction is the search direction direction
    **-Returned Result: int the offset of the string into the current
     *********************************************************************************/
    public int SearchText(String text, int direction, boolean useBidi) throws ECLErr
    {
    	int rc;
    	rc = SearchString(text, direction, useBidi);

    	return rc;
    }
/**********************************************************************************
**-This function will just call SearchString with the same parameters
**- to allow it to go to the right data streams.
**-Parameters:                                                                      
**- String text is the string that you are searching for
**- int start - what position to start searching
**- int direction is the search direction
**-Returned Result: int the offset of the string into the current
 *********************************************************************************/
public int SearchText(String text, int start,int direction, boolean useBidi) throws ECLErr
{
	int rc;   
    rc = SearchString(text,start, direction, useBidi);

	return rc;
}
/**********************************************************************************
**-This function will just call SearchString with the same parameters
**- to allow it to go to the right data streams.
**-Parameters:                                                                      
**- String text is the string that you are searching for
**-    row of String text to get
**-    col of String text to get
**-    direction
**-    useBidi		- flag to do the bidi ops if needed
**-Returned Result: int the offset of the string into the current
 *********************************************************************************/
public int SearchText(String text, int row, int col, int direction, boolean useBidi) throws ECLErr
{
	int rc;
	rc = SearchString(text, row, col, direction, useBidi);

	return rc;
}

/**
 * Search the primary image for a string of text starting from the specified
 * row and column. This method will return the offset of the string from the
 * beginning of the buffer.
 * 
 * @param text
 *            the string to search for.
 * @param startrow
 *            the row to start the search from.
 * @param startcol
 *            the column to start the search from.
 * @param direction
 *            the direction in which to look.
 * @param useBidi
 *            the flag to do the the bidi ops if needed
 * 
 * @return the offset of the string into the current buffer.
 * 
 * @exception ECLErr
 *                if an error occurs.
 */

public int SearchString(String text, int startrow, int startcol, int direction, boolean useBidi) throws ECLErr {
	int rc;
    rc = SearchString(text, ConvertRowColToPos(startrow, startcol), direction, useBidi);

    return rc;
}
    
/**********************************************************************************
**-This function will just call SetString with the same parameters
**- to allow it to go to the right data streams.
**-This function will set the string after the current cursor position.
**-This function is the same as SetText( String, boolean)
**-Parameters:                                                                      
**- text to set
**-	useBidi			- flag to do the bidi ops if needed
**-Returned Result:
 *********************************************************************************/		
	
	public void SetString(String text, boolean useBidi) throws ECLErr {
		
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetString", text + " ," + useBidi);
		}
		// Writing starts at cursorSBA + 1.
		SetString(text, cursorSBA + 1, useBidi );
	}
	
/**********************************************************************************
**-This function will just call SetString with the same parameters
**- to allow it to go to the right data streams.
**-Parameters:                                                                      
**- String text is the string that you are sending
**- int startpos is at what position to start setting
**- boolean useBidi - flag to do the bidi ops if needed
**-Returned Result:
 *********************************************************************************/	
	public void SetString(String text, int startpos, boolean useBidi) throws ECLErr {
		
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetString", text + " ," + startpos + ", "+ useBidi);
		}
		   
		int savedTextType = 63671;
		int savedTextOrientation = 63673;

		if(!useBidi) {
			// When useBidi is false, the current type and orientation are saved, set to 63671 and
			// 63673 for the write, then restored. The initial values of the saved variables are
			// used only on that path, where they are overwritten first.
			savedTextType = textType;
			savedTextOrientation = textOrientation;
			setTextType(63671);
			setTextOrientation(63673); 
		}       

		SetString(text, startpos);  
		  
		if(!useBidi) {
			setTextType(savedTextType);
			setTextOrientation(savedTextOrientation);	 
		}
	}	
	
/**********************************************************************************
**-This function will just call SetString with the same parameters
**- to allow it to go to the right data streams.
**-Parameters:                                                                      
**- String text is the string that you are sending
**- int startRow - what row to start on
**- int startCol - what column to start
**-Returned Result: 
 *********************************************************************************/		
	public void SetString(String text, int startrow, int startcol, boolean useBidi) throws ECLErr {

		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetString", text + " ," + startrow +", " + startcol + ", " +  useBidi);
		}
		
		SetString(text,ConvertRowColToPos(startrow, startcol), useBidi );
	}


    
/**
 * Sets text after the cursor position.
 * 
 * @param text
 *            the text to set.
 * @param useBidi
 *            the flag to do the bidi ops
 * 
 * @exception ECLErr
 *                if an error occurs.
 */
public void SetText(String text, boolean useBidi) throws ECLErr {
	
	SetString(text,useBidi);
}

/**
 * Sets text at the specified position in the virtual screen.
 * 
 * @param text
 *            the text to set.
 * @param startpos
 *            start position in virtual display.
 * @param useBidi
 *            true if want bidi converstion, false in not
 * 
 * @exception ECLErr
 *                if an error occurs.
 */
public void SetText(String text, int startpos, boolean useBidi) throws ECLErr {
	
	SetString(text,startpos,useBidi);
}

/**
 * Sets text at the specified row and column.
 * 
 * @param text
 *            the text to set.
 * @param row
 *            the row.
 * @param col
 *            the column.
 * @param useBidi
 *            true if want bidi converstion, false in not
 *            
 * @exception ECLErr
 *                if an error occurs.
 */
public void SetText(String text, int row, int col, boolean useBidi) throws ECLErr {
	
	SetString(text, row, col, useBidi);

}


/**
 * Search for a string in the data plane.
 * 
 * @param pbuffer
 *            The buffer to be searched
 * @param pTxt
 *            The string to search for
 * @param posStart
 *            The position to start looking
 * @param posEnd
 *            The last position to look at
 * @param direction
 *            Either search or forward or backward.
 * @param useBIDI
 * 			  Flag to indicate that BIDI conversion is to be done
 * @return The position in the buffer where a match was found, or -1 if no
 *         match was found.
 */
 protected int searchPlane(char[] pbuffer, String pTxt, int posStart, int posEnd,
			int direction, boolean useBIDI) 
 {	 
	 String changedTxt;
	 char[] convertedPbuffer;
	 
	 // CODEPAGE CHECK	
  	 if(getCodePage().IsArabic() && getHaclBidi() )
  	 {	 
  	 	// Applies only when the code page is Arabic and hacl_bidi is set. Pattern and buffer go
  	 	// through the same conversion, so presentation-form characters and zero width spaces
  	 	// compare against the same normalized characters on both sides.
  	 	changedTxt = handleArabicData(pTxt);
  	 	convertedPbuffer = handleArabicData(new String(pbuffer)).toCharArray();
  	 	return(super.searchPlane(convertedPbuffer, changedTxt, posStart, posEnd, direction,  useBIDI));
  	 }  
  	 else
  	 {
  	 	return (super.searchPlane(pbuffer, pTxt, posStart, posEnd, direction, useBIDI));
  	 }
 }

/**
 ******************************************************************************
 * Converts the Arabic presentation form characters of a string by
 * HODbidiOrder.ConvertFEto06 and replaces every zero width space (0x200b)
 * with a space.
 * 
 * Input Parameters: str the string containing the characters to be adjusted
 * 
 * Output Parameters: none.
 * 
 * Returned Result: the modified string
 *******************************************************************************/
public String handleArabicData(String str)
{
	HODbidiShape shape= new HODbidiShape();// HODbidiShape object
      HODbidiOrder order= new HODbidiOrder();
	char theText[]  = str.toCharArray(); // local binary attr
	order.ConvertFEto06(theText);
	int i;
	for (i=0; i<theText.length; ++i) 
	{
		// Zero width spaces become plain spaces so they match blanks.
		if ( theText[i] == 0x200b )
			theText[i] = ' ';
	}
	String result = new String(theText);

	return(result);
}


/**
 * Compress AL chars into Ligatures in order to use in the Host.
 * 
 * @param tstr
 *            the string to compress
 * 
 * @return the results
 */
public String CompressLamAlef(String tstr)
{
  HODbidiShape shape= new HODbidiShape();// HODbidiShape object
  
  char[] theText =  shape.CompressLamAlef(tstr.toCharArray()); // local binary attr
  return new String(theText);
}

/**
 * Compress AL chars into Ligatures in order to use in the Host.
 * 
 * @param tstr
 *            the string to compress
 * @param length
 *            the length of the expanded input string
 * @param reverse
 *            passed on to HODbidiShape.CompressLamAlef
 * 
 * @return the results
 */
public String CompressLamAlef(String tstr, int length, boolean reverse)
{
  HODbidiShape shape= new HODbidiShape();// HODbidiShape object
  
  char[] theText =  shape.CompressLamAlef(tstr.toCharArray(), length,
                                          reverse); // local binary attr
  return new String(theText);
}

/**
 * Expand compressed AL chars into Simple AL/LAM chars in order to use in our
 * presentation space.
 * 
 * @param tstr
 *            the string to expand
 * 
 * @return the results
 */
public String ExpandLamAlef(String tstr)
{
  HODbidiShape shape= new HODbidiShape();// HODbidiShape object
  
  char[] theText =  shape.ExpandLamAlef(tstr.toCharArray()); // local binary attr
  return new String(theText);
}

/**
 * Expand compressed AL chars into Simple AL/LAM chars in order to use in our
 * presentation space.
 * 
 * @param tstr
 *            the string to expand
 * @param length
 *            the length of the expanded input string
 * @param forShape
 *            returns expanded string or a string in the logical order
 * @param rev
 *            sort the resulting string or not
 * @return the results
 */
public String ExpandLamAlef(String tstr, int length, boolean forShape,
                            boolean rev)
{
  HODbidiShape shape= new HODbidiShape();// HODbidiShape object
  
  char[] theText =  shape.ExpandLamAlef(tstr.toCharArray(), length, forShape,
                                        rev); // local binary attr
  return new String(theText);
}

/**
 * Sets whether a right-to-left screen is taken into account.
 * 
 * @param support
 *            the flag to be set
 */
public void noticeRTLScreen(boolean support)
{
  // This flag gates the right-to-left screen handling in GetScreen and SearchString.
  noticeRTLScreen = support;
}

/**
 * Symmetrical Swapping
 * 
 * @param ch
 *            the character to be swapped
 */
char doSymSwap(char ch) {
	char rc;
	rc = ch;
	// Mirrors the four bracket pairs () <> [] {}; every other character is returned as is. Used
	// after a right-to-left reversal so brackets still open and close in the right visual
	// direction.
	if( ch == '(') {
	   rc = ')';
	}
	else if( ch == '<') {
	   rc = '>';
	}
	else if( ch == '[') {
	   rc = ']';
	}
	else if( ch == '{') {
	   rc = '}';
	}
	else if( ch == ')') {
	   rc = '(';
	}
	else if( ch == '>') {
	   rc = '<';
	}
	else if( ch == ']') {
	   rc = '[';
	}
	else if( ch == '}') {
	   rc = '{';
	}

	return rc;	
}

/**
 * Number Swapping
 * 
 * @param ch
 *            the character to be swapped
 */
char doNumSwap(char ch) {
	char rc;
	rc = ch;

	// Arabic-Indic digits U+0660..U+0669 map to ASCII '0'..'9' by subtracting 0x630 (0x0663 -
	// 0x630 = 0x33, '3'). ASCII digits map the other way by adding it; every other character is
	// returned unchanged.
	if ((ch >= 0x660) && (ch <= 0x669)) {
		rc -= 0x630;   				/* Arabic Digit Swap to Latin */
	} else if ((ch >= 0x30) && (ch <= 0x39)) {
		rc += 0x630;   				/* Latin Digit Swap to Arabic */
	}
	
	return rc; 	
}

/**
 * Determines whether we are copying data from unicode fields
 * @param startrow
 * @param startcol
 * @param endrow
 * @param endcol
 */
private boolean isCopyDataFromUnicodeFields(int startrow, int startcol,
        int endrow, int endcol) {
    
    if (ECLPS.traceLevel == 3) {
        traceEntry(className, "isCopyDataFromUnicodeFields",
                   String.valueOf(startrow) + " ," + startcol + " ," + ", "
                           + endrow + ", " + endcol);
    }
    boolean unicodeDataExists = false;
    
    // With the Unicode data stream off, no field is checked and the result is always false.
    if(!isUnicodeDataStreamEnabled)
    {
        return unicodeDataExists;
    }
    
    // Any Throwable from the scan is printed and swallowed. The method then returns whatever was
    // found before it, so a failure reads as "no Unicode data".
    try
    {
        // Check every position in the range for a tagged CCSID field.
        // row-1 and col-1 because the given coordinates start at 1 and
        // the buffer positions at 0.
        int tempEndRow = endrow - 1;
        int tempEndCol = endcol - 1;
        for (int row = (startrow - 1); !unicodeDataExists
                && (row <= tempEndRow); row++) {
            for (int col = (startcol - 1); !unicodeDataExists
                    && (col <= tempEndCol); col++) {
                // Row-major index from 0-based row and column. With Columns 80, startrow 2 and
                // startcol 3 give 1*80+2 = 82. Only columns startcol..endcol of each row are
                // checked, so this scans a rectangle, not the linear run from the start position
                // to the end position.
                int fldPos = (row * Columns) + col;
                if (isTaggedCCSIDFld(fldPos))
                {
                    unicodeDataExists = true;
                }
            }
        }
        
    }catch (Throwable t) {
        System.out.println("Exception in BIDI");
        t.printStackTrace();
    }
    if (ECLPS.traceLevel == 3) {
        traceExit(className, "isCopyDataFromUnicodeFields", String
                .valueOf(unicodeDataExists));
    }
    return unicodeDataExists;
}

}
