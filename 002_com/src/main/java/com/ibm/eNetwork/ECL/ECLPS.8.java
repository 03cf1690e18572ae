package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;

import java.awt.Dimension;
import java.util.Hashtable;

/**
 * Defines a presentation space on the host.
 *
 */
public class ECLPS extends Object implements ECLConstants
{
public int  cursorSBA         = 0;

/*--- Screen, Field Planes ---*/
protected int     Rows            = 24;              // Screen size
public    int     Columns         = 80;
/**
 * Computed once from the initial values, 24*80 = 1920. It does not follow later changes to Rows or
 * Columns.
 */
public    int     Size            = Rows * Columns;  // Screen length
protected boolean locked_TWAIT    = false;           // Keyboard lock status
protected boolean locked_SYSLOCK  = false;

/*--- Owning session and the dispatcher for PS events ---*/
public ECLSession   session;
protected PSEventDispatcher dispatcher;

/*---Type of session on which these PS planes are based.*/
public int sessiontype = 0;
				

/*---When true, method entries are traced through logRASObj.*/
protected static boolean trace = false;

/*---Class name used in trace entries.*/
protected String className = getClass().getName();

/*---Trace log object.*/
public ECLLogInterface logRASObj = null;

/*---Character code used for the Dup function.*/
protected int Dup_Function_value = 42;
/*---Character code used for the Field Mark function.*/
protected int FieldMark_Function_value = 59;

/**
 * Tells whether this session is DBCS
 */
protected boolean DBCSsession   = false;

/**
 * Tells whether this session is Thai
 */
protected boolean Thaisession   = false;

/**
 * Tells whether this session is Hindi
 */
protected boolean Hindisession   = false;


//
// The arrays below hold the presentation space information.
//
public char[] HostPlane            = null; // buffer of app screen data
protected char[] UndoHostPlane            = null; // buffer of app screen data used
													// by Undo method
public char[] CharAttrHostPlane    = null; // host char attribute
protected char[] UndoCharAttrHostPlane    = null; // host char attribute used by
													// Undo method
public char[] TextPlane            = null; // buffer of text screen data from
												// app
protected char[] UndoTextPlane            = null; // buffer of text screen data from
												// app used by Undo method
public char[] ColorPlane           = null; // buffer of color screen data from
												// the app
protected char[] UndoColorPlane           = null; // buffer of color screen data from
												// the app used by Undo method

//added char array for character attribute buffer for highlighting

protected char[] UndoColorAttributesPlane = null;
public char[] ColorAttributesPlane = null;
public char[] FieldPlane           = null; 	// field attribute data
public char[] ExfieldPlane         = null;	// buffer of extended attribute data or
											// addl fields info.
private boolean bClearMsgLine    = false; // Clear message line flag

//
// DBCS- specific buffers
//
public char[] DBCSPlane           = null; // buffer of dbcs data
public char[] NLSPlane            = null; // buffer of nls data

//
// Unicode Plane
//
	
public char[] UnicodePlane        = null;  // buffer of unicode
//
// Grid Plane: DBCS
//
public char[] GridPlane			= null;
//
// Update Plane: marks updated positions
//
public char [] UpdatePlane = null;
//
// Thai Plane : To specify the column number of the data.
//
public int [] ThaiPlane = null;
//
// Hindi Plane : To specify the column number of the data.
//
public int [] HindiPlane = null;
//
protected void initializePlanes()
{
	// zero all the planes
	int     i;
	
	// Every plane written here must hold at least Size entries. CharAttrHostPlane is written only
	// for sessiontype 4, 1 or 5. DBCSPlane and GridPlane are written only for DBCS sessions,
	// NLSPlane only for DBCS with sessiontype 2, and UnicodePlane only for sessiontype 2. Planes
	// that are not written may stay null.
	for (i = 0; i < this.Size; i++)
         {
		HostPlane[i]            = (char) 0;
		if (sessiontype == 4 || sessiontype == 1 || sessiontype == 5)
			CharAttrHostPlane[i]    = (char) 0;
		TextPlane[i]            = (char) 0; // text=null
		ColorPlane[i]           = (char) 0;
		ColorAttributesPlane[i]	   = (char) 0;
		FieldPlane[i]           = (char) 0;
		ExfieldPlane[i]         = (char) 0;
		UpdatePlane[i]          = (char) 0;
     
		if (DBCSsession)
		{
			DBCSPlane[i]  	= (char) 0;
			GridPlane[i]	= (char) 0x00;
			if (sessiontype == 2)
				NLSPlane[i]     = (char) 0x00; 	
        }

		if (sessiontype == 2)
			UnicodePlane[i]          = (char) 0;
		if (Thaisession)
			ThaiPlane[i]  =  (i % GetCols() + 1);
		if (Hindisession)
			HindiPlane[i] =  (i % GetCols() + 1);
	}
}

public int getCurrentPage() {
	return -1;
} 

/** isCursorPageVisible
 *
 * Returns whether the page holding the cursor is visible.
 */
protected boolean isCursorPageVisible()
{
	return true;
}





