package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import java.util.Properties;
import java.util.Vector;

public class SubfileComponent extends Component
{
	protected int numRows;

	protected int numCols;

	protected Properties settings = new Properties();

	private String subfileDelimiter = " ";

	private boolean useSpaceDelimiter = true;

	/**
	 * Holds the attributes of one host field. Position is a linear screen offset, and its row is
	 * Position / totalCols.
	 */
	public static class CField
	{
		private static final String Copyright = "(C) Copyright Example Corp. 2003.";

		public int Attribute;

		public int Position;

		public int Length;

		public int UnpFieldNumber;

		public boolean IsHighIntensity;

		public String TextColorInfo;

		public String BackColorInfo;

		public String UnderlineInfo;

		public String ExtendedAttributeInfo;

		public String TextContent;

		public boolean IsProtected;

		public boolean IsDisplay;

		/**
		 * default constructor for CField
		 */
		public CField()
		{
			Attribute = 0x0;
			Position = 0;
			Length = 0;
			UnpFieldNumber = 0;
			IsHighIntensity = false;
			TextColorInfo = "";
			BackColorInfo = "";
			UnderlineInfo = "";
			// local variable only; the ExtendedAttributeInfo field stays null
			String ExtendedAttributeInfo = "";
			TextContent = "";
			IsProtected = true;
			IsDisplay = true;
		}
	}

	// Property name constants.
	public String PROPERTY_SUBFILE_PASS2 = "subfilePass2";
	public String PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass2UseDefault";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass2TokensForHeader";
	public String PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass2TokensForMoreMarker";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass2ColorsForHeader";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass2HeaderByToken";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass2HeaderByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass2HeaderByColor";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass2MarkerByToken";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass2MarkerByHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass2MarkerByEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass2StartRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass2EndRowForEmptyLine";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass2StartRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass2EndRowForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass2StartColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass2EndColForMarkerToken";
	public String PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndRowForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2StartColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass2EndColForMarkerHighIntensity";
	public String PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass2ColorsForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass2CheckColorForHeaderToken";
	public String PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass2EnableMultiRowSupport";
	public String PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass2ShowMultiRowHeader";

	public String LEADINGTOKEN_DIGIT = "DIGIT";

	/**
	 * startColRB and endColRB are 1-based inclusive screen columns, as used when slicing a row out
	 * of the text plane.
	 */
	int	startColRB;
	int endColRB;
	int totalRows;
	int totalCols;
	char[] charBuffer;
	Vector fields = new Vector();
	CField field;

	/*
	 * Looks for the first empty row (within the configured row range) after the field at index "begin" and returns the index of the
	 * field that ends the block above it, or 0 if none is found.
	 */
	private int scanForMarkerEmptyLine(int begin, int end)
	{
		int i = begin;
		// Rows here are 1-based; the search starts one row below the row scanForRow reports for
		// field "begin".
		int beginRow = scanForRow(begin) + 1;
		int endRow = totalRows;
		boolean eureka = false;
		int emptyLineRowTmp = totalRows;
		String checkline;
		// This local buffer hides the charBuffer member and is refilled from the host screen on
		// every call.
		char[] charBuffer = new char[numRows * numCols];
		hostScreen.GetScreen(charBuffer, numRows * numCols, HostScreen.TEXT_PLANE);
		int beginRowSetting = subfilePass2StartRowForEmptyLine;
		int endRowSetting = subfilePass2EndRowForEmptyLine;

		// The configured empty-line range narrows the search. If beginRow ends up past endRow, the
		// loop never runs and the method returns 0.
		if (beginRow < beginRowSetting)
		{
			beginRow = beginRowSetting;
		}
		if (endRow > endRowSetting)
		{
			endRow = endRowSetting;
		}
		for (i = beginRow; i < (endRow + 1); i++)
		{
			// Takes the part of row i from startColRB to endColRB, both 1-based and inclusive. For
			// example, with numCols 80, i 5, startColRB 2 and endColRB 79, the offset is 4*80+1 =
			// 321 and the length is 78.
			checkline = new String(charBuffer, ((i - 1) * numCols) + startColRB - 1, endColRB - startColRB + 1);
			// trim() also removes control characters, so a row holding only blanks or nulls counts
			// as empty.
			if (checkline.trim().equals(""))
			{
				emptyLineRowTmp = i;
				eureka = true;
				break;
			}
		}
		// This overwrites the shared field member, which stays set to the last field examined
		// after the method returns.
		field = (CField)fields.elementAt(begin);
		// The loop condition tests the field from the previous pass before the next one is
		// fetched.
		if (eureka == true)
			for (i = begin; ((field.Position < end) && (i < fields.size())); i++)
			{
				field = (CField)fields.elementAt(i);
				// Position is a 0-based screen offset, and emptyLineRowTmp - 1 turns the 1-based
				// row into a 0-based one. With 80 columns and a blank row of 10, a field at 725
				// starts on row 9, so the field before it closes the block.
				if ((field.Position) / totalCols == (emptyLineRowTmp - 1))
				{
					return (i - 1);
				}
				// A field that starts on an earlier row but runs onto the blank row, such as
				// Position 700 with Length 40 (700/80 = 8, 740/80 = 9), closes the block itself.
				if (((field.Position) / totalCols <= (emptyLineRowTmp - 2))
						&& ((field.Position + field.Length) / totalCols >= (emptyLineRowTmp - 1)))
				{
					return i;
				}
			}
		return 0;
	}

