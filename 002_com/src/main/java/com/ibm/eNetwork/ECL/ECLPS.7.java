package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Hashtable;
import java.util.Vector;

/** ECL Presentation Space class.
*
* The following table describes the methods of
* the ECLPS class related to using history
*
* <table border=0>
* <tr><th><b>History methods</b></th><th>&nbsp;&nbsp;</th><th>&nbsp;</th><th>&nbsp;</th></tr>
* <tr><td>isHistoryEnabled()</td><td>&nbsp;&nbsp;&nbsp;</td><td>returns state of history</td><td>&nbsp;</td></tr>
* <tr><td>getHistoryRows()</td><td>&nbsp;&nbsp;&nbsp;</td><td>get nr of history rows</td><td>&nbsp;</td></tr>
* <tr><td>setHistoryViewPos(int viewPos)</td><td>&nbsp;&nbsp;&nbsp;</td><td>set history view position</td><td>&nbsp;</td></tr>
* <tr><td>getHistoryViewPos()</td><td>&nbsp;&nbsp;&nbsp;</td><td>get history view position</td><td>&nbsp;</td></tr>
* <tr><td>getHistoryPosFromLogicalPos(int logicPos)</td><td>&nbsp;&nbsp;&nbsp;</td><td>get history position from logical position</td><td>&nbsp;</td></tr>
* <tr><td>getCharFromPlane(char[] textPlane, char[] historyPlane, int position)</td><td>&nbsp;&nbsp;&nbsp;</td><td>get char at String position. char taken either from history buffer or current screen</td><td>&nbsp;</td></tr>
* <tr><td>initHistoryWindow()</td><td>&nbsp;&nbsp;&nbsp;</td><td>init history window</td><td>&nbsp;</td></tr>
* </table>
*
*  */
public class ECLPS implements ECLConstants {

	public int cursorSBA = 0;
	protected int prevcursorSBA = 0;
	protected boolean showCursor = true;
    protected int Rows = 24;
    public int Columns = 80;
    public int Size = Rows * Columns;
	protected boolean dataBuffered = false;

	protected boolean bAPLKeyboard = false;
    protected boolean readPending = false;

	public ECLSession session;

	private static final String[] keyData;
	private static final int[] keyValue;

	protected boolean moveCursor(int key) {	
	  	
		if (traceLevel >=2) logRASObj.traceEntry(className, "moveCursor", String.valueOf(key));
		boolean moved = true;
		
        if (DBCSsession) 
        {	        	
            switch (key) 
            {	            
                  case 1004:
                      if (prevcursorSBA!= 0 && cursorSBA != prevcursorSBA) 
                                cursorSBA = prevcursorSBA;
                    
                      if ((cursorSBA) > (Columns - 1))
                          cursorSBA -= Columns;
                      else
                          cursorSBA=(((Rows - 1) * Columns) + (cursorSBA % Columns));
                        
                      if (IsDBCS2ndChar(cursorSBA)) 
                      {
                          prevcursorSBA = cursorSBA;
                          cursorSBA--;
                      }
                      else 
                      {
                         prevcursorSBA = 0;
                      }
                      break;
        
                  case 1005:
                  	if (prevcursorSBA!= 0 && cursorSBA != prevcursorSBA) 
                                    cursorSBA = prevcursorSBA;
                    
                      if ((cursorSBA) < (Rows - 1) * Columns)
                          cursorSBA += Columns;
                      else
                          cursorSBA=(cursorSBA % Columns);
                        
                      if (IsDBCS2ndChar(cursorSBA)) 
                      {
                          prevcursorSBA = cursorSBA;
                          cursorSBA--;
                      } 
                      else 
                      {
                          prevcursorSBA = 0;
                      }
                      break;
        
                  case 1006:
            
                  if ((cursorSBA) > 0) 
                  {
			          if (IsDBCSChar((cursorSBA - 1) )) 
			          {
                          cursorSBA = (cursorSBA - 2 + Size) % Size; // Take care of wrapping condition
			          } 
			          else 
			          {
                          --cursorSBA;
			          }
                  } 
                  else 
                  {
                      if ((IsDBCSChar( (Size - 1) ))) 
                      {
                          cursorSBA = (cursorSBA - 2 + Size) % Size;
                      } 
                      else {
                          cursorSBA = Rows * Columns - 1;
                      }
                  }
            
                  prevcursorSBA = 0;
		          break;
        
                  case 1007:
            
			      if ((IsDBCSChar(cursorSBA))) {
                      if (cursorSBA < (Size - 1)) {
                          cursorSBA = (cursorSBA + 2) % Size;
                      } else {
                          cursorSBA = 1;
                      }
			      } else {
                      if (cursorSBA < Size - 1) {
                          ++cursorSBA;
                      } else {
                          cursorSBA = 0;
                      }
			      }
                  prevcursorSBA = 0;
                    
		          break;
        
                  default:
                      break;
            }
            
        } // end of DBCS processing
    	
    	else 
    	{ // DBCS not supported
    		
    		switch (key) 
    		{
                case 1004:
            
				  if (cursorSBA > Columns-1) cursorSBA -= Columns;
                  else cursorSBA=(((Rows-1)*Columns)+(cursorSBA%Columns));
                  break;
            	
                case 1005:
            	
				  if (cursorSBA < (Rows-1)*Columns) cursorSBA +=Columns;
				  else cursorSBA=(cursorSBA%Columns);
				  break;
    		
                case 1006:
            	
				  if (cursorSBA > 0) cursorSBA -= 1;
				  else cursorSBA=(Rows*Columns)-1;
	  				break;
	  	
                case 1007:
	  	
				  if (cursorSBA < (Rows*Columns)-1) cursorSBA +=1;
				  else cursorSBA=0;
				  break;

                default:
                  break;
    		}
      	}
		if (traceLevel >=2) logRASObj.traceExit(className, "moveCursor", String.valueOf(moved));
		return moved;
	}

