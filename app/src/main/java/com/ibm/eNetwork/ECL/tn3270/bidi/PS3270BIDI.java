package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import java.util.Properties;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.HOD.common.Environment;
import java.applet.Applet;
import com.ibm.eNetwork.ECL.ECLOIA;
import java.util.StringTokenizer;

/**
 * <p>Programmatic interface for 3270 terminal emulation with
 * support of Bidirectional and Arabic languages.
 */
public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{
	class HebrewAutoPushingChars extends AutoPushingChars
	{
		public boolean isActivationChar(char c, int layer, boolean isRTLScreen) {
			switch (layer)
			{	// LATIN layer
			case (LATIN):
				return (isRTLScreen && c != ' ');
				// NATIONAL layer
			case (NATIONAL):
				// On a right-to-left screen only digits and upper-case Latin letters start a push
				// in the national layer. On a left-to-right screen any non-space character does.
				return (isRTLScreen) ? (('0' <= c && c <= '9') || ('A' <= c && c <= 'Z')) : (c != ' ');
			}
			return false;
		}

		protected boolean isNumPunct(char c) {
			return (c == '.' || c == '/' ||
					c == '-' || c == '+' ||
					c == '*');
		}

		public boolean isTerminationChar(char c, int layer, boolean isRTLScreen) {
			switch (layer)
			{	// LATIN layer
			case (LATIN):
				return (!isRTLScreen);
				// NATIONAL layer
			case (NATIONAL):
				// On a right-to-left screen in the national layer, digits and numeric punctuation
				// do not end the push, so a value such as -12.5 stays in one pushed run.
				return ((isRTLScreen) && (('0' > c || c > '9') && ('A' >= c || c >= 'Z') && !isNumPunct(c)));
			}
			return false;
		}
	}

	/**
	 * This is the abstract class for Layers with auto pushing capabilties used in Bi-directional Emulation.<br>
	 * The <code>AutoPushingChars</code> will be used in the <code>isActivationChar</code> and
	 * <code>isTerminationChar</code> methods to check if the auto push was activated and
	 * then terminate the auto push, respectively.<br>
	 */
/**
 * Implementations are inner classes, so they read isNumericSwapping of the enclosing presentation
 * space at each call. States 0 and 1 are the only ones handled; any other returns false.
 */
	abstract class AutoPushingChars
	{
		public abstract boolean isActivationChar(char c, int layer, boolean isRTLScreen);
		public abstract boolean isTerminationChar(char c, int layer, boolean isRTLScreen);

	}

	public final static int SHAPE_CONTEXT = 0x0000;
	public final static int SHAPE_BASE = 0x0001;
	public final static int SHAPE_ISOLATED = 0x0002;
	public final static int SHAPE_INITIAL = 0x0003;
	public final static int SHAPE_MIDDLE = 0x0004;
	public final static int SHAPE_FINAL = 0x0005;

	/**
	 * Indexed by the SHAPE_ constants 0 through 5, so their order must match this table.
	 */
	/**
	 * Indexed by shape status, so shapeChar needs a mode from 0 to 5. Any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected final static long shapeStatusToAttr[] = {
		0L, 	/* psCONTEXT	*/
		20L, 	/* psBASE	*/
		20L, 	/* psISOLATED	*/
		17L, 	/* psINITIAL	*/
		18L, 	/* psMIDDLE	*/
		19L};	/* psFINAL	*/


       public final static int LATIN = 0x0000;
       public final static int NATIONAL = 0x0001;

	/**
	 * This copy is taken when the object is built and does not follow later changes to
	 * super.Columns.
	 */
    /**
     * This copies the inherited Columns when this object's initializers run, and all row
     * arithmetic here uses the copy.
     */
	/**
	 * This field hides the inherited Columns and is copied once, after the superclass constructor
	 * has run. Every row and column calculation in this class reads this copy.
	 */
  //**********************************************************************
  //* private variables
  //**********************************************************************
  //* Bidi Variables
  //**********************************************************************
	/**
	 * This is copied once, when the object is built after the superclass constructor has run.
	 * Later changes to the inherited Columns are not seen through this field.
	 */
	/**
	 * This copy is taken from the superclass when the object is constructed. All column arithmetic
	 * in this class (pos % Columns) uses this copy.
	 */
  /**
   * Copies the inherited Columns once, at construction. Every row and column calculation in this
   * class reads this copy, not super.Columns.
   */
	int Columns = super.Columns;
	public int	layer = LATIN;

	private int myFieldStart;
	private int myFieldEnd;

	protected boolean isScreenReversed = false;		// is in RTL mode
	protected boolean isLTRAutoReverse = false;		// desirable sides of screen for auto reverse
	protected boolean isRTLAutoReverse = true;
	protected boolean isLTRAutoPush;				// desirable sides of screen for auto push
	protected boolean isRTLAutoPush;
	protected int     shapeStatus = SHAPE_CONTEXT;
/** Default is to autoswap numerics. */
	protected boolean isNumericSwapping = true;
	protected boolean isDirectionalSwapping = true;
	protected boolean isAutoLevelOne = false;
	private boolean   setBIDICursor = false;

/** Current text type. */
	protected int textType = 0xf8b6;
/** Current text orientation. */
	protected int textOrientation = 0xf8b9;
/** Current round trip setting. */
	private int roundTripFlag = 0xf883;
/** Macro round trip flag, default false. */
	private boolean macroRoundTripFlag = false;
/** Macro notice display status flag, default false. */
	private boolean macroNoticeDisplayStatus = false;
	protected int numeralShape = 0xf8b5;
