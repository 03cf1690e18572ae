package com.ibm.eNetwork.ECL.tn3270.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import java.util.Properties;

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
	protected boolean isNumericSwapping = true;
	protected boolean isDirectionalSwapping = true;
	protected boolean isAutoLevelOne = false;
	private boolean   setBIDICursor = false;

	protected int textType = 0xf8b6;
	protected int textOrientation = 0xf8b9;
	private int roundTripFlag = 0xf883;
	private boolean macroRoundTripFlag = false;
	private boolean macroNoticeDisplayStatus = false;
	protected int numeralShape = 0xf8b5;
	private boolean isSessionArabic;
	public boolean pushflagebidi = false;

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

	private PushModeLevels levels = new PushModeLevels(this);
	private boolean isFieldReverse = false;
	private AutoPushingChars autoPushingChars = null;

	boolean InField = false;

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

}
