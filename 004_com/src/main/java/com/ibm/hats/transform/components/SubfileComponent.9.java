package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Supplies the custom property list for subfile recognition. Every entry hangs under
 * PROPERTY_SUBFILE_PASS1_USE_DEFAULT, either directly or through another entry.
 */
public class SubfileComponent extends Component {
	
	/**
	 * These are the values stored for the leading token type, not display text; the captions come
	 * from the bundle. The fields are not final, so reassigning one changes the values and default
	 * offered by later calls.
	 */
	public String LEADINGTOKEN_DIGIT  = "DIGIT";
	public String LEADINGTOKEN_LETTER = "LETTER";
	public String LEADINGTOKEN_EITHER = "EITHER";
	
	/**
	 * Every bundle key used below must exist. ResourceBundle.getString throws
	 * MissingResourceException for a missing key, so one absent key fails the whole list, not just
	 * that entry.
	 */
	public Vector getCustomProperties(int iPageNumber,Properties properties, ResourceBundle bundle) {
		
		// Entries appear in the returned Vector in the order they are added, so moving an add
		// moves that entry in the list.
		Vector v = new Vector();

		// These strings are the property names. The parent links below refer to them by value, so
		// renaming one means changing every setParent call that names it.
		String PROPERTY_SUBFILE_PASS1_USE_DEFAULT                             = "subfilePass1UseDefault";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_HEADER                       = "subfilePass1TokensForHeader";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER                  = "subfilePass1TokensForMoreMarker";
		String PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER                       = "subfilePass1ColorsForHeader";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN                         = "subfilePass1HeaderByToken";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY                = "subfilePass1HeaderByHighIntensity";
		String PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR                         = "subfilePass1HeaderByColor";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN                         = "subfilePass1MarkerByToken";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY                = "subfilePass1MarkerByHighIntensity";
		String PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE                = "subfilePass1MarkerByEmptyLine";
 		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE                = "subfilePass1StartRowForEmptyLine";
 		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE                  = "subfilePass1EndRowForEmptyLine";
		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN              = "subfilePass1StartRowForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN                = "subfilePass1EndRowForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN              = "subfilePass1StartColForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN                = "subfilePass1EndColForMarkerToken";
		String PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY     = "subfilePass1StartRowForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY       = "subfilePass1EndRowForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY     = "subfilePass1StartColForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY       = "subfilePass1EndColForMarkerHighIntensity";
		String PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN                 = "subfilePass1ColorsForHeaderToken";
		String PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN            = "subfilePass1CheckColorForHeaderToken";
		String PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN              = "subfilePass1ReqValueBeforeLeadingToken";
		String PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE                      = "subfilePass1LeadingTokenType";
		String PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER                    = "subfilePass1TokensForDelimiter";
		String PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR						  = "subfilePass1MustCheckColor";
		String PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY				  = "subfilePass1MustCheckHighIntensity";
		String PROPERTY_SUBFILE_PASS1_MUST_BE_COLORS                          = "subfilePass1MustBeColors";
		String PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY                  = "subfilePass1MustBeHighIntensity";
		String PROPERTY_SUBFILE_PASS1_COLUMN_DELIMITER						  = "subfilePass1ColumnDelimiter";
		// This is the root switch, with default "true". The separators, section labels and all
		// options below name it as parent, directly or indirectly.
		v.add(new HCustomProperty(
				 PROPERTY_SUBFILE_PASS1_USE_DEFAULT,
				 14,
				 bundle.getString("SUBFILE_PASS1_USE_DEFAULT"),
				 true, null, null,
				 "true", null,
				 "com.ibm.hats.doc.hats1102"));
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));

		// action recognition
		HCustomProperty hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_ACTION_RECO"));
		// new_Label takes only the caption, so the name and parent are set here, before the add.
		hcp.setName("actionSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);

		v.add(new HCustomProperty(
				"PASS1_ACTION_GROUP_LABEL",
				15,
				bundle.getString("SUBFILE_PASS1_ACTION_INSTRUCTION"),
				false, null, null,
				"", null, null));
		// This helper runs only after the entry is already in v. Where the object is still in hand
		// before adding, hcp.setParent or c.setParent is called directly instead.
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_ACTION_GROUP_LABEL"});
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN,
						0,
						bundle.getString("STRING_BEFORE_LEADING_TOKEN"),
						false, new String[] {" ", "  "} , null,
						" ", null,
						"com.ibm.hats.doc.hats1182"));
		// The caption array and the value array are in matching order: digit, letter, either.
		// Change both together. The default LEADINGTOKEN_DIGIT is one of the listed values and
		// should stay so.
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE,
						4,
						bundle.getString("LEADING_TOKEN_TYPE"),
						true,
						new String[] {
								bundle.getString("TOKEN_DIGIT"),
								bundle.getString("TOKEN_LETTER"),
								bundle.getString("CAPTION_SHOW_BOTH") 
						},
						new String[] {
								LEADINGTOKEN_DIGIT,
								LEADINGTOKEN_LETTER,
								LEADINGTOKEN_EITHER
						},
						LEADINGTOKEN_DIGIT,
						null,
						"com.ibm.hats.doc.hats1103"));
		
		v.add(new HCustomProperty(
						PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER,
						0,
						bundle.getString("DELIMITER"),
						true, new String[] {
								".",
								" - ",
								":",
								" "},
						null,
						"=",
						null,
						"com.ibm.hats.doc.hats1104"));
		
		
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, 
				new String[]{ PROPERTY_SUBFILE_PASS1_VALUE_BEFORE_LEADING_TOKEN,
							  PROPERTY_SUBFILE_PASS1_LEADING_TOKEN_TYPE, 
							  PROPERTY_SUBFILE_PASS1_TOKENS_FOR_DELIMITER});
		
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_CHECK_COLOR"),
				true, null, null,
				"false", null,
				"com.ibm.hats.doc.hats1105"));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[]{PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR});
		
		// The two header color lists below carry the same sixteen names and the same "BLUE"
		// default.
		hcp = HCustomProperty.new_String(
				PROPERTY_SUBFILE_PASS1_MUST_BE_COLORS,
				bundle.getString("SUBFILE_PASS1_MUST_BE_COLORS"),
				true, new String[]{ "BLANK",
						"BLUE",
						"GREEN",
						"CYAN",
						"RED",
						"MAGENTA",
						"BROWN",
						"WHITE",
						"GRAY",
						"LBLUE",
						"LGREEN",
						"LCYAN",
						"LRED",
						"LMAGENTA",
						"YELLOW",
						"HWHITE" },
				"BLUE",
				null,
				"com.ibm.hats.doc.hats1106");
		// Parented to the MUST_CHECK_COLOR toggle, not to the root.
		hcp.setParent(PROPERTY_SUBFILE_PASS1_MUST_CHECK_COLOR);
		v.add(hcp);		
		
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY"),
				true, null, null,
				"false", null,
				"com.ibm.hats.doc.hats1107"));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[]{PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY});
		v.add(new HCustomProperty(PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY,
				3,
				bundle.getString("SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY"),
				true, null, null,
				"true", null,
				"com.ibm.hats.doc.hats1108"));
		// This sits two levels down: under MUST_CHECK_HIGH_INTENSITY, which itself sits under the
		// root.
		setParent(v, PROPERTY_SUBFILE_PASS1_MUST_CHECK_HIGH_INTENSITY, new String[]{PROPERTY_SUBFILE_PASS1_MUST_BE_HIGH_INTENSITY});
		
		// header Recognition
		
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_HEADER_RECO"));
		hcp.setName("headerSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		v.add(new HCustomProperty(
					"PASS1_HEADER_GROUP_LABEL",
					15,
					bundle.getString("SUBFILE_PASS1_HEADER_INSTRUCTION"),
					false, null, null,
					"", null, null));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_HEADER_GROUP_LABEL"});
		// Header by token defaults to true. The high intensity and color alternatives below both
		// default to false.
		HCustomProperty c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN,
						bundle.getString("SUBFILE_PASS1_HEADER_BY_TOKEN"),
						true, null, 
						"com.ibm.hats.doc.hats1109");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		// This is a child of HEADER_BY_TOKEN. The default "Opt " is the first of the two choices,
		// including its trailing space.
		c = HCustomProperty.new_String(
							PROPERTY_SUBFILE_PASS1_TOKENS_FOR_HEADER,
							bundle.getString("SUBFILE_PASS1_TOKENS_FOR_HEADER"),
							true,
							new String[] {"Opt ","Opt |?"},
							"Opt ", null,
							"com.ibm.hats.doc.hats1110");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN,
						bundle.getString("SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN"),
						false, null, 
						"com.ibm.hats.doc.hats1111");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_String(
						PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN,
						bundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER_TOKEN"),
						true,
						new String[] {
								"BLANK",
								"BLUE",
								"GREEN",
								"CYAN",
								"RED",
								"MAGENTA",
								"BROWN",
								"WHITE",
								"GRAY",
								"LBLUE",
								"LGREEN",
								"LCYAN",
								"LRED",
								"LMAGENTA",
								"YELLOW",
								"HWHITE"},
							"BLUE",
							null,
							"com.ibm.hats.doc.hats1112");
		// This is a third level: the colors hang under the check-color toggle, which hangs under
		// HEADER_BY_TOKEN.
		c.setParent(PROPERTY_SUBFILE_PASS1_CHECK_COLOR_FOR_HEADER_TOKEN);
		v.add(c);
		c = HCustomProperty.new_Boolean(
				PROPERTY_SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_HEADER_BY_HIGH_INTENSITY"),
				false, null, 
				"com.ibm.hats.doc.hats1113");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_Boolean(
				PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR,
				bundle.getString("SUBFILE_PASS1_HEADER_BY_COLOR"),
				false, null, 
				"com.ibm.hats.doc.hats1114");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_String(PROPERTY_SUBFILE_PASS1_COLORS_FOR_HEADER,
						bundle.getString("SUBFILE_PASS1_COLORS_FOR_HEADER"),
						true,
						new String[] { "BLANK",
										"BLUE",
										"GREEN",
										"CYAN",
										"RED",
										"MAGENTA",
										"BROWN",
										"WHITE",
										"GRAY",
										"LBLUE",
										"LGREEN",
										"LCYAN",
										"LRED",
										"LMAGENTA",
										"YELLOW",
										"HWHITE" },
										"BLUE",
										null,
						 				"com.ibm.hats.doc.hats1115");
		c.setParent(PROPERTY_SUBFILE_PASS1_HEADER_BY_COLOR);
		v.add(c);

		// table Recognition
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_TABLE_RECO"));
		hcp.setName("tableSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		// The default is a single space, which is the first of the three choices.
		c = HCustomProperty.new_String(PROPERTY_SUBFILE_PASS1_COLUMN_DELIMITER,
				bundle.getString("COLUMN_DELIMITER"),
				true,
				new String[] {	" ",
								"|",
								"+"},
								" ",
								null,
								"com.ibm.hats.doc.hats1172");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		
		// marker Recognition
		
		v.add(HCustomProperty.new_Separator(PROPERTY_SUBFILE_PASS1_USE_DEFAULT));
		hcp = HCustomProperty.new_Label(bundle.getString("SUBFILE_MARKER_RECO"));
		hcp.setName("markerSectionLabel");
		hcp.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		hcp.setBold(true);
		v.add(hcp);
		v.add(new HCustomProperty(
				"PASS1_MARKER_GROUP_LABEL",
				15,
				bundle.getString("SUBFILE_PASS1_MARKER_INSTRUCTION"),
				false, null, null,
				"", null, null));
		setParent(v, PROPERTY_SUBFILE_PASS1_USE_DEFAULT, new String[] {"PASS1_MARKER_GROUP_LABEL"});
		c = HCustomProperty.new_Boolean(
						PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN,
						bundle.getString("SUBFILE_PASS1_MARKER_BY_TOKEN"),
						true, null, 
						"com.ibm.hats.doc.hats1116");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_String(
				PROPERTY_SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER,
				bundle.getString("SUBFILE_PASS1_TOKENS_FOR_MORE_MARKER"),
				true,
				new String[] {"More...|Bottom","+"},
				"More...|Bottom",
				null,
	 			"com.ibm.hats.doc.hats1117");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		
		// The four token bounds default to rows 1 to 24 and columns 1 to 80. The high intensity
		// bounds below use the same defaults.
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_TOKEN"),
						false, 
						1,
						null,
						"com.ibm.hats.doc.hats1118");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_TOKEN"),
						false, 
						1,
						null,"com.ibm.hats.doc.hats1120");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_TOKEN"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1119");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(
						PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN,
						bundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_TOKEN"),
						false, 
						80,
						null,
						"com.ibm.hats.doc.hats1121");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_TOKEN);
		v.add(c);

		c = HCustomProperty.new_Boolean(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY"),
				false, null, 
				"com.ibm.hats.doc.hats1122");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_START_ROW_FOR_MARKER_HIGH_INTENSITY"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1123");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_MARKER_HIGH_INTENSITY"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1124");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
	
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY,
				bundle.getString("SUBFILE_PASS1_START_COL_FOR_MARKER_HIGH_INTENSITY"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1125");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY,
						bundle.getString("SUBFILE_PASS1_END_COL_FOR_MARKER_HIGH_INTENSITY"),
						false, 
						80,
						null,
						"com.ibm.hats.doc.hats1126");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_HIGH_INTENSITY);
		v.add(c);
		
		// The empty-line marker has only row bounds, 1 to 24 by default, and no column bounds.
		c = HCustomProperty.new_Boolean(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE,
				bundle.getString("SUBFILE_PASS1_MARKER_BY_EMPTY_LINE"),
				false, null, 
				"com.ibm.hats.doc.hats1127");
		c.setParent(PROPERTY_SUBFILE_PASS1_USE_DEFAULT);
		v.add(c);
		c = HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE,
				bundle.getString("SUBFILE_PASS1_START_ROW_FOR_EMPTY_LINE"),
				false, 
				1,
				null,
				"com.ibm.hats.doc.hats1128");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE);
		v.add(c);
		c= HCustomProperty.new_IntGreaterZero(PROPERTY_SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE,
						bundle.getString("SUBFILE_PASS1_END_ROW_FOR_EMPTY_LINE"),
						false, 
						24,
						null,
						"com.ibm.hats.doc.hats1129");
		c.setParent(PROPERTY_SUBFILE_PASS1_MARKER_BY_EMPTY_LINE);
		v.add(c);

		// A new Vector is built on every call; nothing is kept between calls.
		return v;
	}


}