	/*
	 * This wordTab method will move the cursor to the next
	 * 1st character.
	 */
	protected boolean processWordTab(boolean tabRight)
	{
	int curr_cursorSBA    = get1stCharPosition(cursorSBA, tabRight);
		// When no first character exists, the cursor stays where it is.
		if (curr_cursorSBA >= 0)
			cursorSBA = curr_cursorSBA;
	return true;
	}



	/*
	 * This routine finds the first char position
	 * from the startPos to the left if forward equals false
	 * or to the right if forward equals true.
	 *
	 * @return the position found, or -1 if no 1st character is found
	 */
	protected int get1stCharPosition(int startPos, boolean forward)
	{
	int curr_cursorPos  = startPos;
	int nextCursorPos	= 0;
	int maxSize			= (int) (Rows * Columns);
	int i;
	//
	// It is going through every character while searching for 1st char
	//
    
	for (i = 0; i < maxSize; i++)
	{
		if (forward)  	// going to the right for tab
			nextCursorPos = getNextPosition(curr_cursorPos);
		else			// else going to the left for shift tab
			nextCursorPos = getPreviousPosition(curr_cursorPos);

		if (is1stCharacter(nextCursorPos))
			return nextCursorPos;
		curr_cursorPos = nextCursorPos;
	}
	return -1;
	}




	/*
	 * This routine determines if the charater in the 
	 * passed in cursorPos is a first character.
	 */
	protected boolean is1stCharacter(int cursorPos)
	{
	    // SO/SI positions are checked first, so they never count as word starts, even inside DBCS
	    // data.
	    if (IsSOSIChar(cursorPos)) 
		return false;

	   	// The single & evaluates IsDBCSChar even on non-DBCS sessions.
	   	if (DBCSsession & IsDBCSChar(cursorPos))				// within dbcs
	        	{
			if (IsDBCS1stChar(cursorPos)) return true;
			return false;
	        	}
		
	if (isDisplayedAsSpace(cursorPos))
		return false;

	// Position 0 always starts a word, even when the last cell holds text. This check comes before
	// the previous-position tests, which would wrap to that last cell.
	if (isFirstPositionInArea(cursorPos))
		return true;

	if (isDisplayedAsSpace(getPreviousPosition(cursorPos)))
		return true;
	
        if (IsSIChar(getPreviousPosition(cursorPos)))
	        return true;

	return false;
	}

  	/*
  	 * This routine returns the next cursor position.
  	 *
	 * @return the next cursor position.
	 */
	protected int getNextPosition(int cursorPos)
	{
		int nextCursor = 0;

		// The last cell wraps to 0. On 24x80, 1919 goes to 0.
		if (cursorPos < (Rows * Columns - 1))
			nextCursor = cursorPos + 1;
		else
			nextCursor =  0;

		return nextCursor;
	}

  	/*
  	 * This routine returns the next position in the field.
  	 *
	 * @return the next position in the field.
	 */
	protected int getNextPositionInField(int cursorPos)
	{
		return getNextPosition(cursorPos);
	}


