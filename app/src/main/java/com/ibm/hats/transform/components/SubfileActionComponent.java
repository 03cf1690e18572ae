/*
 * Finds action lists such as "1. Add  2. Change" inside a rectangular region of a host screen and
 * returns one element per action, holding its token, delimiter, caption and the extent of the
 * caption's field. recognize copies the region bounds and the settings into fields, then
 * matchPattern scans each row with a small state machine. getFieldVector supplies per-field color
 * and intensity for the optional filters, and truncateAtHiddenOrInput, processTokens,
 * processShifts and removeDupDBCS adjust text for field boundaries and DBCS screens. Results stay
 * in hostComponentData and in the actual-row fields, so the getters reflect the latest recognize
 * call, and setComponentOrientation only affects later recognize calls.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileActionComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class represents the action list of a Subfile component on a green screen.
 * 
 */

public class SubfileActionComponent extends Component {


	/**
	 * CLASSNAME is the fully qualified name of this class.
	 */
	private final static String CLASSNAME = "com.ibm.hats.transform.components.SubfileActionComponent";

	/**
	 * Field list of the screen given to the constructor; getFieldVector walks it in order, so
	 * entry i of its result matches the field whose getIndex is i.
	 */
	protected IScreenFieldList fieldList;

	protected int numRows;

	protected int numCols;

	protected int cursorRow;

	protected int cursorCol;

	protected int startRow;

	protected int startCol;

	protected int endRow;

	protected int endCol;

	protected String label;

	protected Properties settings = new Properties();

	// stored information about the last run of the recognition engine
	protected SubfileActionComponentElement[] hostComponentData;

	//
	// global vars dealing with the screen
	//
	int wWidth;

	int hHeight;

	int xPosition;

	int yPosition;

	StringBuffer actionNumber;

	StringBuffer caption;

	HsrScreenField focusField;

	HsrScreenField startCheckField;

	int fieldLength;

	int count = 0;

	// These are per screen
	private int actualStartRow = -1;

	/**
	 * Last row (as YY - 1) that yielded an accepted entry; actualStartRow holds the first such row
	 * and is only cleared back to -1 when a run of matchPattern produces no entries.
	 */
	private int actualEndRow = -1;

	private int actualStartColumn = -1;

	private int actualEndColumn = -1;

	// match states:
	private static final int LOOKING_FOR_ACTION_NUMBER = 0;

	/**
	 * States of the per-row scanner: waiting for a leading token, collecting token characters, and
	 * the two caption states, which first park a pending caption and later emit it.
	 */
	private static final int IN_ACTION_NUMBER = 1;

	private static final int LOOKING_FOR_CAPTION = 2;

	private static final int IN_CAPTION = 3;

	// property names

	public static final String PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass2LeadingTokenType";

	/**
	 * Keys into the settings Properties read by recognize; getCustomProperties offers editors only
	 * for the first five, so the color and intensity keys must be supplied directly in the
	 * settings.
	 */
	public static final String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass2TokensForDelimiter";

	public static final String PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass2ReqValueBeforeLeadingToken";

	public static final String PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass2MinimumReqOptions";

	public static final String PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass2FieldSeparated";

	public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass2MustCheckColor";

	public static final String PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass2MustCheckHighIntensity";

	public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass2MustBeColors";

	public static final String PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass2MustBeHighIntensity";

	// radio button option values

	public static final String LEADINGTOKEN_DIGIT = "DIGIT";

	public static final String LEADINGTOKEN_LETTER = "LETTER";

	public static final String LEADINGTOKEN_EITHER = "EITHER";

	// recognition settings:
	private String subfilePass2LeadingTokenType = LEADINGTOKEN_DIGIT;

	/**
	 * These initial values only hold until recognize runs, which overwrites every setting with its
	 * own fallback when a key is absent, e.g. EITHER for the leading token type, "." for
	 * delimiters and " " for the required preceding value.
	 */
	private String subfilePass2TokensForDelimiter = "";

	private String subfilePass2ReqValueBeforeLeadingToken = "";

	private int subfilePass2MinimumRequiredOptions = 0;

	private boolean subfilePass2FieldSeparated = false;

	private boolean subfilePass2MustCheckColor = false;

	private boolean subfilePass2MustCheckHighIntensity = false;

	private String subfilePass2MustBeColors = "";

	private boolean subfilePass2MustBeHighIntensity = true;

	/**
	 * When true, matchPattern reverses each row's text before scanning it, for right-to-left
	 * screens.
	 */
	private boolean bComponentOrient = false;

	public SubfileActionComponent(HsrScreen screen) {
		super(screen);
		fieldList = screen.getFieldList();
	}

	/**
	 * recognize the component in the given region
	 * 
	 * @param region
	 *            is the block region to search
	 * @param properties
	 *            is a Properties element configuring this component
	 * @return a component-specific array of ComponentElements that describe the
	 *         component on this screen
	 */
	public ComponentElement[] recognize(BlockScreenRegion region,
			Properties properties) {
		// Delegates using the component's current hostScreen and the block's corner coordinates.
		return this.recognize(hostScreen, region.startRow, region.startCol,
				region.endRow, region.endCol, properties);
	}

