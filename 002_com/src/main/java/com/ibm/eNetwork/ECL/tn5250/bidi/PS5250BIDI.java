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

/**
 * Bidi presentation space for 5250 sessions. It tracks screen and field direction, keyboard layer
 * and shaping mode on top of the base 5250 space.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{
	public boolean isScreenReversed = false;
	protected boolean cursorFlag = false;
	protected boolean isFieldReverse = false;
	protected boolean isRTLCursor = false;
	protected boolean isAutoShape = true;
	protected boolean isNLSLayer = false;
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
	static boolean enterAid = false;
	static boolean exitAid = false;
	static boolean isAIDNLSLayer = false;
	static boolean isAIDRTLCursor = false;

	// Text Type
	protected int textType = 63670;
	// Text Orientation
	protected int textOrientation = 63673;
	// Numerals Type
	protected int numeralShape = 63669;
	// Lam Alef state
	protected int lamAlefString = 63621;
	// RTL String Reverse state
	protected int RTLUnicodeString = 63613;
	// RoundTrip state
	private int roundTripFlag = 63619;

	// MacroRoundTipFlag
	private boolean macroRoundTripFlag = false;
	// MacroNoticeDisplayFlag
	private boolean macroNoticeDisplayStatus = false;
	// ReverseScreen Flag
	boolean ReverseScreenFlag;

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
		final Field5250 f = (Field5250) this.fft.getField(curPos);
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
							f1 = (Field5250) fft.getField(nextFieldIdx);
							f2 = (Field5250) fft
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
									f1 = (Field5250) fft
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

}