	/** 
	 * islocked_TWAIT() 
	 * 
	 * this will TRUE if the keyboard is in TWAIT state
	 * 
	 */
	public boolean islocked_TWAIT() 
	{ 
		return locked_TWAIT; 
	}

	/**
	 * islocked_SYSLOCK()
	 * 
	 * Returns TRUE if the keyboard is in SYSLOCK state
	 *
	 */
	public boolean islocked_SYSLOCK() 
	{ 
		return locked_SYSLOCK; 
	}


  	/*
  	 * This routine returns the previous cursor position.
  	 *
	 * @return the previous cursor position.
	 */
	protected int getPreviousPosition(int cursorPos)
	{
	int prevCursor = 0;

		// Position 0 wraps to the last cell, 1919 on 24x80.
		if (cursorPos > (0))
			prevCursor = cursorPos - 1;
		else
			prevCursor =  (Rows * Columns - 1);

		return prevCursor;
	}

	/*
	 * This routine determines if the position is the first
	 * position of the area.
	 *
	 * @return whether the position is the first position.
	 */
	protected boolean isFirstPositionInArea(int cursorPos)
	{
	if (cursorPos == 0)
		return true;

	return false;
	}

	/*
	 * This routine determines if the character is NULL or BLANK?
	 *
	 * @return is the character is NULL or BLANK.
	 */
	protected boolean isDisplayedAsSpace(int cursorPos)
	{
		// Both NUL and 0x20 count as blank.
		if (TextPlane[cursorPos] == 0x00 || TextPlane[cursorPos] == 0x20) 
			return true;

		return false;
	}

	/*
	 * Counts the characters that can be deleted from startPos up to
	 * wordTabStop; defaultCount is returned when nothing applies.
	 */
    protected int getDeleteCharacters(int startPos, int wordTabStop, int defaultCount)
	{
	    int canBeDeletedSpaces	= defaultCount;

	    int currSourcePos	= startPos; // keeps track of where in the field the 
									 // cursor is.
	    int spacesNum		= wordTabStop - startPos;

	    int	curSpace		= 1;
	    boolean stopFound	= false;
	    boolean leadBlank	= false;
	    int trailingBlanks  = 0;     // count of blanks right before the current position

	    // If the stop lies before the start, or the start is blank, defaultCount is returned
	    // unchanged. If startPos equals wordTabStop, the loop is skipped and 1 is returned.
	    if (spacesNum < 0)
		    return canBeDeletedSpaces;

	    if (isDisplayedAsSpace(startPos)) return canBeDeletedSpaces;

	    // This tests the cursor position, not startPos. If the cursor is not at a first character,
	    // the first blank ends the count.
	    leadBlank =  is1stCharacter(cursorSBA);

	    // Step k reaches startPos+k, so returning k deletes startPos..startPos+k-1. With start 10
	    // and a blank at 13, the count is 3.
	    for (curSpace = 1; curSpace <= spacesNum; curSpace++)
	    {
		currSourcePos = getNextPositionInField(currSourcePos);
		
		// stop at the end of the field or at a multi-byte character
		if (currSourcePos == -1 || DBCSsession && (IsSOSIChar(currSourcePos) || IsDBCS1stChar(currSourcePos)))
			break;

			if (isDisplayedAsSpace(currSourcePos)) 
			{
				trailingBlanks++;
				if (!leadBlank)  
				{
					return curSpace;
				}
				stopFound = true;
			}
			else
			{
				trailingBlanks = 0;
			}			
			
			// a character after a blank ends the word
			if (stopFound && !isDisplayedAsSpace(currSourcePos))
				break;
			
			// When the stop is reached, the stop cell is counted but trailing blanks are not. With
			// start 10 and stop 14, where 13 and 14 are blank, the result is 4+1-2 = 3.
			if (currSourcePos == wordTabStop)		
			{
				curSpace = curSpace + 1;
				
				curSpace = curSpace - trailingBlanks;  // do not count the trailing blanks
				if (curSpace < 0)
				{
					curSpace = canBeDeletedSpaces;				
				}
				return curSpace;
			}

	    }
	    return curSpace;	
	}