/** Whether the session is Arabic. */
	private boolean isSessionArabic;
	public boolean pushflagebidi = false;

  //variables to manage push mode for bidi
	private boolean NumericFromSC = false;
	private boolean isReverseInProcess = false;
	private boolean shapeBIDIMacro = false;
	private int temptextOrientation = 0xf8b9;
	private boolean bPasteScreenOppositeField = false;
	/**
	 * This is the flag indicating that there is no boundary.<br>
	 */
	public final static int NO_BOUNDARY = 0;
	/**
	 * This is the flag indicating that there is an active boundary.<br>
	 */
	public final static int ACTIVE_BOUNDARY = 1;
	/**
	 * This is the flag indicating that there is a double boundary.<br>
	 */
	public final static int DOUBLE_BOUNDARY = 2;

  /**
   * Tracks the push-mode levels that decide where typed chars go and which way the cursor moves.
   */
	// variables for BIDI push mode support
	private PushModeLevels levels = new PushModeLevels(this);
	private boolean isFieldReverse = false;
	private AutoPushingChars autoPushingChars = null;

	// this is true only if we are in the middle of moving the cursor within a field
	boolean InField = false;

 /* Set while BIDI text is being converted for HACL callers;
  * checked by searchPlane. */
	boolean hacl_bidi = false;

	boolean noticeRTLScreen = false;

        private static final int ACROSS_RIGHT_EDGE = 0;
        private static final int INSIDE_DOC_MARGINES = 1;
        private static final int ACROSS_RIGHT_EDGE_INTO_DOC_MARGINES = 3;

	/**
	 * returns state of insert logic
	 * @return boolean - true in insert mode - false in overstrike mode
	 */
	public boolean isInsert()
	{
	    if ( ECLPS.traceLevel == 3 )
				traceExit(className,"isInsert",String.valueOf(insertMode));
	    return insertMode;
	}

	/**
	 * returns the bidirectional operator information area of the session
	 */
	public ECLOIABIDI OIA()
	{
		return (ECLOIABIDI)session.GetOIA();
	}

	/**
	 * Initial constructor
	 * @param session ECLSession
	 */
	public PS3270BIDI(ECLSession session)
	{
		super(session);

		if(ECLPS.traceLevel>=1)
	    		traceEntry(className,"PS3270BIDI",session.toString());

		isSessionArabic = session.getCodePage().IsArabic();
		isLTRAutoPush = false;
		isRTLAutoPush = false;

		((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(75, isLTRAutoPush);

		if(ECLPS.traceLevel==2)
			traceMessage(new StringBuffer().append(className).append(".PS3270BIDI(").append(session.toString()).append(")")
						.append("isSessionArabic = ").append(isSessionArabic).toString());

		// The activation and termination rules are chosen once, from the code page, at
		// construction.
		if (isSessionArabic)
			autoPushingChars = new ArabicAutoPushingChars();
		else
			autoPushingChars = new HebrewAutoPushingChars();

		Properties prop = this.session.getProperties();
		String textType = prop.getProperty ("textType", "VISUAL");
		String textOrientation = prop.getProperty ("textOrientation", "LEFTTORIGHT");
		final boolean numericFieldLock = Boolean.valueOf (prop.getProperty ("numericFieldLock")).booleanValue();

		// Any failure while applying a property is ignored, and the setting keeps its initial
		// value.
		try
		{
			SetTextType(textType);
		}
		catch (Exception pse) { }
		try
		{
			SetTextOrientation(textOrientation);
		}
		catch (Exception pse) { }
		try
		{
			SetNumFieldCheckMode(numericFieldLock);
		}
		catch (Exception pse) { }

		if (isSessionArabic)
		{
			final String numeralShape = prop.getProperty ("numeralShape", "NOMINAL");
			final String symmetricSwapEnabled = prop.getProperty ("symmetricSwapEnabled", "true");
			final String numericSwapEnabled = prop.getProperty ("numericSwapEnabled", "true");

			try
			{
				SetNumeralShape(numeralShape);
				// Only the exact string "true" enables swapping; any other value disables it.
				setSymmetricSwap(symmetricSwapEnabled.equals("true") ? true : false);
				setNumericSwap(numericSwapEnabled.equals("true") ? true : false);
			}
			catch (Exception pse) { }
		}

	}

	/**
	 * Resets the bidirectional state of the session and updates the OIA
	 */
	protected void sessionReset()
	{
		if(ECLPS.traceLevel>=2)
	    	traceEntry(className,"sessionReset","()");

		// Going through toggleAutoReverse refreshes the OIA indicator before the flags below
		// restore their defaults.
		if(isAutoReversed())
			toggleAutoReverse();
		layer = LATIN;
		isFieldReverse = false;
		isScreenReversed = false;
		isLTRAutoReverse = false;
		isRTLAutoReverse = true;
		isLTRAutoPush = false;
		isRTLAutoPush = false;
		if (isSessionArabic)
		{
			processFieldBase();
	    	setShapeStatus(SHAPE_CONTEXT);
		}

		((ECLOIABIDI)session.GetOIA()).setBIDIMode(74,false);
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,isLTRAutoPush);
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(70,isScreenReversed);

		levels.resetAll();
		setLanguageByCursorDirection ();

		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}
	/**
	 * Starts or ends an automatic push for a typed character
	 * @param inputChar char - the typed character
	 */
	public void processAutoPushing(char inputChar)
	{
		if ((ECLPS.traceLevel>=2)) {
	    		traceEntry(className,"processAutoPushing",String.valueOf(inputChar));
		}
		switch (levels.getCursorLevel())
		{
			case 0:
				// Level 0 may start a push and level 1 may end one. Ending happens only for a push
				// that was started automatically, which is what isAutoLevelOne records.
				if ( autoPushingChars.isActivationChar(inputChar, getLayer(), isRTLScreen() ^ isFieldReversed()) )
					processPush(true);
				break;
			case 1:
				if ( isAutoLevelOne && autoPushingChars.isTerminationChar(inputChar, getLayer(), isRTLScreen() ^ isFieldReversed()) )
					processEndPush(true);
				break;
		}
		if (ECLPS.traceLevel >= 2) traceExit(className,"processAutoPushing","");
	}

	/**
	 * Set Shape Status for Arabic mode
	 * @param status int - one of SHAPE_CONTEXT, SHAPE_BASE, etc.
	 */
	public void setShapeStatus (int status)
	{
		if(ECLPS.traceLevel>=2)
	    	traceEntry(className,"setShapeStatus",String.valueOf(status));
    	    // The value is not range-checked, and the OIA is updated with it at once.
    	    shapeStatus = status;
	    ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(shapeStatus);
	}

	/**
	 * Get Shape Status for Arabic mode
	 * @return int - one of SHAPE_CONTEXT, SHAPE_BASE, etc.
	 */
	public int getShapeStatus()
	{
		int ret = shapeStatus;
		if (ret == SHAPE_CONTEXT)
		{
			// Contextual shaping is kept when screen direction, field direction and push level 1
			// together give an odd count of reversals, or while a BIDI macro is shaping. Otherwise
			// the context status is reported as base shapes.
			if ((isRTLScreen() ^ isFieldReversed() ^ (levels.getCursorLevel() == 1)) || (shapeBIDIMacro))
		    	ret = SHAPE_CONTEXT;
			else
				ret = SHAPE_BASE;
		}
		if(ECLPS.traceLevel>=2)
	    	traceExit(className,"getShapeStatus",String.valueOf(ret));
	    return ret;
	}
	/**
	 * @return boolean -  true whenever there is a boundary.
	 */
	public boolean isBoundary()
	{
       		boolean ret = !levels.isNoBoundary();
		if (ECLPS.traceLevel == 3)
			traceExit(className,"isBoundary",String.valueOf(ret));
		return ret;
	}
	/**
	 * Set keyboard layer
	 * @param _layer int - LATIN or NATIONAL
	 */
	public void setLayer(int _layer)
	{
		if(ECLPS.traceLevel>=2)
	    		traceEntry(className,"setLayer",String.valueOf(_layer));
		layer = _layer;
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(71,layer==NATIONAL?true:false);
	}

        /**
	 * Get keyboard layer
	 * @return int - LATIN or NATIONAL
	 */
        public int getLayer()
	{
		if (ECLPS.traceLevel == 3)
			traceExit(className, "getLayer", String.valueOf(layer));
		return layer;
	}

	/**
	 * Switch to the Latin layer
	 * setLayer(LATIN)
	 */
	public void switchToLatinLayer()
	{
		if(ECLPS.traceLevel>=2)
    			traceEntry(className,"switchToLatinLayer","()");
		setLayer(LATIN);
	}

	/**
	 * Switch to the national layer
	 * setLayer(NATIONAL)
	 */
	public void switchToBidiLayer()
	{
		if(ECLPS.traceLevel>=2)
    			traceEntry(className,"switchToBidiLayer","()");
		setLayer(NATIONAL);
	}

	/**
	 * Toggle current direction of screen
	 */
	public void screenReverse()
	{	int curField;
		if(ECLPS.traceLevel>=2)
    			traceEntry(className,"screenReverse","()");

		curField = getFieldPos(cursorSBA);
		// A result of -1 is treated as field 0. Any other negative result takes the short path,
		// which only flips the screen direction and refreshes the OIA.
		if (curField == -1)
			curField = 0;
		if (curField < 0)
		{
			isScreenReversed = !isScreenReversed;
			((ECLOIABIDI)session.GetOIA()).setBIDIMode(70,
						isScreenReversed);
			((ECLOIABIDI)session.GetOIA()).setBIDIMode(73,
						isAutoReversed());
			((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,
						isAutoPush());
			setAttributesByDirection();
			isAutoLevelOne = false;
			updateShapeStatus();
			dispatcher.dispatchEvent(new ECLPSEvent(this));

			return;
		}

		boolean isNumericScreen = IsNumeric(curField);
		boolean isInNumericField = (isNumericScreen && isRTLScreen() || !isNumericScreen && !isRTLScreen());
		// The field is reset only when it is unprotected, no push is active, the field is not
		// reversed, the field's numeric state matches that flag, and the cursor is at the logical
		// line start.
		boolean mustResetField = (!IsProtected(curField) && levels.getCursorLevel() == 0 &&
						!isFieldReversed() && isInNumericField == isFieldReversed() &&
						 (cursorSBA == logicalLineStart(cursorSBA)));

		isScreenReversed = !isScreenReversed;
		// write OIA
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(70, isScreenReversed);
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(74,
					IsNumericField(cursorSBA) && isAutoReversed() && isRTLScreen());
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(73,
					isAutoReversed());
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,
					isAutoPush());
		if (mustResetField)
		{
			resetField();
			// After the reset the cursor goes back to the logical start of the line.
			cursorSBA = logicalLineStart(cursorSBA);
			if (isAutoReversed() && ((isNumericScreen && isRTLScreen() ||
				  !isNumericScreen && !isRTLScreen())))
			{
				processFieldReverse();
			}
			setAttributesByDirection();
		}
		else
			setAttributesByDirection();

		// After a direction change every plane position is marked for redraw.
		for (int i = 0; i < UpdatePlane.length; ++i)
			UpdatePlane[i] = 1;
		isAutoLevelOne = false;
		updateShapeStatus();
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}

	/**
	 * get current screen direction
	 * @return boolean - true when the screen is right-to-left
	 */
	public boolean isRTLScreen()
	{
		if (ECLPS.traceLevel == 3) traceExit(className,"isRTLScreen",String.valueOf(isScreenReversed));
		return isScreenReversed ;
	}

	/**
	 * get Copy & Paste mode
	 * @return int - mode of copy&paste operation
	 */
	public int TypeOfCopyPaste()
	{
		// Copy and paste modes: 2, or 3 for the opposite-field paste, while textType still holds
		// its initial value; 1 for orientation 0xf8b8; otherwise 3 for opposite-field paste, else
		// 0.
		if(textType == 0xf8b6)
		{
			if(bPasteScreenOppositeField)
				return 3;

			return 2;
		}

		if(textOrientation == 0xf8b8)
			return 1;

		if(bPasteScreenOppositeField)
			return 3;

		return 0;
	}

	/**
	 * Toggle field direction. A cursor at the logical start of the line
	 * is moved to the logical end of the line.
	 */
	public void processFieldReverse()
	{
		if(ECLPS.traceLevel>=2)
	    	traceEntry(className,"processFieldReverse","");

		if ( cursorSBA == logicalLineStart(cursorSBA))
		    cursorSBA = logicalLineEnd(cursorSBA);
		isFieldReverse = !isFieldReverse;
		isReverseInProcess = true;

		// Shape status is recomputed only when resetAll reports that levels changed.
		if (levels.resetAll())
			updateShapeStatus();
		setAttributesByDirection();
		dispatcher.dispatchEvent(new ECLPSEvent(this));

	}

	/**
	 * Process the first field of numeric at/of cursor in numeric logical direction.
	 * @param position int - current cursor position
	 */
	public void processFirstNumericField(int position)
	{
		if(ECLPS.traceLevel>=2)
		    	traceEntry(className,"processFirstNumericField",String.valueOf(position));
		int currentFieldBegon = logicalLineStart(position);
		int currentFieldEnd = logicalLineEnd(position);

		if (currentFieldBegon > 0)
		{	// not first field in array
			if ( IsProtected(currentFieldBegon-1))
				return;
		}
		if ( !IsNumericField(currentFieldBegon))
			return; // not numeric
		if(!isAutoReversed())
			return;
		// processFieldReverse sets this flag so that the next call here skips one automatic
		// reverse and does not undo a manual one.
		if (isReverseInProcess)
		{
			isReverseInProcess = false;
			return;
		}
		// This runs only for a field longer than one position with the cursor at its logical
		// start. It moves the cursor to the logical end and flips the field direction.
		if (currentFieldBegon < currentFieldEnd && cursorSBA == currentFieldBegon)
		{
 	       	 	cursorSBA = currentFieldEnd;
			isFieldReverse = !isFieldReverse;
			levels.resetAll();
			setAttributesByDirection();
			dispatcher.dispatchEvent(new ECLPSEvent(this));
		}
	}

	/**
	 * get current field direction
	 * @return boolean - true in fields RTL
	 */
	public boolean isFieldReversed()
	{
		if (ECLPS.traceLevel == 3)
			traceExit(className,"isFieldReversed",String.valueOf(isFieldReverse));
		return isFieldReverse;
	}

	/**
	 * Has no effect.
	 * @param reverse boolean - direction
	 */
	public void setFieldReverse(boolean reverse)
	{
	}

	/*
	 * process auto-reversing in field at current position
	 */
	protected void processAutoReverse()
{
		if(ECLPS.traceLevel>=2)
	    	traceEntry(className,"processAutoReverse","");
		boolean numericScreen = IsNumericField(cursorSBA);
		// The field direction is flipped only when the screen direction equals the numeric state
		// of the field and the two directions disagree with the auto-reverse setting. The
		// auto-reverse flag is toggled afterwards in every case.
		boolean sameScreenAndField = ((isFieldReversed() ^ isRTLScreen()) == isAutoReversed());
        	if (isRTLScreen() == numericScreen)
			if ((isRTLScreen()) ?  !sameScreenAndField : sameScreenAndField)
	        		processFieldReverse();
		toggleAutoReverse();
	  }

	/**
	 * get auto-reverse state
	 * @return boolean - true when auto-reverse is on for the current screen direction
	 */
	public boolean isAutoReversed()
	{
		// Auto-reverse is kept separately for each screen direction, so flipping the screen can
		// switch it on or off.
		boolean ret = isRTLScreen() ? isRTLAutoReverse : isLTRAutoReverse;
		if (ECLPS.traceLevel == 3)
			traceExit(className,"isAutoReversed",String.valueOf(ret));
		return ret;
	}


	/**
	 * Toggle auto-reverse-direction. Update OIA
	 */
	public void toggleAutoReverse()
	{
		if(ECLPS.traceLevel>=2)
	    		traceEntry(className,"toggleAutoReverse","");
		if(isRTLScreen())
		{
		if(ECLPS.traceLevel==2)
			traceMessage(new StringBuffer().append(className).append(".toggleAutoReverse() isRTLScreen()-->true").toString());
		isRTLAutoReverse = !isRTLAutoReverse;
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(73,isRTLAutoReverse);
		}
		else
		{
		if(ECLPS.traceLevel==2)
			traceMessage(new StringBuffer().append(className).append(".toggleAutoReverse() isRTLScreen()-->false").toString());
		isLTRAutoReverse = !isLTRAutoReverse;
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(73,isLTRAutoReverse);
		}

	}

	public boolean isAutoPush()
	{
		// Auto-push is chosen by the effective direction, screen flipped by field, rather than by
		// the screen alone.
		boolean ret = (isRTLScreen() ^ isFieldReversed()) ? isRTLAutoPush : isLTRAutoPush;
		if ( ECLPS.traceLevel == 3)
			traceExit(className,"isAutoPush",String.valueOf(ret));
		return ret;
	}
	public void toggleAutoPush()
	{
		if(ECLPS.traceLevel>=2)
	    		traceEntry(className,"toggleAutoPush","");
		if(isRTLScreen() ^ isFieldReversed())
		{
			isRTLAutoPush = !isRTLAutoPush;
			((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,isRTLAutoPush);
		}
		else
		{
			isLTRAutoPush = !isLTRAutoPush;
			((ECLOIABIDI)session.GetOIA()).setBIDIMode(75,isLTRAutoPush);
		}
	}


	/**
	 * Push boundary in field and set new direction for this level.
	 * Updates shape status, level number and boundary.
	 */
	protected void processPush()
	{
		processPush(false);
	}
	/**
	 * Push boundary in field and set new direction for this level.
	 * @param autoPush boolean - true when the push is started automatically
	 */
	protected void processPush(boolean autoPush)
	{
		if(ECLPS.traceLevel>=2)
	    		traceEntry(className,"processPush",String.valueOf(autoPush));
		pushflagebidi = true;
		int cl = levels.getCursorLevel();

		// The effective direction is the screen direction flipped by the field direction. When it
		// is right-to-left, only one push level is allowed; when it is left-to-right, two are
		// allowed. A push past the limit beeps and changes nothing.
		if (cl >= (isRTLScreen() ^ isFieldReversed() ? 1 : 2))
		{
			errorBeep();
			return;
		}

		boolean protectedField = false;
		int field=0;
		if (hasUnformattedField())
		{
			field = getFieldPos(cursorSBA);
			protectedField = (IsProtected(field));
		}

		// A push is refused in a protected field, or when the cursor sits on the field's own start
		// position.
		if (protectedField || hasUnformattedField() && (cursorSBA == field))
		{
			errorBeep();
			return;
		}

		if (levels.setCursorLevel(++cl))
			updateShapeStatus();
		// A second push while a boundary is already active becomes a double boundary.
		if (cl == 2 && levels.isActiveBoundary())
			levels.setDoubleBoundary();
		else
			levels.setActiveBoundary();

		// An automatic push marks level 1 as auto-started so that typing a termination character
		// can end it. A manual push to level 1 clears that mark.
		if(autoPush)
		{
			isAutoLevelOne = true;
			setAttributesByDirection(false);
		}
		else

		{
			setAttributesByDirection();
			if (cl == 1)
				isAutoLevelOne = false;
		}

		dispatcher.dispatchEvent(new ECLPSEvent(this));

		if(ECLPS.traceLevel>=2)
	    		traceExit(className,"processPush","");
	}

	/**
	 * End boundary in field and set new direction for this level
	 */
		protected void processEndPush()
	{
		processEndPush(false);
	}

    /**
     * Ends a push at the cursor's push level: level 0 moves to the edge of the text in the
     * cursor's row, level 1 leaves push mode, and level 2 drops back to level 1. If the cursor
     * leaves the field, field-change processing runs instead of direction attributes.
     */
    protected void processEndPush(boolean escapePressed)
    {
	if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processEndPush", String.valueOf(escapePressed));
        boolean bol = false;
        pushflagebidi = false;
        int i;
        int j;
	// When this returns true, bounds come from the cursor's field (i is its attribute position, j
	// its last position). Otherwise the whole screen, 0 to Size-1, is treated as one field.
	if (hasUnformattedField())
	{
	    i = getFieldPos(cursorSBA);
	    j = getFieldEndPos(cursorSBA);
	    bol = IsProtected(i);
	}
	else
	{
	    i = 0;
	    j = Size - 1;
	}

	// In a protected field, or with the cursor on the attribute byte, ending a push acts as a Tab.
	if(bol || (hasUnformattedField() && cursorSBA == i))
        {
	    processTabKey();
	    return;
        }

	
	int aux = levels.getCursorLevel();
	
	int newcursor = cursorSBA;
	boolean endfieldpush = false;
	
	switch ( aux )
	{
	case 0:
	    int d = i + 1;
	    // d and p are clamped to the cursor's row. Example: Columns=80, cursor 165, attribute at
	    // 100 gives d=101 on row 1, so d becomes 160 and p at most 239.
	    if (d / Columns != cursorSBA / Columns)
		d = (cursorSBA / Columns) * Columns;
	    
	    int p = j;
	    if (p / Columns != cursorSBA / Columns)
		p = (cursorSBA / Columns) * Columns + (Columns - 1);

	    if (isFieldReversed())
	    {
		newcursor = d;
		// Stops on the first non-blank cell. If the whole span is blank, it runs to p+1, and the
		// decrement below brings it back to p.
		while ((TextPlane[newcursor] == 0 || TextPlane[newcursor] == ' ') && ++newcursor <= p)
		    ;
		// Text starts right at d, so there is nothing to skip. The cursor leaves by Tab if the
		// field ends on this row, or by newline otherwise.
		if (newcursor == d)
		{
		    if ((j / Columns) == (cursorSBA / Columns) )
		    { 
			processTabKey();
		    } 
		    else
		    { 
			try
			{
			    // Exceptions from the newline are ignored so the end-push still returns normally.
			    processNewlineKey( ConvertPosToRow( cursorSBA + 1 ) - 1, ConvertPosToCol( cursorSBA + 1 ) - 1 );
	                }
                        catch (Exception e)
			{
		        }
                    }
                    return;
		}
		else
		    --newcursor;
	    }
	    else
	    {   newcursor = p;
		while ((TextPlane[newcursor] == 0 || TextPlane[newcursor] == ' ') && --newcursor >= d)
		    ;
		if (newcursor == p)
		{
		    if ((j / Columns) == (cursorSBA / Columns) )
		    { 
			processTabKey();
		    } 
		    else
		    { 
			try
			{
			    processNewlineKey( ConvertPosToRow( cursorSBA + 1 ) - 1, ConvertPosToCol( cursorSBA + 1 ) - 1 );
                        }
                        catch (Exception e)
			{
                        }
                    }
		    // This path returns before the common dispatch at the end, so listeners are notified
		    // here.
		    dispatcher.dispatchEvent(new ECLPSEvent(this));
                    return;
		}
		else
		    newcursor++;
	    }
	    break;

	    case 1:
		if (isFieldReversed())
		{
		    // Level bounds are 1-based columns within the row. beginLevelOne-2 is the 0-based
		    // column just before the level starts. Example: row start 240 and beginLevelOne=10
		    // give 248.
		    if (levels.endLevelOne() > levels.beginLevelOne())
			newcursor = ((cursorSBA / Columns) * Columns) + levels.beginLevelOne() - 2;
		    else
			newcursor = cursorSBA;
		    
		    // If the target falls off the row or onto the attribute byte, the cursor goes to the
		    // field end on this row. Otherwise it goes to the end of the next row, wrapping
		    // through Rows, or to j if the field ends there.
		    if (newcursor / Columns != cursorSBA / Columns || newcursor == i)
		    {
			if ((j / Columns) == (cursorSBA / Columns) )
			{
			    newcursor = moveCursorDecision( j );
			    endfieldpush = true;
			}
			else
			{
			    int a = ((cursorSBA / Columns) + 1) %  Rows;
			    if (j / Columns == a)
				newcursor = j;
			    else
				newcursor = a * Columns + Columns - 1;
			}
		    }
		}
		else
		{
		    if (levels.endLevelOne() > levels.beginLevelOne())
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.endLevelOne() - 1;
		    else
			newcursor = cursorSBA;
		    
		    // One past the field end is the next attribute byte, so the cursor skips to the cell
		    // after it. Example: j=Size-1 gives 0, and the cursor goes to 1.
		    if (newcursor == (j + 1) % Size || newcursor == Size)
		    {
			newcursor = (j + 2) % Size;
			endfieldpush = true;
		    }
		}

		if (levels.resetAll())
		    updateShapeStatus();
		break;
	    case 2:
		if (isFieldReversed())
		{
		    if (levels.endLevelTwo() > levels.beginLevelTwo())
		    {
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.endLevelTwo() - 1;
			// When both levels end in the same column, the cursor steps one further so it does not
			// land on the shared end.
			if (levels.endLevelOne() == levels.endLevelTwo())
			    newcursor--;
		    }
		    else
			newcursor = cursorSBA;
		}
		else
		{
		    if (levels.endLevelTwo() > levels.beginLevelTwo())
		    {
			newcursor = ((cursorSBA / Columns) * Columns)
			    + levels.beginLevelTwo() - 1;
			if (levels.beginLevelOne() < levels.beginLevelTwo())
			    newcursor--;
		    }
		    else
			newcursor = cursorSBA;
		}
		
		// The boundary state is chosen before level two is cleared, because isDoubleBoundary reads
		// the current levels.
		if (levels.isDoubleBoundary())
		    levels.setActiveBoundary();
		else
		    levels.setNoBoundary();
		
		levels.resetLevelTwo();

		if(levels.setCursorLevel(1))
		    updateShapeStatus();
		break;
	    default:
		break;
	}
	int previousCursor = this.cursorSBA;
	cursorSBA = newcursor;
	
	// Leaving the field takes field-change processing. Staying sets direction attributes, which
	// Escape suppresses.
	if(endfieldpush)
	    fieldMoveBidiProcessing( previousCursor );
	else
	    setAttributesByDirection(!escapePressed);
        dispatcher.dispatchEvent(new ECLPSEvent(this));
        
	if (ECLPS.traceLevel >= 2)
            traceExit(className, "processEndPush", "");
    }

    protected void processAutoPush()
    {
	if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processAutoPush", "");
        boolean protect = false;
        int i;
	if (hasUnformattedField())
	{
	    i = getFieldPos(cursorSBA);
	    protect = IsProtected(i);
	}
	else
	{
	    i = 0;
	}
	
	// In a protected field the autopush state stays unchanged. Without fields it always toggles.
	if (protect)
	{
            errorBeep();
            return;
        }
        toggleAutoPush();

	if (ECLPS.traceLevel >= 2)
            traceExit(className, "processAutoPush", "");
    }

    public synchronized ECLPSUpdate GetScreen(int start_position, int length, int color_format)
	throws ECLErr
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "GetScreen", String.valueOf(start_position) + " ," + 
		       String.valueOf(length) + " ," + 
		       String.valueOf(color_format) );
       
        int i = start_position + length - 1;

        // Positions are 1-based and the range is inclusive. Example: start 1 and length 80 end at
        // 80. Length 0 passes, giving an end of start-1.
        if ((start_position > GetSize()) || (start_position < 1))
            throw new ECLErr(className + ":GetScreen():1",
                "ECL0010", "'position'", String.valueOf(start_position));
        if ((i > GetSize()) || (length < 0))
	    throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", String.valueOf(length));
	
	if (ECLPS.traceLevel == 3)
	    traceMessage(className + ".GetScreen(...)" + "before PSUpdateBIDI(" + start_position + ", " + i + ", " + (short)color_format + ", " + toString() + ")");

        return new PSUpdateBIDI(start_position, i, (short)color_format, this);
    }

    public synchronized ECLPSUpdate GetScreen(int start_position, int length, int color_format,
                                              boolean dualDBCSMode) throws ECLErr
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "GetScreen", String.valueOf(start_position) + ", " +
		       String.valueOf(length) + ", " +
		       String.valueOf(color_format) + ", " +
		       String.valueOf(dualDBCSMode));

        int i = start_position + length - 1;

	if(start_position > GetSize() || start_position < 1)
	  throw new ECLErr(className + ":GetScreen():1", "ECL0010", "'position'", String.valueOf(start_position));
	if (i > GetSize() || length < 0)
	  throw new ECLErr(className + ":GetScreen():2", "ECL0010", "'length'", String.valueOf(length));
	
	if (ECLPS.traceLevel == 3)
	    traceMessage(className + ".GetScreen(...)" + "before new PSUpdateBIDI( " +
			 String.valueOf(start_position) + ", " +
			 String.valueOf(i)              + ", " +
			 String.valueOf((short)color_format)  + ", " +
			 toString()                     + ", " +
			 String.valueOf(dualDBCSMode)        + ")");

        return new PSUpdateBIDI(start_position, i, (short)color_format, this, dualDBCSMode);
    }

    protected boolean moveCursor(int direction)
    {
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "moveCursor", String.valueOf(direction));

	boolean retFlag = false;

	switch (direction)
	{
	// Left and right arrows are handled here with push levels. Other directions go to the
	// superclass and get bidi processing only if accepted.
	case 1006:
	    moveCursorSideways(true);// Left Arrow
	    retFlag = true;
	    break;
					
	case 1007:
	    moveCursorSideways(false);// Right Arrow
	    retFlag = true;
	    break;

	default:
	{
	    int previousCursor = this.cursorSBA;
	    retFlag = super.moveCursor(direction);
	    
	    if (ECLPS.traceLevel == 3)
		traceMessage(className + ".moveCursor(" + String.valueOf(direction) +  ") accepted = " + String.valueOf(retFlag));
	    
	    if(retFlag)
		cursorMoveBidiProcessing( previousCursor );
	    break;
	}
	}

	if (ECLPS.traceLevel == 3)
	    traceExit(className, "moveCursor", String.valueOf(retFlag));

	return retFlag;
    }

/**************************************************************************
 ** moveCursorSideways -- moves the cursor one position to the side,
 **     taking push levels and their boundaries into account. Leaving the
 **     field hands the move over to the normal cursor processing.
 **************************************************************************/

private void moveCursorSideways(boolean rightpush)
{
	if (ECLPS.traceLevel == 3)
	    traceEntry(className, "moveCursorSideways", String.valueOf(rightpush));

	int lastValidRtL;
	int firstValidRtL;
	// This is a 1-based column within the row, matching the level bounds.
	int currentPosInField = (cursorSBA % Columns) + 1;
	
	// Add either +1 or -1 depending on the direction and on whether the screen is RTL.
	int directionOffset = (rightpush ^ isRTLScreen()) ? -1 : 1;
	int newPosInField = currentPosInField + directionOffset;

	// The position wraps around the screen. Example: Size 1920, cursor 0, offset -1 gives 1919.
	int newCursorPos = (cursorSBA + directionOffset + Size) % Size;
	int levelcurrent = levels.getCursorLevel();

	// set values of myFieldStart and myFieldEnd
	findFieldBoundaries();
	// Besides moves inside the field, a move at a level-1 end or level-2 start stays here so it
	// changes level instead of leaving.
	if ( (newCursorPos >= myFieldStart && newCursorPos <= myFieldEnd) ||
	     (levelcurrent == 1 && currentPosInField == logicalLevelEnd(1)) ||
	     (levelcurrent == 2 && currentPosInField == logicalLevelStart(2)) )
	{      
	    /*
		Moving within the field boundaries
		*/
	    // Is the cursor moving to the left?
	    boolean movingL = (isRTLScreen() ^ cursorMovingLeft());
		
 	    lastValidRtL  = logicalLevelStart(1);
 	    firstValidRtL = logicalLevelEnd(1);
 	    int lS2 = logicalLevelStart(2);
 	    int lE2 = logicalLevelEnd(2);

	    // Check if the level of the new position is the same as the level of the old position.
	    if (levels.getLevel(currentPosInField) == levels.getCursorLevel() )
	    {
		// The level is still the same; a boundary behaves like a level change.
		    if (levels.isNoBoundary())
		    {
			if ( (levelcurrent == 1 &&
			      currentPosInField == firstValidRtL ||
			      (levelcurrent == 2 && 
			       currentPosInField == lE2)) &&
			     movingL == rightpush)
			{
			    levels.setBoundary(levels.getCursorLevel(), 
					       currentPosInField);
			    // The cursor stays put and only the boundary is set, so the first press at a level
			    // edge stops there.
			    newCursorPos = cursorSBA;
			}
			if ((levelcurrent == 1 && 
				  currentPosInField == lastValidRtL || 
				  (levelcurrent == 2 && 
				   currentPosInField == lS2)) )
		        {
			    if (levelcurrent == 2 && 
			       logicalLevelStart(2) == firstValidRtL)
			    {	
			                // A level two starting where level one ends collapses to level one at
			                // an active boundary.
			                setLevel( levelcurrent, 1);													       levels.resetLevelTwo();
			                levels.setActiveBoundary();
			                newCursorPos = cursorSBA;
			    }
		            else if (movingL != rightpush)
			    {
				if (levelcurrent == 2) 
				    levels.resetLevelTwo();
			        else 
				    levels.resetLevelOne();
			        setLevel( levelcurrent, levelcurrent - 1);
			    }
			}//end of checking boundaries
		    }
		    else if (levels.getLevel(currentPosInField) == levels.getCursorLevel())
		    {
			    levels.resetBoundary();
			    if (movingL == rightpush)
				setLevel( levelcurrent, levels.getLevel(newPosInField));
			    else
				newCursorPos = cursorSBA;
		    }
	    }
	    else 
	    { 
		if (movingL == rightpush)
		{
		    if ( levels.isDoubleEmptySegment(currentPosInField))
		    {
			newPosInField = currentPosInField;
			newCursorPos = cursorSBA;
		    }

		    setLevel( levelcurrent, levels.getLevel(newPosInField));							       
		    levels.setNoBoundary();
		}
		else 
		{
		    newCursorPos = cursorSBA;
		    setLevel( levelcurrent, levelcurrent - 1);
		    if (levels.isDoubleBoundary() ) 
			levels.setActiveBoundary();
		    else 
			levels.setNoBoundary();
		}
	    }
	    cursorSBA = newCursorPos;
	    // Direction attributes are reset only when the push level changed.
	    if (levelcurrent != levels.getCursorLevel())
	    {
		setAttributesByDirection();
	    }

	    if (ECLPS.traceLevel == 3)
		traceExit(className, "moveCursorSideways", "");
	} 
	else
	{
	    /*
	    Cursor is moving outside the field boundaries
	    */
	    int previousCursor = this.cursorSBA;
	    this.cursorSBA = newCursorPos;
	    cursorMoveBidiProcessing( previousCursor );
	} // cursor is moving outside of the field
}

    protected boolean processBackspaceKey() 
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "processBackspaceKey", "");

	// The result is not checked. Deletion happens at wherever the cursor now is, unless
	// goElsewhere is set.
	processBackspaceNonDestructive();
	
	if (this.goElsewhere)
            return false;

	boolean b = deleteChar(this.cursorSBA);

        if (!b)
            errorBeep();

        if (ECLPS.traceLevel == 3)
            traceExit(className, "processBackspaceKey", String.valueOf(b));

        return b;
    }