	/*
	 * fields for pass 1,if default
	 */
	protected boolean subfilePass1 = false;

	/*
	 * fields for pass 2,if explicit check
	 */
	protected boolean subfilePass2 = false;

	protected boolean subfilePass2UseDefault = false;

	protected boolean subfilePass2HeaderByToken = false;

	protected String subfilePass2TokensForHeader = "";

	protected boolean subfilePass2CheckColorForHeaderToken = false;

	protected String subfilePass2ColorsForHeaderToken = "";

	protected boolean subfilePass2HeaderByHighIntensity = false;

	protected boolean subfilePass2HeaderByColor = false;

	protected String subfilePass2ColorsForHeader = "";

	protected boolean subfilePass2MarkerByToken = false;

	protected String subfilePass2TokensForMoreMarker = "";

	/**
	 * These values hold only until setup runs. setup reads every one of them again, and the
	 * end-row and end-column bounds then default to numRows and numCols.
	 */
	protected int subfilePass2StartRowForMarkerToken = 1;

	protected int subfilePass2EndRowForMarkerToken = totalRows;

	protected int subfilePass2StartColForMarkerToken = 1;

	protected int subfilePass2EndColForMarkerToken = totalCols;

	protected boolean subfilePass2MarkerByHighIntensity = false;

	protected int subfilePass2StartRowForMarkerHighIntensity = 1;

	protected int subfilePass2EndRowForMarkerHighIntensity = totalRows;

	protected int subfilePass2StartColForMarkerHighIntensity = 1;

	protected int subfilePass2EndColForMarkerHighIntensity = totalCols;

	protected boolean subfilePass2MarkerByEmptyLine = false;

	protected int subfilePass2StartRowForEmptyLine = 1;

	protected int subfilePass2EndRowForEmptyLine = totalRows;

	// Multi-row record support
	protected boolean subfilePass2EnableMultiRowSupport = false;

	protected boolean subfilePass2ShowMultiRowHeader = false;

	protected String subfilePass2MultiRowHeaderText = "";