	/** public void setIsScreenReversed()
	  *
	  * Does nothing in this class.
	  */
	public void setIsScreenReversed()
	{
	}



	private boolean copyAsTable = false;

	public void SetCopyAsTable(boolean b)
	{
		copyAsTable = b;
	}

	public boolean IsCopyAsTable()
	{
		return copyAsTable;
	}

    public int copying_reorder( char []code, int ilen)
	{
		return ilen;
	}
    public String copying_reorder( String orgStr)
    {
		char []code = orgStr.toCharArray();
		// The buffer holds 2*length+1 chars, so the char[] form can lengthen the text up to that
		// size. In this class it returns ilen, and the text comes back as given. A null orgStr
		// throws.
		char []dstc = new char[2*orgStr.length()+1];
		System.arraycopy(code, 0, dstc, 0, code.length );
		int newLen = copying_reorder(dstc, orgStr.length());
        return new String(dstc, 0, newLen);
    }

	private boolean reverseTableColumns = false;

	public void SetReverseTableColumns(boolean b)
	{
		reverseTableColumns = b;
	}

	/** to check the input parameter if it is set to reverse the table columns
	 */
	public boolean IsReverseTableColumns()
	{
		return reverseTableColumns;
	}

	/** for test to see if the table columns will be reversed or not in the copied data
	 */
	public boolean WhetherReverseTableColumns()
	{
		boolean tmpReverseTableColumns = reverseTableColumns;
		// On a right-to-left screen the stored flag is inverted, so true means the columns keep
		// their order.
		if (isRTLScreen())
			tmpReverseTableColumns = !reverseTableColumns;
 		return tmpReverseTableColumns;  
	}
	
	/** protected boolean canCursorMoveByMouse(int flag, int rc)
	 */
	protected boolean canCursorMoveByMouse(int flag, int rc)
	{
		return true;
	}


    /**
	 *  Public routine to set private Unicode values for the Dup and Field Mark functions
	 */

    public void setPrivateUnicodes( )
	{
		// Replaces the default codes with two values from the Unicode private-use area.
		Dup_Function_value =  0xf8d3;
		FieldMark_Function_value = 0xf8d2;
	};

    /**
	 * public boolean isUnicodeField()
	 */
	 
	public boolean isUnicodeField()
	{ return false; }

	/**
	 * public boolean isUnicodeField(int sba)
	 */
	 
	public boolean isUnicodeField(int sba)
	{ return false; }

    /**
	 * isAwaitingFieldExitRequiredKey()
	 *
	 * @return boolean
	 *  
	 * <p>Returns true if the cursor is waiting for a field exit required key
	 * to be pressed.
	 */

	public boolean isAwaitingFieldExitRequiredKey()
	{return false; }

    /**
	 * setAwaitingFieldExitRequiredKey(boolean awaiting)
	 *
	 * Sets whether the cursor is waiting for a field exit required key
	 * to be pressed.
	 */

	public void setAwaitingFieldExitRequiredKey(boolean awaiting) {} ;
	/**
	 * setMacroRoundTrip(boolean roundTrip)
	 */
    public void setMacroRoundTrip(boolean roundTrip) {}; 

	/**
	 * setMacroNoticeDisplayStatus(boolean isMacroNoticeDisplay)
	 */
    public void setMacroNoticeDisplayStatus(boolean isMacroNoticeDisplay) {};

	/**
	 *  public synchronized int GetStringBIDI(char[] copyArray, int startRow, int startCol, int buflen)
	 *  
	 *  @param copyArray the char array to place the copied data.
	 *  @param startRow the row, starting at 1, to start the copy
	 *  @param startCol the col, starting at 1, to start the copy
	 *  @param buflen the length of the char buffer
	 */
	public synchronized  int GetStringBIDI(char [] copyArray, int startRow, int startCol, int buflen) throws ECLErr
	{
		return 0;
    }

	/**
	 *  public synchronized int SearchStringBIDI(String text, int sba)
	 *
	 *  @param text to search for
	 *  @param sba address to search from
	 */
	public synchronized int SearchStringBIDI(String text, int sba)
	{
		return 0;
	}

