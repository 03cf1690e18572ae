/*
 * Turns a window-creation structure from the 5250 data stream into a bordered window and paints it
 * into a PS5250 presentation space. createInstance picks a Thai, Hindi or generic class by code
 * page and builds it by reflection. The constructor reads the fixed header (flags, depth, width)
 * and then the minor structures that override border attributes and characters or supply a title
 * or footer. Any layout error sets sense_code and ends in an Extension5250Exception. draw() later
 * saves the attributes under the right edge, clears the area, writes attribute columns, border
 * characters and title/footer, and records where the title and footer text landed; top and last
 * then bound cursor queries.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * ENPTUI window drawn in the 5250 presentation space.
 */
public class ENPTUIWindow extends ENPTUIConstruct{
	/**
	 * First flag byte of the window header: bit 0x80 restricts the cursor, bit 0x40 marks a menu
	 * pull-down.
	 */
	private byte flag1 = 0;
	/**
	 * Indexed by the i* constants: slot 0 is the border attribute, slots 1 to 8 the corner and
	 * edge characters with a font code in the high byte, and slot 9 the attribute written just
	 * inside the left border; the constructor replaces this array with the defaults.
	 */
	protected short[] borders = new short[10];
	/**
	 * Justification of the title (textAlign) and footer (textAlign2), each Centered, Rightadj or
	 * Leftadj.
	 */
	protected int
		textAlign = 0,
		textAlign2 = 0;
	private short	titleAttribute = 0;
	private short	title[] = null;
	private int	titleposition = 0;
	private String titlestring;
	private int titlesize;
	private short	footerAttribute = 0;
	private short	footer[] = null;
	private int	footerposition = 0;
	private String footerstring;
	private int footersize;
	private int pos = 0;
	private short fontcodes[] = new short[10];
	/**
	 * After construction, top is the first interior cell (one row down and three columns in from
	 * the bounds origin), and last is the getLastPosition value pulled back by the same row and
	 * three columns; both bound the cursor checks.
	 */
	private int top = 0;
	private int last = 0;
	/**
	 * Field attributes of the rightmost bounds column, one per row, captured before drawing so the
	 * right edge can be restored.
	 */
	private short orgAttrs[] = null;
	private static final byte RstCursor = (byte) 0x80;
	private static final byte MenuPullDown = 0x40;
   	private static final int BorderPresent	= 0x01;
   	private static final int TitleFooter	= 0x10;

	private static final byte UseBorder	= (byte) 0x80;

	// Default border attribute and character values (low byte only);
	// the constructor adds the fc* font codes below to build the defaults
	private static final short
   	BorderAttr	= 58,
	TopleftChar	= 'K',
   	TopChar		= 'K',
   	ToprightChar	= 'K',
   	LeftChar	= 'z',
   	RightChar	= 'z',
   	BotleftChar	= 'z',
   	BotChar	= 'K',
   	BotrightChar	= 'z';

	private static final short
   	BorderAttr2	= 32,
   	FontCodeMask	= (short)0xff00;

	protected static final int
   	iBorderAttr	= 0;

	private static final int
   	iTopleftChar	= 1,
   	iTopChar	= 2,
   	iToprightChar	= 3,
   	iLeftChar	= 4,
   	iRightChar	= 5,
   	iBotleftChar	= 6,
   	iBotChar	= 7,
   	iBotrightChar	= 8, 
   	iBorderAttr2	= 9;

	// Font codes (high byte) of the default border characters
	private static final short
   	fcTopleftChar	= 3072,
   	fcTopChar	= 4864,
   	fcToprightChar	= 2816,
   	fcLeftChar	= 4608,
   	fcRightChar	= 4096,
   	fcBotleftChar	= 2560,
   	fcBotChar	= 4352,
   	fcBotrightChar	= 3328,

	// Corner font codes used for a menu pull-down
   	fcTopleftChar2	= 2048,		
   	fcToprightChar2	= 1792;		

   	/**
   	 * Offsets into the free space for setTitleFooter: Centered adds half of it, Rightadj all of
   	 * it, Leftadj none.
   	 */
   	protected static final int 
   	Centered = 0,
   	Rightadj = 64,
   	Leftadj = 128;
	private boolean DBCSsession = false;
	