	protected void setCursorPosition(int cursorSBA) {
		if (traceLevel >=2) logRASObj.traceEntry(className, "setCursorPos", String.valueOf(cursorSBA));

	  // out-of-range positions wrap around the screen
	  if(cursorSBA<0) this.cursorSBA = Size-1;
	  else if(cursorSBA>=Size) this.cursorSBA = 0;
	  else this.cursorSBA = cursorSBA;
   	  if (traceLevel >=2) logRASObj.traceExit(className, "setCursorPos", "");
	}

	private static Hashtable keys;
	private static Hashtable guiEvents;

	private void InitializeHashTable()
	{
	   if (traceLevel >=2) logRASObj.traceEntry(className, "InitializeHashTable", "");
       // Key names
	   int valueCount = keyData.length;
	   keys = new Hashtable(valueCount*2+1);
	   for (int i=0; i<valueCount; i++) keys.put(keyData[i], new Integer(keyValue[i]));

	   // GUI events
	   guiEvents = new Hashtable(25);
	   Object dummy=new Object();
	   guiEvents.put("[altcsr]", dummy);
	   guiEvents.put("[copy]", dummy);
	   guiEvents.put("[copyappend]", dummy);
	   guiEvents.put("[copytable]", dummy);
	   guiEvents.put("[clearrect]", dummy);
	   guiEvents.put("[cut]", dummy);
	   guiEvents.put("[undo]", dummy);
	   guiEvents.put("[jump]", dummy);
	   guiEvents.put("[unmark]", dummy);
	   guiEvents.put("[markup]", dummy);
	   guiEvents.put("[markdown]", dummy);
	   guiEvents.put("[markleft]", dummy);
	   guiEvents.put("[markright]", dummy);
	   guiEvents.put("[moveup]", dummy);
	   guiEvents.put("[movedown]", dummy);
	   guiEvents.put("[moveleft]", dummy);
	   guiEvents.put("[moveright]", dummy);
	   guiEvents.put("[paste]", dummy);
	   guiEvents.put("[pastenext]", dummy);
	   guiEvents.put("[rule]", dummy);
	   guiEvents.put("[print]", dummy);
	   guiEvents.put("[dbcsinp]", dummy);

	   if (traceLevel >=2) logRASObj.traceExit(className, "InitializeHashTable", "");
	}

	public CodePage getCodePage()
	{
      if (traceLevel >= 2) logRASObj.traceEntry(className, "getCodePage", "");
      if (traceLevel >= 2) logRASObj.traceExit(className, "getCodePage", codepage.toString());
      return codepage;
	}

	protected boolean NVTmode = true;

	public int sessiontype = 0;
	protected static boolean trace;
	protected String className = getClass().getName();

	public ECLLogInterface logRASObj = null;
	private boolean mNoClearEvent=false;

