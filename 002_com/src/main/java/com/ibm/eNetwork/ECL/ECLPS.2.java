package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.util.SendKeyTokenizer;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ECLPS implements ECLConstants {
	
	private static char ZEROPLANE[]		= new char[32768];
	private static char UPDPLANE[]		= new char[32768];
	
	/**
	 * A 0-based offset; the Get methods add 1. With 80 columns, cursorSBA 81 reads as position 82,
	 * row 2, column 2.
	 */
	public int cursorSBA            	= 0;
	protected int prevcursorSBA			= 0;
	protected DataStream aDS         = null;
	protected int Rows						= 24;
	public int Columns						= 80;
	/**
	 * Matches the 24 rows by 80 columns above: 24 * 80 = 1920.
	 */
	public int Size							= 1920;
	protected boolean readPending 			= false;
    public ECLSession session               = null;
    public CodePage codepage;
	
	protected PSEventDispatcher dispatcher;
	private SendKeyTokenizer tokenizer;
	
	// Static table of key values, built once and shared by all presentation spaces.
	private static Hashtable keys			= null;
	
	boolean quietMode						= false;
	public int sessiontype					= 0;
   
	/**
	 * Static, so turning tracing on affects every presentation space at once.
	 */
	protected static boolean trace = false;	
	/**
	 * Taken from the runtime class, so traces from a subclass show the subclass name.
	 */
	protected String	className 	= this.getClass().getName();
	public  ECLLogInterface logRASObj   = null;	
	protected boolean DBCSsession			= false;
	protected boolean Thaisession			= false;	
	protected boolean Hindisession      = false;
	/* Static fields. */
	static
	{
		// Every one of the 32768 slots is 0 in ZEROPLANE and 1 in UPDPLANE. Both arrays are static
		// and shared by every instance.
		for(int i=32767; i >= 0; i--)
		{
			ZEROPLANE[i] = 0;
	
			UPDPLANE[i]	 = 1;
		}
	}
	
	/**
	 * Pairs by index with keyValue, so both arrays must keep the same length and order. Some
	 * mnemonics share a code, such as "[wordleft]" and "[backtabword]".
	 */
	private static final String[] keyData = 
	  {"[attn]", "[backspace]", "[backtab]", "[clear]", "[down]",
	  "[left]", "[right]", "[up]", "[delete]", "[enter]", "[tab]",
	  "[eof]",	"[eraseeof]", "[erasefld]", "[erinp]", "[pf1]",		//pf1-pf24
	  "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]",
	  "[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]",
	  "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]", "[pf20]",
	  "[pf21]", "[pf22]", "[pf23]", "[pf24]",
	  "[newline]", "[pa1]", "[pa2]", "[pa3]", "[pagedn]", "[pageup]",
	  "[sysreq]", "[wordleft]", "[wordright]", "[backtabword]",
	  "[tabword]", "[previousword]", "[nextword]", "[deleteword]",	//Word Movement
	  "[insert]", "[home]",
	  "[keypad0]", "[keypad1]", "[keypad2]", "[keypad3]",			//KeyPad keys
	  "[keypad4]", "[keypad5]", "[keypad6]", "[keypad7]",
	  "[keypad8]", "[keypad9]", "[keypad.]", "[keypadenter]",
	  "[keypad,]", "[keypad-]", "[reset]", "[dup]", "[fieldmark]",
	  "[fldext]", "[field+]", "[field-]", "[test]", "[help]", "[bof]",
	  "[cursel]", "[+cr]", "[dspsosi]", "[altview]", 
	  "[prtestpage]", "[cancelpjob]", "[formfeed]", "[retryprint]",	//printer services 
	  "[continue]", 
	  "[printhost]",
	  "[screenrev]", "[latinlayer]", "[bidilayer]", "[base]", 		//bidi 
	  "[close]", "[fldrev]", "[autorev]", 
	  "[push]", "[endpush]", "[autopush]", "[csd]",
	  "[final]", "[initial]", "[middle]", "[isolated]",
	  "[fieldshape]", "[fieldbase]",
	  "[textl2r]", "[textr2l]", 
	  "[roundtripon]", "[roundtripoff]", 
	  "[textvisual]", "[textlogical]",
	  "[numnominal]", "[numnational]", "[numcontext]",
	  "[textvisualdisp]", "[textlogicaldisp]", 
	  "[numnominaldisp]", "[numnationaldisp]", "[numcontextdisp]", 
	  "[bidimodeon]", "[bidimodeoff]", "[cursorrev]", 
	  "[toggleheb]", "[toggle7heb]", "[columnhead]", 
	  "[smartorderon]", "[smartorderoff]", "[vtdispmode]",
	  "[thailayer]", "[hindilayer]", 
	  "[vtprintconvert]",
	  "[Spf1]", "[Spf2]", "[Spf3]", "[Spf4]", "[Spf5]",
	  "[Spf6]", "[Spf7]", "[Spf8]", "[Spf9]", "[Spf10]",
	  "[Spf11]", "[Spf12]", "[Spf13]", "[Spf14]", "[Spf15]",
	  "[Spf16]", "[Spf17]", "[Spf18]", "[Spf19]", "[Spf20]",
	  "[OICR]", "[MSR]", "[docmode]", "[wordwrap]",
	  "[vt-pf1]", "[vt-pf2]", "[vt-pf3]", "[vt-pf4]", 
	  "[telnetbreak]"
	};  
	/**
	 * These equal the keyValue entries for "[Spf10]" to "[Spf20]", "[vt-pf1]" to "[vt-pf4]",
	 * "[OICR]", "[MSR]", "[docmode]", "[wordwrap]" and "[telnetbreak]". Change both places
	 * together.
	 */
	protected static final int SHIFT_F10_VAL = 63638;
	protected static final int SHIFT_F11_VAL = 63637;
	protected static final int SHIFT_F12_VAL = 63636;
	protected static final int SHIFT_F13_VAL = 63635;
	protected static final int SHIFT_F14_VAL = 63634;
	protected static final int SHIFT_F15_VAL = 63633;
	protected static final int SHIFT_F16_VAL = 63632;
	protected static final int SHIFT_F17_VAL = 63631;
	protected static final int SHIFT_F18_VAL = 63630;
	protected static final int SHIFT_F19_VAL = 63629;
	protected static final int SHIFT_F20_VAL = 63628;
	protected static final int VT_KEYPAD_PF1_VAL = 63611;
	protected static final int VT_KEYPAD_PF2_VAL = 63610;
	protected static final int VT_KEYPAD_PF3_VAL = 63609;
	protected static final int VT_KEYPAD_PF4_VAL = 63608;
	protected static final int VT_BREAK_VAL = 1012;
	protected static final int OICR_VAL = 63617;
	protected static final int MSR_VAL = 63616;
	protected static final int DOCMODE_VAL = 63615;
	protected static final int WORDWRAP_VAL = 63614;
	// Key codes, in the same order as keyData.
	private static final int keyValue[] = {
			63737, 8, 63734, 27, 1005, 1006, 1007, 1004, 127, 10, 9, 1001, 63739, 63731, 63738, 1008,
			1009, 1010, 1011, 1012, 1013, 1014, 1015, 1016, 1017, 1018, 1019, 63726, 63725, 63724, 63723, 63722,
			63721, 63720, 63719, 63718, 63717, 63716, 63715, 63729, 63743, 63742, 63741, 1003, 1002, 63736, 63727,
			63728, 63727, 63728, 63625, 63624, 63623, 63735, 1000, 63714, 63713, 63712, 63711, 63710, 63709, 63708,
			63707, 63706, 63705, 63704, 63703, 63702, 63701, 63740, 63699, 63698, 63697, 63696, 63695, 63694, 63693,
			63692, 63700, 63659, 63666, 63665, 63664, 63663, 63662, 63661, 63622, 63660, 63691, 63690, 63689, 63688,
			63686, 63685, 63684, 63683, 63682, 63681, 63680, 63679, 63678, 63677, 63676, 63675, 63674, 63673, 63672,
			63619, 63618, 63671, 63670, 63669, 63668, 63667, 63653, 63652, 63657, 63656, 63655, 63651, 63650, 63654,
			63649, 63607, 63648, 63627, 63626, 63606, 63658, 63657, 63658, 63647, 63646, 63645, 63644, 63643, 63642,
			63641, 63640, 63639, 63638, 63637, 63636, 63635, 63634, 63633, 63632, 63631, 63630, 63629, 63628, 63617,
			63616, 63615, 63614, 63611, 63610, 63609, 63608, 1012 };
										
	public final static short colorArray[] = { 0, 1, 4, 5, 2, 3, 14, 7 };

	public static int traceLevel;

	// Mnemonic groups by session type and language support.
	private String[] mMnemonicsCommon = {"[pf1]", "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]",
			"[pf9]", "[pf10]", "[pf11]", "[pf12]", "[pf13]", "[pf14]", "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]",
			"[pf20]", "[pf21]", "[pf22]", "[pf23]", "[pf24]", "[altcsr]", "[backspace]", "[clear]", "[copy]", "[down]",
			"[left]", "[right]", "[up]", "[delete]", "[eof]", "[enter]", "[home]", "[insert]", "[jump]", "[markdown]",
			"[markleft]", "[markright]", "[markup]", "[movedown]", "[moveleft]", "[moveright]", "[moveup]", "[pagedn]",
			"[pageup]", "[paste]", "[print]", "[reset]", "[rule]", "[tab]", "[unmark]", "[enterreset]"};
	private String[] mMnemonicsCommon3270_5250_VT = {"[newline]", "[pa1]", "[pa2]", "[pa3]", "[sysreq]", "[backtab]",
			"[attn]", "[cut]", "[dup]", "[erasefld]", "[eraseeof]", "[erinp]"};
	private String[] mMnemonicsCommon3270_5250 = {"[fieldmark]", "[field-]", "[field+]"};
	private String[] mMnemonicsCommon3270_VT = {"[bof]"};
	private String[] mMnemonics3270 = {"[+cr]"};
	private String[] mMnemonics5250 = {"[fldext]", "[help]", "[printhost]", "[test]"};
	private String[] mMnemonicsVT = {"[Spf1]", "[Spf2]", "[Spf3]", "[Spf4]", "[Spf5]", "[Spf6]", "[Spf7]", "[Spf8]",
			"[Spf9]", "[Spf10]", "[Spf11]", "[Spf12]", "[Spf13]", "[Spf14]", "[Spf15]", "[Spf16]", "[Spf17]", "[Spf18]",
			"[Spf19]", "[Spf20]", "[copyvthistory]", "[startvthistorylog]", "[stopvthistorylog]"};
	private String[] mMnemonicsCommon3270_VT_Bidi = {"[autopush]", "[autorev]", "[csd]", "[endpush]", "[fieldbase]",
			"[fieldshape]", "[final]", "[initial]", "[isolated]", "[middle]", "[push]", "[fldrev]", "[bidilayer]",
			"[screenrev]", "[latinlayer]"};
	private String[] mMnemonics3270_5250_DBCS = {"[altview]", "[dspsosi]"};
	private String[] mMnemonics5250Bidi = {"[close]", "[base]"};
	/**
	 * "[latinlayer]" also appears in the bidi and Hindi groups.
	 */
	private String[] mMnemonicsThai = {"[thailayer]", "[latinlayer]"};
	private String[] mMnemonicsHindi = {"[hindilayer]", "[latinlayer]"};
	private boolean copyAsTable = false;
	private boolean reverseTableColumns = false;
	private boolean bClearMsgLine = false;

	protected void sessionReset() {
	}

	/*
	 * Constructor for ECLPS
	 */
	public ECLPS () {
		super();
	}
    
	/*
	 * Constructor for ECLPS when initializing ECLPS from an existing session
	 * @param session A session from which to create the PS
	 */
	protected ECLPS (ECLSession session) {
		super();
		sessiontype = session.GetConnType();
		init_RAS(session);
		if(traceLevel >= 2)  {
			logRASObj.traceEntry(className, "ECLPS", session.toString());
		}
		this.session = session;   
		dispatcher = new PSEventDispatcher(this, "ECLPSEvent", this.session);
		// Only the exact lowercase string "true" turns off dirty-plane tracking.
		String s = session.getProperties().getProperty("MACRO_DONT_UPDATE_DIRTY_PLANE");   
	  	if (s != null && s.equals("true")) {    
	        dispatcher.trackDirtyPlane = false;
	    }
		// create tokenizer
		tokenizer = new SendKeyTokenizer();
		//Initialize the Hashtable of keyValues for sendkeys.
		if (keys == null)
			InitializeHashTable();
		session.setPS(this);
        codepage = session.getCodePage();
		quietMode = session.isQuietMode();
		setSize(session.getModel());
		new String("");
		// Every session type except 2 starts with a read pending.
		if (sessiontype != 2) readPending = true;
		// check the code page
		if (codepage.IsDBCSsession()) DBCSsession = true;
			// This check and the next one run for every code page, whatever the DBCS result; the
			// indent does not nest them.
			if(codepage.IsTHAIsession()) Thaisession = true;
			if (codepage.isHindisession()) Hindisession = true;
		initHistoryWindow();
		init();			
        if (session.showPSDebugger())
        	{
        	 session.ShowPSDebugger(true);
        	}
		if(traceLevel >= 2) 
			logRASObj.traceExit(className, "ECLPS", toString());
	}
    
	protected void init() {
		if(trace)
			logRASObj.traceEntry(className, "init", "");
		createPlanes();
		initializePlanes();
		if(trace)
			logRASObj.traceExit(className, "init", "");
	}
		
	protected void terminate () {
	}

	/**
	 * Handle tab expansion according to options
	 * @param str the text to paste
	 * @param pasteTabOptions "2" to replace tabs by spaces, "1" to pad to tab columns
	 * @return String
	 */
	protected String handleTabs(String str, String pasteTabOptions) {
		// No option means the text is returned unchanged; so is any option other than "1" or "2".
		if (pasteTabOptions == null)
			return str;
		String tempStr = null;
		int i;

		if (pasteTabOptions.equals("2")) {
			tempStr = "";

			// Integer.parseInt throws NumberFormatException if pasteTabSpaces is missing or not a
			// number. The same holds for pasteTabColumns below.
			int numSpaces =
				Integer.parseInt(
					session.getProperties().getProperty("pasteTabSpaces"));

			char c;
			int len = str.length();
			for (int j = 0; j < len; j++) {
				c = str.charAt(j);
				if (c == '\t')
					for (int k = 0; k < numSpaces; k++)
						tempStr += " ";
				else
					tempStr += c;
			}
			return tempStr;
		}
		else if (pasteTabOptions.equals("1")) {
			tempStr = "";
			int numCols =
				Integer.parseInt(
					session.getProperties().getProperty("pasteTabColumns"));

			int col = 0;
			char c;
			int len = str.length();
			for (i = 0; i < len; i++) {
				c = str.charAt(i);
				col++;
				if (c == '\t') {
					// Pads up to the next multiple of numCols. With numCols 8, "ab\tc" gives "ab"
					// plus six spaces, so 'c' lands in column 9.
					while (col < numCols + 1) {
						tempStr += " ";
						col++;
					}
					col = 0;
				}
				else if (c == '\n') {
					tempStr += c;
					col = 0;
				} else {
					tempStr += c;
					// A line that fills exactly numCols resets the column so the next tab pads a
					// full stop, except when a tab follows at once; that tab then adds no spaces.
					// With numCols 4, "abcd\te" gives "abcde".
					if (col == numCols && i+1 < len && str.charAt(i+1) != '\t')
						col = 0;
				}
			}
			return tempStr;
		}
		tempStr = str;
		return tempStr;
	}

	/* pasteLineWrap returns the count of characters pasted */	
	public int pasteLineWrap(String str, int startRow, int startCol, int endRow, int endCol) {
		if(trace)
			logRASObj.traceEntry(className, "ECLPS.pasteLineWrap", str + ", " + startRow + ", " + startCol + ", " + endRow + ", " + endCol);
		int numOnLine = 0;
		int match = 0;
		int startCharCount = 0;
		try{
			if(Boolean.valueOf("pasteTabOptions"))
				str = handleTabs(str, session.getProperties().getProperty("pasteTabOptions"));
			StringTokenizer	st;
			int rowIndex = startRow;
			int stringIndex = 0, len = str.length();
			boolean isEndOfLineData = false;
			// Session type 3 pastes row after row up to the last screen row, not endRow. Each row
			// drops the characters pasteRect reports, and the loop stops once all of them are
			// placed.
			if(sessiontype == 3)
			{
				while((rowIndex <= GetSizeRows()))
				{
					numOnLine = pasteRect(str.substring(stringIndex,str.length()), rowIndex, startCol, endRow, endCol);
					match = numOnLine + match;
					str = str.substring(numOnLine,str.length());
					stringIndex = 0;
					if(match == len)
						break;
					rowIndex++;
				}
				startCharCount = match;
				
			}
			else
			{
				// Keeps "\n" as its own token so a line break can be told apart from line text.
				st = new StringTokenizer(str, "\n", true);
				int strLength = 0;
				// Cleared first so a flag left by an earlier paste cannot stop this one at once.
				setProtectedLineEncountered(false);
				while((rowIndex <= endRow) && st.hasMoreTokens())
				{
					str = st.nextToken();
					strLength = str.length();
					isEndOfLineData = str.equals("\n");
					
					// the tokenizer returns the newline '\n' as 
					// a separate token, so we need to bypass it
					if(isEndOfLineData==false){
						if (st.hasMoreTokens())
							st.nextToken();
					}

					match = 0;
					
					while (match < strLength) {
						if(rowIndex > endRow)
							break;
						if(IsProtectedLineEncountered()) break;
						numOnLine = pasteRect(str, rowIndex, startCol, endRow, endCol);
						match+= numOnLine;

						try {
							str = str.substring(numOnLine);
						}
						catch (Exception e) {
							// more was reported than is left on the line
						}
						
						// The row moves on inside the loop only while the current line still has
						// text left to place.
						if(match <strLength) 
							rowIndex++;
					}
										
					// count the newline that followed a fully pasted line
					if(isEndOfLineData==false && (match==strLength)){
						// The newline after a fully placed line counts toward the total, so the
						// return value covers the input newlines too.
						match++;
					}

					// Each input line, full or not, starts on a fresh row.
					rowIndex++;
					startCharCount= match + startCharCount;
				}
		
			}
		} // try
		catch(ECLErr e)
		{
			// A paste error is printed, not thrown; the caller gets the count placed before it.
			e.printStackTrace();
		}
		
		if(trace)
			logRASObj.traceExit(className, "ECLPS.pasteLineWrap", "ret = " + match);
		// Returns the total over all lines, while the trace above logs only the last line's count.
		return startCharCount;
	}

		  protected int pasteInDocMode(String text, int row, int col) throws ECLErr
		    {
		        // The base class always returns -1 here.
		        return -1;
		    }

	public ECLSession GetParent() {
		if (trace) {
			logRASObj.traceEntry(className, "GetParent", "");
			logRASObj.traceExit(className, "GetParent", "");
		}

		return session;
	}

	/*
	 * Returns the <code>DataStream</code> associated with this PS object.
	 * @return DataStream
	 */
	public DataStream GetDS() {
		if(traceLevel >= 2) {
			logRASObj.traceEntry(className, "GetDS", "");
			logRASObj.traceExit(className, "GetDS", aDS.toString());
		}
		return aDS;
	}

	/*
	 * Gets the size of the presentation space in number of characters.
	 * @return int
	 */
	public synchronized int GetSize(){
		if(trace) {
			logRASObj.traceEntry(className,"GetSize","");
			logRASObj.traceExit(className,"GetSize",String.valueOf(Size));
		}
		return Size;
	}

	/*
	 * Gets the number of rows in the presentation space.
	 * @return int
	 */
	public synchronized int GetSizeRows(){
		if(trace) {
			logRASObj.traceEntry(className,"GetSizeRows","");
			logRASObj.traceExit(className,"GetSizeRows",String.valueOf(Rows));
		}
		return Rows;
	}

	/*
	 * Gets the number of rows in the presentation space.
	 * @return int the number of rows in the presentation space
	 */
	public synchronized int GetRows(){						
		return GetSizeRows();
	}

	/*
	 * Gets the number of columns in the presentation space.
	 * @return int
	 */
	public synchronized int GetSizeCols() {
		if(trace) {
			logRASObj.traceEntry(className,"GetSizeCols","");
			logRASObj.traceExit(className,"GetSizeCols",String.valueOf(Columns));
		}
		return Columns;
	}

	/*
	 * Gets the number of columns in the presentation space.
	 *
	 * @return the number of columns in the presentation space
	 */
	public synchronized int GetCols(){
		return GetSizeCols();
	}

	/*
	 * Gets the cursor position  
	 * @return The cursor position.
	 */
	public synchronized int GetCursorPos() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorPos","");
			logRASObj.traceExit(className,"GetCursorPos",String.valueOf(cursorSBA+1));
		}
		return cursorSBA+1;
	}

	/*
	 * Gets the cursor position row.
	 * @return the cursor position row.
	 */
	public synchronized int GetCursorRow() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorRow","");
			logRASObj.traceExit(className,"GetCursorRow",String.valueOf((cursorSBA/Columns)+1));
		}
		return ((cursorSBA/Columns)+1);
	}

	/*
	 * Gets the cursor position column.
	 * @return the cursor position column.
	 */
	public synchronized int GetCursorCol() {
		if(trace) {
			logRASObj.traceEntry(className,"GetCursorCol","");
			logRASObj.traceExit(className,"GetCursorCol",String.valueOf((cursorSBA % Columns)+1));
		}
		return ((cursorSBA % Columns)+1);
	}

	/*
	 * Sets the cursor position.
	 * @param pos the cursor position to set
	 */
	public synchronized void SetCursorPos(int pos) throws ECLErr {
		if(trace) {
			logRASObj.traceEntry(className,"SetCursorPos",String.valueOf(pos));
		}
		// Positions are 1-based and must lie in 1..Size; anything else, including 0, throws
		// ECL0010 without moving the cursor.
		if((pos >= 1) && (pos <= Size)) {
			pos--;
			// A position on the second half of a double-byte character is moved back one, so the
			// cursor always rests on the first half.
			if (DBCSsession && IsDBCS2ndChar(pos)) {
			   pos--;
			}
			// Cleared on every explicit move, before the new position is set and the cursor event
			// is sent.
			prevcursorSBA =0; 
			setCursorPosition(pos);
			dispatcher.dispatchCursorEvent(new ECLPSEvent(this));
			if(trace)
				logRASObj.traceExit(className,"SetCursorPos","");
			return;
		}
		throw new ECLErr(className + ":"+"1", "ECL0010", "1", String.valueOf(pos));
	}

	/*
	 * Sets the cursor position using the row and column values.
	 *
	 * @param row the row cursor is to be moved to
	 * @param col the column cursor is to be moved to
	 * 
	 * @exception ECLErr
	 */
	public synchronized void SetCursorPos(int row, int col) throws ECLErr {
		if(trace) {
			logRASObj.traceEntry(className,"SetCursorPos", String.valueOf(row) + 
				", " + String.valueOf(col));
		}
		// The range check happens after the conversion, in the single-argument form.
		SetCursorPos(ConvertRowColToPos(row, col));
		if(trace)
			logRASObj.traceExit(className,"SetCursorPos","");
	}

}