	/**
	 * Linear regions are not searched; callers always get null here.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region,Properties properties) {
		// not a linear component
		return null;
	}
	
	
	
	public SubfileActionComponentElement[] recognize(HsrScreen screen,
			int startRow, int startCol, int endRow, int endCol,
			Properties settings) {
		// Every logging block is guarded by the static flag and swallows any exception, so a
		// missing or misconfigured logger never changes the result.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.Components.Component", "recognize");
			} catch (Exception e) {
			}
		}

		setHostScreen(screen);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).logp(
						Level.FINEST, "com.ibm.hats.transform.Components.Component", "recognize",
						"host is set");
			} catch (Exception e) {
			}
		}

		this.startRow = startRow;
		this.startCol = startCol;
		this.endRow = endRow;
		this.endCol = endCol;
		this.settings = settings;

		// set global vars dealing with the screen
		wWidth = endCol - startCol + 1;
		// Region size in cells; e.g. startCol 2 and endCol 79 give wWidth 78, which sizes the
		// per-row text buffer in matchPattern.
		hHeight = endRow - startRow + 1;
		xPosition = startCol;
		yPosition = startRow;

		// initialize all the settings for this component
		subfilePass2LeadingTokenType = CommonScreenFunctions
				.getSettingProperty_String(settings,
						PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE,
						LEADINGTOKEN_EITHER);
		subfilePass2TokensForDelimiter = CommonScreenFunctions
				.getSettingProperty_String(settings,
						PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER, ".");
		// The default single blank means a token must be preceded by a blank, or start the region
		// row, since matchPattern seeds the comparison buffer with blanks.
		subfilePass2ReqValueBeforeLeadingToken = CommonScreenFunctions
				.getSettingProperty_String(settings,
						PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN, " ");
		// With the default of 1, a region with no actions returns null rather than an empty array.
		subfilePass2MinimumRequiredOptions = CommonScreenFunctions
				.getSettingProperty_int(settings,
						PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS, 1);
		subfilePass2FieldSeparated = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED, false);
		subfilePass2MustCheckColor = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR, false);
		subfilePass2MustCheckHighIntensity = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY,
						false);
		subfilePass2MustBeColors = CommonScreenFunctions
				.getSettingProperty_String(settings,
						PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS, "");
		subfilePass2MustBeHighIntensity = CommonScreenFunctions
				.getSettingProperty_boolean(settings,
						PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY, true);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).logp(
						Level.FINEST, "com.ibm.hats.transform.Components.Component", "recognize",
						"settings initialized");
			} catch (Exception e) {
			}
		}

		try {
			// Cleared first so that if matchPattern fails and returns early, this method returns
			// null.
			hostComponentData = null;
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).logp(
							Level.FINEST, "com.ibm.hats.transform.Components.Component",
							"recognize", "created hostComponentData");
				} catch (Exception e) {
				}
			}
			matchPattern();
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).logp(
							Level.FINEST, "com.ibm.hats.transform.Components.Component",
							"recognize", "pattern match run");
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.Components.Component", "recognize");
				} catch (Exception ex) {
				}
			}
			// Any exception escaping the scan yields null rather than partial results.
			return null;
		}
		// discard the result if fewer than the minimum number of options were found
		if (hostComponentData == null
				|| hostComponentData.length < subfilePass2MinimumRequiredOptions) {
			// E.g. a minimum of 3 with only 2 actions found discards both; with a minimum of 0 an
			// empty array is returned instead of null.
			hostComponentData = null;
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.Components.Component", "recognize");
			} catch (Exception e) {
			}
		}
		return hostComponentData;
	}

	private static String subCharForChar(String target, char oldchar,
			char newchar) {
		// Replaces every occurrence of oldchar, not just the first.
		return target.replace(oldchar, newchar);
	}

	/**
	 * Compares the characters just before a candidate token with the required-value setting;
	 * matchPattern fills data with exactly as many preceding characters as that setting has, e.g.
	 * "F" before "3" in "F3=Exit".
	 */
	private boolean eqReqVal(char[] data) {

		// if there is nothing to check, send back a valid value!
		if (subfilePass2ReqValueBeforeLeadingToken.length() == 0) {
			// An empty setting accepts any token regardless of what precedes it.
			return true;
		}

		if (subfilePass2ReqValueBeforeLeadingToken.equals(String.valueOf(data))) {
			return true;
		}

		// send back a false value!
		return false;
	}

	private static char[] wrapCharHist(char[] data, char newChar) {
		// Returns a copy shifted left by one with newChar appended at the end, e.g. [a,b,c] plus d
		// gives [b,c,d]; the input array is not modified.
		char[] ret = new char[data.length];

		// abort if nothing is there:
		if (data.length < 1) {
			// An empty array has no slot for newChar, so an empty array is returned.
			return ret;
		}
		for (int i = 0; i < (ret.length - 1); i++)
			ret[i] = data[i + 1];
		ret[ret.length - 1] = newChar;
		return ret;
	}

