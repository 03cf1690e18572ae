package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class InputFieldByTextPatternComponent extends PatternComponent {
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.InputFieldByTextPatternComponent";
	public final static String PROPERTY_TEXT = "text";
	public final static String PROPERTY_LOCATION = "location";
	public final static String PROPERTY_CASE_SENSITIVE = "caseSensitive";
	public static final String PROPERTY_IMMEDIATELY_NEXT_TO = "immediatelyNextTo";

	private static final String PROPERTY_PATTERN_SETTINGS_LTR = "matchLTR";
	private static final String PROPERTY_PATTERN_SETTINGS_RTL = "matchRTL";
	private static final String PROPERTY_PATTERN_SETTINGS_WITH_SCREEN_REV = "matchScrRev";

	public final static String LOCATION_ABOVE = "ABOVE";
	public final static String LOCATION_BELOW = "BELOW";
	public final static String LOCATION_LEFT = "LEFT";
	public final static String LOCATION_RIGHT = "RIGHT";

	private final static int INT_LOCATION_ABOVE = 1;
	private final static int INT_LOCATION_BELOW = 2;
	private final static int INT_LOCATION_LEFT = 3;
	private final static int INT_LOCATION_RIGHT = 4;

	public static final char MULTI_CHAR_WILDCARD = '*'; // Matches zero or more
	// characters
	public static final char SINGLE_CHAR_WILDCARD = '%'; // Matches one
	// character

	public static final Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_TEXT, "");
		defaults.put(PROPERTY_LOCATION, LOCATION_LEFT);
		defaults.put(PROPERTY_CASE_SENSITIVE, "false");
		defaults.put(PROPERTY_IMMEDIATELY_NEXT_TO, "false");

		defaults.put(PROPERTY_PATTERN_SETTINGS_LTR, "false");
		defaults.put(PROPERTY_PATTERN_SETTINGS_RTL, "false");
		defaults.put(PROPERTY_PATTERN_SETTINGS_WITH_SCREEN_REV, "false");
	}

	public InputFieldByTextPatternComponent(HsrScreen screen) {
		this(screen, null);
	}

	public InputFieldByTextPatternComponent(HsrScreen screen,
			ConsumableFieldList consumableFieldList) {
		super(screen, consumableFieldList);
	}

	public ComponentElement[] recognize(LinearScreenRegion screenRegion,
			Properties properties) {
		return null;
	}

	/**
	 * only implementing 'block' recognition for input field by text pattern
	 * 
	 * Attempts to recognize input fields on the screen whose neighbouring text
	 * matches the text given by the Property object. For every unconsumed
	 * input field, the text in the specified location relative to the field
	 * is searched for the pattern. Each matching field is returned as a
	 * component element referencing the input field region.
	 */
	public ComponentElement[] recognize(BlockScreenRegion screenRegion,
			Properties props) {
		if (screenRegion == null || props == null || consumableFieldList == null
				|| consumableFieldList.size() == 0) {
			return null;
		}

		String text = props.getProperty(PROPERTY_TEXT);
		int loc = getLocationAsInt(props.getProperty(PROPERTY_LOCATION,
				LOCATION_LEFT));
		boolean caseSensitive = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_CASE_SENSITIVE, false);
		boolean immediatelyNextTo = CommonScreenFunctions
				.getSettingProperty_boolean(props,
						PROPERTY_IMMEDIATELY_NEXT_TO, false);
		boolean pattern_ltr = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_PATTERN_SETTINGS_LTR, false);
		boolean pattern_rtl = CommonScreenFunctions.getSettingProperty_boolean(
				props, PROPERTY_PATTERN_SETTINGS_RTL, false);
		boolean pattern_with_scr_rev = CommonScreenFunctions
				.getSettingProperty_boolean(props,
						PROPERTY_PATTERN_SETTINGS_WITH_SCREEN_REV, false);

		BidiSettings bidiSettings = new BidiSettings(pattern_ltr, pattern_rtl,
				pattern_with_scr_rev);

		// A null text property throws here; the pattern is folded to upper case to match the
		// upper-cased screen rows.
		if (!caseSensitive) {
			text = text.toUpperCase();
		}

		// Invalid bidi choices end recognition before any field is consumed.
		if (isBidiSession()) {
			if (!validateBidiOptions(bidiSettings)) {
				return null;
			}
		}

		ArrayList array = findAllInputFields(text, caseSensitive, loc,
				bidiSettings, immediatelyNextTo);

		if (array.size() > 0) {
			return (ComponentElement[]) array.toArray(new ComponentElement[array
					.size()]);
		}

		return null;
	}

	protected ArrayList findAllInputFields(String text, boolean caseSensitive,
			int loc, BidiSettings bidiSettings, boolean immediatelyNextTo) {
		ArrayList array = new ArrayList();

		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HsrScreenField field = consumableFieldList.getField(i);

				BlockScreenRegion dynamicRegion = null;

				if (isBidiSession()) {
					// With both LTR and RTL selected, RTL is tried first and LTR only if RTL finds
					// nothing, so one field gets at most one match.
					if (bidiSettings.isAllBidiOptionsSelected()) {
						// two passes to see if the pattern can be found either
						// as RTL or LTR
						BidiSettings testBidiSettings = (BidiSettings) bidiSettings
								.clone();
						// Clones keep the caller's settings unchanged across the two passes.
						testBidiSettings.matchRTL = true;
						testBidiSettings.matchLTR = false;
						dynamicRegion = findMatchingTextRegion(text, loc,
								field, caseSensitive, testBidiSettings);
						if (dynamicRegion == null) {
							testBidiSettings = (BidiSettings) bidiSettings
									.clone();
							testBidiSettings.matchRTL = false;
							testBidiSettings.matchLTR = true;
							dynamicRegion = findMatchingTextRegion(text, loc,
									field, caseSensitive, testBidiSettings);
						}
					} else {
						// one pass to see how the pattern needs to be found
						dynamicRegion = findMatchingTextRegion(text, loc,
								field, caseSensitive, bidiSettings);
					}
				} else {
					dynamicRegion = findMatchingTextRegion(text, loc, field,
							caseSensitive, null);
				}
				if (dynamicRegion != null) {
					// we have a dynamic region matching user's search
					// text/pattern, now add component element from found field

					// the remaining fields are only collected if not
					// immediatelyNextTo; for BIDI with all options selected
					// this is done in 2 passes (RTL, then LTR)

					PatternMatchComponentElement firstComponent = addFoundComponentElement(
							field, i, array);

					// In "nearest field" mode only the field next to the text is returned;
					// otherwise every unconsumed field lined up with the found text is added too.
					if (!immediatelyNextTo) {
						if (isBidiSession()) {
							if (bidiSettings.isAllBidiOptionsSelected()) {
								BidiSettings testBidiSettings = (BidiSettings) bidiSettings
										.clone();
								testBidiSettings.matchRTL = true;
								testBidiSettings.matchLTR = false;
								findTheRestOfComponentElements(loc,
										dynamicRegion, firstComponent, array,
										testBidiSettings);
								// Both passes run here, unlike the search above, so fields on
								// either side of the text may be collected.
								testBidiSettings = (BidiSettings) bidiSettings
										.clone();
								testBidiSettings.matchRTL = false;
								testBidiSettings.matchLTR = true;
								findTheRestOfComponentElements(loc,
										dynamicRegion, firstComponent, array,
										testBidiSettings);
							} else {
								findTheRestOfComponentElements(loc,
										dynamicRegion, firstComponent, array,
										bidiSettings);
							}
						} else {
							findTheRestOfComponentElements(loc, dynamicRegion,
									firstComponent, array);
						}
					}
				}
			}
		}
		return array;
	}

	protected BlockScreenRegion findMatchingTextRegion(String text, int loc,
			HsrScreenField field, boolean caseSensitive, BidiSettings bidiSettings) {
		// adjust loc if LTR<->RTL screen and searching for input field in
		// RTL<->LTR direction
		if (isBidiSession()) {
			if (!validateBidiOptions(bidiSettings)) {
				return null;
			}
			loc = reverseLocationOptionIfNeeded(bidiSettings, loc);
		}

		// The search region is bounded by neighbouring fields, so text that belongs to another
		// field is not searched.
		BlockScreenRegion searchStaticRegion = getSearchRegion(loc, field);
		if (searchStaticRegion == null)
			return null;
		// one character per column of the search region
		char[] buf = new char[searchStaticRegion.endCol
				- searchStaticRegion.startCol + 1];
		int i;
		for (i = searchStaticRegion.startRow; i <= searchStaticRegion.endRow; i++) {
			hostScreen.getScreenRect(buf, buf.length, i,
					searchStaticRegion.startCol, i, searchStaticRegion.endCol,
					HsrScreen.VISIBLE_TEXT_ONLY);
			// the last character is cleared to 0
			buf[buf.length - 1] = 0;
			String temp = new String(buf);

			if (!caseSensitive) {
				temp = temp.toUpperCase();
			}
			int temp2 = isMatch(text, temp, bidiSettings);
			if (temp2 != -1) {
				// we have found a match
				return new BlockScreenRegion(i, searchStaticRegion.startCol
						+ temp2, i, searchStaticRegion.endCol);
			}
		}

		return null;
	}

	/** Returns the region to search for a match for the input field */
	protected BlockScreenRegion getSearchRegion(int loc, HsrScreenField field) {
		if (loc == INT_LOCATION_ABOVE) {
			int startRow = getVerSearchStartRow(field);
			int endRow = (field.getStartRow() - 1);
			if (startRow > endRow) {
				return null;
			}
			int startCol = getVerSearchStartCol(field);
			int endCol = getVerSearchEndCol(field);
			if (startCol > endCol) {
				return null;
			}
			return new BlockScreenRegion(startRow, startCol, endRow, endCol);
		}
		if (loc == INT_LOCATION_BELOW) {
			int startRow, endRow;
			// The guard checks the start row while the region starts after the end row; for a
			// field on the last row, startRow exceeds the rows and the later check returns null.
			if (field.getStartRow() < hostScreen.getSizeRows()) {
				startRow = field.getEndRow() + 1;
			} else {
				return null;
			}
			endRow = getVerSearchEndRow(field);
			if (startRow > endRow) {
				return null;
			}
			int startCol = getVerSearchStartCol(field);
			int endCol = getVerSearchEndCol(field);
			if (startCol > endCol) {
				return null;
			}
			return new BlockScreenRegion(startRow, startCol, endRow, endCol);
		}
		if (loc == INT_LOCATION_RIGHT) { // TO THE RIGHT
			int startCol, endCol;

			// A field ending in the last column has nothing to its right.
			if (field.getEndCol() < hostScreen.getSizeCols()) {
				startCol = field.getEndCol() + 1;
			} else {
				return null;
			}
			// Without a next field on the row this gives the screen width, so the region runs to
			// the last column.
			endCol = getNextInputFieldStartCol(field) - 1;
			if (startCol > endCol) {
				return null;
			}
			return new BlockScreenRegion(field.getStartRow(), startCol, field
					.getStartRow(), endCol);
		}
		if (loc == INT_LOCATION_LEFT) { // TO THE LEFT
			int endCol;

			// A field starting in column 1 has nothing to its left.
			if (field.getStartCol() > 1) {
				endCol = field.getStartCol() - 1;
			} else {
				return null;
			}
			// getPrevInputFieldEndCol gives 0 when no earlier field shares the row, so the region
			// starts in column 1.
			int startCol = getPrevInputFieldEndCol(field) + 1;
			if (startCol > endCol) {
				return null;
			}
			return new BlockScreenRegion(field.getStartRow(), startCol, field
					.getStartRow(), endCol);
		}
		return null;
	}

	/**
	 * Returns the position in 'text' at which the pattern 'match' is found, or
	 * -1 if it does not match. The wildcard '*' matches zero or more
	 * characters. Without a leading '*' the match must start at a word
	 * boundary, without a trailing '*' it must end at one.
	 */
	protected int isMatch(String match, String text, BidiSettings bidiSettings) {
		HsrBidiServices hsrBidiSvc = null;
		if (hostScreen != null)
			hsrBidiSvc = hostScreen.getHsrBidiServices();
		// handle BIDI
		if (hsrBidiSvc != null && hostScreen.isBidi()) {

			boolean uiReversed = hsrBidiSvc.isRTLScreen()
					|| hsrBidiSvc.getRuntimeRtl();

			// convert visual to logical since the uidata is always in visual
			match = hsrBidiSvc.convertVisualToLogical(match, true, true, true);
			if (isArabicSession()) {
				// convert screendata to logical
				char[] screenBuffer = text.toCharArray();
				// Lam-alef ligatures are expanded so the screen text has one character per letter
				// before tokens are looked up in it.
				char[] newScreenBuffer = hsrBidiSvc.expandLamAlef(screenBuffer,
						screenBuffer.length, !bidiSettings.matchRTL);
				hsrBidiSvc.handleFEData(newScreenBuffer);
				text = new String(newScreenBuffer);
			}

			// check if we have a reversed RTL field to search into strings
			if ((uiReversed && bidiSettings.matchRTL)
					|| (!isRTLScreen() && bidiSettings.matchRTL
							&& bidiSettings.matchScrRev)) {
				// swap wildcard location
				if (match.startsWith(MULTI_CHAR_WILDCARD + "") && !match.endsWith(MULTI_CHAR_WILDCARD + ""))
					match = match.substring(1, match.length()) + MULTI_CHAR_WILDCARD;
				else if (match.endsWith(MULTI_CHAR_WILDCARD + "") && !match.startsWith(MULTI_CHAR_WILDCARD + ""))
					match = MULTI_CHAR_WILDCARD + match.substring(0, match.length() - 1);

				StringBuffer sb = new StringBuffer(match);
				match = sb.reverse().toString();

				// Bracket and digit swapping is done only on Arabic sessions and only after
				// reversal, to mirror what the host shows for reversed text.
				if (isArabicSession()) {
					if (hsrBidiSvc.isSymmetricSwap()) {
						match = symSwap(match);
					}
					if (hsrBidiSvc.isNumericSwap()) {
						match = numSwap(match);
					}
				}
			}
		}

		String match_tmp;
		int i = 0;
		int matchWildCardPosition = 0;

		boolean startsWithMulti = match.startsWith(MULTI_CHAR_WILDCARD + "");
		boolean endsWithMulti = match.endsWith(MULTI_CHAR_WILDCARD + "");
		StringTokenizer tokenizer = new StringTokenizer(match,
				(MULTI_CHAR_WILDCARD + ""));
		while (tokenizer.hasMoreTokens()) {
			match_tmp = tokenizer.nextToken();
			// Each token is searched from the end of the previous one, so tokens must appear in
			// order; "*" splits tokens and is never compared itself, and SINGLE_CHAR_WILDCARD gets
			// no special handling here, so '%' is matched literally.
			int temp = text.indexOf(match_tmp, i);

			if (temp == -1) {
				return -1;
			} else {
				// do not match in the middle of words; only spaces count as
				// delimiters, so brackets such as in "ABC(150)" do not
				if (i == 0 && !startsWithMulti) { // we are on the first token
					// A leading space in the pattern lifts the boundary rule; note the check reads
					// match, which in a reversed bidi pass has already been flipped.
					if ((temp > 0)
							&& (!match.startsWith(" "))
							&& (!Character.isSpaceChar(text.charAt(temp - 1)))) {
						return -1; // then char left to it can not be char
					}
				}
				if (!tokenizer.hasMoreTokens() && !endsWithMulti) {
					// The end check skips the case where the token ends at or after the
					// second-to-last character, so text running into the cleared last column still
					// counts as ending at a boundary.
					if (((temp + match_tmp.length()) < (text.length() - 1))
							&& (!match.endsWith(" "))
							&& (!Character.isSpaceChar(text.charAt(temp
									+ match_tmp.length())))) {
						return -1;
					}
				}

				if (matchWildCardPosition == 0) {
					matchWildCardPosition = temp;
				}
				i = temp + match_tmp.length();
			}
		}
		// The result is where the first token was found; e.g. pattern "NAME*" in text "  NAME:"
		// gives 2. A first token found at column 0 leaves matchWildCardPosition at 0, so the next
		// token's position is returned instead.
		i = matchWildCardPosition;

		return i;
	}

	protected PatternMatchComponentElement addFoundComponentElement(
			HsrScreenField field, int firstFieldIndex, ArrayList array) {

		boolean isHidden = !field.getFieldAttributes().isDisplay();
		PatternMatchComponentElement res = null;
		res = new PatternMatchComponentElement(new InputComponentElement(field
				.getFieldText(), field.getStartPosition(), field.getLength(),
				isHidden), new BlockScreenRegion(field.getStartRow(), field
				.getStartCol(), field.getEndRow(), field.getEndCol()));
		array.add(res);
		// Marking the field consumed keeps later scans and other components from returning it
		// again.
		consumableFieldList.setIsFieldConsumed(firstFieldIndex, true);
		return res;
	}

	protected void findTheRestOfComponentElements(int loc,
			ScreenRegion dynamicRegion, PatternMatchComponentElement firstElem,
			ArrayList array) {
		findTheRestOfComponentElements(loc, dynamicRegion, firstElem, array,
				null);
	}

	protected void findTheRestOfComponentElements(int loc,
			ScreenRegion dynamicRegion, PatternMatchComponentElement firstElem,
			ArrayList array, BidiSettings bidiSettings) {
		if (isBidiSession() && bidiSettings != null) {
			// need to handle the reverse location option
			loc = reverseLocationOptionIfNeeded(bidiSettings, loc);
		}
		// The rest are looked for on the side of the text away from the first field: text above a
		// field means more fields below it, and so on.
		if (loc == INT_LOCATION_ABOVE) {
			findComponentElementsBelowText(dynamicRegion, firstElem, array);
		} else if (loc == INT_LOCATION_BELOW) {
			findComponentElementsAboveText(dynamicRegion, firstElem, array);
		} else if (loc == INT_LOCATION_RIGHT) {
			findComponentElementsLeftOfText(dynamicRegion, array);
		} else {
			findComponentElementsRightOfText(dynamicRegion, array);
		}
	}

	protected void findComponentElementsBelowText(ScreenRegion dynamicRegion,
			PatternMatchComponentElement firstElem, ArrayList array) {
		ScreenRegion uiFieldRegion = firstElem.getDynamicRegion();

		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HsrScreenField field = consumableFieldList.getField(i);
				// Only fields with exactly the same column span as the first field count as the
				// same column.
				if ((field.getStartCol() == uiFieldRegion.startCol)
						&& (field.getEndCol() == uiFieldRegion.endCol)
						&& (field.getStartRow() > dynamicRegion.startRow)) {
					addFoundComponentElement(field, i, array);
				}
			}
		}
	}

	protected void findComponentElementsAboveText(ScreenRegion dynamicRegion,
			PatternMatchComponentElement firstElem, ArrayList array) {
		ScreenRegion uiFieldRegion = firstElem.getDynamicRegion();

		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HsrScreenField field = consumableFieldList.getField(i);
				if ((field.getStartCol() == uiFieldRegion.startCol)
						&& (field.getEndCol() == uiFieldRegion.endCol)
						&& (field.getStartRow() < dynamicRegion.startRow)) {
					addFoundComponentElement(field, i, array);
				}
			}
		}
	}

	protected void findComponentElementsLeftOfText(ScreenRegion dynamicRegion,
			ArrayList array) {
		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HsrScreenField field = consumableFieldList.getField(i);
				if (field.getStartRow() == dynamicRegion.startRow) {
					if (field.getStartCol() < dynamicRegion.startCol) {
						addFoundComponentElement(field, i, array);
					}
				}
			}
		}
	}

	protected void findComponentElementsRightOfText(ScreenRegion dynamicRegion,
			ArrayList array) {
		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (!consumableFieldList.isFieldConsumed(i)) {
				HsrScreenField field = consumableFieldList.getField(i);
				if (field.getStartRow() == dynamicRegion.startRow) {
					if (field.getStartCol() > dynamicRegion.startCol) {
						addFoundComponentElement(field, i, array);
					}
				}
			}
		}

	}

	/**
	 * converts a location in String form to an int form
	 */
	private int getLocationAsInt(String location) {
		if (location.equals(LOCATION_ABOVE)) {
			return INT_LOCATION_ABOVE;
		} else if (location.equals(LOCATION_BELOW)) {
			return INT_LOCATION_BELOW;
		} else if (location.equals(LOCATION_RIGHT)) {
			return INT_LOCATION_RIGHT;
		} else {
			// default to left
			return INT_LOCATION_LEFT;
		}
	}

	/**
	 * Fields on different rows whose column ranges overlap.
	 */
	private boolean areFieldsVerticallyAligned(HsrScreenField field1,
			HsrScreenField field2) {
		// Fields ending on the same row are never aligned, which keeps same-row neighbours out of
		// the vertical search.
		if (field1.getEndRow() == field2.getEndRow()) {
			return false;
		}
		return ((field1.getStartCol() <= field2.getEndCol()) && (field2
				.getStartCol() <= field1.getEndCol()));
	}

	/**
	 * Return the position of the input field within the list of static regions
	 * on the screen.
	 * 
	 * @param field
	 * @return -1 if no index found, matching index otherwise
	 */
	private int getFieldIndex(HsrScreenField field) {
		int size = consumableFieldList.size();
		for (int i = 0; i < size; i++) {
			if (consumableFieldList.getField(i).equals(field)) {
				return i;
			}
		}
		return -1;
	}

	private HsrScreenField getPrevField(HsrScreenField field) {
		return hostScreen.getFieldList().getPreviousField(field);
	}

	private HsrScreenField getNextField(HsrScreenField field) {
		return hostScreen.getFieldList().getNextField(field);
	}

	private HsrScreenField getPrevInputFieldInSameRow(HsrScreenField field) {
		// get previous input field on the same row. Always assume it is the
		// previous static region
		// in the field list, if it is found in the same row.
		int currIndex = getFieldIndex(field);
		// Index-1 or +1 is passed through even at the list ends, including -1 when the field is
		// not in the list; the row check then rejects a field on another row.
		HsrScreenField retval = consumableFieldList.getField(currIndex - 1);

		if ((retval != null) && (retval.getEndRow() == field.getEndRow())) {
			return retval;
		} else {
			return null;
		}
	}

	private HsrScreenField getNextInputFieldInSameRow(HsrScreenField field) {
		// get next input field on the same row. Always assume it is the next
		// static region
		// in the field list, if it is found in the same row.
		int currIndex = getFieldIndex(field);
		HsrScreenField retval = consumableFieldList.getField(currIndex + 1);

		if ((retval != null) && (retval.getEndRow() == field.getEndRow())) {
			return retval;
		} else {
			return null;
		}
	}

	/**
	 * get next below input field. Always assume it is the next static region in
	 * the fields list within the vertical bounds of the search field
	 */
	private HsrScreenField getNextBelowInputField(HsrScreenField field) {
		int currFieldIndex = getFieldIndex(field);
		int size = consumableFieldList.size();
		// The first later field with overlapping columns bounds the search below; it is assumed
		// the list is in screen order.
		for (int i = (currFieldIndex + 1); i < size; i++) {
			HsrScreenField currField = consumableFieldList.getField(i);
			if (areFieldsVerticallyAligned(currField, field)) {
				return currField;
			}
		}
		return null;
	}

	/**
	 * Return the previous input field that appears "above" the provided field.
	 * Loop looking for the first previous static region that is in vertically
	 * line with the search.
	 */
	private HsrScreenField getPrevAboveInputField(HsrScreenField field) {
		int currFieldIndex = getFieldIndex(field);
		for (int i = (currFieldIndex - 1); i >= 0; i--) {
			HsrScreenField currField = consumableFieldList.getField(i);
			if (areFieldsVerticallyAligned(currField, field)) {
				return currField;
			}
		}
		return null;
	}

	private int getVerSearchStartCol(HsrScreenField field) {
		HsrScreenField prev = getPrevField(field);
		if (prev == null)
			return 1;
		int retval = prev.getEndCol() + 1;
		// A previous field ending in column 79 or later is taken as ending a row, so the search
		// starts again in column 1; this fixes the width at 80 columns.
		if (retval >= 80) {
			return 1;
		}
		return retval;
	}

	private int getVerSearchEndCol(HsrScreenField field) {
		HsrScreenField next = getNextField(field);
		// A next field on a later row gives no bound, so the search runs to the screen width.
		if (next == null || next.getStartRow() > field.getEndRow())
			return hostScreen.getSizeCols();
		else
			return next.getStartCol();
	}

	private int getPrevInputFieldEndCol(HsrScreenField field) {
		HsrScreenField prev = getPrevInputFieldInSameRow(field);
		if (prev == null)
			return 0;
		return prev.getEndCol();
	}

	private int getNextInputFieldStartCol(HsrScreenField field) {
		HsrScreenField next = getNextInputFieldInSameRow(field);
		if (next == null)
			return hostScreen.getSizeCols() + 1;
		else
			return next.getStartCol();
	}

	private int getVerSearchEndRow(HsrScreenField field) {
		HsrScreenField below = getNextBelowInputField(field);
		if (below == null)
			return hostScreen.getSizeRows();
		else
			return below.getStartRow() - 1;
	}

	private int getVerSearchStartRow(HsrScreenField field) {
		HsrScreenField above = getPrevAboveInputField(field);
		// With no aligned field above, the search reaches up to row 1.
		if (above == null)
			return 1;
		else
			return (above.getEndRow() + 1);
	}

	public Vector getCustomProperties(int usage, Properties values,
			ResourceBundle resourceBundle) {

		Vector customProperties = new Vector();

		customProperties.add(HCustomProperty.new_Label(resourceBundle
				.getString("PATTERN_SETTINGS_LABEL")));

		customProperties.add(HCustomProperty.new_Enumeration(
				PROPERTY_IMMEDIATELY_NEXT_TO, resourceBundle
						.getString("LOOK_FOR"), false, new String[] {
						resourceBundle.getString("ALL_INPUT_FIELDS"),
						resourceBundle.getString("NEAREST_FIELD") },
				new String[] { "false", "true" }, "true", null,
				"com.ibm.hats.doc.hats2800"));
		customProperties.add(HCustomProperty.new_Enumeration(
				PROPERTY_LOCATION, resourceBundle.getString("LOCATED_FIELD"),
				false, new String[] {
						resourceBundle.getString("TO_THE_LEFT"),
						resourceBundle.getString("TO_THE_RIGHT"),
						resourceBundle.getString("ABOVE"),
						resourceBundle.getString("BELOW") }, new String[] {
						LOCATION_RIGHT, LOCATION_LEFT, LOCATION_BELOW,
						LOCATION_ABOVE }, LOCATION_LEFT, null,
				"com.ibm.hats.doc.hats2764"));

		customProperties.add(HCustomProperty.new_String(PROPERTY_TEXT,
				resourceBundle.getString("SEARCH_FOR_FIELD"), false, null, "",
				null, "com.ibm.hats.doc.hats2763"));
		customProperties.add(HCustomProperty.new_Boolean(
				PROPERTY_CASE_SENSITIVE, resourceBundle
						.getString("CASE_SENSITIVE"), false, null,
				"com.ibm.hats.doc.hats2765"));

		// Bidi options appear only when the values carry "isBidi".
		if (values != null && values.containsKey("isBidi")) {
			customProperties.add(HCustomProperty.new_Boolean(
					PROPERTY_PATTERN_SETTINGS_LTR, resourceBundle
							.getString("PATTERN_SETTINGS_LTR"), true, null, ""));
			customProperties.add(HCustomProperty.new_Boolean(
					PROPERTY_PATTERN_SETTINGS_RTL, resourceBundle
							.getString("PATTERN_SETTINGS_RTL"), true, null, ""));
			customProperties
					.add(HCustomProperty
							.new_Boolean(
									PROPERTY_PATTERN_SETTINGS_WITH_SCREEN_REV,
									resourceBundle
											.getString("PATTERN_SETTINGS_WITH_SCREEN_REV"),
									false, null, ""));
		}

		return customProperties;
	}

	/*
	 * Bidi support:
	 */

	protected boolean isBidiSession() {
		return hostScreen != null && hostScreen.isBidi();
	}

	protected boolean isArabicSession() {
		return hostScreen != null && hostScreen.isArabic();
	}

	protected boolean isRTLScreen() {
		HsrBidiServices bidiSvc = null;
		if (hostScreen != null) {
			bidiSvc = hostScreen.getHsrBidiServices();
			if (bidiSvc != null)
				return bidiSvc.isRTLScreen() || bidiSvc.getRuntimeRtl();
			else
				return false;
		} else
			return false;
	}

	/**
	 * Based on the pattern/screen reversed states, tells whether or not we
	 * should be swapping wildcard ('*') location at start or end In the
	 * following two cases: - RTL screen and RTL pattern - LTR screen and RTL
	 * pattern and SCREEN REVERSE
	 */
	private String reverseWildCardLocation(BidiSettings bidiSettings,
			String matchPattern, int loc) {

		String realWC = matchPattern;

		boolean rtlScreen = isRTLScreen();

		// Same reversal condition and wildcard move as isMatch applies inline.
		if ((rtlScreen && bidiSettings.matchRTL)
				|| (!rtlScreen && bidiSettings.matchRTL && bidiSettings.matchScrRev)) {
			if (realWC.startsWith(MULTI_CHAR_WILDCARD + "")
					&& !realWC.endsWith(MULTI_CHAR_WILDCARD + "")) {
				realWC = realWC.substring(1, realWC.length()) + MULTI_CHAR_WILDCARD;
			} else if (realWC.endsWith(MULTI_CHAR_WILDCARD + "")
					&& !realWC.startsWith(MULTI_CHAR_WILDCARD + "")) {
				realWC = MULTI_CHAR_WILDCARD + realWC.substring(0, realWC.length() - 1);
			}
		}
		return realWC;
	}

	private int reverseLocationOptionIfNeeded(BidiSettings bidiSettings, int loc) {
		int retVal = loc;
		// When reversed matching applies, left and right swap so the search side follows the
		// reversed layout; above and below stay.
		if ((isRTLScreen() && bidiSettings.matchRTL)
				|| (!isRTLScreen() && bidiSettings.matchRTL && bidiSettings.matchScrRev)) {
			if (loc == INT_LOCATION_RIGHT) {
				retVal = INT_LOCATION_LEFT;
			} else if (loc == INT_LOCATION_LEFT) {
				retVal = INT_LOCATION_RIGHT;
			}
		}
		return retVal;
	}

	private boolean validateBidiOptions(BidiSettings bidiSettings) {
		HsrBidiServices bidiSvc = null;
		boolean uiReversed = false;
		if (hostScreen != null)
			bidiSvc = hostScreen.getHsrBidiServices();
		if (bidiSvc != null)
			uiReversed = bidiSvc.isRTLScreen() || bidiSvc.getRuntimeRtl();
		else {
			uiReversed = false;
		}

		// At least one direction must be on.
		if (!(bidiSettings.matchLTR || bidiSettings.matchRTL)) {
			// should select at least one
			return false;
		}

		// apply matching rules
		// on an RTL screen, LTR-only matching requires SCREEN_REV
		// on an LTR screen, RTL-only matching requires SCREEN_REV

		if (!bidiSettings.matchScrRev && bidiSettings.matchLTR
				&& !bidiSettings.matchRTL && isRTLScreen()) {
			return false;
		}

		if (!bidiSettings.matchScrRev && !bidiSettings.matchLTR
				&& bidiSettings.matchRTL && !isRTLScreen()) {
			return false;
		}

		return true;
	}

	private static String numSwap(String s) {
		char[] chs = s.toCharArray();

		for (int i = 0; i < chs.length; i++) {

			if ((chs[i] >= '0') && (chs[i] <= '9')) {
				// Shifts ASCII digits by 0x630 into the Arabic-Indic digit range and back, e.g.
				// '5' (0x35) becomes 0x665.
				chs[i] += 0x630;
			} else if ((chs[i] >= (char) 0x0660) && (chs[i] <= (char) 0x0669)) {
				chs[i] -= 0x630;
			}
		}
		s = new String(chs);
		return s;
	}

	/**
	 * Do symmetric swapping for the string according to given parameters.
	 * 
	 * @param s
	 *            String to symmetric swap
	 * @return the resulting string
	 */
	private static String symSwap(String s) {
		char[] chs = s.toCharArray();

		for (int i = 0; i < chs.length; i++) {

			// Mirrors round and angle brackets so reversed text shows them facing the right way.
			if (chs[i] == ')') {
				chs[i] = '(';

			} else if (chs[i] == '(') {
				chs[i] = ')';

			} else if (chs[i] == '>') {
				chs[i] = '<';

			} else if (chs[i] == '<') {
				chs[i] = '>';
			}

		}
		s = new String(chs);
		return s;
	}
}