    public void setTTDisp(String type){}


	public boolean isLocalPrintFunctionDisabled(){return false;}


	public void openHistoryLogFile() { };
	public boolean isHistoryLoggingActive()
	{
		return false;
		}
	public void closeHistoryLogFile() {};
	
	
	

	/**
	 *  public set methods for setting the history log filename
	 *  and whether history logging is active
	 */
	public void setHistoryLogFilename(String filename) {};
	public void setHistoryLoggingActive(boolean ison) {};


	/**
	 *   public void setHistoryOverwriteState. 
	 *   true value will overwrite the current history file
	 *
	 */
	public void setHistoryOverwriteState(boolean overwrite) {};


	/**
	 *  public String getHistoryText
	 */
	
	public String getHistoryText() 
		{
		return "";
		}
		
	public String getTextPlane() 
	{
		return "";
	}
  

	/**
	 * public boolean GetENPTUIField()
	 * Get the ENPTUIField flag value. 
	 */
	public boolean GetENPTUIField()
	{
		return false;
	}
	
	
	/**
	 * public int GetENPTUIWindow()
	 * Get the ENPTUIWindow count. 
	 */
	public int GetENPTUIWindow()
	{
		return 0;
	}

	/**
	 * public Dimension GetENPTUIWindowSize(int)
	 * Get the ENPTUIWindow size. 
	 */
	public Dimension GetENPTUIWindowSize(int index)
	{
	    return new Dimension(0, 0);
	}

	/**
	 * public int GetENPTUIWindowPosition(int)
	 * Get the ENPTUIWindow position. 
	 */
	public int GetENPTUIWindowPosition(int index)
	{
		return -1;
	}

	/**
	 * public int GetENPTUIWindowTitlePosition(int)
	 * Get the ENPTUIWindow Title position. 
	 */
	public int GetENPTUIWindowTitlePosition(int index)
	{
		return -1;
	}

	/**
	 * public int GetENPTUIWindowFooterPosition(int)
	 * Get the ENPTUIWindow Footer position. 
	 */
	public int GetENPTUIWindowFooterPosition(int index)
	{
		return -1;
	}

	/**
	 * public boolean IsENPTUIWindowPullDown(int)
	 * Get if the ENPTUI Window is PullDown. 
	 */
	public boolean IsENPTUIWindowPullDown(int index)
	{
		return false;
	}


	/**
	 * public String GetENPTUIWindowTitle(int)
	 * Get the ENPTUIWindow title. 
	 */
	public String GetENPTUIWindowTitle(int index)
    {
        return null;
    }

	/**
	 * public String GetENPTUIWindowFooter(int)
	 * Get the ENPTUIWindow Footer. 
	 */
	public String GetENPTUIWindowFooter(int index)
	{
		return null;
	}

	/**
	 * public int GetENPTUIWindowTitleSize(int)
	 * Get the ENPTUIWindow title size. 
	 */
	public int GetENPTUIWindowTitleSize(int index)
	{
		return 0;
	}

	/**
	 * public int GetENPTUIWindowFooterSize(int)
	 * Get the ENPTUIWindow Footer size. 
	 */
	public int GetENPTUIWindowFooterSize(int index)
	{
		return 0;
	}
	
	/**
	 * public void addHTMLDDS(int index, String value)
	 */
	public void addHTMLDDS(int index, String value)
	{
		return;
	}

	/**
	 * public boolean containsHTMLDDS()
	 * @return boolean
	 */
	public boolean containsHTMLDDS()
	{
		return false;
	}
	
	/**
	 * public void clearHTMLDDS()
	 */
	public void clearHTMLDDS()
	{
		return;
	}
	
	/**
	 * public Hashtable getHTMLDDS()
	 */
	public Hashtable getHTMLDDS()
	{
		return null;
	}
	
	/**
	 *  public boolean getClearMsgLine()
	 *  This return the value of bClearMsgLine
	 */
	public boolean getClearMsgLine() {
	return bClearMsgLine;
	}
	