/**************************************************************************
 ** processBackspaceNonDestructive -- moves the cursor one logical position
 **     back without deleting, honouring push levels and boundaries.
 **************************************************************************/
private boolean processBackspaceNonDestructive()
{
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "processBackspaceNonDestructive", "");
	
	if (IsProtected(getFieldPos(cursorSBA - 1)))
        {
            errorBeep();
		if (ECLPS.traceLevel == 3)
		    traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
	
            return false;
        }

		int currentPosInField = (cursorSBA % Columns) + 1;

		// While a boundary is active, Backspace only clears it (or beeps on an empty segment) and
		// never moves.
		if (!levels.isNoBoundary())
		{
		    if (levels.isEmptySegment(currentPosInField))
			errorBeep();
		    else
		    	levels.setNoBoundary();

			if (ECLPS.traceLevel == 3)
				traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
	    
			return false;
				
		}

		int cursorLevel = levels.getCursorLevel();
		int first_position = 0;
  
		first_position = logicalLevelStart( cursorLevel );

		/* are we at the begining of the line? */
		if ((cursorLevel == 0
			&& currentPosInField == first_position)
			&& lineStart(cursorSBA) != myFieldStart) {
			/* go to the end of the line above */
		        this.cursorSBA = logicalLineEnd(lineStart(cursorSBA) - 1);
	
		        if (ECLPS.traceLevel == 3)
		    	    traceExit(className, "processBackspaceNonDestructive", String.valueOf(true));
			return true;
		} 
		else 
		{		
		    if (currentPosInField == first_position)
		    {
			errorBeep();
			if (ECLPS.traceLevel == 3)
			    traceExit(className, "processBackspaceNonDestructive", String.valueOf(false));
			
			return false;
		    }
		    
		    // Which direction are we going?
		    this.cursorSBA += cursorMovingLeft() ? 1 : -1;

		    if (ECLPS.traceLevel == 3)
			traceExit(className, "processBackspaceNonDestructive", String.valueOf(true));
		    
		    return true;
		}
}


    protected boolean processTabKey() {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "processTabKey", "");
        }
        // The old position is captured before the superclass moves the cursor, so field processing
        // sees where it came from.
        int previousCursor = this.cursorSBA;
	boolean b = super.processTabKey();
	
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processTabKey", String.valueOf(b));

        return b;
    }

    protected boolean processBacktabKey() {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "processBacktabKey", "");
        }
        int previousCursor = this.cursorSBA;
	
	//For RTL screen
	if((isAutoReversed() || isFieldReversed() ) && (this.cursorSBA == lineEnd(this.cursorSBA)) && (levels.getCursorLevel() == 0) )
	    this.cursorSBA = lineStart(this.cursorSBA);

	// At a row start on a push level, unless both reversal flags are set, no backtab happens, but
	// it counts as success and field processing still runs.
	boolean b = (isAutoReversed() && isFieldReversed()) || this.cursorSBA != lineStart(this.cursorSBA) ||  (levels.getCursorLevel() == 0) ? super.processBacktabKey() : true;

	
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processBacktabKey", String.valueOf(b));

        return b;
    }

    protected boolean processNewlineKey(int row, int col)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processNewlineKey", String.valueOf(row) + " ," + String.valueOf(col));
	int previousCursor = this.cursorSBA;
	boolean b=super.processNewlineKey(row, col);
        if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processNewlineKey", String.valueOf(b));
        return b;
    }

    protected boolean processHOMEKey()
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "processHOMEKey", "");
	int previousCursor = this.cursorSBA;
	boolean b = super.processHOMEKey();
	if(b)
	    fieldMoveBidiProcessing( previousCursor );

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "processHOMEKey", String.valueOf(b));
        return b;
    }

    protected boolean DeleteChar(int start_position, int length, int color_format)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "DeleteChar", String.valueOf(start_position) + " ," +
		       String.valueOf(length) + " ," + String.valueOf(color_format));
	
        boolean flag_to_return = false;

	if(deleteChar(start_position))
	    flag_to_return = true;
	else
	    errorBeep();

        if (ECLPS.traceLevel == 3)
            traceExit(className, "DeleteChar", String.valueOf(flag_to_return));
        return flag_to_return;
    }
	
	private boolean deleteChar(int position)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "deleteChar", String.valueOf(position));
		}

		// Deleting is refused while any push boundary is active.
		if (!levels.isNoBoundary()) {
			errorBeep();
			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "deleteChar", String.valueOf(false));
			}
			return false;
		}
		
		int startField = getFieldPos(position);
		int endField = getFieldEndPos(position);
		
		boolean isFieldDispdly = true;

		if (startField == -1)
		{
			// There is no field on the screen
			startField = 0; // Start at the top of the screen
			endField = Size-1; // End at the bottom of the screen
		}
		else
		{
			// The field is protected or cursor at the first position of the field
			// Error.
			if (IsProtected(startField) || (position == startField) || (position > endField))
			{
				errorBeep();
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "deleteChar", String.valueOf(false));
				}
				return false;
			}
			else
			{
				// The field is not protected
				isFieldDispdly = IsDisplay(startField);
			}
		}
		// Delete Char
		// Shift ColorPlane and HostPlane and TextPlane

		char attr = getColorInfo(startField);

		int startPos = startField+1;  //Begin position
		int jumpEndField = 0; //endField position
		int direction = 1; //reverse or not
		int fieldLen = endField-startField; //The length of the field
		int endPos = fieldLen+startPos-1;   //End Position
		// 1-based column used by the push levels. With 80 columns, position 85 gives column 6.
		int CursorPos = (position) % Columns+1;

		jumpEndField = endPos;
		
		//If field is reverse, the text is shifted from the line start
		if(isFieldReversed())
		{
			// In a reversed field, text is pulled toward the cursor from the line start, so the
			// loop walks leftward.
			jumpEndField = lineStart(position);
			direction = -1;
		}

		// Offset used to locate the zero-width character next to the deleted one
		int posReplace;
		// This offset picks the cell checked for a zero-width space. With direction 1 and offset
		// 2, position 100 checks cell 99, its left neighbour. With offset 0 it checks 101, or 99
		// when the field is reversed.
		if (pushflagebidi &&
			 !isRTLScreen() &&
			 !isFieldReversed())
		{
			posReplace = 2;
		}
		else
		{
			posReplace = 0;
		}
		if (HODbidiShape.SeenChar(TextPlane[position]) &&
			TextPlane[(position+direction+Size-posReplace) % Size]=='\u200b')
		{
			TextPlane[(position+direction+Size-posReplace) % Size] = ' ';
			HostPlane[(position+direction+Size-posReplace) % Size] = (char)codepage.uni2sb((short)32);
			CharAttrHostPlane[(position+direction+Size-1) % Size] =  0;
		}

		// Indices wrap modulo Size, so a field that crosses the screen end still shifts correctly.
		for (int pos = position; pos!=jumpEndField;
		pos = (pos+direction+Size) % Size)
		{
			int nextPos = (pos+direction+Size) % Size;
			TextPlane[pos] = TextPlane[nextPos];
			HostPlane[pos] = HostPlane[nextPos];
			CharAttrHostPlane[pos] = CharAttrHostPlane[nextPos];
			ColorPlane[pos] = ColorPlane[nextPos];
			UpdatePlane[pos] = 0x01;
			FieldPlane[pos] = 0;
			//ExfieldPlane
			ExfieldPlane[pos] = ExfieldPlane[nextPos];
		}

		// The vacated cell is emptied and takes the field's colour and extended attribute.
		TextPlane[jumpEndField] = 0x00;
		HostPlane[jumpEndField] = 0x00;
		CharAttrHostPlane[jumpEndField] = 0x00;
		ColorPlane[jumpEndField] = attr;
		UpdatePlane[jumpEndField] = 0x01;
		FieldPlane[jumpEndField] = 0x00;
			if (isFieldDispdly)
			{
				ExfieldPlane[jumpEndField] = (char)(ExfieldPlane[startField] | 
								      0x0008);
			}
			else
			{
				ExfieldPlane[jumpEndField] = ExfieldPlane[startField];
			}

		// The field is marked modified so it is sent to the host.
		setMDT(startField);

		if (codepage.IsArabic())
		{
			// Segments are reshaped only under automatic shaping, status 0.
			if (getShapeStatus() == 0)
			{
				shapeSegment(startPos, fieldLen+startPos-1,
					     position, position);
			}
		}

		/* We have to determine if we are reducing the level or if
		** We have to set doubleBoundary or shuffle back to its position before
		*/
		if (levels.getCursorLevel() == 1)
		{
			if (isFieldReversed())
			{
				levels.reduceLevelOneBegin();
			}
			else
			{
				levels.reduceLevelOneEnd();
			}

			int temp = CursorPos;

			if (logicalLevelEnd(1) == temp)
			{
				levels.setActiveBoundary();
			}
			else
			{
				cursorSBA -= direction;
			}
		}
		else
		if (levels.getCursorLevel() == 2)
		{
			if(logicalLevelEnd(2)==(CursorPos))
			{
				if (levels.isDoubleEmptySegment(CursorPos))
				{
					levels.setDoubleBoundary();
				}
				else
				if(CursorPos == logicalLevelStart(2) &&
					CursorPos == logicalLevelStart(1) )
				{
					levels.setDoubleBoundary();
				}
				else
				if(CursorPos == logicalLevelStart(2) &&
					CursorPos == logicalLevelEnd(1))
				{
					levels.setDoubleBoundary();
				}
				else
				if( CursorPos == logicalLevelStart(2) && insertMode)
				{
					levels.setDoubleBoundary();
				}
				else
				if (CursorPos != levels.endLevelTwo()-1 &&
					!(isScreenReversed && isFieldReversed()))
				{
					levels.setBoundary(2,CursorPos);
					if (cursorSBA != logicalLineStart(cursorSBA))
						cursorSBA -= direction;
				}
				else
				{
					levels.setDoubleBoundary();
					if (cursorSBA != logicalLineStart(cursorSBA) &&
					    (CursorPos != levels.beginLevelTwo() || insertMode)
					    )
					{
						cursorSBA -= direction;
					}
				}
			}

			if (isFieldReversed())
				levels.reduceLevelTwoBegin(true);
			else
				levels.reduceLevelTwoEnd(true);
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "deleteChar", String.valueOf(true));
		}

		return true;
	}

	protected char shapeChar(char current, int mode)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "shapeChar", String.valueOf(current) +
				" ," + String.valueOf(mode));
		}

		// A new shaper is built for every key, with a one-character buffer shaped in place.
		HODbidiShape shape = new HODbidiShape();
		HODbidiAttribute textAttr =
			new HODbidiAttribute(
				16987135L,
				528L);
		HODbidiAttribute charAttr =
			new HODbidiAttribute(
				16987135L,
				0x200L |
					shapeStatusToAttr[mode]);

		char[] Data = new char[1];
		Data[0] = current;
		shape.shape(textAttr, charAttr, Data);

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "shapeChar", String.valueOf(Data[0]));
		}

		return (Data[0]);
	}

	//-----------------------------------------------------------------------------
	// Name:          CharKeyStrokes
	// Function:      This is where the processing of a character key takes place.
	// Input:
	//		int key - the character key data
	// Output:        boolean - if false then the character could not be placed.
	//-----------------------------------------------------------------------------
	protected boolean CharKeyStrokes(int KeyCode)
	{
		if (ECLPS.traceLevel >= 2)
		{
			traceEntry(className, "CharKeyStrokes", String.valueOf(KeyCode));
		}

		boolean Success = true;

		char Char = (char)KeyCode;

		if (isNumericSwapping &&
			 isRTLScreen() && codepage.IsArabic())
		{
			if ((Char >= 0x0660 && Char <= 0x0669))
			{
				Char = (char)(Char - 0x0630);

			}
			else
			if (Char >= '0' && Char <= '9')
			{
				Char = (char)(Char + 0x0630);
			}
		}
		if (isDirectionalSwapping &&
			 isRTLScreen() && codepage.IsArabic()) 
		{ 
			switch(Char){
			case '<':
				Char = '>';
				break;
			case '>':
				Char = '<';
				break;
			case '(':
				Char = ')';
				break;
			case ')':
				Char = '(';
				break;				
			}
		}

		/*
		 *	If auto push is active then handle the key here
		 */
		if (isAutoPush())
		{
			// Auto push sees the character after digit and bracket swapping but before shaping.
			processAutoPushing(Char);
		}
		//  If we are an Arabic code page we may have some reshaping to do.
		if (codepage.IsArabic())
		{
			if (getShapeStatus() != 0)
			{
				Char = shapeChar(Char, getShapeStatus());
			}
		}

		if (insertMode)
		{
			boolean hasBlankEndField = true;
			boolean reset = false;

			int endField = getFieldEndPos(cursorSBA);
			// At most field and inputfield is from home to end
			if(isFieldReverse &&
			   endField == logicalLineStart(cursorSBA) )
			{
				endField = logicalLineEnd(cursorSBA);
			}
			// The flag stays true when the last field cell holds a character. Then no cell is free
			// to shift into, and the key fails below in either insert path.
			if ((HostPlane[endField] == 0) || (TextPlane[endField] == ' '))
			{
				hasBlankEndField = false;
			}
			int cursorColumn = (cursorSBA % Columns)+1;
			// Column is 1-based. One column before the entry assist start still counts as inside.
			if ( cursorColumn < entryAssist_startColumn - 1 ||
			     entryAssist_endColumn < cursorColumn )
				reset = true;
			if ( entryAssist_DOCmode && !reset &&
			     !isFieldReversed() && !isPushMode() )
			{
				// Forget the generated new line position once the cursor has left it, or when it
				// is back in the original column.
				if (cursorSBA != entryAssist_generatedNewLineNewCursorLocation ||
					cursorSBA % Columns == entryAssist_generatedNewLineOriginalCursorLocation % Columns)
					entryAssist_generatedNewLineNewCursorLocation = 0;
				
				reset = inputCharInsert(Char,cursorSBA);
				if (codepage.IsArabic())
					if (getShapeStatus() == 0)
					{
						shapeSegment(getFieldPos(cursorSBA)+1,getFieldEndPos(cursorSBA),cursorSBA,cursorSBA);
					}
				if (reset)
					setCursorPosition(moveCursorDecision(cursorSBA));
			}
			else
			{
				if (!hasBlankEndField)
				{
					reset = inputCharInsertBIDI(cursorSBA,Char);
				}
			}

			if (hasBlankEndField || !reset)
			{
				errorBeep();
				Success = false;
			}
		}
		else
		{
			if (!inputCharBIDI(cursorSBA,Char))
			{
				errorBeep();
				Success = false;
			}
		}

		if (ECLPS.traceLevel >= 2)
		{
			traceExit(className, "CharKeyStrokes",	String.valueOf(Success));
		}

		return Success;
	}

	// Find the position to fill so it does not
	// break visual field.
	// The exist character and position to fill
	// should in the same visual field.
	private int posToFill(int start, int fromField, int toField)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "posToFill", String.valueOf(start) +
				" ," + String.valueOf(fromField) + " ," + String.valueOf(toField));
		}

		int indexDestination = -1;

		if (isFieldReversed())
		{
		    int fromFieldValid = fromField;
		    int toFieldValid = toField;


		    // A reversed field is searched only within the cursor's row. With 80 columns and start
		    // 170, the bounds are clipped to 160..239.
		    if (start/Columns != fromField/Columns)
		    {
			fromFieldValid = (start/Columns)*Columns;
		    }
		    if (start/Columns != toField/Columns)
		    {
			toFieldValid = (start/Columns)*Columns+Columns-1;
		    }

		    // Pass 1 - Find a Left Shift position
		    for (int pos = start;
			    pos != (fromFieldValid+Size-1) %
			    Size; pos = (pos+Size-1) % Size)
		    {
			    if (HostPlane[pos] == 0)
			    {
				indexDestination = pos;
				break;
			    }
		    }

		    if (indexDestination == -1)
		    {

			// Pass 2 - Find a Right Shift position
			for (int pos = fromFieldValid; pos != (start+1) %
			     Size; pos = (pos+1) % Size)
			{
			    // Keeps the last blank of the first run of blanks from the row start. It stops at
			    // the first non-blank after that run.
			    if (TextPlane[pos] ==  ' ')
			    {
				// Find a blank at the begining of a field
				indexDestination = pos;
			    }
			    else
			    if (indexDestination != -1)
			    {
				// If the last one is follow the last blank
				// which is the Right blank in this field
				break;
			    }
			}
		    }

		    if (indexDestination == -1)
		    {

			// Pass 3 - Find a Right Shift position
			for (int pos = (start+1) %
			     Size; pos != (toFieldValid+1) %
			     Size; pos = (pos+1) % Size)
			{
			    if (HostPlane[pos] == 0)
			    {

				indexDestination = pos;

				break;
			    }
			}
		    }
		}
		else
		{
			// Pass 1 - Find a Right Shift position
			for (int pos = start; pos != (toField+1) %
				Size; pos = (pos+1) % Size)
			{
				if (HostPlane[pos] == 0)
				{
					indexDestination = pos;

					break;
				}
			}

			if (indexDestination == -1)
			{

				// Pass 2 - Find a Left Shift position
				for (int pos = toField;
					pos != (start+Size-1) %
					Size; pos = (pos+Size-1) % Size)
				{
					// Scanning left from the field end, this keeps the leftmost blank of the
					// trailing run of blanks.
					if (TextPlane[pos] ==  ' ')
					{
						// Find a blank at the begining of a field
						indexDestination = pos;
					}
					else
					if (indexDestination != -1)
					{
						// If the last one is follow the last blank
						// which is the Right blank in this field
						break;
					}
				}
			}
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "posToFill", String.valueOf(indexDestination));
		}

		return indexDestination;
	}

	//-----------------------------------------------------------------------------
	// Name:          inputCharInsertBIDI
	// Function:      This is where a characters is insert to known position.
	// Input:
	//		char Char   - char data to place in data stream
	//	 	int  curSBA - decides where to place char, usually cursor position
	// Output:        boolean - if false then the char could not be placed
	//-----------------------------------------------------------------------------
	private boolean inputCharInsertBIDI(int curSBA, char inChar)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "inputCharInsertBIDI", String.valueOf(curSBA) +
				" ," + String.valueOf(inChar));
		}

		boolean isFieldDisp = true;
		boolean protectedField = false;
		int  fieldPos;
		int  fieldEndPos;
		if (hasUnformattedField())
		{
			// Find out if the position is valid to enter data '
			fieldPos = getFieldPos(curSBA);
			fieldEndPos = getFieldEndPos(curSBA);
			isFieldDisp = IsDisplay(fieldPos);
			protectedField = IsProtected(fieldPos) ;
		}
		else
		{
			fieldPos = 0;      // Start at the top of the screen
			fieldEndPos = Size-1; // End at the bottom of the screen
		}

		if (!protectedField && !(hasUnformattedField() && curSBA == fieldPos) )
		{
			// The field is unprotected/ The position is valid
			if ( IsNumFieldCheckMode() &&
				IsNumericField(curSBA) &&
				!IsNumericChar(inChar) )
			{
				// Numeric field and not an numeric postion
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
				}

				return false;
			}

			char attr = getColorInfo(fieldPos);

			int findex = curSBA;

			// In these push states the new character goes one cell past the cursor: to the right
			// in a normal field, to the left in a reversed one.
			boolean cursorReplace =
				( (levels.getCursorLevel()==1) && levels.isNoBoundary() ||
				  (levels.getCursorLevel()==2) && levels.isActiveBoundary() ||
				  ((levels.getCursorLevel()==2) && levels.isDoubleBoundary() && levels.getLevel((curSBA%Columns)+1)==2)
				);

			if (cursorReplace)
			{
				if (!isFieldReversed())
				{
					findex = (curSBA+1)%Size;
				}
				else
				{
					findex = (curSBA+Size-1)%Size;
				}
			}

			// Find a destination by Look up from findex(curSBA when
			// doing character constrain checking)
			// curSBA. Pass 1
			// It it does not find, then get a
			// backword find on SBA to fieldStart, Pass 2
			//
			//

			int fieldTo = fieldPos;
			if (entryAssist_DOCmode & isPushMode())
			{
				// The bounds turn 1-based entry assist columns into screen positions. With 80
				// columns, curSBA 170 and start column 10, fieldTo is 168 and the search starts at
				// 169, which is column 10. The & evaluates isPushMode() even when DOC mode is off.
				fieldTo = Math.max((curSBA/Columns)*Columns+entryAssist_startColumn - 2,fieldPos);
			}
			// Pass 3
			//
			// If other pass still not find the position then it is not
			// fit to entry assist field

			int fieldEnd = fieldEndPos;
			if (entryAssist_DOCmode & isPushMode())
			{
				// With 80 columns, curSBA 170 and end column 70, fieldEnd becomes 229, column 70
				// of that row.
				fieldEnd = Math.min((curSBA/Columns)*Columns+entryAssist_endColumn - 1,fieldEndPos);
			}

  			int destination = posToFill(findex,
					fieldTo+1,
					fieldEnd);

			if (destination < 0)
			{
				if (ECLPS.traceLevel == 3)
				{
					traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
				}

				return false;
			}
			// A shift that would spill onto another row is refused while the last column is inside
			// a push level.
			if (!isFieldReversed() && destination/Columns != findex/Columns)
			{
				if(levels.getLevel(Columns)>0)
				{
					if (ECLPS.traceLevel == 3)
					{
						traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
					}
					return false;
				}
			}
			//adjust SBA
			if (isFieldReversed() && destination > findex)
			{
				findex++;
			}

			if (destination >= findex)
			{
				//Shift Char to Right (<-)
				shiftTextRight(findex, destination);
			}
			else
			{
				//Shift Char to Left (->)
				shiftTextLeft(destination,findex);
			}

			// Update the field includes |a|_d| and true character
			// On screen
			putChar(findex, fieldPos, inChar, attr, isFieldDisp);
			//
			//Adjust cursor levels
			switch (levels.getCursorLevel())
			{
				// Outside DOC mode, level 0 needs no level bookkeeping and goes straight to the
				// shaping step.
				case 0:
					if(entryAssist_DOCmode)
					{
						cursorSBA = moveCursorDecisionBIDI(curSBA,fieldPos,fieldEndPos);

						if (codepage.IsArabic())
						{
							if (getShapeStatus() == 0)
								shapeSegment(fieldPos+1,fieldEndPos,
									     curSBA, curSBA);
						}

						if (levels.resetAll())
							updateShapeStatus();

						// The field is reset when the cursor left a reversed field. On an LTR
						// screen this applies only if the field was not auto-reversed.
						if ( (isRTLScreen() ? isFieldReversed() : !isAutoReversed() & isFieldReversed())
						     && (cursorSBA > fieldEndPos+1 || cursorSBA < fieldPos) )
						{
							resetField();
							setAttributesByDirection();
						}

						if (ECLPS.traceLevel == 3)
						{
							traceExit(className, "inputCharInsertBIDI", String.valueOf(true));
						}
						return true;
					}

				break;
				case 1:
					if (levels.endLevelOne() - levels.beginLevelOne() > 0)
					{
						if (destination >= findex)
						{
							levels.expandLevelOneEnd();
						}
						else
						{
							levels.expandLevelOneBegin();
						}
					}
					else
					{
						levels.createLevelOne(((findex%Columns)+1));
					}
				break;
				case 2:
					if (levels.endLevelTwo() - levels.beginLevelTwo() > 0)
					{
						if (destination >= findex)
						{
							levels.expandLevelTwoEnd(true);
						}
						else
						{
							levels.expandLevelTwoBegin(true);
						}
					}
					else
					{
						levels.createLevelTwo(((findex%Columns)+1),true);
					}
				break;
			}

			//Shape
			if (codepage.IsArabic())
			{
				if (getShapeStatus() == 0)
				{
					shapeSegment(fieldPos+1, fieldEndPos,
						     findex, findex);
				}
			}
			if (levels.isNoBoundary())
			{
				// Here == binds tighter than ^, so this means isFieldReversed() ^ (level == 1).
				// The cursor steps backward when exactly one of the two holds: a reversed field,
				// or push level one.
				cursorSBA = nextChar((isFieldReversed() ^ levels.getCursorLevel()==1),findex,fieldPos,fieldEndPos);
				// When the cursor runs past the field end, it moves to the next field and all push
				// levels are dropped.
				if (cursorSBA == (fieldEndPos+1)%Size)
				{
					cursorSBA = moveCursorDecision(fieldEndPos);
					if (levels.resetAll())
						updateShapeStatus();
					fieldMoveBidiProcessing(fieldEndPos);
				}
			}
			else
			{
				cursorSBA = findex;
			}
		}
		else
		{
			/*
			* The position is invalid
			* The field is protected
			*/
			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "inputCharInsertBIDI", String.valueOf(false));
			}
			return false;
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "inputCharInsertBIDI", String.valueOf(true));
		}

		return true;
	}

	private int nextChar(boolean backward, int findex, int fieldPos, int endFieldPos)
	{
		if(!backward)
		{
			return (findex+1)%Size;
		}
		else
		{
			int nextIndex = (findex+Size-1)%Size;
			// Stepping back onto the field attribute or into the previous row jumps forward
			// instead. It goes to the cell after a same-row field end, to a field end on the next
			// row, or else to the last cell of the next row.
			if ( nextIndex == fieldPos ||
			     nextIndex/Columns != findex/Columns )
			{
				if (endFieldPos/Columns == findex/Columns)
				{
					nextIndex = (endFieldPos+1)%Size;
				}
				else
				if (endFieldPos/Columns == (findex/Columns+1)%Rows)
				{
					nextIndex = endFieldPos;
				}
				else
					nextIndex = ((findex/Columns+2)*Columns-1)%Size;
			}
			return nextIndex;
		}
	}

	protected final int moveCursorDecisionBIDI(int cursor, int p_fieldStartPos, int p_fieldEndPos)
	{
		int cursorSBA = cursor;
		int cursorRow = cursor/Columns+1;
		int cursorColumn = cursor%Columns+1;
		boolean outsideEntry = false;
		// Rows here are 1-based. If the new line would fall below the last row, the entry assist
		// check is skipped.
		if (this.entryAssist_generatedNewLine)
		{
			cursorRow++;
			if (cursorRow <= Rows)
			{
				if ( this.isAutoReversed() && !this.isRTLScreen() )
				{
					// With 80 columns, a new row 3 and end column 70, the cursor goes to 229, the
					// right end of the entry area on an auto-reversed LTR screen.
					this.cursorSBA = cursorSBA = ((cursorRow-1)*Columns+(this.entryAssist_endColumn-1)) % Size;
				}
				else
				{
					this.cursorSBA = cursorSBA = ((cursorRow-1)*Columns+(this.entryAssist_startColumn-1)) % Size;
				}
			}
			else
				outsideEntry = true;
		}
		else
		if (entryAssist_generatedCursorMove)
		{
			cursorSBA = entryAssist_generatedCursorLocation;
			entryAssist_generatedCursorMove = false;
		}
		else
		{
			cursorSBA = nextChar(isFieldReversed(),cursor,p_fieldStartPos,p_fieldEndPos);
		}
		int startColumn = entryAssist_startColumn - 1;
		int endColumn = entryAssist_endColumn;
		boolean foundSpot = false;

		// Without field attributes, the position from nextChar is taken as is.
		if (!fieldAttributePresent)
			foundSpot = true;

		while (!foundSpot)
		{
			boolean isInEntryField = false;
			if (!outsideEntry)
			{
				if (isInEntryField(cursorSBA))
					isInEntryField = true;
			}
			if (isInEntryField)
			{
				// already in entry assist area
				// take no more action
				foundSpot = true;
			}
			else
			{
				// WE DEFAULT TO HOME EACH LINE, 1^ UNPROTECTED SPOT AFTER HOME
				if (IsFA(cursorSBA))
				{
					cursorSBA = (cursorSBA-1);
				}
				int saveCursorSBA = cursorSBA;
				cursorSBA = getNextUnprotectedFieldPos(cursorSBA,true);
				// No unprotected field remains. In replace mode the cursor goes just past the next
				// field attribute; otherwise it stays put.
				if (cursorSBA == -1)
				{
					if ( !insertMode )
					{
						cursorSBA = getNextFieldPos(saveCursorSBA);
						if (cursorSBA >= 0)
						{
							cursorSBA += 1;
							foundSpot = true;
						}
					}
					if ( cursorSBA == -1 )
					{
						foundSpot = true;
						cursorSBA = cursor;
					}
				}
				else
				{
					cursorSBA = (cursorSBA+1);
					int processColumn = (cursorSBA%Columns)+1;
					int endLinePosition = cursorRow*Columns;
					if ( startColumn <= processColumn &&
					     processColumn < endColumn )
					{
						// we are inside right area
						if ( cursorSBA < endLinePosition )
						{
							// yes we are fit in
							foundSpot = true;
						}
					}
					else
					{
						if (processColumn < startColumn &&
						    cursorSBA < endLinePosition )
						{
							if ( this.isAutoReversed() &&
							     !this.isRTLScreen() )
							{
								cursorSBA =
									((cursorRow-1)*Columns+endColumn-1)%Size;
							}
							else
							{
								cursorSBA =
									((cursorRow-1)*Columns+startColumn)%Size;
							}
							if (this.isInEntryField(cursorSBA))
								foundSpot = true;
						}
					}
				}
				// Last step adjustment
				if ( !foundSpot )
				{
					if (cursorSBA > endColumn)
					{
						if(++cursorRow <= Rows)
						{
							if ( this.isAutoReversed() )
							{
								cursorSBA = ((cursorRow-1)*Columns+endColumn-1)%Size;
							}
							else
							{
								cursorSBA = ((cursorRow-1)*Columns+startColumn)%Size;
							}
						}
						else
						{
							foundSpot = true;
							cursorSBA = cursor+1;
						}
					}
				}
			}
		}
		// Wrap, since the row arithmetic above can reach Size.
		cursorSBA = cursorSBA % Size;
		if ( entryAssist_generatedNewLine )
		{
			entryAssist_generatedNewLineNewCursorLocation = cursorSBA;
		}
		// Rings the margin bell when the cursor lands on the bell column.
		if ( entryAssist_DOCmode &&
		     entryAssist_bellEnabled &&
		     (cursorSBA%Columns)+1 == entryAssist_bellColumn )
			ringBell(true);

		return (cursorSBA);
	}


  /**
   * Returns true only when the key was written. It returns false for protected or attribute
   * positions, for non-numeric keys in a checked numeric field, and when level one cannot expand.
   */
  private boolean inputCharBIDI(int size, char keyVal) {
		int fieldPos;       // Position of the start of the current field
	    int pos = size;
	    int fieldEnd;
	    boolean isDisplay = true;
	    boolean isProtected = false;
	    int cursor = size;
	    // Without this condition the whole screen is treated as one field, 0..Size-1.
	    if (hasUnformattedField()) {
	      fieldPos = getFieldPos(size);
	      fieldEnd = getFieldEndPos(size);
	      isDisplay = IsDisplay(fieldPos);
	      isProtected = IsProtected(fieldPos);
	    } else {
	      fieldPos = 0;
	      fieldEnd = Size - 1;
	    }
	    // Input is refused on protected fields and on the field attribute position itself.
	    if (!isProtected && (!hasUnformattedField() || size != fieldPos)) {
		    if ((IsNumFieldCheckMode()) && (IsNumericField(size))) {
		      if ((!IsNumericChar(keyVal) )) {
		        return false;
		      }
		    }
			char currentColor = getColorInfo(fieldPos);
			
			switch(levels.getCursorLevel()){
			case 0:
				putChar(size, fieldPos, keyVal, currentColor, isDisplay);
				 if (entryAssist_DOCmode)
			      {
			        cursorSBA = moveCursorDecisionBIDI(size,fieldPos,fieldEnd);
			        if ((cursorSBA > fieldEnd +1) || (cursorSBA < fieldPos)){
			        	if ((codepage.IsArabic())&&(getShapeStatus() == 0)){	            	
			            	shapeSegment(fieldPos+1, fieldEnd, size, size);
			            }
			        	if(levels.resetAll()){
			        		updateShapeStatus();
			        	}
			        	fieldMoveBidiProcessing(size);
			        }
			      }
			      else
			      {
			        cursorSBA = nextChar(isFieldReversed(), size, fieldPos, fieldEnd);
			      }
			      // The modulo makes one past the last screen position wrap to 0. When the cursor
			      // leaves the field, the field is shaped, the cursor moves on, and the push
			      // levels are reset.
			      if (cursorSBA == (fieldEnd + 1) % Size)
			      {                                                                          
	  				if ((codepage.IsArabic()) && (getShapeStatus() == 0) ){	            	
	  					shapeSegment(fieldPos+1, fieldEnd, size, size);
	  				}
			        cursorSBA = moveCursorDecision(fieldEnd);
			        if(levels.resetAll()){
		        		updateShapeStatus();
			        }
			        fieldMoveBidiProcessing(fieldEnd);
			      	
			      }
				break;
			case 1:	
				if (levels.isNoBoundary() && (!NumericFromSC)){
					//no expand needed since char inputed in same level as current cursor position
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					//keep moving while the next column is still in level one
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==1){
						// Push-mode cursor moves against the field direction. Size-1 is -1 modulo
						// Size, which keeps position 0 from going negative.
						cursorSBA = (cursorSBA + ((isFieldReversed())? 1 : Size-1))%Size;
					}else{
						levels.setActiveBoundary();
					}
				}else{
					int currentLevelOneWidth = (levels.endLevelOne() - levels.beginLevelOne());
					if(currentLevelOneWidth > 0){
						if(isFieldReversed()){
							//reverse
							int levelOnelimitPos = fieldPos;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_startColumn;
								// In entry-assist mode the limit is pulled in to the start margin
								// on the cursor row, so text is never pushed outside the margins.
								levelOnelimitPos = Math.max(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 2, levelOnelimitPos);	
								
							}
							int beginCurrentCol = levels.beginLevelOne();
							// Relative columns are 1-based. (limitPos%Columns)+2 is the column
							// just after the limit, and that is the first data column when the
							// limit is the field attribute. If level one already begins there, or
							// at column 1 when the limit is on another row, it cannot grow and the
							// key is refused.
							if(beginCurrentCol == ((levelOnelimitPos/Columns == size/Columns) ? 
														((levelOnelimitPos%Columns) + 2)
														: 1)) {
								//cannot expand levelOne
								return false;
							}
							shiftTextLeft(size - currentLevelOneWidth, size);//make space
							levels.expandLevelOneBegin();
							
						}else{
							//normal
							int levelTwolimitPos = fieldEnd;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_endColumn;
								levelTwolimitPos = Math.min(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 1, levelTwolimitPos);	
							}
							int endCurrentCol = levels.endLevelOne();
							// If level one already ends one past the last data column (or past the
							// row when the limit is on another row), there is no room and the key
							// is refused.
							if(endCurrentCol == ((levelTwolimitPos/Columns == size/Columns) ? 
									((levelTwolimitPos%Columns) + 2)
									: Columns + 1)) {
								//cannot expand levelOne
								return false;
							}
							shiftTextRight(size, size+currentLevelOneWidth);//make space
							levels.expandLevelOneEnd();
							
						}
						
						
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelOne((firstRelCol));
					}
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);					
				}
				NumericFromSC = false;
				break;
			case 2:
				if(levels.isNoBoundary()){//input in level two without levelone wasn't found
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					//set boundaries depening on current level
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==2){
						// Level two moves the opposite way to level one.
						cursorSBA = (cursorSBA + ((isFieldReversed())? Size-1 : 1))%Size;
					}else if(nextLevel == 1){
						levels.setActiveBoundary();
					}
					else{
						levels.setDoubleBoundary();			
					}
									
				}else if (levels.isActiveBoundary()){
					//check if level two can be extended or needs to be created
					int currentLevelTwoWidth = (levels.endLevelTwo() - levels.beginLevelTwo());
					if(currentLevelTwoWidth > 0){
						if(isFieldReversed()){
							//reverse
							shiftTextRight(size, size+currentLevelTwoWidth);//make space
							levels.expandLevelTwoEnd(false);
						}else{
							//normal
							shiftTextLeft(size - currentLevelTwoWidth, size);//make space
							levels.expandLevelTwoBegin(false);			
						}
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelTwo((firstRelCol), false);			
					}
					putChar(size, fieldPos, keyVal, currentColor, isDisplay);
					
					int nextLevel = levels.getLevel((levels.nextLogicalCol((size%Columns)+1,isFieldReversed())));
					if(nextLevel==0){
						//level two boundary found
						levels.setDoubleBoundary();
					}
					
				}else{
					//double boundary found and input is in another level two
					int currentLevelOneWidth = (levels.endLevelOne() - levels.beginLevelOne());
					int currentLevelTwoWidth = (levels.endLevelTwo() - levels.beginLevelTwo());
					//try to expand existing level One if needed
					if(currentLevelOneWidth > 0){
						if(isFieldReversed()){
							//reverse
							int levelOnelimitPos = fieldPos;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_startColumn;
								levelOnelimitPos = Math.max(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 2, levelOnelimitPos);	
							}
							int beginCurrentCol = levels.beginLevelOne();
							if(beginCurrentCol == ((levelOnelimitPos/Columns == size/Columns) ? 
									((levelOnelimitPos%Columns) + 2)
									: 1)) {
								//cannot expand levelOne
								return false;
							}
							
						}else{
							//normal
							int levelTwolimitPos = fieldEnd;
							if(entryAssist_DOCmode){
								int lastDisplayableRelativeColOnScreen = entryAssist_endColumn;
								levelTwolimitPos = Math.min(((size/Columns) * Columns) + lastDisplayableRelativeColOnScreen - 1, levelTwolimitPos);	
							}
							int endCurrentCol = levels.endLevelOne();
							if(endCurrentCol == ((levelTwolimitPos/Columns == size/Columns) ? 
									((levelTwolimitPos%Columns) + 2)
									: Columns + 1)) {
								//cannot expand levelOne
								return false;
							}
						}						
					}
					int offset = 0;
					// If the cursor column itself is level two, the character goes one position
					// before it (reversed) or after it (normal). Level one then grows only by the
					// width difference.
					if(isFieldReversed()){
						//needto act different if level is A_I
						if(levels.getLevel((size%Columns) +1) == 2){
							offset = -1;
						}
						if(currentLevelOneWidth > currentLevelTwoWidth){
									//expand levelOne
									shiftTextLeft(size + offset-currentLevelOneWidth + currentLevelTwoWidth , size + offset);
									levels.expandLevelOneBegin();
								
						}
					}else{
						if(levels.getLevel((size%Columns) +1) == 2){
							offset = 1;
						}
						if(currentLevelOneWidth > currentLevelTwoWidth){
							shiftTextRight(size + offset, size + offset+currentLevelOneWidth - currentLevelTwoWidth);
							levels.expandLevelOneEnd();
						}
					}	
					// Size is added before the modulo so an offset of -1 at position 0 stays
					// non-negative.
					cursorSBA = (cursorSBA+Size+offset)%Size;					
					putChar((size + offset+Size)%Size, fieldPos, keyVal, currentColor, isDisplay);
					
					//level one good to go, level two need to be extend
					if(currentLevelTwoWidth>0){
							if(isFieldReversed()){
								//reverse
								levels.expandLevelTwoBegin(false);
								
							}else{
								//normal
								levels.expandLevelTwoEnd(false);			
							}
					}else{
						int firstRelCol = (size%Columns)+1;
						levels.createLevelTwo((firstRelCol), false);			
					}
								
				}			
				break;

			default :
				break;
				
			}
		  // Shaping runs only while shape status is 0.
		  if ((codepage.IsArabic()) && (getShapeStatus() == 0)) {
		    shapeSegment(fieldPos + 1, fieldEnd, size, size);
		  }
		  return true;
	    }
	    
	    return false;
	  }

	private void updateShapeStatus() {
		// nothing to update
	}



	/**
	 * Toggles between status 0 and 1. Any other status (2..5) goes to 0, which re-enables
	 * automatic shaping.
	 */
	protected void processCsd() {
		if((getShapeStatus()== 0)){
			setShapeStatus(1);
		}else{
			setShapeStatus(0);
		}
	}



	protected void processIsolated() {
		setShapeStatus(2);		
	}



	protected void processInitial() {
		setShapeStatus(3);			
	}



	protected void processMiddle() {
		setShapeStatus(4);
	}



	protected void processFinal() {
		setShapeStatus(5);
	}



	protected void processFieldShape() {
		fieldShape(true);		
	}
	
	protected void processFieldBase() {
		fieldShape(false);	
	}
	
	/**
	 * Reshapes the cursor's field, writing both text and host planes, and clears character
	 * attributes.
	 */
	private void fieldShape(boolean fieldMode){
		int fieldPos;       // Position of the start of the current field
	    int fieldEnd;
	    boolean isProtected = false;
	    if (hasUnformattedField()) {
	      fieldPos = getFieldPos(cursorSBA);
	      fieldEnd = getFieldEndPos(cursorSBA);
	      isProtected = IsProtected(fieldPos);
	    } else {
	      fieldPos = 0;
	      fieldEnd = Size - 1;
	    }
	    if (!isProtected && (!hasUnformattedField() || cursorSBA != fieldPos)) {
	    	
	    	int firstShapeIndex = fieldPos+1;//start after attr position
	    	int lastShapeIndex = fieldEnd;
	    	// Shaping is limited to the row holding the cursor.
	    	if((firstShapeIndex/Columns) != (cursorSBA/Columns)){
	    		firstShapeIndex = (cursorSBA/Columns) * Columns;
	    	}
	    	if((lastShapeIndex/Columns) != (cursorSBA/Columns)){
	    		lastShapeIndex = ((cursorSBA/Columns) * Columns) + Columns - 1;
	    	}
	    	 // When fieldMode is set, the field is shaped; otherwise its base forms are restored.
	    	 HODbidiShape shape = new HODbidiShape();
	         HODbidiAttribute requested = new HODbidiAttribute(0x10333FFL,
	                 0x3210L);
	         HODbidiAttribute actual = new HODbidiAttribute(0x1033300L,
	                 0x3200L);
	        if(isRTLScreen()){
	         	int Rtl = 0x30000;
	         	actual.setAttribute(Rtl, 0x10000);
	        }
	        if(fieldMode){
	        	actual.setAttribute(0xFF, 0);
	        }else{
	        	actual.setAttribute(0xFF, 20);
	        }
	        
	        int j = 0;
	        char[] in = new char[(lastShapeIndex-firstShapeIndex)+1];
	        for (int i=firstShapeIndex; i<(lastShapeIndex+1); i++) {
	            if (HostPlane[i] != 0) {
	                in[j] = TextPlane[i];
	            } else {
	                in[j] = 0;
	            }
	            j++;
	        }
	        shape.shape(requested, actual, in);
	        for (int i=0; i<in.length; i++) {
	            if (in[i] == 0) {
	                in[i] = 0x20;
	            }
	        }
	        if (in.length > (lastShapeIndex-firstShapeIndex)+1) {
	            return;
	        }
	        j = 0;
	        for (int i=firstShapeIndex; i<(lastShapeIndex+1); i++) {
	            TextPlane[i] = in[j];
	            if (HostPlane[i] != 0) {
	                HostPlane[i] = (char) codepage.uni2sb((short) in[j]);
	            }
	            CharAttrHostPlane[i] = 0;
	            UpdatePlane[i] = 1;
	            j++;
	        }	        
	        // The MDT marks the field as modified, and the event lets listeners redraw the updated
	        // positions.
	        setMDT(fieldPos);
	        dispatcher.dispatchEvent(new ECLPSEvent(this));
	    }
	}
	/**
	 * Reshapes a few characters around the cursor, because a change at one position can alter the
	 * joined forms of its neighbours. Only the inner window is written back.
	 */
	private void shapeSegment(int segmentstart, int segmentEnd, int cursorStart, int cursorEnd){
		
		int numFrontNeeded = 4;//needed characters to known for shaping to the left
		int numBackNeeded = 4;
		int numFrontUpdateRange = 2;//chara to be updated not including the position itself
		int numBackUpdateRange = 2;//characters to be updated not including the position itself
		// The read and write windows are clamped to the segment. With cursorStart=10 and
		// segmentstart=8, front context drops from 4 to 2; with cursorStart=9, both front windows
		// drop to 1.
		if(cursorStart + (-numFrontNeeded) < segmentstart)numFrontNeeded = cursorStart - segmentstart;
		if(cursorEnd + numBackNeeded > segmentEnd)numBackNeeded = segmentEnd - cursorEnd;
		if(cursorStart + (-numFrontUpdateRange) < segmentstart)numFrontUpdateRange = cursorStart - segmentstart;
		if(cursorEnd + numBackUpdateRange > segmentEnd)numBackUpdateRange = segmentEnd - cursorEnd;
		
		
		HODbidiShape shape = new HODbidiShape();
         HODbidiAttribute requested = new HODbidiAttribute(0x10333FFL,
                 0x3210L);
         HODbidiAttribute actual = new HODbidiAttribute(0x10333FFL,
                 0x3200L);
        if(isRTLScreen()){
         	int Rtl = 0x30000;
         	actual.setAttribute(Rtl, 0x10000);
        }
        int j = 0;
        // The buffer holds the front context, the cursor span and the back context. With
        // cursorStart=cursorEnd=20 and both contexts at 4, it covers positions 16..24, which is 9
        // chars.
        char[] in = new char[(cursorEnd+numBackNeeded)-(cursorStart + (-numFrontNeeded))+1];
        for (int i=cursorStart + (-numFrontNeeded); i<(cursorEnd+numBackNeeded+1); i++) {
            // Positions with HostPlane 0 go to the shaper as 0 so they count as empty, and
            // afterwards they are written back as blanks (0x20).
            if (HostPlane[i] != 0) {
                in[j] = TextPlane[i];
            } else {
                in[j] = 0;
            }
            j++;
        }
        shape.shape(requested, actual, in);
        for (int i=0; i<in.length; i++) {
            if (in[i] == 0) {
                in[i] = 0x20;
            }
        }
        
        // j starts at the first updated character inside the shaped buffer, skipping the context
        // that is only read. With 4 front context and 2 front update it starts at in[2], which
        // maps to cursorStart-2.
        j = numFrontNeeded - numFrontUpdateRange;
        for (int i=cursorStart + (-numFrontUpdateRange); i<(cursorEnd+numBackUpdateRange+1); i++) {
            TextPlane[i] = in[j];
            if (HostPlane[i] != 0) {
                HostPlane[i] = (char) codepage.uni2sb((short) in[j]);
            }
            CharAttrHostPlane[i] = 0;
            UpdatePlane[i] = 1;
            j++;
        }
		
	}



	/**
	 * Counts non-blank chars from pos forward, stopping before the next unprotected field. For
	 * "abc " at pos it returns 3.
	 */
	public int getWordLengthFromEndBIDI(int pos) {
		int end;
		int start;

		if (ECLPS.traceLevel == 3)
			traceEntry(className, "getWordLengthFromEndBIDI",
					String.valueOf(pos));

		end = getNextUnprotectedFieldPos(pos) - 1;

		for (start = pos; TextPlane[start] != ' ' && start <= end; start++) {
		}

		if (ECLPS.traceLevel == 3)
			traceExit(className, "getWordLengthFromEndBIDI",
					String.valueOf(start - pos));

		return (start - pos);
	}

	public int getAvailableFieldLengthRemainingBIDI( int pos, int startMargin)
	{
		int fieldStart;
		int fieldLen;
		int addZeros;

		if (ECLPS.traceLevel == 3)
			traceEntry(className, "getAvailableFieldLengthRemainingBIDI",
					String.valueOf(pos) + " ," + String.valueOf(startMargin));

		// Counts from the first data position, or the margin if that is later, through pos. With
		// the attribute at 100, pos at 105 and margin 90, the result is 5.
		fieldStart = getFieldPos(pos) + 1;

		if (fieldStart < startMargin)
			fieldStart = startMargin;

		fieldLen = pos - fieldStart + 1;

		if (this.insertMode)
		{
			addZeros = 0;
			// In insert mode the result is the number of trailing blanks or nulls in the fieldLen
			// positions starting at pos.
			for ( int ix = (pos + fieldLen) - 1; (TextPlane[ix] == ' ' || TextPlane[ix] == '\0')&& ix >= pos; ix--)
				addZeros++;
			fieldLen = addZeros;
		}

		if (ECLPS.traceLevel == 3)
			traceExit(className, "getAvailableFieldLengthRemainingBIDI",
					String.valueOf(fieldLen));

		return (fieldLen);
	}

	private void putChar(int Index, int fieldPos, char keyVal,
			char currentColor, boolean isDisplay) {
		if (!entryAssist_DOCmode)
		{
			putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
			return;
		}

		int currentColumn = (cursorSBA % Columns) + 1;
		int currentRow = (cursorSBA/Columns) + 1;
		// 1: put only, 2: put and remember a generated new line, 3: put with word wrap
		int setNewLine;

		// Line-break handling applies only between the entry-assist margins. Code 1 just stores
		// the char, 2 records a generated new line, and 3 may wrap the previous word.
		if (currentColumn >= entryAssist_startColumn - 1
				&&  entryAssist_endColumn >= currentColumn)
		{
			// Typing in the last margin column, or the first one when reversed, marks a generated
			// new line at this index.
			if ((currentColumn == entryAssist_endColumn && !isFieldReversed())
				|| (currentColumn == entryAssist_startColumn && isFieldReversed()))
				setNewLine = 2;
			else
			{
				setNewLine = 3;
				if (isFieldReversed())
				{
					if (fieldPos + 1 == Index)
					{
						int firstColumnOnRow = (((currentRow-1) * Columns) + entryAssist_startColumn);
						int nextFieldShouldBe = getPreviousUnprotectedFieldPos(Index);
						// If the previous unprotected field would start at or before the row's
						// first column, this line is treated as full.
						if (nextFieldShouldBe - 1 <= firstColumnOnRow)  // there are too many field positions on this line
							setNewLine = 2;
					}
				}
				else if (getFieldEndPos(Index) == Index)
				{
					int lastColumnOnRow = (((currentRow-1) * Columns) + entryAssist_endColumn - 1);
					int nextFieldShouldBe = getNextUnprotectedFieldPos(Index);
					// If the next unprotected field would reach the row's last column, this line
					// is treated as full.
					if (nextFieldShouldBe + 1 >= lastColumnOnRow)  // there are too many field positions on this line
						setNewLine = 2;
				}
			}
		}
		else
			setNewLine = 1;

		switch (setNewLine)
		{
			case 1:
				putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = false;
				break;
			case 2:
				putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = true;
				entryAssist_generatedNewLineOriginalCursorLocation = Index;
				break;
			case 3:
				if (entryAssist_generatedNewLine && entryAssist_wordWrap)
				{
					// Clear only if old new line is not now current line AND if the word wrap flag is on
					if ( (Index == entryAssist_generatedNewLineNewCursorLocation) &&
							((Index % Columns) != (entryAssist_generatedNewLineOriginalCursorLocation % Columns)))
					{
						// A blank after a generated new line only moves the cursor, and no word is
						// carried down.
						if (keyVal != ' ')
						{
							if (isAutoReversed() && !isScreenReversed) {
								  int availableLength = getAvailableFieldLengthRemainingBIDI(Index, (currentRow-1) * Columns + entryAssist_startColumn);	  
								  int origBegWordpos = entryAssist_generatedNewLineOriginalCursorLocation;
								  int wordLength = getWordLengthFromEndBIDI(origBegWordpos);
								  // The word is moved only if it fits on the remaining line
								  // together with the typed char.
								  if ((wordLength + 1) <= availableLength) {
									  // we need char + word to fit on the remaining line
									  int fldPos = getFieldPos(origBegWordpos);
									  char origColor = getColorInfo(fldPos);
									  boolean isDisplayColor = true;
									  if (fieldAttributePresent) {
									  isDisplayColor = IsDisplay(fldPos);
									  }
									 // A zero width space (U+200B) just before the word is
									 // blanked, except in column 0.
									 if (codepage.IsArabic() && ((TextPlane[origBegWordpos-1] == 0x200b) && ((origBegWordpos % Columns) > 0)))
									  {
										  putCharSimple((origBegWordpos-1), fieldPos, ' ', origColor, isDisplayColor);
									  }
									  for (int ix=0; ix<wordLength; ix++) {
										  // copy to new location
										  putCharSimple(((Index-wordLength) + ix + 1), fieldPos, TextPlane[origBegWordpos+ix], currentColor, isDisplay);
										  // Null the old location
										  putCharSimple((origBegWordpos+ix), fieldPos, ' ', origColor, isDisplayColor);
									  }
									  putCharSimple(Index-wordLength, fieldPos, keyVal, currentColor, isDisplay);
									  entryAssist_generatedCursorMove = true;
									  // The cursor goes just before the moved word, because
									  // reversed text grows to the left.
									  entryAssist_generatedCursorLocation = (Index-wordLength) -1;
								  }  else 
									  putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
							} else {
								int availableLength = getAvailableFieldLengthRemaining(Index, (currentRow-1) * Columns + entryAssist_endColumn - 1);
								//  check here that the word plus the cntr key press will fit on the rest of the line
								int wordLength = getWordLengthFromEnd(entryAssist_generatedNewLineOriginalCursorLocation);
								int origBegWordpos = entryAssist_generatedNewLineOriginalCursorLocation - wordLength + 1;
								if ((wordLength + 1) <= availableLength)
								 {
									 // we need char + word to fit on the remaining line
									 getFieldPos(origBegWordpos);
									 for (int ix=0; ix<wordLength; ix++)
									 {
										// copy to new location
										putCharSimple(Index + ix, fieldPos, TextPlane[origBegWordpos+ix], currentColor, isDisplay);
										// Null the old location
										putCharSimple((origBegWordpos+ix), fieldPos, ' ', currentColor, isDisplay);
									 }
									 putCharSimple(Index+wordLength, fieldPos, keyVal, currentColor, isDisplay);
									 entryAssist_generatedCursorMove = true;
									 // The cursor goes just past the moved word and the typed
									 // char.
									 entryAssist_generatedCursorLocation = (Index+wordLength) +1;
								}  else
									putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
							}
						}
						else
						{
							entryAssist_generatedCursorMove = true;
							entryAssist_generatedCursorLocation = Index;
						}
					}
					else
						putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				}  else
					putCharSimple(Index, fieldPos, keyVal, currentColor, isDisplay);
				entryAssist_generatedNewLine = false;
				break;
			default:
				break;
		}
	}
	
	 private void putCharSimple(int Index, int fieldPos, char keyVal,
			 char currentColor, boolean isDisplay) {
		    // 0x1c shows as '*' and 0x1e as ';', but HostPlane keeps their raw values, like '\0',
		    // instead of converting them through the codepage.
		    if (keyVal == 0x1c) {
				TextPlane[Index] = '*';
	  		}
	  		else if (keyVal == 0x1e) {
				TextPlane[Index] = ';';
	  		}
	  		else {
	  			TextPlane[Index] = keyVal;
	  		}
	  		
	  		if (keyVal == '\0'  || keyVal == 0x1c || keyVal == 0x1e) {
				HostPlane[Index] = keyVal;
	  		}
	  		else {
				HostPlane[Index] = (char)codepage.uni2sb((short)keyVal);
	  		}
	  		
	  		CharAttrHostPlane[Index] = 0;	
	  		FieldPlane[Index] = 0;
	  		ColorPlane[Index] = currentColor;
	  		UpdatePlane[Index] = 1;
	  		setMDT(fieldPos);
			if (isDisplay) {
				// Display fields get bit 8 added to the extended attribute copied from the field
				// attribute position.
				ExfieldPlane[Index] = (char) (ExfieldPlane[fieldPos] | 8);
	  		}	
			else {
				ExfieldPlane[Index] = ExfieldPlane[fieldPos];
	  		}
	    }

    /* Shifts the text one character right or left
       between start and end.
     */

    private void shiftTextRight(int start, int end) {
	for (int i = end; i > start; i = (i + Size - 1) % Size) {
	    TextPlane[i] = TextPlane[(i + Size - 1) % Size];
	    HostPlane[i] = HostPlane[(i + Size - 1) % Size];
	    CharAttrHostPlane[i] = CharAttrHostPlane[(i + Size - 1) % Size];
	    ColorPlane[i] = ColorPlane[(i + Size - 1) % Size];
	    UpdatePlane[i] = '\u0001';
	    FieldPlane[i] = '\0';
            ExfieldPlane[i] = ExfieldPlane[(i + Size - 1) % Size];
	}
    }

    private void shiftTextLeft(int start, int end) {
	for (int i = start; i < end; i = (i + 1) % Size) {
	    TextPlane[i] = TextPlane[(i + 1) % Size];
	    HostPlane[i] = HostPlane[(i + 1) % Size];
	    CharAttrHostPlane[i] = CharAttrHostPlane[(i + 1) % Size];
	    ColorPlane[i] = ColorPlane[(i + 1) % Size];
	    UpdatePlane[i] = '\u0001';
	    FieldPlane[i] = '\0';
            ExfieldPlane[i] = ExfieldPlane[(i + 1) % Size];
	}
    }

    protected boolean eraseToEOF(int sbaAddress) {

	if (fieldAttributePresent == false) {
	    setToNull(sbaAddress, Size - 1);
	    return true;
	}

	int sof = getFieldPos(sbaAddress);
	int eof = getFieldEndPos(sbaAddress);

	if (IsProtected(sof))
	    return false;

	if (IsWrapped(sof, eof)) {  // wrapped field
	    if ((sbaAddress <= sof) && (sbaAddress > eof))
		return false;    // address between eof and sof.
	} else {
	    if ((sbaAddress <= sof) || (sbaAddress > eof))
		return false;    // address not between sof and eof.
	}

	int stop = (eof + 1) % Size;

	if (levels.getCursorLevel() != 0){  // bidi deletion

	    if (!deleteChar(cursorSBA)){
		errorBeep();
	    }
	    while (levels.isNoBoundary()){
		deleteChar(cursorSBA);
	    }

	} else {
	    int eraseStart = sbaAddress;

	    // if reversed, erase from the line start up to the address
	    if (isFieldReversed()) {
		int start = lineStart(sbaAddress);
		while (start <= sbaAddress) {
		    TextPlane[start] = '\0';
		    HostPlane[start] = '\0';
		    CharAttrHostPlane[start] = '\0';
		    ColorPlane[start] = ColorPlane[sof];
		    UpdatePlane[start] = '\u0001';
		    FieldPlane[start] = '\0';
            	    ExfieldPlane[start] = ExfieldPlane[sof];
		    start++;
		}
		eraseStart = lineEnd(sbaAddress) + 1;
	    }

	    if (eraseStart < Size){
		/* erase */
		for (int i = eraseStart; i != stop; i = (i + 1) % Size) {
		    TextPlane[i] = '\0';
		    HostPlane[i] = '\0';
		    CharAttrHostPlane[i] = '\0';
		    ColorPlane[i] = ColorPlane[sof];
		    UpdatePlane[i] = '\u0001';
		    FieldPlane[i] = '\0';
            	    ExfieldPlane[i] = ExfieldPlane[sof];
		}
	    }
	}
	setMDT(sof);
	return true;
    }


    protected int eraseFld(int address) {
	if (fieldAttributePresent == false) {
	    setToNull(address, Size - 1);
	    return address;
	}

	while ((session.GetOIA().GetStatusFlagsEx() & 0x40000000L) ==
	       0x40000000L) {  // com in push mode
	    this.processEndPush();
	    // eraseFld is executed after push mode ended.
	}
	int sof = getFieldPos(address);
	int eof = getFieldEndPos(address);

	if (IsProtected(sof))
	    return -1;	     // protected field, noop.

	if (IsWrapped(sof, eof)) {  // wrapped field
	    if ((address <= sof) && (address > eof))
		return -1;       // address is not between sof and eof.
	} else {
	    if ((address <= sof) || (address > eof))
		return -1;       // address is not between sof and eof.
	}

	int stop = (eof + 1) % Size;

	if (levels.getCursorLevel() == 0){
	    /* erase */

	    for (int i = address; i != stop; i = (i + 1) % Size) {
		TextPlane[i] = '\0';
		HostPlane[i] = '\0';
		CharAttrHostPlane[i] = '\0';
		ColorPlane[i] = ColorPlane[sof];
		UpdatePlane[i] = '\u0001';
		FieldPlane[i] = '\0';
                ExfieldPlane[i] = ExfieldPlane[sof];
	    }

	} else {  // bidi deletion
	    if (!deleteChar(cursorSBA)){
		errorBeep();
	    }
	    while (levels.isNoBoundary()){
		deleteChar(cursorSBA);
	    }
	}

	setMDT(sof);

	if (isFieldReversed()) {
	    address = logicalLineStart(address);
	}
	return address;
    }


    /**
     *	Updates the BIDI levels and field state for the new cursor
     *	position, then sets the position in the base class.
     */

    protected void setCursorPosition(int sba) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setCursorPosition", String.valueOf(sba));
	}

	setBIDICursor = false;
	// handles levels and boundaries and reverses
	handleCursorMove(sba);

	if (ECLPS.traceLevel == 3) {
	    traceMessage(className + ".setCursorPosition(..) before super.setCursorPosition(" + sba + ")");
	}
	super.setCursorPosition(sba);
    }

    protected boolean processEraseInputFields() {
	if (!super.processEraseInputFields())
	    return false;

	// This sets the field reverse mode and house keeping bits
	fieldMoveBidiProcessing(-1);
	return true;
    }


    /*  **********************************************************
     *  *****************  LEVEL FUNCTIONS ***********************
     *  **********************************************************
     *
    /*  Set specified cursor movement level for this field.
     */

    private void setLevel(int level, int newLevel) {

	if (ECLPS.traceLevel >= 2) {
	    String args = String.valueOf(level) + " ," + newLevel;
	    traceEntry(className, "setLevel", args);
	}

	if (level == newLevel) {
	    return;
	}

	if (levels.setCursorLevel(newLevel)) {
	    this.updateShapeStatus();
	}

	if (level == 2) {
	    levels.resetLevelTwo();
	    if (newLevel == 0) {
		levels.resetLevelOne();
	    }
	} else {
	    levels.resetLevelOne();
	}

	ECLOIABIDI oiaBidi = (ECLOIABIDI) session.GetOIA();
	oiaBidi.setBIDIMode(72, this.cursorMovingLeft() ^ isRTLScreen());
    }


    /* Reset all levels
     */

    private void resetField() {

	if (levels.resetAll()) {
	    this.updateShapeStatus();
	}
	isFieldReverse = false;
    }


    /* Saves information about current field boundaries.
     */

    private void findFieldBoundaries() {
	myFieldStart = cursorSBA;
	while ((myFieldStart >= 0) && (FieldPlane[myFieldStart] == '\0'))
	    myFieldStart--;
	myFieldStart++;
	myFieldEnd = cursorSBA;
	while ((myFieldEnd < Size) && (FieldPlane[myFieldEnd] == '\0'))
	    myFieldEnd++;
	myFieldEnd--;
    }


    /* Returns the start of the line in which 'address' occurs.
     */

    private int lineStart(int address) {
	findFieldBoundaries();

	// first line is a special case
	if (address / Columns == myFieldStart / Columns)
	    return myFieldStart;

	int start = address - (address % Columns);
	return start;
    }


    /* Returns the end of the line in which 'address' occurs.
     */

    private int lineEnd(int address) {
	findFieldBoundaries();

	// last line is special
	if (address / Columns == myFieldEnd / Columns)
	    return myFieldEnd;

	return address - (address % Columns) + Columns - 1;
    }

    /* Returns logical view of start of line
     */

    private int logicalLineStart(int address) {
	if (isFieldReversed())
	    return lineEnd(address);
	return lineStart(address);
    }

    /* Returns logical view of end of line
     */

    private int logicalLineEnd(int address) {
	if (isFieldReversed())
	    return lineStart(address);
	return lineEnd(address);
    }


    /* Returns the logical start or end of the information within the
     * current line for the given level.
     */

    private int levelEdge(int edge, boolean end) {

	if (isFieldReversed() ^ end) {
	    switch (edge) {
		case 0 :
		    return lineEnd(cursorSBA) % Columns + 1;

		case 1 :
		    return levels.beginLevelOne();

		case 2 :
		    return levels.endLevelTwo() - 1;
	    }
	} else {
	    switch (edge) {
		case 0 :
		    return lineStart(cursorSBA) % Columns + 1;

		case 1 :
		    return levels.endLevelOne() - 1;

		case 2 :
		    return levels.beginLevelTwo();
	    }
	}
	return -1;
    }


    /* Returns the logical start of the information within the current line
     * for the given level.
     */

    private int logicalLevelStart(int level) {
	return levelEdge(level, false);
    }


    /* Returns the logical end of the information within the current line
     * for the given level.
     */

    private int logicalLevelEnd(int level) {
	return levelEdge(level, true);
    }


    /* ****************************************
     * *******  OIA WRAPPER FUNCTIONS  ********
     * ****************************************
     */


    /*  If it's time, reverse current subfield
     */

    private void reverseIfNecessary() {
	if (!isAutoReversed()) {
	    return;
	}

	int sof = getFieldPos(cursorSBA);
	if (sof < 0) {
	    return;
	}
	if (IsProtected(sof)) {
	    return;
	}

	boolean isNum = IsNumeric(sof);

	if ((isNum && isRTLScreen()) || ((!isNum) && (!isRTLScreen()))) {
	    isFieldReverse = true;
	} else {
	    isFieldReverse = false;
	}
    }

    /*	Set language bit to correspond to the logical direction of movement.
     */

    private void setLanguageByCursorDirection() {
	this.setLayer(cursorMovingLeft() ^ isRTLScreen() ?
		      1 : 0);
    }


    /*	Set oia fields related to current cursor
     */

    private void setAttributesByDirection(boolean setLanguageBit) {
	if (ECLPS.traceLevel == 3) {
	    traceEntry(className, "setAttributesByDirection", String.valueOf(setLanguageBit));
	}

	ECLOIABIDI oiaBidi = (ECLOIABIDI) session.GetOIA();

	oiaBidi.setBIDIMode(72, this.cursorMovingLeft() ^ isRTLScreen());

	if (setLanguageBit)
	    setLanguageByCursorDirection();

	if (isRTLScreen()) {
	    if (isAutoReversed()) {
		oiaBidi.setBIDIMode(74,
			IsNumericField(this.cursorSBA) && isFieldReversed());
	    }
	}

	if (this.isSessionArabic) {
	    if (isRTLScreen() && this.IsNumericField(this.cursorSBA) &&
		this.IsNumFieldCheckMode()) {
		this.setLayer(1);
	    }
	}
	oiaBidi.setBIDIMode(75, isAutoPush());

	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "setAttributesByDirection", "");
	}
    }


    /*	Set oia fields related to current cursor
     */

    private void setAttributesByDirection() {
	this.setAttributesByDirection(true);
    }


    /*  Must call whenever performing a move the physical cursor
     *  to a *new* location.  (Either a field-tab or a cursor jump)
     *  This function sees if we are still in the same scope as
     *  before.
     */

    private void cursorMoveBidiProcessing(int oldAddress) {
	if ((oldAddress >= lineStart(this.cursorSBA)) &&
	    (oldAddress <= lineEnd(this.cursorSBA))) {
	    // in the same line, nothing to be done
	    return;
	}

	if ((oldAddress >= myFieldStart) && (oldAddress <= myFieldEnd)) {
	    // changing line but still in the same subfield
	    int oldLevel = levels.getCursorLevel();
	    if (levels.resetAll()) {
		this.updateShapeStatus();
	    }
	    setAttributesByDirection(oldLevel != 0);
	    return;
	}

	// not in the same subfield
	int oldSBA = this.cursorSBA;
	this.fieldMoveBidiProcessing(oldAddress);
	this.cursorSBA = oldSBA;
    }


    /*  Must call whenever performing a move the physical cursor
     *  to a *new* location.  (Either a field-tab or a cursor jump)
     */

    private void fieldMoveBidiProcessing(int oldAddress) {
	findFieldBoundaries();

	// calling method determines the oia fields that change if
	// it is a field move

	if ((oldAddress >= myFieldStart) && (oldAddress <= myFieldEnd)) {
	    // in the same field, autoreverse does not happen
	    int oldLevel = levels.getCursorLevel();
	    levels.resetAll();
	    this.cursorSBA = logicalLineStart(this.cursorSBA);
	    if (oldLevel != 0) {
		this.setLanguageByCursorDirection();
	    }

	    return;
	}
	this.resetField();

	int sof = getFieldPos(cursorSBA);
	if (sof < 0) {
	    return;
	}

	if ((!IsProtected(sof)) && isAutoReversed()) {
	    boolean isNum = IsNumeric(sof);
	    if ((isNum && isRTLScreen()) || ((!isNum) && (!isRTLScreen()))) {
		// auto reverse
		if (setBIDICursor) {
		    isFieldReverse = true;
		} else {
		    this.processFieldReverse();
		}
	    }
	}
	this.setAttributesByDirection();
    }


    /* Reset all levels
     */

    private void resetField(int address) {
	if (levels.resetAll()) {
	    this.updateShapeStatus();
	}
    }

    /* True means the cursor moves left.
     */

    boolean cursorMovingLeft() {
	return isFieldReversed() ^ (levels.getCursorLevel() == 1);
    }


    /**
     *	Main procedure for computing the positions of the cursor during
     *	a cursor move and subsequent standard scrolling.
     */

    public void handleCursorMove(int address) {
	// differentiate between a cursor movement within same line
	// and a cursor movement that goes outside of the current line.
	// Cursor movement within the same line does not involve scrolling
	// etc. and is done only within the current line.
	// However, tab types of cursor movements can cause the cursor to
	// jump to an arbitrary position within the screen, therefore
	// those requests are forwarded to cursorMoveBidiProcessing.

	int start = lineStart(this.cursorSBA);
	int end = lineEnd(this.cursorSBA);
	if ((start <= address) && (address <= end)) {
	    // cursor move within the same line
	    int level = levels.getCursorLevel();
	    if (level != levels.getLevel(address % Columns + 1)) {
		this.setLevel(levels.getCursorLevel(),
			      levels.getLevel(address % Columns + 1));
		this.setAttributesByDirection();
	    }
	    levels.setNoBoundary();
	} else {
	    // cursor move outside of the line
	    int oldSBA = this.cursorSBA;
	    this.cursorSBA = address;
	    this.cursorMoveBidiProcessing(oldSBA);	// process field move
	    this.cursorSBA = oldSBA;
	}
    }


    protected void fillExample() {
	String[] test = { "ABCDhg12feIJKLMN",
			  "ABCDEFGqpon12345mlkXYZ",
			  "MY ADDRESS IS \"ytic ym ,51|2 teerts niam\"; MY",
			  "ABCDEFG12345mlkXYZ",
			  "ABCDE1FIJKLMNOP",
			  "ABCD1feIJKLMNOP" };

	int line = lineStart(cursorSBA);
	int displacement = line % Columns;
	char col0 = TextPlane[line];
	int test_case = 0;

	if ((col0 >= '0') && (col0 <= '9')) {
	    test_case = col0 - '0';
	}
	if (test_case > (test.length - 1)) {
	    test_case = 0;
	}

	String uno = test[test_case];

	if ((lineEnd(cursorSBA) - lineStart(cursorSBA)) < uno.length()) {
	    return;
	}

	int firstLetter = -1;
	int lastLetter = 0;
	int firstNumber = -1;
	int lastNumber = 0;
	boolean offset = false;

	// firstLetter, lastLetter: line offsets of the first and last letter or digit
	// firstNumber: line offset of the first digit before the '|'
	// lastNumber: line offset of the last digit

	for (int i = 0; i < uno.length(); i++) {
	    char c = uno.charAt(i);

	    if (c == '|') {
		cursorSBA = line + i - 1;
		if (firstNumber == -1) { // no numbers yet
		if (levels.setCursorLevel(1)) {
		    updateShapeStatus();
		} else if (levels.setCursorLevel(2)) {
		    updateShapeStatus();
		}
		}
		offset = true;
		continue;
	    }

	    TextPlane[line + i - (offset ? 1 : 0)] = c;

	    UpdatePlane[line + i - (offset ? 1 : 0)] = '\u0001';

	    if (((c >= 'a') && (c <= 'z')) || ((c >= '0') && (c <= '9'))) {
	    // is letter or digit
		lastLetter = i - (offset ? 1 : 0);
		if (firstLetter == -1) {
		    firstLetter = i - (offset ? 1 : 0);
		}
	    }

	    if ((c >= '0') && (c <= '9')) {
	    // is number
		lastNumber = i - (offset ? 1 : 0);
		if ((firstNumber == -1) && (!offset)) {
		    firstNumber = i - (offset ? 1 : 0);
		}
	    }
	}

	levels.createLevelOne(firstLetter + displacement + 1);
	for (int k = 0; k < lastLetter - firstLetter; k++) {
	    levels.expandLevelOneEnd();
	}

	if (firstNumber != -1) {
	    levels.createLevelTwo(firstNumber + displacement + 1, false);
	    for (int k = 0; k < lastNumber - firstNumber; k++) {
		levels.expandLevelTwoEnd(false);
	    }
	}

	if (!offset) {		// no | found

	    if (firstNumber == -1) {
		cursorSBA = line + lastLetter;
		if (levels.setCursorLevel(1)) {
		    updateShapeStatus();
		}
	    } else {
		cursorSBA = line + firstNumber;
		if (levels.setCursorLevel(2)) {
		    updateShapeStatus();
		}
	    }
	}
	printLevelBuffer();
	dispatcher.dispatchEvent(new ECLPSEvent(this));
    }

    void printLevelBuffer() {

	char[] charMap = { ' ', '-', '=' };

	int displacement = cursorSBA % Columns + 1;
	if (levels.isDoubleEmptySegment(displacement)) {
	    System.out.print("d");
	} else if (levels.isEmptySegment(displacement)) {
	    System.out.print("e");
	} else {
	    System.out.print(" ");
	}

	for (int i = 1; i <= 75; i++) {
	    System.out.print(charMap[levels.getLevel(i)]);
	}

	System.out.println();
	System.out.print(" ");
	int line = cursorSBA - (cursorSBA % Columns);
	for (int i = 0; i <= 75; i++) {
	    System.out.print(TextPlane[line + i]);
	}

	System.out.println();
	for (int i = 0; i < displacement - 1; i++) {
	    System.out.print(" ");
	}

	if (cursorMovingLeft()) {
	    switch (levels.getBoundary()) {
		case 0 :
		    System.out.print(" ");
    		    break;
		case 1 :
		    System.out.print("|");
    		    break;
		case 2 :
		    System.out.print("#");
    		    break;
	    }
	} else {
	    System.out.print(charMap[levels.getCursorLevel()]);
	}

	if (cursorMovingLeft()) {
	    System.out.print("<");
	} else {
	    System.out.print(">");
	}

	if (!cursorMovingLeft()) {
	    switch (levels.getBoundary()) {
		case 0 :
		    System.out.print(" ");
    		    break;
		case 1 :
		    System.out.print("|");
    		    break;
		case 2 :
		    System.out.print("#");
    		    break;
	    }
	} else {
	    System.out.print(charMap[levels.getCursorLevel()]);
	}
	System.out.println();
    }

    protected boolean keyDown(int keyCode, boolean processing) {
	if (ECLPS.traceLevel == 3) {
	    String args = String.valueOf(keyCode) + " ," + String.valueOf(processing);
	    traceEntry(className, "keyDown", args);
	}

	boolean value = true;  	// return value
	if (!processing) {
	    switch (keyCode) {
		case 0xf883 :
		case 0xf882 :
		    setRoundTrip(keyCode);
		    return value;
		case 0xf8b5 :
		case 0xf8b4 :
		case 0xf8b3 :
		    setNumeralShape(keyCode);
		    return value;
		case 0xf8b6 :
		case 0xf8b7 :
		    setTextType(keyCode);
		    return value;

		case 0xf8b9 :
		case 0xf8b8 :
		    setTextOrientation(keyCode);
		    return value;
	    }
	}
	value = super.keyDown(keyCode, processing);
	if (NVTmode) {
	    return value;
	}
	if (!processing) {
	    switch (keyCode) {
		case 27 :	// escape
		    reverseIfNecessary();
		    break;
	    }
	}
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "keyDown", String.valueOf(value));
	}
	return value;
    }


    public boolean getSymmetricSwap() {
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "getSymmetricSwap",
		(String.valueOf(isDirectionalSwapping)));
	}
	return isDirectionalSwapping;
    }


    public boolean getNumericSwap() {
	if (ECLPS.traceLevel == 3) {
	    traceExit(className, "getNumericSwap", (String.valueOf(isNumericSwapping)));
	}
	return isNumericSwapping;
    }


    public void setSymmetricSwap(boolean swap) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setSymmetricSwap", String.valueOf(swap));
	}

	isDirectionalSwapping = swap;
	if (!isRTLScreen()) {
	    return;
	}

	for (int i = 0; i < UpdatePlane.length; i++){
	    UpdatePlane[i] = '\u0001';
	}
	dispatcher.dispatchEvent(new ECLPSEvent(this));
	return;
    }


    public void setNumericSwap(boolean swap) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setNumericSwap", String.valueOf(swap));
	}

	isNumericSwapping = swap;
	if (!isRTLScreen()) {
	    return;
	}

	for (int i = 0; i < UpdatePlane.length; i++){
	    UpdatePlane[i] = '\u0001';
	}
	dispatcher.dispatchEvent(new ECLPSEvent(this));
	return;
    }


    public void setTextOrientation(int textOrientation) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setTextOrientation", String.valueOf(textOrientation));
	}

	this.textOrientation = textOrientation;
    }


    public void setRoundTrip(int roundTripFlag) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setRoundTrip", String.valueOf(roundTripFlag));
	}

	this.roundTripFlag = roundTripFlag;
    }



    public void setTextType(int textType) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setTextType", String.valueOf(textType));
	}

	this.textType = textType;
    }


    public void setNumeralShape(int numeralShape) {

	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className, "setNumeralShape", String.valueOf(numeralShape));
	}

	this.numeralShape = numeralShape;
    }

    /**
        Return a HODbidiAttribute for the PS3270BIDI object.
        @param direction The text orientation (true for RTL)
        @return HODbidiAttribute object
    */
    public HODbidiAttribute getBidiAttr(boolean direction) {
	if (ECLPS.traceLevel >= 2)	traceEntry(className,"getBidiAttr", String.valueOf(direction));

	long ll=0;
	HODbidiAttribute BidiAttr;

	if(direction)
	    ll |= 65536L; // right to left
	else
	    ll |= 0L; // left to right

	ll |= 0L; // text type bits left clear
	ll |= 0L; // numeral bits left clear
	ll |= 0; // clear numberContextual
	ll |= 0; // clear roundTrip

	BidiAttr = new HODbidiAttribute(16987135L, ll);

        if (ECLPS.traceLevel >= 2) {
            String mesg = className + ".getBidiAttr(): " + "TEXTTYPE = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 16777216L) == 0L)
                mesg = mesg + "VISUAL ";
            else
                mesg = mesg + "LOGICAL ";

            mesg = mesg + " TEXT_ORIENTATION = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 196608L) == 0L)
                mesg = mesg + "LTR ";
            else
                mesg = mesg + "RTL ";

            mesg = mesg + " ROUND_TRIP = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 1048576L) == 0L)
                mesg = mesg + "ON ";
            else
                mesg = mesg + "OFF ";


            traceMessage(mesg);
        }

	return BidiAttr;
    }

    /**
        Return a HODbidiAttribute for the PS3270BIDI object.
        @return HODbidiAttribute for the PS3270BIDI object.
    **/
    public HODbidiAttribute getBidiAttr() {
	if (ECLPS.traceLevel >= 2) traceEntry(className,"getBidiAttr", "");

	long ll=0;
	HODbidiAttribute BidiAttr;

	if (textType == 63671)
	    ll |= 0L; // visual
	else
	    ll |= 0x1000110L; // logical

	if (textOrientation == 63673)
	    ll |= 0L; // left to right
	else
	    ll |= 0x10000L; // right to left

	if(numeralShape == 63669)
	    ll |=  0L; // Arabic (Latin) digits
	else if(numeralShape == 63668)
	    ll |=  0x2000L; // Hindi digits
	else
	    ll |= 0x3000L; // contextual digits
	// roundTrip left clear

	BidiAttr = new HODbidiAttribute(16987135L, ll);

        if (ECLPS.traceLevel >= 2) {
            String mesg = className + ".getBidiAttr(): " + "TEXTTYPE = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 16777216L) == 0L)
                mesg = mesg + "VISUAL ";
            else
                mesg = mesg + "LOGICAL ";

            mesg = mesg + " TEXT_ORIENTATION = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 196608L) == 0L)
                mesg = mesg + "LTR ";
            else
                mesg = mesg + "RTL ";

            mesg = mesg + " ROUND_TRIP = ";
            if(BidiAttr.getAttribute(BidiAttr.formatedAttributes, 1048576L) == 0L)
                mesg = mesg + "ON ";
            else
                mesg = mesg + "OFF ";

            traceMessage(mesg);
        }

	return BidiAttr;
    }

    /**
        Helper Function to invert block of characters.
        described by start and end indeces.
        @param buffer The text to be converted.
        @param start The start index of the buffer to be converted.
        @param end The end index of the buffer to be converted.
    **/
    private void invertLine(char[] buffer, int start, int end){
	int i, len;
	char ch;
	
	len = start + end - 1;

	// skip trailing blanks
	if (entryAssist_DOCmode)
	    for (i=end-1; i>=start; i--)
		if (buffer[i] != ' ') {
		    len = start + i;
		    break;
		}

	for(i=start; 2*i < len; i++){
	    ch = buffer[i];
	    buffer[i] = buffer[len -i];
	    buffer[len - i] = ch;
	}
    }

    /**
	Invert each line of the buffer in place.
	This method invokes the private method invertLine().
        @param buffer The text to be converted.
    **/
    public void invertBuffer(char [] buffer) {
        invertBuffer(buffer, buffer.length);
    }

    /**
	Invert each line of the buffer in place. Lines end at '\n' or '\u0000'.
	This method invokes the private method invertLine().
        @param buffer The text to be converted.
        @param len The length of the buffer to be converted
    **/
    public void invertBuffer(char [] buffer, int len){
	int i, start, end;
	boolean done;

	// do nothing for empty buffer
	if (len == 0)
	    return;

	// line by line handle upside down
	start = 0;
	i = 0;
	while(true) {
	    end = i;
	    done = (i == len);
	    if (done || (buffer[i] == '\n') || (buffer[i] == '\u0000') || (buffer[i] == '\u0000')) {
		invertLine(buffer, start, end);
		start = i + 1;
	    }
	    if (done)
		break;
	    i++;
	}
    }

    /**
        Orders each line of the buffer in place.
        @param bidi HODbidiOrder object
        @param basetextAttr HODbidiAttribute base object
        @param outputAttr HODbidiAttribute output object
        @param buffer array of characters
	this method invokes orderBuffer(bidi, basetextAttr, outputAttr, buffer, buffer.length)
    **/
    public void orderBuffer(HODbidiOrder bidi, HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr, char[] buffer) {
	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className,"orderBuffer", bidi.toString()+" ," + basetextAttr.toString()+" ,"+outputAttr.toString()+", "+ String.valueOf(buffer));
	}
	orderBuffer(bidi, basetextAttr, outputAttr, buffer, buffer.length);
    }

    /**
        Orders each line of the buffer in place.
        @param bidi HODbidiOrder object
        @param basetextAttr HODbidiAttribute base object
        @param outputAttr HODbidiAttribute output object
        @param buffer array of characters
        @param len The length of the string
    **/
    public void orderBuffer(HODbidiOrder bidi, HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr, char[] buffer, int len) {
	if (ECLPS.traceLevel >= 2) {
	    traceEntry(className,"orderBuffer", bidi.toString()+" ," + basetextAttr.toString()+" ,"+outputAttr.toString()+", "+ String.valueOf(buffer)+", "+len);
	}
        int i, start, end;
        boolean done;


        start = 0;
	for (i = 0;; i++) {
	    end = i;
	    done = (i == len);
	    if ((done || (buffer[i] == '\n')) && i > start) {
                char[] work = new char[end - start];
                System.arraycopy(buffer, start, work, 0, end - start);
                bidi.order(basetextAttr, outputAttr, work );
                System.arraycopy(work, 0, buffer, start, end - start);
		start = i+1;
	    }
	    if (done)
		break;
        }

        if (ECLPS.traceLevel >= 2) {
            traceMessage(className + ".orderBuffer(..) before return buffer = "+ String.valueOf(buffer));
        }
    }



    /**
	Helper method for copying_reorder(). Method will swap the numerals
        settings between the base and output HODbidiAttribue objects.
        @param basetextAttr
	@param outputAttr
    **/
    void swapNumerals(HODbidiAttribute basetextAttr, HODbidiAttribute outputAttr) {
        long arabicOutput = outputAttr.getAttribute(outputAttr.formatedAttributes, 12288L);
        outputAttr.setAttribute(12288L, basetextAttr.getAttribute(basetextAttr.formatedAttributes, 12288L));
        basetextAttr.setAttribute(12288L, arabicOutput);
    }


    /**
        Copies a rectangle of the screen and reorders the text for copying.
        @param lines A char array of Unicode text
        @param lines_len The length of the lines buffer
        @param y y position
        @param x x position
        @param ln Length
      @return length of lines as converted
    **/
    protected synchronized int copyRect(char[] lines, int lines_len,int y, int x, int ln) {

	int copied = super.copyRect(lines, lines_len, y, x, ln);
	if (ECLPS.traceLevel == 3)
	    traceMessage(className+".copyRect("+String.valueOf(lines).trim()+", "+lines.length+", "+lines_len+", "+y+", "+x+", "+ln+")");

	if (IsCopyAsTable()) return copied;
        copied = copying_reorder(lines, copied);
	return copied;
    }

   /**
        Reorders copied screen text according to the bidi settings.
        @param lines A char array of Unicode text
        @param lines_len The length of the lines buffer
      @return lines_len
    **/
    public int copying_reorder(char[] lines, int lines_len) {
      if (ECLPS.traceLevel >= 2) traceEntry(className,"copying_reorder", String.valueOf(lines) +","+ String.valueOf(lines_len));

      HODbidiAttribute basetextAttr;
      HODbidiAttribute outputAttr;

      basetextAttr = getBidiAttr(isRTLScreen());
      outputAttr = getBidiAttr();

      if(roundTripFlag == 63619){
        basetextAttr.setAttribute(1048576L, 1048576L);
        outputAttr.setAttribute(1048576L, 0L);
      } else { // other round trip settings
        basetextAttr.setAttribute(1048576L, 1048576L);
        outputAttr.setAttribute(1048576L, 1048576L);
      }

/* Change Arabic number to English, and swap directionalites
    for Host Terminal window with Visual Data. */
    if (isRTLScreen() && basetextAttr.getAttribute(basetextAttr.formatedAttributes, 16777216L) == 0L && this.codepage.IsArabic()){
        for(int i = 0; i < lines.length; i++){
            if (isNumericSwapping) { // Swap numericals
                if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                    lines[i] = (char)(lines[i]-0x630);
                else if (lines[i] >= 48 && lines[i] <= 57)
                    lines[i] = (char)(lines[i]+0x630);
            }

            if (isDirectionalSwapping) { // Swap directionalities
                switch (lines[i]) {
                    case '(': lines[i] = ')'; break;
                    case ')': lines[i] = '('; break;
                    case '<': lines[i] = '>'; break;
                    case '>': lines[i] = '<'; break;
		}
	    }
	}
    }

/* Logical output: adjust numbers, then reorder the text. */
   if (outputAttr.getAttribute(outputAttr.formatedAttributes, 16777216L) != 0L ) {

        if(this.codepage.IsArabic()){
            if(System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0){ // changing Hindi numbers to Latin for Windows 95/98
                for(int i = 0; i < lines.length; i++){
                    if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                        lines[i] = (char)(lines[i]-0x630);
                }
            }

            if(this.numeralShape == 63667)
                outputAttr.setAttribute(12288L, 12288L);
            else if(this.numeralShape == 63669) { /* Change Hindi numbers to Latin numbers. */
                for(int i = 0; i < lines.length; i++){
                    if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                        lines[i] = (char)(lines[i]-0x630);
                }
           }
        }
        if(isRTLScreen()) {
            basetextAttr.setAttribute(196608L, 0L);
            invertBuffer(lines, lines_len);
        }

        HODbidiOrder bidi = new HODbidiOrder();

        swapNumerals(basetextAttr, outputAttr);

/* Change Hindi numbers to Latin numbers for Arabic logical character data. */
        for(int i = 0; i < lines.length; i++){
            if (lines[i] >= 0x0660 && lines[i] <= 0x0669) {
	        lines[i] = (char)(lines[i]-0x630);
            }
        }

        orderBuffer(bidi, outputAttr, basetextAttr, lines, lines_len);

/* Change Hindi numbers to Latin numbers for Windows 95/98 */
        if(System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0){
            for(int i = 0; i < lines.length; i++) {
                if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                    lines[i] = (char)(lines[i]-0x630);
            }
        }

/* Convert Arabic Presentation Form B into Arabic 06xx */
        if(this.codepage.IsArabic()){
            char[] tmp = (new HODbidiShape()).ExpandLamAlef(lines, lines_len + 1);
            if(tmp != lines){
                lines_len = tmp.length - 1;
                System.arraycopy(tmp, 0, lines, 0, lines_len);
            }

            bidi.ConvertFEto06(lines);

            for(int i = 0; i < lines.length; i++){ /* Convert UCS2 ZERO WIDTH SPACE to 0x20 ASCII */
		    if (lines[i] == (char)0x200b) {
                        lines[i] = (char)0x20;
                    }
            }
        }
      } else {
/* Adjust numbers for Arabic visual output. */
          if(this.codepage.IsArabic()){
                for(int i = 0; i < lines.length; i++){
                    if (numeralShape != 63669 && System.getProperty("os.name").compareTo("Windows 95") != 0 && System.getProperty("os.name").compareTo("Windows 98") != 0) {
                        if(numeralShape == 63668) {// change Latin numbers to Hindi
                            if (lines[i] >= 0x0030 && lines[i] <= 0x0039)
                                lines[i] = (char)(lines[i] + 0x630);
		        }
                    } else if (lines[i] >= 0x0660 && lines[i] <= 0x0669)
                            lines[i] = (char)(lines[i]-0x630);
                }
            }


/* Expand Lam-Alef ligatures on Windows 95/98 */
            if(this.codepage.IsArabic() && (System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0)){
                char[] tmp = (new HODbidiShape()).ExpandLamAlef(lines, lines_len + 1, !isRTLScreen());
                if(tmp != lines) {
                    lines_len = tmp.length - 1;
                    System.arraycopy(tmp, 0, lines, 0, lines_len);
                }
            }

            if (basetextAttr.getAttribute(basetextAttr.formatedAttributes, 196608L) != outputAttr.getAttribute(outputAttr.formatedAttributes, 196608L)){
	        invertBuffer(lines);
            }
       }

		// Convert to the copy and paste codepage given as applet parameter
		Environment env = Environment.createEnvironment();
		Applet env_applet;
		env_applet = env.getApplet();
		if ( env_applet != null)
		{
    		String codepagestring = env_applet.getParameter("CopyPaste_Codepage");
			if ( codepagestring != null)
				UnicodeToLatin( lines, codepagestring);
		}

      if (ECLPS.traceLevel == 3)
        traceExit(className,"copying_reorder", String.valueOf(lines_len));
	return lines_len;
    }
    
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
        		theShaper.shape(tmpbidiAttr,sessionBidiAttr,usable_text);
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
			theShaper.shape(tmpbidiAttr,sessionBidiAttr,usable_text);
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

	public boolean IsBIDINumericField(int Pos) {
		boolean returnval = IsNumericField(Pos);
		if (ECLPS.traceLevel == 3) {
			traceExit(className, "IsBIDINumericField",
					String.valueOf(returnval));
		}
		return returnval;
	}

	// Need to call this so cursor moves are handled correctly when
	// touching a new field
	public void endOfRecord() {
		fieldMoveBidiProcessing(-1);
		super.endOfRecord();
	}

	public void SetBIDICursorPos(int cursorPos, boolean cursorlimit) throws ECLErr {
		// The position is 1-based here and may run from 1 through Size. Anything outside that
		// range throws ECL0010.
		if ((cursorPos < 1) || (cursorPos > Size)) {
			throw new ECLErr(className+":1", "ECL0010", "1", String
					.valueOf(cursorPos));
		} else {
			cursorPos--;
			/* In DBCS session, adjust cursor positioning if not on primary byte */
			if (DBCSsession) {
				// In DBCS sessions the cursor is placed on the first byte of a double-byte
				// character, never on its second byte.
				if (IsDBCS2ndChar(cursorPos)) {
					cursorPos--;
				}
			}
			prevcursorSBA = 0;
			setBIDICursorPosition(cursorPos);
			dispatcher
					.dispatchCursorEvent(new ECLPSEvent(
							this));
			return;
		}
	}

	public void SetBIDICursorPos(int cursorPos) throws ECLErr {
		SetBIDICursorPos(cursorPos, true);
	}

	public void SetBIDICursorPos(int rownum, int colnum) throws ECLErr {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetBIDICursorPos", String.valueOf(rownum)
					+ " ," + String.valueOf(colnum));
		}
		SetBIDICursorPos(ConvertRowColToPos(rownum, colnum));
	}

	protected void setBIDICursorPosition(int pos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "SetBIDICursorPos", String.valueOf(pos));
		}
		setBIDICursor  = true;
		handleCursorMove(pos);
		if (ECLPS.traceLevel == 3) {
			traceMessage(className
					+ ".SetBIDICursorPos(..) before super.setCursorPosition("
					+ pos + ")");
		}
		super.setCursorPosition(pos);
	}

	public void setNumericFromSC(){}
	/**
	 * A 3270 session has no 5250 auto-enter fields, so this is always false.
	 */
	public boolean is5250AutoEnterField(int pos) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "is5250AutoEnterField", String.valueOf(pos));
		}

		if(ECLPS.traceLevel == 3){
			traceExit(className, "is5250AutoEnterField", String.valueOf(false));
		}
		return false;		
	}
	
	protected boolean processWordTab(boolean tabForward) {
		// if not in a field you need to flip the direction
		if (!InField && isRTLScreen()) {
			// InField is true only while processWordTabInField runs. A call reached from there is
			// therefore not flipped a second time.
			tabForward = !tabForward;
		}
		
		int oldPos = getFieldPos(cursorSBA);
		boolean ret = super.processWordTab(tabForward);
		// Push-mode state is updated only when the tab actually left the starting field. The old
		// field position is passed on.
		if(oldPos!=getFieldPos(cursorSBA)) {
			fieldMoveBidiProcessing(oldPos);
		}
		return ret;
	}
	
	protected boolean processWordTabInField(boolean tabForward) {
		// The flag is cleared after the superclass returns, so it covers only this call.
		InField = true;
		// if you are in a field you just flip based on screen direction - the superclass
		// will handle the rest
		if (isRTLScreen()) tabForward = !tabForward;
		boolean ret =  super.processWordTabInField(tabForward);
		InField = false;
		return ret;
	}

	
	protected int get1stCharPosition(int startPos,boolean searchForward) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "get1stCharPosition", startPos+" ,"+searchForward);
		}
		int oldLevel = levels.getCursorLevel();
		startPos = super.get1stCharPosition(startPos, searchForward);
		// Push levels are kept per column, so the screen position is reduced to its column within
		// the row.
		int newLevel = levels.getLevel(startPos % Columns);

		// Crossing between level 1 and a push segment resets the level state. Forward from level
		// 1, the result steps back one position. Backward into level 1, the search is repeated
		// forward. Forward out of a segment, it is repeated in the same direction.
		if (oldLevel != newLevel) {
			// check to see if we are moving from the startpoint to a segment
			if (oldLevel == 1) {
				if (searchForward) {
					levels.resetLevelOne();
					setLevel(oldLevel, newLevel);
					// look at the prevpos
					startPos--;
				} else {
					levels.resetBoundary();
					setLevel(oldLevel, newLevel);
					startPos = super.get1stCharPosition(startPos, !searchForward);
				}
			} else {
				if (searchForward) {
					levels.resetLevelTwo();
					setLevel(oldLevel, newLevel);
					startPos = super.get1stCharPosition(startPos, searchForward);
				} else {
					levels.resetBoundary();
					setLevel(oldLevel, newLevel);
				} 
			}

			// Layer 1 is chosen when exactly one of these holds: the screen is right to left, or
			// the new level is 1. For example, an RTL screen entering level 2 gives layer 1, and
			// an LTR screen entering level 1 also gives layer 1.
			if (isRTLScreen() ^ (newLevel == 1)) {
				setLayer(1);
			} else {
				setLayer(0);
			}
		}
		if(ECLPS.traceLevel == 3){
			traceExit(className, "get1stCharPosition", String.valueOf(startPos));
		}
		return startPos;
	}

	/**
	 * This method returns true if the character at the given position is the
	 * first one in a word
	 */
	protected boolean is1stCharacter(int pos) {
		if(ECLPS.traceLevel == 3){
			traceEntry(className, "is1stCharacter", String.valueOf(pos));
		}
		boolean returnVal = false;
		
		// Order matters here. A blank is never a word start, even on an area start or a segment
		// boundary.
		if (isDisplayedAsSpace(pos)) {
			returnVal = false;
		} else if (isFirstPositionInArea(pos)) {
			returnVal = true;
		} else if (levels.isSegmentBound(pos % Columns) > 0) {
			returnVal = true;
		} else if (cursorMovingLeft()) {
			if (isDisplayedAsSpace(getNextPosition(pos))) {
				returnVal = true;
			}
		} else if (isDisplayedAsSpace(getPreviousPosition(pos))) {
			returnVal = true;
		}
		if(ECLPS.traceLevel == 3){
			traceExit(className, "is1stCharacter", String.valueOf(returnVal));
		}
		return returnVal;
	}


	protected boolean processDeleteWord(int pos, int startpos, int endpos) {
		boolean anyCharsRemoved = false;
		boolean continueDelete = true;

		/* first let's take care of the nonbidi case */
		if (!isFieldReversed() && (levels.getCursorLevel() != 1)) {
			return (super.processDeleteWord(pos, startpos, endpos));
		}

		/* calculate the pos of the field starting and ending position */
		int stopDelete  = (getFieldEndPos(pos) - getFieldPos(pos));
		
		/* Remember whether the deletion starts at the first character of a word */
		boolean isFirstCharOfWord = is1stCharacter(pos);

		/* Just delete current spot if you are at a space */
		if (isDisplayedAsSpace(pos)) {
			// Starting on a blank deletes just that one position.
			return deleteChar(pos);
		}

		/* If you are on a letter or number Delete characters until you reach a space */
		while ((!isDisplayedAsSpace(pos)) && (continueDelete)) {
			continueDelete = deleteChar(pos);
			// Only at level 1 does the delete position move, forward in reversed fields and
			// backward otherwise. At other levels the same position is deleted repeatedly.
			if (levels.getCursorLevel() == 1) {
				if (isFieldReversed()) {
					pos++;
				} else {
					pos--;
				}
			}
			// stopDelete starts at the field end minus the field start. For a field at 100 ending
			// at 110, at most 10 deletions happen across both loops.
			stopDelete--;
			if (stopDelete == 0) continueDelete = false;
			anyCharsRemoved = true;
		}
					
		/*
		 * now if this is the initial word delete and you are on spaces delete
		 * spaces until you reach characters or the end of the field
		 */
		if (isFirstCharOfWord) {
			while ((isDisplayedAsSpace(pos)) && (continueDelete)) {
				continueDelete = deleteChar(pos);
				stopDelete--;
				if (stopDelete == 0) continueDelete = false;
				anyCharsRemoved = true;
			}
		}
			
		if (anyCharsRemoved == false)
			errorBeep();

		return (anyCharsRemoved);
	}
		
	
	public boolean isPushMode() {
		// Push mode means any cursor level above 0.
		boolean ret = levels.getCursorLevel() > 0;
		if(ECLPS.traceLevel == 3){
			traceExit(className, "isPushMode", String.valueOf(ret));
		}
		return ret;
	}


	public int getLevel() {
		return levels.getCursorLevel();
	}


	/**
	 * Returns the position one to the left of pos.
	 */
	protected int getnewX(int pos) {
		if(ECLPS.traceLevel == 3){
			traceExit(className, "getnewX", String.valueOf(pos-1));
		}
		return pos-1;
	}


	public void shapeMacro(boolean shapeMacro) {
		// Each enable saves the current orientation and forces 63673. Only an enable followed by a
		// disable restores the earlier value; a second enable in a row saves the forced value
		// instead.
		this.shapeBIDIMacro = shapeMacro;
		
		if (shapeBIDIMacro) {
			temptextOrientation = this.textOrientation;
			this.textOrientation = 63673;
		} else {
			this.textOrientation = temptextOrientation;
		}
	
	}

	public String ConvertVisualToLogical(String strVisual,
			boolean rightToLeftCursorNavigation, boolean isAlignedRight) {
	  
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertVisualToLogical", strVisual + ", "
					+ String.valueOf(rightToLeftCursorNavigation) + " ,"
					+ String.valueOf(isAlignedRight));
		}

		int logIndex = 0;
		int visualLength = strVisual.length();
		int strLogical = 0;
		char[] visual = new char[visualLength];
		char[] logical = null;
		HODbidiShape oHodShape = new HODbidiShape();
		HODbidiOrder oHodOrder = new HODbidiOrder();
		HODbidiAttribute objAttribsInput;
		HODbidiAttribute objAttribsOutput;
		strVisual.getChars(0, strVisual.length(), visual, 0);

		// Orientation is right to left, so we do not want to do any
		// linewise processing
		if (rightToLeftCursorNavigation) {

			if (isAlignedRight) {
				objAttribsInput = new HODbidiAttribute(18035711L, 17825808L);
			
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				objAttribsInput = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826048L);
			}

			if (getHaclBidi()) {
				if (roundTripFlag == 63619) {
					objAttribsInput.setAttribute(1048576L, 1048576L);
					objAttribsOutput.setAttribute(1048576L, 0L);
				} else {
					objAttribsInput.setAttribute(1048576L, 1048576L);
					objAttribsOutput.setAttribute(1048576L, 1048576L);
				}
			}
		}
		// Orientation is left to right. Right aligned rows are reversed line by line
		else {
			if (isAlignedRight) {
				String strInput = new String(visual);
				int newlinepos = strInput.indexOf('\n', strLogical);

				// This pass reverses each row in place before any ordering. Newline searches use
				// the strInput snapshot. That works because a reversed row never moves its '\r' or
				// '\n', which lie outside the reversed span.
				while (newlinepos != -1) {
					// the space characters in the end of line need to be pushed
					// to the logical beginning of line
					if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
						newlinepos--;

					if (newlinepos - strLogical > 0) {
						String strDataSegment = strInput.substring(strLogical,
								newlinepos);
						StringBuffer reverse = new StringBuffer(strDataSegment);
						reverse.reverse();
						reverse.getChars(0, newlinepos - strLogical, visual, strLogical); 
					}

					if (newlinepos + 1 < visual.length
							&& visual[newlinepos + 1] == '\n')
						strLogical = newlinepos + 2;
					else
						strLogical = newlinepos + 1;
					if (strLogical < visual.length)
						newlinepos = strInput.indexOf('\n', strLogical);
					else
						newlinepos = -1;
				}

				if (newlinepos == -1 && strLogical < visual.length) {
					String strDataSegment = strInput.substring(strLogical,
							visual.length);
					StringBuffer reverse = new StringBuffer(strDataSegment);
					reverse.reverse();
					reverse.getChars(0, visual.length - strLogical, visual,
							strLogical);
				}

				objAttribsInput = new HODbidiAttribute(18035711L, 17825808L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
				
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17891584L);
			}
		}

		if (getHaclBidi()) {
			if (roundTripFlag == 63619) {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 0L);
			} else {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 1048576L);
			}
		}

		// The snapshot is rebuilt from visual, so the ordering pass below sees rows already
		// reversed by the right-aligned branch. This step must stay after that reversal.
		strLogical = 0;
		logIndex = 0;
		String strInput = new String(visual);
		int newlinepos = strInput.indexOf('\n', strLogical);
		String strDataSegment = null;
		
		// A CRLF pair ends a row without entering it. For "ab\r\ncd", indexOf finds '\n' at 3. The
		// '\r' at 2 pulls the end back to 2, so "ab" is ordered. The '\n' at 3 then moves the next
		// start to 4, and "cd" is handled as the tail after the loop.
		while (newlinepos != -1) {
		    
			// the space characters in the end of line need to be pushed
			// to the logical beginning of line
			if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
				newlinepos--;

			if (newlinepos - strLogical > 0) {
				strDataSegment = strInput.substring(strLogical, newlinepos);
				logical = new char[strDataSegment.length()];
				strDataSegment.getChars(0, strDataSegment.length(), logical, 0);
				oHodOrder.order(objAttribsInput, objAttribsOutput, logical);
				System.arraycopy(logical, 0, visual, strLogical, (newlinepos - strLogical));
			}
			
			if (newlinepos + 1 < visual.length
					&& visual[newlinepos + 1] == '\n')
				strLogical = newlinepos + 2;
			else
				strLogical = newlinepos + 1;

			if (strLogical < visual.length)
				newlinepos = strInput.indexOf('\n', strLogical);
			else
				newlinepos = -1;
		}

		if (newlinepos == -1 && strLogical < visual.length) {
			strDataSegment = strInput.substring(strLogical, visual.length);
			logical = new char[strDataSegment.length()];
			strDataSegment.getChars(0, strDataSegment.length(), logical, 0);
			oHodOrder.order(objAttribsInput, objAttribsOutput, logical);
			System.arraycopy(logical, 0, visual, strLogical, (visual.length - strLogical));
		}
		
		// Arabic lam-alef expansion runs only after all rows are ordered. ConvertLogicalToVisual
		// compresses before ordering, so the two directions mirror each other.
		if (isSessionArabic) {
			visual = oHodShape.ExpandLamAlef(visual, visual.length, false,true);
			oHodOrder.ConvertFEto06(visual);
		}
		
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertVisualToLogical", String
					.valueOf(visual));
		}

		return new String(visual);
	}
	

	public String ConvertLogicalToVisual(String str, boolean isRightAligned,
			boolean linewiseBidi) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertLogicalToVisual", str + " ,"
					+ String.valueOf(isRightAligned) + " ,"
					+ String.valueOf(linewiseBidi));
		}
		
		char[] logical = str.toCharArray();
		int logIndex = 0;

		int visualLength = str.length();
		int strLogical = 0;
		
		HODbidiShape oHodShape = new HODbidiShape();
		HODbidiOrder oHodOrder = new HODbidiOrder();
		
		// Compression happens before the early return and before ordering. The ordering below
		// therefore works on the compressed text.
		if (isSessionArabic){
			logical  = oHodShape.CompressLamAlef(logical,  logical.length,  false);
		}	
		if (shapeBIDIMacro) {		
			if ( textType == 63670){
				 // A missing pasteLineWrap property reads as false. In that case the input string
				 // is returned as given, without the compression above, ordering or shaping.
				 if (!(Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))).booleanValue())
					 return str;
			} else {
				if (textOrientation == 63672) linewiseBidi = false;				
			} 
		}
		
		HODbidiAttribute objAttribsInput;
		HODbidiAttribute objAttribsOutput;		
		// Orientation is right to left
		if (linewiseBidi) {
			if (isRightAligned) {
				// Session type is 3270, row is right aligned
				objAttribsInput = new HODbidiAttribute(18035711L, 17826064L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17825808L);
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826048L);
			}
		}
		// Orientation is left to right
		else {
			if (isRightAligned) {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17825808L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17826064L);
			} else {
				objAttribsInput  = new HODbidiAttribute(18035711L, 17891344L);
				objAttribsOutput = new HODbidiAttribute(18035711L, 17891584L);
			}
		}
		
		if (getHaclBidi()) {
			if (roundTripFlag == 63619) {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 0L);
			} else {
				objAttribsInput.setAttribute(1048576L, 1048576L);
				objAttribsOutput.setAttribute(1048576L, 1048576L);
			}
		}
																						
		strLogical =0;
		logIndex   = 0;
		
		String strInput = new String(logical);
		int newlinepos = strInput.indexOf('\n', strLogical);
		String strDataSegment = null;
		char[] segment = null;
		
		while (newlinepos != -1) {
			
			if (newlinepos > 1 && strInput.charAt(newlinepos-1) == '\r') 
				newlinepos--;

			if (newlinepos - strLogical > 0) {
				strDataSegment = strInput.substring(strLogical, newlinepos);
				segment = new char[strDataSegment.length()]; //for data Segment between \n
				strDataSegment.getChars(0, strDataSegment.length(), segment, 0);
				oHodOrder.order(objAttribsInput, objAttribsOutput, segment);
				System.arraycopy(segment, 0, logical, strLogical, (newlinepos - strLogical));
			}

			//Before processing the remaining array we need to end just before \n
			if (newlinepos + 1 < logical.length
					&& logical[newlinepos + 1] == '\n')
				strLogical = newlinepos + 2;
			else
				strLogical = newlinepos + 1;

			if (strLogical < logical.length)
				newlinepos = strInput.indexOf('\n', strLogical);
			else
				newlinepos = -1;
		}
		
		if (newlinepos == -1 && strLogical < logical.length) {
			strDataSegment = strInput.substring(strLogical, logical.length);
			segment = new char[strDataSegment.length()]; //for data Segment between \n
			strDataSegment.getChars(0, strDataSegment.length(), segment, 0);
			oHodOrder.order(objAttribsInput, objAttribsOutput, segment);
			System.arraycopy(segment, 0, logical, strLogical, (logical.length - strLogical));
		}

		// For right-aligned rows without linewise processing, each row is reversed after ordering.
		// ConvertVisualToLogical does the same reversal before ordering, so the two stay inverses.
		if (isRightAligned) {
			if (!linewiseBidi) {
				strLogical = 0;
				logIndex = 0;
				String strInput2 = new String(logical);
				
				int newlinepos2 = strInput2.indexOf('\n', strLogical);

				while (newlinepos2 != -1) {
					if (newlinepos2 > 1 && strInput2.charAt(newlinepos2-1) == '\r') 
						newlinepos2--;

					if (newlinepos2 - strLogical > 0) {
						String strDataSegment2 = strInput2.substring(strLogical, newlinepos2);
						StringBuffer reverse = new StringBuffer(strDataSegment2);
						reverse.reverse();
						reverse.getChars(0, newlinepos2 - strLogical, logical, strLogical);
					}
					if (newlinepos2 + 1 < logical.length
							&& logical[newlinepos2 + 1] == '\n')
						strLogical = newlinepos2 + 2;
					else
						strLogical = newlinepos2 + 1;

					if (strLogical < logical.length)
						newlinepos2 = strInput2.indexOf('\n', strLogical);
					else
						newlinepos2 = -1;
				}

				if (newlinepos2 == -1 && strLogical < logical.length) {
					String strDataSegment2 = strInput2.substring(strLogical,
							logical.length);
					StringBuffer reverse = new StringBuffer(strDataSegment2);
					reverse.reverse();
					reverse.getChars(0, logical.length - strLogical, logical,
							strLogical);
				}

			}
		}
		// Shaping attributes depend only on linewiseBidi. Shaping itself runs only for Arabic
		// sessions, after every row has been ordered and reversed.
		if (linewiseBidi) {
			objAttribsInput = new HODbidiAttribute(16987135L, 16777232L);
			objAttribsOutput = new HODbidiAttribute(16987135L, 16777232L);

		} else {
			objAttribsInput = new HODbidiAttribute(16987135L, 16777232L);
			objAttribsOutput = new HODbidiAttribute(16987135L, 16855040L);
		}
		if (isSessionArabic){
				oHodShape.shape(objAttribsInput, objAttribsOutput, logical);
		}	
		if (ECLPS.traceLevel >= 2) {
			traceExit(className,"ConvertLogicalToVisual",String.valueOf(logical));
		}
		return new String(logical);
	}
	
	
	public String ConvertVisualToLogicalML(char[] strVisual, int startpos,
			boolean rightToLeftCursorNavigation, boolean isAlignedRight) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertVisualToLogicalML", String
					.valueOf(strVisual)
					+ ", "
					+ startpos
					+ ", "
					+ String.valueOf(rightToLeftCursorNavigation)
					+ " ,"
					+ String.valueOf(isAlignedRight));
		}
		
		int beginChar = startpos % Columns;
		int visualLength = strVisual.length;
		int index = 0;
		String strLogical = "";

		// Text that stays on the row where startpos lies is converted in one call. Otherwise it is
		// cut at row ends. With Columns 80, startpos 75 and 20 chars, the pieces are 5 and 15
		// chars, and each is converted on its own.
		if (beginChar + visualLength < Columns) {
			return ConvertVisualToLogical(new String(strVisual),
					rightToLeftCursorNavigation, isAlignedRight);
		}

		// When beginChar plus the length equals Columns exactly, the loop runs once with the whole
		// text as its only piece.
		int appendLength = Columns - beginChar;

		while (index < visualLength) {
			strLogical = strLogical
					+ ConvertVisualToLogical(new String(strVisual, index,
							appendLength), rightToLeftCursorNavigation,
							isAlignedRight);
			index += appendLength;
			appendLength = Columns;
			// The last piece is shortened to what remains. No piece therefore reads past the end
			// of strVisual.
			if (index + appendLength > visualLength) {
				appendLength = visualLength - index;
			}
		}

		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertVisualToLogicalML", strLogical);
		}

		return strLogical;
	}

	
	public String ConvertLogicalToVisualML(char[] strLogical, int startpos, boolean isRightAligned, boolean linewiseBidi) {

		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertLogicalToVisualML", String
					.valueOf(strLogical)
					+ " ,"
					+ startpos
					+ ", "
					+ String.valueOf(isRightAligned)
					+ " ,"
					+ String.valueOf(linewiseBidi));
		}

		int beginChar = startpos % Columns;
		int visualLength = strLogical.length;
		int index = 0;
		String strVisual = "";
		if (beginChar + visualLength < Columns) {
			return ConvertLogicalToVisual(new String(strLogical), linewiseBidi, isRightAligned);
		}

		int appendLength = Columns - beginChar;

		while (index < visualLength) {
			strVisual = strVisual
					+ ConvertLogicalToVisual(new String(strLogical, index, appendLength), linewiseBidi, isRightAligned);
			index += appendLength;
			appendLength = Columns;
			if (index + appendLength > visualLength) {
				appendLength = visualLength - index;
			}
		}

		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertLogicalToVisualML", strVisual);
		}

		return strVisual;
	}

	
	public String ConvertRTL_ML(char[] strLogical, int startpos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertRTL_ML", String.valueOf(strLogical)
					+ " ," + startpos);
		}
		int beginChar = startpos % Columns;
		int visualLength = strLogical.length;
		int index = 0;
		String strVisual = "";
		if (beginChar + visualLength < Columns) {
			return reverseString(new String(strLogical));
		} else {
			int appendLength = Columns - beginChar;

			while (index < visualLength) {

				strVisual = strVisual
						+ reverseString(new String(strLogical, index,
								appendLength));
				index += appendLength;
				appendLength = Columns;
				if ((index + appendLength) > visualLength) {
					appendLength = visualLength - index;
				}
			}
		}
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertRTL_ML", strVisual);
		}
		return strVisual;
	}

	public String ConvertRTL_ML(String strLogical, int startpos) {
		if (ECLPS.traceLevel >= 2) {
			traceEntry(className, "ConvertRTL_ML", strLogical + " ," + startpos);
		}
		int beginChar = startpos % Columns;
		int visualLength = strLogical.length();
		int index = 0;
		String strVisual = "";
		// Text on a single row is reversed as a whole. Longer text is reversed row piece by row
		// piece, so the order of the rows is kept.
		if (beginChar + visualLength < Columns) {
			strVisual = reverseString(strLogical);
		} else {
			int appendLength = Columns - beginChar;

			while (index < visualLength) {
				strVisual = strVisual
						+ reverseString(strLogical.substring(index,
								index + appendLength));
				index += appendLength;
				appendLength = Columns;
				if (index + appendLength > visualLength) {
					appendLength = visualLength - index;
				}
			}
		}
		if (ECLPS.traceLevel >= 2) {
			traceExit(className, "ConvertRTL_ML", strVisual);
		}
		return strVisual;
	}

	
	public int GetString(char[] buffer, int bufsize, boolean visuallyorder)
			throws ECLErr {
		if(ECLPS.traceLevel == 3){
			traceEntry(className,"GetString", String.valueOf(buffer) +" ," +  
					   bufsize +" ,"+ String.valueOf(visuallyorder));
		}

		return(GetScreen(buffer,bufsize,1,
				visuallyorder));
	}

	public int GetString(char[] buffer, int bufsize, int startpos, int lenpos,
			boolean visuallyorder) throws ECLErr {
		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetString", String.valueOf(buffer) + ", "
					+ bufsize + ", " + startpos + ", " + lenpos + ", "
					+ String.valueOf(visuallyorder));
		}

		return (GetScreen(buffer, bufsize, startpos, lenpos,
				1, visuallyorder));
	}

	public int GetString(char[] buffer, int bufsize, int startpos, int startrow,
			int endrow, boolean visuallyorder) throws ECLErr {
		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetString", String.valueOf(buffer) + ", "
					+ bufsize + ", " + startpos + ", " + startrow + ", "
					+ endrow + ", " + String.valueOf(visuallyorder));
		}

		return (GetScreen(buffer, bufsize, startpos, startrow, endrow,
				1, visuallyorder));
	}
    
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
			charBuffer[i] = (char) (oneByte[i] & 0xff);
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
    result = GetScreen(localBuffer,length,startRow,startCol,length,1,false);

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
}