	/**
	 * This is a factory to decide on which class should be instantiated.
	 * For a Thai or Hindi session the matching subclass is instantiated,
	 * otherwise a generic ENPTUIWindow.
	 */
	public static ENPTUIWindow createInstance(int pos, int colrow, 
   		short[] data, int addr, int areasize, 
		ENPTUI5250 enptui, CodePage codePage) throws Extension5250Exception{

		// The Thai and Hindi classes live in subpackages of this package, so only the suffix
		// differs between the three cases.
		StringBuffer className = new StringBuffer(
			"com.ibm.eNetwork.ECL.tn5250.enptui.");
		
		// Must match the public constructor signature exactly, or getConstructor fails and null is
		// returned.
		Class dynamicArgs[] = {
			int.class,
			int.class,
			data.getClass(),
			int.class, 
			int.class,
			ENPTUI5250.class
		};        

		ENPTUIWindow o = null;		
		Object dynamicValues[] = {
			new Integer(pos), 
			new Integer(colrow), 
			data, 
			new Integer(addr), 
			new Integer(areasize),  
			enptui };

		StringBuffer fullyqClassName;
		
		 // Thai is tested first, so a code page reporting both Thai and Hindi gets the Thai class.
		 if(codePage.IsTHAIsession()){
			fullyqClassName =
			className.append("thai.").append("ENPTUIWindowTHAI");
		 }
		 else if(codePage.isHindisession()){
			fullyqClassName =
                        className.append("hindi.").append("ENPTUIWindowHindi");
		 }
		 else{
			fullyqClassName =
			className.append("ENPTUIWindow");
		}

		// A data-stream error thrown by the constructor arrives wrapped in
		// InvocationTargetException and is rethrown unwrapped; any other failure is only printed,
		// leaving o null.
		try{
			Constructor con = Class.forName(fullyqClassName.toString()).
				getConstructor(dynamicArgs);

			o = (ENPTUIWindow) con.newInstance(dynamicValues);

		}catch(InvocationTargetException ite){
			// the ITE would catch constructor's Extension "throws"
			if(ite.getTargetException() instanceof Extension5250Exception){
				throw (Extension5250Exception) ite.getTargetException();
			}
			else{
				ite.printStackTrace();
			}
		}
		catch (Exception e) {
			// we could get all kinds of Exceptions here
			e.printStackTrace();
		}
		// Callers can receive null when reflection fails for any reason other than an
		// Extension5250Exception.
		return o;
	}