	/**
	 *  public void setClearMsgLine(boolean c)
	 *  This sets the value of bClearMsgLine to the
	 *  value of the boolean passed.
	 */
	public void setClearMsgLine(boolean c) {
	bClearMsgLine = c;
	}
	
	/**
	 *  protected void dispose(   )
	 */
	protected void dispose() {};

    /**
     * Set the ignore RTL paste flag
     * @param ignoreRTLPasteFlag the flag value
     */
	public void setIgnoreRTLPasteFlag(boolean ignoreRTLPasteFlag) {};
		
	/* creates a copy of the original text planes so that they can
	 * be restored using the Undo method
	 */
	protected void createUndoPlanes(int fromRow, int fromCol,
			int endRow, int endCol)
	{
		if (sessiontype == 3) return;
		// logRASObj must be set whenever trace is true.
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.createUndoPlanes", "" +fromRow+ ", "+fromCol+ ", "+endRow+ ", "+endCol);
		// The range is linear in row-major order and inclusive, not a rectangle: rows and columns
		// start at 1. With 80 columns, from (2,5) to (3,10) gives size 1*80+6 = 86 and startIndex
		// 80+4 = 84, covering 84..169. If the end precedes the start, size can go negative and new
		// char[size] throws.
		int size = (endRow - fromRow) * GetCols() + (endCol - fromCol + 1);
		int startIndex = (fromRow - 1) * GetCols() + fromCol - 1;
		// Only one snapshot is kept; each call replaces the previous one.
		UndoTextPlane = new char[size];
		UndoHostPlane = new char[size];
		UndoColorAttributesPlane = new char[size];
		UndoColorPlane = new char[size];
		undoStartAddress = startIndex;
		System.arraycopy(TextPlane, startIndex, UndoTextPlane, 0, size);
		System.arraycopy(HostPlane, startIndex, UndoHostPlane, 0, size);
		System.arraycopy(ColorAttributesPlane, startIndex, UndoColorAttributesPlane, 0, size);
		System.arraycopy(ColorPlane, startIndex, UndoColorPlane, 0, size);
		
		// CharAttrHostPlane is captured only when sessiontype is not 2. doUndo uses the same test,
		// so the two stay in step.
		if (sessiontype != 2) {
			UndoCharAttrHostPlane = new char[size];
			System.arraycopy(CharAttrHostPlane, startIndex, UndoCharAttrHostPlane, 0, size);
		}
	}
	
	/* swaps the undo planes with the existing planes restoring
	 * the planes to their prior state. Also sends out an ECLPSEvent
	 */
	protected void doUndo()
	{
		if (sessiontype == 3) return;
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.doUndo", "");
		
		// With no snapshot there is nothing to swap and no event is sent.
		if (UndoTextPlane == null) {
			return;
		}
		
		int size = UndoTextPlane.length;
		char[] tmpTextPlane = new char[size];
		char[] tmpHostPlane = new char[size];
		char[] tmpColorAttributesPlane = new char[size];
		char[] tmpColorPlane = new char[size];
		char[] tmpCharAttrHostPlane = null;
		
		// The current contents are saved before they are overwritten, so a second doUndo swaps
		// back and redoes the change.
		System.arraycopy(TextPlane, undoStartAddress, tmpTextPlane, 0, size);
		System.arraycopy(HostPlane, undoStartAddress, tmpHostPlane, 0, size);
		System.arraycopy(ColorAttributesPlane, undoStartAddress,
				tmpColorAttributesPlane, 0, size);
		System.arraycopy(ColorPlane, undoStartAddress, tmpColorPlane, 0, size);
		
		System.arraycopy(UndoTextPlane, 0, TextPlane, undoStartAddress, size);
		System.arraycopy(UndoHostPlane, 0, HostPlane, undoStartAddress, size);
		System.arraycopy(UndoColorAttributesPlane, 0, ColorAttributesPlane,
				undoStartAddress, size);
		System.arraycopy(UndoColorPlane, 0, ColorPlane, undoStartAddress, size);
		// Every cell in the restored span is flagged as updated, whether or not its content
		// changed.
		for (int i = undoStartAddress; i < undoStartAddress + size; i ++) {
			UpdatePlane[i] = 1;
		}
		
		UndoTextPlane = tmpTextPlane;
		UndoHostPlane = tmpHostPlane;
		UndoColorAttributesPlane = tmpColorAttributesPlane;
		UndoColorPlane = tmpColorPlane;
		
		if (sessiontype != 2) {
			tmpCharAttrHostPlane = new char[size];
			System.arraycopy(CharAttrHostPlane, undoStartAddress,
					tmpCharAttrHostPlane, 0, size);
			System.arraycopy(UndoCharAttrHostPlane, 0, CharAttrHostPlane,
					undoStartAddress, size);
			UndoCharAttrHostPlane = tmpCharAttrHostPlane;
		}
		// The event is sent only after all planes are swapped, so listeners see the restored
		// screen. dispatcher must be set by then.
		ECLPSEvent event = new ECLPSEvent(this, 0);
		this.dispatcher.dispatchEvent(event);
	}
	