	private void init_RAS(ECLSession rasSession)
	{
		logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PS, rasSession.GetName());
	}

	public static void setTraceLevel(int level) {
		traceLevel = level;
		trace = traceLevel >= 1;
	}

	public static int getTraceLevel() {
		return traceLevel;
	}

	public void SetNumFieldCheckMode(boolean mode) { }

	public void setInsertOffOnAIDKEY(boolean data){}

	public void setAPLKeyboard(boolean value)
    {
	}

	public void setProtectedLineEncountered(boolean value) {
    }

	public boolean isAPLKeyboard() {
		return bAPLKeyboard;
    }

	protected boolean IsNumericField(int pos) { return false; }

	protected  boolean IsProtectedLineEncountered() { return false; }

	protected boolean IsAlphanumericField(int pos) { return true;}

	protected boolean DBCSsession = false;

	protected boolean Thaisession = false;
	protected boolean Hindisession = false;
	public boolean IsDBCSChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session
		char atr = (char)(DBCSPlane[charpos%Size]&0xC0);
		if (atr != 0xC0 && atr != 0x80) return false;
		return true;
	}

	protected boolean IsDBCS1stChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session

		if ((char)(DBCSPlane[charpos%Size]&0xC0) == 0xC0) return true;
		return false;
	}

	public boolean IsDBCS2ndChar(int charpos)
	{
		if (DBCSsession == false) return false; //not a DBCS session
		if ((char)(DBCSPlane[charpos%Size]&0xC0) == 0x80) return true;
		return false;
	}

	protected boolean IsSOSIChar(int charpos)
	{
		return (IsSOChar(charpos) || IsSIChar(charpos));
	}

	public boolean IsSOChar(int charpos)
	{
		return (HostPlane[charpos%Size] == '\u000e');
	}

	public boolean IsSIChar(int charpos)
	{
		return (HostPlane[charpos%Size] == '\u000f');
	}

	public boolean IsFA(int charpos)
	{
		return (FieldPlane[charpos%Size] != 0);
	}

	protected boolean IsSBCSChar(int charpos)
	{
		return (!IsFA(charpos) && !IsDBCSChar(charpos) && !IsSIChar(charpos) && !IsSOChar(charpos));
	}

	protected boolean IsDBCSfield(){return false;}
	protected boolean IsInDBCSSubfield(int charpos){ return false; }

	// NVT screen
	public void setNVTmode(boolean NVTMode)	{NVTmode = NVTMode;}
	public boolean isNVTmode() { return NVTmode; }
	protected void screenReverse() { }
	protected void applyColumnHead() {}
	public boolean isScreenReversed() { return false; }
	public boolean isRTLScreen( ) { return false;}

	public int TypeOfCopyPaste() { return 0; }

	protected int pasteNextIndex=0;
    public void SetPNI(int index) {pasteNextIndex=index;}
    public int GetPNI(){return pasteNextIndex;}

	public void switchToLatinLayer(){}
	public void switchToBidiLayer(){}
	protected boolean isNLSLayer(){ return false; }

	protected void setTextOrientation(int value){
      System.out.println("Text Orientaion key = " + value);
	}

	protected void setTextType(int value){
	  System.out.println("Text Type key = " + value);
	}

	protected void setRoundTrip(int value){
	  System.out.println(" setRoundTrip key = " + value);
	}

	protected void setLamAlef(int value){
	  System.out.println("LamAlef key = " + value);
	}

	protected void setNumeralShape(int value){
	  System.out.println("NumeralShape key = " + value);
	}

	protected void processDispSOSI() {
		if ( DBCSsession ) {
			codepage.toggleSOSIDisp();
			fillUpdatePlane();
		}
	}

	protected void processAltView() {
		if ( DBCSsession ) {
			codepage.toggleAltView();
			fillUpdatePlane();
		}
	}

	public boolean isVisualTextMode() { return false; }
	public boolean isSmartOrderingOn() { return false; }

    public ECLPSBIDIServices GetPSBIDIServices(){
      return null;
	}

	public PSVTBIDIServices GetPSVTBIDIServices(){
      return null;
	}

	public ECLPSTHAIServices GetPSTHAIServices(){
      return null;
	}

	protected void switchToThaiLayer(){}

	public ECLPSHindiServices GetPSHindiServices(){
      return null;
	}

	public ECLPSGraphicsServices GetPSGraphicsServices(){
      return null;
	}

	public Vector GetECLInputFields(){
		return null;
	}

	//****************UNICODE***************************
	public CodePage codepage;

	public char[] HostPlane, CharAttrHostPlane, TextPlane, ColorPlane, ColorAttributesPlane;
	public char[] FieldPlane, ExfieldPlane, DBCSPlane, NLSPlane, UnicodePlane;
	public char[] GridPlane, UpdatePlane;

	public int[] ThaiPlane;
	public int[] HindiPlane;
	public static int traceLevel;

  // History window variables
  public int historySize;
  public int historyTop;
  public int historyCurrent;
  public boolean historybWrap;
  public int historyViewPos;

	protected void mousePressed(char[] lockedByMouseReply) {}

	// marks every position for redraw, keeping the 0x200 flag
	protected void fillUpdatePlane() {
		for( int i = 0; i<Size; i++ ) {
			if( (UpdatePlane[i]&0x200) == 512)
				UpdatePlane[i] = '\u0201';
			else
		       	UpdatePlane[i] = '\u0001';
		}
	}

	public void setReadPend(boolean val)
	{
	  readPending = val;
      if(dataBuffered &&  readPending)
      {
        try{SendKeys("");}catch(ECLErr e){}
	  }
	}

    private boolean waitOnOIA(ECLPS ps, long ms)
    {
	  boolean rc = false;
      ECLOIA oia = ps.session.GetOIA();

      if( oia.InputInhibited() == 0 )
		rc = true;
	  else if( ms == -1 )
		rc = oia.WaitForInput();
	  else
        rc = oia.WaitForInput(ms);
      return( rc );
	}

    //
    // Wait for a specific screen.
    //
    private synchronized boolean waitOnPS(InternalPSNotify psnot, long ms, boolean waitOnIA)  throws InterruptedException
    {
      boolean rc = false;

      psnot.waitPSActive = true;
      try
      {
        RegisterPSEvent(psnot);
		psnot.NotifyEvent(this);	//test the screen after registering the event
	  }
	  catch (ECLErr err)
	  {
        err.printStackTrace();
        psnot.waitPSActive = false;
      }
      try
      {
        if (ms == -1)
        {
			while(psnot.waitPSActive)
		  		wait((long)1000);
		}
        else
        {
			long msec = (long)(ms/1000);			//divide by 1 sec
			long msr = (long)(ms%1000);				//find the rest
			long i=0;
        	while(i<msec && psnot.waitPSActive) 	//sleep of 1 sec for (msec)s
			{								
				wait((long)1000);		//sleep 1 sec or less
				i++;
			}				
			if(psnot.waitPSActive && msr>0)
			{				
				wait((long)msr);		//sleep the remaining milliseconds
			}
		}
      }
      catch (InterruptedException ie)
      {
        psnot.waitPSActive = false;
        UnregisterPSEvent (psnot);
        throw ie;
      }
      UnregisterPSEvent(psnot);

      if( psnot.waitCondMet != true )
		rc = false;
      else
      {
        if ( (waitOnIA) && (psnot.waitPSActive == true))
        {
          if( ms != -1 )
          {
		    long x = 100;
            ms -= x;
            if(ms < 0)  ms = 0;
		  }
	      rc = waitOnOIA(this, ms);
        }
        else
          rc = true;
      }
      psnot.waitPSActive = false;
      return( rc );
    }

    protected int getFA(int Displacement) {
        int i = Displacement;
        for (; i >= 0; i--) { if (FieldPlane[i] != 0) return (FieldPlane[i]); }
        for (i = Size - 1; i > Displacement; i--) { if (FieldPlane[i] != 0) return (FieldPlane[i]); }

        // If no field space, return default.
        return (192);
    }

	protected void setCharacterSize(int width, int height) {
		screenWidth = width * Columns;
		screenHeight = height * Rows;
		sx = width;
		sy = height;
	}

	protected int screenWidth, screenHeight;
	protected int sx, sy;
	protected void setGraphicsCursor(boolean showCursor, int cursorType) { }
	protected boolean bCursorVisible = true;

	protected int getColumn(int x) {
		return x / sx + 1;
	}

	protected int getRow(int y) {
		return y / sy + 1;
	}


	public int getSessionType() {
		return sessiontype;
	}

	public int getRows() {
		if (trace) logRASObj.traceEntry(className, "getRows", "");

		if (trace) logRASObj.traceExit(className, "getRows", String.valueOf(Rows));
		return Rows;
	}

	public int getColumns() {
		if (trace) logRASObj.traceEntry(className, "getColumns", "");

		if (trace) logRASObj.traceExit(className, "getColumns", String.valueOf(Columns));
		return Columns;
	}

    public String getString()
    {
		char[] retchar = new char[Size+1];
        int ret=0;
        String smap=null;

		if (trace) logRASObj.traceEntry(className, "getString", ""); try{ ret=GetScreen(retchar, Size, 1);} catch( ECLErr ecle){logRASObj.logException(className+".getString()", ecle);}
		if (ret > 0)
		{
			char[] smapn = new char[Size];
			System.arraycopy(retchar, 0, smapn, 0, Size);
			smap = new String(smapn);
		}
		if (trace) logRASObj.traceExit(className, "getString", smap);
		return smap;
    }

    public void SetCursorVisible(boolean val) {bCursorVisible = val;}
    public boolean GetCursorVisible() {return bCursorVisible;}

    protected boolean GetGraphicsOnPS(){return false;}

	protected boolean programmableMouseButtonExists() {
		return false;
	}

	protected boolean mouseClicked (int x, int y, int modifiers, int clickCount) throws ECLErr {
	        SetCursorPos(getRow(y), getColumn(x));
		return true;
	}
  protected boolean mousePressed (int x, int y, int modifiers) throws ECLErr {
      return false;
  }
  protected boolean mouseDragged (int x, int y, int modifiers, boolean bMarkup, boolean bBlockMarkup) throws ECLErr { return false; }
  protected boolean mouseReleased (int x, int y, int modifiers) throws ECLErr {
    return false;
  }

	public boolean IsSuppressClearEvent() { return mNoClearEvent; }

	public void SetSuppressClearEvent(boolean val) { mNoClearEvent = val; }

  // History API
  public boolean getShowCursor() {
  	if (isHistoryEnabled()) {
  		return (historyViewPos == 0) && (showCursor) && (isCursorPageVisible());
  	}
    return showCursor;
  } 
  public void setShowCursor(boolean show) {showCursor = show;}

  public boolean isHistoryEnabled() {
    if (historySize > 0) return true;
    return false;
  }

  public int getHistoryRows() {
  	int rows = 0;
  	if (historybWrap) {
  	  rows = historySize / 134;
  	} else {
  	  rows = historyCurrent / 134;
  	}
  	return rows;
  }

  public void setHistoryViewPos(int viewpos) {
  	historyViewPos = viewpos;
  }
  public int getHistoryViewPos() {
  	return historyViewPos;
  }

  public int getHistoryPosFromLogicalPos(int logicPos) {
  	int position = 0;
  	int nHistRows = historySize / 134; // number of available history rows
  	int row = logicPos / Columns + historyViewPos;
  	int col = logicPos - Columns * (logicPos / Columns);

  	if (row < 0) { // draw from history buffer
      int hrow = row * -1;
      if (historybWrap) {// history buffer is wrapped
        int wrapHRows =  historyCurrent / 134;// number of wrapped history rows
        if (wrapHRows >= hrow) { // all rows are in the wrap part of the history buffer
           position = historyCurrent - hrow * 134 + col;
        } else { // part of the rows are in the wrap part of the history buffer
           position = nHistRows * 134 - (hrow - wrapHRows) * 134 + col;
        }
      } else { // history buffer is not wrapped
        position = historyCurrent - hrow * 134 + col;
      }
  	} else { // draw from current screen
  	  position = (row * Columns + col) * -1 - 1;
  	}
  	return position;
  }

  // get char from a plane that is either the current screen or the historybuffer
  // depending on the history view postion
  // a history position >= 0 is taken from the history buffer, a negative one from the current screen
  // the history buffer is wrapped which means we have to handle if the viewport position
  // is in the wrapped part of the buffer or not
  protected char getCharFromPlane(char[] textPlane, char[] historyPlane, int position) {
  	char ichar = 0x20;
    if (isHistoryEnabled() && historyViewPos < 0) { // draw from history buffer
      int position2 = getHistoryPosFromLogicalPos(position);
      if (position2 >= 0) {
        ichar = historyPlane[position2];
      } else {
        ichar = textPlane[(position2 + 1) * -1];
      }
    } else { // draw from the current screen
      ichar = textPlane[position];
    }
    return ichar;
  }

  public void initHistoryWindow() {
    historySize = 0;
	historyTop = 0;
	historyCurrent = 0;
    historyViewPos = 0;
    historybWrap = false;
  }

  protected void createPlanes() {

	HostPlane=new char[Size];
	if(sessiontype == 4 || sessiontype == 1 ||
		sessiontype == 5) {
		CharAttrHostPlane=new char[Size];
	}

	TextPlane=new char[Size];
	ColorPlane=new char[Size];
	ColorAttributesPlane=new char[Size];
	FieldPlane=new char[Size];
	ExfieldPlane=new char[Size];
	UpdatePlane=new char[Size];

	if(DBCSsession) {
		DBCSPlane=new char[Size];
		GridPlane=new char[Size];

		if(sessiontype == 2) NLSPlane=new char[Size];
		else NLSPlane = null;

	} else {
		DBCSPlane=null;
		GridPlane=null;
		NLSPlane = null;
	}

	if(sessiontype == 2) {
		UnicodePlane=new char[Size];
	}

	if(Thaisession) {
		// For Thailand
		ThaiPlane=new int[Size];
	}

	if(Hindisession) {
		// For India
		HindiPlane=new int[Size];
	}

  }
}