	public ENPTUIWindow(int pos, int colrow, short[] data, int streamAddr, 
		int majorLength, ENPTUI5250 driver) throws Extension5250Exception{
	
      super(pos, colrow, data, streamAddr, majorLength, driver);
  		/***********************************************************************/
  		/* Set the default border attributes and characters                    */
  		/***********************************************************************/
   	  short	wrkAttrs[] = 
		{
		  BorderAttr,
		  (short)(fcTopleftChar + TopleftChar),
		  (short)(fcTopChar + TopChar),
		  (short)(fcToprightChar + ToprightChar),
		  (short)(fcLeftChar + LeftChar),
		  (short)(fcRightChar + RightChar),
		  (short)(fcBotleftChar + BotleftChar),
		  (short)(fcBotChar + BotChar),
		  (short)(fcBotrightChar + BotrightChar),
		  BorderAttr2
		  };
	
		borders = wrkAttrs;
		int 	wk_CPpos	= streamAddr;
  
		this.pos = pos; 
	  // The header needs more than five words: from streamAddr, flag 1 at +1, flag 2 at +2, a
	  // reserved word at +3, depth at +4 and width at +5.
	  if (checkMajorLength(majorLength)) {
	   	type = 1;
	   	streamAddr++;
	   	majorLength--;
	   	flag1 = (byte)data[streamAddr];
	   
	   	streamAddr += 3;
	   	majorLength -= 3;
	   	short depth = data[streamAddr];
	   	streamAddr++;
	   	majorLength--;
	   	short width = data[streamAddr];
	   	setSize(width, depth);
	   
	   // Bounds add six columns and two rows to the content for border characters and attribute
	   // columns; e.g. pos 402 on an 80-column screen with width 20 and depth 5 gives column 2,
	   // row 5, size 26 by 7.
	   setBounds(pos%screenCols, pos/screenCols, width+6, depth+2);
	   	
	   	top = getTopPosition();
	   	last = getLastPosition();

		   top = top + screenCols +3;
		last = last - screenCols -3;
		
		 wk_CPpos++;
		 out("...Flag byte 1  = " + Integer.toHexString(data[wk_CPpos]));
		 wk_CPpos++;
		 out("...Flag byte 2  = " + Integer.toHexString(data[wk_CPpos]));
		 wk_CPpos++;
		 out("...Reserved     = " + Integer.toHexString(data[wk_CPpos]));
		 wk_CPpos++;
		 out("...Window Depth = " + Integer.toHexString(data[wk_CPpos]));
		 wk_CPpos++;
		 out("...Window Width = " + Integer.toHexString(data[wk_CPpos]));            
	    
	    // A window whose bounds do not fit the screen gets a sense code of its own, distinct from
	    // the one used for length errors.
	    if (!isInScreen()) {
		     sense_code = 268763410L;
	    }
	    else {
		     // Moves to the first minor structure, six words past the start.
		     streamAddr++;
		     majorLength--;
		    // Each minor structure starts with a length word that counts itself, followed by the
		    // type word; the process methods get the address of the type and the length minus one,
		    // and streamAddr += minorLength-1 lands on the next length word. Unknown types are
		    // skipped, and the loop ends at the first error.
		    while (majorLength > 0 && sense_code == 0) {
		      out(".....Minor Length = " + Integer.toHexString(data[streamAddr]));
		      short minorLength = data[streamAddr];
		      streamAddr++;
		      majorLength--;
		     switch (data[streamAddr]) {
		    case BorderPresent:
		    // Lengths above 13 would copy more than nine words into borders; 4 is the shortest
		    // structure that carries the flags.
		    if (minorLength >= 0x04 && minorLength <= 0x0D)
		      processBorderPresentation(streamAddr,data,minorLength-1);
		    else
		     sense_code = 268763411L;
		      streamAddr += minorLength-1;
		      majorLength -= minorLength;
		    break;
		      case TitleFooter:
		         // A title or footer needs six header words before its text, so anything of six
		         // words or fewer has no characters.
		         if (minorLength > 0x06) {
		    	processTitleFooter(streamAddr, data, minorLength-1);
		     }
		     else 
		     sense_code = 268763411L;       
		     streamAddr += minorLength-1;
		    majorLength -= minorLength;
		   break;
		   default:
		   streamAddr += minorLength-1;
		   majorLength -= minorLength;
		   }
		 }
	       }
	      }
	    else {
	     sense_code = 268763411L;            
	   }
   
   // Every error path above ends here, so a partly parsed window is never returned.
   if (sense_code != 0) {
     throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
   }
  }
	
	private void processBorderPresentation(int streamAddr, short[] data, 
		int minorLength) {
	   /***********************************************************************/
	   /* Read the flags and, when requested, the border attribute and        */
	   /* characters; zero entries keep the defaults                          */
	   /***********************************************************************/
	   int wk_CDSEstrAddr = streamAddr;        
	   streamAddr++;
	   minorLength--;    
	   byte wk_CPflag = (byte)data[streamAddr];
	   // wk_CPflag is a signed byte, so masking with ~0x7F yields -128 exactly when bit 0x80 is
	   // set, matching UseBorder after promotion.
	   if ((wk_CPflag & ~0x7F) == UseBorder) {
	      streamAddr++; 
	      minorLength--; 
	      // Skips the flags and the word after them; the remaining minorLength words map onto
	      // borders from slot 0. For a 13-word structure that is 9 words (13-1-1-2), filling slots
	      // 0 to 8; slot 9 never comes from the stream.
	      streamAddr++;
	      minorLength--; 
	      for (int wk_loop=0; wk_loop<minorLength; wk_loop++) {
	        // A zero word keeps the default for that slot.
	        if ( data[streamAddr+wk_loop] != 0) 
	         borders[wk_loop] = data[streamAddr+wk_loop];
	      }
	   }

	   // dumper
	   out(".....Minor Type : Border Presentation  = " + Integer.toHexString(data[wk_CDSEstrAddr]));

	   wk_CDSEstrAddr++;  
	   out(".......Flags = " + Integer.toHexString(data[wk_CDSEstrAddr]));
	   if ((wk_CPflag & ~0x7F) == UseBorder) {
	      for (int wk_loop=0; wk_loop<borders.length; wk_loop++) {
	      out2(Integer.toHexString(borders[wk_loop])+ ",");  
	   }
         out(" "); // is for 'println' to newLine
	      }
	      return;
	   }
   