	private int undoStartAddress;
	
	
	/** PS listener that checks a wait condition on each PS update.
	 */
	class InternalPSNotify implements ECLPSNotify
	{
		private final int WAIT_FOR_DESC = 1;
		private final int WAIT_FOR_ATTRIB = 2;
		private final int WAIT_FOR_STRING = 3;
		private final int WAIT_FOR_STRING_INRECT = 4;
		private final int WAIT_FOR_CURSOR = 5;

		private ECLPS myPS;
		private ECLScreenDesc myScreenDesc;
		private String myStr;
		private char myAttrib;
		private int myPlane;
		private int myCurRow;
		private int myCurCol;
		private int waitForWhat;
		private int mySRow;
		private int mySCol;
		private int myERow;
		private int myECol;
		private boolean myCaseSense;
		private boolean myWaitFor;

		public boolean	waitCondMet		= false;
		public boolean	waitPSActive	= false;
		private OIANotify oianotify; // for OIANotify

		// for WAIT_FOR_DESC
		public InternalPSNotify(ECLPS aPS, ECLScreenDesc conDesc, boolean WaitFor)
		{
			myPS = aPS;
			myScreenDesc = conDesc;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_DESC;

			// for OIANotify
			oianotify = new OIANotify();
			// Only the screen-description wait listens to OIA changes as well as PS updates.
			// myPS.session must be set before this constructor runs.
			myPS.session.GetOIA().RegisterOIAEvent(oianotify);
		}

		// for WAIT_FOR_ATTRIB
		public InternalPSNotify(ECLPS aPS, int aRow, int aCol, char anAttrib, int aPlane, boolean WaitFor)
		{
			myPS = aPS;
			mySRow = aRow;
			mySCol = aCol;
			myAttrib = anAttrib;
			myPlane = aPlane;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_ATTRIB;
		}
 
		// for WAIT_FOR_STRING_INRECT
		public InternalPSNotify(ECLPS aPS, String matchStr, int aRow, int aCol, int eRow, int eCol, boolean caseSense, boolean WaitFor)
		{
			myPS = aPS;
			myStr = matchStr;
			mySRow = aRow;
			mySCol = aCol;
			myERow = eRow;
			myECol = eCol;
			myCaseSense = caseSense;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_STRING_INRECT;
		}

		// for WAIT_FOR_STRING
		public InternalPSNotify(ECLPS aPS, String matchStr, int aRow, int aCol, boolean caseSense, boolean WaitFor)
		{
			myPS = aPS;
			myStr = matchStr;
			mySRow = aRow;
			mySCol = aCol;
			myCaseSense = caseSense;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_STRING;
		}
	
		// FOR Wait-For-Cursor-At
		public InternalPSNotify(ECLPS aPS, int aRow, int aCol, boolean WaitFor)
		{
			myPS = aPS;
			myCurRow = aRow;
			myCurCol = aCol;
			myWaitFor = WaitFor;
			waitForWhat = WAIT_FOR_CURSOR;
		}

