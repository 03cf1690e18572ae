/*
 * Holds one host screen's component elements in a current Vector, an alternate Vector and a matrix
 * of element vectors, together with the screen settings (direction, code page, connection type,
 * swapping flags, Arabic, bidi and DBCS modes) that the HostScreen constructor copies from the
 * screen. Row and column bounds set by callers describe an alternate region and its button rows,
 * and within5250Subfile and withinSelectionList test a row range against them. ArabicDataExchange
 * converts Arabic text: received data has its Lam-Alef ligatures split, and sent data is Lam-Alef
 * compressed and shaped. symSwap and numSwap are then applied according to the stored flags.
 * switchToAlternateComponents exchanges the current and alternate element lists.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;

import java.util.Locale;
import java.util.Vector;

/**
 * Holds the component elements of a host screen together with the
 * screen's bidi, Arabic and DBCS settings, and converts Arabic data
 * exchanged with the host.
 */
	public class ComponentElementPool {

	public static final String Copyright = "(C) Copyright Example Vendor 2003." ;

	public static final String CLASSNAME =  "com.ibm.hats.common.ComponentElementPool";

	/**
	 * Starts as null rather than false; only toString reads it here.
	 */
	Boolean isField            = null ;
	String  cursorPos          = "" ;
	String  focusFieldLength   = "" ;

	String  labelString        = "" ;
	/**
	 * rowSize and colSize are filled by the HostScreen constructor; screenColSize is set only
	 * through setScreenColSize.
	 */
	int     rowSize, colSize,
	        screenColSize ;
	boolean bIsScreenRTL ;
	String  sCodePage = "" ;
	String  sConnType = "" ;
	boolean bSymmetricSwapping ;
	boolean bNumericSwapping ;
    boolean bArabicSession ;
    boolean bBIDISession ;    
	/**
	 * Neither DBCS field is set by either constructor, so both stay false until their setters are
	 * called.
	 */
	boolean bDBCSSession = false ;
	boolean DBCSFlag = false;    
	boolean bApplyHATSv4Algorithm = false ;
	int     iWinnerPassNumber = 1 ;
    /**
     * Stays null until setRuntimertl is called; getbRuntimertl treats null as not right-to-left.
     */
    String  Runtimertl = null;
    /**
     * When non-null, this overrides the caller's isLTRVisualData during shaping in
     * ArabicDataExchange: "ltr" means left-to-right, and any other non-null value means
     * right-to-left.
     */
    String  arabicOrientation = null;
    Vector  alternateComponentElements = new Vector() ;
    /**
     * All bounds use -1 for unset, so an unset region matches no row range of 0 or above in the
     * within tests.
     */
    int     startAlternateComponentsRow = -1;
    int     endAlternateComponentsRow = -1;
    int     alternateStartColumn = -1 ;
    int     alternateEndColumn = -1 ;
    int     startColumn = -1 ;
    int     startRow = -1 ;
    int     endRow = -1 ;
    boolean alternateComponentsExist = false ;

	/**
	 * Holds ComponentElement entries in insertion order; setComponentElements appends rather than
	 * replaces.
	 */
	Vector  componentElements = new Vector() ;
	/**
	 * Each entry is itself a Vector, appended whole by setElementsMatrix.
	 */
	Vector  elementsMatrix = new Vector() ;
	
	// Saves the current locale
	Locale locale = Locale.getDefault() ;
	
	public void setLocale(Locale nLocale)
    {
         locale = nLocale;
    }

	public Locale getLocale()
    {
         return locale;
    }
	/**
	 * Lists the session settings and both element vectors; the DBCS, locale and alternate-region
	 * fields are not included.
	 */
	public String toString() {
		return new String("[isField=" + isField +
		                  ", cursorPos=" + cursorPos +
		                  ", focusFieldLength=" + focusFieldLength +
		                  ", labelString=" + labelString +
		                  ", rowSize=" + rowSize +
		                  ", colSize=" + colSize +
		                  ", screenColSize=" + screenColSize +
		                  ", bIsScreenRTL=" + bIsScreenRTL +
		                  ", sCodePage=" + sCodePage +
		                  ", sConnType=" + sConnType +
		                  ", bSymmetricSwapping=" + bSymmetricSwapping +
		                  ", bNumericSwapping=" + bNumericSwapping +
		                  ", bArabicSession=" + bArabicSession +
        		          ", bBIDISession=" + bBIDISession +
		                  ", Runtimertl=" + Runtimertl +
		                  ", componentElements=" + componentElements +
		                  ", elementsMatrix=" + elementsMatrix +
		                  "]");
	}

	/**
	 * These private bounds feed within5250Subfile and withinSelectionList; -1 means unset.
	 */
	private int alternateStartRow = -1;
	private int alternateEndRow = -1;
    private int alternateButtonStartRow = -1;
    private int alternateButtonEndRow = -1;
    private boolean selectionListFound = false;
    private boolean subfileFound = false;

	public void setFocusFieldLength( String ffl ) {
		this.focusFieldLength = ffl;
	}

	public String getFocusFieldLength() {
		return this.focusFieldLength;
	}

	public void setCursorPos( String cp ) {
		this.cursorPos = cp;
	}

	public String getCursorPos() {
		return this.cursorPos;
	}

	public void setLabel( String lb ) {
		this.labelString = lb;
	}

	public String getLabel() {
		return this.labelString;
	}

	public void setRowSize( int rowSize ) {
		this.rowSize = rowSize;
	}

	public int getRowSize() {
		return this.rowSize;
	}

	public void setColSize( int colSize ) {
		this.colSize = colSize;
	}

	public int getColSize() {
		return this.colSize;
	}

	public void setScreenColSize( int colSize ) {
		this.screenColSize = colSize;
	}

	public int getScreenColSize() {
		return this.screenColSize;
	}

	/**
	 * Reverses the list in place by swapping mirror positions up to size/2. For 5 elements, 0
	 * swaps with 4 and 1 with 3, and index 2 stays put. Empty or single-element lists are left
	 * unchanged.
	 */
	public void swapComponentElements() {
		int vsize = this.componentElements.size() ;
		for ( int i=0; i<(vsize/2) ; i++ ) {
			ComponentElement cpe = (ComponentElement)this.componentElements.elementAt(i) ;
			this.componentElements.setElementAt( (ComponentElement)this.componentElements.elementAt(vsize-i-1), i) ;
			this.componentElements.setElementAt( cpe, vsize-i-1) ;
		}
	}

	public void setComponentElements( ComponentElement le ) {
		this.componentElements.add( le ) ;
	}

	/**
	 * Returns the live Vector, so changes made by the caller change the pool's list.
	 */
	public Vector getComponentElements () {
		return this.componentElements;
	}
	
	public Vector getAlternateComponentElements() {
	    return this.alternateComponentElements;
	}

	/**
	 * Clears only the current list; the alternate list and elementsMatrix are kept.
	 */
	public void clearComponentElements () {
		this.componentElements.clear() ;
	}

	public void setElementsMatrix( Vector ces ) {
		this.elementsMatrix.add( ces);
	}

	public Vector getElementsMatrix () {
		return this.elementsMatrix;
	}

	public void clearElementsMatrix () {
		this.elementsMatrix.clear() ;
	}

	public void setbIsScreenRTL( boolean ScreenRTL ) {
		this.bIsScreenRTL = ScreenRTL;
	}

	public boolean getbIsScreenRTL() {
		return this.bIsScreenRTL;
	}

	public void setsCodePage( String cp ) {
		this.sCodePage = cp ;
	}

	public String getsCodePage() {
		return this.sCodePage;
	}

	public void setsConnType( String ct ) {
		this.sConnType = ct ;
	}

	public String getsConnType() {
		return sConnType ;
	}

	public boolean isRTLScreen(HostScreen argPS) {
		if (argPS.isRTLScreen())
		    return(true );
		return (false);
	}

	/**
	 * Concatenating with "" turns the parent's code page into a string such as "420", which
	 * ArabicDataExchange compares against.
	 */
	public String CodePage(HostScreen argPS) {
		return(argPS.GetParent().GetCodePage()+"");
	}

	/**
	 * Maps the parent screen's connection code: 1 gives "3270E", 2 gives "5250", 3 gives "VT" and
	 * 4 gives "CICS", and any other value falls through to "3270". isVavisualFont is never
	 * changed, so code 1 always yields "3270E".
	 */
	public String ConnType(HostScreen argPS) {
		HostScreen argES = null ;
		boolean isVavisualFont = false ;
		int ct = 0 ;
		argES = argPS.GetParent() ;
		ct = argES.GetConnType() ;

		if (ct==1) {
			if (isVavisualFont==false) {
				return ("3270E");
			} 
		}
		if ( ct==2 ) {
			return("5250");
		}
		if ( ct==4 ) {
			return("CICS");
		}
		if ( ct==3 ) {
			return("VT");
		}
		return("3270");
	}

	/**
	 * Leaves every setting at its field default (empty strings, false flags, null orientation);
	 * callers fill them in through the setters.
	 */
	public ComponentElementPool() {

	}

	/**
	 * Copies the screen's settings once; later changes on the screen are not reflected here. The
	 * cursor position is stored as its decimal string.
	 */
	public ComponentElementPool(HostScreen argPS) {
		this.setbIsScreenRTL(this.isRTLScreen(argPS)) ;
		this.setsConnType( ConnType(argPS)) ;
		this.setsCodePage( CodePage(argPS) );
		this.setbSymmetricSwapping( argPS.isSymmetricSwapping()) ;
		this.setbNumeicSwapping( argPS.isNumericSwapping()) ;
		this.setbArabicSession( argPS.isArabicSession()) ;
		this.setbBIDISession(argPS.isBIDISession()); 
		this.setsArabicOrientation(argPS.getArabicOrientation()) ;
		this.setRowSize(argPS.getSizeRows());
		this.setColSize(argPS.getSizeCols());
		this.setCursorPos(String.valueOf(argPS.GetCursorPos()));
	}

	public void setbSymmetricSwapping( boolean SymSwap ) {
		this.bSymmetricSwapping = SymSwap ;
	}

	public boolean getbSymmetricSwapping() {
		return this.bSymmetricSwapping ;
	}

	public void setbNumeicSwapping( boolean NumSwap ) {
		this.bNumericSwapping = NumSwap ;
	}

	public boolean getbNumericSwapping() {
		return this.bNumericSwapping ;
	}

	public void setbArabicSession( boolean value ) {
		this.bArabicSession = value ;
	}

	public boolean getbArabicSession() {
		return this.bArabicSession ;
	}
    public void setbBIDISession( boolean value ) {
        this.bBIDISession = value ;
    }

    public boolean getbBIDISesion() {
        return this.bBIDISession ;
    }

	public void setsArabicOrientation( String Orientation ) {
		this.arabicOrientation = Orientation ;
	}
	
	public void setbDBCSSession( boolean value ) {
		this.bDBCSSession = value ;
	}
	
	public boolean getbDBCSSession() {
		return this.bDBCSSession ;
	}
    
	public void setDBCSFlag( boolean value ) {
		this.DBCSFlag = value ;
	}
	
	public boolean getDBCSFlag() {
		return this.DBCSFlag ;
	}

	public void setApplyHATSv4Algorithm( boolean value ) {
		this.bApplyHATSv4Algorithm = value ;
	}

	public boolean getApplyHATSv4Algorithm() {
		return this.bApplyHATSv4Algorithm ;
	}

	public void setWinnerPassNumber( int passNumber ) {
		this.iWinnerPassNumber = passNumber ;
	}

	public int getWinnerPassNumber() {
		return this.iWinnerPassNumber ;
	}

	/**
	 * Copies the value; passing null throws NullPointerException from the String constructor.
	 */
	public void setRuntimertl( String value ) {
		this.Runtimertl = new String( value ) ;
	}

	public String getRuntimertl() {
		return this.Runtimertl ;
	}

	public boolean getbRuntimertl() {
	    // Only the exact lower-case string "rtl" counts.
	    return (this.Runtimertl != null && this.Runtimertl.equals("rtl"));
	}
	/*
	* Method name: ArabicDataExchange(String, boolean, boolean, boolean)
	* @param String inputString, boolean isLTRVisualData, boolean isReceive, boolean normalSymSwap
	* @return String the converted string
	* Process Arabic and BIDI shaping and translating based on input string, screen is LTR, 
       is receiving data from Host or sending data to host, and is symmetric swapping supported.
    */
	public String ArabicDataExchange (String inputString, boolean isLTRVisualData, boolean isReceive,
			boolean normalSymSwap){
	 // Passes false for dirText and dirCom, so no direction reversal and no extra swaps are
	 // applied.
	 return ArabicDataExchange(inputString, isLTRVisualData, isReceive,
				normalSymSwap, false, false);
	}

	/*
	 * dirText and dirCom each reverse the text direction; dirText also
	 * triggers a symmetric swap and dirCom a numeric swap of the result.
	 */
	public String ArabicDataExchange (String inputString, boolean isLTRVisualData, boolean isReceive,
			boolean normalSymSwap, boolean dirText, boolean dirCom){

		char[] buffer ;
		char ChAlefType;
		int idx;
    	boolean currentOrientation;
    	char inputChar;
    	boolean LamAlefChar;
    	boolean ltrDirection;
    	String strBuffer;
    	StringBuffer strbuffer;
		String ret ;
    	HODbidiShape hbs;
    	HODbidiOrder hbo ;
    	HODbidiAttribute inAttr;
    	HODbidiAttribute outAttr;
    	boolean textReverse;
    	short[] AlefType = {(short)0xFE81, (short)0xFE82, (short)0xFE83, (short)0xFE84, (short)0xFE87,
                             (short)0xFE88, (short)0xFE8D, (short)0xFE8E};
                                   //AlefTypeB0, AlefTypeB1, AlefTypeB2, AlefTypeB3, AlefTypeA1,
                                   //AlefTypeA2, AlefTypeA4, AlefTypeA5
		
    	// If inputString is null or empty, there is never any shaping or translating
    	// needed
		if ((inputString==null) || (inputString.length() < 1))
    	   return "";

		hbs = new HODbidiShape() ;
    	hbo = new HODbidiOrder() ;
    	ret = new String(inputString) ;
    	buffer = ret.toCharArray();      
		
    	// XOR makes the two reversal flags cancel when both are set; each still triggers its own
    	// swap at the end.
    	textReverse = dirText ^ dirCom;
    	// Saves the caller's orientation so it can be restored after arabicOrientation has
    	// overridden it for shaping.
    	currentOrientation = isLTRVisualData;
    	
    	
    	if (arabicOrientation != null) 
    		isLTRVisualData = arabicOrientation.equals("ltr");

    	// ltrDirection decides the Alef/Lam order on receive and whether numSwap applies.
    	ltrDirection = isLTRVisualData;
    	if(textReverse) ltrDirection = !ltrDirection;
    	if (isReceive) {
    		
    		// Split each Lam-Alef ligature into its Alef and Lam forms
    		strbuffer = new StringBuffer("");
    		LamAlefChar = false;
    		for (idx = 0; idx < buffer.length; idx++) {
      			inputChar = buffer[idx];
      			// The range 0xFEF5 to 0xFEFC is eight code points, one per AlefType entry; for
      			// example 0xFEF7 picks index 2.
      			LamAlefChar = (inputChar >= 0xFEF5 && inputChar <= 0xFEFC);
      			if (LamAlefChar){
       				ChAlefType = (char) AlefType[inputChar - 0xFEF5];
       				// Left-to-right data gets the Alef form first and then 0xFEDD, and
       				// right-to-left data gets the reverse. Each ligature becomes two characters,
       				// so received output can be longer than the input.
       				if (ltrDirection) {
        				strbuffer.append(ChAlefType);
        				strbuffer.append((char)0xFEDD);
       				}else{
        				strbuffer.append((char)0xFEDD);
        				strbuffer.append(ChAlefType);
       				  }
      			} else
       				strbuffer.append(inputChar);
    		}
    		buffer = strbuffer.toString().toCharArray();
    		hbo.ConvertFEto06(buffer);
    	}else {

			// The in and out attributes share their first argument; only the out attribute's
			// second argument depends on orientation.
			if(isLTRVisualData) {
				inAttr = new HODbidiAttribute(16987135L, 16L);
				outAttr = new HODbidiAttribute(16987135L, 0L);
			}else {
				inAttr = new HODbidiAttribute(16987135L, 16L);
				outAttr = new HODbidiAttribute(16987135L, 65536L);
			}
			// CompressLamAlef returns a new buffer whose length can differ from the input; its
			// last argument is true for right-to-left data.
			buffer = hbs.CompressLamAlef(buffer, buffer.length, !isLTRVisualData);
			hbs.shape(inAttr, outAttr, buffer);
		}    	 
    	//end of if-then-else(isReceive)
    	strBuffer = new String(buffer);
    	
		// Restores the caller's orientation so the swap decisions below use it rather than the
		// override. For example, with arabicOrientation "ltr" and a caller passing false, shaping
		// runs as LTR but symSwap can still apply.
		if (arabicOrientation != null) {
			isLTRVisualData = currentOrientation;
        	ltrDirection    = currentOrientation;
        	if(textReverse) ltrDirection = !ltrDirection;
		}

		// Swaps only when exactly one of the session flag and normalSymSwap is true and the data
		// is right-to-left; if both are true, the XOR is false and nothing is swapped.
		if ((bSymmetricSwapping ^ normalSymSwap) && (! isLTRVisualData))
			strBuffer = symSwap(strBuffer);

		// Only code page "420" qualifies; the default empty code page never matches.
		if(this.sCodePage.equals("420") && bNumericSwapping && (!ltrDirection))
			strBuffer = numSwap(strBuffer);

		// This can undo the earlier swap. With RTL data, bSymmetricSwapping true, normalSymSwap
		// false and dirText true, brackets are swapped twice and come back unchanged.
		if(dirText && bSymmetricSwapping) strBuffer = symSwap(strBuffer);
	        
		if(dirCom && bNumericSwapping) strBuffer = numSwap(strBuffer);       		
    	
		return strBuffer;
	}
	// end of ArabicDataExchange()

	public void switchToAlternateComponents() {
	   // After the exchange, the current list is the former alternate Vector object and the
	   // alternate is a clone of the former current list. A Vector obtained earlier from
	   // getComponentElements is therefore no longer held by the pool. Calling this twice restores
	   // the original contents.
	   Vector tempComponentElements = (Vector) this.componentElements.clone();
	   this.componentElements = this.alternateComponentElements;
	   this.alternateComponentElements = tempComponentElements;	   
	}
	public void setSelectionListFound(boolean value) {
		this.selectionListFound = value;
	}
	public boolean getSelectionListFound() {
		return this.selectionListFound;
	}
    public void setSubFileFound(boolean value) {
    	this.subfileFound = value;
    }
    public boolean getSubFileFound() {
    	return this.subfileFound;
    }

	public void setAlternateStartRow(int row) {
		this.alternateStartRow = row;
	}
	public int getAlternateStartRow() {
		return this.alternateStartRow;
	}
	public void setAlternateEndRow(int row) {
		this.alternateEndRow = row;
	}
	public int getAlternateEndRow() {
		return this.alternateEndRow;
	}
	
    public void setAlternateEndColumn(int column) {
        this.alternateEndColumn = column;  
    }
    public int getAlternateEndColumn() {
        return this.alternateEndColumn;
    }
    public void setAlternateStartColumn(int column) {
        this.alternateStartColumn = column;  
    }
    public int getAlternateStartColumn() {
        return this.alternateStartColumn;
    }
    
    /**
     * @param column
     */
    public void setStartColumn(int column) {
        this.startColumn = column;  
    }
    /**
     * @return column
     */
    public int getStartColumn() {
        return this.startColumn;
    }
    /**
     * @param row
     */
    public void setStartRow(int row) {
        this.startRow = row;  
    }
    /**
     * @return row
     */
    public int getStartRow() {
        return this.startRow;
    }
    
    /**
     * @param row
     */
    public void setEndRow(int row) {
        this.endRow = row;  
    }
    /**
     * @return row
     */
    public int getEndRow() {
        return this.endRow;
    }
    
    public void setAlternateButtonStartRow(int row) {
        this.alternateButtonStartRow = row;
    }
    public int getAlternateButtonStartRow() {
        return this.alternateButtonStartRow;
    }
    public void setAlternateButtonEndRow(int row) {
        this.alternateButtonEndRow = row;
    }
    public int getAlternateButtonEndRow() {
        return this.alternateButtonEndRow;
    }   
    
    /**
     * Returns false for any connection type other than exactly "5250". Otherwise the range matches
     * if it overlaps the alternate rows (cases 1 to 3), or if it falls between the button start
     * row and the alternate end row, or covers the button rows (cases 4 to 6). With alternate rows
     * 5 to 10, button rows 12 to 13 and the range 11 to 12, every case fails; the range 11 to 13
     * matches case 6.
     */
    public boolean within5250Subfile(int startRow, int endRow) {
        boolean is5250 = false;
        String conntype = this.getsConnType();
        if (conntype != null) {
            is5250 = conntype.equals("5250");
        }
        
        if (is5250 == false) {
            return false;
        }
            
        //case 1...
        if(startRow >= this.getAlternateStartRow() && startRow <= this.getAlternateEndRow())
            return true;
        //case 2...
        if(endRow >= this.getAlternateStartRow() && endRow <= this.getAlternateEndRow())
            return true;
        //case 3...
        if(startRow <= this.getAlternateStartRow() && endRow >= this.getAlternateEndRow())
            return true;
        //case 4...
        if(startRow >= this.getAlternateButtonStartRow() && startRow <= this.getAlternateEndRow())
            return true;
        //case 5...
        if(endRow >= this.getAlternateButtonStartRow() && endRow <= this.getAlternateEndRow())
            return true;
        //case 6...
        if(startRow <= this.getAlternateButtonStartRow() && endRow >= this.getAlternateButtonEndRow())
            return true;
        //else...
        return false;        
    }
    
    /**
     * Uses the same three overlap cases as within5250Subfile, without the connection type check or
     * the button rows.
     */
    public boolean withinSelectionList(int startRow, int endRow) {
        //case 1...
        if(startRow >= this.getAlternateStartRow() && startRow <= this.getAlternateEndRow())
            return true;
        //case 2...
        if(endRow >= this.getAlternateStartRow() && endRow <= this.getAlternateEndRow())
            return true;
        //case 3...
        if(startRow <= this.getAlternateStartRow() && endRow >= this.getAlternateEndRow())
            return true;
        return false;
    }

	/*
	* Method name: symSwap(String str)
	* @param String str
	* @return String the swapped string
	* This method is to swap symmetric symbols in str.
	*/
	public String symSwap(String str) {
		char[] buffer = str.toCharArray(); 
 	
		// Swaps ( with ) and < with >; the else-if chain keeps a character from being swapped back
		// in the same pass. All other characters are left alone.
		for(int i=0; i<buffer.length; i++) {  	  		
			if(buffer[i] == 0x29) buffer[i] = 0x28;
				else if(buffer[i] == 0x28) buffer[i] = 0x29;
				else if(buffer[i] == 0x3E) buffer[i] = 0x3C;
				else if(buffer[i] == 0x3C) buffer[i] = 0x3E;
		} // endfor

		str = new String(buffer);
		return str; 
	} // end of symSwap()
 
	/*
	* Method name: numSwap(String str)
	* @param String str
	* @return String the swapped string
	* This method swaps ASCII digits and Arabic-Indic digits in str.
	*/
	public String numSwap(String str) {
		char[] buffer = str.toCharArray();
   			   
		for(int i=0; i<buffer.length; i++) {
			// Shifts by 0x630 in either direction, for example '5' (0x35) becomes 0x665 and 0x665
			// becomes '5'; the else-if keeps a converted digit from converting back.
			if(buffer[i] >= 0x30 && buffer[i] <= 0x39)              
				buffer[i] += 0x630; 
				else if(buffer[i] >= 0x660 && buffer[i] <= 0x669)
					buffer[i] -= 0x630;  	  		
		} // endfor              

		str = new String(buffer);
		return str;
	} // end of numSwap()
 
} // end of class