   private void processTitleFooter(int streamAddr, short[] data, int minorLength) {
	    boolean forTitle = true;
	    int wk_CDSEstrAddr = streamAddr;
	    int titleJust=0;
	    streamAddr++;
	    minorLength--;
	    /***********************************************************************/
	    /* Justification and title/footer selection from the flags            */
	    /***********************************************************************/
	    if ((data[streamAddr] & MenuPullDown) == MenuPullDown) { 
	           titleJust = Rightadj;        // right adjusted
	    } else if ((data[streamAddr] & Rightadj*2) == Rightadj*2 ) {
	           titleJust = Leftadj;         // left adjusted
	    }
	    // Bit 0x20 sends the text to the footer instead of the title.
	    if ((data[streamAddr] & 0x0020) == 0x0020) {
	           forTitle = false;
	    }
	    /***********************************************************************/
	    /* Set variable                                                        */
	    /***********************************************************************/
	    if (forTitle) {  
	           textAlign = titleJust;  
	    } else {
	           textAlign2 = titleJust;
	    }
	    streamAddr++;
	    minorLength--;
	    // The attribute sits two words past the flags; the word between is skipped.
	    streamAddr++;
	    minorLength--;
	    if (forTitle) 
	      this.titleAttribute = data[streamAddr];
	    else
	      this.footerAttribute = data[streamAddr];
   
	    streamAddr++;
	    minorLength--;
	    streamAddr++;
	    // Text starts two words past the attribute; with the passed length L-1 reduced by five,
	    // the text is L-6 words long, e.g. 4 characters for a 10-word structure.
	    minorLength--;
	    short[] wk_CPShortArray = new short[minorLength];
	    for(int wk_loop=0; wk_loop<minorLength; wk_loop++) {
	         wk_CPShortArray[wk_loop] = data[streamAddr + wk_loop];
	    }
	    
	    if (forTitle)
	         this.title = wk_CPShortArray;
	    else
	         this.footer = wk_CPShortArray;
   
	    // dumper follows
	   out(".....Minor Type : Window Title/Footer  = " + Integer.toHexString(data[wk_CDSEstrAddr]));
	   wk_CDSEstrAddr++;
	   out(".......Flags = " + Integer.toHexString(data[wk_CDSEstrAddr]));
	   wk_CDSEstrAddr++;
	   wk_CDSEstrAddr++;
	   out(".......Text Attribute = " + Integer.toHexString(data[wk_CDSEstrAddr]));
	   out(".......Title/Text Characters");
	   out2("......>");
	   for(int wk_loop=0; wk_loop<wk_CPShortArray.length; wk_loop++) {
	   	out2(Integer.toHexString(wk_CPShortArray[wk_loop])+ ","); 
	    }
	    
	      out(" "); // is for 'println' to newLine
	   return;
	  }
    