		public void checkIt()
		{
			// The lock order is the PS first, then this listener. Any other code that holds both
			// must take them in the same order, or the two can deadlock.
			synchronized (myPS) 
			{
				synchronized (this) 
				{
					try
					{
						switch (waitForWhat)
						{    
						case WAIT_FOR_DESC:
							// With WaitFor false, the wait ends when the screen stops matching
							// rather than when it matches. The same inversion applies in every
							// case below.
							if (myWaitFor && ECLScreenReco.IsMatch(myPS, myScreenDesc))
							{
								waitCondMet = true;
								waitPSActive = false;
								// for OIANotify
								myPS.session.GetOIA().UnregisterOIAEvent(oianotify);
							}
							else if (!myWaitFor && !ECLScreenReco.IsMatch(myPS, myScreenDesc))
							{
								waitCondMet = true;
								waitPSActive = false;
								// for OIANotify
								myPS.session.GetOIA().UnregisterOIAEvent(oianotify);
							}
							break;
						case WAIT_FOR_ATTRIB:
						{						
							char[] buf = new char[1];
							// Reads one character at the given row and column from the plane
							// chosen by myPlane.
							myPS.GetScreen(buf, 1, mySRow, mySCol, 1, myPlane);

							if (myWaitFor && buf[0] == myAttrib)
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							else if (!myWaitFor && buf[0] != myAttrib)
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							break;
						}  
						case WAIT_FOR_STRING:
							{
								boolean EqualTo = ECLScreenReco.compareTextAt(myPS, myStr, mySRow, mySCol, myCaseSense);

								if ((myWaitFor && EqualTo) || (!myWaitFor && !EqualTo))
								{
									waitCondMet = true;
									waitPSActive = false;
								}
								break;
							}
						case WAIT_FOR_STRING_INRECT:
							{
								boolean InRect = ECLScreenReco.compareTextInRect(myPS, myStr, mySRow, mySCol, myERow, myECol, myCaseSense);

								if ((myWaitFor && InRect) || (!myWaitFor && !InRect))
								{
									waitCondMet = true;
									waitPSActive = false;
								}
								break;
							}
						case WAIT_FOR_CURSOR:							
							if (myWaitFor && (myCurRow == myPS.GetCursorRow()) && (myCurCol == myPS.GetCursorCol()))
							{
								waitCondMet = true;
								waitPSActive = false;							
							}
							else if (!myWaitFor && ((myCurRow != myPS.GetCursorRow()) || (myCurCol != myPS.GetCursorCol())))
							{
								waitCondMet = true;
								waitPSActive = false;
							}
							break;
						default:
							break;

						} // End of switch
					}
					catch(Exception e)
					{
						// A failing check is printed and swallowed, so waitCondMet stays false and
						// the wait carries on.
						e.printStackTrace();
					}
				}
			}
		}

		public void NotifyEvent(ECLPS aPS)
		{
			if (aPS != myPS) return;

			// Once the condition is met, later PS updates skip the check.
			if (!waitCondMet) 					
				checkIt();
		}

		public void NotifyStop(ECLPS aPS, int aReason)
		{
			if (aPS != myPS) return;
		}

		public void NotifyError(ECLPS aPS, ECLErr error)
		{
			if (aPS != myPS) return;

			error.printStackTrace();
			// waitPSActive goes false while waitCondMet stays false, which tells an error end
			// apart from a met condition.
			waitPSActive = false;
		}
	
		// for OIANotify
		class OIANotify implements ECLOIANotifyEx
		{
			public void NotifyEvent(ECLOIA oia, long aReason, long bReason, String msg)	
			{
				// This runs checkIt even after the condition is met; the OIA listener is
				// unregistered at that point, which stops further calls.
				checkIt();
			}

			public void NotifyEvent(ECLOIA oia, int aReason, int bReason, String msg)	
			{
				// The int form widens its arguments and uses the long form, so both reach checkIt.
				NotifyEvent(oia, (long)aReason, (long)bReason, msg);
			}

			public void NotifyStop(ECLOIA oia, int aReason)		{}
			public void NotifyError(ECLOIA oia, ECLErr errObj)	{errObj.printStackTrace();}

		} // end OIANotify
} // end InternalPSNotify	
	
}