	/**
	 * numRows, numCols and settings must be filled before this runs, because the defaults and the
	 * lookups depend on them. For example, setup(1) turns every key into its "subfilePass1..."
	 * form, so PROPERTY_SUBFILE_PASS2 becomes "subfilePass1".
	 */
	public void setup(int passNumber)
	{
		PROPERTY_SUBFILE_PASS2 = "subfilePass" + passNumber;

		PROPERTY_SUBFILE_PASS2_USE_DEFAULT = "subfilePass" + passNumber + "UseDefault";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER = "subfilePass" + passNumber + "TokensForHeader";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER = "subfilePass" + passNumber + "TokensForMoreMarker";
		PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER = "subfilePass" + passNumber + "ColorsForHeader";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN = "subfilePass" + passNumber + "HeaderByToken";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY = "subfilePass" + passNumber + "HeaderByHighIntensity";
		PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR = "subfilePass" + passNumber + "HeaderByColor";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN = "subfilePass" + passNumber + "MarkerByToken";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY = "subfilePass" + passNumber + "MarkerByHighIntensity";
		PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE = "subfilePass" + passNumber + "MarkerByEmptyLine";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE = "subfilePass" + passNumber + "StartRowForEmptyLine";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE = "subfilePass" + passNumber + "EndRowForEmptyLine";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "StartRowForMarkerToken";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "EndRowForMarkerToken";
		PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "StartColForMarkerToken";
		PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN = "subfilePass" + passNumber + "EndColForMarkerToken";
		PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber
				+ "StartRowForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber
				+ "EndRowForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber + "StartColForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY = "subfilePass" + passNumber + "EndColForMarkerHighIntensity";
		PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN = "subfilePass" + passNumber + "ColorsForHeaderToken";
		PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN = "subfilePass" + passNumber + "CheckColorForHeaderToken";
		PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT = "subfilePass" + passNumber + "EnableMultiRowSupport";
		PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER = "subfilePass" + passNumber + "ShowMultiRowHeader";
		PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT = "subfilePass" + passNumber + "MultiRowHeaderText";
		PROPERTY_SUBFILE_PASS2_LEADING_TOKEN_TYPE = "subfilePass" + passNumber + "LeadingTokenType";
		PROPERTY_SUBFILE_PASS2_TOKENS_FOR_DELIMITER = "subfilePass" + passNumber + "TokensForDelimiter";
		PROPERTY_SUBFILE_PASS2_VALUE_BEFORE_LEADING_TOKEN = "subfilePass" + passNumber + "ReqValueBeforeLeadingToken";
		PROPERTY_SUBFILE_PASS2_MINIMUM_REQ_OPTIONS = "subfilePass" + passNumber + "MinimumReqOptions";
		PROPERTY_SUBFILE_PASS2_FIELD_SEPARATED = "subfilePass" + passNumber + "FieldSeparated";
		PROPERTY_SUBFILE_PASS2_MUST_CHECK_COLOR = "subfilePass" + passNumber + "MustCheckColor";
		PROPERTY_SUBFILE_PASS2_MUST_CHECK_HIGH_INTENSITY = "subfilePass" + passNumber + "MustCheckHighIntensity";
		PROPERTY_SUBFILE_PASS2_MUST_BE_COLORS = "subfilePass" + passNumber + "MustBeColors";
		PROPERTY_SUBFILE_PASS2_MUST_BE_HIGH_INTENSITY = "subfilePass" + passNumber + "MustBeHighIntensity";
		PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER = "subfilePass" + passNumber + "ColumnDelimiter";

		LEADINGTOKEN_DIGIT = "DIGIT";
		LEADINGTOKEN_LETTER = "LETTER";
		LEADINGTOKEN_EITHER = "EITHER";

		boolean subfilePass2Enabled = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2, true);
		// UseDefault defaults to true only when the keys were built for pass 1; for every other
		// pass number it defaults to false.
		if (PROPERTY_SUBFILE_PASS2_USE_DEFAULT.equals("subfilePass1UseDefault"))
		{
			subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, true);
		} else
		{
			subfilePass2UseDefault = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_USE_DEFAULT, false);
		}
		// At most one of subfilePass1 and subfilePass2 ends up true. UseDefault selects the pass-1
		// mode, and a disabled pass clears both.
		if (subfilePass2Enabled)
		{
			if (subfilePass2UseDefault)
			{
				subfilePass1 = true;
				subfilePass2 = false;
			} else
			{
				subfilePass1 = false;
				subfilePass2 = true;
			}
		} else
		{
			subfilePass1 = false;
			subfilePass2 = false;
		}

		// *********************************************************
		// default values for "Subfile_Pass2" portion of settings.
		// *********************************************************
		subfilePass2HeaderByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_TOKEN, false);
		subfilePass2TokensForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_TOKENS_FOR_HEADER, "");
		subfilePass2CheckColorForHeaderToken = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_CHECK_COLOR_FOR_HEADER_TOKEN, false);
		subfilePass2ColorsForHeaderToken = CommonFunctions
				.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER_TOKEN, "");
		subfilePass2HeaderByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_HEADER_BY_HIGH_INTENSITY, false);
		subfilePass2HeaderByColor = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_HEADER_BY_COLOR, false);
		subfilePass2ColorsForHeader = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLORS_FOR_HEADER, "");
		subfilePass2MarkerByToken = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_TOKEN, false);
		subfilePass2TokensForMoreMarker = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_SUBFILE_PASS2_TOKENS_FOR_MORE_MARKER, "");
		subfilePass2StartRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_TOKEN, 1);
		subfilePass2EndRowForMarkerToken = CommonFunctions.getSettingProperty_int(settings, PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_TOKEN,
				numRows);
		subfilePass2StartColForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_TOKEN, 1);
		subfilePass2EndColForMarkerToken = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_TOKEN, numCols);
		subfilePass2MarkerByHighIntensity = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_MARKER_BY_HIGH_INTENSITY, false);
		subfilePass2StartRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_MARKER_HIGH_INTENSITY, 1);
		subfilePass2EndRowForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_ROW_FOR_MARKER_HIGH_INTENSITY, numRows);
		subfilePass2StartColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_COL_FOR_MARKER_HIGH_INTENSITY, 1);
		subfilePass2EndColForMarkerHighIntensity = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_COL_FOR_MARKER_HIGH_INTENSITY, numCols);
		subfilePass2MarkerByEmptyLine = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SUBFILE_PASS2_MARKER_BY_EMPTY_LINE,
				false);
		subfilePass2StartRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_START_ROW_FOR_EMPTY_LINE, 1);
		subfilePass2EndRowForEmptyLine = CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_SUBFILE_PASS2_END_ROW_FOR_EMPTY_LINE, numRows);
		subfilePass2EnableMultiRowSupport = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_ENABLE_MULTI_ROW_SUPPORT, false);
		subfilePass2ShowMultiRowHeader = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SUBFILE_PASS2_SHOW_MULTI_ROW_HEADER, false);
		subfilePass2MultiRowHeaderText = CommonFunctions.getSettingProperty_String(settings,
				PROPERTY_SUBFILE_PASS2_MULTI_ROW_HEADER_TEXT, "");
		// The delimiter defaults to a single space when the property is absent.
		subfileDelimiter = CommonFunctions.getSettingProperty_String(settings, PROPERTY_SUBFILE_PASS2_COLUMN_DELIMITER, " ");

		// Only a value of exactly one space sets this; an empty string or two spaces leaves it
		// false.
		useSpaceDelimiter = subfileDelimiter.equals(" ");
	}

	Vector multiRowIndexVector = new Vector();
}