  /**
   * Draws in bounds-relative columns: for content width w, column 0 gets the border attribute, 1
   * the left border and corners, 2 the inner attribute, 3 to w+2 the content, w+3 the border
   * attribute again, w+4 the right border, and w+5 the restored original attribute.
   */
  protected void draw(PS5250 ps) {
  	int start, top;
  	
    /***********************************************************************/
    /* Remember whether this is a DBCS session                             */
    /***********************************************************************/
    if (ps.getCodePage().IsDBCSsession()) {
     // Set on the first DBCS draw and never cleared; the border writers consult it to adjust
     // SO/SI.
     DBCSsession		= true;
    }   
 
    /***********************************************************************/
    /* Get orignal attributes and reset later ..............................*/
    /***********************************************************************/
    
  	saveOriginalAttributes(ps);
  	
  	start = top = getTopPosition();
  	if (type != 0) {
  		clear(ps);
    }
  	int attrPos = top;
  	int inc=0;
  	// The pull-down's left attribute column begins a row lower and is one row shorter, and ifinc
  	// in setBorderAttributes shifts the orgAttrs index to match.
  	if (isMenuPullDown()) {
  		// a pull-down starts its left attribute column one row lower
  		attrPos += screenCols;
  		inc=1;
  	}
	   setBorderAttributes(ps, attrPos,0, getBounds().height-inc, false);
  	++top;
  	setCorner(ps,top, iTopleftChar);

  	top++;
    int wk_loopCount = getSize().width+2;
  	// A pull-down draws its top edge only where the presentation space reports a menu bar line at
  	// that position.
  	if (!isMenuPullDown()|| ps.isMenuBarLineDrawn(top)){ /*pull down */     
  		setHorizontalBorder(ps, top,iTopChar, wk_loopCount);
  	}
  	top += wk_loopCount;

  	setCorner(ps,top, iToprightChar);
  	top++;
  	if (isMenuPullDown()) 
  		{
  			top += screenCols;
  		}
                 // Right-edge column: checkprevious keeps positions already holding border
                 // attributes and restores each other row from orgAttrs, so slot 9 is not written
                 // here.
                 setBorderAttributes(ps, top,9, getBounds().height - inc, true);
  	// Back to the second row, column 1, for the left border.
  	top = start + screenCols + 1;
    
  	setVerticalBorder(ps, top, iLeftChar, getSize().height);
		top++;
  		// The inner attribute in column 2 is written only for a non-zero type, matching the
  		// clear() above.
  		if (type != 0) {
    	    setBorderAttributes(ps, top,9, getSize().height, false);
    	}  	
  		top += getSize().width+1;
  		setBorderAttributes(ps, top,0, getSize().height, false);
  		top ++;
  		setVerticalBorder(ps, top, iRightChar, getSize().height);

  	// Bottom row is height+1 rows below the origin; its corners and edge reuse the top's column
  	// offsets and length.
  	top = start + screenCols*(getSize().height+1);
  	top++;
  	setCorner(ps, top, iBotleftChar);
  	
  	top++;
  		setHorizontalBorder(ps, top, iBotChar, wk_loopCount);
  		setCorner(ps, top+ wk_loopCount, iBotrightChar);
  		setTitleFooter(ps, title, titleAttribute, true);
  		setTitleFooter(ps, footer, footerAttribute, false);

}
	
  	/**
  	 * This sets the border attributes for this window.
  	 * With checkprevious set, positions that already hold a border
  	 * attribute are kept and the others get their original attribute back.
  	 */
  	private void setBorderAttributes(PS5250 ps, int p, int index, int length, boolean checkprevious) {
	    int ifinc = 0; 
  		if (isMenuPullDown()) 
  			{
  			ifinc++;
                  }
            for (int row=0; row<length; row++) 
          { 
            // Rows advance by whole screen lines from p.
            int i = p + row*screenCols;
            short attr = borders[index];
  		   boolean setit = true;
  			if (checkprevious && ps.isPositionAtBorderAttributes(i)) {
				setit = false;
  				}
	if (setit) {
				if (checkprevious)
  				 attr = orgAttrs[row+ifinc];
                if (DBCSsession) {
  	 			   // In a DBCS session SO/SI around each written cell is adjusted before the
  	 			   // attribute lands.
  	 			   ps.adjustSOSI(i,1);
  	 		  }	 		
		        ps.setAttributeToPlanes(attr, i);
							}
    		}   // end of for loop
    }
    