	/**
	 * These getters report values from the most recent matchPattern run and are -1 until a row
	 * yields an entry; the column pair is never assigned in the code shown, so it stays -1.
	 */
	public int getActualStartRow() {
		return actualStartRow;
	}

	public int getActualEndRow() {
		return actualEndRow;
	}

	public int getActualStartColumn() {
		return actualStartColumn;
	}

	public int getActualEndColumn() {
		return actualEndColumn;
	}

	private void matchPattern() {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.Components.Component", "matchPattern");
			} catch (Exception e) {
			}
		}

		int i = 0;
		int previousFieldNumber = -1;
		int currentFieldNumber;
		int h;
		int YY;
		Vector componentElementPool;

		currentFieldNumber = 0;
		Vector cFieldVector;

		// Colors and intensity for every field are gathered once per scan; entries are later
		// looked up by the caption field's index.
		cFieldVector = getFieldVector();
		componentElementPool = new Vector();

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).logp(
						Level.FINEST, "com.ibm.hats.transform.Components.Component", "matchPattern",
						"componentelementpool has been initialized");
			} catch (Exception e) {
			}
		}

		try {
			StringBuffer StringB = new StringBuffer();
			StringBuffer actionStringBuf = new StringBuffer();
			String tS = "";
			String delimiter = "";

			char[] screenText;
			char[] reqValArray;

			int sysPtr;
			int sysWLen;
			int sysLTot;
			String line;
			String s1;

			for (YY = startRow; YY <= endRow; YY++) {
				// One cell larger than the region width; only the first sysWLen characters
				// returned by getScreenText become the row text.
				screenText = new char[wWidth + 1];
				// Screen position of the region's first column on row YY; actionPos values are
				// built from it.
				sysPtr = CommonScreenFunctions.convertRowColToPos(YY, startCol,
						hostScreen.getSizeCols());
				sysWLen = hostScreen
						.getScreenText(screenText, wWidth, sysPtr, wWidth,
								HsrScreen.VISIBLE_SHIFTLESS_TEXT);
				// Shift characters become blanks in place, so each character still lines up with
				// one screen column and blanks around DBCS text act as separators.
				processShifts(screenText);
				int matchType = LOOKING_FOR_ACTION_NUMBER;

				line = new String(screenText, 0, sysWLen);
				if (getComponentOrientation()) {
					StringBuffer temp = new StringBuffer(line);
					temp.reverse();
					line = temp.toString();
				}

				int fspos = -1;
				StringB = new StringBuffer();
				actionStringBuf = new StringBuffer();
				int rvsl = subfilePass2ReqValueBeforeLeadingToken.length();
				// At least one slot so the comparison buffer exists even when no preceding value
				// is required.
				int requiredValueStringLength = rvsl == 0 ? 1 : rvsl;
				reqValArray = new char[requiredValueStringLength];
				for (int z = 0; z < requiredValueStringLength; z++)
					reqValArray[z] = ' ';
				sysLTot = line.length();

				if (ContextAttributes.anyLogging) {
					try {
						((Logger) contextAttributes.get("hsrLogger"))
								.logp(
										Level.FINEST,
										"com.ibm.hats.transform.Components.Component",
										"matchPattern",
										"starting while loop for case of current state of for loop... ");
					} catch (Exception e) {
					}
				}

				int actionPos = 0;
				int captionEndPos = 0;
				// orgLine keeps the full untrimmed row; h + rowShift is always an index into it,
				// which lets reqValArray be sliced from the true preceding characters after line
				// is rebased.
				String orgLine = line;
				// rowShift is the offset of the current line part within orgLine
				int rowShift;
				if (line.trim().equals("")) {
					// A blank row sets h to the end, so the scan loop below does not run for it.
					rowShift = sysLTot;
					h = sysLTot;
				} else {
					// Drops leading blanks and records how many were dropped, e.g. "   1. Add"
					// gives rowShift 3 and line "1. Add"; trailing blanks are removed on the next
					// lines.
					rowShift = line.indexOf(line.trim());
					line = line.substring(rowShift);
					h = 0;
					line = line.trim();
					sysLTot = line.length();
				}
				// Saved state for a caption whose token and delimiter are found: the scanner first
				// looks ahead for the next action number on the same row, then returns to cut the
				// caption before it.
				int secondPassStartPos = -1;
				int secondPassRowShift = -1;
				int secondPassFspos = -1;
				int secondPassActionPos = -1;
				int secondPassCaptionEndPos = -1;
				StringBuffer secondPassActionStringBuf = new StringBuffer();
				String secondPassLine = new String();
				String oldDelimiter = new String();
				// Keeps looping after the last character while a caption is still pending, so the
				// final entry on a row is emitted.
				while (h < sysLTot || secondPassStartPos != -1) {
					
					// end of the line reached with a pending caption: go back to it
					if (h >= sysLTot && secondPassStartPos != -1) {
						// The restored line is the saved one, so in the caption case below the
						// caption is not cut at a following entry and runs to the first double
						// blank or the row end.
						matchType = IN_CAPTION;
						h = secondPassStartPos;
						line = secondPassLine;
						rowShift = secondPassRowShift;
					}

					// Takes the requiredValueStringLength characters of orgLine immediately before
					// the current character; with fewer characters available the previous or
					// seeded values are kept.
					if (h + rowShift >= requiredValueStringLength)
						reqValArray = orgLine.substring(
								(h + rowShift)
										- requiredValueStringLength,
								h + rowShift).toCharArray();
					char currChar = line.charAt(h);

					boolean currCharMathesLeadingToken = false;
					// Look for leading tokens

					boolean isLeadingDigit = Character.isDigit(currChar);
					boolean isLeadingLetter = Character.isLetter(currChar);
					
					// Check for a potential start
					currCharMathesLeadingToken = ((subfilePass2LeadingTokenType
							.equals(LEADINGTOKEN_LETTER) && isLeadingLetter)
							|| (subfilePass2LeadingTokenType
									.equals(LEADINGTOKEN_DIGIT) && isLeadingDigit) || (subfilePass2LeadingTokenType
							.equals(LEADINGTOKEN_EITHER) && (isLeadingLetter || isLeadingDigit)));
					
					/****************************************************************************
					 * OK, we have an character we need to process from the row
					 ****************************************************************************/
					switch (matchType) {
					case LOOKING_FOR_ACTION_NUMBER:
						
						// Check to see if we have a starting point
						if (currCharMathesLeadingToken) {
							if (eqReqVal(reqValArray)) {
								// StringB is replaced rather than cleared, so a caption parked
								// earlier keeps its own token text through the saved reference.
								StringB = new StringBuffer();
								StringB.append(currChar);
								actionStringBuf = new StringBuffer();
								fspos = h;
								// Absolute screen position of the token's first character; it
								// later anchors captionEndPos and the truncation offset.
								actionPos = sysPtr + rowShift + h;
								matchType = IN_ACTION_NUMBER;
							}
						}

						// Advance the character or move the line over to left
						if (currChar == ' ') {
							// At a blank the line is rebased to the next non-blank, so h restarts
							// at 0 and rowShift grows by the skipped width; any other character
							// just advances h.
							s1 = line.substring(h);
							int intermediate = rowShift + h;
							int offset = s1.indexOf(s1.trim());
							line = s1.substring(offset);
							sysLTot = line.length();
							rowShift = intermediate + offset;
							h = 0;
						} else {
							++h;
						}

						break;
					case IN_ACTION_NUMBER:
						if (currCharMathesLeadingToken) {
							StringB.append(currChar);
							h++;
							break;
						} else if (isLeadingDigit || isLeadingLetter) {
							// A letter or digit of the wrong type, e.g. "1A" under DIGIT, abandons
							// the candidate token.
							matchType = LOOKING_FOR_ACTION_NUMBER;
							fspos = -1;

							StringB = new StringBuffer();
							actionStringBuf = new StringBuffer();
							h++;
						} else {
							s1 = line.substring(h);
							boolean delFound = false;

							// Delimiter settings use '^' or '|' between alternatives, e.g. ".^ - "
							// tries "." and " - "; on DBCS screens processTokens also doubles DBCS
							// characters to match screen text.
							StringTokenizer st = new StringTokenizer(
									processTokens(subfilePass2TokensForDelimiter),
									"|");

							while (st.hasMoreTokens() && delFound == false) {
								String tDel = st.nextToken();
								// Also tries each delimiter with its blanks replaced by the
								// shift-out character as named in processShifts.
								String d2 = subCharForChar(tDel, ' ',
										(char) 0xE);

								if (s1.startsWith(tDel) || s1.startsWith(d2)) {
									delimiter = tDel;

									matchType = LOOKING_FOR_CAPTION;
									// h now points just past the delimiter, e.g. after "12." in
									// "12. Display" it points at the blank before "Display"; a
									// delimiter ending the row leaves no caption and no entry.
									h += tDel.length();
									delFound = true;
									break;
								}
							}
							if (delFound == false) {
								matchType = LOOKING_FOR_ACTION_NUMBER;
								fspos = -1;

								StringB = new StringBuffer();
								actionStringBuf = new StringBuffer();
								h++;
							}
						}

						break;
					case LOOKING_FOR_CAPTION:
					case IN_CAPTION: 
					
						// first visit: remember the caption start and look for further action numbers first
						if(secondPassStartPos == -1) {
							// First visit only parks the caption's start and the token's details
							// and switches back to token search from the same h; the entry is
							// emitted on the next visit or at the row end.
							secondPassStartPos = h;
							secondPassLine = line;
							secondPassRowShift = rowShift;
							secondPassFspos = fspos;
							secondPassActionPos = actionPos;
							secondPassCaptionEndPos = captionEndPos;
							secondPassActionStringBuf = StringB;
							oldDelimiter = delimiter;
							matchType = LOOKING_FOR_ACTION_NUMBER;
							break;
						}
						
						// when the current line is shorter than the saved one, another entry follows on this row
						int nextEntryOffset = line.length() >= secondPassLine.length() ? -1
								: secondPassLine.length() - line.length();
						int captionStart = secondPassStartPos;
						int captionRowShift = secondPassRowShift;
						String captionLine = secondPassLine;
						fspos = secondPassFspos;
						actionPos = secondPassActionPos;
						StringB = secondPassActionStringBuf;
						delimiter = oldDelimiter;
						secondPassStartPos = -1;
						matchType = IN_CAPTION;
						
						s1 = captionLine.substring(captionStart);
						// A double blank ends a caption; without one the caption runs to the end
						// of the row.
						int capBeginCol = s1.indexOf("  ");

						// Stop the caption before the next entry
						//
						if (nextEntryOffset != -1) {
							// Length of caption text up to the blank before the next token; in the
							// example above 7 - 1 - 2 = 4, so the caption " Add" is cut before
							// "2.".
							int c = nextEntryOffset - 1 - captionStart;
							if (capBeginCol == -1)
								capBeginCol = secondPassLine.length();
							if (c > 0 && capBeginCol > c)
								capBeginCol = c;
						}

						if (capBeginCol != -1) {
							actionStringBuf.append(s1.substring(0, capBeginCol));
						} else {
							actionStringBuf.append(s1);
							capBeginCol = s1.length();
						}

						String captionStr = actionStringBuf.toString();
						// Token screen position plus caption length minus one;
						// truncateAtHiddenOrInput only inspects fields that start at or before
						// this position.
						captionEndPos = actionPos + captionStr.length() - 1;
						
						if (fspos != -1
								&& matchType == (IN_CAPTION)) {

							// get field
							IScreenFieldList sfl = hostScreen.getFieldList();

							// Screen position of the caption's first character; e.g. YY 5, 80
							// columns, captionStart 2, captionRowShift 3 and startCol 1 give 400 +
							// 2 + 3 - 1 + 0 = 404.
							HsrScreenField actionField = sfl
									.findField(((YY - 1)
											* hostScreen.getSizeCols() + captionStart
											+ captionRowShift) - 1
											+ (startCol - 1));

							//-------------  Check if Protected Field
							if (actionField.getFieldAttributes().isProtected()) {
								//-------------  Does Caption equal Action String + "."
								String matchA = new String(StringB.toString()
										+ ".");

								boolean captionStrOK = subfilePass2FieldSeparated
										&& previousFieldNumber == sfl.getIndex(actionField)
										? false
										: true;

								if (captionStrOK && !captionStr.equals(matchA)
										&& actionField.getFieldAttributes().isDisplay()) {
									// Only the first accepting row sets actualStartRow, since it
									// is not reset at the start of a run.
									if (actualStartRow == -1)
										actualStartRow = YY - 1;
									actualEndRow = YY - 1;

									// look through fields to see if captionStr has to be truncated due to a hidden field
									String truncatedCaption = truncateAtHiddenOrInput(sfl,
											actionField, captionStr, actionPos,
											captionEndPos).trim();

									SubfileActionComponentElement compElem = new SubfileActionComponentElement(
											"", "", "");

									// Relies on entry order of getFieldVector matching the field
									// order of the screen's list, as both are built from first to
									// next field.
									SubfileComponent.CField currC = ((SubfileComponent.CField) cFieldVector
											.elementAt(sfl.getIndex(actionField)));
									// Check Highlight Color
									boolean matchColor = false;
									boolean matchIntensity = false;
									// Check which colors user wants
									StringTokenizer st = new StringTokenizer(
											subfilePass2MustBeColors, "|");
									if (subfilePass2MustCheckColor) {
										while (st.hasMoreTokens() && !matchColor) {
											String tDel = st.nextToken();
											if (GetColor(currC.TextColorInfo)
													.equals(tDel)) {
												matchColor = true;
											}
										}
									} else {
										matchColor = true;
									}
									// Check Brighter
									if (subfilePass2MustCheckHighIntensity) {
										if (subfilePass2MustBeHighIntensity) // wants it!!!
										{
											if (currC.IsHighIntensity) {
												matchIntensity = true;
											}
										} else {
											if (!currC.IsHighIntensity) {
												matchIntensity = true;
											}
										}
									} else {
										matchIntensity = true;
									}

									if (matchColor == true
											&& matchIntensity == true) {
										// Strings are reduced back to one character per DBCS glyph
										// before storing, undoing the doubling in the screen text.
										compElem
												.setActionString(removeDupDBCS(StringB
														.toString()));

										compElem.setCaption(removeDupDBCS(truncatedCaption));
										compElem
												.setDelimiter(removeDupDBCS(delimiter));
										compElem.setFieldLength(actionField
												.getLength());
										compElem
												.setFieldStartPos(actionField
														.getStartPosition());
										componentElementPool.add(compElem);

										// The consumed region spans the field containing the
										// caption's first character, not the token.
										compElem
												.setConsumedRegion(new LinearScreenRegion(
														actionField.getStartRow(),
														actionField.getStartCol(),
														actionField.getEndRow(),
														actionField.getEndCol(),
														hostScreen.getSizeCols()));
									}

									if (ContextAttributes.anyLogging) {
										try {
											((Logger) contextAttributes
													.get("hsrLogger")).logp(
													Level.FINEST,
													"com.ibm.hats.transform.Components.Component",
													"matchPattern",
													" compElem = "
															+ compElem.toString());
										} catch (Exception e) {
										}
									}
								}
							}
						}

						// find spot in line to keep going in
						s1 = s1.substring(capBeginCol);
						// Screen offset, within orgLine, of the text following the emitted
						// caption; if that text is blank the row ends, otherwise scanning resumes
						// at its first non-blank, which may be the token that triggered this
						// emission.
						int nextRowShift = captionRowShift + (captionStart + capBeginCol);
						sysLTot = s1.length();

						if (s1.trim().equals("")) {
							line = s1;
							rowShift = 0;
							h = sysLTot;
							break;
						}
						int nextOffset = s1.indexOf(s1.trim());
						line = s1.substring(nextOffset);
						sysLTot = line.length();
						rowShift = nextRowShift + nextOffset;
						h = 0;
						matchType = LOOKING_FOR_ACTION_NUMBER;

						break;
					}

				}

				if (ContextAttributes.anyLogging) {
					try {
						((Logger) contextAttributes.get("hsrLogger")).logp(
								Level.FINEST,
								"com.ibm.hats.transform.Components.Component",
								"matchPattern",
								"...finished while loop for case of current state of for loop ");
						((Logger) contextAttributes.get("hsrLogger")).logp(
								Level.FINEST,
								"com.ibm.hats.transform.Components.Component",
								"matchPattern",
								"done for loop cycling for row:" + YY + " of:"
										+ endRow);
					} catch (Exception e) {
					}
				}
				// finish run through the line's characters
			}

			int size = componentElementPool.size();
			// A run with no entries clears actualStartRow and stores an empty array, which
			// recognize turns into null unless the minimum is 0.
			if (size == 0)
				actualStartRow = -1;
			hostComponentData = new SubfileActionComponentElement[size];
			for (int c = 0; c < size; c++) {
				hostComponentData[c] = ((SubfileActionComponentElement) componentElementPool
						.elementAt(c));
			}

			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).logp(
							Level.FINEST, "com.ibm.hats.transform.Components.Component",
							"matchPattern", "end of pattern matching");
				} catch (Exception e) {
				}
			}
		} catch (Exception e) {

			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).throwing(
							"com.ibm.hats.transform.Components.Component", "matchPattern", e);
				} catch (Exception exc) {
				}
			}

			if (ContextAttributes.anyLogging) {
				try {
					((Logger) contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.Components.Component", "matchPattern");
				} catch (Exception exc) {
				}
			}
			// Returns with hostComponentData still null, so recognize returns null for this
			// screen.
			return;
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.Components.Component", "matchPattern");
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Walks the fields after the caption's field and cuts the caption at the first hidden or
	 * unprotected field starting at or before truncStartPos; the cut length counts from
	 * actionStartPos, e.g. start 404 and an input field at 410 keep the first 6 characters.
	 */
	private String truncateAtHiddenOrInput(IScreenFieldList sfl,
			HsrScreenField actionField, String captionStr, int actionStartPos,
			int truncStartPos) {
		// check if parameters are OK
		if ((null == sfl) || (null == actionField) || (null == captionStr)
				|| (actionStartPos >= truncStartPos)) {
			// Returned unchanged for null inputs or when truncStartPos does not exceed
			// actionStartPos, as with an empty caption.
			return captionStr;
		}

		// cut the caption at the first hidden or input field that starts within it
		HsrScreenField checkField = sfl.getNextField(actionField);
		while (null != checkField) {
			int startPos = checkField.getStartPosition();
			if (startPos > truncStartPos) {
				// Fields are visited in screen order, so once one starts past the limit no later
				// one can fall inside it.
				break;
			}
			if (!checkField.getFieldAttributes().isDisplay()
					|| !checkField.getFieldAttributes().isProtected()) {
				return captionStr
						.substring(0, (startPos - actionStartPos));
			}
			checkField = sfl.getNextField(checkField);
		}
		return captionStr;
	}

	/**
	 * All settings editors fit on one page.
	 */
	public int getPropertyPageCount() {
		int page1 = 1;

		return page1;
	}

	/**
	 * Builds editors for five of the setting keys, labelled from the bundle; pageIndex and
	 * recoSettingsProperties are not read. For the leading token type, the displayed captions pair
	 * by position with the LEADINGTOKEN_ values that get stored.
	 */
	public Vector getCustomProperties(int pageIndex,
			Properties recoSettingsProperties, ResourceBundle bundle) {
		// create the vector
		Vector customProperties = new Vector();
		customProperties
				.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE,
						4,
						bundle.getString("LEADING_TOKEN_TYPE"),
						true,
						new String[] {
								bundle.getString("TOKEN_DIGIT") /* Digit */,
								bundle.getString("TOKEN_LETTER") /* Letter */,
								bundle.getString("CAPTION_SHOW_BOTH") /* Either */,
						}, new String[] { LEADINGTOKEN_DIGIT,
								LEADINGTOKEN_LETTER, LEADINGTOKEN_EITHER, },
						LEADINGTOKEN_DIGIT, null,
						"com.ibm.hats.doc.hats1166"));

		// The choices are offered as delimiter strings; an editor default of "." matches the
		// fallback recognize uses when the key is absent.
		customProperties
				.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER,
						0, bundle
								.getString("DELIMITER"), true, new String[] {
								".", " - ", ":", " " }, null, ".", null,
						"com.ibm.hats.doc.hats1167"));

		// The editor default "" accepts any preceding text, whereas recognize falls back to a
		// single blank when the key is missing entirely.
		customProperties
				.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN,
						0, bundle
								.getString("STRING_BEFORE_LEADING_TOKEN"),
						false, new String[] { "", "PF", "F", }, null, "", null,
						"com.ibm.hats.doc.hats1168"));

		customProperties.add(new HCustomProperty(
				PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS,
				8, bundle
						.getString("MINIMUM_REQ_OPTIONS"), true, null, null,
				"1", null, "com.ibm.hats.doc.hats1169"));

		customProperties
				.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED,
						3, bundle
								.getString("MUST_BE_FIELD_SEPARATED"), true,
						null, null, "false", null, "com.ibm.hats.doc.hats1170"));

		return customProperties;
	}

	/**
	 * Produces one entry per field, in the order of the field list from the constructor's screen;
	 * matchPattern reads only TextColorInfo and IsHighIntensity from them.
	 */
	public Vector getFieldVector() {
		HsrScreenField ef = null;
		SubfileComponent.CField currField = null;
		Vector cFieldVector = new Vector();
		HsrScreenField focField = fieldList.getFirstField();

		currField = new SubfileComponent.CField();

		for (int i = 0; i < fieldList.getFieldCount(); i++) {
			currField = new SubfileComponent.CField();

			if (i == 0) {
				focField = fieldList.getFirstField();
			} else {
				focField = fieldList.getNextField(focField);
			}
			currField.Length = focField.getLength();

			currField.Attribute = focField.getFieldAttributes();
			currField.Position = focField.getStartPosition();
			currField.IsHighIntensity = focField.getFieldAttributes()
					.isHighIntensity();
			currField.UnpFieldNumber = -1;
			currField.TextContent = focField.getFieldString();
			currField.IsProtected = focField.getFieldAttributes().isProtected();
			int len = focField.getLength();

			char[] sysscreenAttr = new char[len + 1];
			char[] backScreenAttr = new char[len];
			char[] tempAttr = new char[len];

			try {
				String hexNos = "0123456789abcdef";

				for (int j = 0; j < len; j++) {

					// One hex digit per character: the low four bits of that character's
					// foreground color, e.g. color 12 gives 'c'.
					tempAttr[j] = hexNos.charAt(focField
							.getFieldAttributes().getForegroundColor(j + 1) & 0x0F);

					// Every position of BackColorInfo is filled from the foreground color of the
					// field's first position.
					backScreenAttr[j] = hexNos.charAt(focField
							.getFieldAttributes().getForegroundColor(1));

				}

			} catch (Exception e) {
			}
			if (len == 0) {
				// Zero-length fields get "0" so later code that takes the first character has one
				// to read.
				tempAttr = new char[1];
				backScreenAttr = new char[1];
				tempAttr[0] = '0';
				backScreenAttr[0] = '0';
			}

			currField.TextColorInfo = new String(tempAttr);
			currField.BackColorInfo = new String(backScreenAttr);

			cFieldVector.addElement(currField);
		}
		return cFieldVector;
	}

	/**
	 * Maps the first character of a color string to a color name: decimal digits 0 to 9 as
	 * themselves, lowercase a to f as 10 to 15, anything else to GRAY; e.g. "c3" gives 12 and
	 * "LRED".
	 */
	public static String GetColor(String colorInd) {
		if (colorInd != null) {
			colorInd = colorInd.substring(0, 1);
		}
		String ret = "GRAY";
		int col = 8; // default to gray
		try {
			// Integer.decode fails on letters, so hex digits above 9 are handled in the catch
			// block.
			col = Integer.decode(colorInd).intValue();
		} catch (Exception e) {
			if (colorInd.equals("a"))
				col = 10;
			if (colorInd.equals("b"))
				col = 11;
			if (colorInd.equals("c"))
				col = 12;
			if (colorInd.equals("d"))
				col = 13;
			if (colorInd.equals("e"))
				col = 14;
			if (colorInd.equals("f"))
				col = 15;
		}

		switch (col) {
		case 0:
			ret = "BLANK";// Black
			break;
		case 1:
			ret = "BLUE";
			break;
		case 2:
			ret = "GREEN";
			break;
		case 3:
			ret = "CYAN";
			break;
		case 4:
			ret = "RED";
			break;
		case 5:
			ret = "MAGENTA";
			break;
		case 6:
			ret = "BROWN";
			break;
		case 7:
			ret = "WHITE";
			break;
		case 8:
			ret = "GRAY";
			break;
		case 9:
			ret = "LBLUE";// Light Blue
			break;
		case 10:
			ret = "LGREEN";// Light Green
			break;
		case 11:
			ret = "LCYAN";// Light Cyan
			break;
		case 12:
			ret = "LRED";// Light Red
			break;
		case 13:
			ret = "LMAGENTA";// Light Magenta
			break;
		case 14:
			ret = "YELLOW";
			break;
		case 15:
			ret = "HWHITE";// High White
			break;
		default:
			ret = "GRAY";
		}
		return ret;
	}

	// Process all the tokens for the token editor
	public String processTokens(String strTokens)
	{
		// Default value
		String strValue = strTokens;
		
		// "^" separates stored tokens
		if (strValue.indexOf("^") != -1)
		{
			// Each '^' becomes '|', e.g. ".^ - ^:" becomes ".| - |:", the form matchPattern splits
			// with StringTokenizer.
			strValue = strTokens;
			int index = 0;
			do
			{
				index = strValue.indexOf("^");
				// Replace the token with "|" value
				strValue = strValue.substring(0, index) + "|" + strValue.substring(index+1);
			}
			while (strValue.indexOf("^") != -1);
		}
		
		// Single-byte screens need no further change.
		if(!this.hostScreen.isDbcsScreen())
		{
			return strValue;
		}
		else
		{
			// Each DBCS character is written twice, and a blank is inserted at every switch
			// between DBCS and single-byte characters except next to '|', e.g. a then DBCS X gives
			// "a XX".
			StringBuffer sb = new StringBuffer();
			char [] acTokens = strValue.toCharArray();
			
			// DBCS characters occupy two positions on the screen, so double them
			
			// Append first char
			sb.append(acTokens[0]);
			
			if (IsDBCSChar(acTokens[0]))
			{
				// Append second char since it is dbcs char
				sb.append(acTokens[0]);
			}
			
			// Start from 1 since we look for (x-1,x)
			for (int i=1; i<acTokens.length; i++)
			{
				char prevChar = acTokens[i-1];
				char curChar = acTokens[i];
				
				if(IsDBCSChar(curChar))
				{
					// append a white space when switching from a non-dbcs char
					if(!IsDBCSChar(prevChar) && prevChar != '|') sb.append(" ");
					// append cur char twice
					sb.append(curChar);
					sb.append(curChar);
				}
				else								
				{
					if(IsDBCSChar(prevChar) && curChar != '|') sb.append(" ");
					sb.append(curChar);
				}
			}
			
			return sb.toString();
		}
	}
	
	// Set whether it is in right to left orientation
	public void setComponentOrientation(boolean value)
	{
		// Must be set before recognize, since matchPattern reads it once per row.
		bComponentOrient = value;
	}
	
	public boolean getComponentOrientation()
	{
		return bComponentOrient;
	}
	
	// Replace shift-out/shift-in with blanks and 0x1C/0x1E with '*' and ';'
	public void processShifts(char[] text)
	{
		// Replacements are made one-for-one in the buffer passed in, keeping its length so
		// character indexes still equal screen columns.
		char cSO = 0xE;
		char cSI = 0xF;
		char cFM = 0x1C;
		char cFM2 = 0x1E;
		
		int textLen = text.length;
		
		for (int i=0; i<textLen; i++)
		{
			if(text[i] == cSO || text[i] == cSI)
			{
				text[i] = ' ';
			}
			else if(text[i] == cFM)
			{
				text[i] = '*';
			}
			else if(text[i] == cFM2)
			{
				text[i] = ';';
			}
		}
	}
	
	// Remove dup DBCS chars
	public String removeDupDBCS(String str)
	{
		if(!this.hostScreen.isDbcsScreen())
		{
			return str;
		}
		else
		{	
			// Keeps the first character of each DBCS pair and skips the character after it, e.g.
			// "XXab" with X a DBCS character gives "Xab"; single-byte screens return the string
			// unchanged.
			StringBuffer sbNoDup = new StringBuffer();
			for (int i=0; i<str.length(); i++)
			{
				char target = str.charAt(i);
				sbNoDup.append(target);
				
				if(IsDBCSChar(target))
				{
					// get rid of the next char in the original string
					i++;
				}	
			}
			
			return new String(sbNoDup);
			
		}
	}
	
	public boolean IsDBCSChar(char target)
	{
		IDBCSSettings dbcs = this.contextAttributes.getDBCSSettings();
		// Without DBCS settings in the context, no character is treated as DBCS.
		if(dbcs == null) return false;
	
		return dbcs.isDBCSChar(target);
	}

}
