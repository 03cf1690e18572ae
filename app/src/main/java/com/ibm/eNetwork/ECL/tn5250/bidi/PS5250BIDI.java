package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.im.InputContext;
import java.util.Locale;
import java.util.Properties;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.HOD.common.Environment;
import java.applet.Applet;
import com.ibm.eNetwork.ECL.ECLOIA;
import java.util.StringTokenizer;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import com.ibm.eNetwork.HOD.HODJVMProperties;

/**
 * Bidi presentation space for 5250 sessions. It tracks screen and field direction, keyboard layer
 * and shaping mode on top of the base 5250 space.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
   /**
    *   Field used to check the screen's orientation
    */
    /** screen reverse flag * */
	public boolean isScreenReversed = false;
   //has the cursor pos been set after an insert/del
    /** Cursor is activated * */
	protected boolean cursorFlag = false;
    /** Field is reverse * */
	protected boolean isFieldReverse = false;
    /** Cursor is RTL orientation * */
	protected boolean isRTLCursor = false;
    /** Arabic shape * */
	protected boolean isAutoShape = true;
    /** Is NLS layer * */
	protected boolean isNLSLayer = false;
   /**
    * While set, bdCheckScreenRL leaves all orientation state unchanged.
    */
    /** Is word processing mode * */
	protected boolean isWPModeOnFlag = false;

	static final short Err_5250_5 = 5;
	static final short Err_5250_9 = 9;
	static final short Err_5250_10 = 16;
	static final short Err_5250_18 = 24;
	static final short Err_5250_24 = 36;
	static final short Err_5250_99 = 153;
	static final short LAYER_ARABIC = 0;
	static final short LAYER_ENGLISH = 1;
	public static final int SHAPE_CONTEXT = 0;
	public static final int SHAPE_BASE = 1;
	static final short NULC = 0;
	/**
	 * These AID flags are static, so their state is shared by every instance and outlives the
	 * session that set them.
	 */
    /* Enter AID */
	static boolean enterAid = false;
    /** Flag for Enter field processing * */
	static boolean exitAid = false;
    /** Enter aid with NLS layer * */
	static boolean isAIDNLSLayer = false;
    /** Enter aid with RTL cursor * */
	static boolean isAIDRTLCursor = false;

	// Text Type
  /**
   * textType and textOrientation select which conversion GetScreen, SearchString and
   * ConvertLogicalToVisual apply.
   */
	protected int textType = 63670;
	// Text Orientation
	protected int textOrientation = 63673;
	// Numerals Type
	protected int numeralShape = 63669;
	// Lam Alef state
   // Marker value checked when skipping protected spaces around LAM or ALEF
                                          // of delete (left or right)
	protected int lamAlefString = 63621;
	// RTL String Reverse state
    // Unicode Field
	protected int RTLUnicodeString = 63613;
	// RoundTrip state
	private int roundTripFlag = 63619;

	// MacroRoundTipFlag
	private boolean macroRoundTripFlag = false;
	// MacroNoticeDisplayFlag
	private boolean macroNoticeDisplayStatus = false;
	// ReverseScreen Flag
	boolean ReverseScreenFlag;

    /* Turning OFF flag for BIDI RL to RTL screen conversion */
	static boolean ChangeBidiRLinRTL = true;
	private boolean NumericFromSC = false;
	// Shape from macro
	private boolean shapeBIDIMacro = false;

	private int temptextOrientation = 63673;
	private InputContext inputContext = null;
	private int CursorWidth = 0;
	private int RowHight = 0;
	private Graphics gObject = null;
	/**
	 * Holds the logical position in a tagged CCSID field while the cursor is shown at the matching
	 * visual index.
	 */
    //cursor sba holder for unicode prints
    /**
     * This is the logical cursor index kept after a word tab in a tagged CCSID field.
     */
	private int UnicodeCursorSBA = 0;

	private boolean isMonoSpacedFont = false;
	private boolean isUnicodeDataStreamEnabled = false;
	private Font fontUnicode = null;
	private FontRenderContext frcUnicode = null;
	/**
	 * The order of these entries is the order in which locales are tried when an input method is
	 * selected.
	 */
	private String[] ar_Country = new String[] { "DZ", "BH", "EG", "IQ",
			"JO", "KW", "LB", "MA", "OM", "PS", "QA", "SA", "SD", "AE", "YE",
			"LY" };
	private String[] en_Country = new String[] { "US", "GB", "CA", "AU",
			"ZW", "TT", "ZA", "PH", "NZ", "JM", "IE", "BZ" };
	//copy paste
	private boolean bPasteScreenOppositeField = false;
	private boolean bIgnoreRTLPasteFlag = false;
	boolean hacl_bidi = false;


	boolean noticeRTLScreen = false;

	public PS5250BIDI(final ECLSession sess)
	{
		super(sess);
		if (ECLPS.traceLevel >= 1)
			traceEntry(className, "PS5250BIDI", sess.toString());

		isScreenReversed = false;
		// When an exit AID is pending, the layer and cursor direction saved in the static AID
		// flags are restored once, and the flags are then cleared.
		if (exitAid == true)
		{
			exitAid = false;

			if (isAIDNLSLayer == true)
			{
				isNLSLayer = true;
				isAIDNLSLayer = false;
			}
			else
				isNLSLayer = false;

			if (isAIDRTLCursor == true)
			{
				isRTLCursor = true;
				isAIDRTLCursor = false;
			}
			else
				isRTLCursor = false;

			((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
		}
		Properties prop = this.session.getProperties();
		String textTypeValue = prop.getProperty("textType", "VISUAL");
		String textOrientationValue = prop.getProperty("textOrientation",
				"LEFTTORIGHT");
		String lamAlefStringValue = prop.getProperty(
				"AllocateSpaceForLamAlef", "LAMALEFON");
		String RTLUnicodeStringValue = prop.getProperty(
				"RTLUnicodeOverride", "RTLUNICODEON");
		String unicodeDataStreamEnabledValue = prop.getProperty(
				"unicodeDataStreamEnabled", new String("true"));

		// Any value other than a case-insensitive "true" turns the Unicode data stream off.
		if (unicodeDataStreamEnabledValue.equalsIgnoreCase("true"))
			isUnicodeDataStreamEnabled = true;
		else
			isUnicodeDataStreamEnabled = false;

		// Each setter has its own try block. A bad property value then leaves only that setting at
		// its default and does not stop the others from being applied.
		try
		{
			SetTextType(textTypeValue);
		}
		catch (final Exception e)
		{
		}
		try
		{
			SetTextOrientation(textOrientationValue);
		}
		catch (final Exception e)
		{
		}
		try
		{
			SetLamAlef(lamAlefStringValue);
		}
		catch (final Exception e)
		{
		}
		try
		{
			SetRTLUnicode(RTLUnicodeStringValue);
		}
		catch (final Exception e)
		{
		}

		ReverseScreenFlag = false;
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceExit(className, "PS5250BIDI", this.toString());
	}

	public void setNumericFromSC()
	{
		NumericFromSC = true;
	}

	protected void sessionReset()
	{
		isScreenReversed = false;
		isRTLCursor = false;
		isNLSLayer = false;
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, false);
		((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(SHAPE_CONTEXT);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
	}

	/**
	 * Only LAYER_ARABIC turns BIDI mode 71 on; any other value turns it off.
	 */
	public void setLayer(int newLayer)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "setLayer", String.valueOf(newLayer));
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71,
				newLayer == LAYER_ARABIC);
	}
	public void setInputContext(InputContext ic)
	{
		inputContext = ic;
	}
	public void switchToLatinLayer()
	{
		setLayer(LAYER_ENGLISH);
		// inputContext must be set through setInputContext before this is reached for a Unicode
		// field. The loop stops at the first English locale that is accepted, or after the last
		// one has been tried.
		if (isUnicodeField())
		{
			int i = 0;
			while (!inputContext.selectInputMethod(new Locale("en",
					en_Country[i])))
			{
				i++;
				if (i >= en_Country.length)
					break;
			}
		}
	}
	public void switchToBidiLayer()
	{
		if (isUnicodeField())
		{
			// Arabic code pages try each Arabic locale in turn; any other code page uses Hebrew.
			if (codepage.IsArabic())
			{
				int i = 0;
				while (!inputContext.selectInputMethod(new Locale("ar",
						ar_Country[i])))
				{
					i++;
					if (i >= ar_Country.length)
						break;
				}
			}
			else
			{
				inputContext.selectInputMethod(new Locale("he", "IL"));
			}
		}
		setLayer(LAYER_ARABIC);
	}

	protected void processCursorMove(final int dir)
	{
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "processCursorMove",
					String.valueOf(dir));
		int cursorBackup = cursorSBA;
		int RTLScrDir = 1006;
		int curPos = super.getCursorPosition();
		final Field5250 f = this.fft.getField(curPos);
		cursorFlag = true;

		// Shaping is forced back to contextual on every cursor move, so SHAPE_BASE is never chosen
		// here.
		isAutoShape = true;

		int shapeMode = isAutoShape ? SHAPE_CONTEXT : SHAPE_BASE;
		((ECLOIABIDI) this.session.GetOIA()).setBIDIShapeMode(shapeMode);

		if (f != null)
		{
			// Direction Determination
			if (f.isBidiRightToLeftField())
			{
				RTLScrDir = 1007;
			}
			else
			{
				RTLScrDir = 1006;
			}
		}
		if (ECLPS.traceLevel >= 3)
		{
			logRASObj.traceMessage(
					"Cursor Position= " + curPos
							+ "Field Direction = " + RTLScrDir
							+ " isAutoShape= " + isAutoShape);
		}

		// Moving in the field's own direction right after a field exit only clears the exit flag;
		// the cursor does not move.
		if (dir == RTLScrDir && f != null && fieldExited)
		{
			fieldExited = false;
		}
		else
		{
			if (moveCursor(dir))
			{
				moveCursorWithMandFillCheck(cursorBackup, cursorSBA, true);
				keyProcessed = true;
			}
		}
		if (f != null)
		{
			// to recalculate the cursor position
			if (f.isContField())
			{
				if (ECLPS.traceLevel >= 3)
				{
					logRASObj.traceMessage("This is a Continued Field ");
				}

				// A continued field resets the Arabic state only when the cursor has left the
				// whole continued field, not just this segment.
				if (cursorSBA < f
						.getStartPos()
						|| cursorSBA > f.getEndPos())
				{
					if (isOutOfContField(cursorSBA))
					{
						bdResetArabic();
						bdSetArabicRL();
					}
				}
			}
			else
			{
				if (cursorSBA < f
						.getStartPos()
						|| cursorSBA > f.getEndPos())
				{
					bdResetArabic();
					bdSetArabicRL();
				}
			}
		}
		else
		{
			// With no field at the old position, the Arabic state is always reset.
			bdResetArabic();
			bdSetArabicRL();

		}
		return;
	}

	protected boolean moveCursor(int dir)
	{
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "moveCursor",
					String.valueOf(dir));

		// This is always true. The result of super.moveCursor is not passed back.
		final boolean result = true;

		if (DBCSsession)
			super.moveCursor(dir);
		else
		{
			// add cursor logic for contextual RTL field
			if (isTaggedCCSIDFld(cursorSBA)
					&& isFLDContextualRTL(fft.getField(cursorSBA)))
			{
				switch (dir)
				{
					case 1006:
						dir = 1007;
						break;

					case 1007:
						dir = 1006;
						break;
					default:
						break;
				}
			}

			switch (dir)
			{
				case 1004:
					// Moving up from the first row wraps to the same column on the last row. With
					// 24x80, position 5 becomes 23*80+5 = 1845.
					if (cursorSBA > Columns - 1)
					{
						cursorSBA = cursorSBA - Columns;
					}
					else
					{
						cursorSBA = (Rows - 1)
								* Columns + cursorSBA
								% Columns;

					}
					break;
				case 1005:
					if (cursorSBA < (Rows - 1)
							* Columns)
					{
						cursorSBA += Columns;
					}
					else
					{
						// Moving down from the last row wraps to the same column on the first row,
						// so 1845 becomes 5.
						cursorSBA = cursorSBA % Columns;
					}
					break;
				case 1006:
					if (cursorSBA >= 0)
					{
						// add cursor logic for contextual RTL field
						if (isTaggedCCSIDFld(cursorSBA)) // tagged field
						{
							cursorSBA = getNextCurPos(cursorSBA, true);
						}
						else
						{
							cursorSBA = cursorSBA - 1;
						}
					}
					else
					{
						cursorSBA = (Rows * Columns) - 1;
					}
					if (this.isRTLScreen())
					{
						// On an RTL screen, the step of one back is followed by a step of two
						// forward, for a net move of +1. Past the last cell it wraps to 0.
						cursorSBA = cursorSBA + 2;
						if (cursorSBA > (Rows * Columns) - 1)
						{ 
							cursorSBA = 0;
						}
					}

					break;
				case 1007:
					if (cursorSBA <= (Rows * Columns) - 1)
					{
						// add cursor logic for contextual RTL field
						if (isTaggedCCSIDFld(cursorSBA)) // tagged field
						{
							cursorSBA = getNextCurPos(cursorSBA, false);
						}
						else
						{
							cursorSBA = cursorSBA + 1;
						}
					}
					else
					{
						cursorSBA = 0;
					}
					if (this.isRTLScreen())
					{
						// Mirror of the case above: the net move is -1, and below 0 it wraps to
						// the last cell.
						cursorSBA = cursorSBA - 2;
						if (cursorSBA < 0)
						{
							cursorSBA = (Rows * Columns) - 1;
						}
					}
					break;
				default:
					break;
			}
		}

		if (ECLPS.traceLevel >= 2)
			logRASObj.traceExit(className, "moveCursor",
					String.valueOf(result));
		return result;
	}

	protected void processTab()
	{
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "processTab",
					"cursor position=" + cursorSBA);

		final int cursorBackup = cursorSBA;
		int nextSBA = cursorSBA + 1;
		int fieldIdx = 0;
		int fieldOrder = 0;
		int curPos = super.getCursorPosition();
		fft.getField(curPos);

		int numberFields = fft.size();

		if (numberFields > 0)
		{
			if (!screenRLTopBottom)
			{
				// next nonbypass field
				int backupCursorSBA = cursorSBA;
				int startLocation = cursorSBA + 1;
				// The result is -1 when there is no further non-bypass input field; the cursor
				// then stays where it is.
				int tempcursorSBA = fft.nextNonByPassInputFieldPos(startLocation);
				if (tempcursorSBA != -1)
					cursorSBA = tempcursorSBA;

				moveCursorWithMandFillCheck(backupCursorSBA, cursorSBA, true);
				keyProcessed = true;

				bdResetArabic();
				// cursorSBA has been changed
				int tempSBA = bdSetCheckRL(cursorSBA, false);
				// For tagged CCSID fields the logical position is kept, and the cursor is placed
				// at the visual index.
				if (isTaggedCCSIDFld(tempSBA))
				{
					UnicodeCursorSBA = tempSBA;
					tempSBA = getVisualIndexFromLogicalIndex(tempSBA);
				}
				setCursorPosition(tempSBA);	
			}
			else
			{
				// next nonbypass field at the presentation cursor
				fieldIdx = fft
						.nextNonByPassInputFieldPos(curPos + 1);

				// Find the previous input field
				fieldIdx = fft
						.previousNonByPassInputFieldPos(fieldIdx - 1);
				// get the field index of the input field before it
				int fieldIdx2 = fieldIdx;
				fieldIdx2 = fieldIdx2 - 1;
				fieldIdx2 = fft
						.previousNonByPassInputFieldPos(fieldIdx2);
				int indxPreviousInInput = getFieldOrder(fft
						.getField(fieldIdx2));
				// get the previous index.
				int previousPres = bdLastField(indxPreviousInInput);
				// get next input field
				int nextFieldIdx = fft.nextNonByPassInputFieldPos(fieldIdx + 1);
				int indxNextInInput = getFieldOrder(fft
						.getField(nextFieldIdx));
				int nextPres = bdFirstField(indxNextInInput);
				int lastFieldPos = numberFields - 1;
				int lastForwardPres = bdFirstField(lastFieldPos);
				int row = fieldIdx / super.GetSizeCols();
				Field5250 lastField = (Field5250) fft
						.elementAt(lastFieldPos);
				int lastEndRow = lastField.getEndPos()
						/ super.GetSizeCols();
				int lastStartRow = lastField.getStartPos()
						/ super.GetSizeCols();
				Field5250 f1 = (Field5250) fft.elementAt(previousPres);
				Field5250 f2 = (Field5250) fft.elementAt(nextPres);
				if (fieldIdx > f1.getEndPos() && row == f1.getEndPos() / GetSizeCols())
				{
					if (f1.getEndPos() / GetSizeCols() != f1.getStartPos()
							/ GetSizeCols())
					{
						fieldIdx = fft
								.nextNonByPassInputFieldPos(fieldIdx + 1);
						fieldOrder = getFieldOrder(fft
								.getField(fieldIdx));
					}
					else
					{
						fieldIdx2 = fieldIdx;
						fieldIdx2 = fieldIdx2 - 1;
						fieldIdx2 = fft.previousNonByPassInputFieldPos(fieldIdx2);
						fieldOrder = getFieldOrder(fft
								.getField(fieldIdx2));
					}
				}
				else
				{
					if (fieldIdx < f2.getStartPos()
							&& row == f2.getStartPos()
									/ GetSizeCols()
							&& lastForwardPres == nextPres)
					{
						fieldIdx = ((Field5250) fft
								.elementAt(lastForwardPres)).getStartPos();

					}
					else
					{

						f1 = (Field5250) fft.elementAt(0);
						f2 = (Field5250) fft.elementAt(numberFields - 1);
						if (row < f1.getStartPos() / GetSizeCols()
								|| row > lastEndRow)
						{
							fieldIdx = f2.getEndPos();
						}
						else
						{
							f1 = fft.getField(nextFieldIdx);
							f2 = fft
									.getField(fieldIdx2);

							if (row < f1.getStartPos()
									/ GetSizeCols()
									&& row > f2.getEndPos()
											/ GetSizeCols())
							{
								if (nextFieldIdx - fieldIdx2 == 1
										&& fieldIdx2 != numberFields - 1)
								{
									indxPreviousInInput = bdFirstField(indxPreviousInInput);
									f1 = fft
											.getField(indxPreviousInInput);
									if (f1.isBidiRightToLeftField())
									{
										fieldIdx = f1.getEndPos();
									}
									else
									{
										fieldIdx = f1.getStartPos();
									}
								}
							}
						}
					}
					fieldOrder = bdFindXField(fieldIdx);
				}

				// fieldOrder is an index into the field table. A negative start position falls
				// back to the current cursor.
				f1 = (Field5250) fft.elementAt(fieldOrder);
				fieldIdx = f1.getStartPos();
				if (fieldIdx < 0)
				{
					fieldIdx = cursorSBA;
				}

				moveCursorWithMandFillCheck(cursorBackup, fieldIdx, true);
				keyProcessed = true;
				bdResetArabic();
				// This is always true inside the branch guarded by numberFields > 0.
				if (numberFields > 0)
					fieldIdx = bdSetCheckRL(fieldIdx, false);
				if (isTaggedCCSIDFld(fieldIdx))
				{
					UnicodeCursorSBA = fieldIdx;
					fieldIdx = getVisualIndexFromLogicalIndex(fieldIdx);
				}
				setCursorPosition(fieldIdx);
			}
		}
		else
		{
			if (!screenRLTopBottom)
			{
				super.processTab();
				bdResetArabic();
				if (isTaggedCCSIDFld(cursorSBA))
				{
					UnicodeCursorSBA = cursorSBA;
					cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
					setCursorPosition(cursorSBA);	
				}
			}
			else
			{
				// With no fields in an RL screen, the field found at the last column of the first
				// row is used.
				fieldIdx = GetSizeCols() - 1;
				fieldIdx = getFieldOrder(fft.getField(fieldIdx));
				fieldIdx = ((Field5250) fft
						.elementAt(fieldIdx)).getStartPos();
				if (fieldIdx < 0)
				{
					fieldIdx = cursorSBA;
				}

				moveCursorWithMandFillCheck(cursorBackup, fieldIdx, true);
				keyProcessed = true;
				bdResetArabic();
				if (numberFields > 0)
					fieldIdx = bdSetCheckRL(fieldIdx, false);
				if (isTaggedCCSIDFld(fieldIdx))
				{
					UnicodeCursorSBA = fieldIdx;
					fieldIdx = getVisualIndexFromLogicalIndex(fieldIdx);
				}
				setCursorPosition(fieldIdx);
			}

		}
		return;
	}

	protected void processBacktab() {

		if (ECLPS.traceLevel >= 1) {
			logRASObj.traceEntry(className, "processBacktab",
				"cursor position = " + cursorSBA);
		}

		/***                                                                   
         * Skip to beginning of this field if not there, otherwise go to      
         * previous field and skip to beginning of it.  If no previous field   
         * skip to beginning of the first field.                              
         ***/
		int sba;
		int newsba;
		int cursorPosition;
		int tempcursorsba;
        cursorPosition = super.getCursorPosition();
		newsba = sba = cursorSBA;
		tempcursorsba=cursorSBA;
        
        Field5250 field = fft.getField(cursorPosition);
            
             if (isTaggedCCSIDFld(cursorPosition) ) {
                 cursorPosition = getLogicalIndexFromVisualIndex(cursorPosition);
                 cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
                 newsba = sba = cursorSBA;
                 tempcursorsba=cursorSBA;
             }

        /*
         *  if field is null then try to search previous field from 
         *  cursor pos in NON-BYPASS field.
         */
        if(field == null) {
        	    int tmpSba = fft.previousNonByPassInputFieldPos(sba);
        	    if(tmpSba != -1)
			cursorSBA = tmpSba;
		field = fft.getField(tmpSba);	
        } 
        if (!isFieldReverse)
			newsba = field.getStartPos();
		else
			newsba = field.getEndPos();

        int size = fft.size();
        int k;

		if(size > 0) {
			if (((cursorPosition > newsba && isFieldReverse == false && !field.isOutOfField(cursorPosition)) ||
			(cursorPosition < newsba && isFieldReverse == true && !field.isOutOfField(cursorPosition))) &&
			!((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				|| field.isSignedNumericField()) && cursorPosition == field.getEndPos() && isRTLScreen()) ) {
				k = getFieldOrder(field);
			}else if(screenRLTopBottom) { 
				int prevFieldPos = fft.previousNonByPassInputFieldPos(cursorPosition -1);
				int prevField = getFieldOrder(fft.getField(prevFieldPos));
				int lastLikeField = bdLastField(prevField);
				int nextFieldPos = fft.nextNonByPassInputFieldPos(cursorPosition + 1);
				int nextField = getFieldOrder(fft.getField(nextFieldPos));
				int lastField = size - 1;
		 		int firstLikeField = bdFirstField(lastField);
		 		
            	int checkCurCol = cursorPosition/super.GetSizeCols();
            	Field5250 field1 = (Field5250)fft.elementAt(lastField);
            	int lastfieldRowNo = field1.getEndPos() /super.GetSizeCols();
            	int lastStartFieldRowNo = field1.getStartPos()/super.GetSizeCols();
            	Field5250 firstField = (Field5250)fft.elementAt(0);
            	Field5250 firstLike = (Field5250)fft.elementAt(firstLikeField);
            	Field5250 lastLike = (Field5250)fft.elementAt(lastLikeField);

				// cursor outside the rows holding input fields: go to the last field
				if(checkCurCol < firstField.getStartPos()/GetSizeCols() || checkCurCol > lastfieldRowNo)
					k = lastField;
				else if( (checkCurCol == lastStartFieldRowNo) && (cursorPosition < firstLike.getStartPos()))
					k = firstLikeField;
				else if(cursorPosition > lastLike.getEndPos() &&  checkCurCol == lastLike.getEndPos() /GetSizeCols())
				{
					// a field spanning several rows is located like the previous input field,
					// a single-row field from its right-to-left or left-to-right start
					if( lastLike.getEndPos() /GetSizeCols() != lastLike.getStartPos() /GetSizeCols())
					{
						int tmpSba = fft.previousNonByPassInputFieldPos(cursorPosition - 1);                    
						k = getFieldOrder(fft.getField(tmpSba));
					}
					else
					{
						//if field is RL field then get its endpos else startpos
						int fPos = lastLike.isBidiRightToLeftField() ? lastLike.getEndPos() :lastLike.getStartPos();
						k = bdFindPField(fPos);
					}
				} 
				else {
					Field5250 nextField1 = (Field5250) fft.elementAt(nextField);
					Field5250 prevField1 = (Field5250) fft.elementAt(prevField);
	
					//next field is not the last field on the screen and is at a higher row than previous field
					if(checkCurCol < (nextField1.getStartPos() /GetSizeCols()) && (checkCurCol > (prevField1.getEndPos() /GetSizeCols())) && 
					(nextField - prevField) ==1 && !(prevField == (size-1)))
						{
	
					       		//find cursor place
					       		if(nextField1.isBidiRightToLeftField())
								cursorPosition = nextField1.getEndPos();
							else
								cursorPosition = nextField1.getStartPos();
						
					}
					k = bdFindPField(cursorPosition);
				}
			}
			else if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				|| field.isSignedNumericField()) && cursorPosition == field.getStartPos() && isRTLScreen()) {
				k = getFieldOrder(field);
			}
			else {
				if(!field.isBidiRightToLeftField()) {
					newsba = field.getStartPos();	
				} else {
					newsba = field.getEndPos();
				}
				
				if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
				    || field.isSignedNumericField()) && isRTLScreen()) {
					newsba = field.getEndPos();
				}
				if (isTaggedCCSIDFld(field.getStartPos())) {
					newsba = field.getStartPos();
				}
				if (newsba != sba) {
					int previousBtabSBA = newsba;
               		int sba1 = cursorSBA;
                    int tmpSbaA = fft.previousNonByPassInputFieldPos(newsba);
                    if(tmpSbaA != -1)
                       cursorSBA = tmpSbaA;
                    moveCursorWithMandFillCheck(sba1, cursorSBA, true);
                    keyProcessed = true;
                    bdResetArabic();
                    if (field.isBidiRightToLeftField())
                    {
                        previousBtabSBA = bdSetCheckRL(cursorSBA, false);
                    }
                    if(isTaggedCCSIDFld(previousBtabSBA)){
                        UnicodeCursorSBA = previousBtabSBA;
                        previousBtabSBA=getVisualIndexFromLogicalIndex (previousBtabSBA);
                    }
                    setCursorPosition(previousBtabSBA);
					if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
					    || field.isSignedNumericField()) && isRTLScreen()) {
				    	switchToLatinLayer();
    					bdChangeLayer((short) 1);
					}
					return;
				}
				else {
					newsba = field.getStartPos() - 1;
					int previousSba1 = cursorSBA;
                    int tmpSbaB = fft.previousNonByPassInputFieldPos(newsba);
                    if(tmpSbaB != -1)
 		        			cursorSBA = tmpSbaB;
					Field5250 tmpFieldB = fft.getField(cursorSBA);
					if(tmpFieldB.isContField()){
						cursorSBA = tmpFieldB.get1stContField().getStartPos();
					}
					moveCursorWithMandFillCheck(previousSba1, cursorSBA, true);
                    keyProcessed = true;
                    bdResetArabic();
                    int previousBFS = bdSetCheckRL(cursorSBA, false);
                    if(isTaggedCCSIDFld(previousBFS)){
                       UnicodeCursorSBA = previousBFS;
                       previousBFS=getVisualIndexFromLogicalIndex (previousBFS);
                    }
                    setCursorPosition(previousBFS);
					return;
				}
			    
			}
		} else {
			// size of ft == 0 
			if (!screenRLTopBottom) {	
				bdResetArabic();
				super.processBacktab();	
                if (isTaggedCCSIDFld(cursorSBA)) {
	                UnicodeCursorSBA = cursorSBA;
    	            cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
                    setCursorPosition(cursorSBA);
                }

				return;
			}
			int tmpPos = GetSizeCols() - 1;		
			k = getFieldOrder(fft.getField(tmpPos));
		}

        Field5250 nField = (Field5250) fft.elementAt(k);
        if (nField.isContField())
        {
		nField = nField.get1stContField();
		sba = nField.getStartPos();            
        }
        else
        	sba = nField.getStartPos();
        
        if(sba < 0)
        	sba = tempcursorsba;
        	
		moveCursorWithMandFillCheck(tempcursorsba, sba, true);
		keyProcessed = true;
		bdResetArabic();
		int x;
		if (size > 0) {
			x = bdSetCheckRL(sba, false);
		} else {
			if (isRTLScreen()) {
				x = GetSizeCols() - 1;
			} else {
				x = 0;
			}
		}
		if (this.isTaggedCCSIDFld(x)) {
			UnicodeCursorSBA = x;
			x = getVisualIndexFromLogicalIndex(x);
		}
		setCursorPosition(x);
	}

    protected int getFieldOrder(Field5250 f){

		if(ECLPS.traceLevel == 3) {
			traceEntry(className, "getFieldOrder", f.toString());
		}

		for(int i=0; i< fft.size(); i++){
			Field5250 temp = (Field5250) fft.elementAt(i);
			if(f.getStartPos() == temp.getStartPos()) {
				if(ECLPS.traceLevel == 3) {
					traceExit(className, "getFieldOrder", String.valueOf(i));
				}
				return i;
			 }
		}
		if(ECLPS.traceLevel == 3) {
			traceExit(className, "getFieldOrder", String.valueOf(-1));
		}
		return -1;
	}
    
    //Screen Reverse
	// include code to switch to latin layer if we are on a numeric field
	// and put the cursor location to where it was before screen reverse
	public void screenReverse()
	{
		if (ECLPS.traceLevel >= 2) {
			logRASObj.traceEntry(className, "screenReverse", "isRTLCursor before screen Reverse = " + isRTLCursor);
		}
		Field5250 field = fft.getField(cursorSBA);
		int currentCursorLocation = 0;
		cursorFlag = false;
		isRTLCursor = !isRTLCursor;	
		isNLSLayer = !isNLSLayer;		
		isAutoShape = true;
		((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		//store the current cursor position on the screen
        if (field!= null && (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()))
		{
			isNLSLayer = isRTLCursor = false; //set cursor nls layer to latin
			if(isRTLScreen())
				currentCursorLocation = field.getEndPos() - cursorSBA;
			else
				currentCursorLocation = cursorSBA - field.getStartPos();

		}

		isScreenReversed = !isScreenReversed; // toggle screenReversed on every reverse
		// mark the entire screen to be painted again
		for (int j = 0; j < UpdatePlane.length; j++) {
			UpdatePlane[j] = '\u0001';
		}

		// get new cursor location based on where it was in the field
		if (field!= null) {
			field = fft.getField(cursorSBA);
			if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
				if (isRTLScreen()) {
					cursorSBA = field.getEndPos() - currentCursorLocation;
				}
				else {
					cursorSBA = field.getStartPos() + currentCursorLocation;
				}
				setCursorPosition(cursorSBA);
			}
		}
		//TOP-BOTTOM to LEFTRIGHT OR RIGHTLEFT BT
		if (screenRLTopBottom != isScreenReversed) {
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70,
					true);
		} else {
			((ECLOIABIDI) session.GetOIA()).setBIDIMode(70,
					false);
		}
		
		//Cursor Location - Right to Left
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(72,
				isRTLCursor);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
		dispatcher.dispatchEvent(new ECLPSEvent(this));
	}
	
  
    public boolean isRTLScreen()
    {
	if (ECLPS.traceLevel == 3) {
		traceExit(className, "isRTLScreen", String.valueOf(isScreenReversed));
	}
        return  isScreenReversed;
    }

    public int TypeOfCopyPaste()
    {
		if (textType == 63670) {
		    if (bPasteScreenOppositeField) {
	    		return 3;
	    	}
			return 2;
		} else if (textOrientation == 63672) {
			return 1;
		} else {
		    if (bPasteScreenOppositeField) {
	    		return 3; // Paste Screen Opposite Field is a special case
	    	}
			return 0;
		}
	}

	/**
	 * It returns the screen update of length positions starting at position
	 * on the source plane.
	 * 
	 * @param position screen offset to start the update.
	 * @param length the length of the update
	 * @param source The plane to get the update from.
	 * @return a PSUpdate object
	 */
	public synchronized ECLPSUpdate GetScreen(int position, int length, int source)
		throws ECLErr {

		int end;

		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetScreen", String.valueOf(position)+" ," +length
					+ " ," + source);
		}

		end = position + length - 1;
		if ((position > GetSize()) || (position < 1)) {
			throw new ECLErr(className + ":GetScreen():1", "ECL0010",String.valueOf("'position'"),	 	String.valueOf(position));
		}
		if ((end > GetSize()) || (length < 0)) {
			throw new ECLErr(className + ":GetScreen():2", "ECL0010",	String.valueOf("'length'"),  String.valueOf(length));
		}
		if (ECLPS.traceLevel == 3) {
			traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI("
					+ String.valueOf(position) + ", " + end + ", "
					+ String.valueOf((short)source)+ ", "+ toString() +")");
		}		
		return new PSUpdateBIDI(position, end, (short) source, this);
	}

	public synchronized ECLPSUpdate GetScreen(int position, int length, int source,
		boolean wholeFields) throws ECLErr {

		int end;

		if (ECLPS.traceLevel == 3) {
			traceEntry(className, "GetScreen", String.valueOf(position)+ ", "+ length + ", " + source+ ", "+ String.valueOf(wholeFields));
		}

		end = position + length - 1;
		if ((position > GetSize()) || (position < 1)) {
			throw new ECLErr(className + ":GetScreen():1", "ECL0010",
				String.valueOf("'position'"), String.valueOf(position));
		}
		if ((end > GetSize()) || (length < 0)) {
			throw new ECLErr(className + ":GetScreen():2", "ECL0010",
				String.valueOf("'length'"), String.valueOf(length));
		}
		if (ECLPS.traceLevel == 3) {
			traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI("
				+ String.valueOf(position) + ", " + end + ", "+ String.valueOf((short)source)+ ", "+ toString() + ", "+ String.valueOf(wholeFields)+ ")");
		}
		return new PSUpdateBIDI(position, end, (short) source, this, wholeFields);
	}


    /***
     * Clears the field at pos from the cursor to the end of the field in the
     * direction given by the cursor and the screen orientation, then clears
     * the other segments of a continued field.
     ***/
    protected boolean eraseToEOF(int pos)
    {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "eraseToEOF", String.valueOf(pos));
        }

        Field5250 field = fft.getField(pos);
        int k = field.getStartPos();
        int iEndPosition = field.getEndPos();
        int finalReplLen = 1;
        boolean addSI = false;
        boolean rc = true;
    	boolean autoshape = false;
        
        if (isTaggedCCSIDFld() && field != null) {
        	for(int i=k;i<=iEndPosition;i++)
	            UpdatePlane[i] = '\u0001';

            return super.eraseToEOF(getLogicalIndexFromVisualIndex(pos));
        }
    
       	if((field.isNumericOnlyField() || field.isDigitsOnlyField() 
    		|| field.isSignedNumericField()) && isRTLScreen()) {
        	  autoshape = true;
        }

	if (field.isByPassField()) {
	    rc = false;   // our work is done here!
	}
        else {
            if(DBCSsession)
                return super.eraseToEOF(pos);

            int bias = 0;
            int endPos = iEndPosition + 1;
            if (bias != 0 && IsSIChar(pos))
                addSI = true;

            cursorFlag = false; //we do not use this variable any longer.
            if (!autoshape)
            {
                if((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                {
                    // right to left cursor: clear from the start of the field up to the cursor
                    for (int i = k; i <= pos; i++) {
                        TextPlane[i + bias] = ' ';
                        HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                        UpdatePlane[i + bias] = '\u0001';
                        if (bias != 0)
                            DBCSPlane[i] = '\0';
                    }
                }
                else
                {
                    for (int i = pos; i != endPos; i++) {
                        TextPlane[i + bias] = ' ';
                        HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                        UpdatePlane[i + bias] = '\u0001';
                        if (bias != 0)
                            DBCSPlane[i] = '\0';
                    }
                }
            }
            else
            {
                // numeric field on a reversed screen: clear the mirrored range up to the end of the field
                for (int i = iEndPosition - pos + k; i <= iEndPosition; i++) {
                    TextPlane[i + bias] = ' ';
                    HostPlane[i + bias] = (char) codepage.uni2sb((short)0);
                    UpdatePlane[i + bias] = '\u0001';
                    if (bias != 0)
                        DBCSPlane[i] = '\0';
                }
            }

            if(field.isContField())
            {
                boolean RTLBeginContField = false;
                if((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen())){
                    RTLBeginContField = true;
                }

                Field5250 nField = field;

                while (nField != null)
                {
                    int contStart,contEnd;
                    if((RTLBeginContField && nField.isBidiRightToLeftField()) || (!RTLBeginContField && !nField.isBidiRightToLeftField()))
                        nField = fft.getNextContFieldSegment(nField);
                    else //media contField from RTL to LTR
                        nField = fft.getPreviousContFieldSegment(nField);

                    if(nField != null)
                    {

                        contStart = nField.getStartPos();
                        contEnd = nField.getEndPos();
                        for (int i = contStart; i <= contEnd; i++) {
                            TextPlane[i + bias] = '\0';
                            HostPlane[i + bias] = '\0';
                            UpdatePlane[i + bias] = '\u0001';
                            if (bias != 0)
                                DBCSPlane[i] = '\0';
                        }


                    }

                }

            }


            if (addSI){
                putSI(pos);
            }                
            setMDT(field);
            }
    	return rc;
    }

   /**
    * With exitType 63695 the last position gets '-' for signed numeric fields, or a D zone for
    * numeric-only fields; other field types reject that exit type.
    */
   protected void processFieldPlusMinusAndExit(int exitType) {
      if (ECLPS.traceLevel>=2)
         logRASObj.traceEntry(className, "processFieldPlusMinusAndExit", Integer.toString(exitType));
      boolean errorFlag=false;
      Field5250 f_temp=fft.getField(cursorSBA);
      if (f_temp==null) {
         setErrorCode((short)5);
         errorFlag=true;
      }
      else if (((f_temp.isMandatoryEntryField() && (cursorSBA==f_temp.getStartPos()))) ||
               ((f_temp.isMandatoryEntryField()) && (!f_temp.isMDTField())) ||
               ((f_temp.isMandatoryEntryField() && isFieldReverse) && (cursorSBA==f_temp.getEndPos()))) {
         //Mandatory-entry field
         setErrorCode((short)33);
         errorFlag=true;
      }
      else {
         //error if mandatory fill: move the cursor to the field's start (or its end when reversed)
         if ( !f_temp.checkMandatoryFillField(cursorSBA, true)) {
            if (isFieldReverse)
               cursorSBA = f_temp.getEndPos();
            else
               cursorSBA = f_temp.getStartPos();
            // In a DBCS session a space in DBCSPlane at the target moves the cursor one position
            // further.
            if (DBCSsession) {
               if (DBCSPlane[cursorSBA]==' ') {
                  cursorSBA++;
               }
            }
            setErrorCode((short)20);
            errorFlag=true;
         }
         else if (exitType==63695)
            if ((!f_temp.isSignedNumericField()) && (!f_temp.isNumericOnlyField())) {
               setErrorCode((short)22);
               errorFlag=true;
            }
      }
      if (!errorFlag) {
         // The sign goes in the field's last position, taken before the cursor moves.
         int tempCursorSBA=f_temp.getEndPos();
         if (!fieldExited)
            if (!eraseToEOF(cursorSBA)) {
               setErrorCode((short)5);
               errorFlag=true;
            }
         if (!errorFlag) {
            if (!f_temp.isFieldExitReqFlag()) {
               performRightAdjustFill(cursorSBA);
               if (f_temp.isFieldExitRequired())
                  f_temp.setFieldExitReqFlag(true);
               fieldExited=true;
            }
            if (f_temp.isSignedNumericField() &&
                exitType==63695)
               putSBChar(tempCursorSBA, '-');
            else if (f_temp.isNumericOnlyField() &&
                     exitType==63695)
               if (Character.isDigit(TextPlane[tempCursorSBA])) {
                  // Set the zone nibble of the last position to D (negative zoned value)
                  short tmpTxtsb = (short)(HostPlane[tempCursorSBA] & 0x0f | 0xd0);
                  // TextPlane and HostPlane are kept in step, and UpdatePlane flags the position.
                  TextPlane[tempCursorSBA] = (char)codepage.sb2uni(tmpTxtsb);
                  HostPlane[tempCursorSBA] = (char)tmpTxtsb;
                  UpdatePlane[tempCursorSBA] = 0x01;
               }
               else {
                  setErrorCode((short)38);
                  errorFlag=true;
               }
         }
         if (!errorFlag) {
            if (f_temp.isAutoEnterField())
               processAID(10);
            else {
               int tmp;
               // With screenRLTopBottom the next field comes from bdFindXField instead of the next
               // non-bypass input field.
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(cursorSBA);
                  f_temp = (Field5250)fft.elementAt(indexField);
                  tmp = f_temp.getStartPos();
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(cursorSBA+1);
               }
               bdResetArabic();
               // -1 means no further input field; the cursor keeps its position.
               if (tmp!=-1) {
                  cursorSBA=tmp;
                  cursorSBA = bdSetCheckRL(cursorSBA, false);
               }
               setCursorPosition(cursorSBA);
               dispatcher.dispatchEvent(new ECLPSEvent(this));
            }
         }
      }
      // keyProcessed is set only when no error was raised.
      if (!errorFlag)
         keyProcessed=true;
   }//end processFieldPlusMinusAndExit
   ////////////////////////////////////////////////////////////////////////////////////
   //BIDI
   ////////////////////////////////////////////////////////////////////////////////////
   protected void processBase() {
      // Stays -1 when the shape mode was not toggled, which the trace shows.
      int flag=-1;
      if (isTaggedCCSIDFld()) {
         super.processBase();
      }
      else {
         if (bdCheckKey()) {
            if (isRTLCursor) {
               cursorFlag = false;
               // Shape mode 0 reports auto shaping on, 1 off.
               isAutoShape = !(isAutoShape);
               if (isAutoShape)
                  flag = 0;
               else
                  flag = 1;
               ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(flag);
            }
         }
      }
      if (ECLPS.traceLevel>=2)
         logRASObj.traceMessage("processBase() status at exit= "+flag);
   }
   protected void processFieldReverse() {
      int tmp=super.getCursorPosition();
      if (ECLPS.traceLevel>=2)
         logRASObj.traceEntry(className, "processFieldReverse", Integer.toString(tmp));
      Field5250 f_temp=fft.getField(tmp);
      if (isTaggedCCSIDFld()) {
         super.processFieldReverse();
      }
      else {
         if (bdCheckKey()) {
            if (isRTLCursor) {
               isAutoShape=true;
               ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
               // f_temp is read only after bdCheckKey, which fails when no field is at the cursor,
               // so it is never null here.
               if (f_temp.isBidiRightToLeftField()) {
                  if (!isScreenReversed)
                     isFieldReverse = true;
               }
            }
            else if (f_temp.isBidiRightToLeftField()) {
               if (isScreenReversed)
                  isFieldReverse = true;
            }
            insertMode=false;
            session.GetOIA().setMode(18,false);
            // When cursorFlag is set, only the orientation is updated, the cursor stays where it
            // is, and the flag is cleared.
            if (cursorFlag==false) {
               if (!isFieldReverse) {
                  //move cursor to the last position of the field on this row
                  if (super.isSysreqMode()) {
                     if (isRTLScreen()) {
                        // In sysreq mode the cursor goes to the bottom row: for 24x80 (size 1920)
                        // this is 1841 on an RTL screen, otherwise 1918.
                        tmp=super.GetSize()-super.GetSizeCols()+1;
                     }
                     else {
                        tmp=super.GetSize()-2;
                     }
                  }
                  else {
                     // Last position of the cursor's row: with 80 columns and cursor 165 this is
                     // 239; the cursor goes to that or to the field end, whichever is smaller.
                     int tmpRow=((tmp/super.GetSizeCols())+1)*super.GetSizeCols()-1;
                     int tmpLen=f_temp.getEndPos();
                     if (tmpRow==tmpLen) {
                        tmp=tmpLen;
                     }
                     else {
                        tmp=bdMin(tmpRow, tmpLen);
                     }
                  }
                  bdCheckScreenRL(true);
               }
               else {
                  if (isSysreqMode()) {
                     if (isRTLScreen()) {
                        tmp=GetSize()-2;
                     }
                     else {
                        tmp=GetSize()-super.GetSizeCols()+1;
                     }
                  }
                  else {
                     // First position of the cursor's row (160 for cursor 165), or the field start
                     // if that is larger.
                     int tmpRow=(tmp/super.GetSizeCols())*super.GetSizeCols();
                     int tmpLen=f_temp.getStartPos();
                     if (tmpRow==tmpLen) {
                        tmp=tmpLen;
                     }
                     else {
                        tmp=bdMax(tmpRow, tmpLen);
                     }
                  }
                  bdCheckScreenRL(false);
               }
            }
            else {
               if (!isFieldReverse) {
                  bdCheckScreenRL(true);
               }
               else {
                  bdCheckScreenRL(false);
               }
               cursorFlag=false;
            }
            // Protected spaces beside LAM or ALEF are skipped, rightward on an LTR screen and
            // leftward on an RTL one, for as long as lamAlefString holds 0xF885.
            if (codepage.IsArabic()) {
               /* Check for protect field containing LAM or ALEF */
               if (!isRTLScreen())
                  while (isProtectedSpace(f_temp, tmp) && lamAlefString == 0xF885)
                     tmp++;
               else
                  while (isProtectedSpace(f_temp, tmp) && lamAlefString == 0xF885)
                     tmp--;
            }
            setCursorPosition(tmp);
            dispatcher.dispatchEvent(new ECLPSEvent(this));
         }
      }
   }//end processFieldReverse
   protected void processClose() {
      if (isTaggedCCSIDFld()) {
         super.processClose();
      }
      else {
         // Auto shaping is restored before the close runs.
         if (isAutoShape==false) {
            isAutoShape=true;
            ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
         }
         if (bdCheckKey()) {
            cursorFlag=false;
            bdClose();
         }
      }
   }
   /**
    * True only when the cursor is in a field that is not numeric-only, signed numeric or
    * digits-only and has not been exited; otherwise it sets the error code of the first check that
    * matches and returns false.
    */
   private boolean bdCheckKey() {
      int tmp=super.getCursorPosition();
      Field5250 f=fft.getField(tmp);
      if (f==null)
      {
         setErrorCode((short)5);
         return false;
      }
      if ( f.isNumericOnlyField() ) {
         setErrorCode((short)9);
         return false;
      }
      else if ( f.isSignedNumericField() ) {
         setErrorCode((short)16);
         return false;
      }
      else if ( f.isDigitsOnlyField() ) {
         setErrorCode((short)36);
         return false;
      }
      else if ( fieldExited ) {
         setErrorCode((short)24); //Bidi
         return false;
      }
      else
         return true;
   }
   /**
    * Does nothing while isWPModeOnFlag is set. bdChangeLayer sets isRTLCursor again, so the layer
    * chosen decides its final value.
    */
   protected void bdCheckScreenRL(boolean flag) {
      int cursorPos = super.getCursorPosition();
      Field5250 f = fft.getField(cursorPos);
      if(!isWPModeOnFlag){
         if(flag) {
            /* If the field is reversed, set it */
            isFieldReverse = true;
            /* The cursor follows the orientation of the field */
            if ( f.isBidiRightToLeftField())
               isRTLCursor = true;
            else
               isRTLCursor = false;
            /* On an RTL screen outside sysreq mode switch to the Latin layer */
            if (isRTLScreen() && !isSysreqMode())
               bdChangeLayer((short)1);
            else
               bdChangeLayer((short)0);
         }
         else { /* reset the field reverse state outside sysreq mode */
            if (!isSysreqMode())
               isFieldReverse=false;
            /* On an RTL screen outside sysreq mode the cursor is RTL */
            if (isRTLScreen() && !isSysreqMode())
               isRTLCursor = true;
            else
               isRTLCursor = false;
            if (isRTLScreen())
               bdChangeLayer((short)0);
            else
               bdChangeLayer((short)1);
         }
      }
   }
   /**
    * Layer 0 sets the NLS layer with an RTL cursor; any other value clears both. Both are reported
    * to the OIA as modes 71 and 72.
    */
   protected void bdChangeLayer(short Layer) {
      if (Layer == 0) {
         isNLSLayer = true;
         isRTLCursor = true;
      }
      else {
         isNLSLayer = false;
         isRTLCursor = false;
      }
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71,isNLSLayer);
      ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,isRTLCursor);
   }
   /**
    * Squeezes nulls out of the field's part on the cursor row. LTR text stays left with the cursor
    * after it; in an RTL field, or in sysreq mode on an RTL screen, the text is right-justified.
    * If nothing moves, the cursor goes to the field's neighbouring row or to the next field.
    */
   private void bdClose() {
      int bTrailingBlanksFound = 0; /* flag trailing blanks */
      int longFirstBlank = 0;
      int tmp=super.getCursorPosition();
      char tempString[] = new char[super.GetSize()];
      Field5250 f=fft.getField(tmp);
      // The work range is the cursor's row clipped to the field: with 80 columns, cursor 165 and
      // field 150..300, this gives 160..239.
      int tempStartRow=bdMax((tmp/super.GetSizeCols())*super.GetSizeCols(),f.getStartPos());
      int tempEndRow=bdMin(((tmp/super.GetSizeCols())+1)*super.GetSizeCols()-1,f.getEndPos());
      if (codepage.IsArabic()) {
         if (!isRTLScreen())
            while (isProtectedSpace(f, tempStartRow) && lamAlefString == 0xF885)
               tempStartRow++;
         else
            while (isProtectedSpace(f, tempEndRow) && 
                   lamAlefString == 0xF885)
               tempEndRow--;
      }
      /* Squeeze out null positions, shifting the rest of the row left */
      int ip = tempStartRow;
      int jp = tempEndRow;
      // Each null at ip shifts ip+1..jp one place left, blanks jp and shrinks jp; ip advances only
      // past non-nulls, so runs of nulls are squeezed too. The copy reads position jp+1, one past
      // the row part.
      while (ip <= jp) {
         if (HostPlane[ip] != 0) {
            ip++;
            continue;
         }
         if (bTrailingBlanksFound==0) {
            longFirstBlank=ip;
            bTrailingBlanksFound=1;
         }
         for (int ix=0; ix<=jp-ip; ix++)
            tempString[ix]=TextPlane[ip+1+ix]; /* Save String */
         for (int ix=0; ix<=jp-ip; ix++) {
            TextPlane[ip+ix]=tempString[ix]; /* Move up */
            // A copied space stays a host blank only if its source byte was a host blank;
            // otherwise it becomes a host null, so nulls that display as spaces stay nulls.
            if (tempString[ix] == 32) {
               if (HostPlane[ip+ix+1] == (char)codepage.uni2sb((short)32))
                  HostPlane[ip+ix]= (char)codepage.uni2sb((short)32);
               else
                  HostPlane[ip+ix]= (char)codepage.uni2sb((short)0);
            }
            else
               HostPlane[ip+ix]= (char)codepage.uni2sb((short)tempString[ix]);
         }
         TextPlane[jp]=' ';
         HostPlane[jp]= (char)codepage.uni2sb((short)0); /* Host is blank here */
         jp--;
      }
      // jp is below tempEndRow only when at least one null was removed; ip then points one past
      // the last text character.
      if (jp<tempEndRow) { /* Null positions were squeezed out */
         if (!f.isBidiRightToLeftField() &&
             !( super.isSysreqMode() && isRTLScreen()))
         {
            tmp=ip;
            /* Check for screen RL after moving cursor */
            bdCheckScreenRL(false);
            f.setMDT();
            // The redraw range runs one position past the row part.
            for (int isp=longFirstBlank; isp<=tempEndRow+1; isp++)
               UpdatePlane[isp]=1;
         }
         else {
            /* Right-justify the remaining text on the row */
            int dis=ip-tempStartRow;
            tmp=tempEndRow-dis;
            // Copying from the right end backwards keeps the overlapping source intact.
            for (int in1=tempEndRow; in1>=tmp+1; in1--)
            {
               ip--;
               TextPlane[in1]=TextPlane[ip];
               if (TextPlane[ip]==32) {
                  if (HostPlane[ip]==(char)codepage.uni2sb((short)32))
                     HostPlane[in1]= (char)codepage.uni2sb((short)32);
                  else
                     HostPlane[in1]= (char)codepage.uni2sb((short)0);
               }
               else {
                  HostPlane[in1]= (char)codepage.uni2sb((short)TextPlane[ip]);
               }
               TextPlane[ip]=' ';
               HostPlane[ip]= (char)codepage.uni2sb((short)0);
            }
            /* Check for screen RL after moving cursor */
            if (super.isSysreqMode()) {
               bdCheckScreenRL( false);
            }
            else {
               bdCheckScreenRL( true);
            }
            for (int is1=tempStartRow; is1<=tempEndRow+1; is1++)
               UpdatePlane[is1]=1;
         }
         setCursorPosition(tmp);
      }
      else { /* No text was moved */
         if (f.isBidiRightToLeftField()) {
            if (f.getStartPos()<tempStartRow) {
               // The RTL field goes on above this row, so the cursor moves to the position just
               // before it.
               tmp = tempStartRow-1;
               /* Check for screen RL after moving cursor */
               bdCheckScreenRL( true);
               for (int isp=tempStartRow; isp<=tempEndRow+1; isp++)
                  UpdatePlane[isp]=1;
            }
            else {
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(f.getStartPos());
                  tmp=((Field5250)fft.elementAt(indexField)).getStartPos();
                  // Falls back to this field's start when no field start is found.
                  if (tmp < 0)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(f.getStartPos()+1);
                  // -1 means there is no next input field; the cursor stays at this field's start.
                  if (tmp==-1)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               tmp = bdSetCheckRL(tmp, false);
            }
         }
         else {
            if (f.getEndPos()>tempEndRow) {
               // The field goes on below this row, so the cursor moves to the next position.
               tmp=tempEndRow+1;
               /* Check for screen RL after moving cursor */
               bdCheckScreenRL( false);
               for (int isp=tempStartRow; isp<=tempEndRow+1; isp++)
                  UpdatePlane[isp]=1;
            }
            else {
               if (screenRLTopBottom) {
                  int indexField = bdFindXField(f.getStartPos());
                  tmp=((Field5250)fft.elementAt(indexField)).getStartPos();
                  if (tmp < 0)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               else {
                  tmp=fft.nextNonByPassInputFieldPos(f.getStartPos()+1);
                  if (tmp==-1)
                     tmp=f.getStartPos();
                  moveCursorWithMandFillCheck(f.getStartPos(),tmp,true);
               }
               tmp = bdSetCheckRL(tmp, false);
            }
         }
         setCursorPosition( tmp);
      }
      dispatcher.dispatchEvent(new ECLPSEvent(this));
   }//end bdClose
   private int bdMin(int a1, int a2) {
      return ((a1<a2) ? a1 : a2);
   }
   private int bdMax(int a1, int a2) {
      return ((a1>a2) ? a1 : a2);
   }

	//////////////////////////////////////////////////////////////
	//    protected methods                                     //
	//////////////////////////////////////////////////////////////

	/**
	 * Emulates a character key stroke (input) at the cursor position.
	 */
	protected boolean processCharKeyStroke(int newChar_Key) {
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "processCharKeyStroke", Integer.toString(newChar_Key));
		boolean retStatus = true;
		int tmpCurPos = 0;
		int cursorTravelCnt = -2147483643;
		char tmpChar;
		int tmpCursor = cursorSBA;

		// get the right character for the rightToLeft.
		if (isRTLScreen() && codepage.IsArabic()) // BIDIFIED and Arabic
		{
			switch ((char) newChar_Key) {
				case '(' :
					tmpChar = ')';
					newChar_Key = tmpChar;
					break;
				case ')' :
					tmpChar = '(';
					newChar_Key = tmpChar;
					break;
				case '<' :
					tmpChar = '>';
					newChar_Key = tmpChar;
					break;
				case '>' :
					tmpChar = '<';
					newChar_Key = tmpChar;
					break;
				default :
					break;
			}

		}

		Field5250 cursorField = fft.getField(cursorSBA);

		int endPos = 0;
		boolean rightToLeft = false;

		cursorFlag = false;

		// if user is not on a field return error
		if (cursorField == null) {
			retStatus = false;
		} else {
			if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
				// cursor moves right to left: the last position to fill is the field start
				endPos = cursorField.getStartPos();
				rightToLeft = true;

			} else {
				// cursor moves left to right: the last position to fill is the field end
				endPos = cursorField.getEndPos();

			}

			if (cursorField.isSignedNumericField()) {
				if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
					endPos = endPos + 1;
				} else {
					endPos = endPos - 1;
				}
			} else if (cursorField.isContField()) {
				Vector fields = fft.getContFieldChain(cursorField);
				Field5250 lastSegment = (Field5250) fields.lastElement();
				Field5250 firstSegment = (Field5250) fields.firstElement();

				if (((cursorField.isBidiRightToLeftField()) && (!rightToLeft))
					|| ((!cursorField.isBidiRightToLeftField()) && (rightToLeft))) // case of move on LTR but data is RTL	
					{
					if (cursorField.isBidiRightToLeftField()) {
						endPos = firstSegment.getEndPos();
					} else {
						endPos = firstSegment.getStartPos();
					}

				} else
					// Case of move on RTL but data is LTR
					{
					if (cursorField.isBidiRightToLeftField()) {
						endPos = lastSegment.getStartPos();
					} else {
						endPos = lastSegment.getEndPos();
					}
				}
			}

			if (cursorField.isMonocaseField()) {
				if (newChar_Key > 0)
					newChar_Key = Character.toUpperCase((char) newChar_Key);
			}

			if (insertMode == true) // insert handler
			{
				// for secure base fields save the cursor value
				if (isTaggedCCSIDFld(tmpCursor)) {
					// Get the Unicode SBA Value 
					tmpCursor = cursorSBA;
					cursorSBA = UnicodeCursorSBA;
				}

				if ((cursorSBA == endPos) 
				&& (cursorField.isFieldExitRequired() == true) && (fieldExited == true)) {
					setErrorCode((short) 24);

				} else if ((isProtectedSpace(cursorField, cursorSBA)) && lamAlefString == 0xF885
					&& codepage.IsArabic()) {
					setErrorCode((short) 5);
				} else {
					// restore the back to original cursor val
					if (isTaggedCCSIDFld(tmpCursor)) {
						cursorSBA = tmpCursor;
					}
					// Intervene input char to a field, handle CONT Fields
					if ((cursorTravelCnt = insertChar(cursorField, (char) newChar_Key)) >= 0) {
						// for secure base fields continue from the Unicode SBA value
						if (isTaggedCCSIDFld(tmpCursor)) {
							cursorSBA = UnicodeCursorSBA;
						}

						while (cursorTravelCnt-- > 0) {
							if ((cursorSBA == endPos) && cursorField.isAutoEnterField()
								&& (!cursorField.isFieldExitRequired()) && (fieldExited == false)) {

								processAID(10);
								return true;

							}
							if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true)) {

								cursorField.setFieldExitReqFlag(true);
								fieldExited = true;
							}

							// move cursor forward
							if ((cursorField.isContField() != true)
								|| ((!(((cursorSBA == cursorField.getStartPos()) && rightToLeft)
									|| ((cursorSBA == cursorField.getEndPos()) && !rightToLeft))))) {
								// for secure base fields save the cursor value
								if (isTaggedCCSIDFld(tmpCursor)) {
									// Get the Unicode SBA Value 
									cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);

									tmpCurPos = getNextCurPos(cursorSBA, false);
									cursorSBA = tmpCurPos;

								} else if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
									cursorSBA--;
								} else {
									cursorSBA++;
								}

							}
							// else CONT FLD and (at 1st pos & rts) 
							// or at end pos and !rts
							else {
								// Find prev. field in CONT chain 
								//      and place cursor there
								//  Based on rts of prevField that may not
								//  be the same a rts of cursorField.
								Field5250 retField = null;
								if ((cursorField.isBidiRightToLeftField() && !rightToLeft)
									|| (!cursorField.isBidiRightToLeftField() && rightToLeft)) // case of LTR and RTL  or RTL and LTR
									{
									retField = fft.getPreviousContFieldSegment(cursorField);
								} else
									// case of LTR and LTR 
									{
									retField = fft.getNextContFieldSegment(cursorField);
								}

								if (rightToLeft) {
									cursorSBA = retField.getEndPos();
								} else {
									cursorSBA = retField.getStartPos();
								}
							}

						} // end while
					} // end if insert char was ok

					else {
						retStatus = false; // if not ok return false to update error code (wrong entry)
					}
				}
			} // end if insert (manual overstrike is within inputChar)

			else // overstrike handler
			{
				// for secure base fields save the cursor value
				if (isTaggedCCSIDFld(tmpCursor)) // BIDIFIED
				// Get the Unicode SBA Value 
				{
					tmpCursor = cursorSBA;
					cursorSBA = UnicodeCursorSBA;
				}
				if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true) && (fieldExited == true)) {
					setErrorCode((short) 24);

				} else if ((isProtectedSpace(cursorField, cursorSBA)) && lamAlefString == 0xF885
					&& codepage.IsArabic()) {
					setErrorCode((short) 5);
				} else {

					// restore the back to original cursor val
					if (isTaggedCCSIDFld(tmpCursor)) {
						cursorSBA = tmpCursor;
					}
					// Intervene input char to a field, handle CONT Fields
					if ((cursorTravelCnt = inputChar(cursorField, (char) newChar_Key)) >= 0) {
						// for secure base fields continue from the Unicode SBA value
						if (isTaggedCCSIDFld(tmpCursor)) {
							cursorSBA = UnicodeCursorSBA;
						}

						while (cursorTravelCnt-- > 0) {
							if ((cursorSBA == endPos) && cursorField.isAutoEnterField()
								&& (!cursorField.isFieldExitRequired())) {

								processAID(10);
								return true;

							} else if ((cursorSBA == endPos) && (cursorField.isFieldExitRequired() == true)) {

								cursorField.setFieldExitReqFlag(true);
								fieldExited = true;

							} else if (cursorSBA == endPos)
								// At the end pos of last field (could be CONT fld)
								//  place cursor on next FF and process final tabs. 
							{
								// for a CONT field return the cursor to its first segment
								if (cursorField.isContField()) {
									if (cursorField.isBidiRightToLeftField()) {
										cursorSBA = cursorField.get1stContField().getEndPos();
									} else {
										cursorSBA = cursorField.get1stContField().getStartPos();
									}
								}

								processTab();
								if (retStatus != true) {
									setErrorCode((short) cursorTravelCnt);
								}
								return retStatus;
							}

							// move cursor forward
							else if ((cursorField.isContField() != true)
								|| ((!(((cursorSBA == cursorField.getStartPos()) && rightToLeft)
									|| ((cursorSBA == cursorField.getEndPos()) && !rightToLeft))))) {
								// for secure base fields save the cursor value
								if (isTaggedCCSIDFld(tmpCursor)) // 		BIDIFIED 
								{ // Get the Unicode SBA Value 	
									cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
									tmpCurPos = getNextCurPos(cursorSBA, false);
									cursorSBA = tmpCurPos;
								} else if (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen()))) {
									cursorSBA--;
								} else {
									cursorSBA++;
								}

							}
							// else CONT FLD and (at 1st pos & rts) 
							// or at end pos and !rts
							else {
								// Find prev. field in CONT chain 
								//      and place cursor there
								//  Based on rts of prevField that may not
								//  be the same a rts of cursorField.
								Field5250 retField = null;
								if ((cursorField.isBidiRightToLeftField() && !rightToLeft)
									|| (!cursorField.isBidiRightToLeftField() && rightToLeft)) {
									retField = fft.getPreviousContFieldSegment(cursorField);
								} else {
									retField = fft.getNextContFieldSegment(cursorField);
								}

								if (rightToLeft) {
									cursorSBA = retField.getEndPos();
								} else {
									cursorSBA = retField.getStartPos();
								}
							}

						} // end while
					} // end if overstrike char was ok

					else {
						retStatus = false; // if not ok return false to update error code (wrong entry)
					}
				}
			} // end else overstrike
		}

		// if manual stroke above was ok, then move cursor per field
		if (retStatus == true) {
			if (moveCursorWithMandFillCheck(tmpCursor, cursorSBA, true) != true) // move cursor SBA -> locCursorSBA -> MandFill
				{
				retStatus = false;
			}
		} else {
			setErrorCode((short) cursorTravelCnt);
		}

		return retStatus;

	}

	/** insertChar makes room at the cursor position and puts the new char there.
	 *  Input:
	 *    newChar            the char a user just typed.
	 *  Output:
	 *      >= 0  number of positions the cursor advances
	 *      < 0   error state
	 */
	protected int insertChar(Field5250 f, char newChar) {
		// Only blank positions between the cursor and the field end can be consumed;
		// if there is no room left, exit with error.
		int cursorAdv = -2147483630;
		int startSBA = f.getStartPos(); // at SBA
		int endSBA = f.getEndPos(); // at SBA
		int[] pseudoBits = { 0, 0 };
		int padBlankNum = 0;
		int tmpCursor0 = 0;
		int tmpStartSBA = 0;
		int tmpEndSBA = 0;
		int adjustedCursorSBA = 0;
		boolean numericRTL = false;

		// We get tagged field before use 

		if (isTaggedCCSIDFld() && f != null) {
			// store 
			savecursorSBA = cursorSBA;

			cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);

			return super.insertChar(f, newChar);
		} else {
			if (ECLPS.traceLevel >= 2)
				logRASObj.traceEntry(className, "InsertChar", "newChar=" + newChar);
		}

		CodePage.IsDBCSChar(newChar);

		// if the rtl flag is true and the field is one of the numeric fields,set the local rtl 
		// varibale as true else false.
		if (((f.isNumericOnlyField()) || (f.isDigitsOnlyField()) || f.isSignedNumericField()) && isRTLScreen()) {
			numericRTL = true;
		} else {
			numericRTL = false;
		}

		// set the tmpCurPos to the actual cursor SBA value(location)		  
		int tmpCurPos = cursorSBA;

		// if the rtl flag is set change the tmpCurPos to the coordinates required
		if (numericRTL) {
			tmpCurPos = endSBA - tmpCurPos + startSBA;
		}

		// when the cursor moves right to left the field start is the end to fill towards
		if ((numericRTL == false) && (((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))) {
			endSBA = f.getStartPos();
			startSBA = f.getEndPos();
		}

		// check if the field is special commnd space
		if ((cursorAdv = checkSBCSField(f, newChar)) != 0) {
			return cursorAdv;
		}

		if (f.isSignedNumericField()) {
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				endSBA++;
			} else {
				endSBA--;
			}

		}

		// This (int) array holds the cursor advance, the room needed
		// and then the tags of the items to write.
		int[] outData = { 1, 1, 2 }; // hole, length, data1, data2 ...
		int outPos;
		int totspace; // total available space
		int spaceCount = 0;
		int usedCount = 0; // positions from the field end up to the first null host char
		int next_endSBA = endSBA; // 	 BIDI

		if (outData[0] <= 0) {
			return -2147483630;
		}

		cursorAdv = outData[0]; // hole
		outPos = outData[1]; // old length 

		if (!f.isContField())
		{
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int pos = endSBA; pos != tmpCurPos && HostPlane[pos] != '\0'; pos++) {
					usedCount++;
				}
			} else {
				for (int pos = endSBA; pos != tmpCurPos && HostPlane[pos] != '\0'; pos--) {
					usedCount++;
				}
			}

			// count the blanks available for the new char
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int pos = endSBA + usedCount; pos != (tmpCurPos + 1); pos++) {
					if ((TextPlane[pos] != 0) && (TextPlane[pos] != ' ') && (TextPlane[pos] != 0x3000)) {
						break;
					}
					spaceCount++;
				}
			} else {
				for (int pos = endSBA - usedCount; pos != (tmpCurPos - 1); pos--) {
					if ((TextPlane[pos] != 0) && (TextPlane[pos] != ' ') && (TextPlane[pos] != 0x3000)) {
						break;
					}
					spaceCount++;
				}
			}

			// there is no room for the new char
			if (spaceCount < outPos) {
				return -2147483630;
			}

			totspace = outPos;

			// Make a room
			if ((((isRTLCursor && !isRTLScreen())) || ((!isRTLCursor && isRTLScreen())))
				&& (numericRTL == false)) {
				for (int i1 = next_endSBA + usedCount; i1 != tmpCurPos; i1++) {
					TextPlane[i1] = TextPlane[i1 + totspace];
					HostPlane[i1] = HostPlane[i1 + totspace];
					ColorPlane[i1] = ColorPlane[i1 + totspace];
					UpdatePlane[i1] = '\u0001';
					if (DBCSsession) {
						DBCSPlane[i1] = DBCSPlane[i1 + totspace];
					}
				}
			} else {
				// slide all data forward to make room for the newChar
				for (int i2 = next_endSBA - usedCount; i2 != tmpCurPos; i2--) {
					TextPlane[i2] = TextPlane[i2 - totspace];
					HostPlane[i2] = HostPlane[i2 - totspace];
					ColorPlane[i2] = ColorPlane[i2 - totspace];
					UpdatePlane[i2] = '\u0001';
					if (DBCSsession) {
						DBCSPlane[i2] = DBCSPlane[i2 - totspace];
					}
				}
			}
		} else // is a contField
		{
			if (!reverseInsertRoomContField(f, outPos)) {
				return -2147483630;
			}
		}

		adjustedCursorSBA = cursorSBA;

		// Put in the new data at the new empty space.
		// 1 = DBCS char, 2 = SBCS char, 3 = pad blank, 4 = SI, 5 = SO

		for (int k = 2; k < outData.length; k++) // start from hole skipping 1st 2 int's at index hole,outLen
			{
			switch (outData[k]) {
				case 1 : {
					putDBChar(adjustedCursorSBA, newChar);
					adjustedCursorSBA += 2;
					break;
				}
				case 2 : {
					putSBChar(adjustedCursorSBA, newChar);
					adjustedCursorSBA++;
					break;
				}
				case 3 : {
					putSBChar(adjustedCursorSBA, ' ');
					adjustedCursorSBA++;
					break;
				}
				case 4 : {
					putSI(adjustedCursorSBA);
					adjustedCursorSBA++;
					break;
				}
				case 5 : {
					putSO(adjustedCursorSBA);
					adjustedCursorSBA++;
					break;
				}
				default : {
					break;
				}
			}
		}

		// MDT turned on if field had a character changed
		setMDT(f);

		if (cursorAdv > 0) // PS cursor advance count
			{
			if ((IsSIChar(tmpCurPos + cursorAdv)) && (IsFA(tmpCurPos + cursorAdv + 1))) // adjust 4 cursor at last position test 
				cursorAdv = cursorAdv + 1;
		}

		cursorAdv = cursorAdv + padBlankNum; // number of pad blank

		if (ECLPS.traceLevel >= 2)
			logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(cursorAdv));
		return cursorAdv;
	}

	/** 
	 * Puts a single-byte char into the planes, with lam-alef and Arabic shaping. */
	protected void putSBChar(int index, char ch) {
		if (ECLPS.traceLevel >= 2)
			logRASObj.traceEntry(className, "putSBChar", "char Address is= " + index + " char value is= "
				+ Integer.toHexString(ch));
		Field5250 f1;
		char tempChar;
		char tempHost;
		int putAtIndex = index;

		int tmpCursor = 0;
		int tmpCursor1 = 0;

		f1 = fft.getField(index);

		// if secure base fields, get the logical loc to put the SBCS char - BIDIFIED
		if (isTaggedCCSIDFld() && (f1 != null)) {
			// index of last char in field
			int lastIndex;
			int firstIndex;

			// get the starting and endposition of field
			firstIndex = f1.getStartPos();
			lastIndex = f1.getEndPos();

			// setting all the modify bits
			for (int x = firstIndex; x <= lastIndex; x++) {
				UpdatePlane[x] = '\u0001';
			}

			if (!insertMode)
				index = getLogicalIndexFromVisualIndex(index);

			// set the original unicode curor val
			UnicodeCursorSBA = index;

			// alef maksura (U+0649) is put as yeh (U+064A)
			if (ch == 0x649) {
				ch = 0x064a;
			}
			super.putSBChar(index, ch);

			// take the cursor back to the visual position
			cursorSBA = getVisualIndexFromLogicalIndex(index);

			return;
		} else if ((f1 != null) && isRTLScreen() && !(this.DBCSsession) && !(this.NumericFromSC)) {
			// we Got the Field - for Numerics
			{
				if (f1.isNumericOnlyField() || f1.isDigitsOnlyField() || f1.isSignedNumericField()) // IF NUMERIC FIELD, keep the index in the same location. 
					{
					int f1StartPos = f1.getStartPos();
					int f1EndPos = f1.getEndPos();

					// set the index for numeric entry accrodingly
					putAtIndex = (f1EndPos + (f1StartPos - index));

				}
			}

		}

		if ((f1 != null) && (lamAlefString == 0xF885) && codepage.IsArabic()) {
			// Arabic lam-alef shaping

			if (ECLPS.traceLevel >= 2)
				logRASObj.traceMessage("LamAlefOn_Key is true");
			int row = 0, col = 0;

			if ((this.isRTLCursor && !this.isRTLScreen()) && (index + 1) <= f1.getEndPos()
				&& (HODbidiShape.isAlefFE(ch))) // rtl cursor on ltr screen: alef typed before a lam
				{

				if (HODbidiShape.isLamFE(TextPlane[index + 1]))
				{
					try {
						row = ConvertPosToRow(cursorSBA);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA, row, col);
					}

					ch = HODbidiShape.LamAlefFE(ch);
					putAtIndex = putAtIndex + 1;
					index = index + 1; // lamalef occupies 2 locations
					cursorSBA += 1;
				}
			} else if (((this.isRTLCursor && !this.isRTLScreen()) && ((index - 1) >= f1.getStartPos()))
				&& (HODbidiShape.isLamFE(ch)))
			// rtl cursor on ltr screen: lam typed after an alef
			{

				if (HODbidiShape.isAlefFE(TextPlane[index - 1])) {
					ch = HODbidiShape.LamAlefFE(TextPlane[index - 1]);

					try {
						row = ConvertPosToRow(cursorSBA - 1);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA - 1);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA - 1, row, col);
					}

				}
			} else if ((this.isRTLCursor && this.isRTLScreen() && ((index - 1) >= f1.getStartPos()))
				&& (HODbidiShape.isAlefFE(ch)))
			// rtl cursor on rtl screen: alef typed after a lam
			{
				if (HODbidiShape.isLamFE(TextPlane[index - 1])) {
					try {
						row = ConvertPosToRow(cursorSBA);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA, row, col);
					}

					ch = HODbidiShape.LamAlefFE(ch);
					putAtIndex = putAtIndex - 1; // pointing Alef
					index = index - 1; // Lam
					cursorSBA -= 1;

				}
			} else if ((this.isRTLCursor && this.isRTLScreen() && ((index + 1) <= f1.getEndPos()))
				&& (HODbidiShape.isLamFE(ch)) && (HODbidiShape.isAlefFE(TextPlane[index + 1])))
			// rtl cursor on rtl screen: lam typed before an alef
			{
				if (HODbidiShape.isAlefFE(TextPlane[index + 1])) {
					ch = HODbidiShape.LamAlefFE(TextPlane[index + 1]);

					try {
						row = ConvertPosToRow(cursorSBA + 1);
					} catch (Exception chk4Row) {
					}
					try {
						col = ConvertPosToCol(cursorSBA + 1);
					} catch (Exception chk4Col) {
					}

					if (!f1.isContField()) {
						processDeleteChar(cursorSBA + 1, row, col);
					}
				}

			}
		}

		tempChar = TextPlane[putAtIndex]; // for putting protected space 
		tempHost = HostPlane[putAtIndex];

		TextPlane[putAtIndex] = ch; // put it to the plane for display purpose
		UpdatePlane[putAtIndex] = '\u0001';
		if (DBCSsession == true) {
			DBCSPlane[index] = 0; // clean the index
		}

		if (ch != 0) {

			// SO (0x0E) and SI (0x0F) keep their host value
			if (ch == '\u000e') {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = (char) codepage.sb2uni((short) ch);

			}
			if (ch == '\u000f') {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = (char) codepage.sb2uni((short) ch);

			}
			// the following chars are shown as '*' and ';'
			else if (ch == 28) {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = '*';

			} else if (ch == 30) {
				HostPlane[putAtIndex] = ch; //locCursorSBA
				TextPlane[putAtIndex] = ';';

			} else {
				HostPlane[putAtIndex] = (char) codepage.uni2sb((short) ch);
			}

			// mark the Field Plane
			if (FieldPlane[putAtIndex] != '\0') {
				FieldPlane[putAtIndex] = 0;
				propagateAttribute();

				// put the first and last positions to be dirty bit too
				UpdatePlane[0] = '\u0001';
				UpdatePlane[GetSize() - 1] = '\u0001';
			}

			// Conditional call to adjust space
			if ((f1 != null) && (lamAlefString == 0xF885) && codepage.IsArabic()) // BIDIFIED
				{
				// check for protected space 
				if (!updateProtectedSpace(f1)) {
					TextPlane[putAtIndex] = tempChar; // put back the protected space 
					HostPlane[putAtIndex] = tempHost;
					ch = tempChar;

					// put the cursor back where it was
					if (((isRTLCursor && (!isRTLScreen()))) || ((!isRTLCursor && isRTLScreen()))) {
						cursorSBA++;
					} else {
						cursorSBA--;
					}

					setErrorCode((short) 153);
				}

			}

			// Shaping for Arabic depressed Char if required
			if ((f1 != null) && codepage.IsArabic() && (!f1.isNumericOnlyField() && !f1.isDigitsOnlyField() && !f1.isSignedNumericField()))
				{
				ShapeArabChars(index, ch);
			}
		} else {
			HostPlane[putAtIndex] = '\0';
		}

		if (ECLPS.traceLevel >= 2)
			logRASObj.traceMessage("putSBChar KeyIn POS=>" + index + " T1=" + Integer.toHexString(TextPlane[index])
				+ " H1=" + Integer.toHexString(HostPlane[index]));
	}
    

	protected int checkSBCSField (Field5250 field , char cc)
	{
        if (isTaggedCCSIDFld(field.getStartPos())) {

            int true_CurPos;
            int start_Pos = field.getStartPos();

            true_CurPos = cursorSBA;

            if (!insertMode)
                true_CurPos = getLogicalIndexFromVisualIndex (cursorSBA);

            int curPos = getVisualIndexFromLogicalIndex (true_CurPos);

            if ( (curPos == cursorSBA && !insertMode) ||
                 (curPos == savecursorSBA && insertMode) ) {
                // a diacritic needs a base character before it
                if (
                    (isDiacriticChar(cc) &&  true_CurPos == start_Pos) ||
                    (isDiacriticChar(cc) &&  true_CurPos > start_Pos && TextPlane[true_CurPos - 1] != ' ' && (TextPlane[true_CurPos - 1] < 0x0621 || TextPlane[true_CurPos - 1] > 0x064A))
                   ) {
                    cursorSBA = getVisualIndexFromLogicalIndex (true_CurPos);
                    return (-2147483495);
                }
                else
                    return (super.checkSBCSField (field, cc));
            }
            else {
		         savecursorSBA=0;
                 return (-2147483643);
			}
        } else {
            if (field.isByPassField()) {
                return (-2147483643);
            }
            else {
                if (field.isAlphaOnlyField()) {
                    if (!field.checkAlphaOnlyChar(cc)) {
                     if (!field.checkBidiChar(cc))
                            return (-2147483640);
                     else
						return (0);
                    }
                }
                else if (field.isIOFieldField()) {
                    return (-2147483644);
                }
                else if (field.isKanaShiftField()) {
                    if (!field.checkKanaShiftChar(cc))
                        return (-2147483643);
                }
                else if (field.isDigitsOnlyField()) {
                    if (!field.checkDigitsOnlyChar(cc)) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc)) )
                        return (-2147483612);
                    }
                }
                else if (field.isNumericOnlyField()) {
                    if (!field.checkNumericOnlyChar(cc)) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc) ))
                        return (-2147483639);
                    }
                }
                else if (field.isSignedNumericField()) {
                    int endPos = field.getEndPos();
                    if (isRTLScreen())
                        endPos = field.getStartPos();

                    if ((cursorSBA != endPos) &&
                        (!Character.isDigit(cc)) ) {
                     if (!(codepage.IsArabic() && field.checkArabicNum(cc)) )
                        return (-2147483632);
                    }
                    else {
                        if ((cursorSBA == endPos) && (cc != '+') &&
                            (cc != '-')) {
                            // the last position of a signed field only takes the sign
                            return (-2147483631);
                        }
                        else {
                            if ((cursorSBA == endPos) && ((TextPlane[cursorSBA] == '+') || (TextPlane[cursorSBA] == '-')) &&
                                 insertMode) {
                                    return (-2147483630);
                            }
                         }
                    }
                }
                return (0);
            }
        }
    }

    protected boolean processDeleteChar(int cursorSBA, int rows, int cols) {
		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processDeleteChar", "sba =" + Integer.toString(cursorSBA) + "  row= " + rows + "  col= " + cols );

        Field5250 currentField = fft.getField(cursorSBA);

		int SPerror = -2147483643;
    if (isTaggedCCSIDFld() && currentField != null) {
            int fstart = currentField.getStartPos();
            int fend = currentField.getEndPos();
            for (int k=fstart; k<=fend ; k++) {
                UpdatePlane[k] = '\u0001';
            }

            // delete at the logical index, then put the cursor back at its visual index
            int tempSBA = getLogicalIndexFromVisualIndex(cursorSBA);
            boolean retVal = super.processDeleteChar(tempSBA, rows, cols);
            this.cursorSBA = getVisualIndexFromLogicalIndex(tempSBA);
            return retVal;
        }

    
		cursorFlag = false;

        boolean fldReverse = false;
        boolean cursorRTL = false;
        
        if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
          cursorRTL = true;
        if (currentField != null) {
            int adjustment = 0;
            int startPos = currentField.getStartPos();
            int endPos = currentField.getEndPos();
            int fldError = 0;
            boolean c1RTL = false;
            if (currentField.isNumericOnlyField() ||
                    currentField.isDigitsOnlyField() ||
                    currentField.isSignedNumericField()) {
                if (isRTLScreen() && !NumericFromSC)
                    c1RTL = true;
            }

            // skip the protected spaces that hold lam-alef pairs
            while((isProtectedSpace(currentField,endPos)) &&
            (lamAlefString==0xf885) &&(codepage.IsArabic())){
              endPos--;
            }

            if ((!c1RTL &&
                ((isRTLCursor && (!isRTLScreen())) ||
                ((!isRTLCursor) && isRTLScreen())))) {
                endPos = currentField.getStartPos();
                startPos = currentField.getEndPos();

                while(isProtectedSpace(currentField,endPos) &&
                (lamAlefString==0xf885) && (codepage.IsArabic())) {
                  endPos++;
                }
            }

            if (currentField.isByPassField()) {
                fldError = -2147483643;
            }
            else {
                adjustment = 1;
            }

            if (adjustment == 0)
               fldError = -2147483547;

			if (isProtectedSpace(currentField,cursorSBA) &&(lamAlefString==0xf885) 		&& (codepage.IsArabic()))
				fldError=5;


            if (fldError == 0) {
                if (!currentField.isContField()) {
                    if (cursorRTL && c1RTL == false) {
                        int tempSBA = cursorSBA;

                        if ((HODbidiShape.SeenChar(TextPlane[tempSBA]))&& ( TextPlane[tempSBA - 1] == 0x200b)){
							TextPlane[tempSBA -1] = ' ';
							char upidx = 32;
							HostPlane[tempSBA -1] = (char) this.codepage.uni2sb((short) upidx );
                        }

                        int adjust = 0;
                        if (isFieldReverse) {
                            for(int i = endPos; i <= cursorSBA; i++) {
                                if (HostPlane[i] == 0) {
                                    fldReverse = true;
                                    break;
                                }
                                adjust++;
                            }  //for
                        }  //if
                        if (fldReverse == false)
                            adjust=0;

                        for(int i = cursorSBA; i != (endPos + adjust); i--) {
                            TextPlane[i] =  TextPlane[i-adjustment] ;
                            HostPlane[i] =  HostPlane[i-adjustment] ;
                            UpdatePlane[i] = '\u0001';
                        }
                        for(int i=0;i<adjustment;i++)  {
                            TextPlane[endPos+i + adjust] = ' ' ;
                            HostPlane[endPos+i + adjust] = 0 ;
                            UpdatePlane[endPos+i + adjust] = '\u0001';
                        }
                    }
                    else  {
                        if (c1RTL)
                          cursorSBA = endPos - cursorSBA + startPos;
                        int tempSBA = cursorSBA;
                        
                        if ((HODbidiShape.SeenChar(TextPlane[tempSBA]))&& ( TextPlane[tempSBA +1] == 0x200b)){

                            TextPlane[tempSBA +1] = ' ';
                            char upidx = 32;
                            HostPlane[tempSBA +1] = (char) this.codepage.uni2sb((short) upidx );
                         }
                        int adjust = 0;
                          if (!isFieldReverse) {
                                for(int i = endPos; i >= cursorSBA; i--) {
                                    if (HostPlane[i] == 0) {
                                        fldReverse = true;
                                        break;
                                    }
                                    adjust++;
                                }
                               }
                        if (fldReverse == false)
                            adjust=0;

                          for(int i = cursorSBA; i != (endPos-adjust); i++) {
                            TextPlane[i] =  TextPlane[i+adjustment];
                            HostPlane[i] =  HostPlane[i+adjustment];
                            UpdatePlane[i] = '\u0001';
                        }

                        for(int i=0; i<adjustment; i++)  {
                            TextPlane[endPos-i-adjust] =  ' ';
                            HostPlane[endPos-i-adjust] = 0;
                            UpdatePlane[endPos-i-adjust] = '\u0001';
                        }
                    }
                }  //if (!currentfield.isContField())
                else {
                    deleteCharInContField(currentField, cursorSBA, endPos, adjustment, false);
                }

                // Make the necessary adjustments for text field of arabic
                if (codepage.IsArabic()) {

                    if (currentField.isContField()) {

                        Field5250 nearestField = fft.getField(cursorSBA);
                        Vector cField = fft.getContFieldChain(nearestField);

                        int fIndex = cField.indexOf(nearestField);
                        int count = cField.size();

                        boolean startCleanup = false;
                        if ((nearestField.isBidiRightToLeftField() && cursorRTL == false) ||
                            (!nearestField.isBidiRightToLeftField() && cursorRTL))
                            startCleanup =  true;

                        int field_pos = 0;
                        Field5250 field = null;

                        if (!startCleanup) {
                            for (int i = fIndex; i < count; i++) {
                                field = (Field5250)cField.elementAt(i);
                                startPos = field.getStartPos();
                                endPos = field.getEndPos();

                                while((isProtectedSpace(currentField,startPos)) &&
                                (lamAlefString==0xf885)) {
                                  startPos++;
                                }

                                if (field.isBidiRightToLeftField())
                                    field_pos = startPos;
                                else
                                    field_pos = endPos;

                                //Arabic : Add shape / delete shape / mst logic
                                if (fft.getField(cursorSBA).equals(field))
                                    field_pos = cursorSBA;
                                DeleteArabChars(field_pos) ;
                            }
                        }
                       else {
                            for (int i =fIndex; i >= 0; i--) {
                                field = (Field5250)cField.elementAt(i);
                                startPos = field.getStartPos();
                                endPos = field.getEndPos();
                     
                                while((isProtectedSpace(currentField,startPos)) &&
                                (lamAlefString==0xf885)) {
                                    startPos++;
                                }                

                                if(field.isBidiRightToLeftField())
                                    field_pos = endPos;
                                else
                                    field_pos = startPos;

                                //Arabic : Add shape / delete shape / mst logic
                                if (fft.getField(cursorSBA).equals(field)) 
                                    field_pos = cursorSBA;
                                DeleteArabChars(field_pos) ;
                            }
                        }
                    }
                    else {

                      DeleteArabChars(cursorSBA);
                    }



              
                  // a lam-alef at or after the position also takes its protected space
                  if ((currentField!=null)&&(lamAlefString==0xf885) &&
                  (codepage.IsArabic())  && !updateProtectedSpace(currentField)) {
                  
                      if (HODbidiShape.isLamAlefFE(TextPlane[cursorSBA]) ) {
                          int x10=0;
                          int y10=0;
                          try {
                            x10=this.ConvertPosToRow( cursorSBA);
                          }
                          catch (Exception e) {}                                        
                          try {
                            y10=this.ConvertPosToCol(cursorSBA);
                          }
                          catch (Exception e) {}                                        
                          this.processDeleteChar(cursorSBA,x10,y10);
                          DeleteArabChars(cursorSBA);
                      }    
                      else if (HODbidiShape.isLamAlefFE(TextPlane[cursorSBA + 1]) ) {
                          int x10=0;
                          int y10=0;
                          try {
                            x10=this.ConvertPosToRow( cursorSBA + 1);
                          }
                          catch (Exception e) {}                                        
                          try {
                            y10=this.ConvertPosToCol(cursorSBA + 1);
                          }
                          catch (Exception e) {}                                        
                          this.processDeleteChar(cursorSBA + 1 ,x10,y10);
                          DeleteArabChars(cursorSBA + 1);
                      }                  
                  }                  
                }
                setMDT(currentField);
                keyProcessed = true;
                SPerror = 0;
            }
            else
            SPerror = fldError;
	    }
	        if (SPerror != 0) {
    	        setErrorCode((short)SPerror);
	        }

            return (SPerror == 0 ? true : false);
    }


    
    protected void processBackspace()
    {
		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processBackspace", Integer.toString(cursorSBA));
        

        int cursorPos = cursorSBA;
        int rows=0;
		int cols=0;
        
        boolean processError = false;

        if (cursorSBA > 0) {

            if (isTaggedCCSIDFld())
                cursorPos = getNextCurPos(cursorSBA, true);
            else {

                if ((isRTLCursor && !isRTLScreen()) ||
                        (!isRTLCursor && isRTLScreen())) {

                    cursorPos++;

                } else {

                    cursorPos--;
                }
            }
        } else {
            setErrorCode((short)5);
            processError = true;
        }

        if (processError == false) {
            try {
                rows=this.ConvertPosToRow( (cursorPos + 1) );
            }
            catch (Exception e) {}                              
            try {
                cols=this.ConvertPosToCol( (cursorPos + 1) );
            }
            catch (Exception e) {}                              
          if (this.processDeleteChar(cursorPos ,rows,cols)) {
            // in tagged fields processDeleteChar has already placed the cursor
            if (!isTaggedCCSIDFld(cursorPos)) {
                setCursorPosition(cursorPos);
            }
            keyProcessed = true;
          }
        }
    }


    /**
     * Shape the non-BIDI arabic chars
     */
    protected int ShapeArabChars(int pos, char ch) {

		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "ShapeArabChars", "cursor pos = " + pos + " Char is " + Integer.toHexString(ch) );
        if (isAutoShape) {
            if (shapeBIDIMacro ||  isRTLCursor) {

                TextPlane[pos] = ch;

                Field5250 field = fft.getField(pos);
                int startPos = field.getStartPos();
                int endPos = field.getEndPos();

                if (!isRTLScreen())
                {
                       while((isProtectedSpace(field,startPos)) &&
                       (lamAlefString==0xf885)) {
                              startPos++;
                       }
                }
                else
                {
                    while((isProtectedSpace(field,endPos)) &&
                       (lamAlefString==0xf885)) {
                              endPos--;
                    }
                }

                char object[] = new char[endPos-startPos +1];
                int l=0;
                for (int i=startPos;i<=endPos;i++) {
                if (HostPlane[i]!= 0) 
                    object[l]=TextPlane[i];
								else
								    object[l]='\0';
                l++;
                }

                ara_type(pos, object);
                return (0);
            }
            else {
                TextPlane[pos] = ch;
                HostPlane[pos] = (char) this.codepage.uni2sb((short) ch);

            }
        }
        else {
                TextPlane[pos] = ch;
                HostPlane[pos] = (char) this.codepage.uni2sb((short) ch);
        }

        return (0);
    }

    protected void ara_type(int pos, char arr[]) {

		if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "ara_type", new String(arr));

      int logicalSize = arr.length;

      Field5250 cur_field = fft.getField(pos);
      int start_pos = cur_field.getStartPos();
      int end_pos = cur_field.getEndPos();

      if (!isRTLScreen())
      {
            while((isProtectedSpace(cur_field,start_pos)) &&
               (lamAlefString==0xf885)) {
                      start_pos++;
              }
      }
           else
           {
               while((isProtectedSpace(cur_field,end_pos)) &&
                  (lamAlefString==0xf885)) {
                      end_pos--;
                }
           }


      int index = (pos - start_pos);

      int m_end_index;
      int m_start_index;

      if (logicalSize > (index+4)) {
            m_end_index = (index+4);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+3)) {
            m_end_index = (index+3);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+2)) {
            m_end_index = (index+2);
            m_start_index = (index+2);
      }
      else if (logicalSize > (index+1)) {
            m_end_index = (index+1);
            m_start_index = (index+1);
      }
      else if (logicalSize > (index)) {
            m_end_index = (index);
            m_start_index = (index);
      }
      else {
            throw new IndexOutOfBoundsException();
      }

      int n_start_index;
      int n_end_index;

      if ((index - 4) >= 0) {
                        n_start_index = (index - 4);
                        n_end_index = (index - 2);
      }
      else if ((index - 3) >= 0) {
                        n_start_index = (index - 3);
                        n_end_index = (index - 2);
      }
      else if ((index - 2) >= 0) {
                        n_start_index = (index - 2);
                        n_end_index = (index - 2);
      }
      else if ((index - 1) >= 0) {
                        n_start_index = (index - 1);
                        n_end_index = (index - 1);
      }
      else if (index >= 0) {
                        n_start_index = index;
                        n_end_index = index;
      }
      else {
            throw new IndexOutOfBoundsException();
      }

      char shapeArray[] = new char[((m_end_index - n_start_index) + 1)];
      int s_size =((m_end_index - n_start_index) + 1);
      for (int j=0, i=n_start_index; i<=m_end_index; i++, j++)
      shapeArray[j] = arr[i];

      //Shape arabic text
          HODbidiShape nameObj= new HODbidiShape();
          HODbidiAttribute inattr = null;
          HODbidiAttribute outattr = null;
       if (isRTLScreen()) {
                inattr = new HODbidiAttribute(0x10333FFL, 0x3210L);
                outattr= new HODbidiAttribute(0x10333FFL, 0x13200L);
            }
       else {  //Left Screen
                inattr = new HODbidiAttribute(0x10333FFL, 0x3210L);
                outattr= new HODbidiAttribute(0x10333FFL, 0x3200L);
             }

          nameObj.shape(inattr, outattr, shapeArray);

            // only the cells from n_end_index to m_start_index are written back;
            // the outer ones only give the shaping context
            int x = (n_end_index - n_start_index);
            int w = (s_size - 1) - (m_end_index - m_start_index);

            for (int k=x; k<=w; k++) {
                    if (shapeArray[k]==0)
                        shapeArray[k] = ' ';
            }

            int l = start_pos + n_end_index;
            for (int i=x; i<=w; i++) {
            TextPlane[l] = shapeArray[i];
            UpdatePlane[l] = '\u0001';
                if (HostPlane[l] != 0)
            HostPlane[l] = (char) this.codepage.uni2sb((short) shapeArray[i]);

            l++;
            }

            if (ECLPS.traceLevel >= 2)
            logRASObj.traceExit(className, "ara_type", new String(arr));
    }

    protected int DeleteArabChars(int pos) {

       if (!isAutoShape || (isRTLScreen() && !isRTLCursor))
            return (0);

      Field5250 cur_field = fft.getField(pos);
      int start_pos = cur_field.getStartPos();
      int end_pos = cur_field.getEndPos();

      if (!isRTLScreen())
      {
            while((isProtectedSpace(cur_field,start_pos)) &&
               (lamAlefString==0xf885)) {
                      start_pos++;
              }
      }
          else
          {
                   while((isProtectedSpace(cur_field,end_pos)) &&
                      (lamAlefString==0xf885)) {
                             end_pos--;
                   }
          }
      char object[] = new char[end_pos-start_pos +1];
      int l=0;
      for (int i=start_pos;i<=end_pos;i++) {
          if (HostPlane[i]!= 0)
           object[l]=TextPlane[i];
           else
           object[l]='\0';
	    l++;
      }

      ara_type(pos,object);

      return (0);
    }

    protected int bdFindXField(int caft) {
         Field5250 cfld = fft.getField(caft);
         int fieldOrder = getFieldOrder(cfld);
         int caft_row = caft/super.GetSizeCols();

         int pf = fft.previousNonByPassInputFieldPos(cfld.getStartPos()-1);
         int pfo ;
         if (pf == -1)
           pfo = fieldOrder;
         else {
           pfo =  getFieldOrder(fft.getField(pf));
         }

         int pf_row = ((Field5250)fft.elementAt(pfo)).getStartPos()/super.GetSizeCols();

         int return_field_order;

         if ( caft_row != pf_row )
         {
           int lfield_order = bdLastField(fieldOrder);
           int lf = ((Field5250)fft.elementAt(lfield_order)).getStartPos();
           // continue to the next input field and find the rightmost
           // field in that input field
           pf = fft.nextNonByPassInputFieldPos(lf+1);
           pfo = getFieldOrder(fft.getField(pf) );

           int rightmost_field_order = bdLastField(pfo);
          return_field_order = rightmost_field_order;
         } else {
           return_field_order = pfo;
         }
         return return_field_order;

   }

   protected int bdLastField(int cf)
   {
         Field5250 cfld = (Field5250)fft.elementAt(cf);
         int row = cfld.getStartPos() /super.GetSizeCols();
         int lf = 0;
         int startpos = cfld.getStartPos();

         int pf = fft.nextNonByPassInputFieldPos(cfld.getStartPos() );
         int pfo = getFieldOrder(fft.getField(pf) );

         while ( pfo != cf)
         {
             if (pfo > (fft.size() - 1) )
                 pfo = 0;
             Field5250 pfld = (Field5250)fft.elementAt(pfo);
             if (!pfld.isByPassField()) {
                    if ((pfld.getStartPos()/ super.GetSizeCols() ) == row) {
                        if (startpos < pfld.getStartPos()) {
                              startpos = pfld.getStartPos();
                             lf = pfo;
                        }
                 }
             }
             if (pfo != cf) {
                   pf = fft.nextNonByPassInputFieldPos(pfld.getStartPos() );
                pfo = getFieldOrder( fft.getField(pf) );
             }
         }
         if (lf == 0)
             lf = cf;
         return lf;
   }

   private int bdSetCheckRL (int cf, boolean f)
    {
      Field5250 fld = fft.getField(cf);
      if ( isTaggedCCSIDFld(cf))
         return cf;

        int rightpos;
        int leftpos;
        if (fld.isBidiRightToLeftField())
        {
           rightpos = fld.getEndPos();
           leftpos = fld.getStartPos();
           if (ChangeBidiRLinRTL)
                bdCheckScreenRL(true);
        }
        else {
           rightpos = fld.getStartPos();
           leftpos = fld.getEndPos();
           bdCheckScreenRL(false);
        }
        int return_cursor =0;
        if (f == false)
         return_cursor = rightpos;
        else
         return_cursor = leftpos;

        if ( fld.isNumericOnlyField() ||
           fld.isDigitsOnlyField() ||
          fld.isSignedNumericField())
        {
            isRTLCursor = false;
            isNLSLayer = false;
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);

            if ( isRTLScreen() )
            {
               if (f == false)
               return_cursor = leftpos ;
            else if ( fld.isSignedNumericField()) {
               return_cursor = rightpos + 2;
           }
            else
                 return_cursor = rightpos;
            }
        }
        return return_cursor;
   }

    protected void processHome() {
	// super.processHome works on the logical position, so the saved logical cursor is restored
	// before it runs.
	if(isTaggedCCSIDFld())
		cursorSBA = UnicodeCursorSBA;
	
        super.processHome();
        if(isTaggedCCSIDFld())
        {
        	// The logical position is kept, and the visual position is shown. The BIDI reset below
        	// is skipped for tagged-CCSID fields.
        	UnicodeCursorSBA = cursorSBA;
        	cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
        	return;
        }	
        if (ECLPS.traceLevel >= 3)
            logRASObj.traceMessage("ProcessHome: cursorFlag=false");
        cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();
    }

    /**
     * set the default insert cursor position
     * 
     */
    protected void setDefaultInsertCursor() {
        Field5250 tmpField;
        // if there is no fields passed in
        if (fft.size() == 0) {
            // With no fields, home is column 0 of row 0 or that row's last column (79 for 80
            // columns). Which one depends on whether screenRLTopBottom and isScreenReversed
            // differ.
            if (screenRLTopBottom) {
                if (isScreenReversed)
                    homePos = 0;
                else
                    homePos = super.GetSizeCols() - 1;
            } else {
                if (isScreenReversed)
                    homePos = super.GetSizeCols() - 1;
                else
                    homePos = 0;
            }
            return;
        }

        // The first non-bypass field in table order decides home. If every field is bypass,
        // homePos and the OIA stay unchanged.
        for (int i = 0; i < fft.size(); i++) {
            tmpField = (Field5250) fft.elementAt(i);
            if (tmpField != null && !tmpField.isByPassField()) {
                if (tmpField.isBidiRightToLeftField()
                        && (!tmpField.isNumericOnlyField()
                                || !tmpField.isDigitsOnlyField() || !tmpField
                                .isSignedNumericField())) {
                    homePos = tmpField.getEndPos();
                    if (isScreenReversed) {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = true;
                        isNLSLayer = true;
                    }
                }
                // not bidirl field
                else {
                    homePos = tmpField.getStartPos();
                    if (isScreenReversed) {
                        if (!tmpField.isNumericOnlyField()
                                && !tmpField.isDigitsOnlyField()
                                && !tmpField.isSignedNumericField()) {
                            isRTLCursor = true;
                            isNLSLayer = true;
                        }
                        // not bidirl field and is numeric
                        else {
                            // On a reversed screen, numeric non-RTL fields are homed at their end
                            // instead of their start.
                            homePos = tmpField.getEndPos();
                            isRTLCursor = false;
                            isNLSLayer = false;
                        }
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                }
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
                return;
            }
        }
    }

    /**
     * get the insert cursor position
     * 
     */
    public int bdGetInsertCursor(int pos) {
        Field5250 tmpField;
        int insertPos = pos;
        tmpField = fft.getField(pos);
        // in a field
        if (tmpField != null) {
            if (!tmpField.isByPassField()) {
                if (tmpField.isBidiRightToLeftField()
                        && (!tmpField.isNumericOnlyField()
                                || !tmpField.isDigitsOnlyField() || !tmpField
                                .isSignedNumericField())) {
                    if (tmpField.getStartPos() == pos) {
                        // row boundary after the field's starting position
                        int upperBound = ((tmpField.getStartPos() - 1) / super
                                .GetSizeCols() + 1)
                                * super.GetSizeCols();
                        insertPos = bdMin(tmpField.getEndPos(), upperBound);
                    }

                    if (isScreenReversed) {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = true;
                        isNLSLayer = true;
                    }
                }
                // not bidirl field
                else {
                    if (isScreenReversed) {
                        if (!tmpField.isNumericOnlyField()
                                && !tmpField.isDigitsOnlyField()
                                && !tmpField.isSignedNumericField()) {
                            isRTLCursor = true;
                            isNLSLayer = true;
                        }
                        // not bidirl field and is numeric
                        else {
                            insertPos = tmpField.getEndPos();
                            isRTLCursor = false;
                            isNLSLayer = false;
                        }
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                }
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
                return insertPos;
            }
            // in bypass field
            else
                return pos;
        }
        // not in field
        else
            return pos;
    }

    /**
     * col is used as a row number, multiplied by Columns.
     */
    protected void processNewline(int col) {
        int sbaCacheForScan;
        int cursorSBACache;
        int rowAddr;
        int nextSBA;
        Field5250 field;

        if (ECLPS.traceLevel >= 2) {
            // trace entry
            logRASObj.traceEntry(className, "processNewline", Integer
                    .toString(col));
        }

        /* CAUTION: *Used for scanning only* could point to a DBCS Shift Out */
        sbaCacheForScan = cursorSBA;

        /*
         * Post: cursorSBACache and nextSBA set to the start of the row below col.
         */

        if (screenRLTopBottom) {
            // col is used as a row number. With screenRLTopBottom, rowAddr is the start of the
            // current row, and otherwise it is the start of the next row. For example, with col 3
            // and 80 columns, rowAddr is 240 or 320, and nextSBA is 320 in both cases.
            rowAddr = col * Columns;

            cursorSBACache = (col + 1) * Columns;

            nextSBA = (col + 1) * Columns;
        } else {

            cursorSBACache = (col + 1) * Columns;

            nextSBA = (col + 1) * Columns;

            rowAddr = nextSBA;
        }

        for (;;) {
            /*
             * PRE: nextSBA is the position being scanned, starting on the row
             * below the one we're on; sbaCacheForScan = orig cursor position.
             */

            if (IsDBCS2ndChar(nextSBA) || IsSOChar(nextSBA))
                nextSBA++;

            field = fft.getField(nextSBA);

            // A field's end cell is skipped when it holds SI or a DBCS character, so the cursor
            // never lands inside a double-byte pair.
            if (field != null
                    && !field.isByPassField()
                    && (nextSBA != field.getEndPos() || (!IsSIChar(nextSBA) && !IsDBCSChar(nextSBA)))) {
                if (field.isBidiRightToLeftField()) {
                    int tmpPos, hintPos;

                    // This is the last cell of the row below. With col 5 and 80 columns, it is
                    // 480+79 = 559.
                    hintPos = cursorSBACache + Columns - 1;

                    /* Turn OFF for BIDI RL to RTL screen conversion */
                    ChangeBidiRLinRTL = false;
                    // ChangeBidiRLinRTL is static and shared by all instances. It is restored to
                    // true only if bdSetCheckRL returns normally.
                    tmpPos = bdSetCheckRL(nextSBA, false);
                    /* Turn ON for BIDI RL to RTL screen conversion */
                    ChangeBidiRLinRTL = true;

                    // A field that spans rows is clamped to that last cell, so the cursor stays on
                    // the next row.
                    if (field.getStartPos() / Columns < field.getEndPos()
                            / Columns) {
                        nextSBA = bdMin(hintPos, tmpPos);
                    } else {
                        nextSBA = tmpPos;
                    }
                }

                if (field.isNumericOnlyField() || field.isDigitsOnlyField()
                        || field.isSignedNumericField()) {
                    int hintCursorSBA, tmpCursorSBA;

                    hintCursorSBA = cursorSBACache + Columns - 1;

                    if (screenRLTopBottom) {
                        // With screenRLTopBottom, the hint becomes the last cell of nextSBA's own
                        // row. For example, 345 becomes 345-25+79 = 399 with 80 columns.
                        hintCursorSBA = nextSBA - nextSBA % Columns
                                + Columns - 1;
                    }

                    tmpCursorSBA = bdSetCheckRL(nextSBA, false);
                    nextSBA = bdMin(hintCursorSBA, tmpCursorSBA);
                    // Numeric fields leave the cursor on the Latin layer. That is why the Arabic
                    // reset further down skips them.
                    switchToLatinLayer();
                }
                break; /* out of for loop */
            } else { /* else we are NOT in an input field */

                // With an empty field table the loop falls to the no-more-fields case and leaves
                // the cursor where it was.
                if (fft.size() == 0) {
                    nextSBA = -1;
                } else {
                    if (screenRLTopBottom) {
                        nextSBA = fft.nextNonByPassInputFieldPos(
                                rowAddr, true);

                        int fieldIndex = bdFindXField(nextSBA);

                        Field5250 fleft = (Field5250) fft.elementAt(fieldIndex);
                        Field5250 current = fft.getField(sbaCacheForScan);

                        // If the field under the original cursor lies on one row, the cursor moves
                        // to the start of the field found by bdFindXField.
                        if (current != null && 
                                fleft != null &&
                                current.getEndPos() / Columns == current.getStartPos()
                                        / Columns) {
                            nextSBA = fleft.getStartPos();
                        }

                    } else
                        nextSBA = fft.nextNonByPassInputFieldPos(nextSBA,
                                true);
                }

                if (nextSBA < 0) { // no more input fields
                    nextSBA = cursorSBA;
                    break; /* out of for loop */
                }
            }
        }

        /*
         * POST: nextSBA on a valid field position, positioned within the next
         * field.
         */

        if (IsProtected(nextSBA)) {
            nextSBA = fft.nextNonByPassInputFieldPos(nextSBA);
            if(isRTLScreen())
                nextSBA = nextSBA+field.getLength()-1;
        }

        cursorSBA = nextSBA;

        // The mandatory-fill check is made against the original cursor position, which is the
        // field being left.
        moveCursorWithMandFillCheck(sbaCacheForScan, cursorSBA, true);

        // Only non-numeric fields reset the Arabic state. Numeric fields keep the Latin layer
        // chosen during the scan.
        if (!field.isNumericOnlyField() && !field.isDigitsOnlyField()
                && !field.isSignedNumericField()) {
            bdResetArabic();
            bdSetArabicRL();
        }

        keyProcessed = true;
    }

    protected void processAID(int key) {
        // Sized to hold the longest run the system-request reversal below can copy. That run goes
        // from 24*cols-2 down to 23*cols+1, which is cols-2 cells: 78 for 80 columns and 130 for
        // 132.
        char ReversedDisp[] = new char[133];

        if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processAID", "key="
                    + Integer.toHexString(key));

        /*
         * if we are in RTL cursor state, and we are on fields that do not have
         * field exit mode, then we have to set the AID to do a screen
         * reverseal.
         */
        if ((isRTLCursor && !isRTLScreen())
                || (!isRTLCursor && isRTLScreen())) {
            // The field is marked reversed when the cursor direction and the screen direction
            // differ. processEndField and the reversal branch below read this flag.
            isFieldReverse = true;
        }

        // these keys switch back to contextual shaping
        if (key == 10 || key == 1019
                || key == 1010 || key == 1011
                || key == 1016 || key == 63726
                || key == 63716) {
            isAutoShape = true;
            ((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(0);
            if (ECLPS.traceLevel >= 2)
                logRASObj.traceMessage("BIDIShapeMode = SHAPE_CONTEXT");
        }

        if (ECLPS.traceLevel >= 1) {
            // trace entry
            logRASObj.traceEntry(className, "processAID", "key="
                    + Integer.toHexString(key));
        }
        DS5250 ds = (DS5250) aDS;
        // If the AIDKeyTBL lookup yields null, the unboxing throws NullPointerException before any
        // AID is sent.
        short number = (short) ((Integer) (AIDKeyTBL.get(new Integer(key)))).intValue();

        // check for sysrq reset
        if (isSysreqMode() == true && number == 0xf1) {
            // The remap must come before the system-request check below, so that 0xf1 gets through
            // as 4 while in system-request mode.
            number = 4;
        }

        // check for error help
        if (getErrorHelpMode()) {
            // Error-help mode sends nothing. The shape-mode reset above has already been applied
            // by this point.
            return;
        }

        if (number == 0xf3 && isErrorMode() == true) {
            // In error mode, 0xf3 becomes 0xfb. That routes it to the reversal branch below, which
            // turns on error-help mode.
            number = 0xfb;
        }

        // In system-request mode only 4 and 0xfb are sent. Anything else sets error 6 and sends no
        // AID.
        if ((isSysreqMode() == true) && (number != 4) && (number != 0xfb)) {
            setErrorCode((short) 6);
            return;
        }

        /* Process the Auto Screen Reverse */
        if (!((number == 4) || (number == 0xf2) || (number == 0xfb)))
        /* not PCOMM type reverse */
        {
            if ((number == 0x3d) || (number == 0xf8) || (number == 0xf3)
                    || (number == 0xbd)) {
                // do nothing
            } else {
                Field5250 field = fft.getField(cursorSBA);
                if (field != null) {
                    // ensure that all mandatory-fill fields in host buffer are
                    // filled.
                    if (!field.checkMandatoryFillField(cursorSBA)) {
                        // there is a mandatory fill problem with this field:
                        // return cursor to this problem field and set
                        // invalid DATA ERROR condition
                        cursorSBA = field.getStartPos();
                        // The cursor goes back to the start of the field that failed the
                        // mandatory-fill check before the error is raised. No AID is sent.
                        setErrorCode((short) 20);
                        return;
                    }

                    // "fieldExit" is required for this field
                    else if ((field.isSignedNumericField()
                            || field.isRightAdjustZeroFillField() || field
                            .isRightAdjustBlankFillField())
                            && field.isMDTField()
                            && !field.isFieldExitReqFlag()
                            && !fieldExited
                            && !field.isAutoEnterField()
                            && ((field.getEndPos() != cursorSBA && isRTLScreen()) || (field
                                    .getStartPos() != cursorSBA && !isRTLScreen()))) {
                        // Whether the field counts as already exited depends on direction. The
                        // cursor must be on the end cell on an RTL screen and on the start cell
                        // otherwise.
                        setErrorCode((short) 0x20);
                        return;
                    }

                    // check for modulus
                    if (!field.checkModulusField(TextPlane)) {
                        setErrorCode((short) 21);
                        cursorSBA = field.getStartPos(); // move cursor to the
                        // initial position of
                        // field
                        return;
                    }

                    // cursor is responding after MandatoryEnter found in field.
                    if (!performMandatoryEnterFieldCheck()) {
                        setErrorCode((short) 7);
                        return;
                    }

                }

            }
        }
        /*
         * Process the PCOMM type Screen Reversal If user already press
         * FieldExit then only reverse the display screen else set the
         * ErrorCode.
         */
        else {

            // add an enter aid to enterAid so that logic works correctly.
            enterAid = true;

            if (isNLSLayer) {
                // These latches are static, so they are shared by every instance. This method only
                // sets them and never clears them.
                isAIDNLSLayer = true;
            }

            if (isRTLCursor) {
                isAIDRTLCursor = true;
            }

            int oCursorPos = super.getCursorPosition();

            Field5250 field = fft.getField(oCursorPos);

            /*
             * If the above field is not ExitRequired, then only do an
             * autoScreen Reverse if the cursor is on a right to left field.
             */
            if (field != null && !field.isFieldExitReqFlag()
                    && !isFieldReverse
                    && (field.isByPassField()
                            || (!field.isDigitsOnlyField() && !field.isSignedNumericField() && !field.isNumericOnlyField())))
                bdCheckScreenRL(false);

            if (number == 4) {

                /*
                 * This section will take the RTL systemReq screen from pcomm
                 * (bidirl form) to a remote server (always bidilm).
                 */
                if (isRTLScreen()) {
                    int rightToLeftLocation, correctStartLocation, leftToRightLocation, count = 0;

                    // This is the second-to-last cell of row 24. With 80 columns it is 1918, and
                    // correctStartLocation is 23*80+1 = 1841.
                    rightToLeftLocation = 24 * super.GetSizeCols() - 2;

                    correctStartLocation = 23 * super.GetSizeCols() + 1;

                    /* Scanning the characters that are there. */
                    for (leftToRightLocation = rightToLeftLocation; TextPlane[leftToRightLocation] != 0x00
                            && leftToRightLocation >= correctStartLocation; leftToRightLocation--) {
                        count++;
                    }

                    /* Clear the ReversedDisp before use. */
                    for (int m = 0; m < count; m++)
                        ReversedDisp[m] = 0x00;

                    /* Reverse the Display from RILR to LIRR. */
                    int scan = rightToLeftLocation, j = 0;
                    for (int k = 0; k < count; k++) {
                        ReversedDisp[j] = TextPlane[scan];
                        j++;
                        scan--;
                    }

                    /* Write the reversed text back from the start of the row. */
                    int point1 = 0;
                    // Each step clears one cell at the right end and writes one reversed character
                    // moving right from correctStartLocation. ReversedDisp already holds the copy,
                    // so the source cells can be cleared.
                    for (int m = 0; m < count; m++) {
                        TextPlane[rightToLeftLocation] = 0x00;
                        TextPlane[correctStartLocation] = ReversedDisp[point1];
                        point1++;
                        correctStartLocation++;
                        rightToLeftLocation--;
                    }
                }
            }
            /* Process the SystemReq on RTL screen */
            else if (number == 0xFB) {
                setErrorHelpMode(true);
            }

            // The outstanding flag set here is tested just below and is always cleared again once
            // the AID has been sent.
            setHiaid_outstanding(true);
        }

        // Mark the enter aid as exited when no aid is outstanding or this is
        // the enter aid sent after resetting the keyboard lock.
        if ((getHiaid_outstanding() != true || number == 0xf3)
                && enterAid && ((number == 0x3c) || (number == 0x33))) {
            // exitAid and enterAid are static. An exit is recorded only when an earlier
            // reversal-branch call left enterAid set and this AID is 0x3c or 0x33.
            exitAid = true;
            enterAid = false;
        }

        ds.sendAid(number, cursorSBA);

        setHiaid_outstanding(false);

        if (ECLPS.traceLevel >= 2)
            logRASObj.traceExit(className, "processAID", "aidcode="
                    + Integer.toHexString(number));
    }

    /*
     * Refer to super. This will reset the fields, then reset the BIDI
     * cursor and layer state for the field the cursor is in.
     */
    protected void processEraseInput() {
        super.processEraseInput();
        cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();
    }

    /**
     * col is used as a row number, multiplied by Columns.
     */
    protected void processEndField(int col) {
        Field5250 tmpField;

        int startPos = 0;
        int tmpCursorSBA;
        int sFRow;
        int eFRow;

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "processEndField", Integer
                    .toString(col));
        }
        // check if the cursor is in DBCS char
        tmpField = fft.getField(cursorSBA);

        // Because && binds tighter than ||, this branch is taken for any field when cursorSBA is
        // not 0.
        if (tmpField != null
                && (cursorSBA != 0x00 || !IsSIChar(cursorSBA)
                        || !tmpField.isDBCSOnlyField() && !tmpField
                        .isDBCSEitherField())) {
            if (tmpField.isContField()) {
                tmpCursorSBA = getEndPositionOfContField(col * Columns, tmpField);
            } else {
                if (tmpField.isBidiRightToLeftField() && !isFieldReverse) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                } else if (tmpField.isBidiRightToLeftField() && isFieldReverse) {
                    sFRow = tmpField.getStartPos() / Columns;
                    eFRow = tmpField.getEndPos() / Columns;

                    // A field on one row is searched only on the cursor's row. A field spanning
                    // rows is searched from its first row through its last row.
                    if (sFRow == eFRow) { // in the same row
                        tmpCursorSBA = getStartPosition(col * Columns,
                                (col + 1) * Columns - 1, tmpField);
                    }
                    else
                        tmpCursorSBA = getStartPosition(sFRow * Columns, (eFRow + 1)
                                * Columns - 1, tmpField);
                } else if (!tmpField.isBidiRightToLeftField()
                        && !isFieldReverse) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                } else {
                    // non-RTL field in reversed state
                    tmpCursorSBA = getStartPosition(col * Columns,
                            (col + 1) * Columns - 1, tmpField);
                }

                // handle numeric-only case
                if ((tmpField.isNumericOnlyField()
                        || tmpField.isDigitsOnlyField() || tmpField
                        .isSignedNumericField()) && isRTLScreen()) {
                    tmpCursorSBA = getStartPosition(col * Columns,
                            (col + 1) * Columns - 1, tmpField);
                } else if ((tmpField.isNumericOnlyField()
                        || tmpField.isDigitsOnlyField() || tmpField
                        .isSignedNumericField())
                        && !isRTLScreen()) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                }
            }

        }
        // if not in a field
        else {
            if (screenRLTopBottom) {
                int fieldIndex; 
                Field5250 field;
                
                fieldIndex = bdFindXField(fft.previousNonByPassInputFieldPos(cursorSBA));
                field = (Field5250) fft.elementAt(fieldIndex);
                startPos = field.getStartPos();
                
               
            } else
                startPos = fft.nextNonByPassInputFieldPos(cursorSBA);

            // A negative position means no input field was found. The method returns without
            // moving the cursor, and keyProcessed stays unchanged.
            if (startPos < 0)
                return;
            tmpField = fft.getField(startPos);
            int fieldRow = startPos / Columns;

            if (tmpField.isContField()) {
                tmpCursorSBA = getEndPositionOfContField(fieldRow * Columns,
                        tmpField);
            } else if (tmpField.isBidiRightToLeftField()) {
                tmpCursorSBA = getStartPosition(fieldRow * Columns, (fieldRow + 1)
                        * Columns - 1, tmpField);
            } else {
                tmpCursorSBA = tmpField.getEndPosition(fieldRow * Columns,
                        (fieldRow + 1) * Columns - 1);
            }
        }

        // set cursor position to an appropriate location considering if it is
        // DBCS
        if (DBCSsession) {

            // The cursor steps past an SI unless that would leave the field or the row. It steps
            // back off a DBCS second byte, so it always rests on a character's first cell.
            if (IsSIChar(tmpCursorSBA) && tmpCursorSBA != tmpField.getEndPos()
                    && tmpCursorSBA % Columns != Columns - 1)
                // move cursor to the next character after SI
                tmpCursorSBA++;
            else if (IsDBCS2ndChar(tmpCursorSBA)) {
                // move cursor to the character before 2nd character
                tmpCursorSBA--;
            }
        }
        
        // For tagged-CCSID fields the logical position is kept in UnicodeCursorSBA, and the cursor
        // is shown at the visual position.
        if(isTaggedCCSIDFld(tmpCursorSBA))
        {
        	UnicodeCursorSBA = tmpCursorSBA;
        	tmpCursorSBA = getVisualIndexFromLogicalIndex(tmpCursorSBA);
        }

        setCursorPosition(tmpCursorSBA);
        keyProcessed = true;
    }

    // scans from the start position towards the end position past blank
    // ('@' or '\0') cells and returns the last blank cell before the first
    // non-blank one
    int getStartPosition(int sp, int ep, Field5250 field) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "getStartPosition", String.valueOf(sp)
                    + " ,"
                    + String.valueOf(ep) + " ," + field.toString());
        }

        char[] textPlane = super.HostPlane;
        int stPos = field.getStartPos();
        int edPos = field.getEndPos();
        int search = 0;

        // Ending position check
        ep = (stPos > edPos && ep < stPos && ep > edPos) ? edPos
                : (stPos <= edPos && (ep < stPos || ep > edPos)) ? edPos : ep;
        // Starting position check
        sp = (stPos > edPos && sp < stPos && sp > edPos) ? stPos
                : (stPos <= edPos && (sp < stPos || sp > edPos)) ? stPos : sp;

        // calculate search position
        search = sp;
        while (search != ep) {
            if (textPlane[search] == '@' || textPlane[search] == '\0') {
                search++;
                continue;
            }
            // The result is the last blank cell before the text. It is sp if text starts at sp,
            // and ep if everything up to ep is blank.
            if (search != sp)
                search--;
            break;
        }

        if (ECLPS.traceLevel == 3) {
            traceExit(this.className, "getStartPosition", String
                    .valueOf(search));
        }

        return search;
    }

    protected void bdResetArabic() {
        // In word processing mode the BIDI state is left untouched.
        if (!isWPModeOnFlag) {
            isFieldReverse = false;
            isRTLCursor = false;
            // Layer 0 is used only on an RTL screen outside system-request mode. In every other
            // case layer 1 is used.
            if (isRTLScreen() && !super.isSysreqMode()) {
                bdChangeLayer((short) 0);
            } else {
                bdChangeLayer((short) 1);
            }
            isAutoShape = true; // reset the auto shape toggle
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);

            int tmp = 0;
            if (isAutoShape) {
                tmp = 0;
            } else {
                tmp = 1;
            }
            ((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(tmp);
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
        }
    }

    /**
     * set arabic field sensitive for right to left orientation
     */
    protected void bdSetArabicRL() {
        Field5250 tmpField;
        int position = super.getCursorPosition();

        tmpField = fft.getField(position);
        // With no field under the cursor, nothing changes.
        if (tmpField == null) {
            return;
        }

        // if the current field is rtl field
        if (tmpField.isBidiRightToLeftField()) {
            // in the RTL field
            bdCheckScreenRL(true);
        } else {
            // in non-RTL field
            bdCheckScreenRL(false);
        }

        // set in numeric-only non-edit field
        if (tmpField.isNumericOnlyField() || tmpField.isDigitsOnlyField()
                || tmpField.isSignedNumericField()) {
            // Numeric fields override whatever bdCheckScreenRL set, forcing the Latin layer and
            // clearing the RTL cursor and field-reverse flags.
            switchToLatinLayer();
            isRTLCursor = false;
            isFieldReverse = false;
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);

        }
    }

    /**
     * sets the screenRLTopBottom variable
     * 
     * @param value
     *            boolean true of false value
     */
    protected void setBidiRLTopBottom(boolean value) {

        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setBidiRLTopBottom", String
                    .valueOf(value));
        }

        this.screenRLTopBottom = value;
        // OIA mode 70 is on exactly when screenRLTopBottom and isScreenReversed differ.
        if (this.screenRLTopBottom != isScreenReversed)
            ((ECLOIABIDI) session.GetOIA())
                    .setBIDIMode(70, true);
        else
            ((ECLOIABIDI) session.GetOIA())
                    .setBIDIMode(70, false);
    }

    /**
     * finds the leftmost input field on the row of the given field
     * 
     * @param fieldIndex
     *            int index of the field in the field table
     * @return int index of the leftmost field on that row
     */
    protected int bdFirstField(int fieldIndex) {
        // get the field at the given index
        Field5250 tmpField = (Field5250) fft.elementAt(fieldIndex);

        // get the row
        int row = tmpField.getStartPos() / super.GetSizeCols();
        int pos = -1;

        // find the leftmost starting position on the same row
        int sPos = tmpField.getStartPos();
        // The scan is circular. It starts after fieldIndex, wraps to 0 and stops on returning to
        // fieldIndex, so each other field is visited once.
        int i = fieldIndex + 1;
        while (i != fieldIndex) {
            if (i > fft.size() - 1)
                i = 0;
            Field5250 otherField = (Field5250) fft.elementAt(i);
            if (!otherField.isByPassField()
                    && otherField.getStartPos() / super.GetSizeCols() == row
                    && sPos > otherField.getStartPos()) {

                // The strict comparison keeps the first field found when two fields start at the
                // same position.
                sPos = otherField.getStartPos();
                pos = i;
            }
            if (i != fieldIndex)
                i++;
        }
        // fieldIndex is returned when no non-bypass field lies further left on its row.
        pos = (pos == -1) ? fieldIndex : pos;

        return pos;
    }

    /**
     * find RTL field position
     * 
     * @param start
     *            int start position of field
     * @return int return the field order associated with the start position
     */
    protected int bdFindPField(int start) {
        int oldOrder = getFieldOrder(fft.getField(start));
        int pr = start / super.GetSizeCols();
        int idx = fft.nextNonByPassInputFieldPos(start + 1);
        Field5250 nextField = fft.getField(idx);
        int nOrder = getFieldOrder(nextField);
        // field in the same row
        if (pr == nextField.getStartPos() / super.GetSizeCols()) {
            return nOrder;
        } else {
            int pField = bdFirstField(oldOrder);
            Field5250 tmpField = (Field5250) fft.elementAt(pField);
            int leftPos = tmpField.getStartPos();
            // find the next field to position the cursor

            int idx1 = fft.previousNonByPassInputFieldPos(leftPos - 1);
            pField = getFieldOrder(fft.getField(idx1));
            pField = bdFirstField(pField);

            return pField;
        }
    }

    /**
     * sets the textOrientation variable
     * 
     * @param value
     *            int is the value to set the textOrientation
     */
    public void setTextOrientation(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setTextOrientation", String
                    .valueOf(value));
        }
        this.textOrientation = value;
    }

    /**
     * sets the roundTripFlag variable
     * 
     * @param value
     *            int is the value to set the roundTripFlag
     */
    public void setRoundTrip(int value) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setRoundTrip", String.valueOf(value));
        }
        this.roundTripFlag = value;
    }

    /**
     * sets the textType variable
     * 
     * @param value
     *            int is the value to set the textType
     */
    public void setTextType(int value) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setTextType", String.valueOf(value));
        }
        this.textType = value;
    }

    /**
     * sets the lamAlefString variable
     * 
     * @param value
     *            int is the value to set the lamAlefString
     */
    public void setLamAlef(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setLamAlef", String.valueOf(value));
        }
        this.lamAlefString = value;
    }

    /**
     * sets the numeralShape variable
     * 
     * @param value
     *            int is the value to set the numeralShape
     */
    public void setNumeralShape(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setNumeralShape", String.valueOf(value));
        }
        this.numeralShape = value;
    }

    public HODbidiAttribute getBidiAttr(boolean inboundFlag) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getBidiAttr", String.valueOf(inboundFlag));
        }
        // Only orientation depends on the flag: true sets 0x10000, which the trace reports as RTL.
        // Every other field stays zero, so the type is visual.
        long l = (inboundFlag)? 0x00010000L : 0;
        long r = 0L |
            // TEXTTYPE
            0x00000000L |
            // TEXTORIENTATION
            l |
            // SHAPING
            0x00000000L |
            // SYMMETRICSWAPPING
            0x00000000L |
            // NUMERICSHAPES
            0x00000000L;
        // 16987135 is 0x10333FF. It spans the 0x1000000, 0x30000 and 0x3000 fields read in the
        // trace, but not the round-trip bit 0x100000.
        long m = 16987135L;
        HODbidiAttribute a = new HODbidiAttribute(m, r);
        if (ECLPS.traceLevel >=2) {
            String s = className + ".getBidiAttr(): ";

            // TEXTTYPE
            s += "TEXTTYPE = ";
            if (a.getAttribute(a.formatedAttributes, 16777216L) == 0L)
            {
                s += "VISUAL ";
            }
            else
            {
                s += "LOGICAL ";
            }

            // TEXTORIENTATION
            s += " TEXT_ORIENTATION = ";
            if (a.getAttribute(a.formatedAttributes, 196608L) == 0L)
            {
                s += "LTR ";
            }
            else
            {
                s += "RTL ";
            }

            // ROUND_TRIP
            s += " ROUND_TRIP = ";
            if (a.getAttribute(a.formatedAttributes, 1048576L) == 0L)
            {
                s += "ON ";
            }
            else
            {
                s += "OFF ";
            }

            traceMessage(s);
        }

        return a;
    }

    public HODbidiAttribute getBidiAttr() {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getBidiAttr", "");
        }
        long r = 0L;

        // TEXTTYPE
        if (textType == 63671) {
            r |= 0L;
        } else {
            r |= 0x1000110L;
        }

        // TEXTORIENTATION
        if (textOrientation == 63673) {
            r |= 0L;
        } else {
            r |= 0x10000L;
        }

        // NUMERICSHAPES
        if (numeralShape == 63669) {
            r |= 0L;
        } else if (numeralShape == 63668) {
            r |= 0x2000L;
        } else {
            r |= 0x3000L;
        }

        long m = 16987135L;
        HODbidiAttribute a = new HODbidiAttribute(m, r);
        if (ECLPS.traceLevel >=2) {
            String s = className + ".getBidiAttr(): ";

            // TEXTTYPE
            s += "TEXTTYPE = ";
            if (a.getAttribute(a.formatedAttributes, 16777216L) == 0L)
            {
                s += "VISUAL ";
            }
            else
            {
                s += "LOGICAL ";
            }

            // TEXTORIENTATION
            s += " TEXT_ORIENTATION = ";
            if (a.getAttribute(a.formatedAttributes, 196608L) == 0L)
            {
                s += "LTR ";
            }
            else
            {
                s += "RTL ";
            }

            // ROUND_TRIP
            s += " ROUND_TRIP = ";
            if (a.getAttribute(a.formatedAttributes, 1048576L) == 0L)
            {
                s += "ON ";
            }
            else
            {
                s += "OFF ";
            }

            traceMessage(s);
        }

        return a;
    }


    // reverses buf[start..end-1] in place
    private void invertLine(char[] buf, int start, int end) {
        char t;
        int last = start + end - 1;
        // Index i swaps with last-i, so each pair sums to start+end-1, and stopping once 2*i
        // reaches last leaves a middle char alone. Example: start 2, end 5 gives last 6, so only 2
        // and 4 swap.
        for (int i=start;2*i<last;i++) {
            t = buf[i];
            buf[i] = buf[last-i];
            buf[last-i] = t;
        }
    }

    public void invertBuffer(char[] buf) {
        invertBuffer(buf,buf.length);
    }

    public void invertBuffer(char[] buf,int size) {
        int start = 0;
        for (int i=0; ; i++) {
            // atEnd is tested before buf[i], so buf[size] is never read. A '\n' or '\0' ends a
            // line and stays in place while each line is reversed on its own.
            boolean atEnd = i==size;
            if (atEnd || buf[i]=='\n' || buf[i]=='\0') {
                invertLine(buf,start,i);
                start = i+1;
            }
            if (atEnd)
                return;
        }
    }

    public void orderBuffer(HODbidiOrder order, HODbidiAttribute from, HODbidiAttribute to, char[] buf) {
        if(ECLPS.traceLevel >= 2)
               traceEntry(className, "orderBuffer", order.toString()+" ," + from.toString() + " ,"+to.toString()+", "+String.valueOf(buf));
        orderBuffer(order, from, to, buf,buf.length);
    }

    public void orderBuffer(HODbidiOrder order, HODbidiAttribute from, HODbidiAttribute to,
                                  char[] buf, int size)
     {
         if(ECLPS.traceLevel >= 2)
                traceEntry(className, "orderBuffer", order.toString()+" ," + from.toString() + " ,"+to.toString()+", "+String.valueOf(buf)+", "+size);
         int start = 0;
         for (int i=0; ; i++) {
             boolean atEnd = i==size;
             // Only '\n' splits here, not '\0', and empty lines are skipped. Each line goes
             // through a temporary array because order() works on a whole array.
             if((atEnd || buf[i]=='\n') && i>start) {
                 char[] tmpbuf = new char [i-start];
                 System.arraycopy(buf,start,tmpbuf,0,i-start);
                 order.order(from,to,tmpbuf);
                 System.arraycopy(tmpbuf,0,buf,start,i-start);
                 start = i+1;
             }
             if (atEnd) {
                 if(ECLPS.traceLevel >= 2)
                        traceMessage(className+".orderBuffer(..) before return buffer = "+String.valueOf(buf));
                 return;
             }
         }
    }


    void swapNumerals(HODbidiAttribute from, HODbidiAttribute to) {
        // Exchanges the 0x3000 numeral field of the two attributes. The exchange is symmetric, so
        // argument order does not matter.
        long tmp = to.getAttribute(to.formatedAttributes,12288L);
        to.setAttribute(12288L,
                        from.getAttribute(from.formatedAttributes,12288L));
        from.setAttribute(12288L,tmp);
    }

    /**********************************************************
     * Method: copyRect
     * Object: copy requested area into buffer
     * Note:   Redefined in order to reorder the text
     *
     *********************************************************/
    protected synchronized int copyRect(char[] buf, int offset, int x, int y, int sizeToWrite) {
        if(ECLPS.traceLevel >= 2)
             traceEntry(className,"copyRect", String.valueOf(buf)+" ,"+offset+" ,"+x+", "+y+", "+sizeToWrite);
        int retVal = 0;

        // Unicode-field data is returned as is unless copyRectUNI returns -1, which falls back to
        // the normal copy.
        if (isCopyDataFromUnicodeFields(offset,x,y,sizeToWrite)) {
            // copy the data from Unicode fields
            retVal = copyRectUNI(buf,offset,x,y,sizeToWrite);
            if (retVal!=-1)
                return retVal;
        }
        retVal = super.copyRect(buf,offset,x,y,sizeToWrite);
        int ret=0;
        // Table copies skip reordering and keep the count from super.copyRect.
        if (IsCopyAsTable())
            ret=retVal;
        else {
            ret = copying_reorder(buf, retVal);
        }
        if(ECLPS.traceLevel >= 2)
            traceExit(className,"copyRect",String.valueOf(ret));
        return ret;
    }//end of copyRect()

     public int copying_reorder(char[] buf, int retVal){
        if(ECLPS.traceLevel >= 2)
            traceEntry(className,"copying_reorder",String.valueOf(buf)+" ,"+retVal);
        HODbidiAttribute to = getBidiAttr(isRTLScreen());
        HODbidiAttribute from = getBidiAttr();
        // The screen-side attribute always gets the round-trip bit. The host side gets it only
        // when roundTripFlag differs from the default 63619.
        if (roundTripFlag==63619)
        {
            to.setAttribute(1048576L,1048576L);
            from.setAttribute(1048576L,0L);
        }
        else
        {
            to.setAttribute(1048576L,1048576L);
            from.setAttribute(1048576L,1048576L);
        }

        // mirror parentheses and angle brackets of logical text on an RTL screen
        if ( codepage.IsArabic() &&
            isRTLScreen() &&
            (from.getAttribute(from.formatedAttributes, 16777216L) == 16777216L))
        {
            // The swap runs over all of buf, not just the retVal chars that were copied.
            for (int idx=0; idx<buf.length; idx++)
            {
                switch (buf[idx])
                {
                    case '(':
                        buf[idx] = ')';
                        break;
                    case ')':
                        buf[idx] = '(';
                        break;
                    case '<':
                        buf[idx] = '>';
                        break;
                    case '>':
                        buf[idx] = '<';
                        break;
                    default:
                }
            }
        }
        if (from.getAttribute(from.formatedAttributes, 16777216L)!=0L)//if 5250 doesn't reorder
        {
            if(codepage.IsArabic())
            {
                // os.name must equal exactly "Windows 95" or "Windows 98" for this extra digit
                // conversion to run.
                if(System.getProperty("os.name").compareTo("Windows 95")==0 ||System.getProperty("os.name").compareTo("Windows 98")==0)
                {
                     for(int t=0;t<buf.length;t++)
                     {
                        // 0x0660 to 0x0669 are the Arabic-Indic digits, and subtracting 0x0630
                        // gives ASCII. For example, 0x0663 becomes 0x0033, which is '3'.
                        if(buf[t]>=0x0660 && buf[t]<=0x0669)
                        {
                             buf[t]=(char)(buf[t]-0x0630);
                        }
                     }
                }
            	if(numeralShape == 63667)
                {
                     // Set on from here, this numeral shape ends up on to once swapNumerals runs
                     // below.
                     from.setAttribute(12288L,12288L);
                }
            	else if(numeralShape == 63669)
                {
                     for(int i=0;i<buf.length;i++)
                     {
                        if (buf[i]>=0x0660 && buf[i]<=0x0669)
                        buf[i]=(char)(buf[i]-0x0630);
                     }
                }
            }

            // Only the first retVal chars are inverted, and to is forced LTR so the reordering
            // targets an LTR layout.
            if (isRTLScreen() ) { // internal document is LTR
                to.setAttribute(196608L,0L);
				invertBuffer(buf,retVal);
            }
            HODbidiOrder ord = new HODbidiOrder();
            // Runs after the numeral setting above and before ordering, so order() sees the
            // exchanged shapes.
            swapNumerals(to,from);               // exchange the numeral shapes of both attributes
            for(int t=0;t<buf.length;t++)
                {
                    if(buf[t]>=0x0660 && buf[t]<=0x0669)
                    {
                        buf[t]=(char)(buf[t]-0x0630);
                    }
                }


            orderBuffer(ord, from, to, buf, retVal);
			if(System.getProperty("os.name").compareTo("Windows 95")==0 ||System.getProperty("os.name").compareTo("Windows 98")==0)
			{
				for(int t=0;t<buf.length;t++)
					 {
					   if(buf[t]>=0x0660 && buf[t]<=0x0669)
					   {
						   buf[t]=(char)(buf[t]-0x0630);
					   }
					}
			} //end or OS=window95

			if(codepage.IsArabic() )
			{
			  // Look Lam alef only if the set is Arabic
			  HODbidiShape lamalef = new HODbidiShape();
			  char []buftmp=null;
			  if(lamAlefString==63621)
			  {
			     buftmp=lamalef.ExpandLamAlef(buf,retVal+1,false,true);	//the last char is removed before copying to the clipboard
			  }
			  else
			  {
			    buftmp=lamalef.ExpandLamAlef(buf,retVal+1); //the last char is removed before copying to the clipboard
			  }
			  // ExpandLamAlef was given retVal+1 chars. When a new array comes back, all but its
			  // last char is copied back and retVal becomes that count, so the returned length can
			  // differ from what super.copyRect gave.
			  if(buftmp!=buf)
			  {
				  System.arraycopy(buftmp,0,buf,0,buftmp.length-1);
				  retVal=buftmp.length-1;
			  }
			  //convert presentation forms back to base Arabic characters
			   ord.ConvertFEto06(buf);
			  //replace zero-width spaces with blanks
			  for(int i=0;i<buf.length;i++)
			  {
				if(buf[i]==(char)0x200B)
				   buf[i]=' ';
			  }
			}//end of Arabic
        }//end of From logical

        else //visual text
        {
             if (codepage.IsArabic()) {
                  for(int i=0;i<buf.length;i++)
				{
					if(numeralShape==63669 || System.getProperty("os.name").compareTo("Windows 95")==0||System.getProperty("os.name").compareTo("Windows 98")==0)
				   {
					   if(buf[i]>=0x0660 && buf[i]<=0x0669)
					   {
						   buf[i]=(char)(buf[i]-0x0630);
					   }
				   }
					else if(numeralShape==63668)
				   {
					   if(buf[i]>='0' && buf[i]<='9')
					   {
						   // Reverse of the digit conversion: '3' (0x33) becomes 0x0663.
						   buf[i]=(char)(buf[i]+0x0630);
					   }
				   }
               }
            } //end of Arabic

			if( codepage.IsArabic() && (System.getProperty("os.name").compareTo("Windows 95")==0||System.getProperty("os.name").compareTo("Windows 98")==0))
			{
  			    //remove lam alef ligatures
	            char [] lambuf;
		        HODbidiShape l= new HODbidiShape();
		        lambuf=l.ExpandLamAlef(buf,retVal+1,!isRTLScreen());
			    if(lambuf!=buf)
			    {
					System.arraycopy(lambuf,0,buf,0,lambuf.length-1);
					retVal=lambuf.length-1;
			    }
			} //end of Windows95+Arabic

		    //if the text orientation is different from the screen then mirror it
            // TEXTORIENTATION
            if (from.getAttribute(from.formatedAttributes,
                              196608L)
                              !=to.getAttribute(to.formatedAttributes,
                              196608L)){
                // Unlike the logical branch, this inverts the whole array, not just the first
                // retVal chars.
                invertBuffer(buf);
            }
        } //end of from visual


	// Without an applet or without the CopyPaste_Codepage parameter, the buffer stays Unicode.
	Applet applet = Environment.createEnvironment().getApplet();
	if (applet != null) {
		String codeset_str = applet.getParameter("CopyPaste_Codepage");
		if (codeset_str != null)
			UnicodeToLatin(buf, codeset_str);
	}

     if(ECLPS.traceLevel >= 2)
           traceExit(className,"copying_reorder", String.valueOf(retVal));
     return retVal;

}//end of copying_reorder

	/**
	 * Returns false when no field covers pos.
	 */
	public boolean isField5250RTL(int pos)
	{
		if (ECLPS.traceLevel == 3)
			traceEntry(className, "isField5250RTL", String.valueOf(pos));
		boolean bRet = false;
		Field5250 fld = fft.getField(pos);
		if (fld != null)
		{
			bRet = fld.isBidiRightToLeftField();
		}
		if (ECLPS.traceLevel == 3)
			traceExit(className, "isField5250RTL", String.valueOf(bRet));
		return bRet;
	}

	public boolean isFieldReversed()
	{
		if (ECLPS.traceLevel == 3)
			traceExit(className, "isFieldReversed", String.valueOf(isFieldReverse));
		return isFieldReverse;
	}

	public void setFieldReverse(boolean reverseFlag)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "setFieldReverse", String.valueOf(reverseFlag));
		isFieldReverse = reverseFlag;
	}
	
	/*******************************************************************
	 *
	 * This method is overriding pasteRect in PSNVT5250, and in this case
	 * the caller specifies a starting and ending position to write the
	 * data. The numerals of the pasted text are shaped as needed.
	 *
	 ******************************************************************/
	protected int pasteRect(String str, int startRow, int startCol, int endRow, int endCol) throws ECLErr
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className, "pasteRect", 
						str + " ," + startRow + " ," + startCol + ", " + endRow + ", " + endCol);

		char[] bufToOrder;
		int strLen = str.length();

		if (isTaggedCCSIDFld(((startRow-1) * Columns)+startCol-1)) {
			int ret = pasteRectUNI(str,startRow,startCol,endRow,endCol);
			if (ECLPS.traceLevel >= 2)
				traceExit(className,"pasteRect", String.valueOf(ret));
			return ret;
		} else {
		
			HODbidiAttribute lineAttr = getBidiAttr();
			HODbidiAttribute pageAttr = getBidiAttr(isRTLScreen());
			
			bufToOrder = new char[str.length()];
			
			Field5250 fld;
			ECLOIA oia =  (ECLOIABIDI) session.GetOIA();
			fld = fft.getField(cursorSBA);
			// The paste is placed so that its last character lands on the cursor. With the cursor
			// at 85 and 10 characters it starts at 85 - 10 + 1 = 76.
			int iStartPaste = cursorSBA - str.length() + 1;
			
			// When the two OIA status bits disagree and bIgnoreRTLPasteFlag is clear, the paste is
			// handled as going into a field of the opposite direction, anchored at the cursor.
			if (((oia.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oia.GetStatusFlags() & 0x800000) == 0x800000) && bIgnoreRTLPasteFlag == false) {
				bPasteScreenOppositeField = true;
				// clip the pasted text at the start of the field
				if (iStartPaste < fld.getStartPos()) {
					iStartPaste = fld.getStartPos();
					// Visual conversion runs before the cut and is reversed after it, so the
					// characters dropped are the ones at the visual start of the field.
					if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L){
						str = ConvertLogicalToVisual(str, true, true);
					}
					
					if ((oia.GetStatusFlags() & 0x2000000) == 0x2000000) {
						// Only cursorSBA - fieldStart + 1 characters fit. With the field at 80 and
						// the cursor at 85 that is 6, taken from the right end of the string when
						// bit 0x2000000 is set and from the left end otherwise.
						str = str.substring(str.length() - (cursorSBA - fld.getStartPos() + 1));
					} else {
						str = str.substring(0, cursorSBA - fld.getStartPos() + 1);
					}
					
					if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L){
						str = ConvertVisualToLogical(str, true, true);
					}
					bufToOrder = new char[str.length()];
					java.lang.System.arraycopy(str.toCharArray(), 0, bufToOrder, 0, cursorSBA - fld.getStartPos() + 1);
				}
				// A startRow other than the cursor row shifts the start by whole rows. It is then
				// turned back into a 1-based row and column: with 80 columns, offset 76 gives row
				// 1, column 77.
				if (startRow != ((cursorSBA / Columns) + 1))
					iStartPaste += (Columns * (startRow - ((cursorSBA / Columns) + 1)));
				startRow = ( iStartPaste / Columns ) + 1;
				startCol = iStartPaste % Columns + 1;
			} else {
				bPasteScreenOppositeField = false;
			}
	
	
			String tmpStr = handleTabs( str,session.getProperties().getProperty("pasteTabOptions") );
			tmpStr.getChars(0, tmpStr.length(), bufToOrder, 0);

		// Latin2Unicode
		Applet a = Environment.createEnvironment().getApplet();
		if (a != null)
		{
			String usrcp = a.getParameter("CopyPaste_Codepage");
			if (usrcp != null)
			{
				LatinToUnicode(bufToOrder, usrcp);
			}
		}
	    	byte[] bytes = new byte[bufToOrder.length];
	    	String osName = System.getProperty("os.name");
		boolean bWin95Java14=((osName.compareTo("Windows 95") == 0) || (osName.compareTo("Windows 98") == 0));
	    	// Only on Windows 95/98 with a java.version whose third character is '4'. If every
	    	// character is at most 255, the chars are reread as Cp1256 (Arabic) or Cp1255 bytes.
	    	// On failure the trace is printed and the buffer kept.
	    	if ((System.getProperty("java.version").length() > 2 && System.getProperty("java.version").charAt(2)=='4') && bWin95Java14)
		{
	    		boolean b_latinChars = true;
			for (int j = 0; j < bufToOrder.length; j++) {
		    		if (bufToOrder[j] > 255) {
		    			b_latinChars = false;
		    			break;
				}
		    	}
	    		if (b_latinChars) {
		    		for (int j = 0; j < bufToOrder.length; j++)
				{
					bytes[j] = (byte)(bufToOrder[j]);
		    		}
		    		try
				{
					String hebTranslation;
					if (codepage.IsArabic())
					{
						hebTranslation = new String(bytes, "Cp1256");
					}
					else
					{
						hebTranslation = new String(bytes, "Cp1255");
	    		    		}
					bufToOrder = new char[hebTranslation.length()];
		    			hebTranslation.getChars(0,hebTranslation.length(),bufToOrder,0);
				} catch( Exception e )
				{
					e.printStackTrace();
				}
			}
		}

		boolean bWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();

		if (codepage.IsArabic() &&
			isRTLScreen() &&
			(lineAttr.getAttribute(lineAttr.formatedAttributes, 196608L)!=0L)
			)
		{
			// '<','(' ==> '>',')'
			for (int k=0;k<bufToOrder.length;k++)
			{
				switch ( bufToOrder[k] )
				{
				case 0x0028: bufToOrder[k] = 0x0029; break;
				case 0x0029: bufToOrder[k] = 0x0028; break;
				case 0x003C: bufToOrder[k] = 0x003E; break;
				case 0x003E: bufToOrder[k] = 0x003C; break;
				}
			}
		}

		if (isRTLScreen())
		{
			if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L)
			{
				for ( int i = 0; i < bufToOrder.length; i++)
				{
					if (getNumericSwap())
					{
						// With numeric swap each digit flips script once: U+0660..U+0669 minus
						// 0x630 gives ASCII '0'..'9', e.g. U+0663 becomes '3'. ASCII digits plus
						// 0x630 give Arabic-Indic digits.
						if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
						{
							bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
			    			} else {
							if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
							{
								bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
			    				}
			    			}

					} else {
							// NOMINAL forces ASCII digits and NATIONAL forces Arabic-Indic digits.
							// CONTEXTUAL leaves digits as pasted.
							if (numeralShape == 63669)
							{
					    		if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
					    		{
									bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
								}
							} else {
						    		if (numeralShape == 63668)
							{
							    		if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
								{
					                        				bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
								}
							}
			    			}
			    		}
				}
			}
		}
		else
		{
			if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 16777216L)
			{
				for ( int i = 0; i < bufToOrder.length; i++)
				{
					if (numeralShape == 63669)
					{
	    					if (bufToOrder[i] >= 0x0660 && bufToOrder[i] <= 0x0669)
	    					{
	    						bufToOrder[i] = (char)(bufToOrder[i] - 0x630);
					}
					} else {
					if (numeralShape == 63668)
					{
							if (bufToOrder[i] > 0x2F && bufToOrder[i] < 0x3A)
						{
						bufToOrder[i] = (char)(bufToOrder[i] + 0x630);
					}
			    			}
			    		}
				}
			}
		}

		if (lineAttr.getAttribute(lineAttr.formatedAttributes, 16777216L) == 0L)
		{
			// This path does no reordering. The buffer is only reversed when the page and line
			// direction bits differ.
			if (pageAttr.getAttribute(pageAttr.formatedAttributes, 196608L)!=lineAttr.getAttribute(lineAttr.formatedAttributes, 196608L))
			{
				invertBuffer(bufToOrder);
			}
			if (bWin95Java14)
			{
				swapNumerals(lineAttr,pageAttr);
				boolean b_reverse = isRTLScreen();
				pageAttr.setAttribute(196608L, 0L);
				lineAttr.setAttribute(196608L, 0L);

				// The shaper is given the buffer flipped on RTL screens. The second inversion
				// restores the buffer's original direction before it is pasted.
				if (b_reverse) invertBuffer(bufToOrder);
				HODbidiShape arshaper = new HODbidiShape();
				arshaper.shape(lineAttr,pageAttr,bufToOrder);
				if (b_reverse) invertBuffer(bufToOrder);
			}
			if (ECLPS.traceLevel >= 2)
				traceMessage(className + ".pasteRect(..) before super.pasteRect("+
							String.valueOf(bufToOrder)+", " + startRow + ", " + endRow + ", " +
							endCol + ")");
			int retval = super.pasteRect(new String(bufToOrder),startRow,startCol,endRow,endCol);
			//copy
			if (TypeOfCopyPaste() == 3)
				return strLen;
			else
				return retval;
		} else {

			HODbidiOrder order = new HODbidiOrder();
	       		swapNumerals(lineAttr,pageAttr);
	       		boolean b_reverse = isRTLScreen();
			pageAttr.setAttribute(196608L, 0L);
			// Round trip ON sets bit 1048576 on the line attribute only. OFF sets it on both.
			// orderString repeats this setup and must stay in step.
			if (roundTripFlag == 63619)
			{
				lineAttr.setAttribute(1048576L, 1048576L);
				pageAttr.setAttribute(1048576L, 0L);

			} else {
				lineAttr.setAttribute(1048576L, 1048576L);
				pageAttr.setAttribute(1048576L, 1048576L);
			}
			// When pasteLineWrap is true the buffer is not reordered here.
			if (bWrap == false)
	    			orderBuffer(order,lineAttr,pageAttr,bufToOrder);
			lineAttr.setAttribute(196608L, 0L);


			// shaping

			HODbidiShape arshaper = new HODbidiShape();

			if (
				(codepage.IsArabic()) &&
				(lamAlefString == 63621)
				)
			{
				// Lam-alef compression runs before shaping and only for an Arabic code page with
				// LAMALEFON.
				bufToOrder = arshaper.CompressLamAlef(bufToOrder,bufToOrder.length,true);

			}
			arshaper.shape(lineAttr,pageAttr,bufToOrder);
			if (b_reverse) invertBuffer(bufToOrder);

			// The first GetPNI() characters are skipped. Resetting to 0 makes that offset apply to
			// this one paste only.
			int retval = super.pasteRect(new String(bufToOrder).substring(GetPNI()),startRow,startCol,endRow,endCol);
			SetPNI(0);
	    		return retval;
		}
	}
	}


	/**
	 * Splits text into pieces that fit each row and pastes them row by row, stopping after the
	 * last screen row.
	 */
	protected void setTextBIDI(String text,int startPos)
		throws ECLErr
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className,"setTextBIDI",text +" ,"+startPos);

		int numRows;
		int numCols;
		int currRow, currCol;
		int strSize;
		int colsLeft;
		boolean more = true;
		String foo;

		numRows = GetRows();
		numCols = GetCols();
		currRow = ConvertPosToRow(startPos);
		currCol = ConvertPosToCol(startPos);
		strSize = text.length();
		foo = text;

		while ((currRow <= numRows) && more)
		{
			// the room left on this row depends on the OIA status flags
			ECLOIA oia =  (ECLOIABIDI) session.GetOIA();
			// The room left on the row depends on the OIA bits. When they differ it is currCol +
			// 1, otherwise numCols - currCol + 1 (80 columns at column 75 gives 6). Later rows
			// start at column 1.
			if (((oia.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oia.GetStatusFlags() & 0x800000) == 0x800000))
				colsLeft = currCol + 1;
			else
			colsLeft = numCols-currCol+1;

			if (strSize > colsLeft)
			{
				more = true;
				pasteRect(new String(foo.substring(0,colsLeft)), currRow, currCol, currRow, numCols);
				foo = foo.substring(colsLeft);
			}
			else
			{
				more = false;
				pasteRect(foo, currRow, currCol, currRow, currCol + strSize - 1);
				foo = "";
			}

			currCol = 1;
			strSize = foo.length();
			currRow++;
		}

	}



        /**
         * Orders a string with the current line and page attributes and the round-trip setting,
         * without shaping.
         */
        public String orderString(String str)
        {
 		HODbidiAttribute lineAttr =  getBidiAttr();
		HODbidiAttribute pageAttr = getBidiAttr(isRTLScreen());
		if (roundTripFlag == 63619)
		{
			lineAttr.setAttribute(1048576L, 1048576L);
			pageAttr.setAttribute(1048576L, 0L);

		} else {
			lineAttr.setAttribute(1048576L, 1048576L);
			pageAttr.setAttribute(1048576L, 1048576L);
		}

		char[] bufToOrder = new char[str.length()];

		str.getChars(0,str.length(),bufToOrder,0);
		HODbidiOrder order = new HODbidiOrder();
		pageAttr.setAttribute(196608L, 0L);
		orderBuffer(order,lineAttr,pageAttr,bufToOrder);
		return new String(bufToOrder);
	}

        public String reverseString(String str)
	{
		StringBuffer temp = new StringBuffer(str);

		return new String(temp.reverse());
	}

	/**
	 * Pastes each newline-separated line on its own row, wrapping onto further rows.
	 * StringTokenizer drops empty lines, so blank lines take no row. Returns the total written in
	 * retchars. An ECLErr is printed and the count so far is returned.
	 */
	public int pasteLineWrap(String str, int startRow, int startCol, int endRow, int endCol)
	{
		if (ECLPS.traceLevel >= 2)
			traceEntry(className,"pasteLineWrap", str 			+" ,"+ startRow 	+" ,"+ startCol+", "+ endRow+", "+ endCol	);

		// If the Unicode paste throws, the error is printed and the text goes through the BIDI
		// path below.
		if (isTaggedCCSIDFld(((startRow-1) * Columns)+startCol-1)) {
			try {
				int ret = pasteRectUNI(str,startRow,startCol,endRow,endCol);
				if (ECLPS.traceLevel >= 2)
				traceExit(className,"pasteRect", String.valueOf(ret));
				return ret;
			} catch (ECLErr e) {
			e.printStackTrace();
			}
		}
		
		HODbidiAttribute lineCurrentAttr =  getBidiAttr();
		getBidiAttr(isRTLScreen());
		boolean b_reverse = isRTLScreen();
		// Need for copy and paste buffer reversing
		boolean isLineRTL_L = (lineCurrentAttr.getAttribute(lineCurrentAttr.formatedAttributes, 16777216L) == 16777216L);
		boolean isLineRTL_LS = (lineCurrentAttr.getAttribute(lineCurrentAttr.formatedAttributes, 196608L) != 0L);
		retchars = 0;
		char[] widebuf;

		try
		{
			if (isLineRTL_L && codepage.IsArabic() && lamAlefString == 63621) {
				HODbidiShape arshaper = new HODbidiShape();
				widebuf = new char[str.length()];
				str.getChars(0,str.length(),widebuf,0);

				widebuf = arshaper.CompressLamAlef(widebuf,widebuf.length);
				str = new String(widebuf);
			}
			String tmpStr = handleTabs( str,session.getProperties().getProperty("pasteTabOptions") );

			int rlen = 0;
			String subbuf = new String();
			int rlinelen = tmpStr.length();
			StringTokenizer t = new StringTokenizer(
			String.valueOf(tmpStr), "\n");
			boolean badended = false;
			int subwrt = 0;
			int lineWritten = 0;
			while (t.hasMoreTokens() && (badended == false))
			{
				// The token is reversed and reordered according to the screen direction and the
				// line attribute, so that pasteRect receives it in the order it expects.
				if (isLineRTL_L)
					subbuf = reverseString(t.nextToken());
   					else
					subbuf = t.nextToken();
				if (b_reverse) {
					if (isLineRTL_L) {
						subbuf = orderString(subbuf);
						} else {
						subbuf = reverseString(subbuf);  //align right
					}
					} else {
					if (isLineRTL_L) {
						subbuf = orderString(reverseString(subbuf));
						}
				}
				rlinelen = subbuf.length();
				while (true) {
					// Stops once rows run out. Because a zero-character write still advances the
					// row, the loop always ends.
					if (startRow > GetSizeRows()) {
						badended = true;
						break;
					}
					if ( b_reverse) {
						if (TypeOfCopyPaste() == 3)
						subwrt = pasteRect(reverseString(subbuf.substring(0,subbuf.length() - rlen)),startRow,startCol,endRow,endCol);
					else
						subwrt = pasteRect(reverseString(subbuf.substring(rlen,subbuf.length())),startRow,startCol,endRow,endCol);
					} else {
						if (TypeOfCopyPaste() == 3)
						subwrt = pasteRect(subbuf.substring(0,subbuf.length() - rlen),startRow,startCol,endRow,endCol);
					else
						subwrt = pasteRect(subbuf.substring(rlen,subbuf.length()),startRow,startCol,endRow,endCol);
					}
					retchars+=subwrt;
					lineWritten+=subwrt;
					try
					{
						// The written part is cut from the end it was taken from. A substring
						// failure is ignored and the line continues with the old text.
						if (isLineRTL_LS && !isLineRTL_L)
							subbuf = subbuf.substring(0,subbuf.length() - subwrt);
						else
						{
							if (TypeOfCopyPaste() == 3)
					{
							if (b_reverse)
								subbuf = subbuf.substring(subwrt,subbuf.length());
							else
								subbuf = subbuf.substring(0,subbuf.length() - subwrt);
						}
						else
							subbuf = subbuf.substring(subwrt,subbuf.length());
						}
					} catch (Exception e)
					{
					}
					rlen = 0;
					// The line is finished when the characters written for it equal its length.
					// Otherwise it wraps to the next row.
					if (lineWritten == rlinelen)
					{
						break;
					}
					startRow++;           // line wrap
				}
				startRow++;
				lineWritten = 0;
			}

		} catch (ECLErr e)
		{
			e.printStackTrace();
		}

		if (ECLPS.traceLevel >= 2)
			traceExit(className,"pasteLineWrap", String.valueOf(retchars));
		return retchars;
	}



	/**
	 * Names are matched case-sensitively. Any other value throws ECL0010, and null throws
	 * NullPointerException. The other setters below follow the same rule.
	 */
	public void SetNumeralShape(String shape) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetNumeralShape",String.valueOf(shape) );

		if( shape.equals("NOMINAL")){
			numeralShape = 63669;
		}
		else if( shape.equals("NATIONAL")){
			numeralShape = 63668;
		}
		else if( shape.equals("CONTEXTUAL")){
			numeralShape = 63667;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(shape));
		}
	}


	 /**
	  * Any value other than the nominal or national one is reported as CONTEXTUAL.
	  */
	 public String GetNumeralShape()
	 {
	 	String Value;

		if(numeralShape == 63669)
			Value = new String("NOMINAL");
		else if(numeralShape == 63668)
			Value = new String("NATIONAL");
		else
			Value = new String("CONTEXTUAL");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetNumeralShape", Value);

		return Value;
	}


	public void SetTextType(String TxtType) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetTextType", TxtType);

		if(TxtType.equals("LOGICAL")){
			textType = 63670;
		}
		else if( TxtType.equals("VISUAL")){
			textType = 63671;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(TxtType));
		}
	}


	 public String GetTextType()
	 {
	 	String txtType;
		if(textType == 63670)
			txtType = new String("LOGICAL");
		else
			txtType = new String("VISUAL");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetTextType", txtType);

		return txtType;
	}

	public void SetTextOrientation(String orientation) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetTextOrientation",orientation);

		if(orientation.equals("LEFTTORIGHT")){
			textOrientation = 63673;
		}
		else if(orientation.equals("RIGHTTOLEFT")){
			textOrientation = 63672;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(orientation));
		}
	}


	 public String GetTextOrientation()
	 {
	 	String orientation;

		if(textOrientation == 63673)
			orientation = new String("LEFTTORIGHT");
		else
			orientation = new String("RIGHTTOLEFT");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetTextOrientation", String.valueOf(orientation));

		return orientation;	}



	public void SetLamAlef(String onOff) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetLamAlef",String.valueOf(onOff));

		if(onOff.equals("LAMALEFON")){
			lamAlefString = 63621;
		}
		else if(onOff.equals("LAMALEFOFF")){
			lamAlefString = 63620;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(onOff));
		}
	}


	 public String GetLamAlef()
	 {
	 	String onOff;
		if(lamAlefString == 63621)
			onOff = new String("LAMALEFON");
		else
			onOff = new String("LAMALEFOFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetLamAlef", onOff);

		return onOff;
		}

	public void SetRTLUnicode(String onOff) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetRTLUnicode", onOff);

		if(onOff.equals("RTLUNICODEON")){
			RTLUnicodeString = 63613;
		}
		else if( onOff.equals("RTLUNICODEOFF")){
			RTLUnicodeString = 63612;
		}else{
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(onOff));
		}
	}


	 public String GetRTLUnicode()
	 {
	 	String onOff;

		if(RTLUnicodeString == 63613)
			onOff = new String("RTLUNICODEON");
		else
			onOff = new String("RTLUNICODEOFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetRTLUnicode", onOff);

		return onOff;
		}

	public void SetRoundTrip(String flag) throws ECLErr
	{
		if(ECLPS.traceLevel >= 2)
			traceEntry(className,"SetRoundTrip", flag);

		if (flag.equals("ON"))
			roundTripFlag = 63619;
		else if (flag.equals("OFF"))
			roundTripFlag = 63618;
		else
    		throw new ECLErr( className+":0", "ECL0010", "1", String.valueOf(flag));
	}

	 public String GetRoundTrip()
	 {
		String Flag;

		if (roundTripFlag== 63619)
			Flag = new String("ON");
		else
			Flag = new String("OFF");

		if(ECLPS.traceLevel == 3)
			traceExit(className,"GetRoundTrip", Flag);

		return Flag;
	}

	public ECLPSBIDIServices GetPSBIDIServices() {
		return this;
	}

	/**
	 * Gets the numeric swap setting; always false for 5250.
	 */
	public boolean getNumericSwap()
	{
		return false;
	}

	/**
	 * Gets the symmetric swap setting; always false for 5250.
	 */
	public boolean getSymmetricSwap()
	{
		return false;
	}

	/**
	 * Sets the numeric swap setting; does nothing for 5250.
	 * @param isChecked, boolean value for the numeric swap setting
	 */
	public void setNumericSwap(boolean isChecked)
	{
	}
	/**
	 * Sets the symmetric swap setting; does nothing for 5250.
	 * @param isChecked, boolean value for the symmetric swap setting
	 */
	public void setSymmetricSwap(boolean isChecked)
	{
	}

	/**
	 * <br><b>Summary:</b>Processes the first numeric field.
	 * @param ToTerm - sending view
	 * For 5250, this method does nothing.
	 */
	public void processFirstNumericField(int ToTerm)
	{
	}

	/**
	 * <br><b>Summary:</b>Checks if the field at the passed position is numeric.
         * @param pos int containing the position of the field that has to be checked.
	 * @rc boolean <B>true</B> if the field is numeric else <B>false</B>
	 */
	public boolean IsNumericField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsNumericField", String.valueOf(pos));
		}
		Field5250 fld = fft.getField(pos);
		boolean RC = false;
		if (fld != null)
		{
			RC = (fld.isNumericOnlyField() || fld.isDigitsOnlyField() || fld.isSignedNumericField());
		}

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "IsNumericField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * Translates a logical position to a visual one; not supported for 5250, always returns 0.
	 */
	public int visualFromLogical(int logicalPos)
	{
		return 0;
	}

	/**
	 * <br><b>Summary:</b>Checks if the passed in position is numeric.
         * @param pos int containing the position that needs to be checked, may not be at start of field.
	 * @rc boolean <B>true</B> if the field is numeric else <B>false</B>
	 */
	public boolean IsBIDINumericField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsBIDINumericField", String.valueOf(pos));
		}
		boolean RC = IsNumericField(pos);
		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "IsBIDINumericField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * <br><b>Summary:</b> Checks if auto-reverse is enabled.
	 * @rc boolean <B>true</B> if auto-reverse is enabled else <B>false</B>
	 */
	public boolean isAutoReversed()
	{
		return false;
	}

	/**
	 * <br><b>Summary:</b> Checks if push mode is enabled.
	 * @rc boolean <B>true</B> if push mode is enabled else <B>false</B>
	 */
	public boolean isPushMode()
	{
		return false;
	}

	/**
	 * <br><b>Summary:</b>Switches the current running direction and turns on the flag.
	 */
	public void AutomaticScreenReverse()
	{
		if (!ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = true;
			}
			catch (ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	/**
	 * <br><b>Summary:</b>Switches the current running direction and turns off the flag if it is on.
	 */
	public void RestoreBeforeAutoRev()
	{
		if (ReverseScreenFlag)
		{
			try
			{
				SendKeys("[screenrev]");
				ReverseScreenFlag = false;
			}
			catch (ECLErr e)
			{
				System.out.println("ECLErr:while automatic screen reverse ");
			}
		}
	}

	/**
	 * <br><b>Summary:</b>Checks if the field has Mandatory fill, checks if the field passes its modulus check.
	 * @param fieldPos, an int for the field position
	 * @param cursorPos, an int for the cursor position
	 * @param moveCursor, a boolean flag for moving the cursor
	 */
	public boolean moveCursorWithMandFillCheck(int fieldPos,
												  int cursorPos,
												  boolean moveCursor)
	{
		Field5250 fld = fft.getField(fieldPos);
		if (fld != null && fld != fft.getField(cursorPos))
		{
			if (!fld.checkMandatoryFillField(fieldPos)) // if mandatory fill
			{
				if (moveCursor)
				{
					if ((isRTLCursor && !isRTLScreen()) ||
						(!isRTLCursor && isRTLScreen()))
					{
						cursorSBA = fld.getEndPos();
					}
					else
					{
						cursorSBA = fld.getStartPos();
					}
					setErrorCode((short) 20);
				}
				return false;
			}
			else if (!fld.checkModulusField(TextPlane))	 // if modulus field
			{
				if (moveCursor)
				{
					setErrorCode((short) 21);
					cursorSBA = fld.getStartPos();
				}
				return false;
			}
		}
		// if no field at cursorPos, or checks are ok, then move the cursor if it's asked to.
		if (moveCursor)
		{
			cursorSBA = cursorPos;
		}
		return true;
	}

	/**
	 * Set the cursor position
	 *
	 * @param pos		integer containing the position
	 * @param updateLayer	Boolean; when false, the layer is chosen
	 * from the direction of the field at the position.
	 */
	public void SetBIDICursorPos(int pos, boolean updateLayer) throws ECLErr
	{

		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "SetCursorPos", String.valueOf(pos) + " ," + String.valueOf(updateLayer));
		}

		if ((pos >= 1) && (pos <= Size))
		{
			pos--;
			prevcursorSBA = 0;

			Field5250 fld5 = fft.getField(pos);

			if (fld5 != null)
			{
				if (!updateLayer)
				{
					if (isRTLScreen() && !super.isSysreqMode()) // Bidi
					{
						if (!(fld5.isBidiRightToLeftField()))
						{
							bdChangeLayer((short) 0);
						}
						else
						{

							bdChangeLayer((short) 1);
						}
					}
					else
					{
						if (fld5.isBidiRightToLeftField())
						{
							bdChangeLayer((short) 0);
						}
						else
						{
							bdChangeLayer((short) 1);
						}
					}

				} // if (!updateLayer)

				if (fld5.isNumericOnlyField() || fld5.isDigitsOnlyField() ||
					(fld5.isSignedNumericField() && !codepage.IsArabic()))
				{
					bdChangeLayer((short) 1);
				}

			} // if (fld5 != null)

			setCursorPosition(pos);
			dispatcher.dispatchCursorEvent(new ECLPSEvent(this));

			if (ECLPS.traceLevel == 3)
			{
				traceExit(className, "SetBIDICursorPos", "");
			}

			return;
		}
		else
		{
			throw new ECLErr(className + ":1",
							 "ECL0010", "1",
							 String.valueOf(pos));
		}
	} // SetBIDICursorPos

	public void SetBIDICursorPos(int pos) throws ECLErr
	{

		SetBIDICursorPos(pos, true);

	}
	
	/**
	 * Set the cursor position
	 *
	 * @param row		integer containing the row
	 * @param col		integer containing the column
         * @exception ECLErr on error
	 */
	public void SetBIDICursorPos(int row, int col) throws ECLErr
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " +
					   col );
		}
		SetBIDICursorPos(ConvertRowColToPos(row, col));

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "SetBIDICursorPos", "");
		}
	}

	/**
	 * <br><b>Summary:</b>Clears all field content.
	 * @param startRow, startCol, endRow, endCol, an int specifying the starting and ending locations.
	 */
	protected void clearRect(int startRow, final int startCol, final int endRow, final int endCol)
	{
		if (ECLPS.traceLevel >= 2)
		{
			traceEntry(className, "clearRect", String.valueOf(startRow) + ", " + String.valueOf(startCol) + ", " +
					   String.valueOf(endRow) + ", " + String.valueOf(endCol));
		}
		int i,j;
		char FillVal;
		Field5250 fld;
		int last_pos,pos;
		int prv_pos;

		int stCol = startCol;
		int enCol = endCol;
		//leading and trailing copy of column start and column end
		int lcol = stCol;
		int tcol = enCol;
		int llen = ((tcol - lcol) + 1)*(endRow - startRow + 1);
		// logical positions in UCS-2 fields that are blanked after the scan
                int[] pa = new int[Rows*Columns];
		int aindx = 0;
		if (ECLPS.trace)
		{
			logRASObj.traceEntry(className, "PS5250.clearRect", "");
		}
		prv_pos = ((startRow - 1) *  Columns) + lcol- 1;
		last_pos = prv_pos;
		pos = prv_pos;
		fld = fft.getField(pos);
		for (i = startRow - 1; i <= endRow - 1; i++)
		{
			for (j = lcol - 1; j <= tcol - 1; j++)
			{
				if(fld == null)
				{
					fld = fft.getField((i *  Columns) + j + 1);
				}
				else
				{
					last_pos = pos; // old cursor pos
					pos = (i *  Columns) + j; // current cursor position.

					if (fld.isOutOfField(pos)) // outside old field
					{
						if (!moveCursorWithMandFillCheck(last_pos, pos, false/*move cursor*/))
						{
							cursorSBA = fld.getStartPos();
							setErrorCode((short) 20);
							return;
						}
						else
						{
							fld = fft.getField(pos + 1);
							if (fld == null)
							{
								continue;
							}
						}
					}

					if (fld.isByPassField()) // skip bypass fields
					{
						continue;
					}

					if (fld.isDigitsOnlyField() || fld.isSignedNumericField())
					{
						FillVal = '\u0000';
					}
					else
					{
						FillVal = ' ';
					}
					
                                        char a = TextPlane[pos];
                                        char b;
                                        if ((fld.isNumericOnlyField() || fld.isDigitsOnlyField() ||
                                                fld.isSignedNumericField()) && isRTLScreen()) 
                                            b = HostPlane[fld.getEndPos() - pos + fld.getStartPos()];
                                        else   
                                            b = HostPlane[pos];
                                        if(isTaggedCCSIDFld(pos))
                                        {
                                        	// A CCSID-tagged field has a UCS-2 storage area, so the
                                        	// switch below does not apply; lam-alef and diacritic
                                        	// neighbours are cleared together with the character
                                        	pa[aindx] = getLogicalIndexFromVisualIndex(pos);
                                        	int lpos = pa[aindx];
	                                    	aindx++;
                                        	if(( isDiacriticChar(TextPlane[lpos]) && (lpos > 0)) || ( isALF_UNI(TextPlane[lpos]) && (lpos > 0) &&  TextPlane[lpos - 1] == '\u0644' )    )
                                        	{
                                        		pa[aindx] = lpos - 1;
	                                    		aindx++;
                                        	}
                                        	if(( isDiacriticChar(TextPlane[lpos]) && ((lpos - 1) > 0) && TextPlane[lpos - 2] == '\u0644' && isALF_UNI(TextPlane[lpos - 1])   ) || (isALF_UNI(TextPlane[lpos]) &&  ((lpos - 1) > 0) && TextPlane[lpos - 2] == '\u0644' && isDiacriticChar(TextPlane[lpos - 1])))
                                        	{
                                        		pa[aindx] = lpos - 1;
                                        		aindx++;
                                        		pa[aindx] = lpos - 2;
	                                    		aindx++; 	
                                        	}
                                        }
                                       else
						switch (b)
						{
					        case '\0':
							case '\u000e':
							case '\u000f':
							case '@':
								break;
							default:
								int orig_pos = cursorSBA;
								cursorSBA = pos;
								inputChar(fld, FillVal);
								// numeric fields are mirrored on a right-to-left screen
								if ((fld.isNumericOnlyField() || fld.isDigitsOnlyField() ||
									 fld.isSignedNumericField()) && isRTLScreen())
								{
									HostPlane[fld.getEndPos() - pos +
											  fld.getStartPos()] = (char)codepage.uni2sb((short)0);
								}
								else
								{
									HostPlane[pos] = (char)codepage.uni2sb((short)0);
								}
								cursorSBA = orig_pos;

						} // Switch
				}
			}
		}
        for(i = 0; i < aindx; i++)
        {
        	TextPlane[pa[i]] = ' ';
         	UnicodePlane[pa[i]] = (char)0x90;
           HostPlane[pa[i]] = (char)0x00;
           UpdatePlane[(pa[i]/Columns)*Columns] = 1;
           UpdatePlane[((pa[i]/Columns)*Columns)+Columns] = 1;
        	
        }
		dispatcher.dispatchEvent(new ECLPSEvent(this));
		if (ECLPS.traceLevel >= 2)
		{
			traceExit(className, "clearRect", "");
		}
	}

	/**
	 *  <br><b>Summary:</b> Returns true if the specified position is at a location in the host plane,
	 *  which represents a positioning in the screen that is inhibited for the operator; otherwise false is returned.
         * @param pos integer containing the field position
	 * @rc boolean if the specified position is at a location in the host plane,
	 *  which represents a positioning in the screen that is inhibited for the operator else <B>false</B>.
	 */
	protected final boolean IsProtected(int pos)
	{
		boolean RC = (0x20 == (FieldPlane[pos] & 0x20));

		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "IsProtected", String.valueOf(pos));
			traceExit(className, "IsProtected", String.valueOf(RC));
		}

		return RC;
	}

	/**
	 * <br><b>Summary:</b> Called to indicate if the specifed position is and auto-enter field.
         * @param pos integer containing the field position
	 * @rc boolean <B>true</B> if the field is a auto-enter field else <B>false</B>
	 */
	public boolean is5250AutoEnterField(int pos)
	{
		if (ECLPS.traceLevel == 3)
		{
			traceEntry(className, "is5250AutoEnterField", String.valueOf(pos));
		}
		boolean RC = fft.getField(pos).isAutoEnterField();

		if (ECLPS.traceLevel == 3)
		{
			traceExit(className, "is5250AutoEnterField", String.valueOf(RC));
		}
		return RC;
	}

	/**
	 * <br><b>Summary:</b>Mouse Released has been pressed. Processed here.
         * @param x integer containing x cursor position
         * @param y integer containing y cursor position
	 * @param j integer containing mask for multiple button press
	 */
	protected boolean mouseReleased(int x, int y, int j) throws ECLErr
	{
		boolean rc = false;

		isFieldReverse = false;
		isAutoShape = true;
		int cursorSBA = super.getCursorPosition();
		((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,
                                                       isRTLCursor);

		((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		this.cursorSBA = cursorSBA;
		SetBIDICursorPos(cursorSBA + 1, false);
		return rc;
	}

        /**
	 * <br><b>Summary:</b>Performs right adjust fill.
         * @param fieldPos an integer containing the field position
	 */
	protected void performRightAdjustFill(int fieldPos)
	{
		Field5250 fld = fft.getField(fieldPos);
		int fillChar = 0;
		int startPos = fld.getStartPos();
		int endPos = fld.getEndPos();
		if (fld.isSignedNumericField())
		{
			fillChar = ' ';
			endPos--;
		}
		if (fld.isRightAdjustBlankFillField())
		{
			fillChar = ' ';
		}
		else if (fld.isRightAdjustZeroFillField())
		{
			fillChar = '0';
		}

		if (fillChar == 0) // no right adjust?
		{
			return;
		}

		if (DBCSsession)    // DBCS
		{
			// dbcs open?
			if (fld.isDBCSOpenField())
			{
				return;
			}

			// dbcs field.
			// set fillChar to the DBCS version.
                	if (fld.isDBCSPureField())
                        {
                        	fillChar = 0x3000; // to be double-byte
                        }
			else if (fld.isDBCSOnlyField() ||
                        	(fld.isDBCSEitherField() && fld.isEitherFieldDBCSOn()))
			{
                        	fillChar = 0x3000; // to be double-byte
                        	startPos += 1; // skip SO
				// skip SI
                        	endPos -= 1;
			}
		}

		// count the empty positions at the fill side of the field
		int howmany = 0;
		if (isRTLScreen()) // Bidi right justified
		{
			int RFEndPos = endPos + 1;

			for (int RFcnter = startPos;
				 (RFcnter != RFEndPos) && (HostPlane[RFcnter] == 0);
				 RFcnter++)
			{
				howmany++;
			}
		}
		else
		{
			int LFEndPos = startPos - 1;

			for (int LFcnter = endPos;
				 (LFcnter != LFEndPos) && (HostPlane[LFcnter] == 0);
				 LFcnter--)
			{
				howmany++;
			}
		}

		int faraway = 0;
		if (howmany == 0)		// no empty positions
		{
			if (isRTLScreen())  // bidi
			{
				for (int RFi = endPos;
					 (RFi >= startPos) && (HostPlane[RFi] == (char) codepage.uni2sb((short) 0));
					 RFi--)
				{
					TextPlane[RFi] = (char)fillChar;
					HostPlane[RFi] = (char)codepage.uni2sb((short)fillChar);
				}

				return;
			}

			for (int LFi = startPos;
				 (LFi <= endPos) && (HostPlane[LFi] == (char) codepage.uni2sb((short) 0));
				 LFi++)
			{
				TextPlane[LFi] = (char)fillChar;
				HostPlane[LFi] = (char)codepage.uni2sb((short)fillChar);
			}

			return;
		}
		else	// shift the data over the empty positions
		{
			faraway = howmany;

			if (isRTLScreen())
			{

				for (int mvallRF = startPos;
					 (mvallRF + faraway) <= endPos;
					 mvallRF++)
				{
					TextPlane[mvallRF] = TextPlane[mvallRF + faraway];
					HostPlane[mvallRF] = HostPlane[mvallRF + faraway];
					UpdatePlane[mvallRF] = 1;
					if (DBCSsession)
					{
						DBCSPlane[mvallRF] = DBCSPlane[mvallRF + faraway];
					}
				}

				startPos = endPos;
			}
			else
			{
				for (int mvallLF = endPos; (mvallLF - faraway) >= startPos;
					 mvallLF--)
				{
					TextPlane[mvallLF] = TextPlane[mvallLF - faraway];
					HostPlane[mvallLF] = HostPlane[mvallLF - faraway];
					UpdatePlane[mvallLF] = 1;

					if (DBCSsession)
					{
						DBCSPlane[mvallLF] = DBCSPlane[mvallLF - faraway];
					}
				}

				endPos = startPos;
			}
		}

		if (fillChar == 0x3000)		// is double-byte
		{
                    // 1 double-byte character takes 2 buffer positions
                    while (faraway > 0)
                    {
                        putDBChar(startPos, (char) fillChar);
                        startPos = startPos + 2;
                        faraway -= 2;
                    }

			return;		// done
		}

		// single-byte. all remaining free spaces will be filled by blank. or 0
		while (faraway > 0)
		{
			if (isRTLScreen()) // Bidi
			{
				putSBChar(endPos,(char)fillChar);
				endPos--;
			}
			else
			{
				putSBChar(startPos, (char)fillChar);
				startPos++;
			}

			faraway--;
		}
	}

        /**
	 * <br><b>Summary:</b>Processes the dup field mark.
         * @param key an integer containing the key value; 63698 is the field mark key
	 */
	protected void processDupFM(int key)
	{
		int orig = cursorSBA;
		Field5250 fld = fft.getField(cursorSBA);
		int startPos, endPos, pos;
		boolean out = false;

		if (fld == null)
		{
			setErrorCode((short) 5);
			bdResetArabic();
			bdSetArabicRL();
			return;
		}

		startPos = fld.getStartPos();
		endPos = fld.getEndPos();
		pos = cursorSBA;

		if (fld.isDBCSOpenField())
		{
			pos = startPos;

			if (IsSOChar(startPos))
			{
				startPos++;
			}
		}

		if (!fld.isDupFieldMarkEnableField())
		{
			setErrorCode((short) 25);
		}
		else if (fld.isDBCSOpenField() && (cursorSBA != startPos))
		{
			setErrorCode((short) 25);
		}
		else
		{
			if (fld.isDBCSOnlyField() || fld.isDBCSPureField() ||
					 (fld.isEitherFieldDBCSOn()))
			{
				if (key == 63698)
				{
					int c = inputChar(fld,'\u271e');
					cursorSBA += c;

					if (cursorSBA > endPos)
					{
						out = true;
					}
				}
				else
				{
                                	if (fld.isContField()){
                                	    Vector fl = fft.getContFieldChain(fld);
                                	    int i = fl.indexOf(fld);
                                	    Field5250 f = fld;
                                	    while (true){
                                	        if (f.isOutOfField(cursorSBA)){
                                	            if (++i == fl.size()){
                                	                break;
                                	            }
                                	            f = (Field5250) fl.elementAt(i);
                                	        } else {
                                	            int c = inputChar(fld,'\u271c');
                                	            if (c <= 0)
                                	                break;
                                	            cursorSBA += c;
                                	        }
                                	    }
                                	}
                                	else{
                                	    while (!fld.isOutOfField(cursorSBA)) {
						int c = inputChar(fld,'\u271c');
						if (c <= 0)
						    break;
						cursorSBA += c;
                                	    }
                                	}
					out = true;
				}
			}
			else
			{
				if (key == 63698)
				{
					putSBChar(pos, '\u001e'); // field mark
					cursorSBA++;

					if (cursorSBA > endPos)
					{
						out = true;		// out
					}
				}
				else
				{
					// Contiguous field behaviour
					if (fld.isContField())
					{
						int currPos = pos;
						int lastPos = fld.getEndPos();
						// Find the contig fields
						Vector contFlds = fft.getContFieldChain(fld);
						int idx = contFlds.indexOf(fld);
						do
						{
							for (int ii = currPos; ii < lastPos + 1; ++ii)
							{
								putSBChar(ii, '\u001c'); // dup
							}
							idx++; // increment the counter
							if (idx == contFlds.size())
							{
								break; // all contig fields so break
							}
							// else, get the next field and update the position...
							Field5250 tmpFld = (Field5250)contFlds.elementAt(idx);
							currPos = tmpFld.getStartPos();
							lastPos = tmpFld.getEndPos();
						}
						while (true);
					}
					else
					{
						while (!fld.isOutOfField(pos))
						{
							if ((isRTLCursor && !isRTLScreen()) ||
								(!isRTLCursor && isRTLScreen())) // cursor and screen directions differ
							{
								for (int RKcnter = startPos;
									 RKcnter <= pos;
									 RKcnter++)
								{
									putSBChar(RKcnter, '\u001c');
								}

								pos = endPos + 1;
							}
							else
							{
								putSBChar(pos, '\u001c');
								pos++;
							}
						} // while
					} // else
					out = true;		// out
				}
			} // else
			setMDT(fld);

			if (out)		// out
			{
				if (screenRLTopBottom) // Bidi && bottom to top
				{
					int ipos = super.getCursorPosition(); // get the real position
					int cv;		// cv=cursor row
					int tot = fft.size();
					int k;

					if (tot <= 0)
					{
						int u = GetSizeCols() - 1;
						k = getFieldOrder(fft.getField(u));
					}
					else
					{
						int mk = fft.previousNonByPassInputFieldPos(ipos - 1);
						int kOrder = getFieldOrder(fft.getField(mk));
						int kLast = bdLastField(kOrder);

						int nk = fft.nextNonByPassInputFieldPos(ipos + 1);
						int l = bdFirstField(getFieldOrder(fft.getField(nk)));

						int p = bdFirstField(tot - 1);
						cv = ipos / super.GetSizeCols();

						Field5250 lastFld = (Field5250)fft.elementAt(tot - 1);
						int q = lastFld.getEndPos() / super.GetSizeCols();
						int t = lastFld.getStartPos() / super.GetSizeCols();

						Field5250 kFld = (Field5250)fft.elementAt(kLast);
						Field5250 lFld = (Field5250)fft.elementAt(l);

						if (ipos > kFld.getEndPos() && cv == kFld.getEndPos() / GetSizeCols())
						{
							if (kFld.getEndPos() / GetSizeCols() != kFld.getStartPos() / GetSizeCols())
							{
								int nk1 = fft.nextNonByPassInputFieldPos(ipos + 1);
								k = getFieldOrder(fft.getField(nk1));
							}
							else
							{
								int mk1 = fft.previousNonByPassInputFieldPos(ipos - 1);
								k = getFieldOrder(fft.getField(mk1));
							}
						}
						else
						{
							if (ipos < lFld.getStartPos() && cv == lFld.getStartPos() / GetSizeCols() &&
								p == l)
							{
								ipos = ((Field5250)fft.elementAt(p)).getStartPos();
							}
							else
							{
								Field5250 LL = (Field5250)fft.elementAt(0); // first

								Field5250 KK = (Field5250)fft.elementAt(tot - 1); // last

								if (cv >= LL.getStartPos() / GetSizeCols() && cv <= q)
								{
									Field5250 ka = fft.getField(nk);

									Field5250 kb = fft.getField(mk);

									if (cv < ka.getStartPos() / GetSizeCols() &&
										cv > kb.getEndPos() / GetSizeCols() &&
										(nk - mk == 1) &&
										mk != tot - 1)
									{
										Field5250 kc = fft.getField(bdFirstField(kOrder));

										if (kc.isBidiRightToLeftField())
										{
											ipos = kc.getEndPos();
										}
										else
										{
											ipos = kc.getStartPos();
										}
									}
								}
								else
								{
									ipos = KK.getEndPos();
								}
							}

							k = bdFindXField(ipos);
						}
					}

					Field5250 fld5 = (Field5250)fft.elementAt(k);
					int u = fld5.getStartPos();

					if ((fld5.isNumericOnlyField() || fld5.isDigitsOnlyField() ||
						 fld5.isSignedNumericField()) && isRTLScreen())
					{
						u = fld5.getEndPos();
					}

					if (u >= 0)
					{
						cursorSBA = u;
					}
				} // topBottom
				else
				{
					cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
				}
			}

                	if (!moveCursorWithMandFillCheck(orig, cursorSBA, true/*move cursor*/))
			{
                	    if (fld.isAutoEnterField())
                	    {
				processAID(10);
                	    }
			}
			keyProcessed = true;
		}

		bdResetArabic();
		bdSetArabicRL();
	}

  public boolean isCHECKRLTB( )
  {
    String methodName = "isCHECKRLTB";
    if( ECLPS.traceLevel == 3 )  traceExit( className, methodName, String.valueOf( screenRLTopBottom) );
    return screenRLTopBottom;
  }

  // Screen may be LTR while cursor is RTL

  private void deleteCharInContField(Field5250 f, int oldCursor,
    int endC, int deleteCount, boolean leftShift )
  {
    boolean    RTLFlags;

    // Set up RTL flags

    RTLFlags = false;
    if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    //--------------------------------------
    // Build chain of fields.
    //--------------------------------------

    Vector chain = fft.getContFieldChain( f );

    //now that we have a chain of fields find our supplied field in the chain.
    //indexOf tells us where in a vector or chain a field is located.
    int index = chain.indexOf( f );
    int size = chain.size();

    //---------------------------------
    // Adjust the end in the contfield.
    //---------------------------------
    int keep = endC;
    if( RTLFlags )
    {
      for( int i = endC; i <= oldCursor && HostPlane[i] != '\000'; i++ )
      {
        endC++;
      }

      if ( endC > oldCursor  )
      {
        endC = keep;
      }
    }
    else
    {
      for( int i = endC; i >= oldCursor && HostPlane[i] != '\000'; i-- )
      {
        endC--;
      }

      if ( endC < oldCursor  )
      {
        endC = keep;
      }
    }

    while( true )
    {
      if( RTLFlags )
      {
        for( int i = oldCursor; i != endC ; i-- )
        {
          TextPlane[i] = TextPlane[i - deleteCount];         // Shift right
          HostPlane[i] = HostPlane[i - deleteCount];
          ColorPlane[i]= ColorPlane[i - deleteCount];
          ColorPlane[i] = ColorAttributesPlane[i - deleteCount];
          UpdatePlane[i] = '\u0001';
        }
      }
      else
      {
        for( int i = oldCursor; i != endC; i++ )
        {
          TextPlane[i] = TextPlane[i + deleteCount];         // Shift left
          HostPlane[i] = HostPlane[i + deleteCount];
          ColorPlane[i]= ColorPlane[i + deleteCount];
          ColorPlane[i] = ColorAttributesPlane[i + deleteCount];
          UpdatePlane[i] = '\u0001';
        }
      }

      if( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
      {
        index--; //step BACKWARD in chain of continued fields.
        if( index == -1 || HostPlane[endC] == '\000' )
        {
          for( int i = 0 ; i < deleteCount; i++ )
          {
            int position;
            if( f.isBidiRightToLeftField() ) position = endC - i;
            else  position = endC + i;
            TextPlane[position] = '\000';                        // Clear to end of field.
            HostPlane[position] = '\000';
            UpdatePlane[position]= '\u0001';
          }
          return;
        }
      }
      else
      {
        index++; //step forward in chain of continued fields.
        if( index == size || HostPlane[endC] == '\000' )
        {
          for( int i = 0 ; i < deleteCount; i++ )
          {
            int position;
            if( f.isBidiRightToLeftField() ) position = endC + i;
            else  position = endC - i;
            TextPlane[position] = '\000';                      // Clear to end of field.
            HostPlane[position] = '\000';
            UpdatePlane[position]= '\u0001';
          }
          return;
        }
      }

      int lastEnd = endC;
      f = (Field5250)chain.elementAt( index );

      if( RTLFlags )
      {
        // Adjust end per cont chain.
        endC      = f.getStartPos();
        oldCursor = f.getEndPos();
        keep = endC;
        for( int i = endC; i <= oldCursor && HostPlane[i] != '\000'; i++ )
        {
          endC++;
        }

        if ( endC > oldCursor  )
        {
          endC = keep;
        }

        // Skip protected spaces (Arabic code page).
        while( isProtectedSpace( f, endC ) && lamAlefString == 63621 && codepage.IsArabic() )
        {
          endC++;
        }

        for( int m = 0; m < deleteCount ; m++ )
        {
          TextPlane[lastEnd+(deleteCount-(m+1))] = TextPlane[oldCursor-m];  // Pull in the next part
          HostPlane[lastEnd+(deleteCount-(m+1))] = HostPlane[oldCursor-m];
          ColorPlane[lastEnd+(deleteCount-(m+1))] = ColorPlane[oldCursor-m];
          // Get the attributes for this character and transfer these.
          ColorAttributesPlane[lastEnd+(deleteCount-(m+1))] = ColorAttributesPlane[oldCursor-m];
          UpdatePlane[lastEnd+(deleteCount-(m+1))] = '\u0001';
        }
        continue;
      }

      // The delete will be from beginning of received field
      oldCursor = f.getStartPos();
      endC      = f.getEndPos();
      keep = endC;
      for( int i = endC; i >= oldCursor && HostPlane[i] != '\000'; i-- )
      {
        endC--;
      }

      if ( endC < oldCursor  )
      {
        endC = keep;
      }

      while( isProtectedSpace( f, endC ) && lamAlefString == 63621 && codepage.IsArabic() )
      {
        oldCursor++;
      }

      for( int m = 0; m < deleteCount; m++ )
      {
        TextPlane[lastEnd-(deleteCount-(m+1))] = TextPlane[oldCursor+m];  // Pull in the next part
        HostPlane[lastEnd-(deleteCount-(m+1))] = HostPlane[oldCursor+m];
        ColorPlane[lastEnd-(deleteCount-(m+1))] = ColorPlane[oldCursor+m];
        // Get the attributes for this character and transfer these.
        ColorAttributesPlane[lastEnd-(deleteCount-(m+1))] = ColorAttributesPlane[oldCursor+m];
        UpdatePlane[lastEnd-(deleteCount-(m+1))] = '\u0001';
      }
    }
  }

  //-------------------------------------------
  //
  // reverseInsertRoomContField
  //
  // Makes room for roomNeeded characters by shifting
  // text across the chain of continued fields.
  // Returns false when the chain has too few blanks.
  //
  //-------------------------------------------

  private boolean reverseInsertRoomContField(Field5250 f, int roomNeeded )
  {
    int        roomPresent = 0;  // Blank positions found.
    int        scanpos;
    boolean    lookForRoom = true;
    boolean    stopShift   = false;
    boolean    RTLFlags    = false;

    if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    //---------------------------------------
    //scan as many fields as necessary in the
    //chain until we confirm that we can put
    //the entire string into the fields..
    //---------------------------------------

    Vector contFieldChain = fft.getContFieldChain( f );
    int contIndex;
    int size = contFieldChain.size();
    if( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
      contIndex = 0;
    else
      contIndex = size - 1;

    while( lookForRoom )
    {
      Field5250 f1 = (Field5250)contFieldChain.elementAt( contIndex );

      if( RTLFlags )
      {
        int sField = f1.getStartPos();
        int eField = f1.getEndPos();
        if ( f1 == f ) eField = this.cursorSBA;
        scanpos      = sField;
        while( scanpos != eField + 1 )
        {
          if( TextPlane[scanpos] == '\000' || TextPlane[scanpos] == ' ' || TextPlane[scanpos] == '\u3000')
          {
            roomPresent++;
            scanpos++;
            continue;
          }
          break;
        }
        if( scanpos <= f1.getEndPos() ) lookForRoom = false;
      }
      else
      {
        int eField = f1.getEndPos();
        int sField = f1.getStartPos();
        if ( f1 == f ) sField = this.cursorSBA;
        scanpos      = eField;
        while( scanpos != (sField - 1) )
        {
          if( TextPlane[scanpos] == '\000' || TextPlane[scanpos] == ' '  || TextPlane[scanpos] == '\u3000')
          {
            roomPresent++;
            scanpos--;
            continue;
          }
          break;
        } // while scan
        if( scanpos >= f1.getStartPos() ) lookForRoom = false;
      } //else

      if( (f1.isBidiRightToLeftField() && !RTLFlags) || (!f1.isBidiRightToLeftField() && RTLFlags) )
      {
        contIndex++;
        if( contIndex >= size ) lookForRoom = false;
      }
      else
      {
        contIndex--;
        if( contIndex < 0 ) lookForRoom = false;
      }

    } //while lookForRoom

    // If room present is less then needed then for sure it can't fit.
    if( roomPresent < roomNeeded )
      return false;

    // Now shift the text through the entire vector of continued fields.

    //--------------------
    int cursorPos = this.cursorSBA;
    //--------------------

    if ( (f.isBidiRightToLeftField() && !RTLFlags) || (!f.isBidiRightToLeftField() && RTLFlags) )
    {
      for (int i = 1; i != contFieldChain.size(); i++)
      {
        int x = i - 1;
        Field5250 field3 = (Field5250)contFieldChain.elementAt(x);
        int startPos3 = field3.getStartPos();
        int endPos3 = field3.getEndPos();

        if (RTLFlags)
        {
          startPos3 = field3.getEndPos();
          for (int p = field3.getStartPos(); p + roomNeeded < startPos3 + 1; p++)
          {
            if ((p + roomNeeded > cursorPos) && (fft.getField(cursorPos) == field3))
            {
              stopShift = true;
              break;
            }
            TextPlane[p] = TextPlane[p + roomNeeded];
            HostPlane[p] = HostPlane[p + roomNeeded];
            ColorPlane[p] = ColorPlane[p + roomNeeded];
            ColorAttributesPlane[p] = ColorAttributesPlane[p + roomNeeded];
            UpdatePlane[p] = '\u0001';
          }
        }
        else
        {
          for (int p = endPos3; p - roomNeeded > startPos3 - 1; p--)
          {
            if ((p - roomNeeded < cursorPos) && (fft.getField(cursorPos) == field3))
            {
              stopShift = true;
              break;
            }
            TextPlane[p] = TextPlane[p - roomNeeded];
            HostPlane[p] = HostPlane[p - roomNeeded];
            ColorPlane[p] = ColorPlane[p - roomNeeded];
            ColorAttributesPlane[p] = ColorAttributesPlane[p - roomNeeded];
            UpdatePlane[p] = '\u0001';
          }
        }

        if (stopShift) return true;

        //
        // We have to put these characters from the next
        // field of the chain.
        //

        if (x < contFieldChain.size() && fft.getField(cursorPos) != field3)
        {
          Field5250 rf = (Field5250)contFieldChain.elementAt(x + 1);
          if (RTLFlags)
          {
            int startPos5 = rf.getStartPos();
            for (int m = 0; m < roomNeeded; m++)
            {
              TextPlane[startPos3 - m] = TextPlane[startPos5 + (roomNeeded - (m + 1))];
              HostPlane[startPos3 - m] = HostPlane[startPos5 + (roomNeeded - (m + 1))];
              ColorPlane[startPos3 - m] = ColorPlane[startPos5 + (roomNeeded - (m + 1))];
              // Get the attributes for this character and transfer these.
              ColorAttributesPlane[startPos3 - m] = ColorAttributesPlane[startPos5 + (roomNeeded - (m + 1))];
              UpdatePlane[startPos3 - m] = '\u0001';
            }
            continue;
          }
          int endPos4 = rf.getEndPos();
          for (int m = 0; m < roomNeeded; m++)
          {
            TextPlane[startPos3 + m] = TextPlane[endPos4 - (roomNeeded - (m + 1))];
            HostPlane[startPos3 + m] = HostPlane[endPos4 - (roomNeeded - (m + 1))];
            ColorPlane[startPos3 + m] = ColorPlane[endPos4 - (roomNeeded - (m + 1))];
            // Get the attributes for this character and transfer these.
            ColorAttributesPlane[startPos3 + m] = ColorAttributesPlane[endPos4 - (roomNeeded - (m + 1))];
            UpdatePlane[startPos3 + m] = '\u0001';
          }
        }
      }
      return true;
    }

    for (int i = contFieldChain.size(); i != 0; i--)
    {
      int x = i - 1;
      Field5250 field3 = (Field5250)contFieldChain.elementAt(x);
      int startPos3 = field3.getStartPos();
      int endPos3 = field3.getEndPos();

      if (RTLFlags)
      {
        startPos3 = field3.getEndPos();
        for (int p = field3.getStartPos(); p + roomNeeded < startPos3 + 1; p++)
        {
          if ((p + roomNeeded > cursorPos) && (fft.getField(cursorPos) == field3))
          {
            stopShift = true;
            break;
          }
          TextPlane[p] = TextPlane[p + roomNeeded];
          HostPlane[p] = HostPlane[p + roomNeeded];
          ColorPlane[p] = ColorPlane[p + roomNeeded];
          ColorAttributesPlane[p] = ColorAttributesPlane[p + roomNeeded];
          UpdatePlane[p] = '\u0001';
        }
      }
      else
      {
        for (int p = endPos3; p - roomNeeded > startPos3 - 1; p--)
        {
          if (p - roomNeeded < cursorPos)
          {
            stopShift = true;
            break;
          }
          TextPlane[p] = TextPlane[p - roomNeeded];
          HostPlane[p] = HostPlane[p - roomNeeded];
          ColorPlane[p] = ColorPlane[p - roomNeeded];
          ColorAttributesPlane[p] = ColorAttributesPlane[p - roomNeeded];
          UpdatePlane[p] = '\u0001';
        }
      }

      if (stopShift) break;

      //
      // We have to put these characters from the previous
      // field of the chain.
      //

      if (x > 0 && fft.getField(cursorPos) != field3)
      {
        Field5250 rf = (Field5250)contFieldChain.elementAt(x - 1);
        if (RTLFlags)
        {
          int startPos5 = rf.getStartPos();
          for (int m = 0; m < roomNeeded; m++)
          {
            TextPlane[startPos3 - m] = TextPlane[startPos5 + (roomNeeded - (m + 1))];
            HostPlane[startPos3 - m] = HostPlane[startPos5 + (roomNeeded - (m + 1))];
            ColorPlane[startPos3 - m] = ColorPlane[startPos5 + (roomNeeded - (m + 1))];
            // Get the attributes for this character and transfer these.
            ColorAttributesPlane[startPos3 - m] = ColorAttributesPlane[startPos5 + (roomNeeded - (m + 1))];
            UpdatePlane[startPos3 - m] = '\u0001';
          }
          continue;
        }
        int endPos4 = rf.getEndPos();
        for (int m = 0; m < roomNeeded; m++)
        {
          TextPlane[startPos3 + m] = TextPlane[endPos4 - (roomNeeded - (m + 1))];
          HostPlane[startPos3 + m] = HostPlane[endPos4 - (roomNeeded - (m + 1))];
          ColorPlane[startPos3 + m] = ColorPlane[endPos4 - (roomNeeded - (m + 1))];
          // Get the attributes for this character and transfer these.
          ColorAttributesPlane[startPos3 + m] = ColorAttributesPlane[endPos4 - (roomNeeded - (m + 1))];
          UpdatePlane[startPos3 + m] = '\u0001';
        }
      }
    }

    return true;
  }

  //-----------------------------------------------------
  // getDeleteCharacters
  //
  // Returns how many characters a delete at the given
  // position removes.
  //-----------------------------------------------------
  protected int getDeleteCharacters(int position, int eField, int size )
  {
    String methodName = "getDeleteCharacters";
    if( ECLPS.traceLevel == 3 ) traceEntry( className, methodName, String.valueOf( position) + " ," + eField  + " ," + size);

    int charDeleteCount = size;

    boolean RTLFlags = false;
    if ( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

    int sField = 0;

    int DelTotal;

    //
    // Get how many columns to the end of the field.
    //

    if( RTLFlags )
    {
      Field5250 f = fft.getField(position);
      if ( f != null ) sField = f.getStartPos();
      DelTotal = position - sField;
    }
    else
      DelTotal = eField - position;

    //
    // Make sure we have some existence in the world.
    //

    if( DelTotal < 0  )
    {
      if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( charDeleteCount) );
      return charDeleteCount;
    }

    //
    // A space at the current position is deleted alone.
    //

    if( isDisplayedAsSpace(position) )
    {
      if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( charDeleteCount) );
      return charDeleteCount;
    }

    boolean deleteSpaces = false;
    int endC = position;

    if( RTLFlags )
    {
      if( isDisplayedAsSpace(getNextPositionInField(endC)) || endC == eField ) deleteSpaces = true;
    }
    else
      deleteSpaces = is1stCharacter(cursorSBA);

    boolean inSpaces = false;
    int count;
    for( count = 1; count <= DelTotal; count++ )
    {
      if( RTLFlags ) endC = getPreviousPosition(endC);
      else           endC = getNextPositionInField(endC);

      if( isDisplayedAsSpace(endC) )
      {
        if( !deleteSpaces ) break;
        inSpaces = true;
      }

      if( inSpaces && !isDisplayedAsSpace(endC) ) break;

      if( RTLFlags )
      {
        if( endC == sField )
        {
          count++;
          break;
        }
      }
      else if( endC == eField )
      {
        count++;
        break;
      }
    }

    if( ECLPS.traceLevel == 3 ) traceExit( className, methodName, String.valueOf( count) );
    return count;
  }


  //-----------------------------------------------------
  // processDeleteChar
  //
  //-----------------------------------------------------
  public boolean processDeleteChar(int pos, boolean collapse)
  {
      Field5250 f2;
      int i,endC,startC,j;
      boolean RTLFlags;

      boolean isInputField = false;

      RTLFlags = false;
      if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) ) RTLFlags = true;

      Field5250 f1   = fft.getField(pos);
      int rc = -2147483643;             // Return code...

      if( f1 != null )
      {
          int size = 0;
          startC = f1.getStartPos();
          endC = f1.getEndPos();
          int hreturnCode = 0;

          if( f1.isByPassField() )
          {
              hreturnCode        = -2147483643;
          }
          else
          {
              size++;
              isInputField = true;
          }

          if( size == 0 ) hreturnCode= -2147483547;

          if( hreturnCode == 0 )
          {
              if( collapse && isInputField ) size = getDeleteCharacters(pos, endC, size)  ;


              if( f1.isContField() == false )
              {
                  if( RTLFlags )
                  {
                      for( i = pos; i != startC; i--)
                      {
                          TextPlane[i] =  TextPlane[i-size];
                          HostPlane[i] =  HostPlane[i-size];
                          UpdatePlane[i] = '\u0001';
                      }
                      for( i = 0; i < size; i++)
                      {
                          j = startC + i;
                          TextPlane[j] =  0;
                          HostPlane[j] =  0;
                          UpdatePlane[j] = '\u0001';
                      }
                  }
                  else
                  {
                      for( i = pos; i != endC; i++)
                      {
                          TextPlane[i] =  TextPlane[i+size];
                          HostPlane[i] =  HostPlane[i+size];
                          UpdatePlane[i] = '\u0001';
                      }
                      for( i = 0; i < size; i++)
                      {
                          j = endC - i;
                          TextPlane[j] =  0;
                          HostPlane[j] =  0;
                          UpdatePlane[j] = '\u0001';
                      }
                  }
              }
              else
              {
                  if( RTLFlags ) deleteCharInContField( f1,pos,startC,size, false);
                  else           deleteCharInContField( f1,pos,endC,size, false);
              }


              // Reshape Arabic characters in the continued fields.
              if( f1.isContField() == true )
              {
                  Field5250 contf;
                  Vector chain;

                  contf = fft.getField(pos);
                  chain = fft.getContFieldChain(contf);

                  int index = chain.indexOf( contf );
                  j = chain.size();

                  if( (contf.isBidiRightToLeftField() && !RTLFlags) || (!contf.isBidiRightToLeftField() && RTLFlags) )
                  {
                      for( i = index; i >= 0 ; i--)
                      {
                          f2 = (Field5250)chain.elementAt(i);
                          DeleteArabChars( f2.isBidiRightToLeftField() ? f2.getEndPos() : f2.getStartPos() );
                      }
                  }
                  else
                  {
                      for( i = index; i < j ; i++)
                      {
                          f2 = (Field5250)chain.elementAt(i);
                          DeleteArabChars( f2.isBidiRightToLeftField() ? f2.getStartPos() : f2.getEndPos() );
                      }
                  }
              }

              setMDT( f1);
              keyProcessed = true;
              rc = 0;
          }
          else rc  = hreturnCode;
      }

      if ( rc != 0 )
      {
          setErrorCode((short)rc);
      }
      else if( f1.isWordWrapField() )
      {
          processWordWrap( f1,pos, true,false);
          processTranslate();
      }

      return rc == 0;
  } //processDeleteChar

    /**
     * processes word tab ECLPS processWordTab (rt to lefT)
     */
    protected boolean processWordTab(boolean Right) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "processWordTab", "isRight= " + Right);
        }
        int cursorpos = 0;
        int endpos = 0;

        Field5250 newfield = null;
        Field5250 fld = null;
        boolean isRight = Right;
        // This is the position before the tab. The leftward branch compares against it to tell
        // whether the tab stayed inside the starting word.
        int firstpos = super.getCursorPosition();

        // On an RTL screen left and right are mirrored, so the base word tab is asked for the
        // opposite direction.
        if (isRTLScreen()) {
            if (isRight) isRight = false;
            else isRight = true;
        }

        int pos = super.getCursorPosition();
        //getting the field which contains the cursor
        fld = fft.getField(pos);

        // Tagged CCSID fields are tabbed in logical order
        if (isTaggedCCSIDFld(cursorSBA))
            cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
        // keyProcessed is only ever set to true here, so an earlier true value is returned even if
        // this tab does nothing.
        if (super.processWordTab(isRight)) keyProcessed = true;
        // This test runs on the new position. For a tagged CCSID field, UnicodeCursorSBA keeps the
        // logical index and cursorSBA goes back to visual.
        if (isTaggedCCSIDFld(cursorSBA)) {
            UnicodeCursorSBA = cursorSBA;
            cursorSBA = this.getVisualIndexFromLogicalIndex(cursorSBA);
        }

        int wordTabPos = super.getCursorPosition();
        newfield = fft.getField(wordTabPos);
        if (ECLPS.traceLevel >= 3)
            logRASObj.traceMessage("current cursor position is= " + wordTabPos);

        // The shaping mode is touched only when the tab lands in a different field. Landing in any
        // field turns on Arabic RL, and landing in no field resets it.
        if (newfield != fld) {
            if (newfield != null)
                bdSetArabicRL();
            else
                bdResetArabic();
        }

        // This is the same test as isRight after the flip above: it is true when the cursor moves
        // right on screen.
        if (((Right) && !isRTLScreen()) || ((!Right) && isRTLScreen()))
        {
            if (newfield != null && newfield.isBidiRightToLeftField())
            {   // Move the cursor to the end of the current word

                // In an RTL field the cursor rests on the last character of the word. A word in
                // 10..14 followed by a blank at 15 puts it on 14. Only a null or a blank ends the
                // scan.
                int i = wordTabPos;
                while (TextPlane[i] != 0x00 && TextPlane[i] != 0x20)
                    i++;
                i = i - 1;
                if (i > newfield.getEndPos()) // If the CUrsor moves over the input field Reset Shaping
                {
                    bdResetArabic();
                }
                setCursorPosition(i);
            }


        } else {
            if (newfield != null) {
                if (ECLPS.traceLevel >= 3)
                    logRASObj.traceMessage("Is RTL Field= " + newfield.isBidiRightToLeftField());
                if (newfield.isBidiRightToLeftField()) {
                    int i = wordTabPos;
                    endpos = newfield.getEndPos();
                    // The scan also stops once it passes firstpos. i > firstpos means no blank or
                    // null lies between the new position and the starting cursor, so the tab did
                    // not leave the starting word.
                    while (TextPlane[i] != 0x00 && TextPlane[i] != 0x20 && i <= firstpos)
                        i++;
                    if (i > firstpos) {
                        // Go to the start of the word and tab once more to the left
                        int j = wordTabPos;
                        while (TextPlane[j] != 0x00 && TextPlane[j] != 0x20) j--;
                        // j stops on the blank or null before the word, so j + 1 is its first
                        // character.
                        firstpos = j + 1;
                        setCursorPosition(firstpos);
                        bdResetArabic();
                        // The position is read back after the move so that fld is the field at the
                        // word start. That field is the reference for the shaping check after the
                        // second tab.
                        firstpos = super.getCursorPosition();
                        fld = fft.getField(firstpos);
                        // This always tabs left, without the RTL screen flip applied above.
                        super.processWordTab(false);  // Shift the Cursor to left
                        wordTabPos = super.getCursorPosition();
                        newfield = fft.getField(wordTabPos);

                        if (newfield != fld) {
                            if (newfield != null)
                                bdSetArabicRL();
                            else
                                bdResetArabic();
                        }

                    }
                    if (newfield != null) {

                        // As in the rightward case, the cursor ends on the last character of the
                        // word the tab reached.
                        cursorpos = wordTabPos;
                        while (TextPlane[cursorpos] != 0x00 && TextPlane[cursorpos] != 0x20)
                            cursorpos++;
                        wordTabPos = cursorpos - 1;
                    }
                    setCursorPosition(wordTabPos);
                }
            }

        }

        return keyProcessed;

    }

    /**
     * get end position of a continuation field
     */
    private int getEndPositionOfContField(int startPos, Field5250 contField) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getEndPositionOfContField", String.valueOf(startPos) + " ," + contField.toString());
        }
        int startingPos = 0;
        int pos = 0;
        int firstFieldEndPos = 0;
        int startingFieldPtr = 0;

        startingFieldPtr = contField.get1stContField().getStartPos();

        // Vector.lastElement and firstElement throw NoSuchElementException on an empty chain, so
        // the chain must hold at least one segment.
        Vector contFieldVector = fft.getContFieldChain(contField);

        boolean isCursorMovingtoRight = true;
        // The cursor moves left on screen when its direction differs from the screen's: an RTL
        // cursor on an LTR screen, or an LTR cursor on an RTL screen.
        if ((this.isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
            isCursorMovingtoRight = false;

        Field5250 lastCFld = null;
        lastCFld = (Field5250) contFieldVector.lastElement();
        // The walk starts at the first segment for an RTL field moving right or an LTR field
        // moving left, and at the last segment otherwise.
        if ((contField.isBidiRightToLeftField() && isCursorMovingtoRight) ||
                (!contField.isBidiRightToLeftField() && !isCursorMovingtoRight)) {
            lastCFld = (Field5250) contFieldVector.firstElement();
        }
        firstFieldEndPos = lastCFld.getEndPos();
        startingPos = lastCFld.getStartPos();
        if (!isCursorMovingtoRight) {
            firstFieldEndPos = lastCFld.getStartPos();
        }
        startingFieldPtr = contFieldVector.indexOf(lastCFld);

        // Walk the chain while the position stays on a segment boundary
        while (true) {
            // Landing exactly on the segment's end (moving left) or start (moving right) means the
            // position carries on into the adjacent segment, so the walk continues.
            if (!isCursorMovingtoRight) {
                pos = getStartPosition(startPos, lastCFld.getEndPos(), lastCFld);
            } else {
                pos = lastCFld.getEndPosition(startPos, lastCFld.getEndPos());
            }
            if (((!isCursorMovingtoRight) && (pos != lastCFld.getEndPos()))
                    || ((isCursorMovingtoRight) && (pos != lastCFld.getStartPos())))
                break;
            // The step direction follows the same field-direction and movement rule as the choice
            // of starting segment.
            if ((lastCFld.isBidiRightToLeftField() && isCursorMovingtoRight) ||
                    (!lastCFld.isBidiRightToLeftField() && !isCursorMovingtoRight)) {
                startingFieldPtr += 1;
            } else {
                startingFieldPtr -= 1;

            }

            if (((startingFieldPtr < 0) && (isCursorMovingtoRight)) ||
                    ((startingFieldPtr >= contFieldVector.size()) && (!isCursorMovingtoRight)))
                break;
            lastCFld = (Field5250) contFieldVector.elementAt(startingFieldPtr);
        }

        if (ECLPS.traceLevel == 3) {
            traceExit(className, "getEndPositionOfContField", String.valueOf(pos));
        }
        // When the walk stops on a boundary, that boundary position of the last segment checked is
        // returned.
        return pos;
    }

    /**
     * checks if the cursor is outside the cont field
     */
    boolean isOutOfContField(int startPos) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "isOutOfContField", String.valueOf(startPos));
        }
        Field5250 field = fft.getField(startPos);
        // A position in a field that is not a continuation field always counts as outside.
        if (!field.isContField()) {
            return true;
        }
        boolean isOutOfContField = true;

        Vector contFieldVector = null;
        Field5250 firstCFld = null;

        contFieldVector = fft.getContFieldChain(field);
        // Inside means within any segment of the chain, with both bounds inclusive.
        for (int ptr = 0; ptr < contFieldVector.size(); ptr++) {
            firstCFld = (Field5250) contFieldVector.elementAt(ptr);
            if ((startPos >= firstCFld.getStartPos()) && (startPos <= firstCFld.getEndPos()))
                isOutOfContField = false;
        }
        if (ECLPS.traceLevel == 3) {
            traceExit(className, "isOutOfContField", String.valueOf(isOutOfContField));
        }
        return isOutOfContField;

    }

    /* Adjusts the spaces at the start (or, on an RTL screen, the end) of the
       field for the Lam-Alef characters it holds */
    private boolean updateProtectedSpace(Field5250 field) {
        int nStartPos = 0;
        int nEndPos = 0;
        int nCount = 0;
        int i = 0;
        boolean flag = true;
        nStartPos = field.getStartPos();
        nEndPos = field.getEndPos();
		/* First Step Count Lam-Alef characters in the Field */
        for (i = nStartPos; i <= nEndPos; i++)
            if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                nCount++;

        // Continuation fields are counted and adjusted across the whole chain, so the count above
        // is not used for them.
        if (field.isContField()) // For continuation fields
        {
            return updateProtectedSpaceInCntFld(field);
        }

        // On an LTR screen the first nCount cells of the field are reserved, one per Lam-Alef. A
        // protected space (0x00) there becomes an ordinary space.
        if (isRTLScreen() == false) {
            for (i = nStartPos; i < nStartPos + nCount; i++) {
                if (HostPlane[i] == 0x00) {
                    TextPlane[i] = 0x20;
                    HostPlane[i] = (char) codepage.uni2sb((short) 32);
                    UpdatePlane[i] = '\1';
                } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                {
                    // A reserved cell that already holds a character means the room cannot be
                    // made. The result is false and the remaining cells are left alone.
                    if (nCount > 0)
                        flag = false;
                    break;
                }
            }
			/* Put 0x00 in the Host Plane for the remaining leading spaces */
            for (i = nStartPos; i <= nEndPos; i++) {
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) break;
            }
            // Leading spaces past the reserved cells become protected spaces. With nCount 2, field
            // start 10 and spaces at 10..14, cells 12..14 get 0x00.
            for (int i1 = nStartPos + nCount; i1 < i; i1++) {
                HostPlane[i1] = 0x00; // Set to Protected Space
                TextPlane[i1] = 0x20;
                UpdatePlane[i1] = '\1';
            }
        } else // RTL screen
        {
            // The RTL screen mirrors this: the last nCount cells are reserved, and the trailing
            // spaces before them become protected spaces.
            for (i = nEndPos; i > nEndPos - nCount; i--) {
                if (HostPlane[i] == 0x00) {
                    TextPlane[i] = 0x20;
                    HostPlane[i] = (char) codepage.uni2sb((short) 32);
                    UpdatePlane[i] = '\1';
                } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                {
                    if (nCount > 0)
                        flag = false;
                    break;
                }
            }
			/* Put 0x00 in the Host Plane for the remaining trailing spaces */
            for (i = nEndPos; i >= nStartPos; i--) {
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) break;
            }
            for (int i1 = nEndPos - nCount; i1 > i; i1--) {
                HostPlane[i1] = 0x00; // Set to Protected Space
                TextPlane[i1] = 0x20;
                UpdatePlane[i1] = '\1';
            }
        }

        // This is false only when a reserved cell held a character.
        return flag; // return whether updated
    }

    private boolean isProtectedSpace(Field5250 field, int posToCheck) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "isProtectedSpace", String.valueOf(field.toString()) + String.valueOf(posToCheck));
        }

        int nFieldStartPos = 0;
        int nFieldEndPos = 0;
        int nStartPos = 0;
        int i = 0;
        int nCount = 0;

        nFieldStartPos = field.getStartPos();
        nFieldEndPos = field.getEndPos();

        if (field.isContField()) // For continuation fields
            return isProtectedSpaceInCntFld(field, posToCheck);

        for (i = nFieldStartPos; i <= nFieldEndPos; i++)
            if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                nCount++;

        // Without a Lam-Alef no cell is reserved.
        if (nCount == 0) // No Lam-Alef found
            return false;

        if (isRTLScreen() == false)
        {
            nStartPos = nFieldStartPos;
            // i ends at the first reserved cell holding a character, or just past the reserved
            // cells. Field start 10 and nCount 2, with both cells spaces, give i 12, so position
            // 11 returns true.
            for (i = nStartPos; i <= nStartPos + nCount - 1; i++)
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // Checking whether characters mapped
                    break;
        } else // RTL screen
        {
            nStartPos = nFieldEndPos;
            for (i = nStartPos; i >= nFieldEndPos - nCount; i--)
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // Checking whether characters mapped
                    break;
            // The RTL scan runs downward from the field end, and a position after where it stopped
            // is reported.
            if (i < posToCheck)
                return true;
            else return false;
        }

        if (i > posToCheck)
            return true;

        return false;
    }

	/* Adjusts the protected spaces for the Lam-Alef characters of a
	   continuation field */
    private boolean updateProtectedSpaceInCntFld(Field5250 field) {
        int nStartPos = 0;
        int nEndPos = 0;
        int nCount = 0;
        int i = 0;
        int nCountTemp = 0;
        int nSpaceCount = 0;
        boolean flag = true;
        nStartPos = field.getStartPos();
        nEndPos = field.getEndPos();
        Field5250 tmpfield = null;

        // The loop ends only when getNextContFieldSegment returns null, so every segment from the
        // first is counted.
        if (field.isContField()) {
            tmpfield = field.get1stContField();
            while (tmpfield != null) {
                nStartPos = tmpfield.getStartPos();
                nEndPos = tmpfield.getEndPos();
				/* First Step Count Lam-Alef characters in the Field */
                for (i = nStartPos; i <= nEndPos; i++)
                    if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                        nCount++;
                tmpfield = fft.getNextContFieldSegment(tmpfield);
            }
            // nCountTemp keeps the total because nCount is used up while reserving below.
            nCountTemp = nCount;
        }

        if (field.isContField()) {
            tmpfield = field.get1stContField();
            boolean bAbortSpace = false;
            if (isRTLScreen() == false)
            {
                while ((nCount > 0) && (tmpfield != null) && (!bAbortSpace)) {
                    nStartPos = tmpfield.getStartPos();
                    // The reserved cells can span segments. With 5 cells still needed and a
                    // segment 20..22, all three cells are used and 2 carry into the next segment.
                    if ((tmpfield.getEndPos() < nStartPos + nCount))
                        nEndPos = tmpfield.getEndPos() + 1;
                    else
                        nEndPos = nStartPos + nCount;
                    for (i = nStartPos; i < nEndPos; i++) {
                        if (HostPlane[i] == 0x00) {
                            TextPlane[i] = 0x20;
                            HostPlane[i] = (char) codepage.uni2sb((short) 32);
                            UpdatePlane[i] = '\1';
                        } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                        {
                            if (nCount > 0)
                                flag = false;
                            bAbortSpace = true;
                            break;
                        }
                    }
                    nCount -= (nEndPos - nStartPos);
                    tmpfield = fft.getNextContFieldSegment(tmpfield);
                }
                // Count the leading spaces of the chain
                tmpfield = field.get1stContField();
                bAbortSpace = false;
                // This counts the ordinary spaces from the start of the chain, stopping at the
                // first other cell, 0x00 included.
                while (tmpfield != null && (!bAbortSpace)) {
                    nStartPos = tmpfield.getStartPos();
                    nEndPos = tmpfield.getEndPos();
                    for (i = nStartPos; i <= nEndPos; i++)
                        if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                            bAbortSpace = true;
                            break;
                        } else
                            nSpaceCount++;
                    tmpfield = fft.getNextContFieldSegment(tmpfield);
                }
                bAbortSpace = false;
                // Only spaces beyond the reserved cells are turned into protected spaces.
                if (nSpaceCount > nCountTemp) {
                    tmpfield = field.get1stContField();
                    Vector tmpVector = fft.getContFieldChain(tmpfield);
                    int nSegLen = tmpfield.getStartPos() - tmpfield.getEndPos();
                    Field5250 tmpfield2 = (Field5250) tmpVector.elementAt(nSpaceCount / nSegLen);
                    int nStartPosT = tmpfield2.getStartPos() + (nSpaceCount % nSegLen);
                    int nCount1T = nCountTemp % nSegLen;
                    while ((tmpfield2 != null) && (!bAbortSpace)) {
                        nStartPos = tmpfield2.getStartPos();
                        nEndPos = tmpfield2.getEndPos();
                        for (i = nStartPos + nCount1T; i <= nEndPos; i++) {
                            if (i >= nStartPosT) {
                                bAbortSpace = true;
                                break;
                            } else {
                                HostPlane[i] = 0x00;
                                TextPlane[i] = 0x20;
                                UpdatePlane[i] = '\1';
                            }
                        }
                        nCount1T = 0;
                        tmpfield2 = fft.getNextContFieldSegment(tmpfield2);
                    }
                }
            }
        }

        return flag; // return whether updated
    }

    private boolean isProtectedSpaceInCntFld(Field5250 field, int posToCheck) {
        int nFieldStartPos = 0;
        int nFieldEndPos = 0;
        int i = 0;
        int nStartPos = 0;
        int nCount = 0;

        nFieldStartPos = field.getStartPos();
        nFieldEndPos = field.getEndPos();

        Field5250 tmpfield = field.get1stContField();
        while (tmpfield != null) {
            nStartPos = tmpfield.getStartPos();
            nFieldEndPos = tmpfield.getEndPos();

		/* First Step Count Lam-Alef characters in the Field */
            for (i = nStartPos; i <= nFieldEndPos; i++)
                if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                    nCount++;
            tmpfield = fft.getNextContFieldSegment(tmpfield);
        }

        if (nCount == 0) // No Lam-Alef found
            return false;
        if (isRTLScreen() == false)
        {
            tmpfield = field.get1stContField();
            boolean bAbortSpace = false;
            // This is the same spanning scan as when reserving. i is left at the first reserved
            // cell holding a character, or at the end of the last span checked.
            while ((nCount > 0) && (tmpfield != null) && (!bAbortSpace)) {
                nStartPos = tmpfield.getStartPos();
                if ((tmpfield.getEndPos() < nStartPos + nCount))
                    nFieldEndPos = tmpfield.getEndPos() + 1;
                else
                    nFieldEndPos = nStartPos + nCount;
                for (i = nStartPos; i < nFieldEndPos; i++) {
                    if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                        bAbortSpace = true;
                        break;
                    }
                }
                nCount -= (nFieldEndPos - nStartPos);
                tmpfield = fft.getNextContFieldSegment(tmpfield);
            }

            if (i > posToCheck)
                return true;
        }

        return false;
    }

    /**
     * Enables/disables Arabic shaping
     */
    public void shapeMacro(boolean boolshapeMacro) {
        // Enabling saves the orientation and forces 0xf8b9, and disabling restores the saved
        // value. Enabling twice saves the forced value over the first one. Disabling without
        // enabling restores the initial 0xf8b9.
        shapeBIDIMacro = boolshapeMacro;
        if (shapeBIDIMacro) {
            temptextOrientation = textOrientation;  // Save the present mode
            textOrientation = 0xf8b9;
        } else
            textOrientation = temptextOrientation; // Restore the mode
    }

	/* Converts the Visual Text into the Logical Form */
    public String ConvertVisualToLogical(String VisualText, boolean bBidiLevel, boolean bSeparateLines) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "ConvertVisualToLogical", VisualText + " ," + String.valueOf(bBidiLevel) + ", " + String.valueOf(bSeparateLines));
        }
        char[] chars = VisualText.toCharArray();
        HODbidiShape Shape = new HODbidiShape();
        HODbidiOrder  Order = new HODbidiOrder();

        int i = 0;
        int j = 0;
        HODbidiAttribute attr_1 = null;
        HODbidiAttribute attr_2 = null;
        int nLen = 0;

        nLen = chars.length;
        // With bBidiLevel no line is reversed first. Only the attribute pair differs from the
        // other paths.
        if (bBidiLevel)
        {
            if (bSeparateLines) {
                attr_1 = new HODbidiAttribute(18035711L, 17825808L);
                attr_2 = new HODbidiAttribute(18035711L, 17826064L);
            } else {
                attr_1 = new HODbidiAttribute(18035711L, 17891344L);
                attr_2 = new HODbidiAttribute(18035711L, 17826048L);
            }
            if (getHaclBidi()) {
                if (roundTripFlag == 0xf883) {
                    attr_1.setAttribute(1048576L, 1048576L);
                    attr_2.setAttribute(1048576L, 0L);
                } else {
                    attr_1.setAttribute(1048576L, 1048576L);
                    attr_2.setAttribute(1048576L, 1048576L);
                }
            }
        } else if (bSeparateLines) {
            /* Reverse each line of the data */

            i = 0;
            j = 0;
            // str is a snapshot taken before any reversal. Reversing a line inside chars keeps its
            // length, so offsets found in str stay valid for chars.
            String str = new String(chars);
            j = str.indexOf(0x0a, i);
            while (j != -1) {
                // A CR right before the LF is left out of the line, so for "AB\r\nCD" j moves from
                // 3 to 2 and only "AB" is reversed.
                if ((j > 1) && (str.charAt(j - 1) == 0x0d)) j--;
                if (j - i > 0) {
                    String part = str.substring(i, j);
                    StringBuffer strBuffer = new StringBuffer(part);
                    strBuffer.reverse();
                    strBuffer.getChars(0, j - i, chars, i);

                }
                // Skips the line break. After "AB\r\n", j points at the CR and chars[j + 1] is the
                // LF, so i becomes 4. Two LFs in a row are also skipped together.
                if ((j + 1 < nLen) && (chars[j + 1] == 0x0a))
                    i = j + 2;
                else
                    i = j + 1;
                if (i < nLen)
                    j = str.indexOf(0x0a, i);
                else
                    j = -1;
            }

            // This handles the text after the last line break, or the whole text when there is
            // none.
            if ((j == -1) && (i < nLen)) {
                String part = str.substring(i, nLen);
                StringBuffer strBuffer = new StringBuffer(part);
                strBuffer.reverse();
                strBuffer.getChars(0, nLen - i, chars, i);
            }
            attr_1 = new HODbidiAttribute(18035711L, 17825808L);
            attr_2 = new HODbidiAttribute(18035711L, 17826064L);
        } else {
            attr_1 = new HODbidiAttribute(18035711L, 17891344L);
            attr_2 = new HODbidiAttribute(18035711L, 17891584L);
        }
        // On the bBidiLevel path these settings are applied a second time with the same values.
        if (getHaclBidi()) {
            if (roundTripFlag == 0xf883) {
                attr_1.setAttribute(1048576L, 1048576L);
                attr_2.setAttribute(1048576L, 0L);
            } else {
                attr_1.setAttribute(1048576L, 1048576L);
                attr_2.setAttribute(1048576L, 1048576L);
            }
        }
        /* Reorder each line of the data */

        i = 0;
        j = 0;
        // The line breaks are searched again in a fresh copy because the reversal above rewrote
        // chars. Each line keeps its length, so the offsets still match.
        String str = new String(chars);
        j = str.indexOf(0x0a, i);
        while (j != -1) {
            if ((j > 1) && (str.charAt(j - 1) == 0x0d)) j--;
            if (j - i > 0) {
                String part = str.substring(i, j);
                char[] tmpBuf = new char[part.length()];
                part.getChars(0, part.length(), tmpBuf, 0);
                Order.order(attr_1, attr_2, tmpBuf);
                // The ordered line is copied back over the same span, so Order.order must leave
                // the buffer length unchanged.
                System.arraycopy(tmpBuf, 0, chars, i, j - i);
            }
            if ((j + 1 < nLen) && (chars[j + 1] == 0x0a))
                i = j + 2;
            else
                i = j + 1;
            if (i < nLen)
                j = str.indexOf(0x0a, i);
            else
                j = -1;
        }

        if ((j == -1) && (i < nLen)) {
            String part = str.substring(i, nLen);
            char[] tmpBuf = new char[part.length()];
            part.getChars(0, part.length(), tmpBuf, 0);
            Order.order(attr_1, attr_2, tmpBuf);
            System.arraycopy(tmpBuf, 0, chars, i, nLen - i);
        }

        // Lam-Alef expansion runs on the already reordered text, and its result replaces chars
        // before ConvertFEto06 works on it.
        if (codepage.IsArabic()) {
            chars = Shape.ExpandLamAlef(chars, chars.length, false, true);
            Order.ConvertFEto06(chars);
        }
        if (ECLPS.traceLevel >= 2) {
            traceExit(className, "ConvertVisualToLogical", String.valueOf(chars));
        }

        return new String(chars);
    }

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
		        charData.getChars(0, rc, text, 0);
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

    //****************************************************************************
    //
    // BIDI functionality
    //
    //****************************************************************************

    private synchronized int copyRectUNI(char buffer[],
                                         int  startRow,
                                         int  startCol,
                                         int  endRow,
                                         int  endCol)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "copyRectUNI", String.valueOf(buffer)+" ,"+startRow+" ,"+startCol+", "+endRow+", "+endCol);
        // Corners are swapped so any two opposite corners give the same rectangle. Rows and
        // columns are 1-based here and 0-based in the planes.
        if (startRow > endRow) {
            int x = startRow;
            startRow = endRow;
            endRow = x;
        }
        if (startCol > endCol) {
            int x = startCol;
            startCol = endCol;
            endCol = x;
        }
        int cols = endCol - startCol + 1;
        int rows = endRow - startRow + 1;
        int pos = 0;
        // One slot per cell to start with. The array grows when a cell drags in extra logical
        // positions that share its glyph.
        int[] indexes = new int[cols * rows];
        int bufX = 0;

        int destPos = 0;
        for (int  row = startRow - 1;  row <= endRow - 1;  row++)
            for (int  col = startCol - 1;  col <= endCol - 1;  col++) {
                indexes[destPos] = (row * Columns) + col;
                int iOldindexes = indexes[destPos];

                // Only tagged CCSID fields can be copied as Unicode
                if (!isTaggedCCSIDFld(indexes[destPos]))
                    return -1;
                // Maps the visual cell to its logical position. A cell whose logical position does
                // not map back to the same cell is dropped, because destPos is not advanced for
                // it.
                indexes[destPos] = getLogicalIndexFromVisualIndex(indexes[destPos]);
                int iNewindexes = indexes[destPos];
                int iReverseLookIn = getVisualIndexFromLogicalIndex(iNewindexes);

                if (iReverseLookIn == row * Columns + col) {
                    // 1604 is U+0644 LAM. LAM, ALEF and a diacritic render as one glyph in one
                    // cell, so the two logical positions before this one are copied with it.
                    if (isDiacriticChar(TextPlane[iNewindexes]) && iNewindexes  -1> 0 && TextPlane[iNewindexes - 2] == 1604 && isALF_UNI(TextPlane[iNewindexes - 1]) ||
                            isALF_UNI(TextPlane[iNewindexes]) && iNewindexes  -1> 0 && TextPlane[iNewindexes - 2] == 1604 && isDiacriticChar(TextPlane[iNewindexes - 1])) {
                        int[] temp = new int[indexes.length + 2];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes - 2;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes - 1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }else if (isDiacriticChar(TextPlane[iNewindexes]) && iNewindexes > 0) {
                        int[] temp = new int[indexes.length + 1];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes-1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }else if (isALF_UNI(TextPlane[iNewindexes]) && iNewindexes > 0 && TextPlane[iNewindexes-1]==1604) {
                        int[] temp = new int[indexes.length + 1];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes-1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }
                }

                // Moves past the last slot written for this cell.
                if (iReverseLookIn == row * Columns + col) {
                    destPos++;
                }
            }

        // Trims the array to the slots actually used.
        int[] indfinal = new int[destPos];
        System.arraycopy(indexes, 0, indfinal, 0, indfinal.length);
        indexes = indfinal;

        // Sorts ascending so the text is copied in logical order rather than screen order.
        for (int x = 0; x < indexes.length - 1; x++)
            for (int y = x + 1; y < indexes.length; y++)
                if (indexes[y] < indexes[x]) {
                    int temp = indexes[x];
                    indexes[x] = indexes[y];
                    indexes[y] = temp;
                }

        // If the buffer is smaller than cols * rows, nothing is copied and the count stays 0. The
        // method returns -1 only when a cell lies outside a tagged field.
        if (cols * rows <= buffer.length) {
            pos = 0;
            for (int  row = startRow - 1;  row <= endRow - 1  &&  pos < indexes.length;  row++) {
                for (int  col = startCol - 1;  col <= endCol - 1  &&  pos < indexes.length;  col++) {
                    int posMatch = indexes[pos];
                    pos++;
                    char ch = getCharFromPlane(TextPlane,historyTextPlane, posMatch);

                    char cha = getCharFromPlane(HostPlane,historyHostPlane, posMatch);

                    // Empty cells are copied as spaces.
                    if (ch == 0)
                        ch = 0x0020;
                    buffer[bufX++] = ch;
                    // A diacritic or an ALEF after LAM takes an extra index in the same column
                    if ((posMatch + 1 < Rows * Columns) && isDiacriticChar(TextPlane[posMatch + 1]) || ((ch == 1604) && (posMatch + 1 < (Rows * Columns)) && isALF_UNI(TextPlane[posMatch + 1])))
                        col--;
                }
                // A newline goes between rows, not after the last one. The trailing '\0' is not
                // counted in the returned length.
                if (row < endRow - 1)
                    buffer[bufX++] = '\n';
            }
            buffer[bufX] = '\0';
        }

        if (ECLPS.trace)
            logRASObj.traceExit(className, "copyRect", String.valueOf(bufX));

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "copyRectUNI",String.valueOf(bufX));
        return bufX;
    }

    /**
     * Returns -1 when there is no field, the field is not tagged or it is a bypass field. Returns
     * 1 for a right-to-left field and 0 otherwise.
     */
    public int isRTLCursorInfld(int cursorPosition)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isRTLCursorInfld", String.valueOf(cursorPosition));
        int rtlValue = -1;
        Field5250 telnetField= fft.getField( cursorPosition);
        if (telnetField!=null && isTaggedCCSIDFld(cursorPosition)  && (!telnetField.isByPassField()) ){
            rtlValue = (isFLDContextualRTL(telnetField)?1:0);
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isRTLCursorInfld", String.valueOf(rtlValue));
        return rtlValue;
    }

    public boolean isUnicodeEnabled()
    {
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isUnicodeEnabled", String.valueOf(isUnicodeDataStreamEnabled));
        return isUnicodeDataStreamEnabled ;
    }

    public boolean isTaggedCCSIDFld()
    {
        return isTaggedCCSIDFld( super.getCursorPosition() );
    }

    /**
     * True only when the field is Unicode, the font is monospaced and the Unicode data stream is
     * on. If any of these fails, all visual and logical mapping is skipped.
     */
    public boolean isTaggedCCSIDFld(int cursorPosition)
    {
        Field5250 telnetField= fft.getField( cursorPosition);
        boolean isTaggedFld = false;
        if (telnetField != null)
            if (telnetField.isUnicodeField() && isMonoSpacedFont && isUnicodeDataStreamEnabled) {
                int startPos = telnetField.getStartPos();
                int endPos = telnetField.getEndPos();
                isTaggedFld = true;
            }
        return isTaggedFld;
    }

    /**
     * Must be called before any mapping, because fontUnicode and frcUnicode feed every TextLayout.
     * The Graphics must be a Graphics2D or the cast fails.
     */
    public void setGraphicsObject(Graphics obj)
    {
        gObject = obj;
        fontUnicode = gObject.getFont();
        FontMetrics myFM = gObject.getFontMetrics();
        // Two Hebrew letters of different shapes have the same width only in a monospaced font. If
        // the widths differ, the Unicode data stream is switched off and Unicode fields behave as
        // EBCDIC fields.
        if (myFM.charWidth('\u05D9') != myFM.charWidth('\u05E9') && isUnicodeDataStreamEnabled) {
            isUnicodeDataStreamEnabled = false;
            System.out.println("BIDI requirement :");
            System.out.println("Unicode Data Stream requires Courier New font for Proper display of BIDI text.");
            System.out.println("Unicode field will behave as EBCDIC field.");
            System.out.println("To obtain proper font refer to the help page 'os400unicode.html' into section 'Configuring the font on the client'.");
        }
        frcUnicode = ((java.awt.Graphics2D)gObject).getFontRenderContext() ;
    }

    /**
     * Cell width and row height in pixels. They turn screen columns into hit-test points, so zero
     * values make every hit land at the origin.
     */
    public void setCursorInfo(int width,int hight)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "setCursorInfo", width+" ,"+hight);
        CursorWidth = width;
        RowHight = hight;
    }

    public void setFontInfo(boolean isMono)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "setFontInfo", String.valueOf(isMono));
        isMonoSpacedFont = isMono;
    }

    // Return true if the field has to be reversed at display time
    public boolean isFLDContextualRTL(Field5250 telnetField)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isFLDContextualRTL", telnetField.toString());
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        boolean rtl = false;
        String messageString = new String(TextPlane, startPos, endPos-startPos+1);
        messageString.replace('\0', ' ');
        if (messageString != null && messageString.length() >= 1 ) {
            TextLayout tl = new TextLayout( messageString, fontUnicode, frcUnicode  );
            rtl = !tl.isLeftToRight();
            // While RTLUnicodeString keeps its initial value, a field flagged as BiDi
            // right-to-left is treated as RTL whatever its content.
            if ( RTLUnicodeString==63613 )
                if (telnetField.isBidiRightToLeftField()) // We wish it RTL as field
                    rtl = true;
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isFLDContextualRTL", String.valueOf(rtl));
        return rtl;
    }//isFLDContextualRTL

    // Maps a visual screen position (0 based) to its logical position in the field.
    // The boolean selects the search direction through the field map.
    private int getLogicalIndexFromVisualIndex(int pos)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getLogicalIndexFromVisualIndex", String.valueOf(pos));
        return getLogicalIndexFromVisualIndex(pos,false);
    }
    /**
     * With direction false the map is searched from the end, so the last match wins; with true the
     * first match wins. Falls back to pos when nothing matches, and returns -1 if building the map
     * throws.
     */
    private int getLogicalIndexFromVisualIndex(int pos, boolean direction)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getLogicalIndexFromVisualIndex", String.valueOf(pos) + String.valueOf(direction));
        int newIndex = -1;
        int oldIndex = pos;
        Field5250 telnetField= fft.getField(pos);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        // A field spanning rows is cut to the row holding pos, or to its first row when pos is
        // outside the field. Example with Columns 80: field 150..250 and pos 170 give the segment
        // 160..239.
        if (startPos/Columns != endPos/Columns) {
            int newPos = (pos >= startPos && endPos >= pos)?pos:startPos;
            startPos = (newPos/Columns == startPos/Columns)?startPos:(newPos/Columns)*Columns;
            endPos = (newPos/Columns == endPos/Columns)?endPos:(newPos/Columns + 1)*Columns - 1;
        }
        // ***** Read Bidi Field indexes *****
        int[] BidiRet = null;
        try {
            BidiRet = getFieldLogicalMaps(telnetField,pos);
            if (direction) {
                for (int i = 0;i < BidiRet.length;i++)
                    if (BidiRet[i] == oldIndex) {
                        newIndex = startPos+i;
                        break;
                    }
                if (newIndex == -1)
                    newIndex = oldIndex;
            } else {
                for (int i = BidiRet.length-1;i >= 0;i--)
                    if (BidiRet[i] == oldIndex) {
                        newIndex = startPos+i;
                        break;
                    }
                if (newIndex < 0)
                    newIndex = oldIndex;
            }
        } catch (Exception e) {
            System.out.println("Unicode Field Error");
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "getLogicalIndexFromVisualIndex", String.valueOf(newIndex));
        return newIndex;
    }

    /**
     * Returns pos unchanged when it lies past the map or the mapped value falls outside the row
     * segment.
     */
    public int getVisualIndexFromLogicalIndex(int pos)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getVisualIndexFromLogicalIndex", String.valueOf(pos));

        int rtnIndex = -1;
        Field5250 telnetField= fft.getField(pos);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        rtnIndex = pos;
        if (startPos/Columns != endPos/Columns) {
            int newPos = (pos >= startPos && endPos >= pos)?pos:startPos;
            startPos = (newPos/Columns == startPos/Columns)?startPos:(newPos/Columns)*Columns;
            endPos = (newPos/Columns == endPos/Columns)?endPos:(newPos/Columns + 1)*Columns - 1;
        }
        try {
            int[] BidiRet = getFieldLogicalMaps(telnetField,pos);
            int mapIndex = pos-startPos;
            if (mapIndex < BidiRet.length)
                if (BidiRet[mapIndex]>=startPos && BidiRet[mapIndex]<=endPos)
                    rtnIndex = BidiRet[mapIndex];
        }  catch (Exception e) {
            System.out.println("Unicode Field Error");
        }   // if not unicode get both being the same.
        if (ECLPS.traceLevel == 3)
            traceExit(className, "getVisualIndexFromLogicalIndex", String.valueOf(rtnIndex));
        return rtnIndex;
    }

    //If cursor at RTL take the next cursor to be direction according to
    // what the user gave for cursor right/left. and then find a new cursor
    // using pixel lookup
    public int getNextCurPos(int TempcursorSBA, boolean direction)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getNextCurPos", String.valueOf(TempcursorSBA)+" ,"+String.valueOf(direction));
        Field5250 telnetField= fft.getField(TempcursorSBA);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        UnicodeCursorSBA = getLogicalIndexFromVisualIndex(TempcursorSBA,direction);
        if (direction)
            UnicodeCursorSBA--;
        else
            UnicodeCursorSBA++;

        if (UnicodeCursorSBA >= startPos && endPos >= UnicodeCursorSBA) {
            if (ECLPS.traceLevel == 3)
                traceMessage(className + ".getNextCurPos(..) before getVisualIndexFromLogicalIndex(" + UnicodeCursorSBA + ")");
            return getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
        }

        // When leaving the field, the direction is flipped for an RTL field so the cursor exits on
        // the matching visual side. This tests the field at cursorSBA, not at TempcursorSBA. The
        // result lies just outside the field.
        if (isFLDContextualRTL( fft.getField(cursorSBA)))
            direction = !direction;

        return UnicodeCursorSBA =  (direction)?startPos-1:endPos+1;
    }

    // Method to check if a char is Arabic Joined Character
    private boolean isArabicJoinedChar(char c)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isArabicJoinedChar", String.valueOf(c));
        boolean status = false;
        if ( (c >= 0x062a && c <= 0x062e) || (c >= 0x0633 && c <= 0x063a) ||
                (c >= 0x0641 && c <= 0x0647) || (c >= 0x0678 && c <= 0x067f) ||
                ((c == 0x0626) || (c == 0x0628) || (c == 0x064a) ||
                 (c == 0x066e) || (c == 0x066f) || (c == 0x0649)))
            status = true;
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isArabicJoinedChar", String.valueOf(status));
        return status;
    }


    public String addZWJtoUniBuffer(String uniBuffer)
    {
        /* Inserts a zero width joiner between Arabic joining characters
        (also around a diacritic between them) so that they are laid out connected. */
        char[] charBuffer = new char[uniBuffer.length()];
        // Worst case is one ZWJ after every character, hence twice the length.
        char[] ZUniBuffer = new char[uniBuffer.length()*2];
        Object key = null;
        int state = 0;
        int l = 0, k = 0;
        uniBuffer.getChars(0, uniBuffer.length(), charBuffer, 0);

        int j = 0;
        // The last character is never handled in the loop; it is copied after it without a
        // following ZWJ.
        for (j = 0; (j < ZUniBuffer.length) && (k != charBuffer.length - 1); j++) {

            ZUniBuffer[j] = charBuffer[k];
            if (isArabicJoinedChar(charBuffer[k]) && k + 1 < charBuffer.length &&
                    (isArabicJoinedChar(charBuffer[k + 1]) || charBuffer[k + 1] == 1585)) {
                ZUniBuffer[j + 1] = (char) 0x200D;
                j++;
            }
            else if (isDiacriticChar(charBuffer[k]) && k - 1 >= 0 && isArabicJoinedChar(charBuffer[k - 1])&&
                     k + 1 < charBuffer.length && (isArabicJoinedChar(charBuffer[k + 1]) || charBuffer[k + 1] == 1585)) {
                // For a diacritic between two joiners, the ZWJ goes before the diacritic: joiner,
                // diacritic, joiner becomes joiner, ZWJ, diacritic, joiner.
                ZUniBuffer[j] = (char) 0x200D;
                ZUniBuffer[j + 1] = charBuffer[k];
                j++;
            }
            k++;
        }
        ZUniBuffer[j] = charBuffer[k];
        // Keeps only the j + 1 characters written.
        if (j < ZUniBuffer.length) {
            char[] temp = new char[j + 1];
            System.arraycopy(ZUniBuffer, 0, temp, 0, temp.length);
            ZUniBuffer = temp;
        }
        uniBuffer = new String(ZUniBuffer);
        ZUniBuffer = null;
        charBuffer = null;
        return uniBuffer;
    }

    /**
     * Returns an array indexed by logical offset in the row segment. Each value is the visual
     * screen position where that character is hit. Entries never hit stay 0.
     */
    private int[] getFieldLogicalMaps(Field5250 telnetField,int iCursor)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getFieldLogicalMaps", telnetField.toString()+ iCursor);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        int ZWJfound = 0;
        int pos = 0;
        Object ref = null;
        Object ref1 = null;
        if (startPos/Columns != endPos/Columns) {
            if (iCursor >= startPos && endPos >= iCursor);
            else
                iCursor = startPos;
            startPos = (iCursor/Columns == startPos/Columns)?startPos:(iCursor/Columns)*Columns;
            endPos = (iCursor/Columns == endPos/Columns)?endPos:(iCursor/Columns + 1)*Columns - 1;
        }

        // ***** Read Bidi Field indexes *****

        int[] UniIndx = new int[endPos-startPos+1];
        char[] uniBuffer = new char[endPos-startPos+1];

        int state = 0;
        // A leading LRM (0x200E) or RLM (0x200F) fixes the paragraph direction of the layout.
        // state is the 1-char offset it adds. Fields that are not tagged get no mark.
        int reverse = isRTLCursorInfld(startPos);
        if (reverse == 0) { // LRE
            uniBuffer = new char[endPos-startPos+2];
            state = 1;
            uniBuffer[0] = (char) 0x200E;
        }
        else if (reverse == 1) { // RLE
            uniBuffer = new char[endPos-startPos+2];
            uniBuffer[0] = (char) 0x200F;
            state = 1;
        }

        System.arraycopy(TextPlane, startPos, uniBuffer, state, endPos-startPos+1);
        // Count the diacritics and the LAM-ALEF pairs of the field
        for (int j = state;j < uniBuffer.length;j++) {
            if (uniBuffer[j] == '\0')
                uniBuffer[j] = (char)0x0020;
            if (isDiacriticChar(uniBuffer[j]))
                ZWJfound++;
            if (j + 1 < uniBuffer.length && (isALF_UNI(uniBuffer[j+1]) && uniBuffer[j]==1604))
                ZWJfound++;
            else if (isDiacriticChar(uniBuffer[j]) && j - 1 >= 0 && (uniBuffer[j-1]==1604) &&
                     j + 1 < uniBuffer.length && isALF_UNI(uniBuffer[j + 1]))
                ZWJfound++;
        }

        if (uniBuffer!=null){
            String zwjBuffer = addZWJtoUniBuffer(new String(uniBuffer));

            char[] uniArray = new char[zwjBuffer.length()];

            zwjBuffer.getChars(0,uniArray.length,uniArray,0);

            TextLayout tl = new TextLayout( zwjBuffer, fontUnicode, frcUnicode  );

            for (int x=startPos; x<=endPos - ZWJfound ; x++){
                pos = x;
                int Y = pos/super.GetSizeCols();
                int X = pos - startPos;
                int index=0;

                // The hit point is the pixel position of visual column X within the segment.
                Point2D.Float pt = new Point2D.Float(X * CursorWidth, Y * RowHight);
                int a=0,   index1 = tl.hitTestChar(pt.x,pt.y).getCharIndex();
                // Every ZWJ at or before the hit index is counted out so the index refers to the
                // field text.
                for (int adj=0;adj<=index1;adj++) { // taking the ZWJ out for the following logic
                    if (uniArray[adj]==(char)0x200D)
                        a++;
                }
                index = index1 - a - state; // hit index without the ZWJs and the leading direction mark
                if (index >= UniIndx.length)
                    continue;
                else if (index<0)
                    continue;

                // A diacritic, or an ALEF after LAM, shares the preceding character's cell, so
                // that character gets the same visual position.
                if (isDiacriticChar(TextPlane[index+startPos]) && index > 0 || (isALF_UNI(TextPlane[index+startPos]) && index > 0)&&
                        TextPlane[index+startPos-1]==1604)
                    if (reverse == 1)
                        UniIndx[index-1]= X + startPos + ZWJfound ;
                    else
                        UniIndx[index-1]= X + startPos ;
                if (isDiacriticChar(TextPlane[index+startPos]) && index-1 > 0 && TextPlane[index+startPos-2]==1604 && isALF_UNI(TextPlane[index+startPos-1]) ||
                        isALF_UNI(TextPlane[index+startPos]) && index-1 > 0 && TextPlane[index+startPos-2]==1604 && isDiacriticChar(TextPlane[index+startPos-1])) {
                    if (reverse == 1){
                        UniIndx[index-1]= X + startPos + ZWJfound;
                        UniIndx[index-2]= X + startPos + ZWJfound;
                    } else{
                        UniIndx[index-1]= X + startPos ;
                        UniIndx[index-2]= X + startPos ;
                    }
                }

                // For RTL the positions are shifted by the number of merged cells.
                if (reverse == 1)
                    UniIndx[index]= X + startPos + ZWJfound;
                else
                    UniIndx[index]= X + startPos;
            }

        }

        if (ECLPS.traceLevel == 3)
            traceExit(className, "getFieldLogicalMaps", String.valueOf(UniIndx));
        return UniIndx;
    }

    /**
     * The low 8 bits of each char are decoded as one byte in the named charset. A null charset
     * leaves the buffer unchanged, and a char that fails to decode keeps its value.
     */
    protected void LatinToUnicode(char[] buffer, String LatinCCSID)
    {
        if (LatinCCSID == null)
            return;
        byte[] data= new byte[1];
        for (int pos = 0; pos < buffer.length; pos++) {
            data[0] = (new Integer(buffer[pos])).byteValue();
            try {
                String tmpChar =  new String(data,0,1,LatinCCSID);
                buffer[pos] = tmpChar.charAt(0);
            }
            catch (Exception e) {
                continue;
            }
        }
    }

    protected void UnicodeToLatin(char[] buffer, String LatinCCSID)
    {
        if (LatinCCSID == null)
            return;

        String messageString = new String(buffer);
        byte[] bytesSS;
        try {
            bytesSS = messageString.getBytes(LatinCCSID);
            for (int pos = 0; pos < buffer.length; pos++) {
                // Maps a negative byte back to 0..255. For example, 0xE9 is stored as -23; -23 -
                // 65280 = -65303, which as a char is 0x00E9. Any exception leaves the rest of the
                // buffer as it was.
                buffer[pos]= (char)(bytesSS[pos]-65280);
            }
        } catch (Exception ex) {
        }
    }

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