   /**
     * This sets the values for the corners of this window
     */
	 private void setCorner(PS5250 ps, int p, int index) {
  	
    	short chars[] = new short[1];
	    boolean other_codePage = false;
	       if ((borders[index] & 0xFF00) == 0)
	         other_codePage = true;
	       // For a pull-down with a non-zero font code, the top corners take the pull-down font
	       // codes (2048 for top-left, 1792 for top-right) while keeping the character byte;
	       // borders itself is modified.
	       if (!other_codePage && isMenuPullDown()) 
	         if (index == 1) {
	         borders[index] &= 0x00FF;
             borders[index] |= (1792+256);
  				} 
           else if (index == 3) {
            borders[index] &= 0x00FF;
            borders[index] |= 1792;
  				}

	       chars[0] = borders[index];
	    /***********************************************************************/
        /* Only the character byte is drawn when type is 0                     */
	    /***********************************************************************/
	    if (type == 0) {
    		// Dropping the high byte removes the font code, so only the plain character is drawn.
    		chars[0] = (short)(chars[0] & 0xFF);
  		}
	    /***********************************************************************/
	    /* ChecK SOSI for SBCS or DBCS                                         */ 
	    /***********************************************************************/
  		if (DBCSsession) {
  	   		ps.adjustSOSI(p,1);
  				}
  		ps.addChar(p, chars, 1);
      }

	private void setHorizontalBorder(PS5250 ps, int p, int index, int length) {
    	short chars[] = new short[length];
        boolean other_codePage = false;
  		short thisChar = borders[index];
  		//int p is the plane position

           if ((borders[index] & 0xFF00) == 0)
             other_codePage = true;
       // The same border value is repeated length times and written in one addChar call.
       for (int i=0; i< length; i++) 
       {
        chars[i] = thisChar;
        if (type == 0) {
           chars[i] = (short)(chars[i] & 0xFF);
         }
       }
       /***********************************************************************/
       /* ChecK SOSI for SBCS or DBCS                                         */  
       /***********************************************************************/
  	   if (DBCSsession) {
          ps.adjustSOSI(p,length);
         }
              
         ps.addChar(p, chars, length);
  	 return;
    }

	private void setVerticalBorder(PS5250 ps, int p, int index, int length) {
    	short chars[] = new short[1];
        boolean other_codePage = false;
           if ((borders[index] & 0xFF00) == 0)
             other_codePage = true;
        chars[0] = borders[index];
        if (type == 0) {
           chars[0] = (short)(chars[0] & 0xFF);
        }
       // One cell per row, stepping a full screen width each time.
       for (int i=0; i< length; i++) 
       {
  	   if (DBCSsession) {
          ps.adjustSOSI(p + i*screenCols,1);
         }
         ps.addChar(p + i*screenCols, chars, 1);
       }
    }
	 
    /**
     * setTitleFooter()
     */
	protected void setTitleFooter(PS5250 ps, short[] what, short attr, boolean title) {
     	// Free space starts as the content width; with attr 0 no attribute cells are needed, so
     	// the text may also use the two attribute columns (width + 2).
     	int width = dimn.width;
  		int align; /* Centered, Rightadj or Leftadj */
     	if (what != null) {
      	int length = what.length;
  			boolean ignoreAttr = false;
  		int top = getTopPosition();
      	align = (title ? textAlign : textAlign2);
      		if (attr == 0) {
  	     		width += 2;
  	     		ignoreAttr = true;
  			}
      	// Text longer than the available width is truncated, not wrapped.
      	if (length > width)
         length = width;
      	// The footer goes on the last bounds row; top + 2 lands on the first top or bottom edge
      	// character column.
      	if (!title)
         top += screenCols*(rect.height-1);
        top += 2;
      	// Example: width 20, length 6, centered adds 7, so the attribute goes to column 9, text
      	// fills 10 to 15 and the border attribute returns at 16; right-adjusted adds 14.
      	if (length < width) {
	      	if (align == Centered) {
	          top += (width-length)/2;
	         } 
	         else if (align == Rightadj) {
	          top += (width-length);
	      	}
	        
  		}
  		if (!ignoreAttr)
       	ps.setAttributeToPlanes(attr, top);
		if (!ignoreAttr)
	      top++;
 	       ps.addChar(top, what, length);
 	       if (title) {
            titleposition = top;
            titlesize = length;
			// The text is read back from the text plane as a String only for non-DBCS sessions;
			// otherwise the string field keeps its previous value.
			if(!DBCSsession) {
            	titlestring = new String(ps.TextPlane, top, length);
			}
     	       } else {
            footerposition = top;
            footersize = length;
   		if(!DBCSsession) {
	          footerstring = new String(ps.TextPlane, top, length);
		}
      		}
  		 // After the text the border attribute from slot 0 is restored so the rest of the edge
  		 // keeps the border look.
  		 top += length;
         if (!ignoreAttr)
           ps.setAttributeToPlanes(borders[0], top);
  	}
}

boolean isCursorRestricted() {
     boolean restrict = false;
     // As in processBorderPresentation, the sign-extended mask tests bit 0x80.
     if ((flag1 & ~0x7F) == RstCursor) 
         restrict = true;
     return restrict;
   }

void setCursorRestricted(boolean rstCsr) {
     if (rstCsr)
         flag1 |= 0xFF80;
     else
         flag1 &= 0x007F;
   }

   boolean isMenuPullDown() {
     boolean result = false;
     if ((flag1 & 0x40) == 0x40)
         result = true;
     return result;
	}

    boolean isPositionWithinWindow(int window) {
    boolean isWithinWindow = false;
     // Holds the column of top, not a depth; the window's columns run from it for dimn.width
     // cells.
     int depth = top % screenCols;
     // A position qualifies only if it lies between top and last and its column is inside the
     // interior; e.g. top 485 on an 80-column screen with width 20 accepts columns 5 to 24.
     if (window >= top && window <= last) {
         int w = window % screenCols;
         if (w >= depth && w <= depth + dimn.width - 1 )
         isWithinWindow = true;
     }
     return isWithinWindow;
    }
    
    // recalculate pos given directional movement related to current cursor position, and offsets
    // 1006/1007 wrap up/down inside the window, 1004/1005 go to its last/first row
    int processCursorMove(int move, int cursor) {
    // Unrecognised move codes return -1.
    int newloc = -1;
    int ydiv = cursor/screenCols;
    int yrem = cursor%screenCols;
        switch(move) {
       case 1006:
           // 1006 goes to the previous row at the interior's right column, wrapping to last from
           // the first interior row or earlier.
           if (cursor <= top) {
         newloc = last;
             } else {
             newloc = (ydiv - 1)*screenCols + last%screenCols;
	    }
            break;
       case 1007:
          // 1007 goes to the next row at the interior's left column, wrapping to top from last or
          // beyond.
          if (cursor >= last) {
             newloc = top;
          } else {
             newloc = (ydiv + 1)*screenCols + top%screenCols;
          }
           break;                          
       case 1004:
           // 1004 and 1005 keep the cursor's column and move to last's row or top's row.
           newloc = last/screenCols*screenCols + yrem;
           break;
       case 1005:
           newloc = top/screenCols*screenCols + yrem;
           break;
        }                  
        return newloc;
    }

    protected boolean checkMajorLength(int len) {
    boolean isValidLength = true;
    if (len <= 5) 
        isValidLength = false;
    return isValidLength;
    }
    
    /***********************************************************************/
	/* Save the original attributes before we change them to new attribute */
	/* taken from the right-hand column of the window bounds               */
	/***********************************************************************/
    private void saveOriginalAttributes(PS5250 ps) {
    	// Reads the rightmost bounds column, row by row, the same column draw() later restores
    	// with checkprevious set.
    	int topLocation = getTopPosition();
    	int wide = getBounds().width;
    	int high = getBounds().height;
    	int local;
    	orgAttrs = new short[high];
		topLocation = topLocation+wide-1;
    	for (int x=0; x<high;x++) {
       		local  = (int)(ps.getFieldAttributeAt(topLocation));
       		orgAttrs[x] = (short)local;
       		topLocation+=screenCols;
   			}
    } 

  
    /**
     * Valid only after draw(): the first text cell of the title, after any attribute cell, or 0 if
     * no title was drawn.
     */
    public int getTitlePosition() {
        return titleposition;
    }

    public int getFooterPosition() {
        return footerposition;
    }

    /**
     * Number of title cells written, after truncation to the available width.
     */
    public int getTitleSize() {
        return titlesize;
    }

    public int getFooterSize() {
        return footersize;
    }

    public String getTitleString() {
        return titlestring;
    }

    public void setTitleString(String s) {
        titlestring = s;
    }

    public String getFooterString() {
        return footerstring;
    }

    public void setFooterString(String s) {
        footerstring = s;
    }

    /**
     * The pos value given to the constructor.
     */
    public int getWindowPosition() {
        return pos;
    }
}
